/*
 * Feeds a horizontal RecyclerView of movie stills from one MovieGalleryInfo. The constructor
 * copies the image URLs, video flag, movie id and item count out of it, and each bind loads one
 * thumbnail through the ImageLoader service. When hasVideo is set, position 0 shows a video cover
 * that opens the movie video screen through MediumRouter, and every other position is a still
 * whose gallery index is position minus one. Tapping a still logs an analytics event and opens the
 * gallery activity with the full items list. Item padding gives the row 15 dp outer margins and 4
 * dp gaps.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.gallery.MYMovieGalleryImageActivity;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MovieDetailStoreAdapter extends RecyclerView.Adapter {
    /**
     * Shared by the methods below: when PatchProxy.isSupport reports a registered redirect for a
     * method's key, accessDispatch runs that instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageLoader imageLoader;
    private MediumRouter router;
    /**
     * Thumbnail URLs in display order; position n binds imageUrls.get(n), while clicks index
     * storeData.items with a one-slot shift when hasVideo, so the two lists are expected to line
     * up that way.
     */
    public ArrayList<String> imageUrls;
    /**
     * When true, position 0 is the video cover rather than a still, and click indices into
     * storeData.items move down by one.
     */
    public boolean hasVideo;
    public long movieId;
    public Context context;
    private MovieGalleryInfo storeData;
    private int sourceCount;
    /**
     * Fixed at construction; later changes to imageUrls do not change what getItemCount reports.
     */
    private int itemCount;
    private String sourceTitle;

    public MovieDetailStoreAdapter(MovieGalleryInfo movieCommonGrids, Context context) {
        if (PatchProxy.isSupport(new Object[]{movieCommonGrids, context}, this, patchRedirect, false, "99ebf9c1030bb1704edab1004d246db9", 6917529027641081856L, new Class[]{MovieGalleryInfo.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCommonGrids, context}, this, patchRedirect, false, "99ebf9c1030bb1704edab1004d246db9", new Class[]{MovieGalleryInfo.class, Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.storeData = movieCommonGrids;
        this.imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(context, ImageLoader.class);
        this.router = (MediumRouter) ServiceProviderLoader.getProvider(context, MediumRouter.class);
        this.imageUrls = movieCommonGrids.displayItems;
        this.hasVideo = movieCommonGrids.hasTitle;
        // movieId is read from the gallery info's timestamp field and is what both click handlers
        // pass on.
        this.movieId = movieCommonGrids.timestamp;
        this.sourceCount = movieCommonGrids.totalCount;
        // A list that CollectionUtils reports as empty gives a count of 0, so the RecyclerView
        // binds nothing and bindStoreItem never indexes into it.
        this.itemCount = !CollectionUtils.isEmpty(this.imageUrls) ? this.imageUrls.size() : 0;
        this.sourceTitle = movieCommonGrids.label;
    }

    public StoreViewHolder createStoreViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "c9260ea91423216bf1ad9b7b1aa85cab", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, StoreViewHolder.class)) {
            return (StoreViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "c9260ea91423216bf1ad9b7b1aa85cab", new Class[]{ViewGroup.class, Integer.TYPE}, StoreViewHolder.class);
        }
        // Inflating against parent with attachToRoot false applies the parent's layout params and
        // leaves adding the view to the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return new StoreViewHolder(inflater.inflate(R.layout.movie_detail_store_item, parent, false));
    }

    public void bindStoreItem(StoreViewHolder viewHolder, final int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, "5d25790dc353c7d075801d289e53924d", 4611686018427387904L, new Class[]{StoreViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, "5d25790dc353c7d075801d289e53924d", new Class[]{StoreViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only position 0 can show the video cover; the overlay icon itemVideoImage is always
        // toggled together with videoImage.
        if (position == 0) {
            if (this.hasVideo) {
                viewHolder.videoImage.setVisibility(0);
                viewHolder.itemVideoImage.setVisibility(0);
                viewHolder.stillImage.setVisibility(8);
                // An empty first URL shows the gray default drawable instead of building a sized
                // URL from an empty string.
                if (TextUtils.isEmpty(this.imageUrls.get(0))) {
                    this.imageLoader.load(viewHolder.videoImage, R.drawable.bg_default_cat_gray);
                } else {
                    // toSizedWebpUrl rewrites the raw URL with the pair {140, 93}; the gray
                    // drawable shows while loading and the load-fail drawable on error. Every
                    // thumbnail below uses the same call.
                    this.imageLoader.loadWithPlaceHoderAndError(viewHolder.videoImage, ImageQualityUtils.toSizedWebpUrl(this.imageUrls.get(0), new int[]{140, 93}), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
                }
            } else if (!CollectionUtils.isEmpty(this.imageUrls)) {
                viewHolder.videoImage.setVisibility(8);
                viewHolder.itemVideoImage.setVisibility(8);
                viewHolder.stillImage.setVisibility(0);
                this.imageLoader.loadWithPlaceHoderAndError(viewHolder.stillImage, ImageQualityUtils.toSizedWebpUrl(this.imageUrls.get(0), new int[]{140, 93}), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                viewHolder.videoImage.setVisibility(8);
                viewHolder.itemVideoImage.setVisibility(8);
            }
        } else {
            // With a video, position 1 binds imageUrls.get(1) while a tap on it opens
            // items.get(0).
            viewHolder.videoImage.setVisibility(8);
            viewHolder.itemVideoImage.setVisibility(8);
            viewHolder.stillImage.setVisibility(0);
            this.imageLoader.loadWithPlaceHoderAndError(viewHolder.stillImage, ImageQualityUtils.toSizedWebpUrl(this.imageUrls.get(position), new int[]{140, 93}), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        }
        // First item gets 15 dp left, last item 4 dp left plus 15 dp right, the rest 4 dp left.
        // Branch order matters: with hasVideo and itemCount 2, position 1 matches the hasVideo
        // branch first and gets no 15 dp right padding.
        if (position == 0) {
            viewHolder.itemView.setPadding(DensityUtils.dipToPx(15.0f), 0, 0, 0);
        } else if (position == 1 && this.hasVideo) {
            viewHolder.itemView.setPadding(DensityUtils.dipToPx(4.0f), 0, 0, 0);
        } else if (position == this.itemCount - 1) {
            viewHolder.itemView.setPadding(DensityUtils.dipToPx(4.0f), 0, DensityUtils.dipToPx(15.0f), 0);
        } else {
            viewHolder.itemView.setPadding(DensityUtils.dipToPx(4.0f), 0, 0, 0);
        }
        // Listeners are set again on every bind, so a recycled holder's handlers use the position
        // of its current binding.
        viewHolder.stillImage.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "dfd6a30135b36e3c12b53c85c3813e48", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "dfd6a30135b36e3c12b53c85c3813e48", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Map<String, Object> valueMap = new HashMap<>();
                valueMap.put("movieId", Long.valueOf(MovieDetailStoreAdapter.this.movieId));
                // photoId and the gallery start index come from items at position - 1 when
                // hasVideo; for example, position 3 with a video selects items.get(2).
                valueMap.put("photoId", MovieDetailStoreAdapter.this.storeData.items.get(MovieDetailStoreAdapter.this.hasVideo ? position - 1 : position).id);
                valueMap.put("index", Integer.valueOf(position));
                ((IAnalyseClient) ServiceProviderLoader.getProvider(view.getContext(), IAnalyseClient.class)).logMge("b_qazwi2g4", valueMap);
                Intent intent = MYMovieGalleryImageActivity.newIntent(view.getContext(), MovieDetailStoreAdapter.this.movieId, MovieDetailStoreAdapter.this.storeData.items, MovieDetailStoreAdapter.this.hasVideo ? position - 1 : position);
                if (intent != null) {
                    view.getContext().startActivity(intent);
                }
            }
        });
        viewHolder.videoImage.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "04293d0a6fc97a57dbbf1516af09678c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "04293d0a6fc97a57dbbf1516af09678c", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The router is looked up again from the adapter's context instead of using the
                // router field; only movieId is set on the params.
                MediumRouter router = (MediumRouter) ServiceProviderLoader.getProvider(MovieDetailStoreAdapter.this.context, MediumRouter.class);
                MediumRouter.MovieVideoParams params = new MediumRouter.MovieVideoParams();
                params.movieId = MovieDetailStoreAdapter.this.movieId;
                ActivityStarter.startActivity(MovieDetailStoreAdapter.this.context, router.movieVideo(params));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the base ViewHolder's itemView; the constructor sets both to the same inflated
         * view.
         */
        public View itemView;
        public ImageView itemVideoImage;
        public ImageView stillImage;
        public ImageView videoImage;

        public StoreViewHolder(View itemView) {
            super(itemView);
            this.videoImage = (ImageView) itemView.findViewById(R.id.video_item);
            this.stillImage = (ImageView) itemView.findViewById(R.id.still_item);
            this.itemVideoImage = (ImageView) itemView.findViewById(R.id.item_video);
            this.itemView = itemView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        // The cast holds because onCreateViewHolder only creates StoreViewHolder instances.
        bindStoreItem((StoreViewHolder) v, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is passed along, but the one store item layout is used for every position.
        return createStoreViewHolder(viewGroup, i);
    }
}
