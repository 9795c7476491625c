/*
 * Adds four view-position ints, all 0 by default, to Picture and marks it Serializable.
 */
package com.calbefen.view.preview;

import com.calbefen.model.movie.Picture;

import java.io.Serializable;

public class ViewPicture extends Picture implements Serializable {
    public int viewLeft = 0;
    public int viewTop = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;
}
