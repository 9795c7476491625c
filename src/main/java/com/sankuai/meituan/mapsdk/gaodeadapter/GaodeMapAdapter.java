/*
 * Creates the AMap view behind a map and exposes it to the map SDK through MapViewProvider. A flag
 * given at construction picks between TextureMapView and MapView, and getInnerMapView builds that
 * view, stores it, wraps it in the matching lifecycle adapter and returns it. getMap then wraps
 * the stored view's AMap map in a GaodeMTMap that is created once and cached. For this reason
 * getInnerMapView must run before getMap or getMapView.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiMapLifecycle;

public class GaodeMapAdapter implements MapViewProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction; it decides which of the two view fields is filled and read.
     */
    private boolean mIsTextureMapView;
    /**
     * Only one of these two fields is set, depending on mIsTextureMapView; the other stays null.
     */
    private MapView mThirdMapView;
    private TextureMapView mThirdTextureMapView;
    /**
     * Lifecycle adapter for the view created most recently; null until a getInnerMapView call.
     */
    private UiMapLifecycle mapView;
    /**
     * Created on the first getMap call and never replaced, even if getInnerMapView later creates a
     * new view.
     */
    private GaodeMTMap gaodeMTMap;

    public GaodeMapAdapter(boolean mIsTextureMapView) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the array given to
        // PatchProxy.
        if (PatchProxy.isSupport(new Object[]{new Byte(mIsTextureMapView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8ad2f43153964b34620d8c175c30c54f", 6917529027641081856L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mIsTextureMapView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8ad2f43153964b34620d8c175c30c54f", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.mIsTextureMapView = mIsTextureMapView;
        }
    }

    @Override
    public View getInnerMapView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4e12e490da395485876688cda967644d", 4611686018427387904L, new Class[]{Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4e12e490da395485876688cda967644d", new Class[]{Context.class}, View.class);
        } else {
            if (mIsTextureMapView) {
                mThirdTextureMapView = new TextureMapView(context);
                // Each call replaces mapView, so getMapView always refers to the newest view.
                mapView = new TextureMapViewAdapter(mThirdTextureMapView);
                return mThirdTextureMapView;
            } else {
                mThirdMapView = new MapView(context);
                mapView = new MapViewAdapter(mThirdMapView);
                return mThirdMapView;
            }
        }
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4166198afde921c9f9429b147d9cc682", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4166198afde921c9f9429b147d9cc682", new Class[]{Context.class, AttributeSet.class}, View.class);
        } else {
            if (mIsTextureMapView) {
                mThirdTextureMapView = new TextureMapView(context, attrs);
                mapView = new TextureMapViewAdapter(mThirdTextureMapView);
                return mThirdTextureMapView;
            } else {
                mThirdMapView = new MapView(context, attrs);
                mapView = new MapViewAdapter(mThirdMapView);
                return mThirdMapView;
            }
        }
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "5ed3da8cfa13d8075435d2f5ff3d0279", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "5ed3da8cfa13d8075435d2f5ff3d0279", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, View.class);
        } else {
            if (mIsTextureMapView) {
                mThirdTextureMapView = new TextureMapView(context, attrs, defStyle);
                mapView = new TextureMapViewAdapter(mThirdTextureMapView);
                return mThirdTextureMapView;
            } else {
                mThirdMapView = new MapView(context, attrs, defStyle);
                mapView = new MapViewAdapter(mThirdMapView);
                return mThirdMapView;
            }
        }
    }

    @Override
    public UiMapLifecycle getMapView() {
        // Returns null until one of the getInnerMapView overloads has run.
        return mapView;
    }

    @Override
    public MTMap getMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f311e2f0d244b885af90808fe66dae28", 4611686018427387904L, new Class[0], MTMap.class)) {
            return (MTMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f311e2f0d244b885af90808fe66dae28", new Class[0], MTMap.class);
        } else {
            if (gaodeMTMap == null) {
                if (mIsTextureMapView) {
                    // Reads the view stored by getInnerMapView; if no view has been created yet,
                    // that field is null and this call throws NullPointerException.
                    gaodeMTMap = new GaodeMTMap(mThirdTextureMapView.getMap());
                } else {
                    gaodeMTMap = new GaodeMTMap(mThirdMapView.getMap());
                }
            }
            return gaodeMTMap;
        }
    }

    @Override
    public int getMapType() {
        // Returns the constant 0 whichever view kind was chosen.
        return 0;
    }
}
