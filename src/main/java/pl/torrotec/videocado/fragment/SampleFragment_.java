/*
 * Subclass that gives SampleFragment its view. onCreateView inflates fragment_sample when the
 * parent returns no view, and rootView holds that view until onDestroyView clears it. There are no
 * view fields or injections, so initInjections is empty. The notifier is still swapped in during
 * onCreate and told about the new view in onViewCreated, but this class registers no listener with
 * it.
 */
package pl.torrotec.videocado.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.torrotec.videocado.R;

public final class SampleFragment_
    extends SampleFragment
    implements HasViews
{

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static SampleFragmentBuilder builder() {
        return new SampleFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null while there is no root view.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    private void initInjections(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is replaced for the duration of onCreate and then restored, so any
        // registration made during parent creation goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sample, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static class SampleFragmentBuilder
        extends FragmentBuilder
    {


        /**
         * create puts the builder's argument bundle on a new SampleFragment_ and returns it typed
         * as SampleFragment.
         */
        public SampleFragment create() {
            SampleFragment_ fragment_ = new SampleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return create();
        }

    }

}
