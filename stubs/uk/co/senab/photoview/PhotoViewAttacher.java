// Stand-in for the PhotoView library (uk.co.senab.photoview 1.x, not on Maven Central): the zoom
// state of a PhotoView, applied as the view's scale around a focal point.
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class PhotoViewAttacher implements IPhotoView {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final PhotoView view;
    float minScale = 1.0F;
    float maxScale = 3.0F;
    OnViewTapListener viewTapListener;

    public PhotoViewAttacher(PhotoView view) {
        this.view = view;
    }

    @Override
    public float getScale() {
        return view.getScaleX();
    }

    @Override
    public float getMediumScale() {
        // This is the mean of minimum and maximum, not a separate setting as in PhotoView.
        return (minScale + maxScale) / 2;
    }

    @Override
    public void setScale(float scale) {
        setScale(scale, view.getWidth() / 2f, view.getHeight() / 2f, false);
    }

    /**
     * Applies any scale at once, while PhotoView animates and rejects scales outside minimum to
     * maximum.
     */
    @Override
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        view.setPivotX(focalX);
        view.setPivotY(focalY);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /** Multiplies the scale by scaleFactor around the focus point. */
    public void onScale(float scaleFactor, float focusX, float focusY) {
        setScale(getScale() * scaleFactor, focusX, focusY, false);
    }

    @Override
    public RectF getDisplayRect() {
        Drawable d = view.getDrawable();
        if (d == null) {
            return null;
        }
        float s = getScale();
        float px = view.getPivotX(), py = view.getPivotY();
        RectF r = new RectF(0, 0, view.getWidth(), view.getHeight());
        return new RectF(px + (r.left - px) * s, py + (r.top - py) * s, px + (r.right - px) * s, py + (r.bottom - py) * s);
    }

    public View getImageView() {
        return view;
    }
}
