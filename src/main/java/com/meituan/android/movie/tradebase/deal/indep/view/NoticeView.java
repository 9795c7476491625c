/*
 * Shows one notice text for a deal order page and hides the whole block when there is nothing to
 * show. initView inflates the layout and caches the tips text view. setData checks the notice,
 * then either hides the block or fills the tips view and makes the block visible.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeView extends BaseLinearView<MovieDealOrderPageInfo.MovieDealNotice> {

    public
    static ChangeQuickRedirect changeQuickRedirect;
    private TextView tipsView;

    public NoticeView(Context context) {
        // The one-argument constructor passes null attributes to the two-argument one, so that
        // constructor's super call and redirect check run before this one's check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e44438b5329ea5ae25517f9e3686c946", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e44438b5329ea5ae25517f9e3686c946", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aaeca40e08766055d87d47a6b123e351", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aaeca40e08766055d87d47a6b123e351", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e50dc86469dce9cad0fad0507790fa6c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e50dc86469dce9cad0fad0507790fa6c", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_deal_order_detail_notice, this);
        tipsView = (TextView) findViewById(R.id.tips);
    }

    @Override
    public void setData(MovieDealOrderPageInfo.MovieDealNotice notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, changeQuickRedirect, false, "52e8783fce6f1639d385c475d066d84d", 4611686018427387904L, new Class[]{MovieDealOrderPageInfo.MovieDealNotice.class}, Void.TYPE)) {
            // The redirect check is the first branch of the same if-else chain, so when
            // accessDispatch runs, neither the hide branch nor the show branch runs.
            PatchProxy.accessDispatch(new Object[]{notice}, this, changeQuickRedirect, false, "52e8783fce6f1639d385c475d066d84d", new Class[]{MovieDealOrderPageInfo.MovieDealNotice.class}, Void.TYPE);
        } else if (notice == null || TextUtils.isEmpty(notice.noticeText)) {
            setVisibility(GONE);
        } else {
            // This branch is reached only with a non-empty noticeText, which goes to the tips view
            // before the block becomes visible.
            ViewUtils.setTextOrGone(tipsView, notice.noticeText);
            setVisibility(VISIBLE);
        }
    }
}
