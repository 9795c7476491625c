/*
 * Wraps one content child in a FrameLayout together with error, empty and loading views built at
 * construction, and shows whichever matches an integer state. setState stores a new value only
 * when it differs, then calls onStateChanged, which toggles visibilities: 0 shows loading, 1 the
 * content, 2 the empty view and 3 the error view. The static handlers notify the registered
 * listener and then emit on the matching PublishSubject, so callers can react through a callback
 * or an Rx stream. addView admits the three state views plus one other child.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLoadingLayoutBase extends FrameLayout {
    /**
     * Passed to every PatchProxy guard below; on a match the call goes to accessDispatch and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Emits a null item each time handleEmptyClick runs, after the listener callback.
     */
    protected rx.subjects.PublishSubject<Void> emptyClickSubject;
    protected View emptyView;
    private OnEmptyLayoutClickListener emptyClickListener;
    protected rx.subjects.PublishSubject<Void> errorClickSubject;
    public View errorView;
    /**
     * The single custom child, set in addView; if none is added it stays null and onStateChanged
     * toggles only the state views.
     */
    protected View contentView;


    protected View loadingView;
    /**
     * 状态
     */
    private int state;


    private OnErrorLayoutClickListener errorClickListener;

    /**
     * Calls the listener first, then the subject; the View argument is not read.
     */
    public static void handleErrorClick(MovieLoadingLayoutBase layoutBase, View context) {
        if (PatchProxy.isSupport(new Object[]{layoutBase, context}, null, patchRedirect, true, "6c79aa6e7eaad832bc143c39b2a32fc8", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layoutBase, context}, null, patchRedirect, true, "6c79aa6e7eaad832bc143c39b2a32fc8", new Class[]{MovieLoadingLayoutBase.class, View.class}, Void.TYPE);
            return;
        }
        layoutBase.dispatchErrorClick();
        layoutBase.errorClickSubject.onNext(null);
    }

    /**
     * Same order as handleErrorClick: the listener, then emptyClickSubject.
     */
    public static void handleEmptyClick(MovieLoadingLayoutBase layoutBase, View context) {
        if (PatchProxy.isSupport(new Object[]{layoutBase, context}, null, patchRedirect, true, "018f9956c2994874672272a3b9edade0", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layoutBase, context}, null, patchRedirect, true, "018f9956c2994874672272a3b9edade0", new Class[]{MovieLoadingLayoutBase.class, View.class}, Void.TYPE);
            return;
        }
        layoutBase.dispatchEmptyClick();
        layoutBase.emptyClickSubject.onNext(null);
    }

    public MovieLoadingLayoutBase(Context context) {
        // All setup happens in the two-argument constructor before this constructor's own patch
        // guard runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "61ad7a9a20607f2130271f2747cf5894", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "61ad7a9a20607f2130271f2747cf5894", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieLoadingLayoutBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "9ade1cb782291893e752173efa41a7c2", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "9ade1cb782291893e752173efa41a7c2", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // -1 matches no state, so nothing is toggled yet, and the content keeps its default
        // visibility until the first setState with another value.
        this.state = -1;
        this.errorClickSubject = rx.subjects.PublishSubject.create();
        this.emptyClickSubject = rx.subjects.PublishSubject.create();
        // These fields are assigned before any addView call because addView compares incoming
        // views against them; adding a view first would make it count as the content child.
        // Subclass overrides of these getters run during this constructor.
        this.errorView = getErrorView();
        this.emptyView = getEmptyView();
        this.loadingView = getLoadingView();
        // These fill child slots 0 to 2, which is why addView lets through one more child only
        // while the count is below 4.
        addView(this.errorView);
        addView(this.emptyView);
        addView(this.loadingView);
        this.errorView.setOnClickListener(LoadingClickListener.create(this));
        this.emptyView.setOnClickListener(LoadingRetryClickListener.create(this));
    }

    public final void setState(int state) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(state)}, this, patchRedirect, false, "664e27ced2da1d8e7e1b654a87e69e12", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(state)}, this, patchRedirect, false, "664e27ced2da1d8e7e1b654a87e69e12", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.state != state) {
            int oldState = this.state;
            this.state = state;
            onStateChanged(oldState, this.state);
        }
    }

    public void setEmptyStateText(CharSequence charSequence) {
    }

    public void setErrorStateText(CharSequence charSequence) {
    }

    public int getState() {
        return this.state;
    }

    public View getErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5400e12e89ed113e503c29ff538d19b2", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5400e12e89ed113e503c29ff538d19b2", new Class[0], View.class);
        }
        // The theme attribute names the layout; the string is the fallback when the theme does not
        // define it.
        return createStateView(R.attr.movie_layout_error, R.string.movie_net_error_tips);
    }

    public View getEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "696fdd08ae49b287187384d6b5444a0e", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "696fdd08ae49b287187384d6b5444a0e", new Class[0], View.class);
        }
        return createStateView(R.attr.movie_layout_empty, R.string.movie_net_empty_tips);
    }

    public View getLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7f79408b8eead0d2dde94afa8f7ff073", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7f79408b8eead0d2dde94afa8f7ff073", new Class[0], View.class);
        }
        return createStateView(R.attr.movie_layout_loading, R.string.movie_data_loading);
    }

    private View createStateView(int layoutAttr, int fallbackTextRes) {
        View view;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(layoutAttr), Integer.valueOf(fallbackTextRes)}, this, patchRedirect, false, "fa4971a6bec147ace9da71119d8b6d5b", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(layoutAttr), Integer.valueOf(fallbackTextRes)}, this, patchRedirect, false, "fa4971a6bec147ace9da71119d8b6d5b", new Class[]{Integer.TYPE, Integer.TYPE}, View.class);
        }
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(new int[]{layoutAttr});
        // getResourceId returns the default 0 when the theme lacks the attribute, which selects
        // the TextView fallback.
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        if (resourceId != 0) {
            // Inflated with a null root, so the layout root's own layout_ attributes are not
            // applied; addView later gives it FrameLayout's default params.
            view = View.inflate(getContext(), resourceId, null);
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(fallbackTextRes);
            view = textView;
        }
        obtainStyledAttributes.recycle();
        // Every state view starts GONE, so none shows until setState is called.
        view.setVisibility(8);
        return view;
    }

    @Override // android.view.ViewGroup
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(index), layoutParams}, this, patchRedirect, false, "158046eb50af4b383228caf35b758515", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(index), layoutParams}, this, patchRedirect, false, "158046eb50af4b383228caf35b758515", new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE);
        } else if (view == this.errorView || view == this.emptyView || view == this.loadingView) {
            super.addView(view, index, layoutParams);
        } else if (getChildCount() < 4) {
            this.contentView = view;
            super.addView(view, index, layoutParams);
        } else {
            throw new IllegalStateException("MovieLoadingLayout can only contain one custom child.");
        }
    }


    public interface OnErrorLayoutClickListener {
        void onClick(MovieLoadingLayoutBase loadingLayout);
    }

    public final void setOnErrorLayoutClickListener(OnErrorLayoutClickListener onErrorLayoutClickListener) {
        this.errorClickListener = onErrorLayoutClickListener;
    }

    public void dispatchErrorClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "98aa94d643a8e3faa0fb90634082d724", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "98aa94d643a8e3faa0fb90634082d724", new Class[0], Void.TYPE);
        } else if (this.errorClickListener != null) {
            this.errorClickListener.onClick(this);
        }
    }


    public interface OnEmptyLayoutClickListener {
        void onClick(MovieLoadingLayoutBase loadingLayout);
    }

    public final void setOnEmptyLayoutClickListener(OnEmptyLayoutClickListener onEmptyLayoutClickListener) {
        this.emptyClickListener = onEmptyLayoutClickListener;
    }

    public void dispatchEmptyClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "af3c67fd68bedae142c796728a0d35e5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "af3c67fd68bedae142c796728a0d35e5", new Class[0], Void.TYPE);
        } else if (this.emptyClickListener != null) {
            this.emptyClickListener.onClick(this);
        }
    }

    public void onStateChanged(int oldState, int newState) {
        int contentVisibility = 0;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(oldState), Integer.valueOf(newState)}, this, patchRedirect, false, "7e8b6fc4d93f32f62c01611e022811b9", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(oldState), Integer.valueOf(newState)}, this, patchRedirect, false, "7e8b6fc4d93f32f62c01611e022811b9", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // 0 is View.VISIBLE and 8 is View.GONE: only the state view matching the new state is
        // shown, and the others take no space.
        this.errorView.setVisibility(newState == 3 ? 0 : 8);
        this.emptyView.setVisibility(newState == 2 ? 0 : 8);
        this.loadingView.setVisibility(newState == 0 ? 0 : 8);
        if (this.contentView != null) {
            View view = this.contentView;
            // 4 is View.INVISIBLE: for any state but 1 the content keeps its space in the layout
            // but is not drawn, e.g. setState(3) shows the error view with the content hidden; a
            // value outside 0 to 3 also hides all three state views.
            if (newState != 1) {
                contentVisibility = 4;
            }
            view.setVisibility(contentVisibility);
        }
    }
}
