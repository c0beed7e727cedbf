/*
 * Test helper that resets process-wide state, builds the main activity and drives Robolectric's
 * main looper until a condition holds. build must come first because it clears the two singletons
 * and the static dialog. launchAndSync then runs the full lifecycle, and waitForSync polls until
 * the pager shows the video page, which MainActivity does whether the sync succeeds or fails.
 */
package pl.torrotec.videocado;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.torrotec.videocado.utils.AndroidVideoLibraryManager;
import pl.torrotec.videocado.utils.SingletonBillingManager;

/**
 * Starts the launcher activity under Robolectric as a user does, with the Firebase stand-in
 * pointed at a tree, and waits for the library sync.
 */
public final class Launcher {

    public static final String SAMPLE_TREE = "stubs/firebase-database.json";

    public static ActivityController<MainActivity> build(String treeFile) throws Exception {
        // Set before anything is built, so the property is already in place for everything the
        // launch starts.
        System.setProperty("firebase.database.file", treeFile);
        // The singletons outlive a test in the same JVM; each launch starts with new ones.
        for (Class<?> singleton : new Class<?>[]{AndroidVideoLibraryManager.class, SingletonBillingManager.class}) {
            // getDeclaredField finds the field whatever its access, and setAccessible lets set
            // write to it; if the field is renamed, this throws NoSuchFieldException.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            // The target is null because the field is static.
            instance.set(null, null);
        }
        App.currentDialog = null;
        return Robolectric.buildActivity(MainActivity.class);
    }

    public static MainActivity launchAndSync(String treeFile) throws Exception {
        return waitForSync(build(treeFile).setup().get());
    }

    public static MainActivity waitForSync(final MainActivity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Page 1 is reached on both onDataReady and onSyncFailed, so the wait also ends
                // after a failed sync.
                return activity.viewPager.getCurrentItem() == 1;
            }
        });
        return activity;
    }

    public static void waitUntil(Callable<Boolean> done) throws Exception {
        // There is a 20-second ceiling. Each pass idles the main looper, checks the condition,
        // then sleeps 10 ms so that background work can post its results.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs every task posted to the main thread, so callbacks sent from other threads
            // arrive before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    public static String writeTree(String json) throws Exception {
        File file = File.createTempFile("tree", ".json");
        // The file is removed when the JVM exits; its path is returned for use with build.
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write(json);
        writer.close();
        return file.getPath();
    }

    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Only the given manager's direct fragments are searched; nested pages need the parent
        // fragment's child manager, as the callers pass.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
