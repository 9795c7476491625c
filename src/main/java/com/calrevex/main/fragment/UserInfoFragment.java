/*
 * Builds the user-centre screen: a header showing the signed-in user's name and avatar (or a login
 * prompt), a grid of entry rows, a presenter-driven dynamic menu and one advert slot. onCreate
 * registers a broadcast receiver, and onViewCreated binds views and wires listeners. Both then
 * funnel into loginStateChanged, which reloads the menu and advert and switches the header between
 * its logged-in and logged-out forms. Every entry click goes through jumpToNextPage, which asks
 * for login first and only then lets toWhere open a page via UserInfoHelper or an activity. Advert
 * requests live in a shared CompositeSubscription that onDestroy clears.
 */
package com.calrevex.main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvovia.ClickUrlReporter;
import com.calbefen.base.AbstractBaseActivity;
import com.calbefen.fragment.MainFragment;
import com.calrevex.R;
import com.calrevex.activity.usercenter.UserSetActivity;
import com.calrevex.base.UserAccount;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.base.view.roundimage.RoundedImageView;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.main.usercenter.UserCenterContract;
import com.calrevex.main.usercenter.UserCenterFactory;
import com.calrevex.model.json.MYDynamicNode;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.ScreenUtils;
import com.calrevex.util.SystemUtils;
import com.calrevex.views.AutoTextImage;
import com.calrevex.views.HomeScrollView;
import com.calbefen.model.DrareVelAdModel;
import com.calbefen.model.DrareVelAdResponse;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.android.presentation.mediumstudio.mine.UserMovieListWishActivity;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

// 用户中心
public class UserInfoFragment extends MainFragment implements UserCenterContract.DynamicMenuView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = UserInfoFragment.class.getSimpleName();

    private View       user_order, attention, wantSee, my_balance_rel, mTop, mSettingView, tv_setting_account, shopView, user_post,freedback,clickToLogin;
    private LinearLayout mMenu;
    private ImageView userEdit;
    private AutoTextImage user_name;
    private RoundedImageView user_pic;
    private CalrevexMainActivity mthis;
    private View     mView, advert_layout;
    private HomeScrollView     mScroll;
    /**
     * Read only in findViews, so setHeaderHeight must be called before onViewCreated to matter;
     * initViews then replaces mTop's height with the width-based value anyway.
     */
    private int    headerHeight = 0;
    private UserCenterFragment mUserCenterFragment;
    private UserInfoHelper     mUserInfoHelper;

    // 用户登录后操作
    public static final int USER_ORDER       = 1; // 我的订单
    public static final int USER_ATTEBTION   = 2; // 收藏
    public static final int USER_POST        = 3;
    public static final int USER_FRIEND      = 4;
    public static final int USER_BALANCE     = 5; // 我的积分
    public static final int MORECOMPLAIN     = 6; // 投诉反馈
    public static final int USER_EDIT_INFO   = 7; // 修改个人资料
    public static final int USER_ACCOUNT     = 8; // 账号设置
    private static final int USER_WANT_SEE = 9;//想看
    private static final int USER_TICKET   = 10;//我的票券
    public static final int USER_VCARD = 12;//我的V卡
    private static final int USER_DISCOUNT_VIP_CARD = 11;//折扣卡

    /**
     * Sent both as the positionIds query parameter of the advert request and as positionId in the
     * advert view and click statistics.
     */
    private static final int USER_CENTER_ADID = 1058;
    /**
     * Each loginStateChanged adds one more advert subscription here. All of them stay held until
     * onDestroy clears the set.
     */
    private rx.subscriptions.CompositeSubscription mSubscription = new rx.subscriptions.CompositeSubscription();
    private UserCenterContract.ContractView mPresenter;
    /**
     * Shared by the avatar, the edit icon and the name. It goes through jumpToNextPage, so a
     * logged-out user is sent to login instead of the edit page.
     */
    private View.OnClickListener userEditListener = v -> {
        doUmengCustomEvent("User_Edit_Info", "");
        jumpToNextPage(USER_EDIT_INFO);
    };

    public UserInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CalrevexMainActivity or this cast throws. The field is used later to
        // register the receiver and send events.
        mthis = (CalrevexMainActivity) getActivity();
        // mUserCenterFragment stays null unless this fragment is nested directly in a
        // UserCenterFragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof UserCenterFragment) {
            mUserCenterFragment = (UserCenterFragment) parentFragment;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_INFO");
        filter.addAction("ACTION_OUT_INFO");
        filter.addAction("ACTION_UPDATE_INFO");
        filter.addAction("ACTION_REFRESH_INFO");
        // Any matching broadcast reruns loginStateChanged in full, which re-requests the menu and
        // a fresh advert on top of the header update.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loginStateChanged();
            }
        };
        // The receiver is tied to the activity, not the fragment, which is why onDestroy must
        // unregister it on the same mthis.
        mthis.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.user_center_scroll, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before loginStateChanged. loadDynamicMenu does nothing until setPresenter has
        // stored a presenter.
        UserCenterFactory.createDynamicMenuDelegate(view.getContext(), this);
        // Order matters: findViews creates mUserInfoHelper and the view fields, initViews attaches
        // listeners to them, and loginStateChanged reads both.
        findViews();
        initViews();
        loginStateChanged();
    }

    private void findViews() {
        mUserInfoHelper = new UserInfoHelper(this, mView);
        user_name = (AutoTextImage) mView.findViewById(R.id.user_name);
        user_name.setTextColor(getResources().getColor(android.R.color.white));
        user_pic = (RoundedImageView) mView.findViewById(R.id.user_info_pic);
        user_order = mView.findViewById(R.id.user_order_re);
        attention = mView.findViewById(R.id.attention_rel);
        wantSee = mView.findViewById(R.id.user_want_see);
        my_balance_rel = mView.findViewById(R.id.my_balance_rel);
        mScroll = (HomeScrollView) mView.findViewById(R.id.user_center_scroll);
        mTop = mView.findViewById(R.id.user_center_top_ll);
        mSettingView = mView.findViewById(R.id.user_setting);
        tv_setting_account = mView.findViewById(R.id.tv_setting_account);
        advert_layout = mView.findViewById(R.id.advert_layout);
        user_post = mView.findViewById(R.id.user_post);
        freedback = mView.findViewById(R.id.advice_re);
        clickToLogin = mView.findViewById(R.id.click_to_login);
        userEdit = (ImageView) mView.findViewById(R.id.user_info_edit);
        shopView = mView.findViewById(R.id.shop_re);
        ((LinearLayout.LayoutParams) mTop.getLayoutParams()).height = headerHeight;

        mMenu = (LinearLayout) mView.findViewById(R.id.user_dynamic_menu_ll);

    }

    private void loadDynamicMenu() {
        if (mPresenter != null) {
            mPresenter.refreshMenu();
        }
    }


    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    private void initViews() {
        ViewGroup.LayoutParams layoutParams = mTop.getLayoutParams();
        // Integer math on screen width, e.g. 1080 px gives 1080*2/3 = 720 px, and 1081 px also
        // gives 720 because the division truncates.
        layoutParams.height = ScreenUtils.getScreenWidth(mthis) * 2 / 3;
        mTop.setLayoutParams(layoutParams);

        if (getActivity() != null) {
            // Pushes the settings button below the status bar. The step is skipped while the
            // fragment has no activity.
            mSettingView.setTranslationY(((AbstractBaseActivity) getActivity()).getStatusBarHeight());
        }
        user_pic.setOnClickListener(userEditListener);
        userEdit.setOnClickListener(userEditListener);
        user_name.setOnClickListener(userEditListener);
        //意见反馈
        freedback.setOnClickListener(v -> {
            doUmengCustomEvent("User_Freedback", "意见反馈");
            jumpToNextPage(MORECOMPLAIN);
        });
        //影迹
        user_post.setOnClickListener(v -> {
            doUmengCustomEvent("User_Movie_Mark", "影迹");
            jumpToNextPage(USER_POST);
        });
        //收藏
        attention.setOnClickListener(v -> {
            doUmengCustomEvent("User_Center_Like", "收藏");
            jumpToNextPage(USER_ATTEBTION);
        });

        wantSee.setOnClickListener(v -> {
            doUmengCustomEvent("User_Want_See", "想看");
            jumpToNextPage(USER_WANT_SEE);
        });
        user_order.setOnClickListener(v -> {
            doUmengCustomEvent("User_Center_Order", "我的订单");
            jumpToNextPage(USER_ORDER);
        });
        my_balance_rel.setOnClickListener(v -> {
            doUmengCustomEvent("User_Center_Balance", "我的积分");
            jumpToNextPage(USER_BALANCE);
        });
        mSettingView.setOnClickListener(v -> {
            doUmengCustomEvent("User_Seting", "设置");
            Intent setIntent = new Intent(getActivity(), UserSetActivity.class);
            // Request code 1 is the value onActivityResult matches to reset the header after
            // settings returns.
            startActivityForResult(setIntent, 1);
        });

        tv_setting_account.setOnClickListener(userAccountListener);
        mView.findViewById(R.id.my_ticket_rel).setOnClickListener(v -> {
            doUmengCustomEvent("User_Ticket", "票券");
            jumpToNextPage(USER_TICKET);
        });
        mView.findViewById(R.id.my_v_card_rel).setOnClickListener(v -> {
            doUmengCustomEvent("User_Vcard", "我的V卡");
            jumpToNextPage(USER_VCARD);
        });

        mView.findViewById(R.id.my_discount_card_rel).setOnClickListener(v -> {
            doUmengCustomEvent("User_Discount_Vip_Card", "折扣卡");
            jumpToNextPage(USER_DISCOUNT_VIP_CARD);
        });
    }

    /**
     * Declared after initViews but initialized when the object is constructed, so it is already
     * non-null when initViews attaches it.
     */
    private View.OnClickListener userAccountListener = v -> {
        doUmengCustomEvent("User_Account", "账号设置");
        jumpToNextPage(USER_ACCOUNT);
    };

    private BroadcastReceiver receiver;


    /**
     * The logged-in branch only shows the name row and defers the content to updataView. The
     * logged-out branch resets the avatar and routes both mTop and clickToLogin to the login
     * screen.
     */
    private void loginStateChanged() {
        loadDynamicMenu();
        requestAdvert();
        // Relies on the parent fragment captured in onCreate being a UserCenterFragment.
        mUserCenterFragment.confirmUserBgSource();
        if (UserAccount.getInstance().isLoggedIn()) {
            mthis.doUmengCustomEvent("User_Ceenter_Logined", "");
            user_name.setVisibility(View.VISIBLE);
            clickToLogin.setVisibility(View.GONE);
            clickToLogin.setOnClickListener(null);
            userEdit.setVisibility(View.VISIBLE);
            userEdit.setOnClickListener(userEditListener);
            updataView();
        } else {

            mthis.doUmengCustomEvent("User_Ceenter_Unlogin", "");
            userEdit.setVisibility(View.GONE);
            tv_setting_account.setVisibility(View.VISIBLE);
            user_pic.setImageResource(R.drawable.sidebar_pic);
            mTop.setOnClickListener(mUserInfoHelper.jumpToLoginViewListener);
            user_name.setVisibility(View.GONE);
            user_name.removeImageView();
            clickToLogin.setVisibility(View.VISIBLE);
            clickToLogin.setOnClickListener(mUserInfoHelper.jumpToLoginViewListener);
        }
    }


    /**
     * Guards on both login state and a non-null user info, so a logged-in account without loaded
     * info leaves the header unchanged. A null nickname is shown as an empty string.
     */
    private void updataView() {
        if (UserAccount.getInstance().isLoggedIn() && UserAccount.getInstance().getUserInfo() != null) {
            MYUserInfo info = UserAccount.getInstance().getUserInfo();
            try {
                user_name.setVisibility(View.VISIBLE);
                clickToLogin.setVisibility(View.GONE);
                user_pic.setOnClickListener(userEditListener);
                user_name.setText(info.nickName == null ? "" : info.nickName);
                user_name.setTextOnCenter();
                String avatarUrl = info.avatarUrl;
                ImageLoader.getInstance().load(avatarUrl, "/200.200/", user_pic, R.drawable.sidebar_pic, R.drawable.sidebar_pic);
                user_name.removeImageView();
            } catch (Exception e) {
                // Any failure while filling the header is only logged, so fields set before the
                // exception keep their new values.
                Log.i(TAG, e.toString(), e);
            }
        }
    }


    /**
     * When logged out, the login callback only refreshes the header. The page the user tapped is
     * not opened, so they must tap again after signing in.
     */
    private void jumpToNextPage(int index) {
        if (UserAccount.getInstance().isLoggedIn()) {
            toWhere(index);
        } else {
            UserAccount.getInstance().login(getActivity(), new Action1<MYUserInfo>() {
                @Override
                public void call(MYUserInfo userInfo) {
                    updataView();
                }
            });
        }
    }

    private void toWhere(int index) {
        // When CommonUtil.isBlocked() is true, every click is dropped after the login check.
        if (CommonUtil.isBlocked()) {
            return;
        }
        // Only the indexes listed here open a page. Balance, tickets, V card and discount card
        // clicks are logged as events but go nowhere.
        switch (index) {
            case USER_ORDER:// 我的订单
                mUserInfoHelper.doMyOrder();
                break;
            case USER_ATTEBTION:// 收藏
                mUserInfoHelper.doMyAttentionActivity();
                Map<String, String> map = new HashMap<>();
                map.put("city_id", LocationHelper.getDefaultCityNewCode());
                // Reports the favourites click along with the default city code taken from
                // LocationHelper.
                StatisticsHelper.sendModelClick(new UserInfoFragment(), "b_ewebdau6", "c_5hep1k02", map);
                break;
            case USER_POST:
                //影迹
                mUserInfoHelper.doUserFootmark();
                break;
            case MORECOMPLAIN:
                //投诉
                mUserInfoHelper.doComplain();
                break;

            case USER_ACCOUNT:
                //账号
                mUserInfoHelper.doUserAccount();
                break;

            case USER_EDIT_INFO:
                mUserInfoHelper.doUserInfo("");
                break;

            case USER_WANT_SEE:
                // Opened directly rather than through mUserInfoHelper, unlike the other cases.
                startActivity(new Intent(getActivity(), UserMovieListWishActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取结果，更新界面
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    initHead();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Switches the header to the logged-out look by visibility and image only. Click listeners
     * stay as they were until the next loginStateChanged.
     */
    private void initHead() {
        clickToLogin.setVisibility(View.VISIBLE);
        user_name.setVisibility(View.GONE);
        user_pic.setImageResource(R.drawable.sidebar_pic);
    }

    /**
     * 返回到顶部
     */
    @Override
    public void scrollToTop() {
        // mScroll is null before findViews runs, so the call is a no-op when it comes too early.
        if (mScroll != null) {
            mScroll.scrollTo(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        mthis.unregisterReceiver(receiver);
        // Clears every advert request held in mSubscription, and the menu request of the
        // presenter, so no callback touches views after the fragment is destroyed.
        mSubscription.clear();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }

    }


    @Override
    public void notifyDynamicMenu(MYDynamicNode node) {
        // Called from the presenter after refreshMenu. It relies on findViews having created
        // mUserInfoHelper and mMenu first.
        mUserInfoHelper.fillMenu(mMenu, node);
    }

    @Override
    public void setPresenter(UserCenterContract.ContractView presenter) {
        // Stored for loadDynamicMenu and for the unsubscribe in onDestroy.
        mPresenter = presenter;
    }

    /**
     * Fetches the advert on the io scheduler and handles the result on the main thread. Errors go
     * to Actions.empty(), so on failure advert_layout keeps whatever visibility it had before.
     */
    private void requestAdvert() {
        Map<String, String> maps = new HashMap();
        maps.put("clientType", "android");
        maps.put("version_name", SystemUtils.getVersionName());
        maps.put("positionIds", Integer.toString(USER_CENTER_ADID));
        maps.put("phoneModel", "android");
        mSubscription.add(DramaApiProvider.getInstance().getDramaApi4().rxAD(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DrareVelAdResponse>() {
                    @Override
                    public void call(DrareVelAdResponse drareVelAdResponse) {
                        // A null response, null data or an empty data list hides the slot.
                        if (drareVelAdResponse == null || drareVelAdResponse.getData() == null || drareVelAdResponse.getData().size() <= 0) {
                            advert_layout.setVisibility(View.GONE);
                            return;
                        }
                        // The first data entry must carry at least one config, otherwise the slot
                        // is hidden as well.
                        if (drareVelAdResponse.getData().get(0).getConfig() == null || drareVelAdResponse.getData().get(0).getConfig().size() <= 0) {

                            advert_layout.setVisibility(View.GONE);
                            return;
                        }
                        // Only the first config of the first data entry is shown; any further
                        // entries are ignored.
                        final DrareVelAdModel adModel = drareVelAdResponse.getData().get(0).getConfig().get(0);
                        Map<String, Object> data = new HashMap<>();
                        data.put("positionId", Integer.toString(USER_CENTER_ADID));
                        data.put("ad_id", "" + adModel.adId);
                        data.put("materialId", "" + adModel.materialId);
                        // Logs a view event for each successful load, so every loginStateChanged
                        // that yields an advert reports another view.
                        StatisticsHelper.sendView("c_hw1gt8n5", "b_cy70t5em", data);
                        // The view-tracking URL is reported only when the monitor exists and the
                        // URL is non-empty.
                        if (adModel.monitor != null && !TextUtils.isEmpty(adModel.monitor.viewUrl)) {
                            ClickUrlReporter.report(adModel.monitor.viewUrl);
                        }

                        advert_layout.setVisibility(View.VISIBLE);
                        // The listener captures this load's adModel, and a later load replaces the
                        // listener.
                        advert_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String link = adModel.link;
                                // An empty link makes the click do nothing, including no click
                                // statistics.
                                if (TextUtils.isEmpty(link)) {
                                    return;
                                }
                                Map<String, Object> data = new HashMap<>();
                                data.put("positionId", Integer.toString(USER_CENTER_ADID));
                                data.put("ad_id", "" + adModel.adId);
                                data.put("materialId", "" + adModel.materialId);
                                StatisticsHelper.sendClick("c_hw1gt8n5", "b_xmm5sgjk", data);
                                // Same rule as the view URL: the click-tracking URL is reported
                                // only when present.
                                if (adModel.monitor != null && !TextUtils.isEmpty(adModel.monitor.clickUrl)) {
                                    ClickUrlReporter.report(adModel.monitor.clickUrl);
                                }
                                RouterLauncher.openUrl(UserInfoFragment.this.getContext(),link);
                            }
                        });
                        TextView textView = (TextView) advert_layout.findViewById(R.id.advert_tv);
                        try {
                            // Takes each char of the slogan as one ISO-8859-1 byte and decodes
                            // those bytes as UTF-8. A null slogan or a decoding failure lands in
                            // the catch and leaves the previous text.
                            textView.setText(new String(adModel.slogan.getBytes("ISO8859-1"), "UTF-8"));
                        } catch (Exception e) {
                            Log.i(TAG, e.toString(), e);
                        }
                        ImageView imageView = (ImageView) advert_layout.findViewById(R.id.advert_img);
                        ImageLoader.getInstance().load(adModel.image, imageView);
                    }
                }, Actions.empty()));
    }

}
