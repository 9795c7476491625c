/*
 * Hosts the user-center tab. It inflates a layout holding a moving header picture, a content frame
 * and an announcement board, then places a child UserInfoFragment in the frame and tracks it as
 * the current page. A presenter built by UserCenterFactory comes back through setPresenter and
 * drives refresh, announcements and the content margin through the CenterView callbacks. A screen
 * on/off receiver, registered in onCreateView and unregistered in onDestroy, starts and stops the
 * header picture. confirmUserBgSource picks that picture from headBackground, the logged-in user's
 * avatar or a bundled drawable. Most methods first offer their call to PatchProxy and run their
 * own body only when no redirect is reported.
 */
package com.calrevex.main.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calbefen.fragment.MainFragment;
import com.zenvovia.fragment.BaseTabFragment;
import com.calrevex.R;
import com.calrevex.base.AnimatorEndListener;
import com.calrevex.base.UserAccount;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.main.usercenter.UserCenterContract;
import com.calrevex.main.usercenter.UserCenterFactory;
import com.calrevex.model.json.UserCenterData;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.ScreenUtils;
import com.calrevex.views.MarqueeImageExView;
import com.calbefen.view.YPBulletinBoardView;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class UserCenterFragment extends BaseTabFragment implements UserCenterContract.CenterView {
    /**
     * Redirect checked by the PatchProxy.isSupport calls in this class's methods; while it reports
     * no support, the normal bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only when onCreate received no saved state; the step posted in initViews adds the user
     * info page only in that case, so after a restore the content frame is left to the child
     * fragment manager.
     */
    private boolean isNullSavedInstanceState;
    /**
     * Child pages keyed by class name; goToUserInfo looks here first, so UserInfoFragment is
     * created once and reused on later calls.
     */
    private HashMap<String, MainFragment> mFragments;
    private View mView;
    /**
     * Header picture view; the screen receiver, layoutBehindStart/Stop and the background loaders
     * all drive it, and it is null until findViews runs.
     */
    public MarqueeImageExView layoutBehind;
    private FrameLayout layoutContent;
    /**
     * Menu owned by the host activity; goToUserInfo slides it, so this fragment only borrows it.
     */
    private MainMenuLayout mainMenu;
    /**
     * Last child shown by goToUserInfo; onSelectFragment and the back key are forwarded to it, and
     * both do nothing while it is null.
     */
    private MainFragment mCurrentFragment;
    private MainFragment temp;
    private UserInfoFragment userInfoFragment;
    private YPBulletinBoardView mAnnouncesView;
    /**
     * Written only by setPresenter; stays null unless the factory calls back, and every use below
     * checks for null.
     */
    private UserCenterContract.ContractView mPresenter;
    private BroadcastReceiver receiver;
    /**
     * Mirrors the latest user-visible hint.
     */
    private boolean isVisible;
    /**
     * Read by confirmUserBgSource; null means no header background is known, which switches the
     * choice to the avatar or the bundled picture.
     */
    private UserCenterData.DataBean.HeadBackgroundBean headBackground;

    /**
     * Starts with an empty child map and the saved-state flag cleared; onCreate may set the flag
     * later.
     */
    public UserCenterFragment() {
        // When PatchProxy reports a redirect, the call goes to it and neither field below is
        // initialised here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7ebf6a48a90c3ff5eb4d9bb6da2d21b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7ebf6a48a90c3ff5eb4d9bb6da2d21b", new Class[0], Void.TYPE);
        } else {
            this.isNullSavedInstanceState = false;
            this.mFragments = new HashMap();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The boolean travels to PatchProxy boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3a6786ce8a9156653e07c658791639c6", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3a6786ce8a9156653e07c658791639c6", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The flag is stored before super runs, so it already holds the new value during the
            // base class's handling.
            if (isVisibleToUser) {
                this.isVisible = true;
            } else {
                this.isVisible = false;
            }

            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5d4145904c52e78ded12117dcfb8c59b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5d4145904c52e78ded12117dcfb8c59b", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // A null bundle means a fresh creation rather than a restore; the flag is never
            // cleared again.
            if (savedInstanceState == null) {
                this.isNullSavedInstanceState = true;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "389a4d996353db9ea902ad4051139531", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "389a4d996353db9ea902ad4051139531", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Case-insensitive match on the action: screen on restarts the header animation,
            // screen off stops it, and any other action is ignored.
            this.receiver = new BroadcastReceiver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "77dc08dc4dffab53e3725f6d855f9462", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "77dc08dc4dffab53e3725f6d855f9462", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    } else {
                        String intentAction = intent.getAction();
                        if ("android.intent.action.SCREEN_ON".equalsIgnoreCase(intentAction)) {
                            UserCenterFragment.this.layoutBehind.start();
                        } else if ("android.intent.action.SCREEN_OFF".equalsIgnoreCase(intentAction)) {
                            UserCenterFragment.this.layoutBehind.stop();
                        }

                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            // Registered on the activity, not the fragment, so onDestroy must unregister it
            // through getActivity; the two calls have to stay paired.
            this.getActivity().registerReceiver(this.receiver, intentFilter);
            // Requires the host activity to be a CalrevexMainActivity; any other host throws a
            // ClassCastException here.
            this.mainMenu = ((CalrevexMainActivity) this.getActivity()).getMainMenu();
            // Inflated without attaching, because the container adds the returned view itself.
            this.mView = inflater.inflate(R.layout.user_center, container, false);
            // findViews must run first: initViews posts on layoutBehind and would fail on a null
            // view.
            this.findViews();
            this.initViews();
            return this.mView;
        }
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc4c31643c3cdad547420342d75d0530", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc4c31643c3cdad547420342d75d0530", new Class[0], Void.TYPE);
        } else {
            this.layoutBehind = (MarqueeImageExView) this.mView.findViewById(R.id.layout_user_header_behind);
            // Bundled picture shown until a loaded bitmap or confirmUserBgSource replaces it.
            this.layoutBehind.setBitmap(R.drawable.sidebar_pic);
            this.layoutContent = (FrameLayout) this.mView.findViewById(R.id.layout_user_center_content);
            this.mAnnouncesView = (YPBulletinBoardView) this.mView.findViewById(R.id.vs_announce_view);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70e6d7dcabdfc65124486f4a79ea734d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70e6d7dcabdfc65124486f4a79ea734d", new Class[0], Void.TYPE);
        } else {
            // Wait for layout so the header height is known before adding the user info page.
            this.layoutBehind.post(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea50b5c1d8170c3f9db12ba8ab38d482", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea50b5c1d8170c3f9db12ba8ab38d482", new Class[0], Void.TYPE);
                } else if (this.isNullSavedInstanceState) {
                    this.goToUserInfo(false);
                }
            });
            // The factory is expected to hand back the presenter through setPresenter; if it does
            // not, mPresenter stays null and the refresh is skipped.
            UserCenterFactory.createCenterDelegate(this.getActivity(), this);
            if (this.mPresenter != null) {
                this.mPresenter.refresh();
            }
        }
    }

    /**
     * Shows the user info page in the content frame, creating it on the first call and scrolling
     * the existing one to the top on later calls; once the fragment is detached, isAdded is false
     * and nothing happens.
     */
    public void goToUserInfo(boolean withAnimator) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withAnimator ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0d20ef938d330c1a5fe73e1e1288b4c6", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withAnimator ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0d20ef938d330c1a5fe73e1e1288b4c6", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.isAdded()) {
            FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            this.temp = this.mFragments.get(UserInfoFragment.class.getName());
            if (this.temp == null) {
                this.userInfoFragment = new UserInfoFragment();
                // Taken from layoutBehind, so a call before layout passes 0; this is why initViews
                // posts the first call.
                this.userInfoFragment.setHeaderHeight(this.layoutBehind.getHeight());
                this.temp = this.userInfoFragment;
                // Stored under the class name so the next call takes the reuse branch instead of
                // adding a second copy.
                this.mFragments.put(UserInfoFragment.class.getName(), this.temp);
                fragmentTransaction.add(R.id.layout_user_center_content, this.temp);
            } else {
                this.temp.scrollToTop();
            }

            if (withAnimator) {
                // Moves the menu from one full height below its place back to 0; for a 150-pixel
                // menu, translationY runs from 150 to 0.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.mainMenu, "translationY", new float[]{this.mainMenu.getHeight(), 0.0F});
                objectAnimator.addListener(new AnimatorEndListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "b508d1c46d773a30fedf1168dc30d2a6", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "b508d1c46d773a30fedf1168dc30d2a6", new Class[]{Animator.class}, Void.TYPE);
                        } else {
                            // After the slide ends, the content frame gets a bottom margin of
                            // actionbar_height, so it stops above that band.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) UserCenterFragment.this.layoutContent.getLayoutParams();
                            layoutParams.bottomMargin = (int) UserCenterFragment.this.getResources().getDimension(R.dimen.actionbar_height);
                            UserCenterFragment.this.layoutContent.setLayoutParams(layoutParams);
                        }
                    }
                });
                // 300 ms slide; the margin change waits for its end.
                objectAnimator.setDuration(300L).start();
            }

            // Show, record and commit happen together; commit only schedules the transaction, so
            // the child is not attached yet when this method returns.
            fragmentTransaction.show(this.temp);
            this.mCurrentFragment = this.temp;
            fragmentTransaction.commit();
        }
    }

    /**
     * Left empty: a scroll-to-top request on this tab has no effect here; goToUserInfo calls the
     * child's own scrollToTop instead.
     */
    @Override
    public void scrollToTop() {
    }

    @Override
    public void onSelectFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4285fb46b754b95eeaa27ded38ff9737", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4285fb46b754b95eeaa27ded38ff9737", new Class[0], Void.TYPE);
        } else {
            // Before goToUserInfo has run there is no child, and selection is not forwarded.
            if (this.mCurrentFragment != null) {
                this.mCurrentFragment.onSelectFragment();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "1069b796931755916736ba20aa6b3e7c", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "1069b796931755916736ba20aa6b3e7c", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        } else {
            // Key code 4 is KEYCODE_BACK. Back is forwarded only when the current child's exact
            // class is UserInfoFragment, since a subclass name would not match. If the child
            // returns true, the event is consumed; if it returns false, or any other key arrives,
            // super.onKeyDown decides.
            return keyCode == 4 && mCurrentFragment != null && mCurrentFragment.getClass().getName().equals(UserInfoFragment.class.getName()) && mCurrentFragment.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "822132c997869d8e7aa4b6b5751c8cb5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "822132c997869d8e7aa4b6b5751c8cb5", new Class[0], Void.TYPE);
        } else {
            super.onStart();
            // Registers the page info for this fragment under the same page id that onResume
            // reports as a page view.
            Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "c_5hep1k02");
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "879b3068bb7e7840d37b9699f5954939", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "879b3068bb7e7840d37b9699f5954939", new Class[0], Void.TYPE);
        } else {
            super.onResume();
            StatisticsHelper.sendPageView(this, "c_5hep1k02");
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31c578aeed8f17b27e47400e4886b5bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31c578aeed8f17b27e47400e4886b5bb", new Class[0], Void.TYPE);
        } else {
            // receiver is set only in onCreateView, and getActivity can be null once detached, so
            // both are checked before unregistering.
            if (this.receiver != null && this.getActivity() != null) {
                this.getActivity().unregisterReceiver(this.receiver);
            }
            // An announcement still loading is cancelled, so its answer doesn't reach this page.
            if (this.mPresenter != null) {
                this.mPresenter.unsubscribe();
            }

            // super runs last, after the receiver and presenter have been released.
            super.onDestroy();
        }
    }

    /**
     * Picks the header picture in order. A non-error headBackground loads its URL unblurred. With
     * no headBackground, a logged-in user's avatar URL loads blurred. With no headBackground and
     * no login, the bundled picture is used. A headBackground that reports an error matches no
     * branch, and the current picture stays.
     */
    public void confirmUserBgSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "854f45543c4d4cc85e1afb871b7941c6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "854f45543c4d4cc85e1afb871b7941c6", new Class[0], Void.TYPE);
        } else if (this.headBackground != null && !this.headBackground.isError()) {
            this.setUserCenterBgPic(this.headBackground.getUrl(), false);
        } else if (this.headBackground == null && UserAccount.getInstance().isLoggedIn()) {
            this.setUserCenterBgPic(UserAccount.getInstance().getUserInfo().avatarUrl, true);
        } else if (this.headBackground == null && !UserAccount.getInstance().isLoggedIn() && this.layoutBehind != null) {
            this.layoutBehind.setBitmap(R.drawable.sidebar_pic);
        }

    }

    /**
     * Loads url into the header picture; a null url does nothing, and a failed load leaves the
     * current picture in place.
     */
    public void setUserCenterBgPic(String url, final boolean isBgBlur) {
        if (PatchProxy.isSupport(new Object[]{url, new Byte(isBgBlur ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "68c0579c4025de49d2167c15d01484f2", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Byte(isBgBlur ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "68c0579c4025de49d2167c15d01484f2", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else if (url != null) {
            // Request the image at screen width with a 7.6:5 aspect ratio.
            int width = ScreenUtils.getScreenWidth(this.getActivity());
            // Height is width × 5 / 7.6, truncated; a 1080-pixel screen gives 710.
            int height = (int) ((float) width * 5.0F / 7.6F);
            // Size option in the form "/width.height/", for example "/1080.710/".
            String loadOption = "/" + width + "." + height + "/";
            ImageLoader.getInstance().loadBitmap(this.getContext(), url, loadOption, new ImageLoader.BitmapCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "76a3a326b1fac6d315da199baaec824d", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "76a3a326b1fac6d315da199baaec824d", new Class[]{Bitmap.class}, Void.TYPE);
                    } else {
                        if (bitmap != null) {
                            // A null bitmap is ignored; isBgBlur is passed through, so the avatar
                            // path gets a blurred picture.
                            UserCenterFragment.this.layoutBehind.setBitmap(bitmap, isBgBlur);
                        }

                    }
                }

                @Override
                public void onFailed(Throwable e) {
                }
            });
        }
    }

    /**
     * Null check lets callers stop the animation before onCreateView has created the view.
     */
    public void layoutBehindStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d149547f258d06e374cb0e495f4e3f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d149547f258d06e374cb0e495f4e3f1", new Class[0], Void.TYPE);
        } else {
            if (this.layoutBehind != null) {
                this.layoutBehind.stop();
            }

        }
    }

    /**
     * Counterpart of layoutBehindStop with the same null check, for calls made before the view
     * exists.
     */
    public void layoutBehindStar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74c28fb7372b1990e7e96901b7420785", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74c28fb7372b1990e7e96901b7420785", new Class[0], Void.TYPE);
        } else {
            if (this.layoutBehind != null) {
                this.layoutBehind.start();
            }

        }
    }

    /**
     * Non-empty text is set and the board shown; null or empty content hides it. If the board was
     * not found, both cases do nothing.
     */
    @Override
    public void showAnnounceIfNedd(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "2e2f04b1b96ad3a728220e89f01fa332", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "2e2f04b1b96ad3a728220e89f01fa332", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(content)) {
            if (this.mAnnouncesView != null) {
                this.mAnnouncesView.setText(content);
                this.mAnnouncesView.show();
            }
        } else if (this.mAnnouncesView != null) {
            this.mAnnouncesView.hide();
        }

    }

    @Override
    public boolean isShowAnnounce() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc7eaaeeda32ae3dc72d99108cca78f9", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc7eaaeeda32ae3dc72d99108cca78f9", new Class[0], Boolean.TYPE);
        } else {
            return this.mAnnouncesView != null && this.mAnnouncesView.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void adjusetCenterMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cb135b600adb86bfb1e2637c611a36d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cb135b600adb86bfb1e2637c611a36d", new Class[0], Void.TYPE);
        } else if (this.isAdded()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.layoutContent.getLayoutParams();
            layoutParams.bottomMargin = (int) this.getResources().getDimension(R.dimen.usercenter_margin_height);
            this.layoutContent.setLayoutParams(layoutParams);
            layoutParams.bottomMargin = (int) this.getResources().getDimension(R.dimen.usercenter_margin_height);
        }

    }

    @Override
    public void setPresenter(UserCenterContract.ContractView presenter) {
        this.mPresenter = presenter;
    }
}
