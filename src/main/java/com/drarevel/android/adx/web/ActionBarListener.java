/*
 * Contract through which the action bar reports taps on its home, close and action buttons.
 */
package com.drarevel.android.adx.web;

public interface ActionBarListener {

    void onHomeClick();

    void onCloseClick();

    void onActionClick();
}
