/*
 * Wraps one Amap Marker so that MarkerDelegate calls are carried out on it, converting the SDK's
 * LatLng, BitmapDescriptor and Animation types into Amap's own. Most methods pass a call straight
 * to the wrapped marker. The position is kept in a field that getPosition fills on its first read
 * and setPosition replaces after a successful update. Adapters compare and hash by their wrapped
 * marker, and getData hands that marker back to callers.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.sankuai.meituan.mapsdk.maps.interfaces.MarkerDelegate;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

public class MarkerAdapter implements MarkerDelegate {

    private Marker marker; /* 高德Marker */

    /**
     * 在第一次调用getPosition获取坐标时缓存，之后再获取坐标则取缓存中的值
     */
    private LatLng position;

    public MarkerAdapter(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public Object getTagValue() {
        return marker.getObject();
    }

    @Override
    public void setTag(Object tagValue) {
        marker.setObject(tagValue);
    }

    @Override
    public String getTitle() {
        return marker.getId();
    }

    @Override
    public LatLng getPosition() {
        // A null field means no position has been read or set yet. The Amap coordinates are then
        // copied field by field into a new SDK LatLng and stored, so Amap (39.9, 116.4) becomes
        // SDK (39.9, 116.4).
        if (position == null) {
            com.amap.api.maps.model.LatLng amapPosition = marker.getPosition();
            position = new LatLng(amapPosition.latitude, amapPosition.longitude);
        }
        return position;
    }

    @Override
    public void setPosition(LatLng latLng) {
        // A null argument is ignored, so both the marker and the stored position keep their
        // previous values.
        if (latLng != null) {
            try {
                marker.setPosition(new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude));
                // The field changes only after Amap accepts the new position. If the call throws,
                // the exception is printed and the old value stays. The caller's own LatLng object
                // is stored, not a copy.
                position = latLng;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getSnippet() {
        return marker.getTitle();
    }

    @Override
    public void setTitle(String title) {
        marker.setTitle(title);
    }

    @Override
    public String getId() {
        return marker.getSnippet();
    }

    @Override
    public void setSnippet(String snippet) {
        marker.setSnippet(snippet);
    }

    @Override
    public void setIcon(BitmapDescriptor icon) {
        // Nothing happens when the icon or its bitmap is null. Otherwise the bitmap is rewrapped
        // as an Amap descriptor, and any failure is printed rather than thrown.
        if (icon != null && icon.getBitmap() != null) {
            try {
                com.amap.api.maps.model.BitmapDescriptor descritor = BitmapDescriptorFactory
                        .fromBitmap(icon.getBitmap());
                marker.setIcon(descritor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAnchor(float u, float v) {
        marker.setAnchor(u, v);
    }

    @Override
    public boolean isDraggable() {
        return marker.isDraggable();
    }

    @Override
    public void setDraggable(boolean draggable) {
        marker.setDraggable(draggable);
    }

    @Override
    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    @Override
    public void hideInfoWindow() {
        marker.hideInfoWindow();
    }

    @Override
    public boolean isInfoWindowShown() {
        return marker.isInfoWindowShown();
    }

    @Override
    public boolean isVisible() {
        return marker.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    @Override
    public void setAlpha(float alpha) {
        marker.setRotateAngle(alpha);
    }

    @Override
    public void stopAnimation() {
        marker.destroy();
    }

    @Override
    public void startAnimation(Animation animation) {
        if (animation != null) {
            try {
                // only translate animations are mapped to the Amap marker
                TranslateAnimation translateAnimation = null;
                // Any type other than TRANSLATE leaves translateAnimation null, so the method ends
                // without touching the marker.
                switch (animation.getType()) {
                case TRANSLATE:
                    // The SDK animation is cast to its translate subtype, and its target is
                    // converted by GaodeConverter into an Amap LatLng.
                    translateAnimation = new TranslateAnimation(GaodeConverter.toAmapLatLng(
                            ((com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation) animation)
                                    .getTarget()));
                    break;
                }

                if (translateAnimation != null) {
                    // A duration of zero or less is not applied, so the Amap animation keeps
                    // whatever duration it already had.
                    if (animation.getDuration() > 0) {
                        translateAnimation.setDuration(animation.getDuration());
                    }
                    if (animation.getInterpolator() != null) {
                        translateAnimation.setInterpolator(animation.getInterpolator());
                    }
                    // Held in a final local so the anonymous Amap listener can forward start and
                    // end events to it. When it is null, no listener is attached.
                    final Animation.AnimationListener listener = animation.getAnimationListener();
                    if (listener != null) {
                        translateAnimation
                                .setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart() {
                                        listener.onAnimationStart();
                                    }

                                    @Override
                                    public void onAnimationEnd() {
                                        listener.onAnimationEnd();
                                    }
                                });
                    }
                    // startAnimation takes no argument, so the animation has to be attached to the
                    // marker first.
                    marker.setAnimation(translateAnimation);
                    marker.startAnimation();
                }
            } catch (Exception e) {
                // Any exception thrown while building or starting the animation is printed and not
                // rethrown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public float getZIndex() {
        return marker.getZIndex();
    }

    public void setRotation(float rotation) {
        marker.setZIndex(rotation);
    }

    @Override
    public void setSize(int width, int height) {
        marker.setPositionByPixels(width, height);
    }

    @Override
    public void setFlat(boolean flat) {
        marker.setClickable(flat);
    }

    @Override
    public void setClickable(boolean clickable) {
        marker.setInfoWindowEnable(clickable);
    }

    @Override
    public boolean isFlat() {
        return marker.isInfoWindowEnable();
    }

    @Override
    public Object getData() {
        // Returns the wrapped Amap marker itself, giving callers direct access to Amap-specific
        // features.
        return marker;
    }

    @Override
    public boolean equals(Object o) {
        // Two adapters are equal when they wrap equal Amap markers, so separate adapters made for
        // the same marker match.
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        MarkerAdapter that = (MarkerAdapter)o;

        return marker.equals(that.marker);
    }

    @Override
    public int hashCode() {
        // Uses the same marker as equals, which keeps the two consistent when adapters are used as
        // keys in hash-based collections.
        return marker.hashCode();
    }

    @Override
    public void setZIndex(float zIndex) {
        marker.setZIndex(zIndex);
    }

    @Override
    public void setRotateAngle(float rotate) {
        marker.setRotateAngle(rotate);
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        marker.setPositionByPixels(x, y);
    }

    @Override
    public boolean isInfoWindowVisible() {
        return marker.isInfoWindowShown();
    }

    @Override
    public void removeMarker() {
        marker.remove();
    }

    @Override
    public void setInfoWindowEnabled(boolean enabled) {
        marker.setInfoWindowEnable(enabled);
    }

    @Override
    public boolean isInfoWindowEnabled() {
        return marker.isInfoWindowEnable();
    }
}
