// Stand-in for the PhotoView library (uk.co.senab.photoview 1.x, not on Maven Central): only the
// members that the gallery calls.
package uk.co.senab.photoview;

import android.graphics.RectF;

public interface IPhotoView {
    float getScale();

    float getMediumScale();

    void setScale(float scale);

    void setScale(float scale, float focalX, float focalY, boolean animate);

    RectF getDisplayRect();
}
