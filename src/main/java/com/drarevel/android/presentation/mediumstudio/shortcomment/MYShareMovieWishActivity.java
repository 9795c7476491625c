/*
 * Shows the movie wish share fragment full screen with the action bar hidden. The fragment is
 * built from the launch uri when there is one, and from the intent extras otherwise. With neither,
 * the container stays empty.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.net.Uri;
import android.os.Bundle;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYShareMovieWishActivity extends MovieCompatActivity {
    /**
     * The Robust patch hook for this class, checked at the top of the constructor and onCreate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYShareMovieWishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5eb1b86c91e3ae05ddf1acd2d4b6ed56", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5eb1b86c91e3ae05ddf1acd2d4b6ed56", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8540595800ec0f5fa0427a1a01304a95", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8540595800ec0f5fa0427a1a01304a95", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme provides no action bar, so hiding is
        // guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.medium_empty);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // When both are present, the uri wins and the extras are ignored.
            getSupportFragmentManager().beginTransaction().replace(R.id.medium_container, MovieWishShareFragment.newInstance(uri)).commit();
        } else if (getIntent().getExtras() != null) {
            // Only reached without a uri; if there are no extras either, no fragment is added.
            getSupportFragmentManager().beginTransaction().replace(R.id.medium_container, MovieWishShareFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
