/*
 * Connects the MediaPlayer preparation callback to SeatSelectFragment.startPlayback. The player
 * invokes onPrepared, and the listener passes that player, with the captured fragment, to the
 * static method. create supplies the listener, and both create and onPrepared defer to a Robust
 * patch when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.seat;

import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatPlayerListener implements MediaPlayer.OnPreparedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment handed to startPlayback on each prepare notification.
     */
    private final SeatSelectFragment controller;

    public SeatPlayerListener(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static MediaPlayer.OnPreparedListener create(final SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatPlayerListener.changeQuickRedirect, true, "87e1d7e74bd42c2ff7c3e362f2eb651d", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, MediaPlayer.OnPreparedListener.class)) {
            // A patch may return a different OnPreparedListener, which then stands wherever the
            // result of create is installed.
            return (MediaPlayer.OnPreparedListener) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatPlayerListener.changeQuickRedirect, true, "87e1d7e74bd42c2ff7c3e362f2eb651d", new Class[]{SeatSelectFragment.class}, MediaPlayer.OnPreparedListener.class);
        }
        return new SeatPlayerListener(seatSelectFragment);
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        if (PatchProxy.isSupport(new Object[]{mediaPlayer}, this, SeatPlayerListener.changeQuickRedirect, false, "4d8271c60f53ecba5c8337e62387219a", 4611686018427387904L, new Class[]{MediaPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mediaPlayer}, this, SeatPlayerListener.changeQuickRedirect, false, "4d8271c60f53ecba5c8337e62387219a", new Class[]{MediaPlayer.class}, Void.TYPE);
        } else {
            // The player passed in is the one that raised the callback, so the fragment acts on
            // that exact instance.
            SeatSelectFragment.startPlayback(this.controller, mediaPlayer);
        }
    }
}
