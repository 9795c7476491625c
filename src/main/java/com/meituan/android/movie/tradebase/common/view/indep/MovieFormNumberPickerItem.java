/*
 * Shows a title beside a MovieNumberPicker in one row and exposes the picker's value through plain
 * setters and a getter. As a PayCancelIntent, it also offers the picker's change stream, thinned
 * by a 400 ms debounce and delivered on the Android main thread. The two-argument constructor
 * builds the row. Every method defers to an installed patch when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.common.view.indep;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieNumberPicker;
import com.meituan.android.movie.tradebase.pay.intent.PayCancelIntent;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * Description ：数字选择器
 */
public class MovieFormNumberPickerItem extends LinearLayout implements PayCancelIntent<MovieNumberPicker.ValueChange> {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView title;
    /**
     * Assigned in initView and used by every value method, so those methods need initView to have
     * run first.
     */
    private MovieNumberPicker picker;

    public MovieFormNumberPickerItem(Context context) {
        this(context, null);
        // Reached only after the two-argument constructor has finished, so the row is already
        // inflated when this check runs.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ce31b63b8214ed9556ff3fdc89415ce9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ce31b63b8214ed9556ff3fdc89415ce9", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieFormNumberPickerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c7f069b90685276f59fae7abd4ba1c7e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c7f069b90685276f59fae7abd4ba1c7e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public MovieFormNumberPickerItem setTitle(String title2) {
        if (PatchProxy.isSupport(new Object[]{title2}, this, changeQuickRedirect, false, "3420db01bf732f5d88cdfd4675b38a3f", 4611686018427387904L, new Class[]{String.class}, MovieFormNumberPickerItem.class)) {
            return (MovieFormNumberPickerItem) PatchProxy.accessDispatch(new Object[]{title2}, this, changeQuickRedirect, false, "3420db01bf732f5d88cdfd4675b38a3f", new Class[]{String.class}, MovieFormNumberPickerItem.class);
        } else {
            // Returns the row so that setting the title can be chained with other calls.
            ViewUtils.setTextOrGone(title, title2);
            return this;
        }
    }

    public void setMaxSelectCount(int maxCount) {
        if (PatchProxy.isSupport(new Object[]{maxCount}, this, changeQuickRedirect, false, "e582c54c0fcb3aaabead17f47a4ce4a6", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{maxCount}, this, changeQuickRedirect, false, "e582c54c0fcb3aaabead17f47a4ce4a6", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // No bounds check happens here; the count goes to the picker unchanged.
            picker.setMaxCount(maxCount);
        }
    }

    public void setSelectCount(int selectCount) {
        if (PatchProxy.isSupport(new Object[]{selectCount}, this, changeQuickRedirect, false, "3d40099ab908d032ee54d42353525198", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectCount}, this, changeQuickRedirect, false, "3d40099ab908d032ee54d42353525198", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            picker.setValue(selectCount);
        }
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eeaaac15369c80e3bbee66d552090211", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eeaaac15369c80e3bbee66d552090211", new Class[0], Void.TYPE);
            return;
        }
        // Lets the row itself take focus in touch mode.
        setFocusableInTouchMode(true);
        // Gravity is set before inflation and governs how the inflated children line up vertically
        // in the row.
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.movie_view_form_item_number_picker, this);
        title = (TextView) findViewById(R.id.movie_view_form_item_title);
        picker = (MovieNumberPicker) findViewById(R.id.movie_view_form_item_number_picker);
    }

    public int getValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80a5a81f6a95a9ad5cdbbc76fe5c34a7", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80a5a81f6a95a9ad5cdbbc76fe5c34a7", new Class[0], Integer.TYPE)).intValue();
        }
        // Reads the picker directly, so it reflects the latest value even while a debounced change
        // is still waiting to be emitted.
        return picker.getValue();
    }

    @Override
    public Observable<MovieNumberPicker.ValueChange> payCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6cb0a36fb2c83a88d75351d838c41474", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6cb0a36fb2c83a88d75351d838c41474", new Class[0], Observable.class);
        }
        // debounce emits a change only after 400 ms pass with no newer one. For example, taps at
        // 0, 150 and 300 ms yield a single ValueChange at about 700 ms, carrying the last value.
        // The debounce timer runs on RxJava's computation scheduler, so observeOn moves delivery
        // back to the main thread, while subscribeOn makes the subscription to the picker happen
        // on that thread too.
        return picker.observeChanges().debounce(400, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
