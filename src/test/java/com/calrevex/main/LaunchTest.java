package com.calrevex.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbefen.util.PreferenceUtil;
import com.calrevex.R;
import com.calrevex.activity.common.CitySettingActivity;
import com.calrevex.base.push.PushConfig;
import com.calrevex.main.discovery.DiscoveryFragment;
import com.calrevex.util.url.UrlRouter;
import com.calrevex.main.fragment.MovieAndCinemaFragment;
import com.calrevex.main.fragment.UserCenterFragment;
import com.calrevex.main.usercenter.PrivacyDialog;
import com.calrevex.stubserver.StubServer;
import com.calrevex.update.UpdateDialog;
import com.calrevex.base.ViewRoom;
import com.calrevex.views.CalrevexScoreView;
import com.calrevex.views.LauncherView;
import com.zenvovia.fragment.ShowFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The launch as a user sees it: the launcher opens the cover, the privacy consent comes up and
 * nothing goes on until it is agreed to; agreeing (and allowing the permissions asked for) leads to
 * the main screen, whose first tab is the home feed (its hot movies from the servers' stand-in)
 * and whose bottom menu switches the tabs (the me tab lists the servers' menu entries); the
 * app's deep links bring the main screen up on the tab that they name.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        com.meituan.mars.android.libmain.LocationTest.forgetLocation(); // location built on this test's app
        // PreferenceUtil keeps the preferences of the first Application it saw: point it at this one's.
        new PreferenceUtil(RuntimeEnvironment.getApplication());
        server = StubServer.start();
        System.setProperty("mock_host", server.hostAndPort());
    }

    @After
    public void stop() {
        System.clearProperty("mock_host");
        server.stop();
    }

    @Test
    public void launcherPassesTheConsentToTheMainScreenAndItsTabs() throws Exception {
        Class<? extends Activity> cover = CoverActivity.class;
        Class<? extends Activity> main = CalrevexMainActivity.class;

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(cover.getName(), found.get(0).activityInfo.name);
        Activity coverActivity = Robolectric.buildActivity(cover, new Intent(launch).setClass(RuntimeEnvironment.getApplication(), cover))
                .setup().get();
        assertTrue("the cover's frame animation", ((LauncherView) coverActivity.findViewById(R.id.launcher_view)).mFrameImage.getDrawable() instanceof AnimationDrawable);

        Dialog consent = null;
        for (int second = 0; second < 15 && consent == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            consent = latest instanceof PrivacyDialog && latest.isShowing() ? latest : null;
        }
        assertNotNull("the privacy consent comes up over the cover", consent);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("nothing starts before the consent", Shadows.shadowOf(coverActivity).getNextStartedActivity());
        assertFalse(PreferenceUtil.getInstance(coverActivity).getBoolean("APP_PRIVACY_AGREE"));

        consent.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceUtil.getInstance(coverActivity).getBoolean("APP_PRIVACY_AGREE"));
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(coverActivity).getLastRequestedPermission();
        if (asked != null) {
            Shadows.shadowOf(coverActivity.getApplication()).grantPermissions(asked.requestedPermissions);
            coverActivity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        Intent next = Shadows.shadowOf(coverActivity).getNextStartedActivity();
        assertNotNull("agreeing goes on", next);
        assertEquals(main.getName(), next.getComponent().getClassName());
        assertTrue(coverActivity.isFinishing());
        for (int i = 0; i < 250 && !paths().contains("/broker-service/api/config"); i++) {
            Thread.sleep(20);
        }
        assertTrue("the log switches follow mock_host: " + paths(), paths().contains("/broker-service/api/config"));

        server.answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":[{\"id\":1,\"nm\":\"Spring Tide\"}]}}");
        server.answer("/gwapp/api/appMenu/list.json", "{\"code\":\"200\",\"data\":[{\"icon\":\"\",\"title\":\"Points\",\"desc\":\"12\",\"url\":\"calrevex://com.calrevex.movie/movietab\"},"
                + "{\"icon\":\"\",\"title\":\"Cards\",\"desc\":\"2\",\"url\":\"calrevex://com.calrevex.movie/dramatab\"}]}");
        FragmentActivity mainActivity = (FragmentActivity) Robolectric.buildActivity(main, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(DiscoveryFragment.class.getName(), shownTab(mainActivity));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !texts.contains("Spring Tide"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            texts.clear();
            collectTexts(mainActivity.getWindow().getDecorView(), texts);
        }
        assertTrue("the home feed lists the hot movies: " + texts + " " + paths(), texts.contains("Spring Tide"));

        mainActivity.findViewById(R.id.side_menu_movie).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MovieAndCinemaFragment.class.getName(), shownTab(mainActivity));

        mainActivity.findViewById(R.id.side_menu_act).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShowFragment.class.getName(), shownTab(mainActivity));

        mainActivity.findViewById(R.id.side_menu_me).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(UserCenterFragment.class.getName(), shownTab(mainActivity));
        ViewGroup menu = (ViewGroup) mainActivity.findViewById(R.id.user_dynamic_menu_ll);
        for (int i = 0; i < 200 && menu.getChildCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        texts.clear();
        collectTexts(menu.getChildAt(1), texts);
        assertEquals("a menu entry shows its title and description", Arrays.asList("Cards", "2"), texts);
    }

    @Test
    public void refusingTheConsentLeavesTheApp() {
        Activity coverActivity = Robolectric.buildActivity(CoverActivity.class).setup().get();
        Dialog consent = null;
        for (int second = 0; second < 15 && consent == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            consent = latest instanceof PrivacyDialog && latest.isShowing() ? latest : null;
        }
        assertNotNull(consent);

        consent.findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(coverActivity.isFinishing());
        assertNull(Shadows.shadowOf(coverActivity).getNextStartedActivity());
        assertFalse(PreferenceUtil.getInstance(coverActivity).getBoolean("APP_PRIVACY_AGREE"));
    }

    @Test
    public void laterLaunchesAskForTheCityOnceThenGoStraightToTheMainScreen() throws Exception {
        Class<? extends Activity> cover = CoverActivity.class;
        PreferenceUtil preferences = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        preferences.putBoolean("APP_PRIVACY_AGREE", true);
        preferences.putBoolean("APP_FIRST_LAUNCH", false);

        Intent next = splashOf(cover);
        assertNotNull("the cover goes on by itself", next);
        assertEquals(CitySettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cover.getSimpleName(), next.getStringExtra("fromWhere"));
        assertNull("no consent asked again", ShadowDialog.getLatestDialog());

        PreferenceUtil.markCitySelected(RuntimeEnvironment.getApplication());
        next = splashOf(cover);
        assertNotNull(next);
        assertEquals(CalrevexMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the cover and lets its splash run; the activity it goes on to. */
    private static Intent splashOf(Class<? extends Activity> cover) {
        Activity coverActivity = Robolectric.buildActivity(cover).setup().get();
        Intent next = null;
        for (int second = 0; second < 15 && next == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = Shadows.shadowOf(coverActivity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void deepLinksReachTheMainScreenAndPickItsTab() {
        Class<? extends Activity> main = CalrevexMainActivity.class;
        Intent userTab = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/usertab"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(main.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(userTab, 0).activityInfo.name);

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main).setup();
        FragmentActivity mainActivity = (FragmentActivity) controller.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(DiscoveryFragment.class.getName(), shownTab(mainActivity));

        controller.newIntent(userTab);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(UserCenterFragment.class.getName(), shownTab(mainActivity));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/dramatab")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShowFragment.class.getName(), shownTab(mainActivity));

        // a path that the screen doesn't know keeps the home tab
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/elsewhere")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(DiscoveryFragment.class.getName(), shownTab(mainActivity));

        // a page's link to the user centre names the tab in the main screen's intent
        controller.newIntent(UrlRouter.buildIntent(mainActivity, "calrevex://my"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(UserCenterFragment.class.getName(), shownTab(mainActivity));

        // the home link that a pushed message without a link of its own opens
        controller.newIntent(userTab);
        Intent pushHome = new Intent(Intent.ACTION_VIEW, Uri.parse(new PushConfig().getHomeUri())).setPackage(userTab.getPackage());
        assertEquals(main.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pushHome, 0).activityInfo.name);
        controller.newIntent(pushHome);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(DiscoveryFragment.class.getName(), shownTab(mainActivity));
    }

    /** The main screen recreated (a rotation) shows the tab it showed, once. */
    @Test
    public void recreatedMainScreenShowsItsTabOnce() {
        ActivityController<CalrevexMainActivity> controller = Robolectric.buildActivity(CalrevexMainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.get().findViewById(R.id.side_menu_me).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(UserCenterFragment.class.getName(), shownTab(controller.get()));
    }

    /** Below API 33 the main screen's receiver (closing the app, clearing state) takes only senders with the app's own permission. */
    @Test
    public void belowApi33TheMainScreensReceiverNeedsTheAppsPermission() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 32);
        try {
            CalrevexMainActivity main = Robolectric.buildActivity(CalrevexMainActivity.class).setup().get();
            List<String> permissions = new ArrayList<>();
            for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : Shadows.shadowOf(main.getApplication()).getRegisteredReceivers()) {
                if (receiver.intentFilter.hasAction(CalrevexMainActivity.APP_CLOSE)) {
                    permissions.add(receiver.broadcastPermission);
                }
            }
            assertEquals(Collections.singletonList(main.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"), permissions);
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** A city picked while the city list covers the movie tab rebuilds the tab's cinema list. */
    @Test
    public void cityPickedOverTheMovieTabRebuildsItsList() {
        ActivityController<CalrevexMainActivity> controller = Robolectric.buildActivity(CalrevexMainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.get().findViewById(R.id.side_menu_movie).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        controller.get().sendBroadcast(new Intent("change_setting_change"));
        ShadowLooper.idleMainLooper();
        controller.start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment movies = controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(1, movies.getChildFragmentManager().getFragments().size());
    }

    /**
     * The home feed on full data: the banners head it and the top bar follows their scrolling, each
     * show category lists its shows and the venue block its venues with their first two shows.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeFeedShowsBannersShowCategoriesAndVenues() throws Exception {
        String ad = "{\"adId\":%d,\"materialId\":%<d,\"frame\":%<d,\"image\":\"@a.png\",\"link\":\"calrevex://com.calrevex.movie/movietab\","
                + "\"monitor\":{\"viewUrl\":\"@view\",\"clickUrl\":\"@click\"}}";
        answer("/api/position/detail", "{\"success\":true,\"data\":[{\"positionId\":1042,\"type\":1,\"config\":["
                + String.format(ad, 1) + "," + String.format(ad, 2) + "]}]}");
        String movie = "{\"id\":%d,\"nm\":\"Movie%<d\",\"img\":\"@m.png\",\"ver\":\"3D\",\"mk\":8.5,\"wish\":1200,\"rt\":\"2026-05-01\",\"will\":%b}";
        answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":[" + String.format(movie, 1, false).replace("8.5", "10.0") + "," + String.format(movie, 2, false) + "]}}");
        answer("/mmdb/movie/v1/list/wish/order/coming.json", "{\"data\":{\"coming\":[" + String.format(movie, 3, true) + "," + String.format(movie, 4, true) + "]}}");
        String drama = "{\"performanceId\":%d,\"name\":\"Drama%<d\",\"posterUrl\":\"@d.png\",\"cityName\":\"Beijing\",\"showTimeRange\":\"2026.05.01至2026.05.03\","
                + "\"priceRange\":\"80-680\",\"lowestPrice\":80,\"cityId\":1,\"seatType\":1,\"inventoryCount\":\"10\",\"shopId\":5,\"shopName\":\"Hall\",\"address\":\"Road 1\","
                + "\"lat\":39.9,\"lng\":116.4,\"performanceLabelVO\":{\"saleLabel\":3},\"images\":[{\"image\":\"@i.png\"},{\"image\":\"@j.png\"}],"
                + "\"videos\":[{\"image\":\"@v.png\",\"url\":\"@v.mp4\"},{\"image\":\"@w.png\",\"url\":\"@w.mp4\"}]}";
        for (int type : new int[]{1, 3, 4, 5, 6, 7, 9}) {
            answer("/myshow/ajax/performances/" + type + ";st=0;p=1;s=10", "{\"data\":[" + String.format(drama, type * 10 + 1) + ","
                    + String.format(drama, type * 10 + 2) + "," + String.format(drama, type * 10 + 3) + "]}");
        }
        String venue = "{\"shopId\":\"%d\",\"shopName\":\"Venue%<d\",\"sellingPerformanceNumber\":12,\"firstPagePerformance\":["
                + "{\"performanceId\":\"%<d1\",\"id\":\"a\",\"name\":\"Show%<d1\",\"posterUrl\":\"@s.png\"},{\"performanceId\":\"%<d2\",\"id\":\"b\",\"name\":\"Show%<d2\",\"posterUrl\":\"@t.png\"}]}";
        answer("/myshow/ajax/hotShop/hotShopList", "{\"data\":[" + String.format(venue, 1) + "," + String.format(venue, 2) + "]}");

        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(CalrevexMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView feed = (RecyclerView) main.findViewById(android.R.id.list);
        // banner, movies, discounts, seven show categories and the venues
        for (int i = 0; i < 200 && feed.getAdapter().getItemCount() < 11; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(11, feed.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            feed.scrollBy(0, 10);
            ShadowLooper.idleMainLooper();
            collectTexts(feed.findViewHolderForAdapterPosition(i).itemView, texts);
        }
        feed.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) feed.getChildAt(0).findViewById(R.id.discovery_viewpager_view)).getAdapter().getCount());
        for (String shown : new String[]{"[Beijing]Drama11", "[Beijing]Drama53", "[Beijing]Drama93", "Venue1", "Show12", "Venue2", "Show22"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        CalrevexScoreView score = (CalrevexScoreView) feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.score_view);
        ViewRoom.assertRoom(score, R.id.score_view);
        assertEquals("10.0", score.mScoreView.getText().toString());
        assertTrue("the hot movie's score has room", score.mScoreView.getWidth() > 0 && score.mScoreView.getHeight() > 0);
        // a device draws 10.0 about 1.95 times its text size wide: the column leaves it that beside the stars, on one line
        assertTrue("the score's room", ((View) score.getParent()).getWidth() - score.getLeft() - score.mScoreView.getLeft() >= 1.95f * score.mScoreView.getTextSize());
    }

    /** The home feed's hot movies rebound (the feed told its data changed): "more" still opens the hot list. */
    @Test
    public void hotMoviesMoreOpensTheHotListAfterARebind() throws Exception {
        answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":[{\"id\":1,\"nm\":\"Spring Tide\"}]}}");
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(CalrevexMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView feed = (RecyclerView) main.findViewById(android.R.id.list);
        View more = null;
        for (int i = 0; i < 200 && more == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            more = feed.findViewById(R.id.discovery_title_more_txt);
        }
        feed.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        feed.findViewById(R.id.discovery_title_more_txt).performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("more opens a list", opened);
        assertEquals(com.calrevex.trade.movielist.MovieListActivity.getHotIntent().getData(), opened.getData());
    }

    private static String version(boolean newer, String name) {
        return "{\"versioninfo\":{\"isUpdated\":" + newer + ",\"versioncode\":120,\"versionname\":\"" + name + "\","
                + "\"changeLog\":\"faster seats\",\"forceupdate\":0,\"appurl\":\"http://127.0.0.1/app.apk\"}}";
    }

    /** The main screen's update check: the update dialog comes up only for a version that the server says is newer. */
    @Test
    public void theMainScreenOffersOnlyANewerVersion() throws Exception {
        server.answer("/appupdate/check", version(false, "1.0.0"));
        CalrevexMainActivity main = Robolectric.buildActivity(CalrevexMainActivity.class).setup().get();
        assertTrue("nothing is offered", updateDialogs(1).isEmpty());

        server.answer("/appupdate/check", version(true, "1.2.0"));
        main.checkAppUpdate();
        List<Dialog> offered = updateDialogs(2);
        assertEquals(1, offered.size());
        assertEquals("更新 1.2.0", ((TextView) offered.get(0).findViewById(R.id.title_update)).getText().toString());
    }

    /** The update dialogs showing once the screen has had the answer to its nth check. */
    private List<Dialog> updateDialogs(int checks) throws InterruptedException {
        for (int i = 0; i < 500 && Collections.frequency(paths(), "/appupdate/check") < checks; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        List<Dialog> shown = new ArrayList<>();
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof UpdateDialog && dialog.isShowing()) {
                    shown.add(dialog);
                }
            }
        }
        return shown;
    }

    /** Answers the path; "@" in the JSON stands for the stand-in's own address (pictures, monitors). */
    private void answer(String path, String json) {
        server.answer(path, json.replace("@", "http://" + server.hostAndPort() + "/"));
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (StubServer.RecordedRequest request : server.requests()) {
            paths.add(request.path());
        }
        return paths;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The class name of the one tab fragment that the main screen shows. */
    private static String shownTab(FragmentActivity activity) {
        String shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content_frame && !fragment.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = fragment.getClass().getName();
            }
        }
        return shown;
    }
}
