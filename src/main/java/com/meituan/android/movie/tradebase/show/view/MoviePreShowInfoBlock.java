/*
 * Single-line summary of a list of PreInfo entries on the show page: the first entry's title and a
 * formatted count of all entries. setData stores the list. For an empty list it hides the block.
 * Otherwise it fills both texts, sends a view statistic and shows the block. preInfos turns taps
 * on the whole block into a stream of the stored list. The static hasPreInfos and preInfosOf read
 * that stored list from a given instance. Each constructor and method first checks PatchProxy and
 * runs a registered replacement when there is one.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.show.intent.PreInfoIntent;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MoviePreShowInfoBlock extends LinearLayout implements DataReceiver<List<PreInfo>>,
        PreInfoIntent {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The last list passed to setData, stored even when empty. It is public.
     */
    public List<PreInfo> preInfos;
    private TextView titleView;
    private TextView sumView;

    public MoviePreShowInfoBlock(Context context) {
        // Both constructors call super directly, and run initViews only when the call is not
        // dispatched.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "23ccd2687ff805cc9a35c2caab7ded26", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "23ccd2687ff805cc9a35c2caab7ded26", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    public MoviePreShowInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "2a114b19b63f0f46969ba869befe84fa", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "2a114b19b63f0f46969ba869befe84fa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b20ba18e72c45ef68a80d4fb6b078a53", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b20ba18e72c45ef68a80d4fb6b078a53", new Class[0], Void.TYPE);
        } else {
            inflate(getContext(), R.layout.movie_pre_info_block, this);
            titleView = (TextView) super.findViewById(R.id.movie_discount_layout);
            sumView = (TextView) super.findViewById(R.id.movie_discount_sum);
        }
    }

    @Override
    public void setData(List<PreInfo> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "0adbb9d821eb3d8a464ff0a1c4493fc0", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "0adbb9d821eb3d8a464ff0a1c4493fc0", new Class[]{List.class}, Void.TYPE);
        } else {
            // Stored before the emptiness check. As a result, hasPreInfos reports true for an
            // empty non-null list, since it only tests for null.
            this.preInfos = data;
            // An empty list hides the block without clearing the texts set by an earlier non-empty
            // list.
            if (CollectionUtils.isEmpty(data)) {
                setVisibility(View.GONE);
            } else {
                // The count is data.size(): three entries format 3 into movie_preferential_sum.
                // Only the first entry's title is shown.
                this.sumView.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_preferential_sum, data.size()));
                this.titleView.setText(data.get(0).getTitle());
                // A view event is sent every time a non-empty list is bound, not only the first
                // time.
                MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_SHOW_VIEW_SHOW_FEATURE_CELL_CENTER"));
                setVisibility(View.VISIBLE);
            }
        }
    }

    // Clicks on the block, limited to one per 400 ms, emitting the current list once it is set
    @Override
    public Observable<List<PreInfo>> preInfos() {
        // throttleFirst keeps the first tap in each 400 ms window. For example, taps at 0, 300 and
        // 450 ms yield events at 0 and 450.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4b1c1b16673c1e68467bbc3ea06258b7", 4611686018427387904L, new Class[0], Observable.class) ? (Observable<List<PreInfo>>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4b1c1b16673c1e68467bbc3ea06258b7", new Class[0], Observable.class) : RxView.clicks(this)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(PreShowInfoRefreshFunc.create(this))
                .map(PreShowInfoFunc.create(this));
    }

    /**
     * The Void argument is unused. Returns true for any non-null stored list, including an empty
     * one.
     */
    public static Boolean hasPreInfos(MoviePreShowInfoBlock thiz, Void unused) {
        return PatchProxy.isSupport(new Object[]{thiz, unused}, null, patchRedirect, true, "9b3867a337b8e6c97bdcebafac66520b", 4611686018427387904L, new Class[]{MoviePreShowInfoBlock.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{thiz, unused}, null, patchRedirect, true, "9b3867a337b8e6c97bdcebafac66520b", new Class[]{MoviePreShowInfoBlock.class, Void.class}, Boolean.class) : Boolean.valueOf(thiz.preInfos != null);
    }

    /**
     * The Void argument is unused. Returns the stored field as is, typed as a raw List, and null
     * until setData has run.
     */
    public static List preInfosOf(MoviePreShowInfoBlock thiz, Void unused) {
        return PatchProxy.isSupport(new Object[]{thiz, unused}, null, patchRedirect, true, "7fb03a8c4ca6f250ad56ce3b4d21bfa9", 4611686018427387904L, new Class[]{MoviePreShowInfoBlock.class, Void.class}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{thiz, unused}, null, patchRedirect, true, "7fb03a8c4ca6f250ad56ce3b4d21bfa9", new Class[]{MoviePreShowInfoBlock.class, Void.class}, List.class) : thiz.preInfos;
    }
}
