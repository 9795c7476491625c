/*
 * Implements ActionBar with no behavior: every setter and mutator does nothing, and every getter
 * returns a fixed 0, null or false, so nothing passed in is stored, shown or handed back later. An
 * instance can be passed wherever an ActionBar object is required, but callers must handle the
 * null results of getters such as getCustomView, getTitle and newTab.
 */
package com.calbefen.util;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SpinnerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoOpActionBar extends ActionBar {
    /**
     * Patch hook checked only by the constructor; the overridden methods have no PatchProxy check,
     * so a patch cannot redirect them.
     */
    public static ChangeQuickRedirect quickRedirect;

    public NoOpActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f60386d37b9bf906ca802dfba6dc0d3d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f60386d37b9bf906ca802dfba6dc0d3d", new Class[0], Void.TYPE);
        }
    }

    /**
     * Custom views are dropped without being attached or kept, so getCustomView below still
     * returns null.
     */
    @Override // android.app.ActionBar
    public void setCustomView(View view) {
    }

    @Override // android.app.ActionBar
    public void setCustomView(View view, LayoutParams layoutParams) {
    }

    @Override // android.app.ActionBar
    public void setCustomView(int resId) {
    }

    /**
     * Icon and logo, by resource id or drawable, are ignored and no drawable is loaded.
     */
    @Override // android.app.ActionBar
    public void setIcon(int resId) {
    }

    @Override // android.app.ActionBar
    public void setIcon(Drawable icon) {
    }

    @Override // android.app.ActionBar
    public void setLogo(int resId) {
    }

    @Override // android.app.ActionBar
    public void setLogo(Drawable logo) {
    }

    /**
     * The list-navigation methods keep no adapter or listener, so the navigation callback is never
     * invoked.
     */
    @Override // android.app.ActionBar
    @Deprecated
    public void setListNavigationCallbacks(SpinnerAdapter adapter, OnNavigationListener callback) {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void setSelectedNavigationItem(int position) {
    }

    /**
     * Reports index 0 even though getNavigationItemCount reports zero items, so callers must not
     * index into a list with it.
     */
    @Override // android.app.ActionBar
    @Deprecated
    public int getSelectedNavigationIndex() {
        return 0;
    }

    @Override // android.app.ActionBar
    @Deprecated
    public int getNavigationItemCount() {
        return 0;
    }

    /**
     * Titles and subtitles are discarded, so getTitle and getSubtitle keep returning null after
     * these calls.
     */
    @Override // android.app.ActionBar
    public void setTitle(CharSequence title) {
    }

    @Override // android.app.ActionBar
    public void setTitle(int resId) {
    }

    @Override // android.app.ActionBar
    public void setSubtitle(CharSequence subtitle) {
    }

    @Override // android.app.ActionBar
    public void setSubtitle(int resId) {
    }

    /**
     * Display option bits are not stored: getDisplayOptions returns 0 whatever was set, and the
     * boolean display setters below change nothing either.
     */
    @Override // android.app.ActionBar
    public void setDisplayOptions(int options) {
    }

    @Override // android.app.ActionBar
    public void setDisplayOptions(int options, int mask) {
    }

    @Override // android.app.ActionBar
    public void setDisplayUseLogoEnabled(boolean useLogo) {
    }

    @Override // android.app.ActionBar
    public void setDisplayShowHomeEnabled(boolean showHome) {
    }

    @Override // android.app.ActionBar
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
    }

    @Override // android.app.ActionBar
    public void setDisplayShowTitleEnabled(boolean showTitle) {
    }

    @Override // android.app.ActionBar
    public void setDisplayShowCustomEnabled(boolean showCustom) {
    }

    /**
     * The background drawable is neither stored nor drawn.
     */
    @Override // android.app.ActionBar
    public void setBackgroundDrawable(Drawable d) {
    }

    @Override // android.app.ActionBar
    public View getCustomView() {
        return null;
    }

    @Override // android.app.ActionBar
    public CharSequence getTitle() {
        return null;
    }

    @Override // android.app.ActionBar
    public CharSequence getSubtitle() {
        return null;
    }

    /**
     * Always 0, which in ActionBar is NAVIGATION_MODE_STANDARD, whatever setNavigationMode was
     * given.
     */
    @Override // android.app.ActionBar
    @Deprecated
    public int getNavigationMode() {
        return 0;
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void setNavigationMode(int mode) {
    }

    @Override // android.app.ActionBar
    public int getDisplayOptions() {
        return 0;
    }

    /**
     * Returns null, so a call chained on newTab, such as setting the tab's text, throws
     * NullPointerException; the tab methods below neither store nor select tabs.
     */
    @Override // android.app.ActionBar
    @Deprecated
    public Tab newTab() {
        return null;
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void addTab(Tab tab) {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void addTab(Tab tab, boolean setSelected) {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void addTab(Tab tab, int position) {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void addTab(Tab tab, int position, boolean setSelected) {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void removeTab(Tab tab) {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void removeTabAt(int position) {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void removeAllTabs() {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public void selectTab(Tab tab) {
    }

    @Override // android.app.ActionBar
    @Deprecated
    public Tab getSelectedTab() {
        return null;
    }

    @Override // android.app.ActionBar
    @Deprecated
    public Tab getTabAt(int index) {
        return null;
    }

    /**
     * Zero tabs matches addTab never storing anything.
     */
    @Override // android.app.ActionBar
    @Deprecated
    public int getTabCount() {
        return 0;
    }

    /**
     * A height of 0 means code that offsets content by the bar height applies no offset.
     */
    @Override // android.app.ActionBar
    public int getHeight() {
        return 0;
    }

    /**
     * show and hide change nothing, and isShowing stays false even after show.
     */
    @Override // android.app.ActionBar
    public void show() {
    }

    @Override // android.app.ActionBar
    public void hide() {
    }

    @Override // android.app.ActionBar
    public boolean isShowing() {
        return false;
    }

    /**
     * Menu visibility listeners are not kept, so they are never called.
     */
    @Override // android.app.ActionBar
    public void addOnMenuVisibilityListener(ActionBar.OnMenuVisibilityListener listener) {
    }

    @Override // android.app.ActionBar
    public void removeOnMenuVisibilityListener(ActionBar.OnMenuVisibilityListener listener) {
    }
}
