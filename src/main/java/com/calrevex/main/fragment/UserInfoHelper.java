/*
 * Runs the user-center screen for a fragment. Public do* methods each send a click event carrying
 * the default city id, then open a screen. The constructor binds the service row to a bottom
 * dialog of hotline numbers. The dialog, its shared click listener and configCall all use the
 * phone-number fields and the dialog field, so configCall runs before the numbers are read.
 * fillMenu builds tappable rows from a dynamic node and sends logged-out users through login
 * before opening the row's URL. isShow makes a random yes/no choice from a configured percentage.
 */
package com.calrevex.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.activity.usercenter.MoreComplainActivity;
import com.calrevex.activity.usercenter.MyAttentionActivity;
import com.calrevex.activity.usercenter.UserAccountActivity;
import com.calrevex.activity.usercenter.UserInfoActivity;
import com.calrevex.base.ConstantFeedStore;
import com.calrevex.base.UserAccount;
import com.calrevex.base.knb.KnbLauncher;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.base.util.StringUtils;
import com.calrevex.main.order.YPMyOrderActivity;
import com.calrevex.model.ConstantFeed;
import com.calrevex.model.DynamicNode;
import com.calrevex.model.json.ConfigData;
import com.calrevex.model.json.MYDynamicNode;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.AppConfigManager;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.PermissionUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class UserInfoHelper {
    /**
     * Phone numbers filled by configCall and read by the dialog text and the click listener; they
     * stay null until showPhoneDialog first runs.
     */
    private String mMovieCall;
    private String mDramaCall;
    /**
     * Holds the most recently shown hotline dialog; each showPhoneDialog replaces it, and the
     * listener dismisses it after any button tap.
     */
    private Dialog dialog;
    private LayoutInflater mInflater;
    private UserInfoFragment mUserInfoFragment;
    private View mView;
    private static final String TAG = UserInfoHelper.class.getSimpleName();

    private Activity activity;

    /**
     * 登录注册点击事件
     */
    public View.OnClickListener jumpToLoginViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!UserAccount.getInstance().isLoggedIn()) {
                UserAccount.getInstance().login(activity);
            }
        }
    };

    /**
     * The view must contain R.id.service_re, because initservice looks it up right away and
     * attaches a listener to the result.
     */
    public UserInfoHelper(UserInfoFragment userInfoFragment, View view) {
        mUserInfoFragment = userInfoFragment;
        mView = view;
        activity = mUserInfoFragment.getActivity();
        mInflater = LayoutInflater.from(activity);
        initservice();
    }

    // Shown with a probability of "chance" percent from the config
    public boolean isShow() {
        boolean isOpen = false;
        AppConfigManager manager = AppConfigManager.getInstance();
        if (manager != null) {
            ConfigData config = manager.getConfig();
            if (config != null) {
                String chance = config.chance;
                if (TextUtils.isEmpty(chance)) {
                    return isOpen;
                }
                try {
                    int chance1 = Integer.parseInt(chance);
                    Random rnd = new Random();
                    // nextInt(101) returns one of 101 values from 0 to 100 inclusive.
                    int cnt = rnd.nextInt(100 + 1);
                    // With chance "30", any cnt from 0 to 30 passes, which is 31 of 101 values
                    // (about 30.7%). A chance of 100 or more always passes, and 0 or below never
                    // does.
                    if (chance1 > 0 && chance1 >= cnt) {
                        isOpen = true;
                    }
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
            }
        }
        return isOpen;
    }

    /**
     * Sends the click event and a custom event, then starts the complaint screen through the
     * fragment.
     */
    public void doComplain() {
        Map<String, String> val = new HashMap<>();
        val.put("city_id", LocationHelper.getDefaultCityNewCode());
        StatisticsHelper.sendModelClick(new UserInfoFragment(), "b_cmb3hl29",
                "c_5hep1k02",
                val);
        mUserInfoFragment.doUmengCustomEvent("MOVIE_MORE", "更多-意见反馈");
        Intent intent = new Intent(activity, MoreComplainActivity.class);
        mUserInfoFragment.startActivity(intent);
    }

    /**
     * Passes tagLabel as the "tagLabel" extra and starts the screen from the fragment's activity
     * instead of from the fragment.
     */
    public void doUserInfo(String tagLabel) {
        Map<String, String> val = new HashMap<>();
        val.put("city_id", LocationHelper.getDefaultCityNewCode());
        StatisticsHelper.sendModelClick(new UserInfoFragment(), "b_unem7zs7", "c_5hep1k02",
                val);
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("tagLabel", tagLabel);
        mUserInfoFragment.getActivity().startActivity(intent);
    }

    public void doUserAccount() {
        Map<String, String> val = new HashMap<>();
        val.put("city_id", LocationHelper.getDefaultCityNewCode());
        StatisticsHelper.sendModelClick(new UserInfoFragment(), "b_xo1sd34l", "c_5hep1k02",
                val);
        Intent intent = new Intent(activity, UserAccountActivity.class);
        mUserInfoFragment.startActivity(intent);
    }

    public void doMyOrder() {
        Map<String, String> val = new HashMap<>();
        val.put("city_id", LocationHelper.getDefaultCityNewCode());
        StatisticsHelper.sendModelClick(new UserInfoFragment(), "b_m7te0802",
                "c_5hep1k02",
                val);
        // Order screen is opened through its static start helper with 0 as the second argument.
        YPMyOrderActivity.start(mUserInfoFragment.getContext(), 0);


    }

    public void doUserFootmark() {
        Map<String, String> val = new HashMap<>();
        val.put("city_id", LocationHelper.getDefaultCityNewCode());
        StatisticsHelper.sendModelClick(new UserInfoFragment(), "b_p5wfvivz",
                "c_5hep1k02",
                val);
        Intent intent = createIntentOfShortComments();
        mUserInfoFragment.startActivity(intent);
    }

    private Intent createIntentOfShortComments() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("calrevex").authority("com.calrevex.movie").path("/mine/shortcomments");
        Uri uri = builder.build();
        intent.setData(uri);
        return intent;
    }

    /**
     * Unlike the other do* methods, this one sends no click event before starting the screen.
     */
    public void doMyAttentionActivity() {
        Intent intent = new Intent(activity, MyAttentionActivity.class);
        mUserInfoFragment.startActivity(intent);
    }

    /**
     * Called once from the constructor; tapping the service row sends a click event and then opens
     * the hotline dialog.
     */
    private void initservice() {
        mView.findViewById(R.id.service_re).setOnClickListener(view -> {
            Map<String, String> val = new HashMap<>();
            val.put("city_id", LocationHelper.getDefaultCityNewCode());
            StatisticsHelper.sendModelClick(new UserInfoFragment(), "b_o9gqya25",
                    "c_5hep1k02",
                    val);
            showPhoneDialog();
        });
    }

    private void showPhoneDialog() {
        // Refreshes the numbers first so the button label below shows the current movie hotline.
        configCall();
        mUserInfoFragment.doUmengCustomEvent("Usercenter_myComplain", "");
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_call, new FrameLayout
                (activity), false);
        Button buttonCallMovie = (Button) dialogView.findViewById(R.id.btn_call_movie);
        buttonCallMovie.setText("联系客服: " + mMovieCall);

        // The window is full width, wrap-content height and gravity BOTTOM, so the dialog sits at
        // the bottom of the screen; a tap outside it cancels it.
        dialog = new Dialog(activity, R.style.shareDialog);
        dialog.setContentView(dialogView);
        Window win = dialog.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Only the movie-call and cancel buttons get the shared listener here.
        buttonCallMovie.setOnClickListener(listener);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }

    /**
     * For each call button, ACTION_CALL places the call directly and is used only when CALL_PHONE
     * is granted. Otherwise ACTION_DIAL opens the dialer with the number filled in, which needs no
     * permission.
     */
    private View.OnClickListener listener = view -> {
        switch (view.getId()) {
            case R.id.btn_call_drama:
                if (PermissionUtil
                        .hasPermission(activity, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(
                            Intent.ACTION_CALL,
                            Uri.parse("tel:" + mDramaCall));
                    mUserInfoFragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mDramaCall));
                    mUserInfoFragment.startActivity(intent);
                }
                break;

            case R.id.btn_call_movie:
                if (PermissionUtil
                        .hasPermission(activity, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(
                            Intent.ACTION_CALL,
                            Uri.parse("tel:" + mMovieCall));
                    mUserInfoFragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mMovieCall));
                    mUserInfoFragment.startActivity(intent);
                }
                break;

            case R.id.btn_call:
                if (PermissionUtil
                        .hasPermission(activity, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + activity.getString(R.string.phone_number)));
                    mUserInfoFragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + activity.getString(R.string.phone_number)));
                    mUserInfoFragment.startActivity(intent);
                }
                break;
            // Cancel and any other id fall through to here, so they only dismiss the dialog.
            default:
                break;
        }
        // Runs after every branch, so any button tap closes the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    };

    /**
     * Starts from the string-resource numbers and switches to the feed's hotlines only when they
     * are non-empty. For example, if the feed is null or its movie hotline is "", mMovieCall stays
     * movie_phone_number.
     */
    private void configCall() {
        mDramaCall = activity.getString(R.string.drama_phone_number);
        mMovieCall = activity.getString(R.string.movie_phone_number);
        String dramaHotline = "";
        String movieHotline = "";
        ConstantFeed feed = ConstantFeedStore.getInstance().loadFeed();
        if (null != feed) {
            dramaHotline = feed.getHotline_drama();
            movieHotline = feed.getHotline_movie();
        }
        mDramaCall = TextUtils.isEmpty(dramaHotline) ? mDramaCall : dramaHotline;
        mMovieCall = TextUtils.isEmpty(movieHotline) ? mMovieCall : movieHotline;
    }

    /**
     * Clears and hides the layout first, so old rows are removed and an empty node leaves the
     * layout hidden. It is made visible only after rows are added.
     */
    public void fillMenu(LinearLayout menuLayout, MYDynamicNode node) {
        menuLayout.removeAllViews();
        menuLayout.setVisibility(View.GONE);
        int len = node.getSize();
        if (len == 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            final View itemLayout = mInflater.inflate(R.layout.user_menu_item, menuLayout, false);
            RelativeLayout itemMenuLayout = (RelativeLayout) itemLayout.findViewById(R.id.user_menu);
            ImageView iconView = (ImageView) itemLayout.findViewById(R.id.user_menu_icon);
            TextView nameView = (TextView) itemLayout.findViewById(R.id.user_menu_name);
            TextView desView = (TextView) itemLayout.findViewById(R.id.user_menu_des);
            // Background depends on position. With len 3, the rows get top, middle and bottom;
            // with len 1, the single row gets the item background; every inner row keeps middle.
            int backResId = R.drawable.input_middle_xml;
            if (len == 1) {
                backResId = R.drawable.input_item_xml;
            } else if (i == 0) {
                backResId = R.drawable.input_top_xml;
            } else if (i == len - 1) {
                backResId = R.drawable.input_bottom_xml;
            }
            itemMenuLayout.setBackgroundResource(backResId);
            // Declared final so the click lambda captures the node for this row rather than the
            // loop variable.
            final DynamicNode curNode = node.getItem(i);
            ImageLoader.getInstance().load(curNode.getIcon(), iconView);
            nameView.setText(curNode.getTitle());
            desView.setText(curNode.getDesc());

            itemMenuLayout.setOnClickListener(view -> {
                Map<String, String> val = new HashMap<>();
                val.put("city_id", LocationHelper.getDefaultCityNewCode());
                // The event id comes from the row title through getBid and may be an empty string.
                StatisticsHelper.sendModelClick(new UserInfoFragment(), getBid(curNode.getTitle()),
                        "c_5hep1k02",
                        val);
                if (UserAccount.getInstance().isLoggedIn()) {
                    toWeb(curNode);
                } else {
                    // When logged out, login runs first and its callback opens the URL; the info
                    // passed to the callback is not used.
                    UserAccount.getInstance().login(activity, info -> toWeb(curNode));
                }
            });
            // The same vertical padding, read from a dimension resource, is applied to each row.
            int padding = menuLayout.getResources().getDimensionPixelSize(R.dimen.usercenter_menu_padding);
            itemLayout.setPadding(0, padding, 0, padding);
            menuLayout.addView(itemLayout);
        }
        menuLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Opens a non-empty URL in the web container; an empty URL shows the invalid-link message
     * instead.
     */
    private void toWeb(DynamicNode node) {
        String url = node.getUrl();
        if (StringUtils.hasContent(url)) {
            KnbLauncher.launchKnbActivity(mUserInfoFragment.getActivity(), url);
        } else {
            CommonUtil.showMessage(activity, R.string.commm_invalid_link);
        }
    }

    /**
     * Checks the title for three keywords in a fixed order, and the first match wins, so a title
     * containing two keywords gets the earlier id. A title with none of them returns "".
     */
    private String getBid(String title) {
        String bid = "";
        if (title.contains("积分")) {
            bid = "b_ogjm6wu0";
        } else if (title.contains("优惠券")) {
            bid = "b_v60mk460";
        } else if (title.contains("观影卡")) {
            bid = "b_sjimnyyj";
        }
        return bid;
    }


}
