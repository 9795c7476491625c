/*
 * A FrameLayout that shows a show's price tiers in a grid, with a seat button and a "more" row
 * whose arrow toggles between the first eight tiers and the whole list. initData stores the tiers
 * in mList and builds an adapter over the full list. The arrow row rebuilds the adapter from the
 * same mList, either cut to eight or in full. Every adapter gets mStockOut and sends taps to
 * onAdapterClick, which moves the single selected flag through mList and forwards the tier to the
 * registered IPriceClickListener. Most methods first ask PatchProxy whether a redirect handles the
 * call, and if so they skip their own body.
 */
package com.calbefen.chooseunseat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MYTicketPriceView extends FrameLayout {
    /**
     * Static redirect handed to every PatchProxy check in this class. When a check reports
     * support, the call is dispatched there instead of running the code below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG;
    private Context mContext;
    private TextView mIVSeat;
    private GridView mGVPrice;
    private YPTicketPriceAdapter mAdapter;
    private ImageView arrow;
    private View mLLMore;
    /**
     * The price list last passed to initData. Every adapter is built from it or from a prefix of
     * it, and resetList writes selection flags into its elements, so adapter and list share the
     * same YPShowsPrice objects.
     */
    private List<YPShowsPrice> mList;
    /**
     * Copied into each adapter when it is built. After construction, only the three-argument
     * initData changes it.
     */
    private boolean mStockOut;

    static {
        // If the redirect takes over the static initializer, TAG is left null. Otherwise it holds
        // the class's simple name.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1ea54f77da197262efd15a27e3a68fe3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1ea54f77da197262efd15a27e3a68fe3", new Class[0], Void.TYPE);
            TAG = null;
        } else {
            TAG = MYTicketPriceView.class.getSimpleName();
        }
    }

    public MYTicketPriceView(Context context) {
        super(context);
        // Java requires super to run first, so the guard comes after it. When the call is
        // dispatched, init never runs and no child views exist.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fb4d826862ec18648a2ff3bd3f4e9d70", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fb4d826862ec18648a2ff3bd3f4e9d70", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.mStockOut = false;
        init(context);
    }

    public MYTicketPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9a1674052f200473fbeae9f910f2d022", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9a1674052f200473fbeae9f910f2d022", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.mStockOut = false;
        init(context);
    }

    /**
     * Inflates the layout, looks up the child views and wires the two click handlers. It must run
     * before any initData call, because those calls use mGVPrice and mIVSeat.
     */
    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "11abd56113d76354e840dbc63097f89b", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "11abd56113d76354e840dbc63097f89b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        mContext = context;
        // Passing this as the root attaches the inflated children directly to this FrameLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_cell_price, this);
        mIVSeat = (TextView) findViewById(R.id.iv_price_seat);
        mGVPrice = (GridView) findViewById(R.id.gv_prices);
        arrow = (ImageView) findViewById(R.id.iv_play_more);
        mLLMore = findViewById(R.id.ll_price_more);
        // The arrow's selected state doubles as the expanded flag: false means collapsed (down
        // icon) and true means the full list is shown (up icon).
        arrow.setSelected(false);
        mLLMore.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{this, v}, null, changeQuickRedirect, true, "dc7942a349d4cffb18775cb28f763dc8", 4611686018427387904L, new Class[]{MYTicketPriceView.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{this, v}, null, changeQuickRedirect, true, "dc7942a349d4cffb18775cb28f763dc8", new Class[]{MYTicketPriceView.class, View.class}, Void.TYPE);
            } else if (arrow.isSelected()) {
                arrow.setSelected(false);
                arrow.setImageResource(R.drawable.icon_down);
                showAndHide(mList);
            } else {
                arrow.setSelected(true);
                arrow.setImageResource(R.drawable.icon_up);
                expandView();
            }
        });
        // Seat taps are forwarded only when a listener has been registered. The listener is read
        // at tap time, so registering it after initData still works.
        mIVSeat.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{this, v}, null, changeQuickRedirect, true, "d5d9bafcf121cc41b0e8b539c7592145", 4611686018427387904L, new Class[]{MYTicketPriceView.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{this, v}, null, changeQuickRedirect, true, "d5d9bafcf121cc41b0e8b539c7592145", new Class[]{MYTicketPriceView.class, View.class}, Void.TYPE);
            } else if (mIPriceClickListener != null) {
                mIPriceClickListener.onSeatIconClick(v);
            }
        });
    }

    /**
     * Builds the collapsed grid. Example: with 12 tiers the "more" row is shown and only tiers 0–7
     * appear; with 5 tiers the row is hidden and all 5 appear. A null list leaves the grid and row
     * unchanged.
     */
    private void showAndHide(List<YPShowsPrice> prices) {
        int size;
        if (PatchProxy.isSupport(new Object[]{prices}, this, changeQuickRedirect, false, "50efffac32088e32c8c133d750476d83", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{prices}, this, changeQuickRedirect, false, "50efffac32088e32c8c133d750476d83", new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (prices != null) {
            if (prices.size() > 8) {
                mLLMore.setVisibility(VISIBLE);
                size = 8;
            } else {
                mLLMore.setVisibility(GONE);
                size = prices.size();
            }
            // subList always starts at 0, so a grid position here equals the same index in mList.
            // resetList relies on this when it uses the position.
            mAdapter = new YPTicketPriceAdapter(mContext, prices.subList(0, size));
            mAdapter.setStockOut(mStockOut);
            mAdapter.setOnPriceClickListener((view, item, position) -> {
                if (PatchProxy.isSupport(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, "8543ecf1d9a9821a9c1ea107f5bf2caa", 4611686018427387904L, new Class[]{View.class, YPShowsPrice.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, "8543ecf1d9a9821a9c1ea107f5bf2caa", new Class[]{View.class, YPShowsPrice.class, Integer.TYPE}, Void.TYPE);
                } else {
                    onAdapterClick(view, item, position);
                }
            });
            mGVPrice.setAdapter(mAdapter);
        }
    }

    /**
     * Shows every tier in mList. It does not change the "more" row, so the row stays visible and
     * the user can collapse the grid again.
     */
    private void expandView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "786bc688bb48f4457702cc88818b3131", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "786bc688bb48f4457702cc88818b3131", new Class[0], Void.TYPE);
            return;
        }
        mAdapter = new YPTicketPriceAdapter(mContext, mList);
        mAdapter.setStockOut(mStockOut);
        mAdapter.setOnPriceClickListener((view, item, position) -> {
            if (PatchProxy.isSupport(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, "b49f645d284fe012b3f9eba6d3db623c", 4611686018427387904L, new Class[]{View.class, YPShowsPrice.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, "b49f645d284fe012b3f9eba6d3db623c", new Class[]{View.class, YPShowsPrice.class, Integer.TYPE}, Void.TYPE);
            } else {
                onAdapterClick(view, item, position);
            }
        });
        mGVPrice.setAdapter(mAdapter);
    }

    /**
     * Handles a tap on a tier cell. Tapping an unselected tier makes it the only selected one and
     * redraws the grid. Tapping the already selected tier skips the redraw, but the listener is
     * still told in both cases.
     */
    final void onAdapterClick(View view, YPShowsPrice item, int position) {
        if (PatchProxy.isSupport(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, "b6284de3b2b1f60a1516200ab3ba3698", 4611686018427387904L, new Class[]{View.class, YPShowsPrice.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, "b6284de3b2b1f60a1516200ab3ba3698", new Class[]{View.class, YPShowsPrice.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (!item.isSelected) {
            resetList(position);
            // Redrawing is enough here because resetList changed flags on the same objects this
            // adapter holds.
            mAdapter.notifyDataSetChanged();
        }
        if (mIPriceClickListener != null) {
            mIPriceClickListener.onPriceClick(item);
        }
    }

    /**
     * Marks exactly one element of mList as selected, the one at pos, and clears all the others.
     * Example: with four tiers and pos 2 the flags become false, false, true, false. A pos outside
     * the list clears every flag.
     */
    private void resetList(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, "72eb2fefe9e7b28d1a79123ad38cdb81", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, "72eb2fefe9e7b28d1a79123ad38cdb81", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            YPShowsPrice price = mList.get(i);
            if (i == pos) {
                price.isSelected = true;
            } else {
                price.isSelected = false;
            }
        }
    }


    private void showList(List<YPShowsPrice> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "d5172db09ac7eaa94958b9874b767e7e", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "d5172db09ac7eaa94958b9874b767e7e", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Like the other adapter builders shown, this one passes mStockOut to the adapter. It shows
        // the full list without touching the "more" row's visibility.
        mAdapter = new YPTicketPriceAdapter(mContext, list);
        mAdapter.setStockOut(mStockOut);
        mAdapter.setOnPriceClickListener((view, item, position) -> {
            if (PatchProxy.isSupport(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, "0f5e9eb4e799620627a013d7020c70b6", 4611686018427387904L, new Class[]{View.class, YPShowsPrice.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, "0f5e9eb4e799620627a013d7020c70b6", new Class[]{View.class, YPShowsPrice.class, Integer.TYPE}, Void.TYPE);
            } else {
                onAdapterClick(view, item, position);
            }
        });
        mGVPrice.setAdapter(mAdapter);
    }

    /**
     * Replaces the tier list and shows it in full. mStockOut keeps its earlier value, which is
     * false unless the three-argument form changed it. The seat button is shown only when
     * StringUtils.isNotEmpty(seat) holds.
     */
    public void initData(List<YPShowsPrice> prices, String seat) {
        if (PatchProxy.isSupport(new Object[]{prices, seat}, this, changeQuickRedirect, false, "0181b27e625f372ba48d17fb625934ce", 4611686018427387904L, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{prices, seat}, this, changeQuickRedirect, false, "0181b27e625f372ba48d17fb625934ce", new Class[]{List.class, String.class}, Void.TYPE);
            return;
        }
        mList = prices;
        showList(mList);
        mIVSeat.setVisibility(StringUtils.isNotEmpty(seat) ? VISIBLE : GONE);
    }

    public void initData(List<YPShowsPrice> prices, String seat, boolean stockOut) {
        if (PatchProxy.isSupport(new Object[]{prices, seat, new Byte(stockOut ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d1a9121d32aecb9cc52c5faadd6c5f8e", 4611686018427387904L, new Class[]{List.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{prices, seat, new Byte(stockOut ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d1a9121d32aecb9cc52c5faadd6c5f8e", new Class[]{List.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        mList = prices;
        // Must be set before showList, because showList copies mStockOut into the new adapter at
        // build time.
        mStockOut = stockOut;
        showList(mList);
        mIVSeat.setVisibility(StringUtils.isNotEmpty(seat) ? VISIBLE : GONE);
    }

    @Deprecated
    public void initData(YPShowsItem seat, String state) {
        if (PatchProxy.isSupport(new Object[]{seat, state}, this, changeQuickRedirect, false, "ae66142db3d979307d82f71224108ad4", 4611686018427387904L, new Class[]{YPShowsItem.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seat, state}, this, changeQuickRedirect, false, "ae66142db3d979307d82f71224108ad4", new Class[]{YPShowsItem.class, String.class}, Void.TYPE);
        } else {
            // Reads the tier list from the item and passes state as the string that decides the
            // seat button's visibility.
            initData(seat.getPrices(), state);
        }
    }

    /**
     * No PatchProxy guard here. This only stores the listener, and the click handlers check it for
     * null each time.
     */
    public void setIPriceClickListener(IPriceClickListener IPriceClickListener) {
        mIPriceClickListener = IPriceClickListener;
    }

    private IPriceClickListener mIPriceClickListener;

    /**
     * Callbacks to the host: onPriceClick gets the tapped tier after the selection has been
     * updated, and onSeatIconClick gets the tapped seat view.
     */
    public interface IPriceClickListener {
        void onPriceClick(YPShowsPrice priceList);

        void onSeatIconClick(View view);
    }


}
