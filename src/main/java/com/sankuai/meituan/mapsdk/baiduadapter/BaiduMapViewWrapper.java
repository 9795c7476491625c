/*
 * Wraps a Baidu map view, either a MapView or a TextureMapView, behind one interface so that
 * callers use the same calls whichever view kind they hold. A constructor picks the matching
 * adapter and keeps it in delegate. Each public method on the wrapper forwards to delegate, which
 * forwards the same call to the wrapped view. Every method except setMapType first asks
 * PatchProxy.isSupport whether a replacement body is registered through the class's static
 * changeQuickRedirect field. When one is, accessDispatch runs the replacement instead of the
 * original body. Lifecycle calls are passed through unchanged, so the caller must drive them in
 * the host's lifecycle order.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds exactly one adapter, chosen by which constructor is used; there is no setter, so the view
 * kind is fixed for the wrapper's whole life.
 */
public class BaiduMapViewWrapper {

    /**
     * Static hook read by PatchProxy.isSupport in every guarded method of this class; each nested
     * adapter declares its own field of the same name, so a replacement registered here does not
     * reach the adapters.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Interface-typed reference through which every forwarding method reaches the view; it is set
     * by whichever constructor ran, and all methods below dereference it without a null check.
     */
    private MapViewController delegate;

    /**
     * Builds the wrapper for a plain MapView by wrapping it in a MapViewAdapter.
     */
    public BaiduMapViewWrapper(MapView mapView) {
        // The arguments are packed into an Object array and their declared types into a Class
        // array, with Void.TYPE as the return type; if isSupport reports true, accessDispatch runs
        // in place of the assignment below and the else branch is skipped.
        if (PatchProxy.isSupport(new Object[]{mapView}, this, changeQuickRedirect, false, "4ad1d50f8ac9a902c058d8f0448023ab", 6917529027641081856L, new Class[]{MapView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mapView}, this, changeQuickRedirect, false, "4ad1d50f8ac9a902c058d8f0448023ab", new Class[]{MapView.class}, Void.TYPE);
        } else {
            // This assignment is what lets every later call work, since each forwarding method
            // reads delegate.
            delegate = new MapViewAdapter(mapView);
        }
    }

    /**
     * Builds the wrapper for a TextureMapView by wrapping it in a TextureMapViewAdapter; apart
     * from the adapter class, the guard and assignment follow the same path as the MapView
     * constructor.
     */
    public BaiduMapViewWrapper(TextureMapView textureMapView) {
        if (PatchProxy.isSupport(new Object[]{textureMapView}, this, changeQuickRedirect, false, "f072f931cc095a79704f889b2553075f", 6917529027641081856L, new Class[]{TextureMapView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textureMapView}, this, changeQuickRedirect, false, "f072f931cc095a79704f889b2553075f", new Class[]{TextureMapView.class}, Void.TYPE);
        } else {
            delegate = new TextureMapViewAdapter(textureMapView);
        }
    }

    public int getWidth() {
        // A replacement's result comes back boxed as an Integer and is unboxed with intValue;
        // otherwise the width is read from the wrapped view, which for an Android view is 0 until
        // layout has run.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a920bb024fa13499781b4aff3d4a3d13", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a920bb024fa13499781b4aff3d4a3d13", new Class[0], Integer.TYPE)).intValue() : delegate.getWidth();
    }

    public int getHeight() {
        // Same path as getWidth: unbox the replacement's Integer, or read the wrapped view's
        // height.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a84cd052bb38c9f5f2ab1ae6d5b02e6e", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a84cd052bb38c9f5f2ab1ae6d5b02e6e", new Class[0], Integer.TYPE)).intValue() : delegate.getHeight();
    }

    public BaiduMap getMap(){
        // Returns the BaiduMap from the wrapped view through the adapter; setMapType at the bottom
        // of this class relies on this method to reach the map.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "090b29e150a83115f288585a8e2ceba6", 4611686018427387904L, new Class[0], BaiduMap.class) ? (BaiduMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "090b29e150a83115f288585a8e2ceba6", new Class[0], BaiduMap.class) : delegate.getMap();
    }

    public void showScaleControl(boolean show) {
        // A boolean argument is passed to the patch check as a Byte of 1 or 0, while the Class
        // array still names Boolean.TYPE as the parameter type.
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "437ea9cb03d49b09c5c99bbb030b5327", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "437ea9cb03d49b09c5c99bbb030b5327", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The flag goes through unchanged, so true shows the scale control and false hides it
            // on whichever view the adapter wraps.
            delegate.showScaleControl(show);
        }
    }

    public LogoPosition getLogoPosition() {
        // The replacement's Object result is cast to LogoPosition; otherwise the wrapped view's
        // current logo position is returned.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50bf4381661c7f689f102d98dd1b3eb0", 4611686018427387904L, new Class[0], LogoPosition.class) ? (LogoPosition) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50bf4381661c7f689f102d98dd1b3eb0", new Class[0], LogoPosition.class) : delegate.getLogoPosition();
    }

    public void setLogoPosition(LogoPosition position) {
        // The position object is handed to the patch check as is, with LogoPosition.class as its
        // declared type.
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "7eba0a09f2cab615c231e852d44b7f0c", 4611686018427387904L, new Class[]{LogoPosition.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "7eba0a09f2cab615c231e852d44b7f0c", new Class[]{LogoPosition.class}, Void.TYPE);
        } else {
            // Passes the position on without checking it, so null or any value goes straight to
            // the view.
            delegate.setLogoPosition(position);
        }
    }

    public void showZoomControls(boolean show) {
        // Uses the same Byte 1 or 0 packing as showScaleControl before the flag reaches the view.
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6936e52fadcb422449e65195dc681817", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6936e52fadcb422449e65195dc681817", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            delegate.showZoomControls(show);
        }
    }

    public Context getContext() {
        // Returns the Context of the wrapped view, read through the adapter rather than stored
        // here.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e84e421d7d6a91eb458c0ef8f6d927a2", 4611686018427387904L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e84e421d7d6a91eb458c0ef8f6d927a2", new Class[0], Context.class) : delegate.getContext();
    }


    /**
     * Both parameters are final but are only forwarded; the wrapper keeps no copy of either.
     */
    public void onCreate(final Context context, final Bundle bundle) {
        // Two arguments are packed in declaration order, context then bundle, with matching
        // Context and Bundle types in the Class array.
        if (PatchProxy.isSupport(new Object[]{context, bundle}, this, changeQuickRedirect, false, "73811b94a5a28ea55f6a64539296b421", 4611686018427387904L, new Class[]{Context.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bundle}, this, changeQuickRedirect, false, "73811b94a5a28ea55f6a64539296b421", new Class[]{Context.class, Bundle.class}, Void.TYPE);
        } else {
            // The bundle is passed through exactly as received, including null when the host has
            // no saved state.
            delegate.onCreate(context, bundle);
        }
    }

    /**
     * Lifecycle forwarding keeps no state in the wrapper, so calling it twice forwards twice.
     */
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fef2b90459179b8e5659caf48abf9280", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fef2b90459179b8e5659caf48abf9280", new Class[0], Void.TYPE);
        } else {
            delegate.onResume();
        }
    }

    /**
     * Forwarded directly to the adapter; the wrapper does not track whether onResume ran first.
     */
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61bbc7dfcf5a1600ee39329d07cc52b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61bbc7dfcf5a1600ee39329d07cc52b9", new Class[0], Void.TYPE);
        } else {
            delegate.onPause();
        }
    }

    /**
     * After this forward, the wrapper still holds its delegate and will keep forwarding any
     * further calls to the destroyed view.
     */
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03b95fbc615036384e8e7d65856f9b10", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03b95fbc615036384e8e7d65856f9b10", new Class[0], Void.TYPE);
        } else {
            delegate.onDestroy();
        }
    }

    /**
     * The host's outgoing Bundle is passed down so the view can write its own state into it.
     */
    public void onSaveInstanceState(final Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "fd0ac83e9f32ba8c2e26f76da56a5208", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "fd0ac83e9f32ba8c2e26f76da56a5208", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            delegate.onSaveInstanceState(bundle);
        }
    }

    /**
     * The int is boxed as an Integer for the patch check, with Integer.TYPE as its declared type.
     */
    public void setVisibility(final int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "9ada82d9cd661cdcfa98fcfa2a59f7fc", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "9ada82d9cd661cdcfa98fcfa2a59f7fc", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The value, normally one of the Android View visibility constants, is forwarded
            // unchanged with no range check.
            delegate.setVisibility(visibility);
        }
    }

    /**
     * Common surface both adapters implement; adding a method here means adding it to both
     * adapters and a forwarding method on the wrapper, or the wrapper cannot reach it.
     */
    public interface MapViewController {
        int getWidth();
        int getHeight();
        BaiduMap getMap();
        void showScaleControl(boolean show);
        LogoPosition getLogoPosition();
        void setLogoPosition(LogoPosition position);
        void showZoomControls(boolean show);
        Context getContext();

        void onCreate(Context context, Bundle bundle);
        void onResume();
        void onPause();
        void onDestroy();
        void onSaveInstanceState(Bundle bundle);

        void setVisibility(int visibility);
    }


    /**
     * Adapter for the plain MapView; each method repeats the patch guard and otherwise makes the
     * same call on mapView.
     */
    public static class MapViewAdapter implements MapViewController {

        /**
         * This class's own patch hook, separate from the wrapper's and from
         * TextureMapViewAdapter's.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The wrapped view; set only in the constructor's non-dispatched branch and read by every
         * method below.
         */
        private MapView mapView;

        public MapViewAdapter(MapView mapView) {
            // Same guard shape as the wrapper's constructors: if a replacement runs, the field
            // assignment is skipped.
            if (PatchProxy.isSupport(new Object[]{mapView}, this, changeQuickRedirect, false, "6a84880e08ccf51ff59ef232e05b7954", 6917529027641081856L, new Class[]{MapView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mapView}, this, changeQuickRedirect, false, "6a84880e08ccf51ff59ef232e05b7954", new Class[]{MapView.class}, Void.TYPE);
            } else {
                this.mapView = mapView;
            }
        }

        @Override
        public int getWidth() {
            // Unboxes a replacement's Integer or reads the MapView's width.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "509318760c5393a7717177c6c9dcfb43", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "509318760c5393a7717177c6c9dcfb43", new Class[0], Integer.TYPE)).intValue() : mapView.getWidth();
        }

        @Override
        public int getHeight() {
            // Unboxes a replacement's Integer or reads the MapView's height.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52cabf94a050fa95c6b88d6e05952962", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52cabf94a050fa95c6b88d6e05952962", new Class[0], Integer.TYPE)).intValue() : mapView.getHeight();
        }

        @Override
        public Context getContext() {
            // Casts a replacement's result to Context, or asks the MapView for its Context.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87525ff003024e9862064254612f42b1", 4611686018427387904L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87525ff003024e9862064254612f42b1", new Class[0], Context.class) : mapView.getContext();
        }

        @Override
        public BaiduMap getMap() {
            // Casts a replacement's result to BaiduMap, or returns the map owned by this MapView.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d75a021185fee4fa7f00aa56d3635a80", 4611686018427387904L, new Class[0], BaiduMap.class) ? (BaiduMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d75a021185fee4fa7f00aa56d3635a80", new Class[0], BaiduMap.class) : mapView.getMap();
        }

        @Override
        public void showScaleControl(boolean show) {
            // The flag is packed as a Byte 1 or 0 for the check, as in the wrapper.
            if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "96fde181d0c7cefa9037122faf23eecd", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "96fde181d0c7cefa9037122faf23eecd", new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                mapView.showScaleControl(show);
            }
        }

        @Override
        public LogoPosition getLogoPosition() {
            // Casts a replacement's result to LogoPosition, or reads it from the MapView.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d686b692e931e23b7945b7ca3a3d2076", 4611686018427387904L, new Class[0], LogoPosition.class) ? (LogoPosition) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d686b692e931e23b7945b7ca3a3d2076", new Class[0], LogoPosition.class) : mapView.getLogoPosition();
        }

        @Override
        public void setLogoPosition(LogoPosition position) {
            // Passes the position unchanged to the check and then to the view.
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "e5e7cef2f14e202ac48c6377c4790fda", 4611686018427387904L, new Class[]{LogoPosition.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "e5e7cef2f14e202ac48c6377c4790fda", new Class[]{LogoPosition.class}, Void.TYPE);
            } else {
                mapView.setLogoPosition(position);
            }
        }

        @Override
        public void showZoomControls(boolean show) {
            // Byte packing of the flag as above before calling showZoomControls on the MapView.
            if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "85012426fe2c5d67f87d0f1258ca80b8", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "85012426fe2c5d67f87d0f1258ca80b8", new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                mapView.showZoomControls(show);
            }
        }

        @Override
        public void onCreate(Context context, Bundle bundle) {
            // Context and Bundle are forwarded in the same order the wrapper received them.
            if (PatchProxy.isSupport(new Object[]{context, bundle}, this, changeQuickRedirect, false, "1f3fdaa715335a3f5ba3a025765c577e", 4611686018427387904L, new Class[]{Context.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, bundle}, this, changeQuickRedirect, false, "1f3fdaa715335a3f5ba3a025765c577e", new Class[]{Context.class, Bundle.class}, Void.TYPE);
            } else {
                mapView.onCreate(context, bundle);
            }
        }

        @Override
        public void onResume() {
            // Forwards resume with no arguments and keeps no state.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "223148bc31f0df3b73c309724fde690f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "223148bc31f0df3b73c309724fde690f", new Class[0], Void.TYPE);
            } else {
                mapView.onResume();
            }
        }

        @Override
        public void onPause() {
            // Forwards pause with no arguments and keeps no state.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28d7f4cb70e4f89f1933e2870299e3eb", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28d7f4cb70e4f89f1933e2870299e3eb", new Class[0], Void.TYPE);
            } else {
                mapView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            // Forwards destroy; mapView stays referenced afterwards.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a67f9f81af7910e64900b194b0dd924b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a67f9f81af7910e64900b194b0dd924b", new Class[0], Void.TYPE);
            } else {
                mapView.onDestroy();
            }
        }

        @Override
        public void onSaveInstanceState(Bundle bundle) {
            // Hands the host's Bundle to the MapView so it can add its own saved state.
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9d4b9b02d7d48555913f089b23974af7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9d4b9b02d7d48555913f089b23974af7", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                mapView.onSaveInstanceState(bundle);
            }
        }

        @Override
        public void setVisibility(int visibility) {
            // Boxes the visibility int for the check, then forwards it unchanged.
            if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "bd2b60e859595f02114731933df2e389", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "bd2b60e859595f02114731933df2e389", new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                mapView.setVisibility(visibility);
            }
        }
    }

    /**
     * Mirrors MapViewAdapter method for method; only the wrapped view type differs, so behaviour
     * stays the same whichever view the host chose.
     */
    public static class TextureMapViewAdapter implements MapViewController {

        /**
         * Patch hook for this adapter only, independent of the other two classes.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The wrapped TextureMapView, assigned once in the constructor and used by every
         * forwarding method.
         */
        private TextureMapView textureMapView;

        public TextureMapViewAdapter(TextureMapView textureMapView) {
            // Same guard as the other constructors; the assignment below runs only when no
            // replacement is dispatched.
            if(PatchProxy.isSupport(new Object[]{textureMapView},this,changeQuickRedirect,false, "54d6b624983b776fd0c17b845a9dc359",6917529027641081856L,new Class[]{TextureMapView.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{textureMapView},this,changeQuickRedirect,false, "54d6b624983b776fd0c17b845a9dc359",new Class[]{TextureMapView.class},Void.TYPE);
            } else {
                this.textureMapView = textureMapView;
            }

        }

        @Override
        public int getWidth() {
            // Unboxes a replacement's Integer or reads the TextureMapView's width.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7be476f51636535337c678eb5648bbe1", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7be476f51636535337c678eb5648bbe1", new Class[0], Integer.TYPE)).intValue() : textureMapView.getWidth();
        }

        @Override
        public int getHeight() {
            // Unboxes a replacement's Integer or reads the TextureMapView's height.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "255d80fef0b70a72bb390d88f9d14130", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "255d80fef0b70a72bb390d88f9d14130", new Class[0], Integer.TYPE)).intValue() : textureMapView.getHeight();
        }

        @Override
        public Context getContext() {
            // Casts a replacement's result to Context, or asks the TextureMapView for it.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6dfb9bd34cda6442a5edd8eff281a5f", 4611686018427387904L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6dfb9bd34cda6442a5edd8eff281a5f", new Class[0], Context.class) : textureMapView.getContext();
        }

        @Override
        public BaiduMap getMap() {
            // Casts a replacement's result to BaiduMap, or returns this TextureMapView's map.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1149270bc3d7fdafa5d5a954b5ae1b8b", 4611686018427387904L, new Class[0], BaiduMap.class) ? (BaiduMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1149270bc3d7fdafa5d5a954b5ae1b8b", new Class[0], BaiduMap.class) : textureMapView.getMap();
        }

        @Override
        public void showScaleControl(boolean show) {
            // Packs the flag as a Byte 1 or 0 for the check before forwarding.
            if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a409218f919894a8163e4561c7799bff", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a409218f919894a8163e4561c7799bff", new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                textureMapView.showScaleControl(show);
            }
        }

        @Override
        public LogoPosition getLogoPosition() {
            // Casts a replacement's result to LogoPosition, or reads it from the TextureMapView.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3515101f9cc020111f94760a8e279f30", 4611686018427387904L, new Class[0], LogoPosition.class) ? (LogoPosition) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3515101f9cc020111f94760a8e279f30", new Class[0], LogoPosition.class) : textureMapView.getLogoPosition();
        }

        @Override
        public void setLogoPosition(LogoPosition position) {
            // The position goes unchanged to the check and then to the view.
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "5e92bffb322f94ff77fcafe1dc497963", 4611686018427387904L, new Class[]{LogoPosition.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "5e92bffb322f94ff77fcafe1dc497963", new Class[]{LogoPosition.class}, Void.TYPE);
            } else {
                textureMapView.setLogoPosition(position);
            }
        }

        @Override
        public void showZoomControls(boolean show) {
            // Same Byte packing before showZoomControls reaches the TextureMapView.
            if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0154fc5b24c769e1cc6655a080f9fbad", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0154fc5b24c769e1cc6655a080f9fbad", new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                textureMapView.showZoomControls(show);
            }
        }

        @Override
        public void onCreate(Context context, Bundle bundle) {
            // Forwards context and bundle in the order received.
            if (PatchProxy.isSupport(new Object[]{context, bundle}, this, changeQuickRedirect, false, "3307f225dff909ffa35c3685f01093b6", 4611686018427387904L, new Class[]{Context.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, bundle}, this, changeQuickRedirect, false, "3307f225dff909ffa35c3685f01093b6", new Class[]{Context.class, Bundle.class}, Void.TYPE);
            } else {
                textureMapView.onCreate(context, bundle);
            }
        }

        @Override
        public void onResume() {
            // Resume is forwarded with nothing stored.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0bc2e5277b2d2ede90c5417a3c90ed6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0bc2e5277b2d2ede90c5417a3c90ed6", new Class[0], Void.TYPE);
            } else {
                textureMapView.onResume();
            }
        }

        @Override
        public void onPause() {
            // Pause is forwarded with nothing stored.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7b816c027ca7b3eb3cf9ca7270d927e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7b816c027ca7b3eb3cf9ca7270d927e", new Class[0], Void.TYPE);
            } else {
                textureMapView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            // Destroy is forwarded; the field still points at the view afterwards.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a277bcd77d072d80fc1940250426dc3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a277bcd77d072d80fc1940250426dc3", new Class[0], Void.TYPE);
            } else {
                textureMapView.onDestroy();
            }
        }

        @Override
        public void onSaveInstanceState(Bundle bundle) {
            // Lets the TextureMapView write its state into the host's Bundle.
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "38b8672b74c10d83c2c1bdcb4926001b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "38b8672b74c10d83c2c1bdcb4926001b", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                textureMapView.onSaveInstanceState(bundle);
            }
        }

        @Override
        public void setVisibility(int visibility) {
            // Boxes the int for the check, then forwards it unchanged.
            if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "6aab27ac3fb03923a639f9ab6b308dd2", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "6aab27ac3fb03923a639f9ab6b308dd2", new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                textureMapView.setVisibility(visibility);
            }
        }
    }


    /**
     * Unlike every other method here, this has no patch guard of its own; it reaches the map
     * through getMap, so a replacement for getMap also decides which map receives the type.
     */
    public void setMapType(int mapType) {
        // mapType is passed to BaiduMap.setMapType without any check of its value.
        getMap().setMapType(mapType);
    }
}
