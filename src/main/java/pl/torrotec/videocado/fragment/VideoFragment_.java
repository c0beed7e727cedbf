/*
 * Adds view lookup, dependency setup and click wiring on top of VideoFragment. onCreate swaps this
 * instance's notifier in, and init_ registers the fragment as a listener and fills watchQueue and
 * billingManager before the parent's onCreate runs. onCreateView keeps the root view in rootView_.
 * onViewCreated then fires the notifier, and onViewChanged looks up every view through
 * internalFindViewById, attaches click handlers and calls setupViews. onDestroyView drops those
 * view references, and updateLayout hands the parent's version to the UI thread executor.
 */
package pl.torrotec.videocado.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.torrotec.videocado.R;
import pl.torrotec.videocado.utils.SingletonBillingManager;
import pl.torrotec.videocado.utils.AndroidVideoLibraryManager;

public final class VideoFragment_
        extends VideoFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Each fragment has its own notifier, so listeners registered during its onCreate are fired
     * only by its own onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Non-null only between onCreateView and onDestroyView; internalFindViewById depends on it.
     */
    private View rootView_;

    public static VideoFragmentBuilder builder() {
        return new VideoFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView every lookup yields null, so onViewChanged
        // would leave each field null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before the swap. Registration in
        // init_ goes to the current notifier, so the swap is what makes it land on
        // onViewChangedNotifier_. Restoring the previous one afterwards limits the swap to this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so watchQueue and billingManager are already set when
        // VideoFragment's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence; fragment_video is inflated only when the parent
        // returns null, with attachToRoot false because the framework attaches the fragment's view
        // itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_video, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields stops the fragment from holding views of a destroyed hierarchy, and
        // the next onViewChanged assigns them again.
        super.onDestroyView();
        rootView_ = null;
        viewPager = null;
        playerContainer = null;
        touchHandle = null;
        overlayView = null;
        parentContainer = null;
        emptyView = null;
        loadingView = null;
        favouriteButton = null;
        blackBackground = null;
        seekBar = null;
        youTubePlayerView = null;
        titleView = null;
        authorView = null;
        bottomPanel = null;
        playPauseButton = null;
        topAdView = null;
        bottomAdView = null;
    }

    /**
     * Registers this fragment with whichever notifier is current, which onCreate has set to
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is called from onCreate, when the fragment is already attached to its
        // activity.
        watchQueue = AndroidVideoLibraryManager.getInstance(getActivity());
        billingManager = SingletonBillingManager.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view fields are filled only after super.onViewCreated returns, because the
        // notification comes second.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can return null if the inflated layout lacks that id. Only the listener
        // wiring below checks for null.
        viewPager = hasViews.internalFindViewById(R.id.viewPager);
        playerContainer = hasViews.internalFindViewById(R.id.videoPlayerContainer);
        touchHandle = hasViews.internalFindViewById(R.id.titleContainer);
        overlayView = hasViews.internalFindViewById(R.id.controlsContainer);
        parentContainer = hasViews.internalFindViewById(R.id.root);
        emptyView = hasViews.internalFindViewById(R.id.layoutVideoError);
        loadingView = hasViews.internalFindViewById(R.id.layoutVideoLoading);
        favouriteButton = hasViews.internalFindViewById(R.id.buttonFavourite);
        blackBackground = hasViews.internalFindViewById(R.id.blackBackground);
        seekBar = hasViews.internalFindViewById(R.id.seekBar);
        youTubePlayerView = hasViews.internalFindViewById(R.id.youtubePlayer);
        titleView = hasViews.internalFindViewById(R.id.textViewTitle);
        authorView = hasViews.internalFindViewById(R.id.textViewAuthor);
        bottomPanel = hasViews.internalFindViewById(R.id.linearDownView);
        playPauseButton = hasViews.internalFindViewById(R.id.imageViewPlayPause);
        topAdView = hasViews.internalFindViewById(R.id.adView);
        bottomAdView = hasViews.internalFindViewById(R.id.adView2);
        // These four views get click handlers but are not kept in fields.
        View view_youtubeLogo = hasViews.internalFindViewById(R.id.youtubeLogo);
        View view_buttonShare = hasViews.internalFindViewById(R.id.buttonShare);
        View view_buttonVoteDown = hasViews.internalFindViewById(R.id.buttonVoteDown);
        View view_youtubePlayerControl = hasViews.internalFindViewById(R.id.youtubePlayerControl);

        // Each null check lets a layout without the view skip its handler instead of throwing.
        if (view_youtubeLogo != null) {
            view_youtubeLogo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoFragment_.this.openInYoutube();
                }

            });
        }
        if (view_buttonShare != null) {
            view_buttonShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoFragment_.this.shareVideo();
                }

            });
        }
        // touchHandle is the view with id titleContainer, and tapping it toggles the controls.
        if (touchHandle != null) {
            touchHandle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoFragment_.this.toggleControls();
                }

            });
        }
        if (favouriteButton != null) {
            favouriteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoFragment_.this.onFavouriteClick();
                }

            });
        }
        if (view_buttonVoteDown != null) {
            view_buttonVoteDown.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoFragment_.this.markWatched();
                }

            });
        }
        if (view_youtubePlayerControl != null) {
            view_youtubePlayerControl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoFragment_.this.onPlayerControlClick();
                }

            });
        }
        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoFragment_.this.onPlayPauseClick();
                }

            });
        }
        // Runs last, so setupViews sees every field and handler already in place.
        setupViews();
    }

    @Override
    void updateLayout(final Configuration newConfig) {
        // Passes an empty task id and a delay of 0L, so the call is queued for the UI thread with
        // no wait and no named group.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // VideoFragment_.super is required here, because a plain updateLayout call would
                // come back to this override and queue itself again without end.
                VideoFragment_.super.updateLayout(newConfig);
            }

        }, 0L);
    }

    /**
     * Carries the fragment arguments in the inherited args bundle until build is called.
     */
    public static class VideoFragmentBuilder
            extends FragmentBuilder
    {


        @Override
        public VideoFragment build() {
            // Returns this subclass, so callers get the view wiring and dependencies set up above.
            VideoFragment_ fragment_ = new VideoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
