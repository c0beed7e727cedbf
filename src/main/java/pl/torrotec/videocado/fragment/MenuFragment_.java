/*
 * Subclass of MenuFragment that performs its AndroidAnnotations wiring. During onCreate it
 * registers itself with its own OnViewChangedNotifier. In onCreateView it inflates fragment_menu
 * when the parent returns no view, and in onViewCreated it notifies itself so recyclerView is
 * bound and setupViews builds the menu. onDestroyView clears the root and recyclerView so that
 * neither holds the destroyed view.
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

public final class MenuFragment_
    extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Collects this fragment's registration during onCreate and delivers onViewChanged once the
     * view exists.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static MenuFragmentBuilder builder() {
        return new MenuFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null while there is no root view.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    private void initInjections(Bundle savedInstanceState) {
        // There are no beans to inject, so the only step is registering for the view-changed
        // callback.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in initInjections lands on the notifier installed here; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView has to be assigned before setupViews, which sets its layout manager and
        // adapter.
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    /**
     * create puts the builder's argument bundle on a new MenuFragment_ and returns it typed as
     * MenuFragment.
     */
    public static class MenuFragmentBuilder
        extends FragmentBuilder
    {


        public MenuFragment create() {
            MenuFragment_ fragment_ = new MenuFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return create();
        }

    }

}
