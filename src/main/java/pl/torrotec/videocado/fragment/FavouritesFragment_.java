/*
 * Subclass of FavouritesFragment that performs its AndroidAnnotations wiring. During onCreate it
 * registers itself with its own OnViewChangedNotifier and looks up the VideoLibraryManager. In
 * onCreateView it inflates fragment_favourites when the parent returns no view, and in
 * onViewCreated it notifies itself so the view fields are bound and setupViews runs. onDestroyView
 * clears the root and the view fields, which the parent's null checks depend on.
 */
package pl.torrotec.videocado.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.torrotec.videocado.R;
import pl.torrotec.videocado.utils.AndroidVideoLibraryManager;

public final class FavouritesFragment_
    extends FavouritesFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Per-instance notifier that collects this fragment's view-changed registration during
     * onCreate and fires it in onViewCreated.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static FavouritesFragmentBuilder builder() {
        return new FavouritesFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup at those times
        // binds null fields.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        selection = AndroidVideoLibraryManager.getInstance(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while initInjections and super.onCreate run, so the
        // static registration lands on this fragment's notifier; the previous notifier is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_favourites, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The parent's cleanup runs first, then the view fields are nulled, so later library
        // callbacks find no views and return early in updateVisibility and onDataReady.
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        noVideosLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be assigned before setupViews, which uses recyclerView straight away
        // and calls updateVisibility.
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        noVideosLayout = hasViews.internalFindViewById(R.id.layoutNoVideos);
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    /**
     * create puts the builder's argument bundle on a new FavouritesFragment_ and returns it typed
     * as the parent class.
     */
    public static class FavouritesFragmentBuilder
        extends FragmentBuilder
    {


        public FavouritesFragment create() {
            FavouritesFragment_ fragment_ = new FavouritesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return create();
        }

    }

}
