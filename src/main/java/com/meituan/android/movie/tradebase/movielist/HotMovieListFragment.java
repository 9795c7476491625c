/*
 * Shows a pull-to-refresh list inside a loading layout and leaves its data work to a
 * MovieHotsDelegate. onCreateView inflates the layout and builds the delegate from the loading
 * layout found in it. onActivityCreated then starts the delegate, and onDestroy releases it. Each
 * method first asks PatchProxy whether to dispatch the call elsewhere. The loader field is the
 * only state, and these three methods share it.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.StatisticsFragment;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hosts a loading-layout list and hands its loading and lifecycle to MovieHotsDelegate.
 */
public class HotMovieListFragment extends StatisticsFragment {
    /**
     * Static hook read by every dispatch check in this fragment; when PatchProxy takes a lifecycle
     * call, that method's own body does not run.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until onCreateView runs; each later onCreateView call replaces it with a new delegate
     * bound to the newly inflated view.
     */
    private MovieHotsDelegate loader;

    public HotMovieListFragment() {
        // The patch check runs after the implicit super() call, so a patch can add work but cannot
        // skip base construction.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ef8a39b25c9b6bc96a68004542872027", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ef8a39b25c9b6bc96a68004542872027", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A patched onCreate returns before super.onCreate, so the patch itself must call through
        // to keep the fragment lifecycle valid.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "bb2e3f6e46447cb6b692183ef57e94d1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "bb2e3f6e46447cb6b692183ef57e94d1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When this check dispatches, the view comes from PatchProxy and this method does not
        // assign loader.
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "096cc06367579a6384b87088d3c7411f", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "096cc06367579a6384b87088d3c7411f", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Passing false for attachToRoot lets the fragment manager attach the view; attaching here
        // would add it twice.
        View inflate = layoutInflater.inflate(R.layout.movie_pulltorefresh_listview_in_loadlayout, viewGroup, false);
        // The delegate is created only when the view exists because it needs the loading layout
        // found inside it.
        this.loader = new MovieHotsDelegate(this, (MovieLoadingLayoutBase) inflate.findViewById(R.id.loading_layout));
        // The returned root is the inflated layout itself, which contains the loading_layout
        // handed to the delegate.
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "a07d0166394c47885a7d9056c3edab35", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "a07d0166394c47885a7d9056c3edab35", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // Called after super so the activity and the view from onCreateView are ready; loader is
        // non-null here because onCreateView always runs first.
        this.loader.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // A dispatched onDestroy skips both the delegate release and super.onDestroy in this body.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d831a44aba0f6956ceadb7eda8974315", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d831a44aba0f6956ceadb7eda8974315", new Class[0], Void.TYPE);
            return;
        }
        // If the view was never created, loader is still null, so destruction must tolerate that
        // case.
        if (this.loader != null) {
            // The delegate is released before super.onDestroy, while the fragment is still in a
            // valid state for its cleanup.
            this.loader.onDestroy();
        }
        super.onDestroy();
    }
}
