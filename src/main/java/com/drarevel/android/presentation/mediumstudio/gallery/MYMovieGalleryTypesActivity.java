/*
 * A host screen for a movie's gallery categories: it shows an empty container layout, sets the
 * title from the "name" extra, and puts a GalleryTypeFragment built from the launch extras into
 * that container.
 */
package com.drarevel.android.presentation.mediumstudio.gallery;

import android.os.Bundle;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYMovieGalleryTypesActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect patchRedirect;

    public MYMovieGalleryTypesActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medium_empty);
        Bundle args = getIntent().getExtras();
        // The fragment is added only on first creation, because on recreation the fragment manager
        // restores the existing one and adding it again would stack a duplicate. The title is set
        // only then as well.
        if (savedInstanceState == null && args != null) {
            String title = args.getString("name");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
            // The whole extras bundle is passed through, so the fragment reads the same extras
            // that this activity received.
            getSupportFragmentManager().beginTransaction().add(R.id.medium_container, GalleryTypeFragment.newInstance(args)).commit();
        }
    }
}
