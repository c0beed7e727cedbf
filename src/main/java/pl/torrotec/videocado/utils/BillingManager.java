/*
 * Tracks in-app purchases in one app-wide bean and tells registered BillingListeners whenever the
 * known set may have changed. init builds the billing client with this object as its callback and
 * starts a connection. The a(int) handler then marks the connection and calls queryPurchases,
 * which fills purchasedSkus from billingClient.b("inapp"). Work that needs the client goes through
 * runWhenConnected, which reconnects when connected is false. isPurchased compares purchasedSkus
 * with AppUtils.getCachedValue().
 */
package pl.torrotec.videocado.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import pl.torrotec.videocado.App;
import pl.torrotec.videocado.R;

@EBean (scope = EBean.Scope.Singleton)
public class BillingManager implements com.android.billingclient.api.d, com.android.billingclient.api.j {
	// Holds each c() value at most once, because both recordPurchase and queryPurchases skip
	// duplicates; only consumeDebugPurchase clears it.
	private List<String> purchasedSkus = new ArrayList<>();
	@RootContext
	Context context;
	com.android.billingclient.api.b billingClient;
	private List<BillingListener> listeners = new ArrayList<>();
	private boolean connected = false;
	private boolean queryInProgress = false;

	private void recordPurchase(com.android.billingclient.api.h purchase) {
		if (!purchasedSkus.contains(purchase.c())) {
			purchasedSkus.add(purchase.c());
		}
	}

	// Connects with a one-off callback that forwards both events to this object's own handlers.
	// onConnect runs after the a(int) handler for any response code, not only 0.
	private void startConnection(final Runnable onConnect) {
		billingClient.a(new com.android.billingclient.api.d() {
			@Override
			public void a() {
				BillingManager.this.a();
			}

			@Override
			public void a(int what) {
				BillingManager.this.a(what);
				if (onConnect != null) onConnect.run();
			}
		});
	}

	private void runWhenConnected(final Runnable onConnect) {
		if (connected) {
			onConnect.run();
		} else {
			startConnection(onConnect);
		}
	}

	private void queryPurchases() {
		if (queryInProgress) return;
		runWhenConnected(new Runnable() {
			@Override
			public void run() {
				queryInProgress = true;
				com.android.billingclient.api.h.a purchasesResult = billingClient.b("inapp");
				// Only a zero result code adds purchases, but listeners are notified either way.
				if (purchasesResult.a() == 0) {
					for (final com.android.billingclient.api.h purchase : purchasesResult.b()) {
						if (!purchasedSkus.contains(purchase.c())) {
							purchasedSkus.add(purchase.c());
						}
					}
				}
				notifyListeners();
				queryInProgress = false;
			}
		});
	}

	private void notifyListeners() {
		for (BillingListener listener : listeners) {
			listener.onPurchasesChanged();
		}
	}

	// Losing the connection only clears the flag; the next runWhenConnected call reconnects.
	@Override
	public void a() {
		Log.d("billingx", "onBillingServiceDisconnected:");
		connected = false;
	}

	@Override
	public void a(int billingResponseCode) {
		Log.d("billingx", "onBillingSetupFinished:");
		if (billingResponseCode == 0) {
			connected = true;
			queryPurchases();
		}
	}

	// On a zero code with a non-null list, records each purchase, thanks the user and dismisses
	// App.currentDialog if it is showing. Listeners are notified for every response code,
	// including failures and a null list.
	@Override
	public void a(int responseCode, @Nullable List<com.android.billingclient.api.h> purchases) {
		Log.d("billingx", "onPurchasesUpdated:");
		if (responseCode == 0 && purchases != null) {
			for (com.android.billingclient.api.h purchase : purchases) {
				recordPurchase(purchase);
			}
			Toast.makeText(context, R.string.support_thankyou, Toast.LENGTH_LONG).show();
			if (App.currentDialog != null && App.currentDialog.isShowing()) {
				App.currentDialog.dismiss();
				App.currentDialog = null;
			}

		}
		notifyListeners();
	}

	public void launchPurchaseFlow(final String sku, final Activity activity) {
		runWhenConnected(new Runnable() {
			@Override
			public void run() {
				com.android.billingclient.api.e billingFlowParams = com.android.billingclient.api.e
						.h()
						.a(sku)
						.b("inapp")
						.a();
				billingClient.a(activity, billingFlowParams);
			}
		});
	}

	public void addListener(BillingListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	// Runs once after injection and builds the client with this object as its purchase callback.
	@AfterInject
	void init() {
		billingClient = com.android.billingclient.api.b.a(context)
		                                               .a(this)
		                                               .a();
		billingClient.a(this);
		Log.d("billingx", "billing start:");
	}

	public void removeListener(BillingListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	// Stays false until a query or purchase update has recorded the SKU returned by
	// AppUtils.getCachedValue().
	public boolean isPurchased() {
		return purchasedSkus != null && purchasedSkus.contains(AppUtils.getCachedValue());
	}

	public void connect() {
		if (billingClient == null) {
			billingClient = com.android.billingclient.api.b.a(context)
			                                               .a(this)
			                                               .a();
		}
		if (!connected) {
			billingClient.a(this);
		}
	}

	public void consumeDebugPurchase() {
		Log.d("billingx", "consumeDebug");
		runWhenConnected(new Runnable() {
			@Override
			public void run() {
				// Consumes the fixed test token built from the package name. Whatever the
				// response, the local list is cleared, listeners see the empty state, and
				// purchases are queried again to refill it.
				billingClient.a("inapp:" + context.getPackageName() + ":" + "android.test.purchased", new com.android.billingclient.api.f() {
					@Override
					public void a(int responseCode, String purchaseToken) {
						purchasedSkus.clear();
						notifyListeners();
						queryPurchases();
						Log.d("billingx", "consumeDebug -- done");
					}
				});
			}
		});
	}

	public interface BillingListener {
		void onPurchasesChanged();
	}
}
