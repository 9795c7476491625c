/*
 * Stacks several drawables into one LayerDrawable, placing them one after another with a fixed
 * gap, either top to bottom (orientation 0) or left to right (orientation 1). buildFromResources
 * loads drawables from resource IDs, skips IDs that are not positive, and caches the result per
 * instance. buildLayers picks the vertical or horizontal layout from the orientation given to the
 * constructor. Each layout adds up the intrinsic sizes plus the gaps, then sets per-layer insets
 * so every layer sits in its own slot within that total span.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawableLayerBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built layers are keyed only by Arrays.hashCode of the ID array. A later call with the same
     * IDs returns the first result even if spacing or context differ, and two arrays with equal
     * hashes share one entry.
     */
    private android.support.v4.util.SparseArrayCompat<LayerDrawable> drawableCache;
    /**
     * 0 selects vertical layout and 1 selects horizontal. Any other value is stored without a
     * check, but it makes buildLayers throw.
     */
    private int orientation;

    public DrawableLayerBuilder(int orientation) {
        if (PatchProxy.isSupport(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, "b301fede2770e127b055e68a341fb82e", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, "b301fede2770e127b055e68a341fb82e", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.drawableCache = new android.support.v4.util.SparseArrayCompat<>();
        this.orientation = orientation;
    }

    public LayerDrawable buildFromResources(Context context, int[] layerDrawableResIDs, int spacing) {
        if (PatchProxy.isSupport(new Object[]{context, layerDrawableResIDs, new Integer(spacing)}, this, changeQuickRedirect, false, "973fce528796d6ca9103ad4fc8c3798c", 4611686018427387904L, new Class[]{Context.class, int[].class, Integer.TYPE}, LayerDrawable.class)) {
            return (LayerDrawable) PatchProxy.accessDispatch(new Object[]{context, layerDrawableResIDs, new Integer(spacing)}, this, changeQuickRedirect, false, "973fce528796d6ca9103ad4fc8c3798c", new Class[]{Context.class, int[].class, Integer.TYPE}, LayerDrawable.class);
        }
        int cacheKey = Arrays.hashCode(layerDrawableResIDs);
        LayerDrawable layerDrawable = this.drawableCache.get(cacheKey);
        // A cache hit returns the same LayerDrawable instance, so every caller that gets it shares
        // its state, such as bounds.
        if (layerDrawable != null) {
            return layerDrawable;
        }
        List<Drawable> drawableLayers = new ArrayList<>(layerDrawableResIDs.length);
        for (int layer : layerDrawableResIDs) {
            // IDs of zero or below are dropped, so the layer count can be smaller than the array
            // length. For example, {a, 0, b} gives two layers and a single gap.
            if (layer > 0) {
                drawableLayers.add(android.support.v4.content.ContextCompat.getDrawable(context, layer));
            }
        }
        layerDrawable = buildLayers((Drawable[]) drawableLayers.toArray(new Drawable[drawableLayers.size()]), spacing);
        this.drawableCache.put(cacheKey, layerDrawable);
        return layerDrawable;
    }

    public LayerDrawable buildLayers(Drawable[] layerDrawables, int spacing) {
        if (PatchProxy.isSupport(new Object[]{layerDrawables, new Integer(spacing)}, this, changeQuickRedirect, false, "0e44d6b3180f7c174ac2838d8f8379af", 4611686018427387904L, new Class[]{Drawable[].class, Integer.TYPE}, LayerDrawable.class)) {
            return (LayerDrawable) PatchProxy.accessDispatch(new Object[]{layerDrawables, new Integer(spacing)}, this, changeQuickRedirect, false, "0e44d6b3180f7c174ac2838d8f8379af", new Class[]{Drawable[].class, Integer.TYPE}, LayerDrawable.class);
        }
        // Only the orientation chosen at construction decides the axis. The drawables themselves
        // are not inspected here.
        switch (this.orientation) {
            case 0:
                return buildVertical(layerDrawables, spacing);
            case 1:
                return buildHorizontal(layerDrawables, spacing);
            default:
                throw new IllegalArgumentException("Unknown orientation. Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    private LayerDrawable buildHorizontal(Drawable[] layerDrawables, int spacing) {
        if (PatchProxy.isSupport(new Object[]{layerDrawables, new Integer(spacing)}, this, changeQuickRedirect, false, "c988e1de55d44535f2d41522e49902cf", 4611686018427387904L, new Class[]{Drawable[].class, Integer.TYPE}, LayerDrawable.class)) {
            return (LayerDrawable) PatchProxy.accessDispatch(new Object[]{layerDrawables, new Integer(spacing)}, this, changeQuickRedirect, false, "c988e1de55d44535f2d41522e49902cf", new Class[]{Drawable[].class, Integer.TYPE}, LayerDrawable.class);
        }
        LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
        int totalLayers = layerDrawables.length;
        int totalIntrinsicWidth = 0;
        for (Drawable level : layerDrawables) {
            totalIntrinsicWidth += level.getIntrinsicWidth();
        }
        // n layers have n-1 gaps. Math.max keeps an empty array from adding a negative gap.
        totalIntrinsicWidth += Math.max(totalLayers - 1, 0) * spacing;
        int currentLeftInset = 0;
        for (int layerIndex = 0; layerIndex < totalLayers; layerIndex++) {
            int layerWidth = layerDrawables[layerIndex].getIntrinsicWidth();
            // Each layer is pushed right by everything before it and kept off the end by
            // everything after it. Example: widths 10 and 20 with spacing 4 give a total of 34.
            // Layer 0 gets left 0 and right 34-0-10=24. Layer 1 gets left 14 and right 34-14-20=0.
            layerDrawable.setLayerInset(layerIndex, currentLeftInset, 0, (totalIntrinsicWidth - currentLeftInset) - layerWidth, 0);
            // Advancing past the layer and its gap gives the next layer's left inset.
            currentLeftInset += layerWidth + spacing;
        }
        return layerDrawable;
    }

    private LayerDrawable buildVertical(Drawable[] layerDrawables, int spacing) {
        if (PatchProxy.isSupport(new Object[]{layerDrawables, new Integer(spacing)}, this, changeQuickRedirect, false, "bf445314eca67fb1cf1cb858f8904cb5", 4611686018427387904L, new Class[]{Drawable[].class, Integer.TYPE}, LayerDrawable.class)) {
            return (LayerDrawable) PatchProxy.accessDispatch(new Object[]{layerDrawables, new Integer(spacing)}, this, changeQuickRedirect, false, "bf445314eca67fb1cf1cb858f8904cb5", new Class[]{Drawable[].class, Integer.TYPE}, LayerDrawable.class);
        }
        LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
        int totalLayers = layerDrawables.length;
        int totalIntrinsicHeight = 0;
        for (Drawable level : layerDrawables) {
            totalIntrinsicHeight += level.getIntrinsicHeight();
        }
        totalIntrinsicHeight += Math.max(totalLayers - 1, 0) * spacing;
        int currentTopInset = 0;
        for (int layerIndex = 0; layerIndex < totalLayers; layerIndex++) {
            int layerHeight = layerDrawables[layerIndex].getIntrinsicHeight();
            // This uses the same scheme along the vertical axis. Example: heights 8 and 12 with
            // spacing 2 give a total of 22. Layer 0 gets top 0 and bottom 22-0-8=14. Layer 1 gets
            // top 10 and bottom 22-10-12=0.
            layerDrawable.setLayerInset(layerIndex, 0, currentTopInset, 0, (totalIntrinsicHeight - currentTopInset) - layerHeight);
            currentTopInset += layerHeight + spacing;
        }
        return layerDrawable;
    }
}
