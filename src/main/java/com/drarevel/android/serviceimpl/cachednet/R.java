package com.drarevel.android.serviceimpl.cachednet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
