/*
 * Renders the comment section of a movie detail page: a wrap layout of hot comment tags, up to
 * three comment cards with an optional "view all" row, an empty state, and a button for the
 * viewer's own short comment. Data arrives through call/bindViewModel, which feeds bindComments
 * and bindHotKeys, and through bindMyComment. bindComments keeps the MovieComments it shows, so
 * later events can edit that object in place and redraw it. Three local broadcast receivers and a
 * SyncManager subscription are set up in the constructor and released in onDetachedFromWindow;
 * they replace, remove or re-count comments in the stored object and then rebind. Most methods
 * first ask PatchProxy whether quickRedirect takes over the call; if it does, the body is skipped
 * and accessDispatch runs instead.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.LinearWrapLayout;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.data.mediumstudio.moviedetail.model.DoSpamReportResult;
import com.drarevel.android.data.mediumstudio.shortcomment.EditShortCommentResult;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.domain.base.Checks;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.EditShortCommentUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.SpamReportUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieComments;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKey;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKeys;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.mediumstudio.MovieCommentItem;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel.MovieDetailPageUseCase;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MYMovieCommentListActivity;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MYShortCommentDetailActivity;
import com.drarevel.android.presentation.mediumstudio.utils.CommentUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implementing rx Action1 lets the block itself be passed to a subscribe call as the consumer of
 * MovieDetailPage values. Call setMovieId before the user can click, because click handlers,
 * analytics maps and launched screens all read movieId, which stays 0 until it is set.
 */
public class MovieCommentBlock extends LinearLayout implements Action1 {

    /**
     * Static hook passed to every PatchProxy check in this class, including the static
     * setVipBadge; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Its tag holds the viewer's own MovieComment, or null when there is none, and the shared
     * click listener branches on that tag.
     */
    private TextView myCommentView;

    /**
     * Hidden when there are no hot keys; otherwise rebuilt from scratch on each bindHotKeys call.
     */
    private LinearWrapLayout hotContentLayout;
    /**
     * Emptied and refilled on every bindComments call, so it never holds cards from an earlier
     * bind.
     */
    private LinearLayout commentListLayout;
    /**
     * The empty view and commentLayout are toggled as a pair: bindComments shows the list layout
     * first, and showEmptyState swaps them.
     */
    private View commentEmptyView;
    private LinearLayout commentLayout;

    /**
     * One listener shared by the section title, the own-comment button and every comment card; it
     * tells them apart by view id.
     */
    private OnClickListener itemClickListener;
    /**
     * Attached only to comment cards, which always carry a MovieComment tag.
     */
    private OnLongClickListener itemLongClickListener;

    /**
     * The receiver instances are kept in fields so onDetachedFromWindow can unregister exactly the
     * objects that were registered.
     */
    private BroadcastReceiver shortCommentUpdateReceiver;
    private BroadcastReceiver myCommentUpdateReceiver;
    private BroadcastReceiver deleteCommentReceiver;
    /**
     * Held so the like-sync stream can be cancelled on detach.
     */
    private Subscription approveSubscription;
    private long movieId;
    /**
     * The last MovieComments passed to bindComments. It stays null until the first bind, and the
     * removal, update and like handlers do nothing while it is null. Those handlers change its
     * lists in place.
     */
    private MovieComments movieComments;

    /**
     * The three services are looked up once in the constructor through ServiceProviderLoader.
     */
    protected IEnvironment environment;
    protected ILoginSession loginSession;
    protected MediumRouter router;

    @Override
    public void call(Object model) {
        // The cast means any value other than a MovieDetailPage fails here with a
        // ClassCastException.
        bindViewModel((MovieDetailPageUseCase.MovieDetailPage) model);
    }

    /**
     * The listeners are built before the layout is inflated, because the section title receives
     * itemClickListener a few steps later and would otherwise get null.
     */
    public MovieCommentBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports that quickRedirect handles this constructor, none of the setup
        // below runs and accessDispatch is called instead, leaving every field unset.
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "08bc3199df192ac0f33d35566360cc68", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            this.itemClickListener = new OnClickListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "863147c778524761f53cb41c596e1850", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        // Picks the action by the id of the clicked view, since this one listener
                        // serves three kinds of view.
                        int id = v.getId();
                        if (id == R.id.tv_my_comment) {
                            // bindMyComment sets this tag to the viewer's comment, or to null when
                            // there is none or its content is empty.
                            MovieComment myComment = (MovieComment) v.getTag();
                            if (myComment != null) {
                                Map<String, Object> valLab = new HashMap<>();
                                // The movie id is turned into a string by concatenation, so 1234
                                // is logged as "1234".
                                valLab.put("movieId", MovieCommentBlock.getMovieId(MovieCommentBlock.this) + "");
                                ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieCommentBlock.this.getContext(), IAnalyseClient.class)).logMge("b_rmg0u1ps", valLab);
                                // The viewer already has a comment, so its detail screen opens,
                                // with the comment's own movie, comment and user ids.
                                MYShortCommentDetailActivity.start(MovieCommentBlock.this.getContext(), myComment.movieId, myComment.id, myComment.userId, false);
                            } else if (MovieCommentBlock.this.loginSession.isLogin()) {
                                Map<String, Object> valLab2 = new HashMap<>();
                                valLab2.put("movieId", MovieCommentBlock.getMovieId(MovieCommentBlock.this) + "");
                                ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieCommentBlock.this.getContext(), IAnalyseClient.class)).logMge("b_bhy76d38", valLab2);
                                MediumRouter.ShortCommentParams params = new MediumRouter.ShortCommentParams();
                                // The movie id goes into the commentId field, and rating starts at
                                // 0.
                                params.commentId = MovieCommentBlock.getMovieId(MovieCommentBlock.this);
                                params.rating = 0;
                                ActivityStarter.startActivity(v.getContext(), MovieCommentBlock.this.router.editMovieShortComment(params));
                            } else {
                                // Not logged in: a message asking the user to log in first is
                                // shown, then the login flow starts with no callback.
                                SnackbarUtils.showMessage(MovieCommentBlock.this.getContext(), "登录之后才能发表影评!");
                                MovieCommentBlock.this.loginSession.login(v.getContext(), null);
                            }
                        } else if (id == R.id.movie_comment_item) {
                            // Every card receives its MovieComment as a tag in bindComments, so
                            // the cast value is non-null for cards built there.
                            MovieComment commentItem = (MovieComment) v.getTag();
                            MYShortCommentDetailActivity.start(MovieCommentBlock.this.getContext(), commentItem.movieId, commentItem.id, commentItem.userId, false);
                            Map<String, Object> valLab3 = new HashMap<>();
                            valLab3.put("movieId", commentItem.movieId + "");
                            valLab3.put("commentId", commentItem.id + "");
                            ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieCommentBlock.this.getContext(), IAnalyseClient.class)).logMge("b_wwu7bzgs", valLab3);
                        } else if (id == R.id.tv_comment_title) {
                            MediumRouter.WebParams params2 = new MediumRouter.WebParams();
                            // Builds a web address by formatting the movie id into a template,
                            // then opens it through router.web.
                            params2.url = String.format("https://m.movies.example/movie/%s/comments?_v_=yes", new Object[]{MovieCommentBlock.getMovieId(MovieCommentBlock.this) + ""});
                            ActivityStarter.startActivity(MovieCommentBlock.this.getContext(), MovieCommentBlock.this.router.web(params2));
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "863147c778524761f53cb41c596e1850", new Class[]{View.class}, Void.TYPE);
                    }
                }
            };
            // Long-pressing a card offers a copy menu for the comment text.
            this.itemLongClickListener = new OnLongClickListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public boolean onLongClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "ee7177fcea64927c65229487c0692a75", 4611686018427387904L, new Class[]{View.class}, Boolean.TYPE)) {
                        // The tag check skips the menu for views that carry no comment.
                        if (v.getTag() != null) {
                            CommentUtils.showCopyMenu(v.getContext(), ((MovieComment) v.getTag()).content, "movieComment");
                        }
                        // Returning true consumes the long press, so the normal click does not
                        // also fire on release.
                        return true;
                    }
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "ee7177fcea64927c65229487c0692a75", new Class[]{View.class}, Boolean.TYPE)).booleanValue();
                }
            };
            // Stacks the inflated children from top to bottom.
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundColor(16777215);
            // inflate attaches the layout to this view, so the findViewById calls below must come
            // after it.
            inflate(getContext(), R.layout.block_moviedetail_comment, this);
            this.myCommentView = (TextView) findViewById(R.id.tv_my_comment);
            this.hotContentLayout = (LinearWrapLayout) findViewById(R.id.hot_content);
            this.commentListLayout = (LinearLayout) findViewById(R.id.comment_list);
            this.commentEmptyView = findViewById(R.id.comment_empty);
            this.commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
            // Only the title gets its listener here; the own-comment button receives its listener
            // in bindMyComment, so it has none until that runs.
            findViewById(R.id.tv_comment_title).setOnClickListener(this.itemClickListener);
            this.environment = (IEnvironment) ServiceProviderLoader.getProvider(getContext(), IEnvironment.class);
            this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
            this.router = (MediumRouter) ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
            // Like and unlike events from elsewhere in the app are delivered on the main
            // scheduler, because the handler rebinds views and Android views may only be changed
            // on the UI thread.
            this.approveSubscription = SyncManager.getInstance(getContext()).observe(ShortCommentApproveSyncData.class).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler()).subscribe(ActionSubscribers.subscribeNext(new Action1() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void call(Object arg) {
                    onApproveSync((ShortCommentApproveSyncData) arg);
                }

                public void onApproveSync(ShortCommentApproveSyncData data) {
                    if (!PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "3e9dc26d6b6d8a7015f15020172db41b", 4611686018427387904L, new Class[]{ShortCommentApproveSyncData.class}, Void.TYPE)) {
                        // Forwards the new like state and the comment id to updateLike through the
                        // static accessor.
                        MovieCommentBlock.updateLikeState(MovieCommentBlock.this, data.isApprove, data.commentId);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "3e9dc26d6b6d8a7015f15020172db41b", new Class[]{ShortCommentApproveSyncData.class}, Void.TYPE);
                    }
                }
            }));
            // Runs last because the receivers touch views and state that are set above.
            registerReceivers();
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "08bc3199df192ac0f33d35566360cc68", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    private void registerReceivers() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "05f8af4b44c9c6c79c9c44b31accafb1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Receives a full edited comment in the "short_comment" extra and swaps it into the
            // shown lists; a broadcast without that extra is ignored.
            this.shortCommentUpdateReceiver = new BroadcastReceiver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "4675c172f186c1c79d8892536d285a82", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                        MovieComment comment = (MovieComment) intent.getSerializableExtra("short_comment");
                        if (comment != null) {
                            MovieCommentBlock.this.updateComment(comment);
                            return;
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "4675c172f186c1c79d8892536d285a82", new Class[]{Context.class, Intent.class}, Void.TYPE);
                }
            };
            // Registered once with LocalBroadcastManager, so only broadcasts sent inside this app
            // process reach it.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.shortCommentUpdateReceiver, new IntentFilter("com.drarevel.android.presentation.mediumstudio.myshortcommentupdated"));
            // Refreshes the own-comment button from the "my_comment" extra. A missing extra gives
            // null, which bindMyComment shows as the write-comment state.
            this.myCommentUpdateReceiver = new BroadcastReceiver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "1e14cb70cf9b62389087cfa250ac82f9", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                        // Reads the view field through the static accessor and skips the update if
                        // it is null.
                        if (MovieCommentBlock.getMyCommentView(MovieCommentBlock.this) != null) {
                            MovieComment comment = (MovieComment) intent.getSerializableExtra("my_comment");
                            MovieCommentBlock.this.bindMyComment(comment);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "1e14cb70cf9b62389087cfa250ac82f9", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    }
                }
            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.myCommentUpdateReceiver, new IntentFilter("com.drarevel.android.presentation.mediumstudio.mycommentupdated"));
            // Removes a deleted comment. getLongExtra falls back to 0 when "comment_id" is
            // missing, so only a comment with id 0 would be matched then.
            this.deleteCommentReceiver = new BroadcastReceiver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "b28749b60c2022657a251417b8b4d1b2", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                        MovieCommentBlock.removeCommentById(MovieCommentBlock.this, intent.getLongExtra("comment_id", 0));
                    } else {
                        PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "b28749b60c2022657a251417b8b4d1b2", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    }
                }
            };
            // deleteMyShortComment in this class sends this same action, so a delete made from
            // this block comes back through this receiver.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.deleteCommentReceiver, new IntentFilter("delete_my_short_comment"));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "05f8af4b44c9c6c79c9c44b31accafb1", new Class[0], Void.TYPE);
    }

    /**
     * Reached from the empty-state action: opens the short-comment editor with the movie id when
     * logged in, otherwise shows a login hint and starts the login flow.
     */
    private void openCommentEditor() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e4591063bb4e67e9a5b8d54dc50f2380", 4611686018427387904L, new Class[0], Void.TYPE)) {
            if (this.loginSession.isLogin()) {
                MediumRouter.ShortCommentParams params = new MediumRouter.ShortCommentParams();
                params.commentId = this.movieId;
                ActivityStarter.startActivity(getContext(), this.router.editMovieShortComment(params));
                return;
            }
            SnackbarUtils.showMessage(getContext(), R.string.tip_login_before_comment);
            this.loginSession.login(getContext(), null);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e4591063bb4e67e9a5b8d54dc50f2380", new Class[0], Void.TYPE);
    }

    /**
     * Removes the comment with the given id from both the hot list and the normal list, then
     * redraws.
     */
    private void removeComment(long id) {
        if (!PatchProxy.isSupport(new Object[]{new Long(id)}, this, quickRedirect, false, "0caddf55b91ebfdfd62a13f9f8fec065", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            int i;
            if (this.movieComments != null) {
                if (!CollectionUtils.isEmpty(this.movieComments.hotComments)) {
                    // Only the first match in each list is removed; the break stops the loop right
                    // after remove so no shifted index is skipped.
                    for (i = 0; i < this.movieComments.hotComments.size(); i++) {
                        if (this.movieComments.hotComments.get(i).id == id) {
                            this.movieComments.hotComments.remove(i);
                            break;
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(this.movieComments.comments)) {
                    for (i = 0; i < this.movieComments.comments.size(); i++) {
                        if (this.movieComments.comments.get(i).id == id) {
                            this.movieComments.comments.remove(i);
                            break;
                        }
                    }
                }
            }
            // Rebinds whether or not anything matched, once comments are loaded.
            if (this.movieComments != null) {
                bindComments(this.movieComments);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, quickRedirect, false, "0caddf55b91ebfdfd62a13f9f8fec065", new Class[]{Long.TYPE}, Void.TYPE);
    }

    /**
     * Applies a like change to each non-empty list of the stored comments; each updateLikeInList
     * call rebinds, so two non-empty lists mean two rebinds.
     */
    private void updateLike(boolean isLike, long commentId) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(isLike ? (byte) 1 : (byte) 0), new Long(commentId)}, this, quickRedirect, false, "986308cabb99f691e08bcc4a9c478321", 4611686018427387904L, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            if (this.movieComments != null) {
                if (!CollectionUtils.isEmpty(this.movieComments.hotComments)) {
                    updateLikeInList(this.movieComments.hotComments, isLike, commentId);
                }
                if (!CollectionUtils.isEmpty(this.movieComments.comments)) {
                    updateLikeInList(this.movieComments.comments, isLike, commentId);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(isLike ? (byte) 1 : (byte) 0), new Long(commentId)}, this, quickRedirect, false, "986308cabb99f691e08bcc4a9c478321", new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE);
        }
    }

    /**
     * Changes a matching comment only when its like flag differs, so a repeated event has no
     * effect. For example, upCount 10 with likedByCurrentUser false and isLike true becomes 11 and
     * true; a second identical event leaves 11.
     */
    private void updateLikeInList(List<MovieComment> list, boolean isLike, long commentId) {
        if (!PatchProxy.isSupport(new Object[]{list, new Byte(isLike ? (byte) 1 : (byte) 0), new Long(commentId)}, this, quickRedirect, false, "406ddedb2c0f7a5a9529d2f34d16f6d8", 4611686018427387904L, new Class[]{List.class, Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            for (MovieComment comment : list) {
                if (comment.id == commentId) {
                    // The equality test keeps the count from drifting when the same like state
                    // arrives twice.
                    if (comment.likedByCurrentUser != isLike) {
                        if (isLike) {
                            comment.likedByCurrentUser = true;
                            comment.upCount++;
                        } else {
                            comment.likedByCurrentUser = false;
                            comment.upCount--;
                        }
                    }
                    // Stops after the first comment with this id.
                    break;
                }
            }
            // Redraws even when no comment matched.
            bindComments(this.movieComments);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list, new Byte(isLike ? (byte) 1 : (byte) 0), new Long(commentId)}, this, quickRedirect, false, "406ddedb2c0f7a5a9529d2f34d16f6d8", new Class[]{List.class, Boolean.TYPE, Long.TYPE}, Void.TYPE);
    }

    /**
     * Puts an edited comment in place of the shown copy. When hotComments is non-empty only that
     * list is searched; the normal list is searched only when the hot list is empty. A null
     * comment, or nothing bound yet, leaves everything unchanged.
     */
    public void updateComment(MovieComment comment) {
        if (!PatchProxy.isSupport(new Object[]{comment}, this, quickRedirect, false, "e20e14febb9063462884cf4ea584a59b", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            if (!(this.movieComments == null || comment == null)) {
                if (!CollectionUtils.isEmpty(this.movieComments.hotComments)) {
                    replaceComment(this.movieComments.hotComments, comment);
                } else if (!CollectionUtils.isEmpty(this.movieComments.comments)) {
                    replaceComment(this.movieComments.comments, comment);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{comment}, this, quickRedirect, false, "e20e14febb9063462884cf4ea584a59b", new Class[]{MovieComment.class}, Void.TYPE);
        }
    }

    /**
     * Replaces the first element whose id matches and redraws at once; when no id matches, nothing
     * is redrawn.
     */
    private void replaceComment(List<MovieComment> list, MovieComment comment) {
        if (!PatchProxy.isSupport(new Object[]{list, comment}, this, quickRedirect, false, "14865565cce682524d3a7b71d0a797a0", 4611686018427387904L, new Class[]{List.class, MovieComment.class}, Void.TYPE)) {
            // A for-each loop has no index, so i counts positions by hand for list.set.
            int i = 0;
            for (MovieComment c : list) {
                if (c.id == comment.id) {
                    // set replaces an element without changing the list's size, so the ongoing
                    // iteration is not disturbed before the return.
                    list.set(i, comment);
                    bindComments(this.movieComments);
                    return;
                }
                i++;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list, comment}, this, quickRedirect, false, "14865565cce682524d3a7b71d0a797a0", new Class[]{List.class, MovieComment.class}, Void.TYPE);
    }

    /**
     * Returns this so it can be chained when the block is set up.
     */
    public MovieCommentBlock setMovieId(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, quickRedirect, false, "1a2fd5c4a44f2a2ccde344806f1f9da5", 4611686018427387904L, new Class[]{Long.TYPE}, MovieCommentBlock.class)) {
            return (MovieCommentBlock) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, quickRedirect, false, "1a2fd5c4a44f2a2ccde344806f1f9da5", new Class[]{Long.TYPE}, MovieCommentBlock.class);
        }
        this.movieId = movieId;
        return this;
    }

    /**
     * Comments are bound before hot keys; viewModel.comments must be non-null because bindComments
     * reads its lists straight away.
     */
    public void bindViewModel(MovieDetailPageUseCase.MovieDetailPage viewModel) {
        if (!PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false, "36a12074cab5172c616e8d3ff20ad56a", 4611686018427387904L, new Class[]{MovieDetailPageUseCase.MovieDetailPage.class}, Void.TYPE)) {
            bindComments(viewModel.comments);
            bindHotKeys(viewModel.keys);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect, false, "36a12074cab5172c616e8d3ff20ad56a", new Class[]{MovieDetailPageUseCase.MovieDetailPage.class}, Void.TYPE);
    }

    /**
     * Builds one clickable tag per hot comment key, each opening the comment list filtered by that
     * key's tag.
     */
    private void bindHotKeys(HotCommentKeys keys) {
        if (PatchProxy.isSupport(new Object[]{keys}, this, quickRedirect, false, "a1c58739460c97c480a2d9de700b16be", 4611686018427387904L, new Class[]{HotCommentKeys.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keys}, this, quickRedirect, false, "a1c58739460c97c480a2d9de700b16be", new Class[]{HotCommentKeys.class}, Void.TYPE);
        } else if (keys == null || CollectionUtils.isEmpty(keys.hotCommentKeyList)) {
            this.hotContentLayout.setVisibility(8);
        } else {
            // Puts a tag-0 key labelled 全部 at the front when the first key is not tag 0. This
            // changes the caller's list, so binding the same keys again does not add a second one.
            if (keys.hotCommentKeyList.size() == 0 || keys.hotCommentKeyList.get(0).tag != 0) {
                HotCommentKey globalKey = new HotCommentKey();
                globalKey.tag = 0;
                globalKey.tagName = "全部";
                keys.hotCommentKeyList.add(0, globalKey);
            }
            // Old tag views are removed first, so each bind shows only the current keys.
            this.hotContentLayout.removeAllViews();
            this.hotContentLayout.setVisibility(0);
            // Both dimensions wrap their content; the same params object is handed to every tag
            // view.
            LinearWrapLayout.WrapLayoutParams layoutParams = new LinearWrapLayout.WrapLayoutParams(-2, -2);
            int padding = getResources().getDimensionPixelSize(R.dimen.movie_comment_tag_padding);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.movie_comment_tag_margin_bottom);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.movie_comment_tag_margin_right);
            // Tag height is 27dp converted to pixels for the current screen density.
            layoutParams.height = DensityUtils.dpToPx(27.0f);
            for (HotCommentKey key : keys.hotCommentKeyList) {
                TextView keyView = (TextView) inflate(getContext(), R.layout.fragment_search_hot_text, null);
                StringBuffer text = new StringBuffer();
                text.append(key.tagName);
                // The count is appended only when positive: a key named "Funny" with count 12
                // reads "Funny 12", and with count 0 it reads "Funny".
                if (key.count > 0) {
                    text.append(" ");
                    text.append(key.count);
                }
                keyView.setText(text.toString());
                keyView.setOnClickListener(new OnClickListener() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "b42c360384018d2a3d5773d25f44fa57", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            // The key comes from the view tag set just below. The list screen gets
                            // the movie id, the key's tag, and the total from the stored comments,
                            // or 0 if none are bound.
                            HotCommentKey key = (HotCommentKey) v.getTag();
                            if (key != null) {
                                MYMovieCommentListActivity.start(MovieCommentBlock.this.getContext(), MovieCommentBlock.getMovieId(MovieCommentBlock.this), key.tag, MovieCommentBlock.getMovieComments(MovieCommentBlock.this) != null ? MovieCommentBlock.getMovieComments(MovieCommentBlock.this).total : 0);
                                return;
                            }
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "b42c360384018d2a3d5773d25f44fa57", new Class[]{View.class}, Void.TYPE);
                    }
                });
                keyView.setTag(key);
                keyView.setPadding(padding, 0, padding, 0);
                this.hotContentLayout.addView(keyView, layoutParams);
                this.hotContentLayout.setVisibility(0);
            }
        }
    }

    /**
     * Redraws the comment list from the given MovieComments and stores it as the current data, so
     * every mutating handler ends here. comments must be non-null.
     */
    private void bindComments(MovieComments comments) {
        if (!PatchProxy.isSupport(new Object[]{comments}, this, quickRedirect, false, "dcd0fa11fd831b96d9f6c16cbdc704f5", 4611686018427387904L, new Class[]{MovieComments.class}, Void.TYPE)) {
            // Cards from the previous bind are cleared before anything else.
            this.commentListLayout.removeAllViews();
            // Stored before the empty check, so an empty result still replaces the previous data.
            this.movieComments = comments;
            // Resets to the list state first; showEmptyState flips it back if there is nothing to
            // show.
            this.commentEmptyView.setVisibility(8);
            this.commentLayout.setVisibility(0);
            // Only the normal list decides emptiness: with no normal comments the empty state
            // shows even when hot comments exist.
            if (Checks.isEmpty(comments.comments)) {
                showEmptyState();
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            boolean showMore = false;
            setVisibility(0);
            List<MovieComment> lastComments = new ArrayList();
            // Hot comments win when present. Examples: no hot and 5 normal shows the first 3 with
            // "view all"; no hot and 2 normal shows both without it; 5 hot shows the first 3 with
            // it; 2 hot shows both and still adds "view all".
            if (Checks.isEmpty(comments.hotComments)) {
                if (comments.comments.size() > 3) {
                    lastComments.addAll(comments.comments.subList(0, 3));
                    showMore = true;
                } else {
                    lastComments.addAll(comments.comments);
                }
            } else if (comments.hotComments.size() > 3) {
                lastComments.addAll(comments.hotComments.subList(0, 3));
                showMore = true;
            } else {
                lastComments.addAll(comments.hotComments);
                // Unlike the normal list, a short hot list still gets the "view all" row.
                showMore = true;
            }
            for (MovieComment movieComment : lastComments) {
                MovieCommentItem movieCommentItem = new MovieCommentItem(getContext(), movieComment.userId, movieComment.avatarUrl);
                movieCommentItem.setVisible(false);
                // The card whose id equals the last card's id hides its score line, so the last
                // card has none; any earlier card with that same id would also hide it.
                if (movieComment.id == ((MovieComment) lastComments.get(lastComments.size() - 1)).id) {
                    movieCommentItem.setShowScoreLine(false);
                } else {
                    movieCommentItem.setShowScoreLine(true);
                }
                // Inflated without attaching, then added explicitly once it is fully bound.
                View itemView = movieCommentItem.inflate(inflater, this.commentListLayout, false);
                bindCommentItem(movieComment, movieCommentItem);
                // Each card's text is limited to 4 lines.
                movieCommentItem.setMaxLines(4);
                itemView.setOnClickListener(this.itemClickListener);
                itemView.setOnLongClickListener(this.itemLongClickListener);
                itemView.setTag(movieComment);
                this.commentListLayout.addView(itemView);
            }
            this.commentListLayout.setDividerDrawable(null);
            if (showMore) {
                MoreView moreView = (MoreView) inflater.inflate(R.layout.more_view, this.commentListLayout, false);
                // The label includes comments.total, the full count rather than the number of
                // cards shown.
                moreView.setText(getContext().getString(R.string.community_view_all_comments, new Object[]{Integer.valueOf(comments.total)}));
                moreView.setOnClickListener(new OnClickListener() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "19386cdae4d8b5dc0be49ef62a693904", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            Map<String, Object> valLab = new HashMap<>();
                            valLab.put("movieId", MovieCommentBlock.getMovieId(MovieCommentBlock.this) + "");
                            ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieCommentBlock.this.getContext(), IAnalyseClient.class)).logMge("b_4180nq3k", valLab);
                            // Opens the full list with tag 0, the same value as the all key that
                            // bindHotKeys puts at the front.
                            MYMovieCommentListActivity.start(MovieCommentBlock.this.getContext(), MovieCommentBlock.getMovieId(MovieCommentBlock.this), 0, MovieCommentBlock.getMovieComments(MovieCommentBlock.this) != null ? MovieCommentBlock.getMovieComments(MovieCommentBlock.this).total : 0);
                        } else {
                            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "19386cdae4d8b5dc0be49ef62a693904", new Class[]{View.class}, Void.TYPE);
                        }
                    }
                });
                this.commentListLayout.addView(moreView);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{comments}, this, quickRedirect, false, "dcd0fa11fd831b96d9f6c16cbdc704f5", new Class[]{MovieComments.class}, Void.TYPE);
    }

    /**
     * Switches to the empty view and points its action at the comment editor. It is reached only
     * from bindComments, after the list layout has been shown.
     */
    private void showEmptyState() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0bc8f07a29e3a6bf833ad7018f772b5e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            TextView action = (TextView) this.commentEmptyView.findViewById(R.id.tv_action);
            action.setText(R.string.community_to_comment);
            action.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "d53163a75fbb76ede2ee4f273a4c5202", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        MovieCommentBlock.openCommentEditor(MovieCommentBlock.this);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "d53163a75fbb76ede2ee4f273a4c5202", new Class[]{View.class}, Void.TYPE);
                    }
                }
            });
            ((TextView) this.commentEmptyView.findViewById(R.id.tv_desc)).setText(R.string.movie_detail_empty_comment);
            this.commentLayout.setVisibility(8);
            this.commentEmptyView.setVisibility(0);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0bc8f07a29e3a6bf833ad7018f772b5e", new Class[0], Void.TYPE);
    }

    /**
     * Sets the own-comment button from the given comment; a null comment and one with empty
     * content are treated the same.
     */
    public void bindMyComment(MovieComment myComment) {
        if (!PatchProxy.isSupport(new Object[]{myComment}, this, quickRedirect, false, "5a042b170fbff9ff675e20c526ccbee8", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            if (myComment == null || TextUtils.isEmpty(myComment.content)) {
                // No own comment: the button reads 写短评 with an add icon, and the null tag sends
                // clicks to the editor or login branch.
                this.myCommentView.setText("写短评");
                this.myCommentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_detail_add, 0, 0, 0);
                this.myCommentView.setTag(null);
            } else {
                // Own comment present: the button reads 我的短评 without an icon, and the tag carries
                // the comment so a click opens its detail screen.
                this.myCommentView.setText("我的短评");
                this.myCommentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.myCommentView.setTag(myComment);
            }
            // The listener is attached on each call; before the first call the button has none.
            this.myCommentView.setOnClickListener(this.itemClickListener);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{myComment}, this, quickRedirect, false, "5a042b170fbff9ff675e20c526ccbee8", new Class[]{MovieComment.class}, Void.TYPE);
    }

    /**
     * Fills one card's view holder from a comment: author, score, date, reply, like and more-menu
     * controls, and the VIP badge.
     */
    private void bindCommentItem(final MovieComment comment, MovieCommentItem movieCommentItem) {
        if (!PatchProxy.isSupport(new Object[]{comment, movieCommentItem}, this, quickRedirect, false, "5c6bcbb728b77582f662f78081b7f8ee", 4611686018427387904L, new Class[]{MovieComment.class, MovieCommentItem.class}, Void.TYPE)) {
            MovieCommentItem.CommentViewHolder viewHolder = movieCommentItem.getViewHolder();
            // A lightweight User is built only to feed setVipBadge at the end.
            User user = User.createFlyWeightUser(comment.userId, comment.avatarUrl, comment.vipType, comment.vipInfo);
            viewHolder.avatarView.setAuthorInfo(comment.userId, comment.userLevel, comment.avatarUrl, 1);
            // The nickname goes through CommentUtils.maskPhoneNumber before display.
            viewHolder.authorName.setAuthorName(CommentUtils.maskPhoneNumber(comment.nick), 0);
            // The score is halved for the star bar and truncated for the label: 8.0 gives 4 stars
            // and "8", 7.5 gives 3.75 stars and "7". A score of 0 or less shows the no-score view
            // instead.
            if (comment.score > 0.0f) {
                viewHolder.scoreBar.setRating(comment.score / 2.0f);
                viewHolder.scoreText.setText(String.valueOf((int) comment.score));
                viewHolder.scoreLayout.setVisibility(VISIBLE);
                viewHolder.scoreBar.setVisibility(VISIBLE);
                viewHolder.noScoreView.setVisibility(GONE);
            } else {
                viewHolder.scoreLayout.setVisibility(GONE);
                viewHolder.scoreBar.setVisibility(GONE);
                viewHolder.noScoreView.setVisibility(VISIBLE);
            }
            movieCommentItem.bindComment(comment);
            // The comment time is turned into a relative time string by
            // CommentUtils.formatRelativeTime.
            viewHolder.dateView.setText(CommentUtils.formatRelativeTime(Long.valueOf(comment.time).longValue()));
            // With zero replies the label is 回复; otherwise it shows the count, for example "3".
            String replyCountText = comment.replyCount == 0 ? "回复" : String.valueOf(comment.replyCount);
            viewHolder.replyView.setText(replyCountText);
            // The reply control is shown only when the comment allows replies; tapping it logs an
            // event and opens the comment's detail screen.
            if (comment.supportComment) {
                viewHolder.replyView.setVisibility(VISIBLE);
                viewHolder.replyView.setOnClickListener(new OnClickListener() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "f79737c961dc1a3c49d24329ee55c7f1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            Map<String, Object> valLab = new HashMap<>();
                            valLab.put("movieId", comment.movieId + "");
                            valLab.put("commentId", comment.id + "");
                            ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieCommentBlock.this.getContext(), IAnalyseClient.class)).logMge("b_zhip4xcs", valLab);
                            MYShortCommentDetailActivity.start(MovieCommentBlock.this.getContext(), comment.movieId, comment.id, comment.userId, false);
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "f79737c961dc1a3c49d24329ee55c7f1", new Class[]{View.class}, Void.TYPE);
                    }
                });
            } else {
                viewHolder.replyView.setVisibility(GONE);
            }
            // The like control is shown only when supportLike is set. Its listener only logs
            // analytics, and the starting count and state come from upCount and
            // likedByCurrentUser.
            if (comment.supportLike) {
                viewHolder.approveBlock.setVisibility(VISIBLE);
                viewHolder.approveBlock.setMovieCommentId(comment.id);
                viewHolder.approveBlock.setMovieId(this.movieId);
                viewHolder.approveBlock.approveListener = new MovieCommentApproveBlock.ApproveListener() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onApproveChanged(boolean approved) {
                        if (!PatchProxy.isSupport(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "54513bfd04ae80cefbb9cc551bc97082", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                            Map<String, Object> valLab = new HashMap<>();
                            valLab.put("movieId", comment.movieId + "");
                            valLab.put("commentId", comment.id + "");
                            ((IAnalyseClient) ServiceProviderLoader.getProvider(MovieCommentBlock.this.getContext(), IAnalyseClient.class)).logMge("b_1jt96cou", valLab);
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "54513bfd04ae80cefbb9cc551bc97082", new Class[]{Boolean.TYPE}, Void.TYPE);
                    }
                };
                viewHolder.approveBlock.applyState(new MovieCommentApproveBlock.ApproveState(comment.upCount, comment.likedByCurrentUser));
            } else {
                viewHolder.approveBlock.setVisibility(GONE);
            }
            // Delete is offered only when the channel id is not 6, a user is logged in, and that
            // user wrote the comment; any failing condition gives false.
            boolean shouldDeleteComment = this.environment.getChannelId() == 6 || !this.loginSession.isLogin() || comment.userId != this.loginSession.getUserId() ? false : true;
            // The more icon is always shown; shouldDeleteComment only decides whether its menu
            // offers delete.
            viewHolder.spamIcon.setVisibility(VISIBLE);
            // Copied into a final local so the anonymous listener below can capture it.
            final boolean finalShouldDeleteComment = shouldDeleteComment;
            viewHolder.spamIcon.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "68b4fb1c3b68aa93cf05cd2cbbee75b0", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        // Opens the more menu with three actions in order: report this comment,
                        // delete it through deleteMyComment, and a third that does nothing.
                        CommentUtils.showMoreMenu(v.getContext(), MovieCommentBlock.getMovieId(MovieCommentBlock.this), comment, finalShouldDeleteComment, new Runnable() {
                            public ChangeQuickRedirect quickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e08a1aef5133821cd718aef556e99e92", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    MovieCommentBlock.reportComment(MovieCommentBlock.this, comment);
                                } else {
                                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e08a1aef5133821cd718aef556e99e92", new Class[0], Void.TYPE);
                                }
                            }
                        }, new Runnable() {
                            public ChangeQuickRedirect quickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7f0bd5e5dd7be542f3bbf529ec040dfd", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    MovieCommentBlock.deleteMyComment(MovieCommentBlock.this, comment);
                                } else {
                                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7f0bd5e5dd7be542f3bbf529ec040dfd", new Class[0], Void.TYPE);
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "68b4fb1c3b68aa93cf05cd2cbbee75b0", new Class[]{View.class}, Void.TYPE);
                    }
                }
            });
            setVipBadge(user, viewHolder.vipIcon);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{comment, movieCommentItem}, this, quickRedirect, false, "5c6bcbb728b77582f662f78081b7f8ee", new Class[]{MovieComment.class, MovieCommentItem.class}, Void.TYPE);
    }

    /**
     * Sends a delete request for the comment id. The shown list is not changed here: on a result,
     * the "delete_my_short_comment" broadcast reaches deleteCommentReceiver, which removes the
     * card.
     */
    private void deleteMyShortComment(final MovieComment comment) {
        if (!PatchProxy.isSupport(new Object[]{comment}, this, quickRedirect, false, "d0540d77cc4a73de80787d0cc9d07bc6", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            ShortCommentRepository.EditCommentRequest request = new ShortCommentRepository.EditCommentRequest();
            request.commentId = comment.id;
            new EditShortCommentUseCase(DefaultSchedulerProvider.INSTANCE, ShortCommentRepositoryFactory.create(getContext())).execute(new UseCaseRequest<>(request)).subscribe(ActionSubscribers.subscribeNext(new Action1() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void call(Object arg) {
                    onEditResult((EditShortCommentResult) arg);
                }

                public void onEditResult(EditShortCommentResult result) {
                    if (!PatchProxy.isSupport(new Object[]{result}, this, quickRedirect, false, "7e08ec3f330f73eb1a4ca1bf3edb7ccf", 4611686018427387904L, new Class[]{EditShortCommentResult.class}, Void.TYPE)) {
                        // The broadcast is sent whatever the result contains, so every local
                        // receiver for this action learns of the delete.
                        Intent intent = new Intent();
                        intent.setAction("delete_my_short_comment");
                        intent.putExtra("comment_id", comment.id);
                        LocalBroadcastManager.getInstance(MovieCommentBlock.this.getContext()).sendBroadcast(intent);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{result}, this, quickRedirect, false, "7e08ec3f330f73eb1a4ca1bf3edb7ccf", new Class[]{EditShortCommentResult.class}, Void.TYPE);
                }
            }));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{comment}, this, quickRedirect, false, "d0540d77cc4a73de80787d0cc9d07bc6", new Class[]{MovieComment.class}, Void.TYPE);
    }

    /**
     * Reports a comment as spam when logged in and shows a thank-you toast once a result arrives;
     * otherwise it shows a login hint and starts login.
     */
    private void reportComment(MovieComment comment) {
        if (!PatchProxy.isSupport(new Object[]{comment}, this, quickRedirect, false, "7b41b634765dbd9c22b2576ea6a6923d", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            if (this.loginSession.isLogin()) {
                MovieDetailRepository.SpamReportRequest request = new MovieDetailRepository.SpamReportRequest();
                request.commentId = comment.id;
                new SpamReportUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(getContext())).execute(new UseCaseRequest<>(request)).subscribe(ActionSubscribers.subscribeNext(new Action1() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public void call(Object arg) {
                        onReportResult((DoSpamReportResult) arg);
                    }

                    public void onReportResult(DoSpamReportResult result) {
                        if (!PatchProxy.isSupport(new Object[]{result}, this, quickRedirect, false, "85a72e835239cb8a5e20f3bcf483b566", 4611686018427387904L, new Class[]{DoSpamReportResult.class}, Void.TYPE)) {
                            // Toast length 0 is LENGTH_SHORT.
                            Toast.makeText(MovieCommentBlock.this.getContext(), "感谢您的支持！我们会尽快处理您的举报", 0).show();
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{result}, this, quickRedirect, false, "85a72e835239cb8a5e20f3bcf483b566", new Class[]{DoSpamReportResult.class}, Void.TYPE);
                    }
                }));
                return;
            }
            SnackbarUtils.showMessage(getContext(), "登录之后才能举报");
            this.loginSession.login(getContext(), null);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{comment}, this, quickRedirect, false, "7b41b634765dbd9c22b2576ea6a6923d", new Class[]{MovieComment.class}, Void.TYPE);
    }

    /**
     * Static so other views can reuse it: VIP types 1 and 3 show the personal badge, 2 shows the
     * institution badge, and any other type hides the view. A null user or view leaves everything
     * untouched.
     */
    public static void setVipBadge(User user, ImageView vipView) {
        if (PatchProxy.isSupport(new Object[]{user, vipView}, null, quickRedirect, true, "679901d8e0de216a8a51035e85330b25", 4611686018427387904L, new Class[]{User.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, vipView}, null, quickRedirect, true, "679901d8e0de216a8a51035e85330b25", new Class[]{User.class, ImageView.class}, Void.TYPE);
        } else if (user != null && vipView != null) {
            if (user.getVipType() == 1 || user.getVipType() == 3) {
                vipView.setVisibility(VISIBLE);
                vipView.setBackgroundResource(R.drawable.personal_authentication);
            } else if (user.getVipType() == 2) {
                vipView.setVisibility(VISIBLE);
                vipView.setBackgroundResource(R.drawable.institu_accreditation);
            } else {
                vipView.setVisibility(GONE);
            }
        }
    }

    /**
     * Releases what the constructor set up: the three receivers and the like subscription.
     * Registration happens only in the constructor, so a block reattached after this runs no
     * longer receives these events.
     */
    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5a998e4c8675815eebf3eb059942ad42", 4611686018427387904L, new Class[0], Void.TYPE)) {
            super.onDetachedFromWindow();
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.shortCommentUpdateReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.myCommentUpdateReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.deleteCommentReceiver);
            if (this.approveSubscription != null) {
                this.approveSubscription.unsubscribe();
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5a998e4c8675815eebf3eb059942ad42", new Class[0], Void.TYPE);
    }

    /**
     * The static accessors below give the anonymous listeners and receivers access to private
     * state and methods; each one simply forwards to the instance.
     */
    public static void deleteMyComment(MovieCommentBlock block, MovieComment comment) {
        block.deleteMyShortComment(comment);
    }

    public static MovieComments getMovieComments(MovieCommentBlock block) {
        return block.movieComments;
    }

    /**
     * Used by click handlers and analytics maps; it returns 0 until setMovieId is called.
     */
    public static long getMovieId(MovieCommentBlock block) {
        return block.movieId;
    }

    public static TextView getMyCommentView(MovieCommentBlock block) {
        return block.myCommentView;
    }

    public static void openCommentEditor(MovieCommentBlock block) {
        block.openCommentEditor();
    }

    /**
     * Entry point for deleteCommentReceiver; it leads to a rebind once comments are loaded.
     */
    public static void removeCommentById(MovieCommentBlock block, long commentId) {
        block.removeComment(commentId);
    }

    public static void reportComment(MovieCommentBlock block, MovieComment comment) {
        block.reportComment(comment);
    }

    /**
     * Entry point for the SyncManager like stream, which calls it on the main scheduler.
     */
    public static void updateLikeState(MovieCommentBlock block, boolean isLike, long commentId) {
        block.updateLike(isLike, commentId);
    }
}
