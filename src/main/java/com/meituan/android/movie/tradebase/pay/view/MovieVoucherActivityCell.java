/*
 * Shows a selectable row listing discount activities, each with name, info and preference text.
 * setData rebuilds the rows from the list in a MovieActivity and seeds the checked state from it,
 * or hides the whole cell when there is nothing to show. The checked state has no field of its
 * own: it is the selected flag of checkedView, which isChecked, setChecked, toggle and the click
 * stream from loadData all read and write. Each method first asks PatchProxy.isSupport whether to
 * redirect, and when it does, the call goes to PatchProxy.accessDispatch and the local body is
 * skipped.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.pay.intent.LoadDataIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieVoucherActivityCell extends RelativeLayout implements Checkable, DataReceiver<MoviePriceActivityAndCoupon.MovieActivity>,
        LoadDataIntent<Boolean> {
    /**
     * Shared by every instance and passed to each PatchProxy check; the static helpers pass null
     * in place of an instance.
     */
    public static ChangeQuickRedirect quickRedirect;
    private LinearLayout contentLayout;
    /**
     * Holds the cell's checked state through its selected flag; initViews sets it disabled, and
     * afterwards only its selected flag changes.
     */
    private ImageView checkedView;

    @Keep
    public MovieVoucherActivityCell(Context context) {
        super(context);
        // When redirected, initViews is not called here, so this constructor leaves contentLayout
        // and checkedView unassigned.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "d47dcde188d154f06b8d8fa3d2ee86a9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "d47dcde188d154f06b8d8fa3d2ee86a9", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d935c631fd4062d79828573719684d7f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d935c631fd4062d79828573719684d7f", new Class[0], Void.TYPE);
        } else {
            // Inflating with this cell as root attaches the layout, so the findViewById calls
            // below search it; setData and setWithActivity rely on these lookups having run.
            inflate(getContext(), R.layout.movie_view_voucher_activity, this);
            checkedView = (ImageView) findViewById(R.id.checked_view);
            checkedView.setEnabled(false);
            contentLayout = (LinearLayout) findViewById(R.id.activity_content);
            // Dividers go only between rows, drawn with the dotted drawable, so a single activity
            // shows no divider at all.
            contentLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            contentLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_horizontal_dotted_line_repeat));
        }
    }

    @Override
    public void setData(MoviePriceActivityAndCoupon.MovieActivity data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "3719e40a400b7f0f4a76a730c39cb5e4", 4611686018427387904L, new Class[]{MoviePriceActivityAndCoupon.MovieActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "3719e40a400b7f0f4a76a730c39cb5e4", new Class[]{MoviePriceActivityAndCoupon.MovieActivity.class}, Void.TYPE);
        } else if (data == null || !data.exist || CollectionUtils.isEmpty(data.list)) {
            setVisibility(GONE);
        } else {
            // Clearing first makes repeated setData calls replace the rows rather than append to
            // them.
            contentLayout.removeAllViews();

            // 15dp converted to pixels once; every row gets it above and below, and LinearLayout
            // margins add up, so neighbouring rows sit 30dp apart plus the divider.
            int margin = ViewUtils.dpToPx(getContext(), 15.0F);
            for (int i = 0; i < data.list.size(); i++) {

                MoviePriceActivityAndCoupon.MovieActivityItem activityItem = data.list.get(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;
                contentLayout.addView(createItemView(activityItem), layoutParams);
            }

            // Each setData resets the checked state to data.withActivity, overriding any earlier
            // user toggle.
            setWithActivity(data.withActivity);

            // Made visible last because an earlier call with empty data may have set the cell
            // GONE.
            setVisibility(VISIBLE);
        }
    }

    private void setWithActivity(boolean withActivity){
        if(PatchProxy.isSupport(new Object[]{new Byte(withActivity ? (byte) 1 : (byte) 0)},this, quickRedirect, false, "8a0ba8202075ea836e2a1f4f7a9b371d", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(withActivity ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "8a0ba8202075ea836e2a1f4f7a9b371d", new Class[]{boolean.class}, Void.TYPE);
        }else{
            checkedView.setSelected(withActivity);
            // Looks up the same view as contentLayout again and reapplies its selector background
            // on every state change.
            findViewById(R.id.activity_content).setBackgroundResource(R.drawable.movie_bg_coupon_activity_selector);
        }
    }

    @Override
    public void setChecked(boolean withActivity) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withActivity ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "5608da878a1f78d7ab8d0b36d933619e", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withActivity ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "5608da878a1f78d7ab8d0b36d933619e", new Class[]{boolean.class}, Void.TYPE);
        } else {
            setWithActivity(withActivity);
        }
    }

    @Override
    public boolean isChecked() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "80054d1645ae79a47229667947474eb0", 4611686018427387904L, new Class[0], Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "80054d1645ae79a47229667947474eb0", new Class[0], Boolean.TYPE) : checkedView.isSelected();
    }

    @Override
    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9c5ce7c995b7edd1c86b4ee5bd9ee40e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9c5ce7c995b7edd1c86b4ee5bd9ee40e", new Class[0], Void.TYPE);
        } else {
            // Goes through setChecked, so a toggle also reapplies the background.
            setChecked(!isChecked());
        }
    }

    @Override
    public rx.Observable<Boolean> loadData() {
        // Each click first flips the state in doOnNext and then maps to the new state, so
        // subscribers get the value after the flip: clicking an unchecked cell emits true.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "67096f0c1357c180d9563069a3d39fb0", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable<Boolean>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "67096f0c1357c180d9563069a3d39fb0", new Class[0], rx.Observable.class) : RxView.clicks(this).doOnNext(v -> toggleChecked(this, v)).map(v -> isCellChecked(this, v));
    }

    /**
     * Used as the doOnNext body in loadData; the Void argument is the click event and is ignored.
     */
    public static void toggleChecked(MovieVoucherActivityCell cell, Void dummy) {
        if (PatchProxy.isSupport(new Object[]{cell, dummy}, null, quickRedirect, true, "cf80274f2863676b1f2215fddb67024c", 4611686018427387904L, new Class[]{MovieVoucherActivityCell.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cell, dummy}, null, quickRedirect, true, "cf80274f2863676b1f2215fddb67024c", new Class[]{MovieVoucherActivityCell.class, Void.class}, Void.TYPE);
        } else {
            cell.setChecked(!cell.isChecked());
        }
    }

    /**
     * Used as the map body in loadData, returning the state already flipped by toggleChecked.
     */
    public static Boolean isCellChecked(MovieVoucherActivityCell cell, Void dummy) {
        return PatchProxy.isSupport(new Object[]{cell, dummy}, null, quickRedirect, true, "82b58b8e3e5dbff57c35b8b0fc7e083f", 4611686018427387904L, new Class[]{MovieVoucherActivityCell.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{cell, dummy}, null, quickRedirect, true, "82b58b8e3e5dbff57c35b8b0fc7e083f", new Class[]{MovieVoucherActivityCell.class, Void.class}, Boolean.class) : cell.isChecked();
    }


    public View createItemView(MoviePriceActivityAndCoupon.MovieActivityItem activityItem) {
        if (PatchProxy.isSupport(new Object[]{activityItem}, this, quickRedirect, false, "947c3833ebb4fbd2bb6de34f3699ff07", 4611686018427387904L, new Class[]{MoviePriceActivityAndCoupon.MovieActivityItem.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activityItem}, this, quickRedirect, false, "947c3833ebb4fbd2bb6de34f3699ff07", new Class[]{MoviePriceActivityAndCoupon.MovieActivityItem.class}, View.class);
        } else {
            // Inflated with a null parent so it comes back unattached; setData adds it with its
            // own margin LayoutParams.
            View activityItemView = inflate(getContext(), R.layout.movie_view_voucher_activity_item, null);
            TextView nameView = (TextView) activityItemView.findViewById(R.id.name);
            TextView infoView = (TextView) activityItemView.findViewById(R.id.info);
            TextView prefDesc = (TextView) activityItemView.findViewById(R.id.prefDesc);
            // activityItem must be non-null, since its fields are read directly; each of the three
            // texts is set independently.
            ViewUtils.setTextOrGone(nameView, activityItem.name);
            ViewUtils.setTextOrGone(infoView, activityItem.info);
            ViewUtils.setTextOrGone(prefDesc, activityItem.prefDesc);
            return activityItemView;
        }
    }
}
