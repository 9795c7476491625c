/*
 * Keeps a payment order's gift-card selection, stores it in SharedPreferences, and turns it into
 * pay requests and display text. updateGifts records the latest card list and selected card, then
 * pushes a merged list through giftsSubject with the selected card first. Selection changes reach
 * the GiftCardView callback through notifySelection, clearSelection and unselectGift. persistState
 * writes the selected card, the new pay order and the point-card password, and loadSelectedGift,
 * getNewPayOrder and getPointCardPassword read them back. The constructor creates only the Gson
 * instance, the subject and the empty list, so the caller must assign preferences, payOrder and
 * callback before calling the methods that use them.
 */
package com.calrevex.trade.giftcard2gwl;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GiftCardManager {
    /**
     * Every method first asks PatchProxy.isSupport with this redirect; when it answers true, the
     * call goes through PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * convertToGift compares this against "pointCard" to choose the payOrder conversion; any other
     * value, null included, takes the guide-point branch.
     */
    public String cardType;
    /**
     * notifySelection checks this for null, but unselectGift calls it without a check, so it must
     * be set before a different card can be unselected.
     */
    public GiftCardView callback;
    private Gson gson;
    /**
     * A new merged list is emitted on every updateGifts call; as a PublishSubject it delivers only
     * to subscribers attached at that moment and replays nothing.
     */
    public rx.subjects.PublishSubject<List<GiftInfo>> giftsSubject;
    /**
     * Its isSelected flag, and not only whether it is non-null, decides whether persistState
     * stores it and whether buildPayIntent sends its card code.
     */
    public GiftInfo selectedGift;
    /**
     * Holds the last non-null list given to updateGifts, so a later call with a null list re-emits
     * this one.
     */
    public List<GiftInfo> gifts;
    public SharedPreferences preferences;
    /**
     * getNewPayOrder falls back to the stored copy under pay_order_new while this is null.
     */
    public MoviePayOrder newPayOrder;
    public String pointCardPassword;
    /**
     * buildPayIntent reads this without a null check; convertToGift returns null when it is unset.
     */
    public MoviePayOrder payOrder;
    public String orderNo;
    public boolean useDiscount;
    /**
     * Each tel span reads this in updateDrawState, so it uses the value current when the span
     * draws, not the value current when formatTelLinks ran.
     */
    public int textColor;

    public GiftCardManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d890278da847ac7496ac96b69e3ac50", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d890278da847ac7496ac96b69e3ac50", new Class[0], Void.TYPE);
            return;
        }
        this.gson = new Gson();
        this.giftsSubject = rx.subjects.PublishSubject.create();
        this.gifts = new ArrayList();
    }

    public void loadSelectedGift() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22ceff6fccc914841ea59f63a6ee7f4b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22ceff6fccc914841ea59f63a6ee7f4b", new Class[0], Void.TYPE);
        } else {
            // A missing stored entry sets selectedGift to null, which discards any selection held
            // in memory.
            this.selectedGift = readSelectedGift();
        }
    }

    /**
     * Each key is written with its own edit().apply(), so the writes are committed separately;
     * preferences must be assigned first.
     */
    public void persistState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "384df260f41b240dec4e8513d595f5ca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "384df260f41b240dec4e8513d595f5ca", new Class[0], Void.TYPE);
            return;
        }
        // Only a card still marked selected is saved; a null or deselected card removes the stored
        // key, so a later loadSelectedGift yields null instead of an old card.
        if (this.selectedGift != null && this.selectedGift.isSelected) {
            this.preferences.edit().putString("gift_card_selected", this.gson.toJson(this.selectedGift)).apply();
        } else {
            removeSelectedGift();
        }
        // A null order or empty password leaves any earlier stored value in place rather than
        // clearing it.
        if (this.newPayOrder != null) {
            this.preferences.edit().putString("pay_order_new", this.gson.toJson(this.newPayOrder)).apply();
        }
        if (!TextUtils.isEmpty(this.pointCardPassword)) {
            this.preferences.edit().putString("point_card_password", this.pointCardPassword).apply();
        }
    }

    private GiftInfo readSelectedGift() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab5db8fd79796fb273d469398f29be64", 4611686018427387904L, new Class[0], GiftInfo.class)) {
            return (GiftInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab5db8fd79796fb273d469398f29be64", new Class[0], GiftInfo.class);
        }
        String string = this.preferences.getString("gift_card_selected", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        // Gson builds a new GiftInfo from the JSON, so the result is a separate instance from the
        // one that was saved.
        return (GiftInfo) this.gson.fromJson(string, GiftInfo.class);
    }

    private MoviePayOrder readPayOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a44306b7cc857eb5a03491ac0ec2d5a", 4611686018427387904L, new Class[0], MoviePayOrder.class)) {
            return (MoviePayOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a44306b7cc857eb5a03491ac0ec2d5a", new Class[0], MoviePayOrder.class);
        }
        String string = this.preferences.getString("pay_order_new", "");
        return TextUtils.isEmpty(string) ? null : (MoviePayOrder) this.gson.fromJson(string, MoviePayOrder.class);
    }

    private String readPointCardPassword() {
        // When the key is absent, this returns the empty default.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1511abf1c442f683f80c17fe2c6fe596", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1511abf1c442f683f80c17fe2c6fe596", new Class[0], String.class) : this.preferences.getString("point_card_password", "");
    }

    public void notifySelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e3b8ef2dea654fb4172ed72c9b3c2a7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e3b8ef2dea654fb4172ed72c9b3c2a7", new Class[0], Void.TYPE);
        } else if (this.callback != null) {
            // selectedGift is read without a null check, so this must run only while a gift is
            // set; clearSelection checks that before calling here.
            this.callback.setSelected(this.selectedGift.isSelected);
        }
    }

    private void removeSelectedGift() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce5729f2eadac65421abb2e7c98703fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce5729f2eadac65421abb2e7c98703fc", new Class[0], Void.TYPE);
        } else if (this.preferences.contains("gift_card_selected")) {
            this.preferences.edit().remove("gift_card_selected").apply();
        }
    }

    /**
     * Builds a new list with the selected card first and drops input entries that have the same
     * pointCardNo, so the held instance, with its isSelected flag, replaces the server's copy.
     * With no selection the input is copied unchanged.
     */
    private List<GiftInfo> mergeWithSelected(List<GiftInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "44b92253914212f83cc1882b1d9f2543", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "44b92253914212f83cc1882b1d9f2543", new Class[]{List.class}, List.class);
        }
        ArrayList arrayList = new ArrayList();
        if (this.selectedGift != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!this.selectedGift.pointCardNo.equals(list.get(i).pointCardNo)) {
                    arrayList.add(list.get(i));
                }
            }
            // The selected card is inserted even when no entry matched. For example, [A, B] with
            // selected C gives [C, A, B], and [A, B] with selected B' matching B gives [B', A].
            arrayList.add(0, this.selectedGift);
        } else {
            arrayList.addAll(list);
        }
        return arrayList;
    }

    public void unselectGift(GiftInfo giftInfo) {
        if (PatchProxy.isSupport(new Object[]{giftInfo}, this, changeQuickRedirect, false, "8c1dc3a66e4f5295aa5ea4a8c8343370", 4611686018427387904L, new Class[]{GiftInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{giftInfo}, this, changeQuickRedirect, false, "8c1dc3a66e4f5295aa5ea4a8c8343370", new Class[]{GiftInfo.class}, Void.TYPE);
        } else if (giftInfo != null && isOtherGift(giftInfo)) {
            this.selectedGift.isSelected = false;
            this.callback.setSelected(this.selectedGift.isSelected);
        }
    }

    private boolean isOtherGift(GiftInfo giftInfo) {
        // Returns true only while a card is selected and its pointCardNo differs from the
        // argument's.
        return PatchProxy.isSupport(new Object[]{giftInfo}, this, changeQuickRedirect, false, "b179d752f11a5886b34615d136e01c1e", 4611686018427387904L, new Class[]{GiftInfo.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{giftInfo}, this, changeQuickRedirect, false, "b179d752f11a5886b34615d136e01c1e", new Class[]{GiftInfo.class}, Boolean.TYPE)).booleanValue() : (this.selectedGift == null || giftInfo.pointCardNo.equals(this.selectedGift.pointCardNo)) ? false : true;
    }

    public PayInfo buildPayIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b07d150206b016f674f3488d8cad2c12", 4611686018427387904L, new Class[0], PayInfo.class)) {
            return (PayInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b07d150206b016f674f3488d8cad2c12", new Class[0], PayInfo.class);
        }
        // Requires payOrder and selectedGift to be non-null.
        PayInfo payInfo = new PayInfo();
        payInfo.payType = 10;
        payInfo.coupons = this.payOrder.getChosenCouponList();
        payInfo.orderId = this.payOrder.getId();
        // The card code is sent only while the gift is still marked selected; otherwise the tag is
        // the empty string.
        payInfo.dealSelectedTag = this.selectedGift.isSelected ? this.selectedGift.cardCode : "";
        payInfo.isOnlinePay = this.payOrder.isDiscountCardUnionPayApply();
        payInfo.hasDiscountCard = this.payOrder.isWithActivity();
        payInfo.hasPointCard = this.useDiscount;
        // orderNo holds the pay page's chosen deals as JSON ("" when none); they go on as the deal params.
        android.support.v4.util.LongSparseArray<MovieChosenDealItemParam> deals = new android.support.v4.util.LongSparseArray<>();
        // Each deal is keyed by dealId, so a repeated id keeps the later entry; text that Gson
        // cannot parse into the array throws out of this method.
        if (!TextUtils.isEmpty(this.orderNo)) for (MovieChosenDealItemParam deal : new Gson().fromJson(this.orderNo, MovieChosenDealItemParam[].class)) deals.put(deal.dealId, deal);
        payInfo.dealsParams = new MovieChosenDealsParams(deals, null);
        return payInfo;
    }

    public GiftInfo convertToGift() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5dadaab36fdbbd910ed80f452a1f74bc", 4611686018427387904L, new Class[0], GiftInfo.class)) {
            return (GiftInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5dadaab36fdbbd910ed80f452a1f74bc", new Class[0], GiftInfo.class);
        }
        // TextUtils.equals is null-safe, so a null cardType falls into the guide-point branch
        // rather than failing.
        if (!TextUtils.equals(this.cardType, "pointCard")) {
            if (this.payOrder != null) {
                return this.payOrder.convertGuidePointToGift();
            }
            return null;
        }
        if (this.payOrder != null) {
            return this.payOrder.convertPointToGift();
        }
        return null;
    }

    public void updateGifts(List<GiftInfo> list, GiftInfo giftInfo) {
        if (PatchProxy.isSupport(new Object[]{list, giftInfo}, this, changeQuickRedirect, false, "69bd5418082566948730c48af67660f5", 4611686018427387904L, new Class[]{List.class, GiftInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, giftInfo}, this, changeQuickRedirect, false, "69bd5418082566948730c48af67660f5", new Class[]{List.class, GiftInfo.class}, Void.TYPE);
            return;
        }
        // A null card keeps the current selection; a non-null one replaces it and is forced to
        // selected.
        if (giftInfo != null) {
            this.selectedGift = giftInfo;
            this.selectedGift.isSelected = true;
        }
        // The list is copied into gifts rather than kept, so later changes to the caller's list
        // don't affect it.
        if (list != null) {
            this.gifts.clear();
            this.gifts.addAll(list);
        }
        // The emission happens on every call, even when both arguments are null, and re-sends the
        // merged current state.
        this.giftsSubject.onNext(mergeWithSelected(this.gifts));
    }

    public rx.subjects.PublishSubject<List<GiftInfo>> getGiftsSubject() {
        return this.giftsSubject;
    }

    public void clearSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "329f1bb4338fa096df437674d165921e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "329f1bb4338fa096df437674d165921e", new Class[0], Void.TYPE);
        } else if (this.selectedGift != null) {
            this.selectedGift.isSelected = false;
            notifySelection();
        }
    }

    public MoviePayOrder getNewPayOrder() {
        // Prefers the in-memory order and falls back to the stored JSON, which gives null when
        // nothing was saved.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f208b17c4e132c5e871b08bd20b4ef1", 4611686018427387904L, new Class[0], MoviePayOrder.class) ? (MoviePayOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f208b17c4e132c5e871b08bd20b4ef1", new Class[0], MoviePayOrder.class) : this.newPayOrder == null ? readPayOrder() : this.newPayOrder;
    }

    public String getPointCardPassword() {
        // An empty in-memory password counts as absent and falls back to the stored value.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5aebb2f9cdb00c0d59d8c552b7e28b61", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5aebb2f9cdb00c0d59d8c552b7e28b61", new Class[0], String.class) : TextUtils.isEmpty(this.pointCardPassword) ? readPointCardPassword() : this.pointCardPassword;
    }

    /**
     * Turns text containing <tel>…</tel> markers into styled text in which each tagged number is a
     * colored, non-underlined link, and a click emits the bare number on clickSubject. Null or
     * empty input gives an empty builder. For example, "Call <tel>400-123</tel> now" becomes "Call
     * " + link "400-123" + " now".
     */
    public SpannableStringBuilder formatTelLinks(String str, rx.subjects.PublishSubject<String> clickSubject) {
        if (PatchProxy.isSupport(new Object[]{str, clickSubject}, this, changeQuickRedirect, false, "245801bf68c9ccabb317374e9121b292", 4611686018427387904L, new Class[]{String.class, rx.subjects.PublishSubject.class}, SpannableStringBuilder.class)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{str, clickSubject}, this, changeQuickRedirect, false, "245801bf68c9ccabb317374e9121b292", new Class[]{String.class, rx.subjects.PublishSubject.class}, SpannableStringBuilder.class);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(str)) {
            return spannableStringBuilder;
        }
        // Only tags that enclose digits and dashes match; a tag containing spaces or other
        // characters stays in the output as plain text.
        Matcher matcher = Pattern.compile("<tel>[\\d-]*</tel>").matcher(str);
        // i marks the end of the last match and is where the next plain-text copy starts.
        int i = 0;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (i < start) {
                spannableStringBuilder.append(str.substring(i, start));
            }
            // The two tags take 11 characters, so a match must be at least 13 characters long,
            // which means at least two inner characters. "<tel>1</tel>" (12 characters) is
            // skipped, and "<tel>10086</tel>" (16 characters) yields "10086".
            if (end - start > 12) {
                // strip the surrounding <tel> and </tel> tags
                SpannableString charSequence = new SpannableString(str.substring(start + 5, end - 6));
                charSequence.setSpan(new ClickableSpan() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0aa8da1c4dbe32e6bea2645f26b90c7f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0aa8da1c4dbe32e6bea2645f26b90c7f", new Class[]{View.class}, Void.TYPE);
                        } else {
                            // Emits the link's displayed text, which is the number without tags.
                            clickSubject.onNext(charSequence.toString());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        if (PatchProxy.isSupport(new Object[]{textPaint}, this, changeQuickRedirect, false, "9f1af8d89ffe72736359ff92c8492734", 4611686018427387904L, new Class[]{TextPaint.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{textPaint}, this, changeQuickRedirect, false, "9f1af8d89ffe72736359ff92c8492734", new Class[]{TextPaint.class}, Void.TYPE);
                            return;
                        }
                        textPaint.setColor(GiftCardManager.this.textColor);
                        // Overrides the default link styling, so the number shows in textColor
                        // with no underline.
                        textPaint.setUnderlineText(false);
                    }
                }, 0, charSequence.length(), 33);
                spannableStringBuilder.append((CharSequence) charSequence);
            }
            // i moves past every match, including ones too short to link, so a short tag such as
            // "<tel>1</tel>" is dropped from the output entirely.
            i = end;
        }
        // Copies any text after the last match; with no matches this copies the whole string.
        if (i < str.length()) {
            spannableStringBuilder.append(str.substring(i, str.length()));
        }
        return spannableStringBuilder;
    }
}
