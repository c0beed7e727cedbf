/*
 * Builds a menu list whose first row is a quote header, followed by three fixed action rows.
 * Adapter position 0 maps to the header and position n maps to menuItems[n-1], so the actions sit
 * at positions 1 to 3. Those raw adapter positions are what the StatusListener receives.
 * getItemViewType returns a layout resource, which onCreateViewHolder inflates directly and also
 * uses to choose the holder class.
 */
package pl.torrotec.videocado.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pl.torrotec.videocado.R;
import pl.torrotec.videocado.model.MenuItem;
import pl.torrotec.videocado.utils.StatusListener;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<MenuItem> menuItems = new ArrayList<>();
    private StatusListener listener;
    private String[] quotes;

    /**
     * The facts array becomes the header quote: index 0 is shown as the text and index 1 as the
     * author, so it needs at least two entries. With a null context no menu items are added and
     * the count is zero.
     */
    public MenuAdapter(Context context, StatusListener listener, String[] facts) {

        if (context != null) {
            this.context = context;

            this.listener = listener;
            this.quotes = facts;

            // The order of these three adds fixes positions 1, 2 and 3, which the listener's
            // switch relies on.
            menuItems.add(new MenuItem(0, "Invite a friend", R.drawable.ic_invite));
            menuItems.add(new MenuItem(0, "Help & Contact", R.drawable.ic_sos));
            menuItems.add(new MenuItem(0, "Like us on Facebook", R.drawable.ic_fb));

        }
    }

    @Override
    public int getItemCount() {

        if (context == null)
            return 0;

        // one extra row for the quote header
        return menuItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header layout; every other position uses the item layout.
        if (position == 0) {
            return R.layout.adapter_menu_header;
        }
        return R.layout.adapter_menu_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (position == 0) {

            final QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;

            quoteViewHolder.quoteText.setText(quotes[0]);
            quoteViewHolder.quoteAuthor.setText(quotes[1]);

        } else {
            // Shift back past the header: position 1 reads menuItems.get(0), the invite entry.
            final MenuItem item = menuItems.get(position - 1);

            final MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;

            menuItemViewHolder.title.setText(item.getTitle());
            menuItemViewHolder.emoji.setImageResource(item.getEmoji());

            menuItemViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The adapter position is passed, not the list index, so the first action
                    // reports 1.
                    listener.onStatusChanged(position);

                }
            });

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(context).inflate(viewType, parent, false);

        // The view type is the inflated layout id, so comparing it with the header layout picks
        // the holder class that matches the views inside.
        return viewType == R.layout.adapter_menu_header ? new QuoteViewHolder(root) : new MenuItemViewHolder(root);
    }

    class QuoteViewHolder extends RecyclerView.ViewHolder {

        public TextView quoteText;
        public TextView quoteAuthor;
        public View view;

        public QuoteViewHolder(View root) {
            super(root);

            quoteText = root.findViewById(R.id.textViewQuote);
            quoteAuthor = root.findViewById(R.id.textViewQuoteAuthor);

            view = root;
        }
    }

    class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView emoji;
        public View view;

        public MenuItemViewHolder(View root) {
            super(root);

            title = root.findViewById(R.id.textViewTitle);
            emoji = root.findViewById(R.id.imageViewEmoji);

            view = root;
        }
    }
}
