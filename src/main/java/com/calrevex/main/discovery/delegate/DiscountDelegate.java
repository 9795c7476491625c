/*
 * Binds a DrareVelAdEntity into a titled ViewPager of ad cards, inflating each card once and
 * keeping it in a per-bind View array for reuse. Binding stores the entity on the holder first,
 * since the pager adapter's count reads it, then installs the adapter and a page-change listener.
 * Selecting a page reports a view event at most once per ad id through a static set; clicking a
 * card reports the click, opens its link through the DiscoveryActionHandler and logs one more
 * event. The listener is also invoked by hand for the current page right after binding.
 */
package com.calrevex.main.discovery.delegate;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovia.ClickUrlReporter;
import com.calrevex.R;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.base.view.PagePoint;
import com.calrevex.main.adapterdelegates.AdapterDelegate;
import com.calrevex.main.discovery.DiscoveryActionHandler;
import com.calrevex.main.discovery.entity.DiscoveryEntity;
import com.calrevex.main.discovery.entity.DrareVelAdEntity;
import com.calrevex.util.CommonUtil;
import com.calbefen.model.DrareVelAdModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class DiscountDelegate extends AdapterDelegate<DiscoveryEntity> implements View.OnClickListener {
    public LayoutInflater inflater;
    /**
     * Shared by the whole delegate and replaced on every new bind; each pager adapter keeps its
     * own reference to the array created for its bind.
     */
    public View[] itemViews;
    public DiscoveryActionHandler navigator;

    /**
     * Static holder that reads only its own item view; entity records which entity the pager
     * currently shows.
     */
    public static class DiscountViewHolder extends RecyclerView.ViewHolder {

        public ViewPager viewPager;
        public TextView titleView;
        public PagePoint pagePoint;
        public DrareVelAdEntity entity;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_list);
            titleView = itemView.findViewById(R.id.discovery_title_txt);
            // The title row's more link is hidden for this section.
            itemView.findViewById(R.id.discovery_title_more_txt).setVisibility(View.GONE);
            pagePoint = itemView.findViewById(R.id.discovery_title_guide_pagepoint);
        }
    }

    public DiscountDelegate(Activity activity, DiscoveryActionHandler navigator) {
        this.inflater = activity.getLayoutInflater();
        this.navigator = navigator;
    }

    @Override
    public boolean isForViewType(DiscoveryEntity data, int position) {
        return data instanceof DrareVelAdEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DiscountViewHolder(inflater.inflate(R.layout.item_layout_discovery_discount, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscoveryEntity data, int position, RecyclerView.ViewHolder holder) {
        DiscountViewHolder discountHolder = (DiscountViewHolder) holder;
        DrareVelAdEntity drareVelAdEntity = (DrareVelAdEntity) data;
        // Identity check: rebinding the same entity object leaves the existing pager and cached
        // views untouched.
        if (discountHolder.entity == drareVelAdEntity) return;
        discountHolder.entity = drareVelAdEntity;
        ((TextView) discountHolder.titleView).setText(R.string.discount_title);
        discountHolder.viewPager.setPageMargin(discountHolder.viewPager.getResources().getDimensionPixelSize(R.dimen.discovery_item_divider_padding));
        int size = drareVelAdEntity.ads.size();
        // One slot per ad, filled lazily by instantiateItem; a fresh array on each bind keeps
        // cards of a previous entity from being reused.
        itemViews = new View[size];
        // Page points are added only when there are at least two ads.
        if (size > 1) {
            discountHolder.pagePoint.setVisibility(View.VISIBLE);
            discountHolder.pagePoint.setPaddingSpaceWidth(CommonUtil.dpToPx(discountHolder.pagePoint.getContext(), 3.0F));
            discountHolder.pagePoint.addPoints(size, discountHolder.titleView.getContext());
        }
        DiscoveryPaddingHelper.applyHorizontalPadding(size, discountHolder.viewPager);
        discountHolder.viewPager.setAdapter(new PagerAdapter() {
            private final View[] itemViews = DiscountDelegate.this.itemViews;

            @Override
            public int getCount() {
                // Relies on discountHolder.entity, set at the start of this bind; while it is
                // non-null the count is the number of ads.
                return discountHolder.entity != null ? drareVelAdEntity.ads.size() : 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A card is inflated on first request only; destroyItem just detaches it, so
                // scrolling back re-adds the same view from the array.
                if (itemViews[position] == null) {
                    DrareVelAdModel model = drareVelAdEntity.ads.get(position);
                    itemViews[position] = inflater.inflate(R.layout.item_layout_discovery_today_recommend_item, container, false);
                    ImageView view = (ImageView) itemViews[position].findViewById(R.id.logo);
                    itemViews[position].findViewById(R.id.mask).setVisibility(View.GONE);
                    // Glide loads the ad image into the logo view, showing default_img until it
                    // arrives.
                    com.bumptech.glide.Glide.with(container.getContext())
                            .load(model.image)
                            .placeholder(R.drawable.default_img)
                            .into(view);

                    // The plain tag carries the model that onClick casts back to DrareVelAdModel.
                    itemViews[position].setTag(model);
                    itemViews[position].setOnClickListener(DiscountDelegate.this);
                }
                container.addView(itemViews[position]);
                return itemViews[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Listeners from earlier binds are cleared first, so a recycled pager only fires the
        // listener of its current entity.
        discountHolder.viewPager.clearOnPageChangeListeners();
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                discountHolder.pagePoint.selectPoint(position);
                // Modulo keeps the index within the ads list; with the adapter count equal to its
                // size, position 1 of 4 ads stays 1.
                int relativePos = position % drareVelAdEntity.ads.size();
                DrareVelAdModel drareVelAdModel = drareVelAdEntity.ads.get(relativePos);
                // HashSet.add is false for an id already seen, so the view statistic and
                // view-monitor URL are sent once per adId while the static set lives, shared by
                // every DiscountDelegate.
                if (drareVelAdModel != null && DiscountDelegate.getShownIds().add(drareVelAdModel.adId)) {
                    Map<String, Object> businessMap = new HashMap<>();
                    businessMap.put("positionId", "1043");
                    businessMap.put("ad_id", drareVelAdModel.adId + "");
                    businessMap.put("materialId", drareVelAdModel.materialId + "");
                    businessMap.put("index", drareVelAdModel.frame + "");
                    StatisticsHelper.sendView("c_hw1gt8n5", "b_cy70t5em", businessMap);
                    if (drareVelAdModel.monitor != null && !TextUtils.isEmpty(drareVelAdModel.monitor.viewUrl)) {
                        ClickUrlReporter.report(drareVelAdModel.monitor.viewUrl);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        discountHolder.viewPager.addOnPageChangeListener(pageChangeListener);
        // The current page is reported right after binding by calling the listener directly; the
        // size guard avoids position % 0 in onPageSelected, which would throw ArithmeticException.
        if (size > 0) {
            pageChangeListener.onPageSelected(discountHolder.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the model set by instantiateItem; a view without one is ignored.
        DrareVelAdModel drareVelAdModel = (DrareVelAdModel) v.getTag();
        if (drareVelAdModel != null) {
            // 点击统计
            Map<String, Object> businessMap = new HashMap<>();
            businessMap.put("positionId", "1043");
            businessMap.put("ad_id", drareVelAdModel.adId + "");
            businessMap.put("materialId", drareVelAdModel.materialId + "");
            businessMap.put("index", drareVelAdModel.frame + "");
            StatisticsHelper.sendClick("c_hw1gt8n5", "b_xmm5sgjk", businessMap);
            if (drareVelAdModel.monitor != null && !TextUtils.isEmpty(drareVelAdModel.monitor.clickUrl)) {
                ClickUrlReporter.report(drareVelAdModel.monitor.clickUrl);
            }
            // The link opens only after the click statistic and monitor URL have been sent; a
            // second statistics helper then records its own event.
            navigator.openLink(drareVelAdModel.link);

            com.calbefen.util.StatisticsHelper.onEvent(v.getContext(), "Home_Discount_Banner", "");
        }
    }


    /**
     * Static, so ids seen by any DiscountDelegate stay in the set; it is not cleared in this
     * class, and both getters return this same live set.
     */
    private static HashSet<Long> shownIds; // 曝光过的id，用来去重

    static {
        shownIds = new HashSet<>();
    }

    public static HashSet<Long> getShownIds() {
        return shownIds;
    }

    /**
     * Same set as getShownIds, returned as a raw HashSet.
     */
    public static HashSet getSharedIds() {
        return shownIds;
    }
}
