/*
 * Reloads the fragment's comments with its current request whenever a broadcast arrives, holding a
 * strong reference to the fragment until it is unregistered.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShortCommentRefreshReceiver extends BroadcastReceiver {
    final private MovieShortCommentFragment fragment;

    public ShortCommentRefreshReceiver(MovieShortCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.presenter.load(fragment.currentRequest());
    }
}
