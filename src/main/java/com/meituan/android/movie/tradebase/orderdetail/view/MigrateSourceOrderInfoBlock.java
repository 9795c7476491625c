/*
 * Order info block for an order that is the source of a migration. On top of the base price, id
 * and messages, it adds endorse and refund entries to the action row, chosen from the order's
 * migrate and refund nodes, and styles the two tip messages to match. Clickable entries get one of
 * the small listener classes, which call back into the static on...Click methods here. Those go
 * through the base block's actionListener, so a click ends as an emission of the bound order on
 * the endorse or refund subject. bindOrder is reached through the base initialize, so the layout
 * is already inflated when it runs.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MigrateSourceOrderInfoBlock extends OrderInfoBlock {

    /**
     * Redirect slot read by every PatchProxy check in this class; it is separate from the base
     * class's patchRedirect.
     */
    public static ChangeQuickRedirect patchRedirect57;

    public MigrateSourceOrderInfoBlock(Context context) {
        super(context);
        // No statements follow this check, so dispatching or not leaves the same state;
        // super(context) has already run by this point.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect57, false, "390b4a6be2c973669a47566e34ec31e6", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect57, false, "390b4a6be2c973669a47566e34ec31e6", new Class[]{Context.class}, void.class);
        }
    }

    @Override
    public void bindOrder(MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatOrder}, this, patchRedirect57, false, "d7c5cbbe494d4be912343115105579f9", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, patchRedirect57, false, "d7c5cbbe494d4be912343115105579f9", new Class[]{MovieSeatOrder.class}, void.class);
            return;
        }
        // Must come first: the base bindOrder looks up actionLayout and creates actionController,
        // and every inflate and addItem below uses them. It also sets actionListener, which the
        // click helpers read.
        super.bindOrder(seatOrder);
        final NodeMigrate migrate = seatOrder.getMigrate();
        NodeRefund refund = seatOrder.getRefund();
        // source is read before shouldDisplay is checked, but only the branches after isAllow use
        // it.
        NodeMigrate.MigrateSource source = migrate.getSource();

        // The migrate branches are tried in order and at most one endorse entry is added. isAllow
        // wins over any source state, so an allowed migration shows the clickable entry even if
        // the source also reports success. When none of the four conditions hold, no endorse entry
        // is added and setSecondaryMessageEnabled is not called.
        if (migrate.shouldDisplay()) {
            // 展示改签入口
            if (migrate.isAllow()) {
                // 展示可改签状态
                View migrateEntry = LayoutInflater.from(getContext())
                        .inflate(R.layout.movie_order_info_block_endorse_action, actionLayout, false);
                // Inflating with actionLayout as the parent but attachToRoot false gives the view
                // layout params for that parent without adding it; adding it is left to
                // actionController.
                actionController.addItem(migrateEntry);

                // Only the allowed state gets a click listener, and only this branch styles the
                // secondary message as enabled; the succeeded, failed and in-progress entries
                // below are display-only.
                migrateEntry.setOnClickListener(EndorseClickListener.create(this));
                setSecondaryMessageEnabled(true);

            } else if (source.isMigrationSucceeded()) {
                // 展示已改签状态
                View migrateEntry = LayoutInflater.from(getContext())
                        .inflate(R.layout.movie_order_info_block_endorse_success_action, actionLayout, false);
                actionController.addItem(migrateEntry);
                setSecondaryMessageEnabled(false);
            } else if (source.isMigrationFailed()) {
                // 展示改签失败状态
                View migrateEntry = LayoutInflater.from(getContext())
                        .inflate(R.layout.movie_order_info_block_endorse_failure_action, actionLayout, false);
                actionController.addItem(migrateEntry);
                setSecondaryMessageEnabled(false);
            } else if (source.isMigrating()) {
                // 展示改签状态
                View migrateEntry = LayoutInflater.from(getContext())
                        .inflate(R.layout.movie_order_info_block_endorse_disabled_action, actionLayout, false);
                actionController.addItem(migrateEntry);
                setSecondaryMessageEnabled(false);
            }
        }

        // A refundable entry, the refunding entry, the succeeded entry and the failed entry lead
        // to onRefund; the failed entry's OrderDetailClickListener calls onRefundFailedClick.
        if (refund.shouldDisplayRefundInfo()) {
            // For an order not yet refunded, the choice is between the clickable refund entry and
            // a disabled one. Otherwise refunding, succeeded and failed are tried in that order,
            // and the first true one wins. Example: isUnrefund false, isRefunding false and
            // isRefundSucceeded true give the refund success entry with the primary message styled
            // enabled.
            if (refund.isUnrefund()) {
                // 未退过票
                if (refund.isAllowRefund()) {
                    // 可退票
                    View refundEntry = LayoutInflater.from(getContext())
                            .inflate(R.layout.movie_order_info_block_refund_action, actionLayout, false);
                    actionController.addItem(refundEntry);
                    // The click goes through RefundClickListener to onRefundClick, which emits the
                    // bound order on the stream returned by fetchPayment.
                    refundEntry.setOnClickListener(RefundClickListener.create(this));
                    setPrimaryMessageEnabled(true);
                } else {
                    // 不可退票
                    View disabledRefundEntry = LayoutInflater.from(getContext())
                            .inflate(R.layout.movie_order_info_block_refund_disabled_action, actionLayout, false);
                    actionController.addItem(disabledRefundEntry);
                    // The disabled entry gets no click listener.
                    setPrimaryMessageEnabled(false);
                }
            // 退过票
            } else if (refund.isRefunding()) {
                View refundingEntry = LayoutInflater.from(getContext())
                        .inflate(R.layout.movie_order_info_block_refunding_action, actionLayout, false);
                actionController.addItem(refundingEntry);
                // A refund in progress still gets a listener, although the primary message is
                // styled disabled.
                refundingEntry.setOnClickListener(RefundingClickListener.create(this));
                setPrimaryMessageEnabled(false);
            } else if (refund.isRefundSucceeded()) {
                View refundedEntry = LayoutInflater.from(getContext())
                        .inflate(R.layout.movie_order_info_block_refund_success_action, actionLayout, false);
                actionController.addItem(refundedEntry);
                refundedEntry.setOnClickListener(RefundSucceededClickListener.create(this));
                // A refunded order keeps the primary message styled enabled, as in the refundable
                // case.
                setPrimaryMessageEnabled(true);
            } else if (refund.isRefundFailed()) {
                // This is the last refund state tried. When isUnrefund is false and none of
                // refunding, succeeded or failed hold, no refund entry is added and the primary
                // message styling is left unchanged.
                View refundFailedEntry = LayoutInflater.from(getContext())
                        .inflate(R.layout.movie_order_info_block_refund_failure_action, actionLayout, false);
                actionController.addItem(refundFailedEntry);
                refundFailedEntry.setOnClickListener(OrderDetailClickListener.create(this));
                setPrimaryMessageEnabled(false);
            }
        }
    }

    /**
     * Reads actionListener, which the base bindOrder sets; before that it is null and the click is
     * ignored. Otherwise onEndorse emits the order given to bindOrder on the subject returned by
     * fetchSeats.
     */
    public static void onEndorseClick(MigrateSourceOrderInfoBlock infoBlock, View v) {
        if (PatchProxy.isSupport(new Object[]{infoBlock, v}, null, patchRedirect57, true, "f8336d2c6a9c0328635abb8f4a727804", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{infoBlock, v}, null, patchRedirect57, true, "f8336d2c6a9c0328635abb8f4a727804", new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class);
            return;
        }
        if (infoBlock.actionListener != null) {
            infoBlock.actionListener.onEndorse();
        }
    }

    /**
     * Uses the same null guard as onEndorseClick; a click emits the bound order on the subject
     * returned by fetchPayment.
     */
    public static void onRefundClick(MigrateSourceOrderInfoBlock infoBlock, View v) {
        if (PatchProxy.isSupport(new Object[]{infoBlock, v}, null, patchRedirect57, true, "4d12a0af5b4235bd45a4e9795a1206cc", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{infoBlock, v}, null, patchRedirect57, true, "4d12a0af5b4235bd45a4e9795a1206cc", new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class);
            return;
        }
        if (infoBlock.actionListener != null) {
            infoBlock.actionListener.onRefund();
        }
    }

    /**
     * Clicks on a refund in progress take the same onRefund path as refund clicks, so a
     * fetchPayment subscriber receives the same order either way and cannot tell the entries
     * apart.
     */
    public static void onRefundingClick(MigrateSourceOrderInfoBlock infoBlock, View v) {
        if (PatchProxy.isSupport(new Object[]{infoBlock, v}, null, patchRedirect57, true, "9e54b35c9eeb9579a3c4e1ff6fcefaf7", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{infoBlock, v}, null, patchRedirect57, true, "9e54b35c9eeb9579a3c4e1ff6fcefaf7", new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class);
            return;
        }
        if (infoBlock.actionListener != null) {
            infoBlock.actionListener.onRefund();
        }
    }

    /**
     * Also ends in onRefund, the same emission as a click on the refundable entry.
     */
    public static void onRefundSucceededClick(MigrateSourceOrderInfoBlock infoBlock, View v) {
        if (PatchProxy.isSupport(new Object[]{infoBlock, v}, null, patchRedirect57, true, "0ccc40d98c5365073c446da019a038c5", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{infoBlock, v}, null, patchRedirect57, true, "0ccc40d98c5365073c446da019a038c5", new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class);
            return;
        }
        if (infoBlock.actionListener != null) {
            infoBlock.actionListener.onRefund();
        }
    }

    /**
     * Ends in onRefund as well, so a failed-refund click reaches fetchPayment subscribers with the
     * bound order.
     */
    public static void onRefundFailedClick(MigrateSourceOrderInfoBlock infoBlock, View v) {
        if (PatchProxy.isSupport(new Object[]{infoBlock, v}, null, patchRedirect57, true, "3dd3984b8ae54b98e8cc706ca5e009bb", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{infoBlock, v}, null, patchRedirect57, true, "3dd3984b8ae54b98e8cc706ca5e009bb", new Class[]{MigrateSourceOrderInfoBlock.class, View.class}, void.class);
            return;
        }
        if (infoBlock.actionListener != null) {
            infoBlock.actionListener.onRefund();
        }
    }
}
