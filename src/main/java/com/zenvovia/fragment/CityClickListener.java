/*
 * Click listener that forwards city-area clicks to ShowFragment.onCityClick. The private
 * constructor leaves create as the only way to build one.
 */
package com.zenvovia.fragment;

import android.view.View;

public final class CityClickListener implements View.OnClickListener {
    private final ShowFragment fragment;

    private CityClickListener(ShowFragment fragment) {
        this.fragment = fragment;
    }


    public static View.OnClickListener create(ShowFragment fragment) {
        return new CityClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onCityClick(v);
    }
}
