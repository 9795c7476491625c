/*
 * Keeps a horizontal row of views, each stored under a name in a map that sits alongside the
 * layout's own children. Adding a view under a name already in use replaces the old view, and the
 * new one goes to the end of the row.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row of title bar elements that the page adds and removes by name.
 */
public class LineTitleLayout extends LinearLayout {
    /**
     * Insertion-ordered, so the map lists views in the same order they were appended to the row.
     */
    private final Map<String, View> elements = new LinkedHashMap<String, View>();

    public LineTitleLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void addView(String name, View view) {
        removeView(name);
        elements.put(name, view);
        addView(view);
    }

    public View getView(String name) {
        return elements.get(name);
    }

    /**
     * Takes the named element away; false when there is none of that name.
     */
    public boolean removeView(String name) {
        // Looks the name up first, so a view added through the plain addView and never named is
        // not touched.
        View view = elements.remove(name);
        if (view == null) {
            return false;
        }
        removeView(view);
        return true;
    }
}
