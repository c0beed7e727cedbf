/*
 * Robolectric tests for syncing the video library: each test hands Launcher a JSON tree file, lets
 * MainActivity's first sync finish, then checks the rows left in the local database with direct
 * SQLite queries. Later syncs go through sync(), which registers a Recorder and waits until it has
 * seen either callback. Between syncs the tests repoint the firebase.database.file property, which
 * the Firebase stub reads on each fetch. They also push lastSyncTime back in the manager's prefs
 * to make the stored data stale. The order of these steps decides whether a fetch happens at all.
 */
package pl.torrotec.videocado.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.torrotec.videocado.Launcher;
import pl.torrotec.videocado.MainActivity;
import pl.torrotec.videocado.R;
import pl.torrotec.videocado.model.WatchCategory;
import pl.torrotec.videocado.model.WatchItem;
import pl.torrotec.videocado.model.WatchItem_Table;

@RunWith(RobolectricTestRunner.class)
public class LibrarySyncTest {

    /**
     * Format string whose one %s is vidA's title; "pets" comes first in the JSON but has order 2,
     * and "all" (id 666, order 1) has no videos listed under it in this tree.
     */
    static final String TREE = "{\"categories\": {\"pets\": {\"id\": 1, \"title\": \"Pets\", \"order\": 2},"
            + " \"all\": {\"id\": 666, \"title\": \"All\", \"order\": 1}},"
            + " \"videos\": {\"pets\": {\"vidA\": {\"title\": \"%s\", \"author\": \"Ann\"},"
            + " \"vidB\": {\"title\": \"B\", \"author\": \"Bob\"}}}}";

    /**
     * Counts each callback, so a test can tell whether a sync ended ready or failed, and how many
     * times.
     */
    static class Recorder implements VideoLibraryManager.SyncListener {
        int ready;
        int failed;

        @Override
        public void onDataReady() {
            ready++;
        }

        @Override
        public void onSyncFailed() {
            failed++;
        }
    }

    /**
     * Reads the row straight from the database rather than through the manager, so assertions see
     * what was stored; gives null if no row has that id.
     */
    static WatchItem item(String id) {
        return SQLite.select().from(WatchItem.class).where(WatchItem_Table.id.is(id)).querySingle();
    }

    // Adding a listener past the fourth starts a sync; waits for its end.
    static Recorder sync(VideoLibraryManager manager) throws Exception {
        final Recorder recorder = new Recorder();
        manager.addSyncListener(recorder);
        Launcher.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either callback ends the wait, so a failing sync ends it too.
                return recorder.ready + recorder.failed > 0;
            }
        });
        return recorder;
    }

    @Test
    public void syncStoresTheTreeReadsFreshDataLocallyAndKeepsFlags() throws Exception {
        MainActivity activity = Launcher.launchAndSync(Launcher.writeTree(String.format(TREE, "First")));
        VideoLibraryManager manager = AndroidVideoLibraryManager.getInstance(activity);

        // "all" leads because categories come by their order field (1 before 2), not by their
        // place in the JSON.
        assertEquals("all", manager.getCategories().get(0).getName());
        assertEquals("pets", manager.getCategories().get(1).getName());
        assertEquals("First", item("vidA").getTitle());
        assertEquals("pets", item("vidA").getCategory());
        // Sets flags on vidA so the refetch below can show that they survive it.
        manager.setCurrentItem(item("vidA"));
        manager.toggleFavourite();

        // Data younger than 6 hours is read from the database, not fetched.
        System.setProperty("firebase.database.file", Launcher.writeTree(String.format(TREE, "Second")));
        // The sync still reports ready once, yet vidA keeps "First" although the file now says
        // "Second".
        assertEquals(1, sync(manager).ready);
        assertEquals("First", item("vidA").getTitle());

        // Seven hours back, 7 × 3,600,000 = 25,200,000 ms, is past the 6-hour limit, so the next
        // sync has to fetch.
        long old = System.currentTimeMillis() - 7 * 3600000L;
        manager.prefs.edit().lastSyncTime().put(old).apply();
        assertEquals(1, sync(manager).ready);
        WatchItem again = item("vidA");
        assertEquals("Second", again.getTitle());
        // Favourite and watched are carried over to the refetched row, while vidB, never flagged,
        // stays unflagged.
        assertTrue(again.isFavourite());
        assertTrue(again.isWatched());
        assertFalse(item("vidB").isFavourite());
        // A successful fetch stamps a newer lastSyncTime, so the next step must set it back again
        // to force another fetch.
        assertTrue(manager.prefs.lastSyncTime().get() > old);

        // A stale library whose fetch fails stays as it was, flags included.
        manager.prefs.edit().lastSyncTime().put(old).apply();
        // Truncated JSON makes the stub's parse fail, and the stub then reports the read as
        // cancelled.
        System.setProperty("firebase.database.file", Launcher.writeTree("{\"categories\": {"));
        assertEquals(1, sync(manager).failed);
        // Both stored categories remain, so a failed fetch leaves the tables and their flags as
        // they were.
        assertEquals(2, manager.getCategories().size());
        assertTrue(item("vidA").isFavourite());
    }

    @Test
    public void noNetworkEndsTheSyncAsFailed() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the first sync has to fail even though SAMPLE_TREE itself is
        // readable.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertSyncFailed(Launcher.launchAndSync(Launcher.SAMPLE_TREE));
    }

    @Test
    public void aTreeThatCannotBeReadEndsTheSyncAsFailed() throws Exception {
        assertSyncFailed(Launcher.launchAndSync(Launcher.writeTree("{\"categories\": {")));
    }

    /**
     * Checks that the screen shows the error layout instead of the loading one and that no
     * category was stored, the state after a first sync that fails.
     */
    static void assertSyncFailed(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutVideoError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutVideoLoading).getVisibility());
        assertTrue(SQLite.select().from(WatchCategory.class).queryList().isEmpty());
    }
}
