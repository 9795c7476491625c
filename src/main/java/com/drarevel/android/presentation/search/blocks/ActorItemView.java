/*
 * Renders one actor search result row and lets the user follow the actor from it. bind fills the
 * row from an ActorInfo, highlights keyword matches in the names, and works out the follow state
 * from synced data or the actor's own state, but only when logged in. Tapping the row saves the
 * keyword to search history and opens the actor detail screen. Tapping the follow area sends a
 * request through the view model; its result comes back through the subscription made in
 * initServices, and updateFollow then adjusts the count, label and checkmark. When logged out, the
 * follow tap starts a login, and on success the RefreshListener is asked to rebind the list.
 */
package com.drarevel.android.presentation.search.blocks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.data.actor.ActorRepository;
import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.model.ActorInfo;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ActorFollowSyncData;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.SearchBaseFragment;
import com.drarevel.android.presentation.search.adapter.BlockView;
import com.drarevel.android.presentation.search.adapter.RefreshListener;
import com.drarevel.android.presentation.search.controler.SearchHistory;
import com.drarevel.android.presentation.search.viewmodel.ActorSearchViewModel;
import com.drarevel.android.presentation.utils.ActivityLauncher;
import com.drarevel.android.presentation.utils.HighlightUtils;
import com.drarevel.android.presentation.utils.NetworkUtils;
import com.drarevel.android.presentation.view.PlusToCheckmarkView;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.CheckUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class ActorItemView extends LinearLayout implements BlockView<ActorInfo> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Actor currently bound, null until the first bind with non-null data. The row click checks it
     * for null before navigating, and the follow handlers and updateFollow read it.
     */
    private ActorInfo actor;
    public TextView aliasView;
    public PlusToCheckmarkView checkmarkView;
    public View followContent;
    public TextView followCountView;
    public TextView followLabelView;
    public TextView followStateView;
    /**
     * Used both for highlighting in bind and for the history entry on row click; the adapter sets
     * it once, when the view is created.
     */
    private String keyword;
    public ILoginSession loginSession;
    public TextView title;
    public TextView timeView;
    public TextView typeView;
    public ImageView image;
    public ImageLoader imageLoader;
    public ActorSearchViewModel viewModel;
    /**
     * Set by the adapter on each bind. If it is still null, a successful login refreshes nothing.
     */
    public RefreshListener listener;
    /**
     * Adapter position from the last bind, sent as the index in the row-click event.
     */
    public int position;

    public ActorItemView(Context context) {
        // Delegates to the two-argument constructor, which does all the setup.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f916703a612917baa5d7a8b56c7ccc86", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f916703a612917baa5d7a8b56c7ccc86", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ActorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "372b6e48496118b5306620008d91ae3e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "372b6e48496118b5306620008d91ae3e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Order here is services and the view-model subscription first, then layout inflation and
        // view lookup, then the row click listener.
        initServices();
        initViews();
        setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "2b3110c2a4b3f4628ec695e9e3f9fe98", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "2b3110c2a4b3f4628ec695e9e3f9fe98", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The router may be missing. The keyword is still saved to history, but navigation
                // and event logging happen only when both a router and a bound actor exist.
                SearchRouter searchRouter = (SearchRouter) ServiceProviderLoader.getProvider(ActorItemView.this.getContext(), SearchRouter.class);
                SearchHistory.getInstance(ActorItemView.this.getContext()).addKeyword(ActorItemView.this.keyword);
                if (ActorItemView.this.actor != null && searchRouter != null) {
                    ActivityLauncher.startActivityForResultSafely((Activity) ActorItemView.this.getContext(), searchRouter.actorDetail(ActorItemView.this.actor.getId()));
                    Map<String, Object> hashMap = new HashMap<>();
                    // The event carries the type name for type 1 and this row's adapter position
                    // as its index.
                    hashMap.put("type", VerticalSearchRepository.VerticalSearchExtp.getTypeName(1));
                    hashMap.put("index", Integer.valueOf(ActorItemView.this.position));
                    SearchBaseFragment.logEventWithParams(ActorItemView.this.getContext(), "b_sdzxd2kz", "c_j12hn5s3", hashMap);
                }
            }
        });
    }

    /**
     * Each row owns its own ActorSearchViewModel and subscription, so a follow result updates only
     * this view, applied to whichever actor is bound when it arrives.
     */
    public void initServices() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f6c5794a2f1a0662a39d1e79d870da6e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f6c5794a2f1a0662a39d1e79d870da6e", new Class[0], Void.TYPE);
            return;
        }
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        this.viewModel = new ActorSearchViewModel(ActorRepository.getInstance(getContext()));
        this.imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(getContext(), ImageLoader.class);
        this.viewModel.observeData().subscribe(new Action1() {
            public ChangeQuickRedirect patchRedirect;

            // A result of 0 means the actor was unfollowed, a positive one that it was followed.
            public void applyResult(Integer num) {
                boolean unfollowed = true;
                if (PatchProxy.isSupport(new Object[]{num}, this, patchRedirect, false, "ad7073596b53dda2fe2d90e61fe965a3", 4611686018427387904L, new Class[]{Integer.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{num}, this, patchRedirect, false, "ad7073596b53dda2fe2d90e61fe965a3", new Class[]{Integer.class}, Void.TYPE);
                } else if (num.intValue() >= 0) {
                    ActorItemView actorItemView = ActorItemView.this;
                    int result = num.intValue();
                    if (num.intValue() != 0) {
                        unfollowed = false;
                    }
                    actorItemView.updateFollow(result, unfollowed);
                }
            }

            @Override
            public void call(Object obj) {
                applyResult((Integer) obj);
            }
        });
    }

    /**
     * Inflates the row layout into this LinearLayout and caches its children. bind then uses every
     * field set here without a null check, except followStateView.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "39e19e771cecc9b72654d6f55e2fd676", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "39e19e771cecc9b72654d6f55e2fd676", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.search_actor_list_item, this);
        setBackground(getResources().getDrawable(R.drawable.movie_list_item_selector));
        this.image = (ImageView) findViewById(R.id.image);
        this.title = (TextView) findViewById(R.id.title);
        this.aliasView = (TextView) findViewById(R.id.alias_name);
        this.followCountView = (TextView) findViewById(R.id.stress);
        this.followLabelView = (TextView) findViewById(R.id.stress_goal);
        this.typeView = (TextView) findViewById(R.id.type);
        this.checkmarkView = (PlusToCheckmarkView) findViewById(R.id.plusToCheckmarkView);
        this.followStateView = (TextView) findViewById(R.id.actor_follow_state);
        this.timeView = (TextView) findViewById(R.id.time);
        this.followContent = findViewById(R.id.actor_follow_content);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(ActorInfo actorInfo, int position) {
        boolean followed = false;
        // Checkmark status 1 means not followed and 2 means followed. It is set from followed further
        // down.
        int checkmarkStatus = 1;
        if (PatchProxy.isSupport(new Object[]{actorInfo, new Integer(position)}, this, patchRedirect, false, "7cd01bfebaa69a018042351915b07b4a", 4611686018427387904L, new Class[]{ActorInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo, new Integer(position)}, this, patchRedirect, false, "7cd01bfebaa69a018042351915b07b4a", new Class[]{ActorInfo.class, Integer.TYPE}, Void.TYPE);
        } else if (actorInfo != null) {
            this.position = position;
            this.actor = actorInfo;
            // The fallback avatar is used when there is no image URL or no image loader; otherwise
            // the resized URL loads with a placeholder shown meanwhile.
            if (TextUtils.isEmpty(this.actor.img) || this.imageLoader == null) {
                this.image.setImageResource(R.drawable.movie_avatar_empty);
            } else {
                this.imageLoader.loadWithPlaceHolder(this.image, NetworkUtils.resizeImageUrl(this.actor.img), R.drawable.movie_bg_default_cat_gray);
            }
            // Highlighting needs both a non-empty getCnm value and a non-empty keyword; otherwise
            // the plain value is set.
            if (TextUtils.isEmpty(this.actor.getCnm()) || TextUtils.isEmpty(this.keyword)) {
                this.title.setText(this.actor.getCnm());
            } else {
                this.title.setText(HighlightUtils.highlightMatches(getContext(), this.actor.getCnm(), this.keyword));
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so the alias line disappears when there is
            // no alias, and the next check reads that choice back.
            this.aliasView.setVisibility(TextUtils.isEmpty(this.actor.getCelebrityAlias()) ? 8 : 0);
            if (this.aliasView.getVisibility() == 0) {
                this.aliasView.setText(HighlightUtils.highlightFormatted(getContext(), R.string.movie_search_alias, this.actor.getCelebrityAlias(), 3));
            }
            this.followCountView.setText(String.valueOf(this.actor.getFollowCount()));
            this.followLabelView.setText(getContext().getResources().getString(R.string.movie_text_follow_people));
            // There are two layouts. With no getEnm value, the time line is blank and the type
            // line shows the representative work. With a getEnm value, the type line shows it,
            // highlighted when a keyword exists, and the time line shows the representative work.
            if (TextUtils.isEmpty(this.actor.getEnm())) {
                this.timeView.setText("");
                if (TextUtils.isEmpty(this.actor.getRepresentative())) {
                    this.typeView.setText("");
                } else {
                    this.typeView.setText(getContext().getResources().getString(R.string.movie_search_presentative, this.actor.getRepresentative()));
                }
            } else {
                if (TextUtils.isEmpty(this.keyword)) {
                    this.typeView.setText(this.actor.getEnm());
                } else {
                    this.typeView.setText(HighlightUtils.highlightMatches(getContext(), this.actor.getEnm(), this.keyword));
                }
                if (TextUtils.isEmpty(this.actor.getRepresentative())) {
                    this.timeView.setText("");
                } else {
                    this.timeView.setText(getContext().getResources().getString(R.string.movie_search_presentative, this.actor.getRepresentative()));
                }
            }
            // Follow state is looked up only when logged in; logged out it stays false. A stored
            // ActorFollowSyncData wins, and only when none exists does a positive getFollowState
            // count as followed.
            if (this.loginSession.isLogin()) {
                // The sync key is the actor id as a string, so id 42 loads key "42".
                ActorFollowSyncData actorFollowSyncData = SyncManager.getInstance(getContext()).load(ActorFollowSyncData.class, "" + this.actor.getId());
                if (actorFollowSyncData != null) {
                    followed = actorFollowSyncData.isFollow;
                } else if (this.actor.getFollowState() > 0) {
                    followed = true;
                }
            }
            if (!CheckUtils.isNull(this.followStateView)) {
                this.followStateView.setText(getContext().getString(followed ? R.string.movie_community_attention_already : R.string.movie_community_attention));
            }
            PlusToCheckmarkView plusToCheckmarkView = this.checkmarkView;
            if (followed) {
                checkmarkStatus = 2;
            }
            plusToCheckmarkView.setStatus(checkmarkStatus);
            // A new listener is attached on each bind. It reads this.actor only when tapped, so it
            // acts on the most recently bound actor.
            this.followContent.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "43e437c64692c06bc4ff1a1e1e68a888", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "43e437c64692c06bc4ff1a1e1e68a888", new Class[]{View.class}, Void.TYPE);
                    } else {
                        ActorItemView.this.onFollowClick();
                    }
                }
            });
            // The actor is stored as the plain tag, and the position is stored under the
            // follow-content id as key.
            this.followContent.setTag(this.actor);
            this.followContent.setTag(R.id.actor_follow_content, Integer.valueOf(position));
        }
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    /**
     * Three outcomes, checked in order: no network shows a message and stops; logged in sends the
     * follow request; logged out starts a login. The toggle result comes back through the
     * subscription in initServices, not here.
     */
    private void onFollowClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "727c462ea7caf5c5094e9e287ec66f41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "727c462ea7caf5c5094e9e287ec66f41", new Class[0], Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
            SnackbarUtils.showMessage(getContext(), "请检查网络连接是否正常!");
        } else if (this.loginSession.isLogin()) {
            // The request is sent only when followStateView exists, the same check bind uses
            // before setting that view's text.
            if (!CheckUtils.isNull(this.followStateView)) {
                this.viewModel.load(new UseCaseRequest(new com.drarevel.android.domain.actor.repository.ActorRepository.ActorWorkRequest(this.actor.getId(), this.loginSession.getToken())));
            }
        } else {
            // A successful login does not send the follow request. It only asks the listener,
            // SearchResultAdapter in the list, to refresh, so rows rebind with the logged-in
            // follow state.
            this.loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7bc0ccd2872b6b17d836809cd779dc6c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7bc0ccd2872b6b17d836809cd779dc6c", new Class[0], Void.TYPE);
                    } else if (ActorItemView.this.listener != null) {
                        ActorItemView.this.listener.refresh();
                    }
                }

                @Override
                public void onLoginFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b74987fb47a491e7899c917046050a9b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b74987fb47a491e7899c917046050a9b", new Class[0], Void.TYPE);
                    } else {
                        // Login failure shows a fixed message and leaves the row as it was.
                        SnackbarUtils.showMessage(ActorItemView.this.getContext(), "登录失败");
                    }
                }
            });
        }
    }

    /**
     * Adjusts the local count and state optimistically. For example, a positive result with count
     * 10 gives 11 and a followed state, while 0 gives 9 and not followed. The label uses unfollowed, which
     * is true on unfollow, so it shows the "follow" text after an unfollow. The checkmark is
     * toggled rather than set, so it relies on the previous status being correct.
     */
    private void updateFollow(int result, boolean unfollowed) {
        if (PatchProxy.isSupport(new Object[]{new Integer(result), new Byte(unfollowed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "298529c8812b086d57e96bc80c43908e", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(result), new Byte(unfollowed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "298529c8812b086d57e96bc80c43908e", new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (result > 0) {
            this.actor.setFollowCount(this.actor.getFollowCount() + 1);
            // bind counts state 1 as followed through its getFollowState() > 0 test, but only when
            // no sync record exists for this actor.
            this.actor.setFollowState(1);
        } else if (result == 0) {
            this.actor.setFollowCount(this.actor.getFollowCount() - 1);
            this.actor.setFollowState(0);
        }
        // The count view is redrawn from the updated actor rather than from the result value.
        this.followCountView.setText(String.valueOf(this.actor.getFollowCount()));
        this.followStateView.setText(getContext().getResources().getString(unfollowed ? R.string.movie_community_attention : R.string.movie_community_attention_already));
        this.checkmarkView.toggleWithAnimation(500L);
    }
}
