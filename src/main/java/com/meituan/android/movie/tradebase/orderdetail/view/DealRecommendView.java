/*
 * Shows a deal recommendation card with an image, a buy button, a close button and two styled
 * titles. setData fills the card and wires the click adapters, which call back into the static
 * onBuyClick and onCloseClick methods here. onLayout records the card's position in the window and
 * its measured height. Each click reports only the recorded y-coordinate to the host's listener.
 * Listeners have to be registered before setData, because setData checks them at call time and
 * attaches the button handlers only when they are set.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.view.DrawableTextSpan;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealRecommend;
import com.meituan.android.movie.tradebase.pay.view.SpanTextFormatter;
import com.meituan.android.movie.tradebase.util.MovieViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealRecommendView extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Injected through the three-argument constructor; the one-argument constructor takes it from
     * MovieImageLoaderHolder. setData uses it to fill recommendImage.
     */
    private MovieImageLoader imageLoader;
    private TextView buyButton;
    private ImageView closeButton;
    private ImageView recommendImage;
    private TextView firstTitleView;
    private TextView secondTitleView;
    /**
     * Starts as 116 dp converted to pixels. After each layout pass it is replaced by the real
     * height, and setHeight can override it until the next layout.
     */
    private int recommendHeight;
    /**
     * Two-element array that getLocationInWindow fills with x at index 0 and y at index 1. Every
     * click callback reports only index 1.
     */
    private int[] location;
    /**
     * Read when setData runs, to decide whether the buy button gets a handler, and again on each
     * click.
     */
    private OnBuyClickListener buyClickListener;
    private OnCloseClickListener closeClickListener;

    /**
     * Unlike onBuyClick, this path checks for a null buy listener, so it does nothing when none is
     * registered. It reports the same y-coordinate as the buy button.
     */
    public static void onRecommendClick(DealRecommendView dealRecommendView, View view) {
        if (PatchProxy.isSupport(new Object[]{dealRecommendView, view}, null, patchRedirect, true, "44dcdb5398990adcf902af54fd9105cb", 4611686018427387904L, new Class[]{DealRecommendView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealRecommendView, view}, null, patchRedirect, true, "44dcdb5398990adcf902af54fd9105cb", new Class[]{DealRecommendView.class, View.class}, Void.TYPE);
        } else if (dealRecommendView.buyClickListener != null) {
            dealRecommendView.buyClickListener.onBuyClick(dealRecommendView.location[1]);
        }
    }

    /**
     * Delegates to the full constructor first, so views, location and height are already set up
     * before this constructor's own redirect check runs.
     */
    public DealRecommendView(Context context) {
        this(context, null, MovieImageLoaderHolder.getLoader());
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "3ffb2aa6b07f298895ead071320a23e6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "3ffb2aa6b07f298895ead071320a23e6", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * The AttributeSet goes to RelativeLayout; the loader is kept for setData.
     */
    public DealRecommendView(Context context, AttributeSet attributeSet, MovieImageLoader movieImageLoader) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, movieImageLoader}, this, patchRedirect, false, "bd9663fbc1af0897e4165846f3a4ccd6", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, MovieImageLoader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, movieImageLoader}, this, patchRedirect, false, "bd9663fbc1af0897e4165846f3a4ccd6", new Class[]{Context.class, AttributeSet.class, MovieImageLoader.class}, Void.TYPE);
            return;
        }
        // Allocated here and never replaced, so the array returned by getLocation stays the one
        // that onLayout keeps filling.
        this.location = new int[2];
        this.imageLoader = movieImageLoader;
        // Gives getRecommendHeight a value before the first layout; onLayout overwrites it with
        // getHeight().
        this.recommendHeight = MovieViewUtils.dpToPx(getContext(), 116.0f);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3c77d832e113c60b7782810512d7016", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3c77d832e113c60b7782810512d7016", new Class[0], Void.TYPE);
            return;
        }
        // Inflates the card layout into this view itself, so the five findViewById lookups below
        // resolve among its children.
        inflate(getContext(), R.layout.movie_view_deal_recommend, this);
        this.closeButton = (ImageView) findViewById(R.id.movie_close_btn);
        this.buyButton = (TextView) findViewById(R.id.movie_btn_sell);
        this.recommendImage = (ImageView) findViewById(R.id.movie_deal_recommend_image);
        this.firstTitleView = (TextView) findViewById(R.id.movie_deal_first_title);
        this.secondTitleView = (TextView) findViewById(R.id.movie_deal_second_title);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, "4dc38a616fca6a45c69b6300efde5289", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, "4dc38a616fca6a45c69b6300efde5289", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The child layout has to finish before the position and size are read, so that both
        // reflect the current pass.
        super.onLayout(changed, left, top, right, bottom);
        // Refreshes the window position on every layout, so later clicks report where the card
        // currently sits rather than where it first appeared.
        getLocationInWindow(this.location);
        this.recommendHeight = getHeight();
    }

    public int getRecommendHeight() {
        return this.recommendHeight;
    }

    /**
     * The value lasts only until the next onLayout, which resets it to the measured height.
     */
    public void setHeight(int i) {
        this.recommendHeight = i;
    }

    public void setOnClickBuyListener(OnBuyClickListener onBuyClickListener) {
        this.buyClickListener = onBuyClickListener;
    }

    public void setOnClickCloseListener(OnCloseClickListener onCloseClickListener) {
        this.closeClickListener = onCloseClickListener;
    }

    /**
     * Returns the live array, not a copy, so callers see the values from later layouts and any
     * change they make is what the clicks report.
     */
    public int[] getLocation() {
        return this.location;
    }

    /**
     * A null argument leaves the card untouched. The image and buy text are always applied; a
     * title is replaced only when its text is non-empty, so an empty title keeps whatever text the
     * view already shows.
     */
    public void setData(MovieDealRecommend movieDealRecommend) {
        if (PatchProxy.isSupport(new Object[]{movieDealRecommend}, this, patchRedirect, false, "2301c0ebda68518b194a8743271d5f83", 4611686018427387904L, new Class[]{MovieDealRecommend.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealRecommend}, this, patchRedirect, false, "2301c0ebda68518b194a8743271d5f83", new Class[]{MovieDealRecommend.class}, Void.TYPE);
        } else if (movieDealRecommend != null) {
            this.imageLoader.loadImage(getContext(), movieDealRecommend.imageUrl, this.recommendImage);
            this.buyButton.setText(movieDealRecommend.buyButton);
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            if (!TextUtils.isEmpty(movieDealRecommend.firstTitle)) {
                // The style is passed as a Func0 supplier that calls buildFirstTitleStyle with the
                // current display metrics.
                new SpanTextFormatter(movieDealRecommend.firstTitle).setSpannedText(this.firstTitleView, FirstTitleStyleFunc.create(this, displayMetrics));
            }
            if (!TextUtils.isEmpty(movieDealRecommend.secondTitle)) {
                new SpanTextFormatter(movieDealRecommend.secondTitle).setSpannedText(this.secondTitleView, SecondTitleStyleFunc.create(this, displayMetrics));
            }
            // Listeners set after this call get no button handler until setData runs again,
            // because the check happens only here.
            if (this.buyClickListener != null) {
                this.buyButton.setOnClickListener(BuyClickListener.create(this));
            }
            if (this.closeClickListener != null) {
                this.closeButton.setOnClickListener(CloseClickListener.create(this));
            }
            // The whole card gets a click listener on every non-null setData call, whether or not
            // a buy listener is registered.
            setOnClickListener(OrderBlockClickListener.newOrderClickListener(this));
        }
    }

    public interface OnBuyClickListener {
        void onBuyClick(int i);
    }

    public interface OnCloseClickListener {
        void onCloseClick(int i);
    }

    public static Object buildFirstTitleStyle(DealRecommendView dealRecommendView, DisplayMetrics displayMetrics) {
        if (PatchProxy.isSupport(new Object[]{dealRecommendView, displayMetrics}, null, patchRedirect, true, "159ceadfa16ed5daf6fda4bf3aba2343", 4611686018427387904L, new Class[]{DealRecommendView.class, DisplayMetrics.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{dealRecommendView, displayMetrics}, null, patchRedirect, true, "159ceadfa16ed5daf6fda4bf3aba2343", new Class[]{DealRecommendView.class, DisplayMetrics.class}, Object.class);
        }
        // Text size is scaledDensity times 23, so with scaledDensity 3.0 the span text is 69 px;
        // the colour comes from the movie_color_fa5939 resource.
        return DrawableTextSpan.Builder.create(dealRecommendView.getContext()).setTextSize(displayMetrics.scaledDensity * 23.0f).setTextColor(dealRecommendView.getContext().getResources().getColor(R.color.movie_color_fa5939)).build();
    }

    public static Object buildSecondTitleStyle(DealRecommendView dealRecommendView, DisplayMetrics displayMetrics) {
        if (PatchProxy.isSupport(new Object[]{dealRecommendView, displayMetrics}, null, patchRedirect, true, "9589ebd80a031b89745682ce189fa546", 4611686018427387904L, new Class[]{DealRecommendView.class, DisplayMetrics.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{dealRecommendView, displayMetrics}, null, patchRedirect, true, "9589ebd80a031b89745682ce189fa546", new Class[]{DealRecommendView.class, DisplayMetrics.class}, Object.class);
        }
        // Same 23-times-scaledDensity text size as the first title. The colour is -1, which as an
        // ARGB int is opaque white, and a radius is set as well.
        return DrawableTextSpan.Builder.create(dealRecommendView.getContext()).setTextSize(displayMetrics.scaledDensity * 23.0f).setTextColor(-1).setRadius(-2.0f).build();
    }

    /**
     * Called from BuyClickListener. The buy listener is used without a null check, which holds
     * only because setData attaches that adapter when the listener is set.
     */
    public static void onBuyClick(DealRecommendView dealRecommendView, View view) {
        if (PatchProxy.isSupport(new Object[]{dealRecommendView, view}, null, patchRedirect, true, "535ebcecc16dddf1274a3aea4634ecbd", 4611686018427387904L, new Class[]{DealRecommendView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealRecommendView, view}, null, patchRedirect, true, "535ebcecc16dddf1274a3aea4634ecbd", new Class[]{DealRecommendView.class, View.class}, Void.TYPE);
        } else {
            dealRecommendView.buyClickListener.onBuyClick(dealRecommendView.location[1]);
        }
    }

    /**
     * Called from CloseClickListener; like onBuyClick it reports location[1] from the last layout,
     * or 0 if no layout has happened yet.
     */
    public static void onCloseClick(DealRecommendView dealRecommendView, View view) {
        if (PatchProxy.isSupport(new Object[]{dealRecommendView, view}, null, patchRedirect, true, "a76a84c29a8df41aaa4b283615308808", 4611686018427387904L, new Class[]{DealRecommendView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealRecommendView, view}, null, patchRedirect, true, "a76a84c29a8df41aaa4b283615308808", new Class[]{DealRecommendView.class, View.class}, Void.TYPE);
        } else {
            dealRecommendView.closeClickListener.onCloseClick(dealRecommendView.location[1]);
        }
    }
}
