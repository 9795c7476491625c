/*
 * Holds one GeoJSON geometry as parsed data, with no checks or logic of its own.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

/**
 * The shape of a GeoJSON feature: a polygon's rings of [longitude, latitude] points.
 */
public class Geometry {
    private String type;
    /**
     * Indexed as coordinates[ring][point][0 for longitude, 1 for latitude]; it stays null until
     * set.
     */
    private double[][][] coordinates;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double[][][] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[][][] coordinates) {
        this.coordinates = coordinates;
    }
}
