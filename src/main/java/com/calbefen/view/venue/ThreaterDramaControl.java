/*
 * Declares what a theatre page's drama section offers: ad and paged drama loading, its view, its
 * adapter and teardown.
 */
package com.calbefen.view.venue;

import android.view.View;

import com.calbefen.adapter.HotShowAdapter;

public interface ThreaterDramaControl {
    void loadAds(String theaterId);

    void loadDramas(String theaterId, boolean isRefresh);

    View getView();

    HotShowAdapter getAdapter();

    void onDestory();
}
