/*
 * Sets only a view's right padding, choosing between two discovery dimension resources by a
 * numeric tag; PatchProxy can take over the call before the body runs.
 */
package com.calrevex.main.discovery.delegate;

import android.view.View;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 根据 tag 给 view 设置 paddingRight.
 * tag 为 1 用短间距, 大于 1 用长间距, 其余不改
 */
public class DiscoveryPaddingHelper {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Tag 1 picks the short dimension and any tag above 1 the long one; for example, tag 3
     * resolves discovery_horizontal_padding_long.
     */
    public static void applyHorizontalPadding(int tag, View v) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag), v}, (Object) null, quickRedirect, true, "5b6a915de9202f213b02727332960f66", 4611686018427387904L, new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag), v}, (Object) null, quickRedirect, true, "5b6a915de9202f213b02727332960f66", new Class[]{Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        int paddingRight = 0;
        if (tag == 1) {
            paddingRight = v.getResources().getDimensionPixelSize(R.dimen.discovery_horizontal_padding);
        } else if (tag > 1) {
            paddingRight = v.getResources().getDimensionPixelSize(R.dimen.discovery_horizontal_padding_long);
        }
        // A zero or negative tag leaves paddingRight at 0 and skips the update, and so does a size
        // equal to the current one; the other three sides are passed back unchanged.
        if (paddingRight != 0 && paddingRight != v.getPaddingRight()) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), paddingRight, v.getPaddingBottom());
        }
    }
}
