/*
 * Checks the premium lock on the cooking category, which the sample tree marks as premium.
 * assertLocked ties five signals to one state: a locked row is drawn at half alpha with its star
 * shown, the billing manager reports no purchase, and both ad banners are visible; unlocked
 * inverts all five. The tests open the dialog by tapping the locked row and reach it through
 * App.currentDialog.
 */
package pl.torrotec.videocado.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.torrotec.videocado.App;
import pl.torrotec.videocado.Launcher;
import pl.torrotec.videocado.MainActivity;
import pl.torrotec.videocado.R;
import pl.torrotec.videocado.model.WatchCategory;
import pl.torrotec.videocado.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    MainActivity activity;
    VideoFragment_ video;
    VideoCategoryFragment_ grid;
    int cooking;

    @Before
    public void launch() throws Exception {
        activity = Launcher.launchAndSync(Launcher.SAMPLE_TREE);
        video = Launcher.fragment(activity.getSupportFragmentManager(), VideoFragment_.class);
        grid = Launcher.fragment(video.getChildFragmentManager(), VideoCategoryFragment_.class);
        // Looked up by name, so the test does not depend on the grid's order; setup fails early if
        // the category is not premium.
        cooking = VideoPageTest.indexOf(grid, "cooking");
        assertTrue(grid.categories.get(cooking).isPremium());
    }

    void assertLocked(boolean locked) {
        View row = VideoPageTest.row(grid.recyclerView, cooking);
        // The alpha is 0.5 when locked and 1.0 otherwise, compared within 0.001.
        assertEquals(locked ? 0.5f : 1.0f, row.getAlpha(), 0.001f);
        assertEquals(locked ? View.VISIBLE : View.GONE, row.findViewById(R.id.imageViewStar).getVisibility());
        assertEquals(locked, !video.billingManager.isPurchased());
        assertEquals(locked ? View.VISIBLE : View.GONE, video.topAdView.getVisibility());
        assertEquals(locked ? View.VISIBLE : View.GONE, video.bottomAdView.getVisibility());
    }

    @Test
    public void aLockedCategoryOpensThePremiumDialogWhosePurchaseStaysUnpaid() {
        assertLocked(true);
        WatchCategory before = video.watchQueue.getCurrentCategory();

        VideoPageTest.click(VideoPageTest.row(grid.recyclerView, cooking));
        AlertDialog dialog = App.currentDialog;
        assertTrue(dialog.isShowing());
        // Tapping a locked row must not change the current category.
        assertSame(before, video.watchQueue.getCurrentCategory());
        assertEquals(activity.getString(R.string.support_author), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        VideoPageTest.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The dialog stays up and no toast appears, because pressing the button alone records no
        // purchase.
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertLocked(true);
    }

    @Test
    public void aRecordedPurchaseUnlocksUntilTheDebugPurchaseIsConsumed() {
        VideoPageTest.click(VideoPageTest.row(grid.recyclerView, cooking));
        AlertDialog dialog = App.currentDialog;

        // The purchase is recorded directly rather than through the dialog. The thank-you toast,
        // the closed dialog and the cleared static field must all follow from it.
        com.android.billingclient.api.b.recordTestPurchase(AppUtils.getCachedValue(),
                "inapp:" + activity.getPackageName() + ":android.test.purchased");
        assertEquals(activity.getString(R.string.support_thankyou), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(App.currentDialog);
        assertLocked(false);

        // With the lock gone, tapping the row switches the category and plays an item from it.
        VideoPageTest.click(VideoPageTest.row(grid.recyclerView, cooking));
        assertEquals("cooking", video.watchQueue.getCurrentCategory().getName());
        assertEquals("cooking", video.watchQueue.getCurrentItem().getCategory());

        // Consuming the purchase brings back all five locked signals.
        video.billingManager.consumeDebugPurchase();
        assertLocked(true);
    }
}
