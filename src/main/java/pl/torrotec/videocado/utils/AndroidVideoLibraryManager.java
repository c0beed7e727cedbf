/*
 * Fixes the threading of VideoLibraryManager: loadFromDatabase and notifySyncFailed are posted to
 * the UI thread, and startSync runs on a background executor. The base class calls these methods
 * on itself, so every step of the sync chain passes through these overrides. As a result,
 * SyncListener callbacks arrive on the UI thread, while the sync decision and the Firebase
 * requests start off it.
 */
package pl.torrotec.videocado.utils;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AndroidVideoLibraryManager extends VideoLibraryManager {
    private static AndroidVideoLibraryManager instance;
    private Context appContext;

    private AndroidVideoLibraryManager(Context app) {
        appContext = app;
    }

    /**
     * Creates the single instance on first call and binds it to the application context; later
     * calls ignore their argument. The notifier is cleared while the instance is built and
     * initialised, then the previous one is restored.
     */
    public static AndroidVideoLibraryManager getInstance(Context app) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AndroidVideoLibraryManager(app.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initialize() {
        // publish data to context, prefs.
        prefs = new SyncPreferencesHelper(appContext);
        context = appContext;
        init();
    }

    @Override
    void loadFromDatabase(final boolean updateSyncTime) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AndroidVideoLibraryManager.super.loadFromDatabase(updateSyncTime);
            }
        }, 0L);
    }

    @Override
    public void startSync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AndroidVideoLibraryManager.super.startSync();
                } catch (Throwable e) {
                    // Hands the exception to the default uncaught handler instead of letting the
                    // executor swallow it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void notifySyncFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AndroidVideoLibraryManager.super.notifySyncFailed();
            }
        }, 0L);
    }
}
