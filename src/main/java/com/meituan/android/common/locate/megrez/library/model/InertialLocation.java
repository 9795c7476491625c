/*
 * Holds one inertial position fix: coordinates, height, an error radius (cep), heading, speed, a
 * motion-type code, and an exception flag with a reason code. Heading and motion type start at the
 * sentinels -1000.0 and MOTION_TYPE_INVALID, and the hasValid checks test against those sentinels.
 * The second constructor builds a fix from an Android Location. Heading is stored as a signed
 * angle through AngleUtils and is converted to a positive angle for getBearing.
 */
package com.meituan.android.common.locate.megrez.library.model;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.utils.AngleUtils;

public class InertialLocation {
    private boolean isExceptionHappend;
    /**
     * Holds one of the ERROR_CODE constants; if never set it stays 0, which equals
     * ERROR_CODE_NONE.
     */
    private int exceptionReason;
    private double latitude;
    private double longtitude;
    private double height;
    private double cep;
    private double heading;
    private double speed;
    /**
     * Sentinel meaning no heading; hasValidHeading compares against it exactly, so any other
     * value, including NaN, counts as valid.
     */
    private static final double DEFAULT_INVALID_HEADING_VALUE = -1000.0;

    public static final int ERROR_CODE_NONE = 0;
    public static final int ERROR_CODE_CPP_FAILED_WHEN_SEND_NATIVE = 1;

    /**
     * Starts at MOTION_TYPE_INVALID in every constructor and changes only through setMotionType;
     * hasValidMotionType tests only against -1, so codes outside 0..3 still count as valid.
     */
    private int motionType;

    public static final int MOTION_TYPE_INVALID = -1;
    /**
     * mean no motion
     */
    public static final int MOTION_TYPE_Motionless = 0;
    /**
     * mean walking
     */
    public static final int MOTION_TYPE_Person = 1;
    /**
     * mean on car
     */
    public static final int MOTION_TYPE_Vehicle = 2;
    /**
     * mean motion type NOT detected, use the default value
     */
    public static final int MOTION_TYPE_Default = 3;


    public InertialLocation(double latitude, double longtitude, double height, double cep,double heading,double speed) {
        this.heading = DEFAULT_INVALID_HEADING_VALUE;
        this.motionType = MOTION_TYPE_INVALID;
        this.speed = 0.0;
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.cep = cep;
        this.height = height;
        this.heading=heading;
        this.speed=speed;
    }

    /**
     * Reads latitude, longitude and altitude from loc and passes span on as cep; here heading
     * comes before span, whereas the main constructor takes cep before heading. A null loc throws
     * NullPointerException.
     */
    public InertialLocation(Location loc,double heading,double span,double speed){
        this(loc.getLatitude(),loc.getLongitude(),loc.getAltitude(),span,heading,speed);
    }

    public InertialLocation() {
        this.heading = DEFAULT_INVALID_HEADING_VALUE;
        this.motionType = MOTION_TYPE_INVALID;
        this.speed = 0.0;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getAltitude(){
        return this.height;
    }

    public double setAltitude(){
        return this.height;
    }

    public void setCep(double cep) {
        this.cep = cep;
    }

    /**
     * Casts the GPS bearing to float and stores AngleUtils' signed form of it as heading, which
     * getBearing later turns back into a positive angle.
     */
    public void setInertHeadingFromGpsBearing(double bearing){
        this.heading = AngleUtils.toSignedAngle((float) bearing);
    }

    public boolean hasValidHeading() {
        return heading != DEFAULT_INVALID_HEADING_VALUE;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public boolean hasValidMotionType(){
        return this.motionType!=MOTION_TYPE_INVALID;
    }

    /**
     * Returns false when either coordinate is exactly 0.0, as in an instance from the no-arg
     * constructor whose coordinate setters were never called.
     */
    public boolean hasValidCoords(){
        return this.latitude!=0.0&&this.longtitude!=0.0;
    }

    public float getBearing(){
        return AngleUtils.toPositiveAngle((float)this.heading);
    }

    public int getMotionType() {
        return motionType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public double getHeight() {
        return height;
    }

    public double getCep() {
        return cep;
    }

    public double getHeading(){
        return heading;
    }

    public boolean isExceptionHappend() {
        return isExceptionHappend;
    }

    public void setExceptionHappend(boolean exceptionHappend) {
        isExceptionHappend = exceptionHappend;
    }

    public int getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(int exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public void setMotionType(int motionType){
        this.motionType=motionType;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder=new StringBuilder();
        // Speed and exceptionReason are left out of this text.
        stringBuilder.append("InertialLocation{")
                .append("isExcep\uff1f=").append(isExceptionHappend)
                .append(", latitude=").append(latitude)
                .append(", longtitude=").append(longtitude)
                .append(", height=").append(height)
                .append(", cep=").append(cep)
                .append(", heading=").append(heading)
                .append(", motionType=").append(motionType)
                .append("}");
        return stringBuilder.toString();
    }
}
