/*
 * Mutable selection and expansion flags for one movie, false until set.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

public class MovieFlags {
    public boolean isSelected;
    public boolean isExpanded;
}
