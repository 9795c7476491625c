/*
 * A plain serializable holder for one raw GPS fix, in which every value except speed is kept as a
 * string; it has no logic of its own.
 */
package com.meituan.mars.android.libmain.provider;

import java.io.Serializable;

/**
 * The raw GPS fix as it came from the system, kept as text in a location's extras (key
 * "gpsInfo") beside the shifted coordinates.
 */
public class GpsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public float speed;
    public String longitude;
    public String latitude;
    public String accuracy;
    public String time;
    public String altitude;
}
