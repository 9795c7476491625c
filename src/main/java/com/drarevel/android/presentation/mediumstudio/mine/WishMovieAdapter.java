/*
 * Binds each wish movie to an inflated WishMovieItem row using two shared static strategies: a
 * status predicate that marks every movie unavailable, and an extra binder that shows or hides the
 * publish description. One drawable cache per adapter is handed to every row it binds. Tapping a
 * row logs an analytics event with the movie id and position, then opens the movie detail page
 * through MediumRouter.
 */
package com.drarevel.android.presentation.mediumstudio.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.domain.repository.mediumstudio.mine.model.WishMovie;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.mine.blocks.WishMovieItem;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import java.util.HashMap;

/**
 * 想看电影列表的适配器
 */
public class WishMovieAdapter extends HeaderFooterAdapter<WishMovie> {

    /**
     * Overrides only isAvailable, returning false for every movie; the other checks come from
     * DefaultStatusPredicate.
     */
    public static WishMovieItem.StatusPredicate movieFilter = new WishMovieItem.DefaultStatusPredicate(){
        @Override
        public boolean isAvailable(WishMovie movie) {
            return false;
        }
    };

    public static WishMovieItem.ExtraBinder pubDescBinder = new WishMovieItem.ExtraBinder() {
        @Override
        public void bind(TextView textView, WishMovie movie) {
            // Null or empty descriptions hide the view. Rows are recycled, so without the GONE
            // branch a previous movie's text would stay visible.
            if(!TextUtils.isEmpty(movie.pubDesc)){
                textView.setText(movie.pubDesc);
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setVisibility(View.GONE);
            }
        }
    };

    public MediumRouter router;
    /**
     * Passed to every bound row so all rows share a single cache.
     */
    private SparseArray<Drawable> drawableCache = new SparseArray<>();

    public WishMovieAdapter(Context context) {
        super(context);
        this.router = (MediumRouter) ServiceProviderLoader.getProvider(context, MediumRouter.class);
    }

    @Override
    public View createNormalView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.user_wish_movie_item, parent, false);
    }

    @Override
    public void bindNormalView(ItemViewHolder holder, int position) {
        final WishMovie movie = getItem(position);
        // The cast relies on the root view of user_wish_movie_item being a WishMovieItem.
        WishMovieItem wishMovieItem = (WishMovieItem) holder.getItemView();
        wishMovieItem.setExtraBinder(pubDescBinder)
                .setStatusPredicate(movieFilter)
                .setDrawableCache(drawableCache)
                .bind(new WishMovieItem.MovieItemData(movie, position));
        // A new listener replaces the old one on each bind, so the captured movie and position
        // always match the item now shown.
        wishMovieItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap map = new HashMap<>();
                // Both values are sent as strings; movie id 42 at position 3 is logged as "42" and
                // "3".
                map.put("movieId", "" + movie.id);
                map.put("index", "" + position);
                ((IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class)).logMge("b_fj7x4ssl", map);
                MediumRouter.MovieDetailParams movieDetailParams = new MediumRouter.MovieDetailParams();
                movieDetailParams.title = movie.nm;
                movieDetailParams.movieId = movie.id;
                ActivityStarter.startActivity(context, router.movieDetail(movieDetailParams));
            }
        });
    }

    @Override
    public int getNormalItemViewType(int position) {
        // Every normal row uses the same view type, 0.
        return 0;
    }

}
