/*
 * Listens for date changes on a DatePicker and passes the held TextView, the picker and the new
 * year, month and day to the static UserInfoActivity._lambda$showDateDialog$195. lambdaFactory$
 * captures the TextView, and each method first lets a Robust patch run through PatchProxy.
 */
package com.calrevex.activity.usercenter;

import android.widget.DatePicker;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$15 implements DatePicker.OnDateChangedListener {
    /**
     * Static Robust hook shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * TextView passed as the first argument on every date change; set once in the constructor.
     */
    private final TextView arg$1;

    public UserInfoActivity$$Lambda$15(TextView textView) {
        this.arg$1 = textView;
    }

    private static DatePicker.OnDateChangedListener get$Lambda(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, null, changeQuickRedirect, true, "8ea7b7e26c708868c5e6332d9b25a7e8", 4611686018427387904L, new Class[]{TextView.class}, DatePicker.OnDateChangedListener.class)) {
            return (DatePicker.OnDateChangedListener) PatchProxy.accessDispatch(new Object[]{textView}, null, changeQuickRedirect, true, "8ea7b7e26c708868c5e6332d9b25a7e8", new Class[]{TextView.class}, DatePicker.OnDateChangedListener.class);
        }
        return new UserInfoActivity$$Lambda$15(textView);
    }

    /**
     * A new listener for the given TextView on every call; a patch may return a different
     * listener.
     */
    public static DatePicker.OnDateChangedListener lambdaFactory$(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, null, changeQuickRedirect, true, "9efcdc385a9eb508409479c9619ed4c9", 4611686018427387904L, new Class[]{TextView.class}, DatePicker.OnDateChangedListener.class)) {
            return (DatePicker.OnDateChangedListener) PatchProxy.accessDispatch(new Object[]{textView}, null, changeQuickRedirect, true, "9efcdc385a9eb508409479c9619ed4c9", new Class[]{TextView.class}, DatePicker.OnDateChangedListener.class);
        }
        return new UserInfoActivity$$Lambda$15(textView);
    }

    /**
     * As with Android's DatePicker, monthOfYear counts from zero, so picking the third month
     * delivers monthOfYear 2 and it is forwarded unchanged. The three ints are boxed for the patch
     * argument array, and Integer.TYPE marks them as int parameters.
     */
    @Override // android.widget.DatePicker.OnDateChangedListener
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        if (PatchProxy.isSupport(new Object[]{datePicker, new Integer(year), new Integer(monthOfYear), new Integer(dayOfMonth)}, this, changeQuickRedirect, false, "32130414ab0f7b18f0d20edb959f5906", 4611686018427387904L, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{datePicker, new Integer(year), new Integer(monthOfYear), new Integer(dayOfMonth)}, this, changeQuickRedirect, false, "32130414ab0f7b18f0d20edb959f5906", new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        UserInfoActivity._lambda$showDateDialog$195(this.arg$1, datePicker, year, monthOfYear, dayOfMonth);
    }
}
