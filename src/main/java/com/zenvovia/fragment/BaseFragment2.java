package com.zenvovia.fragment;

import com.calbefen.base.BaseFragment;

public abstract class BaseFragment2 extends BaseFragment {

    /**
     * Empty by default, so subclasses override it only when a repeated tab click needs handling.
     */
    public void onTabDuplicateClick() {
        // 给子Fragment提供回调
    }
}
