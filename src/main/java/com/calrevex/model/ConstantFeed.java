/*
 * Serializable holder for seven string settings, each with a plain getter and setter. Nothing here
 * parses, validates or defaults a value, so each field stays null until it is set. The constructor
 * only offers its empty body to PatchProxy for replacement, and TAG is not read within this class.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class ConstantFeed implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ConstantFeed.class.getSimpleName();
    public ConstantFeed() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eac35bcbb72123b98e731d6c6fc9a9d0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eac35bcbb72123b98e731d6c6fc9a9d0", new Class[0], Void.TYPE);
            return;
        }
    }

    public String getHotline_drama() {
        return hotline_drama;
    }

    public void setHotline_drama(String hotline_drama) {
        this.hotline_drama = hotline_drama;
    }

    public String getHotline_movie() {
        return hotline_movie;
    }

    public void setHotline_movie(String hotline_movie) {
        this.hotline_movie = hotline_movie;
    }

    public String getDrama_default_max_seat() {
        return drama_default_max_seat;
    }

    public void setDrama_default_max_seat(String drama_default_max_seat) {
        this.drama_default_max_seat = drama_default_max_seat;
    }

    /**
     * drama_default_max_seat is also a String, so any numeric use needs parsing by the caller.
     */
    private String hotline_drama;
    private String hotline_movie;
    private String drama_default_max_seat;

    public String getNotification_flag() {
        return notification_flag;
    }

    public void setNotification_flag(String notification_flag) {
        this.notification_flag = notification_flag;
    }

    public String getNotification_url() {
        return notification_url;
    }

    public void setNotification_url(String notification_url) {
        this.notification_url = notification_url;
    }

    public String getNotification_clicked() {
        return notification_clicked;
    }

    public void setNotification_clicked(String notification_clicked) {
        this.notification_clicked = notification_clicked;
    }

    /**
     * These four notification values are kept exactly as given, and no method here interprets
     * them.
     */
    private String notification_flag;
    private String notification_url;
    private String notification_clicked;

    public String getNotification_update() {
        return notification_update;
    }

    public void setNotification_update(String notification_update) {
        this.notification_update = notification_update;
    }

    private String notification_update;

}
