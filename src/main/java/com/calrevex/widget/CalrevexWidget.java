/*
 * Runs a home-screen collection widget that lists either movies or shows, lets the user switch
 * between the two, opens detail screens and refreshes its data on a timer. Every broadcast goes
 * through onReceive, which dispatches on the action: tab buttons store the selected type and
 * rebuild the views, item clicks start activities, and refresh and alarm actions fetch new data.
 * fetchWidgetData puts each result into CacheManager under a per-type key, then calls
 * notifyAppWidgetViewDataChanged so the list adapter bound in movieDramaListViews asks for its
 * data again. onUpdate draws the widgets and sets daily alarms around 10 and 22 o'clock that start
 * and stop a half-hourly list reload. The selected type and the list state live in preferences,
 * because nothing in the provider's instance carries over from one broadcast to the next.
 */
package com.calrevex.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.calrevex.R;
import com.calrevex.base.UserAccount;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.net.KeyUtils;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.util.CacheManager;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.ScreenUtils;
import com.calbefen.net.state.NetworkStateManager;
import com.calbefen.util.PreferenceUtil;
import com.drarevel.android.calrevex.medium.services.CalrevexRouterProvider;
import com.drarevel.android.router.medium.MediumRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives the widget's own button and alarm actions as well as the standard widget broadcasts. It
 * keeps no instance state, so each decision rereads preferences.
 */
public class CalrevexWidget extends AppWidgetProvider {

    /**
     * Checked by every PatchProxy.isSupport guard below. When a guard matches, the call goes to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = CalrevexWidget.class.getSimpleName();
    /**
     * Values stored under CURRENT_STATE. The default when nothing is stored is STATE_MOVIELIST,
     * and the delete and disable broadcasts reset it to that value.
     */
    private static final int STATE_MOVIELIST = 1;
    private static final int STATE_DRAMALIST = 2;

    /**
     * Values stored under CURRENT_TYPE to mark the active tab. Every reader falls back to
     * TYPE_WIDGET_MOVIE when nothing is stored.
     */
    public static final int TYPE_WIDGET_MOVIE = 10060;
    public static final int TYPE_WIDGET_SHOW = 10061;

    public static final String CURRENT_TYPE = "CURRENT_TYPE";

    private static final String CURRENT_STATE = "CURRENT_STATE";

    /**
     * Actions for the alarms set in createAlarm and createFrequentAlarm. Cancelling an alarm means
     * rebuilding an intent with the same action and the same request code.
     */
    private static final String ALARM_CLOCK_REPEAT_LIST = "com.calrevex.widget.action.ALARM_CLOCK_REPEAT_LIST";
    private static final String ALARM_CLOCK_REPEAT_LOC = "com.calrevex.widget.action.ALARM_CLOCK_REPEAT_LOC";
    private static final String ALARM_CLOCK_START = "com.calrevex.widget.action.ALARM_CLOCK_START";
    private static final String ALARM_CLOCK_END = "com.calrevex.widget.action.ALARM_CLOCK_END";

    /**
     * Actions bound to the header buttons and to the list's click template in movieDramaListViews.
     * Each one comes back to this receiver through onReceive.
     */
    public static final String ACTION_REFRESH = "com.calrevex.widget.action.REFRESH";
    public static final String ACTION_ITEM_CLICK = "com.calrevex.widget.action.ITEMCLICK";
    public static final String ACTION_MOVIE = "com.calrevex.widget.action.movie";
    public static final String ACTION_SHOW = "com.calrevex.widget.action.show";
    public static final String ACTION_MORE = "com.calrevex.widget.action.more";
    /**
     * The item click extra holds one of the open types defined below. EXTRA_MODEL holds the id of
     * the clicked movie or show as a string.
     */
    public static final String EXTRA_ITEM = "EXTRA_ITEM";
    public static final String EXTRA_SHOW_ITEM = "EXTRA_SHOW_ITEM";

    public static final String EXTRA_MODEL = "EXTRA_MODEL";


    public static final int MOVIE_DETAIL = 7;
    public static final int SHOW_DETAIL = 8;
    public static final int MOVIE_QUICKLY_BUY_TICKET = 9;
    public static final int SHOW_QUICKLY_BUY_TICKET = 10;


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // If a replacement is registered for this method, it runs in place of the body and the
        // method returns at once.
        if (PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, false, "c5a5b3feda4ecd78d7935e723b2b1fef", 4611686018427387904L, new Class[]{Context.class, AppWidgetManager.class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, false, "c5a5b3feda4ecd78d7935e723b2b1fef", new Class[]{Context.class, AppWidgetManager.class, int[].class}, Void.TYPE);
            return;
        }
        // AppWidgetProvider calls this from super.onReceive when an update broadcast carries
        // widget ids.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        CommonUtil.log("==================== onUpdate ---");

        // Passing notify=false makes dispatchDrawWidget push a full set of views to every instance
        // instead of only signalling a data change.
        dispatchDrawWidget(context, false, false);

        // schedule the daily refresh alarms
        createAlarm(context);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "310811e4ca39128f58cc8aaa12ff39cc", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "310811e4ca39128f58cc8aaa12ff39cc", new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        // For the standard widget broadcasts, super.onReceive first routes to onUpdate and the
        // other callbacks. For an update broadcast, that means onUpdate runs and then the
        // ACTION_APPWIDGET_UPDATE branch below runs as well.
        super.onReceive(context, intent);
        String action = intent.getAction();
        CommonUtil.log("==================== Action Start ---" + action);
        // Only the type is stored here and no fetch starts. The notify below makes the list ask
        // for its data again under the newly stored type.
        if (ACTION_MOVIE.equals(action)) {
            ComponentName me = new ComponentName(context, CalrevexWidget.class);
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(me);
            getSharedPreferences(context).putInt(CURRENT_TYPE, TYPE_WIDGET_MOVIE);

            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view);
            // A full update replaces each widget's views, so they carry the list adapter, the
            // empty view and the click handlers besides the tab indicators. Only one of the two
            // navigation indicators is visible at a time, marking the active tab.
            for (int appWidgetId : appWidgetIds) {
                RemoteViews views = movieDramaListViews(context, appWidgetId);
                views.setViewVisibility(R.id.widget_navigation_movie_img, View.VISIBLE);
                views.setViewVisibility(R.id.widget_navigation_show_img, View.INVISIBLE);
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
            }
        } else if (ACTION_SHOW.equals(action)) {
            ComponentName me = new ComponentName(context, CalrevexWidget.class);
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(me);
            // Mirrors the movie branch with TYPE_WIDGET_SHOW, showing the show tab's indicator and
            // hiding the movie tab's.
            getSharedPreferences(context).putInt(CURRENT_TYPE, TYPE_WIDGET_SHOW);

            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view);
            for (int appWidgetId : appWidgetIds) {
                RemoteViews views = movieDramaListViews(context, appWidgetId);
                views.setViewVisibility(R.id.widget_navigation_movie_img, View.INVISIBLE);
                views.setViewVisibility(R.id.widget_navigation_show_img, View.VISIBLE);
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
            }
        } else if (ACTION_MORE.equals(action)) {
            // Any stored type other than TYPE_WIDGET_MOVIE falls through to the show list branch.
            int type = getSharedPreferences(context).getInt(CURRENT_TYPE, TYPE_WIDGET_MOVIE);
            CommonUtil.log("CalrevexWidget", "currentType" + type);
            if (type == TYPE_WIDGET_MOVIE) {
                CommonUtil.log("CalrevexWidget", "TYPE_WIDGET_MOVIE" + type);
                // The main activity is opened with main_open_type and seleted_menu both set to 2
                // for the movie list; the show branch sets both to 4.
                Intent mIntent_movlist = new Intent(context, CalrevexMainActivity.class);
                mIntent_movlist.putExtra("main_open_type", 2);
                mIntent_movlist.putExtra("seleted_menu", 2);
                mIntent_movlist.putExtra("mLink", true);
                // FLAG_ACTIVITY_NEW_TASK is required because a broadcast receiver has no activity
                // task to start into.
                mIntent_movlist.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent_movlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent_movlist);
            } else {
                CommonUtil.log("CalrevexWidget", "TYPE_WIDGET_SHOW" + type);
                Intent mIntent_dramalist = new Intent(context, CalrevexMainActivity.class);
                mIntent_dramalist.putExtra("main_open_type", 4);
                mIntent_dramalist.putExtra("seleted_menu", 4);
                mIntent_dramalist.putExtra("mLink", true);
                mIntent_dramalist.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent_dramalist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent_dramalist);
            }

        } else if (ACTION_ITEM_CLICK.equals(action)) {
            // With no extra, -100 matches none of the open types and the click is ignored.
            int openType = intent.getIntExtra(EXTRA_ITEM, -100);
            CommonUtil.log(EXTRA_ITEM, openType + "---");
            if (openType == MOVIE_DETAIL) {
                String id = intent.getStringExtra(EXTRA_MODEL);
                String movieName = intent.getStringExtra("moviename");
                MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
                // Long.parseLong throws NumberFormatException if EXTRA_MODEL is missing or not
                // numeric.
                params.movieId = Long.parseLong(id);
                params.title = movieName;
                Intent mIntent_moviedetail = new CalrevexRouterProvider().movieDetail(params);
                mIntent_moviedetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent_moviedetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The id and name are passed both in the router params and again as the plain
                // extras "id" and "nm".
                mIntent_moviedetail.putExtra("id", id);
                mIntent_moviedetail.putExtra("nm", movieName);
                context.startActivity(mIntent_moviedetail);

            } else if (openType == SHOW_DETAIL) {

                String dramaId = intent.getStringExtra(EXTRA_MODEL);
                CommonUtil.log(EXTRA_ITEM, "SHOW_DETAIL - dramaId: " + dramaId);

                // Unlike the movie branch, the show detail intent comes from RouterLauncher, with
                // the id still a string.
                Intent mIntent_showdetail = RouterLauncher.createDramaIntent(context, dramaId, false, false);
                mIntent_showdetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent_showdetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent_showdetail);
            } else if (openType == SHOW_QUICKLY_BUY_TICKET) {
                CommonUtil.log(EXTRA_ITEM, "SHOW_QUICKLY_BUY_TICKET---");
            }
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equalsIgnoreCase(action)) {
            // With notify=true and a stored state of STATE_MOVIELIST, the instances only get a
            // data-changed signal and not new views.
            dispatchDrawWidget(context, true, false);
        } else if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equalsIgnoreCase(action)) {
            // With shouldResetLoaderParam=true, dispatchDrawWidget returns early whenever the
            // state resolves to STATE_MOVIELIST.
            dispatchDrawWidget(context, true, true);
        } else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equalsIgnoreCase(action)) {
            // Deleting an instance and disabling the last one both put the state back to the movie
            // list.
            getSharedPreferences(context).putInt(CURRENT_STATE, STATE_MOVIELIST);
        } else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equalsIgnoreCase(action)) {
            getSharedPreferences(context).putInt(CURRENT_STATE, STATE_MOVIELIST);
        }else if(ACTION_REFRESH.equalsIgnoreCase(action)){
            ComponentName me = new ComponentName(context, CalrevexWidget.class);
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(me);
            // The type is read with getCurrentType, which goes through SharedPreferences directly
            // rather than PreferenceUtil.
            int type = getCurrentType(context);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_movie_drama_list);
            // The cache key is built with an empty suffix, the same way fetchWidgetData builds it
            // when storing.
            if(type == TYPE_WIDGET_MOVIE){
                //直接生成 key
                String productMoviesKey = KeyUtils.joinKeys("RECOMMAND_WIDGET_MOVIE", "");
                CacheManager.getInstance(context).load(productMoviesKey);

            }else if(type == TYPE_WIDGET_SHOW){
                String productMoviesKey = KeyUtils.joinKeys("RECOMMAND_WIDGET_SHOW", "");
                CacheManager.getInstance(context).load(productMoviesKey);
            }
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view);
            // partiallyUpdateAppWidget merges these views into each instance's existing views
            // instead of replacing them.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, views);
            for (int appWidgetId : appWidgetIds) {
                // Each pass fetches for every instance, because loadWidgetMovie and loadWidgetShow
                // look up all ids themselves. N instances therefore cause N fetches.
                reloadWidgetMovieDramaList(context, appWidgetId, AppWidgetManager.getInstance(context));
            }

        }else if(ALARM_CLOCK_START.equalsIgnoreCase(action)){
            // The first half-hourly reload fires right away, since the start time passed is the
            // current time.
            createFrequentAlarm(context,System.currentTimeMillis());
        }else if(ALARM_CLOCK_END.equalsIgnoreCase(action)){
            // Stops the half-hourly reload. The daily start and end alarms stay in place.
            cancelFrequentAlarm(context);
        }else if(ALARM_CLOCK_REPEAT_LIST.equalsIgnoreCase(action)){
            // Skips the reload while the network is down or the screen is off. The repeating alarm
            // keeps firing and checks again next time.
            if(!NetworkStateManager.getInstance().isAvailable() || !ScreenUtils.isScreenOn(context))
                return;
            ComponentName me = new ComponentName(context, CalrevexWidget.class);
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(me);
            for (int appWidgetId : appWidgetIds) {
                reloadWidgetMovieDramaList(context, appWidgetId, AppWidgetManager.getInstance(context));
            }
        }else if(ALARM_CLOCK_REPEAT_LOC.equalsIgnoreCase(action)){
            if(!NetworkStateManager.getInstance().isAvailable() || !ScreenUtils.isScreenOn(context))
                return;
            // Uses the application context, so the locating request is not tied to this receiver's
            // short-lived context.
            LocationHelper.getInstance(context.getApplicationContext()).startLocating();
        }

        super.onReceive(context, intent);
    }

    /**
     * Pushes views to every instance of this widget, either in full or as a data-changed signal,
     * after clearing the update alarm.
     */
    private void dispatchDrawWidget(Context context, boolean notify, boolean shouldResetLoaderParam) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(notify ? (byte) 1 : (byte) 0), new Byte(shouldResetLoaderParam ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "15773022c4c75dcc7c18f89f67f3367a", 4611686018427387904L, new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(notify ? (byte) 1 : (byte) 0), new Byte(shouldResetLoaderParam ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "15773022c4c75dcc7c18f89f67f3367a", new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        PreferenceUtil preferences = getSharedPreferences(context);
        int state = preferences.getInt(CURRENT_STATE, STATE_MOVIELIST);
        ComponentName me = new ComponentName(context, CalrevexWidget.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(me);
        AppWidgetManager gm = AppWidgetManager.getInstance(context);

        // Clears any alarm that sends ACTION_APPWIDGET_UPDATE with request code 0 before any view
        // work starts.
        cancelAlarm(context);
        // notify is worked out from the stored state before the login check below. A logged-out
        // user with a stored STATE_DRAMALIST therefore still gets a full redraw.
        notify = (state == STATE_MOVIELIST) ? notify : false;

        // Logged-out users are always treated as being on the movie list, whatever state is
        // stored.
        if (!UserAccount.getInstance().isLoggedIn())
            state = STATE_MOVIELIST;

        // Example: an options-changed broadcast with no stored state resolves to STATE_MOVIELIST
        // and returns here, having done nothing but cancelAlarm.
        if (state == STATE_MOVIELIST && shouldResetLoaderParam)
            return;


        for (int appWidgetId : appWidgetIds) {
            // The state only appears in this log. Every instance gets the same showMovieDramaList
            // call.
            CommonUtil.log("CalrevexWidget = appWidgetIds: ", "size: " + appWidgetIds.length + ", appWidgetId: " + appWidgetId + ", state: " + state);

            showMovieDramaList(context, appWidgetId, gm, notify);
        }
    }

    //cancel定时器
    private void cancelAlarm(Context mContext) {
        if (PatchProxy.isSupport(new Object[]{mContext}, this, changeQuickRedirect, false, "7019e51381caa43fbb7de2522127e029", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mContext}, this, changeQuickRedirect, false, "7019e51381caa43fbb7de2522127e029", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // AlarmManager.cancel matches the request code and the intent's action, data and
        // component. Extras do not count toward the match.
        AlarmManager am = (AlarmManager) mContext
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);
    }

    /**
     * 注册定时器，电影开场提醒
     *
     * @param mContext
     * @param playDate
     */
    @Deprecated
    private void registAlarm(Context mContext, String playDate, String content) {
        if (PatchProxy.isSupport(new Object[]{mContext, playDate, content}, this, changeQuickRedirect, false, "43cfa8a1253021f92adc6292f381d49b", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mContext, playDate, content}, this, changeQuickRedirect, false, "43cfa8a1253021f92adc6292f381d49b", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            AlarmManager am = (AlarmManager) mContext
                    .getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setAction("com.calrevex.action_moviestart_notificationalarm");
            intent.putExtra("alarmtime_movie_play_content", "电影马上就要开场啦！");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 999, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(playDate);
            long triggerAtTime = date.getTime() - 600000;
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
            date = new Date(triggerAtTime);
            CommonUtil.showToast(mContext, "格小拉将在" + new SimpleDateFormat("HH:mm")
                    .format(date) + "为您提醒");
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    /**
     * Every read and write of CURRENT_TYPE and CURRENT_STATE in onReceive and dispatchDrawWidget
     * goes through this PreferenceUtil instance.
     */
    private PreferenceUtil getSharedPreferences(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0745bd915bc1c161d5c599860abcffd9", 4611686018427387904L, new Class[]{Context.class}, PreferenceUtil.class)) {
            return (PreferenceUtil) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0745bd915bc1c161d5c599860abcffd9", new Class[]{Context.class}, PreferenceUtil.class);
        }
        return PreferenceUtil.getInstance(context);
    }

    /**
     * Passes the application context, since the fetch finishes after this broadcast has returned.
     */
    private void loadWidgetMovie(Context context) {
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        fetchWidgetData(context.getApplicationContext(), false, gm, gm.getAppWidgetIds(new ComponentName(context, CalrevexWidget.class)));
    }

    private void loadWidgetShow(Context context) {
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        fetchWidgetData(context.getApplicationContext(), true, gm, gm.getAppWidgetIds(new ComponentName(context, CalrevexWidget.class)));
    }

    /**
     * Fetches the hot movies, or the recommended shows, through the app's services as the home tab
     * does, keeps them under the key that the widget's list reads and tells the widgets that their
     * data changed.
     */
    static void fetchWidgetData(final Context context, final boolean shows, final AppWidgetManager gm, final int... appWidgetIds) {
        // Each call builds one observable. Shows come from rxDramaList("hot", "1", "10") mapped to
        // the drama list, and movies come from rxHotMovie(15) mapped to the movie model.
        rx.Observable<?> data = shows
                ? DramaApiProvider.getInstance().getDramaApi0().rxDramaList("hot", "1", "10").map(feed -> feed.getDramaList())
                : DramaApiProvider.getInstance().getDramaApi3().rxHotMovie(15).map(wrapper -> wrapper.getMovieModel());
        // The request runs on the io scheduler, and its result is handled on the main thread.
        data.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(value -> {
            // The value is stored under the type's key with a lifetime argument of 24 * 3600 =
            // 86400.
            CacheManager.getInstance(context).put(KeyUtils.joinKeys(shows ? "RECOMMAND_WIDGET_SHOW" : "RECOMMAND_WIDGET_MOVIE", ""), value, 24 * 3600);
            // Only the instances passed in are notified, and loadWidgetMovie and loadWidgetShow
            // pass all of them.
            gm.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view);
        }, error -> CommonUtil.log(TAG, "widget data not loaded: " + error));
    }

    private void showMovieDramaList(Context context, int appWidgetId, AppWidgetManager gm, boolean notify) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(appWidgetId), gm, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "78d40de8bd38c02e7aef0036d3d2f9ee", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, AppWidgetManager.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(appWidgetId), gm, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "78d40de8bd38c02e7aef0036d3d2f9ee", new Class[]{Context.class, Integer.TYPE, AppWidgetManager.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Collection views with setRemoteAdapter need API 11 (Honeycomb), so older devices get a
        // fixed layout instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_not_support);
            gm.updateAppWidget(appWidgetId, rv);
        } else {
            // With notify set, only this instance's stack_view is asked to reload. Its existing
            // views and click bindings stay as they are.
            if (notify) {
                gm.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stack_view);
            } else {
                gm.updateAppWidget(appWidgetId, movieDramaListViews(context, appWidgetId));
            }
        }
    }

    /**
     * The widget's whole views for one instance: the list adapter, the empty view, the item
     * click template and the four header buttons.
     */
    private RemoteViews movieDramaListViews(Context context, int appWidgetId) {
        // Specify the service to provide data for the collection widget. 
        // Note that we need to
        // embed the appWidgetId via the data otherwise it will be ignored.
        final Intent intent = new Intent(context, MovieDramaListWidgetService.class);
        // The id is put into the data URI on the next line, because extras alone do not make one
        // intent differ from another.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_movie_drama_list);
        // stack_view gets its rows from MovieDramaListWidgetService instead of from views set
        // here.
        rv.setRemoteAdapter(R.id.stack_view, intent);

        // Set the empty view to be displayed if the collection is empty.  It must be a sibling
        // view of the collection view.
        rv.setEmptyView(R.id.stack_view, R.id.empty_view);

        // Bind a click listener template for the contents of the list.
        Intent toastIntent = new Intent(context, CalrevexWidget.class);
        // Clicked rows send ACTION_ITEM_CLICK to this receiver. Each row's fill-in extras, such as
        // EXTRA_ITEM and EXTRA_MODEL, are merged into this template.
        toastIntent.setAction(CalrevexWidget.ACTION_ITEM_CLICK);
        toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent rather
        // than creating a second one.
        final PendingIntent toastPendingIntent = PendingIntent.getBroadcast(context, 0, toastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setPendingIntentTemplate(R.id.stack_view, toastPendingIntent);

        // Bind the click intent for the movie of the widget
        rv.setOnClickPendingIntent(R.id.widget_navigation_movie, PendingIntent.getBroadcast(context, 1000, new Intent(context, CalrevexWidget.class).setAction(ACTION_MOVIE),
                PendingIntent.FLAG_UPDATE_CURRENT));
        // Bind the click intent for the show of the widget
        rv.setOnClickPendingIntent(R.id.widget_navigation_show, PendingIntent.getBroadcast(context, 1001, new Intent(context, CalrevexWidget.class).setAction(ACTION_SHOW),
                PendingIntent.FLAG_UPDATE_CURRENT));
        // Bind the click intent for the refresh button of the widget
        rv.setOnClickPendingIntent(R.id.movie_refresh, PendingIntent.getBroadcast(context, 1002, new Intent(context, CalrevexWidget.class).setAction(ACTION_REFRESH),
                PendingIntent.FLAG_UPDATE_CURRENT));
        // Bind the click intent for the more button of the widget
        rv.setOnClickPendingIntent(R.id.widget_movie_widget_more, PendingIntent.getBroadcast(context, 1003, new Intent(context, CalrevexWidget.class).setAction(ACTION_MORE),
                PendingIntent.FLAG_UPDATE_CURRENT));
        return rv;
    }

    /**
     * Sets the daily window for the half-hourly reload, and starts the reload now if the current
     * time is already inside that window.
     */
    private void createAlarm(Context context){

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6a5f2f4606b58d23da1186d623e1867e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6a5f2f4606b58d23da1186d623e1867e", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // Clears the previous half-hourly alarm so that a repeated onUpdate does not leave an
        // extra schedule running.
        cancelFrequentAlarm(context);

        Date now = new Date();

        // setHours changes only the hour, so the minutes and seconds come from now. At 14:37:12,
        // the start becomes 10:37:12 and the end becomes 22:37:12 on the same day.
        now.setHours(10);
        long startTime = now.getTime();

        now.setHours(22);
        long endTime = now.getTime();

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC alarms do not wake the device. They are delivered the next time the device is awake.
        am.setRepeating(AlarmManager.RTC, startTime, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, 2000, new Intent(ALARM_CLOCK_START),
                PendingIntent.FLAG_UPDATE_CURRENT));
        am.setRepeating(AlarmManager.RTC, endTime, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, 2002, new Intent(ALARM_CLOCK_END),
                PendingIntent.FLAG_UPDATE_CURRENT));

        long currentTime = System.currentTimeMillis();
        // Example: at 14:37:12 the time falls inside the window, so the first reload is set for
        // 14:42:12 and repeats every half hour from then on.
        if(currentTime < endTime && currentTime > startTime){
            createFrequentAlarm(context,currentTime+5*60*1000);
        }
    }

    private void createFrequentAlarm(Context context,long startTime){
        if (PatchProxy.isSupport(new Object[]{context, new Long(startTime)}, this, changeQuickRedirect, false, "5501662427875a2b6e346f2a9093dc49", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(startTime)}, this, changeQuickRedirect, false, "5501662427875a2b6e346f2a9093dc49", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 2001 is the one cancelFrequentAlarm rebuilds. Calling this again replaces
        // the existing schedule rather than adding a second one.
        am.setRepeating(AlarmManager.RTC,startTime, AlarmManager.INTERVAL_HALF_HOUR,PendingIntent.getBroadcast(context,2001,
                new Intent(ALARM_CLOCK_REPEAT_LIST),PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private void cancelFrequentAlarm(Context context){

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "18177bbcc91d3d64427d8475fafbaa7a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "18177bbcc91d3d64427d8475fafbaa7a", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only the half-hourly reload is cancelled. The alarms with codes 2000 and 2002 remain.
        am.cancel(PendingIntent.getBroadcast(context,2001,new Intent(ALARM_CLOCK_REPEAT_LIST),PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private void reloadWidgetMovieDramaList(Context context,int appWidgetId,AppWidgetManager gm){
        if (PatchProxy.isSupport(new Object[]{context, new Integer(appWidgetId), gm}, this, changeQuickRedirect, false, "66d64b11d581a07a0a8fba234a9b4975", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, AppWidgetManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(appWidgetId), gm}, this, changeQuickRedirect, false, "66d64b11d581a07a0a8fba234a9b4975", new Class[]{Context.class, Integer.TYPE, AppWidgetManager.class}, Void.TYPE);
            return;
        }
        CommonUtil.log("reloadWidgetMovieDramaList - CurrentType: "+getCurrentType(context));
        // The type is read again for each comparison. A type that is neither movie nor show starts
        // no fetch.
        if (getCurrentType(context) == TYPE_WIDGET_MOVIE) {
            loadWidgetMovie(context);
        } else if (getCurrentType(context) == TYPE_WIDGET_SHOW) {
            loadWidgetShow(context);
        }
    }

    private int getCurrentType(Context context){
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7c1066b4787368389494811be5bcd0d0", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7c1066b4787368389494811be5bcd0d0", new Class[]{Context.class}, Integer.TYPE);
        }
        // Reads the preferences file named "Calrevex" in private mode directly, defaulting to the
        // movie type.
        SharedPreferences mPrefs = context.getSharedPreferences("Calrevex", Context.MODE_PRIVATE);
        return mPrefs.getInt(CURRENT_TYPE,TYPE_WIDGET_MOVIE);
    }
}
