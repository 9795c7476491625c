/*
 * RxJava Func1 that binds an OrderNoQuestionView to its prepared URL prefix.
 * OrderNoQuestionView.fetch uses it to map each throttled click to a complete service URL through
 * buildUrl.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class OrderUrlFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are fixed at creation. The prefix is captured once, while the view's orderId is
     * read each time call runs.
     */
    private final OrderNoQuestionView noQuestionView;
    private final String url;

    public OrderUrlFunc(OrderNoQuestionView noQuestionView, String url) {
        this.noQuestionView = noQuestionView;
        this.url = url;
    }

    public static Func1 create(OrderNoQuestionView noQuestionView, String url) {
        // When no patch is registered, create returns a new function for each fetch, carrying the
        // prefix formatted at that time.
        if (PatchProxy.isSupport(new Object[]{noQuestionView, url}, null, changeQuickRedirect, true, "9e15467177cb8cbe012b44d39039b0df", 4611686018427387904L, new Class[]{OrderNoQuestionView.class, String.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{noQuestionView, url}, null, changeQuickRedirect, true, "9e15467177cb8cbe012b44d39039b0df", new Class[]{OrderNoQuestionView.class, String.class}, Func1.class);
        }
        return new OrderUrlFunc(noQuestionView, url);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3bc301baf4d0a7feb282159203e5333b", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3bc301baf4d0a7feb282159203e5333b", new Class[]{Object.class}, Object.class);
        }
        // The click value is cast to Void, and the result is the prefix followed by the view's
        // current orderId, for example the prefix plus 42 when orderId is 42.
        return OrderNoQuestionView.buildUrl(this.noQuestionView, this.url, (Void) obj);
    }
}
