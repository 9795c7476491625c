/*
 * Bottom-sheet dialog that lists PreInfo entries as PreferentialItemView rows and reports taps to
 * a caller-supplied listener. The constructor only stores the list; onCreate then sets the layout,
 * finds the views and builds one row per entry, in that order. Each row gets a
 * PreInfoClickListener for its entry, onItemClicked forwards a view and a PreInfo to the listener
 * from setClickListener, and the close view dismisses the dialog through DialogCloseClickListener.
 * Every method except setClickListener first asks PatchProxy whether a redirect applies and, if
 * so, dispatches to it and skips its own body.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PreferentialDialog extends BottomSheetDialog {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Assigned by initViews and used by bindItems, so it is null until onCreate has run.
     */
    public LinearLayout contentLayout;

    /**
     * Read only by bindItems, which runs from onCreate.
     */
    private List<PreInfo> infos;

    /**
     * May stay null, and onItemClicked then ignores the tap; it is read at tap time, so setting it
     * after the dialog is shown still takes effect.
     */
    public ViewValueListener<PreInfo> clickListener;

    public PreferentialDialog(Context context, List<PreInfo> infos) {
        super(context);
        // On a redirect the constructor returns before infos is stored.
        if (PatchProxy.isSupport(new Object[]{context, infos}, this, quickRedirect, false, "dc25d50769cbfbfec34fdf4c85f22063", 6917529027641081856L, new Class[]{Context.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, infos}, this, quickRedirect, false, "dc25d50769cbfbfec34fdf4c85f22063", new Class[]{Context.class, List.class}, void.class);
            return;
        }
        this.infos = infos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "fd06ca04e8032e22a9b39d86b43a3cdb", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "fd06ca04e8032e22a9b39d86b43a3cdb", new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_preferential_list_dialog);
        // initViews must come before bindItems, because bindItems calls removeAllViews on
        // contentLayout, which initViews assigns; the reverse order throws NullPointerException.
        initViews();
        bindItems();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4701441b69f5c307d80eba5c1c964128", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4701441b69f5c307d80eba5c1c964128", new Class[0], void.class);
            return;
        }
        contentLayout = (LinearLayout) findViewById(R.id.movie_preferential_dialog_content);
        TextView closeTV = (TextView) findViewById(R.id.preferential_close_tv);
        // The close view is optional: when the layout has no such view, no close listener is
        // attached.
        if (closeTV != null) {
            closeTV.setOnClickListener(DialogCloseClickListener.create(this));
        }
    }

    /**
     * Static target for DialogCloseClickListener; the view argument is not used.
     */
    public static void onCloseClicked(PreferentialDialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, null, quickRedirect, true, "a4227d11aff05e7c39f5c8a8a8cd63d1", 4611686018427387904L, new Class[]{PreferentialDialog.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, null, quickRedirect, true, "a4227d11aff05e7c39f5c8a8a8cd63d1", new Class[]{PreferentialDialog.class, View.class}, void.class);
            return;
        }
        dialog.dismiss();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public PreferentialDialog setClickListener(ViewValueListener<PreInfo> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    private void bindItems() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "63213fa2fe428cb0abaa75d96875358c", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "63213fa2fe428cb0abaa75d96875358c", new Class[0], void.class);
            return;
        }
        // Clearing first means the layout never holds stale rows, including when the list turns
        // out empty.
        contentLayout.removeAllViews();
        if (CollectionUtils.isEmpty(infos)) {
            return;
        }
        for (PreInfo info : infos) {
            PreferentialItemView itemView = new PreferentialItemView(getContext(), info);
            // The whole row receives this listener, which is separate from the action-button
            // listener that PreferentialItemView sets during its own bind.
            itemView.setOnClickListener(PreInfoClickListener.create(this, info));
            contentLayout.addView(itemView);
        }
    }

    /**
     * Taps are dropped while no listener is set; otherwise the tapped view and its PreInfo go to
     * the listener's bind.
     */
    public static void onItemClicked(PreferentialDialog dialog, PreInfo info, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, info, v}, null, quickRedirect, true, "7c81187d94a15905e48e7715d0c3db4b", 4611686018427387904L, new Class[]{PreferentialDialog.class, PreInfo.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialog, info, v}, null, quickRedirect, true, "7c81187d94a15905e48e7715d0c3db4b", new Class[]{PreferentialDialog.class, PreInfo.class, View.class}, void.class);
            return;
        }
        if (dialog.clickListener != null) {
            dialog.clickListener.bind(v, info);
        }
    }
}
