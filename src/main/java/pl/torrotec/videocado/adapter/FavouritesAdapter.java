/*
 * Shows favourite WatchItems as rows with a title, an author and a thumbnail loaded from a URL
 * built from the item id. A row is highlighted only while the VideoLibraryManager is in
 * watched-filter mode and its current item has the same id. A tap reports the position to the
 * StatusListener and then rebinds every row, so each highlight is worked out again against the
 * selection the listener just made.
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
import pl.torrotec.videocado.model.WatchItem;
import pl.torrotec.videocado.utils.StatusListener;
import pl.torrotec.videocado.utils.VideoLibraryManager;

public class FavouritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ImageLoader imageLoader = ImageLoader.getInstance();

    private Context context;
    private List<WatchItem> items;
    private StatusListener listener;
    VideoLibraryManager selection;

    /**
     * With a null context every field stays unset and getItemCount returns zero.
     */
    public FavouritesAdapter(Context context, List<WatchItem> items, StatusListener listener, VideoLibraryManager selection) {

        if (context != null) {
            this.context = context;

            this.items = items;
            this.listener = listener;
            this.selection = selection;
        }
    }

    @Override
    public int getItemCount() {

        if (context == null || (items == null))
            return 0;

        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final WatchItem item = items.get(position);

        final FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) holder;

        favouriteViewHolder.title.setText(item.getTitle());
        favouriteViewHolder.author.setText(item.getAuthor());

        // Outside watched-filter mode no row is highlighted; inside it with no current item, the
        // row keeps its previous selected state.
        if (!selection.isWatchedFilter()) {
            favouriteViewHolder.view.setSelected(false);
        } else if (selection.getCurrentItem() != null){
            // Ids are compared with equals, so two items with equal ids count as the same video.
            favouriteViewHolder.view.setSelected(selection.getCurrentItem().getId().equals(item.getId()));
        }

        imageLoader.displayImage("https://i.ytimg.com/vi/" + item.getId() + "/mqdefault.jpg", favouriteViewHolder.thumbnail);

        favouriteViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener runs first so that the manager's current item is already updated
                // when all rows rebind and check their highlight again.
                listener.onStatusChanged(position);
                notifyItemRangeChanged(0, getItemCount());

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(context).inflate(R.layout.adapter_favourite, parent, false);

        return new FavouriteViewHolder(root);
    }

    /**
     * Holds the row's text and thumbnail views; view is the row root used for selection and
     * clicks.
     */
    class FavouriteViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView author;
        public ImageView thumbnail;
        public View view;

        public FavouriteViewHolder(View root) {
            super(root);

            title = root.findViewById(R.id.textViewTitle);
            author = root.findViewById(R.id.textViewAuthor);
            thumbnail = root.findViewById(R.id.imageViewThumb);

            view = root;
        }
    }
}
