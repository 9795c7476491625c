/*
 * Hook run after parsing; MemberAddress and YPAddressInfo build full_addr in it.
 */
package com.calbefen.model;

public interface CommonModel {

    void afterAnalyze();
}
