/*
 * Sets the title the same way the parent handler does.
 */
package com.dianping.titans.js.jshandler;

public class SetHtmlTitleJsHandler extends SetTitleJsHandler {
    @Override
    public void exec() {
        super.exec();
        jsBean().argsJson.optString("handlerId");
    }
}
