/*
 * Search entry screen. It sets short window and shared-element transitions, shows a
 * SearchHotFragment built from the launching Intent's extras, and marks the soft input visible.
 * Results for request 10 are forwarded to that fragment.
 */
package com.drarevel.android.presentation.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;

import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.SearchHotFragment;

public class MovieSearchActivity extends MovieBaseActivity {
    private SearchHotFragment hotFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it must not touch softInputManager, which does not
        // exist yet.
        configureTransition();
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.movie_activity_content);
        findViewById(R.id.content_layout).setBackgroundResource(R.color.movie_color_f5f5f5);
        hotFragment = new SearchHotFragment();
        hotFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, hotFragment).commitAllowingStateLoss();
        // Marks the input visible on the manager that MovieBaseActivity checks through
        // isInputVisible before its swipe test.
        softInputManager.markVisible();
    }

    private void configureTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setTransitionBackgroundFadeDuration(500);
            ChangeBounds transition = new ChangeBounds();
            transition.setDuration(100);
            // An existing enter transition only has its duration shortened to 100 ms; the new
            // ChangeBounds is installed only when none is set.
            if (getWindow().getSharedElementEnterTransition() != null) {
                getWindow().getSharedElementEnterTransition().setDuration(100);
            } else {
                getWindow().setSharedElementEnterTransition(transition);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 is forwarded, and only while the fragment is attached.
        if (requestCode == 10 && hotFragment != null && hotFragment.isAdded()) {
            hotFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
