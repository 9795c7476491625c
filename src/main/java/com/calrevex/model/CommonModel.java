/*
 * Hook for filling derived fields once raw values are loaded, as CinemaFeed does.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

@Keep
public interface CommonModel {

    public void afterAnalyze();

}
