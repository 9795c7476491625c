/*
 * Shows one short movie comment as a list header above its paged replies, and lets the viewer
 * reply, like, share, report, edit or delete it. onCreate reads the ids from the fragment
 * arguments and registers a local receiver for updated comments. onViewCreated builds the list,
 * header and reply input, then subscribes to reply data and to approval sync events. Reply data is
 * only drawn once the movie and comment have been loaded alongside it, so the header and the list
 * fill together. Reply target state (replyToUserId, replyToCommentId, replyEnabled) is shared by
 * header taps, the adapter's reply callback, the reply dialog callbacks and submitReply.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.PopupListDialog;
import com.drarevel.android.common.view.SoftInputHelper;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mediumstudio.moviedetail.model.DoSpamReportResult;
import com.drarevel.android.data.mediumstudio.shortcomment.EditShortCommentResult;
import com.drarevel.android.data.mediumstudio.shortcomment.GetCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.PostCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.Reply;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.EditShortCommentUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.SpamReportUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.MovieCommentItem;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.moviedetail.blocks.MovieCommentApproveBlock;
import com.drarevel.android.presentation.mediumstudio.shortcomment.views.CommentPopupDialogFragment;
import com.drarevel.android.presentation.mediumstudio.shortcomment.views.ShortCommentReplyView;
import com.drarevel.android.presentation.mediumstudio.utils.CommentUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DensityUtils;
import com.drarevel.utils.SnackbarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Its base class is typed on the replies request and result. createViewModel, createRequest and
 * createStateHelper supply the base's view model, request and view factory.
 */
public final class ShortCommentDetailFragment extends BaseGuideFragment<ShortCommentRepository.GetRepliesRequest, GetCommentsReplies> {
    /**
     * Created in createStateHelper and read in onViewCreated, so createStateHelper must have run
     * before the view is created.
     */
    private GuideViewFactory<HeaderFooterRcview> refreshHolder;
    private HeaderFooterRcview recyclerView;

    private ReplyListAdapter adapter;
    private DealContract replyViewModel;
    /**
     * Latest reply data from the view model, stored before loadReplyList runs. The adapter is
     * filled only when this is non-null and a comment has arrived.
     */
    private GetCommentsReplies repliesData;

    private ShortCommentReplyView replyInputView;
    private View spacerView;
    private EditText replyEdit;
    private Button replySubmitButton;
    /**
     * Hosts replyInputView. Its show and dismiss callbacks flip replyEnabled and may reset the
     * reply target.
     */
    private CommentPopupDialogFragment replyDialog;

    /**
     * Comment bound to the header, null until the first movie-and-comment fetch returns one.
     * startReply, shareComment, updateApproval and the long-press copy all check it.
     */
    private MovieComment comment;
    private ILoginSession loginSession;
    private IEnvironment environment;
    private MediumRouter router;

    /**
     * Read from the arguments. Bundle.getLong gives 0 for a missing key. userId is compared with
     * the logged-in user to decide whether the edit action shows.
     */
    private long movieId, commentId, userId;
    private View headerView;
    private MovieCommentItem headerHolder;
    /**
     * Whether the header also shows the movie block. Defaults to false when the argument is
     * absent.
     */
    private boolean showMovieInfo;
    private BroadcastReceiver receiver;

    /**
     * While false, startReply ignores taps. The dialog's show callback clears it and its dismiss
     * callback sets it again.
     */
    private boolean replyEnabled = true;
    /**
     * Target of the next reply. 0 for both means the main comment; that is what header taps set
     * and what a successful post or an empty-draft dismiss restores.
     */
    private long replyToUserId = 0, replyToCommentId = 0;

    public ShortCommentDetailFragment() {
    }

    /**
     * The bundle should carry movie_id, comment_id and user_id, and may carry show_movie_info;
     * onCreate reads them all.
     */
    public static ShortCommentDetailFragment newInstance(Bundle args) {
        ShortCommentDetailFragment fragment = new ShortCommentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelApi createViewModel() {
        // One DealContract serves both reply paging and the movie-and-comment and reply-posting
        // calls. Keeping it typed as DealContract gives access to methods beyond ViewModelApi.
        replyViewModel = new DealContract(
                ShortCommentRepositoryFactory.create(getContext()),
                MovieDetailRepositoryFactory.create(getContext()));
        return replyViewModel;
    }

    @Override
    public UseCaseRequest<ShortCommentRepository.GetRepliesRequest> createRequest() {
        // Each load forces the network and starts with fresh PagingParams. commentId is filled in
        // onCreate, so a request built before then would carry 0.
        ShortCommentRepository.GetRepliesRequest getRepliesRequest = new ShortCommentRepository.GetRepliesRequest();
        getRepliesRequest.commentId = commentId;
        return new UseCaseRequest<>(RequestMode.ForceNetWork, getRepliesRequest, new PagingParams());
    }

    @Override
    public ViewFactory createStateHelper() {
        // This layout holds the pull-to-refresh list that onViewCreated takes as recyclerView.
        refreshHolder = new GuideViewFactory<>(R.layout.drarevel_compat_pull_to_refresh_rc);
        return refreshHolder;
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);

        movieId = getArguments().getLong("movie_id");
        commentId = getArguments().getLong("comment_id");
        userId = getArguments().getLong("user_id");
        showMovieInfo = getArguments().getBoolean("show_movie_info", false);

        loginSession = ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        environment = ServiceProviderLoader.getProvider(getContext(), IEnvironment.class);
        router = ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);

        // Rebinds the header when an updated comment for this same movie is broadcast. The
        // headerHolder check drops broadcasts that arrive before setupHeader has run.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MovieComment newComment = (MovieComment) intent.getSerializableExtra("short_comment");
                if (newComment != null && newComment.movieId == movieId && headerHolder != null) {
                    headerHolder.bindComment(newComment);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("com.drarevel.android.presentation.mediumstudio.myshortcommentupdated");
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment rather than just its view.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.my_short_comment_detail_activity, menu);
        // The edit icon differs only when the environment's channel id is 6.
        int iconId = environment.getChannelId() == 6 ?
                R.drawable.icon_share_card_edit_dianping : R.drawable.icon_share_card_edit;
        menu.findItem(R.id.edit).setIcon(iconId);
        // Edit shows only when the session's user id equals the user_id argument, so only the
        // comment's author sees it.
        menu.findItem(R.id.edit).setVisible(userId == loginSession.getUserId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each action logs its own analytics event, with the ids as strings, before it acts.
        if (id == R.id.edit) {
            Map<String, Object> property = new HashMap<>();
            property.put("movieId", movieId +"");
            property.put("commentId", commentId +"");
            IAnalyseClient analytics = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
            analytics.logMge("b_f20thye8", property);

            openEditComment();
            return true;
        } else if (id == R.id.action_share) {
            Map<String, Object> property = new HashMap<>();
            property.put("commentId", commentId +"");
            IAnalyseClient analytics = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
            analytics.logMge("b_1ynhbq6e", property);

            shareComment();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the comment editor with rating 0.
     */
    private void openEditComment() {
        MediumRouter.ShortCommentParams params = new MediumRouter.ShortCommentParams();
        // The editor route takes the movie id in commentId, as at its other callers.
        params.commentId = movieId;
        params.rating = 0;
        ActivityStarter.startActivity(getContext(), router.editMovieShortComment(params));
    }

    private void shareComment() {
        Intent intent = new Intent(getContext(), MYShareShortCommentActivity.class);
        Bundle bundle = new Bundle();
        // Sharing needs the author id from the bound comment, so it does nothing until the header
        // fetch has returned a comment.
        if (comment == null) return;
        ShareMovieCommentFragment.putArguments(bundle, movieId, commentId, comment.userId, 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on createStateHelper having built refreshHolder.
        recyclerView = refreshHolder.getRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReplyListAdapter(getContext(), replyViewModel, userId, movieId);
        // A reply tap on a list item retargets the input to that reply. A deletion reloads the
        // replies from the network.
        adapter.replyListener = new ReplyListAdapter.ReplyActionListener() {
            @Override
            public void onReplyRequested(long replyToCommentId, long replyToUserId, String replyToUserName) {
                startReply(replyToCommentId, replyToUserId, replyToUserName);
            }

            @Override
            public void onDeleted() {
                requestReplies();
            }
        };
        recyclerView.setAdapter(adapter);

        // Hooks the list's load-more handling to replyViewModel's paging through
        // RefreshGuideBinder.
        LoadMoreController loadMoreController = new LoadMoreController(recyclerView);
        RefreshGuideBinder.bindPage(loadMoreController, replyViewModel);

        // The header must exist before data arrives, because loadReplyList drops any emission
        // while headerHolder is null.
        setupHeader();
        setupReplyInput();

        // Each reply-data emission is stored and handed to loadReplyList. The subscription ends
        // with the fragment's lifecycle.
        viewModel.observeData()
                .compose(this.bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNext(
                        new Action1<GetCommentsReplies>() {
                            @Override
                            @SuppressWarnings("ConstantConditions")
                            public void call(GetCommentsReplies getCommentsReplies) {
                                handleReplies(getCommentsReplies);
                            }

                            public void handleReplies(GetCommentsReplies getCommentsReplies) {
                                ShortCommentDetailFragment.this.repliesData = getCommentsReplies;
                                loadReplyList();
                            }
                        }
                ));

        // Approval changes published through SyncManager are delivered on the main scheduler,
        // because updateApproval touches views.
        SyncManager.getInstance(getContext())
                .observe(ShortCommentApproveSyncData.class)
                .compose(this.bindToLifecycle())
                .observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler())
                .subscribe(ActionSubscribers.subscribeNext(new Action1<ShortCommentApproveSyncData>() {
                    @Override
                    public void call(ShortCommentApproveSyncData data) {
                        handleApprove(data);
                    }

                    private void handleApprove(ShortCommentApproveSyncData data) {
                        updateApproval(data.isApprove, data.commentId);
                    }
                }));
    }

    /**
     * Acts only for this page's comment id and only once a comment is bound. The count stays the
     * bound comment's upCount and only the flag changes; for example, upCount 10 with isApprove
     * true shows 10 as liked.
     */
    private void updateApproval(boolean isApprove, long current) {
        if (headerHolder != null && current == commentId && comment != null) {
            headerHolder.getViewHolder().approveBlock.applyState(
                    new MovieCommentApproveBlock.ApproveState(comment.upCount, isApprove));
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the header and footer views from the adapter while the old view hierarchy still
        // exists.
        adapter.clearHeadersAndFooters();
        super.onDestroyView();
    }

    /**
     * Reuses the stored request with a forced network load. It runs after a reply is posted and
     * after one is deleted.
     */
    private void requestReplies() {
        viewModel.load(request.setCachePolicy(RequestMode.ForceNetWork));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void loadReplyList() {
        // Without a header there is nothing to bind, so this emission is not drawn.
        if (headerHolder == null) return;

        // Each reply-data emission triggers a fresh movie-and-comment fetch. The header shows
        // pair.comment; the replies shown come from the emission that triggered the fetch.
        replyViewModel.loadMovieWithComment(movieId, loginSession.getToken(), commentId, userId)
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNextAndError(
                        new Action1<DealContract.MovieCommentPair>() {
                            @Override
                            @SuppressWarnings("ConstantConditions")
                            public void call(DealContract.MovieCommentPair pair) {
                                handleMovieCommentPair(pair);
                            }

                            public void handleMovieCommentPair(DealContract.MovieCommentPair pair) {
                                // setupHeader leaves the header GONE; the first successful result
                                // reveals it.
                                if (headerView != null) headerView.setVisibility(View.VISIBLE);
                                if (pair.movie != null) {
                                    //设置页面标题
                                    if (getActivity() != null && getActivity() instanceof MYShortCommentDetailActivity) {
                                        ((MYShortCommentDetailActivity)getActivity())
                                                .setTitle(getString(R.string.short_movie_comment_format, pair.movie.getNm()));
                                    }
                                    // The movie block is bound only when the arguments asked for
                                    // movie info.
                                    if (showMovieInfo) {
                                        headerHolder.bindMovie(pair.movie);
                                    }
                                }
                                // Replies are drawn only alongside a comment. A null comment
                                // leaves both the header and the list as they were.
                                if (pair.comment != null) {
                                    bindComment(pair.comment);
                                    if (repliesData != null) {
                                        // The adapter's own list is reused: cleared, then
                                        // refilled. Three replies give three items; zero replies
                                        // give a single placeholder item.
                                        List<Reply> replies = adapter.getItems();
                                        if (replies == null) replies = new ArrayList<>();
                                        replies.clear();
                                        if (repliesData.getData().isEmpty()) {
                                            // placeholder item shown for an empty reply list
                                            Reply fakeReply = new Reply();
                                            fakeReply.id = -1;
                                            replies.add(fakeReply);
                                        } else {
                                            replies.addAll(repliesData.getData());
                                        }
                                        adapter.setItems(replies);
                                    }
                                }
                            }
                        }, new Action1<Object>() {
                            // Errors are ignored here, so the header stays hidden if no fetch ever
                            // succeeds.
                            @Override
                            public void call(Object o) {

                            }
                        }
                ));
    }

    @SuppressWarnings("ConstantConditions")
    private void setupHeader() {
        // The holder must exist before inflate so that headerView and the holder's view holder
        // come from it.
        headerHolder = new MovieCommentItem(getContext());
        headerHolder.setVisible(showMovieInfo);
        headerView = headerHolder.inflate(LayoutInflater.from(getContext()), recyclerView, false);
        // Padding is read before the background is set and put back afterwards, because
        // setBackgroundResource can replace a view's padding with the drawable's.
        int left, top, right, bottom;
        left = headerView.getPaddingLeft();
        top = headerView.getPaddingTop();
        right = headerView.getPaddingRight();
        bottom = headerView.getPaddingBottom();

        headerView.setBackgroundResource(R.drawable.bg_reply_header);
        headerView.setPadding(left, top, right, bottom);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header tap targets the main comment (ids 0) and uses the default hint.
                startReply(0, 0, getString(R.string.movie_comment_reply_hint));
            }
        });
        headerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press offers to copy the comment text; before a comment is bound it copies
                // an empty string.
                CommentUtils.showCopyMenu(getActivity(), comment == null ? "" : comment.content, "movieComment");
                return true;
            }
        });
        // Stays hidden until loadReplyList has a result to show.
        headerView.setVisibility(View.GONE);

        recyclerView.addHeaderView(headerView);
    }

    @SuppressWarnings("ConstantConditions")
    private void setupReplyInput() {
        replyInputView = new ShortCommentReplyView(getContext());
        replyInputView.replyListener = new ShortCommentReplyView.ReplySubmitListener() {
            @Override
            public void onReplySubmit() {
                // The view validates the draft first. A logged-out user is asked to log in, and
                // the post runs once login succeeds.
                if (replyInputView.validateReply()) {
                    if (loginSession.isLogin()) {
                        submitReply();
                    } else {
                        SnackbarUtils.showMessage(getContext(), R.string.comment_reply_login);
                        // After a successful login the post uses whatever is still in the edit
                        // box; on failure nothing happens.
                        loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                submitReply();
                            }

                            @Override
                            public void onLoginFailure() {

                            }
                        });
                    }
                }
            }
        };
        replyInputView.setLoginTip(getString(R.string.login_tip_refcomment));

        replyEdit = replyInputView.getReplyEdit();
        // These two listeners only log analytics. The actual post goes through replyListener.
        replyInputView.editClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> property = new HashMap<>();
                property.put("movieId", ShortCommentDetailFragment.this.movieId +"");
                property.put("commentId", ShortCommentDetailFragment.this.commentId +"");
                IAnalyseClient analytics = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
                analytics.logMge("b_lr3ws4kg", property);
            }
        };
        replyInputView.submitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> property = new HashMap<>();
                property.put("movieId", ShortCommentDetailFragment.this.movieId +"");
                property.put("commentId", ShortCommentDetailFragment.this.commentId +"");
                IAnalyseClient analytics = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
                analytics.logMge("b_jdluwxy6", property);
            }
        };

        replySubmitButton = replyInputView.getReplySubmit();
        // The dialog spans the full width and wraps its height around the input view.
        replyDialog = CommentPopupDialogFragment.newInstance(replyInputView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        replyDialog.setShowCallback(new SoftInputHelper.OnShowListener() {
            @Override
            public void onShown() {
                replyEnabled = false;
            }
        });
        replyDialog.setDismissCallback(new SoftInputHelper.OnHideListener() {
            @Override
            public void onHidden() {
                replyEnabled = true;
                // On dismiss, an empty draft resets the target to the main comment and restores
                // the default hint. A non-empty draft keeps its target, so reopening the input
                // continues the same reply.
                if (TextUtils.isEmpty(replyEdit.getText())) {
                    replyToUserId = 0;
                    replyToCommentId = 0;
                    replyEdit.setText("");
                    replyEdit.setHint(R.string.movie_comment_reply_hint);
                }
            }
        });

        // Starts at 100dp tall; the layout listener below then resizes it to match the input.
        spacerView = new View(getContext());
        spacerView.setLayoutParams(
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(100)));

        // Keeps the footer spacer the same size as the reply input. For example, a 1080×180 px
        // input gives a 1080×180 px spacer, so the list ends with that much blank space.
        replyInputView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) spacerView.getLayoutParams();
                if (params == null) {
                    params = new RecyclerView.LayoutParams(right - left, bottom - top);
                } else {
                    params.width = right - left;
                    params.height = bottom - top;
                }
                spacerView.setLayoutParams(params);
            }
        });

        // Both the dialog and the footer are skipped when the fragment is not attached. In that
        // case replyDialog.isAdded() is false, and startReply returns early.
        if (isAdded()) {
            replyDialog.show(getChildFragmentManager(), "replyInput");
            recyclerView.addFooterView(spacerView);
        }
    }

    private void bindComment(MovieComment comment) {
        if (headerHolder == null) return;
        // The field is set only for a non-null comment. That field then drives share, copy,
        // replies and approval updates.
        if (headerView != null && comment != null) {
            this.comment = comment;
            headerHolder.setMovieId(movieId);
            headerHolder.setKey(comment.avatarUrl);
            MovieCommentItem.CommentViewHolder holder = headerHolder.getViewHolder();
            holder.avatarView.setAuthorInfo(comment.userId, comment.userLevel, comment.avatarUrl, 1);
            holder.authorName.setAuthorName(CommentUtils.maskPhoneNumber(comment.nick), comment.gender);

            // Scores are halved for the 5-star bar: a score of 8 shows 4.0 stars. A score of 0 or
            // less shows the no-score view instead. The score text is set in both cases.
            if (comment.score > 0) {
                holder.scoreBar.setRating(comment.score / 2.0f);
                holder.scoreBar.setVisibility(View.VISIBLE);
                holder.scoreLayout.setVisibility(View.VISIBLE);
                holder.noScoreView.setVisibility(View.GONE);
            } else {
                holder.scoreBar.setVisibility(View.GONE);
                holder.scoreLayout.setVisibility(View.GONE);
                holder.noScoreView.setVisibility(View.VISIBLE);
            }
            holder.scoreText.setText(comment.score + "");

            headerHolder.bindComment(comment);
            holder.dateView.setText(CommentUtils.formatRelativeTime(comment.time));

            String label;
            // With no replies the label is the word reply; otherwise it is the count, so 12
            // replies show "12".
            if (comment.replyCount == 0) {
                label = getString(R.string.reply);
            } else {
                label = String.valueOf(comment.replyCount);
            }
            holder.replyView.setText(label);
            holder.replyView.setVisibility(View.VISIBLE);
            // Tapping the reply count logs an event and targets the main comment, just as a header
            // tap does.
            holder.replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> property = new HashMap<>();
                    property.put("movieId", ShortCommentDetailFragment.this.movieId +"");
                    property.put("commentId", ShortCommentDetailFragment.this.commentId +"");
                    IAnalyseClient analytics = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
                    analytics.logMge("b_zewuqtth", property);

                    startReply(0, 0, getString(R.string.movie_comment_reply_hint));
                }
            });

            //init like
            holder.approveBlock.setVisibility(View.VISIBLE);
            holder.approveBlock.setMovieId(movieId);
            holder.approveBlock.setMovieCommentId(comment.id);

            //获取点赞状态和点赞数之前，先取缓存中的值。
            boolean isApprove = comment.likedByCurrentUser;
            ShortCommentApproveSyncData data = SyncManager.getInstance(getContext())
                    .load(ShortCommentApproveSyncData.class, movieId + "-" + commentId);
            if(data != null) {
                isApprove = data.isApprove;
            }

            holder.approveBlock.applyState(
                    new MovieCommentApproveBlock.ApproveState(comment.upCount, isApprove));
            holder.approveBlock.approveListener =
                    new MovieCommentApproveBlock.ApproveListener() {
                        @Override
                        public void onApproveChanged(boolean approved) {

                            Map<String, Object> property = new HashMap<>();
                            property.put("movieId", ShortCommentDetailFragment.this.movieId +"");
                            property.put("commentId", ShortCommentDetailFragment.this.commentId +"");
                            IAnalyseClient analytics = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
                            analytics.logMge("b_j5ptcth2", property);

                            ShortCommentDetailFragment.this.comment.likedByCurrentUser = approved;
                            if (approved)
                                comment.upCount++;
                            else
                                comment.upCount--;
                        }
                    };

            // There are three cases. The author on channel 6 sees no icon. The author on any other
            // channel gets a delete menu. Everyone else gets a share-or-report menu.
            holder.spamIcon.setVisibility(View.VISIBLE);
            if (loginSession.isLogin() && loginSession.getUserId() == comment.userId) {
                if (environment.getChannelId() == 6) {
                    holder.spamIcon.setVisibility(View.GONE);
                } else {
                    holder.spamIcon.setVisibility(View.VISIBLE);
                    holder.spamIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any item in the delete list opens the confirmation; the position is
                            // not checked.
                            String[] datas = getResources().getStringArray(R.array.delete);
                            final PopupListDialog popupDialog = new PopupListDialog(getContext(), datas);
                            popupDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {

                                    popupDialog.dismiss();
                                    showDeleteDialog();
                                }
                            });
                            popupDialog.show();
                        }
                    });
                }
            } else {
                holder.spamIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] datas = getResources().getStringArray(R.array.share_spam);

                        final PopupListDialog popupDialog = new PopupListDialog(getActivity(), datas);
                        popupDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {

                                popupDialog.dismiss();

                                // Position 0 shares and position 1 reports; any other position
                                // only closes the popup.
                                switch (position) {
                                    case 0:
                                        Map<String, Object> property = new HashMap<>();
                                        property.put("movieId", ShortCommentDetailFragment.this.movieId +"");
                                        property.put("commentId", ShortCommentDetailFragment.this.commentId +"");
                                        IAnalyseClient analytics = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
                                        analytics.logMge("b_26q9exo5", property);

                                        shareComment();
                                        break;
                                    case 1:
                                        showReportDialog();
                                        Map<String, Object> reportProperty = new HashMap<>();
                                        reportProperty.put("movieId", ShortCommentDetailFragment.this.movieId +"");
                                        reportProperty.put("commentId", ShortCommentDetailFragment.this.commentId +"");
                                        IAnalyseClient reportAnalytics = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
                                        reportAnalytics.logMge("b_gfpo25hq", reportProperty);
                                        break;
                                }
                            }
                        });
                        popupDialog.show();
                    }
                });
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void showDeleteDialog() {
        // Only the positive button deletes; the negative button just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("是否确认删除？")
                .setMessage("你的评分和评论都将被删除")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void deleteComment() {
        // A use case is built for each call, and its request carries only commentId.
        EditShortCommentUseCase deleteUseCase = new EditShortCommentUseCase(DefaultSchedulerProvider.INSTANCE,
                ShortCommentRepositoryFactory.create(getContext()));
        ShortCommentRepository.EditCommentRequest request = new ShortCommentRepository.EditCommentRequest();
        request.commentId = commentId;
        deleteUseCase.execute(new UseCaseRequest<>(request))
                .subscribe(ActionSubscribers.subscribeNext(new Action1<EditShortCommentResult>() {
                    @Override
                    public void call(EditShortCommentResult result) {
                        handleDeleteResult(result);
                    }

                    @SuppressWarnings("ConstantConditions")
                    public void handleDeleteResult(EditShortCommentResult result) {
                        // delete from my shortcomment list
                        Intent deleteIntent = new Intent();
                        // The local broadcast carries the deleted id under comment_id. The page
                        // then closes, since its comment no longer exists.
                        deleteIntent.setAction("delete_my_short_comment");
                        deleteIntent.putExtra("comment_id", commentId);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(deleteIntent);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }));
    }

    @SuppressWarnings("ConstantConditions")
    private void showReportDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.community_report_sure)
                .setPositiveButton(R.string.button_spam, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reportSpam();
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    @SuppressWarnings("ConstantConditions")
    private void reportSpam() {
        // The report request forces the network and carries only commentId.
        SpamReportUseCase reportUseCase = new SpamReportUseCase(DefaultSchedulerProvider.INSTANCE,
                MovieDetailRepositoryFactory.create(getContext()));
        MovieDetailRepository.SpamReportRequest request = new MovieDetailRepository.SpamReportRequest();
        request.commentId = commentId;
        reportUseCase.execute(new UseCaseRequest<>(RequestMode.ForceNetWork, request, new PagingParams()))
                .subscribe(ActionSubscribers.subscribeNext(new Action1<DoSpamReportResult>() {
                    @Override
                    public void call(DoSpamReportResult result) {
                        handleSpamResult(result);
                    }

                    public void handleSpamResult(DoSpamReportResult result) {
                        // The thank-you toast shows only on success; errors produce no message
                        // here.
                        Toast.makeText(getContext(), "感谢您的支持！我们会尽快处理您的举报！", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * The parameters are the new target's ids and name; they shadow the fragment's own commentId
     * and userId fields.
     */
    private void startReply(long commentId, long userId, String userName) {
        // Replies need a bound comment and an attached reply dialog.
        if (comment == null || !replyDialog.isAdded()) return;
        // For a logged-out user the login callbacks are empty, so no target is set after login and
        // the user must tap again.
        if (!loginSession.isLogin()) {
            Toast.makeText(getContext(), R.string.login_tip_refcomment, Toast.LENGTH_SHORT).show();
            loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginFailure() {

                }
            });
        } else {
            if (!replyEnabled) return;
            // The old target is passed in before it is overwritten, so setReplyHint can tell
            // whether the target changed.
            setReplyHint(replyEdit, replyToUserId, userId, userName);
            replyToUserId = userId;
            replyToCommentId = commentId;
        }
    }

    /**
     * An empty draft takes the new hint. A non-empty draft is kept only when the target is
     * unchanged. For example, with "nice" drafted to user 42, tapping user 42 again keeps it, but
     * tapping user 7 clears it and shows user 7's hint. The keyboard opens in every case.
     */
    public void setReplyHint(EditText replyEdit, long originalUserId, long replyUserId, String replyUserName) {
        SoftInputHelper softInputHelper = SoftInputHelper.getInstance(getContext());

        if (TextUtils.isEmpty(replyEdit.getText())) {
            replyEdit.setHint(replyUserName);
            softInputHelper.showKeyboard(replyEdit);
        } else {
            if (originalUserId == replyUserId) {
                softInputHelper.showKeyboard(replyEdit);
            } else {
                replyEdit.setText("");
                replyEdit.setHint(replyUserName);
                softInputHelper.showKeyboard(replyEdit);
            }
        }
    }

    private void submitReply() {
        String replyString = replyEdit.getText().toString();
        SoftInputHelper.getInstance(getContext()).hideKeyboard(replyInputView.getWindowToken());
        // The button stays disabled while the post is in flight to stop double submits; both the
        // success and error paths re-enable it.
        replySubmitButton.setEnabled(false);
        // A replyToCommentId of 0 is what a header tap or the reset state leaves, meaning the
        // reply is to the main comment.
        replyViewModel.postCommentReplies(commentId, replyString, replyToCommentId)
                .compose(bindToLifecycle())
                .subscribe(ActionSubscribers.subscribeNextAndError(
                        new Action1<PostCommentsReplies>() {
                            @Override
                            public void call(PostCommentsReplies commentsReplies) {
                                handlePostResult(commentsReplies);
                            }

                            public void handlePostResult(PostCommentsReplies commentsReplies) {
                                // On success the list reloads from the network, and the draft,
                                // target and hint all return to their defaults.
                                requestReplies();
                                replySubmitButton.setEnabled(true);
                                replyEdit.setText("");
                                replyToCommentId = 0;
                                replyToUserId = 0;
                                replyEdit.setHint(R.string.movie_comment_reply_hint);
                            }
                        }, new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // On error only the button is restored; the draft and its target
                                // stay for another try.
                                replySubmitButton.setEnabled(true);
                            }
                        }));
    }
}
