/*
 * An RxJava Action1 that combines a fragment, name, position, count and label captured at creation
 * with the MYUserInfo it later receives, and calls DramaDetailFragment's static handler
 * _lambda$null$15 with all six. It carries the same tuple as DelayedRunnable and
 * LoadQuestionsSuccessAction. The factory and call first ask the Robust PatchProxy, through the
 * static changeQuickRedirect, whether a patch should run instead.
 */
package com.calbefen.fragment;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;
    /**
     * The captured values are final, so every item delivered to this action is paired with the
     * same name, position, count and label.
     */
    private final String name;
    private final int position;
    private final int count;
    private final String label;

    public UserInfoAction(final DramaDetailFragment fragment,
                          final String name,
                          final int position,
                          final int count,
                          final String label) {
        this.fragment = fragment;
        this.name = name;
        this.position = position;
        this.count = count;
        this.label = label;
    }

    /**
     * For example, lambdaFactory$(f, "a", 2, 5, "b") yields an action whose call(u) runs
     * _lambda$null$15(f, "a", 2, 5, "b", u), unless a patch intervenes.
     */
    public static Action1 lambdaFactory$(final DramaDetailFragment fragment,
                                   final String name,
                                   final int position,
                                   final int count,
                                   final String label) {
        if (PatchProxy.isSupport(new Object[]{fragment, name, position, count, label}, null, changeQuickRedirect, true, "ecab97c8d280e14952f6ed65f8b32d69", 4611686018427387904L, new Class[]{DramaDetailFragment.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment, name, position, count, label}, null, changeQuickRedirect, true, "ecab97c8d280e14952f6ed65f8b32d69", new Class[]{DramaDetailFragment.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Action1.class);
        }
        return new UserInfoAction(fragment, name, position, count, label);
    }

    @Override
    public void call(final Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "f17c677bbf9e40559fd4fd7ce6240c52", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "f17c677bbf9e40559fd4fd7ce6240c52", new Class[]{Object.class}, void.class);
        } else {
            // Captured values come first and the received item last; an item that is not a
            // MYUserInfo throws ClassCastException at the cast.
            DramaDetailFragment._lambda$null$15(fragment, name, position, count, label,
                    (MYUserInfo) object);
        }
    }

}
