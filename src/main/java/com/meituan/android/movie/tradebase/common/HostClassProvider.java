package com.meituan.android.movie.tradebase.common;

/**
 * Implemented by presenters so they can report the Activity that hosts them.
 */
public interface HostClassProvider {

    /**
     * fragment 的 presenter 需要知道寄主 Activity 是什么
     *
     * @return activity class
     */
    Class getHostClass();
}
