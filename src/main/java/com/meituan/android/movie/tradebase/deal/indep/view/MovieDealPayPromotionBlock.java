/*
 * Renders a pre-order's promotion section: an activity promotion row, plus one of three
 * discount-card views chosen by the card's state. It also passes signals from those child views
 * out through two Rx streams. setData decides the block's visibility and fills both parts. Two
 * PublishSubjects, filled by the static emit methods, are exposed as activity() and
 * observeDiscountCard(). A PublishSubject does not replay, so subscribers receive only values
 * emitted after they subscribe. As in the sibling views, PatchProxy may reroute calls through
 * patchRedirect.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.common.view.indep.MovieFormDefaultItem;
import com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardIntent;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieActivityPriceInfo;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.pay.intent.ActivityIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MovieDealPayPromotionBlock extends BaseLinearView<MovieDealPreOrder> implements DiscountCardIntent<MovieDiscountCardPriceInfo>, ActivityIntent<Boolean> {
    public static ChangeQuickRedirect patchRedirect;
    private MovieFormDefaultItem promotionItem;
    /**
     * Backs activity(); in this code it is written only through emitActivityFlag.
     */
    private rx.subjects.PublishSubject<Boolean> activityFlagSubject;
    /**
     * Backs observeDiscountCard(); in this code it is written only through emitDiscountCard.
     */
    private rx.subjects.PublishSubject<MovieDiscountCardPriceInfo> discountCardSubject;

    public MovieDealPayPromotionBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "4614ec7a050eb431fe5d4029b159e223", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "4614ec7a050eb431fe5d4029b159e223", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The subjects are assigned after super returns, so any code the superclass constructor
        // runs on this object sees both fields as null.
        this.activityFlagSubject = rx.subjects.PublishSubject.create();
        this.discountCardSubject = rx.subjects.PublishSubject.create();
    }

    public MovieDealPayPromotionBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "76577b02cec99c1e9c408b71ce5335b2", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "76577b02cec99c1e9c408b71ce5335b2", new Class[]{Context.class}, Void.TYPE);
            return;
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3cbdf80b636cc984d6634704180f7d8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3cbdf80b636cc984d6634704180f7d8", new Class[0], Void.TYPE);
            return;
        }
        // Vertical orientation (1), with dividers drawn only between children
        // (SHOW_DIVIDER_MIDDLE, 2).
        setOrientation(1);
        inflate(getContext(), R.layout.movie_deal_pay_promotion_block, this);
        setShowDividers(2);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal_left_15));
        this.promotionItem = (MovieFormDefaultItem) findViewById(R.id.activity_promotion);
        // Starts GONE, so nothing shows until setData finds promotion info.
        setVisibility(8);
    }

    @Override
    public void setData(MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder}, this, patchRedirect, false, "fda9ab03596629803563f03588f82e42", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPreOrder}, this, patchRedirect, false, "fda9ab03596629803563f03588f82e42", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
        } else if (movieDealPreOrder == null || movieDealPreOrder.promotionInfo == null || movieDealPreOrder.promotionInfo.noPromotionInfo()) {
            // Hides the whole block but leaves the child rows in whatever state an earlier setData
            // left them.
            setVisibility(8);
        } else {
            // Both parts are filled before the block is made visible. Each part hides its own row
            // when its info is absent, so the block can be VISIBLE with no row showing, for
            // example with an empty activityTag and a noCard() discount.
            setActivityPromotionInfo(movieDealPreOrder.promotionInfo.activityPriceInfo);
            setDiscountPromotionInfo(movieDealPreOrder.promotionInfo.discountCardPriceInfo);
            setVisibility(0);
        }
    }

    private void setActivityPromotionInfo(MovieActivityPriceInfo movieActivityPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{movieActivityPriceInfo}, this, patchRedirect, false, "6d81f795f8f65e10da37f69f5facd6a2", 4611686018427387904L, new Class[]{MovieActivityPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieActivityPriceInfo}, this, patchRedirect, false, "6d81f795f8f65e10da37f69f5facd6a2", new Class[]{MovieActivityPriceInfo.class}, Void.TYPE);
        } else if (movieActivityPriceInfo == null || TextUtils.isEmpty(movieActivityPriceInfo.activityTag)) {
            // A null info or a null or zero-length activityTag hides only the activity row, not
            // the block.
            this.promotionItem.setVisibility(8);
        } else {
            // The label text comes from CopyWriterManager, while the subtitle shows the info's
            // activityTag unchanged.
            this.promotionItem.setTitle(CopyWriterManager.getInstance().getString(R.string.movie_preferential_label));
            this.promotionItem.setSubtitle(movieActivityPriceInfo.activityTag);
            this.promotionItem.setVisibility(0);
        }
    }

    private void setDiscountPromotionInfo(MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{movieDiscountCardPriceInfo}, this, patchRedirect, false, "20ca158f72c85569d3454248d861092f", 4611686018427387904L, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDiscountCardPriceInfo}, this, patchRedirect, false, "20ca158f72c85569d3454248d861092f", new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE);
            return;
        }
        // A null info or noCard() hides the discount_card slot; otherwise the slot is shown and
        // then filled by the first state check that matches.
        if (movieDiscountCardPriceInfo == null || movieDiscountCardPriceInfo.noCard()) {
            ViewUtils.setVisible(findViewById(R.id.discount_card), false);
        } else {
            ViewUtils.setVisible(findViewById(R.id.discount_card), true);
            // The three state checks run in this order, and only the first true one builds a view.
            // If none is true, the slot stays visible with whatever it already holds.
            if (movieDiscountCardPriceInfo.isCardOpened()) {
                DiscountCardView discountCardView = new DiscountCardView(getContext());
                // The opened-card view's activity stream is subscribed through a
                // PromotionBoolAction created for this block, before the card's data is set.
                discountCardView.activity().subscribe(PromotionBoolAction.create(this));
                discountCardView.setData(movieDiscountCardPriceInfo);
                LayoutUtils.replaceViewStub(findViewById(R.id.discount_card), discountCardView);
            } else if (movieDiscountCardPriceInfo.isCardOpenedButDisable()) {
                // An opened but disabled card gets a view that is only filled with data; none of
                // its streams is subscribed.
                DiscountCardDisabledView discountCardDisabledView = new DiscountCardDisabledView(getContext());
                discountCardDisabledView.setData(movieDiscountCardPriceInfo);
                LayoutUtils.replaceViewStub(findViewById(R.id.discount_card), discountCardDisabledView);
            } else if (movieDiscountCardPriceInfo.isCardNotOpened()) {
                DiscountCardGuideBlock discountCardGuideBlock = new DiscountCardGuideBlock(getContext());
                // For a card that is not yet opened, the guide block is filled first. Its
                // discount-card stream is then subscribed through PromotionDiscountCardAction for
                // this block, before the guide block replaces the stub.
                discountCardGuideBlock.setData(movieDiscountCardPriceInfo);
                discountCardGuideBlock.observeDiscountCard().subscribe(PromotionDiscountCardAction.create(this));
                LayoutUtils.replaceViewStub(findViewById(R.id.discount_card), discountCardGuideBlock);
            }
        }
    }

    /**
     * Works on the block passed in rather than on this. It pushes bool to the current subscribers
     * of activity(), and with no subscriber the value is dropped.
     */
    public static void emitActivityFlag(MovieDealPayPromotionBlock movieDealPayPromotionBlock, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{movieDealPayPromotionBlock, bool}, null, patchRedirect, true, "957a4316f109d9c12d96de3fedd2fbe5", 4611686018427387904L, new Class[]{MovieDealPayPromotionBlock.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPayPromotionBlock, bool}, null, patchRedirect, true, "957a4316f109d9c12d96de3fedd2fbe5", new Class[]{MovieDealPayPromotionBlock.class, Boolean.class}, Void.TYPE);
            return;
        }
        movieDealPayPromotionBlock.activityFlagSubject.onNext(bool);
    }

    /**
     * Same pattern for discount-card info: the value reaches only those subscribed to
     * observeDiscountCard() at the time.
     */
    public static void emitDiscountCard(MovieDealPayPromotionBlock movieDealPayPromotionBlock, MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{movieDealPayPromotionBlock, movieDiscountCardPriceInfo}, null, patchRedirect, true, "85d3968ea98ef11bc81fb8137257ef99", 4611686018427387904L, new Class[]{MovieDealPayPromotionBlock.class, MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPayPromotionBlock, movieDiscountCardPriceInfo}, null, patchRedirect, true, "85d3968ea98ef11bc81fb8137257ef99", new Class[]{MovieDealPayPromotionBlock.class, MovieDiscountCardPriceInfo.class}, Void.TYPE);
            return;
        }
        movieDealPayPromotionBlock.discountCardSubject.onNext(movieDiscountCardPriceInfo);
    }

    @Override
    public Observable<Boolean> activity() {
        // Each call returns the same subject, so every subscriber sees the same emissions.
        return this.activityFlagSubject;
    }

    @Override
    public Observable<MovieDiscountCardPriceInfo> observeDiscountCard() {
        return this.discountCardSubject;
    }
}
