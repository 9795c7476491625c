/*
 * A Glide bitmap transformation that copies a loaded image into a new bitmap of the output size,
 * keeping only a rounded shape inset by a margin. transform resolves the output size.
 * createRoundedBitmap prepares a canvas and a paint whose shader is the source bitmap, and
 * drawRounded picks a shape from cornerType. The single-side cases draw a rounded strip plus a
 * plain rectangle. radius, diameter, margin and cornerType are fixed at construction and also make
 * up getId.
 */
package com.drarevel.android.imageloader.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.drarevel.android.image.service.builder.CornerType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundedTransformation implements Transformation<Bitmap> {
    /**
     * Patch hook checked at the start of every method and the constructor: when PatchProxy finds a
     * patch for the call, that patch runs in place of the body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * transform uses it to reach the application's Glide bitmap pool.
     */
    protected Context context;
    protected int radius;
    /**
     * Always twice radius; it sets the thickness of the rounded strip drawn for single-side corner
     * types.
     */
    protected int diameter;
    /**
     * Inset applied on every side; the border it leaves is never painted, so it stays transparent.
     */
    protected int margin;
    protected CornerType cornerType;

    public RoundedTransformation(Context context, int radius, int margin, CornerType cornerType) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(radius), new Integer(margin), cornerType}, this, patchRedirect, false, "b6a529483d23bb82ea4dc1133c485064", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, CornerType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(radius), new Integer(margin), cornerType}, this, patchRedirect, false, "b6a529483d23bb82ea4dc1133c485064", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, CornerType.class}, Void.TYPE);
        } else {
            this.context = context;
            this.radius = radius;
            this.diameter = radius * 2;
            this.margin = margin;
            this.cornerType = cornerType;
        }
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (PatchProxy.isSupport(new Object[]{resource, new Integer(outWidth), new Integer(outHeight)}, this, patchRedirect, false, "d2c12c580cdcd9602d11618f2e3b1d7a", 4611686018427387904L, new Class[]{Resource.class, Integer.TYPE, Integer.TYPE}, Resource.class)) {
            return (Resource) PatchProxy.accessDispatch(new Object[]{resource, new Integer(outWidth), new Integer(outHeight)}, this, patchRedirect, false, "d2c12c580cdcd9602d11618f2e3b1d7a", new Class[]{Resource.class, Integer.TYPE, Integer.TYPE}, Resource.class);
        }

        BitmapPool pool = Glide.get(context.getApplicationContext()).getBitmapPool();
        Bitmap source = resource.get();
        // Integer.MIN_VALUE is Glide's original-size marker; a dimension set to it takes the
        // source bitmap's size instead.
        int width = outWidth == Integer.MIN_VALUE ? source.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? source.getHeight() : outHeight;

        Bitmap bitmap = createRoundedBitmap(context, source, width, height);

        // The input resource is returned only when the same bitmap comes back. Otherwise the new
        // bitmap is wrapped together with the pool so that Glide can recycle it later.
        return source.equals(bitmap) ? resource : com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, pool);
    }

    /**
     * Create the rounded bitmap.
     *
     * @param context context
     * @return round bitmap
     */
    public Bitmap createRoundedBitmap(Context context, Bitmap source, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{context, source, new Integer(width), new Integer(height)}, this, patchRedirect, false, "619d36d5833d8c623f30593acbf8d60f", 4611686018427387904L, new Class[]{Context.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, source, new Integer(width), new Integer(height)}, this, patchRedirect, false, "619d36d5833d8c623f30593acbf8d60f", new Class[]{Context.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }

        // Keeps the source's config and falls back to ARGB_8888 when getConfig() is null or RGB_565,
        // which has no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(width, height, source.getConfig() != null
                && source.getConfig() != Bitmap.Config.RGB_565 ? source.getConfig() :
                Bitmap.Config.ARGB_8888);
        // Forced on so that corners and margins, which nothing paints, stay transparent.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The source is not scaled: it maps one to one from the canvas's top-left corner. CLAMP
        // repeats edge pixels where the output is larger than the source, and anything beyond
        // width and height is cropped.
        final Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        drawRounded(canvas, paint, width, height);

        return bitmap;
    }

    /**
     * right and bottom are the inner edges after the margin: width 200 with margin 10 gives a
     * shape from x 10 to x 190. Every piece is filled by the same shader in canvas coordinates, so
     * overlapping pieces line up without seams. A cornerType that matches none of these cases
     * leaves the bitmap transparent.
     */
    private void drawRounded(Canvas canvas, Paint paint, float width, float height) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, new Float(width), new Float(height)}, this, patchRedirect, false, "d3096b02847bf2c3851f45dabf502d4e", 4611686018427387904L, new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint, new Float(width), new Float(height)}, this, patchRedirect, false, "d3096b02847bf2c3851f45dabf502d4e", new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }

        float right = width - margin;
        float bottom = height - margin;

        switch (cornerType) {
            case ALL:
                canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                break;
            case TOP:
                drawTopRounded(canvas, paint, right, bottom);
                break;
            case BOTTOM:
                drawBottomRounded(canvas, paint, right, bottom);
                break;
            case LEFT:
                drawLeftRounded(canvas, paint, right, bottom);
                break;
            case RIGHT:
                drawRightRounded(canvas, paint, right, bottom);
                break;
        }
    }

    /**
     * A strip one diameter tall, rounded on all corners, covers the top. A plain rectangle from
     * radius below the top down to bottom then hides the strip's lower corners. Example: with
     * radius 8 and margin 0, the strip spans y 0 to 16 and the rectangle runs from y 8 to bottom.
     */
    private void drawTopRounded(Canvas canvas, Paint paint, float right, float bottom) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, new Float(right), new Float(bottom)}, this, patchRedirect, false, "c6f061de2cdd3c210d2604d0ac5497bc", 4611686018427387904L, new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint, new Float(right), new Float(bottom)}, this, patchRedirect, false, "c6f061de2cdd3c210d2604d0ac5497bc", new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }

        canvas.drawRoundRect(new RectF(margin, margin, right, margin + diameter), radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
    }

    /**
     * Mirror of the top case: the rounded strip sits at the bottom, and the plain rectangle runs
     * down to radius above bottom, covering the strip's upper corners.
     */
    private void drawBottomRounded(Canvas canvas, Paint paint, float right, float bottom) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, new Float(right), new Float(bottom)}, this, patchRedirect, false, "5b674e1e44e5ca56682d53e0971c3fe5", 4611686018427387904L, new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint, new Float(right), new Float(bottom)}, this, patchRedirect, false, "5b674e1e44e5ca56682d53e0971c3fe5", new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }

        canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, right, bottom - radius), paint);
    }

    /**
     * The same two-part shape turned sideways: a strip one diameter wide on the left, and a
     * rectangle that starts radius in from the left edge.
     */
    private void drawLeftRounded(Canvas canvas, Paint paint, float right, float bottom) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, new Float(right), new Float(bottom)}, this, patchRedirect, false, "7ecfc1ad52550b5968e1206ce7de21c3", 4611686018427387904L, new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint, new Float(right), new Float(bottom)}, this, patchRedirect, false, "7ecfc1ad52550b5968e1206ce7de21c3", new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }

        canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, bottom), radius, radius, paint);
        canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
    }

    /**
     * Right-hand counterpart: the strip ends at right, and the rectangle stops radius short of
     * right.
     */
    private void drawRightRounded(Canvas canvas, Paint paint, float right, float bottom) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, new Float(right), new Float(bottom)}, this, patchRedirect, false, "d894c3b23a3bcc3174e8fc1b5d72c6fd", 4611686018427387904L, new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint, new Float(right), new Float(bottom)}, this, patchRedirect, false, "d894c3b23a3bcc3174e8fc1b5d72c6fd", new Class[]{Canvas.class, Paint.class, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }

        canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
    }

    /**
     * Glide uses this id to tell transformations apart in its cache, so it includes every field
     * that changes the drawn output.
     */
    @Override
    public String getId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a6b12ceb0dfded77285cc6f68cf62cfc", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a6b12ceb0dfded77285cc6f68cf62cfc", new Class[0], String.class);
        }

        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", diameter=" + diameter + ", "
                + "cornerType=" + cornerType.name() + ")";
    }
}
