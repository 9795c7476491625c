/*
 * Callback interface with one method, called for a tapped day cell.
 */
package com.calbefen.view.calendarview;

import android.view.View;

/**
 * Told when a day cell of a CalendarCard is tapped, with the cell's view and its item.
 */
public interface OnCellItemClick {
    void onCellClick(View v, CardGridItem item);
}
