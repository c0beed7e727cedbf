/*
 * Declares a fragment with no behaviour of its own whose view is the fragment_sample layout.
 */
package pl.torrotec.videocado.fragment;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

import pl.torrotec.videocado.R;

@EFragment(R.layout.fragment_sample)
public class SampleFragment extends Fragment {


}
