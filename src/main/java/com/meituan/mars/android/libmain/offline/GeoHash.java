/*
 * Encodes and decodes geohash cells. encode narrows a longitude and a latitude interval by
 * halving, one bit at a time, starting with longitude. Every five bits become one base-32
 * character. fromString replays those bits to rebuild the box. getNeighbors steps the centre one
 * cell size in each direction and re-encodes at the same precision.
 */
package com.meituan.mars.android.libmain.offline;

/**
 * A geohash cell: the base-32 code of a latitude/longitude box, its centre and its eight
 * neighbours (the offline data is stored per cell).
 */
public final class GeoHash {

    /**
     * The index of a character is its five-bit value (0 to 31).
     */
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    private final String hash;
    private final double minLat;
    private final double maxLat;
    private final double minLng;
    private final double maxLng;

    private GeoHash(String hash, double minLat, double maxLat, double minLng, double maxLng) {
        this.hash = hash;
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLng = minLng;
        this.maxLng = maxLng;
    }

    /** The cell of the given precision (number of characters) that holds the point. */
    public static GeoHash encode(double latitude, double longitude, int precision) {
        double[] lat = {-90.0, 90.0};
        double[] lng = {-180.0, 180.0};
        StringBuilder sb = new StringBuilder(precision);
        // True means the next bit splits longitude; it flips after every bit.
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (sb.length() < precision) {
            double[] range = even ? lng : lat;
            double value = even ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            // A value exactly on the midpoint goes to the upper half. Example: encode(0, 0, 1)
            // takes the bits lng 1, lat 1, lng 0, lat 0, lng 0. That gives 11000 = 24 = 's', with
            // a box of latitude 0..45 and longitude 0..45.
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            // After five bits ch is 0..31 and picks the character; ch and the bit count then start
            // over for the next one.
            if (++bit == 5) {
                sb.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        // A precision of 0 or less ends the loop at once and gives an empty hash whose box is the
        // whole world.
        return new GeoHash(sb.toString(), lat[0], lat[1], lng[0], lng[1]);
    }

    /** The cell of a geohash code; an invalid character throws IllegalArgumentException. */
    public static GeoHash fromString(String hash) {
        double[] lat = {-90.0, 90.0};
        double[] lng = {-180.0, 180.0};
        boolean even = true;
        // Lower-casing accepts upper-case input, and the stored hash is the lower-cased form. A
        // null hash throws NullPointerException here.
        String code = hash.toLowerCase();
        for (int i = 0; i < code.length(); i++) {
            int cd = BASE32.indexOf(code.charAt(i));
            if (cd < 0) {
                throw new IllegalArgumentException("not a geohash: " + hash);
            }
            // The mask walks from 16 down to 1, reading the bits most significant first, in the
            // same order encode wrote them.
            for (int mask = 16; mask != 0; mask >>= 1) {
                double[] range = even ? lng : lat;
                double mid = (range[0] + range[1]) / 2;
                if ((cd & mask) != 0) {
                    range[0] = mid;
                } else {
                    range[1] = mid;
                }
                even = !even;
            }
        }
        return new GeoHash(code, lat[0], lat[1], lng[0], lng[1]);
    }

    public String getHash() {
        return hash;
    }

    public LatLng getCenter() {
        return new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
    }

    /** The eight cells of the same precision around this one: N, NE, E, SE, S, SW, W, NW. */
    public GeoHash[] getNeighbors() {
        double dLat = maxLat - minLat;
        double dLng = maxLng - minLng;
        double lat = (minLat + maxLat) / 2;
        double lng = (minLng + maxLng) / 2;
        int[][] steps = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}};
        GeoHash[] neighbors = new GeoHash[steps.length];
        for (int i = 0; i < steps.length; i++) {
            // Latitude is clamped, not wrapped. For a cell in the top row, lat + dLat clamps to 90
            // and encodes back into that row, so its northern neighbours repeat cells of its own
            // row (and likewise at the south pole).
            double nLat = Math.max(-90.0, Math.min(90.0, lat + steps[i][0] * dLat));
            double nLng = lng + steps[i][1] * dLng;
            // Longitude wraps across the antimeridian. Example: centre 178.6 plus a width of 5.625
            // gives 184.2, which becomes -175.8.
            if (nLng > 180.0) {
                nLng -= 360.0;
            } else if (nLng < -180.0) {
                nLng += 360.0;
            }
            // Uses this hash's length, so neighbours have the same precision as the cell.
            neighbors[i] = encode(nLat, nLng, hash.length());
        }
        return neighbors;
    }
}
