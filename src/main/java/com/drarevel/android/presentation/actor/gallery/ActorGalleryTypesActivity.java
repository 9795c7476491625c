/*
 * Hosts an actor's gallery tabs. It inflates a container layout, titles the action bar with the
 * actor name from the "name" extra, and places in content_layout a GalleryTabFragment built from
 * all intent extras.
 */
package com.drarevel.android.presentation.actor.gallery;

import android.os.Bundle;

import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorGalleryTypesActivity extends MovieCompatActivity {

    /**
     * Robust patch redirect; each method body runs only when PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ActorGalleryTypesActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6ca84862c5ed96f21631cc5a4d8d02a9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6ca84862c5ed96f21631cc5a4d8d02a9", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "a26ca5d80a2768580b651ae3f12612ea", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "a26ca5d80a2768580b651ae3f12612ea", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.actor_activity_container);
            Bundle extras = getIntent().getExtras();
            // With no extras the screen stays an empty container, with no title and no fragment.
            if (extras != null) {
                String name = extras.getString("name");
                if (getSupportActionBar() != null) {
                    // A missing name still formats, as "影人-null", because String.format prints
                    // null as text.
                    getSupportActionBar().setTitle(String.format("影人-%s", name));
                }
                // replace swaps out any fragment already in content_layout, so a recreated
                // activity shows a single tab fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
                        GalleryTabFragment.newInstance(extras)).commit();
            }
        }
    }
}
