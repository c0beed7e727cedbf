/*
 * Checks the page order before and after sync. After create alone, the pager holds the menu at 0
 * and the video page at 1, and it still shows 0. Starting and resuming lets the sync run, and
 * waitForSync returns once page 1 is current.
 */
package pl.torrotec.videocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.torrotec.videocado.fragment.MenuFragment_;
import pl.torrotec.videocado.fragment.VideoFragment_;
import pl.torrotec.videocado.pager.MainPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void opensOnTheMenuAndTurnsToTheVideoPageOnceSynced() throws Exception {
        // Only create() runs here, so the sync has not turned the page yet.
        ActivityController<MainActivity> controller = Launcher.build(Launcher.SAMPLE_TREE).create();
        MainActivity activity = controller.get();

        MainPagerAdapter adapter = (MainPagerAdapter) activity.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof MenuFragment_);
        assertTrue(adapter.getItem(1) instanceof VideoFragment_);
        assertEquals(0, activity.viewPager.getCurrentItem());

        controller.start().resume().visible();
        assertEquals(1, Launcher.waitForSync(activity).viewPager.getCurrentItem());
    }
}
