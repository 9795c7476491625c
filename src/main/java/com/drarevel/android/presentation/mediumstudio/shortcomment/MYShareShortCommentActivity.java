/*
 * Shows the short comment share fragment full screen with the action bar hidden. The fragment is
 * built from the launch uri when there is one, and from a copy of the intent extras otherwise.
 * With neither, the container stays empty.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.os.Bundle;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYShareShortCommentActivity extends MovieCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MYShareShortCommentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e125da9239878670df50869e4c4cba4", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e125da9239878670df50869e4c4cba4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "52cf543a6d86137a10b1484d75dac3c6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "52cf543a6d86137a10b1484d75dac3c6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme provides no action bar, so hiding is
        // guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.medium_empty);
        if (getIntent().getData() != null) {
            // The uri path uses its own factory method and takes priority over any extras.
            getSupportFragmentManager().beginTransaction().replace(R.id.medium_container, ShareMovieCommentFragment.newInstanceFromUri(getIntent().getData())).commit();
        } else if (getIntent().getExtras() != null) {
            // The Bundle copy constructor hands the fragment a separate bundle, so changes to the
            // fragment's arguments do not reach the intent's extras.
            getSupportFragmentManager().beginTransaction().replace(R.id.medium_container, ShareMovieCommentFragment.newInstance(new Bundle(getIntent().getExtras()))).commit();
        }
    }

    @Override
    public String getPageName() {
        // Returns the same page identifier as MYShortCommentDetailActivity.
        return "c_6av22msd";
    }
}
