/*
 * Relays a click on a hot-movie item to DiscoveryHotMovieDelegate.onSecondaryClick, along with the
 * delegate, holder and movie list entity fixed at construction. Callers get it through create,
 * which may return a patched listener instead. The platform calls onClick with the tapped view.
 * Apart from its target method it matches PrimaryClickListener.
 */
package com.calrevex.main.discovery.delegate;

import android.view.View;

import com.calrevex.main.discovery.entity.MovieListEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondaryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured once and never reassigned. Every click reports the entity that was passed to
     * create, not whatever the holder shows later.
     */
    private final DiscoveryHotMovieDelegate owner;
    private final DiscoveryHotMovieDelegate.HotMovieHolder item;
    private final MovieListEntity entity;

    public SecondaryClickListener(DiscoveryHotMovieDelegate owner, DiscoveryHotMovieDelegate.HotMovieHolder item, MovieListEntity entity) {
        this.owner = owner;
        this.item = item;
        this.entity = entity;
    }

    public static View.OnClickListener create(DiscoveryHotMovieDelegate owner, DiscoveryHotMovieDelegate.HotMovieHolder item, MovieListEntity entity) {
        // Factory that gives a patch the chance to supply its own listener. Otherwise it
        // constructs one around the three arguments unchanged.
        return PatchProxy.isSupport(new Object[]{owner, item, entity}, null, patchRedirect, true, "2f660f2531e99ffb8b3c836510547756", 4611686018427387904L, new Class[]{DiscoveryHotMovieDelegate.class, DiscoveryHotMovieDelegate.HotMovieHolder.class, MovieListEntity.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner, item, entity}, null, patchRedirect, true, "2f660f2531e99ffb8b3c836510547756", new Class[]{DiscoveryHotMovieDelegate.class, DiscoveryHotMovieDelegate.HotMovieHolder.class, MovieListEntity.class}, View.OnClickListener.class) : new SecondaryClickListener(owner, item, entity);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "6fcb055381c209833e237b6f7dd2154f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "6fcb055381c209833e237b6f7dd2154f", new Class[]{View.class}, Void.TYPE);
        } else {
            // Because the handler is static, the delegate travels as an argument alongside the
            // captured holder, the entity and the clicked view.
            DiscoveryHotMovieDelegate.onSecondaryClick(owner, item, entity, v);
        }
    }
}
