package com.calrevex.main.order;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My orders, opened by the app's route: the movie tab lists the seat orders, and tapping the show
 * and deal tabs shows their lists, each loaded from the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        System.setProperty("mock_host", server.hostAndPort());
        RuntimeEnvironment.getApplication().getSharedPreferences("mock_config", 0).edit()
                .putString("mock_host", server.hostAndPort()).commit();
    }

    @After
    public void stop() {
        System.clearProperty("mock_host");
        server.stop();
    }

    @Test
    public void theRouteOpensTheOrdersAndEachTabListsItsOrders() throws Exception {
        server.answer("/orderquery/v7/user/orders.json", "{\"data\":{\"orders\":[{\"id\":7,\"order\":{\"uniqueStatus\":9},"
                + "\"movie\":{\"id\":42,\"name\":\"Teaser\"},\"cinema\":{\"id\":12,\"name\":\"Star\"},"
                + "\"seats\":{\"count\":1,\"list\":[{\"rowId\":\"5\",\"columnId\":\"12\"}]}}]}}");
        server.answer("/myshow/ajax/mixedorders", "{\"code\":\"200\",\"data\":[{\"orderId\":\"31\",\"orderType\":0,"
                + "\"performanceName\":\"Spring Concert\"}],\"paging\":{\"hasMore\":false}}");
        server.answer("/ordercenter/goods/orderList.json", "{\"data\":[{\"id\":55,\"title\":\"Popcorn\"}]}");
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/order_center"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(YPMyOrderActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(route, 0).activityInfo.name);
        YPMyOrderActivity orders = Robolectric.buildActivity(YPMyOrderActivity.class, route).setup().get();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.order_pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.my_orders_indicator)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());

        for (int tab = 0; tab < 3; tab++) {
            tabs.getChildAt(tab).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(tab, pager.getCurrentItem());
            ListView list = null;
            for (int i = 0; i < 200 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                View page = orders.getSupportFragmentManager().getFragments().get(tab).getView();
                list = page == null ? null : findList(page);
            }
            assertEquals("tab " + tab + " lists its order; asked " + server.requests(), 1,
                    list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount());
            if (tab == 0) {
                // a seat order's row names its movie
                View row = list.getAdapter().getView(0, null, list);
                assertTrue(((TextView) row.findViewById(R.id.movie_name)).getText().toString().contains("Teaser"));
                // the listed orders can be edited from the menu
                android.view.Menu menu = new android.support.v7.view.menu.MenuBuilder(orders);
                orders.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
                android.view.MenuItem edit = menu.findItem(R.id.action_text);
                assertEquals(orders.getString(R.string.movie_edit), edit.getTitle().toString());
                orders.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, edit);
                assertEquals(orders.getString(R.string.movie_complete), edit.getTitle().toString());
                // in edit mode the row's button asks before it deletes the order
                server.answer("/order/v5/order/7.json", "{\"data\":{\"id\":7}}");
                list.getAdapter().getView(0, null, list).findViewById(R.id.action_btn).performClick();
                ShadowLooper.idleMainLooper();
                android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                TextView delete = (TextView) ask.findViewById(R.id.button_middle);
                assertTrue(delete.isShown() && orders.getString(R.string.movie_delete).contentEquals(delete.getText()));
                delete.performClick();
                for (int i = 0; i < 200 && list.getAdapter().getCount() > 0; i++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
                assertEquals("the deleted order leaves the list", 0, list.getAdapter().getCount());
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSeatOrderRowsHaveRoom() throws Exception {
        // the stand-in serves the poster in the size that the rows ask for
        com.calrevex.stubserver.ServedImages.servePng(server, 120, 180, "57.80/p.png");
        long start = System.currentTimeMillis() + 86400000L;
        String order = "{\"id\":%d,\"order\":{\"uniqueStatus\":9,\"sellMoney\":35.5,\"leftPaySecond\":0},\"ui\":{\"cate\":%d},"
                + "\"movie\":{\"id\":42,\"name\":\"Teaser\",\"img\":\"" + server.url("/w.h/p.png") + "\"},\"cinema\":{\"id\":12,\"name\":\"Star\",\"migrate\":{\"allow\":true}},"
                + "\"show\":{\"startTime\":" + start + "},\"seats\":{\"count\":2,\"hallName\":\"Hall 1\",\"sectionName\":\"VIP\","
                + "\"list\":[{\"rowId\":\"5\",\"columnId\":\"12\"},{\"rowId\":\"5\",\"columnId\":\"13\"}]},"
                + "\"refund\":{\"allow\":1,\"refundProgress\":2},\"migrate\":{\"role\":\"unmigrate\",\"display\":true,\"allow\":true}}";
        server.answer("/orderquery/v7/user/orders.json", "{\"data\":{\"orders\":[" + String.format(order, 7, 100) + "," + String.format(order, 8, 400)
                + "," + String.format(order, 9, 400) + "," + String.format(order, 10, 400) + "]}}");
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/order_center"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        YPMyOrderActivity orders = Robolectric.buildActivity(YPMyOrderActivity.class, route).setup().get();
        ListView list = null;
        for (int i = 0; i < 200 && (list == null || list.getChildCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            View page = orders.getSupportFragmentManager().getFragments().get(0).getView();
            list = page == null ? null : findList(page);
        }
        // an order to use: its cinema row, names, seats, price and the code, change and refund keys
        ViewRoom.assertRoom(list.getChildAt(0), R.id.top_content, R.id.top_left, R.id.movie_name, R.id.movie_show_time,
                R.id.movie_info, R.id.action_btn, R.id.down_content, R.id.down_left, R.id.down_left_label, R.id.down_migrate, R.id.down_refund);
        // each row's poster has the size that it asks for: 57x80dp
        for (int i = 0; i < 50 && server.requests().stream().noneMatch(r -> r.path().equals("/57.80/p.png")); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View poster = list.getChildAt(0).findViewById(R.id.movie_icon);
        ViewRoom.assertRoom(list.getChildAt(0), R.id.movie_icon);
        assertEquals(171 + "x" + 240, poster.getWidth() + "x" + poster.getHeight());
        // a used order: its refund's progress
        ViewRoom.assertRoom(list.getChildAt(1), R.id.top_content, R.id.movie_name, R.id.down_left, R.id.down_refund);
        // a row reads as its parts are named: the cinema on top, the poster with its texts beside it, the price below
        View row = list.getChildAt(0);
        Rect icon = box(row, R.id.movie_icon);
        assertTrue(box(row, R.id.top_left).bottom <= icon.top && box(row, R.id.down_left).top >= icon.bottom);
        for (int id : new int[]{R.id.movie_name, R.id.movie_show_time, R.id.movie_info}) {
            assertTrue(box(row, id).left >= icon.right && box(row, id).bottom <= icon.bottom);
        }
        // more than two rows on the first screen
        assertTrue(row.getHeight() + " px rows in " + list.getHeight(), list.getChildCount() > 2 && list.getChildAt(2).getBottom() <= list.getHeight());
    }

    /** The show orders' cancel receiver takes only the app's own broadcasts: it is not exported. */
    @Test
    public void theShowOrdersCancelReceiverIsNotExported() {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/order_center"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        YPMyOrderActivity orders = Robolectric.buildActivity(YPMyOrderActivity.class, route).setup().get();
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.my_orders_indicator)).getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        int found = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("action_show_order_cancel")) {
                found++;
                assertEquals(android.content.Context.RECEIVER_NOT_EXPORTED, receiver.flags & android.content.Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertEquals(1, found);
    }

    /** Reloading the shown show orders (as after an order's page returns) lists each order once. */
    @Test
    public void reloadingTheShowOrdersListsEachOnce() throws Exception {
        ShowOrderFragment shows = openShowOrders(false);
        ListView list = null;
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list = shows.getView() == null ? null : findList(shows.getView());
        }
        assertEquals(1, list.getAdapter().getCount());

        int asked = server.requests().size();
        shows.reload();
        for (int i = 0; i < 200 && server.requests().size() == asked; i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getCount());
    }

    /** Show orders that have more pages, reloaded after an order's page returns paid: the list keeps one loading footer. */
    @Test
    public void reloadingShowOrdersWithMorePagesKeepsOneFooter() throws Exception {
        ShowOrderFragment shows = openShowOrders(true);
        YPMyOrderActivity orders = (YPMyOrderActivity) shows.getActivity();
        ListView list = null;
        for (int i = 0; i < 200 && (list == null || list.getFooterViewsCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list = shows.getView() == null ? null : findList(shows.getView());
        }
        assertEquals(1, list.getFooterViewsCount());

        orders.onActivityResult(1016, android.app.Activity.RESULT_OK, null);
        View loading = shows.getView().findViewById(R.id.common_loading);
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("the reload is in", View.GONE, loading.getVisibility());
        assertEquals("one loading footer", 1, list.getFooterViewsCount());
    }

    /** Opens the order centre's show orders, served one order and the given paging. */
    private ShowOrderFragment openShowOrders(boolean hasMore) {
        server.answer("/myshow/ajax/mixedorders", "{\"code\":\"200\",\"data\":[{\"orderId\":\"31\",\"orderType\":0,"
                + "\"performanceName\":\"Spring Concert\"}],\"paging\":{\"hasMore\":" + hasMore + "}}");
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/order_center"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        YPMyOrderActivity orders = Robolectric.buildActivity(YPMyOrderActivity.class, route).setup().get();
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.my_orders_indicator)).getChildAt(0)).getChildAt(1).performClick();
        ShowOrderFragment shows = (ShowOrderFragment) orders.getSupportFragmentManager().getFragments().get(1);
        return shows;
    }

    private static Rect box(View root, int id) {
        View view = root.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
