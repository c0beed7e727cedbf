/*
 * Drives the menu page through its rows after a full launch. The first row must show one of the
 * facts from AppUtils.getAvocadoFacts, where each fact is an array whose first element is its
 * text. Rows 1 to 3 must each start an activity, and the started intents are read back in order.
 * The second test only checks that the sample fragment inflates a view when it is added to the
 * activity.
 */
package pl.torrotec.videocado.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.torrotec.videocado.Launcher;
import pl.torrotec.videocado.MainActivity;
import pl.torrotec.videocado.R;
import pl.torrotec.videocado.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MenuPageTest {

    @Test
    public void showsAnAvocadoFactAndStartsEachEntrysIntent() throws Exception {
        MainActivity activity = Launcher.launchAndSync(Launcher.SAMPLE_TREE);
        MenuFragment_ menu = Launcher.fragment(activity.getSupportFragmentManager(), MenuFragment_.class);

        List<String> facts = new ArrayList<>();
        for (String[] fact : AppUtils.getAvocadoFacts()) {
            facts.add(fact[0]);
        }
        // Only membership is checked, so any of the facts passes.
        TextView quote = (TextView) VideoPageTest.row(menu.recyclerView, 0).findViewById(R.id.textViewQuote);
        assertTrue(facts.contains(quote.getText().toString()));

        VideoPageTest.click(VideoPageTest.row(menu.recyclerView, 1));
        // Each started intent is read right after its click, since getNextStartedActivity hands
        // them out one at a time, in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        VideoPageTest.click(VideoPageTest.row(menu.recyclerView, 2));
        assertEquals("http://app-host.example/app/videocado#support", shadowOf(activity).getNextStartedActivity().getDataString());
        VideoPageTest.click(VideoPageTest.row(menu.recyclerView, 3));
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/videocado", facebook.getDataString());
    }

    @Test
    public void theSampleScreenInflatesItsLayout() throws Exception {
        MainActivity activity = Launcher.launchAndSync(Launcher.SAMPLE_TREE);
        SampleFragment sample = SampleFragment_.builder().create();
        // commitNow attaches the fragment at once, and idling runs any work it posted before the
        // view is checked.
        activity.getSupportFragmentManager().beginTransaction().add(sample, "sample").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(sample.getView());
    }
}
