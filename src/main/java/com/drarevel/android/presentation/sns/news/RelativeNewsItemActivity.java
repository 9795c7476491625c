/*
 * Hosts a NewsFragment built from the launching URI's "id" and "type" query parameters, and titles
 * the toolbar from its "title" parameter.
 */
package com.drarevel.android.presentation.sns.news;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.sns.R;

public class RelativeNewsItemActivity extends MovieCompatActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_empty);
        // The fragment is added only on first creation, because the fragment manager restores it
        // after recreation and adding it again would duplicate it.
        if (savedInstanceState == null) {
            String newsIdString = getIntent().getData().getQueryParameter("id");
            long newsId = Long.valueOf(newsIdString);
            String typeString = getIntent().getData().getQueryParameter("type");
            // A missing or non-numeric id or type throws NumberFormatException.
            int type = Integer.valueOf(typeString);
            getSupportFragmentManager().beginTransaction().add(R.id.sns_container, NewsFragment.newInstance(newsId,type)).commitAllowingStateLoss();
        }
        // The title is set on every creation, and an empty or missing title falls back to the
        // default.
        if(!TextUtils.isEmpty(getIntent().getData().getQueryParameter("title"))){
            getSupportActionBar().setTitle(getIntent().getData().getQueryParameter("title"));
        }else {
            getSupportActionBar().setTitle("");
        }

    }
}
