/*
 * Pairs an indicator view with a required callback and forwards banner selection and page-list
 * changes to it, passing the same view along each time. The view itself is never drawn or changed
 * here; every visual update happens in the callback. Each method defers to
 * PatchProxy.accessDispatch when a patch redirect is active.
 */
package com.drarevel.android.adx;

import android.view.View;

import com.drarevel.android.adx.bean.AdvertBannerResopnse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BannerIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View indicatorView;
    private IndicatorCallback stateCallback;

    public interface IndicatorCallback {
        void onIndicatorChanged(View view, int i, AdvertBannerResopnse.ConfigBean configBean);

        void onIndicatorListChanged(View view, List<AdvertBannerResopnse.ConfigBean> list);
    }

    public BannerIndicator(View indicatorView, IndicatorCallback cb) {
        if (!PatchProxy.isSupport(new Object[]{indicatorView, cb}, this, changeQuickRedirect, false, "05677d203c7ea3269f7c90ef036f13fa", 6917529027641081856L, new Class[]{View.class, IndicatorCallback.class}, Void.TYPE)) {
            // The fields are assigned before the null check, so a null callback still throws
            // IllegalArgumentException. The view is not checked and may be null.
            this.stateCallback = cb;
            this.indicatorView = indicatorView;
            if (cb == null) {
                throw new IllegalArgumentException("Indicator:  indicator state changed callback must not NULL!");
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{indicatorView, cb}, this, changeQuickRedirect, false, "05677d203c7ea3269f7c90ef036f13fa", new Class[]{View.class, IndicatorCallback.class}, Void.TYPE);
    }

    /**
     * Passes the position and config bean through unchanged; the position is not checked against
     * any list here.
     */
    public void dispatchSelected(int position, AdvertBannerResopnse.ConfigBean configBean) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), configBean}, this, changeQuickRedirect, false, "0372839396f33062c24b8c014c2fcc68", 4611686018427387904L, new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), configBean}, this, changeQuickRedirect, false, "0372839396f33062c24b8c014c2fcc68", new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class}, Void.TYPE);
        } else {
            this.stateCallback.onIndicatorChanged(this.indicatorView, position, configBean);
        }
    }

    /**
     * Hands the list over as given, without copying or checking it, so a null or empty list
     * reaches the callback too.
     */
    public void updatePages(List<AdvertBannerResopnse.ConfigBean> pages) {
        if (!PatchProxy.isSupport(new Object[]{pages}, this, changeQuickRedirect, false, "2efebddd2f2960ddc2210f68d19ae244", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            this.stateCallback.onIndicatorListChanged(this.indicatorView, pages);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{pages}, this, changeQuickRedirect, false, "2efebddd2f2960ddc2210f68d19ae244", new Class[]{List.class}, Void.TYPE);
    }

    public View getView() {
        return this.indicatorView;
    }
}
