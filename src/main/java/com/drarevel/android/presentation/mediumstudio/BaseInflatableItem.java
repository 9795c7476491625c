package com.drarevel.android.presentation.mediumstudio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for list items that inflate their own layout and then look up their child views once, right
 * after inflation.
 */
public abstract class BaseInflatableItem{
    public BaseInflatableItem() {
    }

    public View inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(this.getLayoutId(), parent, attachToRoot);
        // bindView runs only when inflation produced a view.
        if (view != null) {
            this.bindView(view);
        }
        return view;
    }

    /**
     * get layoutId
     * @return layoutId
     */
    public abstract int getLayoutId();

    /**
    *
     * init some components
     * called when inflate self
     * @param view view which has inflated
     */
    public abstract void bindView(View view);
}
