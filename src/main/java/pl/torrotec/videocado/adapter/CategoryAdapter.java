/*
 * Binds a list of WatchCategory rows into a RecyclerView, each showing a title, a remote icon and
 * a star when the category is premium and not unlocked. The highlighted row follows the
 * VideoLibraryManager passed in. In watched-filter mode the row whose name matches the current
 * item's category is selected; otherwise the row whose id matches the current category is
 * selected. A tap on an unlocked row sets the manager's current category, moves the highlight and
 * reports the position to the StatusListener, while a tap on a locked row only reports the
 * position. The purchase state is read once in the constructor and is not refreshed afterwards.
 */
package pl.torrotec.videocado.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import pl.torrotec.videocado.R;
import pl.torrotec.videocado.model.WatchCategory;
import pl.torrotec.videocado.utils.BillingManager;
import pl.torrotec.videocado.utils.StatusListener;
import pl.torrotec.videocado.utils.VideoLibraryManager;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<WatchCategory> categories;
    private StatusListener listener;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    VideoLibraryManager selection;
    /**
     * Position of the row last bound or tapped as highlighted, so a later tap knows which row to
     * rebind to clear its highlight; it starts at 0.
     */
    private int selectedPosition = 0;

    BillingManager premium;
    boolean premiumUnlocked = false;

    /**
     * With a null context every field stays unset, and getItemCount then returns zero, so the
     * RecyclerView binds no rows.
     */
    public CategoryAdapter(Context context, List<WatchCategory> categories, StatusListener listener, VideoLibraryManager selection, BillingManager premium){
        if (context != null) {
            this.context = context;
            this.categories = categories;
            this.listener = listener;
            this.selection = selection;
            this.premiumUnlocked = premium.isPurchased();
        }
    }

    @Override
    public int getItemCount() {

        if (context == null || (categories == null))
            return 0;

        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final WatchCategory category = categories.get(position);

        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        viewHolder.title.setText(category.getTitle());

        imageLoader.displayImage("http://app-host.example/app/videocado/img/" + category.getName() + ".png", viewHolder.icon);

        // Selection is worked out again on every bind because holders are recycled between
        // positions; when neither branch applies, the view keeps the selected state it already
        // had.
        if (selection.isWatchedFilter()) {
            viewHolder.view.setSelected(selection.getCurrentItem().getCategory().equals(category.getName()));
        } else if (selection.getCurrentCategory() != null){
            viewHolder.view.setSelected(selection.getCurrentCategory().getId() == category.getId());
        }
        // Remembering the highlighted position here lets a tap on another row rebind this one.
        if (viewHolder.view.isSelected()) {
            selectedPosition = position;
        }

        // Locked premium rows are dimmed to half opacity and starred; the else branch restores
        // both, since a recycled view may still carry the locked styling.
        if (!premiumUnlocked && category.isPremium()) {
            viewHolder.view.setAlpha(0.5f);
            viewHolder.premiumStar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view.setAlpha(1.0f);
            viewHolder.premiumStar.setVisibility(View.GONE);
        }

        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (premiumUnlocked || !category.isPremium()) {
                    selection.setCurrentCategory(category);

                    // The tapped row is selected directly. Only the previously selected row is
                    // rebound to clear its highlight, and then selectedPosition moves.
                    viewHolder.view.setSelected(true);

                    // Example outside watched-filter mode: row 2 is highlighted and row 5 is
                    // tapped. Row 5 is selected at once. Row 2 is rebound, and because the manager
                    // now returns row 5's category, its id check fails and its highlight drops.
                    // selectedPosition becomes 5.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;

                    listener.onStatusChanged(position);
                } else {
                    // A locked tap reports the same position but leaves the manager's category and
                    // the highlight unchanged.
                    listener.onStatusChanged(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(context).inflate(R.layout.adapter_videocategory, parent, false);

        return new CategoryViewHolder(root);
    }

    /**
     * Holds the row's views so binding needs no lookups; view is the row root, used for selection,
     * opacity and clicks.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;
        public ImageView premiumStar;
        public View view;

        public CategoryViewHolder(View root){
            super(root);

            title = root.findViewById(R.id.textViewTitle);
            icon = root.findViewById(R.id.imageViewEmoji);
            premiumStar = root.findViewById(R.id.imageViewStar);
            view = root;
        }

    }
}
