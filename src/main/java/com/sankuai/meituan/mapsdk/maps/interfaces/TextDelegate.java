/*
 * Extends the circle overlay contract into a text label overlay, so implementations also carry
 * radius, centre, tag and removal, and adds text content, size, padding, stroke and fill colours,
 * typeface, alignment, rotation and position. Two overlapping accessor sets sit side by side: text
 * size, colours and a single alignment first, then font size, font and background colour and
 * separate X/Y alignment.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Typeface;
import android.os.RemoteException;

public interface TextDelegate extends CircleDelegate {
    void setText(String label) throws RemoteException;
    String getText() throws RemoteException;
    void setTextSize(int textSize) throws RemoteException;
    int getTextSizeValue() throws RemoteException;
    void setPadding(int x, int y) throws RemoteException;
    void setFillColor(int fillColor) throws RemoteException;
    void setStrokeColor(int strokeColor) throws RemoteException;
    int getStrokeColor() throws RemoteException;
    int getFillColor() throws RemoteException;
    int getBackgroundColor() throws RemoteException;
    void setTypeface(Typeface typeface) throws RemoteException;
    Typeface getTypeface() throws RemoteException;
    int getAlignment() throws RemoteException;

    // Text overlays of vendors that style the text itself (font and background colour, alignment)
    // also answer these.
    int getBgColor() throws RemoteException;
    void setBgColor(int color) throws RemoteException;
    int getFontColor() throws RemoteException;
    void setFontColor(int color) throws RemoteException;
    int getFontSize() throws RemoteException;
    void setFontSize(int size) throws RemoteException;
    void setAlign(int alignX, int alignY) throws RemoteException;
    int getAlignX() throws RemoteException;
    int getAlignY() throws RemoteException;
    /**
     * Unlike the accessors around them, getRotate and getZIndex declare no RemoteException;
     * getZIndex sits beside the inherited getZIndexValue.
     */
    float getRotate();
    void setRotate(float rotate) throws RemoteException;
    float getZIndex();
    /**
     * Refers to the SDK's own LatLng model by its full name, since this file does not import it.
     */
    com.sankuai.meituan.mapsdk.maps.model.LatLng getPosition() throws RemoteException;
    void setPosition(com.sankuai.meituan.mapsdk.maps.model.LatLng position) throws RemoteException;
    boolean isVisible() throws RemoteException;
}
