/*
 * Abstract base for tab fragments that adds one overridable hook, onTabDuplicateClick, which does
 * nothing here.
 */
package com.zenvovia.fragment;

import com.calbefen.base.BaseFragment;

public abstract class BaseTabFragment extends BaseFragment {

    /**
     * Empty by default, so subclasses override it only when a repeated tab click needs handling.
     */
    public void onTabDuplicateClick() {
        // 给子Fragment提供回调
    }
}
