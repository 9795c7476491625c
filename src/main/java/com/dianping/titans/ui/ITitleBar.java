/*
 * Each of the four buttons has two setters: one takes a decoded image, the other takes text, an
 * icon url and a disabled flag, and both take the click listener. SetTitleButtonJsHandler builds
 * whichever form the page's icon yields.
 */
package com.dianping.titans.ui;

import android.graphics.Bitmap;
import android.view.View;

import org.json.JSONObject;

/**
 * The title bar of a web page as the bridge handlers see it: four buttons (two on the left, LL
 * and LR, two on the right, RL and RR) and the title content between them.
 */
public interface ITitleBar {
    void setLLButton(Bitmap bitmap, View.OnClickListener listener);

    void setLLButton(String text, String icon, boolean disable, View.OnClickListener listener);

    void setLRButton(Bitmap bitmap, View.OnClickListener listener);

    void setLRButton(String text, String icon, boolean disable, View.OnClickListener listener);

    void setRLButton(Bitmap bitmap, View.OnClickListener listener);

    void setRLButton(String text, String icon, boolean disable, View.OnClickListener listener);

    void setRRButton(Bitmap bitmap, View.OnClickListener listener);

    void setRRButton(String text, String icon, boolean disable, View.OnClickListener listener);

    void setWebTitle(String title);

    String getWebTitle();

    /**
     * Receives the call's whole argument object; SetTitleJsHandler passes it only when it contains
     * "subtitle".
     */
    void setTitleContentParams(JSONObject params);

    ITitleContentV2 getTitleContentV2();
}
