package com.calbefen.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.ServedImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Sharing a show order, opened by the share link as an ad page opens it: the card carries the
 * show, the session and a QR code of the link, and the show's venue is filled in from the
 * servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderShareTest extends ShowServerTest {
    @Test
    public void theShareCardShowsTheShowAndAQrCode() throws Exception {
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":{\"performanceId\":11,\"name\":\"Spring Concert\","
                + "\"shopName\":\"City Hall\",\"seatType\":1,\"inventoryCount\":\"6\"}}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/dramaordershare"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("dramaid", "11").putExtra("dramaname", "Spring Concert").putExtra("playdate", "12-24 19:30")
                .putExtra("download_url", "http://share.example/s/11");
        assertEquals(DramaOrderShareActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        DramaOrderShareActivity share = Robolectric.buildActivity(DramaOrderShareActivity.class, intent).setup().get();

        assertNotNull("the QR code is drawn", ((ImageView) share.findViewById(R.id.iv_erweima)).getDrawable());
        TextView venue = (TextView) share.findViewById(R.id.tv_threatername);
        for (int i = 0; i < 300 && !"City Hall".contentEquals(venue.getText()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("City Hall", venue.getText().toString());
        assertEquals("Spring Concert", ((TextView) share.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aShareWithoutALogoShowsTheFetchedShowsPoster() throws Exception {
        ServedImages.servePng(server, 30, 40, "11.png");
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":"
                + SEATED_SHOW.replace("http://img.example/11.jpg", server.url("/11.png")) + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaOrderShareActivity.class)
                .putExtra("dramaid", "11").putExtra("dramaname", "Spring Concert").putExtra("playdate", "12-24 19:30");
        DramaOrderShareActivity share = Robolectric.buildActivity(DramaOrderShareActivity.class, intent).setup().get();
        waitFor("/11.png");
        assertEquals(30, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_drama_logo)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theShowsPosterCardIsSharedToWeChat() throws Exception {
        // the extras that the show page's share sheet hands on for its poster
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaOrderShareActivity.class)
                .putExtra("dramaid", "11").putExtra("dramaname", "Spring Concert").putExtra("playdate", "2030.05.20至2030.05.21")
                .putExtra("cinemaaddress", "City Hall").putExtra("drama_logo", "http://img.example/11.jpg").putExtra("show_download", 2);
        DramaOrderShareActivity share = Robolectric.buildActivity(DramaOrderShareActivity.class, intent).setup().get();

        // the card and its views, the share keys and the cancel key have room, the card below the bar
        ViewRoom.assertRoom(share.getWindow().getDecorView(), R.id.rl_container, R.id.iv_drama_logo, R.id.tv_name, R.id.tv_threatername,
                R.id.tv_time, R.id.iv_erweima, R.id.baseshare_wechat, R.id.baseshare_friendzone, R.id.tv_cancle);
        int[] card = new int[2];
        share.findViewById(R.id.rl_container).getLocationOnScreen(card);
        assertTrue("the card starts at " + card[1], card[1] >= share.getActionBar().getHeight());
        share.findViewById(R.id.baseshare_wechat).performClick();
        // the WeChat stand-in answers as when WeChat isn't installed
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
