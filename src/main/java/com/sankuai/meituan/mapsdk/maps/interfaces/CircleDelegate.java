/*
 * Declares what a map circle overlay must support: visibility, z-order, radius, centre, removal,
 * clearing and an attached tag object. Most methods declare RemoteException, but the radius, tag,
 * clear and z-index getter methods declare none.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.RemoteException;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public interface CircleDelegate {
    void setVisible(boolean visible) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    void setRadius(float radius);

    void remove() throws RemoteException;

    void clear();

    void setTag(Object tag);

    float getZIndexValue();

    float getRadius();

    String getId() throws RemoteException;

    LatLng getCircleCenter() throws RemoteException;

    void setCircleCenter(LatLng center) throws RemoteException;

    boolean isCircleVisible() throws RemoteException;

    Object getTag();
}
