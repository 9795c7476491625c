package com.meituan.android.movie.tradebase.seatorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.calrevex.trade.R;
import com.calrevex.trade.order.seat.SeatOrderListAdapter;
import com.calrevex.trade.order.seat.SeatOrderListFragment;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The list of seat orders (the "my orders" page's movie tab): the fragment loads the user's orders
 * from the servers' stand-in as soon as its view is made, and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatOrderListTest extends TradeServerTest {
    @Test
    public void theUsersSeatOrdersAreListed() throws Exception {
        String order = "{\"id\":%d,\"order\":{\"uniqueStatus\":%d,\"sellMoney\":70},\"movie\":{\"id\":42,\"name\":\"Teaser\"},"
                + "\"cinema\":{\"id\":12,\"name\":\"Star\"},\"seats\":{\"count\":2,\"list\":[{\"rowId\":\"5\",\"columnId\":\"12\"}]}}";
        server.answer("/orderquery/v7/user/orders.json", "{\"data\":{\"orders\":["
                + String.format(order, 7, 9) + "," + String.format(order, 8, 10) + "]}}");
        ListView list = openOrders();

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(7L, ((MovieSeatOrder) list.getAdapter().getItem(0)).getId());
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS).query().contains("cate=10"));
    }

    /** A row that the list reuses for an order whose migration went through keeps no tap of the order it showed before. */
    @Test
    public void aReusedRowDoesNotActOnThePreviousOrder() throws Exception {
        String order = "{\"id\":%d,\"order\":{\"uniqueStatus\":9,\"sellMoney\":70},\"movie\":{\"id\":42,\"name\":\"Teaser\"},"
                + "\"cinema\":{\"id\":12,\"name\":\"Star\",\"migrate\":{\"allow\":true}},\"seats\":{\"count\":2},\"ui\":{\"cate\":100},"
                + "\"migrate\":{\"role\":\"source\",\"display\":true,\"allow\":true,\"source\":{\"status\":%d}}}";
        server.answer("/orderquery/v7/user/orders.json", "{\"data\":{\"orders\":["
                + String.format(order, 7, 1) + "," + String.format(order, 8, 2) + "]}}");
        ListView list = openOrders();
        SeatOrderListAdapter adapter = (SeatOrderListAdapter) list.getAdapter();
        List<Long> acted = new ArrayList<>();
        adapter.actionClicks.subscribe(o -> acted.add(o.getId()));

        android.view.View row = adapter.getView(0, null, list);
        row = adapter.getView(1, row, list);
        row.findViewById(R.id.down_migrate).performClick();

        assertEquals(new ArrayList<Long>(), acted);
    }

    /** The orders' fragment in an activity, once its list holds the orders that the stand-in answered. */
    private static ListView openOrders() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SeatOrderListFragment fragment = new SeatOrderListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = findList(fragment.getView());
        for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return list;
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
