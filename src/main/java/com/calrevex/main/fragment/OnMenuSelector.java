/*
 * Callback for menu selection: an implementer receives one of the MENU_ ids with either an int or
 * a String argument.
 */
package com.calrevex.main.fragment;

public interface OnMenuSelector {
    public static final int MENU_CINEMA = 3;
    public static final int MENU_HOME = 1;
    public static final int MENU_ME = 6;
    public static final int MENU_MOVIE = 2;
    public static final int MENU_MOVIECIRCLE = 5;
    public static final int MENU_SHOW = 4;
    public static final int MENU_USER_SCHEDULE = 11;

    void onSelect(int menu, int arg);

    void onSelect(int menu, String arg);
}
