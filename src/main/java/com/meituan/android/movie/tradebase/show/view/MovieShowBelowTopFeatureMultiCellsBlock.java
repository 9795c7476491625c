/*
 * Renders a horizontal strip of promotion cells for one MovieCinema, with one cell for each
 * non-null sale, vip, fans-meeting, coupon and buyout entry, in that order. Each cell's root view
 * is pushed into a PublishSubject, and the CinemaIntents methods turn those subjects into cinema
 * events. setData drives all of it: it picks dividers and cell widths from getCellSize(), draws
 * holders from a CellSupplier, and wraps the row in a HorizontalScrollView at four or more cells.
 * Because a PublishSubject delivers only to current subscribers, the intent observables must be
 * subscribed before setData for the cell views to reach them.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.show.intent.CinemaIntents;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.guava.CellSupplier;
import com.meituan.android.movie.tradebase.util.guava.CellSuppliers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * A FrameLayout that both receives the cinema (DataReceiver) and emits cinema events
 * (CinemaIntents); after a non-empty setData its only child is the cell row or the scroll view
 * wrapping it.
 */
public class MovieShowBelowTopFeatureMultiCellsBlock extends FrameLayout implements DataReceiver<MovieCinema>, CinemaIntents {
    /**
     * Static hook checked at the top of every method; when PatchProxy.isSupport reports a patch,
     * accessDispatch runs instead of the method's own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * One subject per cell kind; each binder pushes its cell's root view into the matching subject
     * while setData runs, not when the cell is tapped, and the CinemaIntents methods read from
     * these subjects.
     */
    public rx.subjects.PublishSubject<View> saleClicks;
    public rx.subjects.PublishSubject<View> vipClicks;
    public rx.subjects.PublishSubject<View> couponClicks;
    public rx.subjects.PublishSubject<View> buyoutClicks;
    public rx.subjects.PublishSubject<View> fansMeetingClicks;

    /**
     * Last cinema passed to setData, stored even when it has no cells; extractCinema returns this
     * field, and it is null until the first setData.
     */
    private MovieCinema cinema;
    /**
     * Layout params shared by every cell added to the row; applyDividers rebuilds them on each
     * non-empty setData, so they always match the latest cell count.
     */
    private LinearLayout.LayoutParams cellLayoutParams;
    /**
     * When true, every binder hides its cell's watermark image; setData sets it to true once three
     * or more info entries are present.
     */
    private boolean compactMode;

    /**
     * Delegates to the two-argument constructor with a null AttributeSet, so all field setup
     * happens in the three-argument constructor; the patch check here runs only after that chain
     * has finished.
     */
    public MovieShowBelowTopFeatureMultiCellsBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "13a3d6c495c2b4945444edc269382fb8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "13a3d6c495c2b4945444edc269382fb8", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Passes a defStyleAttr of 0 on to the full constructor.
     */
    public MovieShowBelowTopFeatureMultiCellsBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "dd999063531d78b854d020bc77a0808d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "dd999063531d78b854d020bc77a0808d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Creates the five click subjects and applies the white background; if a patch dispatch takes
     * over, the early return skips all of this setup.
     */
    public MovieShowBelowTopFeatureMultiCellsBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "e243c0eeab064bc6031a137f482f68a5", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "e243c0eeab064bc6031a137f482f68a5", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.saleClicks = rx.subjects.PublishSubject.create();
        this.vipClicks = rx.subjects.PublishSubject.create();
        this.couponClicks = rx.subjects.PublishSubject.create();
        this.buyoutClicks = rx.subjects.PublishSubject.create();
        this.fansMeetingClicks = rx.subjects.PublishSubject.create();
        this.compactMode = false;
        // The white color set here is the same resource that setData later gives the scroll
        // wrapper, so the block looks the same with or without scrolling.
        applyDefaultBackground(context);
    }

    private void applyDefaultBackground(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "16cef1075933d71aa453536c86cc9a92", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "16cef1075933d71aa453536c86cc9a92", new Class[]{Context.class}, Void.TYPE);
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
        }
    }

    /**
     * Chooses the divider drawable and cellLayoutParams from getCellSize(); the params are reset
     * first so that a fixed-width choice from an earlier call does not carry over.
     */
    private void applyDividers(LinearLayout linearLayout, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{linearLayout, movieCinema}, this, patchRedirect, false, "29f8645d0a4cc0809f0d49f3d78b6d51", 4611686018427387904L, new Class[]{LinearLayout.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{linearLayout, movieCinema}, this, patchRedirect, false, "29f8645d0a4cc0809f0d49f3d78b6d51", new Class[]{LinearLayout.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // Default params are width 0, height WRAP_CONTENT (-2) and weight 1, so cells share the
        // row width equally; with 3 cells each gets one third of the space left after padding and
        // dividers.
        this.cellLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        // Each cell count of 2, 3, and 4 or more gets its own divider shape; a count of 1 sets no
        // divider drawable at all.
        if (movieCinema.getCellSize() == 2) {
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_shape_divider_11));
        } else if (movieCinema.getCellSize() == 3) {
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_shape_divider_9));
        } else if (movieCinema.getCellSize() >= 4) {
            // Beyond the narrower divider, this branch swaps the weighted params for a 100dp width
            // with no weight.
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_shape_divider_8));
            // four or more cells get a fixed width and scroll horizontally
            this.cellLayoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 100.0f), -2);
        }
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between cells and never
        // before the first or after the last.
        linearLayout.setShowDividers(2);
    }

    /**
     * Rebuilds the whole strip from movieCinema, which must not be null because getCellSize() is
     * called on it at once. A cell size of 0 hides the block and returns before removeAllViews, so
     * the previous children stay attached but unseen. Otherwise it builds a horizontal row with
     * 15dp side padding, has applyDividers set dividers and params, binds one cell for each
     * non-null info, and adds the row either directly or inside a HorizontalScrollView.
     */
    @Override // com.meituan.android.movie.tradebase.common.view.DataReceiver
    public void setData(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, patchRedirect, false, "a9ff81c739a1f256fb32cddda5d4aeac", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, patchRedirect, false, "a9ff81c739a1f256fb32cddda5d4aeac", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Stored before the size check, so extractCinema sees this cinema even when the block ends
        // up hidden.
        this.cinema = movieCinema;
        if (movieCinema.getCellSize() == 0) {
            // 8 is View.GONE, so the block takes no space in its parent.
            setVisibility(8);
            return;
        }
        // Removes the previous row or scroll view; without this, each call would stack another row
        // inside the FrameLayout.
        removeAllViews();
        LinearLayout linearLayout = new LinearLayout(getContext());
        // 0 is LinearLayout.HORIZONTAL; turning clipping off lets the cells and their drawing
        // extend past the row's bounds and padding.
        linearLayout.setOrientation(0);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        int dpToPx = TradeUtils.dpToPx(getContext(), 15.0f);
        linearLayout.setPadding(dpToPx, 0, dpToPx, 0);
        // Must run before any cell is added, because it sets the cellLayoutParams that the add
        // loop below uses.
        applyDividers(linearLayout, movieCinema);
        ArrayList arrayList = new ArrayList();
        // With exactly one cell, a single SingleItemCell built here is handed to CellSuppliers.of;
        // otherwise the anonymous supplier inflates a new MultiItemCell on each get(), so every
        // bound info gets its own views.
        CellSupplier cellSupplier = movieCinema.getCellSize() == 1 ? CellSuppliers.of(new SingleItemCell(getContext())) : new CellSupplier<CellHolder>() {
            public ChangeQuickRedirect patchRedirect;

            @Override // com.meituan.android.movie.tradebase.util.guava.CellSupplier
            public CellHolder get() {
                return createHolder();
            }

            public CellHolder createHolder() {
                // A patch dispatch may supply the holder; otherwise a new MultiItemCell is
                // inflated with the outer block's context.
                return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fb26cf9fbf633d78414e66657ed9f6c3", 4611686018427387904L, new Class[0], CellHolder.class) ? (CellHolder) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fb26cf9fbf633d78414e66657ed9f6c3", new Class[0], CellHolder.class) : new MultiItemCell(MovieShowBelowTopFeatureMultiCellsBlock.this.getContext());
            }
        };
        // Counts the non-null info entries separately from getCellSize(); only compactMode uses
        // this count, while the layout choices use getCellSize(). For example, sale and vip alone
        // give 2, which leaves compactMode as it was.
        int i = movieCinema.saleInfo != null ? 1 : 0;
        if (movieCinema.vipInfo != null) {
            i++;
        }
        if (movieCinema.fansMeetingInfo != null) {
            i++;
        }
        if (movieCinema.couponInfo != null) {
            i++;
        }
        if (movieCinema.buyoutInfo != null) {
            i++;
        }
        // with three or more cells the watermark images are hidden
        if (i >= 3) {
            this.compactMode = true;
        }
        // Each get() runs before its binder, so a holder is created even when the binder then
        // returns null; that null goes into arrayList and is skipped by the loop below.
        if (movieCinema.saleInfo != null) {
            arrayList.add(bindSaleInfo(movieCinema.saleInfo, (CellHolder) cellSupplier.get()));
        }
        if (movieCinema.vipInfo != null) {
            arrayList.add(bindVipInfo(movieCinema.vipInfo, (CellHolder) cellSupplier.get()));
        }
        if (movieCinema.fansMeetingInfo != null) {
            arrayList.add(bindFansMeetingInfo(movieCinema.fansMeetingInfo, (CellHolder) cellSupplier.get()));
        }
        if (movieCinema.couponInfo != null) {
            arrayList.add(bindCouponInfo(movieCinema.couponInfo, (CellHolder) cellSupplier.get()));
        }
        if (movieCinema.buyoutInfo != null) {
            arrayList.add(bindBuyOutInfo(movieCinema.buyoutInfo, (CellHolder) cellSupplier.get()));
        }
        // Adds the cells that were bound, in list order, passing the same LayoutParams instance to
        // every addView.
        for (int index = 0; index < arrayList.size(); index++) {
            // a binder returns null when it has nothing to show
            if (arrayList.get(index) != null) {
                linearLayout.addView((View) arrayList.get(index), this.cellLayoutParams);
            }
        }
        // Uses the same getCellSize() test that gave cells a fixed 100dp width; with 4 cells the
        // content is 4×100 + 2×15 = 430dp wide, and the scroll view lets it extend past the
        // block's own width.
        if (movieCinema.getCellSize() >= 4) {
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            horizontalScrollView.setClipChildren(false);
            horizontalScrollView.setClipToPadding(false);
            horizontalScrollView.addView(linearLayout);
            // API 19 and above call setBackground and older versions call setBackgroundDrawable;
            // both give the scroll view the block's white color resource.
            if (Build.VERSION.SDK_INT >= 19) {
                horizontalScrollView.setBackground(ContextCompat.getDrawable(getContext(), R.color.movie_color_ffffff));
            } else {
                horizontalScrollView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.movie_color_ffffff));
            }
            addView(horizontalScrollView);
        } else {
            addView(linearLayout);
        }
        // 0 is View.VISIBLE, which undoes a GONE left by an earlier call that had zero cells.
        setVisibility(0);
    }

    /**
     * Binds the sale entry: it tints the text, sets the sale background and watermark, fills the
     * texts and emits to saleClicks. It returns null, binding and emitting nothing, when the bean
     * is null or lstPrice is zero or negative; for example, an lstPrice of 0.0 drops the cell even
     * though saleInfo is non-null.
     */
    private View bindSaleInfo(MovieCinema.SaleInfoBean saleInfoBean, CellHolder cellHolder) {
        if (PatchProxy.isSupport(new Object[]{saleInfoBean, cellHolder}, this, patchRedirect, false, "6c0af0c88ed90de3ebae1c8dd856cb8a", 4611686018427387904L, new Class[]{MovieCinema.SaleInfoBean.class, CellHolder.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{saleInfoBean, cellHolder}, this, patchRedirect, false, "6c0af0c88ed90de3ebae1c8dd856cb8a", new Class[]{MovieCinema.SaleInfoBean.class, CellHolder.class}, View.class);
        }
        if (saleInfoBean == null || saleInfoBean.lstPrice <= 0.0d) {
            return null;
        }
        // tintText returns the holder itself, so setCellBackground chains onto the same cell.
        cellHolder.tintText(R.color.movie_color_fa6129).setCellBackground(R.drawable.movie_shape_salesinfo);
        cellHolder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_salesinfo);
        // 8 is GONE and 0 is VISIBLE; setData has already fixed compactMode before any binder
        // runs.
        cellHolder.waterMarkView.setVisibility(this.compactMode ? 8 : 0);
        ViewUtils.setTextOrGone(cellHolder.descView, saleInfoBean.content);
        // The copywriter string for movie_cinema_deals_list is passed as the fallback text for the
        // title.
        ViewUtils.setTextWithFallback(cellHolder.titleView, saleInfoBean.title, CopyWriterManager.getInstance().getString(R.string.movie_cinema_deals_list));
        ViewUtils.setTextOrGone(cellHolder.promotionView, saleInfoBean.getPromotionTag());
        // Emitted while binding; only subscribers already attached to saleClicks receive this
        // view, because a PublishSubject does not replay.
        this.saleClicks.onNext(cellHolder.rootView);
        return cellHolder.rootView;
    }

    /**
     * Follows the sale binder with its own color, background, watermark and fallback title. It has
     * no price check, so any non-null bean yields a cell, and superScript fills the promotion
     * label.
     */
    private View bindVipInfo(MovieCinema.VipInfoBean vipInfoBean, CellHolder cellHolder) {
        if (PatchProxy.isSupport(new Object[]{vipInfoBean, cellHolder}, this, patchRedirect, false, "5795e8dfc6487ed3c95d5d4fdf2c97e3", 4611686018427387904L, new Class[]{MovieCinema.VipInfoBean.class, CellHolder.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{vipInfoBean, cellHolder}, this, patchRedirect, false, "5795e8dfc6487ed3c95d5d4fdf2c97e3", new Class[]{MovieCinema.VipInfoBean.class, CellHolder.class}, View.class);
        }
        if (vipInfoBean == null) {
            return null;
        }
        cellHolder.tintText(R.color.movie_color_ff9900).setCellBackground(R.drawable.movie_shape_vipinfo);
        ViewUtils.setTextOrGone(cellHolder.descView, vipInfoBean.desc);
        cellHolder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_vipinfo);
        cellHolder.waterMarkView.setVisibility(this.compactMode ? 8 : 0);
        ViewUtils.setTextWithFallback(cellHolder.titleView, vipInfoBean.title, CopyWriterManager.getInstance().getString(R.string.movie_emember_card));
        ViewUtils.setTextOrGone(cellHolder.promotionView, vipInfoBean.superScript);
        this.vipClicks.onNext(cellHolder.rootView);
        return cellHolder.rootView;
    }

    /**
     * Binds the fans-meeting entry through its getters and emits to fansMeetingClicks. It leaves
     * promotionView untouched, so that view keeps whatever state the inflated layout gave it.
     */
    private View bindFansMeetingInfo(MovieCinema.FansMeetingInfo fansMeetingInfo, CellHolder cellHolder) {
        if (PatchProxy.isSupport(new Object[]{fansMeetingInfo, cellHolder}, this, patchRedirect, false, "458b28c64cbde7c275388e4e77ee3e40", 4611686018427387904L, new Class[]{MovieCinema.FansMeetingInfo.class, CellHolder.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{fansMeetingInfo, cellHolder}, this, patchRedirect, false, "458b28c64cbde7c275388e4e77ee3e40", new Class[]{MovieCinema.FansMeetingInfo.class, CellHolder.class}, View.class);
        }
        if (fansMeetingInfo == null) {
            return null;
        }
        cellHolder.tintText(R.color.movie_color_53c955).setCellBackground(R.drawable.movie_shape_fans_meeting);
        ViewUtils.setTextOrGone(cellHolder.descView, fansMeetingInfo.getDesc());
        cellHolder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_fans_meeting);
        cellHolder.waterMarkView.setVisibility(this.compactMode ? 8 : 0);
        ViewUtils.setTextWithFallback(cellHolder.titleView, fansMeetingInfo.getTitle(), CopyWriterManager.getInstance().getString(R.string.movie_fans_meeting));
        this.fansMeetingClicks.onNext(cellHolder.rootView);
        return cellHolder.rootView;
    }

    /**
     * Binds the coupon entry. Unlike sale and vip, its title goes through setTextOrGone with no
     * fallback, the description is set directly with setText, and promotionView is not touched.
     */
    private View bindCouponInfo(MovieCinema.CouponInfoBean couponInfoBean, CellHolder cellHolder) {
        if (PatchProxy.isSupport(new Object[]{couponInfoBean, cellHolder}, this, patchRedirect, false, "219b102058cbee4a701ad1e6ac253000", 4611686018427387904L, new Class[]{MovieCinema.CouponInfoBean.class, CellHolder.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{couponInfoBean, cellHolder}, this, patchRedirect, false, "219b102058cbee4a701ad1e6ac253000", new Class[]{MovieCinema.CouponInfoBean.class, CellHolder.class}, View.class);
        }
        if (couponInfoBean == null) {
            return null;
        }
        // The chain returns the same holder, here named cellBackground, and every later call in
        // this method uses it.
        CellHolder cellBackground = cellHolder.tintText(R.color.movie_color_00bca9).setCellBackground(R.drawable.movie_shape_coupon);
        ViewUtils.setTextOrGone(cellBackground.titleView, couponInfoBean.title);
        cellBackground.descView.setText(couponInfoBean.desc);
        cellBackground.waterMarkView.setBackgroundResource(R.drawable.movie_bg_coupon);
        cellBackground.waterMarkView.setVisibility(this.compactMode ? 8 : 0);
        this.couponClicks.onNext(cellBackground.rootView);
        return cellBackground.rootView;
    }

    /**
     * Mirrors the coupon binder, using the buyout color, shapes and subject.
     */
    private View bindBuyOutInfo(MovieCinema.BuyOutInfo buyOutInfo, CellHolder cellHolder) {
        if (PatchProxy.isSupport(new Object[]{buyOutInfo, cellHolder}, this, patchRedirect, false, "9717fd0e7187429bca3b48a3261c5ccf", 4611686018427387904L, new Class[]{MovieCinema.BuyOutInfo.class, CellHolder.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{buyOutInfo, cellHolder}, this, patchRedirect, false, "9717fd0e7187429bca3b48a3261c5ccf", new Class[]{MovieCinema.BuyOutInfo.class, CellHolder.class}, View.class);
        }
        if (buyOutInfo == null) {
            return null;
        }
        cellHolder.tintText(R.color.movie_color_35a3fc).setCellBackground(R.drawable.movie_shape_buyout);
        ViewUtils.setTextOrGone(cellHolder.titleView, buyOutInfo.title);
        cellHolder.descView.setText(buyOutInfo.desc);
        cellHolder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_buyout);
        cellHolder.waterMarkView.setVisibility(this.compactMode ? 8 : 0);
        this.buyoutClicks.onNext(cellHolder.rootView);
        return cellHolder.rootView;
    }

    /**
     * Each CinemaIntents method maps one subject through clickToCinema: cinemaSelected uses
     * saleClicks, cinemaFavorite uses vipClicks, cinemaShare uses buyoutClicks, cinemaDetail uses
     * couponClicks and cinemaMap uses fansMeetingClicks.
     */
    @Override // com.meituan.android.movie.tradebase.show.intent.CinemaIntents
    public Observable<MovieCinema> cinemaSelected() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e205ef3eecdc8d603b3956c0b52256a1", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e205ef3eecdc8d603b3956c0b52256a1", new Class[0], Observable.class) : this.saleClicks.compose(clickToCinema());
    }

    @Override // com.meituan.android.movie.tradebase.show.intent.CinemaIntents
    public Observable<MovieCinema> cinemaFavorite() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "040466765e2ada1eb9314c00d4879a59", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "040466765e2ada1eb9314c00d4879a59", new Class[0], Observable.class) : this.vipClicks.compose(clickToCinema());
    }

    @Override // com.meituan.android.movie.tradebase.show.intent.CinemaIntents
    public Observable<MovieCinema> cinemaShare() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9a3953ee61c5f9919d9a50b3befb007d", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9a3953ee61c5f9919d9a50b3befb007d", new Class[0], Observable.class) : this.buyoutClicks.compose(clickToCinema());
    }

    @Override // com.meituan.android.movie.tradebase.show.intent.CinemaIntents
    public Observable<MovieCinema> cinemaDetail() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7e3c45fcbcb0e54a72ff0950d22f9868", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7e3c45fcbcb0e54a72ff0950d22f9868", new Class[0], Observable.class) : this.couponClicks.compose(clickToCinema());
    }

    @Override // com.meituan.android.movie.tradebase.show.intent.CinemaIntents
    public Observable<MovieCinema> cinemaMap() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f2c8561ae5fb8b485ba3cacc9e8403d5", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f2c8561ae5fb8b485ba3cacc9e8403d5", new Class[0], Observable.class) : this.fansMeetingClicks.compose(clickToCinema());
    }

    /**
     * Static helper that switchMaps each source item through ViewMapFunc.getInstance(), maps the
     * results with a BelowTopFeatureFunc built for the given block and delivers them on the
     * Android main thread; switchMap drops the inner stream of an earlier item as soon as a newer
     * item arrives.
     */
    public static Observable observeClicks(MovieShowBelowTopFeatureMultiCellsBlock movieShowBelowTopFeatureMultiCellsBlock, Observable source) {
        return PatchProxy.isSupport(new Object[]{movieShowBelowTopFeatureMultiCellsBlock, source}, null, patchRedirect, true, "782d2d02f90822410a7076f7c661d2d0", 4611686018427387904L, new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class, Observable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{movieShowBelowTopFeatureMultiCellsBlock, source}, null, patchRedirect, true, "782d2d02f90822410a7076f7c661d2d0", new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class, Observable.class}, Observable.class) : source.switchMap(ViewMapFunc.getInstance()).map(BelowTopFeatureFunc.create(movieShowBelowTopFeatureMultiCellsBlock)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new transformer from MultiCellsMapFunc for this block on each call; all five intent
     * observables use it.
     */
    public Observable.Transformer<View, MovieCinema> clickToCinema() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "69745d54b39097e099d1169b2440df0f", 4611686018427387904L, new Class[0], Observable.Transformer.class) ? (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "69745d54b39097e099d1169b2440df0f", new Class[0], Observable.Transformer.class) : MultiCellsMapFunc.create(this);
    }

    /**
     * Ignores its Void argument and returns the block's cinema field, so each event resolves to
     * whatever cinema the most recent setData stored.
     */
    public static MovieCinema extractCinema(MovieShowBelowTopFeatureMultiCellsBlock movieShowBelowTopFeatureMultiCellsBlock, Void ignored) {
        return PatchProxy.isSupport(new Object[]{movieShowBelowTopFeatureMultiCellsBlock, ignored}, null, patchRedirect, true, "fee5e79a94575fb2883ab852de90e588", 4611686018427387904L, new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class, Void.class}, MovieCinema.class) ? (MovieCinema) PatchProxy.accessDispatch(new Object[]{movieShowBelowTopFeatureMultiCellsBlock, ignored}, null, patchRedirect, true, "fee5e79a94575fb2883ab852de90e588", new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class, Void.class}, MovieCinema.class) : movieShowBelowTopFeatureMultiCellsBlock.cinema;
    }

    /**
     * Holds one inflated cell layout and the five views the binders fill; the layout resource
     * passed in decides whether the cell uses the single or the multi look.
     */
    public static class CellHolder {
        public static ChangeQuickRedirect patchRedirect;
        public View contentLayout;
        public TextView descView;
        public View rootView;
        public TextView titleView;
        public TextView promotionView;
        public ImageView waterMarkView;

        /**
         * The layout passed as i must contain the ids content_layout, promotion, desc, title and
         * water_mark, since the binders use these fields without null checks.
         */
        public CellHolder(Context context, int i) {
            if (PatchProxy.isSupport(new Object[]{context, new Integer(i)}, this, patchRedirect, false, "e8fe90e7dbda26af968b7a99d49d0683", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, new Integer(i)}, this, patchRedirect, false, "e8fe90e7dbda26af968b7a99d49d0683", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // With a null root, inflation takes no LayoutParams from a parent; the row supplies
            // cellLayoutParams when the view is added.
            this.rootView = View.inflate(context, i, null);
            this.contentLayout = this.rootView.findViewById(R.id.content_layout);
            this.promotionView = (TextView) this.rootView.findViewById(R.id.promotion);
            this.descView = (TextView) this.rootView.findViewById(R.id.desc);
            this.titleView = (TextView) this.rootView.findViewById(R.id.title);
            this.waterMarkView = (ImageView) this.rootView.findViewById(R.id.water_mark);
        }

        /**
         * Resolves color resource i against the root view's context, applies it to the title and
         * description only, and returns this for chaining.
         */
        public CellHolder tintText(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "6e376334c8d2080fc849a3e01ca6defe", 4611686018427387904L, new Class[]{Integer.TYPE}, CellHolder.class)) {
                return (CellHolder) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "6e376334c8d2080fc849a3e01ca6defe", new Class[]{Integer.TYPE}, CellHolder.class);
            }
            int color = ContextCompat.getColor(this.rootView.getContext(), i);
            this.titleView.setTextColor(color);
            this.descView.setTextColor(color);
            return this;
        }

        /**
         * Applies drawable resource i to contentLayout rather than rootView, so the outer view
         * keeps the background it was inflated with.
         */
        public CellHolder setCellBackground(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "1b31fe8bf4ab979390cc1b69599b8b10", 4611686018427387904L, new Class[]{Integer.TYPE}, CellHolder.class)) {
                return (CellHolder) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "1b31fe8bf4ab979390cc1b69599b8b10", new Class[]{Integer.TYPE}, CellHolder.class);
            }
            this.contentLayout.setBackgroundDrawable(ContextCompat.getDrawable(this.rootView.getContext(), i));
            return this;
        }
    }

    /**
     * Holder inflated from the single-item layout; setData uses it only when getCellSize() is 1.
     */
    public static class SingleItemCell extends CellHolder {
        SingleItemCell(Context context) {
            super(context, R.layout.movie_show_below_top_feature_single_item_cell);
        }
    }

    /**
     * Holder inflated from the multi-item layout; setData creates a new one for each cell whenever
     * getCellSize() is not 1.
     */
    public static class MultiItemCell extends CellHolder {
        MultiItemCell(Context context) {
            super(context, R.layout.movie_show_below_top_feature_multi_item_cell);
        }
    }
}
