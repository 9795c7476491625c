/*
 * Hosts the movie list screen. onCreateView inflates a layout containing a loading layout and
 * binds a new MovieUpcomingDelegate to it, onActivityCreated starts that delegate with the saved
 * state, and onDestroy tears it down before the fragment itself goes. The delegate is tied to the
 * current view, so a stale one is destroyed whenever a view is rebuilt. Each method first offers
 * the call to PatchProxy, whose accessDispatch replaces the body when isSupport reports true.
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
 * Fragment hosting the movie list; the list logic lives in a MovieUpcomingDelegate built once the
 * view exists.
 */
public class MovieListFragment extends StatisticsFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateView, which the fragment lifecycle calls before onActivityCreated and
     * onDestroy use it.
     */
    private MovieUpcomingDelegate presenter;

    /**
     * Android recreates fragments through this public no-argument constructor, so it must remain
     * and take no parameters.
     */
    public MovieListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8cc00e96db3d609ae4b268582fe82513", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8cc00e96db3d609ae4b268582fe82513", new Class[0], void.class);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "097453b6cacf6a074c58f212d13e55d8", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "097453b6cacf6a074c58f212d13e55d8", new Class[]{Bundle.class}, void.class);
        } else {
            super.onCreate(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, "df98a068b1b99cc8e332dfe8d04ed697", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, "df98a068b1b99cc8e332dfe8d04ed697", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because container only supplies layout parameters; the fragment
        // framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.movie_pulltorefresh_pinnedlistview_in_loadlayout, container, false);
        // A fragment can get a new view after its old one was destroyed, for instance when it
        // comes back from the back stack. The previous delegate is destroyed first so it does not
        // stay bound to the discarded loading layout.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        this.presenter = new MovieUpcomingDelegate(this, (MovieLoadingLayoutBase) root.findViewById(R.id.loading_layout));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f973e1b9f88bc21f09c2cb1b4a890b35", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f973e1b9f88bc21f09c2cb1b4a890b35", new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Deferred until the activity exists; the delegate receives the same saved-state bundle
        // the fragment got.
        this.presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d53646efb04701f4cfc3c95e4fa931f", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d53646efb04701f4cfc3c95e4fa931f", new Class[0], void.class);
            return;
        }
        // The delegate is torn down before super.onDestroy, while the fragment is still intact.
        this.presenter.onDestroy();
        super.onDestroy();
    }
}
