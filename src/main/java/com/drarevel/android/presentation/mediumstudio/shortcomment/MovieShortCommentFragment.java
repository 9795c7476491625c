/*
 * Shows a movie's short comments as a pull-to-refresh list, with a header holding keyword filter
 * chips, a comment count and a tip popup. The view model made in createViewModel (kept in
 * presenter) delivers MovieCommentList pages, which showComments flattens into one list with title
 * rows marking the hot and newest sections. Tapping a chip stores its tag as the filter, passes it
 * to presenter and reloads. Local broadcasts keep the list current: an updated own comment
 * replaces its row, a deletion triggers a reload through ShortCommentRefreshReceiver, and each
 * result rebroadcasts the user's own comment. Receivers are registered in onViewCreated and must
 * be unregistered in onDestroyView.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.LinearWrapLayout;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.PinnedHeaderDecoration;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieCommentList;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKey;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKeys;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.guide.RefreshGuideBinder;
import com.drarevel.android.presentation.base.page.LoadMoreController;
import com.drarevel.android.presentation.base.state.StateType;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieShortCommentFragment extends BaseGuideFragment<MovieDetailRepository.MovieCommentsRequest, MovieCommentList>
        implements View.OnClickListener {
    /**
     * Assigned in createViewModel and also read directly by ShortCommentRefreshReceiver to reload.
     */
    public HotCommentViewModel presenter;
    private LinearWrapLayout hotWordsLayout;
    private TextView commentCountView;
    private long movieId;
    private ShortCommentAdapter adapter;
    /**
     * Both receivers are created in registerReceivers and unregistered in onDestroyView.
     */
    private  BroadcastReceiver myCommentReceiver;
    private BroadcastReceiver deleteReceiver;
    private ILoginSession loginSession;

    /**
     * 筛选
     */
    private int tag = 0;

    /**
     * Non-null from the moment toggleTipPopup creates it until that method's next call, which
     * dismisses it and resets the field to null.
     */
    private PopupWindow tipPopup;

    private View tipView;

    /**
     * The pageSize argument is stored under the key "tag", which onCreateView reads back into the
     * filter field tag.
     */
    public static Fragment newInstance(long id, int pageSize, int total) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("tag", pageSize);
        bundle.putInt("total", total);
        MovieShortCommentFragment fragment = new MovieShortCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set by createStateHelper; onViewCreated takes the list view from it, so it must exist before
     * that point.
     */
    public GuideViewFactory<HeaderFooterRcview> pullToRefresh;

    @Override
    public ViewFactory createStateHelper() {
        pullToRefresh = new GuideViewFactory<>(R.layout.drarevel_compat_pull_to_refresh_rc);
        return pullToRefresh;
    }

    /**
     * Shown when the filter changes and dismissed each time a comment list arrives.
     */
    private ProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments as set by newInstance. Both fields are set before super.onCreateView,
        // so createRequest sees them if it is called during view creation.
        movieId = getArguments().getLong("id", 0);
        tag = getArguments().getInt("tag", 0);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        progressDialog = new ProgressDialog(getActivity());

        HeaderFooterRcview rc = pullToRefresh.getRefreshView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(layoutManager);
        adapter =  new ShortCommentAdapter(getActivity() , movieId);
        rc.setAdapter(adapter);

        // Bound to presenter below so reaching the end of the list can page in more comments.
        LoadMoreController paging = new LoadMoreController(rc);
        // The parent is passed only to resolve layout params; the header is not attached here but
        // added as an adapter header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_movie_comment_header, (ViewGroup) view, false);
        hotWordsLayout = headView.findViewById(R.id.hot_content);
        commentCountView = headView.findViewById(R.id.tv_comment_count);
        tipView = headView.findViewById(R.id.v_tip);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTipPopup(v);
            }
        });
        adapter.addHeader(headView);
        // Pins the section title rows; their positions reach the adapter through setTotalPositions
        // in showComments.
        PinnedHeaderDecoration.attach(rc, adapter);

        RefreshGuideBinder.bindPage(paging, presenter);

        // Subscriptions are set up before the receivers, so broadcast-driven changes find the
        // adapter already filled by the data stream.
        loadData();

        registerReceivers();

    }


    private void loadData(){
        presenter.getKeysObservable().subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<HotCommentKeys>() {
            @Override
            public void call(HotCommentKeys hotCommentKeys) {
                showHotKeys(hotCommentKeys.hotCommentKeyList);
            }
        }));

        // Only the unfiltered view (tag 0) updates the count, so a keyword filter never replaces
        // the overall total. A paging total of 25 shows movie_comments_num formatted with 25; a
        // null list or a total of 0 shows movie_comment_all.
        viewModel.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<MovieCommentList>() {
            @Override
            public void call(MovieCommentList movieCommentList) {
                progressDialog.dismiss();
                if (tag == 0) {
                    if (movieCommentList == null || movieCommentList.getPagingTotal() == 0) {
                        commentCountView.setText(getString(R.string.movie_comment_all));
                    } else {
                        commentCountView.setText(getString(R.string.movie_comments_num, movieCommentList.getPagingTotal()));
                    }
                }
                showComments(movieCommentList);
            }
        }));


        // On an empty state the user's own comment is broadcast as null, the same as showComments
        // does for a null list.
        viewModel.observeState().subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<StateType>() {
            @Override
            public void call(StateType stateType) {
                if (stateType == StateType.EMPTY) {
                    publishMyComment(null);
                }
            }
        }));

        // Switched to the main scheduler because the handler changes adapter items.
        SyncManager.getInstance(getContext()).observe(ShortCommentApproveSyncData.class)
                .compose(bindToLifecycle())
                .observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler())
                .subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<ShortCommentApproveSyncData>() {
            @Override
            public void call(ShortCommentApproveSyncData data) {
                updateLikeState(data.isApprove, data.commentId);
            }
        }));
    }

    private void registerReceivers(){
        myCommentReceiver = new BroadcastReceiver() {//接收消息
            @Override
            public void onReceive(Context context, Intent intent) {
                // replaceComment reads comment.id, so the sender must supply a non-null
                // "short_comment" extra.
                MovieComment comment = (MovieComment) intent.getSerializableExtra("short_comment");
                replaceComment(comment);
            }
        };

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(myCommentReceiver, new IntentFilter("com.drarevel.android.presentation.mediumstudio.myshortcommentupdated"));

        // A deletion reloads the whole list with the current request instead of removing one row.
        deleteReceiver = new ShortCommentRefreshReceiver(this);

        IntentFilter intentFilter = new IntentFilter("delete_my_short_comment");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(deleteReceiver , intentFilter);
    }

    /**
     * Changes the first row whose id matches, and only when its like state differs, so a repeated
     * event does not count twice. With likedByCurrentUser false and upCount 10, isLike true gives
     * true and 11; the same event again leaves it alone. No match or a null adapter does nothing.
     */
    private void updateLikeState(boolean isLike, long commentId) {
        if (adapter != null) {
            List<MovieComment> list = adapter.getItems();
            for (MovieComment comment : list) {
                if (comment.id == commentId) {
                    if (comment.likedByCurrentUser != isLike) {
                        if (isLike) {
                            comment.likedByCurrentUser = true;
                            comment.upCount++;
                        } else {
                            comment.likedByCurrentUser = false;
                            comment.upCount--;
                        }
                        adapter.setItems(list);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Replaces the first row with the same id; setItems runs even when no row matched.
     */
    private void replaceComment(MovieComment comment) {
        if (adapter != null) {
            List<MovieComment> list = adapter.getItems();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == comment.id) {
                    list.set(i, comment);
                    break;
                }
            }
            adapter.setItems(list);
        }
    }

    /**
     * Sends on a different action from the one myCommentReceiver listens to; comment may be null
     * to signal there is no own comment.
     */
    private void publishMyComment(MovieComment comment) {
        Intent intent = new Intent();
        intent.setAction("com.drarevel.android.presentation.mediumstudio.mycommentupdated");
        intent.putExtra("my_comment", comment);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }


    /**
     * Title rows are MovieComment objects with id -1 whose positions go to the adapter. Two hot
     * and three new comments give [hotTitle, h1, h2, newTitle, n1, n2, n3] with positions [0, 3];
     * without hot comments the new title sits at 0. A null or empty list gives no rows.
     */
    private void showComments(MovieCommentList movieCommentList) {//评论列表

        publishMyComment(movieCommentList == null ? null : movieCommentList.myComment);

        ArrayList<MovieComment> allComments = new ArrayList<>();

        List<Integer> positions  = new ArrayList<>();
        //热门评论
        if (movieCommentList != null && !CollectionUtils.isEmpty( movieCommentList.hotComments)) {
            MovieComment hotTitle = new MovieComment();
            hotTitle.content = getString(R.string.hot_comment);
            hotTitle.id = -1;
            positions.add(0);
            allComments.add(hotTitle);
            allComments.addAll( movieCommentList.hotComments);
        }
        //最新评论
        if (movieCommentList != null && !CollectionUtils.isEmpty(movieCommentList.comments)) {
            MovieComment newTitle = new MovieComment();
            newTitle.content = getString(R.string.new_comment);
            newTitle.id = -1;
            positions.add(allComments.size());
            allComments.add(newTitle);
            allComments.addAll(movieCommentList.comments);
        }

        adapter.setTotalPositions(positions);
        adapter.setItems(allComments);
    }

    /**
     * An empty or null key list hides the whole chip row, so the "全部" entry appears only with real
     * keywords.
     */
    private void showHotKeys(List<HotCommentKey> mHotWords) { //热词
        if (CollectionUtils.isEmpty(mHotWords)) {
            hotWordsLayout.setVisibility(View.GONE);
            return;
        }

        // Copies the keys so prepending the tag-0 "全部" entry does not change the caller's list.
        List<HotCommentKey> hotWords = new ArrayList<>(mHotWords.size());
        hotWords.addAll(mHotWords);

        HotCommentKey key = new HotCommentKey();
        key.tag = 0;
        key.tagName = "全部";

        hotWords.add(0, key);

        hotWordsLayout.removeAllViews();
        hotWordsLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // One params object is shared by every chip, giving each a 27dp height with 5dp bottom and
        // 3dp right margins; lp5 is the 6dp side padding.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int lp5 = DensityUtils.dp(6.0F);
        lp.bottomMargin = DensityUtils.dp(5.0F);
        lp.rightMargin = DensityUtils.dp(3.0F);
        lp.height = DensityUtils.dp(27.0F);
        for (HotCommentKey hotWord : hotWords) {
            // Inflated without a parent; the layout params are applied in addView below.
            TextView v = (TextView) inflater.inflate(R.layout.fragment_search_hot_text, null);
            StringBuffer content = new StringBuffer();
            content.append(hotWord.tagName);
            // A count above zero is appended after a space, so a key named name with count 12
            // reads "name 12".
            if (hotWord.count > 0) {
                content.append(" ").append(hotWord.count);
            }
            v.setText(content.toString());
            v.setOnClickListener(this);
            // The key is stored on the view so onClick can read its tag; the chip matching the
            // current filter starts selected.
            v.setTag(hotWord);
            if (hotWord.tag == tag) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }

            v.setPadding(lp5, 0, lp5, 0);
            hotWordsLayout.addView(v, lp);
        }
    }

    @Override
    public void onClick(View v) { //更换热词
        // Only views with id hot_word are handled, and only a change of filter reloads. All chips
        // are deselected before the tapped one is selected, so exactly one shows as chosen.
        if (v.getId() == R.id.hot_word) {
            HotCommentKey hotWord = (HotCommentKey) v.getTag();
            if (tag != hotWord.tag) {
                tag = hotWord.tag;
                for (int i = 0, bound = hotWordsLayout.getChildCount(); i < bound; i++) {
                    View view = hotWordsLayout.getChildAt(i);
                    view.setSelected(false);
                }
                v.setSelected(true);
                progressDialog.show();
                presenter.setCommentType(tag);
                // The filter reaches the view model through setCommentType, not through the
                // request object.
                presenter.load(request);
            }
        }
    }

    /**
     * A tap while the popup is showing closes it; otherwise a new popup is built and shown under
     * the tip icon.
     */
    private void toggleTipPopup(View v) {
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
            return;
        }
        tipPopup = new PopupWindow(getContext());
        View addCbarView = LayoutInflater.from(getContext()).inflate(R.layout.view_commentlist_tip, null);
        TextView tvDenounce = (TextView) addCbarView.findViewById(R.id.tv_desc);
        tvDenounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipPopup.dismiss();
            }
        });
        tipPopup.setContentView(addCbarView);
        //点击周围消失
        tipPopup.setOutsideTouchable(true);
        // A background is set because PopupWindow on older platform versions only dismisses on an
        // outside touch when it has one.
        tipPopup.setBackgroundDrawable(new BitmapDrawable());
        //大小适应
        tipPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Unspecified specs make the popup content and the anchor report their natural sizes.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tipPopup.getContentView().measure(w, h);
        int width = tipPopup.getContentView().getMeasuredWidth();

        v.measure(w, h);
        int width1 = v.getMeasuredWidth();
        // The x offset lines the popup's right edge up with the anchor's, shifted 12 px right, 3
        // px below it. A 200 px popup on a 24 px anchor gives x = -(200 - 24) + 12 = -164.
        tipPopup.showAsDropDown(v, -(width - width1) + 12, 3);
    }

    @Override
    public ViewModelApi createViewModel() {
        // The reference is kept so the fragment can call HotCommentViewModel methods that
        // ViewModelApi does not expose.
        presenter = new HotCommentViewModel(MovieDetailRepositoryFactory.create(getContext()));
        return presenter;
    }

    @Override
    public UseCaseRequest<MovieDetailRepository.MovieCommentsRequest> createRequest() {
        // The user id from the login session goes into each request; the session provider must be
        // available here.
        loginSession = ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);

        MovieDetailRepository.MovieCommentsRequest request = new MovieDetailRepository.MovieCommentsRequest();
        request.movieId = movieId;
        // pageSize takes the value read from the "tag" argument.
        request.pageSize = tag;
        request.userId = loginSession.getUserId();
        request.type = 3;

        return  new UseCaseRequest<>(request);
    }

    /**
     * Package-private so ShortCommentRefreshReceiver can reload with the same request.
     */
    UseCaseRequest<MovieDetailRepository.MovieCommentsRequest> currentRequest() {
        return request;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceivers in onViewCreated, so a recreated view registers fresh
        // receivers.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(myCommentReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(deleteReceiver);
    }
}
