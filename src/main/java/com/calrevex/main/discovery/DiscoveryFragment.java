/*
 * Shows a swipe-to-refresh list whose adapter gets its items and router from a
 * DiscoveryContract.Presenter, and fades a top bar in or out as the first list item's pager
 * scrolls. The presenter must be set through setPresenter or setDiscoveryPresenter before
 * onCreateView, which reads its list and router, and before onViewCreated, which starts it. The
 * presenter then drives the screen through showRefresh, hideRefresh, notifyContentChanged,
 * showNetworkError and setUpgradeNoticeVisible. A DiscoveryReceiver is registered with the
 * activity in onCreate and unregistered in onDestroy. Most methods first ask PatchProxy whether a
 * patch replaces them and, if so, run that patch and skip their own body.
 */
package com.calrevex.main.discovery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvovia.fragment.BaseTabFragment;
import com.calrevex.R;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.main.discovery.delegate.BannerDelegate;
import com.calrevex.main.discovery.delegate.DiscountDelegate;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.ScreenUtils;
import com.calrevex.views.CustomLinearLayoutManager;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DiscoveryFragment extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, DiscoveryContract.DiscoveryView {
    /**
     * Passed to the PatchProxy checks in this class's own methods; the patch library decides from
     * it whether a replacement implementation handles each call.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Static factory: DiscoveryBinder.bind is run with the activity and the new fragment, and only
     * then are the arguments attached.
     */
    public static DiscoveryFragment newInstance(Activity activity, Bundle args) {
        // When PatchProxy reports a patch for this method, the arguments go to accessDispatch and
        // its result is returned in place of the body below; the same guard opens the other
        // methods and the scroll listener.
        if (PatchProxy.isSupport(new Object[]{activity, args}, null, patchRedirect, true, "9b49a9bd11cc7288aa44e677a6809524", 4611686018427387904L, new Class[]{Activity.class, Bundle.class}, DiscoveryFragment.class)) {
            return (DiscoveryFragment) PatchProxy.accessDispatch(new Object[]{activity, args}, null, patchRedirect, true, "9b49a9bd11cc7288aa44e677a6809524", new Class[]{Activity.class, Bundle.class}, DiscoveryFragment.class);
        }
        DiscoveryFragment fragment = new DiscoveryFragment();
        DiscoveryBinder.bind(activity, fragment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onCreateView and null before that, which is why notifyContentChanged checks it.
     */
    private DiscoveryAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Package-visible so DiscoveryReceiver can update the city name; built in onCreateView, so it
     * is null until the view exists.
     */
    DiscoveryTopBarHolder headerController;
    private ImageView upgradeNotice;
    /**
     * Package-visible so DiscoveryReceiver can call onRefresh and onCityChanged on it;
     * setPresenter and setDiscoveryPresenter assign it.
     */
    DiscoveryContract.Presenter presenter;
    /**
     * The receiver posts each incoming broadcast here instead of handling it inside onReceive.
     */
    Handler handler;

    /**
     * Pixel distance from the top of the screen at which fading starts, set in onCreateView and
     * read by calculateAlpha and the scroll listener.
     */
    private int actionBarOffset = 0;
    /**
     * Last alpha worked out by the scroll listener, kept between scroll events.
     */
    private int alpha = 0;
    /**
     * Its measured height becomes the top margin of refreshLayout in notifyContentChanged.
     */
    private View mainActionSide;
    public DiscoveryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4c7be92a45b52cc403757680f50a96eb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4c7be92a45b52cc403757680f50a96eb", new Class[0], Void.TYPE);
            return;
        }
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment,
        // so posted receiver work runs on that thread.
        handler = new Handler();
        // Built in the constructor so the receiver exists before onCreate registers it.
        updateReceiver = new DiscoveryReceiver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "141f4fe294865352a1a2408ac8001232", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "141f4fe294865352a1a2408ac8001232", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        // Logged on every onCreate, including when the fragment is recreated.
        com.calbefen.util.StatisticsHelper.onEvent(getContext(), "Home_Show_Home", "");

        // After a restore the framework rebuilds the fragment through the no-argument constructor,
        // skipping newInstance, so the binding is repeated here with the context.
        if (savedInstanceState != null) {
            DiscoveryBinder.bind(getContext(), this);
        }

        // handleIntent acts on ACTION_OUT_INFO, ACTION_REFRESH_INFO and change_setting_change; any
        // other matched action reaches it and causes no change.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_INFO");
        intentFilter.addAction("user_partner_update");
        intentFilter.addAction("change_setting_change");
        intentFilter.addAction("ACTION_OUT_INFO");
        intentFilter.addAction("ACTION_REFRESH_INFO");
        // Registered on the activity; the matching unregister in onDestroy uses the same activity
        // and receiver, so each onCreate pairs with exactly one onDestroy.
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3260ddf5d9ec0ac652c682e9deb1245", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3260ddf5d9ec0ac652c682e9deb1245", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();

        // Runs after super.onDestroy; no broadcasts reach the fragment once this returns.
        getActivity().unregisterReceiver(updateReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "20130b3ed4f6016f44380e9a78799909", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "20130b3ed4f6016f44380e9a78799909", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Starting the presenter here, after onCreateView, means the adapter and views exist when
        // it calls back into showRefresh or notifyContentChanged.
        presenter.onStart();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "07e432c92c9996577118afa52516d689", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "07e432c92c9996577118afa52516d689", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_view);
        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        upgradeNotice = (ImageView) view.findViewById(R.id.upgrade_notice);
        mainActionSide = view.findViewById(R.id.main_action_side);
        // Taps on the upgrade notice go to onClick, which tells the presenter.
        upgradeNotice.setOnClickListener(this);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        int actionBarHeight = getResources().getDimensionPixelOffset(R.dimen.actionbar_height);
        // Status bar height plus 64dp in pixels, truncated by the cast; with density 3 and a 72px
        // status bar this gives 72 + 192 = 264.
        int toTop = statusBarHeight + (int)(64 * (getResources().getDisplayMetrics().density));
        refreshLayout.setColorSchemeResources(R.color.theme);
        // The spinner travels from just under the status bar down to toTop; the first argument
        // lets it scale as it appears.
        refreshLayout.setProgressViewOffset(true, statusBarHeight, toTop);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(recyclerView.getContext()));
        // Needs a non-null presenter at this point; the adapter receives the presenter's list and
        // router once, and later changes reach the screen through notifyDataSetChanged.
        adapter = new DiscoveryAdapter(getActivity(), presenter.getList(), presenter.getRouter());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        headerController = new DiscoveryTopBarHolder(view);
        // Integer division halves the status bar height; with a 168px action bar and a 72px status
        // bar this is 168 - 36 = 132.
        actionBarOffset = actionBarHeight - (statusBarHeight / 2);
        // Fades the top bar in as the banner at the top of the list scrolls away
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The listener keeps its own patch slot, separate from the fragment's static one.
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, patchRedirect, false, "8860cab55b0feeed63ffb2aa7bafe1e7", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, patchRedirect, false, "8860cab55b0feeed63ffb2aa7bafe1e7", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reads the fragment's recyclerView field; position 0 returns null once the
                    // first item has left the screen or the list is empty, and the bar is then
                    // fully opaque.
                    View topView = DiscoveryFragment.this.recyclerView.getLayoutManager().findViewByPosition(0);
                    if (topView == null) {
                        headerController.setTopBarState(true, 255);
                    } else {
                        // The first item's layout must hold discovery_container_view whenever it
                        // holds the pager, since containerView is used without a null check below.
                        View viewPagerTmp = topView.findViewById(R.id.discovery_viewpager_view);
                        View containerView = topView.findViewById(R.id.discovery_container_view);
                        if (viewPagerTmp == null) {
                            headerController.setTopBarState(true, 255);
                        } else {
                            // While the pager item is on top, the top margin that
                            // notifyContentChanged may have set is cleared so the list starts at
                            // the top of the screen.
                            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)refreshLayout.getLayoutParams();
                            mp.setMargins(0,0,0,0);
                            int[] location = new int[2];
                            viewPagerTmp.getLocationOnScreen(location);
                            // Range over which the bar finishes fading: with a 600px container and
                            // actionBarOffset 132, containerOffset is 468.
                            int containerOffset = containerView.getHeight() - actionBarOffset;
                            // Alpha is first worked out over the full container height.
                            alpha = calculateAlpha(viewPagerTmp, containerView.getHeight());

                            // Near the end of the fade the smaller range is used so alpha reaches
                            // 255 sooner: with actionBarOffset 132, container 600 and the pager
                            // top at -340, the first pass gives 472/600*255 ≈ 201, 340 < 468, so
                            // the second pass with target 468 returns 255.
                            if (Math.abs(location[1]) < containerOffset && alpha >= 200) {
                                alpha = calculateAlpha(viewPagerTmp, containerOffset);
                                headerController.setTopBarState(false, alpha);
                            } else {
                                headerController.setTopBarState(false, alpha);
                            }
                        }
                    }
                }
            }
        });
        return view;
    }

    // Maps the view's distance from the action bar onto an alpha of 0..255 over the given range
    public int calculateAlpha(View view, int target) {
        // Result comes back through accessDispatch as an Integer and is unboxed.
        if (PatchProxy.isSupport(new Object[]{view, new Integer(target)}, this, patchRedirect, false, "2506d3b124711e64b3fd35d3262c2c2f", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view, new Integer(target)}, this, patchRedirect, false, "2506d3b124711e64b3fd35d3262c2c2f", new Class[]{View.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int alpha = 0;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Offset is measured from actionBarOffset, so a view whose top sits exactly at that y
        // gives 0.
        int offset = location[1] - actionBarOffset;
        // Views within actionBarOffset of that line give 0: with actionBarOffset 132 and a top at
        // 200, the offset is 68, not above 132, so alpha stays 0.
        if (Math.abs(offset) > Math.abs(actionBarOffset)) {
            if (Math.abs(offset) > 0 && Math.abs(offset) < target) {
                // Linear share of the range: offset -300 with target 600 gives 300/600*255 =
                // 127.5, rounded to 128.
                alpha = Math.round(((float) (Math.abs(offset) - 0)) / target * 255F);
            } else if (Math.abs(offset) >= target) {
                // Also reached when target is zero or negative, so such a range yields 255
                // whenever the first test passes.
                alpha = 255;
            }
        }
        return alpha;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d723b10792247f959e03ccb8e840b807", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d723b10792247f959e03ccb8e840b807", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible again, the shown-id collections of the banner and
        // discount delegates start out empty; the null checks cover static getters that return
        // nothing.
        if (!hidden) {
            if (BannerDelegate.getShownAdIds() != null) {
                BannerDelegate.getShownAdIds().clear();
            }
            if (DiscountDelegate.getShownIds() != null) {
                DiscountDelegate.getShownIds().clear();
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c8ed04e9f696320213ef0f57ec4eefb3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c8ed04e9f696320213ef0f57ec4eefb3", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Registers page info under a key made from this fragment, with the same page id that
        // onResume sends as a page view.
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this),
                "c_f740bkf7");
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aacd40435dc4fa87f5858dcd8a3c94f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aacd40435dc4fa87f5858dcd8a3c94f4", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // The city name is re-read on every resume, so a city chosen while the tab was away shows
        // on return.
        if (headerController != null) {
            headerController.setCityName(LocationHelper.getCityNameWithDefault(getActivity()));
        }
        StatisticsHelper.sendPageView(this, "c_f740bkf7");
    }

    @Override
    public void onTabDuplicateClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e81373d0ff12c88e10b3f9fd153ad322", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e81373d0ff12c88e10b3f9fd153ad322", new Class[0], Void.TYPE);
            return;
        }
        // Logs the Home_ToHome event, then jumps to the top of the list.
        doUmengCustomEvent("Home_ToHome", "");
        scrollToTop();
    }

    @Override
    public void showRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7e7b6e1f9bef3c14b670e8dd9b632727", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7e7b6e1f9bef3c14b670e8dd9b632727", new Class[0], Void.TYPE);
            return;
        }
        // Until recyclerView has been laid out the request is posted to refreshLayout's queue, so
        // it runs after the pending layout pass through ShowRefreshTask.
        if (ViewCompat.isLaidOut(recyclerView)) {
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.post(ShowRefreshTask.create(this));
        }
    }

    /**
     * Package-private target of ShowRefreshTask; sets the spinner directly with no layout check.
     */
    void showRefreshIndicator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "516d0ad59b91681a2e58fa26983c1c23", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "516d0ad59b91681a2e58fa26983c1c23", new Class[0], Void.TYPE);
            return;
        }
        refreshLayout.setRefreshing(true);
    }

    /**
     * Package-private target of HideRefreshTask.
     */
    void hideRefreshIndicator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "41c0515c18c7279226f65781e9be6869", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "41c0515c18c7279226f65781e9be6869", new Class[0], Void.TYPE);
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c80812ecbb80ffb8a1072dc65403c17c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c80812ecbb80ffb8a1072dc65403c17c", new Class[0], Void.TYPE);
            return;
        }
        // Always posted, so a hide issued right after a deferred show runs after it on the same
        // queue and leaves the spinner off.
        refreshLayout.post(HideRefreshTask.create(this));
    }

    @Override
    public void notifyContentChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "891c28c1d1d87180119c293cd0b6d4b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "891c28c1d1d87180119c293cd0b6d4b1", new Class[0], Void.TYPE);
            return;
        }
        // When the first item is not type 0, the list is pushed below mainActionSide;
        // getMeasuredHeight gives 0 if that view has not been measured yet, and the scroll
        // listener clears this margin once a pager item is on top.
        if (adapter != null && adapter.getItemCount() > 0 && adapter.getItemViewType(0) != 0) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)refreshLayout.getLayoutParams();
            mp.setMargins(0,mainActionSide.getMeasuredHeight(),0,0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetworkError() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a0242c45aa01860869b351c91fa85373", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a0242c45aa01860869b351c91fa85373", new Class[0], Void.TYPE);
            return;
        }
        // With no activity, or one already finishing, no message is shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        CommonUtil.showMessage(getActivity(), R.string.yp_network_error);
    }

    @Override
    public void setUpgradeNoticeVisible(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8b02ab7a53aa6f503d973f232d4a25b3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8b02ab7a53aa6f503d973f232d4a25b3", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // GONE, not INVISIBLE, so the hidden notice takes no room in the layout.
        upgradeNotice.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Created in the constructor and registered with the activity from onCreate until onDestroy.
     */
    public BroadcastReceiver updateReceiver ;


    /**
     * The cast throws ClassCastException for anything that is not a DiscoveryContract.Presenter;
     * unlike most methods here, this one and setDiscoveryPresenter have no patch check.
     */
    @Override
    public void setPresenter(Object presenter) {
        setDiscoveryPresenter((DiscoveryContract.Presenter) presenter);
    }

    public void setDiscoveryPresenter(DiscoveryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f62262c23e7fff95b88209bdcd0466b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f62262c23e7fff95b88209bdcd0466b", new Class[0], Void.TYPE);
            return;
        }
        // Fired by the swipe gesture; the spinner stays on until the presenter calls hideRefresh.
        presenter.onRefresh();
    }

    @Override
    public void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "94e47c012298d47d2b464a2594c85739", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "94e47c012298d47d2b464a2594c85739", new Class[0], Void.TYPE);
            return;
        }
        // The cast requires the manager installed in onCreateView to be a LinearLayoutManager.
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Skipped when item 0 is already fully visible; otherwise the list jumps to item 0
            // with no animation.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    public boolean isListScrolled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "00aabfd9abe7ff8024859507864eccc3", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "00aabfd9abe7ff8024859507864eccc3", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // True only once item 0 has left the screen entirely; an empty list reports no
            // position (-1), which also gives false.
            return linearLayoutManager.findFirstVisibleItemPosition() > 0;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, patchRedirect, false, "3be0584d5d635fc04ba3011f68e2387d", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, patchRedirect, false, "3be0584d5d635fc04ba3011f68e2387d", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Back is consumed only while scrolled: the first press returns to the top, and the next
        // one falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isListScrolled()) {
            scrollToTop();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d7995a6192e1396b6d1d2fa47a05d0d0", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d7995a6192e1396b6d1d2fa47a05d0d0", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the upgrade notice is handled; the click event is logged before the presenter is
        // told.
        switch (view.getId()) {
            case R.id.upgrade_notice:
                com.calbefen.util.StatisticsHelper.onEvent(getContext(), "Home_Show_Home_Upgrade_Notice", "");
                presenter.onNotificationClicked();
                break;
        }
    }
}
