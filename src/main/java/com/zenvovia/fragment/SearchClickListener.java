/*
 * Click listener that forwards search-box clicks to ShowFragment.onSearchClick. It is built only
 * through create, since the constructor is private.
 */
package com.zenvovia.fragment;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    private final ShowFragment fragment;

    private SearchClickListener(ShowFragment fragment) {
        this.fragment = fragment;
    }


    public static View.OnClickListener create(ShowFragment fragment) {
        return new SearchClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSearchClick(v);
    }
}
