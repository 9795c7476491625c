/*
 * Drives a screen where the user picks a gift or point card, or types or scans a card code, and
 * hands the chosen card and a refreshed pay order back to the calling activity. initRouteParams
 * builds a GiftCardManager from intent extras and a shared preferences file, binds the header
 * texts, and re-renders the card list each time the manager's gift stream emits. Card taps and
 * successful code checks push into selectedGiftSubject, which payResultIntents turns into PayInfo
 * requests shown with a progress indicator. The answers come back through showPayOrder,
 * showLoadError, showGiftInfo and the other contract callbacks. Most methods first ask
 * PatchProxy.isSupport and, when it answers true, run PatchProxy.accessDispatch in place of their
 * own body.
 */
package com.calrevex.trade.giftcard2gwl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrevex.base.util.ToastUtils;
import com.calrevex.trade.R;
import com.jakewharton.rxbinding.view.RxView;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.android.movie.tradebase.pay.model.GiftInfoListData;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.PhoneUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * View side of GiftCardContract: GiftCardManager holds the selection, code and order state, and
 * this class wires views and Rx streams around that state.
 */
public class GiftCardPage extends ActivityDelegate<MovieBaseView>
        implements GiftCardContract {

    /**
     * Passed to PatchProxy by every guarded method, each with its own key; the original body runs
     * only while isSupport answers false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * After renderCardList exactly one of emptyContainer and cardsContainer is visible.
     */
    private LinearLayout emptyContainer;
    private LinearLayout cardsContainer;
    private TextView introTitleView;
    private TextView introView;
    private TextView telView;
    private EditText codeEdit;
    private Button checkButton;
    private LinearLayout scanLayout;

    private GiftCardPresenter presenter;
    private GiftCardManager cardModel;

    /**
     * Carries each gift that is tapped or returned by a code check; payResultIntents maps every
     * value into a pay request, so each onNext also starts a loading indicator.
     */
    public rx.subjects.PublishSubject<GiftInfo> selectedGiftSubject;

    /**
     * Handed to formatTelLinks in bindGiftInfo; observeCancel throttles whatever arrives here and
     * dials each value as a phone number.
     */
    private rx.subjects.PublishSubject<String> codeInputSubject;
    /**
     * Fed by onActivityResult with the scanned text; getCouponCodes merges it with codes typed
     * into the edit box.
     */
    public rx.subjects.PublishSubject<String> scanResultSubject;

    public GiftCardPage(Activity activity) {
        super(activity);

        // The subjects are created in the constructor so they exist before any contract method
        // builds a stream on them and before onActivityResult can push a scan result.
        if (!PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "b27f8e19da37541c564c9e869971611a", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            this.selectedGiftSubject = rx.subjects.PublishSubject.create();
            this.codeInputSubject = rx.subjects.PublishSubject.create();
            this.scanResultSubject = rx.subjects.PublishSubject.create();
        } else {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "b27f8e19da37541c564c9e869971611a", new Class[]{Activity.class}, Void.TYPE);
        }
    }

    @Override
    public void initRouteParams(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6383a4c12f89b99b8e83cc5cba8fc633", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            super.initRouteParams(bundle);
            // The layout has to be set before initViews looks up its views.
            setContentView(R.layout.movie_activity_gift_card_gwl);
            this.activity.setTitle(this.getIntent().getStringExtra("title"));
            // The manager gets its preferences file and highlight color before loadSelectedGift
            // runs; the file name matches the one clearSelectedCard clears.
            this.cardModel = new GiftCardManager();
            this.cardModel.preferences = this.activity.getSharedPreferences("gift_card_info", 0);
            this.cardModel.textColor = this.getHighlightColor();
            this.readIntentExtras();
            this.cardModel.loadSelectedGift();
            // initViews must precede bindGiftInfo and the gift subscription, because both write
            // into the views it looks up.
            this.initViews();
            this.bindGiftInfo(this.cardModel.convertToGift());
            this.presenter = new GiftCardPresenter();
            // Registers this page with the new presenter as its view.
            this.presenter.setPresenter(this);
            // Errors on the manager's gift stream go to ignoreError, so after a failure no further
            // lists are rendered and the last one stays on screen.
            cardModel.getGiftsSubject().subscribe(this::updateCardList, GiftCardPage::ignoreError);
        } else {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6383a4c12f89b99b8e83cc5cba8fc633", new Class[]{Bundle.class}, Void.TYPE);
        }
    }

    /**
     * 主题高亮色，缺省为绿色
     */
    private int getHighlightColor() {

        int n;

        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "557f3547b2a4a98a8b85ef203cb7b2ac", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            // Reads a single theme attribute, so index 0 in getColor refers to it; when the theme
            // does not set it, movie_green is used.
            TypedArray obtainStyledAttributes = this.getActivity().getTheme().obtainStyledAttributes(new int[]{com.meituan.android.movie.tradebase.R.attr.movieHighlightText});
            n = obtainStyledAttributes.getColor(0, ContextCompat.getColor(this.getContext(), com.meituan.android.movie.tradebase.R.color.movie_green));
            // recycle hands the TypedArray back to the system and must come after the color has
            // been read.
            obtainStyledAttributes.recycle();
            return n;
        } else {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "557f3547b2a4a98a8b85ef203cb7b2ac", new Class[0], Integer.TYPE);
        }
    }

    /**
     * The untyped list from the manager stream is passed on unchanged.
     */
    private void updateCardList(List giftInfos) {

        if (!PatchProxy.isSupport(new Object[]{giftInfos}, this, changeQuickRedirect, false, "8f8f203acbe2601c96b7a0b96add9994", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            this.renderCardList(giftInfos);
        } else {
            PatchProxy.accessDispatch(new Object[]{giftInfos}, this, changeQuickRedirect, false, "8f8f203acbe2601c96b7a0b96add9994", new Class[]{List.class}, Void.TYPE);
        }
    }

    private void renderCardList(List<GiftInfo> giftInfos) {

        if (!PatchProxy.isSupport(new Object[]{giftInfos}, this, changeQuickRedirect, false, "de1df4087621bb850c86919f7b48972e", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            // Null and empty are treated alike: a response with no cards hides cardsContainer
            // entirely and shows the placeholder.
            if (giftInfos != null && !giftInfos.isEmpty()) {
                this.emptyContainer.setVisibility(View.GONE);
                this.cardsContainer.setVisibility(View.VISIBLE);
                this.addCardViews(giftInfos);
            } else {
                this.emptyContainer.setVisibility(View.VISIBLE);
                this.cardsContainer.setVisibility(View.GONE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{giftInfos}, this, changeQuickRedirect, false, "de1df4087621bb850c86919f7b48972e", new Class[]{List.class}, Void.TYPE);
        }
    }

    //添加点卡view
    private void addCardViews(List<GiftInfo> giftInfos) {

        if (!PatchProxy.isSupport(new Object[]{giftInfos}, this, changeQuickRedirect, false, "45da331f9e775f31c57a7f9676d77305", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            // Clearing first keeps repeated emissions from stacking duplicate card views.
            this.cardsContainer.removeAllViews();
            for (int i = 0; i < giftInfos.size(); ++i) {
                GiftCardView giftCardView = new GiftCardView(getContext());

                giftCardView.setData(giftInfos.get(i));

                //添加点卡view，选中时
                if (giftInfos.get(i).isSelected) {
                    this.cardModel.callback = giftCardView;
                }
                //点击点卡view时
                giftCardView.cardClicks().doOnNext(giftInfo -> onCardSelected(giftCardView, giftInfo)).subscribe(Actions.empty(), Actions.empty());

                this.cardsContainer.addView(giftCardView);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{giftInfos}, this, changeQuickRedirect, false, "45da331f9e775f31c57a7f9676d77305", new Class[]{List.class}, Void.TYPE);
        }
    }

    private void onCardSelected(GiftCardView giftCardView, GiftInfo giftInfo) {
        if (!PatchProxy.isSupport(new Object[]{giftCardView, giftInfo}, this, changeQuickRedirect, false, "d7071996d3609ee011ff3ec8f2be259e", 4611686018427387904L, new Class[]{GiftCardView.class, GiftInfo.class}, Void.TYPE)) {
            // unselectGift receives the newly tapped gift while selectedGift still holds the
            // previous choice; the assignments below replace it afterwards.
            this.cardModel.unselectGift(giftInfo);
            this.cardModel.selectedGift = giftInfo;
            // The card's own code becomes the password that setResultIntent returns as
            // point_card_code.
            this.cardModel.pointCardPassword = giftInfo.cardCode;
            this.cardModel.callback = giftCardView;
            // Emitting last means the pay request built in payResultIntents sees the updated
            // manager state.
            this.selectedGiftSubject.onNext(giftInfo);
        } else {
            PatchProxy.accessDispatch(new Object[]{giftCardView, giftInfo}, this, changeQuickRedirect, false, "d7071996d3609ee011ff3ec8f2be259e", new Class[]{GiftCardView.class, GiftInfo.class}, Void.TYPE);
        }
    }

    private PayInfo getPayIntent(GiftInfo giftInfo) {
        // The PayInfo is built entirely from manager state set by onCardSelected or showGiftInfo.
        return (!PatchProxy.isSupport(new Object[]{giftInfo}, this, changeQuickRedirect, false, "0012b533858e51d09d90e10bd027fc5b", 4611686018427387904L, new Class[]{GiftInfo.class}, PayInfo.class)) ?
                this.cardModel.buildPayIntent() : (PayInfo) PatchProxy.accessDispatch(new Object[]{giftInfo}, this, changeQuickRedirect, false, "0012b533858e51d09d90e10bd027fc5b", new Class[]{GiftInfo.class}, PayInfo.class);
    }

    private void showLoading(PayInfo payInfo) {
        if (!PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "c6f21710538a4a6f680686a69a837e65", 4611686018427387904L, new Class[]{PayInfo.class}, Void.TYPE)) {
            // The progress shown here is hidden again by showPayOrder or showLoadError.
            this.showProgress(CopyWriterManager.getInstance().getString(com.meituan.android.movie.tradebase.R.string.movie_data_loading));
        } else {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "c6f21710538a4a6f680686a69a837e65", new Class[]{PayInfo.class}, Void.TYPE);
        }
    }

    // 礼包列表流的错误不做处理
    // Entry points called by the callback classes of this package.

    public static void startScanFor(GiftCardPage page, View view) {
        page.startScan(view);
    }

    public static void onDialogDismiss(DialogInterface dialogInterface, int n) {
        dismissDialog(dialogInterface, n);
    }

    public static void selectCard(GiftCardPage page, GiftCardView giftCardView, GiftInfo giftInfo) {
        page.onCardSelected(giftCardView, giftInfo);
    }

    public static PayInfo payIntentOf(GiftCardPage page, GiftInfo giftInfo) {
        return page.getPayIntent(giftInfo);
    }

    public static void showLoadingFor(GiftCardPage page, PayInfo payInfo) {
        page.showLoading(payInfo);
    }

    public static void renderCardsFor(GiftCardPage page, List giftInfos) {
        page.updateCardList(giftInfos);
    }

    public static void setCardCodeFor(GiftCardPage page, String code) {
        page.setCardCode(code);
    }

    public static void showToastFor(GiftCardPage page, String text) {
        ToastUtils.showToast(page.activity, text);
    }

    public static String codeOf(GiftCardPage page, Void click) {
        return page.readCode(click);
    }

    public static void logError(Throwable throwable) {
        ignoreError(throwable);
    }

    /**
     * Unless a redirect is installed, the throwable is discarded without logging.
     */
    private static void ignoreError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "5f392a5556e179d947d56ac15c3867a3", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "5f392a5556e179d947d56ac15c3867a3", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int n) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface, n}, null, changeQuickRedirect, true, "f6b0bb79cb1e5ffb4500376ff041decf", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            // Closes the dialog opened by the positive button in showLoadError.
            dialogInterface.dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, n}, null, changeQuickRedirect, true, "f6b0bb79cb1e5ffb4500376ff041decf", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        }
    }

    private void setCardCode(String string) {
        if (!PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, "0ff2663c4d338f6b31086101d1fcfcbe", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            // Whichever code was typed, scanned or taken from a tapped card last wins.
            this.cardModel.pointCardPassword = string;
        } else {
            PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, "0ff2663c4d338f6b31086101d1fcfcbe", new Class[]{String.class}, Void.TYPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!PatchProxy.isSupport(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, false, "08bc5e2611d55465329cf47e356454a1", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            super.onActivityResult(requestCode, resultCode, intent);
            // 101 is the request code startScan uses, so only scans that return OK reach
            // scanResultSubject; a cancelled scan pushes nothing.
            if (resultCode == Activity.RESULT_OK && requestCode == 101) {
                this.scanResultSubject.onNext(intent.getStringExtra("result"));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, false, "08bc5e2611d55465329cf47e356454a1", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        }
    }

    private void startScan(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0633f9a261cbc78adcf8b7d4ac332b66", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // Opens the capture screen with the request code that onActivityResult checks.
            this.activity.startActivityForResult(MovieRouter.captureIntent(), 101);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0633f9a261cbc78adcf8b7d4ac332b66", new Class[]{View.class}, Void.TYPE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "2cc958a916331e338f503e1c73843cac", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            boolean consumed = false;

            // On a finger press (action 0, ACTION_DOWN) the keyboard of the code box is hidden
            // with flag 2, HIDE_NOT_ALWAYS; the event is never reported as consumed.
            if (this.codeEdit != null && motionEvent.getAction() == 0) {
                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.codeEdit.getWindowToken(), 2);
            }
            return consumed;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "2cc958a916331e338f503e1c73843cac", new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf161636a250a8bf531bc9fc24d393d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            super.onRestart();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf161636a250a8bf531bc9fc24d393d0", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released when the page is destroyed, not when it restarts.
        this.presenter.release();
        // Base cleanup runs after the presenter is released.
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9af8ac98d973f65a80dd8b4234a179d1", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            // The result is set before the default back handling finishes the activity, so the
            // caller receives it.
            this.setResultIntent();
            return super.onBackPressed();
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9af8ac98d973f65a80dd8b4234a179d1", new Class[0], Boolean.TYPE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean b;
        if (!PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "4af4d0b1f7480958f569015e9f934333", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            b = false;

            // Only the toolbar home arrow is handled here; any other item returns false.
            if (menuItem.getItemId() == android.R.id.home) {
                this.setResultIntent();
                this.activity.finish();

                b = true;
            }
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "4af4d0b1f7480958f569015e9f934333", new Class[]{MenuItem.class}, Boolean.TYPE);
        }
        return b;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "b06944babe252d2eeae2008856098585", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            // Runs on every key press, not only back, so the result is refreshed before the base
            // handling sees the key.
            this.setResultIntent();
            return super.onKeyDown(keyCode, event);
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "b06944babe252d2eeae2008856098585", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        }
    }

    private void setResultIntent() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fcb9cbcf90ef17adf645938a72a84a9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // With no selected gift no result is set, so leaving without a choice keeps the
            // activity's default result, RESULT_CANCELED unless something else set one.
            if (this.cardModel.selectedGift != null) {
                Intent intent = new Intent();
                intent.putExtra("payOrder", this.cardModel.getNewPayOrder());
                intent.putExtra("point_card_code", this.cardModel.getPointCardPassword());
                this.activity.setResult(Activity.RESULT_OK, intent);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fcb9cbcf90ef17adf645938a72a84a9", new Class[0], Void.TYPE);
        }
    }

    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc7c054491d75937ff27a0470cf992cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            this.emptyContainer = (LinearLayout)super.findViewById(R.id.cards_container_empty);
            this.cardsContainer = (LinearLayout)super.findViewById(R.id.cards_container);
            this.checkButton = (Button)super.findViewById(R.id.bt_git_card_check);
            this.codeEdit = (EditText)super.findViewById(R.id.et_gift_card_code_gwl);
            this.introTitleView = (TextView)super.findViewById(R.id.tv_gift_card_intro_title);
            this.introView = (TextView)super.findViewById(R.id.tv_gift_card_intro);
            this.telView = (TextView)super.findViewById(R.id.tv_gift_card_tel);
            // The code box is enabled explicitly whatever the layout says.
            this.codeEdit.setEnabled(true);

            scanLayout = (LinearLayout)super.findViewById(R.id.ll_scan);
            // Tapping the scan row calls startScan with the tapped view.
            scanLayout.setOnClickListener(this::startScan);

        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc7c054491d75937ff27a0470cf992cb", new Class[0], Void.TYPE);
        }
    }

    //绑定礼包信息 头部文案
    private void bindGiftInfo(GiftInfo giftInfo) {

        if (!PatchProxy.isSupport(new Object[]{giftInfo}, this, changeQuickRedirect, false, "72b2a0e2168c913226af8612c62846b1", 4611686018427387904L, new Class[]{GiftInfo.class}, Void.TYPE)) {

            // A null gift leaves the header texts as the layout defines them.
            if (giftInfo == null) {
                return;
            }

            // The hint is replaced only when the gift carries a placeholder text, and then without
            // surrounding whitespace.
            if (giftInfo.codePlaceholderDesc != null) {
                this.codeEdit.setHint(giftInfo.codePlaceholderDesc.trim());
            }

            this.codeEdit.setText("");
            this.introTitleView.setText(giftInfo.instructionTitle);
            this.introView.setText(giftInfo.instruction);
            // LinkMovementMethod lets the clickable spans produced by formatTelLinks react to
            // taps; without it the text shows but does nothing.
            this.telView.setMovementMethod(LinkMovementMethod.getInstance());
            // codeInputSubject is handed to formatTelLinks, so anything that method pushes into it
            // reaches observeCancel.
            this.telView.setText(this.cardModel.formatTelLinks(giftInfo.sellDesc, this.codeInputSubject));
        } else {
            PatchProxy.accessDispatch(new Object[]{giftInfo}, this, changeQuickRedirect, false, "72b2a0e2168c913226af8612c62846b1", new Class[]{GiftInfo.class}, Void.TYPE);
        }
    }

    //读取bundle中传递的参数
    private void readIntentExtras() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7dd54e9948cb808ea7cc4ea65e4322a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            final Intent intent = this.getIntent();
            // Missing extras keep the defaults: useDiscount false and cardType, payOrder and
            // orderNo null.
            if (intent != null) {
                this.cardModel.useDiscount
                        = intent.getBooleanExtra("with_discount_card", false);
                this.cardModel.cardType
                        = intent.getStringExtra("pay_cell_type");
                this.cardModel.payOrder
                        = (MoviePayOrder)intent.getSerializableExtra("payOrder");
                this.cardModel.orderNo
                        = intent.getStringExtra("deal_param");
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7dd54e9948cb808ea7cc4ea65e4322a6", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Observable<String> observeCancel() {
        // throttleFirst keeps the first value of each 400 ms window: values at 0, 150 and 450 ms
        // dial only at 0 and 450 ms.
        return  (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03dce34e50a9a313a20d0307ef5aa67a", 4611686018427387904L, new Class[0], Observable.class)) ?
                this.codeInputSubject.throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).doOnNext(this::dialPhone) : (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03dce34e50a9a313a20d0307ef5aa67a", new Class[0], Observable.class);
    }

    @Override
    public Observable<String> getCouponCodes() {
        // Check-button clicks are throttled the same way, mapped to the typed code, merged with
        // scan results, and each value is stored through setCardCode before later subscribers see
        // it.
        return (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84968db22d499166195e6ee2696c24d0", 4611686018427387904L, new Class[0], Observable.class)) ?
                RxView.clicks(this.checkButton).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).map(this::readCode).mergeWith(scanResultSubject).doOnNext(this::setCardCode) : (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84968db22d499166195e6ee2696c24d0", new Class[0], Observable.class);
    }

    private String readCode(Void aVoid) {
        // Trims, then drops every remaining space: " 1234 5678 " becomes "12345678"; only plain
        // spaces are removed, not tabs or other whitespace.
        return (!PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "7688e48b7fbae5d700d8cf124b38b621", 4611686018427387904L, new Class[]{Void.class}, String.class)) ?
                this.codeEdit.getText().toString().trim().replaceAll(" ", "") : (String) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "7688e48b7fbae5d700d8cf124b38b621", new Class[]{Void.class}, String.class);
    }

    //拨打电话
    private void dialPhone(String s) {
        if (!PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "8296f61c25a3de56aca974ab695a07d1", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            // Dials whatever string observeCancel passes on.
            PhoneUtils.dialPhoneNumber(this.getActivity(), s);
        } else {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "8296f61c25a3de56aca974ab695a07d1", new Class[]{String.class}, Void.TYPE);
        }
    }

    @Override
    public Observable<String> cardNoClicks() {
        // Emits one empty string and completes.
        return (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5395ac9cf2134316574619f8e8b603c", 4611686018427387904L, new Class[0], Observable.class)) ? Observable.just("") : (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5395ac9cf2134316574619f8e8b603c", new Class[0], Observable.class);
    }

    @Override
    public void showError(Throwable throwable) {
        if (!PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "dfeeea2be8550e624acdef33384135d9", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            // ErrorUtils turns the throwable into a displayable message, shown as a short toast.
            final String networkErrorMessage = ErrorUtils.getNetworkErrorMessage(this.activity, throwable);
            ToastUtils.showToast(this.activity, networkErrorMessage);
        } else {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "dfeeea2be8550e624acdef33384135d9", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    @Override
    public void showLoadError(Throwable throwable) {
        if (!PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "c72b1604bbfab6d855fc017b1c6cbaf1", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            // Ends the progress started in showLoading before reporting the failure.
            this.hideProgress();
            // The chosen card is marked unselected and the manager notified, so the card shows as
            // unselected after a failed pay request.
            this.cardModel.selectedGift.isSelected = false;
            this.cardModel.notifySelection();

            // No dialog is shown while the activity is finishing or when no throwable was given.
            if (!isFinishing() && throwable != null) {
                final String networkErrorMessage = ErrorUtils.getNetworkErrorMessage(this.activity, throwable);
                new AlertDialog.Builder(this.activity).setTitle(CopyWriterManager.getInstance().getString(com.meituan.android.movie.tradebase.R.string.movie_tip)).setMessage(networkErrorMessage).setPositiveButton(CopyWriterManager.getInstance().getString(com.meituan.android.movie.tradebase.R.string.movie_i_got_it), GiftCardPage::dismissDialog).show();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "c72b1604bbfab6d855fc017b1c6cbaf1", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    @Override
    public void showSubmitError(Throwable throwable) {
        if (!PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "6f404a23c7244cf81ee46b9b792d701c", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            // Submit failures only toast the message, unlike showLoadError, which also resets the
            // selection.
            final String networkErrorMessage = ErrorUtils.getNetworkErrorMessage(this.activity, throwable);
            ToastUtils.showToast(this.activity, networkErrorMessage);
        } else {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "6f404a23c7244cf81ee46b9b792d701c", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    @Override
    public void showGiftInfoList(GiftInfoListData value) {
        if (!PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "1b4b7163c3e926b4ab681bcee8517f87", 4611686018427387904L, new Class[]{GiftInfoListData.class}, Void.TYPE)) {
            if (value != null) {
                // Only the card list is replaced here; the gift argument is null, and a null
                // response changes nothing.
                this.cardModel.updateGifts(value.cardList, null);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "1b4b7163c3e926b4ab681bcee8517f87", new Class[]{GiftInfoListData.class}, Void.TYPE);
        }
    }

    @Override
    public void showPayOrder(MoviePayOrder payOrder) {
        if (!PatchProxy.isSupport(new Object[]{payOrder}, this, changeQuickRedirect, false, "142f30b70735072ec1eb0d41d3c6a1cf", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {

            this.hideProgress();
            // The new order is stored and persisted before notifying, and setResultIntent later
            // returns it as the payOrder extra.
            this.cardModel.newPayOrder = payOrder;
            this.cardModel.persistState();
            this.cardModel.notifySelection();
        } else {
            PatchProxy.accessDispatch(new Object[]{payOrder}, this, changeQuickRedirect, false, "142f30b70735072ec1eb0d41d3c6a1cf", new Class[]{MoviePayOrder.class}, Void.TYPE);
        }
    }

    @Override
    public void showGiftInfo(GiftInfo giftInfo) {

        if (!PatchProxy.isSupport(new Object[]{giftInfo}, this, changeQuickRedirect, false, "6f3330b3acae739fd2d104bb68c4c7af", 4611686018427387904L, new Class[]{GiftInfo.class}, Void.TYPE)) {

            // Nothing happens when the activity is finishing.
            if (!isFinishing()) {
                Toast.makeText(getContext(), R.string.movie_gift_check_success_gwl, Toast.LENGTH_SHORT).show();
                this.codeEdit.setText("");
                // Order matters: the old selection is cleared, the checked gift receives the code
                // that produced it, then updateGifts adds it with no list argument.
                this.cardModel.clearSelection();
                giftInfo.cardCode = this.cardModel.pointCardPassword;
                this.cardModel.updateGifts(null, giftInfo);
                // Emits the manager's current selectedGift after updateGifts, which feeds
                // payResultIntents and starts a pay request for that card.
                this.selectedGiftSubject.onNext(this.cardModel.selectedGift);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{giftInfo}, this, changeQuickRedirect, false, "6f3330b3acae739fd2d104bb68c4c7af", new Class[]{GiftInfo.class}, Void.TYPE);
        }
    }

    @Override
    public Observable<PayInfo> payResultIntents() {
        // Each selected gift becomes one PayInfo and one progress indicator, shown before
        // subscribers receive it.
        return  (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63b612d64b53af45fafe9a376eef0abb", 4611686018427387904L, new Class[0], Observable.class)) ?
                this.selectedGiftSubject.map(this::getPayIntent).doOnNext(this::showLoading) : (Observable<PayInfo>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63b612d64b53af45fafe9a376eef0abb", new Class[0], Observable.class);
    }

    /**
     * Static so a caller can reset the stored choice without a page instance; it uses the same
     * preferences file as initRouteParams, writes nothing when the key is absent, and commit
     * writes synchronously.
     */
    public static void clearSelectedCard(final Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "64946bd3c3e6aae590833a0c9c0d99f6", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            SharedPreferences shared = context.getSharedPreferences("gift_card_info", 0);
            if (shared.contains("gift_card_selected")) {
                shared.edit().remove("gift_card_selected").commit();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "64946bd3c3e6aae590833a0c9c0d99f6", new Class[]{Context.class}, Void.TYPE);
        }
    }
}
