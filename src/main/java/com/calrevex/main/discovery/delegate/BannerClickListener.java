/*
 * Forwards a click on a banner page to the owning BannerPagerAdapter's trackBannerClick, which
 * reads the page's banner tag, records the click and opens the banner link.
 */
package com.calrevex.main.discovery.delegate;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    private final BannerDelegate.BannerPagerAdapter adapter;

    public BannerClickListener(BannerDelegate.BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(BannerDelegate.BannerPagerAdapter adapter) {
        return new BannerClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.trackBannerClick(v);
    }
}
