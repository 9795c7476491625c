/*
 * Callback interface with two hooks, one called on start and one on stop.
 */
package com.dianping.codelog.Utils;

public interface LogListener {
    void onStart();
    void onStop();
}
