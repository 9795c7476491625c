/*
 * Renders one gift card as a row and reports taps on it. The constructors inflate the card layout
 * into this RelativeLayout and cache its child views. setData fills them from a GiftInfo and keeps
 * that object, and cardClicks turns taps into a stream that flips the object's isSelected flag and
 * emits it. The stored GiftInfo is shared state that setData writes, toggleSelected changes and
 * getGiftInfo returns, so setData must get a non-null GiftInfo before any tap reaches cardClicks.
 */
package com.calrevex.trade.giftcard2gwl;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevex.trade.R;
import com.jakewharton.rxbinding.view.RxView;
import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class GiftCardView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child views cached by initView; each is set once when the view is built.
     */
    private TextView cardCodeView;
    private TextView balanceView;
    private TextView validDateView;
    private TextView validDescView;
    private View selectedView;
    private View overdueView;
    /**
     * Last non-null GiftInfo given to setData, held by reference, so flipping isSelected here also
     * changes the caller's object; null until then.
     */
    private GiftInfo giftInfo;

    public GiftCardView(Context context) {
        // Chains to the two-argument constructor, so initView has already run before this guard is
        // checked.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "87d3786d222cd3caffc963d57b0faa11", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "87d3786d222cd3caffc963d57b0faa11", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public GiftCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "b99580ac32f5b2dfc9748d9a485afe12", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "b99580ac32f5b2dfc9748d9a485afe12", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Skipped when a redirect handles construction, leaving the cached child views null
            // unless the redirect fills them.
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c491c357c65a4e04c33b146864f3272f", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c491c357c65a4e04c33b146864f3272f", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Passing this as root attaches the inflated layout as children of this view, which the
        // findViewById calls below rely on.
        inflate(context, R.layout.movie_card_item_gwl, this);
        this.cardCodeView = (TextView) findViewById(R.id.tv_gift_card_code);
        this.balanceView = (TextView) findViewById(R.id.tv_gift_card_balance);
        this.validDateView = (TextView) findViewById(R.id.tv_gift_card_valid_date);
        this.validDescView = (TextView) findViewById(R.id.tv_gift_card_valid_desc);
        this.selectedView = findViewById(R.id.gift_card_selected);
        this.overdueView = findViewById(R.id.gift_card_overdue);
    }

    public void setData(GiftInfo giftInfo) {
        if (PatchProxy.isSupport(new Object[]{giftInfo}, this, changeQuickRedirect, false, "14f1382a8cd9058c31db106275abf62b", 4611686018427387904L, new Class[]{GiftInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{giftInfo}, this, changeQuickRedirect, false, "14f1382a8cd9058c31db106275abf62b", new Class[]{GiftInfo.class}, Void.TYPE);
        } else if (giftInfo != null) {
            // A null GiftInfo is ignored, so the row keeps showing whatever it showed before.
            this.giftInfo = giftInfo;
            this.cardCodeView.setText(formatCardNo(giftInfo.pointCardNo));
            this.balanceView.setText(formatBalance(giftInfo.pointDesc));
            this.validDateView.setText(giftInfo.validEndDate);
            this.validDescView.setText(giftInfo.validItemDesc);
            // Only useStatus 3 shows the overdue marker; any other value hides it with GONE.
            if (giftInfo.useStatus == 3) {
                this.overdueView.setVisibility(0);
            } else {
                this.overdueView.setVisibility(8);
            }
            updateSelected(giftInfo.isSelected);
        }
    }

    /**
     * Shows the selection marker when true and removes it from layout (GONE) when false; the model
     * flag is not touched.
     */
    public void updateSelected(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "57843ecdeafdc210438cc42da06572f8", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "57843ecdeafdc210438cc42da06572f8", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (z) {
            this.selectedView.setVisibility(0);
        } else {
            this.selectedView.setVisibility(8);
        }
    }

    // Drops non-word characters and splits the card number into groups of four.
    private String formatCardNo(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "d9fd450ff88c2af8e45c132eb5245af7", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "d9fd450ff88c2af8e45c132eb5245af7", new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        // Input made only of separators leaves nothing here, and the method then returns an empty
        // string.
        String cardNo = str.replaceAll("\\W", "");
        for (int i = 0; i < cardNo.length(); i++) {
            sb.append(cardNo.charAt(i));
            // After each append, lengths 4, 9, 14 and so on leave a remainder of 4, so a space
            // follows every fourth character: "1234-5678-9012" becomes "1234 5678 9012".
            if (sb.length() % 5 == 4) {
                sb.append(' ');
            }
        }
        // A length that is a multiple of four leaves a trailing space; for example, "12345678"
        // first becomes "1234 5678 ", which this trims.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    // Text inside braces is shown without the braces in the highlight color.
    public SpannableStringBuilder formatBalance(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "77fc872b3b71e0d0d8276d4247ae9fb5", 4611686018427387904L, new Class[]{String.class}, SpannableStringBuilder.class)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "77fc872b3b71e0d0d8276d4247ae9fb5", new Class[]{String.class}, SpannableStringBuilder.class);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(str)) {
            return spannableStringBuilder;
        }
        // The lazy pattern needs at least one character between the braces, so "{}" is not matched
        // and stays in the output as plain text.
        Matcher matcher = Pattern.compile("\\{.+?\\}").matcher(str);
        int i = 0;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (i < start) {
                spannableStringBuilder.append(str.substring(i, start));
            }
            if (end - start > 2) {
                // Reads the color from the context theme, since no AttributeSet is passed, and
                // falls back to the default color resource when the theme lacks the attribute.
                int resourceId = getContext().obtainStyledAttributes(com.meituan.android.movie.tradebase.R.styleable.MovieGiftCard)
                        .getResourceId(R.styleable.MovieGiftCard_movieWishTextColor, R.color.movie_wish_text_color_default);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), resourceId));
                SpannableString highlighted = new SpannableString(str.substring(start + 1, end - 1));
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended next to the
                // highlight does not pick up its color.
                highlighted.setSpan(span, 0, highlighted.length(), 33);
                spannableStringBuilder.append(highlighted);
            }
            // Moves the cursor past the closing brace; for "Left {25} of {40}" the result is "Left
            // " plain, "25" colored, " of " plain and "40" colored.
            i = end;
        }
        // With no match at all, i stays 0 and the whole string is appended below as plain text.
        if (i >= str.length()) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.append(str.substring(i, str.length()));
        return spannableStringBuilder;
    }

    public Observable<GiftInfo> cardClicks() {
        // throttleFirst passes the first tap and drops further taps for 400 ms. doOnNext flips
        // isSelected before map emits, so subscribers see the new value, while the check mark
        // changes only when updateSelected or setData is called. Subscription, which attaches the
        // click listener, happens on the main thread.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a3564de5d47df902fb46a15e6445e63", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a3564de5d47df902fb46a15e6445e63", new Class[0], Observable.class) : RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).doOnNext((Action1<Void>) this::toggleSelected).map((Func1<Void, GiftInfo>) this::getGiftInfo);
    }

    // Entry points called by the callback classes of this package.

    public static void handleToggle(GiftCardView view, Void event) {
        // Static bridge to the private toggleSelected, for callers outside the class.
        view.toggleSelected(event);
    }

    /**
     * Returns the stored GiftInfo; the event argument is ignored.
     */
    public static GiftInfo resolveGiftInfo(GiftCardView view, Void event) {
        return view.getGiftInfo(event);
    }

    private void toggleSelected(Void event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "26b8c7be3f1b627a19af6402c188d4ca", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "26b8c7be3f1b627a19af6402c188d4ca", new Class[]{Void.class}, Void.TYPE);
        } else {
            // Throws NullPointerException if setData never received a non-null GiftInfo.
            this.giftInfo.isSelected = !this.giftInfo.isSelected;
        }
    }

    private GiftInfo getGiftInfo(Void event) {
        // Returns the same object setData stored, not a copy, or null before setData.
        return PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "5956460fe1252a9be7cb2f8b10c9d0f7", 4611686018427387904L, new Class[]{Void.class}, GiftInfo.class) ? (GiftInfo) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "5956460fe1252a9be7cb2f8b10c9d0f7", new Class[]{Void.class}, GiftInfo.class) : this.giftInfo;
    }
}
