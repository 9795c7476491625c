/*
 * Shows a discount card with an on/off switch and reports the user's toggles as a Boolean stream.
 * The constructor creates checkedSubject and then binds the card: this sets the switch to the
 * card's current choice and fills the name, display and description texts found by init().
 * setChecked changes the switch without emitting, then attaches a CheckedListener so that later
 * user toggles reach dispatchCheckedChange, which pushes each new state into checkedSubject.
 * activity() hands that subject to subscribers.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.intent.ActivityIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceDiscountCard;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PayDiscountCardView extends PayItemLayout implements ActivityIntent<Boolean> {

    public static ChangeQuickRedirect quickRedirect;
    private TextView payLabel;
    private TextView discountTag;
    private TextView discountDes;
    private SwitchCompat checkbox;
    /**
     * PublishSubject delivers only to subscribers present at the time of onNext, so toggles made
     * before anyone subscribes to activity() are not replayed.
     */
    public PublishSubject<Boolean> checkedSubject;

    public PayDiscountCardView(Context context, MoviePriceDiscountCard moviePriceDiscountCard) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, moviePriceDiscountCard}, this, quickRedirect, false, "4ea2a74fe0f650908306e4ec7dd6654e", 6917529027641081856L, new Class[]{Context.class, MoviePriceDiscountCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceDiscountCard}, this, quickRedirect, false, "4ea2a74fe0f650908306e4ec7dd6654e", new Class[]{Context.class, MoviePriceDiscountCard.class}, Void.TYPE);

        } else {
            // The subject is created before setData because setChecked attaches the listener that
            // later writes into it.
            this.checkedSubject= PublishSubject.create();
            setData(moviePriceDiscountCard);
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "026562088079cbc0e46efcc888fc4635", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "026562088079cbc0e46efcc888fc4635", new Class[0], Void.TYPE);
            return;
        }
        super.init();

        inflate(getContext(), R.layout.movie_view_pay_discount_card, this);

        this.discountTag = (TextView) super.findViewById(R.id.movie_discount_tag);
        this.checkbox = (SwitchCompat) super.findViewById(R.id.movie_discount_checkbox);
        // Below API 21 the switch's background is cleared. setBackground exists from API 16, so
        // older devices use setBackgroundDrawable instead. On 21 and above the inflated background
        // is kept.
        if (Build.VERSION.SDK_INT < 21) {
            if (Build.VERSION.SDK_INT >= 16) {
                this.checkbox.setBackground(null);
            }
            else {
                this.checkbox.setBackgroundDrawable(null);
            }
        }

        this.payLabel = (TextView) super.findViewById(R.id.movie_pay_label);
        this.discountDes = (TextView) super.findViewById(R.id.movie_discount_des);
    }

    private void setData(MoviePriceDiscountCard moviePriceDiscountCard) {
        if (PatchProxy.isSupport(new Object[]{moviePriceDiscountCard}, this, quickRedirect, false, "da341d5cb6382f28efbf35caf8b133aa", 4611686018427387904L, new Class[]{MoviePriceDiscountCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceDiscountCard}, this, quickRedirect, false, "da341d5cb6382f28efbf35caf8b133aa", new Class[]{MoviePriceDiscountCard.class}, Void.TYPE);
            return;
        }
        // A null card hides the row and skips setChecked, so no listener is ever attached and
        // activity() sees no toggles.
        if (moviePriceDiscountCard == null) {
            setVisibility(GONE);
        }
        else {
            // Sets the initial state from the card's choice without emitting it.
            setChecked(moviePriceDiscountCard.isWithDiscountCard());
            ViewUtils.setTextOrGone(this.discountTag, moviePriceDiscountCard.getName());
            ViewUtils.setTextOrGone(this.payLabel, moviePriceDiscountCard.display);
            ViewUtils.setTextOrGone(this.discountDes, moviePriceDiscountCard.getDesc());
        }
    }

    public void setChecked(boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "cf1e9075ad46c99804f1b872a1ea9c06", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "cf1e9075ad46c99804f1b872a1ea9c06", new Class[]{Boolean.TYPE}, Void.TYPE);

        } else if (this.checkbox != null) {
            // Detaching the listener before setChecked keeps this programmatic change out of
            // checkedSubject, and reattaching it afterwards means only user toggles are emitted.
            // The null check covers calls made before init() has found the switch.
            this.checkbox.setOnCheckedChangeListener(null);
            this.checkbox.setChecked(isChecked);
            this.checkbox.setOnCheckedChangeListener(CheckedListener.listenerFor(this));
        }
    }

    public static void dispatchCheckedChange(PayDiscountCardView payDiscountCardView, CompoundButton compoundButton, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{payDiscountCardView, compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, "eaa20856357020fbd034cf20d7efea11", 4611686018427387904L, new Class[]{PayDiscountCardView.class, CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payDiscountCardView, compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, "eaa20856357020fbd034cf20d7efea11", new Class[]{PayDiscountCardView.class, CompoundButton.class, Boolean.TYPE}, Void.TYPE);

        } else {
            // Runs on each user toggle via CheckedListener. For example, switching off emits false
            // to current subscribers.
            payDiscountCardView.checkedSubject.onNext(isChecked);
        }
    }

    public boolean isChecked() {
        // Reads the switch directly rather than the last emitted value, so it also reflects states
        // set through setChecked.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "57402a3c8e3b5bc9c94ae6ff6f5ff778", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "57402a3c8e3b5bc9c94ae6ff6f5ff778", new Class[0], Boolean.TYPE)).booleanValue() : this.checkbox.isChecked();
    }

    @Override
    public Observable<Boolean> activity() {
        return checkedSubject;
    }
}
