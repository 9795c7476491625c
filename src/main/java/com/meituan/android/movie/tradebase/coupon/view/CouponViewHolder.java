/*
 * Holds the views of one coupon row and fills them from a MovieCouponModel. The constructor looks
 * up the child views once through bindViews. bind then sets the check mark, the value text, the
 * minimum-spend line, the title, the tag and the limit text. It also shows either the expiry date
 * or the reason the coupon can't be used, and disables part of the row for unusable coupons.
 * bindValue formats the amount with a small leading character and a size that shrinks as the text
 * grows.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public class CouponViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shows the selected state through setSelected, so its drawable's state list decides how
     * selection looks.
     */
    public ImageView checkedView;
    public TextView valueView;
    public TextView titleView;
    public TextView priceDescView;
    public TextView limitDescView;
    public TextView validDateDescView;
    public ImageView tagView;

    /**
     * Child views are looked up once here and reused each time a recycled holder is bound.
     */
    public CouponViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[] {itemView}, this, changeQuickRedirect, false,
                "7439c54f128951829fa809b2a3735638", 6917529027641081856L, new Class[] {View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {itemView}, this, changeQuickRedirect, false,
                    "7439c54f128951829fa809b2a3735638", new Class[] {View.class}, Void.TYPE);
            return;
        }
        bindViews();
    }

    public void bindViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de39c50a1ba1e3a8bbdf38d19f23000d",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "de39c50a1ba1e3a8bbdf38d19f23000d", new Class[0], Void.TYPE);
            return;
        }
        valueView = (TextView) itemView.findViewById(R.id.value);
        checkedView = (ImageView) itemView.findViewById(R.id.checked_view);
        priceDescView = (TextView) itemView.findViewById(R.id.price_desc);
        titleView = (TextView) itemView.findViewById(R.id.title);
        limitDescView = (TextView) itemView.findViewById(R.id.limitDesc);
        validDateDescView = (TextView) itemView.findViewById(R.id.valid_date_desc);
        tagView = (ImageView) itemView.findViewById(R.id.tag);
    }

    /**
     * A null model hides the row and sets nothing else. Every other path ends by making the row
     * visible again, because a recycled holder may have been hidden earlier.
     */
    public void bind(MovieCouponModel model, boolean isSelected) {

        if (PatchProxy.isSupport(new Object[] {model, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "4a22fb3d752a15c444727b979b1faeab",
                4611686018427387904L, new Class[] {MovieCouponModel.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {model, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false,
                    "4a22fb3d752a15c444727b979b1faeab", new Class[] {MovieCouponModel.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (model == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        checkedView.setSelected(isSelected);

        // A convert-all coupon shows fixed text at 22 sp instead of an amount, and uses subType
        // for the secondary line.
        if (model.isConvertAllCoupon()) {
            valueView.setText(CopyWriterManager.getInstance().getString(R.string.movie_convert_all_coupon));
            valueView.setTextSize(22);
            ViewUtils.setTextOrGone(priceDescView, model.subType);
        } else {
            bindValue(model);
            priceDescView.setVisibility(View.GONE);
            String priceDescStr = "";
            // The minimum-spend text is built only when minMoney is positive, using
            // StringUtils.formatDouble for the amount. For 0 or less the string stays empty.
            if (model.minMoney > 0) {
                priceDescStr = String.format("满%s元使用", StringUtils.formatDouble(model.minMoney));
            }
            ViewUtils.setTextOrGone(priceDescView, priceDescStr);
        }

        titleView.setText(model.title);

        tagView.setVisibility(model.isShowTag() ? View.VISIBLE : View.GONE);
        limitDescView.setText(model.limitDesc);

        // endTime is in seconds and is multiplied by 1000 for the millisecond formatter. For
        // example, 86,400 becomes 86,400,000. The long multiplication keeps large values from
        // overflowing an int.
        if (model.isShowUseful()) {
            String validDateStr = CopyWriterManager.getInstance().getFormattedString(R.string.movie_deal_expire_time,
                    new Object[] {MovieDateFormatter.formatDateFromMillis(model.endTime * 1000)});
            validDateDescView.setText(validDateStr);
        } else {
            validDateDescView.setText(model.unUsefulReason);
        }


        // Only these four views follow usability. limitDescView, validDateDescView and checkedView
        // are not enabled or disabled here.
        for (View view : Arrays.asList(valueView, priceDescView, titleView, tagView)) {
            view.setEnabled(model.isShowUseful());
        }

        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * The first character always gets 20 dp. The rest of the text gets 45 dp when the whole text
     * has 2 characters or fewer, 35 dp for 3 characters, and 25 dp for 4 or more. For example, a
     * leading sign followed by "15" has 3 characters, so "15" is drawn at 35 dp.
     */
    private void bindValue(MovieCouponModel model) {

        if (PatchProxy.isSupport(new Object[] {model}, this, changeQuickRedirect, false,
                "50dfd16a85e0f40d94141ccad5c226c4", 4611686018427387904L, new Class[] {MovieCouponModel.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {model}, this, changeQuickRedirect, false,
                    "50dfd16a85e0f40d94141ccad5c226c4", new Class[] {MovieCouponModel.class}, Void.TYPE);
        } else {
            String s = StringUtils.formatDouble(model.value);
            String valueStr = CopyWriterManager.getInstance().getFormattedString(R.string.movie_symbol_yuan_1,
                    new Object[] {s});

            SpannableString span = new SpannableString(valueStr);
            span.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The currency sign stays small; the amount gets a smaller size the longer the text is.
            if (span.length() >= 4) {
                span.setSpan(new AbsoluteSizeSpan(25, true), 1, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (span.length() >= 3) {
                span.setSpan(new AbsoluteSizeSpan(35, true), 1, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new AbsoluteSizeSpan(45, true), 1, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            valueView.setText(span);
        }
    }


}
