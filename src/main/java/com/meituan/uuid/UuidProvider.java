package com.meituan.uuid;

/**
 * What the app hands to UuidManager.init beside its HTTP client: the app's side of the uuid library.
 */
public interface UuidProvider {
}
