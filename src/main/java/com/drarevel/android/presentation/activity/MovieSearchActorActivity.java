/*
 * Shows a secondary search result list. It reads stype and keyword from the Intent's data URI or
 * extras, titles the screen by type, and hosts a VerticalSearchFragment for that keyword and type.
 * A missing or empty keyword finishes the activity right away.
 */
package com.drarevel.android.presentation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.VerticalSearchFragment;

public class MovieSearchActorActivity extends MovieCompatActivity {
    public VerticalSearchFragment fragment;
    public SparseIntArray titles = new SparseIntArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_single_search_main);
        int type = getIntParam("stype");
        String keyword = getStringParam("keyword");
        // Returning here skips initTitles and fragment creation, so fragment stays null and
        // onActivityResult forwards nothing.
        if (TextUtils.isEmpty(keyword)) {
            finish();
            return;
        }
        initTitles();
        // Unknown types get the default title, including the -1 returned when stype is absent; for
        // example, type 3 has no entry.
        setTitle(titles.get(type, R.string.search_secondary_title_default));
        fragment = VerticalSearchFragment.newInstance(keyword, type, true);
        getSupportFragmentManager().beginTransaction().replace(com.drarevel.android.presentation.search.R.id.result, fragment).commitAllowingStateLoss();
    }

    private void initTitles() {
        titles.put(1, R.string.search_secondary_title_actor);
        titles.put(2, R.string.search_secondary_title_cinema);
        titles.put(0, R.string.search_secondary_title_movie);
        titles.put(4, R.string.search_secondary_title_news);
    }

    private int getIntParam(String name) {
        Uri uri = getIntent().getData();
        // A URI query parameter wins over the extra, and a present stype must be a decimal integer
        // for parseInt.
        if (uri != null && uri.getQueryParameter(name) != null) {
            return Integer.parseInt(uri.getQueryParameter(name));
        }
        return getIntent().getIntExtra(name, -1);
    }

    private String getStringParam(String name) {
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQueryParameter(name) != null) {
            return uri.getQueryParameter(name);
        }
        // Falls back to the string extra, which is null when absent; the caller treats null like
        // an empty keyword.
        return getIntent().getStringExtra(name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && fragment != null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
