/*
 * Immutable summary of one offline bundle, pairing its scope and group with its hash and size.
 */
package com.dianping.titans.service;

/**
 * @description 单个离线包信息
 */
public class OffBundleInfo {
    public final String hash;
    public final long size;
    public final String scope;
    public final String group;

    OffBundleInfo(String scope, String group, String hash, long size) {
        this.scope = scope;
        this.group = group;
        this.hash = hash;
        this.size = size;
    }
}
