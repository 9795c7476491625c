/*
 * Shows a point-card offer and turns taps on it into the card's name as a ChangeDealIntent stream.
 * init() inflates the layout and finds the label and content TextViews, and the constructor then
 * binds the card, storing it in card and writing its display text and description. changeDeal()
 * throttles clicks, drops them while card is null through PointHasCardMapper, maps the rest to the
 * card name through PointCardNameMapper, and filters the names through PayViewStringMapper. The
 * static hasCard and cardName helpers are what those two mapper objects call.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.pay.intent.ChangeDealIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceGuidePointCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class PointCardView extends PayItemLayout implements ChangeDealIntent<String> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set only by setData and only for a non-null card, so it stays null when the view was built
     * with no card. hasCard relies on that.
     */
    public MoviePriceGuidePointCard card;
    private TextView contentText;
    private TextView labelText;

    public PointCardView(Context context, MoviePriceGuidePointCard moviePriceGuidePointCard) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, moviePriceGuidePointCard}, this, quickRedirect, false, "5745d4eab464990bd083f88d2e025e4a", 6917529027641081856L, new Class[]{Context.class, MoviePriceGuidePointCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceGuidePointCard}, this, quickRedirect, false, "5745d4eab464990bd083f88d2e025e4a", new Class[]{Context.class, MoviePriceGuidePointCard.class}, Void.TYPE);

        } else {
            setData(moviePriceGuidePointCard);
        }
    }

    private void setData(MoviePriceGuidePointCard moviePriceGuidePointCard) {
        if (PatchProxy.isSupport(new Object[]{moviePriceGuidePointCard}, this, quickRedirect, false, "cf622487db7bf0d3b7eb13070d124635", 4611686018427387904L, new Class[]{MoviePriceGuidePointCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceGuidePointCard}, this, quickRedirect, false, "cf622487db7bf0d3b7eb13070d124635", new Class[]{MoviePriceGuidePointCard.class}, Void.TYPE);
            return;
        }
        // A null card hides the row and leaves card null. The TextViews are filled only in the
        // other branch, which requires init() to have found them.
        if (moviePriceGuidePointCard == null) {
            setVisibility(GONE);
        } else {
            this.card = moviePriceGuidePointCard;
            this.labelText.setText(moviePriceGuidePointCard.display);
            this.contentText.setText(moviePriceGuidePointCard.getDesc());
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "30197aca31eb2b126390d9b8dceb1ba8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "30197aca31eb2b126390d9b8dceb1ba8", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        inflate(getContext(), R.layout.movie_view_point_card, this);

        this.contentText = (TextView) super.findViewById(R.id.point_card_content);
        this.labelText = (TextView) super.findViewById(R.id.point_card_label);
    }

    @Override
    public Observable<String> changeDeal() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e4b849dd3844a02c90c0f1460f2bd646", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e4b849dd3844a02c90c0f1460f2bd646", new Class[0], Observable.class);
        }
        // Order matters: the hasCard filter runs before the name mapping, so cardName never reads
        // a null card. throttleFirst lets a click through only once 400 ms have passed since the
        // last one it let through, so taps at 0, 100 and 500 ms give emissions at 0 and 500 ms.
        return RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).filter(PointHasCardMapper.forOwner(this)).map(PointCardNameMapper.forOwner(this)).filter(PayViewStringMapper.getInstance());
    }

    public static Boolean hasCard(PointCardView pointCardView, Void click) {
        // Returns false while no card is bound. The click value is unused.
        return PatchProxy.isSupport(new Object[]{pointCardView, click}, null, quickRedirect, true, "046e941310d6f8900b7709d3341e6dcb", 4611686018427387904L, new Class[]{PointCardView.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{pointCardView, click}, null, quickRedirect, true, "046e941310d6f8900b7709d3341e6dcb", new Class[]{PointCardView.class, Void.class}, Boolean.class) : Boolean.valueOf(pointCardView.card != null);
    }

    public static String cardName(PointCardView pointCardView, Void click) {
        // Reads the name at click time, so it reflects whichever card setData last stored.
        return PatchProxy.isSupport(new Object[]{pointCardView, click}, null, quickRedirect, true, "c78ee8dec05a8024b3c5a9fcec69f239", 4611686018427387904L, new Class[]{PointCardView.class, Void.class}, String.class)
                ? (String) PatchProxy.accessDispatch(new Object[]{pointCardView, click}, null, quickRedirect, true, "c78ee8dec05a8024b3c5a9fcec69f239", new Class[]{PointCardView.class, Void.class}, String.class) : pointCardView.card.name;
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string as empty, so this returns false for
     * both and true for any other string, including whitespace.
     */
    public static Boolean isNotEmpty(String text) {
        return PatchProxy.isSupport(new Object[]{text}, null, quickRedirect, true, "5b8bcdc10a2a0570eca78658877f000b", 4611686018427387904L, new Class[]{String.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, quickRedirect, true, "5b8bcdc10a2a0570eca78658877f000b", new Class[]{String.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(text));
    }
}
