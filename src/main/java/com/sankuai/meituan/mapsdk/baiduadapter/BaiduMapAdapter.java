/*
 * Supplies the Baidu map view and map object to the shared map SDK through the MapViewProvider
 * interface. A caller first obtains the view through one of the getInnerMapView overloads. Each
 * overload initializes the Baidu SDK, builds either a TextureMapView or a MapView as chosen at
 * construction, wraps it in a BaiduMapViewWrapper and exposes it as a MapViewAdapter lifecycle.
 * getMap later builds a BaiduMTMap from that same wrapper, so it depends on a view having been
 * created first. Every public method except getMapView and getMapType first asks PatchProxy
 * whether a replacement is installed in changeQuickRedirect, and if so returns that result instead
 * of running the body.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiMapLifecycle;

public class BaiduMapAdapter implements MapViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the view field matching mIsTextureMapView is written by a successful call;
     * mThirdMapView is also what the fallback path returns when SDK setup fails.
     */
    private TextureMapView mThirdTextureMapView;
    private MapView mThirdMapView;
    private boolean mIsTextureMapView;
    private Context context;
    /**
     * Lifecycle adapter around the current wrapper, returned by getMapView; it stays null until a
     * view has been built with the SDK ready.
     */
    private UiMapLifecycle mapView;
    /**
     * Created lazily by getMap and then reused.
     */
    private BaiduMTMap baiduMTMap;
    private BaiduMapViewWrapper baiduMapViewWrapper;
    /**
     * Per-instance flag, set only after SDKInitializer.initialize returns without an exception;
     * after a failure it stays false, so the next getInnerMapView call tries again.
     */
    private boolean sBaiduSDKInitialized;

    public BaiduMapAdapter(boolean isTextureMapView) {
        // When a replacement is installed, the constructor body is skipped and mIsTextureMapView
        // keeps its default of false.
        if (PatchProxy.isSupport(new Object[]{new Byte(isTextureMapView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4e0dd751902fcd6a9018393ca0c5e8c0", 6917529027641081856L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isTextureMapView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4e0dd751902fcd6a9018393ca0c5e8c0", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        this.sBaiduSDKInitialized = false;
        this.mIsTextureMapView = isTextureMapView;
    }

    @Override
    public View getInnerMapView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b04ba54f25c765607f0bb3eca351dbf5", 4611686018427387904L, new Class[]{Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b04ba54f25c765607f0bb3eca351dbf5", new Class[]{Context.class}, View.class);
        }
        // Kept for getMap, which hands the most recent context to BaiduMTMap.
        this.context = context;
        initBaiduSDK(context);
        // If initialization failed, no new Baidu view is made: a MapView left over from an earlier
        // successful call is returned, otherwise an empty View, and mapView keeps its previous
        // value.
        if (!sBaiduSDKInitialized) {
            if (mThirdMapView == null) {
                LogUtils.d("mThirdMapView is null ,please check it ");
                return new View(context);
            }
            return mThirdMapView;
        }
        // Each successful call builds a fresh view and wrapper that replace the earlier ones; the
        // other view field is left untouched.
        if (mIsTextureMapView) {
            mThirdTextureMapView = new TextureMapView(context);
            this.baiduMapViewWrapper = new BaiduMapViewWrapper(mThirdTextureMapView);

            mapView = new MapViewAdapter(context, baiduMapViewWrapper);

            return mThirdTextureMapView;
        } else {
            mThirdMapView = new MapView(context);
            this.baiduMapViewWrapper = new BaiduMapViewWrapper(mThirdMapView);

            mapView = new MapViewAdapter(context, baiduMapViewWrapper);


            return mThirdMapView;
        }
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attributeSet) {
        // Same flow as the one-argument overload, with the XML attributes passed on to the Baidu
        // view constructor.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5a3c4f5216cb5f593590b2eb0da55337", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5a3c4f5216cb5f593590b2eb0da55337", new Class[]{Context.class, AttributeSet.class}, View.class);
        }
        this.context = context;
        initBaiduSDK(context);
        if (!sBaiduSDKInitialized) {
            if (mThirdMapView == null) {
                LogUtils.d("mThirdMapView is null ,please check it ");
                return new View(context);
            }
            return mThirdMapView;
        }
        if (mIsTextureMapView) {
            mThirdTextureMapView = new TextureMapView(context, attributeSet);
            this.baiduMapViewWrapper = new BaiduMapViewWrapper(mThirdTextureMapView);
            mapView = new MapViewAdapter(context, baiduMapViewWrapper);
            return mThirdTextureMapView;
        } else {
            mThirdMapView = new MapView(context, attributeSet);
            this.baiduMapViewWrapper = new BaiduMapViewWrapper(mThirdMapView);

            mapView = new MapViewAdapter(context, baiduMapViewWrapper);
            return mThirdMapView;
        }
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "53bb09a209842d0d015ff3c8d10f9279", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "53bb09a209842d0d015ff3c8d10f9279", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, View.class);
        }
        this.context = context;
        initBaiduSDK(context);
        // Same fallback as the one-argument overload; defStyleAttr is passed through as the style attribute.
        if (!sBaiduSDKInitialized) {
            if (mThirdMapView == null) {
                LogUtils.d("mThirdMapView is null ,please check it ");
                return new View(context);
            }
            return mThirdMapView;
        }
        if (mIsTextureMapView) {
            mThirdTextureMapView = new TextureMapView(context, attributeSet, defStyleAttr);
            this.baiduMapViewWrapper = new BaiduMapViewWrapper(mThirdTextureMapView);
            mapView = new MapViewAdapter(context, baiduMapViewWrapper);
            return mThirdTextureMapView;
        } else {
            mThirdMapView = new MapView(context, attributeSet, defStyleAttr);
            this.baiduMapViewWrapper = new BaiduMapViewWrapper(mThirdMapView);

            mapView = new MapViewAdapter(context, baiduMapViewWrapper);
            return mThirdMapView;
        }
    }

    private void initBaiduSDK(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7c077ba3be63e502765843634805f5de", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7c077ba3be63e502765843634805f5de", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Runs the SDK setup at most once per adapter, using the application context rather than
        // the given one; an exception is logged and swallowed, leaving the flag false so callers
        // take the fallback path.
        if (!sBaiduSDKInitialized) {
            try {
                SDKInitializer.initialize(context.getApplicationContext());
                sBaiduSDKInitialized = true;
            } catch (Exception e) {
                LogUtils.d("BaiduMapAdapter initBaiduSDK() error: " + e);
            }
        }
    }

    @Override
    public UiMapLifecycle getMapView() {
        return mapView;
    }

    @Override
    public MTMap getMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20581f4691cf984f8e0add0f1148506e", 4611686018427387904L, new Class[0], MTMap.class)) {
            return (MTMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20581f4691cf984f8e0add0f1148506e", new Class[0], MTMap.class);
        }
        // Needs a prior successful getInnerMapView, because baiduMapViewWrapper is dereferenced
        // here; once built, the same BaiduMTMap is returned even if a later call creates a new
        // view.
        if (baiduMTMap == null) {
            baiduMTMap = new BaiduMTMap(baiduMapViewWrapper, baiduMapViewWrapper.getMap(), context);
        }
        return baiduMTMap;
    }

    @Override
    public int getMapType() {
        // Returns the same constant whatever the view kind or SDK state.
        return 2;
    }
}
