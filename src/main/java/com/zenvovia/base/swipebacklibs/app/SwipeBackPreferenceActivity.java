/*
 * Gives a PreferenceActivity the same swipe-back wiring as SwipeBackActivity: the helper is built
 * in onCreate and attached in onPostCreate, with swiping always enabled and no subclass hooks.
 */
package com.zenvovia.base.swipebacklibs.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

public class SwipeBackPreferenceActivity extends PreferenceActivity {
    private SwipeBackHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackHelper(this);
        mHelper.initSwipeLayout();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.setSwipeEnabled(true);
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Until onCreate creates the helper, only the window's own lookup is used.
        if (v == null && mHelper != null) {
            return mHelper.findLayoutViewById(id);
        }
        return v;
    }
}
