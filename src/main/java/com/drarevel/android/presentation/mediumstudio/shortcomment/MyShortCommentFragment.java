/*
 * Shows the signed-in user's short comments in a paged pull-to-refresh list and keeps it current.
 * A page view model loads the comments, and each page it emits replaces the adapter's items and
 * reports the paging total to the host activity. The list reloads from the network when a
 * comment-updated or comment-deleted local broadcast arrives, and again after a delete started
 * from the adapter finishes. Like and unlike events from SyncManager are applied to the matching
 * loaded comment in place, without a reload.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mediumstudio.shortcomment.EditShortCommentResult;
import com.drarevel.android.data.mediumstudio.shortcomment.UserShortComment;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.EditShortCommentUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.GetUserShortComments;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimplePageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;

import java.util.List;

import rx.functions.Action1;

public class MyShortCommentFragment extends BaseGuideFragment<Void, PageBase<UserShortComment>> {

    public final static String TAG = MyShortCommentFragment.class.getName();
    /**
     * Assigned in createStateHelper and read in onViewCreated to get the recycler view, so it must
     * be set before the view is created.
     */
    private GuideViewFactory<HeaderFooterRcview> pullToRefresh;
    /**
     * The host activity, cast in onAttach. It receives the paging total each time a page arrives.
     */
    private TotalCountCallback callback;

    /**
     * Null until onViewCreated, which is why updateLikeStatus checks it before touching items.
     */
    private UserShortCommentAdapter commentAdapter;
    /**
     * Set in createViewModel and passed to RefreshGuideBinder.bindPage so scrolling can load more
     * pages.
     */
    public SimplePageViewModel<Void, UserShortComment> commentViewModel;

    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so they stay active
     * while the view is destroyed and recreated.
     */
    private BroadcastReceiver deleteCommentReceiver;
    private BroadcastReceiver myCommentUpdatedReceiver;

    /**
     * The host activity must implement this, or onAttach throws.
     */
    public interface TotalCountCallback {
        void onTotalCountChanged(int totalCount);
    }

    public MyShortCommentFragment() {
    }

    public static MyShortCommentFragment newInstance() {
        MyShortCommentFragment fragment = new MyShortCommentFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check uses getActivity() rather than the context argument, so a context that is not
        // the activity is never cast.
        if (getActivity() instanceof TotalCountCallback) {
            callback = (TotalCountCallback) getActivity();
        } else {
            throw new RuntimeException("Must implement Callback.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myCommentUpdatedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents that carry a serializable "short_comment" extra trigger a reload.
                // Others are ignored.
                MovieComment shortComment = (MovieComment) intent.getSerializableExtra("short_comment");
                if (shortComment != null) {
                    // ForceNetWork skips any cached page so the edited comment is shown as the
                    // server now has it.
                    viewModel.load(
                            createRequest().setCachePolicy(RequestMode.ForceNetWork)
                    );
                }
            }
        };
        IntentFilter filter0 = new IntentFilter("com.drarevel.android.presentation.mediumstudio.myshortcommentupdated");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(myCommentUpdatedReceiver, filter0);

        deleteCommentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any intent with this action reloads the list, whatever extras it carries.
                viewModel.load(
                        createRequest().setCachePolicy(RequestMode.ForceNetWork)
                );
            }
        };
        IntentFilter filter = new IntentFilter("delete_my_short_comment");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(deleteCommentReceiver, filter);
    }

    // Applies a synced like/unlike to the matching comment and refreshes the list only when one is found.
    private void updateLikeStatus(boolean isApprove, long cmtId) {
        if (commentAdapter != null) {
            List<UserShortComment> data = commentAdapter.getItems();
            for (UserShortComment comment : data) {
                // For example, a like on a comment with upCount 3 sets it to 4. An unlike at
                // upCount 0 leaves it at 0, so the count never goes negative.
                if (comment.id == cmtId) {
                    comment.likedByCurrentUser = isApprove;
                    if (isApprove) {
                        comment.upCount++;
                    } else if (comment.upCount > 0) {
                        comment.upCount--;
                    }
                    // The same list is passed back after the in-place change so the adapter
                    // redraws it.
                    commentAdapter.setItems(data);
                    // Stops at the first matching id, so if an id appears twice only its first
                    // entry is updated.
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receivers added in onCreate so they no longer fire after the fragment is
        // destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(deleteCommentReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(myCommentUpdatedReceiver);
        super.onDestroy();
    }

    @Override
    public ViewFactory createStateHelper() {
        // Wraps the pull-to-refresh recycler layout. onViewCreated takes the list view from this
        // factory.
        pullToRefresh = new GuideViewFactory<>(R.layout.drarevel_compat_pull_to_refresh_rc);
        return pullToRefresh;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        HeaderFooterRcview rcView = pullToRefresh.getRefreshView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcView.setLayoutManager(manager);
        commentAdapter = new UserShortCommentAdapter(getContext());
        // Only commentId is set on the edit request. The result is not read, and the list is
        // refetched from the network once the use case emits.
        commentAdapter.deleteListener = new UserShortCommentAdapter.OnCommentDeleteListener() {
            @Override
            public void onDelete(UserShortComment comment) {
                ShortCommentRepository.EditCommentRequest request = new ShortCommentRepository.EditCommentRequest();
                request.commentId = comment.id;
                new EditShortCommentUseCase(DefaultSchedulerProvider.INSTANCE, ShortCommentRepositoryFactory.create(getContext()))
                        .execute(new UseCaseRequest<>(request))
                        .subscribe(ActionSubscribers.subscribeNext(new Action1<EditShortCommentResult>() {
                            @Override
                            public void call(EditShortCommentResult editShortCommentResult) {
                                refreshAfterEdit(editShortCommentResult);
                            }

                            public void refreshAfterEdit(EditShortCommentResult result) {
                                viewModel.load(
                                        createRequest().setCachePolicy(RequestMode.ForceNetWork)
                                );
                            }
                        }));
            }
        };
        rcView.setAdapter(commentAdapter);
        // Load-more follows the recycler's scroll and is tied to commentViewModel's paging.
        LoadMoreController loadMoreController = new LoadMoreController(rcView);
        RefreshGuideBinder.bindPage(loadMoreController, commentViewModel);

        // bindToLifecycle ends the subscription with the fragment's lifecycle. Each emitted page
        // replaces all adapter items rather than appending, and pushes its total to the activity.
        viewModel.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<PageBase<UserShortComment>>() {
            @Override
            public void call(PageBase<UserShortComment> userShortCommentPageBase) {
                handlePage(userShortCommentPageBase);
            }

            public void handlePage(PageBase<UserShortComment> shortCommentPageBase) {
                callback.onTotalCountChanged(shortCommentPageBase.getPagingTotal());
                commentAdapter.setItems(shortCommentPageBase.getData());
            }
        }));

        // Sync events are moved to the main scheduler because updateLikeStatus changes adapter
        // items, which is UI work.
        SyncManager.getInstance(getContext())
                .observe(ShortCommentApproveSyncData.class)
                .compose(bindToLifecycle())
                .observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler())
                .subscribe(ActionSubscribers.subscribeNext(new Action1<ShortCommentApproveSyncData>() {
                    @Override
                    public void call(ShortCommentApproveSyncData shortCommentApproveSyncData) {
                        handleApproveSync(shortCommentApproveSyncData);
                    }

                    public void handleApproveSync(ShortCommentApproveSyncData shortCommentApproveSyncData) {
                        updateLikeStatus(shortCommentApproveSyncData.isApprove, shortCommentApproveSyncData.commentId);
                    }
                }));
    }

    @Override
    public ViewModelApi<Void, PageBase<UserShortComment>> createViewModel() {
        // Each call builds a new view model around a GetUserShortComments use case and stores it
        // in commentViewModel.
        commentViewModel = new SimplePageViewModel<>(new GetUserShortComments(DefaultSchedulerProvider.INSTANCE, ShortCommentRepositoryFactory.create(getContext())));
        return commentViewModel;
    }

    @Override
    public UseCaseRequest<Void> createRequest() {
        // The request parameter is Void, so it carries null. Callers set the cache policy on the
        // returned request when they need fresh data.
        return new UseCaseRequest<>(null);
    }

}
