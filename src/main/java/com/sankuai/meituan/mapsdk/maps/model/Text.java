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

    public void setText(String label) throws RemoteException {
        delegate.setText(label);
    }

    public String getText() throws RemoteException {
        return delegate.getText();
    }

    public void setTextSize(int textSize) throws RemoteException {
        delegate.setTextSize(textSize);
    }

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


}
