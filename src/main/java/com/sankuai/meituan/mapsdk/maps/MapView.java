/*
 * Builds its vendor map view once in init, through a SpecialMapAdapter, and adds it to fill this
 * frame. Every public method goes through that provider, and the host must forward each activity
 * lifecycle call, such as onCreate, onResume and onDestroy, to this view. In the layout editor
 * nothing is built, and every method then does nothing or returns null or -1.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiMapLifecycle;

/**
 * The map view of the app's layouts: it holds the map view of the vendor that MapsInitializer
 * names (the stored map config may choose another) and hands on the activity's lifecycle to it.
 */
public class MapView extends FrameLayout {
    private MapViewProvider provider;

    public MapView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Shared by all three constructors, so every way of inflating or creating the view builds the
     * vendor view the same way.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout preview skips the vendor map entirely, leaving provider null.
        if (isInEditMode()) {
            return;
        }
        // The vendor is read from MapsInitializer at construction, so initMapSDK has to run before
        // this view is made.
        provider = new SpecialMapAdapter(MapsInitializer.getMapType(), false);
        // Without attributes the plain form is used; with them, the attributes and style reach the
        // vendor view.
        View inner = attrs == null ? provider.getInnerMapView(context)
                : provider.getInnerMapView(context, attrs, defStyleAttr);
        // The vendor view always fills this frame, whatever size the frame is given.
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MTMap getMap() {
        // Null only when no provider was built, as in the layout editor.
        return provider == null ? null : provider.getMap();
    }

    public int getMapType() {
        // Gives -1 when no provider exists; otherwise the vendor actually used, which may differ
        // from MapsInitializer's.
        return provider == null ? -1 : provider.getMapType();
    }

    /**
     * The vendor view receives the lifecycle calls; null means each forwarding method below does
     * nothing.
     */
    private UiMapLifecycle lifecycle() {
        return provider == null ? null : provider.getMapView();
    }

    /**
     * The host must call this and the methods below from its own matching lifecycle callbacks;
     * none of them run on their own.
     */
    public void onCreate(Bundle savedInstanceState) {
        UiMapLifecycle l = lifecycle();
        if (l != null) {
            l.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        UiMapLifecycle l = lifecycle();
        if (l != null) {
            l.onStart();
        }
    }

    public void onResume() {
        UiMapLifecycle l = lifecycle();
        if (l != null) {
            l.onResume();
        }
    }

    public void onPause() {
        UiMapLifecycle l = lifecycle();
        if (l != null) {
            l.onPause();
        }
    }

    public void onStop() {
        UiMapLifecycle l = lifecycle();
        if (l != null) {
            l.onStop();
        }
    }

    public void onDestroy() {
        UiMapLifecycle l = lifecycle();
        if (l != null) {
            l.onDestroy();
        }
    }

    public void onLowMemory() {
        UiMapLifecycle l = lifecycle();
        if (l != null) {
            l.onLowMemory();
        }
    }

    /**
     * Forwards the state bundle so the vendor view can write its own state into it.
     */
    public void onSaveInstanceState(Bundle outState) {
        UiMapLifecycle l = lifecycle();
        if (l != null) {
            l.onSaveInstanceState(outState);
        }
    }
}
