/* Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry): a plain map that keeps its state and draws no tiles. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMap {
    final List<WeightedLatLng> data;
    final Gradient gradient;
    final int radius;
    BaiduMap map;

    HeatMap(List<WeightedLatLng> data, Gradient gradient, int radius) {
        this.data = data;
        this.gradient = gradient;
        this.radius = radius;
    }

    public void removeHeatMap() {
        if (map != null) {
            map.heatMaps.remove(this);
            map = null;
        }
    }

    public static class Builder {
        private final List<WeightedLatLng> data = new ArrayList<WeightedLatLng>();
        private Gradient gradient;
        private int radius = 12;

        public Builder data(Collection<LatLng> points) {
            for (LatLng p : points) {
                data.add(new WeightedLatLng(p));
            }
            return this;
        }

        public Builder weightedData(Collection<WeightedLatLng> points) {
            data.addAll(points);
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public HeatMap build() {
            return new HeatMap(data, gradient, radius);
        }
    }
}
