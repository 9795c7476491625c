/*
 * Computes the scale and offset of each carousel item. The scale shrinks linearly from 1 at the
 * centre to 0.87 one slot away and stays there further out, and the result is taken from the
 * ItemTransform pool.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScaleTransformer implements CarouselLayoutManager.ItemTransformer {
    public static ChangeQuickRedirect patchRedirect;

    public float sideScale;

    public ScaleTransformer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a9a4d30ee115f571cb08391e2dd36814", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a9a4d30ee115f571cb08391e2dd36814", new Class[0], Void.TYPE);
        } else {
            this.sideScale = 0.87f;
        }
    }

    @Override
    public ItemTransform transform(View view, float itemPositionFromCenter, int positionFromCenterInt) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(itemPositionFromCenter), new Integer(positionFromCenterInt)}, this, patchRedirect, false, "e0aef310b151c335870682b0edcd14fd", 4611686018427387904L, new Class[]{View.class, Float.TYPE, Integer.TYPE}, ItemTransform.class)) {
            return (ItemTransform) PatchProxy.accessDispatch(new Object[]{view, new Float(itemPositionFromCenter), new Integer(positionFromCenterInt)}, this, patchRedirect, false, "e0aef310b151c335870682b0edcd14fd", new Class[]{View.class, Float.TYPE, Integer.TYPE}, ItemTransform.class);
        } else {
            // itemPositionFromCenter is fractional while scrolling: 0.5 gives 1 - 0.5 * 0.13 =
            // 0.935, and 1.0 gives 0.87, the same value used beyond one slot, so the scale has no
            // jump.
            float scale;
            //未居中item
            if (Math.abs(itemPositionFromCenter) > 1) {
                scale = 0.87f;
            } else {//居中item 或transform item
                scale = 1 - Math.abs(itemPositionFromCenter) * 0.13f;
            }
            // Half the width lost to scaling, with the sign of the offset: width 200 at scale
            // 0.935 gives 200 * 0.065 / 2 = 6.5, negative on the other side, and 0 for the centre
            // item because signum(0) is 0.
            float translationX = view.getMeasuredWidth() * (1 - scale) / 2.f * Math.signum(itemPositionFromCenter);
            // Unsigned, so every scaled item moves the same way vertically by half its lost
            // height.
            float translationY = (view.getMeasuredHeight() * (1 - scale) / 2.f);
            return ItemTransform.obtain(scale, scale, translationX, translationY);
        }
    }
}
