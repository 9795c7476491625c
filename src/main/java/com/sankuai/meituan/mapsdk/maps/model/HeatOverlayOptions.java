/*
 * Holds heat-map settings set through chained methods: plain points, weighted points, a radius
 * that defaults to 12, and a gradient made of two parallel arrays. Plain and weighted data are
 * stored separately, and setting one leaves the other as it was.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * What a heat map is made of: points (or weighted points), a radius and the colours from the start points of the gradient on.
 */
public class HeatOverlayOptions {
    private java.util.List<LatLng> data;
    private java.util.Collection<WeightedLatLng> weightedData;
    private int radius = 12;
    /**
     * colors[i] pairs with startPoints[i], and each default holds two entries. The getters return
     * these very arrays, so edits made through them change the options.
     */
    private int[] colors = new int[]{0xff6600ff, 0xffff0000};
    private float[] startPoints = new float[]{0.2f, 1.0f};

    public HeatOverlayOptions data(java.util.List<LatLng> data) {
        this.data = data;
        return this;
    }

    public java.util.List<LatLng> getData() {
        return data;
    }

    public HeatOverlayOptions weightedData(java.util.Collection<WeightedLatLng> weightedData) {
        this.weightedData = weightedData;
        return this;
    }

    public java.util.Collection<WeightedLatLng> getWeightedData() {
        return weightedData;
    }

    public HeatOverlayOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getStartPoints() {
        return startPoints;
    }

    /**
     * Replaces both arrays together so the pairs stay in step; their lengths are not compared
     * here.
     */
    public HeatOverlayOptions gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
        return this;
    }

}
