/*
 * Implements a counter widget: a number shown between plus and minus images, where clicks on the
 * images become a stream of ValueChange events. init inflates the layout, reads the starting value
 * and range from XML attributes, checks the range and draws the first state. refresh() is the only
 * place that writes the text and enables each button, using value, minValue and maxValue.
 * observeChanges merges the two click streams and maps each click through function objects built
 * with this picker. The static increment and decrement helpers change the shared value field and
 * report the result, and the value survives recreation through a Bundle in onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieNumberPicker extends FrameLayout {
    /**
     * Static hook checked at the start of most methods below. When PatchProxy.isSupport reports a
     * replacement for that method, accessDispatch runs it and the normal body is skipped; in
     * onSaveInstanceState, the replacement's result is returned instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView plusImage, reductionImage;

    private TextView numberText;
    /**
     * Bounds that refresh() compares with value; they only switch the buttons on or off, and
     * nothing here clamps value to them. Because they are public, outside writes bypass checkRange
     * and take effect at the next refresh().
     */
    public int maxValue;
    public int minValue;
    /**
     * Current count, shared by refresh, the saved Bundle and the static increment/decrement
     * helpers, which change it in place.
     */
    public int value;

    public MovieNumberPicker(Context context) {
        this(context, null);
        // By the time this check runs, this(...) has already run the three-argument constructor,
        // including its own patch check and init.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "cf60b62fc79cedccd4ef2bb6e0a214f0",
                6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false,
                    "cf60b62fc79cedccd4ef2bb6e0a214f0", new Class[]{Context.class}, void.class);
        }
    }

    public MovieNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "2a07fff2ecfd0b957a4ac9b5e341769b",
                6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false,
                    "2a07fff2ecfd0b957a4ac9b5e341769b", new Class[]{Context.class, AttributeSet.class}, void.class);
        }
    }

    public MovieNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "c9897d31c3c27db7fa421ce64897d3d8", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false,
                    "c9897d31c3c27db7fa421ce64897d3d8", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, void.class);
        } else {
            // Only the three-argument constructor calls init; the shorter constructors reach it
            // through this(...) chaining.
            init(attrs, defStyleAttr);
        }

    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "29a4b4a465ab4bd0123f9ee3775d0d23", 4611686018427387904L, new Class[]{AttributeSet.class, Integer.TYPE},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{attrs, new Integer(defStyleAttr)}, this, patchRedirect, false,
                    "29a4b4a465ab4bd0123f9ee3775d0d23", new Class[]{AttributeSet.class, Integer.TYPE}, void.class);
        }else{
            View container = LayoutInflater.from(getContext()).inflate(R.layout.movie_view_number_picker, this);
            plusImage = (ImageView) container.findViewById(R.id.movie_plus_img);
            reductionImage = (ImageView) container.findViewById(R.id.movie_reduction_image);
            numberText = (TextView) container.findViewById(R.id.plus_reduction_number);
            // defStyleAttr lets a theme attribute supply defaults. Without any attributes the
            // value is 0 and the range runs from 0 to Integer.MAX_VALUE.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MovieNumberPicker, defStyleAttr, 0);
            int plus = array.getResourceId(R.styleable.MovieNumberPicker_plusSign, 0);
            int reduction = array.getResourceId(R.styleable.MovieNumberPicker_minusSign, 0);
            value = array.getInt(R.styleable.MovieNumberPicker_movieDefaultValue, 0);
            int minValue = array.getInt(R.styleable.MovieNumberPicker_movieMinValue, 0);
            int maxValue = array.getInt(R.styleable.MovieNumberPicker_movieMaxValue, Integer.MAX_VALUE);
            // Recycled only after every attribute has been copied into a local, because a recycled
            // TypedArray must not be read again.
            array.recycle();
            // Throws IllegalArgumentException while the view is being built if the XML gives, say,
            // movieMinValue 5 and movieMaxValue 3. The starting value read above is not compared
            // with this range.
            setRange(minValue, maxValue);
            // getResourceId returns the fallback 0 when the attribute is absent, so the layout's
            // own drawable stays unless a sign resource is given.
            if (plus > 0) {
                plusImage.setImageResource(plus);
            }
            if (reduction > 0) {
                reductionImage.setImageResource(reduction);
            }
            // Draws the first state. For example, value 0 with the default range shows "0", with
            // plus enabled and minus disabled.
            refresh();
        }

    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b8f295683d681f599a575e68bcb52ee4", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b8f295683d681f599a575e68bcb52ee4", new Class[0],
                    void.class);
        }else{
            // Formatting uses TradeUtils.getLocale() rather than the device default, so the digits
            // follow that locale.
            numberText.setText(String.format(TradeUtils.getLocale(), "%d", value));
            // Example: with minValue 1 and maxValue 4, value 4 disables plus and enables minus,
            // and value 1 does the reverse.
            plusImage.setEnabled(value < maxValue);
            reductionImage.setEnabled(value > minValue);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "de0aa78ad603d31da817632cc7492288", 4611686018427387904L, new Class[0], Parcelable.class)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "de0aa78ad603d31da817632cc7492288", new Class[0], Parcelable.class);

        }
        // Wraps the parent's state in a Bundle so onRestoreInstanceState can unwrap it. Only value
        // is saved; minValue and maxValue are not.
        Bundle instanceState = new Bundle();
        instanceState.putParcelable("instanceState", super.onSaveInstanceState());
        instanceState.putInt("currentValue", value);
        return instanceState;
    }

    public void setMaxCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, patchRedirect, false, "afddc10cf444caf52eede3a2aef555e0", 4611686018427387904L, new Class[]{Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, patchRedirect, false,
                    "afddc10cf444caf52eede3a2aef555e0", new Class[]{Integer.TYPE}, void.class);
        }else if (count > 0) {
            // Counts of zero or below are ignored. A positive count is stored without going
            // through checkRange, so a count below minValue is accepted.
            this.maxValue = count;
            refresh();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false, "8b3105ef0ba5ede29eea7ea1edce0ca3", 4611686018427387904L, new Class[]{Parcelable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false, "8b3105ef0ba5ede29eea7ea1edce0ca3",
                    new Class[]{Parcelable.class}, void.class);
        } else {
            // Only a Bundle is unwrapped, and its keys must match those written in
            // onSaveInstanceState. Any other Parcelable goes to the parent unchanged, and value
            // keeps its current number.
            if (state instanceof Bundle) {
                Bundle bundle = (Bundle) state;
                value = bundle.getInt("currentValue");
                state = bundle.getParcelable("instanceState");
            }

            // The parent must get back its own state, not the wrapping Bundle, which is why state
            // is replaced before this call.
            super.onRestoreInstanceState(state);
            // Redraws so the restored value and button states show.
            refresh();
        }
    }


    private void setRange(int minValue, int maxValue) {
        if (PatchProxy.isSupport(new Object[]{new Integer(minValue), new Integer(maxValue)}, this, patchRedirect, false,
                "85651dbbc842f1d8c8070c2d594cd234", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(minValue), new Integer(maxValue)}, this, patchRedirect, false,
                    "85651dbbc842f1d8c8070c2d594cd234", new Class[]{Integer.TYPE, Integer.TYPE}, void.class);
        } else {
            // Validation happens before either field is written, so a rejected range leaves the
            // old bounds in place.
            checkRange(minValue, maxValue);
            this.minValue = minValue;
            this.maxValue = maxValue;
        }
    }

    /**
     * Requires 0 <= minValue <= maxValue. Equal bounds such as 2 and 2 pass, and at value 2 both
     * buttons are then disabled.
     */
    private static void checkRange(int minValue, int maxValue) {
        if (PatchProxy.isSupport(new Object[]{new Integer(minValue), new Integer(maxValue)}, null, patchRedirect, true,
                "4e5a92d4718ee96fdb977611b8fe1326", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(minValue), new Integer(maxValue)}, null, patchRedirect, true,
                    "4e5a92d4718ee96fdb977611b8fe1326", new Class[]{Integer.TYPE, Integer.TYPE}, void.class);
        } else if (minValue < 0 || minValue > maxValue) {
            throw new IllegalArgumentException("minValue < 0 or minValue > maxValue." + " minValue:" + minValue + " maxValue:" + maxValue);
        }
    }

    public void setValue(int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(value)}, this, patchRedirect, false, "1b469c35368ea2970497d040088c2219", 4611686018427387904L, new Class[]{Integer.TYPE},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(value)}, this, patchRedirect, false,
                    "1b469c35368ea2970497d040088c2219", new Class[]{Integer.TYPE}, void.class);
        } else {
            // Skips the redraw when nothing changed. The new number is stored as given, without
            // comparing it to the bounds; for example, value 9 with maxValue 5 shows "9" with plus
            // disabled.
            if (value != this.value) {
                this.value = value;
                refresh();
            }
        }
    }

    /**
     * Static form that takes the picker explicitly and only redraws it; the event's fields are not
     * read.
     */
    public static void onValueChanged(MovieNumberPicker picker, ValueChange changeEvent) {
        if (PatchProxy.isSupport(new Object[]{picker, changeEvent}, null, patchRedirect, true,
                "3b65c6a2c27e46c54bdc1ba905a0a1c8", 4611686018427387904L, new Class[]{MovieNumberPicker.class, ValueChange.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{picker, changeEvent}, null, patchRedirect, true,
                    "3b65c6a2c27e46c54bdc1ba905a0a1c8", new Class[]{MovieNumberPicker.class, ValueChange.class},
                    void.class);
        } else {
            picker.refresh();
        }
    }

    /**
     * Emits items from both buttons in click order. The action built by
     * NumberPickerValueAction.create(this) runs on each item before subscribers see it.
     */
    public rx.Observable<ValueChange> observeChanges() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "401fd26ea4ae3851c5efc90ddd497146", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "401fd26ea4ae3851c5efc90ddd497146", new Class[0], rx.Observable.class);
        } else {
            // merge plus and minus clicks, refreshing the view on each change
            return rx.Observable.merge(
                    plusClicks(),
                    minusClicks()
            ).doOnNext(NumberPickerValueAction.create(this));
        }
    }

    public static ValueChange increment(MovieNumberPicker picker, Void event) {
        if (PatchProxy.isSupport(new Object[]{picker, event}, null, patchRedirect, true, "26c81a0178370fbbad65c4094f646c71", 4611686018427387904L, new Class[]{MovieNumberPicker.class, Void.class}, ValueChange.class)) {
            return (ValueChange) PatchProxy.accessDispatch(new Object[]{picker, event}, null, patchRedirect, true,
                    "26c81a0178370fbbad65c4094f646c71", new Class[]{MovieNumberPicker.class, Void.class}, ValueChange.class);
        } else {
            // The pre-increment writes the new number into the picker before the event is built:
            // value 2 becomes 3, and the event carries 3 with increased true. There is no bound
            // check and no redraw here.
            return new ValueChange(++picker.value, true);
        }


    }

    private rx.Observable<ValueChange> plusClicks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e5c6f231111a58ddc544946fc1907ac6", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable<ValueChange>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "e5c6f231111a58ddc544946fc1907ac6", new Class[0], rx.Observable.class);
        } else {
            // Each click on the plus image is mapped to a ValueChange by the function from
            // PickerChangeFunc.create(this).
            return RxView.clicks(plusImage).map(PickerChangeFunc.create(this));
        }


    }

    public static ValueChange decrement(MovieNumberPicker picker, Void event) {
        if (PatchProxy.isSupport(new Object[]{picker, event}, null, patchRedirect, true, "3a31fc24d16c45f10988fe82a50f88fa", 4611686018427387904L,
                new Class[]{MovieNumberPicker.class, Void.class}, ValueChange.class)) {
            return (ValueChange) PatchProxy.accessDispatch(new Object[]{picker, event}, null, patchRedirect, true,
                    "3a31fc24d16c45f10988fe82a50f88fa", new Class[]{MovieNumberPicker.class, Void.class},
                    ValueChange.class);
        } else {
            // Mirrors increment: value 3 becomes 2, and the event carries 2 with increased false.
            return new ValueChange(--picker.value, false);
        }

    }

    private rx.Observable<ValueChange> minusClicks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bbc9a76cf0858cb30075c5bdfbc7e578", 4611686018427387904L,
                new Class[0], rx.Observable.class)) {
            return (rx.Observable<ValueChange>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "bbc9a76cf0858cb30075c5bdfbc7e578", new Class[0], rx.Observable.class);

        } else {
            // Each click on the minus image is mapped by the function from
            // PickerResetFunc.create(this).
            return RxView.clicks(reductionImage).map(PickerResetFunc.create(this));
        }

    }

    public int getValue() {
        return value;
    }

    /**
     * Event holding the number after a click and its direction. value is a copy of the picker's
     * field taken right after the change, so later clicks do not alter an earlier event.
     */
    public static class ValueChange {
        public int value;
        public boolean increased;

        public ValueChange(int value, boolean increased) {
            this.value = value;
            this.increased = increased;
        }
    }
}
