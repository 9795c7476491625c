/*
 * Maps a stream item to the result of MovieBIndCouponBlock.readBatchText for a fixed EditText, so
 * a Func1 reads that field each time the stream fires. create binds the EditText, and call runs
 * the normal path only when PatchProxy does not redirect it through quickRedirect.
 */
package com.calrevex.trade.toolbox;

import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Func that hands its input to MovieBIndCouponBlock.readBatchText together with the given EditText.
 */
public final class EditTextBindFunc implements Func1 {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Captured at creation and read again on every call.
     */
    private final EditText editText;

    public EditTextBindFunc(EditText editText) {
        this.editText = editText;
    }

    public static Func1 create(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, quickRedirect, true, "5b2ac750b4a2b658448074303a88da6c", 4611686018427387904L, new Class[]{EditText.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{editText}, null, quickRedirect, true, "5b2ac750b4a2b658448074303a88da6c", new Class[]{EditText.class}, Func1.class);
        } else {
            return new EditTextBindFunc(editText);
        }
    }

    @Override
    public Object call(Object input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, quickRedirect, false, "dcaee3147477728ad9e6d498125df641", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{input}, this, quickRedirect, false, "dcaee3147477728ad9e6d498125df641", new Class[]{Object.class}, Object.class);
        } else {
            // The cast to Void succeeds only for null, because Void has no instances; any other
            // input throws ClassCastException.
            return MovieBIndCouponBlock.readBatchText(editText, (Void) input);
        }
    }
}
