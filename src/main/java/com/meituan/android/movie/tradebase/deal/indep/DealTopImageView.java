/*
 * Shows the top block of a deal page: a large image, a hidden tag image and two title lines, all
 * filled from a MovieDealDetail. The constructor inflates the layout and binds the child views.
 * setData then copies the deal titles and image URL into them and keeps the detail. Taps on the
 * main image forward that stored detail to a listener set through setOnClickDealTopImgListener.
 * Each method first asks PatchProxy whether a replacement is registered; if one is, the call is
 * sent there and the normal body is skipped.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealTopImageView extends FrameLayout implements View.OnClickListener, DataReceiver<MovieDealDetail> {
	/**
	 * Shared by every instance and passed to each PatchProxy check; while no redirect applies, the
	 * normal method bodies run.
	 */
	public static ChangeQuickRedirect quickRedirect;
    public ImageView topImage;
    public ImageView topImageTag;
    public TextView briefName;
    public TextView briefIntroduction;
    /**
     * Holds the last detail accepted by setData, so onClick can hand it to the listener.
     */
    private MovieDealDetail dealDetail;
    private MovieImageLoader imageLoader;
    private OnDealTopImageClickListener topImageClickListener;

    public DealTopImageView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "c93ab9af8191e711f293de755ad9fdc5", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "c93ab9af8191e711f293de755ad9fdc5", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Runs only when no patch takes over the constructor; if one does, the child view
            // fields stay null.
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aa058283eca7e1f12fe9c7e3ac41fef5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aa058283eca7e1f12fe9c7e3ac41fef5", new Class[0], Void.TYPE);
        } else if (!isInEditMode()) {
            this.imageLoader = MovieImageLoaderHolder.getLoader();
            inflate(getContext(), R.layout.movie_block_deal_top_image, this);
            this.topImage = (ImageView) findViewById(R.id.top_image);
            this.topImageTag = (ImageView) findViewById(R.id.top_image_tag);
            // The tag starts GONE, and no method of this class makes it visible again.
            this.topImageTag.setVisibility(8);
            this.briefName = (TextView) findViewById(R.id.brief_name);
            this.briefIntroduction = (TextView) findViewById(R.id.brief_introduction);
            // Only the main image is made clickable, which is why onClick also checks for this id.
            this.topImage.setOnClickListener(this);
        }
    }

    @Override
    public void setData(MovieDealDetail movieDealDetail) {
        if (PatchProxy.isSupport(new Object[]{movieDealDetail}, this, quickRedirect, false, "03401bcf61d3831ac910aa0984885d60", 4611686018427387904L, new Class[]{MovieDealDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealDetail}, this, quickRedirect, false, "03401bcf61d3831ac910aa0984885d60", new Class[]{MovieDealDetail.class}, Void.TYPE);
        } else if (movieDealDetail != null && movieDealDetail.dealDetail != null) {
            this.dealDetail = movieDealDetail;
            MovieDeal movieDeal = movieDealDetail.dealDetail;
            ViewUtils.setTextOrGone(this.briefName, movieDeal.getPrimaryTitle());
            ViewUtils.setTextOrGone(this.briefIntroduction, movieDeal.getSecondTitle());
            // With no loader or an empty URL, no load is started, so topImage keeps its previous
            // image.
            if (this.imageLoader != null && !TextUtils.isEmpty(movieDealDetail.dealDetail.getImageUrl())) {
                this.imageLoader.loadImage(getContext(), movieDealDetail.dealDetail.getImageUrl(), "/800.480/", this.topImage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "4e280f94546168a31c2705e90b7a7208", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "4e280f94546168a31c2705e90b7a7208", new Class[]{View.class}, Void.TYPE);
        } else if (this.topImageClickListener != null && view.getId() == R.id.top_image) {
            this.topImageClickListener.onDealTopImageClick(this.dealDetail);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off click forwarding.
     */
    public void setOnClickDealTopImgListener(OnDealTopImageClickListener onDealTopImageClickListener) {
        this.topImageClickListener = onDealTopImageClickListener;
    }

    public interface OnDealTopImageClickListener {
        void onDealTopImageClick(MovieDealDetail movieDealDetail);
    }
}
