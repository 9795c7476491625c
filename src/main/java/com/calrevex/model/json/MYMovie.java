/*
 * Serializable, getter-only record of one movie as the lists deliver it. @Keep preserves the field
 * names, short ones like nm, mk and rt included, through code shrinking. The class does no
 * conversion or checking; every getter returns the stored value unchanged.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A movie of the server's movie lists (hot, coming, followed).
 */
@Keep
public class MYMovie implements Serializable {

    /**
     * Like the other primitive fields (mk, sc, wish, will), the id reads as 0 or false when never
     * set, while the string fields stay null.
     */
    private long id;
    /** Name and English name. */
    private String nm;
    private String enm;
    /**
     * Image address kept as a plain string; nothing here checks it or completes it.
     */
    private String img;
    /** Edition, such as "2D" or "3D IMAX". */
    private String ver;
    /** The users' score. */
    private double mk;
    /** The score shown on previews, 0 when there is none. */
    private double sc;
    /** How many want to see it. */
    private int wish;
    /** Release date. */
    private String rt;
    /**
     * The string fields from here to cat are passed through untouched; none is parsed or validated
     * in this class.
     */
    private String showInfo;
    private String boxInfo;
    private String scm;
    private String pubDesc;
    private String dir;
    private String desc;
    private String cat;
    /** True for a movie that is still to come out. */
    private boolean will;

    public long getId() {
        return id;
    }

    public String getNm() {
        return nm;
    }

    public String getEnm() {
        return enm;
    }

    public String getImg() {
        return img;
    }

    public String getVer() {
        return ver;
    }

    public double getMk() {
        return mk;
    }

    public double getSc() {
        return sc;
    }

    public int getWish() {
        return wish;
    }

    /**
     * The release date stays a string; no date parsing or comparison happens here.
     */
    public String getRt() {
        return rt;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public String getBoxInfo() {
        return boxInfo;
    }

    public String getScm() {
        return scm;
    }

    public String getPubDesc() {
        return pubDesc;
    }

    public String getDir() {
        return dir;
    }

    public String getDesc() {
        return desc;
    }

    public String getCat() {
        return cat;
    }

    public boolean isWill() {
        return will;
    }
}
