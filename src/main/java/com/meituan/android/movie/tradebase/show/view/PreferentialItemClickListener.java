/*
 * Click listener for the action button of a PreferentialItemView. It captures the item view and
 * the PreInfo that view was bound to, and on click it hands both, plus the clicked view, to
 * PreferentialItemView.onButtonClick. PreferentialItemView.bind creates a new one each time it
 * shows a button.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreferentialItemClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    private final PreferentialItemView itemView;

    /**
     * Captured at creation; a later bind with other data attaches a new listener rather than
     * updating this one.
     */
    private final PreInfo info;

    public PreferentialItemClickListener(PreferentialItemView itemView, PreInfo info) {
        this.itemView = itemView;
        this.info = info;
    }

    /**
     * Returns the PatchProxy-dispatched listener when a redirect is reported, and otherwise a new
     * instance.
     */
    public static View.OnClickListener create(PreferentialItemView itemView, PreInfo info) {
        if (PatchProxy.isSupport(new Object[]{itemView, info}, null, quickRedirect, true, "da2095c31969aeca25bd4afd1a6f6740", 4611686018427387904L, new Class[]{PreferentialItemView.class, PreInfo.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{itemView, info}, null, quickRedirect, true, "da2095c31969aeca25bd4afd1a6f6740", new Class[]{PreferentialItemView.class, PreInfo.class}, View.OnClickListener.class);
        } else {
            return new PreferentialItemClickListener(itemView, info);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "87c70250df092994503e59bfcab922c1", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "87c70250df092994503e59bfcab922c1", new Class[]{View.class}, void.class);
        } else {
            // info is passed as captured, so the URL opened is the one from the bind that created
            // this listener.
            PreferentialItemView.onButtonClick(itemView, info, v);
        }
    }
}
