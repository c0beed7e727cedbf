/*
 * Provides one BillingManager shared across the app and bound to the application context.
 * getInstance builds it once, copies the context into the inherited field and calls init to create
 * and connect the billing client.
 */
package pl.torrotec.videocado.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingletonBillingManager extends BillingManager {
	private static SingletonBillingManager instance;
	private Context appContext;

	private SingletonBillingManager(Context app) {
		appContext = app;
	}

	public static SingletonBillingManager getInstance(Context app) {
		if (instance == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance = new SingletonBillingManager(app.getApplicationContext());
			instance.initInstance();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}

	private void initInstance() {
		context = appContext;
		init();
	}
}
