/*
 * Base row view for a purchasable deal: it inflates a shared layout, lets a subclass supply the
 * middle content, and fills image, title, prices and tags from a MovieDeal. setData stores the
 * deal in data and drives visibility. clickEvents turns image taps into a stream of that stored
 * deal, reading it through DealExtractor and dropping nulls through DealPresenceFilter. The title
 * badge comes from DealDrawableFactory, which calls back into createBackground. Subclasses
 * implement getRealContent, which runs during this class's constructor, before their own field
 * initializers.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.common.view.DrawableTextSpan;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.pay.view.SpanTextFormatter;
import com.meituan.android.movie.tradebase.show.view.MovieVipPriceView;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DealItemView extends LinearLayout implements DataReceiver<MovieDeal> {
    /**
     * Redirect hook checked by this class's methods; SaleNumItemView checks its own hook for the
     * methods it declares.
     */
    public static ChangeQuickRedirect quickRedirect;
    private ImageView imageView;
    public TextView titleView;
    private TextView originalPriceView;
    private TextView activityTag;
    private MoviePriceTextView salePriceView;
    private MovieVipPriceView vipPriceView;
    protected TextView promotionTag;
    protected TextView bestRecommendTag;
    /**
     * Last deal passed to setData, possibly null; the click mappers read it at tap time rather
     * than at subscription.
     */
    protected MovieDeal data;

    public DealItemView(Context context) {
        super(context);
        // If a redirect handles construction, initViews is not run and every view field stays
        // null.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "46a0b692b5e1fc7b2d74a9ebefef770f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "46a0b692b5e1fc7b2d74a9ebefef770f", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    /**
     * Must run before setData or clickEvents, since both dereference the views found here.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9c4f18d880b9d86dd482d7b3e60fb5b0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9c4f18d880b9d86dd482d7b3e60fb5b0", new Class[0], Void.TYPE);
            return;
        }
        // Attaches the layout directly to this view, so the findViewById lookups below search it.
        inflate(getContext(), getContentLayoutId(), this);
        this.imageView = (ImageView) findViewById(R.id.image_iv);
        this.promotionTag = (TextView) findViewById(R.id.union_promotion_tag);
        this.titleView = (TextView) findViewById(R.id.first_title_tv);
        this.salePriceView = (MoviePriceTextView) findViewById(R.id.sale_price_tv);
        this.originalPriceView = (TextView) findViewById(R.id.original_price_tv);
        this.activityTag = (TextView) findViewById(R.id.activity_tag);
        this.bestRecommendTag = (TextView) findViewById(R.id.best_recommend_tag);
        this.vipPriceView = (MovieVipPriceView) findViewById(R.id.deal_vip_price);
        // Calls the subclass hook while the base constructor is still running; the returned view
        // takes the place of the placeholder in the layout.
        LayoutUtils.replaceViewStub(findViewById(R.id.placeholder), getRealContent());
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataReceiver
    public void setData(MovieDeal dataSource) {
        if (PatchProxy.isSupport(new Object[]{dataSource}, this, quickRedirect, false, "1d3c1a02a378b8675961b1450c3d31fa", 4611686018427387904L, new Class[]{MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataSource}, this, quickRedirect, false, "1d3c1a02a378b8675961b1450c3d31fa", new Class[]{MovieDeal.class}, Void.TYPE);
            return;
        }
        this.data = dataSource;
        if (dataSource == null) {
            // 8 is View.GONE. A later non-null deal turns the row visible again below.
            setVisibility(8);
            return;
        }
        setVisibility(0);
        // Hidden on every bind; a subclass may show it again after calling super.
        this.bestRecommendTag.setVisibility(8);
        // The "/140.140/" string and the default snack drawable are handed to the shared image
        // loader together with the deal's image URL.
        MovieImageLoaderHolder.getLoader().loadImage(getContext(), dataSource.getImageUrl(), "/140.140/", R.drawable.movie_snack_default_img, this.imageView);
        StringBuilder titleBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(dataSource.titleTag)) {
            // The tag goes in braces ahead of the title, e.g. titleTag "Hot" and title "Popcorn
            // Combo" give "{Hot}Popcorn Combo"; an empty or null tag leaves just the title.
            titleBuilder.append('{').append(dataSource.titleTag).append('}');
        }
        String titleStr = titleBuilder.toString() + dataSource.title;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The formatter receives a factory rather than one drawable, so it can request a fresh
        // badge span whenever it needs one.
        new SpanTextFormatter(titleStr).setSpannedText(this.titleView, DealDrawableFactory.create(this, metrics));
        this.salePriceView.setPriceText(dataSource.getDisplayPrice());
        // A discount card price takes priority: the VIP price shows and the struck original price
        // hides. When there is no card price and originalPrice is -1.0, both are hidden.
        if (!TextUtils.isEmpty(dataSource.discountCardPrice)) {
            this.vipPriceView.setVisibility(0);
            this.originalPriceView.setVisibility(8);
            this.vipPriceView.setVipPriceName("折扣卡");
            this.vipPriceView.setVipPrice(dataSource.discountCardPrice);
        } else if (dataSource.originalPrice != -1.0d) {
            this.vipPriceView.setVisibility(8);
            this.originalPriceView.setVisibility(0);
            this.originalPriceView.getPaint().setAntiAlias(true);
            // strike-through for the original price
            this.originalPriceView.getPaint().setFlags(16);
            // The double is appended with Java's default formatting, so 39.0 shows as "￥39.0".
            this.originalPriceView.setText("￥" + dataSource.originalPrice);
        } else {
            this.vipPriceView.setVisibility(8);
            this.originalPriceView.setVisibility(8);
        }
        // Shows the promotion logo text, or hides the tag when there is none.
        ViewUtils.setTextOrGone(this.activityTag, dataSource.promotionLogo);
    }

    public static Object createBackground(DealItemView owner, DisplayMetrics metrics) {
        // Builds one badge span per call: white text of 10 sp converted to pixels, e.g.
        // scaledDensity 3.0 gives 30 px, on an orange rectangle drawable with padding 2 on each
        // side, margins 0 and 4, and radius 1.
        return PatchProxy.isSupport(new Object[]{owner, metrics}, null, quickRedirect, true, "5b8094eef8f23420c776fe911e117395", 4611686018427387904L, new Class[]{DealItemView.class, DisplayMetrics.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{owner, metrics}, null, quickRedirect, true, "5b8094eef8f23420c776fe911e117395", new Class[]{DealItemView.class, DisplayMetrics.class}, Object.class) : DrawableTextSpan.Builder.create(owner.getContext()).setTextSize(10.0f * metrics.scaledDensity).setTextColor(owner.getContext().getResources().getColor(R.color.movie_color_ffffffff)).setDrawableRes(R.drawable.movie_bg_orange_rectangle_four).setPaddings(2, 2, 2, 2).setMargins(0, 4).setRadius(1.0f).build();
    }

    /**
     * A subclass may override this to use another outer layout, but it must still contain every id
     * looked up in initViews, since setData dereferences those views.
     */
    public int getContentLayoutId() {
        return R.layout.movie_pay_seat_deal_item_block;
    }

    /**
     * Supplies the subclass content swapped in for the placeholder; called from the base
     * constructor, so subclass fields with initializers are not yet set when it runs.
     */
    public abstract View getRealContent();

    public MovieDeal getData() {
        return this.data;
    }

    public Observable<MovieDeal> clickEvents() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8670f7c585dbd6d67842de05bb31593a", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8670f7c585dbd6d67842de05bb31593a", new Class[0], Observable.class);
        }
        // Only image taps count: throttleFirst passes the first tap and drops further taps in the
        // next 400 ms, the mapper reads the current deal, subscription happens on the main thread,
        // and taps while data is null are filtered out.
        return RxView.clicks(this.imageView).throttleFirst(400, TimeUnit.MILLISECONDS).map(DealExtractor.create(this)).subscribeOn(AndroidSchedulers.mainThread()).filter(DealPresenceFilter.getInstance());
    }

    public static MovieDeal extractDeal(DealItemView owner, Void ignored) {
        // The click item is ignored; returns whatever setData last stored.
        return PatchProxy.isSupport(new Object[]{owner, ignored}, null, quickRedirect, true, "7fcbf7125425f0e7bd8bfbc87025ce0f", 4611686018427387904L, new Class[]{DealItemView.class, Void.class}, MovieDeal.class) ? (MovieDeal) PatchProxy.accessDispatch(new Object[]{owner, ignored}, null, quickRedirect, true, "7fcbf7125425f0e7bd8bfbc87025ce0f", new Class[]{DealItemView.class, Void.class}, MovieDeal.class) : owner.data;
    }

    public static Boolean isDealPresent(MovieDeal deal) {
        // A plain null check, boxed so it can serve as an Rx filter predicate.
        return PatchProxy.isSupport(new Object[]{deal}, null, quickRedirect, true, "8d8bd4cf299729412bde6e1f71232a6f", 4611686018427387904L, new Class[]{MovieDeal.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, quickRedirect, true, "8d8bd4cf299729412bde6e1f71232a6f", new Class[]{MovieDeal.class}, Boolean.class) : Boolean.valueOf(deal != null);
    }
}
