/*
 * Shows whether a paid order can be refunded or migrated, together with the order's notice texts
 * and a rule description. Both constructors call initView, which inflates the layout and caches
 * the five TextViews. setData then writes the order's texts into them. Each method defers to
 * PatchProxy.accessDispatch when PatchProxy.isSupport reports a replacement on patchRedirect.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayOrderRefundMigrateBlock extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * These public views stay null until initView has run, and setData writes to them, so setData
     * must come after construction.
     */
    public TextView refundNotice;
    public TextView refundLabel;
    public TextView migrateNotice;
    public TextView migrateLabel;
    public TextView ruleDescription;

    public MoviePayOrderRefundMigrateBlock(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "d47121174e5c5aa615a3ddf568ee7699", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d47121174e5c5aa615a3ddf568ee7699", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public MoviePayOrderRefundMigrateBlock(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "a5900964edbc4f62829c441a58cc1429", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "a5900964edbc4f62829c441a58cc1429", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "60616898a618b3dd6fca6ec46d6f44fb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "60616898a618b3dd6fca6ec46d6f44fb", new Class[0], Void.TYPE);
        } else {
            setOrientation(VERTICAL);
            // Inflating with this as root makes the ids below reachable through this block's own
            // findViewById.
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_refund_migrate, this);
            refundLabel= (TextView) findViewById(R.id.refund_label);
            refundNotice = (TextView) findViewById(R.id.refund_notice);
            migrateLabel= (TextView) findViewById(R.id.migrate_label);
            migrateNotice = (TextView) findViewById(R.id.migrate_notice);
            // ruleDescription is bound to the id rule_des2 and receives the order's rule notice in
            // setData.
            ruleDescription = (TextView) findViewById(R.id.rule_des2);
        }
    }

    public void setData(final MoviePayOrder payOrder) {
        if (PatchProxy.isSupport(new Object[]{payOrder}, this, patchRedirect, false, "949aa63c9eb44b7052443cf08b5997e6", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payOrder}, this, patchRedirect, false, "949aa63c9eb44b7052443cf08b5997e6", new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else if (payOrder == null) {
            // A null order hides the block and leaves the views untouched.
            setVisibility(View.GONE);
        } else {
            // Notice texts are passed straight from the order's getters, with no fallback text.
            refundNotice.setText(payOrder.getRefundNotice());
            // The label texts come from CopyWriterManager, keyed by string resource. canRefund
            // picks between movie_can_refund and movie_cannot_refund, and canMigrate does the same
            // for the migrate label below.
            refundLabel.setText(payOrder.canRefund() ? CopyWriterManager.getInstance().getString(R.string.movie_can_refund) : CopyWriterManager.getInstance().getString(R.string.movie_cannot_refund));
            migrateNotice.setText(payOrder.getMigrateNotice());
            migrateLabel.setText(payOrder.canMigrate() ? CopyWriterManager.getInstance().getString(R.string.movie_can_migrate) : CopyWriterManager.getInstance().getString(R.string.movie_cannot_migrate));
            ruleDescription.setText(payOrder.getRuleNotice());
        }
    }
}
