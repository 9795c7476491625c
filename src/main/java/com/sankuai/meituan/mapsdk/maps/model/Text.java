/*
 * Wraps a TextDelegate and forwards every call, so text, font, colours, alignment, rotation,
 * position, circle and tag are all held and applied by the delegate. Most methods declare
 * RemoteException, a checked exception that callers must catch or rethrow. A few do not, such as
 * setRadius, clear, the tag methods, getRotate and both z-index getters. The wrapper keeps only
 * the final delegate reference.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Typeface;
import android.os.RemoteException;
import com.sankuai.meituan.mapsdk.maps.interfaces.TextDelegate;

/**
 * A text on the map; its vendor's text does the work.
 */
public class Text {
    private final TextDelegate delegate;

    public Text(TextDelegate delegate) {
        this.delegate = delegate;
    }

    public TextDelegate getDelegate() {
        return delegate;
    }

    /**
     * The visibility setter declares RemoteException while setTag and setRadius below do not, so
     * callers need try blocks around only some calls.
     */
    public void setVisible(boolean visible) throws RemoteException {
        delegate.setVisible(visible);
    }

    public void setZIndex(float zIndex) throws RemoteException {
        delegate.setZIndex(zIndex);
    }

    public void setRadius(float radius) {
        delegate.setRadius(radius);
    }

    /**
     * remove and clear reach two separate delegate methods, and only remove can throw
     * RemoteException.
     */
    public void remove() throws RemoteException {
        delegate.remove();
    }

    public void clear() {
        delegate.clear();
    }

    public void setTag(Object tag) {
        delegate.setTag(tag);
    }

    /**
     * getZIndexValue and getZIndex below read different delegate methods rather than one another.
     */
    public float getZIndexValue() {
        return delegate.getZIndexValue();
    }

    public float getRadius() {
        return delegate.getRadius();
    }

    public String getId() throws RemoteException {
        return delegate.getId();
    }

    /**
     * The circle center and its visibility are read and written apart from the text position,
     * which getPosition and setPosition handle.
     */
    public LatLng getCircleCenter() throws RemoteException {
        return delegate.getCircleCenter();
    }

    public void setCircleCenter(LatLng center) throws RemoteException {
        delegate.setCircleCenter(center);
    }

    public boolean isCircleVisible() throws RemoteException {
        return delegate.isCircleVisible();
    }

    public Object getTag() {
        return delegate.getTag();
    }

    public void setText(String label) throws RemoteException {
        delegate.setText(label);
    }

    public String getText() throws RemoteException {
        return delegate.getText();
    }

    public void setTextSize(int textSize) throws RemoteException {
        delegate.setTextSize(textSize);
    }

    /**
     * Font size can be read both here and through getFontSize, and each is its own delegate call.
     */
    public int getTextSizeValue() throws RemoteException {
        return delegate.getTextSizeValue();
    }

    public void setPadding(int x, int y) throws RemoteException {
        delegate.setPadding(x, y);
    }

    public void setFillColor(int fillColor) throws RemoteException {
        delegate.setFillColor(fillColor);
    }

    public void setStrokeColor(int strokeColor) throws RemoteException {
        delegate.setStrokeColor(strokeColor);
    }

    public int getStrokeColor() throws RemoteException {
        return delegate.getStrokeColor();
    }

    public int getFillColor() throws RemoteException {
        return delegate.getFillColor();
    }

    /**
     * getBgColor below is a separate delegate call from this one, and setBgColor is the only
     * background setter.
     */
    public int getBackgroundColor() throws RemoteException {
        return delegate.getBackgroundColor();
    }

    public void setTypeface(Typeface typeface) throws RemoteException {
        delegate.setTypeface(typeface);
    }

    public Typeface getTypeface() throws RemoteException {
        return delegate.getTypeface();
    }

    public int getAlignment() throws RemoteException {
        return delegate.getAlignment();
    }

    public int getBgColor() throws RemoteException {
        return delegate.getBgColor();
    }

    public void setBgColor(int color) throws RemoteException {
        delegate.setBgColor(color);
    }

    public int getFontColor() throws RemoteException {
        return delegate.getFontColor();
    }

    public void setFontColor(int color) throws RemoteException {
        delegate.setFontColor(color);
    }

    public int getFontSize() throws RemoteException {
        return delegate.getFontSize();
    }

    public void setFontSize(int size) throws RemoteException {
        delegate.setFontSize(size);
    }

    /**
     * Sets both axes in one call; getAlignX, getAlignY and getAlignment each read back through
     * their own delegate method.
     */
    public void setAlign(int alignX, int alignY) throws RemoteException {
        delegate.setAlign(alignX, alignY);
    }

    public int getAlignX() throws RemoteException {
        return delegate.getAlignX();
    }

    public int getAlignY() throws RemoteException {
        return delegate.getAlignY();
    }

    public float getRotate() {
        return delegate.getRotate();
    }

    /**
     * The rotation setter can throw RemoteException while getRotate cannot.
     */
    public void setRotate(float rotate) throws RemoteException {
        delegate.setRotate(rotate);
    }

    public float getZIndex() {
        return delegate.getZIndex();
    }

    public LatLng getPosition() throws RemoteException {
        return delegate.getPosition();
    }

    /**
     * The LatLng goes to the delegate as is, its latitude already clamped and its longitude
     * wrapped when it was constructed.
     */
    public void setPosition(LatLng position) throws RemoteException {
        delegate.setPosition(position);
    }

    public boolean isVisible() throws RemoteException {
        return delegate.isVisible();
    }


}
