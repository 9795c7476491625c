/*
 * Abstract LinearLayout base that runs a subclass's view setup as part of construction and
 * receives typed data through DataReceiver. Each of the three constructors calls the matching
 * LinearLayout constructor and then dealClicks, which calls initView. When PatchProxy.isSupport
 * reports a redirect, the call goes to PatchProxy.accessDispatch instead and initView is skipped
 * for that step.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseLinearView<T> extends LinearLayout implements DataReceiver<T> {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Used when the view is built in code; layout inflation uses the (Context, AttributeSet)
     * constructor below.
     */
    public BaseLinearView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "d0c73c1b05ff3abd59dec2af4610184f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d0c73c1b05ff3abd59dec2af4610184f", new Class[]{Context.class}, Void.TYPE);
        } else {
            dealClicks();
        }
    }

    public BaseLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "296a16ed1304eba7abefa124c30c3c07", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "296a16ed1304eba7abefa124c30c3c07", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            dealClicks();
        }
    }

    public BaseLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "dea4bf29d2cd9d89f5ab1cd0ba14e375", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "dea4bf29d2cd9d89f5ab1cd0ba14e375", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            dealClicks();
        }
    }

    /**
     * Runs inside the constructor chain, so initView executes before any subclass field
     * initializers. A subclass field given an initial value is still unset when initView reads it,
     * and is overwritten after initView returns.
     */
    private void dealClicks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "21099a5c2c8105f172057d9c37f0f2aa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "21099a5c2c8105f172057d9c37f0f2aa", new Class[0], Void.TYPE);
        } else {
            initView();
        }
    }

    /**
     * Implemented by subclasses to build or find their child views. It runs at most once per
     * instance, from whichever constructor ran.
     */
    public abstract void initView();

    /**
     * Receives the data to show. The children are already set up by construction, unless the
     * redirect branch skipped initView.
     */
    @Override
    public abstract void setData(T data);
}
