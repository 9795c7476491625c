package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Typeface;
import android.os.RemoteException;

/**
 * Extends CircleDelegate, so a text element also has visibility, z-index, radius, center, id and
 * tag.
 */
public interface TextDelegate extends CircleDelegate {
    void setText(String label) throws RemoteException;
    String getText() throws RemoteException;
    void setTextSize(int textSize) throws RemoteException;
    int getTextSizeValue() throws RemoteException;
    /**
     * The padding is given as separate x and y int values.
     */
    void setPadding(int x, int y) throws RemoteException;
    /**
     * Redeclares these color methods so they throw RemoteException.
     */
    void setFillColor(int fillColor) throws RemoteException;
    void setStrokeColor(int strokeColor) throws RemoteException;
    int getStrokeColor() throws RemoteException;
    int getFillColor() throws RemoteException;
    int getBackgroundColor() throws RemoteException;
    void setTypeface(Typeface typeface) throws RemoteException;
    Typeface getTypeface() throws RemoteException;
    int getAlignment() throws RemoteException;
}
