/*
 * Bottom sheet that lists coupons for a deal and lets the user pick them. The constructor creates
 * the adapter, wires the adapter's unusable-reason callback to showToast through
 * DialogToastAction, and sets the layout. onCreate looks up the views, attaches the adapter, and
 * sets the close button to cancel the dialog through DialogDismissListener. setData loads the
 * adapter and sets listState to 1 when there are coupons and to 0 otherwise, and refreshVisibility
 * shows either the list or the empty text according to that state. Selection changes are passed
 * out through setSelectListener rather than handled here.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ActivityToast;

import java.util.List;

public class CouponListDialog extends BottomSheetDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up in onCreate and null before that.
     */
    public RecyclerView couponList;

    /**
     * A value of 0 shows the empty text and 1 shows the list. The constructor and setData are the
     * only places that assign it.
     */
    public int listState;

    /**
     * Created in the constructor, so setData and setSelectListener can be called before the dialog
     * is shown.
     */
    public CouponListAdapter couponAdapter;

    public View closeButton;

    /**
     * Shown instead of couponList when listState is 0.
     */
    public View emptyText;

    public CouponListDialog(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, false,
                "d0f7acc1ec2ef8c5fe90f77ae5f4a552", 6917529027641081856L, new Class[] {Context.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, false,
                    "d0f7acc1ec2ef8c5fe90f77ae5f4a552", new Class[] {Context.class}, Void.TYPE);
            return;
        }
        // Starting at 0 means the empty text shows unless setData finds coupons.
        listState = 0;
        couponAdapter = new CouponListAdapter(DialogToastAction.create(this));

        setContentView(R.layout.movie_layout_deal_coupon_list_dialog);
    }

    /**
     * A null model or an empty availableList leaves the adapter untouched and switches to the
     * empty state. For example, a model with three available coupons sets listState to 1 and loads
     * those coupons into the adapter.
     */
    public void setData(MovieDealPriceCellItemModel priceCellItemModel) {

        if (PatchProxy.isSupport(new Object[] {priceCellItemModel}, this, changeQuickRedirect, false,
                "ceb09f63d10b5443320f9d693a51417f", 4611686018427387904L,
                new Class[] {MovieDealPriceCellItemModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {priceCellItemModel}, this, changeQuickRedirect, false,
                    "ceb09f63d10b5443320f9d693a51417f", new Class[] {MovieDealPriceCellItemModel.class}, Void.TYPE);
            return;
        }

        if (priceCellItemModel != null && !CollectionUtils.isEmpty(priceCellItemModel.availableList)) {
            listState = 1;
            couponAdapter.setData(priceCellItemModel);
        } else {
            listState = 0;
        }

        // The peek height goes on the content view's parent, because BottomSheetBehavior.from
        // throws if the view it is given does not carry that behavior. 400 dp is converted to
        // pixels for the device.
        View contentView = findViewById(R.id.my_content);
        if (contentView != null && contentView.getParent() != null) {
            BottomSheetBehavior.from((View) contentView.getParent())
                    .setPeekHeight(ViewUtils.dpToPx(getContext(), 400));
        }

        // Before the dialog is first shown, the views are not looked up yet; onCreate calls
        // refreshVisibility itself.
        if (couponList != null && emptyText != null) {
            refreshVisibility();
        }
    }

    /**
     * Receives unusable-coupon reasons through DialogToastAction. A null or empty message, or a
     * missing content view, shows nothing; otherwise the toast is anchored to the content view.
     */
    public void showToast(String msg) {

        if (PatchProxy.isSupport(new Object[] {msg}, this, changeQuickRedirect, false,
                "e6a96b0c638c96a5044b87e7e41053e3", 4611686018427387904L, new Class[] {String.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {msg}, this, changeQuickRedirect, false,
                    "e6a96b0c638c96a5044b87e7e41053e3", new Class[] {String.class}, Void.TYPE);
            return;
        }
        View contentView = findViewById(R.id.my_content);
        if (!TextUtils.isEmpty(msg) && contentView != null) {
            new ActivityToast(contentView, msg, -1).show();
        }
    }

    /**
     * Only forwards to the adapter, which calls the listener when a usable coupon is clicked.
     */
    public void setSelectListener(ViewValueListener<List<MovieDrarevelCoupon>> selectListener) {

        if (PatchProxy.isSupport(new Object[] {selectListener}, this, changeQuickRedirect, false,
                "6db73d4991ec76ad0acbece3df1cfa0a", 4611686018427387904L,
                new Class[] {ViewValueListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {selectListener}, this, changeQuickRedirect, false,
                    "6db73d4991ec76ad0acbece3df1cfa0a", new Class[] {ViewValueListener.class}, Void.TYPE);
            return;
        }
        couponAdapter.setSelectListener(selectListener);
    }

    /**
     * Views are looked up here, so couponList and emptyText are null until onCreate runs. The
     * refreshVisibility call at the end then applies whatever listState setData has already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[] {savedInstanceState}, this, changeQuickRedirect, false,
                "9f67843cd722574eeea9ef08dd9a7327", 4611686018427387904L, new Class[] {Bundle.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {savedInstanceState}, this, changeQuickRedirect, false,
                    "9f67843cd722574eeea9ef08dd9a7327", new Class[] {Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        closeButton = findViewById(R.id.close);
        couponList = (RecyclerView) findViewById(R.id.coupon_list);
        couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        couponList.addItemDecoration(new SpacingItemDecoration(ViewUtils.dpToPx(getContext(), 16)));
        couponList.setAdapter(couponAdapter);
        emptyText = findViewById(R.id.empty_text);

        closeButton.setOnClickListener(DialogDismissListener.create(this));
        couponList.setAdapter(couponAdapter);

        refreshVisibility();

        // With both flags set, a back press or a touch outside the sheet cancels the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Static target of DialogDismissListener; the clicked view is ignored. cancel is used rather
     * than dismiss, so a registered cancel listener is notified before the dialog is dismissed.
     */
    public static void dismissOnClick(CouponListDialog dialog, View v) {

        if (PatchProxy.isSupport(new Object[] {dialog, v}, null, changeQuickRedirect, true,
                "fa763ce8912e8180cea5ead9390096d9", 4611686018427387904L,
                new Class[] {CouponListDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {dialog, v}, null, changeQuickRedirect, true,
                    "fa763ce8912e8180cea5ead9390096d9", new Class[] {CouponListDialog.class, View.class}, Void.TYPE);
            return;
        }
        dialog.cancel();
    }

    /**
     * Dereferences couponList and emptyText, so it is called only from onCreate or from setData
     * once both are set. Exactly one of the two views ends up visible.
     */
    public void refreshVisibility() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9e167fede0e8c1a1d018ca0148def7d",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a9e167fede0e8c1a1d018ca0148def7d", new Class[0], Void.TYPE);
            return;
        }
        boolean showEmpty = listState == 0;
        couponList.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }
}
