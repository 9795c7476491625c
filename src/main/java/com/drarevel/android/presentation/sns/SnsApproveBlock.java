/*
 * Shows and toggles the like state of one sns item: bind draws an ApproveInfo's approved flag and
 * count, and taps on the container drive a request that flips that flag. initViews inflates the
 * layout and wires one click stream. That stream drops taps without bound data or login, logs an
 * analytics event, sends a collect request through FlagInteractor and moves the result to the main
 * scheduler. Only a confirmed response changes the shared approveInfo, and bind then redraws it.
 * Most methods first ask PatchProxy whether a patch is registered for them and, if so, dispatch to
 * it and skip their own body.
 */
package com.drarevel.android.presentation.sns;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.sns.FlagInteractor;
import com.drarevel.android.domain.repository.sns.SNSRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.sns.dataimpl.SnsRepositoryProvider;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Like/approve widget for an sns item. It implements rx.functions.Action1 so it can be handed to a
 * stream directly, and each emitted ApproveInfo is bound through call.
 */
public class SnsApproveBlock extends RelativeLayout implements rx.functions.Action1 {
    /**
     * Passed to every PatchProxy check in this class's own methods, where it decides whether a
     * patch takes over the call.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ViewGroup spamLayout;
    private View approveContainer;
    private ImageView upIcon;
    private TextView upcountText;
    private ImageView addIcon;
    private MediumRouter router;
    /**
     * Runs the collect request for each accepted tap; it is created in initViews, so it is set
     * only when initViews actually ran.
     */
    public FlagInteractor approveInteractor;
    private ILoginSession loginSession;
    /**
     * The currently bound state, read by the click pipeline and changed in place by
     * onApproveResult; null means nothing is bound and taps are ignored.
     */
    private ApproveInfo approveInfo;

    @Override
    public void call(Object o) {
        // Lets the block subscribe to a stream directly; the cast requires every item to be an
        // ApproveInfo or null, and anything else throws a ClassCastException.
        bind((ApproveInfo) o);
    }

    /**
     * Mutable state for the block: the shown count, whether the current user has approved, and the
     * id sent as newsId and logged under the analytics key id.
     */
    public static class ApproveInfo {
        public int upCount;
        public boolean approved;
        public long approveId;

        public ApproveInfo(int upCount, boolean approved, long approveId) {
            this.upCount = upCount;
            this.approved = approved;
            this.approveId = approveId;
        }
    }

    public SnsApproveBlock(Context context) {
        // Delegating first means the two-argument constructor, initViews included, has already run
        // before this patch check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "92d492d12488a06e91eb2e368b796b04", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "92d492d12488a06e91eb2e368b796b04", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public SnsApproveBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When a patch is registered it replaces initialization entirely, so no views, session or
        // interactor are set up here.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "1f50ead876b1548487db1bd22340dccb", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "1f50ead876b1548487db1bd22340dccb", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2069d843ea022fb295c2d82fe650dcb6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2069d843ea022fb295c2d82fe650dcb6", new Class[0], Void.TYPE);
            return;
        }
        // The layout is inflated into a wrapper RelativeLayout, which is then added to this block;
        // the findViewById calls below search that subtree.
        RelativeLayout contentView = new RelativeLayout(getContext());
        inflate(getContext(), R.layout.sns_detail_approve, contentView);
        addView(contentView);

        upIcon = (ImageView) findViewById(R.id.iv_up);
        approveContainer = findViewById(R.id.ll_container);
        upcountText = (TextView) findViewById(R.id.tv_upcount);
        addIcon = (ImageView) findViewById(R.id.iv_add);
        spamLayout = (ViewGroup) findViewById(R.id.spamContainer);
        loginSession = ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        router = ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // The repository comes from this view's context, and one interactor is built per block and
        // reused for every tap.
        approveInteractor = new FlagInteractor(DefaultSchedulerProvider.INSTANCE, SnsRepositoryProvider.provideRepository(getContext()));
        //用户点赞操作.
        com.jakewharton.rxbinding.view.RxView.clicks(approveContainer).filter(new Func1<Void, Boolean>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public Boolean call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "c54096ebc9791505c060ff975eb66126", 4611686018427387904L, new Class[]{Void.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "c54096ebc9791505c060ff975eb66126", new Class[]{Void.class}, Boolean.class);
                }
                // Taps before any bind, or after bind(null), are dropped here.
                if (approveInfo == null) {
                    return false;
                }
                // When logged out, a long toast asks the user to log in and login is started; the
                // tap passes only if isLogin is true at the second check, otherwise the user must
                // tap again.
                if (!loginSession.isLogin()) {
                    Toast.makeText(SnsApproveBlock.this.getContext(), "使用点赞功能请先进行登录", Toast.LENGTH_LONG).show();
                    loginSession.login(SnsApproveBlock.this.getContext(), null);
                }
                return loginSession.isLogin();
            }
        }).flatMap(new Func1<Void, Observable<Boolean>>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public Observable<Boolean> call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "5767aec6dd5b568c7fb9dcf8415b7bf9", 4611686018427387904L, new Class[]{Void.class}, Observable.class)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "5767aec6dd5b568c7fb9dcf8415b7bf9", new Class[]{Void.class}, Observable.class);
                }
                // The rising add animation plays only when going from unapproved to approved, and
                // it starts before the request, so it shows even if the request later fails.
                if (!approveInfo.approved) {
                    animateAddIcon();
                }
                Map<String, Object> val = new HashMap<>();
                val.put("id", approveInfo.approveId);
                // One of two event keys is chosen from the state before the toggle, and the item
                // id is sent with it.
                ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class).logMge(approveInfo.approved ? "b_pckzdrim" : "b_bip53yn8", val);
                //execute request
                SNSRepository.CollectRequest collectRequest = new SNSRepository.CollectRequest();
                collectRequest.content = loginSession.getToken();
                // The request asks for the opposite of the current state; target keeps that value
                // for mapping the response.
                collectRequest.collected = !approveInfo.approved;
                final boolean target = collectRequest.collected;
                collectRequest.newsId = approveInfo.approveId;
                UseCaseRequest<SNSRepository.CollectRequest> request = new UseCaseRequest<>(collectRequest);
                request.setCachePolicy(RequestMode.ForceNetWork);
                Observable<Boolean> vd = Observable.just(false);
                // A failure becomes a single false, so no error reaches the outer click stream,
                // where it would end the subscription and later taps would be ignored. Example:
                // unapproved tapped, target true; an emitted true maps to true, while false or an
                // error maps to null.
                return ((Observable<Boolean>) approveInteractor.execute(request)).onErrorResumeNext(vd).map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean result) {
                        // A confirmed result is reported as the requested state, otherwise null.
                        return result ? target : null;
                    }
                });
            }
        }).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(Object o) {
                // Results are delivered after observeOn with the main scheduler, so the view
                // updates in onApproveResult run there.
                onApproveResult((Boolean) o);
            }

            public void onApproveResult(Boolean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "2402137133e42e6e26530a3db076a71a", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "2402137133e42e6e26530a3db076a71a", new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                // A null result changes nothing. Comparing with the current flag also stops a
                // repeated result from toggling twice: two quick taps from unapproved both ask for
                // true, the first flips approved to true, and the second then equals it and is
                // ignored.
                if (result != null && result != approveInfo.approved) {
                    //change count.
                    approveInfo.upCount = approveInfo.approved ? Math.max(0, approveInfo.upCount - 1) : approveInfo.upCount + 1;
                    approveInfo.approved = !approveInfo.approved;
                    // approveInfo is the same object that was passed to bind, so the caller's
                    // instance also holds the new count and flag.
                    bind(approveInfo);
                }
            }
        }));

    }

    public void bind(ApproveInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, "96bb714e0e3d08bacbe7eba63cfbc5f9", 4611686018427387904L, new Class[]{ApproveInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, "96bb714e0e3d08bacbe7eba63cfbc5f9", new Class[]{ApproveInfo.class}, Void.TYPE);
            return;
        }
        // Stored before the null check, so a null bind also turns off taps through the filter.
        this.approveInfo = info;
        if (info == null) {
            // A null info hides the whole block. A later non-null bind shows it again.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setApproveStage(info.approved);
        setUpcount(info.upCount);
    }

    /**
     * Approved uses the like background, opaque red text 0xFFF03D37 and image level 1; unapproved
     * uses the unlike background, white text and level 0, so the icon's drawable can switch by
     * level.
     */
    private void setApproveStage(boolean approve) {
        if (PatchProxy.isSupport(new Object[]{new Byte(approve ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c64ba083690d8b56e2f34772e066a010", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(approve ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c64ba083690d8b56e2f34772e066a010", new Class[]{boolean.class}, Void.TYPE);
        } else if (approve) {
            approveContainer.setBackgroundResource(R.drawable.sns_detail_approve_like);
            upcountText.setTextColor(0xFFF03D37);
            upIcon.setImageLevel(1);
        } else {
            approveContainer.setBackgroundResource(R.drawable.sns_detail_approve_unlike);
            upcountText.setTextColor(Color.WHITE);
            upIcon.setImageLevel(0);
        }
    }

    private void setUpcount(int upcount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(upcount)}, this, patchRedirect, false, "f50ad8f241d50035d2a4bbcf84fcafc7", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(upcount)}, this, patchRedirect, false, "f50ad8f241d50035d2a4bbcf84fcafc7", new Class[]{int.class}, Void.TYPE);
        } else {
            // A count of zero or less shows the word 赞 instead of a number: 0 shows 赞, 12 shows
            // 12.
            upcountText.setText(upcount > 0 ? String.valueOf(upcount) : "赞");
        }
    }

    private void animateAddIcon() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a8a08575829cdb9c0218a1871531a8e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a8a08575829cdb9c0218a1871531a8e6", new Class[0], Void.TYPE);
            return;
        }
        // addIcon is made visible and stays visible; after the 1200 ms run it sits 200 px higher
        // at alpha 0. Each new run starts again from translationY 0 and alpha 1 because both start
        // values are given.
        addIcon.setVisibility(VISIBLE);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 0f, -200f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(addIcon, translationY, alpha);
        objectAnimator.setDuration(1200);
        objectAnimator.start();
    }
}
