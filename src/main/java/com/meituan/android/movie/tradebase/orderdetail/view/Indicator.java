/*
 * Pairs an indicator view with a StateCallback and relays change notifications about exhibition
 * content items to that callback. Callers construct it with a non-null callback, then call
 * notifyItemChanged for one item at an index or notifyItemsChanged for a whole list. Each relay
 * passes the stored view as the first argument. The class keeps no copy of the items, so the state
 * lives wholly in the callback.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean.DataBean.ContentListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class Indicator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every notification goes straight to this callback, which is why construction rejects null.
     */
    private StateCallback callback;
    /**
     * Public, and also returned by getIndicatorView; it is the view argument of both callback
     * methods.
     */
    public View indicatorView;

    /**
     * Implemented by the code that draws the indicator; it gets the view with each change so it
     * can redraw it.
     */
    public interface StateCallback {
        void onItemChanged(View view, int i, ContentListBean contentListBean);

        void onItemsChanged(View view, List<ContentListBean> list);
    }

    public Indicator(View indicatorView, StateCallback callback) {
        if (PatchProxy.isSupport(new Object[]{indicatorView, callback}, this, changeQuickRedirect, false, "892cc3491a1a554ede5269aa8fa0d812", 6917529027641081856L, new Class[]{View.class, StateCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{indicatorView, callback}, this, changeQuickRedirect, false, "892cc3491a1a554ede5269aa8fa0d812", new Class[]{View.class, StateCallback.class}, Void.TYPE);
            return;
        }
        this.callback = callback;
        this.indicatorView = indicatorView;
        // The fields are assigned before this check, but a null callback still throws
        // IllegalArgumentException out of the constructor, so no instance is handed back.
        if (callback == null) {
            throw new IllegalArgumentException("Indicator:  indicator state changed callback must not NULL!");
        }
    }

    public void notifyItemChanged(int index, ContentListBean contentListBean) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), contentListBean}, this, changeQuickRedirect, false, "b017d0ec7224cbe1b3a4a4af81fe80bd", 4611686018427387904L, new Class[]{Integer.TYPE, ContentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), contentListBean}, this, changeQuickRedirect, false, "b017d0ec7224cbe1b3a4a4af81fe80bd", new Class[]{Integer.TYPE, ContentListBean.class}, Void.TYPE);
        } else {
            // The index and bean are passed unchanged; no range or null check is done here.
            this.callback.onItemChanged(this.indicatorView, index, contentListBean);
        }
    }

    public void notifyItemsChanged(List<ContentListBean> movieExhibitionList) {
        if (PatchProxy.isSupport(new Object[]{movieExhibitionList}, this, changeQuickRedirect, false, "10be0da88df501eff02afa57962e741e", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieExhibitionList}, this, changeQuickRedirect, false, "10be0da88df501eff02afa57962e741e", new Class[]{List.class}, Void.TYPE);
        } else {
            // The list is passed as is, so null or empty lists also reach the callback.
            this.callback.onItemsChanged(this.indicatorView, movieExhibitionList);
        }
    }

    public View getIndicatorView() {
        return this.indicatorView;
    }
}
