/*
 * Base for filter drop-down panels. It inflates a shared frame, places the subclass layout named
 * by getContentViewLayoutId into the frame's placeholder, and wires two areas of the frame to
 * close the panel on click. Closing hides the panel and runs an optional dismissAction, either
 * from those clicks through dismissClick or from code through dismiss. Each method first lets
 * PatchProxy run a redirect instead of its body when one is installed.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public abstract class FilterContentView extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Callback run whenever the panel closes; null means closing only hides the view.
     */
    public rx.functions.Action0 dismissAction;

    public FilterContentView(Context context) {
        // All setup happens in the two-argument constructor before the patch check below is
        // reached.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "3169d63e0c590dc3c74d7eeadb5490a9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "3169d63e0c590dc3c74d7eeadb5490a9", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Called from the constructor, before subclass fields are initialised, so implementations must
     * not depend on their own instance fields.
     */
    public abstract int getContentViewLayoutId();

    public FilterContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "328e2b22a4413a235f4b5fa34e825a1d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "328e2b22a4413a235f4b5fa34e825a1d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            setOrientation(LinearLayout.VERTICAL);
            inflate(getContext(), R.layout.movie_filter_content_view_layout_base, this);
            // Put the subclass content in place of the placeholder, keeping the content's own id
            final View contentView = inflate(context, getContentViewLayoutId(), null);
            final int viewID = contentView.getId();
            LayoutUtils.replaceViewStub(findViewById(R.id.filter_content_place_holder), contentView);
            contentView.setId(viewID);
            // The bottom block and the wrap-content block share one close behaviour, and each gets
            // its own listener instance.
            for (Integer id : Arrays.asList(R.id.block_filter_bottom, R.id.block_filter_wrap_content)) {
                findViewById(id).setOnClickListener(FilterBlockClickListener.create(this));
            }
        }
    }

    public static void dismissClick(final FilterContentView contentView, final View view) {
        if (PatchProxy.isSupport(new Object[]{contentView, view}, null, patchRedirect, true, "1200ca6a6eda11c551a0235c8a6c2f85", 4611686018427387904L, new Class[]{FilterContentView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView, view}, null, patchRedirect, true, "1200ca6a6eda11c551a0235c8a6c2f85", new Class[]{FilterContentView.class, View.class}, Void.TYPE);
        } else {
            // Here the callback runs before the panel is hidden, the reverse of the order in
            // dismiss().
            if (contentView.dismissAction != null) {
                contentView.dismissAction.call();
            }
            contentView.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "55ccc4a85992d95532cda85d57119c16", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "55ccc4a85992d95532cda85d57119c16", new Class[0], Void.TYPE);
        } else {
            // Hides first, then runs the callback. A callback that checks visibility sees GONE
            // here but not when called from dismissClick.
            setVisibility(View.GONE);
            if (dismissAction != null) {
                dismissAction.call();
            }
        }
    }

    public void setDismissAction(final rx.functions.Action0 dismissAction) {
        this.dismissAction = dismissAction;
    }

}
