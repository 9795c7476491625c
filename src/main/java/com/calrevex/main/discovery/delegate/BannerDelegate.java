/*
 * Binds a BannerEntity into a full-width ViewPager of ad images or, when it has no banners, into a
 * fixed-height empty placeholder. onBindViewHolder builds a BannerPagerAdapter whose pages are
 * ImageViews tagged with their Advert.Banner. A page click goes through BannerClickListener to
 * trackBannerClick, which reports the click and opens the link via the delegate's
 * DiscoveryActionHandler. Selecting a page reports a view event at most once per ad id, using a
 * static set shared by every BannerDelegate.
 */
package com.calrevex.main.discovery.delegate;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvovia.ClickUrlReporter;
import com.calrevex.R;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.base.view.PagePoint;
import com.calrevex.main.adapterdelegates.AdapterDelegate;
import com.calrevex.main.discovery.DiscoveryActionHandler;
import com.calrevex.main.discovery.entity.BannerEntity;
import com.calrevex.main.discovery.entity.DiscoveryEntity;
import com.calrevex.model.json.Advert;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.AppContextHolder;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.ScreenUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BannerDelegate extends AdapterDelegate<DiscoveryEntity> implements View.OnClickListener {

    private LayoutInflater inflater;
    private DisplayMetrics displayMetrics;
    private DiscoveryActionHandler navigator;

    /**
     * Caches the activity's inflater and display metrics; the metrics later set the pager height
     * in each BannerViewHolder.
     */
    public BannerDelegate(Activity activity, DiscoveryActionHandler navigator) {
        this.inflater = activity.getLayoutInflater();
        this.displayMetrics = activity.getResources().getDisplayMetrics();
        this.navigator = navigator;
    }

    @Override
    public boolean isForViewType(DiscoveryEntity data, int position) {
        return data instanceof BannerEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BannerViewHolder(inflater.inflate(R.layout.item_layout_discovery_banner_view, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscoveryEntity data, int position, RecyclerView.ViewHolder holder) {
        BannerViewHolder bannerHolder = (BannerViewHolder) holder;
        BannerEntity bannerData = (BannerEntity) data;
        // Banners are shown only when the entity and its list are non-null and the list has at
        // least one entry; anything else falls to the placeholder branch.
        if (bannerData != null && bannerData.banners != null && bannerData.banners.size() > 0) {
            // Rebinding is skipped when the holder already shows this same entity object, except
            // for the BannerEntity.EMPTY instance, which is rebound every time.
            if (bannerHolder.bannerEntity != bannerData || bannerData == BannerEntity.EMPTY) {
                bannerHolder.emptyHolder.setVisibility(View.GONE);
                bannerHolder.viewPager.setVisibility(View.VISIBLE);
                bannerHolder.bannerEntity = bannerData;
                List<Advert.Banner> banners = bannerHolder.bannerEntity.banners;
                // Because of the check above, count here equals banners.size().
                int count = CommonUtil.isEmpty(banners) ? 0 : banners.size();
                bannerHolder.viewPager.setAdapter(new BannerPagerAdapter(count, banners));
                // A recycled holder still carries the listener of its previous entity, so
                // listeners are cleared before the new one is added.
                bannerHolder.viewPager.clearOnPageChangeListeners();
                bannerHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        bannerHolder.pagePoint.selectPoint(position);
                        // The modulo keeps the index inside the list; with count equal to the list
                        // size, position 2 among 3 banners stays 2.
                        int relativePos = position % bannerData.banners.size();
                        Advert.Banner banner = bannerData.banners.get(relativePos);
                        // HashSet.add returns false for an id already present, so the view event
                        // and view-monitor URL go out once per adId for as long as the static set
                        // lives, across all banner rows.
                        if (banner != null && getShownAdIds().add(banner.adId)) {
                            Map<String, Object> businessMap = new HashMap<>();
                            businessMap.put("positionId", "1042");
                            businessMap.put("ad_id", banner.adId + "");
                            businessMap.put("materialId", banner.materialId + "");
                            businessMap.put("index", banner.frame + "");
                            StatisticsHelper.sendView("c_hw1gt8n5", "b_cy70t5em", businessMap);
                            if (banner.monitor != null && !TextUtils.isEmpty(banner.monitor.viewUrl)) {
                                ClickUrlReporter.report(banner.monitor.viewUrl);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Page points appear only for two or more banners.
                if (CommonUtil.isEmpty(banners) || banners.size() <= 1) {
                    bannerHolder.pagePoint.setVisibility(View.GONE);
                } else {
                    bannerHolder.pagePoint.setVisibility(View.VISIBLE);
                    bannerHolder.pagePoint.setPaddingSpaceWidth(CommonUtil.dpToPx(bannerHolder.pagePoint.getContext(), 10.0F));
                    bannerHolder.pagePoint.addPoints(count, bannerHolder.viewPager.getContext());
                }
                bannerHolder.viewPager.getAdapter().notifyDataSetChanged();
                bannerHolder.viewPager.setOnClickListener(this);
            }
        } else {
            // Placeholder height is the status-bar height plus 64dp; for example, a 72px status
            // bar at density 3.0 gives 72 + 192 = 264px.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(AppContextHolder.appContext);
            int correctHeight = statusBarHeight + (int)(64 * AppContextHolder.appContext.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, correctHeight);
            bannerHolder.emptyHolder.setLayoutParams(params);
            bannerHolder.emptyHolder.setVisibility(View.VISIBLE);
            bannerHolder.viewPager.setVisibility(View.GONE);
            bannerHolder.pagePoint.setVisibility(View.GONE);
            // Clearing the entity makes the next bind with real banners pass the identity check
            // and rebuild the pager.
            bannerHolder.bannerEntity = null;
        }
    }

    @Override
    public void onClick(View v) {
        Advert.Banner data = (Advert.Banner) v.getTag(R.id.banner_id);
        if (data != null) {
            navigator.openLink(data.link);
        }
    }

    /**
     * Inner class so trackBannerClick can reach the enclosing delegate's navigator. count is fixed
     * at construction and must not exceed banners.size(), since instantiateItem indexes the list
     * directly by position.
     */
    public class BannerPagerAdapter extends PagerAdapter {
        private int count;
        private List<Advert.Banner> banners;

        public BannerPagerAdapter(int count, List<Advert.Banner> banners) {
            this.count = count;
            this.banners = banners;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Advert.Banner banner = banners.get(position);
            // A fresh ImageView per call; nothing is cached, and destroyItem simply detaches it.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This tag is what trackBannerClick reads back when the page is clicked.
            view.setTag(R.id.banner_id, banner);
            view.setOnClickListener(BannerClickListener.create(this));
            ImageLoader.getInstance().load(banner.advlogo, view, R.drawable.default_img);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 点击统计
        void trackBannerClick(View view) {
            // Clicks are not deduplicated like views: every click sends the statistic, reports the
            // click-monitor URL when present, then opens the banner link. A view without the tag
            // is ignored.
            Advert.Banner banner = (Advert.Banner) view.getTag(R.id.banner_id);
            if (banner != null) {
                Map<String, Object> businessMap = new HashMap<>();
                businessMap.put("positionId", "1042");
                businessMap.put("ad_id", banner.adId + "");
                businessMap.put("materialId", banner.materialId + "");
                businessMap.put("index", banner.frame + "");
                StatisticsHelper.sendClick("c_hw1gt8n5", "b_xmm5sgjk", businessMap);
                if (banner.monitor != null && !TextUtils.isEmpty(banner.monitor.clickUrl)) {
                    ClickUrlReporter.report(banner.monitor.clickUrl);
                }
                getNavigator(BannerDelegate.this).openLink(banner.link);
            }
        }
    }


    /**
     * Static, so ids collect across every BannerDelegate and are not cleared anywhere in this
     * class; getShownAdIds hands out this live set.
     */
    private static HashSet<Long> shownAdIds; // 曝光过的广告id，用来去重

    static {
        shownAdIds = new HashSet<>();
    }

    public static HashSet<Long> getShownAdIds() {
        return shownAdIds;
    }

    /**
     * Returns the navigator of the given delegate; the inner adapter passes BannerDelegate.this.
     */
    private DiscoveryActionHandler getNavigator(BannerDelegate bannerDelegate) {
        return bannerDelegate.navigator;
    }

    private DisplayMetrics getDisplayMetrics(BannerDelegate bannerDelegate) {
        return bannerDelegate.displayMetrics;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public ViewPager viewPager;
        public PagePoint pagePoint;
        public BannerEntity bannerEntity;
        public View emptyHolder;

        public BannerViewHolder(View itemView) {
            super(itemView);
            emptyHolder = itemView.findViewById(R.id.empty_holder);
            viewPager = itemView.findViewById(R.id.discovery_viewpager_view);
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // Pager height is the screen width divided by 1.97, rounded to the nearest pixel by
            // adding 0.5 before the cast: 1080 / 1.97 = 548.2, plus 0.5 is 548.7, cast to 548.
            params.height = (int) (getDisplayMetrics(BannerDelegate.this).widthPixels / 1.97f + 0.5);
            pagePoint = itemView.findViewById(R.id.discovery_guide_view);
        }
    }
}
