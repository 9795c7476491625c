/*
 * Adapts a Baidu map SDK Marker to the MarkerDelegate interface. It converts coordinates, icons
 * and options between the two model types, and it keeps state the Baidu marker does not hold, such
 * as the snippet, tag, icon list and info-window settings. showInfoWindowInternal builds each info
 * window from the overlay manager's adapter or a default InfoWindowView, places it above the
 * tallest icon and hands it to the owning BaiduMTMap, whose overlay manager records which
 * adapter's window is current. Setters that change position, title, snippet, icon, anchor or
 * rotation rebuild the window when this marker's window is the one shown. Most methods first ask
 * PatchProxy whether to dispatch the call elsewhere, and they skip their own body when it does.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;
import com.sankuai.meituan.mapsdk.maps.DensityUtils;
import com.sankuai.meituan.mapsdk.maps.interfaces.MarkerDelegate;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one Baidu Marker for its whole life: the constructor binds it to the overlay manager and
 * remove() unbinds it.
 */
public class BaiduMarkerAdapter implements MarkerDelegate {

    /**
     * Static hook passed to every PatchProxy.isSupport check in this class; when that check
     * returns true, accessDispatch handles the call instead of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Owning map layer, whose overlayManager supplies the info-window adapter, the click listener
     * and currentInfo, which isInfoWindowShown compares against.
     */
    private BaiduMTMap markerLayer;
    private Marker baiduMarker;
    private boolean flat;
    private Object tag;
    /**
     * Replaced with a new InfoWindow on each call to showInfoWindowInternal, because a Baidu
     * InfoWindow is built with a fixed view, position and offset.
     */
    private InfoWindow baiduInfoWindow;
    /**
     * Default info-window view, created once in the constructor and reused whenever neither
     * adapter callback returns a view.
     */
    private InfoWindowView infoWindowHolder;
    /**
     * Kept here rather than on the Baidu marker; the default info-window view reads it through
     * getSnippet.
     */
    private String snippet;
    /**
     * icon and icons are read only in showInfoWindowInternal, where their heights set the vertical
     * offset of the info window.
     */
    private BitmapDescriptor icon;
    private List<BitmapDescriptor> icons;
    /**
     * Checked only by showInfoWindow; the refresh path in the setters calls showInfoWindowInternal
     * directly, so a window that is already shown stays up after this is set to false.
     */
    private boolean infoWindowEnabled;

    /**
     * Written by touchListener and read by clickListener, so a click reports the coordinates of
     * the touch that came just before it.
     */
    private TouchPoint touchPoint;

    private View.OnTouchListener touchListener;

    private View.OnClickListener clickListener;

    /**
     * The private constructor limits creation to the enclosing class, which makes the single
     * instance held in touchPoint.
     */
    public static class TouchPoint {
        public float x;
        public float y;

        private TouchPoint() {
        }
    }

    /**
     * Registers this adapter with the overlay manager only after every field is set, so the
     * manager never sees an adapter that is only partly built.
     */
    public BaiduMarkerAdapter(Marker baiduMarker, MarkerOptions options, BaiduMTMap markerLayer, Context context) {
        if (PatchProxy.isSupport(new Object[]{baiduMarker, options, markerLayer, context}, this, changeQuickRedirect, false, "59b448999e26a12990fecf49ca0a2650", 6917529027641081856L, new Class[]{Marker.class, MarkerOptions.class, BaiduMTMap.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baiduMarker, options, markerLayer, context}, this, changeQuickRedirect, false, "59b448999e26a12990fecf49ca0a2650", new Class[]{Marker.class, MarkerOptions.class, BaiduMTMap.class, Context.class}, Void.TYPE);
            return;
        }
        // Defaults applied before the options are read; snippet, the enabled flag and the Y offset
        // are then overwritten from options, while flat stays true whatever the options say.
        snippet = "";
        infoWindowEnabled = true;
        flat = true;
        infoWindowOffsetY = 0;
        touchPoint = new TouchPoint();
        // Returning false leaves the touch unconsumed, so the view still goes on to deliver the
        // click that clickListener handles.
        touchListener = new View.OnTouchListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "84d173a72352fb86e96cf02cc14e5764", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "84d173a72352fb86e96cf02cc14e5764", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                }
                touchPoint.x = event.getX();
                touchPoint.y = event.getY();
                return false;
            }
        };
        clickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d55faabcd903f333299c9e727045b280", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d55faabcd903f333299c9e727045b280", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // With no click listener registered on the overlay manager, a tap on the window
                // does nothing.
                if (markerLayer.overlayManager.infoWindowClickListener == null) {
                    return;
                }
                markerLayer.overlayManager.infoWindowClickListener.onInfoWindowClick(createMarkerModel());
                // Size comes from infoView, the last view shown, and the touch point is truncated
                // to int, so x = 12.7 is reported as 12.
                int width = infoView.getMeasuredWidth();
                int height = infoView.getMeasuredHeight();
                markerLayer.overlayManager.infoWindowClickListener.onInfoWindowClickLocation(width, height, (int) touchPoint.x, (int) touchPoint.y);
            }
        };
        this.context = context;
        this.markerLayer = markerLayer;
        this.baiduMarker = baiduMarker;
        // Needs the context set just above; the holder is then reused for every default info
        // window.
        this.infoWindowHolder = new InfoWindowView(context);
        setSnippet(options.getSnippet());
        setInfoWindowEnabled(options.isInfoWindowEnable());
        icon = options.getIcon();
        icons = options.getIcons();
        infoWindowOffsetY = options.getInfoWindowOffsetY();
        // Links the Baidu marker to this adapter in the overlay manager; removeInfo in remove()
        // undoes this.
        markerLayer.overlayManager.bindInfo(baiduMarker, this);
    }

    /**
     * Order matters: the window is hidden while the marker still exists, then the Baidu marker is
     * removed, then the binding is dropped from the overlay manager.
     */
    @Override
    public void remove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b2d5147ebe579a1886381ad71db2143", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b2d5147ebe579a1886381ad71db2143", new Class[0], Void.TYPE);
        } else {
            hideInfoWindow();
            baiduMarker.remove();
            markerLayer.overlayManager.removeInfo(baiduMarker);
        }
    }

    @Override
    public void setTag(Object o) {
        tag = o;
    }

    @Override
    public Object getTagValue() {
        return tag;
    }

    @Override
    public String getId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d31c057b11ea9ffe27a3731ba7e1bd5", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d31c057b11ea9ffe27a3731ba7e1bd5", new Class[0], String.class) : baiduMarker.getId();
    }

    @Override
    public LatLng getPosition() {
        // Reads the position from the Baidu marker each time and converts it to the SDK-neutral
        // LatLng.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97216ba7a8114e60759bb394a7ab5b45", 4611686018427387904L, new Class[0], LatLng.class) ? (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97216ba7a8114e60759bb394a7ab5b45", new Class[0], LatLng.class) : MapSdkAdapter.LatLngAdapter.toSankuaiLatLng(baiduMarker.getPosition());
    }

    @Override
    public void setPosition(LatLng latlng) {
        // A null position is ignored. Otherwise the window is rebuilt, because each InfoWindow
        // captures the marker position when it is created.
        if (PatchProxy.isSupport(new Object[]{latlng}, this, changeQuickRedirect, false, "000be3b5caadc17c7d8b7260771232ea", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latlng}, this, changeQuickRedirect, false, "000be3b5caadc17c7d8b7260771232ea", new Class[]{LatLng.class}, Void.TYPE);
        } else if (latlng != null) {
            baiduMarker.setPosition(MapSdkAdapter.LatLngAdapter.toBaiduLatLng(latlng));
            if (isInfoWindowShown()) {
                showInfoWindowInternal();
            }
        }
    }

    @Override
    public String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35b16b2ddb53563ec0e9bf78b856d2c6", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35b16b2ddb53563ec0e9bf78b856d2c6", new Class[0], String.class) : baiduMarker.getTitle();
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "6fd23f3fde34c68dc04f6582592032fe", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "6fd23f3fde34c68dc04f6582592032fe", new Class[]{String.class}, Void.TYPE);
        } else {
            baiduMarker.setTitle(title);
            if (isInfoWindowShown()) {
                showInfoWindowInternal();
            }
        }
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public void setSnippet(String snippet) {
        // The snippet is stored as given, null included, and shows up in the window on the next
        // rebuild.
        if (PatchProxy.isSupport(new Object[]{snippet}, this, changeQuickRedirect, false, "d324d6588f463e1235a238ce4f36b192", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{snippet}, this, changeQuickRedirect, false, "d324d6588f463e1235a238ce4f36b192", new Class[]{String.class}, Void.TYPE);
        } else {
            this.snippet = snippet;
            if (isInfoWindowShown()) {
                showInfoWindowInternal();
            }
        }
    }

    /**
     * A null bitmap is ignored and leaves both the marker and the stored icon unchanged. Otherwise
     * the bitmap is wrapped for Baidu, and the window is rebuilt because the icon height sets its
     * offset.
     */
    @Override
    public void setIcon(BitmapDescriptor bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "51b6c90ba9b68a959e41bc5bc26136ba", 4611686018427387904L, new Class[]{BitmapDescriptor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "51b6c90ba9b68a959e41bc5bc26136ba", new Class[]{BitmapDescriptor.class}, Void.TYPE);
            return;
        }
        if (bitmap != null) {
            baiduMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap.getBitmap()));
            icon = bitmap;
            if (isInfoWindowShown()) {
                showInfoWindowInternal();
            }
        }
    }

    /**
     * The anchor is refreshed into the window because getAnchorY scales the icon height in the
     * offset.
     */
    @Override
    public void setAnchor(float u, float v) {
        if (PatchProxy.isSupport(new Object[]{new Float(u), new Float(v)}, this, changeQuickRedirect, false, "dbab97fb228a89703b623f1080ad8ecb", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(u), new Float(v)}, this, changeQuickRedirect, false, "dbab97fb228a89703b623f1080ad8ecb", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        baiduMarker.setAnchor(u, v);
        if (isInfoWindowShown()) {
            showInfoWindowInternal();
        }
    }

    @Override
    public boolean isDraggable() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "552932370356c2403049d26f8f00bbe1", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "552932370356c2403049d26f8f00bbe1", new Class[0], Boolean.TYPE)).booleanValue() : baiduMarker.isDraggable();
    }

    @Override
    public void setDraggable(boolean draggable) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(draggable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8df575a8ddfe03ab3a9382290dbfca67", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(draggable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8df575a8ddfe03ab3a9382290dbfca67", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            baiduMarker.setDraggable(draggable);
        }
    }

    /**
     * The only entry point that respects infoWindowEnabled; the internal path bypasses it.
     */
    @Override
    public void showInfoWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83988da1e71efa199c6254870b254c73", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83988da1e71efa199c6254870b254c73", new Class[0], Void.TYPE);
        } else if (infoWindowEnabled) {
            showInfoWindowInternal();
        }
    }

    /**
     * The view is chosen in order: the adapter's getInfoWindow, then getInfoContents placed inside
     * the info_window_box layout, then the default holder filled with the title and snippet. The
     * method then attaches the listeners, computes the offset and passes a new InfoWindow to
     * markerLayer.
     */
    public void showInfoWindowInternal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51f9a12b2fe42fdb69395afe8a032b2a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51f9a12b2fe42fdb69395afe8a032b2a", new Class[0], Void.TYPE);
        } else {
            View infoWindowContainer = null;
            if (markerLayer.overlayManager.infoWindowAdapter != null) {
                infoWindowContainer = markerLayer.overlayManager.infoWindowAdapter.getInfoWindow(createMarkerModel());
                // getInfoContents is used only when getInfoWindow returned null, and the result is
                // wrapped so that it gets the box layout's frame.
                if ((null == infoWindowContainer) && markerLayer.overlayManager.infoWindowAdapter.getInfoContents(createMarkerModel()) != null) {
                    View contentView = markerLayer.overlayManager.infoWindowAdapter.getInfoContents(createMarkerModel());
                    if (null != contentView) {
                        infoWindowContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.info_window_box, null);
                        ((ViewGroup) infoWindowContainer).addView(contentView);
                    }
                }
            }
            // Falls back to the default view when there is no adapter or when both adapter
            // callbacks returned null.
            if (null == infoWindowContainer) {
                infoWindowHolder.setTitle(getTitle());
                infoWindowHolder.setSnippet(getSnippet());
                infoWindowContainer = infoWindowHolder;
            }
            // Listeners are set on whichever view was chosen, so custom adapter views also report
            // touch points and clicks.
            infoWindowContainer.setOnTouchListener(touchListener);
            infoWindowContainer.setOnClickListener(clickListener);
            // The icon field is taken from the options in the constructor and setIcon ignores
            // null, so a marker created without an icon starts from a height of 0 here.
            int baiduIconHeight = icon != null ? icon.getHeight() : 0;
            // Takes the greatest height across the single icon and every frame, for example icon
            // 40 and frames 30 and 50, which gives 50.
            if (icons != null) {
                for (BitmapDescriptor descriptor : icons) {
                    baiduIconHeight = Math.max(baiduIconHeight, descriptor.getHeight());
                }
            }
            // place the info window above the tallest icon, shifted by the configured offset
            int offset = (int) (baiduIconHeight * baiduMarker.getAnchorY() + DensityUtils.dip2px(context, 2f));
            offset = -offset + infoWindowOffsetY;
            // Saved so the click listener can read the measured size of the view that is actually
            // shown.
            infoView = infoWindowContainer;
            baiduInfoWindow = new InfoWindow(infoWindowContainer, baiduMarker.getPosition(), offset);
            // The layer shows the window and records this adapter as current, which is what
            // isInfoWindowShown tests.
            markerLayer.showInfoWindow(this, baiduInfoWindow);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void hideInfoWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92fc53aff626289527e95349f1655c6a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92fc53aff626289527e95349f1655c6a", new Class[0], Void.TYPE);
        } else {
            markerLayer.hideInfoWindow();
        }
    }

    /**
     * Compares identity with the overlay manager's current adapter, so only one marker counts as
     * showing its window at a time.
     */
    @Override
    public boolean isInfoWindowShown() {
        return this == markerLayer.overlayManager.currentInfo;
    }

    @Override
    public boolean isVisible() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8773bfbfe5965644ef2ae9e31af916fa", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8773bfbfe5965644ef2ae9e31af916fa", new Class[0], Boolean.TYPE)).booleanValue() : baiduMarker.isVisible();
    }

    /**
     * Hiding the marker also hides the window, but showing it again does not reopen the window.
     */
    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "25ccf8aa65902b644bd1d356bff48223", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "25ccf8aa65902b644bd1d356bff48223", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (!visible) {
            hideInfoWindow();
        }
        baiduMarker.setVisible(visible);
    }

    /**
     * Rotation goes to the Baidu marker, and the window is rebuilt while it is shown.
     */
    @Override
    public void setRotateAngle(float rotate) {
        if (PatchProxy.isSupport(new Object[]{new Float(rotate)}, this, changeQuickRedirect, false, "509b99d694ad4ac36475c96aadaa75e9", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(rotate)}, this, changeQuickRedirect, false, "509b99d694ad4ac36475c96aadaa75e9", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            baiduMarker.setRotate(rotate);
            if (isInfoWindowShown()) {
                showInfoWindowInternal();
            }
        }
    }

    /**
     * Same as remove(), kept under the name the interface also requires.
     */
    @Override
    public void removeMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa164b9c50e31f95935305793e6da3cd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa164b9c50e31f95935305793e6da3cd", new Class[0], Void.TYPE);
        } else {
            remove();
        }
    }

    /**
     * Only logs a message saying the Baidu map does not support this; the animation is not run.
     */
    @Override
    public void startAnimation(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "6a0a18326c1d596de08bc35b0874fb55", 4611686018427387904L, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "6a0a18326c1d596de08bc35b0874fb55", new Class[]{Animation.class}, Void.TYPE);
        } else {
            //百度暂时不提供类似功能
            LogUtils.log("百度地图暂不支持startAnimation(Animation animation)方法。");
        }
    }

    @Override
    public float getZIndex() {
        // Baidu stores the z-index as an int, so a value set as 2.7 is read back here as 2.0.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64341e4f01908ad3f28f660b617b5419", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64341e4f01908ad3f28f660b617b5419", new Class[0], Float.TYPE)).floatValue() : baiduMarker.getZIndex();
    }

    @Override
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, "ebe3fee23b6f6feeb3086805327a3a63", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, "ebe3fee23b6f6feeb3086805327a3a63", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // The float is truncated toward zero, so 2.7 becomes 2 and -1.5 becomes -1.
            baiduMarker.setZIndex((int) zIndex);
        }
    }

    /**
     * Only logs that this is unsupported on the Baidu map; the marker does not move.
     */
    @Override
    public void setPositionByPixels(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "f72776c00fd494546c4b6b2f10a25e69", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "f72776c00fd494546c4b6b2f10a25e69", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            //百度暂时不提供类似功能
            LogUtils.log("百度地图暂不支持setPositionByPixels(int x, int y)方法。");
        }
    }

    /**
     * Stores the flag only; the Baidu marker is not updated, and the value is returned by isFlat.
     */
    @Override
    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isFlat() {
        return flat;
    }

    /**
     * Takes effect on the next showInfoWindow call and does not hide a window that is already
     * shown.
     */
    @Override
    public void setInfoWindowEnabled(boolean enabled) {
        infoWindowEnabled = enabled;
    }

    @Override
    public boolean isInfoWindowEnabled() {
        return infoWindowEnabled;
    }

    /**
     * Returns the wrapped Baidu Marker itself, not a converted copy.
     */
    @Override
    public Object getData() {
        return baiduMarker;
    }

    /**
     * Static converter whose output is used to create the Baidu marker. A null input gives null;
     * position, icon, icons and title are copied only when they are non-null. Anchor, draggable,
     * visible, period, z-index (truncated to int) and flat are always copied. Each icon is rebuilt
     * from its bitmap. The snippet and info-window settings are not part of the Baidu options; the
     * adapter constructor keeps them instead.
     */
    public static com.baidu.mapapi.map.MarkerOptions toBaiduOptions(MarkerOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, null, changeQuickRedirect, true, "75f72ed5601e4687e8e674b2aff80b4f", 4611686018427387904L, new Class[]{MarkerOptions.class}, com.baidu.mapapi.map.MarkerOptions.class)) {
            return (com.baidu.mapapi.map.MarkerOptions) PatchProxy.accessDispatch(new Object[]{options}, null, changeQuickRedirect, true, "75f72ed5601e4687e8e674b2aff80b4f", new Class[]{MarkerOptions.class}, com.baidu.mapapi.map.MarkerOptions.class);
        }
        if (options == null) {
            return null;
        }
        com.baidu.mapapi.map.MarkerOptions baiduOptions = new com.baidu.mapapi.map.MarkerOptions();
        if (options.getPosition() != null) {
            baiduOptions.position(MapSdkAdapter.LatLngAdapter.toBaiduLatLng(options.getPosition()));
        }
        if (options.getIcon() != null) {
            baiduOptions.icon(BitmapDescriptorFactory.fromBitmap(options.getIcon().getBitmap()));
        }
        if (options.getIcons() != null) {
            ArrayList<com.baidu.mapapi.map.BitmapDescriptor> icons = new ArrayList<>();
            for (BitmapDescriptor descriptor : options.getIcons()) {
                icons.add(BitmapDescriptorFactory.fromBitmap(descriptor.getBitmap()));
            }
            baiduOptions.icons(icons);
        }
        String title = options.getTitle();
        if (title != null) {
            baiduOptions.title(title);
        }
        baiduOptions.anchor(options.getAnchorU(), options.getAnchorV())
                .draggable(options.isDraggable()).visible(options.isVisible())
                .period(options.getPeriod()).zIndex((int) (options.getZIndex()))
                .flat(options.isFlat());
        return baiduOptions;
    }

    /**
     * Builds a new Marker model around this adapter on each call, so showInfoWindowInternal can
     * create several of them during one rebuild.
     */
    private com.sankuai.meituan.mapsdk.maps.model.Marker createMarkerModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74ab852abf702ca1ea63de0e4c32f74a", 4611686018427387904L, new Class[0], com.sankuai.meituan.mapsdk.maps.model.Marker.class)) {
            return (com.sankuai.meituan.mapsdk.maps.model.Marker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74ab852abf702ca1ea63de0e4c32f74a", new Class[0], com.sankuai.meituan.mapsdk.maps.model.Marker.class);
        }
        return new com.sankuai.meituan.mapsdk.maps.model.Marker(this);
    }

    /**
     * Null until the first call to showInfoWindowInternal, and after that it points to the most
     * recently shown view.
     */
    private View infoView;
    /**
     * Vertical pixel shift added to the computed offset; the constructor sets it from the options.
     */
    private int infoWindowOffsetY = 0;

    // The members below complete MarkerDelegate for Baidu markers.

    @Override
    public boolean isInfoWindowVisible() {
        // Same result as isInfoWindowShown: true only while this adapter is the overlay manager's
        // current one.
        return isInfoWindowShown();
    }

    /**
     * Shows the info window again when it is shown, so that it reflects the marker's new state.
     */
    public void refreshInfoWindow() {
        // The same check that the setters perform before rebuilding.
        if (isInfoWindowShown()) {
            showInfoWindowInternal();
        }
    }

    @Override
    public void setAlpha(float alpha) {
        // Passes the value to the Baidu marker without a PatchProxy check.
        baiduMarker.setAlpha(alpha);
    }

    @Override
    public void setClickable(boolean clickable) {
        // setClickable, setSize and stopAnimation only log that the Baidu map does not support
        // them and change nothing.
        LogUtils.log("百度地图暂不支持setClickable(boolean clickable)方法。");
    }

    @Override
    public void setSize(int width, int height) {
        LogUtils.log("百度地图暂不支持setSize(int width, int height)方法。");
    }

    @Override
    public void stopAnimation() {
        LogUtils.log("百度地图暂不支持stopAnimation()方法。");
    }
}
