/*
 * Hosts the actor list for one movie. onCreate reads the movieId and movieName extras; with a
 * positive id it places MovieActorListFragment in the container and sets the title, and otherwise
 * it finishes.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.os.Bundle;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYMovieRelatedActorListActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect patchRedirect;

    public MYMovieRelatedActorListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.medium_empty);
        // The -1 default makes a missing extra fail the positive check below; an id of 0 is
        // rejected too.
        long longExtra = getIntent().getLongExtra("movieId", -1L);
        String stringExtra = getIntent().getStringExtra("movieName");
        if (longExtra > 0) {
            // On recreation the fragment manager restores the existing fragment, so replacing only
            // on first creation avoids a second instance.
            if (bundle == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.medium_container, MovieActorListFragment.newInstance(longExtra)).commitAllowingStateLoss();
            }
            // A missing movieName extra yields null, which is passed to setTitle unchanged.
            getSupportActionBar().setTitle(stringExtra);
            return;
        }
        finish();
    }
}
