/*
 * Hands the actor screens their domain ActorRepository by returning the data-layer
 * ActorRepository.getInstance result for the given context. A Robust patch held in quickRedirect
 * can take over that lookup.
 */
package com.drarevel.android.presentation.actor.dataimpl;

import android.content.Context;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorRepositoryProvider {
    public static ChangeQuickRedirect quickRedirect;
    public static ActorRepository createActorRepository(Context context) {
        // When PatchProxy.isSupport reports a patch for this method, the accessDispatch result is
        // returned and the normal lookup below is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "38f7e696452beaf0620a9ca4ff39493e", 4611686018427387904L, new Class[]{Context.class}, ActorRepository.class)) {
            return (ActorRepository) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "38f7e696452beaf0620a9ca4ff39493e", new Class[]{Context.class}, ActorRepository.class);
        }
        // Returns whatever ActorRepository.getInstance yields for this context, so every
        // caller shares the same access path.
        return com.drarevel.android.data.actor.ActorRepository.getInstance(context);
    }
}
