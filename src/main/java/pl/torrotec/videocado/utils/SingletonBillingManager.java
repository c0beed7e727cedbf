package pl.torrotec.videocado.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingletonBillingManager extends BillingManager {
	private static SingletonBillingManager instance;
	private Context context2;

	private SingletonBillingManager(Context app) {
		context2 = app;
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
		context = context2;
		init();
	}
}
