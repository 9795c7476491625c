package com.calrevex.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbefen.util.PreferenceUtil;
import com.calrevex.R;
import com.calrevex.activity.common.CitySettingActivity;
import com.calrevex.main.discovery.DiscoveryFragment;
import com.calrevex.main.fragment.MovieAndCinemaFragment;
import com.calrevex.main.fragment.UserCenterFragment;
import com.calrevex.main.usercenter.PrivacyDialog;
import com.calrevex.stubserver.StubServer;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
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
 * and whose bottom menu switches the tabs; the
 * app's deep links bring the main screen up on the tab that they name.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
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

        server.answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":[{\"id\":1,\"nm\":\"Spring Tide\"}]}}");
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
