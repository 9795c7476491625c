/*
 * Turns the HybirdHeader stream from SimpleViewModel into the two feeds SnsHeaderFragment
 * consumes: rendered header HTML and approve info. getHeaderHtml drops headers without an entity
 * or body, builds a WebPageInfo from each remaining header, and renders it through the news or
 * topic ResourcePool on the io scheduler, delivering the HTML on the main scheduler.
 * getApproveState maps every header to an ApproveInfo. The stored Context is needed only to pick
 * the ResourcePool instance.
 */
package com.drarevel.android.presentation.sns;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.sns.model.EntityType;
import com.drarevel.android.domain.repository.sns.model.HybirdHeader;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.sns.webview.ResourcePool;
import com.drarevel.android.presentation.sns.webview.WebPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public class SnsHeaderViewModel extends SimpleViewModel<Long, HybirdHeader> {

    /**
     * Kept for the ResourcePool lookup; the anonymous classes reach it through the static
     * getContext accessor.
     */
    private Context context;

    public static ChangeQuickRedirect patchRedirect;
    public static Context getContext(SnsHeaderViewModel viewModel) {
        return viewModel.context;
    }
    public SnsHeaderViewModel(Context context, UseCase<Long, HybirdHeader> useCase) {
        super(useCase);
        if (PatchProxy.isSupport(new Object[]{context, useCase}, this, patchRedirect, false, "70a29e4c05650ca3c1cc678bd59e7ef3", 6917529027641081856L, new Class[]{Context.class, UseCase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, useCase}, this, patchRedirect, false, "70a29e4c05650ca3c1cc678bd59e7ef3", new Class[]{Context.class, UseCase.class}, Void.TYPE);
        } else {
            this.context = context;
        }
    }

    public Observable<String> getHeaderHtml() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "35717a3b3f22ec45df9ee368c8455750", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "35717a3b3f22ec45df9ee368c8455750", new Class[0], Observable.class);
        } else {
            // The trailing observeOn moves every rendered string onto the main scheduler, so
            // subscribers can update views directly.
            return observeData().filter(new Func1<HybirdHeader, Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Boolean call(HybirdHeader header) {
                    if (PatchProxy.isSupport(new Object[]{header}, this, patchRedirect, false, "4caacf52fa06e046a8c06045facc9162", 4611686018427387904L, new Class[]{HybirdHeader.class}, Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{header}, this, patchRedirect, false, "4caacf52fa06e046a8c06045facc9162", new Class[]{HybirdHeader.class}, Boolean.class);
                    } else {
                        // Drops null headers, headers without an entity, and headers whose
                        // bodyResponse is null or empty (TextUtils.isEmpty covers both). This lets
                        // the flatMap below dereference header.entity and bodyResponse without its
                        // own checks.
                        return header != null && header.entity != null && !TextUtils.isEmpty(header.bodyResponse);
                    }
                }
            }).flatMap(new Func1<HybirdHeader, Observable<String>>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Observable<String> call(HybirdHeader header) {
                    if (PatchProxy.isSupport(new Object[]{header}, this, patchRedirect, false, "3fbd172914f98b39ba7669fe8b625264", 4611686018427387904L, new Class[]{HybirdHeader.class}, Observable.class)) {
                        return (Observable<String>) PatchProxy.accessDispatch(new Object[]{header}, this, patchRedirect, false, "3fbd172914f98b39ba7669fe8b625264", new Class[]{HybirdHeader.class}, Observable.class);
                    }
                    // Field mapping: the entity title goes to version, bodyResponse to name, and
                    // theme to path; scripts and styles pass through unchanged.
                    WebPageInfo webPageInfo = new WebPageInfo();
                    webPageInfo.version = header.entity.title;
                    webPageInfo.scripts = header.scripts;
                    webPageInfo.styles = header.styles;
                    webPageInfo.name = header.bodyResponse;
                    webPageInfo.path = header.theme;

                    // Only NEWS entities render through the news pool; every other entity type
                    // goes through the topic pool.
                    ResourcePool resourcePool = header.entity.getType() == EntityType.NEWS ? ResourcePool.getNewsInstance(getContext(SnsHeaderViewModel.this)) : ResourcePool.getTopicInstance(getContext(SnsHeaderViewModel.this));
                    // Each render runs on the io scheduler. flatMap merges the results, so if two
                    // headers arrive close together their HTML is emitted in completion order, not
                    // arrival order.
                    return resourcePool.renderPageAsync(webPageInfo).subscribeOn(rx.schedulers.Schedulers.io());
                }
            }).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler());
        }
    }

    public Observable<SnsApproveBlock.ApproveInfo> getApproveState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4891269f98d699d8b3724eee9a52af6a", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<SnsApproveBlock.ApproveInfo>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4891269f98d699d8b3724eee9a52af6a", new Class[0], Observable.class);
        } else {
            // Unlike getHeaderHtml, there is no filter here. Every emitted header and its entity
            // must be non-null, or the mapping throws and the stream ends with an error.
            return observeData().map(new Func1<HybirdHeader, SnsApproveBlock.ApproveInfo>() {
                public ChangeQuickRedirect patchRedirect;
                @Override
                public SnsApproveBlock.ApproveInfo call(HybirdHeader header) {
                    if (PatchProxy.isSupport(new Object[]{header}, this, patchRedirect, false, "6fd3351ffe352760367d29c0762be238", 4611686018427387904L, new Class[]{HybirdHeader.class}, SnsApproveBlock.ApproveInfo.class)) {
                        return (SnsApproveBlock.ApproveInfo) PatchProxy.accessDispatch(new Object[]{header}, this, patchRedirect, false, "6fd3351ffe352760367d29c0762be238", new Class[]{HybirdHeader.class}, SnsApproveBlock.ApproveInfo.class);
                    } else {
                        // ApproveInfo receives the up count, the approve flag and the entity id,
                        // in that argument order.
                        return new SnsApproveBlock.ApproveInfo(header.entity.upCount, header.entity.isApprove, header.entity.id);
                    }
                }
            });
        }
    }
}
