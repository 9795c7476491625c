/*
 * Runs the session-picking screen as a chain of async requests. onCreate reads the show id, binds
 * the views, and starts the show-detail and notice requests. A loaded show may queue the question
 * dialog and then fetches the session list, which is grouped by date into pager pages. Tapping a
 * session zips the area and price requests, picks an area, asks for login and swaps in the
 * seat-lock fragment. Every request joins mSubscription, which onDestroy clears. The static
 * callbacks take the activity as an argument and are reached through small lambdaFactory$ wrapper
 * classes.
 */
package com.calbefen.chooseseat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.chooseseat.lock.YPShowLockSeatFragment;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.DramaDetailWrapper;
import com.calbefen.model.show.MYAnnounceResponse;
import com.calbefen.model.show.MYUnSeatPriceListResponse;
import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.calbefen.model.show.YPShowsArea;
import com.calbefen.model.show.YPShowsAreasResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.PagerSlidingTabStrip;
import com.calbefen.view.PinkActionBar;
import com.calbefen.view.YPBulletinBoardView;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Choose a session of a show: loads the show by its id, lists its sessions by date and, for a
 * picked session, loads its areas and prices before the seats are chosen. Opened through
 * {@link #launch(Activity, String)}, which asks for a login first.
 */
public class YPShowChooseSeatActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent key for the show id; startAfterLogin writes it and onCreate reads it back.
     */
    public static final String EXTRA_DRAMA_ID = "dramaid";
    /** The notice type of this page on the announce service. */
    private static final int ANNOUNCE_TYPE = 16;

    /**
     * Collects every in-flight request so onDestroy can drop them together; clear, unlike
     * unsubscribe, leaves the container able to accept new ones.
     */
    private final CompositeSubscription mSubscription = new CompositeSubscription();

    private String mDramaId;
    /**
     * Set only by onDramaLoaded after a successful reply; loadPlays, the question dialog, the seat
     * fragment and the tab statistics all read it.
     */
    private Drama mDrama;
    private List<YPShowsItem> mShows;

    private PinkActionBar mActionBar;
    private CommonLoadView mLoadView;
    private YPBulletinBoardView mBulletinBoardView;
    private PagerSlidingTabStrip mDateTab;
    private ViewPager mDatePager;
    /**
     * Stays null until a session's seats are shown; onBackPressed uses it to let the seat map
     * handle back presses first.
     */
    private YPShowLockSeatFragment mLockSeatFragment;

    public static void launch(Activity activity, String dramaId) {
        // A null activity or an empty id returns silently, so the caller gets no error and no
        // feedback.
        if (activity == null || TextUtils.isEmpty(dramaId)) {
            return;
        }
        // Through launch, the screen opens only from the login callback, which carries the caller
        // activity and the id.
        UserManager.getInstance().login(activity, LaunchWithUserInfoAction.lambdaFactory$(activity, dramaId));
    }

    /**
     * The user info is received but never put into the intent; only the id reaches onCreate.
     */
    static void startAfterLogin(Activity activity, String dramaId, MYUserInfo userInfo) {
        Intent intent = new Intent(activity, YPShowChooseSeatActivity.class);
        intent.putExtra(EXTRA_DRAMA_ID, dramaId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // This is null when the intent lacks the extra; requestDrama then goes straight to the
        // failure view.
        mDramaId = getIntent().getStringExtra(EXTRA_DRAMA_ID);
        initViews();
        requestDrama();
        loadAnnounce();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_yp_show_choose_seat;
    }

    @Override
    public void onDestroy() {
        // Clearing before super drops pending results, so no callback reaches the views of a
        // destroyed activity.
        mSubscription.clear();
        super.onDestroy();
    }

    private void initViews() {
        mActionBar = (PinkActionBar) findViewById(R.id.choose_seat_action_bar);
        mActionBar.setTitle(R.string.choose_seat_title);
        mActionBar.setLeftKey(ChooseSeatBackListener.lambdaFactory$(this));
        mLoadView = (CommonLoadView) findViewById(R.id.common_loading_view);
        // This is the first retry target; after a failed load, the handlers swap in other wrappers
        // that also end in requestDrama.
        mLoadView.setCommonLoadListener(RetryDramaListener.lambdaFactory$(this));
        mBulletinBoardView = (YPBulletinBoardView) findViewById(R.id.choose_seat_announce);
        mDateTab = (PagerSlidingTabStrip) findViewById(R.id.choose_seat_date_tab);
        mDatePager = (ViewPager) findViewById(R.id.choose_seat_date_pager);
    }

    static void onBackClick(YPShowChooseSeatActivity activity) {
        activity.finish();
    }

    static void retryDrama(YPShowChooseSeatActivity activity) {
        activity.requestDrama();
    }

    static void retryDramaAfterFail(YPShowChooseSeatActivity activity) {
        activity.requestDrama();
    }

    static void retryPlays(YPShowChooseSeatActivity activity) {
        activity.loadPlays();
    }

    private void requestDrama() {
        // Without an id there is nothing to request; a retry tap on the failure view comes back
        // here and fails again the same way.
        if (TextUtils.isEmpty(mDramaId)) {
            mLoadView.loadFail();
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.startLoad();
        // Both outcomes come back through static handlers that receive this activity, after
        // SchedulerTransformer has applied its schedulers.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxDramaDetail(mDramaId)
                .compose(SchedulerTransformer.<DramaDetailWrapper>getSchedulerTransformer())
                .subscribe(DramaLoadedAction.lambdaFactory$(this),
                        DramaErrorAction.lambdaFactory$(this)));
    }

    static void onDramaLoaded(YPShowChooseSeatActivity activity, DramaDetailWrapper wrapper) {
        // A reply counts only when it is present, marked successful and carries a show; anything
        // else takes the failure branch.
        if (wrapper != null && wrapper.success() && wrapper.getDrama() != null) {
            activity.mDrama = wrapper.getDrama();
            activity.initShowAnswer();
            activity.loadPlays();
        } else {
            // A server message is toasted only when it is non-empty; a null reply just shows the
            // failure view.
            if (wrapper != null && !TextUtils.isEmpty(wrapper.getMsg())) {
                ToastUtil.showToast(activity, wrapper.getMsg());
            }
            activity.mLoadView.loadFail();
            activity.mLoadView.setCommonLoadListener(RetryDramaAfterFailListener.lambdaFactory$(activity));
        }
    }

    static void retryDramaAfterError(YPShowChooseSeatActivity activity) {
        activity.requestDrama();
    }

    static void onDramaError(YPShowChooseSeatActivity activity, Throwable throwable) {
        activity.mLoadView.loadFail();
        activity.mLoadView.setCommonLoadListener(RetryDramaAfterErrorListener.lambdaFactory$(activity));
    }

    /**
     * A show that asks its buyers questions shows them before the sessions; backing out of the
     * questions leaves the page.
     */
    private void initShowAnswer() {
        // All four checks must pass, so a show with questions turned on but a null or empty list
        // shows no dialog.
        if (mDrama != null && mDrama.isOpenAnswer() && mDrama.problem_list != null && !mDrama.problem_list.isEmpty()) {
            // Posting defers the dialog to a later turn of the main loop instead of showing it
            // inside the network callback; the session request below starts first.
            getWindow().getDecorView().post(ShowAnswerDialogRunnable.lambdaFactory$(this));
        }
    }

    static void finishOnAnswerBack(YPShowChooseSeatActivity activity) {
        activity.finish();
    }

    static void showAnswerDialog(YPShowChooseSeatActivity activity) {
        // The posted step can run after the user has left, and a finishing activity must not show
        // a dialog.
        if (activity.isFinishing()) {
            return;
        }
        com.calbefen.view.dialog.YPShowAnswerDialog dialog = new com.calbefen.view.dialog.YPShowAnswerDialog(activity);
        dialog.setOnBackListener(AnswerBackListener.lambdaFactory$(activity));
        // mDrama is non-null here because only initShowAnswer posts this step, and it does so
        // after mDrama was set.
        dialog.showDialog(activity.mDrama.problem_list);
    }

    private void loadPlays() {
        // Falls back to 1 when the show or its seat type is missing. For example, a null seatType
        // requests type 1, and a seatType of 2 stays 2.
        int seatType = (mDrama != null && mDrama.seatType != null) ? mDrama.seatType : 1;
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.startLoad();
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxShowList(mDramaId, seatType)
                .compose(SchedulerTransformer.<YPShowUnSeatListResponse>getSchedulerTransformer())
                .subscribe(PlaysLoadedAction.lambdaFactory$(this),
                        PlaysErrorAction.lambdaFactory$(this)));
    }

    static void onPlaysLoaded(YPShowChooseSeatActivity activity, YPShowUnSeatListResponse response) {
        // A missing or empty list counts as no sessions rather than as a failure, so no retry
        // listener is installed.
        if (response != null && response.getList() != null && !response.getList().isEmpty()) {
            activity.mLoadView.loadSuccess();
            activity.mLoadView.setVisibility(View.GONE);
            activity.mShows = response.getList();
            activity.setCalendarData(activity.mShows);
        } else {
            activity.mLoadView.noData(R.drawable.icon_nowala, activity.getString(R.string.choose_seat_no_play));
        }
    }

    static void onPlaysError(YPShowChooseSeatActivity activity, Throwable throwable) {
        activity.mLoadView.loadFail();
        activity.mLoadView.setCommonLoadListener(RetryPlaysListener.lambdaFactory$(activity));
    }

    /**
     * One page of sessions a day, the days in order of their date text (formatted so that text
     * order is date order).
     */
    private void setCalendarData(List<YPShowsItem> shows) {
        // LinkedHashMap keeps insertion order, but the page order comes from the sorted key list
        // below.
        final Map<String, List<YPShowsItem>> byDate = new LinkedHashMap<>();
        for (YPShowsItem item : shows) {
            String date = item.startTimeDateFormatted == null ? "" : item.startTimeDateFormatted;
            List<YPShowsItem> list = byDate.get(date);
            if (list == null) {
                list = new ArrayList<>();
                byDate.put(date, list);
            }
            list.add(item);
        }
        final List<String> dates = new ArrayList<>(byDate.keySet());
        // Ordering is plain String.compareTo through compareDateText; only the keys are sorted, so
        // sessions within a day keep the server's order.
        Collections.sort(dates, DateTextComparator.lambdaFactory$());

        // The adapter reads the captured dates and byDate, so each new session load installs a new
        // adapter to change the pages.
        mDatePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dates.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return dates.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ListView listView = new ListView(container.getContext());
                YPSelectPlayTimeItemAdapter adapter = new YPSelectPlayTimeItemAdapter(container.getContext(), byDate.get(dates.get(position)));
                // Only user clicks start the area request; a selection that did not come from a
                // click is ignored.
                adapter.listener = (YPShowsItem item, boolean fromClick) -> {
                    if (fromClick) {
                        loadAreaAndPrice(item);
                    }
                };
                listView.setAdapter(adapter);
                container.addView(listView);
                return listView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mDateTab.setViewPager(mDatePager);
        // The tab strip's click listener only feeds onDateTabClick, which logs a statistics event
        // with the show name.
        mDateTab.setOnClickListener(DateTabClickListener.lambdaFactory$(this));
    }

    static int compareDateText(String first, String second) {
        return first.compareTo(second);
    }

    static void onDateTabClick(YPShowChooseSeatActivity activity) {
        if (activity.mDrama != null) {
            HashMap<String, String> labels = new HashMap<>();
            labels.put("dramaname", activity.mDrama.dramaname);
            StatisticsHelper.onEventWithMap(activity, "PlayItemCalendar_MonthChanged", labels);
        }
    }

    private void loadAnnounce() {
        // Uses the remote API instead of the default one and has no load view; the result only
        // shows or hides the bulletin board.
        mSubscription.add(DramaApiHolder.getInstance().getRemoteApi()
                .rxGetAnnounce(ANNOUNCE_TYPE)
                .compose(SchedulerTransformer.<MYAnnounceResponse>getSchedulerTransformer())
                .subscribe(AnnounceLoadedAction.lambdaFactory$(this),
                        AnnounceErrorAction.lambdaFactory$(this)));
    }

    static void onAnnounceLoaded(YPShowChooseSeatActivity activity, MYAnnounceResponse response) {
        // The board shows only for a successful reply with non-empty notice text; every other
        // outcome hides it.
        if (response != null && response.success() && response.getMyAnnounce() != null
                && !TextUtils.isEmpty(response.getMyAnnounce().noticeInfo)) {
            activity.mBulletinBoardView.setText(response.getMyAnnounce().noticeInfo);
            activity.mBulletinBoardView.show();
        } else {
            activity.mBulletinBoardView.hide();
        }
    }

    static void onAnnounceError(YPShowChooseSeatActivity activity, Throwable throwable) {
        activity.mBulletinBoardView.hide();
    }

    /**
     * The areas of a session and its prices come in together; the prices ride on the areas'
     * response.
     */
    private void loadAreaAndPrice(YPShowsItem item) {
        String showId = String.valueOf(item.showId);
        // Both result handlers dismiss this loading indicator as their first step.
        showLoading();
        // zip waits for both requests and emits one pair; if either request fails, the error
        // handler runs and the other result is discarded.
        mSubscription.add(Observable.zip(DramaApiHolder.getInstance().getDefaultApi().rxAreaList(showId),
                DramaApiHolder.getInstance().getDefaultApi().rxPriceList(showId),
                AttachPricesFunc.lambdaFactory$())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(AreasLoadedAction.lambdaFactory$(this, item),
                        AreasErrorAction.lambdaFactory$(this)));
    }

    /**
     * Mutates the areas object and returns it; a null prices reply leaves the areas without prices
     * instead of failing the pair.
     */
    static YPShowsAreasResponse attachPrices(YPShowsAreasResponse areas, MYUnSeatPriceListResponse prices) {
        if (areas != null && prices != null) {
            areas.setPrices(prices.getPrices());
        }
        return areas;
    }

    static void onAreasLoaded(YPShowChooseSeatActivity activity, YPShowsItem item, YPShowsAreasResponse response) {
        activity.dismissloading();
        // Three early exits each toast and stay on the session list: a failed reply, a paused or
        // sold-out session, and a session with no areas.
        if (response == null || !response.success()) {
            ToastUtil.showToast(activity, response == null ? "" : response.getMsg());
            return;
        }
        if (response.isPause() || response.isSellOut()) {
            ToastUtil.showToast(activity, response.getMsg());
            return;
        }
        List<YPShowsArea> areas = response.getAreas();
        if (areas == null || areas.isEmpty()) {
            ToastUtil.showToast(activity, response.getMsg());
            return;
        }
        // The seats open in the first area that still has seats left, or else in the first area.
        YPShowsArea area = areas.get(0);
        // For example, stocks of 0, 0, 5, 3 select the third area, and stocks of 0, 0 fall back to
        // the first.
        for (YPShowsArea candidate : areas) {
            if (candidate.remainStock > 0) {
                area = candidate;
                break;
            }
        }
        activity.areaToSeatFragment(item, response, area);
    }

    static void onAreasError(YPShowChooseSeatActivity activity, Throwable throwable) {
        activity.dismissloading();
        ToastUtil.showToast(activity, activity.getString(R.string.tip_network_overtime));
    }

    private void areaToSeatFragment(YPShowsItem item, YPShowsAreasResponse response, YPShowsArea area) {
        // The seat step asks for login again, and the action carries the session, the response and
        // the area into the callback.
        UserManager.getInstance().login(this, ShowSeatsWithUserInfoAction.lambdaFactory$(this, item, response, area));
    }

    static void showSeatsAfterLogin(YPShowChooseSeatActivity activity, YPShowsItem item, YPShowsAreasResponse response, YPShowsArea area, MYUserInfo userInfo) {
        activity.showSeatFragment(item, response, area);
    }

    private void showSeatFragment(YPShowsItem item, YPShowsAreasResponse response, YPShowsArea area) {
        // Each pick builds a new fragment and repoints the field, so onBackPressed always asks the
        // newest one.
        mLockSeatFragment = YPShowLockSeatFragment.newInstance(mDrama, item, area, response, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.choose_seat_container, mLockSeatFragment, "lock_seat")
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // With the seat map open, the map handles the back press itself.
        if (mLockSeatFragment != null && mLockSeatFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
