/*
 * Abstract swipe-back activity base whose subclasses open without a window title bar, because
 * onCreate removes the title before the base activity sets itself up.
 */
package com.calrevex.base;

import android.os.Bundle;
import android.view.Window;

import com.zenvovia.base.swipebacklibs.app.SwipeBackActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class NoTitleActivity extends SwipeBackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the simple name NoTitleActivity in every subclass unless the subclass assigns it.
     */
    protected String logTag = NoTitleActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "89b53755ab6f700f4a1229676454b88e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "89b53755ab6f700f4a1229676454b88e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // A window feature must be requested before any content is set, so the request runs before
        // super.onCreate and before any setContentView that a subclass's onCreate makes
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
