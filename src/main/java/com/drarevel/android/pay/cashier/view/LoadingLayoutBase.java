/*
 * Wraps one custom content child with three state views (error, empty and loading) and shows at
 * most one of them, according to an integer state. The two-argument constructor builds each state
 * view through the overridable getErrorView, getEmptyView and getLoadingView. By default these
 * inflate a layout named by a theme attribute or fall back to a plain TextView. The constructor
 * adds all three hidden and routes their clicks to the registered listeners. Any other child added
 * later becomes customView, and only one such child is accepted. setState calls updateVisibility
 * only when the value changes, using 0 loading, 1 content, 2 empty and 3 error.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingLayoutBase extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * -1 until the first setState; updateVisibility maps 0 to loading, 1 to content, 2 to empty
     * and 3 to error, and any other value hides all four views' visible states.
     */
    private int state;

    protected View errorView;
    protected View loadingView;
    protected View emptyView;
    /**
     * Null until a child other than the three state views is added; updateVisibility skips it
     * while null.
     */
    protected View customView;

    public interface ErrorClickListener {
        void onClick(LoadingLayoutBase loadingLayout);
    }

    public interface EmptyClickListener {
        void onClick(LoadingLayoutBase loadingLayout);
    }

    public LoadingLayoutBase(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "31b2ed40839325a82b757d7052aab70e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "31b2ed40839325a82b757d7052aab70e", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public LoadingLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "2edcca9570c1dc8e55d9bcee6231bcee", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "2edcca9570c1dc8e55d9bcee6231bcee", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // -1 matches none of the four states, so the first setState with 0 to 3 always counts as a
        // change and reaches updateVisibility.
        state = -1;
        // These getters are overridable and run inside this constructor, before a subclass's own
        // field initializers, so an override cannot rely on subclass fields being set yet.
        errorView = getErrorView();
        emptyView = getEmptyView();
        loadingView = getLoadingView();
        // The fields are assigned before these calls, so the overridden addView recognises each
        // view as a state view and does not take it as customView.
        addView(errorView);
        addView(emptyView);
        addView(loadingView);
        // Each state view's click goes through the static handler to the notify method, which
        // forwards to whichever listener is registered at click time.
        errorView.setOnClickListener(view -> onErrorViewClick(this, view));
        emptyView.setOnClickListener(view -> onEmptyViewClick(this, view));
    }

    // Click handler of the error view.
    public static void onErrorViewClick(LoadingLayoutBase loadingLayoutBase, View view) {
        // Static entry point for error-view clicks; it passes the layout on so the registered
        // ErrorClickListener receives it.
        if (PatchProxy.isSupport(new Object[]{loadingLayoutBase, view}, null, patchRedirect, true, "2849f0c96c0f8932c71ab6addc40171a", 4611686018427387904L, new Class[]{LoadingLayoutBase.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadingLayoutBase, view}, null, patchRedirect, true, "2849f0c96c0f8932c71ab6addc40171a", new Class[]{LoadingLayoutBase.class, View.class}, Void.TYPE);
        } else {
            loadingLayoutBase.notifyErrorClick();
        }
    }

    // Click handler of the empty view.
    public static void onEmptyViewClick(LoadingLayoutBase loadingLayoutBase, View view) {
        // Static entry point for empty-view clicks, forwarding to notifyEmptyClick on the given
        // layout.
        if (PatchProxy.isSupport(new Object[]{loadingLayoutBase, view}, null, patchRedirect, true, "d7156ff14eb343c37f2bcdd0333795c2", 4611686018427387904L, new Class[]{LoadingLayoutBase.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadingLayoutBase, view}, null, patchRedirect, true, "d7156ff14eb343c37f2bcdd0333795c2", new Class[]{LoadingLayoutBase.class, View.class}, Void.TYPE);
        } else {
            loadingLayoutBase.notifyEmptyClick();
        }
    }

    public final void setState(int state2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state2)}, this, patchRedirect, false, "8b10210132e465f832900515a71def48", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state2)}, this, patchRedirect, false, "8b10210132e465f832900515a71def48", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.state != state2) {
            int oldState = this.state;
            this.state = state2;
            updateVisibility(oldState, this.state);
        }
    }

    public View getErrorView() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "69cbc00bf004350391dbe9ce4eb0eefc", 4611686018427387904L, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "69cbc00bf004350391dbe9ce4eb0eefc", new Class[0], View.class) : createStateView(R.attr.cashier_page_error, R.string.cashier_net_error_tips);
    }

    public View getEmptyView() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f48a2ddcdec4731d507ae612cdee1c8b", 4611686018427387904L, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f48a2ddcdec4731d507ae612cdee1c8b", new Class[0], View.class) : createStateView(R.attr.cashier_page_empty, R.string.cashier_net_empty_tips);
    }

    public View getLoadingView() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c1914de5992f7738229ab5c9c73c3ccb", 4611686018427387904L, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c1914de5992f7738229ab5c9c73c3ccb", new Class[0], View.class) : createStateView(R.attr.cashier_page_loading, R.string.cashier_data_loading);
    }

    /**
     * Looks up attr in the current theme. If it names a layout, that layout is inflated; otherwise
     * a TextView showing textResId is created. Either way the view starts hidden.
     */
    private View createStateView(int attr, int textResId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(attr), new Integer(textResId)}, this, patchRedirect, false, "75522666aeda40daa0b29a42c3fdfbf2", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(attr), new Integer(textResId)}, this, patchRedirect, false, "75522666aeda40daa0b29a42c3fdfbf2", new Class[]{Integer.TYPE, Integer.TYPE}, View.class);
        }
        View view;
        TypedArray a = getContext().obtainStyledAttributes(new int[]{attr});
        int resId = a.getResourceId(0, 0);
        // 0 means the theme does not set the attribute to a resource reference, which selects the
        // TextView fallback.
        if (resId != 0) {
            view = View.inflate(getContext(), resId, null);
        } else {
            view = new TextView(getContext());
            ((TextView) view).setText(textResId);
        }
        // The TypedArray is returned to the pool once the id has been read; it must not be used
        // after this.
        a.recycle();
        // GONE keeps the state view out of layout until updateVisibility selects it.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override // android.view.ViewGroup
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{child, new Integer(index), params}, this, patchRedirect, false, "993e95f6b8b4c9a914bd6acf4c737283", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{child, new Integer(index), params}, this, patchRedirect, false, "993e95f6b8b4c9a914bd6acf4c737283", new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE);
        } else if (child == this.errorView || child == this.emptyView || child == this.loadingView) {
            super.addView(child, index, params);
        } else if (getChildCount() >= 4) {
            throw new IllegalStateException("MovieLoadingLayout can only contain one custom child.");
        } else {
            // The accepted child becomes the content view that state 1 shows.
            this.customView = child;
            super.addView(child, index, params);
        }
    }

    public void setErrorStateText(CharSequence text) {
    }

    public void setEmptyStateText(CharSequence text) {
    }

    public int getState() {
        // Returns -1 before any setState call.
        return this.state;
    }

    public final void setOnErrorLayoutClickListener(ErrorClickListener listener) {
        this.errorClickListener = listener;
    }

    /**
     * Each listener is null until set; setting a new one replaces the previous one, and clicks
     * with no listener are ignored.
     */
    private EmptyClickListener emptyClickListener;
    private ErrorClickListener errorClickListener;

    public void notifyErrorClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c2a05f8520631a84819e2de7f133b811", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c2a05f8520631a84819e2de7f133b811", new Class[0], Void.TYPE);
        } else if (this.errorClickListener != null) {
            // Forwards the error-view click with this layout as the argument, so the listener can,
            // for example, call setState(0) on it.
            this.errorClickListener.onClick(this);
        }
    }

    public final void setOnEmptyLayoutClickListener(EmptyClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void notifyEmptyClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d7eb9e9c1fe711af3fe7ddd15d1effb6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d7eb9e9c1fe711af3fe7ddd15d1effb6", new Class[0], Void.TYPE);
        } else if (this.emptyClickListener != null) {
            // Forwards the empty-view click with this layout as the argument.
            this.emptyClickListener.onClick(this);
        }
    }

    public void updateVisibility(int oldState, int newState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(oldState), new Integer(newState)}, this, patchRedirect, false, "108163a95398ac5639b004bc10f496b0", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(oldState), new Integer(newState)}, this, patchRedirect, false, "108163a95398ac5639b004bc10f496b0", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Each state view is compared with its own state number, so at most one of error, empty
        // and loading is visible at a time.
        this.errorView.setVisibility(newState == 3 ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(newState == 2 ? View.VISIBLE : View.GONE);
        this.loadingView.setVisibility(newState == 0 ? View.VISIBLE : View.GONE);
        if (this.customView != null) {
            // The content view becomes INVISIBLE rather than GONE, so it keeps its size in layout
            // while another state is shown. For example, state 0 shows the loading view over the
            // space the content still occupies.
            this.customView.setVisibility(newState == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
