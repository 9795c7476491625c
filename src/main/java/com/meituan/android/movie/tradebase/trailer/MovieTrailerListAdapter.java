/*
 * Drives a RecyclerView whose row 0 is a header about the selected trailer and whose later rows
 * list the trailers, row n showing trailers.get(n - 1). The shared selectedIndex decides which
 * trailer the header shows and which row is drawn as playing. It changes through selectTrailerById
 * or a row click, each of which redraws every row, and a click also hands the trailer to the
 * TrailerListener. Only the trailer list and selectedIndex go into a Parcel, so the listener and
 * image loader must be set again after restoring.
 */
package com.meituan.android.movie.tradebase.trailer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.guava.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MovieTrailerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Parcelable {

    /**
     * getItemViewType returns VT_HEADER only for position 0 and VT_BODY for every other position.
     */
    final private static int VT_HEADER = 0;

    final private static int VT_BODY = 1;
    /**
     * Rebuilds the adapter through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<MovieTrailerListAdapter> CREATOR = new Creator<MovieTrailerListAdapter>() {
        @Override
        public MovieTrailerListAdapter createFromParcel(Parcel in) {
            return new MovieTrailerListAdapter(in);
        }

        @Override
        public MovieTrailerListAdapter[] newArray(int size) {
            return new MovieTrailerListAdapter[size];
        }
    };

    /**
     * Starts from an empty list, so getItemCount is 0 until setTrailers runs.
     */
    public MovieTrailerListAdapter() {
        trailers = Collections.emptyList();
    }

    /**
     * Reads the list and then the int, matching the order in writeToParcel; changing the order on
     * only one side would misread the parcel.
     */
    public MovieTrailerListAdapter(Parcel in) {
        trailers = Collections.emptyList();
        trailers = new ArrayList<>();
        in.readList(trailers, MovieTrailer.class.getClassLoader());
        selectedIndex = in.readInt();
    }

    public TrailerListener listener;

    /**
     * Holds whatever list setTrailers was given, by reference.
     */
    public List<MovieTrailer> trailers;

    public MovieImageLoader imageLoader;

    /**
     * Index into trailers, not an adapter position; the matching row sits at selectedIndex + 1
     * because of the header.
     */
    public int selectedIndex;

    /**
     * Rejects null and resets the selection to 0 when the old index no longer fits: index 5 with a
     * 3-item list becomes 0. It does not notify the adapter, so the rows are not redrawn by this
     * call.
     */
    public void setTrailers(List<MovieTrailer> trailers) {
        Checks.checkNotNull(trailers);
        this.trailers = trailers;
        if (selectedIndex >= trailers.size()) {
            selectedIndex = 0;
        }
    }

    /**
     * Returns null instead of throwing when the list is null or empty or the index lies outside
     * [0, size).
     */
    public MovieTrailer getSelectedTrailer() {
        if (null == trailers || trailers.isEmpty() || trailers.size() <= selectedIndex || selectedIndex < 0) {
            return null;
        }
        return trailers.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the first trailer with a matching id and redraws all rows. With no match, the
     * selection and the views stay unchanged. Unlike a row click, this never calls the listener.
     */
    public void selectTrailerById(long trailerId) {
        for (int i = 0; i < trailers.size(); i++) {
            if (trailers.get(i).id == trailerId) {
                selectedIndex = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setListener(TrailerListener listener) {
        this.listener = listener;
    }

    public void setImageLoader(MovieImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup rvParent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row itself.
        LayoutInflater inflater = (LayoutInflater) rvParent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        switch (viewType) {
        case VT_HEADER:
            view = inflater.inflate(R.layout.movie_header_trailers, rvParent, false);
            return new HeaderViewHolder(view);
        case VT_BODY:
            view = inflater.inflate(R.layout.movie_item_trailer_list, rvParent, false);
            return new MovieTrailerListAdapter.ItemViewHolder(view);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        throw new AssertionError();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VT_HEADER) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            // The header binds from selectedIndex rather than from its position, so it always
            // describes the current selection.
            MovieTrailer trailer = trailers.get(selectedIndex);
            vh.infoBlock.bindTrailer(trailer);
            vh.movieNameView.setText(trailer.movieName);
            vh.wishCountView.setText(String.valueOf(trailer.wishCount));
            vh.trailerCountView
                    .setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_trailer_count,
                                                                                Integer.valueOf(trailers.size())));
        } else {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Shifts by one because row 0 is the header.
            MovieTrailer trailer = trailers.get(position - 1);
            // Skips the loader when the image string is null or only whitespace.
            if (trailer.image != null && trailer.image.trim().length() > 0) {
                imageLoader.loadImage(viewHolder.itemView.getContext(), trailer.image, "/200.120/", viewHolder.posterView);
            }
            viewHolder.infoBlock.bindTrailer(trailer);
            // Type 1 hides the label; any other type shows the text from getTypeString.
            if (trailer.type == 1) {
                viewHolder.typeView.setVisibility(View.GONE);
            } else {
                viewHolder.typeView.setVisibility(View.VISIBLE);
                viewHolder.typeView.setText(trailer.getTypeString());
            }
            // Both branches set all three views because rows are recycled; resource 0 removes the
            // mask so an unselected row does not keep it.
            if (selectedIndex == position - 1) {
                viewHolder.maskView.setImageResource(R.drawable.movie_trailer_image_mask);
                viewHolder.playTagView.setVisibility(View.GONE);
                viewHolder.playingHintView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.maskView.setImageResource(0);
                viewHolder.playTagView.setVisibility(View.VISIBLE);
                viewHolder.playingHintView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For example, 3 trailers give 4 rows. An empty list gives no rows at all, so the header never
     * binds trailers.get(selectedIndex) against an empty list.
     */
    @Override
    public int getItemCount() {
        // one extra row for the header when there is any trailer
        return trailers.size() == 0 ? 0 : trailers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VT_HEADER : VT_BODY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The listener and imageLoader are not written, so they are null after restoring.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(trailers);
        dest.writeInt(selectedIndex);
    }

    /**
     * Callbacks for a row click and for a click on the header's relevant-movie block.
     */
    public interface TrailerListener {
        public void onTrailerSelected(MovieTrailer movieTrailer);

        public void onRelevantMovieClick(long movieId, String movieDesc);
    }

    /**
     * An inner class, so its click handler reads the adapter's selection and listener at the
     * moment of the click.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public MovieTrailerInfoBlock infoBlock;

        public TextView movieNameView;

        public TextView wishCountView;

        public TextView trailerCountView;

        public ViewGroup relevantBlock;

        HeaderViewHolder(View itemView) {
            super(itemView);
            infoBlock = (MovieTrailerInfoBlock) itemView.findViewById(R.id.movie_trailer_info_block);
            movieNameView = (TextView) itemView.findViewById(R.id.movie_name);
            wishCountView = (TextView) itemView.findViewById(R.id.movie_wish_count);
            trailerCountView = (TextView) itemView.findViewById(R.id.movie_trailer_count);
            relevantBlock = (ViewGroup) itemView.findViewById(R.id.movie_relevant_movie_block);

            // Looks up the selected trailer at click time rather than at bind time, and does
            // nothing when there is no listener or no valid selection.
            relevantBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovieTrailer trailer = getSelectedTrailer();
                    if (null != listener && null != trailer) {
                        listener.onRelevantMovieClick(trailer.movieId, trailer.getMovieName());
                    }
                }
            });
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public MovieTrailerInfoBlock infoBlock;

        public ImageView posterView;

        public ImageView maskView;

        public ImageView playTagView;

        public TextView playingHintView;

        public TextView typeView;

        ItemViewHolder(View itemView) {
            super(itemView);
            posterView = (ImageView) itemView.findViewById(R.id.movie_trailer_image);
            maskView = (ImageView) itemView.findViewById(R.id.movie_trailer_image_mask);
            playTagView = (ImageView) itemView.findViewById(R.id.movie_trailer_play_tag);
            playingHintView = (TextView) itemView.findViewById(R.id.movie_trailer_playing_hint);
            infoBlock = (MovieTrailerInfoBlock) itemView.findViewById(R.id.movie_trailer_info_block);
            typeView = (TextView) itemView.findViewById(R.id.movie_trailer_type);
            // Only body rows get this handler, so a click on the header never changes the
            // selection.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a click is ignored entirely and the selection does not
                    // move.
                    if (listener == null) {
                        return;
                    }
                    // Subtracts the header row; when the holder has no position,
                    // getAdapterPosition gives RecyclerView.NO_POSITION (-1), which becomes -2 and
                    // is rejected below.
                    int selectIndex = getAdapterPosition() - 1;
                    if (selectIndex < 0) {
                        return;
                    }
                    selectedIndex = selectIndex;

                    if (trailers == null || trailers.size() <= 0 || selectedIndex < 0
                        || selectedIndex >= trailers.size()) {
                        return;
                    }
                    // Reports the trailer first, then redraws every row so that both the header
                    // and the playing mask follow the new selection.
                    listener.onTrailerSelected(trailers.get(selectedIndex));
                    notifyDataSetChanged();
                }
            });
        }
    }
}
