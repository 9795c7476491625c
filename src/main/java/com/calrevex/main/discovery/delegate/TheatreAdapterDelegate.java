/*
 * Renders the boutique theatre block of the discovery list. isForViewType claims VenueListEntity
 * items, and onBindViewHolder fills a horizontal group with one card per venue, each showing up to
 * two of its on-show items through bindShowItem. Every clickable view gets this delegate as
 * listener along with tags holding the venue, show item or card index, and onClick dispatches on
 * the view id and reads those tags back. Cards are rebuilt only when a different entity object
 * reaches the holder, and each build or click sends a StatisticsHelper event.
 */
package com.calrevex.main.discovery.delegate;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevex.R;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.main.adapterdelegates.AdapterDelegate;
import com.calrevex.main.discovery.DiscoveryActionHandler;
import com.calrevex.main.discovery.DiscoveryFragment;
import com.calrevex.main.discovery.entity.DiscoveryEntity;
import com.calrevex.main.discovery.entity.VenueListEntity;
import com.calrevex.model.YPVenue;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.calrevex.net.my.UrlConfig;
import com.calrevex.util.RouterLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * 精品剧场组件
 */
public class TheatreAdapterDelegate extends AdapterDelegate<DiscoveryEntity> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private DiscoveryActionHandler listener;

    public TheatreAdapterDelegate(Activity activity, DiscoveryActionHandler listener) {
        this.context = activity;
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(DiscoveryEntity item, int position) {
        // Only VenueListEntity items are claimed, which is what lets onBindViewHolder cast the
        // item without a check.
        return item instanceof VenueListEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TheatreHolder(inflater.inflate(R.layout.item_layout_discovery_theatre_content, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscoveryEntity item, int position, RecyclerView.ViewHolder holder) {
        VenueListEntity entity = (VenueListEntity) item;
        TheatreHolder mHolder = (TheatreHolder) holder;
        // Reference comparison: rebinding the same entity object leaves the built cards untouched,
        // while a new object, even with equal contents, triggers a full rebuild.
        if (mHolder.item != item) {
            mHolder.item = entity;
            mHolder.theatreMore.setVisibility(View.VISIBLE);
            mHolder.theatreMore.setOnClickListener(this);
            mHolder.theatreTitle.setText(R.string.discovery_boutique_theatre_title);

            // Cleared before adding cards, otherwise a rebuild would append a second set after the
            // old one.
            mHolder.mHotTheatreGroup.removeAllViews();
            int size = entity.venues.size();
            for (int i = 0; i < size; i++) {
                YPVenue venue = entity.venues.get(i);
                View view = inflater.inflate(R.layout.item_layout_discovery_theatre_item,
                        mHolder.mHotTheatreGroup,
                        false);
                // The card view is not a RecyclerView holder; PagerHolder only binds its child
                // views and stores itself as the card's tag.
                PagerHolder pagerHolder = new PagerHolder(view);
                pagerHolder.mTheatreDetailBtn.setOnClickListener(this);
                // onClick reads the plain tag as the venue and the banner_id tag as this card's
                // position, which it reports as the index.
                pagerHolder.mTheatreDetailBtn.setTag(venue);
                pagerHolder.mTheatreDetailBtn.setTag(R.id.banner_id, i);
                pagerHolder.mTheatreName.setText(venue.name);
                pagerHolder.mTheatreSale.setText(pagerHolder.mTheatreSale
                        .getResources()
                        .getString(R.string.discovery_theatre_on_sale_count,
                                venue.onShowNum));

                // A null show list counts as zero, so neither drama container is bound and both
                // keep whatever the card layout defines.
                int num = venue.getOnShowItems() == null ? 0 : venue.getOnShowItems().size();
                boolean useDefaultPrivew = false;
                if (num == 1) {
                    useDefaultPrivew = true;

                    //剧照和介绍展示第一个演出
                    bindShowItem(pagerHolder.mDramaOne,
                            venue.getOnShowItems().get(0),
                            venue,
                            0);
                } else if (num == 2) {
                    useDefaultPrivew = true;

                    //剧照和介绍展示两个演出
                    bindShowItem(pagerHolder.mDramaOne,
                            venue.getOnShowItems().get(0),
                            venue,
                            0);

                    bindShowItem(pagerHolder.mDramaTwo,
                            venue.getOnShowItems().get(1),
                            venue,
                            1);
                } else if (num > 2) {
                    useDefaultPrivew = true;

                    //剧照和介绍展示前两个演出
                    bindShowItem(pagerHolder.mDramaOne,
                            venue.getOnShowItems().get(0),
                            venue,
                            0);

                    bindShowItem(pagerHolder.mDramaTwo,
                            venue.getOnShowItems().get(1),
                            venue,
                            1);
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Every card except the last gets a right margin: with three venues, cards 0 and 1
                // get it and card 2 does not.
                if (i + 1 < size) {
                    params.rightMargin = view.getResources().getDimensionPixelSize(R.dimen.home_product_margin);
                }
                mHolder.mHotTheatreGroup.addView(view);
                // One view event per venue carrying its index and shopId, sent each time the cards
                // are rebuilt.
                Map<String, String> pMapTmp = new HashMap<>();
                pMapTmp.put("index", Integer.toString(i));
                pMapTmp.put("shopId", venue.id);
                StatisticsHelper.sendModelView(new DiscoveryFragment(), "b_1f490slr", "c_f740bkf7", pMapTmp);
            }
        }
    }

    /**
     * Fills one drama container with a show's title and image, and tags it with the show item and
     * its venue, which onClick reads back to open the show detail; showIndex is only reported in
     * the view event.
     */
    private void bindShowItem(LinearLayout container, YPVenue.ShowItem item, YPVenue venue, int showIndex) {
        ImageView dramaImg = (ImageView) container.findViewById(R.id.drama_icon);
        TextView dramaName = (TextView) container.findViewById(R.id.theatre_drama_name);

        dramaName.setText(item.itemTitleCn);

        // The placeholder is set first so it shows until ImageLoader finishes, and the loader
        // receives the same drawable for both of its drawable arguments.
        dramaImg.setImageResource(R.drawable.pic_juzhao);
        ImageLoader.getInstance().load(item.imgUrl, ImageSizeHelper.getSizePath(false), dramaImg,
                R.drawable.pic_juzhao, R.drawable.pic_juzhao);

        container.setOnClickListener(this);
        container.setTag(item);
        container.setTag(R.id.mcv_pager, venue);

        Map<String, String> pMapTmp = new HashMap<>();
        pMapTmp.put("index", Integer.toString(showIndex));
        pMapTmp.put("shopId", venue.id);
        pMapTmp.put("performanceId", item.onlineId);
        StatisticsHelper.sendModelView(new DiscoveryFragment(), "b_vihray38", "c_f740bkf7", pMapTmp);
    }

    /**
     * Holder for the whole block; item records the entity last bound so onBindViewHolder can skip
     * an identical rebind.
     */
    public static class TheatreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discovery_title_txt)
        public TextView theatreTitle;
        @BindView(R.id.discovery_title_more_txt)
        public View theatreMore;
        @BindView(R.id.hot_theatre_content)
        public LinearLayout mHotTheatreGroup;
        public VenueListEntity item;

        TheatreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Plain view bundle for one venue card, bound by ButterKnife through the generated binder;
     * storing itself as the view's tag ties it to the card.
     */
    public static class PagerHolder {
        @BindView(R.id.theatre_title)
        public TextView mTheatreName;
        @BindView(R.id.theatre_drama_one)
        public LinearLayout mDramaOne;
        @BindView(R.id.theatre_drama_two)
        public LinearLayout mDramaTwo;
        @BindView(R.id.theatre_detail_btn)
        public View mTheatreDetailBtn;
        @BindView(R.id.theatre_on_sale)
        public TextView mTheatreSale;

        public PagerHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both drama containers share one path; the index sent is 0 for the first and 1 for the
        // second, matching the showIndex used when they were bound.
        if (id == R.id.theatre_drama_one || id == R.id.theatre_drama_two) {
            YPVenue.ShowItem item = (YPVenue.ShowItem) v.getTag();
            YPVenue venue = (YPVenue) v.getTag(R.id.mcv_pager);
            ImageView dramaIcon = (ImageView) v.findViewById(R.id.drama_icon);

            //PV UV统计
            Map<String, String> pMapTmp = new HashMap<>();
            pMapTmp.put("performanceId", item.onlineId);
            pMapTmp.put("shopId", venue.id);
            if (id == R.id.theatre_drama_one) {
                pMapTmp.put("index", Integer.toString(0));
            } else {
                pMapTmp.put("index", Integer.toString(1));
            }
            StatisticsHelper.sendModelClick(new DiscoveryFragment(), "b_ki5tebv9", "c_f740bkf7", pMapTmp);

            listener.openShowDetail(dramaIcon, item.imgUrl, String.valueOf(item.onlineId));
        } else if (id == R.id.theatre_detail_btn) {
            YPVenue item = (YPVenue) v.getTag();
            listener.openVenueDetail(item.id, item.name);
            //PV UV统计
            Map<String, String> pMapTmpDetail = new HashMap<>();
            pMapTmpDetail.put("shopId", item.id);
            pMapTmpDetail.put("index", Integer.toString(((Integer) v.getTag(R.id.banner_id))));
            StatisticsHelper.sendModelClick(new DiscoveryFragment(), "b_pl3x1o3b", "c_f740bkf7", pMapTmpDetail);
        } else if (id == R.id.discovery_title_more_txt) {
            RouterLauncher.openUrl(context, UrlConfig.movieShowUrl);
            StatisticsHelper.sendModelClick(new DiscoveryFragment(), "b_d4r6di79", "c_f740bkf7", null);
        }
    }
}
