/*
 * Shows an actor's profile screen: the fragment reads an actor id from its arguments, builds an
 * ActorShareViewModel over ActorDetailUseCase, and once onViewCreated subscribes to its data
 * stream, passes each ActorDetailData to bind methods for the header, stats, description, works,
 * photos, news, related actors and honors. The bind methods write through the ViewHelper created
 * in onViewCreated and skip their work while it is null. A follow tap sends a request through
 * ActorCountInteractor, but the follow label, count and icon change only when SyncManager emits an
 * ActorFollowSyncData. The last ActorInfo bound is kept for the share action in the options menu.
 * Most methods first ask PatchProxy.isSupport whether the call goes through changeQuickRedirect;
 * when it does, accessDispatch handles the call and the rest of the body is skipped.
 */
package com.drarevel.android.presentation.actor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.common.view.IcsLinearLayout;
import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.common.view.recyclerview.PinnedHeaderRecyclerView;
import com.drarevel.android.common.view.recyclerview.adapter.AdapterDataSource;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ActorFollowSyncData;
import com.drarevel.android.domain.actor.interactors.ActorCountInteractor;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.image.service.ImageLoadCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.actor.dataimpl.ActorRepositoryProvider;
import com.drarevel.android.presentation.actor.gallery.ActorGalleryTypesActivity;
import com.drarevel.android.presentation.actor.view.PlusToCheckmarkView;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.SilentSubscriber;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.providers.sns.SNSNewsViewProvider;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.meituan.android.movie.tradebase.util.BitmapBlurHelper;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;
import com.drarevel.android.presentation.utils.NetworkUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * onViewCreated dereferences presenter, and only createViewModel assigns it, so createViewModel
 * must have run before the view is created.
 */
public class ActorDetailFragment extends BaseGuideFragment {
    /**
     * Passed to the PatchProxy checks of the outer class. Each anonymous class below declares its
     * own instance field with the same name, which shadows this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "id" argument in onCreate and 0 until then. Used for the request, the
     * analytics maps, the adapters and the gallery intent.
     */
    private long actorId;
    /**
     * Set from ActorInfo.cnm in applyTitle and sent as the "name" extra when the gallery opens. It
     * stays null until data with a non-null ActorInfo arrives.
     */
    private String actorName;

    /**
     * Assigned only in createViewModel. It supplies the data stream in onViewCreated and the share
     * payload in onOptionsItemSelected.
     */
    private ActorShareViewModel presenter;
    /**
     * The image loader, login session and router are resolved once in onCreate through
     * ServiceProviderLoader and used by the bind methods and click handlers afterwards.
     */
    private ImageLoader imageLoader;
    private ILoginSession loginSession;
    /**
     * Created in onViewCreated around R.id.scrollview. The bind methods, the follow-sync handler
     * and the count helpers check it for null before touching views.
     */
    private ViewHelper viewHelper;
    private int followDelta;
    private String defaultAvatarUrl;
    private MediumRouter mediumRouter;
    /**
     * Holds the last ActorInfo delivered and is stored only after every bind call. The share
     * action is refused while it is null.
     */
    private ActorInfo actorInfo;
    /**
     * Looked up on the first share tap and reused for later taps.
     */
    private IShareBridge shareBridge;
    private Subscription followSyncSubscription;

    /**
     * Starts with no actor info and no share bridge, so a share tapped before the first data
     * emission shows the failure message instead of sharing.
     */
    public ActorDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78e79d3db3e9c9653a286bb5346eaf0a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78e79d3db3e9c9653a286bb5346eaf0a", new Class[0], Void.TYPE);
            return;
        }
        this.followDelta = 0;
        this.defaultAvatarUrl = "http://images.example/movie/default_avatar.png";
        this.actorInfo = null;
        this.shareBridge = null;
    }

    /**
     * Reads the "id" query parameter as a long: a query of id=123 produces arguments with id 123.
     * A missing or non-numeric id makes Long.parseLong throw NumberFormatException, and no
     * fragment is built.
     */
    public static Fragment newInstanceFromUri(Uri uri) {
        Fragment fragment;
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "f43608d9f3726f818c80e54f1dd1602c", 4611686018427387904L, new Class[]{Uri.class}, Fragment.class)) {
            fragment = (Fragment) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "f43608d9f3726f818c80e54f1dd1602c", new Class[]{Uri.class}, Fragment.class);
        } else {
            Bundle bundle = new Bundle();
            ActorDetailFragment.putActorId(bundle, Long.parseLong(uri.getQueryParameter("id")));
            fragment = ActorDetailFragment.newInstance(bundle);
        }
        return fragment;
    }

    /**
     * The bundle becomes the fragment's arguments. onCreate reads "id" from getArguments() without
     * a null check, so a non-null bundle is needed for the fragment to start.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment;
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "65d42f17dda7954b2d3d32c9641278ff", 4611686018427387904L, new Class[]{Bundle.class}, Fragment.class)) {
            fragment = (Fragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "65d42f17dda7954b2d3d32c9641278ff", new Class[]{Bundle.class}, Fragment.class);
        } else {
            ActorDetailFragment actorDetailFragment = new ActorDetailFragment();
            actorDetailFragment.setArguments(bundle);
            fragment = actorDetailFragment;
        }
        return fragment;
    }

    /**
     * Writes actorId under "id", the key onCreate reads, and returns the same bundle so the call
     * can be nested, as in newInstanceFromUri. A null bundle writes nothing and is returned as
     * null.
     */
    public static Bundle putActorId(Bundle bundle, long actorId) {
        Bundle result;
        if (PatchProxy.isSupport(new Object[]{bundle, new Long(actorId)}, null, changeQuickRedirect, true, "8a27b091b89e05540ef02e29538e1317", 4611686018427387904L, new Class[]{Bundle.class, Long.TYPE}, Bundle.class)) {
            result = (Bundle) PatchProxy.accessDispatch(new Object[]{bundle, new Long(actorId)}, null, changeQuickRedirect, true, "8a27b091b89e05540ef02e29538e1317", new Class[]{Bundle.class, Long.TYPE}, Bundle.class);
        } else {
            if (bundle != null) {
                bundle.putLong("id", actorId);
            }
            result = bundle;
        }
        return result;
    }

    /**
     * Returns a factory whose view inflates fragment_actor_detail with attachToRoot false. Adding
     * the result to the parent is left to the caller of createView.
     */
    @Override
    public ViewFactory createStateHelper() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38e7bf105697c48ed956478ada22cfb9", 4611686018427387904L, new Class[0], ViewFactory.class) ? (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38e7bf105697c48ed956478ada22cfb9", new Class[0], ViewFactory.class) : new ViewFactory() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "01812107d0d4a4546adee3e696766013", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "01812107d0d4a4546adee3e696766013", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.fragment_actor_detail, viewGroup, false);
            }
        };
    }

    /**
     * Builds the use case from the current context and keeps the view model in presenter.
     * onViewCreated and the share action call presenter directly rather than through the returned
     * ViewModelApi.
     */
    @Override
    public ViewModelApi createViewModel() {
        ViewModelApi viewModelApi;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9b02fe13dbb736fcd410fb8525b0abb", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            viewModelApi = (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9b02fe13dbb736fcd410fb8525b0abb", new Class[0], ViewModelApi.class);
        } else {
            this.presenter = new ActorShareViewModel(new ActorDetailUseCase(getContext()));
            viewModelApi = this.presenter;
        }
        return viewModelApi;
    }

    /**
     * Wraps actorId as the request value. It is 0 if this runs before onCreate has read the
     * arguments.
     */
    @Override
    public UseCaseRequest createRequest() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac91e435583b029028e96f9966ad7fd5", 4611686018427387904L, new Class[0], UseCaseRequest.class) ? (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac91e435583b029028e96f9966ad7fd5", new Class[0], UseCaseRequest.class) : new UseCaseRequest<>(Long.valueOf(this.actorId));
    }

    /**
     * Turns on the options menu so the share action from onCreateOptionsMenu appears, reads the
     * actor id and resolves the services used later. Only the ImageLoader lookup passes the extra
     * true argument to getProvider.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "2f9c44c695e83eb6ff878804b8a8cccb", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "2f9c44c695e83eb6ff878804b8a8cccb", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        this.actorId = getArguments().getLong("id");
        this.imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(getContext(), ImageLoader.class, true);
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        this.mediumRouter = (MediumRouter) ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
    }

    /**
     * Creates the ViewHelper before subscribing, because every bind step skips its work while
     * viewHelper is null. bindToLifecycle ends the data stream at the matching lifecycle event, so
     * emissions stop reaching the handler after teardown.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "f4a1a02b7d064330136ea204ee25f54f", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "f4a1a02b7d064330136ea204ee25f54f", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        this.viewHelper = new ViewHelper(view.findViewById(R.id.scrollview));
        this.presenter.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object obj) {
                handleActorData((ActorDetailData) obj);
            }

            // Null emissions are ignored. Each emission rebinds every section, and the
            // list-building sections clear or replace their containers first, so repeated
            // emissions do not stack views. The actorInfo field is assigned only after all bind
            // calls, so a share tap during binding still uses the previous value.
            public void handleActorData(ActorDetailData actorDetailData) {
                if (PatchProxy.isSupport(new Object[]{actorDetailData}, this, changeQuickRedirect, false, "177e5ee2c242f40b63e6eb68be70e74d", 4611686018427387904L, new Class[]{ActorDetailData.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{actorDetailData}, this, changeQuickRedirect, false, "177e5ee2c242f40b63e6eb68be70e74d", new Class[]{ActorDetailData.class}, Void.TYPE);
                    return;
                }
                if (actorDetailData != null) {
                    ActorDetailFragment.this.applyTitle(actorDetailData.actorInfo);
                    ActorDetailFragment.this.bindInfo(actorDetailData.actorInfo);
                    ActorDetailFragment.this.bindWorks(actorDetailData.actorWorks, actorDetailData.workTotal);
                    ActorDetailFragment.this.bindPhotos(actorDetailData.actorInfo, actorDetailData.photos);
                    ActorDetailFragment.this.bindNews(actorDetailData);
                    ActorDetailFragment.this.bindRelatedActors(actorDetailData.relatedActors);
                    ActorDetailFragment.this.bindHonor(actorDetailData.honor);
                    ActorDetailFragment.this.actorInfo = actorDetailData.actorInfo;
                }
            }
        }));
    }

    /**
     * Stores the Chinese name for the gallery intent. It shows that name as the action-bar title
     * only when the host is a MovieCompatActivity that has a support action bar; otherwise only
     * the field changes. A null actorInfo leaves both untouched.
     */
    private void applyTitle(ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "1e87b6d90c6007c2ad35cd6cbe02c4a5", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "1e87b6d90c6007c2ad35cd6cbe02c4a5", new Class[]{ActorInfo.class}, Void.TYPE);
        } else if (actorInfo != null) {
            this.actorName = actorInfo.cnm;
            if ((getActivity() instanceof MovieCompatActivity) && ((MovieCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((MovieCompatActivity) getActivity()).getSupportActionBar().setTitle(this.actorName);
            }
        }
    }

    /**
     * Derives the new count from the text currently shown rather than from stored state. With "12"
     * shown and delta 1, the result is 13. When the label shows the placeholder text, which is not
     * digits only, the delta alone is passed on: +1 gives 1, and -1 gives -1, which setFollowCount
     * displays as the placeholder. A zero delta changes nothing.
     */
    private void addFollowCount(int delta) {
        if (PatchProxy.isSupport(new Object[]{new Integer(delta)}, this, changeQuickRedirect, false, "b7e96b641332bdb4412babc8e6516c4d", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(delta)}, this, changeQuickRedirect, false, "b7e96b641332bdb4412babc8e6516c4d", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.viewHelper != null && delta != 0) {
            CharSequence text = ((TextView) this.viewHelper.getViewById(R.id.follow_count)).getText();
            if (text != null) {
                text = text.toString().trim();
            }
            // Only a trimmed, all-digit label is parsed, so the placeholder text never reaches
            // Integer.parseInt.
            if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
                delta += Integer.parseInt(text.toString().trim());
            }
            setFollowCount(delta);
        }
    }

    /**
     * A count above zero is shown as a number in red at size 19, and the tip label is made visible
     * (0 is View.VISIBLE). A count of zero or below switches to the grey invitation text at size
     * 13 and hides the tip (8 is View.GONE).
     */
    private void setFollowCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "68aaef8e8243863aff1bd9a869687e53", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "68aaef8e8243863aff1bd9a869687e53", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.viewHelper != null) {
            if (count > 0) {
                this.viewHelper.setText(R.id.follow_count, String.valueOf(count));
                this.viewHelper.setTextColor(R.id.follow_count, Color.parseColor("#dd403b"));
                this.viewHelper.setTextSize(R.id.follow_count, 19.0f);
                this.viewHelper.setVisibility(R.id.follow_tip_text, 0);
                return;
            }
            this.viewHelper.setText(R.id.follow_count, "快来关注Ta吧");
            this.viewHelper.setTextColor(R.id.follow_count, Color.parseColor("#999999"));
            this.viewHelper.setTextSize(R.id.follow_count, 13.0f);
            this.viewHelper.setVisibility(R.id.follow_tip_text, 8);
        }
    }

    /**
     * Hides the whole honor block when there is no honor data or when both counts are zero.
     * Otherwise it replaces the container's content with one newly inflated cell, hides whichever
     * of the award and nomination parts has a zero count, builds the festival line and attaches
     * one click listener to both the title and the container.
     */
    private void bindHonor(ActorHonor actorHonor) {
        View inflate;
        if (PatchProxy.isSupport(new Object[]{actorHonor}, this, changeQuickRedirect, false, "c8fcc1d46b53811feb6a1948eebe3432", 4611686018427387904L, new Class[]{ActorHonor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorHonor}, this, changeQuickRedirect, false, "c8fcc1d46b53811feb6a1948eebe3432", new Class[]{ActorHonor.class}, Void.TYPE);
        } else if (this.viewHelper != null) {
            if (actorHonor == null || (actorHonor.awardCount == 0 && actorHonor.nomCount == 0)) {
                this.viewHelper.setVisibility(R.id.honor_layout, 8);
                return;
            }
            this.viewHelper.setVisibility(R.id.honor_layout, 0);
            ((ViewGroup) this.viewHelper.getViewById(R.id.honor_container)).removeAllViews();
            // With attachToRoot true, inflate returns the container rather than the cell, so the
            // findViewById calls below search the container. After removeAllViews the container
            // holds only this cell, so those calls find the cell's views.
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.actor_honor_cell, (ViewGroup) this.viewHelper.getViewById(R.id.honor_container), true);
            if (actorHonor.awardCount == 0) {
                inflate.findViewById(R.id.award).setVisibility(8);
            } else {
                inflate.findViewById(R.id.award).setVisibility(0);
                ((TextView) inflate.findViewById(R.id.awarwCount)).setText(String.valueOf(actorHonor.awardCount));
            }
            if (actorHonor.nomCount == 0) {
                inflate.findViewById(R.id.nominate).setVisibility(8);
            } else {
                inflate.findViewById(R.id.nominate).setVisibility(0);
                ((TextView) inflate.findViewById(R.id.nomCount)).setText(String.valueOf(actorHonor.nomCount));
            }
            // When only nominations exist, the award part is hidden, and the nomination part's
            // left margin is cleared so that it sits flush at the start.
            if (actorHonor.awardCount == 0 && actorHonor.nomCount > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inflate.findViewById(R.id.nominate).getLayoutParams();
                layoutParams.leftMargin = 0;
                inflate.findViewById(R.id.nominate).setLayoutParams(layoutParams);
            }
            // The session prefix is added only for a nonzero sessionNum. sessionNum 12 with
            // festivalName "X" gives "第12届X", while sessionNum 0 gives just "X". A null festival
            // name adds nothing.
            String format = actorHonor.sessionNum == 0 ? "" : String.format("第%d届", Integer.valueOf(actorHonor.sessionNum));
            String festivalText = format + (actorHonor.festivalName == null ? "" : actorHonor.festivalName);
            ((TextView) inflate.findViewById(R.id.festivalName)).setText(festivalText);
            ((TextView) inflate.findViewById(R.id.prizeDesc)).setText(actorHonor.prizeDesc == null ? "" : actorHonor.prizeDesc);
            // The URL is captured once, at bind time. The listener checks it at click time and
            // does nothing for a null or empty awardUrl, so no analytics event is logged in that
            // case.
            final MediumRouter.WebParams webParams = new MediumRouter.WebParams();
            webParams.url = actorHonor.awardUrl;
            View.OnClickListener honorClickListener = new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6d82bf2561c6c72562d8c425496b8106", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6d82bf2561c6c72562d8c425496b8106", new Class[]{View.class}, Void.TYPE);
                    } else if (!TextUtils.isEmpty(webParams.url)) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("actorId", Long.valueOf(ActorDetailFragment.this.actorId));
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(ActorDetailFragment.this.getContext(), IAnalyseClient.class)).logMge("b_iyyx4lhd", hashMap);
                        // The analytics event is logged with the actor id before the web page
                        // built by MediumRouter.web is started.
                        ActivityStarter.startActivity(view.getContext(), ActorDetailFragment.this.mediumRouter.web(webParams));
                    }
                }
            };
            this.viewHelper.setOnClickListener(R.id.honor_title, honorClickListener);
            this.viewHelper.setOnClickListener(R.id.honor_container, honorClickListener);
        }
    }

    /**
     * Clears the container before checking for data, so an empty or null list also removes a row
     * left from an earlier emission. Each call builds a new horizontal RecyclerView with
     * MATCH_PARENT width (-1), WRAP_CONTENT height (-2), 15dp left and 10dp bottom margins, and at
     * most the first 20 actors: a list of 35 shows 20, and a list of 7 shows all 7.
     */
    private void bindRelatedActors(List<RelatedActor> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "6015b865127dc570495024c1b7cc81c7", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "6015b865127dc570495024c1b7cc81c7", new Class[]{List.class}, Void.TYPE);
        } else if (this.viewHelper != null) {
            ((ViewGroup) this.viewHelper.getViewById(R.id.relationship_container)).removeAllViews();
            if (CollectionUtils.isEmpty(list)) {
                this.viewHelper.setVisibility(R.id.relationship_layout, 8);
                return;
            }
            this.viewHelper.setVisibility(R.id.relationship_layout, 0);
            android.support.v7.widget.RecyclerView recyclerView = new android.support.v7.widget.RecyclerView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(DensityUtils.dp2px(15.0f), 0, 0, DensityUtils.dp2px(10.0f));
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(0);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new RelatedActorAdapter(list.subList(0, Math.min(list.size(), 20)), getContext(), this.actorId));
            ((ViewGroup) this.viewHelper.getViewById(R.id.relationship_container)).addView(recyclerView);
        }
    }

    /**
     * The news section needs an SNSNewsViewProvider from the service loader, a page, and at least
     * one item. If any of these is missing, only the divider is hidden, and the container stays
     * empty because it was cleared first. A null view from the provider also leaves the container
     * empty.
     */
    private void bindNews(ActorDetailData actorDetailData) {
        if (PatchProxy.isSupport(new Object[]{actorDetailData}, this, changeQuickRedirect, false, "3eade087f6747739f8287650903d5b63", 4611686018427387904L, new Class[]{ActorDetailData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorDetailData}, this, changeQuickRedirect, false, "3eade087f6747739f8287650903d5b63", new Class[]{ActorDetailData.class}, Void.TYPE);
            return;
        }
        PageBase<NewsItem> pageBase = actorDetailData.news;
        SNSNewsViewProvider sNSNewsViewProvider = (SNSNewsViewProvider) ServiceProviderLoader.getProvider(getContext(), SNSNewsViewProvider.class);
        if (this.viewHelper != null) {
            FrameLayout frameLayout = (FrameLayout) this.viewHelper.getViewById(R.id.newsContainer);
            frameLayout.removeAllViews();
            if (sNSNewsViewProvider == null || pageBase == null || CollectionUtils.isEmpty(pageBase.getData())) {
                this.viewHelper.getViewById(R.id.newsDivider).setVisibility(8);
                return;
            }
            this.viewHelper.getViewById(R.id.newsDivider).setVisibility(0);
            // The RelativeNewsData gets the actorId in its timestamp field, a count of 1, the
            // page's items, their size as position, and the Chinese name as title. actorInfo is
            // read here without a null check, so the data must carry an ActorInfo whenever news is
            // present.
            SNSNewsViewProvider.RelativeNewsData relativeNewsData = new SNSNewsViewProvider.RelativeNewsData();
            relativeNewsData.timestamp = this.actorId;
            relativeNewsData.count = 1;
            relativeNewsData.newsItems = pageBase.getData();
            relativeNewsData.position = pageBase.getData().size();
            relativeNewsData.title = actorDetailData.actorInfo.cnm;
            View inflateAndFillRelativeNewsView = sNSNewsViewProvider.inflateAndFillRelativeNewsView(frameLayout, relativeNewsData);
            if (inflateAndFillRelativeNewsView != null) {
                frameLayout.addView(inflateAndFillRelativeNewsView);
            }
        }
    }

    /**
     * Hides the works section for a null or empty list. Otherwise it hides the total-works label
     * and replaces the movie_list children with one new horizontal PinnedHeaderRecyclerView, so
     * rebinding never leaves two lists.
     */
    private void bindWorks(List<ActorWork> list, int workTotal) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(workTotal)}, this, changeQuickRedirect, false, "b10de0558159be2be50bbbf24408dfa9", 4611686018427387904L, new Class[]{List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, new Integer(workTotal)}, this, changeQuickRedirect, false, "b10de0558159be2be50bbbf24408dfa9", new Class[]{List.class, Integer.TYPE}, Void.TYPE);
        } else if (this.viewHelper != null) {
            if (CollectionUtils.isEmpty(list)) {
                this.viewHelper.setVisibility(R.id.actor_work_container, 8);
                return;
            }
            this.viewHelper.setVisibility(R.id.actor_work_container, 0);
            this.viewHelper.setVisibility(R.id.actor_all_works_num, 8);
            IcsLinearLayout icsLinearLayout = (IcsLinearLayout) this.viewHelper.getViewById(R.id.movie_list);
            icsLinearLayout.setDividerDrawable(null);
            icsLinearLayout.removeAllViews();
            final PinnedHeaderRecyclerView pinnedHeaderRecyclerView = new PinnedHeaderRecyclerView(getActivity());
            // Both header measure specs use the mode View.MeasureSpec.EXACTLY, with sizes
            // converted from dp (unit 1 is TypedValue.COMPLEX_UNIT_DIP). At a density of 3.0, the
            // header is exactly 210px wide and 105px high.
            pinnedHeaderRecyclerView.setHeaderViewMeasureSpec(new PinnedHeaderRecyclerView.SizeSpec(View.MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(1, 70.0f, getResources().getDisplayMetrics()), 1073741824), View.MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(1, 35.0f, getResources().getDisplayMetrics()), 1073741824)));
            pinnedHeaderRecyclerView.setOrientation(0);
            // The list fills the parent's width and is 200dp tall, which is 600px at a density of
            // 3.0.
            pinnedHeaderRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics())));
            pinnedHeaderRecyclerView.setHasFixedSize(true);
            pinnedHeaderRecyclerView.setFocusable(false);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(0);
            pinnedHeaderRecyclerView.setLayoutManager(linearLayoutManager);
            pinnedHeaderRecyclerView.setAdapter(new ActorWorkAdapter(getContext(), list, this.actorId));
            pinnedHeaderRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "0a79e7fd4b13cabad1c30fef787f988b", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "0a79e7fd4b13cabad1c30fef787f988b", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        // On each scroll, the header is updated with the adapter position of the
                        // first attached child (0 when the layout manager has no children) and the
                        // current child count. The adapter is cast to AdapterDataSource, so
                        // ActorWorkAdapter has to implement it or the cast throws.
                        pinnedHeaderRecyclerView.updateHeader(recyclerView, (AdapterDataSource) recyclerView.getAdapter(), linearLayoutManager.getChildCount() == 0 ? 0 : linearLayoutManager.getPosition(linearLayoutManager.getChildAt(0)), pinnedHeaderRecyclerView.getChildCount());
                    }
                }
            });
            icsLinearLayout.addView(pinnedHeaderRecyclerView);
        }
    }

    /**
     * Runs the header parts in this order: background, names, follow state, stats, then
     * description. A null actorInfo skips all of them, so the previous header and description stay
     * on screen.
     */
    private void bindInfo(ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "d9cf391d9e02002e5c6a02313473e99f", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "d9cf391d9e02002e5c6a02313473e99f", new Class[]{ActorInfo.class}, Void.TYPE);
        } else if (actorInfo != null) {
            bindBackground(actorInfo);
            bindNames(actorInfo);
            bindFollowState(actorInfo);
            bindStats(actorInfo);
            bindDescription(actorInfo);
        }
    }

    /**
     * Shows a preview slice of the photos in a horizontal list and wires the "all photos" entry to
     * the gallery. More than 20 photos take the first 19, so 25 photos give 19; 20 or fewer are
     * all used. A null or empty photo list hides the still section.
     */
    private void bindPhotos(ActorInfo actorInfo, ArrayList<GalleryItem> arrayList) {
        if (PatchProxy.isSupport(new Object[]{actorInfo, arrayList}, this, changeQuickRedirect, false, "a774c07faef6a321c241502a0a4b43cd", 4611686018427387904L, new Class[]{ActorInfo.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo, arrayList}, this, changeQuickRedirect, false, "a774c07faef6a321c241502a0a4b43cd", new Class[]{ActorInfo.class, ArrayList.class}, Void.TYPE);
        } else if (this.viewHelper != null && actorInfo != null) {
            if (!CollectionUtils.isEmpty(actorInfo.photos)) {
                ArrayList previewPhotos = new ArrayList();
                this.viewHelper.setVisibility(R.id.still_layout, 0);
                if (actorInfo.photos.size() > 20) {
                    previewPhotos.addAll(actorInfo.photos.subList(0, 19));
                } else {
                    previewPhotos.addAll(actorInfo.photos);
                }
                // The label uses photoNum rather than the list size, so 25 loaded photos with
                // photoNum 300 read "全部(300)".
                this.viewHelper.setText(R.id.text_all_photo, String.format("全部(%s)", actorInfo.photoNum + ""));
                // The adapter receives both the preview slice and the separate GalleryItem list
                // passed in from the data.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(0);
                ((android.support.v7.widget.RecyclerView) this.viewHelper.getViewById(R.id.actor_list)).setLayoutManager(linearLayoutManager);
                ((android.support.v7.widget.RecyclerView) this.viewHelper.getViewById(R.id.actor_list)).setAdapter(new ActorPhotoAdapter(getContext(), this.actorId, previewPhotos, arrayList));
                this.viewHelper.setOnClickListener(R.id.actor_pic_access, new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a4be2b976487190ac0af71fa980bfd03", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a4be2b976487190ac0af71fa980bfd03", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // The gallery activity gets the id and the name set by applyTitle. The
                        // name is null if no ActorInfo has been bound yet.
                        HashMap hashMap = new HashMap();
                        hashMap.put("actorId", Long.valueOf(ActorDetailFragment.this.actorId));
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(ActorDetailFragment.this.getContext(), IAnalyseClient.class)).logMge("b_5tln3ydz", hashMap);
                        Intent intent = new Intent(view.getContext(), ActorGalleryTypesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", ActorDetailFragment.this.actorId);
                        bundle.putString("name", ActorDetailFragment.this.actorName);
                        intent.putExtras(bundle);
                        ActorDetailFragment.this.startActivity(intent);
                    }
                });
                return;
            }
            this.viewHelper.setVisibility(R.id.still_layout, 8);
        }
    }

    /**
     * A null actorInfo hides the description and its divider. Otherwise the titles line is shown
     * only when replaceCommas yields text, and the rest depends on desc. Without desc, the info
     * line shows buildBaseInfo or is hidden. With desc, the summary is shown with its prefix and
     * the info line is reduced to the birthday. ll_actor_detail is hidden in both branches.
     */
    private void bindDescription(ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "f8fb67e1cfd2cbc13f89bff5304f1385", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "f8fb67e1cfd2cbc13f89bff5304f1385", new Class[]{ActorInfo.class}, Void.TYPE);
        } else if (this.viewHelper != null) {
            if (actorInfo == null) {
                this.viewHelper.setVisibility(R.id.desc_layout, 8);
                this.viewHelper.setVisibility(R.id.desc_line, 8);
                return;
            }
            this.viewHelper.setVisibility(R.id.desc_layout, 0);
            this.viewHelper.setVisibility(R.id.desc_line, 0);
            if (TextUtils.isEmpty(replaceCommas(actorInfo.titles))) {
                this.viewHelper.setVisibility(R.id.tv_title, 8);
            } else {
                this.viewHelper.setVisibility(R.id.tv_title, 0);
                this.viewHelper.setText(R.id.tv_title, replaceCommas(actorInfo.titles));
            }
            if (TextUtils.isEmpty(actorInfo.desc)) {
                if (TextUtils.isEmpty(buildBaseInfo(actorInfo))) {
                    this.viewHelper.setVisibility(R.id.actor_info, 8);
                    // The base-info layout stays visible (0) only if the titles line is visible.
                    // An actor with titles but no base info still shows it; an actor with neither
                    // hides it (8).
                    this.viewHelper.setVisibility(R.id.actor_base_info_layout, this.viewHelper.getViewById(R.id.tv_title).getVisibility() != 0 ? 8 : 0);
                } else {
                    this.viewHelper.setVisibility(R.id.actor_info, 0);
                    this.viewHelper.setText(R.id.actor_info, buildBaseInfo(actorInfo));
                }
                this.viewHelper.setVisibility(R.id.actor_desc, 8);
            } else {
                this.viewHelper.setVisibility(R.id.actor_desc, 0);
                this.viewHelper.setText(R.id.actor_desc, String.format("简介:%s", actorInfo.desc));
                if (TextUtils.isEmpty(formatBirthday(actorInfo.birthday))) {
                    this.viewHelper.setVisibility(R.id.actor_info, 8);
                } else {
                    // Resets the info line to plain spacing (no extra, multiplier 1) before it
                    // shows only the birthday.
                    this.viewHelper.setVisibility(R.id.actor_info, 0);
                    ((TextView) this.viewHelper.getViewById(R.id.actor_info)).setLineSpacing(0.0f, 1.0f);
                    this.viewHelper.setText(R.id.actor_info, formatBirthday(actorInfo.birthday));
                }
                this.viewHelper.setOnClickListener(R.id.actor_base_info_layout, new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "662a1eda8fc264c9d8ae2d30555e30dd", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "662a1eda8fc264c9d8ae2d30555e30dd", new Class[]{View.class}, Void.TYPE);
                        } else {
                            ActorDetailFragment.this.noop();
                        }
                    }
                });
            }
            this.viewHelper.setVisibility(R.id.ll_actor_detail, 8);
        }
    }

    private void noop() {
    }

    /**
     * A followState of 0 gives the unfollowed label and icon status 1; any other value gives the
     * followed label and status 2. Since this runs on every ActorInfo emission, the listener is
     * reattached each time and the sync subscription is rebuilt.
     */
    private void bindFollowState(ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "a6279c74352170de962e371c543ccf1d", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "a6279c74352170de962e371c543ccf1d", new Class[]{ActorInfo.class}, Void.TYPE);
        } else if (this.viewHelper != null && actorInfo != null) {
            this.viewHelper.setText(R.id.actor_follow_state, actorInfo.followState == 0 ? "关注" : "已关注");
            ((PlusToCheckmarkView) this.viewHelper.getViewById(R.id.plusToCheckmarkView)).setStatus(actorInfo.followState == 0 ? 1 : 2);
            this.viewHelper.setOnClickListener(R.id.actor_follow_content, new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // The checks run in order. A logged-out user gets a message and the login
                    // flow, a missing network gives a message, and only then is a request sent.
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3191b267e065481497b11fea97b1dbad", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3191b267e065481497b11fea97b1dbad", new Class[]{View.class}, Void.TYPE);
                    } else if (!ActorDetailFragment.this.loginSession.isLogin()) {
                        SnackbarUtils.showMessage(view.getContext(), "登陆之后才能关注影人");
                        ActorDetailFragment.this.loginSession.login(view.getContext(), null);
                    } else if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
                        SnackbarUtils.showMessage(view.getContext(), R.string.network_not_available);
                    } else {
                        // The icon is looked up inside the tapped view, so the tap does nothing if
                        // plusToCheckmarkView is not a descendant of actor_follow_content. Taps
                        // are also dropped while the icon is animating. The analytics key depends
                        // on whether the icon's current status is 1.
                        PlusToCheckmarkView plusToCheckmarkView = (PlusToCheckmarkView) view.findViewById(R.id.plusToCheckmarkView);
                        if (plusToCheckmarkView != null && !plusToCheckmarkView.isAnimating()) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("actorId", Long.valueOf(ActorDetailFragment.this.actorId));
                            ((IAnalyseClient) ServiceProviderLoader.getProvider(ActorDetailFragment.this.getContext(), IAnalyseClient.class)).logMge(plusToCheckmarkView.getStatus() == 1 ? "b_ivdxy0k4" : "b_8h8j6wsb", hashMap);
                            // The request carries the actorId and the session token and is
                            // subscribed with SilentSubscriber.instance. The click changes no view
                            // itself, so the label, count and icon update only when an
                            // ActorFollowSyncData arrives.
                            new ActorCountInteractor(ActorRepositoryProvider.createActorRepository(ActorDetailFragment.this.getContext()), DefaultSchedulerProvider.INSTANCE).execute(new UseCaseRequest<>(new ActorRepository.ActorWorkRequest(ActorDetailFragment.this.actorId, ActorDetailFragment.this.loginSession.getToken()))).compose(ActorDetailFragment.this.bindToLifecycle()).subscribe(SilentSubscriber.instance);
                        }
                    }
                }
            });
            // The follow sync subscription is bound to DESTROY_VIEW, so updates stop once the view
            // is gone. Each call of bindFollowState replaces the previous subscription.
            if (this.followSyncSubscription != null) {
                this.followSyncSubscription.unsubscribe();
            }
            // Emissions are moved to the main scheduler before the handler touches any views.
            this.followSyncSubscription = SyncManager.getInstance(getContext()).observe(ActorFollowSyncData.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Object obj) {
                    handleFollowSync((ActorFollowSyncData) obj);
                }

                // A follow event sets the followed label, adds 1 to the shown count and sets the
                // icon to status 2. An unfollow event sets the unfollowed label, subtracts 1 and
                // sets status 1. In both cases animateStatus(500L) is called before setStatus.
                public void handleFollowSync(ActorFollowSyncData actorFollowSyncData) {
                    if (PatchProxy.isSupport(new Object[]{actorFollowSyncData}, this, changeQuickRedirect, false, "3b0ad177c929ad92ff9045d709ae8712", 4611686018427387904L, new Class[]{ActorFollowSyncData.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{actorFollowSyncData}, this, changeQuickRedirect, false, "3b0ad177c929ad92ff9045d709ae8712", new Class[]{ActorFollowSyncData.class}, Void.TYPE);
                    } else if (ActorDetailFragment.this.viewHelper != null) {
                        PlusToCheckmarkView plusToCheckmarkView = (PlusToCheckmarkView) ActorDetailFragment.this.viewHelper.getViewById(R.id.plusToCheckmarkView);
                        ActorDetailFragment.this.viewHelper.setText(R.id.actor_follow_state, actorFollowSyncData.isFollow ? "已关注" : "关注");
                        if (actorFollowSyncData.isFollow) {
                            ActorDetailFragment.this.addFollowCount(1);
                            plusToCheckmarkView.animateStatus(500L);
                            plusToCheckmarkView.setStatus(2);
                            return;
                        }
                        ActorDetailFragment.this.addFollowCount(-1);
                        plusToCheckmarkView.animateStatus(500L);
                        plusToCheckmarkView.setStatus(1);
                    }
                }
            }));
        }
    }

    /**
     * A followRank above 10000, or a rank of 0, is shown as "10000+"; a rank of 523 shows "523".
     * setFollowCount then replaces any locally adjusted count with the value from the data.
     */
    private void bindStats(ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "a49727da3853a095b99296d75e3344b1", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "a49727da3853a095b99296d75e3344b1", new Class[]{ActorInfo.class}, Void.TYPE);
        } else if (this.viewHelper != null && actorInfo != null) {
            if (actorInfo.followRank > 10000 || actorInfo.followRank == 0) {
                this.viewHelper.setText(R.id.actor_follow_rank, "10000+");
            } else {
                this.viewHelper.setText(R.id.actor_follow_rank, String.valueOf(actorInfo.followRank));
            }
            setFollowCount(actorInfo.followCount);
            // The box-office figure is labelled in 万. A value of 0 shows grey "暂无" with the unit
            // hidden. Values below 10000 are printed as they are with 万: 8500 shows "8500万". From
            // 10000 up, the value is divided by 10000 and printed with one decimal and 亿: 25000
            // shows "2.5亿", and 12345 shows "1.2亿" under DecimalFormat's default HALF_EVEN
            // rounding.
            if (actorInfo.sumBox == 0) {
                this.viewHelper.setTextColor(R.id.sumbox_count, Color.parseColor("#999999"));
                this.viewHelper.setText(R.id.sumbox_count, "暂无");
                this.viewHelper.setVisibility(R.id.sumbox_unit, 8);
                return;
            }
            this.viewHelper.setTextColor(R.id.sumbox_count, Color.parseColor("#f34d41"));
            this.viewHelper.setVisibility(R.id.sumbox_unit, 0);
            if (actorInfo.sumBox < 10000) {
                this.viewHelper.setText(R.id.sumbox_count, String.valueOf(actorInfo.sumBox));
                this.viewHelper.setText(R.id.sumbox_unit, "万");
                return;
            }
            this.viewHelper.setText(R.id.sumbox_count, new DecimalFormat("#.0").format(actorInfo.sumBox / 10000.0d));
            this.viewHelper.setText(R.id.sumbox_unit, "亿");
        }
    }

    /**
     * With a Chinese name, that name goes in the main name view and the English name goes in the
     * secondary view, which is made visible. Without one, the English name moves to the main view
     * and the secondary view is made INVISIBLE (4), which keeps its space. When both names are
     * empty, nothing changes, so earlier text stays.
     */
    private void bindNames(ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "70b8114e6cba2da89895d7aa0d248bf6", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "70b8114e6cba2da89895d7aa0d248bf6", new Class[]{ActorInfo.class}, Void.TYPE);
        } else if (this.viewHelper != null && actorInfo != null) {
            if (TextUtils.isEmpty(actorInfo.cnm)) {
                if (!TextUtils.isEmpty(actorInfo.enm)) {
                    this.viewHelper.setText(R.id.actor_name, actorInfo.enm);
                    this.viewHelper.setVisibility(R.id.text_ename, 4);
                    return;
                }
                return;
            }
            this.viewHelper.setVisibility(R.id.text_ename, 0);
            this.viewHelper.setText(R.id.actor_name, actorInfo.cnm);
            this.viewHelper.setText(R.id.text_ename, actorInfo.enm);
        }
    }

    /**
     * Chooses between two header layouts. Without bgImg, the avatar is shown on a grey info
     * background, with a vertical text column and zero weight on the name block. With bgImg, the
     * avatar is hidden and the background image is shown, with a horizontal text column and weight
     * 1 on the name block.
     */
    private void bindBackground(final ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "e64b22b5f2c098b07b183ce3aaf9e36a", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "e64b22b5f2c098b07b183ce3aaf9e36a", new Class[]{ActorInfo.class}, Void.TYPE);
        } else if (this.viewHelper != null && actorInfo != null) {
            if (TextUtils.isEmpty(actorInfo.bgImg)) {
                if (TextUtils.isEmpty(actorInfo.avatar)) {
                    // With neither image URL, a bundled placeholder is shown and no load is
                    // started.
                    this.viewHelper.setImageResource(R.id.avatar, R.drawable.bg_temp_no_actor);
                } else {
                    ImageLoadCallback avatarCallback = new ImageLoadCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "46d28805d832bd8fd229d1067d2faeda", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "46d28805d832bd8fd229d1067d2faeda", new Class[]{Bitmap.class}, Void.TYPE);
                                return;
                            }
                            // Any exception while showing or blurring is caught and dropped, so a
                            // failure here leaves whatever the avatar and info views already show.
                            try {
                                ActorDetailFragment.this.viewHelper.setImageBitmap(R.id.avatar, bitmap);
                                // The tinted blurred backdrop on the info view is applied only
                                // when the avatar URL differs from the default-avatar URL, so the
                                // default picture is shown without it.
                                if (!actorInfo.avatar.equals("http://images.example/movie/default_avatar.png")) {
                                    ActorDetailFragment.this.applyBlurredBackground(ActorDetailFragment.this.viewHelper.getViewById(R.id.info), new BitmapBlurHelper(bitmap).blur(120), R.color._30_000000);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception exc) {
                            if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "c442816a31b6b1bdca053058257cf8e4", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "c442816a31b6b1bdca053058257cf8e4", new Class[]{Exception.class}, Void.TYPE);
                            } else {
                                ActorDetailFragment.this.viewHelper.setImageResource(R.id.avatar, R.drawable.bg_default_load_fail_big);
                            }
                        }
                    };
                    // The callback is also stored as the avatar view's tag, so the view keeps a
                    // reference to it while that tag is set. The avatar URL is sized with the pair
                    // 115, 160 before loading.
                    this.viewHelper.setTag(R.id.avatar, avatarCallback);
                    this.imageLoader.loadTarget(ImageQualityUtils.buildSizedUrl(actorInfo.avatar, new int[]{115, 160}), avatarCallback);
                }
                this.viewHelper.setBackgroundColor(R.id.info, Color.parseColor("#cccccc"));
                this.viewHelper.setVisibility(R.id.avatar, 0);
                this.viewHelper.setVisibility(R.id.image_bg, 8);
                ((LinearLayout) this.viewHelper.getViewById(R.id.actor_text_content)).setOrientation(1);
                ((LinearLayout.LayoutParams) this.viewHelper.getViewById(R.id.actor_name_content).getLayoutParams()).weight = 0.0f;
                return;
            }
            this.viewHelper.setVisibility(R.id.avatar, 8);
            this.viewHelper.setVisibility(R.id.image_bg, 0);
            ImageLoadCallback backgroundCallback = new ImageLoadCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                // The crop is subscribed on Schedulers.io(), and its result is observed on the
                // Android main thread before any view is touched. If the crop throws, the error
                // handler shows the load-failure drawable instead.
                @Override
                public void onBitmapLoaded(final Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "6993204951c3c2cf94d05faf5b2d6c92", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "6993204951c3c2cf94d05faf5b2d6c92", new Class[]{Bitmap.class}, Void.TYPE);
                    } else {
                        // keep only the bottom 460px of the loaded image
                        rx.Observable.just(bitmap).map(new Func1<Bitmap, Bitmap>() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public Bitmap call(Bitmap source) {
                                if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "b0be7dd2c743f8ba348cd5d68e55c38e", 4611686018427387904L, new Class[]{Bitmap.class}, Bitmap.class)) {
                                    return (Bitmap) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "b0be7dd2c743f8ba348cd5d68e55c38e", new Class[]{Bitmap.class}, Bitmap.class);
                                }
                                // For a 750x1000 source, the source rectangle is (0, 540, 750,
                                // 1000), and it is drawn into (0, 0, 750, 460) of a new ARGB_8888
                                // bitmap of the same width.
                                Bitmap createBitmap = Bitmap.createBitmap(source.getWidth(), 460, Bitmap.Config.ARGB_8888);
                                new Canvas(createBitmap).drawBitmap(source, new Rect(0, source.getHeight() - 460, source.getWidth(), source.getHeight()), new Rect(0, 0, source.getWidth(), 460), (Paint) null);
                                return createBitmap;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(Object obj) {
                                showBitmap((Bitmap) obj);
                            }

                            public void showBitmap(Bitmap cropped) {
                                if (PatchProxy.isSupport(new Object[]{cropped}, this, changeQuickRedirect, false, "9e87d78a6dc54a96af32042955196b99", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{cropped}, this, changeQuickRedirect, false, "9e87d78a6dc54a96af32042955196b99", new Class[]{Bitmap.class}, Void.TYPE);
                                } else {
                                    // The cropped bitmap is tinted with _30_000000 and put on
                                    // image_bg. applyBlurredBackground then recycles this cropped
                                    // bitmap, not the one the loader delivered.
                                    ActorDetailFragment.this.applyBlurredBackground(ActorDetailFragment.this.viewHelper.getViewById(R.id.image_bg), cropped, R.color._30_000000);
                                }
                            }
                        }, new Action1() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(Object obj) {
                                handleError((Throwable) obj);
                            }

                            public void handleError(Throwable error) {
                                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "4507706c9574bf69eb2afd13831af185", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "4507706c9574bf69eb2afd13831af185", new Class[]{Throwable.class}, Void.TYPE);
                                } else {
                                    ActorDetailFragment.this.viewHelper.setBackgroundRes(R.id.image_bg, R.drawable.bg_default_load_fail_big);
                                }
                            }
                        });
                    }
                }

                // A failed download shows the same failure drawable as a failed crop, set as the
                // background of image_bg.
                @Override
                public void onLoadFailed(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "6a5f2720f1b4bc025dd58489cb3937e9", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "6a5f2720f1b4bc025dd58489cb3937e9", new Class[]{Exception.class}, Void.TYPE);
                    } else {
                        ActorDetailFragment.this.viewHelper.setBackgroundRes(R.id.image_bg, R.drawable.bg_default_load_fail_big);
                    }
                }
            };
            // Storing the callback as the image_bg tag keeps a reference to it from the view while
            // the load is pending.
            this.viewHelper.setTag(R.id.image_bg, backgroundCallback);
            this.imageLoader.loadTarget(ImageQualityUtils.buildSizedUrl(actorInfo.bgImg, new int[]{750, 460, 3}), backgroundCallback);
            ((LinearLayout) this.viewHelper.getViewById(R.id.actor_text_content)).setOrientation(0);
            ((LinearLayout.LayoutParams) this.viewHelper.getViewById(R.id.actor_name_content).getLayoutParams()).weight = 1.0f;
        }
    }

    /**
     * Tints a mutable copy of the bitmap with the given color resource and installs it on the
     * view, then recycles the source bitmap. It acts only when the view is non-null, ViewCompat.isAttachedToWindow(view)
     * returns true and the bitmap is non-null; otherwise nothing is drawn and the source bitmap is
     * not recycled.
     */
    private void applyBlurredBackground(View view, Bitmap bitmap, int overlayColorRes) {
        if (PatchProxy.isSupport(new Object[]{view, bitmap, new Integer(overlayColorRes)}, this, changeQuickRedirect, false, "c0607672e5b69484c839666d3130339e", 4611686018427387904L, new Class[]{View.class, Bitmap.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bitmap, new Integer(overlayColorRes)}, this, changeQuickRedirect, false, "c0607672e5b69484c839666d3130339e", new Class[]{View.class, Bitmap.class, Integer.TYPE}, Void.TYPE);
        } else if (view != null && ViewCompat.isAttachedToWindow(view) && bitmap != null) {
            // The tint is drawn onto an ARGB_8888 copy that covers the source's full width and
            // height, so the source bitmap itself is never painted on.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(overlayColorRes));
            canvas.drawRect(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.save(31);
            canvas.restore();
            // A LinearLayout target gets the result as its background, and an ImageView target
            // gets it as its image. Any other view type receives nothing, but the source is still
            // recycled below.
            if (view instanceof LinearLayout) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(createBitmap);
                // SDK versions above 16 use setBackground; older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT > 16) {
                    view.setBackground(bitmapDrawable);
                } else {
                    view.setBackgroundDrawable(bitmapDrawable);
                }
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(createBitmap);
            }
            // Recycling happens for every view type once the checks at the top pass, so callers
            // must not draw the bitmap they passed in again.
            bitmap.recycle();
        }
    }

    /**
     * Both the ASCII comma and the full-width comma become " | ", so "Actor,Singer，Producer"
     * becomes "Actor | Singer | Producer". Null or empty input yields "", which bindDescription
     * treats as having no titles.
     */
    public static String replaceCommas(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "216d0c2630df99601b6cc3e97c0941d3", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "216d0c2630df99601b6cc3e97c0941d3", new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.contains(",")) {
            text = text.replace(",", " | ");
        }
        return text.contains("，") ? text.replace("，", " | ") : text;
    }

    /**
     * Joins labelled fields in a fixed order from birthday to blood type, each followed by three
     * spaces, and skips empty strings and a height of 0. An actor with only height 180 and blood
     * type A yields "身高:180cm   血型:A   ". A null actorInfo, or one with none of these fields,
     * gives "", which bindDescription uses to hide the info line.
     */
    public static String buildBaseInfo(ActorInfo actorInfo) {
        String bloodTypeText = "";
        if (PatchProxy.isSupport(new Object[]{actorInfo}, null, changeQuickRedirect, true, "f8532598e7ddf78c4695e1b7db762be3", 4611686018427387904L, new Class[]{ActorInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{actorInfo}, null, changeQuickRedirect, true, "f8532598e7ddf78c4695e1b7db762be3", new Class[]{ActorInfo.class}, String.class);
        }
        if (actorInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(TextUtils.isEmpty(actorInfo.birthday) ? "" : "生日:" + actorInfo.birthday + "   ").append(TextUtils.isEmpty(actorInfo.birthplace) ? "" : "出生地:" + actorInfo.birthplace + "   ").append(TextUtils.isEmpty(actorInfo.deathDate) ? "" : "逝世日期:" + actorInfo.deathDate + "   ").append(TextUtils.isEmpty(actorInfo.dieLoc) ? "" : "逝世地:" + actorInfo.dieLoc + "   ").append(TextUtils.isEmpty(actorInfo.sexy) ? "" : "性别:" + actorInfo.sexy + "   ").append(TextUtils.isEmpty(actorInfo.nationality) ? "" : "国籍:" + actorInfo.nationality + "   ").append(TextUtils.isEmpty(actorInfo.nation) ? "" : "民族:" + actorInfo.nation + "   ").append(actorInfo.height == 0 ? "" : "身高:" + actorInfo.height + "cm   ").append(TextUtils.isEmpty(actorInfo.constellation) ? "" : "星座:" + actorInfo.constellation + "   ");
        if (TextUtils.isEmpty(actorInfo.bloodType)) {
            bloodTypeText = "";
        } else {
            bloodTypeText = "血型:" + actorInfo.bloodType + "   ";
        }
        return sb.append(bloodTypeText).toString();
    }

    /**
     * Prefixes a non-empty birthday with the same "生日:" label buildBaseInfo uses, but without the
     * trailing spaces. A null or empty birthday gives "".
     */
    public static String formatBirthday(String birthday) {
        return PatchProxy.isSupport(new Object[]{birthday}, null, changeQuickRedirect, true, "6a040e71f62d24260ea33552ce9f5451", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{birthday}, null, changeQuickRedirect, true, "6a040e71f62d24260ea33552ce9f5451", new Class[]{String.class}, String.class) : TextUtils.isEmpty(birthday) ? "" : "生日:" + birthday;
    }

    /**
     * Adds the share action. The menu is shown only because onCreate called
     * setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "cc258b1dc7b990e42d7d0e27120c63f9", 4611686018427387904L, new Class[]{Menu.class, MenuInflater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "cc258b1dc7b990e42d7d0e27120c63f9", new Class[]{Menu.class, MenuInflater.class}, Void.TYPE);
            return;
        }
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.drarevel_actor_share_actions, menu);
    }

    /**
     * The share item is consumed (returns true) whether or not sharing happens. Sharing needs both
     * the stored ActorInfo and the presenter; before the first data emission a failure message is
     * shown instead. buildShareInfo receives the bridge's host channel set and the stored
     * ActorInfo. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "c16245420b45bfc332cc45de8212a7e5", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "c16245420b45bfc332cc45de8212a7e5", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_share) {
            if (this.actorInfo != null && this.presenter != null) {
                if (this.shareBridge == null) {
                    this.shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getContext(), IShareBridge.class);
                }
                this.shareBridge.share(getActivity(), this.presenter.buildShareInfo(getContext(), this.shareBridge.getHostAppChannelSet(), this.actorInfo));
            } else {
                SnackbarUtils.showMessage(getContext(), "分享失败，请稍候或尝试刷新");
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
