/*
 * Order info block that runs the base binding and then fills its action area from the order's pay,
 * migrate and refund nodes. bindOrder inflates one view per applicable action and hands it to
 * actionController. Clickable views get a small listener class that calls back into a static
 * handler, and the handlers shown here call the block's actionListener. bindOrder also switches
 * the primary and secondary messages on or off to match whether the refund or endorse action is
 * usable. bindOrder and the handlers offer each call to PatchProxy first and skip their body when
 * it is handled.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EndorseRefundInfoBlock extends OrderInfoBlock {
    /**
     * Class-wide hook read by every PatchProxy check in this class, including the static handlers.
     */
    public static ChangeQuickRedirect patchRedirect;

    public EndorseRefundInfoBlock(Context context) {
        super(context);
        // A constructor must call super first, so the patch check can only follow it. The
        // superclass setup always runs.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1f45890a252b0b4b9ad6bf17e38b97da", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1f45890a252b0b4b9ad6bf17e38b97da", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void bindOrder(MovieSeatOrder movieSeatOrder) {
        // When a patch handles bindOrder, neither super.bindOrder nor any action view below is set
        // up.
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, patchRedirect, false, "cef095640f5880c843b935287756f649", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, patchRedirect, false, "cef095640f5880c843b935287756f649", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // The base binding runs first. Everything after it only appends to actionController and
        // toggles messages.
        super.bindOrder(movieSeatOrder);
        final NodeRefund refund = movieSeatOrder.getRefund();
        final NodeMigrate migrate = movieSeatOrder.getMigrate();
        // All three nodes are read up front, but refund and migrate are used only on the paid
        // path. order is dereferenced at once, so getOrder must return a node.
        final NodeOrder order = movieSeatOrder.getOrder();
        // An unpaid order gets at most the pay action and never endorse or refund. A paid order
        // can get both, with endorse added before refund.
        if (!order.isPaid()) {
            // Only unique status 0 gets the pay view. Any other status on an unpaid order adds no
            // action at all.
            if (order.getUniqueStatus() == 0) {
                // Passing actionLayout as parent with attachToRoot false lets the inflater build
                // layout params for that layout, while actionController decides where the view is
                // placed.
                final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_pay_action, this.actionLayout, false);
                this.actionController.addItem(inflate);
                inflate.setOnClickListener(EndorsePayActionClickListener.create(this));
            }
        } else {
            // When the migrate node is not to be shown, the whole endorse section is skipped and
            // the secondary message is left as it was.
            if (migrate.shouldDisplay()) {
                if (migrate.isAllow()) {
                    final View inflate2 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_endorse_action, this.actionLayout, false);
                    this.actionController.addItem(inflate2);
                    inflate2.setOnClickListener(EndorseActionClickListener.create(this));
                    // The secondary message is switched on with the clickable endorse view and off
                    // with the disabled one, so it tracks whether endorsing is possible.
                    this.setSecondaryMessageEnabled(true);
                } else {
                    // The disabled endorse view gets no click listener, so tapping it does
                    // nothing.
                    this.actionController.addItem(LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_endorse_disabled_action, this.actionLayout, false));
                    this.setSecondaryMessageEnabled(false);
                }
            }
            // Refund states are tested in order: unrefunded, refunding, succeeded, failed. Only
            // the first match adds a view; if none matches, no refund view is added and the
            // primary message is untouched. Example: a paid order with migrate shown and allowed,
            // and refund unrefunded and allowed, ends with two actions, endorse then refund, and
            // both messages enabled.
            if (refund.shouldDisplayRefundInfo()) {
                if (refund.isUnrefund()) {
                    if (refund.isAllowRefund()) {
                        final View inflate3 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_refund_action, this.actionLayout, false);
                        this.actionController.addItem(inflate3);
                        inflate3.setOnClickListener(RefundActionClickListener.create(this));
                        this.setPrimaryMessageEnabled(true);
                    } else {
                        // The disabled refund view gets no listener. Only the primary message is
                        // switched off.
                        final View inflate4 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_refund_disabled_action, this.actionLayout, false);
                        this.actionController.addItem(inflate4);
                        this.setPrimaryMessageEnabled(false);
                    }
                } else if (refund.isRefunding()) {
                    final View inflate5 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_refunding_action, this.actionLayout, false);
                    this.actionController.addItem(inflate5);
                    inflate5.setOnClickListener(FirstActionClickListener.create(this));
                    // The primary message is enabled only for an allowed unrefunded order or a
                    // succeeded refund. The refunding and failed states turn it off.
                    this.setPrimaryMessageEnabled(false);
                } else if (refund.isRefundSucceeded()) {
                    final View inflate6 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_refund_success_action, this.actionLayout, false);
                    this.actionController.addItem(inflate6);
                    inflate6.setOnClickListener(SecondActionClickListener.create(this));
                    this.setPrimaryMessageEnabled(true);
                } else if (refund.isRefundFailed()) {
                    final View inflate7 = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_order_info_block_refund_failure_action, this.actionLayout, false);
                    this.actionController.addItem(inflate7);
                    inflate7.setOnClickListener(ThirdActionClickListener.create(this));
                    this.setPrimaryMessageEnabled(false);
                }
            }
        }
    }

    /**
     * Static handler reached from EndorsePayActionClickListener. The view argument is never read,
     * and a null actionListener makes the click a no-op.
     */
    public static void onPayClicked(final EndorseRefundInfoBlock endorseRefundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "909e3b2941d74bd8b2f26b99f5dc21f0", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "909e3b2941d74bd8b2f26b99f5dc21f0", new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        if (endorseRefundInfoBlock.actionListener != null) {
            endorseRefundInfoBlock.actionListener.onAction();
        }
    }

    /**
     * Reached from EndorseActionClickListener. It calls onEndorse, or does nothing when no
     * actionListener is set.
     */
    public static void onEndorseClicked(final EndorseRefundInfoBlock endorseRefundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "7863ace39566f3a35c39af5f8828880b", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "7863ace39566f3a35c39af5f8828880b", new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        if (endorseRefundInfoBlock.actionListener != null) {
            endorseRefundInfoBlock.actionListener.onEndorse();
        }
    }

    /**
     * Reached from RefundActionClickListener. It reads actionListener with no null check, so a
     * listener must be set before the refund view can be clicked.
     */
    public static void onRefundClicked(final EndorseRefundInfoBlock endorseRefundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "3d65aff2bc99afe30ca776e4126f8fe9", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "3d65aff2bc99afe30ca776e4126f8fe9", new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        endorseRefundInfoBlock.actionListener.onRefund();
    }

    /**
     * Like onRefundClicked, this handler ends in actionListener.onRefund without a null check, so
     * it expects a listener to be present.
     */
    public static void onRefundingClicked(final EndorseRefundInfoBlock endorseRefundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "941194be33eb4d9493ef0e9e1d2c4435", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "941194be33eb4d9493ef0e9e1d2c4435", new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        endorseRefundInfoBlock.actionListener.onRefund();
    }

    /**
     * Same call as the refunding handler. Only the identifier string given to PatchProxy differs.
     */
    public static void onRefundSucceededClicked(final EndorseRefundInfoBlock endorseRefundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "3ac01129c55425e102de8825b7197809", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "3ac01129c55425e102de8825b7197809", new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        endorseRefundInfoBlock.actionListener.onRefund();
    }

    /**
     * Same call again, with its own PatchProxy identifier and the same need for a set
     * actionListener.
     */
    public static void onRefundFailedClicked(final EndorseRefundInfoBlock endorseRefundInfoBlock, final View view) {
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "a901d10dddc44691e06a3718288271cf", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock, view}, null, EndorseRefundInfoBlock.patchRedirect, true, "a901d10dddc44691e06a3718288271cf", new Class[]{EndorseRefundInfoBlock.class, View.class}, Void.TYPE);
            return;
        }
        endorseRefundInfoBlock.actionListener.onRefund();
    }
}
