/*
 * Order info block that runs the base binding and then places the endorsed-ticket drawable to the
 * right of the order id. After that it may add a pay action, may set a secondary message from the
 * migrate target, and adds at most one refund-state action. Each action view is inflated against
 * actionLayout, handed to actionController and given a listener class that calls one of the static
 * handlers here. Those handlers forward to actionListener when one is set. bindOrder and the
 * handlers offer the call to PatchProxy first and skip their body when it is handled.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RefundInfoBlock extends OrderInfoBlock {
    /**
     * Class-wide hook read by every PatchProxy check here, including the static handlers.
     */
    public static ChangeQuickRedirect patchRedirect;

    public RefundInfoBlock(Context context) {
        super(context);
        // The check must follow super(context), so the superclass setup always runs even when a
        // patch handles the constructor.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ef57e038415ee97044f62a26029973fe", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ef57e038415ee97044f62a26029973fe", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void bindOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, patchRedirect, false, "19c8bdd81bcaf4725a875734c6a3532f", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, patchRedirect, false, "19c8bdd81bcaf4725a875734c6a3532f", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // The base binding runs first, and the lines below then restyle orderIdView and append
        // actions after it.
        super.bindOrder(movieSeatOrder);
        // The 5 dp value is turned into pixels for the current display before it is used as the
        // gap between text and drawable.
        this.orderIdView.setCompoundDrawablePadding(TradeUtils.dpToPx(this.getContext(), 5.0f));
        // The drawable goes on the right. Passing 0 for left, top and bottom removes any drawable
        // the base binding may have put on those sides.
        this.orderIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_order_info_endorsed_ticket, 0);
        final NodeMigrate migrate = movieSeatOrder.getMigrate();
        // The paid state here comes from movieSeatOrder.isPaid, and unique status must also be 0.
        // The pay view is independent of the refund state, so both kinds of action can appear
        // together.
        if (!movieSeatOrder.isPaid() && movieSeatOrder.getOrder().getUniqueStatus() == 0) {
            final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_pay_action, this.actionLayout, false);
            this.actionController.addItem(inflate);
            inflate.setOnClickListener(RefundInfoPayActionClickListener.create(this));
        }
        // Migrate target status 2 on an unconsumed order sets the secondary message from
        // CopyWriterManager; otherwise the message is left as the base set it. getTarget is
        // dereferenced directly, so the migrate node must carry a target.
        if (migrate.getTarget().getStatus() == 2 && movieSeatOrder.isUnconsumed()) {
            this.setSecondaryMessage(CopyWriterManager.getInstance().getString(R.string.movie_order_endorse_target_desc));
        }
        final NodeRefund refund = movieSeatOrder.getRefund();
        // Only refunding, succeeded and failed add a view, checked in that order with the first
        // match winning. Any other state adds nothing and leaves the primary message as it was.
        // Example: an unpaid order with unique status 0 whose refund is refunding ends with pay
        // then refunding actions, and the primary message off.
        if (refund.shouldDisplayRefundInfo()) {
            if (refund.isRefunding()) {
                final View inflate2 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_refunding_action, this.actionLayout, false);
                this.actionController.addItem(inflate2);
                inflate2.setOnClickListener(RefundingActionClickListener.create(this));
                this.setPrimaryMessageEnabled(false);
            } else if (refund.isRefundSucceeded()) {
                final View inflate3 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_refund_success_action, this.actionLayout, false);
                this.actionController.addItem(inflate3);
                inflate3.setOnClickListener(RefundSuccessActionClickListener.create(this));
                // Succeeded is the only refund state here that turns the primary message on.
                this.setPrimaryMessageEnabled(true);
            } else if (refund.isRefundFailed()) {
                final View inflate4 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_refund_failure_action, this.actionLayout, false);
                this.actionController.addItem(inflate4);
                inflate4.setOnClickListener(RefundFailureActionClickListener.create(this));
                this.setPrimaryMessageEnabled(false);
            }
        }
    }

    /**
     * Pay handler reached from RefundInfoPayActionClickListener. The view is not read, and nothing
     * happens when actionListener is null.
     */
    public static void onPayClicked(final RefundInfoBlock refundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{refundInfoBlock, view}, null, RefundInfoBlock.patchRedirect, true, "b7077b73758f132cbbad75d24ba620c0", 4611686018427387904L, new Class[]{RefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refundInfoBlock, view}, null, RefundInfoBlock.patchRedirect, true, "b7077b73758f132cbbad75d24ba620c0", new Class[]{RefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        if (refundInfoBlock.actionListener != null) {
            refundInfoBlock.actionListener.onAction();
        }
    }

    /**
     * The refunding, succeeded and failed handlers each guard against a null listener and end in
     * actionListener.onRefund. They differ only in the identifier given to PatchProxy.
     */
    public static void onRefundingClicked(final RefundInfoBlock refundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{refundInfoBlock, view}, null, RefundInfoBlock.patchRedirect, true, "40b2cd2591db70a4b8782deccd34d884", 4611686018427387904L, new Class[]{RefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refundInfoBlock, view}, null, RefundInfoBlock.patchRedirect, true, "40b2cd2591db70a4b8782deccd34d884", new Class[]{RefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        if (refundInfoBlock.actionListener != null) {
            refundInfoBlock.actionListener.onRefund();
        }
    }

    public static void onRefundSucceededClicked(final RefundInfoBlock refundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{refundInfoBlock, view}, null, RefundInfoBlock.patchRedirect, true, "18827cca4d91c3f3fbd9867131351df4", 4611686018427387904L, new Class[]{RefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refundInfoBlock, view}, null, RefundInfoBlock.patchRedirect, true, "18827cca4d91c3f3fbd9867131351df4", new Class[]{RefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        if (refundInfoBlock.actionListener != null) {
            refundInfoBlock.actionListener.onRefund();
        }
    }

    public static void onRefundFailedClicked(final RefundInfoBlock refundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{refundInfoBlock, view}, null, RefundInfoBlock.patchRedirect, true, "e4cf46703238d04847138fa241e6e68f", 4611686018427387904L, new Class[]{RefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refundInfoBlock, view}, null, RefundInfoBlock.patchRedirect, true, "e4cf46703238d04847138fa241e6e68f", new Class[]{RefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        if (refundInfoBlock.actionListener != null) {
            refundInfoBlock.actionListener.onRefund();
        }
    }
}
