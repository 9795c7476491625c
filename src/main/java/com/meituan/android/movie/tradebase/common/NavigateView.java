/*
 * Abstract vertical container that inflates a layout with a title and a content slot, and leaves
 * data binding to subclasses through setData. initView inflates movie_view_simple_navigate into
 * this view and caches the title TextView and the break line. setPage, setTitle and setContentView
 * then fill the title and put a caller-supplied view into the content slot, while
 * setContentPadding pads that slot. setTitle uses the field cached by initView, so initView has to
 * run first.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class NavigateView<T> extends BaseLinearView<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private View breakLine;

    public NavigateView(Context context) {
        // The superclass constructor runs first, and the patch check follows it, so a patch cannot
        // skip superclass setup.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "89db2dc044eac93981d6d0154d13d944", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "89db2dc044eac93981d6d0154d13d944", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public NavigateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "0d7e1f99a44b8e20f420552987ba5611", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "0d7e1f99a44b8e20f420552987ba5611", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public NavigateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "46d57ae99b6f939cab95c62beee75c22", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "46d57ae99b6f939cab95c62beee75c22", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb09b91383c956e4a9498ebafe57d265", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb09b91383c956e4a9498ebafe57d265", new Class[0], Void.TYPE);
            return;
        }
        // Stacks the inflated title and content top to bottom.
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's views directly to this container, which
        // is why the lookups below find them on this view.
        inflate(getContext(), R.layout.movie_view_simple_navigate, this);
        // Cached once here; setTitle relies on this field and would pass null to ViewUtils if
        // initView had not run.
        this.titleView = (TextView) super.findViewById(R.id.navigate_title);
        this.breakLine = super.findViewById(R.id.breakLine);
    }

    /**
     * Sets the title first, then the content; either half can also be called on its own through
     * setTitle or setContentView.
     */
    public void setPage(String title, View view) {
        if (PatchProxy.isSupport(new Object[]{title, view}, this, changeQuickRedirect, false, "6b34e2efe7e3f70ecd9224d0db854fa0", 4611686018427387904L, new Class[]{String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, view}, this, changeQuickRedirect, false, "6b34e2efe7e3f70ecd9224d0db854fa0", new Class[]{String.class, View.class}, Void.TYPE);
            return;
        }
        setTitle(title);
        setContentView(view);
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "a9de4d2489e8a365a8d2de49c9440b23", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "a9de4d2489e8a365a8d2de49c9440b23", new Class[]{String.class}, Void.TYPE);
        } else {
            // Leaves the handling of a null or empty title to ViewUtils.setTextOrGone.
            ViewUtils.setTextOrGone(this.titleView, title);
        }
    }

    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "dd4c37cd1d4b96b5858456795cb70560", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "dd4c37cd1d4b96b5858456795cb70560", new Class[]{View.class}, Void.TYPE);
        } else {
            // The content slot is looked up by id on each call rather than cached, and
            // LayoutUtils.replaceViewStub receives that slot together with the new view.
            LayoutUtils.replaceViewStub(super.findViewById(R.id.navigate_content_layout), view);
        }
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "41e4df4bf6bf1eb997725250bccd6c2c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "41e4df4bf6bf1eb997725250bccd6c2c", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Pads the view found by navigate_content_layout, not this container. The values are
            // in pixels, as View.setPadding expects.
            super.findViewById(R.id.navigate_content_layout).setPadding(left, top, right, bottom);
        }
    }

    /**
     * Redeclared abstract so that each subclass must supply its own rendering of T.
     */
    @Override
    public abstract void setData(T t);

    /**
     * Returns the divider cached by initView so callers can show, hide or style it; it is null
     * before initView runs.
     */
    public View getBreakLine() {
        return this.breakLine;
    }
}
