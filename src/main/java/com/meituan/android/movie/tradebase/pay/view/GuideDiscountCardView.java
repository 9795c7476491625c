/*
 * Shows a guide row that advertises a discount card and turns taps on it into link strings. The
 * constructor stores the card in guideCard and binds its display text and preference info into
 * TextViews found by init(). errorMessage() builds a throttled click stream, maps it through
 * GuideLinkMapper to guideCard's guide link, and filters it through NonEmptyMapper, which calls
 * back into isNotEmpty here. The static helpers guideLink and isNotEmpty exist for those two
 * mapper objects. A null card hides the row.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.pay.intent.ErrorMessageIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceGuideDiscountCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class GuideDiscountCardView extends PayItemLayout implements ErrorMessageIntent {
    public static ChangeQuickRedirect quickRedirect;
    private TextView discountDes;
    private TextView payLabel;
    /**
     * Kept public so the static guideLink helper, and through it GuideLinkMapper, can read the
     * card at click time. It is assigned before setData, even when the card is null.
     */
    public MoviePriceGuideDiscountCard guideCard;

    public GuideDiscountCardView(Context context, MoviePriceGuideDiscountCard moviePriceGuideDiscountCard) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, moviePriceGuideDiscountCard}, this, quickRedirect, false, "cff008f41bc502c6268a3957263c5960", 6917529027641081856L, new Class[]{Context.class, MoviePriceGuideDiscountCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceGuideDiscountCard}, this, quickRedirect, false, "cff008f41bc502c6268a3957263c5960", new Class[]{Context.class, MoviePriceGuideDiscountCard.class}, Void.TYPE);

        } else {
            this.guideCard = moviePriceGuideDiscountCard;
            setData(moviePriceGuideDiscountCard);
        }
    }

    private void setData(MoviePriceGuideDiscountCard moviePriceGuideDiscountCard) {
        if (PatchProxy.isSupport(new Object[]{moviePriceGuideDiscountCard}, this, quickRedirect, false, "58e822ea524495776a60a53cb7a0d766", 4611686018427387904L, new Class[]{MoviePriceGuideDiscountCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceGuideDiscountCard}, this, quickRedirect, false, "58e822ea524495776a60a53cb7a0d766", new Class[]{MoviePriceGuideDiscountCard.class}, Void.TYPE);
            return;
        }
        // Binding writes into payLabel and discountDes, which exist only once init() has looked
        // them up.
        if (moviePriceGuideDiscountCard == null) {
            setVisibility(GONE);
        }
        else {
            this.payLabel.setText(moviePriceGuideDiscountCard.display);
            this.discountDes.setText(moviePriceGuideDiscountCard.getPrefInfo());
        }
    }


    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9b3356f1e11eff3d3f5973d7be759c66", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9b3356f1e11eff3d3f5973d7be759c66", new Class[0], Void.TYPE);
            return;
        }
        super.init();

        inflate(getContext(), R.layout.movie_view_pay_guide_discount_card, this);

        this.discountDes = (TextView) super.findViewById(R.id.movie_pay_discount_des);
        this.payLabel = (TextView) super.findViewById(R.id.movie_pay_label);
    }

    @Override
    public Observable<String> errorMessage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "be22bde425e75373619e171f704163a4", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "be22bde425e75373619e171f704163a4", new Class[0], Observable.class);
        }
        // throttleFirst passes the first click and drops the others for 400 ms after it, so taps
        // at 0, 150 and 450 ms yield two emissions, at 0 and 450 ms. Each surviving click becomes
        // guideCard.getGuideLink(), and the filter drops null or empty links.
        return RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).map(GuideLinkMapper.of(this)).filter(NonEmptyMapper.instance());
    }

    /**
     * The click value itself is ignored. The link is read from the card held by the given view at
     * the moment of the click.
     */
    public static String guideLink(GuideDiscountCardView guideDiscountCardView, Void click) {
        return PatchProxy.isSupport(new Object[]{guideDiscountCardView, click}, null, quickRedirect, true, "53ffe906baeb8ad3745441531d145885", 4611686018427387904L, new Class[]{GuideDiscountCardView.class, Void.class}, String.class)
                ? (String) PatchProxy.accessDispatch(new Object[]{guideDiscountCardView, click}, null, quickRedirect, true, "53ffe906baeb8ad3745441531d145885", new Class[]{GuideDiscountCardView.class, Void.class}, String.class) : guideDiscountCardView.guideCard.getGuideLink();
    }

    /**
     * TextUtils.isEmpty counts both null and a zero-length string as empty, so null and "" give
     * false while " " gives true.
     */
    public static Boolean isNotEmpty(String text) {
        return PatchProxy.isSupport(new Object[]{text}, null, quickRedirect, true, "4c6dd65f58169c2b92521e15edc3fede", 4611686018427387904L, new Class[]{String.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, quickRedirect, true, "4c6dd65f58169c2b92521e15edc3fede", new Class[]{String.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(text));
    }
}
