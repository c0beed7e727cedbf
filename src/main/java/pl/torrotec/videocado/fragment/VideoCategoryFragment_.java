/*
 * Supplies the wiring for the fragment. onCreate fills both managers from
 * getInstance(getActivity()) while its own notifier is installed, which registers this instance
 * for view events. After onViewCreated, the notifier calls onViewChanged, which looks up the
 * RecyclerView and then runs setupViews, so the views exist before listeners are added.
 * onDestroyView drops the root view and RecyclerView references. Instances come from the Builder,
 * which attaches its argument bundle.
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
import pl.torrotec.videocado.utils.SingletonBillingManager;

public final class VideoCategoryFragment_
    extends VideoCategoryFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void initBeans(Bundle savedInstanceState) {
        // Registers with whatever notifier is current; onCreate has just swapped in viewNotifier,
        // so this instance lands there.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        categoryLoader = AndroidVideoLibraryManager.getInstance(getActivity());
        subscriptionManager = SingletonBillingManager.getInstance(getActivity());
    }

    public static VideoCategoryFragment_.Builder builder() {
        return new VideoCategoryFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The outer notifier is restored afterwards, so the registration goes only to this
        // fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default onCreateView returns null, so the layout is inflated here without
        // being attached to container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_videocategory, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Cleared so that a later onDataReady skips setting an adapter while no view exists.
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which is why setupViews runs only once the view hierarchy exists.
        viewNotifier.notifyViewChanged(this);
    }

    public static class Builder
        extends FragmentBuilder<VideoCategoryFragment_.Builder, VideoCategoryFragment>
    {


        @Override
        public VideoCategoryFragment build() {
            VideoCategoryFragment_ fragment_ = new VideoCategoryFragment_();
            // args is the builder's bundle, attached to the new fragment before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
