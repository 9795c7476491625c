/*
 * Lists MYMovie previews in a RecyclerView through the paging base adapter, using the same row
 * layout as the actor list plus a score view. onCreateHolder builds a MoviePreviewHolder, and
 * onBindData fills it from the movie at the position and attaches a click listener that opens that
 * movie's detail screen through the router provider, started from the stored context. The
 * constructor, onBindData, getItemCount, onCreateHolder and the click listener first offer the
 * call to PatchProxy and skip their body when it is redirected.
 */
package com.calrevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.model.json.MYMovie;
import com.calrevex.net.my.ImageLoader;
import com.calbefen.view.ScoreView;
import com.calrevex.views.AutoPagedAdapter;
import com.drarevel.android.calrevex.medium.services.CalrevexRouterProvider;
import com.drarevel.android.router.medium.MediumRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MoviePreviewAdapter extends AutoPagedAdapter<MYMovie> {

    public static ChangeQuickRedirect redirect;
    /**
     * Used both to inflate rows and to start the detail activity on click.
     */
    private Context context;

    public MoviePreviewAdapter(Context context, List<MYMovie> contents) {
        super(context, contents);
        if (PatchProxy.isSupport(new Object[]{context, contents}, this, redirect, false, "247cf298f8f67eb14eebae136b9d1ae1", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, contents}, this, redirect, false, "247cf298f8f67eb14eebae136b9d1ae1", new Class[]{Context.class, List.class}, Void.TYPE);
            return;
        }
        this.context = context;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int actualPosition) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(actualPosition)}, this, redirect, false, "1fef04ca255d480c4f3ae139ee6a245d", 4611686018427387904L, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(actualPosition)}, this, redirect, false, "1fef04ca255d480c4f3ae139ee6a245d", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else if (holder instanceof MoviePreviewHolder) {
            final MYMovie movie = getItem(actualPosition);
            MoviePreviewHolder previewHolder = (MoviePreviewHolder) holder;
            // A new listener is made on each bind and captures this movie, so a recycled row
            // always opens the movie it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect redirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "e6ad8978f91c9ba3640f28565273a67d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "e6ad8978f91c9ba3640f28565273a67d", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
                    // The id goes through its string form and back to a long, so 1234 becomes
                    // "1234" and then 1234L; a value whose text is not a plain integer throws
                    // NumberFormatException here.
                    params.movieId = Long.parseLong("" + movie.getId());
                    params.title = movie.getNm();
                    // The router provider builds the detail intent from the id and title, and the
                    // stored context starts it.
                    Intent intent = new CalrevexRouterProvider().movieDetail(params);
                    context.startActivity(intent);
                }
            });
            // heightText carries the text from getPubDesc.
            previewHolder.heightText.setText(movie.getPubDesc());
            // A score of exactly zero hides the score view; any other score is shown as its text,
            // so 8.5 becomes "8.5". Both branches set visibility, so a reused row never keeps the
            // previous movie's score state.
            if (movie.getSc() == 0.0d) {
                previewHolder.scoreView.setVisibility(8);
            } else {
                previewHolder.scoreView.setText("" + movie.getSc());
                previewHolder.scoreView.setVisibility(0);
            }
            previewHolder.nameText.setText(movie.getNm());
            previewHolder.englishNameText.setText(movie.getEnm());
            // Resets to the default drawable before asking ImageLoader for getImg, so a reused row
            // does not keep the previous movie's picture meanwhile.
            previewHolder.logoImage.setImageResource(R.drawable.default_img);
            ImageLoader.getInstance().load(movie.getImg(), previewHolder.logoImage);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c881dd10ee36208fe275e52c6ab4b1cd", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c881dd10ee36208fe275e52c6ab4b1cd", new Class[0], Integer.TYPE)).intValue();
        }
        // Null or empty contents give zero rows; otherwise the size of mContents.
        return (this.mContents == null || this.mContents.size() == 0) ? 0 : this.mContents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for all rows; onCreateHolder does not look at viewType.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, redirect, false, "57b9927d78888f72806ba24bd258c542", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, redirect, false, "57b9927d78888f72806ba24bd258c542", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // Inflated against parent without attaching, leaving the attaching to RecyclerView.
        return new MoviePreviewHolder(LayoutInflater.from(this.context).inflate(R.layout.movie_preview_white_background, parent, false));
    }

    /**
     * Plain holder with no redirect checks; the layout must hold the score view id besides the
     * four shared ones, since findViewById otherwise yields null.
     */
    public static class MoviePreviewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView englishNameText;
        public TextView heightText;
        public ImageView logoImage;
        public ScoreView scoreView;

        public MoviePreviewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.wala_comment_detail_movie_name);
            this.englishNameText = (TextView) itemView.findViewById(R.id.wala_comment_detail_movie_englishname);
            this.heightText = (TextView) itemView.findViewById(R.id.wala_comment_detail_movie_hight);
            this.logoImage = (ImageView) itemView.findViewById(R.id.wala_comment_detail_movie_logo);
            this.scoreView = (ScoreView) itemView.findViewById(R.id.wala_comment_detail_movie_score);
        }
    }
}
