/*
 * A ticket-quantity picker that inflates a layout holding a ListView and fills it through a
 * YPBuyTicketListAdapter built in initData from a price list, a show item and a preferential flag.
 * The adapter's plus and minus events pass through an inner listener to whichever
 * IOnPlusMinusListener the host has set. Later calls, such as the sale-channel price, order limits
 * and refresh, all act on the adapter that initData created. Each public method first asks
 * PatchProxy whether a replacement is registered; if so, the call is dispatched there and the
 * local body is skipped.
 */
package com.calbefen.chooseunseat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calbefen.R;
import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.YPShowLimitResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MYTicketCountView extends FrameLayout {
    /**
     * Handed to every PatchProxy check in this class; the anonymous listener in initData carries
     * its own instance field of the same name for its two methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = MYTicketCountView.class.getSimpleName();

    /**
     * Kept by init so that initData can pass it to the adapter it builds.
     */
    private Context mContext;

    private ListView mListView;
    /**
     * Null until initData runs, so refresh, setOrderLimitNum and the non-null branch of
     * setSaleChannelPrice all need initData to be called first.
     */
    private YPBuyTicketListAdapter mBuyTicketListAdapter;
    /**
     * May stay null; the forwarding code checks for null, so plus and minus events are dropped
     * until a listener is set.
     */
    private IOnPlusMinusListener mIOnPlusMinusListener;


    public MYTicketCountView(Context context) {
        super(context);
        // Both constructors end in the same init call unless a patch takes over.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a4605b0822d5cac8bb67c4dc778294da", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a4605b0822d5cac8bb67c4dc778294da", new Class[]{Context.class}, Void.TYPE);
        } else {
            init(context);
        }

    }

    public MYTicketCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "30e99aecf17a91f0e7e7ba9def09f99c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "30e99aecf17a91f0e7e7ba9def09f99c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            init(context);
        }

    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3ae8b328307c57bfaeb809a0f62ba47a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3ae8b328307c57bfaeb809a0f62ba47a", new Class[]{Context.class}, Void.TYPE);
        } else {
            mContext = context;
            // Inflating with this view as the root attaches the layout's children to this
            // FrameLayout, which is why findViewById on the next line can find lv_count.
            LayoutInflater.from(context).inflate(R.layout.layout_cell_count, this);

            mListView = (ListView) findViewById(R.id.lv_count);
        }

    }

    /**
     * Its method signatures match the adapter's IBuyTicketListener, so events are handed on with
     * the same arguments.
     */
    public interface IOnPlusMinusListener {
        void onPlus();

        void onMinus(boolean isNote, YPShowsPrice quantities, View v);
    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30b1f1dcede102dd793e85ead8823319", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30b1f1dcede102dd793e85ead8823319", new Class[0], Void.TYPE);
        } else {
            // Asks the current adapter to redraw its rows from the data it already holds; nothing
            // new is loaded here.
            mBuyTicketListAdapter.notifyDataSetChanged();

        }

    }

    public void initData(List<YPShowsPrice> priceList, YPShowsItem ypShowsItem, boolean is_preferential, View v) {
        // The boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
        // the parameter type array still records it as Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{priceList, ypShowsItem, Byte.valueOf(is_preferential ? (byte) 1 : 0), v}, this, changeQuickRedirect, false, "2603646bdc177778ba684cff3977cba0", 4611686018427387904L, new Class[]{List.class, YPShowsItem.class, Boolean.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{priceList, ypShowsItem, Byte.valueOf(is_preferential ? (byte) 1 : 0), v}, this, changeQuickRedirect, false, "2603646bdc177778ba684cff3977cba0", new Class[]{List.class, YPShowsItem.class, Boolean.TYPE, View.class}, Void.TYPE);
        } else {
            // Each call builds a new adapter and inner listener that replace the old ones, so a
            // price or order limit set on the earlier adapter does not carry over and must be set
            // again.
            mBuyTicketListAdapter = new YPBuyTicketListAdapter(mContext, v);
            mBuyTicketListAdapter.setIBuyTicketListener(new YPBuyTicketListAdapter.IBuyTicketListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPlus() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0903f445bc722d22a347c861273f087f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0903f445bc722d22a347c861273f087f", new Class[0], Void.TYPE);
                    } else if (mIOnPlusMinusListener != null) {
                        mIOnPlusMinusListener.onPlus();
                    }

                }

                @Override
                public void onMinus(boolean isNote, YPShowsPrice quantities, View v) {
                    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isNote ? (byte) 1 : 0), quantities, v}, this, changeQuickRedirect, false, "342e50ab2024a074ffe0aa0f9a5ff992", 4611686018427387904L, new Class[]{Boolean.TYPE, YPShowsPrice.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isNote ? (byte) 1 : 0), quantities, v}, this, changeQuickRedirect, false, "342e50ab2024a074ffe0aa0f9a5ff992", new Class[]{Boolean.TYPE, YPShowsPrice.class, View.class}, Void.TYPE);
                    } else if (mIOnPlusMinusListener != null) {
                        mIOnPlusMinusListener.onMinus(isNote, quantities, v);
                    }

                }
            });
            // The list is bound to the adapter first, and the prices, show item and preferential
            // flag are handed over on the next step.
            mListView.setAdapter(mBuyTicketListAdapter);

            mBuyTicketListAdapter.setData(priceList, ypShowsItem, is_preferential);

        }

    }

    public void setSaleChannelPrice(MYSalesPlanPrice saleChannelPrice) {
        if (PatchProxy.isSupport(new Object[]{saleChannelPrice}, this, changeQuickRedirect, false, "f4b0562b45320dfac8f8ccc04904f894", 4611686018427387904L, new Class[]{MYSalesPlanPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{saleChannelPrice}, this, changeQuickRedirect, false, "f4b0562b45320dfac8f8ccc04904f894", new Class[]{MYSalesPlanPrice.class}, Void.TYPE);
        } else if (saleChannelPrice == null) {
            mListView.setVisibility(GONE);
        } else {
            mBuyTicketListAdapter.setSalePrice(saleChannelPrice);
            mListView.setVisibility(VISIBLE);
        }

    }

    public void setOrderLimitNum(YPShowLimitResponse.PerformanceOrderLimitVO performanceOrderLimitVO, int model) {
        if (PatchProxy.isSupport(new Object[]{performanceOrderLimitVO, Integer.valueOf(model)}, this, changeQuickRedirect, false, "388979e6c60d058b2977b745e659c6f1", 4611686018427387904L, new Class[]{YPShowLimitResponse.PerformanceOrderLimitVO.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{performanceOrderLimitVO, Integer.valueOf(model)}, this, changeQuickRedirect, false, "388979e6c60d058b2977b745e659c6f1", new Class[]{YPShowLimitResponse.PerformanceOrderLimitVO.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Both the limit object and the model value go to the adapter unchanged; this view
            // does not read either one.
            mBuyTicketListAdapter.setOrderLimitNum(performanceOrderLimitVO, model);
        }
    }

    public void setIOnPlusMinusListener(IOnPlusMinusListener listener) {
        mIOnPlusMinusListener = listener;
    }
}
