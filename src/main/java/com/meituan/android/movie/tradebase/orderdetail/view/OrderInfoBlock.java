/*
 * Base view for the info block on a movie seat order's detail page. It shows the total price, the
 * order id and two tip messages, holds a row for action entries, and turns user actions into
 * RxJava streams. initialize must be called exactly once: it inflates the layout, stores the
 * order, fills the messages and then calls bindOrder, which subclasses override to add entries
 * after calling the base version. bindOrder installs an ActionCallback whose three methods push
 * the bound order into three PublishSubjects, exposed through fetchSeats (endorse), fetchPayment
 * (refund) and getActionSubject.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.orderdetail.ItemSpacingHelper;
import com.meituan.android.movie.tradebase.orderdetail.intent.PaymentDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.SeatDataSource;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OrderInfoBlock extends FrameLayout implements SeatDataSource<MovieSeatOrder>, PaymentDataSource<MovieSeatOrder> {

    /**
     * Redirect slot read by each PatchProxy check in this class; a method whose check succeeds
     * runs through accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    protected TextView totalPriceView;
    protected TextView orderIdView;
    /**
     * actionLayout and actionController are set only by bindOrder, so subclasses may use them only
     * after calling super.bindOrder.
     */
    protected LinearLayout actionLayout;
    protected ItemSpacingHelper actionController;
    /**
     * Set by bindOrder to a callback tied to that call's order; it is null until then, which the
     * click helpers in MigrateSourceOrderInfoBlock check for.
     */
    protected ActionCallback actionListener;

    /**
     * Stored by initialize before it calls bindOrder; bindOrder reads it for the price and id
     * text, so it must be set before bindOrder runs.
     */
    private MovieSeatOrder order;

    /**
     * Guards initialize against a second call.
     */
    private boolean initialized;

    /**
     * A PublishSubject delivers only to subscribers present at emission time and keeps no history,
     * so a click made before anyone subscribes to the matching stream is lost.
     */
    private PublishSubject<MovieSeatOrder> refundSubject;
    private PublishSubject<MovieSeatOrder> endorseSubject;
    private PublishSubject<MovieSeatOrder> actionSubject;

    public OrderInfoBlock(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "5cff8d065623ddb3f063a7c4628bda0f", 6917529027641081856L,
                new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "5cff8d065623ddb3f063a7c4628bda0f", new Class[]{Context.class}, void.class);
            // When the constructor is dispatched, this return skips creating the three subjects.
            return;
        }
        refundSubject = PublishSubject.create();
        endorseSubject = PublishSubject.create();
        actionSubject = PublishSubject.create();
    }

    public void bindOrder(final MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatOrder}, this, patchRedirect, false, "7564ce8046c7ba7dbcbf49379e3686ad", 4611686018427387904L,
                new Class[]{MovieSeatOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, patchRedirect, false, "7564ce8046c7ba7dbcbf49379e3686ad", new Class[]{MovieSeatOrder.class}, void.class);
            return;
        }
        // These views come from the layout that initialize inflates into this block; before that,
        // the lookups return null.
        totalPriceView = (TextView) findViewById(R.id.order_info_block_total_price);
        orderIdView = (TextView) findViewById(R.id.order_info_block_order_id);
        actionLayout = (LinearLayout) findViewById(R.id.order_info_block_action_layout);
        actionController = new ItemSpacingHelper(actionLayout);

        // The total text comes from the order stored by initialize: a seat-count description from
        // movie_order_total_count is placed into movie_symbol_yuan_2 together with the sell money
        // formatted by StringUtils.formatDouble.
        String desc = CopyWriterManager.getInstance().getFormattedString(R.string.movie_order_total_count,
                order.getSeats().getCount());
        totalPriceView.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_symbol_yuan_2,
                StringUtils.formatDouble(order.getOrder().getSellMoney()), desc));
        orderIdView.setText(String.valueOf(order.getId()));
        // Each bindOrder call replaces the callback; the callbacks capture seatOrder, so every
        // later emission carries the order from the most recent call.
        actionListener = new ActionCallback() {
            @Override
            public void onRefund() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c9843d895b7d0cf3171dcf11c49c37f1", 4611686018427387904L,
                        new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c9843d895b7d0cf3171dcf11c49c37f1", new Class[0], void.class);
                    return;
                }
                refundSubject.onNext(seatOrder);
            }

            @Override
            public void onAction() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "97d626dfa5e5a2c1540541d782ef480b", 4611686018427387904L,
                        new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "97d626dfa5e5a2c1540541d782ef480b", new Class[0], void.class);
                    return;
                }
                actionSubject.onNext(seatOrder);
            }

            @Override
            public void onEndorse() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d063ed2ddf25132d13a2adfd5b620710", 4611686018427387904L,
                        new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d063ed2ddf25132d13a2adfd5b620710", new Class[0], void.class);
                    return;
                }
                endorseSubject.onNext(seatOrder);
            }
        };
    }

    public void initialize(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, patchRedirect, false, "00c54780ee7fc607c89c63cef8be92b5", 4611686018427387904L,
                new Class[]{MovieSeatOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, patchRedirect, false, "00c54780ee7fc607c89c63cef8be92b5", new Class[]{MovieSeatOrder.class}, void.class);
            return;
        }
        // A second call throws instead of inflating the layout into this block again.
        if (initialized) {
            throw new RuntimeException("MovieOrderInfoBlock can only be initialized once.");
        }
        initialized = true;
        // View.inflate with this as the root attaches the layout's views to the block, and every
        // later findViewById depends on that.
        inflate(getContext(), R.layout.movie_order_info_block, this);

        // Must be set before bindOrder below, which reads order for the price and the id.
        this.order = movieSeatOrder;
        NodeRefund refund = movieSeatOrder.getRefund();
        NodeMigrate migrate = movieSeatOrder.getMigrate();
        // The primary message (message1) shows the refund note and the secondary message
        // (message0) shows the migrate note; each is hidden when its note is null or empty.
        setPrimaryMessage(refund.note);
        setSecondaryMessage(migrate.note);
        ViewGroup tipLayout = (ViewGroup)findViewById(R.id.movie_order_tip_layout);
        // Example: refund.note "" and migrate.note null hide both messages above and, here, the
        // whole tip layout; if either note has text, the layout stays visible.
        if(TextUtils.isEmpty(refund.note)&&TextUtils.isEmpty(migrate.note)) {
            tipLayout.setVisibility(View.GONE);
        }
        // Runs last, so overrides see the inflated layout and the stored order.
        bindOrder(movieSeatOrder);
    }

    /**
     * TextUtils.isEmpty treats null and empty text alike, so either one hides the view rather than
     * showing a blank line.
     */
    public void setPrimaryMessage(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, patchRedirect, false, "9aaed450b295d38915219d9c9dd8fe23", 4611686018427387904L,
                new Class[]{CharSequence.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, patchRedirect, false, "9aaed450b295d38915219d9c9dd8fe23", new Class[]{CharSequence.class}, void.class);
            return;
        }
        TextView textView = (TextView) findViewById(R.id.movie_order_info_block_message1);
        if (!TextUtils.isEmpty(charSequence)) {
            textView.setText(charSequence);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Applies the same rule as setPrimaryMessage to message0.
     */
    public void setSecondaryMessage(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, patchRedirect, false, "aedb64af4fc9d62d5c16ea8cae1fc23b", 4611686018427387904L,
                new Class[]{CharSequence.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, patchRedirect, false, "aedb64af4fc9d62d5c16ea8cae1fc23b", new Class[]{CharSequence.class}, void.class);
            return;
        }
        TextView textView = (TextView) findViewById(R.id.movie_order_info_block_message0);
        if (!TextUtils.isEmpty(charSequence)) {
            textView.setText(charSequence);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Only restyles message1; its text and visibility stay as setPrimaryMessage left them.
     */
    public void setPrimaryMessageEnabled(final boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d878b30f1fd59c75c101464207a3e31d", 4611686018427387904L,
                new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d878b30f1fd59c75c101464207a3e31d", new Class[]{boolean.class}, void.class);
            return;
        }
        TextView textView = (TextView) findViewById(R.id.movie_order_info_block_message1);
        styleMessage(textView, enabled);
    }

    /**
     * Restyles message0 the same way.
     */
    public void setSecondaryMessageEnabled(final boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "267ad7a4c533806f988b9a41925fbd97", 4611686018427387904L,
                new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "267ad7a4c533806f988b9a41925fbd97", new Class[]{boolean.class}, void.class);
            return;
        }
        TextView textView = (TextView) findViewById(R.id.movie_order_info_block_message0);
        styleMessage(textView, enabled);
    }

    /**
     * Enabled uses movie_color_ff9900 with the movie_pay_order_enable drawable, and disabled uses
     * movie_color_999999 with movie_pay_order_disable. The drawable goes on the left side only,
     * since the other three ids are 0, which means none.
     */
    private void styleMessage(TextView textView, boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{textView, new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a083a0fb172abfa08af98cb3d10ef6fd", 4611686018427387904L,
                new Class[]{TextView.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{textView, new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a083a0fb172abfa08af98cb3d10ef6fd", new Class[]{TextView.class, boolean.class}, void.class);
            return;
        }
        if (enabled) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ff9900));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_pay_order_enable, 0, 0, 0);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_999999));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_pay_order_disable, 0, 0, 0);
        }
    }

    /**
     * Emits the bound order once per endorse click.
     */
    @Override
    public Observable<MovieSeatOrder> fetchSeats() {
        return endorseSubject;
    }

    /**
     * Emits the bound order each time ActionCallback.onAction is called.
     */
    public Observable<MovieSeatOrder> getActionSubject() {
        return actionSubject;
    }

    /**
     * Emits the bound order for every refund-type click, whichever refund entry was clicked.
     */
    @Override
    public Observable<MovieSeatOrder> fetchPayment() {
        return refundSubject;
    }

    /**
     * Links the entries' click handling to the block's subjects: onRefund, onAction and onEndorse
     * feed fetchPayment, getActionSubject and fetchSeats respectively.
     */
    public interface ActionCallback {

        void onRefund();

        void onAction();

        void onEndorse();
    }

}
