/*
 * Adds access to the line title layout beyond what a plain host offers.
 */
package com.dianping.titans.js;

import com.dianping.titans.widget.LineTitleLayout;

/**
 * A host of the web container, which has a title bar of named elements as well.
 */
public interface KNBJsHost extends JsHost {
    LineTitleLayout getDynamicTitleBar();
}
