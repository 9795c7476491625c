/*
 * Lists ordinary VIP card tips as child views of this LinearLayout, one per MovieShowVipInfo, and
 * reports which tip was tapped. setData clears and rebuilds the rows on every call and hides the
 * block for an absent or empty list. Taps are pushed into clickSubject. vipInfo is the VipIntent
 * stream built from that subject with a filter, a 400 ms throttle and main-thread delivery.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.view.MovieDataView;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.show.intent.VipIntent;
import com.meituan.android.movie.tradebase.util.MovieCollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MovieShowVipCardTipBlock extends LinearLayout implements MovieDataView<List<MovieShowVipInfo>>, VipIntent {
    public static ChangeQuickRedirect patchRedirect;

    public MovieShowVipCardTipBlock(Context context) {
        super(context);
        // clickSubject is created here only when the PatchProxy check does not divert the call.
        // The per-tip listeners and vipInfo both use it afterwards.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f37c1639ac7ddaac41099bb1aa999778", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f37c1639ac7ddaac41099bb1aa999778", new Class[]{Context.class}, Void.TYPE);
        } else {
            clickSubject = PublishSubject.create();
        }
    }

    public MovieShowVipCardTipBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "264ee548f0f00dda79b005063c52d3a2", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "264ee548f0f00dda79b005063c52d3a2", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            clickSubject = PublishSubject.create();
        }
    }

    public MovieShowVipCardTipBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, patchRedirect, false, "26c209ad7075f9845e99c87983fa1a95", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, patchRedirect, false, "26c209ad7075f9845e99c87983fa1a95", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            clickSubject = PublishSubject.create();
        }
    }

    /**
     * Subscribers see only taps emitted after they subscribe, because a PublishSubject does not
     * replay earlier items.
     */
    public PublishSubject<MovieShowVipInfo> clickSubject;
    /**
     * Holds whatever list setData last received, without copying it; it can be null or empty.
     */
    public List<MovieShowVipInfo> data;

    @Override
    public void setData(List<MovieShowVipInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "89d7e11fcadeb0c6b4d7a0a0db2d772a", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "89d7e11fcadeb0c6b4d7a0a0db2d772a", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.data = list;
        // Clearing first means calling setData twice with two items leaves two rows, not four.
        removeAllViews();
        // With nothing to show, the block is set to GONE and takes no layout space.
        if (MovieCollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            // Math.min leaves list.size() unchanged, since no list reports a size above
            // Integer.MAX_VALUE, so every item gets one VipInfoTipView in order.
            for (int i = 0; i < Math.min(Integer.MAX_VALUE, list.size()); i++) {
                MovieShowVipInfo info = list.get(i);
                VipInfoTipView view = new VipInfoTipView(getContext(), info);
                // The listener captures this block and this row's info, so each row reports its
                // own item when tapped.
                view.setOnClickListener(VipCardTipClickListener.create(this, info));
                addView(view);
            }
            setVisibility(VISIBLE);
        }
    }

    /**
     * The tapped view is accepted but unused; only the info reaches subscribers, through the given
     * block's subject.
     */
    public static void emitClick(MovieShowVipCardTipBlock movieShowVipCardTipBlock, MovieShowVipInfo movieShowVipInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{movieShowVipCardTipBlock, movieShowVipInfo, view}, null, patchRedirect, true, "41a4485683bc52f039069509a6cc63a0", 4611686018427387904L, new Class[]{MovieShowVipCardTipBlock.class, MovieShowVipInfo.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowVipCardTipBlock, movieShowVipInfo, view}, null, patchRedirect, true, "41a4485683bc52f039069509a6cc63a0", new Class[]{MovieShowVipCardTipBlock.class, MovieShowVipInfo.class, View.class}, Void.TYPE);
        } else {
            movieShowVipCardTipBlock.clickSubject.onNext(movieShowVipInfo);
        }
    }

    /**
     * Null-only check: any non-null info counts as valid.
     */
    public static Boolean isInfoValid(MovieShowVipInfo movieShowVipInfo) {
        return PatchProxy.isSupport(new Object[]{movieShowVipInfo}, null, patchRedirect, true, "a057a025b249dd4624123263aa5809d3", 4611686018427387904L, new Class[]{MovieShowVipInfo.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieShowVipInfo}, null, patchRedirect, true, "a057a025b249dd4624123263aa5809d3", new Class[]{MovieShowVipInfo.class}, Boolean.class) : Boolean.valueOf(movieShowVipInfo != null);
    }

    @Override
    public Observable<MovieShowVipInfo> vipInfo() {
        // The filter from VipCardTipFunc runs first. After that, throttleFirst lets one tap
        // through and ignores the rest for 400 ms, so a double tap 100 ms apart yields a single
        // item. observeOn delivers results to subscribers on the Android main thread.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "94d548320f26c17c8372ee48f6da1e43", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "94d548320f26c17c8372ee48f6da1e43", new Class[0], Observable.class) : this.clickSubject.filter(VipCardTipFunc.getInstance()).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
