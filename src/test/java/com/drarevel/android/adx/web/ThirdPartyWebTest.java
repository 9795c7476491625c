/*
 * Checks ThirdPartyWebActivity opened through its deep link. The target page is URL-encoded into
 * the url parameter, the manifest must resolve the link to this activity, and the WebView must
 * load the decoded address. The first test also checks on a 360 by 640 dp screen that the bar's
 * views have room and that the home button finishes the activity. The second passes a blob
 * download to the WebView's download listener and checks that the page stays open.
 */
package com.drarevel.android.adx.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.calrevex.base.ViewRoom;
import com.drarevel.android.adx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The third-party page: its link opens it on the address that the link carries, under its own bar. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyWebTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void itsLinkLoadsTheAddressGiven() {
        String page = "https://promo.example/spring/index.html?from=push";
        // Uri.encode keeps the page's own query, from=push, inside the url parameter instead of
        // merging it into the link's query. setPackage limits resolution to this app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/thirdparty/web?url=" + Uri.encode(page)))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity reads the manifest's intent filters, so this fails if the scheme, host
        // or path stops matching.
        assertEquals(ThirdPartyWebActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        ThirdPartyWebActivity activity = Robolectric.buildActivity(ThirdPartyWebActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = activity.findViewById(R.id.scroll);
        assertEquals(page, Shadows.shadowOf(web).getLastLoadedUrl());
        // the bar's back key, title and share key have room; back on the first page closes it
        ViewRoom.assertRoom(activity.getWindow().getDecorView(), R.id.third_party_web_homebutton, R.id.third_party_web_title,
                R.id.third_party_web_actionbutton);
        activity.findViewById(R.id.third_party_web_homebutton).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A download that no app can view, such as a blob address, leaves the page as it is. */
    @Test
    public void aDownloadThatNoAppCanViewLeavesThePage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/thirdparty/web?url="
                + Uri.encode("https://promo.example/spring/index.html"))).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ThirdPartyWebActivity activity = Robolectric.buildActivity(ThirdPartyWebActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        // With checkActivities on, starting an activity that nothing resolves throws instead of
        // being recorded. A download that tried to open the blob address would therefore fail the
        // test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView web = activity.findViewById(R.id.scroll);
        // Passes an empty user agent and content disposition, a PDF mime type and a length of 10.
        Shadows.shadowOf(web).getDownloadListener().onDownloadStart("blob:https://promo.example/ticket", "", "", "application/pdf", 10);
        assertFalse(activity.isFinishing());
    }
}
