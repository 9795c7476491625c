/*
 * Lets callers build a map view without knowing which provider is in use: each getInnerMapView
 * overload stores the context, asks the subclass through decideMapAdapter to choose a provider,
 * then forwards the call to the chosen delegate. createDelegateAdapter turns mapType into that
 * delegate by constructing one of three adapter classes by name through Reflector, passing
 * adapterFlag as the single boolean argument. getMapView, getMap and getMapType forward straight
 * to delegate, so one getInnerMapView overload has to run before them. Every method first offers
 * the call to PatchProxy, which runs a registered hot patch in place of the body.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.Reflector;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiMapLifecycle;

public abstract class BaseMapAdapter implements MapViewProvider {
    /**
     * Holds the hot patch, if any, that PatchProxy consults before each method body here runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Constructor signature used for every adapter lookup: one primitive boolean, matching the
     * Boolean.valueOf(adapterFlag) argument passed with it.
     */
    private static Class[] adapterParamTypes;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c12cf6b69920726d7e6819bb3f4de73d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c12cf6b69920726d7e6819bb3f4de73d", new Class[0], Void.TYPE);
        } else {
            adapterParamTypes = new Class[]{Boolean.TYPE};
        }
    }

    /**
     * Read by createDelegateAdapter: 0, 1 and 2 each select one adapter class, and any other value
     * makes it throw.
     */
    protected int mapType;
    /**
     * Passed as the sole constructor argument of whichever adapter gets built; the constructor
     * sets it to false.
     */
    protected boolean adapterFlag;
    /**
     * Context from the latest getInnerMapView call, stored before decideMapAdapter runs so the
     * subclass can read it while choosing.
     */
    protected Context context;

    /**
     * Runs on every getInnerMapView call and must leave delegate non-null, for example by setting
     * mapType and calling createDelegateAdapter; otherwise the forward that follows throws
     * NullPointerException.
     */
    public abstract void decideMapAdapter();

    /**
     * Provider that every call is forwarded to; within this class it is assigned only by
     * createDelegateAdapter.
     */
    protected MapViewProvider delegate;

    public BaseMapAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a00beebc25ac8a12e6ecd218288104a9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a00beebc25ac8a12e6ecd218288104a9", new Class[0], Void.TYPE);
        } else {
            this.adapterFlag = false;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider
    public View getInnerMapView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "43fa60a6acaec2e496af372945d74329", 4611686018427387904L, new Class[]{Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "43fa60a6acaec2e496af372945d74329", new Class[]{Context.class}, View.class);
        }
        // Stored first so that decideMapAdapter sees the context of this call rather than an
        // earlier one.
        this.context = context;
        // Runs again on each call, so a later call can replace the delegate chosen by an earlier
        // one.
        decideMapAdapter();
        return this.delegate.getInnerMapView(context);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider
    public View getInnerMapView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e0197d6490692ade8d7d9490c683a462", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e0197d6490692ade8d7d9490c683a462", new Class[]{Context.class, AttributeSet.class}, View.class);
        }
        this.context = context;
        decideMapAdapter();
        // Same sequence as the one-argument overload, with attrs passed through unchanged.
        return this.delegate.getInnerMapView(context, attrs);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider
    public View getInnerMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d9ea859002e01beb03cb1cfe6d1fac93", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d9ea859002e01beb03cb1cfe6d1fac93", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, View.class);
        }
        this.context = context;
        decideMapAdapter();
        // Same sequence again, passing both attrs and defStyleAttr on to the delegate.
        return this.delegate.getInnerMapView(context, attrs, defStyleAttr);
    }


    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider
    public UiMapLifecycle getMapView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e31fd22948e54d74b3fe917b35aa6d29", 4611686018427387904L, new Class[0], UiMapLifecycle.class)) {
            return (UiMapLifecycle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e31fd22948e54d74b3fe917b35aa6d29", new Class[0], UiMapLifecycle.class);
        }
        // If no getInnerMapView overload has run yet, delegate is still null and this line throws.
        return this.delegate.getMapView();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider
    public MTMap getMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cacad74b294a658186695e96c5ed99c", 4611686018427387904L, new Class[0], MTMap.class)) {
            return (MTMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cacad74b294a658186695e96c5ed99c", new Class[0], MTMap.class);
        }
        return this.delegate.getMap();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider
    public int getMapType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbe921db947d56eeeb62ca50c5b5045f", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbe921db947d56eeeb62ca50c5b5045f", new Class[0], Integer.TYPE)).intValue();
        }
        return this.delegate.getMapType();
    }

    public void createDelegateAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d488f455303aa0c65994be028dcfcd5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d488f455303aa0c65994be028dcfcd5", new Class[0], Void.TYPE);
            return;
        }
        // Example: with mapType 2 the second branch builds its adapter through the (boolean)
        // constructor with adapterFlag, which is false by default.
        if (this.mapType == 1) {
            this.delegate = (MapViewProvider) Reflector.newInstance("com.sankuai.meituan.mapsdk.tencentadapter.TencentMapAdapter", adapterParamTypes, Boolean.valueOf(this.adapterFlag));
        } else if (this.mapType == 2) {
            this.delegate = (MapViewProvider) Reflector.newInstance("com.sankuai.meituan.mapsdk.baiduadapter.BaiduMapAdapter", adapterParamTypes, Boolean.valueOf(this.adapterFlag));
        } else if (this.mapType == 0) {
            this.delegate = (MapViewProvider) Reflector.newInstance("com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMapAdapter", adapterParamTypes, Boolean.valueOf(this.adapterFlag));
        } else {
            // Any value outside 0 to 2 stops here, so delegate is never left holding an adapter
            // for an unknown type.
            throw new IllegalStateException("地图类型错误，请检查config地图类型，或地图SDK是否正确初始化。 mapType=" + this.mapType);
        }
        // Reflector.newInstance produced no object; failing here keeps the getInnerMapView
        // forwards from dereferencing a null delegate.
        if (this.delegate == null) {
            throw new IllegalArgumentException("please check target module exist");
        }
    }
}
