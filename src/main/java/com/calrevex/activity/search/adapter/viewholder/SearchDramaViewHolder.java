/*
 * Binds one show search result into a list row: cover image, title, date, theatre, price, tags,
 * sale-status badge and a click that opens the show's detail screen. The constructor looks up the
 * child views once, and resetView fills them for each bind. Every branch in resetView either sets
 * a view or clears or hides it, so a recycled row never keeps the previous item's content. Title
 * and theatre text go through Html.fromHtml. Before that, removeHtml strips only the em tags from
 * the title.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenvovia.bridge.DramaBridge;
import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.base.view.roundimage.RoundedImageView;
import com.calrevex.model.drama.SreachDrama;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchDramaViewHolder extends ClickBaseViewHolder<SreachDrama> {

    /**
     * Passed to every PatchProxy check in this class. Each method runs its own body only when that
     * check reports no support; otherwise the call goes to PatchProxy.accessDispatch and the
     * method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = SearchDramaViewHolder.class.getSimpleName();

    public View convertView;

    public View tvHeader;

    public TextView tvTitle;

    public TextView tvDate;

    public TextView tvLocation;

    public TextView tvPrice;

    public RoundedImageView ivCover;

    public RoundedImageView ivStatus;

    public TextView tvTagSupport;

    public TextView tvTagSeat;

    public TextView tvChannel;


    public SearchDramaViewHolder(View itemView) {
        super(itemView);
        // When PatchProxy takes the call, none of the view fields below are assigned.
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "1c6253f99ea39b41eab069361f8c7281", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "1c6253f99ea39b41eab069361f8c7281", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.convertView = itemView;
        // The header view is found here but only ever hidden, at the start of each resetView.
        tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
        tvTitle = convertView.findViewById(R.id.tv_title);
        tvDate = convertView.findViewById(R.id.tv_date);
        tvLocation = convertView.findViewById(R.id.tv_address);
        tvPrice = convertView.findViewById(R.id.tv_price);
        ivCover = convertView.findViewById(R.id.iv_cover);
        ivStatus = convertView.findViewById(R.id.iv_status);
        tvTagSupport = convertView.findViewById(R.id.tv_tag_selfsupport);
        tvTagSeat = convertView.findViewById(R.id.tv_tag_seat);
        tvChannel = convertView.findViewById(R.id.tv_channel);
    }


    @Override
    public void resetView(final SreachDrama data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "4fc99b1e829be19474d5ad12ebe9a45b", 4611686018427387904L, new Class[]{SreachDrama.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "4fc99b1e829be19474d5ad12ebe9a45b", new Class[]{SreachDrama.class}, Void.TYPE);
            return;
        }
        tvHeader.setVisibility(View.GONE);
        // A null or empty logo sets the placeholder directly. A loaded logo uses the same drawable
        // while loading and on error, so the cover never shows the last row's image.
        if (null != data.logo && !"".equals(data.logo)) {
            ImageLoader.getInstance().load(data.logo, ImageSizeHelper.getSizePath(false), ivCover, R.drawable.pic_juzhao, R.drawable.pic_juzhao);
        } else {
            ivCover.setImageResource(R.drawable.pic_juzhao);
        }
        // Writes the stripped title back into the model, so binding the same item twice gives the
        // same text. removeHtml returns null for an empty title.
        data.dramaname = removeHtml(data.dramaname);
        tvTitle.setText(Html.fromHtml(data.dramaname));
        // Date and location are cleared when empty, so a recycled row does not keep the previous
        // item's text.
        if (StringUtils.hasContent(data.showTimeDesc)) {
            tvDate.setText(StringUtils.highlightMatches(data.showTimeDesc, mText)); //日历
        } else {
            tvDate.setText(null);
        }
        if (StringUtils.hasContent(data.theatrenames)) //剧院
        {
            tvLocation.setText(Html.fromHtml(data.theatrenames));
        } else {
            tvLocation.setText(null);
        }
        if (StringUtils.hasContent(data.priceDesc)) {
            // When isPriceUnSet is true, priceDesc is shown as plain text at 12sp, with no
            // currency sign added.
            if (data.isPriceUnSet()) {
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvPrice.setText(data.priceDesc);
            } else {
                try {
                    // Removing every ￥ and adding one back gives exactly one sign at index 0. For
                    // example, "￥80" and "80" both become "￥80": the sign is spanned at 12dp
                    // (index 0 to 1) and "80" at 18dp (index 1 to 3).
                    String priceTxt = "￥" + data.priceDesc.replace("￥", "");
                    SpannableString spanString = new SpannableString(priceTxt);
                    spanString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //price tag
                    spanString.setSpan(new AbsoluteSizeSpan(18, true), 1, priceTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //price num
                    tvPrice.setText(spanString);
                } catch (Exception e) {
                    // If building or setting the spans throws, the raw priceDesc is shown unstyled
                    // and the exception is logged at info level.
                    tvPrice.setText(data.priceDesc);
                    Log.i(TAG, e.toString(), e);
                }
            }
        } else {
            tvPrice.setText(null);
        }
        //self flag
        if (data.self) {
            tvTagSupport.setVisibility(View.VISIBLE);
            tvChannel.setVisibility(View.GONE);
        } else {
            tvTagSupport.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.thirdPartyDesc)) {
                tvChannel.setVisibility(View.VISIBLE);
                tvChannel.setText("由" + data.thirdPartyDesc + "提供");
            } else {
                tvChannel.setVisibility(View.GONE);
            }
        }
        //seat flag
        if (data != null && StringUtils.hasContent(data.vote_type)) {
            // The seat tag shows only for vote_type "1" or "2". Any other value, or no value,
            // hides it.
            if (data.vote_type.equals("1") || data.vote_type.equals("2")) {
                tvTagSeat.setVisibility(View.VISIBLE);
            } else {
                tvTagSeat.setVisibility(View.GONE);
            }
        } else {
            tvTagSeat.setVisibility(View.GONE);
        }

        // Replaced on every bind, so the listener captures the item bound last. It opens the
        // DramaBridge intent with the dramaid, is_to_buy set to false and DramaFromSearch set to
        // true.
        convertView.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{data, view}, this, changeQuickRedirect, false, "60671d8e6f6d74a6a032fd9625daf970", 4611686018427387904L, new Class[]{SreachDrama.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data, view}, this, changeQuickRedirect, false, "60671d8e6f6d74a6a032fd9625daf970", new Class[]{SreachDrama.class, View.class}, Void.TYPE);
                return;
            }
            Intent intent = DramaBridge.dramaIntent();
            intent.putExtra("dramaid", data.dramaid);
            intent.putExtra("is_to_buy", false);
            intent.putExtra("DramaFromSearch", true);
            mContext.startActivity(intent);
        });

        //status
        if (StringUtils.hasContent(data.tagPromotion)) {
            // Uses contains checks in this order: pre-sale, on sale, soon on sale, sold out. The
            // first match picks the badge. Text matching none of them, or no text, clears the
            // image.
            if (data.tagPromotion.contains("预售")) {
                ivStatus.setImageResource(R.drawable.ic_show_pre_sale);
            } else if (data.tagPromotion.contains("在售")) {
                ivStatus.setImageResource(R.drawable.ic_show_sale);
            } else if (data.tagPromotion.contains("即将开售")) {
                ivStatus.setImageResource(R.drawable.ic_show_soon_sale);
            } else if (data.tagPromotion.contains("已售空")) {
                ivStatus.setImageResource(R.drawable.ic_show_finish);
            } else {
                ivStatus.setImageBitmap(null);
            }
        } else {
            ivStatus.setImageBitmap(null);
        }
    }

    /**
     * Trims the string and removes only the literal <em> and </em> tags; other markup is left for
     * Html.fromHtml. For example, " <em>Ha</em>mlet " becomes "Hamlet". A null or empty input
     * returns null.
     */
    private String removeHtml(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, "1108a0870402154299325f7a54b81aab", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, "1108a0870402154299325f7a54b81aab", new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(string)) return null;
        return string.trim().replaceAll("</em>", "").replaceAll("<em>", "");
    }
}
