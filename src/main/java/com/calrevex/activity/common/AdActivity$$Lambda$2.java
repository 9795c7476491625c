/*
 * Binds an AdActivity and an EditText so that a click calls handleTestClick with that field and
 * the clicked view. Both objects are captured at construction and stay fixed for the listener's
 * life. Each method first lets PatchProxy divert the call through the shared static
 * changeQuickRedirect before taking the plain path.
 */
package com.calrevex.activity.common;

import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdActivity$$Lambda$2 implements View.OnClickListener {
    /**
     * One static redirect covers all instances, so a redirect set here changes every listener of
     * this class at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AdActivity arg$1;
    /**
     * The reference is captured, not the field's text, so handleTestClick receives the field in
     * whatever state it is in when the click happens.
     */
    private final EditText arg$2;

    public AdActivity$$Lambda$2(AdActivity adActivity, EditText editText) {
        this.arg$1 = adActivity;
        this.arg$2 = editText;
    }

    private static View.OnClickListener get$Lambda(AdActivity adActivity, EditText editText) {
        if (PatchProxy.isSupport(new Object[]{adActivity, editText}, null, changeQuickRedirect, true, "cb3e156656d33e55fd7bf17537091bfa", 4611686018427387904L, new Class[]{AdActivity.class, EditText.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adActivity, editText}, null, changeQuickRedirect, true, "cb3e156656d33e55fd7bf17537091bfa", new Class[]{AdActivity.class, EditText.class}, View.OnClickListener.class);
        }
        return new AdActivity$$Lambda$2(adActivity, editText);
    }

    /**
     * The argument order must match the constructor: activity first, field second.
     */
    public static View.OnClickListener lambdaFactory$(AdActivity adActivity, EditText editText) {
        if (PatchProxy.isSupport(new Object[]{adActivity, editText}, null, changeQuickRedirect, true, "d7c341c2a579eb2868e7e69b700b0cca", 4611686018427387904L, new Class[]{AdActivity.class, EditText.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adActivity, editText}, null, changeQuickRedirect, true, "d7c341c2a579eb2868e7e69b700b0cca", new Class[]{AdActivity.class, EditText.class}, View.OnClickListener.class);
        }
        return new AdActivity$$Lambda$2(adActivity, editText);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the view goes into the argument array; the captured activity and field reach the
        // redirect through this, which is passed as the target.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "294dff6e17e832846cd17f2e3cbde066", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "294dff6e17e832846cd17f2e3cbde066", new Class[]{View.class}, Void.TYPE);
        } else {
            // The field is passed ahead of the view, the reverse of the order in which onClick
            // receives them.
            this.arg$1.handleTestClick(this.arg$2, view);
        }
    }
}
