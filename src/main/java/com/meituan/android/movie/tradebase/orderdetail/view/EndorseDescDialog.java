/*
 * Shows an AlertDialog with three lines of ticket endorsement explanation and an agree button, and
 * exposes agree clicks as a stream of the current seat order. Callers set the description and seat
 * order through the setters, then onCreate inflates the layout and fills in the texts. agreeClicks
 * maps throttled button clicks through EndorseSeatOrderFunc back to getSeatOrder, and the listener
 * set in onCreate dismisses the dialog through onAgreeClick. Every method first offers its call to
 * a Robust patch via PatchProxy.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class EndorseDescDialog extends AlertDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Button agreeButton;
    private TextView explainText1;
    private TextView explainText2;
    private TextView explainText3;
    /**
     * Must be set before onCreate runs, because onCreate reads all three explain texts from it
     * without a null check.
     */
    private MovieTicketEndorsementDesc endorsementDesc;
    /**
     * Read on each agree click rather than captured, so subscribers receive whatever value was
     * last passed to setSeatOrder. It is null if setSeatOrder was never called.
     */
    public MovieSeatOrder seatOrder;

    public EndorseDescDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The patch is offered the arguments only after super has built the dialog. Without a
        // patch, the constructor adds nothing.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(themeResId)}, this, changeQuickRedirect, false, "90e0a36b416bee1f3cb4e24fea336701", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(themeResId)}, this, changeQuickRedirect, false, "90e0a36b416bee1f3cb4e24fea336701", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override // android.app.AlertDialog, android.app.Dialog
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cd42d8d4246e6c66fb3fa65f885ba57c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cd42d8d4246e6c66fb3fa65f885ba57c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Views are looked up only after setContentView inflates the layout; before that,
        // findViewById would find nothing.
        super.onCreate(bundle);
        setContentView(R.layout.movie_order_endorse_desc_dialog);
        this.explainText1 = (TextView) super.findViewById(R.id.movie_order_endorse_desc0);
        this.explainText2 = (TextView) super.findViewById(R.id.movie_order_endorse_desc1);
        this.explainText3 = (TextView) super.findViewById(R.id.movie_order_endorse_desc2);
        this.agreeButton = (Button) super.findViewById(R.id.movie_order_endorse_agree);
        // Throws NullPointerException if setEndorsementDesc was not called before the dialog was
        // created.
        this.explainText1.setText(this.endorsementDesc.getExplain1());
        this.explainText2.setText(this.endorsementDesc.getExplain2());
        this.explainText3.setText(this.endorsementDesc.getExplain3());
        this.agreeButton.setOnClickListener(EndorseAgreeClickListener.newAgreeClickListener(this));
    }

    public static void onAgreeClick(EndorseDescDialog endorseDescDialog, View view) {
        if (PatchProxy.isSupport(new Object[]{endorseDescDialog, view}, null, changeQuickRedirect, true, "975618ed46e9243d0fc46a3dafb27fcc", 4611686018427387904L, new Class[]{EndorseDescDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{endorseDescDialog, view}, null, changeQuickRedirect, true, "975618ed46e9243d0fc46a3dafb27fcc", new Class[]{EndorseDescDialog.class, View.class}, Void.TYPE);
        } else {
            endorseDescDialog.dismiss();
        }
    }

    public void setEndorsementDesc(MovieTicketEndorsementDesc movieTicketEndorsementDesc) {
        this.endorsementDesc = movieTicketEndorsementDesc;
    }

    public void setSeatOrder(MovieSeatOrder movieSeatOrder) {
        this.seatOrder = movieSeatOrder;
    }

    public rx.Observable<MovieSeatOrder> agreeClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e370da077363bd2eacb983ff12dac4e2", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e370da077363bd2eacb983ff12dac4e2", new Class[0], rx.Observable.class);
        }
        // agreeButton is assigned only in onCreate, so call this only after the dialog has been
        // created. throttleFirst lets the first click through and drops any others for 400 ms:
        // clicks at 0, 150 and 450 ms emit at 0 and 450.
        return RxView.clicks(this.agreeButton).throttleFirst(400L, TimeUnit.MILLISECONDS).map(EndorseSeatOrderFunc.newSeatOrderFunc(this));
    }

    /**
     * Used as the map step of agreeClicks. The Void click value is ignored, and only the dialog's
     * current seatOrder is returned.
     */
    public static MovieSeatOrder getSeatOrder(EndorseDescDialog endorseDescDialog, Void ignored) {
        return PatchProxy.isSupport(new Object[]{endorseDescDialog, ignored}, null, changeQuickRedirect, true, "f4ec27e4b918f188559b60b1feaed6c7", 4611686018427387904L, new Class[]{EndorseDescDialog.class, Void.class}, MovieSeatOrder.class) ? (MovieSeatOrder) PatchProxy.accessDispatch(new Object[]{endorseDescDialog, ignored}, null, changeQuickRedirect, true, "f4ec27e4b918f188559b60b1feaed6c7", new Class[]{EndorseDescDialog.class, Void.class}, MovieSeatOrder.class) : endorseDescDialog.seatOrder;
    }
}
