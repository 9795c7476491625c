/*
 * A loading, empty and error container for the filter, built on MovieLoadingLayoutBase. It
 * inflates the same filter empty layout for both the error state and the empty state, and keeps
 * the base class's loading view. setEmptyStateText and setErrorStateText write into the error_text
 * view of emptyView or errorView, so the two states can show different messages even though they
 * share a layout.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilterLoadingLayout extends MovieLoadingLayoutBase {
    public static ChangeQuickRedirect patchRedirect;

    public FilterLoadingLayout(Context context) {
        // Delegates to the two-argument constructor, so the redirect check below runs only after
        // the base class has been built with null attributes.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e119b5114014c30bf2d7a4a7c6a1e322", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e119b5114014c30bf2d7a4a7c6a1e322", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public FilterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "41d564fcaa1d7c013a9367cd5ab6dec2", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "41d564fcaa1d7c013a9367cd5ab6dec2", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public View getErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "031f5e2f9c9b4fc50c0e59ce643439e1", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "031f5e2f9c9b4fc50c0e59ce643439e1", new Class[0], View.class);
        }
        // Each call inflates a new view; nothing here caches it.
        return View.inflate(getContext(), R.layout.movie_layout_filter_empty, null);
    }

    @Override
    public View getLoadingView() {
        // Falls through to the base class's loading view unless patchRedirect supports the call.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b64c6c0b69cc0d8be1087495797f9e3c", 4611686018427387904L, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b64c6c0b69cc0d8be1087495797f9e3c", new Class[0], View.class) : super.getLoadingView();
    }

    @Override
    public View getEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f68af86d04585aaa5f25448bd1da159e", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f68af86d04585aaa5f25448bd1da159e", new Class[0], View.class);
        }
        // Same layout as the error view; the two states differ only in the text set through the
        // setters below.
        return View.inflate(getContext(), R.layout.movie_layout_filter_empty, null);
    }

    /**
     * Does nothing while emptyView is null or has no TextView with id error_text. The lookup runs
     * once for the instanceof test and again for the cast.
     */
    @Override
    public void setEmptyStateText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "4600d7b0d2bcd3a188d54c7446fbafe3", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "4600d7b0d2bcd3a188d54c7446fbafe3", new Class[]{CharSequence.class}, Void.TYPE);
        } else if (this.emptyView != null && (this.emptyView.findViewById(R.id.error_text) instanceof TextView)) {
            ((TextView) this.emptyView.findViewById(R.id.error_text)).setText(text);
        }
    }

    /**
     * Same guard as the empty-state setter, but it writes to errorView, so the two texts never
     * overwrite each other.
     */
    @Override
    public void setErrorStateText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "e2fd7cd5979252c48ba39550b3cbe2b6", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "e2fd7cd5979252c48ba39550b3cbe2b6", new Class[]{CharSequence.class}, Void.TYPE);
        } else if (this.errorView != null && (this.errorView.findViewById(R.id.error_text) instanceof TextView)) {
            ((TextView) this.errorView.findViewById(R.id.error_text)).setText(text);
        }
    }
}
