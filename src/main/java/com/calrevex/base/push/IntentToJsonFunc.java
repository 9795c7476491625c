/*
 * Adapts PushReceiver.parseIntentMessage into an RxJava Func1 so that a map step can turn a push
 * intent's message into a JSONObject. The intent is captured at construction, and the mapped value
 * arrives as the raw string.
 */
package com.calrevex.base.push;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class IntentToJsonFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Intent intent;

    public IntentToJsonFunc(Intent intent) {
        this.intent = intent;
    }

    public static Func1 fromIntent(Intent intent) {
        return PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect, true, "a85718b885b63d45b354ddfdd6194896", 4611686018427387904L, new Class[]{Intent.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{intent}, null, changeQuickRedirect, true, "a85718b885b63d45b354ddfdd6194896", new Class[]{Intent.class}, Func1.class) : new IntentToJsonFunc(intent);
    }

    /**
     * The incoming value must be a String, or the cast throws. A parse failure surfaces as the
     * RuntimeException from parseIntentMessage, which ends the stream through its error path.
     */
    @Override
    public Object call(Object o) {
        return PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "76204cae8b7d40121522f744e687789b", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "76204cae8b7d40121522f744e687789b", new Class[]{Object.class}, Object.class) : PushReceiver.parseIntentMessage(intent, (String) o);
    }
}
