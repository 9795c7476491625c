/*
 * A DealItemView whose content area is a MovieNumberPicker for choosing how many units of a deal
 * to buy. bindDeal copies a MovieDeal into the view, sets the picker's value and maximum, shows or
 * hides the recommend and promotion tags, and reports whether the union promotion applies.
 * payCancel turns picker changes into a debounced stream. In that stream PickerChangeAction first
 * recomputes the union promotion state through updateUnionPromotionState. PickerChangeMapper then
 * wraps each change together with the deal id through createPickerEvent. applyPromotionInfos
 * updates the deal's promotion data and binds it again with the current count.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.movie.tradebase.common.view.MovieNumberPicker;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.pay.intent.PayCancelIntent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DealPurchaseView extends DealItemView implements PayCancelIntent<DealPurchaseView.DealPickerEvent> {
    /**
     * Redirect handle passed to each PatchProxy check in this class and its static helpers.
     */
    public static ChangeQuickRedirect patchRedirect2;
    /**
     * Created on the first getRealContent call and reused after that; bindDeal,
     * applyPromotionInfos, setNumberPickerCount and payCancel all dereference it.
     */
    private MovieNumberPicker picker;
    /**
     * Called with the union promotion state on every bindDeal of a non-null deal, but after picker
     * changes only when that state flips.
     */
    private rx.functions.Action1<Boolean> unionPromotionListener;
    /**
     * True only when the bound deal has a non-empty unionPromotionTag and the count is above 0.
     */
    private boolean unionPromotionSelected;
    /**
     * Last flag returned by getPromotionTagByUnionPay; null means the promotion tag is hidden.
     */
    private MovieDeal.MoviePromotionFlag promotionFlag;

    public DealPurchaseView(Context context) {
        super(context);
        // If a patch handles construction, promotionFlag is not reset here.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect2, false, "3587402598dd30893ce40faa76226df7", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect2, false, "3587402598dd30893ce40faa76226df7", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.promotionFlag = null;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, since both call sites check
     * for null.
     */
    public void setOnUnionPromotionSelectStateChangedListener(rx.functions.Action1<Boolean> listener) {
        this.unionPromotionListener = listener;
    }

    /**
     * debounce lets through only the last change in a burst once 400 ms pass with no new change,
     * so three quick taps give one event carrying the final value. debounce emits on its own
     * timer, so observeOn returns delivery to the main thread. The union state is updated before
     * mapping, so subscribers see a current isUnionPromotionSelected.
     */
    @Override
    public rx.Observable<DealPickerEvent> payCancel() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "6ae641d80107132c001f948392cf959b", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "6ae641d80107132c001f948392cf959b", new Class[0], rx.Observable.class) : this.picker.observeChanges().debounce(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(PickerChangeAction.create(this)).map(PickerChangeMapper.create(this));
    }

    /**
     * The valueChange argument is not read; the count comes from the picker itself. With a tag
     * present, going from 0 to 1 changes false to true and the listener gets true, while going
     * from 1 to 2 keeps true.
     */
    public static void updateUnionPromotionState(DealPurchaseView dealPurchaseView, MovieNumberPicker.ValueChange valueChange) {
        if (PatchProxy.isSupport(new Object[]{dealPurchaseView, valueChange}, null, patchRedirect2, true, "0ffc0e5d0473f7e17b53902fd73361f2", 4611686018427387904L, new Class[]{DealPurchaseView.class, MovieNumberPicker.ValueChange.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPurchaseView, valueChange}, null, patchRedirect2, true, "0ffc0e5d0473f7e17b53902fd73361f2", new Class[]{DealPurchaseView.class, MovieNumberPicker.ValueChange.class}, Void.TYPE);
            return;
        }
        boolean wasSelected = dealPurchaseView.unionPromotionSelected;
        dealPurchaseView.unionPromotionSelected = (TextUtils.isEmpty(dealPurchaseView.data.unionPromotionTag) || dealPurchaseView.picker.getValue() <= 0) ? false : true;
        // notify only when the selection state flips
        if (!(wasSelected ^ dealPurchaseView.unionPromotionSelected) || dealPurchaseView.unionPromotionListener == null) {
            return;
        }
        dealPurchaseView.unionPromotionListener.call(Boolean.valueOf(dealPurchaseView.unionPromotionSelected));
    }

    /**
     * Pairs the change with the bound deal's id so a subscriber can tell which deal it belongs to;
     * data must already be set by bindDeal.
     */
    public static DealPickerEvent createPickerEvent(DealPurchaseView dealPurchaseView, MovieNumberPicker.ValueChange valueChange) {
        return PatchProxy.isSupport(new Object[]{dealPurchaseView, valueChange}, null, patchRedirect2, true, "e4b2658d48f52b153d16d19800325cea", 4611686018427387904L, new Class[]{DealPurchaseView.class, MovieNumberPicker.ValueChange.class}, DealPickerEvent.class) ? (DealPickerEvent) PatchProxy.accessDispatch(new Object[]{dealPurchaseView, valueChange}, null, patchRedirect2, true, "e4b2658d48f52b153d16d19800325cea", new Class[]{DealPurchaseView.class, MovieNumberPicker.ValueChange.class}, DealPickerEvent.class) : new DealPickerEvent(valueChange, dealPurchaseView.data.dealId);
    }

    public boolean isUnionPromotionSelected() {
        return this.unionPromotionSelected;
    }

    /**
     * A null deal is still passed to setData but leaves the picker, tags and union state
     * untouched. Unlike updateUnionPromotionState, this calls the listener on every bind, even if
     * the state did not change.
     */
    public void bindDeal(MovieDeal movieDeal, int count) {
        if (PatchProxy.isSupport(new Object[]{movieDeal, new Integer(count)}, this, patchRedirect2, false, "71f4b41a64922aae6de4394e279b0dc5", 4611686018427387904L, new Class[]{MovieDeal.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal, new Integer(count)}, this, patchRedirect2, false, "71f4b41a64922aae6de4394e279b0dc5", new Class[]{MovieDeal.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.setData(movieDeal);
        if (movieDeal != null) {
            this.picker.setValue(count);
            this.unionPromotionSelected = (TextUtils.isEmpty(movieDeal.unionPromotionTag) || count <= 0) ? false : true;
            if (this.unionPromotionListener != null) {
                this.unionPromotionListener.call(Boolean.valueOf(this.unionPromotionSelected));
            }
            this.picker.setMaxCount(movieDeal.getAllowBuyMaxCount());
            // View.GONE is 8 and View.VISIBLE is 0; the recommend tag shows only when recommendTag
            // is non-empty.
            if (TextUtils.isEmpty(movieDeal.recommendTag)) {
                this.bestRecommendTag.setVisibility(8);
            } else {
                this.bestRecommendTag.setVisibility(0);
                this.bestRecommendTag.setText(movieDeal.recommendTag);
            }
            this.promotionFlag = movieDeal.getPromotionTagByUnionPay();
            // Without a union-pay promotion flag the method ends here with the promotion tag
            // hidden.
            if (this.promotionFlag == null) {
                this.promotionTag.setVisibility(8);
                return;
            }
            this.promotionTag.setVisibility(0);
            // Curly braces are stripped before display, so a text such as a{b}c appears as abc.
            this.promotionTag.setText(this.promotionFlag.text.replace("{", "").replace("}", ""));
            this.promotionTag.setBackgroundResource(this.promotionFlag.bgResId);
        }
    }

    /**
     * Map keys are the deal id as a decimal string, made by appending an empty string. A null or
     * empty map, or one without this deal's key, changes nothing. Binding again with
     * picker.getValue() keeps the user's count while refreshing the tags, and notifies the union
     * listener again. data must already be bound.
     */
    public void applyPromotionInfos(Map<String, MovieDealPricePromotionInfo> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, patchRedirect2, false, "12536a26d95e9660068c3469b30d4191", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, patchRedirect2, false, "12536a26d95e9660068c3469b30d4191", new Class[]{Map.class}, Void.TYPE);
        } else if (map != null && !map.isEmpty() && map.containsKey(this.data.dealId + "")) {
            MovieDealPricePromotionInfo info = map.get(this.data.dealId + "");
            this.data.updatePromotionInfo(info);
            bindDeal(this.data, this.picker.getValue());
        }
    }

    /**
     * Unlike bindDeal, this does not recompute unionPromotionSelected or call the listener itself.
     */
    public void setNumberPickerCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, patchRedirect2, false, "f0a62e0ec3ebee64b8a8a86f78bd02d7", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, patchRedirect2, false, "f0a62e0ec3ebee64b8a8a86f78bd02d7", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.picker.setValue(count);
        }
    }

    /**
     * With state saving turned off, the framework does not restore the picker's value; it comes
     * only from bindDeal and setNumberPickerCount.
     */
    @Override
    public View getRealContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "480822a387779631c56c7302fe455fe2", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "480822a387779631c56c7302fe455fe2", new Class[0], View.class);
        }
        if (this.picker == null) {
            this.picker = new MovieNumberPicker(getContext());
            this.picker.setSaveEnabled(false);
        }
        return this.picker;
    }

    /**
     * Item emitted by payCancel: the picker change plus the id of the deal that was bound when the
     * change was mapped.
     */
    public static class DealPickerEvent {
        public MovieNumberPicker.ValueChange change;
        public long dealId;

        public DealPickerEvent(MovieNumberPicker.ValueChange valueChange, long dealId) {
            this.change = valueChange;
            this.dealId = dealId;
        }
    }
}
