/*
 * Wraps an AMap Text overlay behind the SDK's TextDelegate interface and forwards each getter and
 * setter to that one wrapped object. Most methods first ask the Robust PatchProxy whether a patch
 * registered through patchRedirect handles the call; if so, the patch runs and its result is
 * returned, otherwise the local body runs. Several methods map onto Text properties with different
 * names, for example setTextSize writes the background color, so the mapping is noted at each
 * method. Positions are converted between the SDK LatLng and the AMap type through GaodeConverter,
 * and cachedPosition is shared by getCircleCenter, setCircleCenter and setPosition.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Typeface;
import android.os.RemoteException;

import com.amap.api.maps.model.Text;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.TextDelegate;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class TextAdapter implements TextDelegate {

    /**
     * Hook read by PatchProxy on every guarded call to decide whether a loaded patch replaces the
     * method body; it is static, so one hook serves all instances.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Wrapped AMap text that every unpatched call reads or writes; nothing here checks it for
     * null, so a null text makes those calls throw NullPointerException.
     */
    private Text text;

    /**
     * Last position held as an SDK LatLng; it stays null until getCircleCenter converts one or
     * setCircleCenter or setPosition stores one, and getPosition neither reads nor fills it.
     */
    private LatLng cachedPosition;

    public TextAdapter(Text text) {
        // If a patch takes the constructor, this body's assignment is skipped and the text field
        // is left for the patch to set.
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "bf4395704d88e5b202997b049e5814c1", 6917529027641081856L, new Class[]{Text.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "bf4395704d88e5b202997b049e5814c1", new Class[]{Text.class}, Void.TYPE);
        } else {
            this.text = text;
        }
    }

    @Override
    public void setText(String content) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "890505dc192bc07c32772831a4c1727e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "890505dc192bc07c32772831a4c1727e", new Class[]{String.class}, Void.TYPE);
        } else {
            text.setText(content);
        }
    }

    @Override
    public String getText() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d8c32bbc6d0249653614fcbd74e7844d", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d8c32bbc6d0249653614fcbd74e7844d", new Class[0], String.class) : text.getText();
    }

    @Override
    public void setTextSize(int textSize) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Integer(textSize)}, this, patchRedirect, false, "fea970e740ea11f104f098d229ea8b0a", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(textSize)}, this, patchRedirect, false, "fea970e740ea11f104f098d229ea8b0a", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The value goes to the text's background color; getFillColor and getBgColor read that
            // same property back.
            text.setBackgroundColor(textSize);
        }
    }

    @Override
    public int getFillColor() throws RemoteException {
        // Returns the background color, the property written by setTextSize and setBgColor.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "54a7906e33404dcccba8bb9bbb23324b", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "54a7906e33404dcccba8bb9bbb23324b", new Class[0], Integer.TYPE)).intValue() : text.getBackgroundColor();
    }

    @Override
    public void setFillColor(int textColor) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Integer(textColor)}, this, patchRedirect, false, "f7770053ea0e99d30f08ef8cbf579b7e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(textColor)}, this, patchRedirect, false, "f7770053ea0e99d30f08ef8cbf579b7e", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Writes the font color, which getStrokeColor and getFontColor read back.
            text.setFontColor(textColor);
        }
    }

    @Override
    public int getStrokeColor() throws RemoteException {
        // Returns the font color, the property written by setFillColor and setFontColor.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8d48f2fd0d3de833a754c64907a5d94c", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8d48f2fd0d3de833a754c64907a5d94c", new Class[0], Integer.TYPE)).intValue() : text.getFontColor();
    }

    @Override
    public void setStrokeColor(int strokeWidth) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Integer(strokeWidth)}, this, patchRedirect, false, "f1692784cad50a3586470e44cdc3d138", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(strokeWidth)}, this, patchRedirect, false, "f1692784cad50a3586470e44cdc3d138", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The strokeWidth argument becomes the font size; getBackgroundColor and getFontSize
            // read it back.
            text.setFontSize(strokeWidth);
        }
    }

    @Override
    public int getBackgroundColor() throws RemoteException {
        // Returns the font size, the property written by setStrokeColor and setFontSize.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "62df1e2c997ddf6d0c78da8183e63c7a", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "62df1e2c997ddf6d0c78da8183e63c7a", new Class[0], Integer.TYPE)).intValue() : text.getFontSize();
    }

    @Override
    public void setTypeface(Typeface typeface) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{typeface}, this, patchRedirect, false, "c51f4dcceaadaa61fb24b38f3bb57952", 4611686018427387904L, new Class[]{Typeface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{typeface}, this, patchRedirect, false, "c51f4dcceaadaa61fb24b38f3bb57952", new Class[]{Typeface.class}, Void.TYPE);
        } else {
            text.setTypeface(typeface);
        }
    }

    @Override
    public Typeface getTypeface() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e95ddbcee96e8597021f611b54d3d671", 4611686018427387904L, new Class[0], Typeface.class) ? (Typeface) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e95ddbcee96e8597021f611b54d3d671", new Class[0], Typeface.class) : text.getTypeface();
    }

    @Override
    public void setPadding(int alignX, int alignY) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Integer(alignX), new Integer(alignY)}, this, patchRedirect, false, "3509bc337604ebcbea4e6e4c34917f25", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(alignX), new Integer(alignY)}, this, patchRedirect, false, "3509bc337604ebcbea4e6e4c34917f25", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Both values go to alignment: the first is read back by getAlignment and getAlignX,
            // the second by getTextSizeValue and getAlignY.
            text.setAlign(alignX, alignY);
        }
    }

    @Override
    public int getAlignment() throws RemoteException {
        // Returns the horizontal alignment set as the first argument of setPadding or setAlign.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f582bb9c6e6f6237bb047ddd1795fe8", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f582bb9c6e6f6237bb047ddd1795fe8", new Class[0], Integer.TYPE)).intValue() : text.getAlignX();
    }

    @Override
    public int getTextSizeValue() throws RemoteException {
        // Returns the vertical alignment set as the second argument of setPadding or setAlign.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4da7fd927e75a68b4201094af67ef529", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4da7fd927e75a68b4201094af67ef529", new Class[0], Integer.TYPE)).intValue() : text.getAlignY();
    }

    @Override
    public void remove() throws RemoteException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d3d1bff18c58d1158bc9c726c0f6162b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d3d1bff18c58d1158bc9c726c0f6162b", new Class[0], Void.TYPE);
        } else {
            text.remove();
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e92dac76fd2a2c385af107660ada2cc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e92dac76fd2a2c385af107660ada2cc", new Class[0], Void.TYPE);
        } else {
            // clear goes to destroy while remove goes to Text.remove, and unlike remove it
            // declares no RemoteException.
            text.destroy();
        }
    }

    @Override
    public void setZIndex(float zIndex) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, patchRedirect, false, "00574a4c5225b9420abdd65e471f40ed", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, patchRedirect, false, "00574a4c5225b9420abdd65e471f40ed", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // The zIndex argument becomes the rotation; getZIndexValue and getRotate read it back.
            text.setRotate(zIndex);
        }
    }

    @Override
    public float getZIndexValue() {
        // Returns the rotation, the property written by setZIndex and setRotate.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "97fb01454c48c6e6db05781f0e4f0f80", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "97fb01454c48c6e6db05781f0e4f0f80", new Class[0], Float.TYPE)).floatValue() : text.getRotate();
    }

    @Override
    public void setRadius(float radius) {
        if (PatchProxy.isSupport(new Object[]{new Float(radius)}, this, patchRedirect, false, "8b066cb008648ba9867f9bc81deea7e6", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(radius)}, this, patchRedirect, false, "8b066cb008648ba9867f9bc81deea7e6", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // The radius argument becomes the text's z-index; getRadius and getZIndex read it
            // back.
            text.setZIndex(radius);
        }
    }

    @Override
    public float getRadius() {
        // Returns the z-index, the property written by setRadius.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "97ff0bcb4591167d7472832435c6eb4d", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "97ff0bcb4591167d7472832435c6eb4d", new Class[0], Float.TYPE)).floatValue() : text.getZIndex();
    }

    @Override
    public String getId() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "31b6d33dd958e1eacdd363513377eeb4", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "31b6d33dd958e1eacdd363513377eeb4", new Class[0], String.class) : text.getId();
    }

    @Override
    public LatLng getCircleCenter() throws RemoteException {
        // A patch that handles this call returns its own value and leaves the cache untouched.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e18a9842a98de8ad89bdf55b986f13c7", 4611686018427387904L, new Class[0], LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e18a9842a98de8ad89bdf55b986f13c7", new Class[0], LatLng.class);
        }
        // converted once from the underlying text, then served from cache
        if (cachedPosition == null) {
            // After the first conversion, a move made on the Text by code outside this adapter is
            // not seen here: if the text is moved elsewhere after one call, later calls keep
            // returning the earlier point until setCircleCenter or setPosition replaces the cache.
            cachedPosition = GaodeConverter.toSdkLatLng(text.getPosition());
        }
        return cachedPosition;
    }

    @Override
    public void setCircleCenter(LatLng latLng) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "25fc2a73c2cecf99e80b1dbb0be3ede3", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "25fc2a73c2cecf99e80b1dbb0be3ede3", new Class[]{LatLng.class}, Void.TYPE);
            return;
        }
        // The Text is moved before the cache is updated, so if conversion or setPosition throws,
        // the exception is printed and swallowed, the cache keeps its previous value and the
        // caller sees a normal return.
        try {
            text.setPosition(GaodeConverter.toAmapLatLng(latLng));
            cachedPosition = latLng;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVisible(boolean visible) throws RemoteException {
        // The boolean is carried to the patch as a Byte of 1 or 0 while the declared parameter
        // class stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "2571c2d1d38fde9139a04656c005da02", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "2571c2d1d38fde9139a04656c005da02", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            text.setVisible(visible);
        }
    }

    @Override
    public boolean isCircleVisible() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dc1f4d190da319b291eedd13b9aaef97", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dc1f4d190da319b291eedd13b9aaef97", new Class[0], Boolean.TYPE)).booleanValue() : text.isVisible();
    }

    @Override
    public void setTag(Object tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, patchRedirect, false, "c674035facd13e36a78c18dcf2989564", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, patchRedirect, false, "c674035facd13e36a78c18dcf2989564", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The tag is stored in the text's object slot, which getTag returns.
            text.setObject(tag);
        }
    }

    @Override
    public Object getTag() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0d0b507b810c7cecb2d52efbfd798cae", 4611686018427387904L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0d0b507b810c7cecb2d52efbfd798cae", new Class[0], Object.class) : text.getObject();
    }

    /**
     * From here to the end no method checks PatchProxy, so a patch cannot replace these bodies;
     * each calls the Text directly.
     */
    @Override
    public boolean isVisible() {
        return text.isVisible();
    }

    @Override
    public int getBgColor() {
        return text.getBackgroundColor();
    }

    @Override
    public void setBgColor(int color) {
        text.setBackgroundColor(color);
    }

    @Override
    public int getFontColor() {
        return text.getFontColor();
    }

    @Override
    public void setFontColor(int color) {
        text.setFontColor(color);
    }

    @Override
    public int getFontSize() {
        return text.getFontSize();
    }

    @Override
    public void setFontSize(int size) {
        text.setFontSize(size);
    }

    @Override
    public void setAlign(int alignX, int alignY) {
        text.setAlign(alignX, alignY);
    }

    @Override
    public int getAlignX() {
        return text.getAlignX();
    }

    @Override
    public int getAlignY() {
        return text.getAlignY();
    }

    @Override
    public float getRotate() {
        return text.getRotate();
    }

    @Override
    public void setRotate(float rotate) {
        text.setRotate(rotate);
    }

    @Override
    public float getZIndex() {
        return text.getZIndex();
    }

    @Override
    public LatLng getPosition() {
        // Converts on every call, so unlike getCircleCenter it reflects the Text's current
        // position.
        return GaodeConverter.toSdkLatLng(text.getPosition());
    }

    @Override
    public void setPosition(LatLng position) {
        // There is no try/catch here, unlike setCircleCenter: a failure propagates to the caller,
        // and the cache is not updated because the next line is never reached.
        text.setPosition(GaodeConverter.toAmapLatLng(position));
        // Stores the caller's object, so a later getCircleCenter returns this same instance
        // without converting.
        cachedPosition = position;
    }
}
