/*
 * Shows the order's derivative products as a horizontal list under a block title, with the title's
 * "more" view made visible. initViews inflates the layout and finds the title, the title root and
 * the list. bindData then either hides the block or attaches the caller's DerivativeAdapter to the
 * list. Item clicks come from that adapter, so getItemClicks depends on bindData having run first
 * with a non-empty list, while title clicks come straight from the title root.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter.CartoonListHolder;
import com.meituan.android.movie.tradebase.orderdetail.view.DerivativeAdapter;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.TextViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DerivativeBlockView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View titleRoot;
    private TextView title;
    private RecyclerView cartoonList;
    /**
     * Set only by bindData when the list is non-empty; it is null until then, which getItemClicks
     * checks for.
     */
    private DerivativeAdapter adapter;

    public DerivativeBlockView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "22ba59ebe08f18be3a1c2638aab2a7b9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "22ba59ebe08f18be3a1c2638aab2a7b9", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Inflating in the constructor means bindData and getTitleClicks find their views
            // already in place.
            initViews();
        }
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f67b78453ba0a50a91f6dcb6b9e6ed3b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f67b78453ba0a50a91f6dcb6b9e6ed3b", new Class[0], Void.TYPE);
        } else {
            inflate(getContext(), R.layout.movie_block_order_derivative, this);
            title = (TextView) findViewById(R.id.block_title);
            titleRoot = findViewById(R.id.movie_order_block_title_root);
            cartoonList = (RecyclerView) findViewById(R.id.cartoon_list);
        }
    }


    public void bindData(MovieCartoonListBean cartoonListBean, DerivativeAdapter mAdapter) {
        if (PatchProxy.isSupport(new Object[]{cartoonListBean, mAdapter}, this, changeQuickRedirect, false, "1cfae5768b9480a1ea1cb8a5099f313a", 4611686018427387904L, new Class[]{MovieCartoonListBean.class, DerivativeAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartoonListBean, mAdapter}, this, changeQuickRedirect, false, "1cfae5768b9480a1ea1cb8a5099f313a", new Class[]{MovieCartoonListBean.class, DerivativeAdapter.class}, Void.TYPE);
        } else if (cartoonListBean == null || CollectionUtils.isEmpty(cartoonListBean.getCartoonList())) {
            // Hides the block when the bean is null or its cartoon list is null or empty. In that
            // case the adapter field keeps whatever value it had before.
            setVisibility(GONE);
        } else {
            // Stored before it is attached to the list, so that getItemClicks can later subscribe
            // to its clicks.
            this.adapter = mAdapter;
            setVisibility(VISIBLE);
            // The "more" view is looked up inside titleRoot and made visible every time data is
            // bound.
            titleRoot.findViewById(R.id.block_more).setVisibility(VISIBLE);
            TextViewUtils.setTextOrGone(this.title, CopyWriterManager.getInstance().getString(R.string.movie_derivative_block_title));
            // Tells RecyclerView that adapter changes do not change the list's own size, which
            // lets it skip some layout passes.
            cartoonList.setHasFixedSize(true);
            cartoonList.setHorizontalScrollBarEnabled(false);
            // A new horizontal LinearLayoutManager is created on every bindData call and replaces
            // any earlier one.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cartoonList.setLayoutManager(layoutManager);
            cartoonList.setAdapter(adapter);
        }
    }

    public Observable<Void> getTitleClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4aa781f22a1383eee2fdc8aecb6b752e", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4aa781f22a1383eee2fdc8aecb6b752e", new Class[0], Observable.class);
        } else {
            // Uses the same 400 ms throttle as the items: only the first tap in each 400 ms window
            // is passed on.
            return RxView.clicks(titleRoot).throttleFirst(400, TimeUnit.MILLISECONDS);
        }
    }

    public Observable<CartoonListHolder> getItemClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "246d228756a663639e198824d310b4f7", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<CartoonListHolder>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "246d228756a663639e198824d310b4f7", new Class[0], Observable.class);
        } else {
            // Observable.empty() completes at once without emitting anything. A subscription made
            // before bindData therefore gets no clicks and never switches to the adapter's stream,
            // so subscribe only after bindData.
            return adapter == null ? Observable.empty() : adapter.clicks();
        }
    }
}
