/*
 * Menu id constants plus two selection callbacks, one taking a string type, one a position.
 */
package com.calbefen.base;

public interface OnMenuSelector {
    int MENU_HOME = 1;
    int MENU_MOVIE = 2;
    int MENU_CINEMA = 3;
    int MENU_SHOW = 4;
    int MENU_MOVIECIRCLE = 5;
    int MENU_ME = 6;
    int MENU_USER_SCHEDULE = 11;

    void onSelect(int menuId, String type);

    void onSelect(int menuId, int position);
}
