/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;

public class HeatmapTileProvider implements TileProvider {
    private final Collection<WeightedLatLng> points;
    private final int radius;
    private final Gradient gradient;

    private HeatmapTileProvider(Builder builder) {
        this.points = builder.points;
        this.radius = builder.radius;
        this.gradient = builder.gradient;
    }

    public static class Builder {
        private final Collection<WeightedLatLng> points = new ArrayList<>();
        private int radius = 12;
        private Gradient gradient;

        public Builder data(Collection<LatLng> data) {
            for (LatLng p : data) {
                points.add(new WeightedLatLng(p, 1.0));
            }
            return this;
        }

        public Builder weightedData(Collection<WeightedLatLng> data) {
            points.addAll(data);
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatmapTileProvider build() {
            if (points.isEmpty()) {
                throw new IllegalArgumentException("no points");
            }
            return new HeatmapTileProvider(this);
        }
    }
}
