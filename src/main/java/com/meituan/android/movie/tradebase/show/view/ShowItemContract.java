/*
 * Declares a selectable show item view: Rx streams of its selection and SelectableList state,
 * bindViewState to push state in, and visibility, alpha and enabled controls.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.viewmodel.SelectableList;

public interface ShowItemContract<T> {
    rx.Observable<Boolean> observeSelected();

    rx.Observable<SelectableList<T>> observeViewState();

    void setAlpha(float alpha);

    void setSelected(boolean selected);

    void setVisibility(int visibility);

    View getView();

    boolean isEnabled();

    boolean isVisible();

    void bindViewState(SelectableList<T> selectableList);
}
