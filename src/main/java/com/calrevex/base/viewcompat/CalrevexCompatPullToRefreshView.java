/*
 * Adapts a SwipeRefreshLayout to the RefreshView contract using RxJava. A user pull reaches
 * onRefresh, which pushes a signal into refreshSubject. Callers read those pulls through
 * getRefreshEvents and feed the spinner state back through bindRefreshing. getRefreshableView
 * returns the child whose id is compat_pull_to_refresh_content. Each method first asks PatchProxy
 * whether a replacement is installed; if one is, the method returns that result instead of running
 * its own body.
 */
package com.calrevex.base.viewcompat;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calrevex.base.R;
import com.drarevel.android.presentation.base.compat.RefreshView;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalrevexCompatPullToRefreshView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, RefreshView<View> {
    /**
     * patch 代码插桩
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A PublishSubject delivers each pull only to observers that are subscribed at that moment. A
     * pull made before anyone subscribes through getRefreshEvents is not replayed later.
     */
    public rx.subjects.PublishSubject<Void> refreshSubject;

    public CalrevexCompatPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports a replacement for this constructor, the replacement runs and the
        // subject and listener setup below are skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "274c742e1c2a616bf0d8f6fe8bb03075", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "274c742e1c2a616bf0d8f6fe8bb03075", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The subject is created before the listener is registered, so onRefresh never runs
        // against an unassigned refreshSubject.
        this.refreshSubject = rx.subjects.PublishSubject.create();
        setOnRefreshListener(this);
    }

    public CalrevexCompatPullToRefreshView(Context context) {
        // Delegates to the two-argument constructor with null attributes, so the subject and
        // listener are set up there. This constructor's own patch check runs only after that setup
        // has finished.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e4568d91da65506f46715891df140347", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e4568d91da65506f46715891df140347", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Called by SwipeRefreshLayout when the user pulls. The subject is typed Void and carries no
     * payload, so null is emitted purely as a signal. This method does not clear the spinner; that
     * happens only when a stream bound through bindRefreshing emits something other than true.
     */
    @Override // android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f820d32fe139795e31aaaeb4b39e843", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f820d32fe139795e31aaaeb4b39e843", new Class[0], Void.TYPE);
        } else {
            this.refreshSubject.onNext(null);
        }
    }

    /**
     * Returns the subscription, so the caller owns it and must unsubscribe to stop further spinner
     * updates. Each call adds another independent subscription, and any of them can change the
     * spinner.
     */
    @Override // com.drarevel.android.presentation.base.compat.RefreshView
    public rx.Subscription bindRefreshing(rx.Observable<Boolean> refreshing) {
        if (PatchProxy.isSupport(new Object[]{refreshing}, this, patchRedirect, false, "259cfc5be39fa913ea8082e51efcb7ea", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Subscription.class)) {
            return (rx.Subscription) PatchProxy.accessDispatch(new Object[]{refreshing}, this, patchRedirect, false, "259cfc5be39fa913ea8082e51efcb7ea", new Class[]{rx.Observable.class}, rx.Subscription.class);
        }
        // Values are observed on the Android main-thread scheduler because setRefreshing touches
        // the view; each emitted value shows the spinner when true and clears it otherwise.
        return refreshing.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<Boolean>() { // from class: com.calrevex.base.viewcompat.CalrevexCompatPullToRefreshView.1
            /**
             * patch 代码插桩
             */
            public ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.b
            public void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, patchRedirect, false, "3614cef99071438193392b43eb04bdee", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, patchRedirect, false, "3614cef99071438193392b43eb04bdee", new Class[]{Boolean.class}, Void.TYPE);
                } else {
                    // The Boolean drives the spinner: true shows it, false or null clears it.
                    CalrevexCompatPullToRefreshView.this.setRefreshing(Boolean.TRUE.equals(aBoolean));
                }
            }
        }));
    }

    /**
     * asObservable hides the subject, so subscribers can listen to pulls but cannot push their own
     * values into it.
     */
    @Override // com.drarevel.android.presentation.base.compat.RefreshView
    public rx.Observable<Void> getRefreshEvents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "65c0002d020f5f7021a472c3fca03846", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "65c0002d020f5f7021a472c3fca03846", new Class[0], rx.Observable.class);
        }
        return this.refreshSubject.asObservable();
    }

    /**
     * Looks the child up by id on every call. findViewById returns null when the layout holds no
     * view with that id.
     */
    @Override // com.drarevel.android.presentation.base.compat.RefreshView
    public View getRefreshableView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fb5dfd1a021c49687e7b1232a66cadfc", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fb5dfd1a021c49687e7b1232a66cadfc", new Class[0], View.class);
        }
        return findViewById(R.id.compat_pull_to_refresh_content);
    }
}
