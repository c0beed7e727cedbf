/*
 * Drives the player screen: on sync, on a category change or after a vote-down, it asks the
 * library manager for a random item and loads it, or shows the error view when none is left.
 * Wiring happens in setupViews, after the annotated views are bound; from then on the fragment
 * reacts to callbacks from the library and billing managers, and onDestroyView removes it from
 * both. The current item lives in the library manager, so the favourite star and the share and
 * open links read it from there instead of keeping a copy.
 */
package pl.torrotec.videocado.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import pl.torrotec.videocado.R;
import pl.torrotec.videocado.model.WatchItem;
import pl.torrotec.videocado.pager.VideoPagerAdapter;
import pl.torrotec.videocado.utils.AppUtils;
import pl.torrotec.videocado.utils.BillingManager;
import pl.torrotec.videocado.utils.PositionListener;
import pl.torrotec.videocado.utils.VideoLibraryManager;

/**
 * Video screen. It plays a random video of the current category, or the favourite tapped under
 * the watched filter, and holds the categories and favourites pages below the player. Ads show
 * until premium is purchased.
 */
@EFragment(R.layout.fragment_video)
public class VideoFragment extends
        Fragment
        implements VideoLibraryManager.SyncListener, VideoLibraryManager.LibraryListener, BillingManager.BillingListener, PositionListener {

    /**
     * Source of the current item, the watched filter and the random picks; nothing in this class
     * caches them.
     */
    @Bean
    VideoLibraryManager watchQueue;
    @Bean
    BillingManager billingManager;

    @ViewById
    ViewPager viewPager;
    @ViewById(R.id.videoPlayerContainer)
    View playerContainer;
    @ViewById(R.id.titleContainer)
    View touchHandle;
    @ViewById(R.id.controlsContainer)
    View overlayView;
    @ViewById(R.id.root)
    View parentContainer;
    @ViewById(R.id.layoutVideoError)
    View emptyView;
    @ViewById(R.id.layoutVideoLoading)
    View loadingView;
    @ViewById(R.id.buttonFavourite)
    ImageView favouriteButton;
    @ViewById(R.id.blackBackground)
    View blackBackground;
    @ViewById
    SeekBar seekBar;
    @ViewById(R.id.youtubePlayer)
    YouTubePlayerView youTubePlayerView;
    @ViewById(R.id.textViewTitle)
    TextView titleView;
    @ViewById(R.id.textViewAuthor)
    TextView authorView;
    @ViewById(R.id.linearDownView)
    LinearLayout bottomPanel;
    @ViewById(R.id.imageViewPlayPause)
    ImageView playPauseButton;
    @ViewById(R.id.adView)
    AdView topAdView;
    @ViewById(R.id.adView2)
    AdView bottomAdView;

    /**
     * Runs after the annotated views are bound, so every view field is non-null here. Listeners
     * are added only now because their callbacks touch those views.
     */
    @AfterViews
    void setupViews() {
        // The categories and favourites pages are nested in this fragment, so they belong to its
        // child fragment manager.
        viewPager.setAdapter(new VideoPagerAdapter(getActivity(), getChildFragmentManager()));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a drag seeks; onProgressChanged(int) below moves the bar without seeking.
                if (fromUser) {
                    youTubePlayerView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        watchQueue.addSyncListener(this);
        watchQueue.addLibraryListener(this);
        watchQueue.addPositionListener(this);
        billingManager.addListener(this);
        // Ads and layout are set once here; later changes arrive through onPurchasesChanged and
        // onConfigurationChanged.
        updateAds();
        updateLayout(getResources().getConfiguration());
    }

    void playRandomItem() {
        // The pick also becomes the library's current item, which showFavourite and the link
        // builders read later. Null means the category has nothing left to play.
        WatchItem item = watchQueue.pickRandomItem();
        if (item == null) {
            showError();
        } else {
            play(item);
        }
    }

    void showError() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Both status views are hidden before loading, so a successful play after an error clears the
     * error view.
     */
    void play(WatchItem item) {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        titleView.setText(item.getTitle());
        authorView.setText(item.getAuthor());
        youTubePlayerView.loadVideo(item.getId());
        // The icon reflects whatever state the player reports right after loadVideo.
        showPlayState();
        showFavourite();
    }

    void showPlayState() {
        playPauseButton.setImageResource(youTubePlayerView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    void showFavourite() {
        WatchItem item = watchQueue.getCurrentItem();
        // With no current item, the empty star is shown.
        favouriteButton.setImageResource(item != null && item.isFavourite() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    void updateAds() {
        // Both banners follow one flag: GONE once premium is purchased, VISIBLE otherwise.
        int visibility = billingManager.isPurchased() ? View.GONE : View.VISIBLE;
        topAdView.setVisibility(visibility);
        bottomAdView.setVisibility(visibility);
    }

    String youtubeLink() {
        // This assumes a current item; both callers check for null first. An item with id abc
        // gives a link ending in watch?v=abc.
        return "https://www.youtube.com/watch?v=" + watchQueue.getCurrentItem().getId();
    }

    void openInYoutube() {
        if (watchQueue.getCurrentItem() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeLink())));
        }
    }

    void shareVideo() {
        if (watchQueue.getCurrentItem() != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, youtubeLink());
            sendIntent.setType("text/plain");
            // Wrapped in a chooser so the user picks the target app; the send intent travels
            // inside it as EXTRA_INTENT.
            startActivity(Intent.createChooser(sendIntent, "Share"));
        }
    }

    void toggleControls() {
        // INVISIBLE counts as hidden here and becomes VISIBLE.
        overlayView.setVisibility(overlayView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onPlayerControlClick() {
        toggleControls();
    }

    void onPlayPauseClick() {
        // Branches on the player's own state rather than on a field here, so the button follows
        // playback however it changed; the icon is refreshed afterwards.
        if (youTubePlayerView.isPlaying()) {
            youTubePlayerView.pause();
        } else {
            youTubePlayerView.play();
        }
        showPlayState();
    }

    void onFavouriteClick() {
        // The star is redrawn only when the library calls onFavouriteToggled back.
        watchQueue.toggleFavourite();
    }

    void markWatched() {
        // The order matters: the item is marked before the next pick, so the pick, which passes
        // over watched items, cannot return it again.
        watchQueue.markWatched();
        playRandomItem();
    }

    // Landscape outside multi-window gives the player the whole page.
    @UiThread
    void updateLayout(Configuration newConfig) {
        // For example, landscape in a split screen is not full screen, so the panel stays VISIBLE;
        // portrait always keeps it.
        boolean fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !AppUtils.isActivityInMultiWindow(getActivity());
        bottomPanel.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the full-screen check with the new configuration; setupViews only ran it for the
        // configuration the fragment was created with.
        updateLayout(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made in setupViews, so callbacks stop once the views are gone.
        watchQueue.removeListener(this);
        billingManager.removeListener(this);
    }

    @Override
    public void onDataReady() {
        // Once sync is done, playback starts with a random item of the current category.
        playRandomItem();
    }

    @Override
    public void onSyncFailed() {
        showError();
    }

    @Override
    public void onCategoryChanged() {
        playRandomItem();
    }

    /**
     * When the filter is turned off or no item is set, this callback plays nothing.
     */
    @Override
    public void onFilterChanged() {
        // With the filter on, the current item is the favourite that was tapped.
        if (watchQueue.isWatchedFilter() && watchQueue.getCurrentItem() != null) {
            play(watchQueue.getCurrentItem());
        }
    }

    @Override
    public void onFavouriteToggled() {
        showFavourite();
    }

    @Override
    public void onPurchasesChanged() {
        updateAds();
    }

    @Override
    public void onProgressChanged(int progress) {
        // Moves the bar without seeking: setProgress reports fromUser as false, which the listener
        // set up in setupViews ignores.
        seekBar.setProgress(progress);
    }

    @Override
    public void onIndexChanged(int i) {
        // Turns the inner pager (categories, favourites) to the index the library reports.
        viewPager.setCurrentItem(i);
    }
}
