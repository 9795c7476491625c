/*
 * An animation whose type is TRANSLATE and which carries a target position fixed at construction;
 * duration, interpolator and listener come from Animation.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Moves a marker to a target position.
 */
public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }

    @Override
    public AnimationType getType() {
        return AnimationType.TRANSLATE;
    }
}
