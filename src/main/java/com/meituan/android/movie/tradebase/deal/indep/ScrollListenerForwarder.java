/*
 * Forwards scroll events from the pull-to-zoom listener interface into the static
 * MoviePullToZoomScrollViewEx.handleScroll, passing along the view given at construction and all
 * four positions unchanged. create is a static factory, and onScroll does the forwarding. Both
 * check PatchProxy first and, when a Robust patch covers them, dispatch to it instead of running
 * their own body. The only state kept is the final view reference.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollListenerForwarder implements MoviePullToZoomScrollViewEx.PullToZoomScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the view whose static handleScroll receives each event. It is set once and never
     * reassigned.
     */
    private final MoviePullToZoomScrollViewEx scrollView;

    public ScrollListenerForwarder(MoviePullToZoomScrollViewEx scrollView) {
        this.scrollView = scrollView;
    }

    public static MoviePullToZoomScrollViewEx.PullToZoomScrollListener create(MoviePullToZoomScrollViewEx scrollViewEx) {
        // A patched factory's result is returned when present. Otherwise a new forwarder is built
        // on every call.
        return PatchProxy.isSupport(new Object[]{scrollViewEx}, null, changeQuickRedirect, true, "ffbb124a89394b419c8bf05bc1b7ea27", 4611686018427387904L, new Class[]{MoviePullToZoomScrollViewEx.class}, MoviePullToZoomScrollViewEx.PullToZoomScrollListener.class) ? (MoviePullToZoomScrollViewEx.PullToZoomScrollListener) PatchProxy.accessDispatch(new Object[]{scrollViewEx}, null, changeQuickRedirect, true, "ffbb124a89394b419c8bf05bc1b7ea27", new Class[]{MoviePullToZoomScrollViewEx.class}, MoviePullToZoomScrollViewEx.PullToZoomScrollListener.class) : new ScrollListenerForwarder(scrollViewEx);
    }

    @Override
    public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The four ints are boxed into the argument array just for the patch check. handleScroll
        // runs only when isSupport returns false.
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)}, this, changeQuickRedirect, false, "740f8076dd93a56884b77c04be0b9836", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scrollX, scrollY, oldScrollX, oldScrollY}, this, changeQuickRedirect, false, "740f8076dd93a56884b77c04be0b9836", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // The argument order puts the new position before the old, as in onScroll; for
            // example, a scroll from y 100 to y 140 arrives as (0, 140, 0, 100).
            MoviePullToZoomScrollViewEx.handleScroll(this.scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
