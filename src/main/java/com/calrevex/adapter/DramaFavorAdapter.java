/*
 * Binds favorited performance entries into RecyclerView rows and runs a two-mode interaction. In
 * normal mode a tap hands the entry to ItemClickCallback. A long press selects just that entry and
 * asks for confirmation to cancel the favorite. In select mode (the inherited mShowSelectIcon
 * flag) taps toggle a checkmark instead. The selection lives in two parallel lists, id strings and
 * entry objects, which go live to DramaSelectCallback after each change; isConfirmed is true only
 * when the call comes from the dialog.
 */
package com.calrevex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.base.view.roundimage.RoundedImageView;
import com.calrevex.model.MYFavor;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.calbefen.util.DialogHelper;
import com.calbefen.view.ScoreView;
import com.calrevex.views.AutoPagedAdapter;

import java.util.ArrayList;
import java.util.List;

public class DramaFavorAdapter extends AutoPagedAdapter<MYFavor> {
    /*tag*/
    private static final String TAG = DramaFavorAdapter.class.getSimpleName();
    /**
     * Used both to inflate rows and as the host for the confirmation dialog.
     */
    private Activity activity;
    private DramaSelectCallback selectCallback;
    private ItemClickCallback itemClickCallback;
    /**
     * Each id is the decimal string of performanceId built by "" + concatenation, so every lookup
     * must build the same string. Every add or remove also updates selectedFavors, keeping the two
     * lists in step.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<MYFavor> selectedFavors = new ArrayList<>();

    public DramaFavorAdapter(Activity activity, List<MYFavor> dramaFavorList) {
        super(activity, dramaFavorList);
        this.activity = activity;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DramaFavorHolder) {
            MYFavor MYFavor = getItem(position);
            ((DramaFavorHolder) holder).itemView.setOnClickListener(SelectClickListener.create(this, MYFavor, (DramaFavorHolder) holder));
            ((DramaFavorHolder) holder).itemView.setOnLongClickListener(FavorLongClickListener.create(this, MYFavor));
            ((DramaFavorHolder) holder).logoView.setImageResource(R.drawable.default_img);
            ImageLoader.getInstance().load(MYFavor.posterUrl, ImageSizeHelper.getSizePath(false),((DramaFavorHolder) holder).logoView);
            ((DramaFavorHolder) holder).titleView.setText(MYFavor.name);
            ((DramaFavorHolder) holder).timeView.setText(MYFavor.showTimeRange);
            ((DramaFavorHolder) holder).addressView.setText(MYFavor.address);
            // The checkmark is rebuilt from selectedIds on every bind, because a recycled holder
            // keeps whatever image it last showed.
            if (mShowSelectIcon) {
                ((DramaFavorHolder) holder).selectIcon.setVisibility(View.VISIBLE);
                if (selectedIds.contains("" + MYFavor.performanceId)) {
                    ((DramaFavorHolder) holder).selectIcon.setImageResource(R.drawable.icon_check_selected);
                } else {
                    ((DramaFavorHolder) holder).selectIcon.setImageResource(R.drawable.icon_check_normal);
                }
            } else {
                ((DramaFavorHolder) holder).selectIcon.setVisibility(View.GONE);
            }
            ((DramaFavorHolder) holder).selectIcon.setOnClickListener(SelectIconClickListener.create(this,(DramaFavorHolder)holder,MYFavor));
            // In normal mode each bind empties both lists and reports the empty selection with
            // isConfirmed false, once per bound row. Nothing selected earlier survives once rows
            // are rebound outside select mode.
            if (!mShowSelectIcon) {
                selectedFavors.clear();
                selectedIds.clear();
                if (selectCallback != null) selectCallback.selectdrama(selectedIds, selectedFavors, false);
            }
            //价格的显示出来
            if (StringUtils.hasContent(MYFavor.priceRange)) {
                // Example: a priceRange of "180-580" gives "¥180-580", eight characters. Index 0
                // gets the 12dp span and indices 1 to 7 get the 18dp span; the true argument makes
                // both sizes density-independent pixels.
                String pricestr = "¥" + MYFavor.priceRange;
                SpannableString ss = new SpannableString(pricestr);
                AbsoluteSizeSpan currencySize = new AbsoluteSizeSpan(12, true);
                ss.setSpan(currencySize, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan priceSize = new AbsoluteSizeSpan(18, true);
                ss.setSpan(priceSize, 1, pricestr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((DramaFavorHolder) holder).priceView.setText(ss);
            } else {
                ((DramaFavorHolder) holder).priceView.setText("");
            }
            //销售情况显示
            if (MYFavor.performanceLabelVO != null) {
                // Codes 1, 2 and 5 each have their own badge and 3 and 4 share one. Any other
                // code, or a null label object, clears the image so a recycled row drops its old
                // badge.
                if (MYFavor.performanceLabelVO.saleLabel == 1) {
                    ((DramaFavorHolder) holder).saleLabelView.setImageResource(R.drawable.ic_show_soon_sale);
                } else if (MYFavor.performanceLabelVO.saleLabel == 2) {
                    ((DramaFavorHolder) holder).saleLabelView.setImageResource(R.drawable.ic_show_pre_sale);
                } else if (MYFavor.performanceLabelVO.saleLabel == 3) {
                    ((DramaFavorHolder) holder).saleLabelView.setImageResource(R.drawable.ic_show_sale);
                } else if (MYFavor.performanceLabelVO.saleLabel == 4) {
                    ((DramaFavorHolder) holder).saleLabelView.setImageResource(R.drawable.ic_show_sale);
                } else if (MYFavor.performanceLabelVO.saleLabel == 5) {
                    ((DramaFavorHolder) holder).saleLabelView.setImageResource(R.drawable.ic_show_finish);
                } else {
                    ((DramaFavorHolder) holder).saleLabelView.setImageBitmap(null);
                }
            } else {
                ((DramaFavorHolder) holder).saleLabelView.setImageBitmap(null);
            }

            // The tag is hidden only for a non-self entry with blank provider text. A self entry
            // shows the fixed "自营" text in #FF5200 on its own background; otherwise the provider
            // text is wrapped as "由…提供" in #888888.
            if (!MYFavor.self && StringUtils.isBlankText(MYFavor.thirdPartyDesc)) {
                ((DramaFavorHolder) holder).selfView.setVisibility(View.GONE);
            } else {
                ((DramaFavorHolder) holder).selfView.setVisibility(View.VISIBLE);
                ((DramaFavorHolder) holder).selfView.setText(MYFavor.self ? "自营" : "由" + MYFavor.thirdPartyDesc + "提供");
                if (MYFavor.self) {
                    ((DramaFavorHolder) holder).selfView.setTextColor(Color.parseColor("#FF5200"));
                    ((DramaFavorHolder) holder).selfView.setBackgroundResource(R.drawable.show_bg_selfsupport);
                } else {
                    ((DramaFavorHolder) holder).selfView.setTextColor(Color.parseColor("#888888"));
                    ((DramaFavorHolder) holder).selfView.setBackgroundResource(R.drawable.shape_drama_favor_unself_bg);
                }
            }
            //显示可选座
            ((DramaFavorHolder) holder).seatTypeView.setText(MYFavor.seatType == 0 ? "" : "可选座");
            // Only zero versus nonzero matters: 0 blanks and hides the label, and any other value
            // shows the same fixed text.
            if (MYFavor.seatType != 0) {
                ((DramaFavorHolder) holder).seatTypeView.setVisibility(View.VISIBLE);
            } else {
                ((DramaFavorHolder) holder).seatTypeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Normal mode forwards the tap to ItemClickCallback and leaves the selection alone. Select
     * mode flips this entry and reports the new lists with isConfirmed false. A null callback is
     * skipped in either mode.
     */
    private void handleItemClick(MYFavor MYFavor, DramaFavorHolder holder, View v) {
        if (!mShowSelectIcon) {
            if (itemClickCallback != null) itemClickCallback.onItemClick(MYFavor);
        } else {
            // 更新选中状态并回调
            toggleSelection(holder, MYFavor);
            if (selectCallback != null) {
                selectCallback.selectdrama(selectedIds, selectedFavors, false);
            }
        }
    }

    /**
     * A long press in normal mode replaces the selection with just this item before asking for
     * confirmation. In normal mode it returns true, so the long press is consumed; in select mode
     * it returns false and the view's normal handling continues.
     */
    private boolean handleItemLongClick(MYFavor MYFavor, View v) {
        if (!mShowSelectIcon) {
            selectedIds.clear();
            selectedIds.add("" + MYFavor.performanceId);

            selectedFavors.clear();
            selectedFavors.add(MYFavor);
            // Returns before the user answers; confirmation arrives later through the dialog's
            // reDo.
            showCancelFavorDialog();
            return true;
        }
        return false;
    }

    private void toggleSelectWithCallback(DramaFavorHolder holder, MYFavor MYFavor, View v) {
        // No mode check here; it relies on the icon being shown only in select mode, and does the
        // same work as the select branch of handleItemClick.
        toggleSelection(holder, MYFavor);
        if (selectCallback != null) {
            selectCallback.selectdrama(selectedIds, selectedFavors, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout params apply.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.drama_favor_layout, parent, false);
        DramaFavorHolder holder = new DramaFavorHolder(itemView);
        return holder;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setSelectCallback(DramaSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onCreateHolder always builds a DramaFavorHolder and the
        // instanceof check in onBindData always passes.
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null content list counts as empty instead of throwing.
        return mContents == null || mContents.size() == 0 ? 0 : mContents.size();
    }

    public static class DramaFavorHolder extends RecyclerView.ViewHolder {
        private RoundedImageView logoView;
        private TextView titleView;
        private TextView addressView;
        private TextView timeView;
        private ScoreView scoreView;
        private ImageView selectIcon;
        private TextView priceView;
        private RoundedImageView saleLabelView;
        private TextView selfView;
        private TextView seatTypeView;

        public DramaFavorHolder(View itemView) {
            super(itemView);
            selectIcon = (ImageView) itemView.findViewById(R.id.selected_drama_icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            addressView = (TextView) itemView.findViewById(R.id.address);
            logoView = (RoundedImageView) itemView.findViewById(R.id.logo_show);
            scoreView = (ScoreView) itemView.findViewById(R.id.wala_comment_detail_movie_score);
            priceView = (TextView) itemView.findViewById(R.id.price);
            saleLabelView = (RoundedImageView) itemView.findViewById(R.id.saleLabel);
            selfView = (TextView) itemView.findViewById(R.id.self);
            seatTypeView = (TextView) itemView.findViewById(R.id.seat_type);
        }
    }

    /**
     * @desc 显示取消收藏的提示对话框，确认取消后，回调
     */
    private void showCancelFavorDialog() {
        // reDo hands over whatever the lists hold when the user confirms, flagged true. cancelDo
        // is empty, so after dismissal the long-pressed entry stays in both lists until a
        // normal-mode bind clears them.
        DialogHelper.getInstance().showConfirmDialog(activity, "提示", "确定要取消收藏吗？", new DialogHelper.DialogCallback() {
            @Override
            public void reDo() {
                if (selectCallback != null) {
                    selectCallback.selectdrama(selectedIds, selectedFavors, true);
                }
            }

            @Override
            public void cancelDo() {

            }
        });
    }


    /*
     * @desc 更新选中的项目的List
     */
    private void toggleSelection(DramaFavorHolder holder, MYFavor MYFavor) {
        // Membership is checked on the id string alone. The checkmark image is set directly here
        // too, so the row updates without a rebind.
        if (selectedIds.contains("" + MYFavor.performanceId)) {
            selectedIds.remove("" + MYFavor.performanceId);
            selectedFavors.remove(MYFavor);
            holder.selectIcon.setImageResource(R.drawable.icon_check_normal);
        } else {
            selectedIds.add("" + MYFavor.performanceId);
            selectedFavors.add(MYFavor);
            holder.selectIcon.setImageResource(R.drawable.icon_check_selected);
        }
    }

    /**
     * These public static bridges let the separate listener classes reach the private handlers,
     * which other top-level classes cannot call.
     */
    public static void onSelectClick(DramaFavorAdapter adapter, DramaFavorHolder holder, MYFavor favor, View view) {
        adapter.toggleSelectWithCallback(holder, favor, view);
    }

    public static void handleItemClickStatic(DramaFavorAdapter adapter, MYFavor favor, DramaFavorHolder holder, View view) {
        adapter.handleItemClick(favor, holder, view);
    }

    public static boolean handleItemLongClickStatic(DramaFavorAdapter adapter, MYFavor favor, View view) {
        return adapter.handleItemLongClick(favor, view);
    }

    /**
     * @desc 选中演出时的回调
     */
    public interface DramaSelectCallback {
        /**
         * Both lists are the adapter's own fields, not copies, so they keep changing under the
         * receiver on later taps or binds.
         */
        void selectdrama(List<String> selectedIds, List<MYFavor> selectedFavors, boolean isConfirmed);
    }

    /**
     * @desc 点击时回调
     */
    public interface ItemClickCallback {
        void onItemClick(MYFavor favor);
    }
}
