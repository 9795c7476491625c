package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * PayVoidTransformer.java
 * Void 事件转换.
 *
 */
public final class PayVoidTransformer implements Func1 {
    /**
     * Patch hook; while null, the mapping runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 对象.
     */
    private final PayPresenter payController;

    /**
     * 构造器.
     *
     * @param payController 对象.
     */
    public PayVoidTransformer(PayPresenter payController) {
        // One transformer per presenter; it keeps no other state.
        this.payController = payController;
    }

    /**
     * 创建转换.
     *
     * @param payController 对象.
     * @return g
     */
    public static Func1 create(PayPresenter payController) {
        // A patch claiming this factory may return another g, so callers rely only on that type.
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "09ce6c6cf1edc08d5125e084c556d794", 4611686018427387904L, new Class[]{PayPresenter.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "09ce6c6cf1edc08d5125e084c556d794", new Class[]{PayPresenter.class}, Func1.class);
        }
        return new PayVoidTransformer(payController);
    }

    /**
     * @see g#a(Object)
     */
    @Override
    public Object call(Object value) {
        // Each Void event, usually null, is mapped to the result of couponChanges. That
        // result is returned as is.
        return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "552ff0215b6e8edd171f7fe3484177a0", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "552ff0215b6e8edd171f7fe3484177a0", new Class[]{Object.class}, Object.class) : MoviePayActivity.couponChanges((MoviePayActivity) payController, (Void) value);
    }
}
