/*
 * Row for a discount card offer that stays hidden until setData gets non-null data, then shows its
 * title, subtitle and description and, depending on supportUnionPay, either a switch or an arrow.
 * User toggles of the switch travel through UnionPaySwitchListener to onSwitchChanged and out on
 * selectionSubject, which refresh exposes, while setChecked changes the switch without emitting.
 * errorMessage turns clicks on the row into the card's link, kept only when the description is
 * non-empty, using DescPresenceFunc as filter and LinkFunc as mapper. Both streams read the
 * cardData stored by the last non-null setData.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.pay.intent.ErrorMessageIntent;
import com.meituan.android.movie.tradebase.pay.intent.RefreshIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDiscountCardUnionPay;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class DiscountCardUnionPayView extends LinearLayout implements RefreshIntent<Boolean>, ErrorMessageIntent {
    public static ChangeQuickRedirect patchRedirect;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descView;
    private SwitchCompat checkBox;
    private View arrowView;
    /**
     * Hot stream of switch states: each subscriber sees only toggles made after it subscribed,
     * with no replay of the current state.
     */
    public PublishSubject<Boolean> selectionSubject;
    /**
     * Last non-null card passed to setData; a later null argument hides the view but leaves this
     * value in place, so errorMessage still reads it.
     */
    private MovieDiscountCardUnionPay cardData;

    public DiscountCardUnionPayView(Context context) {
        // Delegates all setup to the two-argument constructor; the redirect check below runs only
        // after that setup has finished.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2d5a0cf5a287aa6e204eb5b9eee98a4a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2d5a0cf5a287aa6e204eb5b9eee98a4a", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public DiscountCardUnionPayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "406336da402625312850af1ee7e7686a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "406336da402625312850af1ee7e7686a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Created here so refresh and onSwitchChanged have a subject to use for the life of the
        // view.
        this.selectionSubject = PublishSubject.create();
        // Adds the layout as children of this LinearLayout, so the lookups below search it.
        inflate(context, R.layout.movie_layout_discount_card_union_pay_support, this);
        this.titleView = (TextView) findViewById(R.id.title);
        this.subtitleView = (TextView) findViewById(R.id.subtitle);
        this.descView = (TextView) findViewById(R.id.desc);
        this.checkBox = (SwitchCompat) findViewById(R.id.checkbox);
        this.arrowView = findViewById(R.id.arrow);
        // 8 is View.GONE; the row appears only once setData receives data.
        setVisibility(8);
    }

    public void setData(MovieDiscountCardUnionPay movieDiscountCardUnionPay) {
        if (PatchProxy.isSupport(new Object[]{movieDiscountCardUnionPay}, this, patchRedirect, false, "87c0d3269d634273618ed1da352acebc", 4611686018427387904L, new Class[]{MovieDiscountCardUnionPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDiscountCardUnionPay}, this, patchRedirect, false, "87c0d3269d634273618ed1da352acebc", new Class[]{MovieDiscountCardUnionPay.class}, Void.TYPE);
        } else if (movieDiscountCardUnionPay == null) {
            // Hides the row; the text views, the switch and cardData keep their previous contents.
            setVisibility(8);
        } else {
            this.cardData = movieDiscountCardUnionPay;
            ViewUtils.setTextOrGone(this.titleView, movieDiscountCardUnionPay.title);
            ViewUtils.setTextOrGone(this.subtitleView, movieDiscountCardUnionPay.titleSuffix);
            // The description goes to ViewUtils.setColorSpanText with '{' and '}' as delimiters
            // and the movie_color_ff9a00 color, resolved through ContextCompat from this view's
            // context.
            ViewUtils.setColorSpanText(this.descView, movieDiscountCardUnionPay.desc, "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9a00), 13);
            // The switch and the arrow get opposite flags, so supportUnionPay chooses which of the
            // two the row shows.
            ViewUtils.setVisible(this.checkBox, movieDiscountCardUnionPay.supportUnionPay);
            ViewUtils.setVisible(this.arrowView, !movieDiscountCardUnionPay.supportUnionPay);
            // Sets the initial switch state without emitting on selectionSubject, so binding data
            // is not reported as a user toggle.
            setChecked(movieDiscountCardUnionPay.select);
            // 0 is View.VISIBLE, undoing the GONE set by the constructor or by an earlier null
            // setData.
            setVisibility(0);
        }
    }

    public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : 0)}, this, patchRedirect, false, "af552c3f5d4d18998003198d15bd0e6d", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : 0)}, this, patchRedirect, false, "af552c3f5d4d18998003198d15bd0e6d", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.checkBox != null) {
            // detach the listener so the programmatic change is not emitted
            this.checkBox.setOnCheckedChangeListener(null);
            this.checkBox.setChecked(checked);
            // A fresh listener is attached after the change, so only toggles made after this call
            // reach onSwitchChanged.
            this.checkBox.setOnCheckedChangeListener(UnionPaySwitchListener.create(this));
        }
    }

    /**
     * Called by UnionPaySwitchListener; pushes the new state, true for on, to every current
     * subscriber of refresh.
     */
    public static void onSwitchChanged(DiscountCardUnionPayView discountCardUnionPayView, CompoundButton compoundButton, boolean checked) {
        Object[] args = {discountCardUnionPayView, compoundButton, new Byte(checked ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(args, null, patchRedirect, true, "b4594183568a2e55093ab35d5798a1d9", 4611686018427387904L, new Class[]{DiscountCardUnionPayView.class, CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, true, "b4594183568a2e55093ab35d5798a1d9", new Class[]{DiscountCardUnionPayView.class, CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else {
            discountCardUnionPayView.selectionSubject.onNext(Boolean.valueOf(checked));
        }
    }

    @Override
    public Observable<Boolean> refresh() {
        // Returns the subject itself rather than a new chain, so all callers share one stream.
        return this.selectionSubject;
    }

    /**
     * Filter predicate used through DescPresenceFunc: TextUtils.isEmpty treats null and "" alike,
     * so both drop the click.
     */
    public static Boolean hasDesc(DiscountCardUnionPayView discountCardUnionPayView, Void ignored) {
        Object[] args = {discountCardUnionPayView, ignored};
        return PatchProxy.isSupport(args, null, patchRedirect, true, "30a830a310e49e36da2da612dcd9a42c", 4611686018427387904L, new Class[]{DiscountCardUnionPayView.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(args, null, patchRedirect, true, "30a830a310e49e36da2da612dcd9a42c", new Class[]{DiscountCardUnionPayView.class, Void.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(discountCardUnionPayView.cardData.desc));
    }

    @Override
    public Observable<String> errorMessage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ff2fd447662be33514971a79e868391d", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ff2fd447662be33514971a79e868391d", new Class[0], Observable.class);
        }
        // Each call builds a new chain: clicks are dropped while the description is empty,
        // subscription happens on the Android main thread, and each kept click emits
        // cardData.link. Example: desc "" emits nothing, while a non-empty desc emits the stored
        // link.
        return RxView.clicks(this).filter(DescPresenceFunc.create(this)).subscribeOn(AndroidSchedulers.mainThread()).map(LinkFunc.create(this));
    }

    /**
     * Read at click time, so a later setData with new data changes what the next click emits.
     */
    public static String getLink(DiscountCardUnionPayView discountCardUnionPayView, Void ignored) {
        Object[] args = {discountCardUnionPayView, ignored};
        if (PatchProxy.isSupport(args, null, patchRedirect, true, "2de1ec32d5fa4034fcff02f916156b3e", 4611686018427387904L, new Class[]{DiscountCardUnionPayView.class, Void.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(args, null, patchRedirect, true, "2de1ec32d5fa4034fcff02f916156b3e", new Class[]{DiscountCardUnionPayView.class, Void.class}, String.class);
        }
        return discountCardUnionPayView.cardData.link;
    }
}
