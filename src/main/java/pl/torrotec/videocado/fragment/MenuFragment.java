/*
 * Shows the side menu, with a randomly chosen fact as its header and three action rows, and turns
 * taps on those rows into intents. The adapter reports raw adapter positions: 1 shares an invite
 * text through a chooser, 2 opens the support page and 3 opens the Facebook page. Position 0 is
 * the header, which has no click handler, so it never reaches the switch.
 */
package pl.torrotec.videocado.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.torrotec.videocado.R;
import pl.torrotec.videocado.adapter.MenuAdapter;
import pl.torrotec.videocado.utils.AppUtils;
import pl.torrotec.videocado.utils.StatusListener;

@EFragment(R.layout.fragment_menu)
public class MenuFragment extends Fragment implements StatusListener {

    @ViewById
    RecyclerView recyclerView;

    MenuAdapter adapter;

    @AfterViews
    void setupViews() {

        // Each fact is a String[] whose index 0 is the text and index 1 the author; nextInt throws
        // when the list is empty, so at least one fact is needed.
        ArrayList<String[]> avocadoFacts = AppUtils.getAvocadoFacts();

        String[] selectedFact = avocadoFacts.get(new Random().nextInt(avocadoFacts.size()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_clean_16dp));

        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new MenuAdapter(getActivity(), this, selectedFact);

        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onStatusChanged(int position) {
        switch (position) {
            case 1: {

                // A plain-text ACTION_SEND wrapped in createChooser makes the user pick the
                // sharing app on every tap.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Videocado - fresh videos, daily! Download at http://app-host.example/app/videocado for free!");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share"));

                break;
            }
            case 2: {
                openUrl("http://app-host.example/app/videocado#support");
                break;
            }
            case 3: {
                openUrl("https://www.facebook.com/videocado");
                break;
            }
        }

    }

    /**
     * Any exception thrown while starting the viewer, such as when no app can handle the link, is
     * caught and printed, so the tap does not crash the screen.
     */
    void openUrl(String path) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
