// Stand-in for the PhotoView library (uk.co.senab.photoview 1.x, not on Maven Central): an
// ImageView whose zoom is kept by a PhotoViewAttacher and driven by taps.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new DefaultOnDoubleTapListener(attacher));
    }

    public IPhotoView getIPhotoViewImplementation() {
        return attacher;
    }

    /**
     * No pinch zoom or drag as in PhotoView; only taps are detected.
     */
    public void setMaximumScale(float scale) {
        attacher.maxScale = scale;
    }

    public void setMinimumScale(float scale) {
        attacher.minScale = scale;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener != null ? listener : new DefaultOnDoubleTapListener(attacher));
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.viewTapListener = listener;
    }

    public float getScale() {
        return attacher.getScale();
    }

    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    /**
     * Unlike PhotoView, there is no check that minimum stays below maximum.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
