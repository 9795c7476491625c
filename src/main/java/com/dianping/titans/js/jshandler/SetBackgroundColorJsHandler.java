/*
 * Sets the host's background to a color sent from the page.
 */
package com.dianping.titans.js.jshandler;

import android.graphics.Color;

public class SetBackgroundColorJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String color = jsBean().argsJson.optString("color");
        // A bare six-digit hex value such as ff8800 becomes #ff8800, the form Color.parseColor
        // accepts.
        if (color.length() == 6) {
            color = "#" + color;
        }
        jsHost().setBackgroundColor(Color.parseColor(color));
        jsCallback();
    }
}
