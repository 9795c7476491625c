/*
 * Hands out one untyped Object, which callers cast to what they need.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * 对象提供接口，用于获取某个对象
 */
public interface ObjectProvider {

    Object getValue();
}
