/*
 * Hosts three order-list fragments in a tabbed ViewPager and keeps them current. findViewBefor
 * builds the fragments, hands them to an OrderPagerAdapter, wires the tab indicator and then
 * selects the starting tab. That tab comes from the "page" extra written by start(), and a "type"
 * query parameter in the launching URI overrides it. Two broadcast actions and several
 * activity-result codes reload or refresh the movie or show fragment. The receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.calrevex.main.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.trade.order.deal.DealOrderListFragment;
import com.calrevex.trade.order.seat.SeatOrderListFragment;
import com.calrevex.util.RouterLauncher;
import com.calbefen.view.GWViewPager;
import com.calbefen.view.TabUnderlinePageIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class YPMyOrderActivity extends BaseActivity{
    public static ChangeQuickRedirect changeQuickRedirect;
    private TabUnderlinePageIndicator indicator;
    private GWViewPager viewPager;  //ViewPager
    private OrderPagerAdapter pagerAdapter;
    /**
     * Tab titles, in the same order as the fragments added in findViewBefor: index 0 pairs with
     * movieOrderFragment, 1 with dramaOrderFragment and 2 with cardOrderFragment.
     */
    private String[] tabTitles = new String[]{"电影", "演出", "卖品"};
    private List<Fragment> fragments = new ArrayList<>();
    private SeatOrderListFragment movieOrderFragment;
    private ShowOrderFragment dramaOrderFragment;
    private DealOrderListFragment cardOrderFragment;
    /**
     * Index of the tab to show. It is set from the intent extra, then possibly from the URI, and
     * updated whenever the user selects another tab.
     */
    private int page = 0;

    /**
     * Created with the field. It acts only while the activity is not finishing and after
     * findViewBefor has created the target fragment; otherwise the broadcast is ignored.
     */
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                assert action != null;
                // Actions are compared ignoring case and must match the two added to the filter in
                // registerOrderReceiver.
                if (action.equalsIgnoreCase("action_movie_order_cancel")) {
                    if (!YPMyOrderActivity.this.isFinishing() && movieOrderFragment != null) {
                        movieOrderFragment.reloadOrders();
                    }
                } else if (action.equalsIgnoreCase("action_show_order_pay_success")) {
                    if (!YPMyOrderActivity.this.isFinishing() && dramaOrderFragment != null) {
                        dramaOrderFragment.refresh(true);
                    }
                }
            }
        }
    };

    public static void start(Context context, int page) {
        // As a static helper, it passes null as the PatchProxy target and true as the static flag.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(page)}, null, changeQuickRedirect, true, "a4a7dea82bbedc77118fd28b13ae2dbf", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(page)}, null, changeQuickRedirect, true, "a4a7dea82bbedc77118fd28b13ae2dbf", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, YPMyOrderActivity.class);
        // findViewBefor reads this back under the same key and falls back to 0, the first tab,
        // when it is absent.
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "196349bd0f1b168e0329bae0ee834cc4", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "196349bd0f1b168e0329bae0ee834cc4", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so broadcasts reach the fragments only
        // between these two callbacks.
        registerOrderReceiver();
    }

    @Override
    public int getContentView() {
        // The layout must contain the ids my_orders_indicator and order_pager, which findViewBefor
        // casts to TabUnderlinePageIndicator and GWViewPager.
        return R.layout.yp_activity_my_orders;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb7cda46222b603fcf131d9fbc956447", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb7cda46222b603fcf131d9fbc956447", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2340d21c8629844617bc35d234065f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2340d21c8629844617bc35d234065f6", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (orderReceiver != null) {
            // Pairs with the registerReceiver call in registerOrderReceiver. Unregistering a
            // receiver that was never registered throws IllegalArgumentException.
            unregisterReceiver(orderReceiver);
        }
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    @Override
    public void parseUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "867620e3e33ffa4ac11a9634e103526a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "867620e3e33ffa4ac11a9634e103526a", new Class[0], Void.TYPE);
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A present, non-blank "type" value replaces the page taken from the extra, because
            // findViewBefor calls this after reading the extra. For example, a URI ending in
            // ?type=2 selects the third tab. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            String pageValue = uri.getQueryParameter("type");
            if (!StringUtils.isBlankText(pageValue)) {
                page = Integer.valueOf(pageValue);
            }
        }
    }

    @Override
    public void findViewBefor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de21f306c83e722459cb69a282323af2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de21f306c83e722459cb69a282323af2", new Class[0], Void.TYPE);
            return;
        }
        super.findViewBefor();
        setCustomTitle(getString(R.string.my_orders));
        // The fragments are kept in fields so the receiver and onActivityResult can call into
        // them. The order they are added to the list is also their page order in the adapter.
        movieOrderFragment = new SeatOrderListFragment();
        dramaOrderFragment = ShowOrderFragment.newInstance();
        cardOrderFragment = new DealOrderListFragment();
        fragments.add(movieOrderFragment);
        fragments.add(dramaOrderFragment);
        fragments.add(cardOrderFragment);

        indicator = (TabUnderlinePageIndicator) findViewById(R.id.my_orders_indicator);
        indicator.setTabTitles(tabTitles);
        viewPager = (GWViewPager) findViewById(R.id.order_pager);
        // The adapter is filled before setAdapter so the pager sees all three pages at once. The
        // indicator is attached only after the pager has its adapter.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the tab chosen by swipe or tap so later code sees the current index.
                // Passing the position the pager already shows to setCurrentPage leaves the pager
                // where it is.
                page = position;
                setCurrentPage(page);
                // Positions 0 to 2 each send their own event name; any other position sends none.
                switch (page) {
                    case 0:
                        doUmengCustomEvent("Orderlist_Movie_Tab", "");
                        break;
                    case 1:
                        doUmengCustomEvent("Orderlist_Drama_Tab", "");
                        break;
                    case 2:
                        doUmengCustomEvent("Orderlist_Drama_Card", "");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Order matters here: the extra is read first and parseUri may overwrite it, so the URI
        // wins when both are given. ViewPager clamps the index to the page range, so page 5 shows
        // the last tab (index 2) and a negative page shows the first.
        page = getIntent().getIntExtra("page", 0);
        parseUri();
        setCurrentPage(page);
    }

    /**
     * 调用ViewPager来进行页面切换
     */
    private void setCurrentPage(int page) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, "822f6c38b953063f12708993c1f42a60", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, "822f6c38b953063f12708993c1f42a60", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        viewPager.setCurrentItem(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "1b90a400077067aae04598d959d8de94", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "1b90a400077067aae04598d959d8de94", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Code 1001 reloads movie orders only when the returned intent carries type 1. A missing
        // extra defaults to 0 and reloads nothing.
        if (requestCode == 1001) {
            if (data != null && 1 == data.getIntExtra("type", 0) && !YPMyOrderActivity.this.isFinishing() && movieOrderFragment != null) {
                movieOrderFragment.reloadOrders();
            }
        } else if (requestCode == 1015) {
            // Code 1015 reloads show orders whatever the resultCode.
            if (!YPMyOrderActivity.this.isFinishing() && dramaOrderFragment != null) {
                dramaOrderFragment.reload();
            }
        } else if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK) {
                if (!YPMyOrderActivity.this.isFinishing() && dramaOrderFragment != null) {
                    dramaOrderFragment.refresh(true);
                    // After a successful result for 1010, refreshes show orders and opens the next
                    // screen for the order id held by dramaOrderFragment. That screen's result
                    // comes back under code 1011, which this method does not handle.
                    RouterLauncher.startShowPaySuccessForResult(YPMyOrderActivity.this, dramaOrderFragment.getOrderId(), 1011);
                }
            }
        } else if (requestCode == 1016) {
            // Code 1016 refreshes show orders only on RESULT_OK; request codes not listed in this
            // chain are ignored.
            if (resultCode == Activity.RESULT_OK) {
                if (!YPMyOrderActivity.this.isFinishing() && dramaOrderFragment != null) {
                    dramaOrderFragment.refresh(true);
                }
            }
        }
    }

    /**
     * registers the receiver for order cancel and pay success broadcasts
     */
    private void registerOrderReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "287b3665a28246e121bf26e034d9b716", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "287b3665a28246e121bf26e034d9b716", new Class[0], Void.TYPE);
            return;
        }
        // These two actions are the only ones onReceive acts on. An action added here without a
        // matching branch there would be delivered but change nothing.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_movie_order_cancel");
        filter.addAction("action_show_order_pay_success");
        registerReceiver(orderReceiver, filter);
    }
}
