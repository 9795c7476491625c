/*
 * Shows each entry of a MovieFansMeeting as one RecyclerView row. The constructor rejects a null
 * meeting, onCreateViewHolder inflates a row whose views the holder looks up once, and
 * onBindViewHolder fills them from the show at that position. Each bind also attaches an
 * ItemClickListener that captures that show. A click goes through notifyShowClicked to whatever
 * ShowActionListener the adapter holds at click time. With no listener set, clicks do nothing.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.show.view.TicketStatusController;
import com.meituan.android.movie.tradebase.util.guava.Checks;
import com.meituan.android.movie.tradebase.util.guava.Optional;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;

@SuppressWarnings("deprecation")
public class FansMeetingAdapter extends RecyclerView.Adapter<FansMeetingAdapter.ShowViewHolder> {

    /**
     * Source of every row; getItemCount still guards against the meeting or its list being null.
     */
    private MovieFansMeeting fansMeeting;
    public ShowActionListener showActionListener;

    public FansMeetingAdapter(MovieFansMeeting fansMeeting) {

        this.fansMeeting = Checks.checkNotNull(fansMeeting);

    }

    @SuppressWarnings("deprecation")
    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.movie_item_fans_meeting, viewGroup, false);
        return new ShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowViewHolder holder, int position) {
        // The position indexes straight into the list, so it relies on getItemCount having
        // reported that list's size.
        MovieFansMeeting.Show show = fansMeeting.getFansMeetings().get(position);
        MovieImageLoaderHolder.getLoader()
                .loadImage(holder.itemView.getContext(), show.getImageUrl(),
                        "/174.244/", holder.poster);
        holder.name.setText(show.getName());
        holder.desc.setText(show.getDesc());
        holder.guest.setText(show.getGuest());
        holder.time.setText(show.getTime());
        holder.price.setPriceText(show.getSellPrice());

        Optional<String> vipName = show.getVipPriceName();
        Optional<String> vipPrice = show.getVipPrice();
        // The VIP line needs both a name and a price; if either is absent, the line is hidden.
        if (vipName.isPresent() && vipPrice.isPresent()) {
            // The name is followed by a full-width colon and a %s slot that takes the price text
            // set on the next lines.
            String formatStr = vipName.get() + "\uff1a%s";
            holder.vipPrice.setVisibility(View.VISIBLE);
            holder.vipPrice.setPriceTextFormat(formatStr);
            holder.vipPrice.setPriceText(vipPrice.get());
        } else {
            // INVISIBLE rather than GONE keeps the row's height the same whether or not a VIP
            // price is shown.
            holder.vipPrice.setVisibility(View.INVISIBLE);
        }
        holder.buyState.setStatus(show.getTicketStatus());
        // A fresh listener is made on every bind, so a recycled holder always reports the show it
        // currently displays.
        View.OnClickListener listener = ItemClickListener.createClickListener(this, show);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the meeting or its list is null; otherwise it returns the list size.
        return fansMeeting != null && fansMeeting.getFansMeetings() != null ? fansMeeting
                .getFansMeetings().size() : 0;
    }


    /**
     * The listener field is read at click time, so a listener set after rows were bound still
     * receives their clicks.
     */
    public static void notifyShowClicked(FansMeetingAdapter adapter, MovieFansMeeting.Show show, View clickedView) {
        if (adapter.showActionListener != null) {
            adapter.showActionListener.onShowClick(show);
        }
    }

    public void setShowActionListener(ShowActionListener showActionListener) {
        this.showActionListener = showActionListener;
    }

    public interface ShowActionListener {

        void onShowClick(MovieFansMeeting.Show show);
    }

    /**
     * Caches the row's views so each bind skips the findViewById lookups.
     */
    public static class ShowViewHolder extends RecyclerView.ViewHolder {

        public ImageView poster;
        public TextView name;
        public TextView desc;
        public TextView guest;
        public TextView time;
        public MoviePriceTextView price;
        public MoviePriceTextView vipPrice;
        public MovieStateTextView buyButton;
        public TicketStatusController buyState;

        ShowViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.movie_name);
            desc = (TextView) itemView.findViewById(R.id.fans_meeting_desc);
            guest = (TextView) itemView.findViewById(R.id.star_content);
            time = (TextView) itemView.findViewById(R.id.time_content);
            price = (MoviePriceTextView) itemView.findViewById(R.id.price);
            vipPrice = (MoviePriceTextView) itemView.findViewById(R.id.extra_desc);
            buyButton = (MovieStateTextView) itemView.findViewById(R.id.buy);
            // buyState wraps buyButton, so setStatus in onBindViewHolder updates that button's
            // state.
            buyState = TicketStatusController.create(buyButton);

        }
    }
}
