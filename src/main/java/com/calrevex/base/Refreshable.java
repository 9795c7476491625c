/*
 * Single-method contract for objects that offer a no-argument refresh call.
 */
package com.calrevex.base;

public interface Refreshable {
    void refresh();
}
