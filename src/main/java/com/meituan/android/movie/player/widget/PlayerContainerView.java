/*
 * Declares the abstract base for a frame layout that hosts a video player, together with the
 * callback contract that hosted controls use to report user actions, video data changes and
 * completion back to the owner. Subclasses supply the behaviour for screen mode, small-screen
 * title, share icon, aspect ratio and callback wiring; the base itself only chains to FrameLayout.
 * Each constructor first asks PatchProxy whether a hot patch is installed in changeQuickRedirect
 * and, if one is, hands the call to it.
 */
package com.meituan.android.movie.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.movie.player.core.VideoSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PlayerContainerView extends FrameLayout {

    /**
     * Holds the installed Robust patch for this class, if any; every constructor below passes it
     * to PatchProxy to decide whether the patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implementations reach the controls through setPlayerViewCallback; all members except
     * onPlayComplete must be implemented.
     */
    public interface PlayerViewCallback {

        void onFullScreenClick();

        void onViewDataChanged(VideoSource videoSource);

        void onPlayClick();

        void onPauseClick();

        /** The video played to its end; nothing by default. */
        default void onPlayComplete() {
        }
    }

    public abstract void setScreenMode(int screenMode);
    public abstract void setShowTitleInSmallScreenMode(boolean show);
    public abstract void setShareIconEnabled(boolean show);
    public abstract void setRatio(float ratio);
    public abstract void setPlayerViewCallback(PlayerViewCallback callback);

    public PlayerContainerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect,
                false, "c7bdc3c4d03f6a384f0f83b6a49019cf", 6917529027641081856L,
                new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,
                    false, "c7bdc3c4d03f6a384f0f83b6a49019cf", new Class[]{Context.class},
                    void.class);
        }
    }

    public PlayerContainerView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with a zero default style, so that
        // constructor's patch check runs before this one's.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect,
                false, "a8d96ceac49c86bc1eb470e3f32641b1", 6917529027641081856L,
                new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect,
                    false, "a8d96ceac49c86bc1eb470e3f32641b1",
                    new Class[]{Context.class, AttributeSet.class}, void.class);
        }
    }

    public PlayerContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this,
                changeQuickRedirect, false, "aec610a018b5d272158a461725867376",
                6917529027641081856L, new Class[]{Context.class, AttributeSet.class,
                        int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this,
                    changeQuickRedirect, false, "aec610a018b5d272158a461725867376",
                    new Class[]{Context.class, AttributeSet.class, int.class}, void.class);
        }
    }
}
