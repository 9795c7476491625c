/*
 * Shows a support AlertDialog built from one MovieOrderDialogData. onCreate inflates a fixed
 * layout, and then bindViews looks up each view, fills the title, sub-head, icon, sub-description
 * and action text from the data, wires the close and confirm buttons and logs a view event. A
 * close click reaches dismissDialog through SuccessDialogCloseClickListener. A confirm click
 * reaches onConfirmClick through ConfirmClickListener, which may open the data's URL as a web
 * page, logs a click and dismisses. dialogData must be non-null before onCreate runs, because
 * bindViews and onConfirmClick read its fields directly.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderSuccessDialog extends android.support.v7.app.AlertDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields stay null until bindViews runs from onCreate, so reading them before the
     * dialog is created gives null.
     */
    public TextView actionButton;
    public ImageView cardTypeIcon;
    public View closeButton;
    /**
     * Set only in the constructor's unpatched branch and read by bindViews and onConfirmClick.
     */
    public MovieOrderDialogWrapper.MovieOrderDialogData dialogData;
    public TextView subDescView;
    public MovieOrderSubHeadView subHeadView;
    public TextView titleView;

    /**
     * Only builds the dialog. The caller must still call show(), which is what triggers onCreate
     * and therefore bindViews.
     */
    public static MovieOrderSuccessDialog newInstance(Context context, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        if (PatchProxy.isSupport(new Object[]{context, movieOrderDialogData}, null, changeQuickRedirect, true, "241bcda5afb1d917233793c37bd56783", 4611686018427387904L, new Class[]{Context.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, MovieOrderSuccessDialog.class)) {
            return (MovieOrderSuccessDialog) PatchProxy.accessDispatch(new Object[]{context, movieOrderDialogData}, null, changeQuickRedirect, true, "241bcda5afb1d917233793c37bd56783", new Class[]{Context.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, MovieOrderSuccessDialog.class);
        }
        return new MovieOrderSuccessDialog(context, movieOrderDialogData);
    }

    public MovieOrderSuccessDialog(Context context, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        // super must come first, so the dialog style is applied before the patch check. When the
        // patched branch runs instead, this constructor leaves dialogData unset.
        super(context, R.style.movie_order_success_dialog);
        if (PatchProxy.isSupport(new Object[]{context, movieOrderDialogData}, this, changeQuickRedirect, false, "8412f52fa8e519adeafb67d065b5418d", 6917529027641081856L, new Class[]{Context.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, movieOrderDialogData}, this, changeQuickRedirect, false, "8412f52fa8e519adeafb67d065b5418d", new Class[]{Context.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, Void.TYPE);
        } else {
            this.dialogData = movieOrderDialogData;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cf63fed3d4cc93bb3cc54a2001ba5453", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cf63fed3d4cc93bb3cc54a2001ba5453", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The order matters: the layout must be set before bindViews, because findViewById finds
        // nothing until the content view is inflated.
        super.onCreate(bundle);
        setContentView(R.layout.movie_pay_success_emember_dialog_layout);
        bindViews();
    }

    public void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e47b3448e1ac5bd20e3121fbc8b26b10", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e47b3448e1ac5bd20e3121fbc8b26b10", new Class[0], Void.TYPE);
            return;
        }
        // Each lookup searches the inflated content view. An id missing from the layout yields
        // null, and the setter calls that follow then throw NullPointerException.
        this.closeButton = findViewById(R.id.movie_order_dialog_close);
        this.titleView = (TextView) findViewById(R.id.movie_order_dialog_title);
        this.subHeadView = (MovieOrderSubHeadView) findViewById(R.id.movie_order_dialog_sub_desc);
        this.cardTypeIcon = (ImageView) findViewById(R.id.movie_order_card_type_icon);
        this.subDescView = (TextView) findViewById(R.id.emember_sub_desc_tv);
        this.actionButton = (TextView) findViewById(R.id.movie_order_dialog_action);
        // The title, sub-description and action text each go through ViewUtils.setTextOrGone. desc
        // goes straight to the sub-head view, and img goes to the shared image loader with this
        // dialog's context.
        ViewUtils.setTextOrGone(this.titleView, this.dialogData.title);
        this.subHeadView.setSubHeadTitle(this.dialogData.desc);
        MovieImageLoaderHolder.getLoader().loadImage(getContext(), this.dialogData.img, this.cardTypeIcon);
        ViewUtils.setTextOrGone(this.subDescView, this.dialogData.subDesc);
        ViewUtils.setTextOrGone(this.actionButton, this.dialogData.confirmBtnText);
        // The listeners are created only after the views are found, and each one captures this
        // dialog so it can act on it later.
        this.closeButton.setOnClickListener(SuccessDialogCloseClickListener.create(this));
        // The page code and click code here match those in the view event logged next, so the view
        // and the click for this dialog report under the same page and cid.
        this.actionButton.setOnClickListener(ConfirmClickListener.create(this, "40000365", "c_z61dpdk"));
        // One view event is sent each time bindViews runs, that is, once per onCreate.
        MovieStatistics.sendModelViewWithCid("40000365", "b_mm1z16s1", null, "c_z61dpdk");
    }

    /**
     * Static so that SuccessDialogCloseClickListener can call it. The view argument is not used.
     */
    public static void dismissDialog(MovieOrderSuccessDialog movieOrderSuccessDialog, View view) {
        if (PatchProxy.isSupport(new Object[]{movieOrderSuccessDialog, view}, null, changeQuickRedirect, true, "2504ca7c8b3d7b60d714bb2101056b6f", 4611686018427387904L, new Class[]{MovieOrderSuccessDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderSuccessDialog, view}, null, changeQuickRedirect, true, "2504ca7c8b3d7b60d714bb2101056b6f", new Class[]{MovieOrderSuccessDialog.class, View.class}, Void.TYPE);
        } else {
            movieOrderSuccessDialog.dismiss();
        }
    }

    /**
     * Static so ConfirmClickListener can call it. It runs three steps in order: open the URL if
     * there is one, log the click, then dismiss. For example, when confirmBtnUrl is null or "", no
     * activity starts, but the click is still logged and the dialog still closes.
     */
    public static void onConfirmClick(MovieOrderSuccessDialog movieOrderSuccessDialog, String pageCode, String clickCode, View view) {
        if (PatchProxy.isSupport(new Object[]{movieOrderSuccessDialog, pageCode, clickCode, view}, null, changeQuickRedirect, true, "ca413d65c7dd9735804795de1323bf96", 4611686018427387904L, new Class[]{MovieOrderSuccessDialog.class, String.class, String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderSuccessDialog, pageCode, clickCode, view}, null, changeQuickRedirect, true, "ca413d65c7dd9735804795de1323bf96", new Class[]{MovieOrderSuccessDialog.class, String.class, String.class, View.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(movieOrderSuccessDialog.dialogData.confirmBtnUrl)) {
            // The web page intent is started from the dialog's own context, built by MovieRouter
            // from the confirm URL.
            movieOrderSuccessDialog.getContext().startActivity(MovieRouter.webPageIntent(movieOrderSuccessDialog.dialogData.confirmBtnUrl));
        }
        MovieStatistics.sendModelClickWithCid(pageCode, "b_8xon241r", null, clickCode);
        // Dismissal comes last, so it happens whether or not a page was opened.
        movieOrderSuccessDialog.dismiss();
    }
}
