/*
 * Base activity that adds swipe-to-go-back. onCreate builds a SwipeBackHelper and inflates its
 * layout, then onPostCreate attaches that layout and applies enableSwipe(). Subclasses customise
 * it through the enableSwipe and doInOnCreate hooks.
 */
package com.zenvovia.base.swipebacklibs.app;

import android.os.Bundle;
import android.view.View;

import com.calbefen.base.AbstractBaseActivity;
import com.calbefen.base.swipebacklibs.SwipeBackLayout;

/**
 * Activity 使用"滑动返回"
 */
public class SwipeBackActivity extends AbstractBaseActivity {

    private SwipeBackHelper mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass hook runs after the base setup but before the helper exists, so
        // getSwipeBackLayout and the swipe methods cannot be used inside it.
        doInOnCreate();
        mHelper = new SwipeBackHelper(this);
        mHelper.initSwipeLayout();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.setSwipeEnabled(enableSwipe());
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Lookups made before onCreate creates the helper fall back to the window's own result
        // alone.
        if (v == null && mHelper != null) {
            return mHelper.findLayoutViewById(id);
        }
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    /**
     * This changes only the layout's gesture; the helper's swipeEnabled flag, which gates the
     * translucent conversion on edge touch, keeps the value set in onPostCreate.
     */
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    public boolean enableSwipe() {
        return true;
    }

    public void doInOnCreate() {

    }
}
