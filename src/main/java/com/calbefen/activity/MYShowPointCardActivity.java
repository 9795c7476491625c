/*
 * Lets the user pick one point card to cover part of a purchase total passed in by the caller, and
 * hands the choice back when the screen closes. onCreate reads the total and any earlier
 * selection, finds the views, then asks the server for the user's cards. The server's answer
 * becomes one row per card, or an empty-state panel. A card code typed in or returned by a scanner
 * is sent to a query-and-bind request, and a card it returns is selected and shown first. The
 * selection state is kept in selectedPointCard and mLastSelectedCardView, and finish returns it to
 * the caller with a bind-success flag.
 */
package com.calbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.model.pay.MYPointCard;
import com.calbefen.model.pay.MYPointCardRequest;
import com.calbefen.model.pay.MYPointCardWrapper;
import com.calbefen.model.show.MYQueryAndBindResponse;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.DateUtils;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.PinkActionBar;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MYShowPointCardActivity extends BaseActivity {

    /**
     * Extra key for the boolean result that tells the caller whether a card was bound during this
     * visit.
     */
    public static final String BIND_POINTCARD_SUCCESS = "BIND_POINTCARD_SUCCESS";
    /**
     * Extra key used both ways: the caller passes its current card under it, and finish returns
     * the final selection under it.
     */
    public static final String MYPOINTCARD_SELECTED = "MYPOINTCARD_SELECTED";
    /**
     * Request code for the scanner launch, matched again in onActivityResult.
     */
    private static final int SCAN_CAPTURE_REQUEST = 101;
    private PinkActionBar mActionBar;
    private EditText etGiftCardCode;
    private Button btGiftCardCheck;
    private View btScan;
    private LinearLayout cardsContainer;
    private LinearLayout cardsContainerEmpty;
    private TextView tvGiftCardIntro;

    /**
     * Total price from the caller's intent. createPointCardView reads it for every row, so it is
     * set in onCreate before any row is built.
     */
    private BigDecimal totalPrice;
    /**
     * Current choice: the caller's card at start, then replaced by row taps or a successful bind,
     * and null after the user deselects. finish returns it.
     */
    private MYPointCard selectedPointCard;
    /**
     * Server card list; isCardExist may reorder it, and the current selection may be added at
     * index 0.
     */
    private List<MYPointCard> mPointCardList;

    private LayoutInflater mInflater;
    /**
     * Cleared at the start of every query and set true only when the server returns a bound card.
     */
    private boolean isBindCardSuccess = false;

    /**
     * The selection indicator ImageView of the selected row, not the row itself, so unselecting it
     * only hides the tick.
     */
    private View mLastSelectedCardView;

    /**
     * Used only to delay the bind request after a scan result arrives.
     */
    private Handler mHandler;

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mInflater = LayoutInflater.from(this);
        hideActionBar();

        mActionBar = (PinkActionBar) findViewById(R.id.pink_actionbar);
        mActionBar.setLeftKey(new PinkActionBar.IActionBarClickListener() {
            @Override
            public void onActionBarClicked() {
                finish();
            }
        });
        mActionBar.setTitle("");
        LinearLayout.LayoutParams params = (LayoutParams) mActionBar.getLayoutParams();
        // The action bar overlays the content, so a top margin equal to the status bar height
        // keeps it below the status bar.
        params.topMargin = ScreenUtil.getStatusBarResHeight(this);
        /*购票页的总价格  */
        totalPrice = (BigDecimal)getIntent().getSerializableExtra("totalPrice");
        /*已经选择的点卡  */
        selectedPointCard = (MYPointCard)getIntent().getSerializableExtra(MYPOINTCARD_SELECTED);
        // init has to run before getPointCardList, because the list callbacks write into views
        // that init looks up.
        init();
        getPointCardList();
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "");
    }

    private int color_ccc;
    private int color_333;
    private int color_999;

    private void init() {
        color_ccc = Color.parseColor("");
        color_333 = Color.parseColor("");
        color_999 = Color.parseColor("");

        etGiftCardCode = (EditText) findViewById(R.id.et_gift_card_code);
        btGiftCardCheck = (Button) findViewById(R.id.bt_gift_card_check);
        btScan = findViewById(R.id.ll_scan);
        cardsContainer = (LinearLayout) findViewById(R.id.cards_container);
        cardsContainerEmpty = (LinearLayout) findViewById(R.id.cards_container_empty);
        tvGiftCardIntro = (TextView) findViewById(R.id.tv_gift_card_intro);

        btScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters repeated taps so the scanner is not launched twice.
                if (!ToastUtil.isFastClick()) {
                    Map<String, String> val = new HashMap<String, String>();
                    val.put("city_id",BridgeFactory.getLocationBridge().getCityCode());
                    StatisticTracker.trackModelClick(MYShowPointCardActivity.this,"","",val);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/movie/giftcapture"));
                    intent.putExtra("key_type", 1);
                    intent.putExtra("scan_tips", "请对准猫娱卡背面的二维码");
                    intent.putExtra("key_title", "");
                    // The scan result comes back in onActivityResult under the
                    // SCAN_CAPTURE_REQUEST code.
                    startActivityForResult(intent, SCAN_CAPTURE_REQUEST);
                }
            }
        });

        btGiftCardCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToastUtil.isFastClick()) {
                    Map<String, String> val = new HashMap<String, String>();
                    val.put("city_id",BridgeFactory.getLocationBridge().getCityCode());
                    StatisticTracker.trackModelClick(MYShowPointCardActivity.this,"","",val);
                    // Spaces around the code are trimmed. An empty code shows a toast and sends no
                    // request.
                    String cardCode = etGiftCardCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(cardCode)) {
                        hideKeyBoard();
                        queryAndBindPointCard(cardCode);
                    } else {
                        ToastUtil.showToast(MYShowPointCardActivity.this,"");
                    }
                }
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.myshow_point_card_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the scanner is handled. The scanned code is read from the
        // "result" extra, and an empty value is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == SCAN_CAPTURE_REQUEST) {

                final String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    // The bind request is posted 300 ms later rather than run right away from the
                    // result callback.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryAndBindPointCard(result);
                        }
                    }, 300);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every close path ends here, including the action bar's back key, so the caller always
        // gets the selection and bind flag with result code 1013.
        Intent intent = new Intent();
        intent.putExtra(MYPOINTCARD_SELECTED, selectedPointCard);
        intent.putExtra(BIND_POINTCARD_SUCCESS, isBindCardSuccess);
        setResult(1013, intent);

        hideKeyBoard();

        super.finish();
    }

    /**
     * Rows are appended in list order, each full width with a 10 dp bottom margin.
     */
    private void createPointCardItem(List<MYPointCard> list) {
        for (MYPointCard item : list) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = ScreenUtil.dpToPx(this, 10);
            cardsContainer.addView(createPointCardView(item), params);

        }

    }

    private View createPointCardView(final MYPointCard pointCard){
        View mItemView=  mInflater.inflate(R.layout.myshow_point_card_item, null);
        TextView itemCardCode= (TextView) mItemView.findViewById(R.id.card_code_tv);
        TextView itemCardRules= (TextView) mItemView.findViewById(R.id.price_desc_tv);
        TextView itemCardExpire= (TextView) mItemView.findViewById(R.id.expire_time_tv);
        TextView itemRule = (TextView) mItemView.findViewById(R.id.tv_rule);
        ImageView itemSelect = (ImageView) mItemView.findViewById(R.id.select_item);

        itemCardCode.setText("" + pointCard.cardNo);
        // Worked example: with restMoney 50 and total 80, the row shows 50 usable and 0 left. With
        // restMoney 100 and total 80, it shows 80 usable and 20 left. If both are 80, the first
        // test fails so 80 usable, and the second succeeds so 0 left.
        itemCardRules.setText("" + pointCard.restMoney.toString() + "元，本次可用" + (totalPrice.doubleValue()>pointCard.restMoney.doubleValue()?pointCard.restMoney.toString():totalPrice.toString())+ "元，使用后剩余" + (totalPrice.doubleValue()>=pointCard.restMoney.doubleValue()?"0":pointCard.restMoney.subtract(totalPrice).toString()) + "");
        itemCardExpire.setText("" + DateUtils.formatDate(new Date(pointCard.endDate)));
        // Only cards with useStatus 0 get dark text, a tag and a click listener. Any other status
        // gives a grey row that cannot be tapped.
        if (pointCard.useStatus == 0) {
            itemCardCode.setTextColor(color_333);
            itemCardRules.setTextColor(color_999);
            itemCardExpire.setTextColor(color_999);
            // Pre-ticks the row whose cardNo matches the caller's selection and records its
            // indicator as the last selected one.
            if (selectedPointCard != null) {
                if (pointCard.cardNo == selectedPointCard.cardNo) {
                    itemSelect.setVisibility(View.VISIBLE);
                    itemSelect.setSelected(true);
                    mLastSelectedCardView = itemSelect;
                }
            }
            // the plain tag holds the item's selection indicator
            mItemView.setTag(itemSelect);
            // The card is kept under a separate key so isCardViewExist can match rows by cardNo.
            // Rows that cannot be tapped carry no such tag.
            mItemView.setTag(R.id.pointcard_id, pointCard);

            mItemView.setOnClickListener(new OnClickListener() {

                private MYPointCard itemCard = pointCard;
                @Override
                public void onClick(View v) {
                    Map<String, String> val = new HashMap<String, String>();
                    val.put("city_id",BridgeFactory.getLocationBridge().getCityCode());
                    StatisticTracker.trackModelClick(MYShowPointCardActivity.this,"","",val);
                    hideKeyBoard();
                    if (itemCard != null) {
                        // v is the row, and its plain tag is the indicator. Tapping a row that is
                        // already ticked clears the selection entirely.
                        if (((ImageView) v.getTag()).isSelected()) {
                            ((ImageView) v.getTag()).setSelected(false);
                            ((ImageView) v.getTag()).setVisibility(View.INVISIBLE);

                            selectedPointCard = null;

                        } else {
                            // Before ticking this row, any other still-ticked indicator is
                            // cleared, so at most one tick is visible.
                            if (mLastSelectedCardView != null) {
                                if ((mLastSelectedCardView != v) && (mLastSelectedCardView.isSelected()) ) {
                                    mLastSelectedCardView.setSelected(false);
                                    mLastSelectedCardView.setVisibility(View.INVISIBLE);
                                }
                            }
                            ((ImageView) v.getTag()).setSelected(true);
                            ((ImageView) v.getTag()).setVisibility(View.VISIBLE);
                            selectedPointCard = itemCard;

                        }
                        // In both branches this row's indicator becomes the reference that later
                        // taps and binds compare against.
                        mLastSelectedCardView = (ImageView) v.getTag();
                    }
                }
            });

        } else {
            // Unusable cards replace the usable-amount text with a zero amount, whatever the total
            // is.
            itemCardRules.setText("" + pointCard.restMoney.toString()+"元，本次可用0元");
            itemCardCode.setTextColor(color_ccc);
            itemCardRules.setTextColor(color_ccc);
            itemCardExpire.setTextColor(color_ccc);
            // The server's validation message is shown only for useStatus 4, and only when it is
            // non-empty.
            if (pointCard.useStatus == 4 && !TextUtils.isEmpty(pointCard.validateResult)) {
                itemRule.setText(pointCard.validateResult);
                itemRule.setVisibility(View.VISIBLE);
            }
        }
        return mItemView;
    }

    /**
     * Searches mPointCardList by cardNo. On a match it moves that card to index 0 and returns
     * true. For example, looking up C in [A, B, C] leaves [C, A, B]. A null or empty list, or a
     * null card, returns false with no change.
     */
    private boolean isCardExist(MYPointCard pointCard) {
        if (mPointCardList == null || mPointCardList.isEmpty()) {
            return false;
        }
        if (pointCard == null) {
            return false;
        }
        int id = 0;
        MYPointCard mTemp = null;
        int count = mPointCardList.size();
        for (int i = 0; i < count; i++) {
            if (pointCard.cardNo == mPointCardList.get(i).cardNo) {
                mTemp = mPointCardList.get(i);
                id = i;
                break;
            } else {
                mTemp = null;
                id = 0;
            }
        }
        if (mTemp != null) {
            mPointCardList.remove(id);
            mPointCardList.add(0, mTemp);
            return true;
        } else {
            return false;
        }
    }

    private boolean isCardViewExist(MYPointCard pointCard, boolean isBindCard) {
        // Scans the rendered rows instead of the list, so it also sees rows added by earlier
        // binds.
        if (cardsContainer == null || cardsContainer.getChildCount() <= 0) {
            return false;
        }
        if (pointCard == null) {
            return false;
        }
        for (int i = 0, count = cardsContainer.getChildCount(); i < count; i++) {
            View mItemView = cardsContainer.getChildAt(i);
            // Rows without a card tag are the unusable ones, so a disabled card never counts as
            // already shown.
            if (mItemView == null || mItemView.getTag(R.id.pointcard_id) == null) {
                continue;
            }
            if (((MYPointCard) mItemView.getTag(R.id.pointcard_id)).cardNo == pointCard.cardNo) {
                // When called after a bind, the matching row is ticked and becomes the last
                // selected indicator. Without a bind, it only reports whether the row exists.
                if(isBindCard) {
                    ImageView cardItem = (ImageView) mItemView.findViewById(R.id.select_item);
                    cardItem.setVisibility(View.VISIBLE);
                    cardItem.setSelected(true);

                    mLastSelectedCardView = cardItem;
                }
                return true;
            }

        }

        return false;
    }

    /**
     * Holds both the list request and the bind requests.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    private void getPointCardList() {
        // Fetches the card list with the user token. The scheduler transformer sets the threads,
        // and both outcomes go to static handlers that receive this activity.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateMYPointCardList(UserManager.getInstance().getToken()).compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(
                new Action1<MYPointCardWrapper>() {
                    @Override
                    public void call(MYPointCardWrapper response) {
                        onPointCardListLoaded(MYShowPointCardActivity.this, response);
                    }
                },

                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPointCardListError(MYShowPointCardActivity.this, throwable);
                    }
                }
            )
        );
    }

    /**
     * Only code "200" counts as success. A non-empty list is rendered with the current selection
     * moved or added to the top. With an empty list, a lone selection is still shown as a single
     * row. Otherwise the empty-state panel is shown.
     */
    public static void onPointCardListLoaded(final MYShowPointCardActivity activity, MYPointCardWrapper response) {
        if (response != null && !TextUtils.isEmpty(response.getCode()) && "200".equals(response.getCode())) {
            if (response.getData() != null) {
                if (!TextUtils.isEmpty(response.getData().description)) {
                    activity.tvGiftCardIntro.setText(response.getData().description);
                }
                if (response.getData().getPointCardVOList() != null && !response.getData().getPointCardVOList().isEmpty()) {
                    activity.mPointCardList = response.getData().getPointCardVOList();

                    // If the caller's selection is missing from the server list, it is inserted at
                    // the top so it stays visible and ticked.
                    if ((activity.selectedPointCard != null) && !activity.isCardExist(activity.selectedPointCard)) {
                        activity.mPointCardList.add(0, activity.selectedPointCard);
                    }
                    activity.createPointCardItem(activity.mPointCardList);
                } else {
                    if (activity.selectedPointCard != null) {
                        activity.mPointCardList = new ArrayList<MYPointCard>();
                        activity.mPointCardList.add(activity.selectedPointCard);
                        activity.createPointCardItem(activity.mPointCardList);
                    } else {
                        activity.hidePointCardLayout();
                    }
                }
            } else {
                activity.hidePointCardLayout();
            }

        } else {
            // On a non-200 code, any server message is shown as a toast, and the empty state
            // replaces the list.
            if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                ToastUtil.showToast(activity, response.getMsg());
            }
            activity.hidePointCardLayout();
        }
    }

    /**
     * A failed request shows the empty state and no toast.
     */
    public static void onPointCardListError(MYShowPointCardActivity activity, Throwable error) {
        activity.hidePointCardLayout();
    }

    /**
     * Shows the empty-state panel in place of the card rows.
     */
    private void hidePointCardLayout(){
        cardsContainer.setVisibility(View.GONE);
        cardsContainerEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the card rows again, used when a bind adds the first row while the empty state is
     * visible.
     */
    private void showPointCardLayout() {
        cardsContainer.setVisibility(View.VISIBLE);
        cardsContainerEmpty.setVisibility(View.GONE);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the card-code field's window token, and only while the
        // input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etGiftCardCode.getApplicationWindowToken(), 0);
        }
    }


    private void queryAndBindPointCard(String cardCode) {
        // The loading indicator shown here is dismissed by both onQueryAndBindResult and
        // onQueryAndBindError.
        showLoading("");
        isBindCardSuccess = false;
        // Sends the device UUID together with the typed or scanned card code.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxQueryBindCard(new MYPointCardRequest(BridgeFactory.getBaseBridge().getUUID(), cardCode)).compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(
                new Action1<MYQueryAndBindResponse>() {
                    @Override
                    public void call(MYQueryAndBindResponse myPointCardResponse) {
                        onQueryAndBindResult(MYShowPointCardActivity.this, myPointCardResponse);
                    }
                },

                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onQueryAndBindError(MYShowPointCardActivity.this, throwable);
                    }
                }
        )
        );
    }

    public static void onQueryAndBindResult(MYShowPointCardActivity activity, MYQueryAndBindResponse response) {
        activity.dismissloading();

        // On success with a returned card, that card becomes the selection and the old tick is
        // cleared. If a row for the card already exists it is ticked. Otherwise a new row is
        // inserted at index 0, and the container is revealed if it was hidden.
        if (response != null && response.success()) {
            if(response.getPointCard() != null) {
                ToastUtil.showToast(activity,"猫娱卡添加成功");
                activity.selectedPointCard = response.getPointCard();
                activity.isBindCardSuccess = true;
                if (activity.mLastSelectedCardView != null) {
                    if (activity.mLastSelectedCardView.isSelected()) {
                        activity.mLastSelectedCardView.setSelected(false);
                        activity.mLastSelectedCardView.setVisibility(View.INVISIBLE);
                    }
                }
                if(!activity.isCardViewExist(activity.selectedPointCard, true)) {
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = ScreenUtil.dpToPx(activity, 10);
                    activity.cardsContainer.addView(activity.createPointCardView(response.getPointCard()), 0, params);
                    if (activity.cardsContainer.getVisibility() == View.GONE) {
                        activity.showPointCardLayout();
                    }
                }
            }
        } else {
            // On failure, the server message is shown if there is one. The selection and the rows
            // are left as they were.
            if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                ToastUtil.showToast(activity, response.getMsg());
            }
        }
    }

    public static void onQueryAndBindError(MYShowPointCardActivity activity, Throwable error) {
        // Dismisses the loading shown by queryAndBindPointCard, after a toast.
        ToastUtil.showToast(activity,"");
        activity.dismissloading();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A page view is recorded on every resume, so returning from the scanner counts again.
        StatisticTracker.trackPageView(this,"");
    }
}
