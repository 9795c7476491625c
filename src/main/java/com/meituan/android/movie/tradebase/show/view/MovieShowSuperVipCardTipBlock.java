/*
 * Shows one tip view per super VIP info item as children of this LinearLayout and turns taps on
 * them into a stream of the tapped item. Each setData call rebuilds the children from the given
 * list and hides the block when there is nothing to show. Taps are pushed into clickSubject.
 * superVipInfo exposes them filtered, throttled and delivered on the Android main thread, and that
 * is the stream the SuperVipIntent interface hands to callers.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.view.MovieDataView;
import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.android.movie.tradebase.show.intent.SuperVipIntent;
import com.meituan.android.movie.tradebase.util.MovieCollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 超级vip卡片提示Block
 */

public class MovieShowSuperVipCardTipBlock extends LinearLayout implements MovieDataView<List<MovieShowSuperVipInfo>>, SuperVipIntent {
    public static ChangeQuickRedirect patchRedirect;

    public MovieShowSuperVipCardTipBlock(Context context) {

        super(context);
        // Each constructor creates clickSubject only when no patch takes the call. The tip
        // listeners and superVipInfo both rely on it being set.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "6cc53521afb4ec52407999a940c67090", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "6cc53521afb4ec52407999a940c67090", new Class[]{Context.class}, Void.TYPE);
        } else {
            clickSubject = PublishSubject.create();
        }
    }

    public MovieShowSuperVipCardTipBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "64041029a42440da442cc4356159ba76", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "64041029a42440da442cc4356159ba76", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            clickSubject = PublishSubject.create();
        }
    }

    public MovieShowSuperVipCardTipBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, patchRedirect, false, "8a945019614f5bb22ac69b9ed066bb6b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, patchRedirect, false, "8a945019614f5bb22ac69b9ed066bb6b", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            clickSubject = PublishSubject.create();
        }
    }

    /**
     * A PublishSubject delivers only items emitted after subscription, so taps made before anyone
     * subscribes to superVipInfo are lost.
     */
    public PublishSubject<MovieShowSuperVipInfo> clickSubject;
    /**
     * The last list passed to setData, stored as given, which may be null or empty.
     */
    public List<MovieShowSuperVipInfo> data;

    @Override
    public void setData(List<MovieShowSuperVipInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "b2a427ad348e5d3643fe8487e441910d", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "b2a427ad348e5d3643fe8487e441910d", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.data = list;
        // Existing tip views are removed first, so a repeated call replaces the rows instead of
        // appending to them.
        removeAllViews();
        // A null or empty list hides the whole block; since removeAllViews already ran, it is also
        // left with no children.
        if (MovieCollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            // The bound always equals list.size(), because a list's size never exceeds
            // Integer.MAX_VALUE. Example: a list of three items yields three tip views, added in
            // list order.
            for (int i = 0; i < Math.min(Integer.MAX_VALUE, list.size()); i++) {
                MovieShowSuperVipInfo info = list.get(i);
                SuperVipInfoTipView view = new SuperVipInfoTipView(getContext(), info);
                // Each listener is created with its own info, so a tap reports the item shown in
                // that particular view.
                view.setOnClickListener(SuperVipCardTipClickListener.create(this, info));
                addView(view);
            }
            setVisibility(VISIBLE);
        }
    }

    /**
     * Static, so a listener that holds only the block and the item can push the click. The view
     * argument is not read.
     */
    public static void emitClick(MovieShowSuperVipCardTipBlock movieShowSuperVipCardTipBlock, MovieShowSuperVipInfo info, View view) {
        if (PatchProxy.isSupport(new Object[]{movieShowSuperVipCardTipBlock, info, view}, null, patchRedirect, true, "84886c0525b46ebed899b2a2ad4cc5a0", 4611686018427387904L, new Class[]{MovieShowSuperVipCardTipBlock.class, MovieShowSuperVipInfo.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowSuperVipCardTipBlock, info, view}, null, patchRedirect, true, "84886c0525b46ebed899b2a2ad4cc5a0", new Class[]{MovieShowSuperVipCardTipBlock.class, MovieShowSuperVipInfo.class, View.class}, Void.TYPE);
        } else {
            movieShowSuperVipCardTipBlock.clickSubject.onNext(info);
        }
    }

    /**
     * Returns true for any non-null info and false for null.
     */
    public static Boolean isInfoValid(MovieShowSuperVipInfo info) {
        return PatchProxy.isSupport(new Object[]{info}, null, patchRedirect, true, "87a891462303d45ea5257649acc8b1a1", 4611686018427387904L, new Class[]{MovieShowSuperVipInfo.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{info}, null, patchRedirect, true, "87a891462303d45ea5257649acc8b1a1", new Class[]{MovieShowSuperVipInfo.class}, Boolean.class) : Boolean.valueOf(info != null);
    }

    @Override
    public Observable<MovieShowSuperVipInfo> superVipInfo() {
        // Items the SuperVipCardTipFunc filter rejects are dropped before throttling.
        // throttleFirst passes the first tap and drops any others in the next 400 ms; taps at 0,
        // 150 and 450 ms emit at 0 and 450. Subscribers are then called on the Android main
        // thread. Each call builds a new chain over the same subject.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "01019ae88a3dd434149afd7f4c74c228", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "01019ae88a3dd434149afd7f4c74c228", new Class[0], Observable.class) : clickSubject.filter(SuperVipCardTipFunc.getInstance()).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
