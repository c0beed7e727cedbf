/*
 * Lists the videos stored as favourites and switches between that list and an empty-state view.
 * Once its views exist it registers with the VideoLibraryManager as both a library listener and a
 * sync listener. It reloads the favourites from the database when data is ready or a favourite is
 * toggled, and rebinds the rows when the category changes so their highlights are refreshed.
 * Tapping a row makes that video the manager's current item and turns the watched filter on.
 */
package pl.torrotec.videocado.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.torrotec.videocado.R;
import pl.torrotec.videocado.adapter.FavouritesAdapter;
import pl.torrotec.videocado.model.WatchItem;
import pl.torrotec.videocado.model.WatchItem_Table;
import pl.torrotec.videocado.utils.StatusListener;
import pl.torrotec.videocado.utils.VideoLibraryManager;

@EFragment(R.layout.fragment_favourites)
public class FavouritesFragment extends Fragment implements VideoLibraryManager.SyncListener, VideoLibraryManager.LibraryListener, StatusListener {

    @ViewById
    RecyclerView recyclerView;

    @ViewById
    View noVideosLayout;

    @Bean
    VideoLibraryManager selection;

    /**
     * Null until the first onDataReady; updateVisibility treats null the same as an empty list.
     */
    List<WatchItem> favourites;
    FavouritesAdapter adapter;

    @AfterViews
    void setupViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_clean_8dp));

        recyclerView.addItemDecoration(dividerItemDecoration);

        // Listeners are added only after the views are bound; removeListener in onDestroyView is
        // the matching cleanup.
        selection.addLibraryListener(this);
        selection.addSyncListener(this);

        // Before any data arrives favourites is null, so the empty-state view shows first.
        updateVisibility();

    }

    @Override
    public void onStatusChanged(int position) {
        // The position comes from an adapter built over this same list, so it indexes favourites
        // directly.
        WatchItem watchItem = favourites.get(position);

        selection.setCurrentItem(watchItem);
        // The filter notifies only on a change, so it is cleared first and a second tap plays too.
        selection.setWatchedFilter(false);
        selection.setWatchedFilter(true);
    }

    void updateVisibility() {
        // Callbacks can arrive before the views are bound or after they are cleared, and in that
        // case nothing is changed.
        if (noVideosLayout == null || recyclerView == null)
            return;

        if (favourites == null || favourites.size() == 0) {
            noVideosLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noVideosLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataReady() {
        if (recyclerView != null) {

            // The old adapter is detached before the list is queried again and a new adapter is
            // built over the fresh results.
            recyclerView.setAdapter(null);

            // load all items marked as favourite
            favourites = SQLite.select().from(WatchItem.class)
                    .where(WatchItem_Table.favourite.is(true))
                    .queryList();

            // If the fragment has no activity at this point, the adapter gets a null context and
            // shows no rows.
            adapter = new FavouritesAdapter(getActivity(), favourites, this, selection);

            recyclerView.setAdapter(adapter);

            updateVisibility();
        }
    }

    @Override
    public void onSyncFailed() {
        // A failed sync loads nothing new; only the empty-state check runs again.
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selection.removeListener(this);
    }

    @Override
    public void onFilterChanged() {

    }

    @Override
    public void onCategoryChanged() {

        if (adapter != null) {
            // Rebinding every row lets each one check its highlight again against the manager's
            // current item.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        }

        updateVisibility();

    }

    @Override
    public void onFavouriteToggled() {
        // Toggling a favourite changes which rows match the query, so the whole list is reloaded.
        onDataReady();
    }
}
