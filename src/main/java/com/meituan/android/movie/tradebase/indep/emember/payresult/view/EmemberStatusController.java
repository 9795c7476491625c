/*
 * Picks one of five status views for a MovieEmemberCardStatusInfo, fills it with that info, puts
 * it into the activity's status block, and exposes the views' user actions as streams of card
 * status info. showStatus pushes each built view onto the subject for its kind, and every intent
 * method switchMaps one of those subjects. As a result, each stream follows only the latest view
 * of its kind and drops the previous view's events. Each method first asks PatchProxy.isSupport
 * and, when it says yes, runs PatchProxy.accessDispatch in place of its own body.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import android.app.Activity;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.CardStatusIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.PayFailIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.PaySuccessIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.RetryIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.StatusRefreshIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public class EmemberStatusController implements StatusRefreshIntent<MovieEmemberCardStatusInfo>,
        CardStatusIntent<MovieEmemberCardStatusInfo>,
        PaySuccessIntent<MovieEmemberCardStatusInfo>,
        PayFailIntent<MovieEmemberCardStatusInfo>,
        RetryIntent<MovieEmemberCardStatusInfo>,
        ResultIntent<MovieEmemberCardStatusInfo> {

    /**
     * Static, so every instance shares it; it is passed to each PatchProxy.isSupport and
     * accessDispatch check in this class.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Context for every view built in showStatus, and the root that is searched for the status
     * block.
     */
    private Activity activity;

    /**
     * These are the RxJava subjects created by PublishSubject.create() in the constructor. An intent stream only
     * sees views pushed after it subscribes, so subscribe before calling showStatus.
     */
    private PublishSubject<EmemberFailView> failSubject;
    /**
     * Gets the EmemberCardStatusView built when no opening, success or fail flag is set;
     * observeResult reads it.
     */
    private PublishSubject<EmemberCardStatusView> otherSubject;
    /**
     * Gets opening views; observeResult merges this subject with otherSubject.
     */
    private PublishSubject<EmemberOpeningView> openingSubject;
    /**
     * Gets success views not flagged as coming from a pay-seat flow; both retryObservable and
     * statusObservable switch on it.
     */
    private PublishSubject<ShowSuccessView> showSuccessSubject;
    /**
     * Gets success views flagged as coming from a pay-seat flow; only cardStatusObservable reads
     * it.
     */
    private PublishSubject<PaySeatSuccessView> paySuccessSubject;

    public EmemberStatusController(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, redirect, false, "7bdbba947b2f376752eb8a61aa804bac", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, redirect, false, "7bdbba947b2f376752eb8a61aa804bac", new Class[]{Activity.class}, Void.TYPE);
        } else {
            // The subjects must exist before any intent method runs, because each of those methods
            // calls switchMap on them directly.
            failSubject = PublishSubject.create();
            otherSubject = PublishSubject.create();
            openingSubject = PublishSubject.create();
            showSuccessSubject = PublishSubject.create();
            paySuccessSubject = PublishSubject.create();

            this.activity = activity;
        }
    }

    /**
     * Builds a fresh view on every call, so a second call yields a new view that the matching
     * stream switches to. info must not be null, because its flags are read at once.
     */
    public void showStatus(MovieEmemberCardStatusInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, redirect, false, "f54bca9d94de1f7e090825e39bbc2810", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, redirect, false, "f54bca9d94de1f7e090825e39bbc2810", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
        } else {
            // Flags are tried in the order opening, success, fail, then a fallback, so an info
            // reporting both opening and success gets an EmemberOpeningView. Each branch assigns
            // statusView once, so it is set by the time it is placed.
            LinearLayout statusView;

            // Build the view for the card status and publish it on the matching subject
            if (info.isOpeningStatus()) {
                EmemberOpeningView openingView = new EmemberOpeningView(activity);
                statusView = openingView;
                openingView.setData(info);
                openingSubject.onNext(openingView);
            } else if (info.isSuccessStatus()) {
                // Success splits on isFromPaySeat: true gives a PaySeatSuccessView, routed to
                // cardStatusObservable; false gives a ShowSuccessView, routed to retryObservable
                // and statusObservable.
                if (info.isFromPaySeat()) {
                    PaySeatSuccessView paySuccessView = new PaySeatSuccessView(activity);
                    statusView = paySuccessView;
                    paySuccessView.setData(info);
                    paySuccessSubject.onNext(paySuccessView);
                } else {
                    ShowSuccessView showSuccessView = new ShowSuccessView(activity);
                    statusView = showSuccessView;
                    showSuccessView.setData(info);
                    showSuccessSubject.onNext(showSuccessView);
                }
            } else if (info.isFailStatus()) {
                EmemberFailView failView = new EmemberFailView(activity);
                statusView = failView;
                failView.setData(info);
                failSubject.onNext(failView);
            } else {
                // Fallback for any info with none of the three flags set.
                EmemberCardStatusView ememberCardStatusView = new EmemberCardStatusView(activity);
                statusView = ememberCardStatusView;
                ememberCardStatusView.setData(info);
                otherSubject.onNext(ememberCardStatusView);
            }

            // Runs after onNext, so subscribers already hold the new view before it is handed to
            // LayoutUtils.replaceViewStub together with the view found at the status block id.
            LayoutUtils.replaceViewStub(activity.findViewById(R.id.movie_emember_status_block), statusView);
        }
    }

    /**
     * Follows the latest fail view: ExtractInfoFunc maps it to that view's own
     * paySuccessObservable, and switchMap unsubscribes from the previous view's stream. If two
     * fail infos are shown in a row, only the second view's events come through.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> paySuccessObservable() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "9ec82d9112f5a16083a2dd3682789d9e", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9ec82d9112f5a16083a2dd3682789d9e", new Class[0], Observable.class) : failSubject.switchMap(ExtractInfoFunc.getInstance());
    }

    /**
     * Also switches on failSubject, so it tracks the same fail view as paySuccessObservable, but
     * maps it through FailHomeClickMapper.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> payFailObservable() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "ffc87dc783eaa78b32a185905662d037", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ffc87dc783eaa78b32a185905662d037", new Class[0], Observable.class) : failSubject.switchMap(FailHomeClickMapper.getInstance());
    }

    /**
     * Follows the latest PaySeatSuccessView, mapped by StatusInfoMapper.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> cardStatusObservable() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "5f402f095792952dc74dc7834529dc7d", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "5f402f095792952dc74dc7834529dc7d", new Class[0], Observable.class) : paySuccessSubject.switchMap(StatusInfoMapper.getInstance());
    }

    /**
     * Follows the latest ShowSuccessView, mapped by PayResultModelMapper; it shares that subject
     * with statusObservable.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> retryObservable() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "48e629865fcafb0018e6f00b13a3142d", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "48e629865fcafb0018e6f00b13a3142d", new Class[0], Observable.class) : showSuccessSubject.switchMap(PayResultModelMapper.getInstance());
    }

    /**
     * Merges the opening and fallback streams in arrival order. Each side switches on its own
     * subject, so a new opening view does not cut off the fallback view's stream.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> observeResult() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "9c9bcc5783cd9b30cb2d34d1285d76d1", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9c9bcc5783cd9b30cb2d34d1285d76d1", new Class[0], Observable.class) : Observable.merge(openingSubject.switchMap(OpeningRefreshMapper.getInstance()),
                otherSubject.switchMap(EmemberRefreshMapper.getInstance()));
    }

    /**
     * Follows the latest ShowSuccessView through PayResultDescMapper.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> statusObservable() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "8181ff96e58ef0aad1d30c9c45b2275d", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "8181ff96e58ef0aad1d30c9c45b2275d", new Class[0], Observable.class) : showSuccessSubject.switchMap(PayResultDescMapper.getInstance());
    }
}
