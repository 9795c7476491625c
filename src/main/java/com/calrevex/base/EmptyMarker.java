package com.calrevex.base;

/**
 * 标记接口
 */
public interface EmptyMarker {
}
