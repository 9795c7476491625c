/*
 * Alert dialog that shows an order message from a MovieOrderDialogData, with a title, a
 * description, an optional action button and a close button that dismisses it. onCreate fixes the
 * setup order: bindLayout sets the content, bindTitleViews finds the title, action and close views
 * and wires the close listener, and bindViews fills the description and may relabel the close
 * button. The show and dismiss listeners are registered last. Clicks are exposed as Rx streams
 * (actionClicks, confirmClicks), and each dismiss publishes the dialog's data on dataSubject.
 * bindLayout, bindViews and confirmClicks are overridable hooks. Most methods first offer the call
 * to PatchProxy and run their own body only when no redirect exists.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class MovieOrderBaseDialog extends AlertDialog {

    /**
     * Redirect table consulted by this class's own methods; MovieOrderEmemberDialog checks its own
     * patchRedirect55 instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView titleView;
    private TextView descView;
    private TextView actionView;
    private TextView closeView;
    /**
     * Source for every text the dialog shows. When it is null, the bind methods leave the layout's
     * own texts and visibility in place.
     */
    public MovieOrderDialogWrapper.MovieOrderDialogData data;
    /**
     * Receives data once per dismiss. As a PublishSubject it does not replay, so a subscriber must
     * subscribe before the dismiss to see that emission.
     */
    public PublishSubject<MovieOrderDialogWrapper.MovieOrderDialogData> dataSubject;

    public MovieOrderBaseDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData data) {
        super(context, themeResId);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(themeResId), data}, this, patchRedirect, false, "703597e87d0eabff8a5adbfb4e4c9f6c", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, MovieOrderDialogWrapper.MovieOrderDialogData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(themeResId), data}, this, patchRedirect, false, "703597e87d0eabff8a5adbfb4e4c9f6c", new Class[]{Context.class, Integer.TYPE, MovieOrderDialogWrapper.MovieOrderDialogData.class}, Void.TYPE);
            return;
        }
        this.dataSubject = PublishSubject.create();
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "5fe0e7e279fb09339d72a9512d6d41ee", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "5fe0e7e279fb09339d72a9512d6d41ee", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // bindLayout must run first, because the findViewById calls in the next two steps look up
        // views in the content it sets; subclasses swap the layout by overriding it.
        bindLayout();
        // bindTitleViews assigns closeView, which the base bindViews may recolour and relabel.
        // Reversing these two calls would leave closeView null when bindViews restyles it.
        bindTitleViews();
        bindViews();
        // Listeners are attached after the views are bound. From then on, each dismiss reaches
        // emitDismissed through DialogDismissListener.
        setOnShowListener(DialogShowListener.create(this));
        setOnDismissListener(DialogDismissListener.create(this));
    }

    public Observable<MovieOrderDialogWrapper.MovieOrderDialogData> dataStream() {
        // Wraps the current data in a one-item Observable that emits it on each subscription.
        // Unlike dataSubject, it does not wait for a dismiss.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "442beb60b27ded3d4acc2e4fa749ea7d", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "442beb60b27ded3d4acc2e4fa749ea7d", new Class[0], Observable.class) : Observable.just(data);
    }

    public static void handleShow(MovieOrderBaseDialog movieOrderBaseDialog, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{movieOrderBaseDialog, dialog}, null, patchRedirect, true, "3ef90335dcb4cff79b83a865a6f8c6dd", 4611686018427387904L, new Class[]{MovieOrderBaseDialog.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderBaseDialog, dialog}, null, patchRedirect, true, "3ef90335dcb4cff79b83a865a6f8c6dd", new Class[]{MovieOrderBaseDialog.class, DialogInterface.class}, Void.TYPE);
        } else {
            movieOrderBaseDialog.dataStream();
        }
    }

    /**
     * Called from DialogDismissListener for every dismiss. It pushes whatever data holds at that
     * moment, so a change made to data before dismissal is what subscribers receive.
     */
    public static void emitDismissed(MovieOrderBaseDialog movieOrderBaseDialog, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{movieOrderBaseDialog, dialog}, null, patchRedirect, true, "3ae8d94cdb0891ca0214d5a5a0fe1060", 4611686018427387904L, new Class[]{MovieOrderBaseDialog.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderBaseDialog, dialog}, null, patchRedirect, true, "3ae8d94cdb0891ca0214d5a5a0fe1060", new Class[]{MovieOrderBaseDialog.class, DialogInterface.class}, Void.TYPE);
        } else {
            movieOrderBaseDialog.dataSubject.onNext(movieOrderBaseDialog.data);
        }
    }

    public void bindLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d6a6b2dbc615d436da2bef46d5888fb0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d6a6b2dbc615d436da2bef46d5888fb0", new Class[0], Void.TYPE);
        } else {
            setContentView(R.layout.movie_pay_success_first_dialog);
        }
    }

    /**
     * Looks up views with super.findViewById against the content set in bindLayout. The close view
     * must exist in that layout, since a listener is set on it unconditionally.
     */
    private void bindTitleViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b448cc2f31112838eb36a8b52488060e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b448cc2f31112838eb36a8b52488060e", new Class[0], Void.TYPE);
        } else {
            titleView = (TextView) super.findViewById(R.id.movie_order_dialog_title);
            actionView = (TextView) super.findViewById(R.id.movie_order_dialog_action);
            closeView = (TextView) super.findViewById(R.id.movie_order_dialog_close);
            closeView.setOnClickListener(DialogCloseClickListener.create(this));
            if (data != null) {
                titleView.setText(data.title);
                // The action view is shown only when both confirmBtnText and confirmBtnUrl are
                // non-empty. Text "Go" with a non-empty url shows it labelled Go; text "Go" with
                // an empty url hides it, and bindViews then puts Go on the close view.
                if (!TextUtils.isEmpty(data.confirmBtnText) && !TextUtils.isEmpty(data.confirmBtnUrl)) {
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(data.confirmBtnText);
                } else {
                    actionView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Close-button handler. The isShowing check makes a tap after dismissal do nothing.
     * superDismiss goes straight to the base dismiss, which still fires the dismiss listener and
     * therefore emitDismissed.
     */
    public static void dismissOnClose(MovieOrderBaseDialog movieOrderBaseDialog, View view) {
        if (PatchProxy.isSupport(new Object[]{movieOrderBaseDialog, view}, null, patchRedirect, true, "f7a71ad44342a0e5ab34ed23649c003a", 4611686018427387904L, new Class[]{MovieOrderBaseDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderBaseDialog, view}, null, patchRedirect, true, "f7a71ad44342a0e5ab34ed23649c003a", new Class[]{MovieOrderBaseDialog.class, View.class}, Void.TYPE);
        } else if (movieOrderBaseDialog.isShowing()) {
            movieOrderBaseDialog.superDismiss();
        }
    }

    /**
     * Base fill for the description and close button. It needs closeView from bindTitleViews.
     * MovieOrderEmemberDialog replaces it without calling it, so this body runs only for the base
     * dialog.
     */
    public void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7ba9eda4a0a4ebd5c78121f9137523dc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7ba9eda4a0a4ebd5c78121f9137523dc", new Class[0], Void.TYPE);
            return;
        }
        descView = (TextView) super.findViewById(R.id.movie_order_dialog_desc);
        if (data != null) {
            descView.setText(data.subDesc);
        }
        // Confirm text without a URL gives the action nothing to open. In that case the close
        // button takes the label in the darker colour; for example, text "OK" with an empty url
        // leaves a single visible button reading OK that dismisses.
        if (data != null && !TextUtils.isEmpty(data.confirmBtnText) && TextUtils.isEmpty(data.confirmBtnUrl)) {
            closeView.setTextColor(getContext().getResources().getColor(R.color.movie_color_333333));
            closeView.setText(data.confirmBtnText);
        }
    }

    public Observable<String> confirmClicks() {
        // The default confirm stream completes at once with no items. MovieOrderEmemberDialog
        // overrides it with taps on its icon.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "35f0de9e69d6ae001ef8131751c41071", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "35f0de9e69d6ae001ef8131751c41071", new Class[0], Observable.class) : Observable.empty();
    }

    public Observable<String> actionClicks() {
        // Emits confirmBtnUrl for taps on the action view. throttleFirst keeps the first tap of
        // each 400 ms window: taps at 0, 150 and 450 ms yield emissions for 0 and 450 only.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3ef66807d7e5ef3f88de7b943b1f1924", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3ef66807d7e5ef3f88de7b943b1f1924", new Class[0], Observable.class) : RxView.clicks(actionView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Void, Observable<String>>() {
                    // Redirect slot of this anonymous function, checked separately from the outer
                    // class's field.
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public
                    Observable<String> call(Void aVoid) {
                        // isShowing is read at tap time. A tap delivered while the dialog is not
                        // showing maps to an empty Observable and emits nothing.
                        return PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "d07763304aac5dc7657fd9401190de9b", 4611686018427387904L, new Class[]{Void.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "d07763304aac5dc7657fd9401190de9b", new Class[]{Void.class}, Observable.class) : isShowing() ? Observable.just(data.confirmBtnUrl) : Observable.empty();
                    }
                });
    }


    /**
     * Exposes dataSubject typed as Observable, so callers can subscribe to dismiss emissions but
     * cannot call onNext through this return type.
     */
    public Observable<MovieOrderDialogWrapper.MovieOrderDialogData> getDataSubject() {
        return dataSubject;
    }

    // Dismisses through the base dialog, bypassing any subclass override of dismiss()
    private void superDismiss() {
        super.dismiss();
    }
}
