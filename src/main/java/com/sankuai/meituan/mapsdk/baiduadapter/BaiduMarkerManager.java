/*
 * Keeps a concurrent map from Baidu platform markers to their BaiduMarkerAdapter wrappers, plus
 * the adapter recorded as current and the info-window listener and content adapter that callers
 * set. Bindings enter through bindInfo and leave through removeInfo or clearInfos. Lookups key
 * either on a Baidu marker directly or on an SDK Marker's platform marker, and isMarkerInfoShown
 * chains that lookup into isInfoShown. All methods except the three setters and containsMarker
 * first ask PatchProxy.isSupport whether the call is redirected; if it is, they return
 * accessDispatch's result instead of running their own body.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 百度弹窗的管理类
 */
public class BaiduMarkerManager {

    /**
     * Static and shared by all instances; passed to each PatchProxy check and never assigned in
     * this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    // 目前展示的
    public BaiduMarkerAdapter currentInfo;

    // Marker和InfoWindow绑定
    public Map<Marker, BaiduMarkerAdapter> markerInfos;

    //InfoWindow的点击监听器
    public MTMap.OnInfoWindowClickListener infoWindowClickListener;

    //InfoWindow的内容监听器
    public MTMap.InfoWindowAdapter infoWindowAdapter;

    public BaiduMarkerManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9abaee90e06abcad0c83cdd4653ebba7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9abaee90e06abcad0c83cdd4653ebba7", new Class[0], Void.TYPE);
        } else {
            // ConcurrentHashMap rejects null keys and values, so bindInfo with a null marker or
            // adapter throws NullPointerException, and so do get and containsKey with a null key;
            // findInfo and containsMarker check for null first.
            markerInfos = new ConcurrentHashMap<>();
            currentInfo = null;
        }
    }

    public com.sankuai.meituan.mapsdk.maps.model.Marker findInfoForModel(Marker modelMarker) {
        if (PatchProxy.isSupport(new Object[]{modelMarker}, this, patchRedirect, false, "b02b738dc4f9ccf2240645ac338cdad4", 4611686018427387904L, new Class[]{Marker.class}, com.sankuai.meituan.mapsdk.maps.model.Marker.class)) {
            return (com.sankuai.meituan.mapsdk.maps.model.Marker) PatchProxy.accessDispatch(new Object[]{modelMarker}, this, patchRedirect, false, "b02b738dc4f9ccf2240645ac338cdad4", new Class[]{Marker.class}, com.sankuai.meituan.mapsdk.maps.model.Marker.class);
        }
        // Even when findInfo returns null for a null or unbound marker, a wrapper is still built
        // around it, so this never returns null, and each call makes a new wrapper.
        BaiduMarkerAdapter info = findInfo(modelMarker);
        return new com.sankuai.meituan.mapsdk.maps.model.Marker(info);
    }

    public BaiduMarkerAdapter findInfo(Marker marker) {
        // A null marker returns null before the map is read; an unbound one returns null from the
        // map.
        return (!PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "13696b4ef05bc11ac6ea6d3b5a17a057", 4611686018427387904L, new Class[]{Marker.class}, BaiduMarkerAdapter.class)) ? marker == null ? null : markerInfos.get(marker) : (BaiduMarkerAdapter) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "13696b4ef05bc11ac6ea6d3b5a17a057", new Class[]{Marker.class}, BaiduMarkerAdapter.class);
    }

    public BaiduMarkerAdapter findInfoForMarker(com.sankuai.meituan.mapsdk.maps.model.Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "07e25768a783f3a5cda9d252e6a21039", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.Marker.class}, BaiduMarkerAdapter.class)) {
            return (BaiduMarkerAdapter) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "07e25768a783f3a5cda9d252e6a21039", new Class[]{com.sankuai.meituan.mapsdk.maps.model.Marker.class}, BaiduMarkerAdapter.class);
        }
        // Unlike findInfo there is no guard here: a null argument, a null platform object or a
        // platform object of another type ends in an exception rather than null.
        return markerInfos.get(((Marker)marker.getPlatformMarker()));
    }

    public boolean isMarkerInfoShown(com.sankuai.meituan.mapsdk.maps.model.Marker marker) {
        // An unbound marker yields a null adapter, which isInfoShown reports as false.
        return PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "84e8ca432f03502edb957a726923d35d", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.Marker.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "84e8ca432f03502edb957a726923d35d", new Class[]{com.sankuai.meituan.mapsdk.maps.model.Marker.class}, Boolean.TYPE)).booleanValue() : isInfoShown(findInfoForMarker(marker));
    }

    public boolean isInfoShown(BaiduMarkerAdapter info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, "38afd36813003d90e6d20752c924f5b8", 4611686018427387904L, new Class[]{BaiduMarkerAdapter.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, "38afd36813003d90e6d20752c924f5b8", new Class[]{BaiduMarkerAdapter.class}, Boolean.TYPE)).booleanValue();
        } else {
            return info != null && info.isInfoWindowShown();
        }
    }

    public void bindInfo(Marker marker, BaiduMarkerAdapter info) {
        if (PatchProxy.isSupport(new Object[]{marker, info}, this, patchRedirect, false, "ff401a44381a5eff363a0d9b9b307df9", 4611686018427387904L, new Class[]{Marker.class, BaiduMarkerAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marker, info}, this, patchRedirect, false, "ff401a44381a5eff363a0d9b9b307df9", new Class[]{Marker.class, BaiduMarkerAdapter.class}, Void.TYPE);
            return;
        }
        // Overwrites any earlier binding for the same marker, so each marker holds at most one
        // adapter.
        markerInfos.put(marker, info);
    }

    public void removeInfo(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "3a33d9db698f2a17660f78ee9d158a88", 4611686018427387904L, new Class[]{Marker.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "3a33d9db698f2a17660f78ee9d158a88", new Class[]{Marker.class}, Void.TYPE);
        } else {
            // Removing an unbound marker does nothing; currentInfo is kept even if it was this
            // marker's adapter.
            markerInfos.remove(marker);
        }
    }

    public void clearInfos() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b1f976c076039fa27f8acf3fee5d4691", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Clears every binding but leaves currentInfo and both listeners as they are.
            markerInfos.clear();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b1f976c076039fa27f8acf3fee5d4691", new Class[0], Void.TYPE);
        }
    }

    public List<BaiduMarkerAdapter> listInfos() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "03e6ad3d85f9a3762ab85ddbc2a9e16e", 4611686018427387904L, new Class[0], List.class)) {
            return (List<BaiduMarkerAdapter>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "03e6ad3d85f9a3762ab85ddbc2a9e16e", new Class[0], List.class);
        }
        // Returns a new list, so later binds or removals do not change it; the order follows the
        // map's iteration, which is not defined, and a concurrent change during the loop does not
        // throw.
        List<BaiduMarkerAdapter> bindedInfos = new ArrayList<>(markerInfos.size());
        for (Map.Entry<Marker, BaiduMarkerAdapter> info : markerInfos.entrySet()) {
            bindedInfos.add(info.getValue());
        }
        return bindedInfos;
    }

    public void setInfoWindowClickListener(MTMap.OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(MTMap.InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setCurrentInfo(BaiduMarkerAdapter info) {
        // Not checked against markerInfos, so an adapter that was never bound can be recorded as
        // current; like the two setters above, it skips the PatchProxy check.
        this.currentInfo = info;
    }

    /**
     * True when the marker stands for a Baidu marker that this manager has bound.
     */
    public boolean containsMarker(com.sankuai.meituan.mapsdk.maps.model.Marker marker) {
        // The checks stop at the first false, and a null platform object fails instanceof, so
        // containsKey never gets a null key. For example, a marker whose delegate is null returns
        // false before its platform marker is read.
        return marker != null && marker.getDelegate() != null && marker.getPlatformMarker() instanceof Marker && markerInfos.containsKey(marker.getPlatformMarker());
    }
}
