/*
 * Runs once per process before any activity starts, so image loading and the database are ready
 * for every screen. The image loader gets its default configuration, and the database manager is
 * opened with the category and item tables.
 */
package pl.torrotec.videocado;

import android.app.AlertDialog;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raizlabs.android.dbflow.config.FlowManager;

import pl.torrotec.videocado.model.WatchCategory_Table;
import pl.torrotec.videocado.model.WatchItem_Table;
import pl.torrotec.videocado.utils.AppConstants;

/**
 * Sets up the image loader and the local database, and keeps the dialog that is showing.
 */
public class App extends Application {

    /**
     * Static, so it outlives every activity; the test launcher sets it back to null before each
     * launch.
     */
    public static AlertDialog currentDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FlowManager.init(this, AppConstants.class, AppConstants.APP_NAME, AppConstants.VERSION,
                WatchCategory_Table.class, WatchItem_Table.class);
    }
}
