/*
 * Shows video categories in a grid whose column count follows screen width, and sends a tapped
 * category either to the premium dialog or to the library manager as the new current category.
 * View setup registers this fragment with the library and billing managers. The data-ready and
 * purchase-change callbacks both rebuild the adapter from the manager's category list, while
 * filter changes only redraw the existing rows. onStatusChanged uses its id as an index into that
 * list, so onDataReady must have filled categories first.
 */
package pl.torrotec.videocado.fragment;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.torrotec.videocado.R;
import pl.torrotec.videocado.adapter.CategoryAdapter;
import pl.torrotec.videocado.model.WatchCategory;
import pl.torrotec.videocado.utils.AppUtils;
import pl.torrotec.videocado.utils.BillingManager;
import pl.torrotec.videocado.utils.StatusListener;
import pl.torrotec.videocado.utils.VideoLibraryManager;

@EFragment(R.layout.fragment_videocategory)
public class VideoCategoryFragment extends
        Fragment
        implements BillingManager.BillingListener, VideoLibraryManager.SyncListener, VideoLibraryManager.LibraryListener, StatusListener {

    @Bean
    VideoLibraryManager categoryLoader;
    @Bean
    BillingManager subscriptionManager;

    @ViewById
    RecyclerView recyclerView;

    List<WatchCategory> categories;
    CategoryAdapter adapter;
    GridLayoutManager layoutManager;

    @AfterViews
    void setupViews() {
        // Starts at three columns; the updateSpanCount call at the end of setup replaces this with
        // the width-based count.
        layoutManager = new GridLayoutManager(getActivity(), 3);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // This runs every time a view is created; onDestroyView removes the listeners again.
        categoryLoader.addSyncListener(this);
        categoryLoader.addLibraryListener(this);
        subscriptionManager.addListener(this);
        updateSpanCount();
    }

    @Override
    public void onStatusChanged(int id) {
        WatchCategory category = categories.get(id);
        // A user without a purchase who taps a premium category gets the purchase dialog, and the
        // current category stays unchanged.
        if (!subscriptionManager.isPurchased() && category.isPremium()) {
            AppUtils.showPremiumDialog(getActivity(), subscriptionManager);
            return;
        }

        // The watched filter is cleared before switching, so the new category opens unfiltered.
        categoryLoader.setWatchedFilter(false);
        categoryLoader.setCurrentCategory(category);
    }

    // One column per 120dp of screen width, at least one
    void updateSpanCount() {
        // layoutManager stays null until the view has been set up, so configuration changes
        // arriving before that are ignored.
        if (layoutManager != null) {
            // Integer division: 360dp gives 3 columns and 600dp gives 5, while anything under
            // 120dp gives 0, which is raised to 1.
            int count = getResources().getConfiguration().screenWidthDp / 120;
            layoutManager.setSpanCount(count < 1 ? 1 : count);
        }

    }

    @Override
    public void onDataReady() {
        categories = categoryLoader.getCategories();
        // A fresh adapter is built on every call from the current list and both managers, instead
        // of updating the old one.
        adapter = new CategoryAdapter(getActivity(), categories, this, categoryLoader, subscriptionManager);
        // recyclerView is null while no view exists, for example after onDestroyView; the list and
        // adapter are still stored then.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onSyncFailed() {
    }

    @Override
    public void onCategoryChanged() {

    }

    @Override
    public void onFilterChanged() {
        if (adapter != null){
            // Rebinds every row in place, keeping the same adapter and list.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    public void onFavouriteToggled() {

    }

    @Override
    public void onPurchasesChanged() {
        // A purchase change rebuilds the whole list and adapter, the same way a finished sync
        // does.
        onDataReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        categoryLoader.removeListener(this);
        subscriptionManager.removeListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount();
    }

}
