/*
 * Mutable width and height in one object; both stay 0 until assigned.
 */
package com.drarevel.android.image.service.builder;

public class Size {
    public int width;
    public int height;
}
