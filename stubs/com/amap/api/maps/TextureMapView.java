/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/** A view that holds its map; it draws nothing. */
public class TextureMapView extends AbstractMapView {
    /**
     * Same as MapView here; the SDK's TextureMapView renders into a TextureView.
     */
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
