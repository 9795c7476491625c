/*
 * Supplies the rows of a list of upcoming trailers; each row shows a cover image, the movie name
 * and the trailer name, and opens the movie's video screen when tapped. The base adapter calls
 * createNormalView to inflate a row and bindNormalView to fill it, with getItem supplying the
 * trailer for a position. The image loader and the requested cover size are set once in the
 * constructor and shared by all rows. Each method first lets PatchProxy take over the call and
 * skips its own body when it does.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.UpcomingTrailer;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityStarter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpcomingTrailerAdapter extends HeaderFooterAdapter<UpcomingTrailer> {

    /**
     * Shared redirect target passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Width and height passed to ImageQualityUtils.buildSizedUrl for every cover. Changing it changes
     * the requested image size for all rows.
     */
    public int[] imageSize;
    /**
     * Looked up once through ServiceProviderLoader with the adapter's context and reused for every
     * cover load.
     */
    private ImageLoader imageLoader;

    public UpcomingTrailerAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ca1ceb3ff5fde8a9ecff015c65f89727", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ca1ceb3ff5fde8a9ecff015c65f89727", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.imageSize = new int[]{210, 118};
        this.imageLoader = com.drarevel.android.serviceloader.ServiceProviderLoader.getProvider(context, ImageLoader.class);

    }

    @Override
    public View createNormalView(ViewGroup parent, int viewType) {
        // Every normal row uses the same layout whatever viewType is. Passing false gives the row
        // the parent's layout params but leaves attaching the view to the list.
        return PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "eceebe937312729a9a894f09d5f3a27f", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "eceebe937312729a9a894f09d5f3a27f", new Class[]{ViewGroup.class, Integer.TYPE}, View.class) : this.inflater.inflate(R.layout.movie_upcoming_tariler_item, parent, false);
    }

    @Override
    public void bindNormalView(ItemViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "c401f0e4d92751777c59dbc0c543e7e4", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "c401f0e4d92751777c59dbc0c543e7e4", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A position with no trailer returns before any view is touched, so the row keeps what it
        // showed last.
        final UpcomingTrailer trailer = getItem(position);
        if (trailer == null) {
            return;
        }
        // Without an image URL the placeholder drawable is set explicitly, so a recycled row does
        // not keep the cover of the trailer it showed before.
        if (!TextUtils.isEmpty(trailer.img)) {
            this.imageLoader.load((ImageView) holder.findView(R.id.iv_trailer_avator), ImageQualityUtils.buildSizedUrl(trailer.img, this.imageSize));
        } else {
            ((ImageView) holder.findView(R.id.iv_trailer_avator)).setImageResource(R.drawable.movie_bg_default_cat_gray);
        }
        // Both texts are set on every bind, replacing whatever the recycled row held.
        holder.setText(R.id.tv_movie_name, trailer.movieName);
        holder.setText(R.id.tv_trailer_name, trailer.originName);
        View view = holder.getItemView();
        // Tagging the row with its trailer lets code that holds only the view read the bound item.
        view.setTag(trailer);
        // A new listener is installed on each bind and captures this trailer through the final
        // local, so a recycled row opens the trailer it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "97dd7241cee4f16cc559e9cc02863be3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "97dd7241cee4f16cc559e9cc02863be3", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The route carries the trailer's movieId and its videoId, which goes into the
                // params' cinemaId field.
                MediumRouter.MovieVideoParams params = new MediumRouter.MovieVideoParams();
                params.movieId = trailer.movieId;
                params.cinemaId = trailer.videoId;
                // MediumRouter is looked up from the clicked view's context at tap time, and
                // ActivityStarter starts whatever movieVideo returns for these params.
                ActivityStarter.startActivity(v.getContext(), ((MediumRouter) com.drarevel.android.serviceloader.ServiceProviderLoader.getProvider(v.getContext(), MediumRouter.class)).movieVideo(params));
            }
        });

    }
}
