/*
 * Hosts the actor detail fragment and records the actor id for page parameters. The fragment is
 * built from the launch Uri when there is one, and otherwise from the Intent extras.
 */
package com.drarevel.android.presentation.actor;

import android.net.Uri;
import android.os.Bundle;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Actor detail activity
 */
public class MYActorDetailActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds either the Uri's id query parameter, which may be null, or the extras long as text,
     * which is "0" when the key is absent. It stays null when neither source exists.
     */
    public String actorId;

    /**
     * Only the PatchProxy check runs here; there is no other setup.
     */
    public MYActorDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa78eb237a89936e42d20be5818a0ce7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa78eb237a89936e42d20be5818a0ce7", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7ec959f9fa44d8c05cc043abf837631e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7ec959f9fa44d8c05cc043abf837631e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actor_activity_container);

        // The data Uri takes precedence over extras. When neither exists, no fragment is added.
        Uri u = getIntent().getData();
        if (u != null) {
            actorId = getIntent().getData().getQueryParameter("id");
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // but the change can then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, ActorDetailFragment.newInstanceFromUri(u)).commitAllowingStateLoss();
        } else if (getIntent().getExtras() != null) {
            actorId = String.valueOf(getIntent().getExtras().getLong("id", 0));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_layout, ActorDetailFragment.newInstance(getIntent().getExtras())).commitAllowingStateLoss();
        }
    }

    @Override
    public String getPageName() {
        return "c_8ta0krrs";
    }

    @Override
    public Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d4b517f30b16790466914d3d958b08e", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d4b517f30b16790466914d3d958b08e", new Class[0], Map.class);
        }
        // Reports actorId as onCreate set it, so the value can be null.
        Map<String, Object> pageParams = new HashMap<>(1);
        pageParams.put("actorId", actorId);
        return pageParams;
    }
}
