/*
 * Binds a list of Drama records to an adapter-backed list, where a null entry renders as a section
 * header row and every other entry renders as a show card. getItemViewType picks the row type from
 * the entry. getView then inflates or reuses the card through a ViewHolder kept as the view tag,
 * and fills in title, venue, price, score, cover, sale badge and tags. A row tap goes to the
 * ISwitchToShowDetail callback and logs a statistic; the buy button goes to
 * ISwitchToShowDetailOrBuy with a flag chosen from countdown and sell state. addAll and clear
 * change the very list the caller passed in and then refresh the view.
 */
package com.calbefen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.model.show.Drama;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.net.ImageSizeSelector;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.DateUtils;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.ScoreView;
import com.calrevex.base.view.roundimage.RoundedImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HotShowAdapter extends BaseAdapter {
    
    public final static String TAG = HotShowAdapter.class.getSimpleName(); 

    private Context mContext;
    private List<Drama> mListDrama;
    private boolean mShowCity = false;
    private ISwitchToShowDetail mSwitchToShowDetail;
    private ISwitchToShowDetailOrBuy mSwitchToShowDetailOrBuy;
    private int mCount = 0;
    /**
     * Row type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1
     * so the list can keep separate recycle pools per type.
     */
    private final static int SELECTION = 0x00;
    private final static int ITEM = 0x01;
    private boolean isDividerOrItemShowIng = false;
    private int mShowThreater = 0;
    
    /**
     * Keeps the caller's list reference itself, so later addAll and clear calls also change the
     * caller's list. mSwitchToShowDetail is invoked without a null check on row taps, so it must
     * be non-null.
     */
    public HotShowAdapter(Context context, List<Drama> list, ISwitchToShowDetail switchToShowDetail, ISwitchToShowDetailOrBuy switchToShowDetailOrBuy){
        mContext = context;
        mListDrama = list;
        this.mSwitchToShowDetail = switchToShowDetail;
        this.mSwitchToShowDetailOrBuy = switchToShowDetailOrBuy;
    }
    
    /**
     * Same as the first constructor, but it also stores the given boolean flag.
     */
    public HotShowAdapter(Context context, List<Drama> list, ISwitchToShowDetail switchToShowDetail, ISwitchToShowDetailOrBuy switchToShowDetailOrBuy, boolean isDividerOrItemShowIng){
        mContext = context;
        mListDrama = list;
        this.mSwitchToShowDetail = switchToShowDetail;
        this.mSwitchToShowDetailOrBuy = switchToShowDetailOrBuy;
        this.isDividerOrItemShowIng = isDividerOrItemShowIng;
    }

    /**
     * Same as the first constructor, but it also stores the given int value.
     */
    public HotShowAdapter(Context context, List<Drama> list, ISwitchToShowDetail switchToShowDetail, ISwitchToShowDetailOrBuy switchToShowDetailOrBuy, int mShowThreater) {
        mContext = context;
        mListDrama = list;
        this.mSwitchToShowDetail = switchToShowDetail;
        this.mSwitchToShowDetailOrBuy = switchToShowDetailOrBuy;
        this.mShowThreater = mShowThreater;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no getView or getItemViewType call happens and their
        // unguarded list access is never reached.
        return mListDrama == null ? 0 : mListDrama.size();
    }

    @Override
    public Object getItem(int position) {
        return mListDrama.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null entry yields SELECTION. The list hands back a convertView from the same type's
        // pool, so in the ITEM branch a non-null convertView always carries a ViewHolder tag.
        switch (getItemViewType(position)) {
            case SELECTION:
                // Header rows ignore convertView and inflate a fresh layout on every bind.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.include_categoryshow, null);
                break;

            case ITEM:
                ViewHolder vHolder;
                // First use of a card view: look up each child once and cache the references in
                // the tag, so later binds skip findViewById.
                if (convertView == null) {
                    vHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_show_item, null);
                    vHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    vHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
                    vHolder.tvPlace = (TextView) convertView.findViewById(R.id.tv_place);
                    vHolder.tvLocation = (TextView) convertView.findViewById(R.id.tv_address);
                    vHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                    vHolder.tvFocusNum = (TextView) convertView.findViewById(R.id.tv_focusnum);
                    vHolder.ivCover = (RoundedImageView) convertView.findViewById(R.id.iv_cover);
                    vHolder.ivStatus = (RoundedImageView) convertView.findViewById(R.id.iv_status);
                    vHolder.ivPrioritize = (ImageView) convertView.findViewById(R.id.iv_prioritize);
                    vHolder.ivPintuan = convertView.findViewById(R.id.iv_pintuan);
                    vHolder.ivSelectSeat = (ImageView) convertView.findViewById(R.id.iv_select_seat);
                    vHolder.ivHui = (ImageView) convertView.findViewById(R.id.iv_sale);
                    vHolder.tvPromotion = (TextView) convertView.findViewById(R.id.tv_show_price_promotion);
                    vHolder.tvWantSee = (TextView) convertView.findViewById(R.id.tv_wantsee);
                    vHolder.btBuy = (Button) convertView.findViewById(R.id.btn_buy_ticket);
                    vHolder.llHui = convertView.findViewById(R.id.ll_hui);
                    vHolder.llHuiContent = convertView.findViewById(R.id.ll_hui_content);
                    vHolder.scoreView = convertView.findViewById(R.id.scoreView);
                    vHolder.headView = convertView.findViewById(R.id.view_header);
                    vHolder.tvOneSentence = (TextView) convertView.findViewById(R.id.tv_one_sentence);
                    vHolder.oneSentenceLayout = convertView.findViewById(R.id.one_sentence_layout);
                    vHolder.viewDivider = convertView.findViewById(R.id.index_view_divider);
                    vHolder.tvSelf = (TextView) convertView.findViewById(R.id.self);
                    vHolder.tvSeatType = (TextView) convertView.findViewById(R.id.seat_type);
                    convertView.setTag(vHolder);
                } else {
                    vHolder = (ViewHolder) convertView.getTag();
                }
                //第一条显示顶部分割线
                if (position == 0) {
                    vHolder.headView.setVisibility(View.VISIBLE);
                } else {
                    vHolder.headView.setVisibility(View.GONE);
                }

                //下一条为空数据时隐藏分割线
                if (mListDrama != null && position + 1 < mListDrama.size() && mListDrama.get(position + 1) == null) {
                    vHolder.viewDivider.setVisibility(View.GONE);
                } else {
                    vHolder.viewDivider.setVisibility(View.VISIBLE);
                }

                final Drama drama = mListDrama.get(position);
                vHolder.tvTitle.setText(drama.dramaname);
                vHolder.tvDate.setText(drama.time_layout);

                // When a city name is present it is joined to the theatre names with a single
                // space.
                if (StringUtils.isNotEmpty(drama.cityname)) {
                    vHolder.tvPlace.setText(drama.cityname + " "+ drama.theatrenames);
                } else {
                    vHolder.tvPlace.setText(drama.theatrenames);
                }

                // Both the priced branch and the unpriced branch hide tv_yuan. The price text is
                // built in one of three forms: raw text when the price is unset, a single value
                // when min equals max, or a min~max range.
                if (StringUtils.isNotEmpty(drama.prices)) {
                    convertView.findViewById(R.id.tv_yuan).setVisibility(View.GONE);
                    if (drama.isPriceUnSet())
                    {
                    	// Text size set here stays on the view when it is recycled. The span
                    	// branches below override it character by character, but the catch
                    	// fallback does not.
                    	vHolder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        vHolder.tvPrice.setText(drama.prices);
                    }
                    else if(StringUtils.getMaxValue(drama.prices).equals(StringUtils.getMinValue(drama.prices)))
                    {
                        try{
                            String priceText = ""+StringUtils.getMinValue(drama.prices)+"";
                            SpannableString spannableString = new SpannableString(priceText);

                            //设置首字符字体大小为12sp
                            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置中间字符字体大小为18sp
                            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 1, priceText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置末字符字体大小为12sp
                            spannableString.setSpan(new AbsoluteSizeSpan(12, true), priceText.length()-1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            vHolder.tvPrice.setText(spannableString);
                        }
                        catch(Exception e){
                            vHolder.tvPrice.setText(""+StringUtils.getMinValue(drama.prices)+"");
                        }
                    }
                    else {
                        // If min and max render as 80 and 280, the text is "80~280". Its first
                        // character is 12sp and the other five are 18sp. This branch has no
                        // try/catch, so an empty text would make setSpan throw.
                        String priceText = ""+StringUtils.getMinValue(drama.prices)+"~"+StringUtils.getMaxValue(drama.prices);
                        SpannableString spannableString = new SpannableString(priceText);

                        //设置首字符字体大小为12sp
                        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置其余字符字体大小为18sp
                        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vHolder.tvPrice.setText(spannableString);
                    }
                } else {
                    vHolder.tvPrice.setText("");
                    convertView.findViewById(R.id.tv_yuan).setVisibility(View.GONE);
                }

                String s;
                s = drama.releasedate;
                if (StringUtils.isNotEmpty(s)) {
                    // Positive means the release date lies in the future. A future show displays
                    // clicked plus collected times, while a released or undated show displays its
                    // general mark.
                    long pre = DateUtils.parseDateToMillis(s) - System.currentTimeMillis();
                    if (pre > 0) {
                        if (!StringUtils.isNotEmpty(drama.clickedtimes) || !StringUtils.isNotEmpty(drama.collectedtimes)) {
                            // no operation
                        } else {
                            // Both counts must be integer strings. A non-numeric value makes
                            // parseInt throw out of getView.
                            int clicktimes = Integer.parseInt(drama.clickedtimes);
                            int collecttimes = Integer.parseInt(drama.collectedtimes);
                            vHolder.tvFocusNum.setText(StringUtils.formatWithUnit(""+(clicktimes+collecttimes)));
                            vHolder.tvWantSee.setText("");
                        }
                    } else {
                        if (StringUtils.isNotEmpty(drama.generalmark)) {
                            vHolder.tvFocusNum.setText(drama.generalmark);
                            vHolder.tvWantSee.setText("");
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(drama.generalmark)) {
                        vHolder.tvFocusNum.setText(drama.generalmark);
                        vHolder.tvWantSee.setText("");
                    }
                }

                // The score widget follows generalmark alone and is shown only when that mark is
                // non-empty.
                if (StringUtils.isNotEmpty(drama.generalmark)) {
                    vHolder.scoreView.setText(drama.generalmark);
                    vHolder.scoreView.setVisibility(View.VISIBLE);
                } else {
                    vHolder.scoreView.setVisibility(View.GONE);
                }

                // Both views are hidden on every bind, whatever text the release-date branches
                // above put in them.
                vHolder.tvFocusNum.setVisibility(View.GONE);
                vHolder.tvWantSee.setVisibility(View.GONE);



                // Both branches hide the one-sentence layout; only the text differs.
                if (StringUtils.isNotEmpty(drama.highlight)) {
                    vHolder.tvOneSentence.setText(drama.highlight);
                    vHolder.oneSentenceLayout.setVisibility(View.GONE);
                } else {
                    vHolder.tvOneSentence.setText("");
                    vHolder.oneSentenceLayout.setVisibility(View.GONE);
                }

                if (drama.logo != null && !drama.logo.equals("")) {
                    // pic_juzhao serves as both placeholder and error image. The else branch sets
                    // it directly, which also replaces a cover left over from a recycled row.
                    GlideImageLoader.getInstance().loadImage(drama.logo, ImageSizeSelector.getSizeSuffix(false), vHolder.ivCover, R.drawable.pic_juzhao, R.drawable.pic_juzhao);
                } else {
                    vHolder.ivCover.setImageResource(R.drawable.pic_juzhao);
                }

                if(drama.performanceLabelVO!=null) {
                    // saleLabel picks the badge: 1 soon on sale, 2 presale, 3 and 4 share the
                    // on-sale icon, 5 stopped. Any other value, or a missing label object, clears
                    // the badge so a recycled row shows no stale status.
                    if (drama.performanceLabelVO.saleLabel == 1) {     // 即将开售
                        vHolder.ivStatus.setImageResource(R.drawable.ic_show_soon_sale);
                    } else if (drama.performanceLabelVO.saleLabel == 2) {     // 火热预售
                        vHolder.ivStatus.setImageResource(R.drawable.ic_show_pre_sale);
                    } else if (drama.performanceLabelVO.saleLabel == 3) {     // 正在热卖
                        vHolder.ivStatus.setImageResource(R.drawable.ic_show_sale);
                    } else if (drama.performanceLabelVO.saleLabel == 4) {
                        vHolder.ivStatus.setImageResource(R.drawable.ic_show_sale);
                    } else if (drama.performanceLabelVO.saleLabel == 5) {     // 停止销售
                        vHolder.ivStatus.setImageResource(R.drawable.ic_show_finish);
                    } else {
                        vHolder.ivStatus.setImageBitmap(null);
                    }
                } else {
                    vHolder.ivStatus.setImageBitmap(null);
                }

                // 设置item的点击
                final RoundedImageView ivCover = vHolder.ivCover;
                convertView.setOnClickListener(v -> {
                    // Repeat taps that ToastUtil.isFastDoubleClick reports as too quick are
                    // dropped before any navigation or tracking.
                    if (ToastUtil.isFastDoubleClick())
                        return;
                    mSwitchToShowDetail.switchToShowDetail(ivCover, drama.dramaid);

                    HashMap<String, String> map = new HashMap<>();
                    // Tracking payload: current city code, adapter position, category id and drama
                    // id. It is sent after the detail callback has been called.
                    map.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                    map.put("index", position + "");
                    map.put("category_id", "" + drama.categoryId);
                    map.put("drama_id", drama.dramaid + "");
                    StatisticTracker.trackModelClick(null, "", "", map);
                });

                vHolder.btBuy.setOnClickListener(v -> {
                    if (ToastUtil.isFastDoubleClick())
                        return;

                    HashMap<String, String> map = new HashMap<>();
                    map.put("title", drama.dramaname);

                    // Stays 0 when there is no countdown time, which the check below treats as an
                    // elapsed countdown.
                    long countDowntime = 0;
                    if (StringUtils.isNotEmpty(drama.countdownTime)) {
                        Date dateCountDown = DateUtils.parseDateWithPattern(drama.countdownTime, "yyyy-MM-dd HH:mm:ss");
                        countDowntime = dateCountDown.getTime() - System.currentTimeMillis();
                    }
                    // With no countdown running, sellstate "2" or "3" passes false and any other
                    // state passes true. A running countdown always passes true. For example,
                    // isCountDown() true with countdownTime ten minutes ahead gives about 600000
                    // ms, so true is passed. sellstate must be non-null on this path.
                    if (!drama.isCountDown() || countDowntime <= 0) // 非倒计时或倒计时已结束
                    {
                        if (drama.sellstate.equals("2") || drama.sellstate.equals("3")) {
                            if (mSwitchToShowDetailOrBuy != null)
                                mSwitchToShowDetailOrBuy.switchToShowDetailOrBuy(false, drama, ivCover);
                        } else {
                            if (mSwitchToShowDetailOrBuy != null)
                                mSwitchToShowDetailOrBuy.switchToShowDetailOrBuy(true, drama, ivCover);
                        }
                        return;
                    } else {
                        if (mSwitchToShowDetailOrBuy != null)
                            mSwitchToShowDetailOrBuy.switchToShowDetailOrBuy(true, drama, ivCover);
                    }

                });

                // The priority and group badges both follow flags on the drama and are set on
                // every bind so recycled rows reset.
                if (drama.hasPrioritize()) {
                    vHolder.ivPrioritize.setVisibility(View.VISIBLE);
                } else {
                    vHolder.ivPrioritize.setVisibility(View.GONE);
                }

                if (drama.hasTeam()) {
                    vHolder.ivPintuan.setVisibility(View.VISIBLE);
                } else {
                    vHolder.ivPintuan.setVisibility(View.GONE);
                }
                // The tag shows for self-run shows or when a third-party description exists.
                // Self-run shows get the selfsupport background and others get the unself
                // background.
                if (drama.self || !StringUtils.isEmptyText(drama.thirdPartyDesc)) {
                    vHolder.tvSelf.setVisibility(View.VISIBLE);
                    vHolder.tvSelf.setText(drama.self ? "" : ""+drama.thirdPartyDesc+"");
                    if (drama.self) {
                        vHolder.tvSelf.setTextColor(Color.parseColor(""));
                        vHolder.tvSelf.setBackgroundResource(R.drawable.show_bg_selfsupport);
                    } else {
                        vHolder.tvSelf.setTextColor(Color.parseColor(""));
                        vHolder.tvSelf.setBackgroundResource(R.drawable.shape_drama_favor_unself_bg);
                    }
                } else {
                    vHolder.tvSelf.setVisibility(View.GONE);
                }

                vHolder.tvSeatType.setText(drama.seatType != 0 ? "" : "");
                // The seat type tag is visible only for a non-zero seatType.
                if (drama.seatType != 0) {
                    vHolder.tvSeatType.setVisibility(View.VISIBLE);
                } else {
                    vHolder.tvSeatType.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return convertView;

    }
    
    @Override
    public int getViewTypeCount() {
        // Must match the two type ids, SELECTION and ITEM.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        // A null entry in the list is the marker for a section header row. The list itself must be
        // non-null here.
        if (mListDrama.get(position) == null)
            return SELECTION;
        return ITEM;
    }

    /**
     * Child views of one inflated hot_show_item, cached on the view through setTag and read back
     * with getTag on reuse.
     */
    public class ViewHolder {
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvPlace;
        public TextView tvLocation;
        public TextView tvPrice;
        public TextView tvFocusNum, tvWantSee;
        public RoundedImageView ivCover;
        public RoundedImageView ivStatus;
        public ImageView ivPrioritize, ivPintuan, ivSelectSeat, ivHui;
        public Button btBuy;
        public TextView tvPromotion;
        public LinearLayout llHui,llHuiContent;
        public ScoreView scoreView;
        public View headView;
        public TextView tvOneSentence;
        public LinearLayout oneSentenceLayout;
        public View viewDivider;
        private TextView tvSelf;
        private TextView tvSeatType;
    }

    public interface ISwitchToShowDetail {
        /**
         * Receives the cover view and the drama id when a card is tapped.
         */
        public void switchToShowDetail(ImageView view, String id);
    }

    public interface ISwitchToShowDetailOrBuy {
        /**
         * bDetail is the flag the buy button chooses from countdown and sell state; the drama and
         * cover view are passed through unchanged.
         */
        public void switchToShowDetailOrBuy(boolean bDetail, Drama drama, ImageView view);
    }

    /**
     * Appends to the shared list and redraws. The list must be non-null here, unlike in getCount.
     */
    public void addAll(List<Drama> list) {
        mListDrama.addAll(list);
        notifyDataSetChanged();
        return;
    }

    /**
     * Empties the shared list and redraws, after which getCount returns 0.
     */
    public void clear() {
        mListDrama.clear();
        notifyDataSetChanged();
        return;
    }



}
