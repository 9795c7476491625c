/*
 * Renders each ShowCategoryEntity in the discovery list as a titled card with a horizontal strip
 * of drama rows, and reports views and clicks to the statistics helpers. onCreateViewHolder
 * inflates the card and HotDramaHolder caches its views. onBindViewHolder rebuilds the strip,
 * sends one view event per row, and stores each row's drama, card position, logo view and show id
 * as keyed view tags. A single onClick reads those tags back, forwards the click to the
 * DiscoveryActionHandler, and takes event ids and tab names from createTabConfig. The constructors
 * and the bind, click and tracking methods first offer the call to PatchProxy and skip their body
 * when it dispatches.
 */
package com.calrevex.main.discovery.delegate;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.main.adapterdelegates.AdapterDelegate;
import com.calrevex.main.discovery.DiscoveryActionHandler;
import com.calrevex.main.discovery.DiscoveryFragment;
import com.calrevex.main.discovery.entity.DiscoveryEntity;
import com.calrevex.main.discovery.entity.ShowCategoryEntity;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.calrevex.util.LocationHelper;
import com.calbefen.model.show.Drama;
import com.calbefen.util.StatisticsHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Claims ShowCategoryEntity items for the discovery adapter and is itself the listener for every
 * card's more link and drama rows, so one onClick serves both kinds of view.
 */
public class HotDramaDelegate extends AdapterDelegate<DiscoveryEntity> implements View.OnClickListener {
    /**
     * Static redirect passed to each PatchProxy check in the outer class; when a redirect applies,
     * accessDispatch supplies the result instead of the body.
     */
    public static ChangeQuickRedirect quickRedirect;
    public LayoutInflater layoutInflater;
    public DiscoveryActionHandler discoveryActions;

    /**
     * Matches by runtime type alone and ignores position, so any ShowCategoryEntity subclass is
     * also routed here.
     */
    @Override
    public boolean isForViewType(DiscoveryEntity map, int position) {
        return map instanceof ShowCategoryEntity;
    }

    public HotDramaDelegate(Activity activity, DiscoveryActionHandler discoveryActions) {
        // When a redirect handles construction, the constructor returns before either field is
        // set, which leaves layoutInflater and discoveryActions null.
        if (PatchProxy.isSupport(new Object[]{activity, discoveryActions}, this, quickRedirect, false, "f4ce9310d905434f7c0975d3b4922d52", 6917529027641081856L, new Class[]{Activity.class, DiscoveryActionHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, discoveryActions}, this, quickRedirect, false, "f4ce9310d905434f7c0975d3b4922d52", new Class[]{Activity.class, DiscoveryActionHandler.class}, Void.TYPE);
            return;
        }
        layoutInflater = activity.getLayoutInflater();
        this.discoveryActions = discoveryActions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, quickRedirect, false, "db338a1dc96848f7916a8370e907223b", 4611686018427387904L, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, quickRedirect, false, "db338a1dc96848f7916a8370e907223b", new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        }
        // Inflates with attachToRoot false, so the RecyclerView attaches the card itself while the
        // parent still supplies layout params.
        return new HotDramaHolder(layoutInflater.inflate(R.layout.item_layout_discovery_hot_drama_concert, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DiscoveryEntity map, int position, RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.isSupport(new Object[]{map, new Integer(position), viewHolder}, this, quickRedirect, false, "516975ce82603d0a4ee139a49a33e4f1", 4611686018427387904L, new Class[]{DiscoveryEntity.class, Integer.TYPE, RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map, new Integer(position), viewHolder}, this, quickRedirect, false, "516975ce82603d0a4ee139a49a33e4f1", new Class[]{DiscoveryEntity.class, Integer.TYPE, RecyclerView.ViewHolder.class}, Void.TYPE);
            return;
        }
        // Both casts depend on isForViewType having admitted this entity and on the holder coming
        // from onCreateViewHolder; anything else throws ClassCastException.
        ShowCategoryEntity showCategory = (ShowCategoryEntity) map;
        HotDramaHolder holder = (HotDramaHolder) viewHolder;
        // Compares by reference: binding the same entity object again keeps the built strip, while
        // a different object, even one with equal content, rebuilds every row and sends the view
        // events again.
        if (holder.item != map) {
            holder.item = showCategory;
            holder.titleText.setText(showCategory.titleResId);
            // The more link carries the category's showIds as its plain tag; onClick reads it back
            // both to route the click and to pick the more event id.
            holder.moreText.setTag(showCategory.showIds);
            holder.moreText.setOnClickListener(this);
            // Clears the rows of an earlier entity before adding new ones, so a recycled card
            // never mixes categories.
            holder.dramaContainer.removeAllViews();
            int size = showCategory.dramas.size();
            for (int index = 0; index < size; index++) {
                Drama drama = showCategory.dramas.get(index);
                View itemView = layoutInflater.inflate(R.layout.item_layout_discovery_hot_drama_item, holder.dramaContainer, false);
                ImageView logo = (ImageView) itemView.findViewById(R.id.drama_logo);
                TextView name = (TextView) itemView.findViewById(R.id.drama_name);
                TextView date = (TextView) itemView.findViewById(R.id.drama_date);
                ImageLoader.getInstance().load(drama.logo, ImageSizeHelper.getSizePath(false), logo, R.drawable.pic_juzhao, R.drawable.pic_juzhao);
                // A non-empty city name is added in brackets: cityname A and dramaname B give
                // "[A]B"; otherwise only the drama name shows.
                if (StringUtils.hasContent(drama.cityname)) {
                    name.setText("[" + drama.cityname + "]" + drama.dramaname);
                } else {
                    name.setText(drama.dramaname);
                }
                date.setText(drama.time_layout);
                itemView.setOnClickListener(this);
                // 条目数据挂在 view 的 tag 上, 点击时取回
                itemView.setTag(83886080, drama);
                // These keys must match the ones onClick reads back: drama, card position, logo
                // ImageView and showIds.
                itemView.setTag(167772160, Integer.valueOf(position));
                itemView.setTag(335544320, logo);
                itemView.setTag(671088640, showCategory.showIds);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                // Every row except the last gets the hot_movie_padding right margin; with 3
                // dramas, indices 0 and 1 get it and index 2 does not.
                if (index + 1 < size) {
                    params.rightMargin = itemView.getResources().getDimensionPixelSize(R.dimen.hot_movie_padding);
                }
                holder.dramaContainer.addView(itemView);
                // Sends one model-view event per row on each full rebind, carrying that row's
                // index and the category's tab name.
                trackTabClick(index, createTabConfig(showCategory.showIds));
            }
        }
    }

    /**
     * Builds the payload from the default city code, the row index and the tab name, and sends it
     * under the tab event id from tabConfig.
     */
    private void trackTabClick(int index, HotTabConfig tabConfig) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), tabConfig}, this, quickRedirect, false, "cb3cabe4e70ff4600424ef7b2ab142d2", 4611686018427387904L, new Class[]{Integer.TYPE, HotTabConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), tabConfig}, this, quickRedirect, false, "cb3cabe4e70ff4600424ef7b2ab142d2", new Class[]{Integer.TYPE, HotTabConfig.class}, Void.TYPE);
            return;
        }
        Map<String, String> valLab = new HashMap<>();
        valLab.put("city_id", LocationHelper.getDefaultCityNewCode());
        valLab.put("index", Integer.toString(index));
        valLab.put("tab", tabConfig.getTabName());
        com.calrevex.base.statistic.StatisticsHelper.sendModelView(new DiscoveryFragment(), tabConfig.getTabEventId(), "c_f740bkf7", valLab);
    }

    /**
     * Maps a show category id to its three statistics event ids and tab name. Ids 1, 3, 4, 5, 6, 7
     * and 9 have entries, and any other id leaves all four empty. A null id throws
     * NullPointerException in the string switch.
     */
    private HotTabConfig createTabConfig(String showIds) {
        HotTabConfig hotTabConfig;
        if (PatchProxy.isSupport(new Object[]{showIds}, this, quickRedirect, false, "93a54285da448bc910b5a155f0506408", 4611686018427387904L, new Class[]{String.class}, HotTabConfig.class)) {
            return (HotTabConfig) PatchProxy.accessDispatch(new Object[]{showIds}, this, quickRedirect, false, "93a54285da448bc910b5a155f0506408", new Class[]{String.class}, HotTabConfig.class);
        }
        String moreEventId = "";
        String dramaEventId = "";
        String tabEventId = "";
        String tabName = "";
        switch (showIds) {
            case "1":
                moreEventId = "b_1tmev59k";
                dramaEventId = "b_phu12dac";
                tabEventId = "b_bzfe4jfb";
                tabName = "热门演唱会";
                break;
            case "3":
                moreEventId = "b_7azlnwbx";
                dramaEventId = "b_jz14tdxq";
                tabEventId = "b_i828mgx1";
                tabName = "热门戏曲艺术";
                break;
            case "4":
                moreEventId = "b_0jasmv18";
                dramaEventId = "b_rvjzd6j8";
                tabEventId = "b_0p0m4gtp";
                tabName = "热门话剧音乐剧";
                break;
            case "5":
                moreEventId = "b_ki52dfhp";
                dramaEventId = "b_to4fvp3h";
                tabEventId = "b_rif9an4k";
                tabName = "热门舞蹈芭蕾";
                break;
            case "6":
                moreEventId = "b_co6tlsxo";
                dramaEventId = "b_n82v7bj9";
                tabEventId = "b_4xsr3v8l";
                tabName = "热门音乐会";
                break;
            case "7":
                moreEventId = "b_liql5f5a";
                dramaEventId = "b_jgk1sybg";
                tabEventId = "b_dk02wmkh";
                tabName = "热门儿童亲子";
                break;
            case "9":
                moreEventId = "b_e1grcmi3";
                dramaEventId = "b_be22mon7";
                tabEventId = "b_iqezlbrr";
                tabName = "热门展览";
                break;
        }
        hotTabConfig = new HotTabConfig(moreEventId, dramaEventId, tabEventId, tabName);
        return hotTabConfig;
    }

    /**
     * Branches on view id: the more link is checked first, and every other view is handled as a
     * drama row, so any other view registered here must carry all four keyed tags or a cast or
     * unboxing fails.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "6a646f4bf7e329bf2df3b6e4ba726bd4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "6a646f4bf7e329bf2df3b6e4ba726bd4", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.discovery_title_more_txt) {
            // The more click is reported twice: first an onEvent with a fixed label, then, after
            // routing, a model click under the category's more event id.
            StatisticsHelper.onEvent(view.getContext(), "Home_More_Hot_Drama", "更多演出");
            discoveryActions.onMoreShowsClick((String) view.getTag());
            Map<String, String> valLabMore = new HashMap<>();
            valLabMore.put("city_id", LocationHelper.getDefaultCityNewCode());
            com.calrevex.base.statistic.StatisticsHelper.sendModelClick(new DiscoveryFragment(), createTabConfig((String) view.getTag()).getMoreEventId(), "c_f740bkf7", valLabMore);
        } else {
            // Reads back what onBindViewHolder stored under the same keys; the index is the card's
            // adapter position, so every row in one card reports the same value.
            Drama drama = (Drama) view.getTag(83886080);
            int index = ((Integer) view.getTag(167772160)).intValue();
            StatisticsHelper.onEvent(view.getContext(), "Home_Hot_Drama_Index", Integer.toString(index));
            // The event value falls back in order: drama name, then drama id, then a fixed label
            // when both are empty.
            String eventValue = TextUtils.isEmpty(drama.dramaname) ? TextUtils.isEmpty(drama.dramaid) ? "点击" : drama.dramaid : drama.dramaname;
            StatisticsHelper.onEvent(view.getContext(), "Home_Hot_Drama", eventValue);
            discoveryActions.onDramaClick((ImageView) view.getTag(335544320), drama.logo, drama.dramaid);
            Map<String, String> valLab = new HashMap<>();
            valLab.put("city_id", LocationHelper.getDefaultCityNewCode());
            valLab.put("index", Integer.toString(index));
            // Concatenating with an empty string turns a null dramaid into the text "null" rather
            // than a missing value.
            valLab.put("drama_id", "" + drama.dramaid);
            com.calrevex.base.statistic.StatisticsHelper.sendModelClick(new DiscoveryFragment(), createTabConfig((String) view.getTag(671088640)).getDramaEventId(), "c_f740bkf7", valLab);
        }
    }

    /**
     * Caches the card's views once per inflated card; item remembers the last bound entity so
     * onBindViewHolder can skip rebuilding.
     */
    public class HotDramaHolder extends RecyclerView.ViewHolder {
        public ShowCategoryEntity item;
        public LinearLayout dramaContainer;
        public TextView moreText;
        public HorizontalScrollView scroller;
        public TextView titleText;

        public HotDramaHolder(View itemView) {
            super(itemView);
            dramaContainer = (LinearLayout) itemView.findViewById(R.id.hot_drama_content);
            // Expects the strip's direct parent to be a HorizontalScrollView; any other nesting in
            // the layout throws ClassCastException here.
            scroller = (HorizontalScrollView) dramaContainer.getParent();
            titleText = (TextView) itemView.findViewById(R.id.discovery_title_txt);
            moreText = (TextView) itemView.findViewById(R.id.discovery_title_more_txt);
        }
    }

    /**
     * Holds one category's three statistics event ids and tab name, as built by createTabConfig;
     * an unknown category yields empty strings throughout.
     */
    public class HotTabConfig {
        public ChangeQuickRedirect quickRedirect;
        public String dramaEventId;
        public String moreEventId;
        public String tabEventId;
        public String tabName;

        public HotTabConfig(String moreEventId, String dramaEventId, String tabEventId, String tabName) {
            if (PatchProxy.isSupport(new Object[]{HotDramaDelegate.this, moreEventId, dramaEventId, tabEventId, tabName}, this, quickRedirect, false, "7312f07c518a08c2d00ef1e35a833bb7", 6917529027641081856L, new Class[]{HotDramaDelegate.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{HotDramaDelegate.this, moreEventId, dramaEventId, tabEventId, tabName}, this, quickRedirect, false, "7312f07c518a08c2d00ef1e35a833bb7", new Class[]{HotDramaDelegate.class, String.class, String.class, String.class, String.class}, Void.TYPE);
                return;
            }
            this.moreEventId = moreEventId;
            this.dramaEventId = dramaEventId;
            this.tabEventId = tabEventId;
            this.tabName = tabName;
        }

        public String getMoreEventId() {
            return this.moreEventId;
        }

        public String getDramaEventId() {
            return this.dramaEventId;
        }

        public String getTabEventId() {
            return this.tabEventId;
        }

        public String getTabName() {
            return this.tabName;
        }
    }
}
