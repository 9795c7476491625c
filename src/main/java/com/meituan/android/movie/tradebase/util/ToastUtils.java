/*
 * Shows toasts through the ActivityToast widget, which is built on an Activity. The text and image
 * helpers look for that Activity either in the given Context itself or in the base context of a
 * ContextWrapper one level down, and they show nothing if neither is an Activity. Image toasts
 * wrap a drawable resource or a bitmap in a new ImageView and attach it on one of four sides
 * chosen by a position code. showViewToast skips the lookup and builds the toast from a View.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ActivityToast;

public final class ToastUtils {
    /**
     * Patch slot read by every PatchProxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(Context context, CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{context, charSequence}, null, changeQuickRedirect, true, "f5a120e3d7babee87f4b120f513bcd74", 4611686018427387904L, new Class[]{Context.class, CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, charSequence}, null, changeQuickRedirect, true, "f5a120e3d7babee87f4b120f513bcd74", new Class[]{Context.class, CharSequence.class}, Void.TYPE);
        } else {
            // Plain text toast with duration -1, the value the other helpers here also pass when
            // the caller gives no duration.
            showActivityToast(context, charSequence, -1);
        }
    }

    public static void showToastAtPosition(Context context, CharSequence charSequence, int i) {
        if (PatchProxy.isSupport(new Object[]{context, charSequence, new Integer(i)}, null, changeQuickRedirect, true, "f421b5e862533ba4f78b788d39161dea", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, charSequence, new Integer(i)}, null, changeQuickRedirect, true, "f421b5e862533ba4f78b788d39161dea", new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The int is passed as the gravity, with duration -1; showToastWithDuration adds the
            // centering and the Y offsets.
            showToastWithDuration(context, charSequence, -1, i);
        }
    }

    public static void showToastResource(Context context, int i) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, "e483690b6883cfbf717e41febec0347e", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, "e483690b6883cfbf717e41febec0347e", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The string is looked up before the Activity check, so it is resolved even when no
            // toast is shown, and an unknown id fails here.
            showActivityToast(context, context.getString(i), -1);
        }
    }

    public static void showImageResourceToast(Context context, int imageResId, CharSequence charSequence, int position) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(imageResId), charSequence, new Integer(position)}, null, changeQuickRedirect, true, "fe5cd1c7be3099f6560270a004c7350a", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(imageResId), charSequence, new Integer(position)}, null, changeQuickRedirect, true, "fe5cd1c7be3099f6560270a004c7350a", new Class[]{Context.class, Integer.TYPE, CharSequence.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A new ImageView is created per call on the given context and becomes the toast icon.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageResId);
        showImageToast(context, imageView, charSequence, position);
    }

    public static void showBitmapToast(Context context, Bitmap bitmap, CharSequence charSequence, int position) {
        if (PatchProxy.isSupport(new Object[]{context, bitmap, charSequence, new Integer(position)}, null, changeQuickRedirect, true, "2b5b7c40c325ee38608b48e60a43de3c", 4611686018427387904L, new Class[]{Context.class, Bitmap.class, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bitmap, charSequence, new Integer(position)}, null, changeQuickRedirect, true, "2b5b7c40c325ee38608b48e60a43de3c", new Class[]{Context.class, Bitmap.class, CharSequence.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        showImageToast(context, imageView, charSequence, position);
    }

    /**
     * Returns quietly when no Activity is found, so callers get no sign that nothing was shown.
     */
    private static void showImageToast(Context context, ImageView imageView, CharSequence charSequence, int i) {
        if (PatchProxy.isSupport(new Object[]{context, imageView, charSequence, new Integer(i)}, null, changeQuickRedirect, true, "ba0c533b5dd575878e0258608004905f", 4611686018427387904L, new Class[]{Context.class, ImageView.class, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageView, charSequence, new Integer(i)}, null, changeQuickRedirect, true, "ba0c533b5dd575878e0258608004905f", new Class[]{Context.class, ImageView.class, CharSequence.class, Integer.TYPE}, Void.TYPE);
        } else if (context instanceof Activity) {
            showActivityImageToast((Activity) context, imageView, charSequence, i);
        } else if (context instanceof ContextWrapper) {
            // Only one level is unwrapped, so a wrapper around a wrapper around an Activity shows
            // nothing.
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                showActivityImageToast((Activity) baseContext, imageView, charSequence, i);
            }
        }
    }

    private static void showActivityImageToast(Activity activity, ImageView imageView, CharSequence charSequence, int i) {
        if (PatchProxy.isSupport(new Object[]{activity, imageView, charSequence, new Integer(i)}, null, changeQuickRedirect, true, "777207e26e7957c829e7a5a9dc94d6c6", 4611686018427387904L, new Class[]{Activity.class, ImageView.class, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, imageView, charSequence, new Integer(i)}, null, changeQuickRedirect, true, "777207e26e7957c829e7a5a9dc94d6c6", new Class[]{Activity.class, ImageView.class, CharSequence.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Position codes: 1 puts the icon on the right, 2 on the left, 3 on top and 4 at the
        // bottom. Any other value shows no toast, and the ImageView is dropped.
        switch (i) {
            case 1:
                new ActivityToast(activity, charSequence, -1).setRightIcon(imageView).show();
                return;
            case 2:
                new ActivityToast(activity, charSequence, -1).setLeftIcon(imageView).show();
                return;
            case 3:
                new ActivityToast(activity, charSequence, -1).setTopIcon(imageView).show();
                return;
            case 4:
                new ActivityToast(activity, charSequence, -1).setBottomIcon(imageView).show();
                return;
            default:
                return;
        }
    }

    /**
     * Text toast with an explicit duration, using the same Activity lookup as showImageToast.
     */
    public static void showActivityToast(Context context, CharSequence charSequence, int i) {
        if (PatchProxy.isSupport(new Object[]{context, charSequence, new Integer(i)}, null, changeQuickRedirect, true, "77a9ae6bd2a337578eff5f308a0607a6", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, charSequence, new Integer(i)}, null, changeQuickRedirect, true, "77a9ae6bd2a337578eff5f308a0607a6", new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE);
        } else if (context instanceof Activity) {
            new ActivityToast((Activity) context, charSequence, i).show();
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                new ActivityToast((Activity) baseContext, charSequence, i).show();
            }
        }
    }

    /**
     * The duration goes to ActivityToast as given; the gravity is combined with horizontal
     * centering below.
     */
    public static void showToastWithDuration(Context context, CharSequence charSequence, int duration, int gravity) {
        if (PatchProxy.isSupport(new Object[]{context, charSequence, new Integer(duration), new Integer(gravity)}, null, changeQuickRedirect, true, "50e81067c8851126c519162ea5824632", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, charSequence, new Integer(duration), new Integer(gravity)}, null, changeQuickRedirect, true, "50e81067c8851126c519162ea5824632", new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (context instanceof Activity) {
            // 1 is Gravity.CENTER_HORIZONTAL, OR-ed into the caller's gravity so the toast is
            // always horizontally centered: gravity 48 (TOP) becomes 49. When the context is
            // itself an Activity, the Y offset is 100.
            new ActivityToast((Activity) context, charSequence, duration).setGravity(1 | gravity).setYOffset(100).show();
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                // Same gravity, but the unwrapped case uses a Y offset of 50, half that of the
                // direct branch.
                new ActivityToast((Activity) baseContext, charSequence, duration).setGravity(gravity | 1).setYOffset(50).show();
            }
        }
    }

    public static void showViewToast(View view, CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{view, charSequence}, null, changeQuickRedirect, true, "a4ef7fc5f35f9d9ad00eac9686b948c2", 4611686018427387904L, new Class[]{View.class, CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, charSequence}, null, changeQuickRedirect, true, "a4ef7fc5f35f9d9ad00eac9686b948c2", new Class[]{View.class, CharSequence.class}, Void.TYPE);
        } else {
            // No Context lookup happens here; the toast is built from the view with duration -1.
            ActivityToast.make(view, charSequence, -1).show();
        }
    }
}
