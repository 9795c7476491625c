/*
 * Shows the cinema list screen. onCreateView inflates the layout, and onViewCreated builds a
 * pull-to-refresh ListView with two headers (a banner container and an inflated header), a
 * PromotionCinemaListAdapter, and a CinemaListPagePresenter that drives the list. Each
 * pull-to-refresh event reaches refreshHeader through HeaderRefreshAction and rebuilds the banner.
 * Banner clicks arrive through AdClickListener and open the ad's link as a web page. The presenter
 * and image loader exist only after onViewCreated and are released in onDestroy and onDetach.
 */
package com.calrevex.trade.cinema;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrevex.trade.R;
import com.calrevex.trade.bridge.MovieBatchesImageLoaderManagerImpl;
import com.calrevex.trade.bridge.TradeCompatPullToRefreshViewBase;
import com.calrevex.trade.loadingview.LoadingViewHelper;
import com.drarevel.android.adx.BannerAdController;
import com.drarevel.android.adx.bean.AdvertBannerResopnse;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.meituan.android.movie.tradebase.StatisticsFragment;
import com.meituan.android.movie.tradebase.cinema.PromotionCinemaListAdapter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinemalist.main.CinemaListPagePresenter;
import com.meituan.android.movie.tradebase.home.HomeIntentFactory;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CinemaListFragment extends StatisticsFragment implements HomeIntentFactory {
    // Robust hot-fix hook; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect redirect;
    /**
     * Set to the class's simple name in the static block and used as the log tag in openAdLink.
     */
    private static String logTag;

    /**
     * Public, and null until onViewCreated runs; onDestroy and onDetach check it for null before
     * use.
     */
    public CinemaListPagePresenter presenter;

    /**
     * Created from the activity on each onViewCreated and cleared in onDestroy.
     */
    public MovieBatchesImageLoaderManagerImpl imageLoader;

    static {
        // Static members pass a null target and true here, while instance methods pass this and
        // false.
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "1ad39e58026529bdf6c14ef20c4ab4a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "1ad39e58026529bdf6c14ef20c4ab4a6", new Class[0], Void.TYPE);
        } else {
            logTag = CinemaListFragment.class.getSimpleName();
        }
    }

    public CinemaListFragment() {
        // Apart from the patch check the constructor is empty; the framework needs a public
        // no-argument constructor to recreate the fragment.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "251f9e59f5cc0bc91009f96edcdf5da2", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "251f9e59f5cc0bc91009f96edcdf5da2", new Class[0], Void.TYPE);
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Unlike the other overrides, this one uses an else branch instead of an early return, so
        // super.onCreate runs only when no patch takes the call.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, redirect, false, "4a41b3d1b0e52213778bae85f234a777", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, redirect, false, "4a41b3d1b0e52213778bae85f234a777", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, redirect, false, "bce9c2080e0014077c1ff095578c9430", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, redirect, false, "bce9c2080e0014077c1ff095578c9430", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.movie_layout_main_cinema_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, redirect, false, "e57291a07d76dee03018af6361ec026a", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, redirect, false, "e57291a07d76dee03018af6361ec026a", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        TradeCompatPullToRefreshViewBase compatPullToRefreshViewBase = (TradeCompatPullToRefreshViewBase) view.findViewById(R.id.pull_to_refresh);
        // The inner refreshable view is cast to ListView, so the layout's pull_to_refresh widget
        // must wrap a ListView.
        ListView listView = (ListView) compatPullToRefreshViewBase.getRefreshableView();
        listView.setDrawSelectorOnTop(true);
        imageLoader = new MovieBatchesImageLoaderManagerImpl(getActivity());
        PromotionCinemaListAdapter cinemaAdapter = new PromotionCinemaListAdapter(getContext(), imageLoader);
        // A plain vertical container is the first header, so refreshHeader can swap the banner
        // inside it without removing or re-adding list headers.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(linearLayout);
        linearLayout.addView(createAdView());

        // Every refresh event runs HeaderRefreshAction with this same container; the returned
        // subscription is not kept.
        compatPullToRefreshViewBase.getRefreshEvents().subscribe(ActionSubscribers.subscribeNext(HeaderRefreshAction.create(this, linearLayout)));

        // This header is added after the banner container, so it appears below the banner.
        listView.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.movie_main_headers, listView, false));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        View findViewById = view.findViewById(R.id.home_pinned_container);
        // This fragment is passed for two parameters: it is a StatisticsFragment and also the
        // HomeIntentFactory whose createCinemaIntent builds cinema intents.
        presenter = new CinemaListPagePresenter(this, this, findViewById, compatPullToRefreshViewBase, cinemaAdapter);
        // All headers are added before setAdapter, because older Android versions reject
        // addHeaderView once an adapter is set.
        listView.setAdapter(cinemaAdapter);
        presenter.onViewCreated(view, bundle);
        // The scroll listener is built from both the refresh wrapper and its inner list, and is
        // installed after presenter.onViewCreated.
        presenter.setScrollListener(LoadingViewHelper.createScrollListener(compatPullToRefreshViewBase, listView));

    }


    /**
     * Runs on every pull-to-refresh event; refreshEvent carries no data and is only handed on to a
     * patch.
     */
    private void refreshHeader(LinearLayout linearLayout, Void refreshEvent) {
        if (PatchProxy.isSupport(new Object[]{linearLayout, refreshEvent}, this, redirect, false, "b1c918258581c77cc7b11e758b3717cc", 4611686018427387904L, new Class[]{LinearLayout.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{linearLayout, refreshEvent}, this, redirect, false, "b1c918258581c77cc7b11e758b3717cc", new Class[]{LinearLayout.class, Void.class}, Void.TYPE);
            return;
        }
        // Clearing first keeps exactly one banner in the container; without it each refresh would
        // stack another banner.
        linearLayout.removeAllViews();
        linearLayout.addView(createAdView());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c4f7afd42cc188f7ab61478914f16861", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c4f7afd42cc188f7ab61478914f16861", new Class[0], Void.TYPE);
            return;
        }
        // Both fields are assigned only in onViewCreated, so either is null if the view was never created.
        if (imageLoader != null) {
            // Cleared before the presenter is destroyed, and both are released before
            // super.onDestroy.
            imageLoader.clearAll();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private View createAdView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c0ec488c47468168a508b3fddd25407e", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c0ec488c47468168a508b3fddd25407e", new Class[0], View.class);
        }
        // Each call builds a new controller, so a refresh throws away the previous banner and any
        // state it held.
        BannerAdController bannerAdController = new BannerAdController(getContext(), 1045L);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Banner height scales with the screen width.
        bannerAdController.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (((float) screenWidth) * 0.23466666f)));
        // build returns the banner view that the caller adds to the header container.
        return bannerAdController.setClickListener(AdClickListener.getInstance()).build();
    }

    /**
     * Public entry point for AdClickListener; it only forwards to the private openAdLink, which
     * holds the patch check.
     */
    public static void onAdBannerClick(int i, AdvertBannerResopnse.ConfigBean configBean, View view) {
        openAdLink(i, configBean, view);
    }

    private static void openAdLink(int i, AdvertBannerResopnse.ConfigBean configBean, View view) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), configBean, view}, null, redirect, true, "4bc72c382a519cba3d357af59d4d4628", 4611686018427387904L, new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), configBean, view}, null, redirect, true, "4bc72c382a519cba3d357af59d4d4628", new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class, View.class}, Void.TYPE);
            return;
        }
        // configBean must be non-null, since link is read without a check.
        String link = configBean.link;
        // A null or empty link makes the click do nothing.
        if (!TextUtils.isEmpty(link)) {
            try {
                new Intent("android.intent.action.VIEW").setData(Uri.parse(link));
                // Uses the clicked view's context, because this method is static and has no
                // fragment reference.
                view.getContext().startActivity(MovieRouter.webPageIntent(link));
            } catch (Exception e) {
                // Any failure from startActivity, such as no activity able to handle the intent,
                // is logged at info level and swallowed, so a bad link does not crash the list.
                Log.i(logTag, e.toString(), e);
            }
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "415a7c43f1a4582a6b97040fc3d2d3e2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "415a7c43f1a4582a6b97040fc3d2d3e2", new Class[0], Void.TYPE);
            return;
        }
        // In the fragment lifecycle onDetach runs after onDestroy, and onDestroy does not clear
        // the field, so releaseSlides runs after presenter.onDestroy.
        if (presenter != null) {
            presenter.releaseSlides();
        }
        super.onDetach();
    }

    @Override
    public Intent createCinemaIntent(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, redirect, false, "eb96fd32a609c41ab76e290b28bc8ebd", 4611686018427387904L, new Class[]{MovieCinema.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{movieCinema}, this, redirect, false, "eb96fd32a609c41ab76e290b28bc8ebd", new Class[]{MovieCinema.class}, Intent.class);
        }
        // Only the cinema id is used to build the intent, so movieCinema must be non-null.
        return MovieRouter.poiCinemaIntent(movieCinema.cinemaId);
    }

    /**
     * Static bridge that lets HeaderRefreshAction reach the private refreshHeader; it has no patch
     * check of its own, because refreshHeader has one.
     */
    public static void refreshHeaderOf(CinemaListFragment cinemaListFragment, LinearLayout linearLayout, Void refreshEvent) {
        cinemaListFragment.refreshHeader(linearLayout, refreshEvent);
    }
}
