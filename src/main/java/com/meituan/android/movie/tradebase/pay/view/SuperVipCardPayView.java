/*
 * Shows an offer row for a super VIP card on the payment screen and turns taps on it into a stream
 * of the card data. setData fills three text views and stores the data in cardPay. It shows the
 * row only when the data is non-null and not already opened. superVipCard() maps throttled clicks
 * to that stored value through CardPayLoader and drops nulls through CardPayValidator, whose call
 * methods loop back into the static getCardPay and isCardPayPresent here. The row starts hidden,
 * so nothing can be tapped until setData makes it visible.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.pay.intent.SuperVipCardIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SuperVipCardPayView extends LinearLayout implements SuperVipCardIntent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleText;
    private TextView subtitleText;
    private TextView descText;

    /**
     * Last non-null data given to setData, including opened cards; a later null call hides the row
     * but does not clear this.
     */
    private MovieSuperVipCardPay cardPay;

    @SuppressWarnings("UnusedDeclaration")
    public SuperVipCardPayView(Context context) {
        // Delegates to the two-argument constructor, so inflation has already happened by the time
        // this patch check runs; the check has no early return because nothing follows it.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3e5f7d4c0c319e34ad0e4ebc7d357f79", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3e5f7d4c0c319e34ad0e4ebc7d357f79", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public SuperVipCardPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A patched constructor replaces the inflation and lookups below by returning before them.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1c38eb6ac6e9e9197e8e43b840d62922", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1c38eb6ac6e9e9197e8e43b840d62922", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Inflates the row into this LinearLayout and finds the three text views that setData
        // writes to; setData needs them non-null.
        inflate(context, R.layout.movie_layout_super_vip_card_pay_support, this);
        titleText = (TextView) super.findViewById(R.id.title);
        subtitleText = (TextView) super.findViewById(R.id.subtitle);
        descText = (TextView) super.findViewById(R.id.desc);
        // Hidden until setData receives card data that is not opened.
        setVisibility(GONE);
    }

    public void setData(MovieSuperVipCardPay cardPay) {
        if (PatchProxy.isSupport(new Object[]{cardPay}, this, changeQuickRedirect, false, "9f6c889578a6e4c113166ad0cc803129", 4611686018427387904L, new Class[]{MovieSuperVipCardPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardPay}, this, changeQuickRedirect, false, "9f6c889578a6e4c113166ad0cc803129", new Class[]{MovieSuperVipCardPay.class}, Void.TYPE);
            return;
        }

        // Null data only hides the row; cardPay keeps its previous value.
        if (cardPay == null) {
            setVisibility(GONE);
            return;
        }

        // Stored before the opened check, so opened data also becomes the value a click would map
        // to.
        this.cardPay = cardPay;
        // An already opened card needs no offer: the row is hidden and the text views keep their
        // earlier content.
        if (cardPay.opened) {
            setVisibility(GONE);
            return;
        }

        ViewUtils.setTextOrGone(titleText, cardPay.title);
        ViewUtils.setTextOrGone(subtitleText, cardPay.titleSuffix);
        // Text between "{" and "}" in desc is drawn in the highlight colour; 13 is passed through
        // to ViewUtils.
        ViewUtils.setColorSpanText(descText, cardPay.desc, "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9a00), 13);
        // Made visible only after title, subtitle and description have been filled.
        setVisibility(VISIBLE);
    }

    @Override
    public Observable<MovieSuperVipCardPay> superVipCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c97e0f85ef32e1a7376a7c4c8a62554e", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<MovieSuperVipCardPay>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c97e0f85ef32e1a7376a7c4c8a62554e", new Class[0], Observable.class);
        }
        // Each click maps to the stored cardPay, and null results are filtered out. throttleFirst
        // keeps only the first click in each 400 ms window. Example: taps at 0, 150 and 450 ms
        // emit for 0 and 450, and the tap at 150 is dropped.
        return RxView.clicks(this)
                     .throttleFirst(400L, TimeUnit.MILLISECONDS)
                     .map(CardPayLoader.create(this))
                     .subscribeOn(AndroidSchedulers.mainThread())
                     .filter(CardPayValidator.getInstance());
    }

    /**
     * Static target of CardPayLoader.call; the Void click item is ignored and the result may be
     * null.
     */
    public static MovieSuperVipCardPay getCardPay(SuperVipCardPayView view, Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{view, aVoid}, null, changeQuickRedirect, true, "70a132413a9b55ec79ef5ac527e3861a", 4611686018427387904L, new Class[]{SuperVipCardPayView.class, Void.class}, MovieSuperVipCardPay.class)) {
            return (MovieSuperVipCardPay) PatchProxy.accessDispatch(new Object[]{view, aVoid}, null, changeQuickRedirect, true, "70a132413a9b55ec79ef5ac527e3861a", new Class[]{SuperVipCardPayView.class, Void.class}, MovieSuperVipCardPay.class);
        }
        return view.cardPay;
    }

    /**
     * Static target of CardPayValidator.call; returns true for any non-null data, opened or not.
     */
    public static Boolean isCardPayPresent(MovieSuperVipCardPay cardPay) {
        if (PatchProxy.isSupport(new Object[]{cardPay}, null, changeQuickRedirect, true, "f2896df99a89c8aaffd92c604215a3c5", 4611686018427387904L, new Class[]{MovieSuperVipCardPay.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{cardPay}, null, changeQuickRedirect, true, "f2896df99a89c8aaffd92c604215a3c5", new Class[]{MovieSuperVipCardPay.class}, Boolean.class);
        }
        return cardPay != null;
    }


}
