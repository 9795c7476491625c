/*
 * Checks the home-screen widget against a stub server. setUp resets shared singletons (location,
 * preferences, cache) to this test's application and points the "mock_host" system property at the
 * stub; tearDown clears it. placeOnServedLists answers the hot-movie and hot-show paths, places a
 * widget and returns its row factory from the list service. alarm finds a scheduled PendingIntent
 * by its action, alarmReloads fires the repeat alarm and waits for a request, and rowTexts reads
 * the rows as the widget host would. The tests drive the widget by sending its actions to
 * onReceive and by firing its alarms.
 */
package com.calrevex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.calbefen.net.state.NetworkStateManager;
import com.calbefen.net.state.NetworkStateReceiver;
import com.calbefen.util.PreferenceUtil;
import com.calrevex.R;
import com.calrevex.base.TestAccounts;
import com.calrevex.stubserver.StubServer;
import com.calrevex.util.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home-screen widget: placed, it shows the movie/show list; its tabs switch what it lists; its
 * refresh loads the tab's list from the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        com.meituan.mars.android.libmain.LocationTest.forgetLocation(); // location built on this test's app
        Application app = RuntimeEnvironment.getApplication();
        // PreferenceUtil and CacheManager keep what the first Application gave them: start from this one's.
        PreferenceUtil.getInstance(app);
        new PreferenceUtil(app);
        // Empties the cache, so a list stored by an earlier test can't fill this test's rows.
        CacheManager.getInstance(app).clearCache();
        TestAccounts.initWithNoUser(app);
        server = StubServer.start();
        // Set only after the server has started, since hostAndPort needs its port; tearDown clears
        // it before stopping the server.
        System.setProperty("mock_host", server.hostAndPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("mock_host");
        server.stop();
    }

    @Test
    public void placedWidgetShowsTheListAndItsTabsSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // Places one widget with the list layout; the returned id is used to read its current
        // views.
        int id = widgets.createWidget(CalrevexWidget.class, R.layout.widget_movie_drama_list);
        View widget = widgets.getViewFor(id);
        assertNotNull(widget.findViewById(R.id.stack_view));
        // the daily alarms that it sets on being placed reach it: the start sets the half-hourly reload, the end stops it
        alarm("com.calrevex.widget.action.ALARM_CLOCK_START").send();
        ShadowLooper.idleMainLooper();
        // alarm returns null when no alarm with that action is scheduled. After START the repeat
        // alarm must exist, and after END it must be gone. Each idleMainLooper delivers the work
        // the alarm sent.
        assertNotNull("the half-hourly reload is set", alarm("com.calrevex.widget.action.ALARM_CLOCK_REPEAT_LIST"));
        alarm("com.calrevex.widget.action.ALARM_CLOCK_END").send();
        ShadowLooper.idleMainLooper();
        assertNull("the half-hourly reload is stopped", alarm("com.calrevex.widget.action.ALARM_CLOCK_REPEAT_LIST"));

        // Each action goes to a new CalrevexWidget instance, so the chosen tab has to persist
        // outside the receiver object.
        new CalrevexWidget().onReceive(app, new Intent(app, CalrevexWidget.class).setAction(CalrevexWidget.ACTION_SHOW));
        // Read again after each update, because the earlier view object no longer shows the
        // widget's current state.
        widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_navigation_show_img).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.widget_navigation_movie_img).getVisibility());
        // rebuilt from its last views, as on a rotation, it keeps the tab and its keys
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_navigation_show_img).getVisibility());
        // The refresh button still has its click handler after the rebuild.
        assertTrue(widget.findViewById(R.id.movie_refresh).hasOnClickListeners());

        new CalrevexWidget().onReceive(app, new Intent(app, CalrevexWidget.class).setAction(CalrevexWidget.ACTION_MOVIE));
        widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_navigation_movie_img).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.widget_navigation_show_img).getVisibility());
    }

    @Test
    public void refreshListsTheHotMoviesAndTheShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteViewsService.RemoteViewsFactory rows = placeOnServedLists();

        // Refreshes the default movie tab. On failure, the message lists the requests the stub
        // received.
        new CalrevexWidget().onReceive(app, new Intent(app, CalrevexWidget.class).setAction(CalrevexWidget.ACTION_REFRESH));
        assertEquals(server.requests().toString(), Arrays.asList("Spring Tide", "Autumn Wind"), rowTexts(rows, R.id.movie_name));

        new CalrevexWidget().onReceive(app, new Intent(app, CalrevexWidget.class).setAction(CalrevexWidget.ACTION_SHOW));
        // Switches to the show tab and refreshes. The same row factory now serves the show rows,
        // read by show_name.
        new CalrevexWidget().onReceive(app, new Intent(app, CalrevexWidget.class).setAction(CalrevexWidget.ACTION_REFRESH));
        assertEquals(server.requests().toString(), Arrays.asList("Spring Concert", "Winter Opera"), rowTexts(rows, R.id.show_name));
    }

    /** The half-hourly alarm (network up, screen on) reloads the tab's list from the stand-in: the movies, then the shows. */
    @Test
    public void halfHourlyAlarmReloadsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteViewsService.RemoteViewsFactory rows = placeOnServedLists();
        // START schedules the repeat alarm that alarmReloads fires; without it, alarm() returns
        // null and send() fails.
        alarm("com.calrevex.widget.action.ALARM_CLOCK_START").send();
        ShadowLooper.idleMainLooper();

        alarmReloads("/mmdb/movie/v3/list/hot.json");
        assertEquals(Arrays.asList("Spring Tide", "Autumn Wind"), rowTexts(rows, R.id.movie_name));
        new CalrevexWidget().onReceive(app, new Intent(app, CalrevexWidget.class).setAction(CalrevexWidget.ACTION_SHOW));
        alarmReloads("/myshow/ajax/performances/hot");
        assertEquals(Arrays.asList("Spring Concert", "Winter Opera"), rowTexts(rows, R.id.show_name));
    }

    /** On 4G, and then on Wi-Fi, each after the connectivity broadcast, the half-hourly alarm still reloads the list. */
    @Test
    public void halfHourlyAlarmReloadsOnMobileAndWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        placeOnServedLists();
        alarm("com.calrevex.widget.action.ALARM_CLOCK_START").send();
        ShadowLooper.idleMainLooper();
        // The phone-state permission and the LTE network type are set before the first
        // connectivity broadcast, to give the 4G case.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // NetworkStateManager keeps its state in a static field; it is opened by reflection here
        // so that the finally block can reset it.
        Field state = NetworkStateManager.class.getDeclaredField("state");
        state.setAccessible(true);
        try {
            new NetworkStateReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            alarmReloads("/mmdb/movie/v3/list/hot.json");
            // The second case: Wi-Fi marked connected, followed by another connectivity broadcast
            // before the alarm fires again.
            Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            new NetworkStateReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            alarmReloads("/mmdb/movie/v3/list/hot.json");
        } finally {
            state.set(null, -1); // the state is static: later tests start before any broadcast
        }
    }

    /** Fires the half-hourly alarm and waits for the list's request to reach the stand-in. */
    private void alarmReloads(String path) throws Exception {
        // Counts the requests before firing the alarm, so only later requests are searched and an
        // earlier load of the same path can't satisfy the wait.
        int seen = server.requests().size();
        alarm("com.calrevex.widget.action.ALARM_CLOCK_REPEAT_LIST").send();
        // Polls up to 200 times, 20 ms apart (about four seconds). It matches the path inside the
        // string form of the new requests, so "/myshow/ajax/performances/hot" also matches a
        // recorded path that goes on with ";st=0;p=1;s=10".
        for (int i = 0; i < 200 && !server.requests().subList(seen, server.requests().size()).toString().contains(path); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().subList(seen, server.requests().size()).toString().contains(path));
    }

    /** The stand-in serves the movies and the shows, and the widget is placed; gives its rows, as the widget host reads them. */
    private RemoteViewsService.RemoteViewsFactory placeOnServedLists() {
        // Two hot movies, Spring Tide then Autumn Wind; the tests expect their rows in this order.
        server.answer("/mmdb/movie/v3/list/hot.json", "{\"data\":{\"hot\":["
                + "{\"id\":1,\"nm\":\"Spring Tide\",\"img\":\"http://img.example/1.jpg\",\"ver\":\"2D\",\"mk\":8.6,\"scm\":\"sea and sky\",\"dir\":\"Lin\",\"desc\":\"Wu\",\"cat\":\"Drama,Action\",\"showInfo\":\"today 12 shows\",\"boxInfo\":\"\"},"
                + "{\"id\":2,\"nm\":\"Autumn Wind\",\"img\":\"http://img.example/2.jpg\",\"ver\":\"3D\",\"mk\":7,\"scm\":\"\",\"dir\":\"Zhao\",\"desc\":\"Qian\",\"cat\":\"Comedy\",\"showInfo\":\"\",\"boxInfo\":\"box 1.2 million\"}]}}");
        // Two shows, Spring Concert then Winter Opera, answered on the path that includes the
        // paging parameters.
        server.answer("/myshow/ajax/performances/hot;st=0;p=1;s=10", "{\"code\":\"200\",\"data\":["
                + "{\"performanceId\":11,\"name\":\"Spring Concert\",\"highlight\":\"strings\",\"shopName\":\"City Hall\",\"priceRange\":\"80-380\",\"showTimeRange\":\"2030.05.01\",\"posterUrl\":\"http://img.example/11.jpg\",\"inventoryCount\":\"6\",\"cityId\":10,\"seatType\":1,\"shopId\":3},"
                + "{\"performanceId\":12,\"name\":\"Winter Opera\",\"highlight\":\"\",\"shopName\":\"Grand Theatre\",\"priceRange\":\"180\",\"showTimeRange\":\"2030.12.01至2030.12.03\",\"posterUrl\":\"http://img.example/12.jpg\",\"inventoryCount\":\"4\",\"cityId\":10,\"seatType\":0,\"shopId\":4}]}");
        Application app = RuntimeEnvironment.getApplication();
        int id = Shadows.shadowOf(AppWidgetManager.getInstance(app)).createWidget(CalrevexWidget.class, R.layout.widget_movie_drama_list);
        // setupService creates the list service, and onGetViewFactory, given the widget's id,
        // returns the factory whose rows the tests read.
        return Robolectric.setupService(MovieDramaListWidgetService.class)
                .onGetViewFactory(new Intent(app, MovieDramaListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
    }

    /** The alarm set for the action, or null. */
    private static PendingIntent alarm(String action) {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm each : Shadows.shadowOf(manager).getScheduledAlarms()) {
            // Matches on the action of the intent saved in the PendingIntent and returns the first
            // alarm that matches.
            if (action.equals(Shadows.shadowOf(each.operation).getSavedIntent().getAction())) return each.operation;
        }
        return null;
    }

    /** The rows' texts of one view, read as the widget host does once told that the data changed. */
    private static List<String> rowTexts(RemoteViewsService.RemoteViewsFactory rows, int textId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<String> texts = new ArrayList<>();
        // Retries up to 200 times, 20 ms apart, until at least two rows have been read. Each round
        // runs the main looper, calls onDataSetChanged to reload and rebuilds the list of texts
        // from scratch, so a partial earlier read is dropped. If fewer than two rows ever appear,
        // the last read is returned and the caller's equality check fails.
        for (int i = 0; i < 200 && texts.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            rows.onDataSetChanged();
            texts.clear();
            for (int row = 0; row < rows.getCount(); row++) {
                // apply inflates the row's RemoteViews into a real view under a throwaway parent,
                // so that its text can be read.
                View view = rows.getViewAt(row).apply(app, new FrameLayout(app));
                texts.add(((TextView) view.findViewById(textId)).getText().toString());
            }
        }
        return texts;
    }
}
