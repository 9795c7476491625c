/*
 * Plain enum with no data; each constant names a set of corners.
 */
package com.drarevel.android.image.service.builder;

/**
 * Which corners of an image a radius load rounds.
 */
public enum CornerType {
    ALL, TOP, BOTTOM, LEFT, RIGHT
}
