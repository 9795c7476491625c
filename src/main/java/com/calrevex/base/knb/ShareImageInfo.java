/*
 * Plain holder of image addresses with integer type and position fields.
 */
package com.calrevex.base.knb;

import java.util.List;

public class ShareImageInfo {
    public List<String> images;
    public int type;
    public int position;
}
