/*
 * Hosts a collection screen of three tabs (movie, drama and venue list fragments) inside a
 * swipeable pager, with an edit toggle on the action bar. onCreate runs initData before initView,
 * because the view setup reads the tab titles and the fragment map that initData creates. The
 * pager adapter fills mFragments, keyed by fragment class name, and uploadUmengEvent reads that
 * map on each page change to choose mCurfragment, the page the edit toggle acts on. Counts
 * arriving through the two LoadCompleteListener callbacks decide whether the edit key is shown,
 * and swiping in both pager and indicator is locked while edit mode is on. Most methods first ask
 * PatchProxy whether changeQuickRedirect redirects the call and, if so, hand it over and skip
 * their own body.
 */
package com.calrevex.activity.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.activity.usercenter.fragment.CollectionFragment;
import com.calrevex.activity.usercenter.fragment.DramaAttentionFragment;
import com.calrevex.activity.usercenter.fragment.MovieAttentionFragment;
import com.calrevex.activity.usercenter.fragment.MovieStarFragment;
import com.calrevex.activity.usercenter.fragment.VenueAttentionFragment;
import com.calrevex.util.ScreenUtils;
import com.calbefen.view.GWViewPager;
import com.calbefen.view.PinkActionBar;
import com.calbefen.view.TabUnderlinePageIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Implements CollectionFragment.LoadCompleteListener so list fragments can push their favorite
 * counts into mVenueFavorCount and mDramaFavorCount.
 */
public class MyAttentionActivity extends BaseActivity implements CollectionFragment.LoadCompleteListener {
    /**
     * Consulted by every PatchProxy.isSupport check in the activity's own methods to decide
     * whether a call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page count the adapter reports and also the pager's offscreen limit, so with three pages
     * every page stays attached once it has been created.
     */
    private static final int PAGE_COUNT = 3;
    /**
     * Page indices used by createFragment's switch and stored in mCurPosition; TYPE_CINEMA holds
     * the venue page's index 2.
     */
    private static final int TYPE_MOVIE = 0;
    private static final int TYPE_SHOW = 1;
    private static final int TYPE_CINEMA = 2;
    private static final int TYPE_STAR = 3;
    private static final int TYPE_VENUE = 2;
    //ActionBar
    private PinkActionBar mActionBar;
    //Indicator
    private TabUnderlinePageIndicator mIndicator;
    /**
     * Custom pager whose isScroll(boolean) is switched off while edit mode is on and back on when
     * it ends.
     */
    private GWViewPager mViewPager;
    /**
     * Fragments keyed by class name, written both by createFragment and by instantiateItem;
     * uploadUmengEvent looks the current page up here.
     */
    private HashMap<String, CollectionFragment> mFragments;
    /**
     * Tab labels handed to the indicator; created in initData, so initData must run before
     * initView.
     */
    private String[] mTabTitles;
    /**
     * Scratch reference createFragment uses while checking the cache for a page.
     */
    private CollectionFragment mTempList;
    /**
     * Set by uploadUmengEvent; the count callbacks compare it with 1 and 2 so they act only when
     * their page is on display, and instantiateItem uses it to rebind mCurfragment.
     */
    private int mCurPosition; //当前位置
    /**
     * The edit button acts on this fragment. It changes in uploadUmengEvent, on page 0, 1 or
     * 2, and when the adapter instantiates the current page.
     */
    private CollectionFragment mCurfragment; //当前的fragment

    /**
     * Last counts reported through getVenueFavorSize and getDramaFavorSize; they stay 0 until a
     * report arrives, so the edit key is hidden on those pages until then.
     */
    private int mVenueFavorCount;
    private int mDramaFavorCount;
    /**
     * A zero count reported for the page on display resets this to false.
     */
    private boolean mEditStatus; //编辑框的状态(选中/非选中)

    public MyAttentionActivity() {
        // When a redirect is registered the call is dispatched and the field setup is skipped;
        // otherwise edit mode starts off.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7517b6cac9be8ebbc7229845ec9330c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7517b6cac9be8ebbc7229845ec9330c", new Class[0], Void.TYPE);
            return;
        }
        mEditStatus = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3a1a4eaed0e0f7beba708c847c188c05", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3a1a4eaed0e0f7beba708c847c188c05", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // initData must precede initView: initView passes mTabTitles to the indicator, and the
        // adapter it installs writes into mFragments.
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_attention_and_follow_commen;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ae4b02703c73b9f8c120a94497ce956", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ae4b02703c73b9f8c120a94497ce956", new Class[0], Void.TYPE);
            return;
        }
        hideActionBar();
        /******************actionBar****************/
        mActionBar = (PinkActionBar) findViewById(R.id.action_my_favor_list);
        mActionBar.setTitle("我的收藏");
        // A top margin equal to the status-bar height keeps the custom bar below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionBar.getLayoutParams();
        lp.topMargin = ScreenUtils.getStatusBarHeight(this);
        // The left key simply closes the screen.
        mActionBar.setLeftKey(new PinkActionBar.IActionBarClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActionBarClicked() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a38b72cbd7736ba68b64359c6f7b533", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a38b72cbd7736ba68b64359c6f7b533", new Class[0], Void.TYPE);
                    return;
                }
                finish();
            }
        });
        mActionBar.setRightKeyTextColor("#ffff5200");
        // Toggles edit mode: flips mEditStatus, relabels the key, tells the current fragment to
        // show or hide its selection icons, and locks swiping in pager and indicator while editing
        // so the page being edited cannot change. It relies on mCurfragment having already been
        // set by uploadUmengEvent or instantiateItem.
        mActionBar.setRightKey(PinkActionBar.RightKeyType.TEXT, R.string.my_favor_edit, new PinkActionBar.IActionBarClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActionBarClicked() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b7dd05fd72a70a6a0fcd2bfed7acdae", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b7dd05fd72a70a6a0fcd2bfed7acdae", new Class[0], Void.TYPE);
                    return;
                }
                mEditStatus = !mEditStatus;
                mActionBar.setRightKey(mEditStatus ? "完成" : "编辑");
                mCurfragment.setIsShowSelectIcon(mEditStatus);
                if (mEditStatus) {
                    mViewPager.isScroll(false);
                    mIndicator.isScroll(false);
                } else {
                    mViewPager.isScroll(true);
                    mIndicator.isScroll(true);
                }
            }
        });
        // The indicator receives its titles before the pager is attached to it.
        mIndicator = (TabUnderlinePageIndicator) findViewById(R.id.my_attention_and_follow_indicator);
        mIndicator.setTabTitles(mTabTitles);
        mViewPager = (GWViewPager) findViewById(R.id.my_atten_and_follow_viewpager);
        mViewPager.setOffscreenPageLimit(PAGE_COUNT);
        // The adapter's instantiateItem writes into this activity's mFragments and mCurfragment.
        mViewPager.setAdapter(new MyAttentionPageAdapter(getSupportFragmentManager()));
        mIndicator.setViewPager(mViewPager);
        // Only onPageSelected does work; it reruns uploadUmengEvent to update mCurfragment,
        // mCurPosition and the edit key for the newly selected page.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "378fcac2d57fe3d521d428a59d278ff7", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "378fcac2d57fe3d521d428a59d278ff7", new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                uploadUmengEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected fires only on a change, so the starting page 0 is set up here by hand.
        uploadUmengEvent(0);//根据默认位置显示编辑状态

    }

    /**
     * Besides sending the custom event with the tab name, this sets mCurfragment and mCurPosition
     * for the page and decides the edit key. On page 0 the key is hidden; on pages 1 and 2 it is
     * shown only if the last reported count is nonzero, and its label follows mEditStatus.
     * Example: selecting page 2 after getVenueFavorSize(0) hides the key, while after
     * getVenueFavorSize(4) the key is shown.
     */
    private void uploadUmengEvent(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "ad1c657aaffcaa0b295dc8cb233b90ab", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "ad1c657aaffcaa0b295dc8cb233b90ab", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        String event = "";
        switch (position) {
            case 0:
                // mFragments may not hold this page yet when the pager has not built it, leaving
                // mCurfragment null until instantiateItem sets it.
                mCurfragment = mFragments.get(MovieAttentionFragment.class.getName());
                mCurPosition = TYPE_MOVIE;
                mActionBar.getRightKey().setVisibility(View.GONE);

                event = "电影";
                break;
            case 1:
                mCurfragment = mFragments.get(DramaAttentionFragment.class.getName());
                mCurPosition = TYPE_SHOW;
                if (mDramaFavorCount == 0) {
                    mActionBar.getRightKey().setVisibility(View.GONE);
                } else {
                    mActionBar.getRightKey().setVisibility(View.VISIBLE);
                    mActionBar.setRightKey(mEditStatus ? "完成" : "编辑");
                }
                event = "演出";
                break;
            case 2:
                mCurfragment = mFragments.get(VenueAttentionFragment.class.getName());
                mCurPosition = TYPE_CINEMA;
                if (mVenueFavorCount == 0) {
                    mActionBar.getRightKey().setVisibility(View.GONE);
                } else {
                    mActionBar.getRightKey().setVisibility(View.VISIBLE);
                    mActionBar.setRightKey(mEditStatus ? "完成" : "编辑");
                }
                event = "影院";
                break;
            // Cases 3 and 4 only set the event name and leave mCurfragment, mCurPosition and the
            // edit key unchanged.
            case 3:
                event = "场馆";
                break;
            case 4:
                event = "影人";
                break;
        }
        // Sent under one fixed key with the tab name as its value, after the page state above has
        // been updated.
        doUmengCustomEvent("Usercenter_myCollection", event);
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87ab70e79b692096f1d9899b40cd1c4d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87ab70e79b692096f1d9899b40cd1c4d", new Class[0], Void.TYPE);
            return;
        }
        // The map starts empty; the adapter fills it as pages are instantiated.
        mFragments = new HashMap<>();
        mTabTitles = new String[]{"电影", "演出", "场馆"};
    }

    /**
     * 接口的实现
     */
    @Override
    public void getVenueFavorSize(int venueFavorSize) {
        if (PatchProxy.isSupport(new Object[]{venueFavorSize}, this, changeQuickRedirect, false, "8cbe263a2a83941eb391ca63f31de6e4", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{venueFavorSize}, this, changeQuickRedirect, false, "8cbe263a2a83941eb391ca63f31de6e4", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The count is stored even when another page is shown, so uploadUmengEvent can use it
        // later; only when the venue page (index 2) is current does it change the key at once. A
        // zero count hides the key, reenables swiping in pager and indicator and leaves edit mode,
        // since nothing is left to select.
        mVenueFavorCount = venueFavorSize;
        if (mCurPosition == 2) {
            if (venueFavorSize == 0) {
                mActionBar.getRightKey().setVisibility(View.GONE);
                mViewPager.isScroll(true);
                mIndicator.isScroll(true);
                mEditStatus = false;
            } else {
                mActionBar.getRightKey().setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 接口的实现
     */
    @Override
    public void getDramaFavorSize(int dramaFavorSize) {
        if (PatchProxy.isSupport(new Object[]{dramaFavorSize}, this, changeQuickRedirect, false, "37e95033986beed6696b1d8626db0e78", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaFavorSize}, this, changeQuickRedirect, false, "37e95033986beed6696b1d8626db0e78", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Same rule as getVenueFavorSize, for the drama page at index 1. Example: a report of 0
        // while editing on page 1 hides the key, unlocks pager and indicator and sets mEditStatus
        // to false; a report of 3 just shows the key.
        mDramaFavorCount = dramaFavorSize;
        if (mCurPosition == 1) {
            if (dramaFavorSize == 0) {
                mActionBar.getRightKey().setVisibility(View.GONE);
                mViewPager.isScroll(true);
                mIndicator.isScroll(true);
                mEditStatus = false;
            } else {
                mActionBar.getRightKey().setVisibility(View.VISIBLE);
            }
        }

    }

    //收藏pager的适配器
    public class MyAttentionPageAdapter extends FragmentPagerAdapter {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Fixed three-page adapter; pages are built by createFragment and cached in the activity's
         * mFragments.
         */
        public MyAttentionPageAdapter(FragmentManager fm) {
            super(fm);
            if (PatchProxy.isSupport(new Object[]{MyAttentionActivity.this, fm}, this, changeQuickRedirect, false, "d24123ed7ac842e4c083d7c9ec4e4108", 6917529027641081856L, new Class[]{MyAttentionActivity.class, FragmentManager.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MyAttentionActivity.this, fm}, this, changeQuickRedirect, false, "d24123ed7ac842e4c083d7c9ec4e4108", new Class[]{MyAttentionActivity.class, FragmentManager.class}, Void.TYPE);
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "a0651f28735b1ab5da8cba7d2b6dd33a", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "a0651f28735b1ab5da8cba7d2b6dd33a", new Class[]{Integer.TYPE}, Fragment.class);
            }
            // FragmentPagerAdapter calls getItem only when the FragmentManager does not already
            // hold a fragment for the position.
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns either a fragment the FragmentManager already holds or
            // one made through getItem.
            Object item = super.instantiateItem(container, position);
            // Restored fragments skip getItem, so they are cached here as well.
            if (item instanceof CollectionFragment) {
                mFragments.put(item.getClass().getName(), (CollectionFragment) item);
                // At start, uploadUmengEvent(0) can run before the pager has built its pages and
                // so find nothing in mFragments; this branch fills mCurfragment once the current
                // page is created.
                if (position == mCurPosition) {
                    mCurfragment = (CollectionFragment) item;
                }
            }
            return item;
        }

        /**
         * 创建对应的fragment
         */
        private Fragment createFragment(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "e932451d47806d33b7d78e328904b2d2", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "e932451d47806d33b7d78e328904b2d2", new Class[]{Integer.TYPE}, Fragment.class);
            }
            Fragment fragment;
            // Each case returns the cached fragment for its page if mFragments has one, otherwise
            // creates it and stores it under its class name, so repeated calls yield the same
            // instance. Example: position 1 with an empty map creates a DramaAttentionFragment and
            // caches it; a second call for position 1 returns that same object.
            switch (position) {
                case TYPE_MOVIE:
                    mTempList = mFragments.get(MovieAttentionFragment.class.getName());
                    if (null == mTempList) {
                        fragment = new MovieAttentionFragment();
                        mTempList = (MovieAttentionFragment) fragment;
                        mFragments.put(MovieAttentionFragment.class.getName(), mTempList);
                    } else {
                        fragment = mTempList;
                    }
                    return fragment;
                case TYPE_SHOW:
                    mTempList = mFragments.get(DramaAttentionFragment.class.getName());
                    if (null == mTempList) {
                        fragment = new DramaAttentionFragment();
                        mTempList = (DramaAttentionFragment) fragment;
                        mFragments.put(DramaAttentionFragment.class.getName(), mTempList);
                    } else {
                        fragment = mTempList;
                    }
                    return fragment;
                case TYPE_CINEMA:
                    mTempList = mFragments.get(VenueAttentionFragment.class.getName());
                    if (null == mTempList) {
                        fragment = new VenueAttentionFragment();
                        mTempList = (VenueAttentionFragment) fragment;
                        mFragments.put(VenueAttentionFragment.class.getName(), mTempList);
                    } else {
                        fragment = mTempList;
                    }
                    return fragment;
                case TYPE_STAR:
                    mTempList = mFragments.get(MovieStarFragment.class.getName());
                    if (null == mTempList) {
                        fragment = new MovieStarFragment();
                        mTempList = (MovieStarFragment) fragment;
                        mFragments.put(MovieStarFragment.class.getName(), mTempList);
                    } else {
                        fragment = mTempList;
                    }
                    return fragment;
            }
            // Positions without a case get a plain empty Fragment rather than null.
            return new Fragment();
        }
    }

}
