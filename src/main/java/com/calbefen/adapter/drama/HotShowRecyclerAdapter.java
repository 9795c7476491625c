/*
 * Feeds a RecyclerView with a list of Drama entries, optionally framed by one header view at the
 * top and one footer view at the bottom. getItemCount and getItemViewType agree on the layout:
 * position 0 is the header when one is set, the last position is the footer when one is set, and
 * the rows between map to the list after subtracting one for a header. ShowViewHolder fills each
 * row with cover, title, dates, venue, styled price, tags and sale-status icon. Its click handler
 * calls the ISwitchToShowDetail callback and then logs statistics. The adapter keeps the caller's
 * list by reference, so addAll and clear change that same list and then refresh every row.
 */
package com.calbefen.adapter.drama;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.model.show.Drama;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.net.ImageSizeSelector;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calrevex.base.view.roundimage.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门话剧适配器。
 */
public class HotShowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = HotShowRecyclerAdapter.class.getSimpleName();
    private static final int BOTTOM = 8;
    private static final int IMAGE_WIDTH = 270;
    private static final int IMAGE_HEIGHT = 360;
    private static final int IV_WIDTH = 120;
    private static final int IV_HEIGHT = 165;
    private static final int TEXT_SIZE = 16;
    /**
     * View-type codes: getItemViewType returns one of these, and onCreateViewHolder and
     * onBindViewHolder branch on them.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * 点击条目跳转剧目详情。
     */
    public interface ISwitchToShowDetail {
        /**
         * Receives the tapped row's cover view together with the drama's logo and id; invoked from
         * the row click listener set in ShowViewHolder.onBindData.
         */
        void switchToShowDetail(final ImageView cover, final String logo, final String dramaId);
    }

    /**
     * 跳转剧目详情或购买。
     */
    public interface ISwitchToShowDetailOrBuy {
        void switchToShowDetailOrBuy(boolean isDetail, final Drama drama, final ImageView cover);
    }

    private Context mContext;
    /**
     * Held by reference to the caller's list. getItemCount treats null as empty, but addAll, clear
     * and onBindData index or change it directly and so need it non-null.
     */
    private List<Drama> mListDrama;
    private ISwitchToShowDetail mSwitchToShowDetail;
    private ISwitchToShowDetailOrBuy mSwitchToShowDetailOrBuy;

    // footer view
    private View mFooterView;
    // header view
    private View mHeaderView;
    //判断为其他城市的变量，不为-1表示有otherCity条目项
    private int showOtherCityPoi = -1;
    private boolean mShowCity = false;
    private int mCount = 0;
    private boolean isDividerOrItemShowIng = false;
    /**
     * Value of showOtherCityPoi meaning no row has been picked yet for the other-city heading;
     * callers can pass it to setShowOtherCityPoi so that onBindData picks again.
     */
    public static final int HIDE_OTHER_CITY_POI = -1;
    private int mShowThreater = 0;

    /**
     * Stores the divider flag and leaves mShowThreater at 0; the constructor taking showThreater
     * does the reverse and leaves the flag at its false default.
     */
    public HotShowRecyclerAdapter(final Context context, final List<Drama> listDrama,
                                  final ISwitchToShowDetail iSwitchToShowDetail,
                                  final ISwitchToShowDetailOrBuy iSwitchToShowDetailOrBuy, boolean isDividerOrItemShowIng) {
        mContext = context;
        mListDrama = listDrama;
        mSwitchToShowDetail = iSwitchToShowDetail;
        mSwitchToShowDetailOrBuy = iSwitchToShowDetailOrBuy;
        this.isDividerOrItemShowIng = isDividerOrItemShowIng;

        this.mShowThreater = 0;
    }

    public HotShowRecyclerAdapter(final Context context, final List<Drama> listDrama,
            final ISwitchToShowDetail iSwitchToShowDetail, final ISwitchToShowDetailOrBuy iSwitchToShowDetailOrBuy,
            int showThreater) {
        mContext = context;
        mListDrama = listDrama;
        mSwitchToShowDetail = iSwitchToShowDetail;
        mSwitchToShowDetailOrBuy = iSwitchToShowDetailOrBuy;

        this.mShowThreater = showThreater;
    }

    public HotShowRecyclerAdapter(final Context context, final List<Drama> listDrama,
            final ISwitchToShowDetail iSwitchToShowDetail, final ISwitchToShowDetailOrBuy iSwitchToShowDetailOrBuy) {
        // Delegates with the divider flag set to false.
        this(context, listDrama, iSwitchToShowDetail, iSwitchToShowDetailOrBuy, false);
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // Notifies an insertion at 0 because getItemViewType now reports position 0 as the header,
        // and every list row moves down by one.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // mFooterView is assigned first, so getItemCount already includes the footer and
        // getItemCount() - 1 is the footer's own position; for example, 10 dramas and a header
        // give a count of 12 and an insert at 11.
        notifyItemInserted(getItemCount() - 1);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for each decorative view to the list size and treats a null list as zero,
        // so 5 dramas with both a header and a footer give 7.
        if (mHeaderView == null && mFooterView == null) {
            return mListDrama != null ? mListDrama.size() : 0;
        } else if (mHeaderView == null && mFooterView != null) {
            return (mListDrama != null ? mListDrama.size() : 0) + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return (mListDrama != null ? mListDrama.size() : 0) + 1;
        } else {
            return (mListDrama != null ? mListDrama.size() : 0) + 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        int pos = 0;
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                break;
            case TYPE_FOOTER:
                break;
            case TYPE_NORMAL:
                if (mHeaderView != null) {
                    // With a header, adapter position 1 is list index 0; the >= 0 guard only
                    // clamps a value below zero to 0.
                    pos = position - 1 >= 0 ? position - 1 : 0;
                } else {
                    pos = position;
                }
                // The cast holds because onCreateViewHolder builds a ShowViewHolder for every
                // TYPE_NORMAL view type.
                ShowViewHolder showViewHolder = (ShowViewHolder) v;
                showViewHolder.onBindData(pos);
                break;
            default:
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Header and footer holders wrap the single stored view instance instead of inflating one.
        // Every other case inflates adapter_show_item, including a header or footer type whose
        // view is null.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterViewHolder(mFooterView);
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_show_item, viewGroup, false);

        return new ShowViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes before the footer check. With a header, a footer and an empty
        // list, the count is 2: position 0 is the header and position 1 is the footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Sets the list index whose row shows the other-city heading. Passing HIDE_OTHER_CITY_POI lets
     * the next bound non-current-city drama claim it. No refresh is triggered here.
     */
    public void setShowOtherCityPoi(int showOtherCityPoi) {
        this.showOtherCityPoi = showOtherCityPoi;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder for one drama. Its view references are looked up once in the constructor and
     * reused each time onBindData runs on a recycled row.
     */
    public class ShowViewHolder extends RecyclerView.ViewHolder {
        public View tvHeader;
        // 话剧名称
        public TextView tvTitle;
        // 演出时间
        public TextView tvDate;
        // 演出地点
        public TextView tvLocation;
        // 演出价格
        public TextView tvPrice;
        // 直销标签
        public TextView tvTagSupport;
        // 选座标签
        public TextView tvTagSeat;
        public TextView tvChannel;

        // 销售状态图片
        public RoundedImageView ivStatus;

        // 主体封面
        public RoundedImageView ivCover;
        public View convertView;


        public ShowViewHolder(final View itemView) {
            super(itemView);
            this.convertView = itemView;
            tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            tvLocation = (TextView) convertView.findViewById(R.id.tv_address);
            tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            ivCover = (RoundedImageView) convertView.findViewById(R.id.iv_cover);
            ivStatus = (RoundedImageView) convertView.findViewById(R.id.iv_status);

            tvTagSupport = (TextView) convertView.findViewById(R.id.tv_tag_selfsupport);
            tvTagSeat = (TextView) convertView.findViewById(R.id.tv_tag_seat);
            tvChannel = (TextView) convertView.findViewById(R.id.tv_channel);
        }

        public void onBindData(final int position) {
            // position is the list index, already shifted for the header in onBindViewHolder.
            final Drama drama = mListDrama.get(position);
            // 第一个非当前城市的剧目上方显示其他城市标题，并记住其位置。
            if (showOtherCityPoi == position) {
                tvHeader.setVisibility(View.VISIBLE);
            } else if (drama.isCurrentCity == 0 && showOtherCityPoi == HIDE_OTHER_CITY_POI) {
                //显示otherPoi
                tvHeader.setVisibility(View.VISIBLE);
                // The index recorded is that of the first drama with isCurrentCity == 0 to be
                // bound while no index is set. Later binds show the heading only at that index and
                // hide it on every other row, including other non-current-city ones.
                showOtherCityPoi = position;
            } else {
                tvHeader.setVisibility(View.GONE);
            }

            // A null or empty logo skips Glide and shows the pic_juzhao placeholder directly,
            // which also replaces any cover left on a recycled row.
            if (null != drama.logo && !"".equals(drama.logo)) {
                GlideImageLoader.getInstance().loadImage(drama.logo, ImageSizeSelector.getSizeSuffix(false), ivCover,
                        R.drawable.pic_juzhao, R.drawable.pic_juzhao);
            } else {
                ivCover.setImageResource(R.drawable.pic_juzhao);
            }

            tvTitle.setText(drama.dramaname);
            tvDate.setText(drama.time_layout);

            // 演出地点，优先cityname 字段
            if (StringUtils.isNotEmpty(drama.cityname)) {
                // Joins the city and theatre names with a space when a city name is present.
                tvLocation.setText(drama.cityname + " " + drama.theatrenames);
            } else {
                tvLocation.setText(drama.theatrenames);
            }

            if (StringUtils.isNotEmpty(drama.prices)) {
                // Unset prices are shown as given at 12sp. The other branches size the text
                // through spans and leave the TextView's own size unchanged.
                if (drama.isPriceUnSet()) {
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    tvPrice.setText(drama.prices);
                } else if (StringUtils.getMaxValue(drama.prices).equals(StringUtils.getMinValue(drama.prices))) {
                    // 只有一档票价
                    try {
                        // Equal max and min means a single price. The spans size the first
                        // character at 12sp, the middle at 18sp and the last character at 12sp;
                        // for a 4-character string those ranges are [0,1), [1,3) and [3,4). A
                        // string too short for the three ranges makes setSpan throw, and the catch
                        // then shows plain text.
                        String priceStr = "" + StringUtils.getMinValue(drama.prices) + "";
                        SpannableString sp = new SpannableString(priceStr);
                        sp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new AbsoluteSizeSpan(18, true), 1, priceStr.length() - 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new AbsoluteSizeSpan(12, true),
                                priceStr.length() - 1, priceStr.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPrice.setText(sp);
                    } catch (Exception e) {
                        tvPrice.setText("" + StringUtils.getMinValue(drama.prices) + "");
                        Log.i(TAG, e.toString(), e);
                    }
                } else {
                    // 有价格区间
                    String priceStr = "" + StringUtils.getMinValue(drama.prices) + "~" + StringUtils.getMaxValue(drama.prices);
                    // For range text, only the first character gets 12sp; everything after it,
                    // including the tilde and the upper bound, gets 18sp.
                    SpannableString sp = new SpannableString(priceStr);
                    sp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new AbsoluteSizeSpan(18, true), 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(sp);
                }
            } else {
                // Clears price text left over from a recycled row when this drama has no price.
                tvPrice.setText("");
            }

            // Self-operated dramas show the support tag and never the channel. Otherwise, the
            // channel label appears only when thirdPartyDesc is non-empty.
            if (drama.self) {
                tvTagSupport.setVisibility(View.VISIBLE);
                tvChannel.setVisibility(View.GONE);
            } else {
                tvTagSupport.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(drama.thirdPartyDesc)) {
                    tvChannel.setVisibility(View.VISIBLE);
                    tvChannel.setText(""+drama.thirdPartyDesc+"");
                } else {
                    tvChannel.setVisibility(View.GONE);
                }
            }

            if (null != drama && StringUtils.isNotEmpty(drama.vote_type)) {
                // Only vote_type values "1" and "2" show the seat tag; any other value, an empty
                // one or null hides it.
                if ("1".equals(drama.vote_type) || "2".equals(drama.vote_type)) {
                    tvTagSeat.setVisibility(View.VISIBLE);
                } else {
                    tvTagSeat.setVisibility(View.GONE);
                }
            } else {
                tvTagSeat.setVisibility(View.GONE);
            }
            final RoundedImageView ivCover = this.ivCover;
            // The listener is replaced on each bind and captures this drama and index, so a
            // recycled row reports the item it currently shows.
            convertView.setOnClickListener((View view) -> {
                // Rapid repeat taps are dropped before any navigation or tracking happens.
                if (ToastUtil.isFastDoubleClick()) {
                    return;
                }
                mSwitchToShowDetail.switchToShowDetail(ivCover, drama.logo, drama.dramaid);
                StatisticsHelper.onEvent(mContext, "DramaDetail", drama.dramaname);
                Map<String, String> params = new HashMap<>();
                params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                // index is the list index, not the adapter position, so it does not count a
                // header.
                params.put("index", Integer.toString(position));
                params.put("category_id", "" + drama.categoryId);
                params.put("drama_id", "" + drama.dramaid);
                StatisticTracker.trackModelClick(mContext,"","",params);
            });

            if (drama.performanceLabelVO != null) {
                // Maps saleLabel 1 to 5 onto status icons, with 3 and 4 sharing ic_show_sale. Any
                // other value, or a missing label, clears the icon so a recycled row shows none.
                if (drama.performanceLabelVO.saleLabel == 1) {
                    ivStatus.setImageResource(R.drawable.ic_show_soon_sale);
                } else if (drama.performanceLabelVO.saleLabel == 2) {
                    ivStatus.setImageResource(R.drawable.ic_show_pre_sale);
                } else if (drama.performanceLabelVO.saleLabel == 3) {
                    ivStatus.setImageResource(R.drawable.ic_show_sale);
                } else if (drama.performanceLabelVO.saleLabel == 4) {
                    ivStatus.setImageResource(R.drawable.ic_show_sale);
                } else if (drama.performanceLabelVO.saleLabel == 5) {
                    ivStatus.setImageResource(R.drawable.ic_show_finish);
                } else {
                    ivStatus.setImageBitmap(null);
                }
            } else {
                ivStatus.setImageBitmap(null);
            }
        }
    }

    /**
     * 增加更多。
     *
     * @param listDrama
     */
    public void addAll(final List<Drama> listDrama) {
        // Appends to the shared list and rebinds every row instead of notifying a ranged insert;
        // this needs a non-null list.
        mListDrama.addAll(listDrama);
        this.notifyDataSetChanged();
    }

    /**
     * 清空所有数据。
     */
    public void clear() {
        // Also empties the caller's list, since it is held by reference. showOtherCityPoi keeps
        // its current value.
        mListDrama.clear();
        this.notifyDataSetChanged();
    }
}
