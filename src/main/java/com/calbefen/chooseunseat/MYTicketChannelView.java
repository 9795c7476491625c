/*
 * Shows a cell listing a show's sale channels: a count header, a list backed by
 * MYSaleChannelAdapter, and a tip icon. initData builds the adapter on its first call and hands
 * later data to that same adapter, while updateByCount forwards a count only once the adapter
 * exists. A tap on a list item resets the select marker on that row's visible view, then passes
 * the model and checked flag to the listener from setIChannelClickListener. A tap on the tip icon
 * logs a click event, loads the tip text from an online config and shows it in a dialog. Most
 * methods and lambdas first ask the Robust PatchProxy whether a patch replaces them, and if so run
 * the patch and return.
 */
package com.calbefen.chooseunseat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.StringUtils;
import com.calbefen.view.GWListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MYTicketChannelView extends FrameLayout {

    /**
     * Starts as the tip_ticket_channel string resource and is replaced by any non-empty remark
     * from the online config; the dialog reads it on the main thread.
     */
    public String tip;
    private static final String TAG = MYTicketChannelView.class.getSimpleName();
    /**
     * Passed to every PatchProxy check in this class, including the static-style checks inside the
     * lambdas.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private GWListView mListView;
    private TextView mTVSalePlan;
    private ImageView mIVTip;
    private MYSaleChannelAdapter mAdapter;
    /**
     * May stay null, in which case item clicks still update the row but are not reported further.
     */
    private IChannelClickListener mIChannelClickListener;


    /**
     * Receives the model and checked flag from the adapter's item callback; the row position is
     * not passed on.
     */
    public interface IChannelClickListener {
        void onChannelClick(MYSalesPlanPrice model, boolean checked);
    }

    public MYTicketChannelView(Context context) {
        super(context);
        // When a patch supports this constructor, it runs instead of the remaining lines, so tip
        // and the child views are not set up here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3a9f2ee85469330d76c94628333f3409", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3a9f2ee85469330d76c94628333f3409", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Default tip, kept whenever the online config gives no usable remark.
        tip = getContext().getString(R.string.tip_ticket_channel);
        init(context);
    }

    /**
     * Constructor used for XML inflation; it sets up the view exactly like the one-argument
     * constructor.
     */
    public MYTicketChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aa7e8a4c91911f1e8abb33d63445d074", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aa7e8a4c91911f1e8abb33d63445d074", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        tip = getContext().getString(R.string.tip_ticket_channel);
        init(context);
    }

    /**
     * Must run before initData or updateByCount, since those use the list and header views found
     * here.
     */
    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "44853ec175a34b2480a43372a72b90fc", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "44853ec175a34b2480a43372a72b90fc", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        mContext = context;
        // Inflates with this view as the root, so the layout's children become children of this
        // FrameLayout and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_cell_channel, this);
        mTVSalePlan = findViewById(R.id.sale_plan_tips);
        mIVTip = findViewById(R.id.iv_channel_tip);
        mListView = findViewById(R.id.lv_channel);
        // Each tap calls getTip, which subscribes to the config again, so the tip is fetched anew
        // on every tap.
        mIVTip.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{this, view}, null, changeQuickRedirect, true, "b35f9c65c968c260c1b3fd90d4f7f6a1", 4611686018427387904L, new Class[]{MYTicketChannelView.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{this, view}, null, changeQuickRedirect, true, "b35f9c65c968c260c1b3fd90d4f7f6a1", new Class[]{MYTicketChannelView.class, View.class}, Void.TYPE);
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The city code is the only custom field sent with the click event.
            map.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            StatisticTracker.trackModelClick(new YPUnSeatFragment(), "b_llvexi4w", "c_1pae4zyv", map);
            getTip();
        });
    }

    /**
     * Loads the channel tip from the "calrevex_params_online" config and shows it in a dialog; the
     * fetched remark overwrites the tip field, so later taps reuse it.
     */
    private void getTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3bb4ebd4e916d17e75f82a5b75d7569", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3bb4ebd4e916d17e75f82a5b75d7569", new Class[0], Void.TYPE);
            return;
        }

        // Reads the sale plan remark from the online config, then shows the tip on the main thread
        com.meituan.android.common.horn.Horn.subscribe("calrevex_params_online",
                (isOnline, configs) -> {

                    if (PatchProxy.isSupport(new Object[]{this, new Byte(isOnline ? (byte) 1 : (byte) 0), configs}, null, changeQuickRedirect, true, "79c033cf52d47755fa2e7a760fc51f17", 4611686018427387904L, new Class[]{MYTicketChannelView.class, Boolean.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{this, new Byte(isOnline ? (byte) 1 : (byte) 0), configs}, null, changeQuickRedirect, true, "79c033cf52d47755fa2e7a760fc51f17", new Class[]{MYTicketChannelView.class, Boolean.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    // When the callback reports isOnline as false, nothing is parsed and no dialog
                    // is shown.
                    if (isOnline) {
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(configs).getAsJsonObject();
                            // If the config has no "saleplan_remark" key, the current tip is kept.
                            String saleplanRemark = json.has("saleplan_remark") ? json.get("saleplan_remark").getAsString() : tip;
                            // An empty remark keeps the previous tip; for example a config of
                            // {"saleplan_remark":""} leaves the default string in place.
                            if (StringUtils.isNotEmpty(saleplanRemark)) {
                                tip = saleplanRemark;
                            }
                        } catch (JsonSyntaxException e) {
                            Log.i(TAG, e.toString(), e);
                        }
                        // The config callback may arrive off the main thread, and dialogs must be
                        // built on it, so the display step is posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (PatchProxy.isSupport(new Object[]{this}, null, changeQuickRedirect, true, "d20bff3a568fb1728d55ba416455b383", 4611686018427387904L, new Class[]{MYTicketChannelView.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{this}, null, changeQuickRedirect, true, "d20bff3a568fb1728d55ba416455b383", new Class[]{MYTicketChannelView.class}, Void.TYPE);
                                return;
                            }
                            // Only the displayed copy is converted, so "A<br />B" shows as two
                            // lines while the tip field keeps the markup.
                            showChannelTip(tip.replace("<br />", "\n"));
                        });
                    }
                });
    }

    /**
     * Builds a new themed dialog on each call using this view's context, with a fixed title and
     * the given message; no reference to the dialog is kept.
     */
    private void showChannelTip(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "fbd9c0a7ed16056fa3c7941705dd7da3", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "fbd9c0a7ed16056fa3c7941705dd7da3", new Class[]{String.class}, Void.TYPE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
        builder.setTitle("提示");
        builder.setMessage(msg);
        // The single button just dismisses the dialog.
        builder.setPositiveButton(R.string.remind_ok, (dialog, which) -> {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "e122be12d37679c2ff311fe81e8167b3", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "e122be12d37679c2ff311fe81e8167b3", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            dialog.dismiss();
        });
        builder.create().show();
    }

    public void initData(List<MYSalesPlanPrice> list, YPShowsPrice refundPrice, MYSalesPlanPrice selectSalePlanPrice) {
        if (PatchProxy.isSupport(new Object[]{list, refundPrice, selectSalePlanPrice}, this, changeQuickRedirect, false, "a91d2a8b73eeeebeccc49a7a7842cc33", 4611686018427387904L, new Class[]{List.class, YPShowsPrice.class, MYSalesPlanPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, refundPrice, selectSalePlanPrice}, this, changeQuickRedirect, false, "a91d2a8b73eeeebeccc49a7a7842cc33", new Class[]{List.class, YPShowsPrice.class, MYSalesPlanPrice.class}, Void.TYPE);
            return;
        }
        // The header embeds the list size, so three entries give "共3家有售".
        mTVSalePlan.setText("共" + list.size() + "家有售");
        // Only the first call creates the adapter and attaches it with its click listener; later
        // calls skip this branch, so neither is set twice.
        if (mAdapter == null) {
            mAdapter = new MYSaleChannelAdapter(mContext, list, refundPrice, selectSalePlanPrice);
            mAdapter.setIItemSalePriceClickListener((model, checked, position) -> {
                if (PatchProxy.isSupport(new Object[]{this, model, new Byte(checked ? (byte) 1 : (byte) 0), new Integer(position)}, null, changeQuickRedirect, true, "0cac41202292960cdb2bb8d0339efb12", 4611686018427387904L, new Class[]{MYTicketChannelView.class, MYSalesPlanPrice.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{this, model, new Byte(checked ? (byte) 1 : (byte) 0), new Integer(position)}, null, changeQuickRedirect, true, "0cac41202292960cdb2bb8d0339efb12", new Class[]{MYTicketChannelView.class, MYSalesPlanPrice.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // A position of -1 skips the row update; otherwise the adapter position is turned
                // into a child index, e.g. position 7 with first visible position 5 gives child 2.
                if (position != -1) {
                    View childView = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
                    // Rows scrolled out of view have no child view and are skipped here.
                    if (childView != null) {
                        View tvSelect = childView.findViewById(R.id.select_sale_plan_tp);
                        tvSelect.setBackgroundResource(R.drawable.icon_check_normal);
                    }
                }
                if (mIChannelClickListener != null) {
                    mIChannelClickListener.onChannelClick(model, checked);
                }
            });
            // The click listener is attached before the adapter is set, so the first rendered rows
            // already report clicks.
            mListView.setAdapter(mAdapter);
        } else {
            // Reuses the existing adapter and its listener, passing the new list, refund price and
            // selection.
            mAdapter.updateData(list, refundPrice, selectSalePlanPrice);
        }
    }

    /**
     * Calls made before initData creates the adapter are dropped, not stored for later.
     */
    public void updateByCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "8049725cd756abc057b24b2a0ead736b", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "8049725cd756abc057b24b2a0ead736b", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mAdapter != null) {
            mAdapter.updateByCount(count);
        }
    }

    /**
     * Can be called before or after initData, because the item callback reads this field at click
     * time.
     */
    public void setIChannelClickListener(IChannelClickListener listener) {
        this.mIChannelClickListener = listener;
    }

}
