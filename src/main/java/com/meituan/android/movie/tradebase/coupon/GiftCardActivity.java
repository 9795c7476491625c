/*
 * Runs a gift card screen. The user types a twelve-character card code, has it checked, sees the
 * card's details, toggles whether the card is used, and confirms to send a payment request.
 * initRouteParams inflates the layout, reads the intent's pay order and restores a card JSON
 * cached in shared preferences under "gift_card". It then shows either that card or the card
 * derived from the order, and finally creates a CouponPresenter and hands it this view. User input
 * leaves as throttled Rx streams from the CouponView methods, and results return through
 * showGiftInfo, showPayOrder, showError and showFailure. These paths share the fields
 * giftSelected, savedGift and password, and the public static helpers each take the activity as
 * their first argument and read or change those fields.
 */
package com.meituan.android.movie.tradebase.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.PhoneUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.ErrorUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GiftCardActivity extends ActivityDelegate<MovieBaseView> implements CouponView {

    private EditText cardCodeInput;
    public Button checkButton;
    private CouponPresenter presenter;
    private SharedPreferences preferences;
    private RelativeLayout cardInfoLayout;
    private Button confirmButton;
    private TextView cardCodeText;
    private TextView balanceText;
    private TextView validDateText;
    private TextView validDescText;
    private TextView introTitleText;
    private TextView introText;
    private TextView telText;
    public View selectedView;

    /**
     * Carries phone numbers tapped in the sell description to observeCancel.
     */
    private rx.subjects.PublishSubject<String> cardCodeSubject = rx.subjects.PublishSubject.create();
    /**
     * Theme color for link text, read once in initRouteParams.
     */
    public int highlightColor;
    public String dealParam;
    /**
     * Card currently bound to the views; bindGiftInfo sets it only for a non-null card.
     */
    private GiftInfo savedGift;
    /**
     * Card derived from the intent's pay order by resolveGift, or null when there is no order.
     */
    private GiftInfo pointGift;
    public boolean withDiscountCard;
    public String payCellType;
    public MoviePayOrder payOrder;
    /**
     * Code from the last check request; showGiftInfo copies it into the cached card.
     */
    public String password;
    /**
     * Whether the shown card is chosen; drives the check mark and getPassword.
     */
    public boolean giftSelected;
    public Gson gson = new Gson();

    @Override
    public void initRouteParams(Bundle savedInstanceState) {
        super.initRouteParams(savedInstanceState);
        // The layout must be inflated before bindViews looks up its views.
        setContentView(R.layout.movie_activity_gift_card);
        TypedArray array = getActivity().getTheme().obtainStyledAttributes(
                new int[] {R.attr.movieHighlightText});
        // Falls back to the movie green color when the theme leaves the attribute unset.
        highlightColor = array.getColor(0, ContextCompat.getColor(getContext(), R.color.movie_green));
        array.recycle();
        activity.setTitle(getIntent().getStringExtra("title"));
        preferences = activity.getSharedPreferences("gift_card_info", Context.MODE_PRIVATE);
        // Views and intent extras must be ready before bindGiftInfo below, which writes to the
        // views and compares against pointGift.
        bindViews();
        readIntentExtras();
        String cardInfoJson = preferences.getString("gift_card", "");
        // An empty cached string means no card was cached, so selectedGift becomes null.
        GiftInfo selectedGift = TextUtils.isEmpty(cardInfoJson) ? null : gson.fromJson(cardInfoJson, GiftInfo.class);
        // If the order's card has a number, it is shown only when already selected; otherwise the
        // cached card is shown and giftSelected keeps its default of false.
        if (pointGift != null && !TextUtils.isEmpty(pointGift.pointCardNo)) {
            if (pointGift.isSelected) {
                giftSelected = true;
                bindGiftInfo(pointGift);
            } else {
                bindGiftInfo(selectedGift);
            }
        } else {
            giftSelected = false;
            // Without an order card number, the cached card wins and pointGift is only the
            // fallback.
            bindGiftInfo(selectedGift == null ? pointGift : selectedGift);
        }
        // The presenter comes last, after every view its streams rely on exists.
        presenter = new CouponPresenter();
        presenter.setPresenter(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard on any touch-down outside the views; returning false leaves the
        // event unconsumed.
        if (cardCodeInput != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(cardCodeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The presenter is released when the page is destroyed, not when it restarts.
        presenter.release();
        super.onDestroy();
    }

    private void bindViews() {
        checkButton = (Button) super.findViewById(R.id.bt_git_card_check);
        cardCodeInput = (EditText) super.findViewById(R.id.et_gift_card_code);
        cardInfoLayout = (RelativeLayout) super.findViewById(R.id.rl_gift_card_info);
        confirmButton = (Button) super.findViewById(R.id.bt_gift_card_confirm);
        cardCodeText = (TextView) super.findViewById(R.id.tv_gift_card_code);
        balanceText = (TextView) super.findViewById(R.id.tv_gift_card_balance);
        selectedView = super.findViewById(R.id.gift_card_selected);
        validDateText = (TextView) super.findViewById(R.id.tv_gift_card_valid_date);
        validDescText = (TextView) super.findViewById(R.id.tv_gift_card_valid_desc);
        introTitleText = (TextView) super.findViewById(R.id.tv_gift_card_intro_title);
        introText = (TextView) super.findViewById(R.id.tv_gift_card_intro);
        telText = (TextView) super.findViewById(R.id.tv_gift_card_tel);
        cardCodeInput.setEnabled(true);
        // A code of 12 characters displays as three groups of four, for 14 characters in all.
        cardCodeInput.addTextChangedListener(new CardCodeWatcher(checkButton, cardCodeInput, 12));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extras default to false or null when absent; resolveGift then sees a null
            // payOrder and sets pointGift to null.
            withDiscountCard = intent.getBooleanExtra("with_discount_card", false);
            payCellType = intent.getStringExtra("pay_cell_type");
            payOrder = (MoviePayOrder) intent.getSerializableExtra("payOrder");
            dealParam = intent.getStringExtra("deal_param");
            resolveGift(payCellType);
        }
    }

    /**
     * A null card changes nothing, so the layout keeps its current state.
     */
    private void bindGiftInfo(GiftInfo info) {
        if (info != null) {
            savedGift = info;
            if (info.codePlaceholderDesc != null) {
                cardCodeInput.setHint(info.codePlaceholderDesc.trim());
            }
            // Clears the code box each time a card is bound, including after a successful check.
            cardCodeInput.setText("");
            if (!TextUtils.isEmpty(info.instructionTitle)) {
                introTitleText.setText(info.instructionTitle);
            }
            // The instruction becomes a link only when both the text and the url are present.
            if (!TextUtils.isEmpty(info.instruction) && !TextUtils.isEmpty(info.url)) {
                introText.setText(buildLinkSpan(info.instruction, info.url));
                introText.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (!TextUtils.isEmpty(info.sellDesc)) {
                telText.setMovementMethod(LinkMovementMethod.getInstance());
                telText.setText(buildTelLinks(info.sellDesc));
            }
            // Card details and the confirm button appear only for a card with a number; the check
            // mark follows giftSelected.
            if (!TextUtils.isEmpty(info.pointCardNo)) {
                if (giftSelected) {
                    selectedView.setVisibility(View.VISIBLE);
                } else {
                    selectedView.setVisibility(View.GONE);
                }
                cardCodeText.setText(formatCardNo(info.pointCardNo));
                balanceText.setText(highlightBraces(info.pointDesc));
                validDateText.setText(info.validEndDate);
                validDescText.setText(info.validItemDesc);
                cardInfoLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                cardInfoLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            }
        }
    }

    // The text between the first and the last '#' becomes a link to the given url
    private CharSequence buildLinkSpan(String message, final String url) {
        // Empty text gives "", and text without a url is returned unstyled.
        if (TextUtils.isEmpty(message)) {
            return "";
        } else if (TextUtils.isEmpty(url)) {
            return message;
        } else {
            int start = message.indexOf('#');
            int end = message.lastIndexOf('#');
            // With no '#' both indexes are -1, and with a single '#' they are equal, so the text
            // is returned unchanged. For example, "See #terms# here" becomes "See terms here" with
            // "terms" clickable.
            if (start != end) {
                String untrimmed = message.substring(start + 1, end);
                SpannableString target = new SpannableString(untrimmed);
                ClickableSpan linkSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Tapping the link opens the url through the router's web page intent.
                        startActivity(MovieRouter.webPageIntent(url));
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setColor(highlightColor);
                        textPaint.setUnderlineText(false);
                    }
                };
                target.setSpan(linkSpan, 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                spannable.append(message.substring(0, start)).append(target)
                        .append(message.substring(end + 1, message.length()));
                return spannable;
            }
        }
        return message;
    }

    @Override
    public rx.Observable<Boolean> getSwitches() {
        // Taps on the card area are throttled so only the first tap in any 400 ms window passes;
        // each passing tap is turned into a Boolean by the attached action and mapper.
        return RxView.clicks(cardInfoLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(CouponRefreshAction.create(this))
                .map(CouponVoidMapper.create(this));
    }

    /**
     * Flips the selection and shows or hides the check mark to match.
     */
    public static void toggleSelection(GiftCardActivity activity, Void param) {
        activity.giftSelected = !activity.giftSelected;
        ViewUtils.setVisible(activity.selectedView, activity.giftSelected);
    }

    public static Boolean isSelectedValue(GiftCardActivity activity, Void param) {
        return activity.giftSelected;
    }

    @Override
    public rx.Observable<PayInfo> getPayIntents() {
        // Confirm taps are throttled to one per 400 ms, pass through the attached actions and
        // mappers, and reach subscribers as PayInfo only when the final filter accepts them.
        return RxView.clicks(confirmButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(CouponVoidAction.create(this)).map(CouponLoadMapper.create(this))
                .doOnNext(CouponPayAction.create(this)).filter(CouponPayMapper.create(this));
    }

    /**
     * Closes the page when the toggle matches the stored selection states.
     */
    public static void exitIfUnchanged(GiftCardActivity activity, Void param) {
        if (!activity.hasChanges()) {
            activity.finish();
        }
    }

    /**
     * Uses payOrder from the intent, so it expects the screen to be opened with an order.
     */
    public static PayInfo buildRequest(GiftCardActivity activity, Void _null) {
        PayInfo payInfo = new PayInfo();
        payInfo.payType = 10;
        payInfo.coupons = activity.payOrder.getChosenCouponList();
        payInfo.orderId = activity.payOrder.getId();
        // Carries the checked card's code while a card is selected, and "" otherwise.
        payInfo.dealSelectedTag = activity.getPassword();
        payInfo.isOnlinePay = activity.payOrder.isDiscountCardUnionPayApply();
        payInfo.hasDiscountCard = activity.payOrder.isWithActivity();
        payInfo.hasPointCard = activity.withDiscountCard;
        payInfo.couponCode = activity.dealParam;
        return payInfo;
    }

    public static void showLoading(GiftCardActivity activity, PayInfo param) {
        activity.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
    }

    public static Boolean checkHasChanges(GiftCardActivity activity, PayInfo param) {
        return activity.hasChanges();
    }

    /**
     * For example, if the shown card was stored as selected and the toggle is still on, this is
     * false unless the order's card is stored as unselected.
     */
    public boolean hasChanges() {
        // Compares against the displayed gift and the order's gift; savedGift is set only when
        // bindGiftInfo received a non-null gift, otherwise this throws.
        return savedGift.isSelected != giftSelected || (pointGift != null && pointGift.isSelected != giftSelected);
    }

    @Override
    public rx.Observable<String> observeCancel() {
        // Each tapped phone number from buildTelLinks is throttled to one per 400 ms and then
        // handled by the attached password action.
        return cardCodeSubject.throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(CardCodePasswordAction.create(this));
    }

    public static void dialPhone(GiftCardActivity activity, String tel) {
        PhoneUtils.dialPhoneNumber(activity.getActivity(), tel);
    }

    @Override
    public void showError(Throwable e) {
        hideProgress();
        // The progress indicator is hidden first, so it goes away even when no dialog is shown.
        if (isFinishing() || e == null) {
            return;
        }
        String message = ErrorUtils.getNetworkErrorMessage(activity, e);
        new android.support.v7.app.AlertDialog.Builder(activity)
                .setTitle(CopyWriterManager.getInstance().getString(R.string.movie_tip))
                .setMessage(message)
                .setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_i_got_it), DismissClickListener.getInstance())
                .show();
    }

    /**
     * Closes the dialog that showError opens, whichever button was pressed.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void showFailure(Throwable e) {
        // Unlike showError, this reports the problem with a short toast and no dialog.
        hideProgress();
        String message = ErrorUtils.getNetworkErrorMessage(activity, e);
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void showPayOrder(MoviePayOrder order) {
        // Returns the updated order and the selected card's code to the caller, then closes.
        Intent data = new Intent();
        data.putExtra("payOrder", order);
        data.putExtra("point_card_code", getPassword());
        getActivity().setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void showGiftInfo(GiftInfo info) {
        hideProgress();
        if (isFinishing()) {
            return;
        }
        // The card is marked as chosen before binding, so bindGiftInfo shows the check mark.
        giftSelected = true;
        // The password is set before serializing, so the cache restored in initRouteParams keeps
        // the code.
        info.password = password;
        preferences.edit().putString("gift_card", gson.toJson(info)).apply();
        bindGiftInfo(info);
    }

    /**
     * Static so other screens can drop the cached card with any Context; the key and file name
     * must match those used here.
     */
    public static void clearSavedGift(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("gift_card_info", Context.MODE_PRIVATE);
        if (preferences.contains("gift_card")) {
            preferences.edit().remove("gift_card").apply();
        }
    }

    @Override
    public rx.Observable<String> getCouponCodes() {
        // Check taps are throttled to one per 400 ms, read and cleaned the code, drop empty codes,
        // and record each remaining code as the password.
        return RxView.clicks(checkButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(CouponResultMapper.create(this)).filter(CouponCodeMapper.getInstance())
                .doOnNext(CouponCodeAction.create(this));
    }

    public static String readCardCode(GiftCardActivity activity, Void param) {
        // Removes the grouping spaces, so "1234 5678 9012" becomes "123456789012".
        return activity.cardCodeInput.getText().toString().trim().replaceAll(" ", "");
    }

    public static Boolean isNotEmpty(String code) {
        return !TextUtils.isEmpty(code);
    }

    public static void setPassword(GiftCardActivity activity, String password) {
        // Disables the check button so a code is not sent twice; the text watcher enables it again
        // on the next edit that leaves full length.
        activity.checkButton.setEnabled(false);
        activity.password = password;
    }

    // Groups the card number in blocks of four characters separated by spaces
    private String formatCardNo(String cardCode) {
        if (TextUtils.isEmpty(cardCode)) {
            return cardCode;
        }
        StringBuilder sb = new StringBuilder();
        // Non-word characters are stripped first, so "ABCD-1234-EFGH" becomes "ABCD1234EFGH". A
        // space follows whenever the length reaches 4, 9, 14 and so on, giving "ABCD 1234 EFGH "
        // before the trailing space is dropped.
        String removed = cardCode.replaceAll("\\W", "");
        int i = 0;
        while (i < removed.length()) {
            sb.append(removed.charAt(i));
            if (sb.length() % 5 == 4) {
                sb.append(' ');
            }
            ++i;
        }
        if (sb.charAt(sb.length() - 1) == ' ') {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    private void resolveGift(String cellType) {
        // A "pointCard" cell uses the order's point card, and any other cell type uses the guide
        // card.
        if (TextUtils.equals(cellType, "pointCard")) {
            pointGift = payOrder != null ? payOrder.convertPointToGift() : null;
        } else {
            pointGift = payOrder != null ? payOrder.convertGuidePointToGift() : null;
        }
    }

    // Turns every <tel>...</tel> part into a clickable phone number
    public SpannableStringBuilder buildTelLinks(String message) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(message)) {
            // Tags hold only digits and hyphens; "<tel>" is 5 characters and "</tel>" is 6, so the
            // tags alone take 11.
            Matcher matcher = Pattern.compile("<tel>[\\d-]*</tel>").matcher(message);
            int processed = 0;
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (processed < start) {
                    spannable.append(message.substring(processed, start));
                }
                // Numbers of at least two characters are kept; shorter tags are dropped, since
                // processed still moves past them. For example, "Call <tel>400-123</tel>" becomes
                // "Call 400-123" with the number clickable.
                if (end - start > 12) {
                    final SpannableString target = new SpannableString(message.substring(start + 5, end - 6));
                    ClickableSpan linkSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // A tap pushes the number into cardCodeSubject, which observeCancel
                            // delivers.
                            getCardCodeSubject(GiftCardActivity.this).onNext(target.toString());
                        }

                        @Override
                        public void updateDrawState(TextPaint textPaint) {
                            textPaint.setColor(highlightColor);
                            textPaint.setUnderlineText(false);
                        }
                    };
                    target.setSpan(linkSpan, 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.append(target);
                }
                processed = end;
            }
            if (processed < message.length()) {
                spannable.append(message.substring(processed, message.length()));
            }
        }
        return spannable;
    }

    // Colors every {...} part and drops the braces
    public SpannableStringBuilder highlightBraces(String message) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(message)) {
            // The lazy match ends each part at its first closing brace. For example, "Balance {50}
            // left" becomes "Balance 50 left" with "50" colored.
            Matcher matcher = Pattern.compile("\\{.+?\\}").matcher(message);
            int processed = 0;
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (processed < start) {
                    spannable.append(message.substring(processed, start));
                }
                if (end - start > 2) {
                    // The wish text color is read from the theme for each match, with a default
                    // color resource as the fallback.
                    TypedArray array = activity.obtainStyledAttributes(R.styleable.MovieGiftCard);
                    int colorResId = array.getResourceId(R.styleable.MovieGiftCard_movieWishTextColor, R.color.movie_wish_text_color_default);
                    array.recycle();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                            ContextCompat.getColor(getActivity(), colorResId));
                    SpannableString target = new SpannableString(message.substring(start + 1, end - 1));
                    target.setSpan(colorSpan, 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.append(target);
                }
                processed = end;
            }
            if (processed < message.length()) {
                spannable.append(message.substring(processed, message.length()));
            }
        }
        return spannable;
    }

    public static rx.subjects.PublishSubject getCardCodeSubject(GiftCardActivity activity) {
        return activity.cardCodeSubject;
    }

    private String getPassword() {
        // When giftSelected is true, savedGift must already be bound.
        return giftSelected ? savedGift.password : "";
    }

    protected GiftCardActivity() {
        super(null);
    }

    public static class CardCodeWatcher implements TextWatcher {

        private Button button;
        // Maximum text length including a space after every four characters
        private int formattedMaxLength;
        private EditText input;
        public int cursorPosition = 0;
        public String previousText = "";
        public String currentText = "";
        public boolean skipFormat = false;

        public CardCodeWatcher(Button button, EditText input, int maxLength) {
            this.button = button;
            this.input = input;
            // Adds a space per full group after the first: 12 + 11 / 4 = 14.
            formattedMaxLength = maxLength + (maxLength - 1) / 4;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The before and after text are kept so afterTextChanged can tell a real edit from an
            // unchanged replacement.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            currentText = s.toString();
            cursorPosition = input.getSelectionStart();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only at full formatted length, for example "1234 5678 9012".
            button.setEnabled(s.length() == formattedMaxLength);
            if (!TextUtils.isEmpty(s.toString()) && !previousText.equals(currentText)) {
                skipFormat = false;
                // s.replace below fires this watcher again. That nested call sees identical before
                // and after text and takes the else branch, which ends the recursion, and its
                // setEnabled check runs on the formatted text.
                String removed = s.toString().replaceAll("\\W", "");
                StringBuilder sb = new StringBuilder();
                sb.setLength(0);
                int i = 0;
                while (i < removed.length()) {
                    if (sb.length() < formattedMaxLength) {
                        // A space goes before the 5th and 9th characters, and characters past the
                        // 14-character limit are dropped, so 15 digits keep only the first 12.
                        if (i % 4 == 0 && i != 0) {
                            sb.append(' ');
                        }
                        if (sb.length() < formattedMaxLength) {
                            sb.append(removed.charAt(i));
                        }
                    }
                    ++i;
                }
                // A trailing space is removed unless it exactly fills the maximum length.
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' '
                        && sb.length() != formattedMaxLength) {
                    sb.setLength(sb.length() - 1);
                }
                s.replace(0, s.length(), sb.toString());
            } else {
                skipFormat = true;
            }
        }
    }
}
