/*
 * Prints what a user would see after launch. shown collects the text of every visible TextView
 * under a view, depth first, and start applies it to the title area and the two nested pages of
 * the video fragment. The video fragment is found through the activity's manager, and its pages
 * through the video fragment's child manager.
 */
package pl.torrotec.videocado;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.torrotec.videocado.fragment.FavouritesFragment_;
import pl.torrotec.videocado.fragment.VideoCategoryFragment_;
import pl.torrotec.videocado.fragment.VideoFragment_;

/**
 * The start: Robolectric is the host. It launches the launcher activity with the Firebase
 * stand-in pointed at the sample tree in stubs/ (or at the file that -Dfirebase.database.file
 * names), runs the main looper until the sync has ended and prints what the video page shows.
 * Its name keeps it out of the tests: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class StartExample {

    static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also requires every ancestor to be visible, so text inside a hidden container is
        // skipped. A hidden TextView stops here and is not searched as a group.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        // The system property, when given, takes the place of the sample tree.
        MainActivity activity = Launcher.launchAndSync(System.getProperty("firebase.database.file", Launcher.SAMPLE_TREE));
        VideoFragment_ video = Launcher.fragment(activity.getSupportFragmentManager(), VideoFragment_.class);

        System.out.println("Playing:    " + shown(video.getView().findViewById(R.id.titleContainer)));
        System.out.println("Categories: " + shown(Launcher.fragment(video.getChildFragmentManager(), VideoCategoryFragment_.class).getView()));
        System.out.println("Favourites: " + shown(Launcher.fragment(video.getChildFragmentManager(), FavouritesFragment_.class).getView()));
    }
}
