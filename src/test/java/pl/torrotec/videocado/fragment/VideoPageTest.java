/*
 * Exercises the video page after a full launch and sync on the sample tree. launch keeps the
 * activity controller so a test can change the configuration or destroy the activity. The static
 * helpers row and click idle the main looper after each action, so adapters bind and posted
 * callbacks run before the assertions; the other page tests reuse them. stored reads an item back
 * from the database by id, which shows whether a flag was persisted and not just changed in
 * memory.
 */
package pl.torrotec.videocado.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.torrotec.videocado.Launcher;
import pl.torrotec.videocado.MainActivity;
import pl.torrotec.videocado.R;
import pl.torrotec.videocado.adapter.CategoryAdapter;
import pl.torrotec.videocado.model.WatchCategory;
import pl.torrotec.videocado.model.WatchItem;
import pl.torrotec.videocado.model.WatchItem_Table;
import pl.torrotec.videocado.utils.VideoLibraryManager;

@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {

    ActivityController<MainActivity> controller;
    VideoFragment_ video;
    VideoLibraryManager library;

    @Before
    public void launch() throws Exception {
        controller = Launcher.build(Launcher.SAMPLE_TREE).setup();
        Launcher.waitForSync(controller.get());
        video = Launcher.fragment(controller.get().getSupportFragmentManager(), VideoFragment_.class);
        library = video.watchQueue;
    }

    static View row(RecyclerView list, int position) {
        // Scroll first: a row that is off screen has no view holder, and
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View view) {
        // performClick runs the listener synchronously; idling then delivers whatever it posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WatchItem stored(WatchItem item) {
        // querySingle returns null when no row has the id, so callers chain on it only for items
        // already known to be stored.
        return SQLite.select().from(WatchItem.class).where(WatchItem_Table.id.is(item.getId())).querySingle();
    }

    void assertPlaying(WatchItem item) {
        assertEquals(item.getTitle(), video.titleView.getText().toString());
        assertEquals(item.getAuthor(), video.authorView.getText().toString());
        // The player's video id must equal the item's id, which confirms what was loaded and not
        // just the labels.
        assertEquals(item.getId(), video.youTubePlayerView.getVideoId());
    }

    static int indexOf(VideoCategoryFragment grid, String name) {
        for (int i = 0; i < grid.categories.size(); i++) {
            if (grid.categories.get(i).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    VideoCategoryFragment_ categories() {
        return Launcher.fragment(video.getChildFragmentManager(), VideoCategoryFragment_.class);
    }

    @Test
    public void playsARandomVideoOfTheCurrentCategory() {
        WatchItem item = library.getCurrentItem();
        assertEquals(library.getCurrentCategory().getName(), item.getCategory());
        assertPlaying(item);
        assertEquals(View.GONE, video.loadingView.getVisibility());
        assertEquals(View.GONE, video.emptyView.getVisibility());
    }

    @Test
    public void tappingACategoryClearsTheFilterMovesTheHighlightAndPlaysFromIt() throws Exception {
        VideoCategoryFragment_ grid = categories();
        int sport = indexOf(grid, "sport");
        assertNotEquals(0, indexOf(grid, library.getCurrentCategory().getName()));

        click(row(grid.recyclerView, sport));
        // Exactly one row, the tapped one, is selected.
        for (int i = 0; i < grid.categories.size(); i++) {
            assertEquals(i == sport, row(grid.recyclerView, i).isSelected());
        }

        // With the filter on, a category tap must clear it and still play from that category.
        library.setWatchedFilter(true);
        click(row(grid.recyclerView, sport));
        assertFalse(library.isWatchedFilter());
        assertEquals("sport", library.getCurrentCategory().getName());
        assertEquals("sport", library.getCurrentItem().getCategory());
        assertPlaying(library.getCurrentItem());

        // Once its activity is gone, the grid hears from the library no more.
        CategoryAdapter shown = grid.adapter;
        // The second activity is built without Launcher.build, so the singletons survive and its
        // sync notifies their listeners. The old grid's adapter must stay the same object, which
        // shows that no callback reached the detached grid.
        controller.pause().stop().destroy();
        Launcher.waitForSync(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertSame(shown, grid.adapter);
    }

    @Test
    public void favouritesArePersistedListedAndPlayedWhenTapped() {
        FavouritesFragment_ favourites = Launcher.fragment(video.getChildFragmentManager(), FavouritesFragment_.class);
        // There are no favourites yet, so the empty layout shows.
        assertEquals(View.VISIBLE, favourites.noVideosLayout.getVisibility());

        WatchItem first = library.getCurrentItem();
        click(video.favouriteButton);
        // Starring also marks the item as watched in the database.
        assertTrue(stored(first).isFavourite());
        assertTrue(stored(first).isWatched());
        assertEquals(View.GONE, favourites.noVideosLayout.getVisibility());
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(video.favouriteButton.getDrawable()).getCreatedFromResId());

        // Voting down moves to another item, so a second one can be starred.
        click(video.getView().findViewById(R.id.buttonVoteDown));
        WatchItem second = library.getCurrentItem();
        click(video.favouriteButton);
        assertEquals(2, favourites.adapter.getItemCount());

        // The list order is not assumed; the first favourite's row is found by id.
        int firstRow = favourites.favourites.get(0).getId().equals(first.getId()) ? 0 : 1;
        click(row(favourites.recyclerView, firstRow));
        // Tapping a favourite turns on the watched filter, plays the item, and selects both its
        // favourites row and its category row.
        assertTrue(library.isWatchedFilter());
        assertEquals(first.getId(), library.getCurrentItem().getId());
        assertPlaying(first);
        assertTrue(row(favourites.recyclerView, firstRow).isSelected());
        assertTrue(row(categories().recyclerView, indexOf(categories(), first.getCategory())).isSelected());

        // 1 - firstRow is the other of the two rows.
        click(row(favourites.recyclerView, 1 - firstRow));
        assertPlaying(second);
        assertFalse(row(favourites.recyclerView, firstRow).isSelected());
    }

    @Test
    public void votingDownPersistsWatchedAndPlaysTheNextUnwatchedUntilNoneIsLeft() {
        VideoCategoryFragment_ grid = categories();
        library.setCurrentCategory(grid.categories.get(indexOf(grid, "animals")));
        WatchItem first = library.getCurrentItem();
        View voteDown = video.getView().findViewById(R.id.buttonVoteDown);

        click(voteDown);
        assertTrue(stored(first).isWatched());
        WatchItem second = library.getCurrentItem();
        assertNotEquals(first.getId(), second.getId());
        assertEquals("animals", second.getCategory());
        assertPlaying(second);

        // The second vote-down must leave nothing to play, so the sample tree has to hold exactly
        // two unwatched animals items.
        click(voteDown);
        assertEquals(View.VISIBLE, video.emptyView.getVisibility());
    }

    @Test
    public void sharesAndOpensTheVideosYoutubeLink() {
        String link = "https://www.youtube.com/watch?v=" + library.getCurrentItem().getId();

        click(video.getView().findViewById(R.id.buttonShare));
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        click(video.getView().findViewById(R.id.youtubeLogo));
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void controlsPlayPauseAndSeekFollowThePlayer() {
        assertEquals(View.GONE, video.overlayView.getVisibility());
        click(video.touchHandle);
        assertEquals(View.VISIBLE, video.overlayView.getVisibility());
        click(video.getView().findViewById(R.id.youtubePlayerControl));
        assertEquals(View.GONE, video.overlayView.getVisibility());

        click(video.playPauseButton);
        assertFalse(video.youTubePlayerView.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(video.playPauseButton.getDrawable()).getCreatedFromResId());
        click(video.playPauseButton);
        assertTrue(video.youTubePlayerView.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(video.playPauseButton.getDrawable()).getCreatedFromResId());

        // Calls the listener as a drag would, with fromUser true, so the player seeks to 42.
        shadowOf(video.seekBar).getOnSeekBarChangeListener().onProgressChanged(video.seekBar, 42, true);
        assertEquals(42, video.youTubePlayerView.getCurrentSecond());

        // A progress update from the library moves only the bar; the player stays at 42.
        library.notifyProgress(17);
        assertEquals(17, video.seekBar.getProgress());
        assertEquals(42, video.youTubePlayerView.getCurrentSecond());
        // Index 1 turns the inner pager to its second page.
        library.notifyIndexChanged(1, true);
        assertEquals(1, video.viewPager.getCurrentItem());
    }

    @Test
    public void landscapeGivesTheWholePageToThePlayerAndRecountsTheColumns() {
        GridLayoutManager columns = categories().layoutManager;
        // Qualifiers alone do not reach the running activity. configurationChange delivers them,
        // and idling runs anything the change posted.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, video.bottomPanel.getVisibility());
        // The same layout manager object is kept, so its span count is recomputed in place: 5
        // columns at 640dp-wide landscape, 3 at 360dp-wide portrait.
        assertEquals(5, columns.getSpanCount());

        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, video.bottomPanel.getVisibility());
        assertEquals(3, columns.getSpanCount());
    }
}
