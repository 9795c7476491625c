/*
 * Shows one derivative item in an order detail screen: a block title, an image, a title, notes and
 * two prices, all taken from one MovieCartoonBean. The constructor inflates the layout and caches
 * its child views, so setData can only fill views that initView has already found. setData stores
 * the bean in the public cartoon field. getItemClicks reads that field later, through
 * ClickToIntentMapper and mapToIntent, when a click arrives, so each click reports whichever bean
 * was bound last. Title clicks and item clicks come out as two separate throttled Observables.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter.CartoonListHolder;
import com.meituan.android.movie.tradebase.util.TextViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class CartoonItemView extends RelativeLayout {
    /**
     * Every method in this class first passes its arguments to PatchProxy.isSupport. If that
     * returns true, accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View titleRoot;
    private RelativeLayout itemRoot;
    private TextView titleView;
    private ImageView imageView;
    private TextView titleText;
    private TextView descText;
    private MoviePriceTextView priceText;
    private MoviePriceTextView originPriceText;
    /**
     * Public because mapToIntent reads it at click time. It stays null until setData receives a
     * non-null bean, and a later null bean leaves it unchanged.
     */
    public MovieCartoonBean cartoon;
    /**
     * Supplied by the caller; setData dereferences it without checking for null.
     */
    private MovieImageLoader imageLoader;

    public CartoonItemView(Context context, MovieImageLoader imageLoader) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, imageLoader}, this, changeQuickRedirect, false, "5eead7d99d6736d1489de81063eaff5c", 6917529027641081856L, new Class[]{Context.class, MovieImageLoader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageLoader}, this, changeQuickRedirect, false, "5eead7d99d6736d1489de81063eaff5c", new Class[]{Context.class, MovieImageLoader.class}, Void.TYPE);
        } else {
            this.imageLoader = imageLoader;
            // Inflating here sets every child-view field before setData or either click method can
            // run.
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fb581fbc859027490b9831438b21393", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fb581fbc859027490b9831438b21393", new Class[0], Void.TYPE);
        } else {
            // Inflates with this view as the root, so the layout's views become children of this
            // RelativeLayout and the findViewById calls below can find them.
            inflate(getContext(), R.layout.movie_item_single_derivative, this);
            this.titleRoot = findViewById(R.id.movie_order_block_title_root);
            this.itemRoot = (RelativeLayout) findViewById(R.id.movie_detail_cartoon_item_root);
            this.titleView = (TextView) findViewById(R.id.block_title);
            this.imageView = (ImageView) findViewById(R.id.movie_detail_cartoon_image);
            this.titleText = (TextView) findViewById(R.id.movie_detail_cartoon_title);
            this.descText = (TextView) findViewById(R.id.movie_detail_cartoon_desc);
            this.priceText = (MoviePriceTextView) findViewById(R.id.movie_detail_cartoon_money);
            this.originPriceText = (MoviePriceTextView) findViewById(R.id.movie_detail_cartoon_origin_money);
        }
    }


    public void setData(MovieCartoonBean movieCartoonBean) {
        if (PatchProxy.isSupport(new Object[]{movieCartoonBean}, this, changeQuickRedirect, false, "bbc2fac3d0f98749c32a5853936720dd", 4611686018427387904L, new Class[]{MovieCartoonBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCartoonBean}, this, changeQuickRedirect, false, "bbc2fac3d0f98749c32a5853936720dd", new Class[]{MovieCartoonBean.class}, Void.TYPE);
        } else if (movieCartoonBean == null) {
            // A null bean hides the whole item but keeps the previously bound cartoon, so later
            // item clicks would still report the old bean.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.cartoon = movieCartoonBean;
            // The block title comes from CopyWriterManager rather than the bean, so it is the same
            // text for every item.
            TextViewUtils.setTextOrGone(this.titleView, CopyWriterManager.getInstance().getString(R.string.movie_derivative_block_title));
            TextViewUtils.setTextOrGone(this.titleText, movieCartoonBean.title);
            TextViewUtils.setTextOrGone(this.descText, movieCartoonBean.notes);
            // Unlike the text fields, prices are never hidden, because String.valueOf always
            // yields text, even for zero.
            this.priceText.setPriceText(String.valueOf(movieCartoonBean.price));
            this.originPriceText.setPriceText(String.valueOf(movieCartoonBean.originPrice));
            imageLoader.loadImage(getContext(), movieCartoonBean.dealImgUrl, "/100.100/", imageView);
        }
    }

    public Observable<Void> getTitleClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56b68ac08fd3a22675f7970af68a2f1f", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56b68ac08fd3a22675f7970af68a2f1f", new Class[0], Observable.class);
        } else {
            // throttleFirst passes the first click and drops any others in the following 400 ms;
            // taps at 0, 150 and 450 ms emit at 0 and 450.
            return RxView.clicks(titleRoot).throttleFirst(400, TimeUnit.MILLISECONDS);
        }
    }

    public Observable<CartoonListHolder> getItemClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9ad26cef6ba4f3551010b6dbb5a0274", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<CartoonListHolder>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9ad26cef6ba4f3551010b6dbb5a0274", new Class[0], Observable.class);
        } else {
            // Each click that survives the throttle becomes a CartoonListHolder through
            // ClickToIntentMapper, which calls mapToIntent with this view.
            return RxView.clicks(itemRoot).throttleFirst(400, TimeUnit.MILLISECONDS).map(ClickToIntentMapper.create(this));
        }
    }

    /**
     * The Void argument is ignored; it exists only to match the element type of the click stream.
     */
    public static CartoonListHolder mapToIntent(CartoonItemView itemView, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{itemView, ignored}, null, changeQuickRedirect, true, "3dd10346d957c084df7529e1a206ed40", 4611686018427387904L, new Class[]{CartoonItemView.class, Void.class}, CartoonListHolder.class)) {
            return (CartoonListHolder) PatchProxy.accessDispatch(new Object[]{itemView, ignored}, null, changeQuickRedirect, true, "3dd10346d957c084df7529e1a206ed40", new Class[]{CartoonItemView.class, Void.class}, CartoonListHolder.class);
        } else {
            CartoonListHolder cartoonListHolder = new CartoonListHolder();
            // Reads cartoon at click time, so a click before any non-null setData yields a holder
            // whose cartoon is null.
            cartoonListHolder.cartoon = itemView.cartoon;
            // Every holder built here carries cartoonCount -1, whatever bean is bound.
            cartoonListHolder.cartoonCount = -1;
            return cartoonListHolder;
        }
    }
}
