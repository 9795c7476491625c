/*
 * Fills a drama detail page: a header with poster, names, highlight line, price, time label and
 * sale-status badge, plus a tab indicator over a pager whose pages are two NoticeInfoView lists,
 * one for details and one for ticket notices. The constructor builds the lists and adapter, binds
 * child views and sets sizes, in that order. A host then passes a Drama to setDramaDetail, which
 * fills the header, loads the poster and rebuilds the tabs from whether the drama has ticket
 * notice text. The cached poster bitmap and the current drama are shared by the loader, the poster
 * click handler and clear, which resets everything so the view can show another drama.
 */
package com.calbefen.view.detail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.activity.MyTheatreDetailActivity;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.fragment.DramaDetailFragment;
import com.calbefen.model.movie.Picture;
import com.calbefen.model.show.Drama;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.net.ImageSizeSelector;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.BitmapUtil;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.TabUnderlinePageIndicator;
import com.calbefen.view.preview.BigImagePreview;
import com.calbefen.view.preview.ImagePreviewActivityHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DramaDetailRootViewGroup extends DetailBaseRootView implements OnClickListener {
    /**
     * Every method first asks PatchProxy.isSupport with this redirect; when it answers true the
     * call goes to PatchProxy.accessDispatch and the local body is skipped, so all behaviour
     * described below applies only when no redirect is active.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to Paint.setTextSize, which takes raw pixels, when the highlight text is measured in
     * fillDramaDetail.
     */
    private static final int TEXT_SIZE = 16;
    /**
     * Space in dp taken from the screen width to size the time label; on a 1080 px screen at
     * density 3 the label becomes 1080 - 450 = 630 px wide.
     */
    private static final int LABEL_LAYOUT_PADDING = 150;
    /**
     * Extra width in dp added to the measured highlight before it is compared with the screen
     * width in dp.
     */
    private static final int LAYOUT_WIDTH_ADD = 100;

    /**
     * Pager page built from the drama's detail data; it is always the first page.
     */
    private NoticeInfoView mDetailListView;
    /**
     * Pager page built from the drama's ticket notice; it appears as a second page only when the
     * notice text is not empty.
     */
    private NoticeInfoView mNoticeListView;
    private LinearLayout mLlThreaterContainer;

    private TabUnderlinePageIndicator mIndicator;
    private MainAdapter mViewPagerAdapter;
    private BigImagePreview mImgBig;
    private RecyclerView mRvContentBefore;

    private View movieHeaderLayout;
    private TextView movieNameCNTV;
    private TextView movieNameENTV;
    private TextView movieOneSentenceTV;
    private ImageView moviePoster;
    /**
     * Poster bitmap of the current drama, kept so the preview can reuse it instead of snapshotting
     * the view; while it is set, startMovieLogoLoader does not load again, and clear sets it back
     * to null.
     */
    private Bitmap mShareBitmap;

    private View mOneSentenceLayout;
    private View mMovieLogo;
    private TextView mLabelLayout;
    private TextView mPrice;
    private TextView mStatus;
    private TextView mPriceInfo;
    /**
     * Fallback id for statistics and getRelatedId when no Drama is set.
     */
    private String mDramaId;
    /**
     * Tab titles; the array length is the adapter's page count, so replacing the array in
     * notifyData changes how many pages exist.
     */
    private String mTitles[] = new String[]{"", ""};
    private Drama mDrama;

    public DramaDetailRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // The order matters: init needs the inherited pager, findView binds the views, and
            // initView uses the indicator and poster that findView found.
            init();
            findView();
            initView();
        }
    }

    /**
     * 初始化值, 给viewPager之下的详情信息
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], void.class);
        } else {
            // Both lists get top padding equal to the header height, so their content starts below
            // the header, tabs, action bar and status bar.
            mNoticeListView = new NoticeInfoView(mContext);
            mNoticeListView.setPaddingTop(getHeadHeight());// 设置padding
            mDetailListView = new NoticeInfoView(mContext);
            mDetailListView.setPaddingTop(getHeadHeight());// 设置padding

            // The adapter reads mTitles on each call, so it can be set before any drama is loaded.
            mViewPagerAdapter = new MainAdapter();
            mainViewPager.setAdapter(mViewPagerAdapter);
            mainViewPager.setVisibility(VISIBLE);
        }
    }

    @Override
    public void getHeadView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], void.class);
        } else {
            // Inflated without a parent; the base view is then responsible for adding headView and
            // using headScrollerView.
            headView = mInflater.inflate(R.layout.drama_detail_header_layout, null);
            headScrollerView = headView.findViewById(R.id._drama_head_scrollview);
        }
    }

    /**
     * 关联内容的类型标签
     */
    @Override
    public String getRelatedTag() {
        return "drama";
    }

    @Override
    public String getRelatedId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], String.class);
        }
        // Prefers the loaded drama's id, then a non-empty mDramaId, then the base class value.
        return mDrama != null ? mDrama.dramaid : (StringUtils.isNotEmpty(mDramaId) ? mDramaId : super.getRelatedId());
    }

    @Override
    public String getRelatedTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], String.class);
        }
        // Falls back to the base class title until a drama is loaded.
        return mDrama != null ? mDrama.dramaname : super.getRelatedTitle();
    }

    /**
     * 加载子控件
     */
    private void findView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], void.class);
        } else {
            mIndicator = (TabUnderlinePageIndicator) findViewById(R.id.drama_detail_flow_indicator);
            // Binding the header child views here lets later calls reach them without lookups.
            mIndicator.setShowPadding(true);
            movieHeaderLayout = findViewById(R.id.movie_detail_header_logo_layout);
            movieNameCNTV = (TextView) findViewById(R.id.movie_detail_name_chinese);
            movieNameENTV = (TextView) findViewById(R.id.movie_detail_name_english);
            movieOneSentenceTV = (TextView) findViewById(R.id.movie_detail_header_movie_onesentence);
            moviePoster = (ImageView) findViewById(R.id.movie_detail_header_poster);
            mOneSentenceLayout = findViewById(R.id.movie_detail_onesentence_layout);
            mMovieLogo = findViewById(R.id.movie_detail_header_logo);
            mLabelLayout = (TextView) findViewById(R.id.movie_detail_label);
            mPrice = (TextView) findViewById(R.id.tv_price);
            mStatus = (TextView) findViewById(R.id.tv_status);
            mPriceInfo = (TextView) findViewById(R.id.tv_price_info);
            mPriceInfo.setVisibility(GONE);
            // The tag view shares this class's onClick, which only acts on the poster id, so a tap
            // on the tag does nothing here.
            findViewById(R.id.movie_detail_header_tag).setOnClickListener(this);
            mLlThreaterContainer = (LinearLayout) findViewById(R.id.ll_threater_container);
            mRvContentBefore = (RecyclerView) findViewById(R.id.rv_content_before);
            // The list is laid out vertically from top to bottom by a LinearLayoutManager.
            mRvContentBefore.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvContentBefore.setLayoutManager(layoutManager);
        }
    }

    /**
     * 初始化显示
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], void.class);
        } else {
            // The header height comes from the drawer width helper, so it scales with the screen
            // rather than the layout file.
            movieHeaderLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.computeDrawerWidth(getContext())));
            // The indicator starts with two tabs; notifyData replaces them once a drama arrives.
            mIndicator.setTabTitles(mTitles);
            mIndicator.setViewPager(mainViewPager);
            moviePoster.setOnClickListener(this);

            if (mLabelLayout != null) {
                ViewGroup.LayoutParams params = mLabelLayout.getLayoutParams();
                if (params != null) {
                    // Only applied when the label already has layout params; a missing label or
                    // missing params leaves its width as laid out.
                    params.width = ScreenUtil.getScreenWidth(mContext) - ToastUtil.dp2px(mContext, LABEL_LAYOUT_PADDING);
                }
            }
            IntentFilter infoFilter = new IntentFilter();
            infoFilter.addAction("ACTION_OUT_INFO");
            infoFilter.addAction("ACTION_REFRESH_INFO");
        }
    }

    @Override
    public void setBigImg(BigImagePreview bigImg) {
        this.mImgBig = bigImg;
    }

    public void fillDramaDetail(Drama drama) {
        if (PatchProxy.isSupport(new Object[]{drama}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Drama.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{drama}, this, changeQuickRedirect, false, "", new Class[]{Drama.class}, void.class);
        } else {
            // Stored first because notifyData, the poster click and the logo callback all read
            // mDrama.
            mDrama = drama;
            mDetailListView.setDramaDetail(drama);
            mNoticeListView.setDramaNotice(drama);
            // Hidden on every fill, so the price info view never shows for a drama from this
            // method.
            mPriceInfo.setVisibility(GONE);
            // 设置海报
            if (StringUtils.isNotEmpty(drama.logo)) {
                // An empty logo skips loading and leaves whatever image the poster holds.
                startMovieLogoLoader(drama.logo);
            }
            mLabelLayout.setText(drama.time_layout);
            // 剧目价格
            if (StringUtils.isNotEmpty(drama.prices)) {
                // Unset prices are shown as raw text at 12 sp; otherwise StringUtils extracts the
                // lowest and highest value, giving one number when they are equal (both 180 shows
                // 180) and a range when not (180 and 380 show 180~380). Empty prices leave the
                // previous text.
                if (drama.isPriceUnSet()) {
                    mPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    mPrice.setText(drama.prices);
                } else {
                    if (StringUtils.getMaxValue(drama.prices).equals(StringUtils.getMinValue(drama.prices))) {
                        mPrice.setText("" + StringUtils.getMinValue(drama.prices));
                    } else {
                        mPrice.setText("" + StringUtils.getMinValue(drama.prices) + "~" + StringUtils.getMaxValue(drama.prices));
                    }
                }
            }
            // 剧目状态
            initStatus(drama);

            movieOneSentenceTV.setText(drama.highlight);
            // No highlight hides its whole row; otherwise the row is shown with params chosen by
            // width.
            if (!StringUtils.isNotEmpty(drama.highlight)) {
                mOneSentenceLayout.setVisibility(GONE);
            } else {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTextSize(TEXT_SIZE);
                float scale = getResources().getDisplayMetrics().density;
                // The measured width plus 100 is compared with the screen width in dp. With a 1080
                // px screen at density 3 the limit is 360, so a text measuring 280 gives 380 and
                // takes the weighted params, which let the row bound it to the space left; shorter
                // text just wraps its content.
                if ((int) (paint.measureText(drama.highlight) + LAYOUT_WIDTH_ADD) > ScreenUtil.getScreenWidth(getContext()) / scale) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    movieOneSentenceTV.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    movieOneSentenceTV.setLayoutParams(params);
                }
                mOneSentenceLayout.setVisibility(VISIBLE);
            }
            // 剧目名称
            if (StringUtils.isNotEmpty((drama.dramaname))) {
                movieNameCNTV.setText(drama.dramaname);
            }
            // 剧目英文名称
            if (StringUtils.isNotEmpty(drama.englishname)) {
                movieNameENTV.setText(drama.englishname);
            }
            // Runs last because it reads mDrama, which was set at the top of this method.
            notifyData();
        }
    }

    /**
     * Maps the sale state code onto the badge: four codes each choose their own background and
     * matching text color, any other non-empty code hides the badge.
     */
    private void initStatus(Drama drama) {
        if (PatchProxy.isSupport(new Object[]{drama}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Drama.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{drama}, this, changeQuickRedirect, false, "", new Class[]{Drama.class}, void.class);
            return;
        }
        // A null drama or empty state returns early and leaves the badge as it was.
        if (drama == null || !StringUtils.isNotEmpty(drama.sellstate)) {
            return;
        }
        // 按售卖状态设置标签样式
        String sellstate = drama.sellstate;
        if ("1".equals(sellstate)) {
            mStatus.setVisibility(VISIBLE);
            mStatus.setText("");
            mStatus.setBackgroundResource(R.drawable.bg_hot_show_pre_color2);
            mStatus.setTextColor(mContext.getResources().getColor(R.color.hot_show_pre_color2));
        } else if ("3".equals(sellstate)) {
            mStatus.setVisibility(VISIBLE);
            mStatus.setText("");
            mStatus.setBackgroundResource(R.drawable.bg_indicator_home_selected);
            mStatus.setTextColor(mContext.getResources().getColor(R.color.indicator_home_selected));
        } else if ("2".equals(sellstate)) {
            mStatus.setVisibility(VISIBLE);
            mStatus.setText("");
            mStatus.setBackgroundResource(R.drawable.bg_hot_show_tag_qiang);
            mStatus.setTextColor(mContext.getResources().getColor(R.color.hot_show_tag_qiang));
        } else if ("4".equals(sellstate)) {
            mStatus.setVisibility(VISIBLE);
            mStatus.setText("");
            mStatus.setBackgroundResource(R.drawable.bg_hot_show_sell_over);
            mStatus.setTextColor(mContext.getResources().getColor(R.color.hot_show_sell_over));
        } else {
            mStatus.setVisibility(GONE);
        }
    }

    /**
     * Updates the badge for a later state change; only two codes restyle it, and every other
     * value, empty included, leaves the badge untouched.
     */
    public void refreshStatus(String sellstate) {
        if (PatchProxy.isSupport(new Object[]{sellstate}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{sellstate}, this, changeQuickRedirect, false, "", new Class[]{String.class}, void.class);
        } else {
            if (!StringUtils.isNotEmpty(sellstate)) {
                return;
            }
            if ("3".equals(sellstate)) {
                mStatus.setVisibility(VISIBLE);
                mStatus.setText("");
                mStatus.setBackgroundResource(R.drawable.bg_indicator_home_selected);
                mStatus.setTextColor(mContext.getResources().getColor(R.color.indicator_home_selected));
            } else if ("2".equals(sellstate)) {
                mStatus.setVisibility(VISIBLE);
                mStatus.setText("");
                mStatus.setBackgroundResource(R.drawable.bg_hot_show_tag_qiang);
                mStatus.setTextColor(mContext.getResources().getColor(R.color.hot_show_tag_qiang));
            }
        }
    }

    /**
     * Rebuilds the tabs: one title when the drama has no ticket notice, two when it has one;
     * mDrama must be non-null here.
     */
    private void notifyData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], void.class);
        } else {
            if (StringUtils.isEmptyText(mDrama.ticketnotice)) {
                mTitles = new String[]{""};
            } else {
                mTitles = new String[]{"", ""};
            }
            mIndicator.setTabTitles(mTitles);
            mIndicator.notifyDataSetChanged();
            // The adapter answers POSITION_NONE for every page, so this call makes the pager drop
            // and rebuild all pages to match the new title count.
            mViewPagerAdapter.notifyDataSetChanged();
            // The indicator is bound to the pager again so it picks up the new page count.
            mIndicator.setViewPager(mainViewPager);
            mIndicator.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces the theatre area with a single row for this venue; a second call drops the earlier
     * row.
     */
    public void setVenueDetail(final Drama.Venue venue) {
        if (PatchProxy.isSupport(new Object[]{venue}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Drama.Venue.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{venue}, this, changeQuickRedirect, false, "", new Class[]{Drama.Venue.class}, void.class);
        } else {
            mLlThreaterContainer.removeAllViews();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_drama_threater, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvName.setText(venue.getName());
            tvAddress.setText(venue.getAddr());
            // A tap logs the theatre name and the city code, then opens the theatre detail screen
            // with the venue name and id as extras.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, void.class);
                    } else {
                        // The tap does nothing when the captured venue is null.
                        if (venue == null) {
                            return;
                        }
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("title", venue.getName());
                        StatisticsHelper.onEventWithMap(mContext, "DramaDetail_TheatreClick", hashMap);

                        Map<String, String> m = new HashMap<>();
                        m.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                        StatisticTracker.trackModelClick(new DramaDetailFragment(), "", "", m);

                        Intent intent = new Intent(mContext, MyTheatreDetailActivity.class);
                        intent.putExtra("theatre_name", venue.getName());
                        intent.putExtra("theatre_id", venue.getId());
                        mContext.startActivity(intent);
                    }

                }
            });
            mLlThreaterContainer.addView(view);
        }

    }

    /**
     * A null drama is ignored and leaves the current content unchanged.
     */
    public void setDramaDetail(Drama mDrama) {
        if (PatchProxy.isSupport(new Object[]{mDrama}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Drama.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{mDrama}, this, changeQuickRedirect, false, "", new Class[]{Drama.class}, void.class);
        } else if (mDrama != null) {
            fillDramaDetail(mDrama);
        }
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, void.class);
            return;
        }
        // Only the poster id is handled; other views that share this listener are ignored.
        int id = v.getId();
        if (id == R.id.movie_detail_header_poster) {
            // The preview gets a single picture with the logo URL and the poster's current
            // on-screen size.
            List<Picture> pictureList = new ArrayList<>();
            if (mDrama != null) {
                Picture picture = new Picture();
                picture.setPictureUrl(mDrama.logo);
                picture.setWidth(moviePoster.getWidth());
                picture.setHeight(moviePoster.getHeight());
                pictureList.add(picture);
                Bitmap bitmap;
                // Reuses the decoded poster when it has been loaded for this drama, else snapshots
                // the poster view as shown.
                if (mShareBitmap != null) {
                    bitmap = mShareBitmap;
                } else {
                    bitmap = BitmapUtil.getBitmapFromView(moviePoster);
                }
                ImagePreviewActivityHelper.startActivity(mContext, mDrama, moviePoster, pictureList,
                        bitmap, 0, 2);
                moviePoster.setDrawingCacheEnabled(false);
                HashMap<String, String> dramaParams = new HashMap<String, String>();
                if (mDrama != null && StringUtils.isNotEmpty(mDrama.dramaname)) {
                    dramaParams.put("title", mDrama.dramaname);
                } else {
                    // The statistic title falls back to mDramaId when the drama name is empty.
                    dramaParams.put("title", mDramaId);
                }
                StatisticsHelper.onEventWithMap(mContext, "DramaDetail_PostClick", dramaParams);
            }
        }
    }

    @Override
    public int getHeadHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Integer.TYPE)).intValue();
        }
        // Sums the tab strip height of 35 dp, the action bar and the status bar; for instance 105
        // + 168 + 72 px gives 345 px at density 3.
        return ToastUtil.dp2px(mContext, 35) + ScreenUtil.getActionBarSize(mContext) + ScreenUtil.getStatusBarResHeight(mContext);
    }

    /**
     * viewpager的adapter类
     */
    public class MainAdapter extends PagerAdapter {

        /**
         * Holds no state of its own; every answer comes from the outer view's titles, lists and
         * pager.
         */
        public MainAdapter() {
            if (PatchProxy.isSupport(new Object[]{DramaDetailRootViewGroup.this}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{DramaDetailRootViewGroup.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{DramaDetailRootViewGroup.this}, this, changeQuickRedirect, false, "", new Class[]{DramaDetailRootViewGroup.class}, void.class);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }

            // Picks the page view for a position by checking the title at that index; position 1
            // is only filled when mTitles has a second entry.
            View view = null;
            Object o = null;
            switch (position) {
                case 0:
                    if (mTitles != null && mTitles.length > 0) {

                        if ("".equals(mTitles[0])) {
                            view = mDetailListView.getView();
                            o = view;
                        } else if ("".equals(mTitles[0])) {
                            view = mNoticeListView.getView();
                            o = view;
                        }
                    }
                    break;
                case 1:
                    if (mTitles != null && mTitles.length > 1) {
                        if ("".equals(mTitles[1])) {
                            view = mNoticeListView.getView();
                            o = view;
                        }
                    }
                    break;
            }
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The page is recorded on the pager by position so that destroyItem can find it later.
            mainViewPager.setObjectForPosition(o, position);
            return o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, void.class);
            } else {
                // Removes the view recorded for this position rather than casting the object
                // argument, so instantiateItem must have recorded it.
                View view = (View) mainViewPager.findViewFromObject(position);
                container.removeView(view);
            }
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Integer.TYPE)).intValue();
            } else {
                return mTitles.length;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view itself.
            return view == (object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every page count as changed, so notifyDataSetChanged always recreates all
            // pages.
            return POSITION_NONE;
        }
    }

    public void startMovieLogoLoader(final String logo) {
        if (PatchProxy.isSupport(new Object[]{logo}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{logo}, this, changeQuickRedirect, false, "", new Class[]{String.class}, void.class);
        } else {
            // Loads only when no bitmap is cached; after clear the cache is empty, so the next
            // drama loads again.
            if (mShareBitmap == null) {
                GlideImageLoader.getInstance().loadImage(logo,
                        ImageSizeSelector.getSizeSuffix(false),
                        moviePoster, new GlideImageLoader.BitmapCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L,
                                        new Class[]{Bitmap.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "",
                                            new Class[]{Bitmap.class}, void.class);
                                    return;
                                }

                                // The result is kept only if the requested logo still matches the
                                // current drama's logo ignoring case, so a late load for an
                                // earlier drama is not cached.
                                if (mDrama != null && logo.equalsIgnoreCase(mDrama.logo)) {
                                    mShareBitmap = bitmap;
                                }
                            }

                            @Override
                            public void onFailed(Throwable t) {
                            }
                        });
            }

        }

    }

    /**
     * 加载海报
     */
    public void fillMoviePoster(Drawable logo) {
        if (PatchProxy.isSupport(new Object[]{logo}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Drawable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{logo}, this, changeQuickRedirect, false, "", new Class[]{Drawable.class}, void.class);
        } else if (moviePoster != null && logo != null) {
            moviePoster.setImageDrawable(logo);
        }
    }

    /**
     * Resets the view to its empty state so a new drama can be shown: header text and poster
     * cleared, badge and tabs hidden, both lists reset, cached drama, id and bitmap dropped, pager
     * back to the first page, and the view scrolled to the top.
     */
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], void.class);
        } else {
            setCanPull(false);
            mLlThreaterContainer.removeAllViews();
            // A transparent drawable clears the poster image.
            moviePoster.setImageDrawable(new ColorDrawable(0));
            movieNameCNTV.setText("");
            movieNameENTV.setText("");
            movieOneSentenceTV.setText("");
            mPrice.setText("");
            mPriceInfo.setVisibility(INVISIBLE);
            mStatus.setVisibility(GONE);
            mOneSentenceLayout.setVisibility(INVISIBLE);
            movieNameENTV.setVisibility(VISIBLE);
            mLabelLayout.setText("");
            mDetailListView.reset();
            mNoticeListView.reset();
            // Dropping mDrama makes getRelatedId and getRelatedTitle fall back and makes poster
            // taps do nothing until the next fill.
            mDrama = null;
            mDramaId = "";
            mShareBitmap = null;
            headView.setVisibility(VISIBLE);

            mainViewPager.setCurrentItem(0);
            mIndicator.setVisibility(GONE);

            scrollTo(0, 0);
            setMove(0);
        }
    }

    /**
     * Clears the content like clear and also hides the pager, which stays hidden in the shown code
     * until something sets it visible again.
     */
    public void downLineHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], void.class);
        } else {
            clear();
            mainViewPager.setVisibility(GONE);
        }
    }
}
