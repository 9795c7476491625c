// Stand-in for the PhotoView library (uk.co.senab.photoview 1.x, not on Maven Central): double tap
// zooms to the middle scale and back; a single tap goes to the view-tap listener.
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private PhotoViewAttacher attacher;

    public DefaultOnDoubleTapListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher != null && attacher.viewTapListener != null) {
            attacher.viewTapListener.onViewTap(attacher.getImageView(), e.getX(), e.getY());
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (attacher == null) {
            return false;
        }
        // Toggles only between medium and minimum, while PhotoView steps up to maximum before
        // going back to minimum.
        float target = attacher.getScale() < attacher.getMediumScale() ? attacher.getMediumScale() : attacher.minScale;
        attacher.setScale(target, e.getX(), e.getY(), true);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
