/*
 * Dialog that takes a voucher code for one order and binds it through MoviePayOrderService.
 * onCreate wires the cancel and confirm buttons to onClick. Confirm with a non-empty code calls
 * submitVoucher, which shows a progress dialog, starts bindVoucher(orderId, code) and adds that
 * subscription to subscriptions. The single bindSubscriber made in the constructor handles the
 * outcome: both paths hide the progress dialog first; an error becomes a toast with the input
 * selected; a successful bind reports the returned order to the PayOrderListener and closes the
 * dialog. unsubscribeOnDismiss cancels everything held in subscriptions.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.model.MovieBindVoucher;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ActivityToast;

public class VoucherVerifyDialog extends Dialog implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned in onCreate. onClick, submitVoucher and the error callback read it, so they assume
     * the dialog has been created.
     */
    protected EditText inputField;
    public long orderId;
    public MoviePayOrderService movieService;
    /**
     * Collects each bind request's subscription so all of them can be cancelled together. In
     * RxJava 1, a CompositeSubscription that was already unsubscribed also unsubscribes anything
     * added to it later.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Optional. When null, a successful bind is shown only through the toast.
     */
    public PayOrderListener orderListener;
    /**
     * Replaced on every showLoading call, so hideLoading dismisses only the most recent progress
     * dialog.
     */
    private ProgressDialog loadingDialog;
    private rx.SingleSubscriber<MovieBindVoucher> bindSubscriber;

    public VoucherVerifyDialog(Context context, long orderId) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, this, patchRedirect, false, "340655cf380145dc477806d411fd89fa",
                6917529027641081856L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, this, patchRedirect, false,
                    "340655cf380145dc477806d411fd89fa", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
        } else {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
            // Created once and reused for every submit of this dialog. Both callbacks begin with
            // hideLoading before doing anything else.
            this.bindSubscriber = new rx.SingleSubscriber<MovieBindVoucher>() {

                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "002d5f37a49bddbc66763aba1298b327",
                            4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "002d5f37a49bddbc66763aba1298b327",
                                new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        hideLoading();
                        // Selecting the whole code after a failed request lets the user overwrite
                        // it by simply typing.
                        Selection.selectAll(inputField.getText());
                        // ErrorUtils maps the throwable to a display string. If that string is
                        // empty, showToast shows nothing.
                        String errorMessage = ErrorUtils.getNetworkErrorMessage(getContext(), e);
                        showToast(errorMessage);
                    }
                }

                @Override
                public void onSuccess(MovieBindVoucher result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "15575d12c647278db637a60e681fd3f7",
                            4611686018427387904L, new Class[]{MovieBindVoucher.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "15575d12c647278db637a60e681fd3f7",
                                new Class[]{MovieBindVoucher.class}, Void.TYPE);
                    } else {
                        hideLoading();
                        // Goes through the static handleVoucher, which just calls showBindResult
                        // on this dialog.
                        handleVoucher(VoucherVerifyDialog.this, result);
                    }
                }
            };
            this.movieService = MoviePayOrderService.getInstance();
            this.orderId = orderId;
        }
    }

    /**
     * Static bridge from the anonymous subscriber to the private showBindResult.
     */
    public static void handleVoucher(VoucherVerifyDialog voucherVerify, MovieBindVoucher result) {
        voucherVerify.showBindResult(result);
    }

    /**
     * The dialog argument is ignored; all bind requests of verify are unsubscribed, so a reply
     * arriving afterwards no longer reaches bindSubscriber.
     */
    public static void unsubscribeOnDismiss(VoucherVerifyDialog verify, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{verify, dialog}, null, patchRedirect, true, "70cf5c4cc845ef1a5a70689dcda68ae7",
                4611686018427387904L, new Class[]{VoucherVerifyDialog.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{verify, dialog}, null, patchRedirect, true,
                    "70cf5c4cc845ef1a5a70689dcda68ae7", new Class[]{VoucherVerifyDialog.class, DialogInterface.class}, Void.TYPE);
        } else {
            verify.subscriptions.unsubscribe();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "ff485ef350dbd69e27e76d637d16ee34",
                4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false,
                    "ff485ef350dbd69e27e76d637d16ee34", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.movie_dialog_verify_voucher);
            this.inputField = (EditText) findViewById(R.id.input);

            // Both buttons share this dialog as their listener, and onClick tells them apart by
            // view id.
            findViewById(R.id.cancel).setOnClickListener(this);
            findViewById(R.id.confirm).setOnClickListener(this);

            setOnDismissListener(DialogDismissListener.create(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "a5d922c2a66761656560e6b513ba20c1",
                4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                    "a5d922c2a66761656560e6b513ba20c1", new Class[]{View.class}, Void.TYPE);
        } else {
            // Clicks from views with any other id do nothing.
            if (v.getId() == R.id.cancel) {
                dismiss();
            } else if (v.getId() == R.id.confirm) {
                // An empty code is rejected locally with a prompt toast and no request is sent.
                // Input made only of spaces still passes, because TextUtils.isEmpty only checks
                // for null or zero length.
                if (TextUtils.isEmpty(inputField.getText())) {
                    showToast(CopyWriterManager.getInstance().getString(R.string.movie_please_input_voucher_code));
                    return;
                }
                submitVoucher();
            }
        }
    }

    public void submitVoucher() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "02041dd5b921467bcc045e8a33ffb1ef",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "02041dd5b921467bcc045e8a33ffb1ef", new Class[0], Void.TYPE);
        } else {
            // The progress dialog goes up before the request starts; each bindSubscriber callback
            // takes it down.
            showLoading();
            // toSingle turns the stream into a Single, so a response stream with no item or with
            // more than one ends in onError instead of onSuccess. The subscription goes into
            // subscriptions so that unsubscribeOnDismiss can cancel it.
            subscriptions.add(movieService.bindVoucher(orderId, inputField.getText().toString())
                    .compose(RxSchedulers.observableTransformer())
                    .toSingle().subscribe(bindSubscriber));
        }
    }

    public void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "d46e1a3e414916aed2158a4fb4eb55e9",
                4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false,
                    "d46e1a3e414916aed2158a4fb4eb55e9", new Class[]{String.class}, Void.TYPE);
        } else {
            View contentView = findViewById(R.id.content_view);
            // A toast needs both a non-empty message and a content_view in the current layout.
            // Otherwise the call does nothing, e.g. when the fail reason is null.
            if (!TextUtils.isEmpty(message) && contentView != null) {
                new ActivityToast(contentView, message, -1).show();
            }
        }
    }

    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f733767ee4dc9987967b98ffca7b81a1",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "f733767ee4dc9987967b98ffca7b81a1", new Class[0], Void.TYPE);
        } else {
            // Shown with an empty title; the message text comes from CopyWriterManager.
            loadingDialog = ProgressDialog.show(getContext(), "", CopyWriterManager
                    .getInstance().getString(R.string.movie_data_loading));
            // The back key can cancel the spinner but a touch outside cannot. Nothing here links
            // cancelling the spinner to the pending request.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    private void showBindResult(MovieBindVoucher bindResult) {
        if (PatchProxy.isSupport(new Object[]{bindResult}, this, patchRedirect, false, "701e295319b8db6ed3f1d26a57b1399d",
                4611686018427387904L, new Class[]{MovieBindVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bindResult}, this, patchRedirect, false,
                    "701e295319b8db6ed3f1d26a57b1399d", new Class[]{MovieBindVoucher.class}, Void.TYPE);
        } else {
            // A null result or a missing bind leaves the dialog open with no message; onSuccess
            // has already hidden the progress dialog.
            if (bindResult != null && bindResult.getBind() != null) {
                if (bindResult.getBind().isSuccess()) {
                    // On success, the listener gets the getPrice() order first, then the success
                    // toast shows, then the dialog closes. On failure the dialog stays open for
                    // another try and shows getFailReason().
                    notifyOrderListener(bindResult.getPrice());
                    showToast(CopyWriterManager.getInstance().getString(R.string.movie_bind_coupon_success));
                    dismiss();
                } else {
                    showToast(bindResult.getBind().getFailReason());
                }
            }
        }
    }

    /**
     * loadingDialog stays null until the first showLoading, so the check skips the dismiss if no
     * progress dialog was ever shown.
     */
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9a1ddfceb33f13c261316f54ca461bb7",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "9a1ddfceb33f13c261316f54ca461bb7", new Class[0], Void.TYPE);
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void setOrderListener(PayOrderListener listener) {
        this.orderListener = listener;
    }

    /**
     * Calls onPayOrder only when both a listener is set and the order is non-null, so a successful
     * bind without a price reports nothing.
     */
    private void notifyOrderListener(MoviePayOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "69289291806bd2d668a820f821ba5619",
                4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false,
                    "69289291806bd2d668a820f821ba5619", new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else if (orderListener != null && order != null) {
            orderListener.onPayOrder(order);
        }
    }

    /**
     * Callback that receives the MoviePayOrder returned with a successful voucher bind.
     */
    public interface PayOrderListener {
        void onPayOrder(MoviePayOrder order);
    }
}
