package com.calbefen.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.calbefen.R;
import com.calrevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A show order's detail, opened by the order link that the order list uses: it loads the order
 * from the servers' stand-in and shows what was bought.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowOrderDetailTest extends ShowServerTest {
    @Test
    public void theOrderLinkOpensTheOrder() throws Exception {
        server.answer("/myshow/ajax/order/detail/77", "{\"code\":\"200\",\"data\":{\"orderId\":77,\"performanceName\":\"Spring Concert\","
                + "\"shopName\":\"City Hall\",\"payStatus\":2}}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/dramaorder"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("orderid", "77");
        assertEquals(YPMyShowOrderDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // the app's other order link carries the same extra, read by the same page
        assertEquals(YPMyShowOrderDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(intent).setData(Uri.parse("calrevex://com.calrevex.movie/ypdramaorder")), 0).activityInfo.name);
        YPMyShowOrderDetailActivity detail = Robolectric.buildActivity(YPMyShowOrderDetailActivity.class, intent).setup().get();

        StubServer.RecordedRequest request = null;
        for (int i = 0; i < 300 && (request == null || !request.path().equals("/myshow/ajax/order/detail/77")); i++) {
            ShadowLooper.idleMainLooper();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the order is asked for", request);
        assertEquals("/myshow/ajax/order/detail/77", request.path());
        TextView title = (TextView) detail.findViewById(R.id.show_title);
        for (int i = 0; i < 150 && title.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Spring Concert", title.getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.show_venue)).getText().toString().contains("City Hall"));
    }
}
