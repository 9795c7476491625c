/*
 * Wraps one Baidu map Text overlay so it can be driven through the TextDelegate interface,
 * forwarding each call to the wrapped text and converting positions between the two LatLng types
 * with MapSdkAdapter.LatLngAdapter. Most methods first ask PatchProxy, using the shared static
 * patchRedirect, whether a replacement is registered for them. If one is, accessDispatch runs
 * instead, its result is cast back and returned, and the Baidu text is not touched. The fill,
 * stroke, circle and text-size members near the end keep no state of their own and call back into
 * the methods above, so a replacement on one of those also changes what its alias returns.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.graphics.Typeface;
import android.os.RemoteException;

import com.baidu.mapapi.map.Text;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.Reflector;
import com.sankuai.meituan.mapsdk.maps.interfaces.TextDelegate;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class BaiduTextAdapter implements TextDelegate {
    /**
     * PatchRedirect
     **/
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The single Baidu overlay that every unpatched call reads or changes; it is private and
     * assigned only in the constructor, so the adapter follows the same text for its whole life.
     */
    private Text baiduText;

    public BaiduTextAdapter(Text text) {
        // The patch check runs before the assignment: when a replacement takes the constructor it
        // returns early and baiduText stays null, so the field is set only on the normal path.
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "fa4a3da0fb09eb75f1160c370a184158", 6917529027641081856L, new Class[]{Text.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "fa4a3da0fb09eb75f1160c370a184158", new Class[]{Text.class}, Void.TYPE);
            return;
        }
        this.baiduText = text;
    }

    @Override
    public String getText() throws RemoteException {
        // Getters are one ternary each, choosing the dispatched result cast from Object or else
        // the Baidu value; the int, float and boolean getters below unbox the dispatched value
        // with intValue(), floatValue() or booleanValue() in the same way.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "51e4bdd1e58ed3e70d4a18f67069065c", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "51e4bdd1e58ed3e70d4a18f67069065c", new Class[0], String.class) : baiduText.getText();
    }

    @Override
    public void setText(String text) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "cc8a4d2c3afb9e115d01c2028a2a554f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "cc8a4d2c3afb9e115d01c2028a2a554f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.baiduText.setText(text);
    }

    @Override
    public int getBgColor() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "06a991c22d734d9f0b785460995c9382", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "06a991c22d734d9f0b785460995c9382", new Class[0], Integer.TYPE)).intValue() : baiduText.getBgColor();
    }

    @Override
    public void setBgColor(int color) throws RemoteException {
        // The primitive argument is boxed into the Object array, while the Class array lists the
        // declared parameter type as Integer.TYPE, so the two arrays describe the call position by
        // position.
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false, "01f320719ea1639489ec6b3a386f5244", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect, false, "01f320719ea1639489ec6b3a386f5244", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.baiduText.setBgColor(color);
    }

    @Override
    public int getFontColor() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "979d58b74adc7f13d9d7d465d86848f4", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "979d58b74adc7f13d9d7d465d86848f4", new Class[0], Integer.TYPE)).intValue() : baiduText.getFontColor();
    }

    @Override
    public void setFontColor(int color) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false, "ec4546276a8da50fafc142bb4bc57866", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect, false, "ec4546276a8da50fafc142bb4bc57866", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.baiduText.setFontColor(color);
    }

    @Override
    public int getFontSize() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "94423519d7082a0b9d1937bc8edd8fc7", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "94423519d7082a0b9d1937bc8edd8fc7", new Class[0], Integer.TYPE)).intValue() : baiduText.getFontSize();
    }

    @Override
    public void setFontSize(int size) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, patchRedirect, false, "8899924c6ba0813e0cfbd21f6a561475", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, patchRedirect, false, "8899924c6ba0813e0cfbd21f6a561475", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.baiduText.setFontSize(size);
    }

    @Override
    public Typeface getTypeface() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a1407a06ffb15f2888f109d3fbdd201f", 4611686018427387904L, new Class[0], Typeface.class) ? (Typeface) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a1407a06ffb15f2888f109d3fbdd201f", new Class[0], Typeface.class) : baiduText.getTypeface();
    }

    @Override
    public void setTypeface(Typeface typeface) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{typeface}, this, patchRedirect, false, "b478867d543d22f5163da3298fdc9529", 4611686018427387904L, new Class[]{Typeface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{typeface}, this, patchRedirect, false, "b478867d543d22f5163da3298fdc9529", new Class[]{Typeface.class}, Void.TYPE);
            return;
        }
        this.baiduText.setTypeface(typeface);
    }

    @Override
    public void setAlign(int alignX, int alignY) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Integer(alignX), new Integer(alignY)}, this, patchRedirect, false, "9cbb75212214e0ef92fe09b036474ab3", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(alignX), new Integer(alignY)}, this, patchRedirect, false, "9cbb75212214e0ef92fe09b036474ab3", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Both axes go to Baidu in one call and are passed through as given, with no range check
        // in this adapter.
        this.baiduText.setAlign(alignX, alignY);
    }

    @Override
    public int getAlignX() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "be095e314150dafa910571466416edf3", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "be095e314150dafa910571466416edf3", new Class[0], Integer.TYPE)).intValue() : (int) baiduText.getAlignX();
    }

    @Override
    public int getAlignY() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "11bb1ae11b56d87349bac6585df82dfc", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "11bb1ae11b56d87349bac6585df82dfc", new Class[0], Integer.TYPE)).intValue() : (int) baiduText.getAlignY();
    }

    @Override
    public void remove() throws RemoteException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "faaecf36bdbafdc51538cfaa8a074616", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "faaecf36bdbafdc51538cfaa8a074616", new Class[0], Void.TYPE);
        } else {
            // baiduText is not cleared after removal, so the adapter still holds the removed text
            // and later calls keep reaching it.
            baiduText.remove();
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "902e533eff15dbe990d919fffc54ffeb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "902e533eff15dbe990d919fffc54ffeb", new Class[0], Void.TYPE);
        } else {
            // Performs the same Baidu remove() as remove() but under its own patch hook, and
            // unlike remove() declares no RemoteException.
            baiduText.remove();
        }
    }

    @Override
    public float getRotate() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "58f18bd73392a8cfa803ba6228890f93", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "58f18bd73392a8cfa803ba6228890f93", new Class[0], Float.TYPE)).floatValue() : baiduText.getRotate();
    }

    @Override
    public void setRotate(float v) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{new Float(v)}, this, patchRedirect, false, "0fdad81f94b7c8cc14825bce1bf50d99", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(v)}, this, patchRedirect, false, "0fdad81f94b7c8cc14825bce1bf50d99", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // The angle is handed to Baidu unchanged, with no normalisation to a 0 to 360 range
            // here.
            baiduText.setRotate(v);
        }
    }

    @Override
    public float getZIndex() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a6f6ade88f4df0da03bbb2813727c4ef", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a6f6ade88f4df0da03bbb2813727c4ef", new Class[0], Float.TYPE)).floatValue() : baiduText.getZIndex();
    }

    @Override
    public void setZIndex(float v) {
        if (PatchProxy.isSupport(new Object[]{new Float(v)}, this, patchRedirect, false, "1e23a695ad83a0c9863a931b70201f64", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(v)}, this, patchRedirect, false, "1e23a695ad83a0c9863a931b70201f64", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // The cast truncates toward zero, for example 2.7f becomes 2 and -0.5f becomes 0, so
            // fractional z-orders passed in are lost before Baidu sees them.
            baiduText.setZIndex((int) v);
        }
    }

    @Override
    public String getId() throws RemoteException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "de87930d921029c40766f51ac3ed81bf", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "de87930d921029c40766f51ac3ed81bf", new Class[0], String.class);
        }
        // Starts as the empty string so that any failure in the reflective read, including a value
        // that is not a String and fails the cast, falls through to this default.
        String id = "";
        try {
            // the Baidu overlay keeps its id in a private field
            id = (String) Reflector.forObject(baiduText).getField("p");
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public void setTag(Object o) {

    }

    @Override
    public Object getTag() {
        return null;
    }


    @Override
    public LatLng getPosition() throws RemoteException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "30eec2cade067d3b2b0a004ca6b21004", 4611686018427387904L, new Class[0], LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "30eec2cade067d3b2b0a004ca6b21004", new Class[0], LatLng.class);
        }
        // Null-checked before conversion, so a text without a position yields null instead of
        // handing null to the converter.
        com.baidu.mapapi.model.LatLng latLng = baiduText.getPosition();
        if (latLng != null) {
            return MapSdkAdapter.LatLngAdapter.toSankuaiLatLng(latLng);
        }
        return null;
    }

    @Override
    public void setPosition(LatLng latLng) throws RemoteException {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "8095f874d510fb059e33931b15a1bc99", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "8095f874d510fb059e33931b15a1bc99", new Class[]{LatLng.class}, Void.TYPE);
            return;
        }
        // A null position is ignored and the text stays where it was; otherwise the point is
        // converted to Baidu's LatLng type first.
        if (latLng != null) {
            com.baidu.mapapi.model.LatLng baiduLatLng = MapSdkAdapter.LatLngAdapter.toBaiduLatLng(latLng);
            baiduText.setPosition(baiduLatLng);
        }
    }

    @Override
    public boolean isVisible() throws RemoteException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a89625f26c48caf04896fa3da406c70", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a89625f26c48caf04896fa3da406c70", new Class[0], Boolean.TYPE)).booleanValue() : baiduText.isVisible();
    }

    @Override
    public void setVisible(boolean visible) throws RemoteException {
        // The boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
        // the Class array still names Boolean.TYPE as the parameter type.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f2b427ff38f5f74bd2c33b706927e018", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f2b427ff38f5f74bd2c33b706927e018", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        baiduText.setVisible(visible);
    }

    // The members below answer the rest of TextDelegate from the same Baidu text: its
    // background is the fill, its font colour the stroke, its position the centre.

    @Override
    public void setTextSize(int textSize) throws RemoteException {
        // Goes through setFontSize rather than Baidu directly, so that method's patch check also
        // covers this alias.
        setFontSize(textSize);
    }

    @Override
    public int getTextSizeValue() throws RemoteException {
        return getFontSize();
    }

    @Override
    public void setPadding(int x, int y) throws RemoteException {
        // Baidu texts have no padding of their own.
    }

    @Override
    public void setFillColor(int fillColor) throws RemoteException {
        // Fill and background are one Baidu value: after setFillColor(c), both getFillColor() and
        // getBackgroundColor() return c unless a patch intervenes.
        setBgColor(fillColor);
    }

    @Override
    public int getFillColor() throws RemoteException {
        return getBgColor();
    }

    @Override
    public int getBackgroundColor() throws RemoteException {
        return getBgColor();
    }

    @Override
    public void setStrokeColor(int strokeColor) throws RemoteException {
        // Because stroke maps onto the font colour, setting a stroke colour also recolours the
        // text's own letters, and getStrokeColor then equals getFontColor.
        setFontColor(strokeColor);
    }

    @Override
    public int getStrokeColor() throws RemoteException {
        return getFontColor();
    }

    @Override
    public int getAlignment() throws RemoteException {
        // Only the horizontal alignment is reported; the vertical value given to setAlign has no
        // counterpart in this method.
        return getAlignX();
    }

    @Override
    public float getZIndexValue() {
        // Returns the same value as getZIndex, including any result from that method's patch hook.
        return getZIndex();
    }

    @Override
    public void setRadius(float radius) {
        // A text has no radius.
    }

    @Override
    public float getRadius() {
        return 0;
    }

    @Override
    public LatLng getCircleCenter() throws RemoteException {
        // The circle centre is the text's position, so this is null whenever getPosition finds no
        // position.
        return getPosition();
    }

    @Override
    public void setCircleCenter(LatLng center) throws RemoteException {
        // A null centre is ignored just as in setPosition, leaving the text where it was.
        setPosition(center);
    }

    @Override
    public boolean isCircleVisible() throws RemoteException {
        // Circle visibility is the text's own visibility, so hiding the text with
        // setVisible(false) also makes this return false.
        return isVisible();
    }
}
