/*
 * Each factory method returns null instead of throwing, so callers must check the result.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.MapsInitializer;

/**
 * Makes map images from a bitmap, a resource or a view; null when no image can be made.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context context = MapsInitializer.getContext();
        // Before initMapSDK has stored a context, no resource can be read, so null is returned.
        if (context == null) {
            return null;
        }
        try {
            // A resource that cannot be decoded yields a null Bitmap, which fromBitmap turns into
            // null.
            return fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A snapshot of the view, measured and laid out at its own wanted size.
     */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        try {
            // UNSPECIFIED on both axes lets the view report its own preferred size, with no parent
            // limit.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // A view that measures to zero in either direction gives null, since a bitmap needs a
            // positive width and height.
            if (width <= 0 || height <= 0) {
                return null;
            }
            // The view must be laid out before draw, so that it and its children have positions
            // and sizes.
            view.layout(0, 0, width, height);
            // ARGB_8888 keeps the view's transparent areas transparent in the image.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return fromBitmap(bitmap);
        } catch (Exception e) {
            return null;
        }
    }
}
