/*
 * Shows the seat map of one area of a performance, lets the user pick seats under per-sales-plan
 * and per-order limits, prices the pick from server-supplied bundle pools, and on confirmation
 * locks the seats and opens the order confirmation screen. Loading runs initData → requestSeats,
 * which fetches the seat list with the order-limit query in parallel, → displayPriceList,
 * initSeatView and checkSellOut → requestSeatsLockRecord, which restores seats already locked for
 * the user. Every selection change, whether from the map, the selected-seat grid or the lock
 * record, ends in invalidateLockedSeats, which rebuilds mSelectedSeats, the totals and the bottom
 * panels. Confirming chains requestLockSeats → preData → getFetchTicketMethods → getRealNameLimit
 * → nextPage, and each step fills the shared mBuyItemInfo and mShowsItem before the next request
 * starts.
 */
package com.calbefen.chooseseat.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.activity.YPShowConfirmOrderActivity;
import com.calbefen.adapter.SeatPriceAdapter;
import com.calbefen.adapter.YPShowLockSeatAdapter;
import com.calbefen.base.BaseFragment;
import com.calbefen.bridge.ContextHolder;
import com.calbefen.chooseseat.SeatDiscountInfoView;
import com.calbefen.model.pay.YPBuyItemInfo;
import com.calbefen.model.pay.YPShowUser;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.MRegisterStockOutRequest;
import com.calbefen.model.show.MYRealNameLimit;
import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.MYShowSeatsLockResponse;
import com.calbefen.model.show.YPShowItem;
import com.calbefen.model.show.YPShowLimitResponse;
import com.calbefen.model.show.YPShowSeat;
import com.calbefen.model.show.YPShowSeatsWrapper;
import com.calbefen.model.show.YPShowsArea;
import com.calbefen.model.show.YPShowsAreasResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.model.theatre.YPShowVenues;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.PreferenceUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.DramaStatisticHelper;
import com.calbefen.view.dialog.BaseDialog;
import com.calbefen.view.dialog.LoadingDialog;
import com.calbefen.view.popup.PopupUtils;
import com.calbefen.view.popup.StockOutDialog;
import com.calbefen.view.seat.YPSeatThumbView;
import com.calbefen.view.seat.YPSeatView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class YPShowLockSeatFragment extends BaseFragment implements View.OnClickListener, YPSeatView.OnSeatClickLinstener {

    /**
     * Bundle keys written by newInstance and read back by initArgs; both must use the same key for
     * each value.
     */
    private static final String ARGS_DRAMA = "drama";
    private static final String ARGS_SHOWS_ITEM = "shows_item";
    private static final String ARGS_AREA = "area";
    private static final String ARGS_AREA_INTO = "area_into";
    private static final String ARGS_AREA_RESPONSE = "area_response";

    public static final int REQUEST_CODE = 987;

    private Drama mDrama;

    private YPSeatView mSSView;
    private YPSeatThumbView mSSThumView;
    private View mView;
    private TextView mAreaName;
    private GridView mGridSeatInfo;
    private View mViewTotalPrice;
    private View mRlTotalPrice;
    private ImageView mArrowIcon;
    private TextView mNum;
    private TextView mTotalPrice;
    private TextView mTotalDis;
    private TextView mNext;


    private RecyclerView mPriceRecyclerView;
    private SeatPriceAdapter mPriceAdapter;
    private List<YPShowsPrice> mPriceList;
    private CommonLoadView mCommonLoadView;
    private SeatDiscountInfoView mSeatDiscountInfoView;


    /**
     * The seat-list and total-price panels load the same open and close resources as separate
     * instances, so each view runs its own animation and carries its own listener.
     */
    private Animation mAniArrowUp;
    private Animation mAniArrowDown;
    private Animation mAniDateOpen;
    private Animation mAniDateClose;
    private Animation mAniToatalpriceOpen;
    private Animation mAniToatalpriceClose;
    /**
     * Passed to the price adapter and the discount view; when true, tapping an unstockable price
     * never opens the stock-out registration dialog.
     */
    private boolean isAreaInto ;

    /**
     * Collects the subscription of every request started in this fragment.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * Maps a seat's tpSalesPlanID to the most seats of that plan one selection may hold. It is
     * null until the seat list loads, and while it is null onSeatSelected adds no seat.
     */
    private Map<String, Integer> tpslMap;
    /**
     * Every seat of the area, sorted by row and then column after loading. Selection code finds
     * seats here by id and writes their st field, which the seat view draws.
     */
    private List<YPShowSeat> mAllSeats = new ArrayList<>();
    /**
     * Ids of the current selection that passed the checks in invalidateLockedSeats; its size
     * before each refresh decides which panel animation runs.
     */
    private List<String> mLockedSeatIds = new ArrayList<>();
    private YPShowsArea mArea;
    /**
     * Grid size handed to the seat view; reset in initData and raised both in the load loop and by
     * SeatComparator during sorting.
     */
    private int mMaxCol = 0;
    private int mMaxRow = 0;
    /**
     * Zero-based row index (pr - 1) mapped to the row label dr of the first seat seen in that row.
     */
    private HashMap<Integer, String> mRowMaps = new HashMap<>();

    private YPShowLockSeatAdapter mAdapter;
    /**
     * Rebuilt from mLockedSeatIds on every refresh, so a seat added to this list alone survives
     * only if invalidateLockedSeats accepts it.
     */
    private List<YPShowSeat> mSelectedSeats = new ArrayList<>();
    /**
     * Bundle price pools per sales plan. A seat whose sales plan has no entry here is not kept in
     * the selection, and while the list is null every refresh empties the selection.
     */
    private List<YPShowSeatsWrapper.OptimalPriceResult> mOptimalPriceResultList;
    /**
     * Order limits keyed by tpId, filled by the parallel requestOrderLimit call; null until that
     * response arrives.
     */
    public Map<Integer, YPShowLimitResponse.PerformanceOrderLimitVO> mOrderLimitMap;
    private YPShowsItem mShowsItem;
    private MYShowSeatsLockResponse mShowSeatsLockResponse;
    private YPShowsAreasResponse mAreasResponse;
    /**
     * Set by invalidateLockedSeats when a pool used for pricing contains a set with setNum above
     * 1.
     */
    private boolean isHasSet;
    /**
     * totalPrice sums the optimalTotalPrice of each matched pool; disPrice sums unit price times
     * seat count for the same groups. Both restart from zero on every refresh.
     */
    private BigDecimal totalPrice;
    private BigDecimal disPrice;
    private YPBuyItemInfo mBuyItemInfo;

    private LoadingDialog mDialog;
    /**
     * Position last tapped in the price strip, -1 before any tap; compared on the next tap to
     * toggle the discount view.
     */
    private int mSelectedPricePosition = -1;

    /**
     * Stores all five values as fragment arguments so they survive re-creation of the fragment;
     * initArgs reads them back in onCreate.
     */
    public static YPShowLockSeatFragment newInstance(Drama drama, YPShowsItem item, YPShowsArea area, YPShowsAreasResponse areasResponse,boolean isAreaInto) {
        YPShowLockSeatFragment fragment = new YPShowLockSeatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_DRAMA, drama);
        bundle.putSerializable(ARGS_SHOWS_ITEM, item);
        bundle.putSerializable(ARGS_AREA, area);
        bundle.putSerializable(ARGS_AREA_RESPONSE, areasResponse);
        bundle.putBoolean(ARGS_AREA_INTO, isAreaInto);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the show context and reloads it. initData writes into views, so this must only be
     * called after onViewCreated; the reload is skipped while the fragment is being removed.
     */
    public void updateData(Drama drama, YPShowsItem item, YPShowsArea area, YPShowsAreasResponse areasResponse,boolean isAreaInto) {
        mDrama = drama;
        mShowsItem = item;
        mArea = area;
        mAreasResponse = areasResponse;
        this.isAreaInto =  isAreaInto;
        if (!isRemoving()) {
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onViewCreated, because initViews already reads mDrama
        // and mArea.
        initArgs();
        loadAnimation();
    }

    private void initArgs() {
        mArea = (YPShowsArea) getArguments().getSerializable(ARGS_AREA);
        mDrama = (Drama) getArguments().getSerializable(ARGS_DRAMA);
        mShowsItem = (YPShowsItem) getArguments().getSerializable(ARGS_SHOWS_ITEM);
        mAreasResponse = (YPShowsAreasResponse) getArguments().getSerializable(ARGS_AREA_RESPONSE);
        isAreaInto = getArguments().getBoolean(ARGS_AREA_INTO);
    }

    private void loadAnimation() {
        mAniArrowUp = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_rotate_up);
        mAniArrowDown = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_rotate_down);
        mAniDateOpen = AnimationUtils.loadAnimation(getContext(), R.anim.select_seat_info_open);
        mAniDateClose = AnimationUtils.loadAnimation(getContext(), R.anim.select_seat_info_close);
        mAniToatalpriceOpen = AnimationUtils.loadAnimation(getContext(), R.anim.select_seat_info_open);
        mAniToatalpriceClose = AnimationUtils.loadAnimation(getContext(), R.anim.select_seat_info_close);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yp_fragment_show_choose_seat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("TTTTT", "onViewCreated isRemoving ==" + isRemoving());
        // Views must exist before initData, since loading and invalidateLockedSeats write into
        // them.
        initViews(view);
        // onViewCreated and onResume load under opposite isVisible() results, so which callback
        // starts the load depends on visibility at that moment; onResume also reloads the area
        // whenever the screen resumes while visible.
        if(!isVisible()) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TTTTT", "onResume isRemoving ==" + isRemoving());
        if(isVisible()) {
            initData();
        }
    }

    private void initViews(View view) {
        mPriceRecyclerView = view.findViewById(R.id.price_recyclerview);
        // Horizontal strip of price tiles, separated by the spacing drawable.
        mPriceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_recycler_space));
        mPriceRecyclerView.addItemDecoration(dividerItemDecoration);
        mPriceList = new ArrayList<>();
        mPriceAdapter = new SeatPriceAdapter(getContext(), mDrama.isStockOut(), mPriceList, isAreaInto);
        // Handles a price tile tap in three cases: a sold-out show with an unstockable price
        // outside area entry opens stock-out registration, a stockable price shows its discount
        // info, and anything else hides that info.
        mPriceAdapter.setOnItemClickListener((position, price) -> {
            //显示优惠信息的判断条件
            if (mDrama.isStockOut() && !price.stockable && !isAreaInto) {
                mSeatDiscountInfoView.setVisibility(View.GONE);
                showStockOutDialog(price.showId, price.ticketClassId);
            } else if (price.stockable && (mSelectedPricePosition == position && mSeatDiscountInfoView.getVisibility() == View.GONE || mSelectedPricePosition != position)) {
                // Reached for a stockable price that differs from the last one tapped, or is the
                // same one while the discount view is hidden, so tapping the same price twice
                // shows and then hides its discount info.
                mSeatDiscountInfoView.isAreaInto(isAreaInto);
                mSeatDiscountInfoView.initData(price);
            } else {
                // Covers a repeat tap on the same stockable price while its info is showing, and
                // an unstockable price outside the stock-out case.
                mSeatDiscountInfoView.setVisibility(View.GONE);
            }
            // Recorded after the checks above so the next tap compares against this one.
            mSelectedPricePosition = position;
            // Tracking parameters carry the stock-out flag, the price's stockability and its show
            // id.
            Map<String, String> map = new HashMap<>();
            map.put("StockOut", String.valueOf(mDrama.isStockOut()));
            map.put("showSellOut", String.valueOf(price.stockable));
            map.put("showId", price.showId);
            StatisticTracker.trackModelClick(new YPShowLockSeatFragment(),"","",map);
        });
        mPriceRecyclerView.setAdapter(mPriceAdapter);
        mSeatDiscountInfoView = view.findViewById(R.id.seat_disInfo_view);

        mSSView = (YPSeatView) view.findViewById(R.id.ss_ssview);
        mSSThumView = view.findViewById(R.id.ss_ssthumview);
        mCommonLoadView = view.findViewById(R.id.common_loading_view);
        // Leaves the loading view idle until requestSeats calls startLoad; its retry listener
        // below re-runs the whole load through initData.
        mCommonLoadView.loadSuccess();
        mCommonLoadView.setCommonLoadListener(new CommonLoadView.CommonLoadListener() {
            @Override
            public void commonLoad() {
                initData();
            }
        });
        mSSView.setOnSeatClickLinstener(this);

        mView = view.findViewById(R.id.view);
        mAreaName = (TextView) view.findViewById(R.id.seat_area);
        mAreaName.setText(mArea.name);
        mGridSeatInfo = (GridView) view.findViewById(R.id.gridview_seat_info);
        mViewTotalPrice = view.findViewById(R.id.ly_total_price_view);
        // Hidden until the first seat is selected; invalidateLockedSeats animates it in and out.
        mViewTotalPrice.setVisibility(View.GONE);
        mRlTotalPrice = view.findViewById(R.id.rl_total_price);
        mRlTotalPrice.setOnClickListener(this);
        mArrowIcon = (ImageView) view.findViewById(R.id.arrow_seat_info);
        mNum = (TextView) view.findViewById(R.id.total_num);
        mTotalPrice = (TextView) view.findViewById(R.id.total_price);
        mTotalDis = (TextView) view.findViewById(R.id.total_dis);
        view.findViewById(R.id.dis_info).setVisibility(View.GONE);
        mNext = (TextView) view.findViewById(R.id.total_price_ly);
        mNext.setOnClickListener(this);

        mAdapter = new YPShowLockSeatAdapter(getContext());
        mGridSeatInfo.setAdapter(mAdapter);
        // Removing a seat from the selected-seat grid sets its st back to 1, drops it and
        // refreshes, like a second tap on the seat map.
        mAdapter.setListener((i, seat) -> {
            seat.st = 1;
            mSelectedSeats.remove(seat);
            invalidateLockedSeats(mSelectedSeats);
        });
    }

    private void initData() {
        Log.d("TTTTT", "initData");
        // Resets grid dimensions and row labels so the previous area leaves nothing behind;
        // invalidateLockedSeats(null) empties the selection, totals and panels before the new
        // request.
        mMaxRow = 0;
        mMaxCol = 0;
        mRowMaps.clear();
        invalidateLockedSeats(null);
        requestSeats();
    }

    private void requestOrderLimit() {
        // Failure is ignored and leaves mOrderLimitMap as it was, null on a first load, which
        // makes onSeatSelected refuse every seat with the purchase-limit toast.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxQueryLimit(String.valueOf(mShowsItem.performanceId))
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(response -> {
                    mOrderLimitMap = response.getData();
                }, e -> {

                }));
    }

    private void requestSeats() {
        requestOrderLimit();
        mCommonLoadView.startLoad();
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxSeatList(mArea.sareaId)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(wrapper -> {
                    // Callbacks check isFinishing so nothing writes into views once the host
                    // activity is gone.
                    if (!isFinishing()) {
                        mCommonLoadView.loadSuccess();
                        // A response without a seat list keeps the previous data and only hides
                        // the loading view.
                        if (wrapper.getSeats() != null && wrapper.getSeats().getList() != null) {
                            mAllSeats.clear();
                            mAllSeats.addAll(wrapper.getSeats().getList());
                            mOptimalPriceResultList = wrapper.getSeats().getOptList();
                            tpslMap = wrapper.getSeats().getTpsl();
                            mRowMaps.clear();
                            for (YPShowSeat seat : mAllSeats) {
                                // Only the first label found for a row is kept.
                                if (!mRowMaps.containsKey(seat.pr - 1)) {
                                    mRowMaps.put(seat.pr - 1, seat.dr);
                                }
                                // Here mMaxRow only takes the first seat's row; SeatComparator
                                // raises it to the highest row during the sort below, so the sort
                                // must run before initSeatView. With a single seat no comparison
                                // happens and that seat's own row is used.
                                if (mMaxRow == 0) {
                                    mMaxRow = seat.pr;
                                }
                                mMaxCol = Math.max(mMaxCol, seat.pc);
                            }

                            // Sorting by row, then column, also completes mMaxRow and mMaxCol as a
                            // side effect of the comparator.
                            Collections.sort(mAllSeats, new SeatComparator());
                            // Prices and seat colours are set before initSeatView so the map is
                            // drawn with them.
                            displayPriceList();
                            initSeatView();
                            checkSellOut(mAllSeats);
                            // The lock record is requested only after mAllSeats is filled, because
                            // restoring it matches record ids against these seats.
                            requestSeatsLockRecord();                            
                        }
                    }
                }, e -> {
                    if (!isFinishing()) {
                        mCommonLoadView.loadFail();
                        // The dialog's button leaves the screen through onBackPressed, since the
                        // map cannot work without seats.
                        showDialog(R.string.yp_show_seat_network_wrong_back, o -> onBackPressed());
                    }
                }));
    }

    /**
     * Fetches seats already locked for the user and feeds them to invalidateLockedSeats, which
     * restores only entries with st 5 whose id is a seat of this area with a priced sales plan; if
     * none match, the selection ends up empty.
     */
    private void requestSeatsLockRecord() {
        mCommonLoadView.startLoad();
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxSeatsRecordQuery()
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(wrapper -> {
                    if (!isFinishing()) {
                        mCommonLoadView.loadSuccess();
                        if (wrapper != null && wrapper.getRecord() != null) {
                            List<YPShowSeat> list = wrapper.getList();
                            invalidateLockedSeats(list);
                        }
                    }
                }, e -> {
                    if (!isFinishing()) {
                        mCommonLoadView.loadFail();
                        showDialog(R.string.yp_show_seat_network_wrong_back, o -> onBackPressed());
                    }
                }));
    }

    /**
     * Keeps, in server order, only prices whose ticketClassId is used by at least one seat of this
     * area; for example, prices for classes 1, 2 and 3 with seats only of classes 1 and 3 give a
     * two-tile strip. It then resets the strip's selection, clears the discount view and copies
     * each matching price's rgb into the seat's c.
     */
    private void displayPriceList() {
        if (mAllSeats != null) {
            if (mAreasResponse.getPrices() != null) {
                List<YPShowsPrice> priceList = new ArrayList<>();
                for (YPShowsPrice price : mAreasResponse.getPrices()) {
                    for (YPShowSeat seat : mAllSeats) {
                        if (price.ticketClassId == seat.ticketClassId) {
                            priceList.add(price);
                            break;
                        }
                    }
                }
                mPriceList.clear();
                mPriceList.addAll(priceList);
                mPriceAdapter.selectPosition = -1;
                mPriceAdapter.notifyDataSetChanged();
                //清除折扣信息
                mSeatDiscountInfoView.initData(null);
            }
        
            // 设置座位状态颜色
            for (YPShowSeat seat : mAllSeats) {
                // If several prices share a ticket class, the last one's colour wins.
                for (YPShowsPrice price : mAreasResponse.getPrices()) {
                    if (price.ticketClassId == seat.ticketClassId) {
                        seat.c = price.rgb;
                    }
                }
            }
        }
    }

    private void initSeatView() {
        // Hands the grid size, sorted seats, thumbnail view, row labels and bundle pools to the
        // seat map.
        mSSView.initSeatView(mMaxCol, mMaxRow, mAllSeats, mSSThumView, mRowMaps, mOptimalPriceResultList);
    }

    /**
     * The area counts as sold out only when no seat is sellable and none is locked by the user; a
     * single such seat is enough to skip the sold-out toast.
     */
    private void checkSellOut(List<YPShowSeat> mAllSeats) {
        boolean sellOut = true;
        for (YPShowSeat seat : mAllSeats) {
            if (seat.isSellSeat() || seat.isMyLocked()) {
                sellOut = false;
                break;
            }
        }
        if (sellOut) {
            showToast(mArea.name + "座位全部售空，可以逛逛其他分区哦～～");
        } else {
            showToast("" + mArea.name);
        }
    }


    /**
     * Called by the seat map on a tap. The seat is added, removed or refused, then
     * invalidateLockedSeats refreshes the selection, totals and panels.
     */
    @Override
    public boolean onSeatSelected(YPShowSeat seat) {
        // Seats whose sales plan has no limit entry, or any seat before the limits load, are left
        // unchanged; the refresh below still runs.
        if (tpslMap == null || !tpslMap.containsKey(seat.tpSalesPlanID)) {

        } else if (mSelectedSeats.contains(seat)) {
            // A second tap on a selected seat deselects it and sets st back to 1.
            seat.st = 1;
            mSelectedSeats.remove(seat);
        } else {
            // Order-wide cap taken from getMinLimit of the area's tpId; it stays 0 when limits are
            // missing, so no seat can be added.
            int maxSize = 0;
            if (mOrderLimitMap != null && mOrderLimitMap.get(mArea.tpId) != null) {
                maxSize = mOrderLimitMap.get(mArea.tpId).getMinLimit();
            }
            if (mSelectedSeats.size() < maxSize) {
                // Per-plan count check: with a limit of 2 and two seats of the same plan already
                // chosen, size is 2, which is not below 2, so the toast is shown instead.
                int limit = tpslMap.get(seat.tpSalesPlanID);
                int size = 0;
                for (YPShowSeat selectedSeat : mSelectedSeats) {
                    if(TextUtils.equals(selectedSeat.tpSalesPlanID, seat.tpSalesPlanID)) {
                        size++;
                    }
                }
                if (size < limit) {
                    // st 5 marks a seat picked here; invalidateLockedSeats accepts only incoming
                    // seats carrying it.
                    seat.st = 5;
                    mSelectedSeats.add(seat);
                } else {
                    showToast("" + limit + "" + seat.ticketPrice.toString() + "");
                }
            } else {
                if(maxSize == 0) {
                    showToast("您的累计购买记录已超出限购数量");
                } else {
                    showToast("" + maxSize + "");
                }
            }

        }
        // The refresh filters again, so a seat whose sales plan has no entry in
        // mOptimalPriceResultList is not kept in mSelectedSeats.
        invalidateLockedSeats(mSelectedSeats);
        // Every path returns true to the seat view.
        return true;
    }

    /**
     * Sends the ids of all selected seats in selection order. The progress dialog stays open
     * through the whole success chain and is closed by getRealNameLimit or by an error path.
     */
    private void requestLockSeats() {
        showProgressiveDialog();
        MYShowSeatsLockResponse.MYShowSeatsLockRequest request = new MYShowSeatsLockResponse.MYShowSeatsLockRequest();
        request.sareaId = mArea.sareaId;
        request.setTpSeatIdList(new ArrayList<>());
        for (YPShowSeat seat : mSelectedSeats) {
            request.getTpSeatIdList().add(seat.id);
        }

        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxSeatLockInsert(request)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(response -> {
                    if (!isFinishing()) {
                        // A null response only closes the progress dialog and keeps the selection.
                        if (response == null) {
                            dismissProgressiveDialog();
                        } else {
                            mShowSeatsLockResponse = response;
                            // Both the request flag and the lock flag must be true; otherwise the
                            // server message is shown and the user stays on the map with the
                            // selection kept.
                            if (!response.success() || !response.isLockSuccess()) {
                                dismissProgressiveDialog();
                                if (StringUtils.isEmptyText(response.getMsg())) {
                                    // An empty message is normalized before it is shown.
                                    response.setMsg("");
                                }
                                showDialog(response.getMsg() + "", null);
                            } else {
                                // Lock succeeded; preData builds the order and starts the
                                // remaining requests.
                                preData();
                            }
                        }
                    }
                }, e -> {
                    if (!isFinishing()) {
                        ToastUtil.showToast(getActivity(), "");
                        dismissProgressiveDialog();
                    }
                }));
    }

    /**
     * True only when the seat's sales plan has an entry in the bundle pools; with a null list
     * every seat gets false.
     */
    private boolean checkSeatNoModify(YPShowSeat seat) {
        if (mOptimalPriceResultList == null) {
            return false;
        }
        for (YPShowSeatsWrapper.OptimalPriceResult result : mOptimalPriceResultList) {
            if (TextUtils.equals(result.tpSalesPlanID, seat.tpSalesPlanID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the selection from the given seats, which may be mSelectedSeats itself, a server
     * lock record or null. It keeps seats that have st 5, exist in mAllSeats, have a priced sales
     * plan and whose current st is not 3. It then reprices the selection from the bundle pools,
     * redraws the map, fills the grid, resizes the list and animates the panels based on the count
     * before and after.
     */
    private void invalidateLockedSeats(List<YPShowSeat> seats) {
        // Count before the refresh, compared with the new count for the analytics event and the
        // panel animation.
        int grid = mLockedSeatIds.size();
        mLockedSeatIds.clear();
        if (seats != null) {
            for (YPShowSeat lockSeat : seats) {
                for (YPShowSeat seat : mAllSeats) {
                    if (lockSeat.id.equals(seat.id) && checkSeatNoModify(seat) && seat.st != 3 && lockSeat.st == 5) {
                        mLockedSeatIds.add(lockSeat.id);
                        seat.st = lockSeat.st;
                        break;
                    }
                }
            }
        }
        int size = mLockedSeatIds.size();
        // Growth fires the click event; any other outcome, including no change, fires the delete
        // event.
        if (grid < size) {
            doUmengCustomEvent("PlayItemSeat_Click", mShowsItem.name);
        } else {
            doUmengCustomEvent("PlayItemSeat_Delete", mShowsItem.name);
        }
        // The argument list has already been read completely above, so clearing mSelectedSeats
        // here is safe even when it was passed in.
        mSelectedSeats.clear();
        mSelectedSeats.addAll(getLockedSeats(mLockedSeatIds));
        
        totalPrice = new BigDecimal("0");
        disPrice = new BigDecimal("0");
        //优化设置的选择
        Map<String, List<YPShowSeat>> selectedSeatsBySalesPlanId = new HashMap<>();
        if (mOptimalPriceResultList != null) {
            for (YPShowSeatsWrapper.OptimalPriceResult result : mOptimalPriceResultList) {
                List<YPShowSeat> optimalSeats = new ArrayList<>();
                for (YPShowSeat selectedSeat : mSelectedSeats) {
                    if (result.tpSalesPlanID.equals(selectedSeat.tpSalesPlanID)) {
                        optimalSeats.add(selectedSeat);
                    }
                }
                if (!optimalSeats.isEmpty()) {
                    selectedSeatsBySalesPlanId.put("" + result.tpSalesPlanID, optimalSeats);
                }
            }

            isHasSet = false;
            // Example: three seats of one plan at 100 each and a pool with totalSetNum 3 and
            // optimalTotalPrice 270 give totalPrice 270 and disPrice 300.
            for (YPShowSeatsWrapper.OptimalPriceResult result : mOptimalPriceResultList) {
                for (String key : selectedSeatsBySalesPlanId.keySet()) {
                    if (result.tpSalesPlanID.equals(key)) {
                        for (YPShowSeatsWrapper.OptimalPriceList optimalPrice : result.getOptimalPricePools()) {
                            // Only a pool whose totalSetNum equals the group's size prices the
                            // group, and the first such pool is used; with no match the group adds
                            // nothing to either total.
                            if (selectedSeatsBySalesPlanId.get(key).size() == optimalPrice.totalSetNum) {
                                totalPrice = totalPrice.add(optimalPrice.optimalTotalPrice);
                                // The first seat's ticketPrice stands for every seat in the group
                                // when computing the undiscounted amount.
                                disPrice = disPrice.add(selectedSeatsBySalesPlanId.get(key).get(0).ticketPrice.multiply(new BigDecimal(optimalPrice.totalSetNum)));
                                for (YPShowSeatsWrapper.OptimalPrice price : optimalPrice.getOptimalPrices()) {
                                    if (price.setNum > 1) {
                                        isHasSet = true;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (mSSView != null) {
            mSSView.invalidate();
        }

        if(isHasSet) {
            mNum.setText(size + "");
        } else {
            mNum.setText(size + "");
        }
        // Only totalPrice is shown; the discount line is hidden and disPrice is not displayed
        // here.
        mTotalPrice.setText("" + totalPrice);
        mTotalDis.setVisibility(View.GONE);
        // The grid receives the same filtered seats plus the pools so it can show bundle
        // information.
        mAdapter.setData(getLockedSeats(mLockedSeatIds), mOptimalPriceResultList);

        // 已选座位列表最多显示三行
        int num = Math.min(3, mLockedSeatIds.size() % 3 == 0 ? mLockedSeatIds.size() / 3 : mLockedSeatIds.size() / 3 + 1);

        // The list shows three seats per row and at most three rows: for example, 4 seats give 2
        // rows and 2 × 56 + 16 = 128 dp, and 0 seats give 16 dp.
        int height = num * 56 + 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ToastUtil.dip2px(ContextHolder.getContext(), height));
        mView.setLayoutParams(params);
        // First seat selected: the total-price bar opens, and when it finishes the seat list
        // opens.
        if (grid == 0 && size > 0) {
            mViewTotalPrice.setVisibility(View.VISIBLE);
            mViewTotalPrice.startAnimation(mAniToatalpriceOpen);
            mAniToatalpriceOpen.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mViewTotalPrice.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mView.startAnimation(mAniDateOpen);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mAniDateOpen.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (grid > 0 && size == 0) {
            // Last seat removed: the bar closes, and both views are hidden when the animation
            // ends.
            mViewTotalPrice.startAnimation(mAniToatalpriceClose);
            mAniToatalpriceClose.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mViewTotalPrice.setVisibility(View.GONE);
                    mView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Any other change, or a refresh with nothing before and nothing after, only sets
            // visibility with no animation.
            mViewTotalPrice.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            mView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns seats in the order of the ids, keeping only seats whose st is 1 or 5; ids not found
     * in mAllSeats are skipped.
     */
    private List<YPShowSeat> getLockedSeats(List<String> mLockedSeatIds) {
        List<YPShowSeat> list = new ArrayList<>();
        for (String id : mLockedSeatIds) {
            for (YPShowSeat seat : mAllSeats) {
                if (id.equals(seat.id)) {
                    if (seat.st == 1 || seat.st == 5) {
                        list.add(seat);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Both overloads show a dialog with the common tip title; passing a null listener is used for
     * plain notices.
     */
    private void showDialog(int resId, BaseDialog.OnButtonClickListener listener) {
        showDialog(getString(resId), listener);
    }

    private void showDialog(String content, BaseDialog.OnButtonClickListener listener) {
        PopupUtils.showDialog(getContext(), getString(R.string.yp_tip), content, listener, false, false);
    }

    /**
     * Reuses a single LoadingDialog across lock attempts.
     */
    private void showProgressiveDialog() {
        if(mDialog == null) {
            mDialog = new LoadingDialog(getContext());
        }
        mDialog.show();
    }

    /**
     * Creates the dialog when needed so dismiss never runs on a null field.
     */
    private void dismissProgressiveDialog() {
        if(mDialog == null) {
            mDialog = new LoadingDialog(getContext());
        }
        mDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and finishes the host activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the host activity, logs the back event and returns true so the key is treated as
     * handled.
     */
    public boolean onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        doUmengCustomEvent("SelectedSeat_Back", mShowsItem.name);
        return true;
    }

    /**
     * Treats a detached fragment the same as a finishing activity; every network callback that
     * touches views checks this first.
     */
    private boolean isFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the total-price bar toggles the selected-seat list, with the arrow rotating to
        // match the list's current visibility.
        if (id == R.id.rl_total_price) {
            if(mView.getVisibility() == View.VISIBLE) {
                mArrowIcon.startAnimation(mAniArrowUp);
                mView.startAnimation(mAniDateClose);
                mAniDateClose.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                doUmengCustomEvent("SelectedSeatList_Hide", "SelectedSeatList_Hide");
            } else {
                mArrowIcon.startAnimation(mAniArrowDown);
                mView.startAnimation(mAniDateOpen);
                mAniDateOpen.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                doUmengCustomEvent("SelectedSeatList_Show", "SelectedSeatList_Show");
            }
        } else if (id == R.id.total_price_ly) {
            // The next button starts the lock request for the current selection.
            requestLockSeats();
        }
    }

    /**
     * Orders seats by row, then column, and as a side effect raises mMaxRow and mMaxCol to the
     * largest row and column seen in any comparison.
     */
    public class SeatComparator implements Comparator<YPShowSeat> {
        @Override
        public int compare(YPShowSeat seat1, YPShowSeat seat2) {
            if (seat1.pr < seat2.pr) {
                if (mMaxRow < seat2.pr) {
                    mMaxRow = seat2.pr;
                }
                return -1;
            } else if (seat1.pr > seat2.pr) {
                if (mMaxRow < seat1.pr) {
                    mMaxRow = seat1.pr;
                }
                return 1;
            } else {
                // When mMaxCol is still zero, it is seeded with the first column compared in a
                // shared row.
                if (mMaxCol == 0) {
                    mMaxCol = seat1.pc;
                }
                if (seat1.pc < seat2.pc) {
                    if (mMaxCol < seat2.pc) {
                        mMaxCol = seat2.pc;
                    }
                    return -1;
                } else if (seat1.pc > seat2.pc) {
                    if (mMaxCol < seat1.pc) {
                        mMaxCol = seat1.pc;
                    }
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * Builds the order from the locked selection. The first selected seat's ticketPrice and
     * salesPlanId stand for the whole order, number is the seat count and totalPrice comes from
     * the last invalidateLockedSeats run. An empty selection does nothing.
     */
    public void preData() {
        if (!mSelectedSeats.isEmpty()) {
            mBuyItemInfo = new YPBuyItemInfo();
            MYSalesPlanPrice price = new MYSalesPlanPrice();
            price.supplierPrice = mSelectedSeats.get(0).ticketPrice;
            price.sellPrice = mSelectedSeats.get(0).ticketPrice;
            price.salesPlanId = mSelectedSeats.get(0).salesPlanId;
            price.tpId = mArea.tpId;
            mBuyItemInfo.salesPlanPrice = price;
            mBuyItemInfo.item = new YPShowItem();
            mBuyItemInfo.item.setId(String.valueOf(mShowsItem.performanceId));
            mBuyItemInfo.item.setCn_name(mDrama.dramaname);
            mBuyItemInfo.item.categoryId = mDrama.categoryId;
            YPShowVenues venues = new YPShowVenues();
            venues.setName(mDrama.theatrenames);
            mBuyItemInfo.item.setVenue(venues);
            mBuyItemInfo.number = mSelectedSeats.size();
            mBuyItemInfo.totalPrice = totalPrice;
            mBuyItemInfo.show = mShowsItem;
            mBuyItemInfo.user = new YPShowUser();
            mBuyItemInfo.user.mobile = UserManager.getInstance().getMobile();
            mBuyItemInfo.user.setBonus(new ArrayList<>());
            // The next step of the chain uses the first seat's sales plan to look up ticket
            // delivery methods.
            getFetchTicketMethods(String.valueOf(mSelectedSeats.get(0).salesPlanId));
        }
    }

    /**
     * On a non-empty method list, stores it on mShowsItem; otherwise shows the server message and
     * continues anyway. Only a request error stops the chain and closes the progress dialog.
     */
    public void getFetchTicketMethods(String salesPlanId) {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxFetchTicketMethod(salesPlanId)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(response -> {
                    if (response != null && response.getMethodList() != null && response.getMethodList().size() > 0) {
                        mShowsItem.setDeliveryList(response.getMethodList());
                        mBuyItemInfo.show = mShowsItem;
                    } else {
                        ToastUtil.showToast(getActivity(), response.getMsg());
                    }
                    // The real-name check runs after the delivery step whichever branch was taken.
                    getRealNameLimit(String.valueOf(mDrama.dramaid), String.valueOf(mArea.tpId));
                }, e -> {
                    dismissProgressiveDialog();
                    ToastUtil.showToast(getActivity(), "");
                }));
    }

    /**
     * Closes the progress dialog, copies the real-name requirement and the per-ID purchase cap
     * into mShowsItem when present, and opens the confirmation page whenever a response arrives;
     * an error closes the dialog and stops.
     */
    public void getRealNameLimit(String dramaid, String tpId) {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxCreateMYRealNameLimit(UserManager.getInstance().getToken(),dramaid, tpId)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(response -> {
                    dismissProgressiveDialog();
                    if (response != null && response.getData() != null) {
                        mShowsItem.has_id_number = ((MYRealNameLimit) response.getData()).needRealName;
                        mShowsItem.real_name_limit = ((MYRealNameLimit) response.getData()).maxBuyLimitPerId;
                        mBuyItemInfo.show = mShowsItem;
                    } else if (!TextUtils.isEmpty(response.getMsg())) {
                        ToastUtil.showToast(getActivity(), response.getMsg());
                    }
                    nextPage(mBuyItemInfo);
                }, e -> {
                    dismissProgressiveDialog();
                    ToastUtil.showToast(getActivity(), "");
                }));
    }

    /**
     * Builds one "area: seat" label per selected seat and passes the whole selection context to
     * the confirmation screen.
     */
    private void nextPage(YPBuyItemInfo buyItemInfo) {
        ArrayList<String> saleTicket = new ArrayList<>();
        for (YPShowSeat seat : mSelectedSeats) {
            saleTicket.add(mArea.name + ": " + seat.seat_name);
        }
        // Launched from this fragment, so the result is delivered to its onActivityResult.
        YPShowConfirmOrderActivity.launchForResult(
                this, false, mShowsItem, saleTicket, buyItemInfo, mSelectedSeats, mArea, mShowSeatsLockResponse,
                mArea.tpId, mDrama.categoryId, mDrama.sellstate, mOptimalPriceResultList);
    }

    /**
     * The dialog is prefilled with the mobile number last saved under SEAT_MOBILE; submitting logs
     * the click and registers that number for the given show and ticket class.
     */
    private void showStockOutDialog(String showId, int ticketClassId) {
        String mobile = PreferenceUtil.getInstance(getActivity()).getString("SEAT_MOBILE");
        StockOutDialog dialog = new StockOutDialog(getActivity(), mobile);
        dialog.setOnStockOutListener(mobile1 -> {
            DramaStatisticHelper.onStockDialogSubmitClick(mDrama.dramaid, mShowsItem.id, mDrama.isSelectedSeat() + "", mobile1);
            submit(mobile1, showId, ticketClassId);
        });
        dialog.show();
    }

    /**
     * Builds the stock-out registration from the show's performance id and the tapped price. The
     * mobile is saved after any response, successful or not, so the next dialog is prefilled, but
     * it is not saved on a request error.
     */
    private void submit(final String mobile, String showId, int ticketClassId) {
        MRegisterStockOutRequest request = new MRegisterStockOutRequest();
        request.setSellChannel("8");
        request.setPerformanceId(mDrama.performanceId + "");
        request.setShowId(showId + "");
        request.setTicketClassId(Integer.toString(ticketClassId));
        request.setUserMobileNo(mobile);

        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
            .rxStockOut(UserManager.getInstance().getToken(), request)
            .compose(SchedulerTransformer.getSchedulerTransformer())
            .subscribe(response -> {
                PreferenceUtil.getInstance(getActivity()).putString("SEAT_MOBILE", mobile);
                ToastUtil.showToast(getActivity(), response.success() ? "" : "");
            }, throwable -> ToastUtil.showToast(getActivity(), "")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards the result to the base class; the confirmation screen's result needs no
        // handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
