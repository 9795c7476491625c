/*
 * Renders one short movie comment as a list row and wires up its actions: opening the detail
 * screen, replying, liking, copying, reporting and deleting. The constructor inflates the row
 * layout, caches its child views in a CommentViewHolder and looks up the login, router and
 * environment services. bindComment, or call when the view is used as an RxJava Action1, then
 * fills the holder from a MovieComment and stores that comment as the view's tag. setMovieId must
 * be called before binding, because rendering passes movieId to the like block and to the more
 * menu. Report and delete go through use cases, and their results show up as a toast or a local
 * broadcast.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.data.mediumstudio.moviedetail.model.DoSpamReportResult;
import com.drarevel.android.data.mediumstudio.shortcomment.EditShortCommentResult;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.EditShortCommentUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.SpamReportUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository.SpamReportRequest;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.EditCommentRequest;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.presentation.mediumstudio.moviedetail.blocks.MovieCommentApproveBlock;
import com.drarevel.android.presentation.mediumstudio.utils.CommentUtils;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 每一条影评列表条目
 */
public class MovieCommentItemView extends LinearLayout implements Action1<MovieComment> {
/**
 * Static, so every instance shares it, and every PatchProxy guard below passes it, including the
 * one in the static setVipBadge.
 */
public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until setMovieId is called. renderComment copies it into the like block and the more
     * menu, so set it before bindComment.
     */
    private long movieId;
    /**
     * Row position, reported as "index" in every analytics event. Listeners read the field when
     * they fire, not when they are bound, so a later setIndex changes what already-bound handlers
     * log.
     */
    private int index;
    /**
     * Created once in initViews and reused on every bind, so each bind must reset any view state
     * it may have changed for an earlier comment.
     */
    protected CommentViewHolder holder;
    /**
     * Used both to decide ownership while rendering and to gate spam reports. Looked up in
     * initViews, so it is set before the first bind.
     */
    protected ILoginSession loginSession;
    protected MediumRouter router;
    protected IEnvironment environment;


    /**
     * Returns this so the call can be chained before bindComment.
     */
    public MovieCommentItemView setMovieId(long id) {
        // Guard found at the top of each method here: if PatchProxy reports a redirect for this
        // method through changeQuickRedirect, the call is handed over and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "9268d24941213e5ecff29d12fa97b83b", 4611686018427387904L, new Class[]{long.class}, MovieCommentItemView.class)) {
            return (MovieCommentItemView) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "9268d24941213e5ecff29d12fa97b83b", new Class[]{long.class}, MovieCommentItemView.class);
        }
        movieId = id;
        return this;
    }


    /**
     * Public entry point for one comment. Listeners are set again on each call, but they are the
     * same shared instances each time.
     */
    public void bindComment(MovieComment comment) {

        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "2054f7cfafb06399e9d03df77e00d81f", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "2054f7cfafb06399e9d03df77e00d81f", new Class[]{MovieComment.class}, Void.TYPE);
            return;
        }
        // Rendering runs before setTag, but that order does not matter, because the row listeners
        // read the tag only when the row is clicked.
        bindData(comment);
        // itemClickListener and itemLongClickListener are shared fields, so they read the current
        // comment from the tag instead of capturing one, and they keep working after the view is
        // rebound.
        setOnClickListener(itemClickListener);
        setOnLongClickListener(itemLongClickListener);
        // The tag is the only link between the row-level listeners and the bound comment. Without
        // it, a row click would cast null.
        setTag(comment);
    }

    /**
     * Only forwards to renderComment.
     */
    private void bindData(MovieComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "5d0aa6091856090a137fb3d05427c8c5", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "5d0aa6091856090a137fb3d05427c8c5", new Class[]{MovieComment.class}, Void.TYPE);
            return;
        }
        renderComment(comment);
    }


    /**
     * Fills every holder view from the comment and attaches the per-button handlers. Each branch
     * sets visibility both ways, so a recycled row does not keep the state of its earlier comment.
     */
    private void renderComment(final MovieComment comment) {

        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "caee3796586354c826a0d461d879c469", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "caee3796586354c826a0d461d879c469", new Class[]{MovieComment.class}, Void.TYPE);
            return;
        }
        // Built from the comment's own fields only to drive setVipBadge at the end of this method.
        User user = User.createFlyWeightUser(comment.userId, comment.avatarUrl, comment.vipType, comment.vipInfo);

        holder.avatarView.setAuthorInfo(comment.userId, comment.userLevel, comment.avatarUrl, 1);
        String name = comment.nick;
        // The nickname goes through CommentUtils.maskPhoneNumber before it is shown.
        holder.userNameView.setAuthorName(CommentUtils.maskPhoneNumber(name), 0);
        // A score of 0 or below counts as unrated, so the stars and digits are hidden and the
        // no-score text is shown.
        if (comment.score > 0) {
            // Scores are halved for the star bar: a score of 9 gives 4.5 stars and a score of 10
            // gives 5.
            holder.ratingBar.setRating(comment.score / 2.0f);
            // The (int) cast drops any fraction, so the digits show whole points only.
            holder.scoreText.setText(String.valueOf((int) comment.score));
            holder.scoreLayout.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.noScoreView.setVisibility(View.GONE);
        } else {
            holder.scoreLayout.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.noScoreView.setVisibility(View.VISIBLE);
        }


        // Public and also called on its own, so the content and purchase label can be refreshed
        // without a full render.
        bindContent(comment);

        // The comment time goes through Long.valueOf and is then shown as relative time by
        // CommentUtils.
        holder.dateView.setText(CommentUtils.formatRelativeTime(Long.valueOf(comment.time).longValue()));
        // With no replies the button shows the word "Reply" ("回复"); otherwise it shows the count,
        // for example 12 replies shows "12".
        String replyText = comment.replyCount == 0 ? "回复" : String.valueOf(comment.replyCount);
        holder.replyView.setText(replyText);
        // Comments that do not support replies hide the button, and it keeps no click handler from
        // this bind.
        if (comment.supportComment) {
            holder.replyView.setVisibility(View.VISIBLE);
            // Captures this comment, unlike the row listener, so a new listener is made on each
            // bind.
            holder.replyView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {

                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d800202e865a99dd73417be274f2c7a5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d800202e865a99dd73417be274f2c7a5", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Every analytics payload carries the same three keys as strings; only the
                    // event id differs between handlers.
                    Map<String, Object> val = new HashMap<>();
                    val.put("movieId", comment.movieId + "");
                    val.put("commentId", comment.id + "");
                    val.put("index", index + "");
                    ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).logMge("b_zhip4xcs", val);
                    
                    // Opens the same detail screen as a row click, with the same trailing false
                    // flag, after logging its own event.
                    MYShortCommentDetailActivity.start(getContext(), comment.movieId, comment.id, comment.userId, false);
                }
            });
        } else {
            holder.replyView.setVisibility(View.GONE);
        }
        // Only comments that support likes show the like block; the others hide it.
        if (comment.supportLike) {
            holder.approveView.setVisibility(View.VISIBLE);
            // The like block gets the comment id and the movie id from this view, not from the
            // comment, which is why setMovieId has to come before binding.
            holder.approveView.setMovieCommentId(comment.id);
            holder.approveView.setMovieId(movieId);
            // A fresh listener replaces any left over from an earlier bind. It only logs an event;
            // the like itself is handled inside MovieCommentApproveBlock.
            holder.approveView.approveListener = new MovieCommentApproveBlock.ApproveListener() {


                @Override
                public void onApproveChanged(boolean approve) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(approve ? (byte) 1:(byte)0)}, this, changeQuickRedirect, false, "881c3075cbc88b836d94fe1fb970dcfd", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(approve ? (byte) 1:(byte)0)}, this, changeQuickRedirect, false, "881c3075cbc88b836d94fe1fb970dcfd", new Class[]{boolean.class}, Void.TYPE);
                        return;
                    }


                    Map<String, Object> val = new HashMap<>();
                    val.put("movieId", comment.movieId + "");
                    val.put("commentId", comment.id + "");
                    val.put("index", index + "");
                    ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).logMge("b_1jt96cou", val);
                }
            };
            // Seeds the block with the server's like count and whether the current user has
            // already liked the comment, so it starts in the right state.
            holder.approveView.applyState(new MovieCommentApproveBlock.ApproveState(comment.upCount, comment.likedByCurrentUser));
        } else {
            holder.approveView.setVisibility(View.GONE);
        }

        // Ownership starts false and becomes true only when all three checks pass. It is then
        // copied into a final variable so the anonymous listener can capture it.
        boolean owner = false;
        // On channel id 6 the comment is never treated as the user's own, even when the user is
        // logged in and wrote it.
        if (environment.getChannelId() != 6 && loginSession.isLogin()) {
            if (comment.userId == loginSession.getUserId()) { //我的
                owner = true;
            }
        }
        final boolean isOwner = owner;
        // The spam button is always shown, and its handler is replaced on each bind with one that
        // captures this comment and owner flag.
        holder.spamView.setVisibility(View.VISIBLE);
        holder.spamView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f6435cde2a45eeb030bcc4766b2107a1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f6435cde2a45eeb030bcc4766b2107a1", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Map<String, Object> val = new HashMap<>();
                val.put("movieId", comment.movieId + "");
                val.put("commentId", comment.id + "");
                val.put("index", index + "");
                ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).logMge("b_qkoyltdo", val);
                // The three Runnables are callbacks handed to CommentUtils.showMoreMenu. The first
                // logs an event and reports spam, the second deletes, and the third only logs an
                // event. isOwner is passed through to the menu.
                CommentUtils.showMoreMenu(v.getContext(), movieId, comment, isOwner, new Runnable() {


                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a674dede80afe81bdf0aac49644ce1f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a674dede80afe81bdf0aac49644ce1f", new Class[0], Void.TYPE);
                            return;
                        }
                        Map<String, Object> val = new HashMap<>();
                        val.put("movieId", comment.movieId + "");
                        val.put("commentId", comment.id + "");
                        val.put("index", index + "");
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).logMge("b_znajvynx", val);
                        // sendReport checks the login state itself, so this callback does not need
                        // to.
                        sendReport(comment);
                    }
                }, new Runnable() {


                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64b3f73abb7938aedb944b7e193c0e81", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64b3f73abb7938aedb944b7e193c0e81", new Class[0], Void.TYPE);
                            return;
                        }
                        // Unlike the other two callbacks, the delete callback logs no event here.
                        requestDelete(comment);
                    }
                }, new Runnable() {


                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "498c842d2e194ff2c13677a16e1eed56", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "498c842d2e194ff2c13677a16e1eed56", new Class[0], Void.TYPE);
                            return;
                        }
                        Map<String, Object> val = new HashMap<>();
                        val.put("movieId", comment.movieId + "");
                        val.put("commentId", comment.id + "");
                        val.put("index", index + "");
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).logMge("b_u4f6iixo", val);
                    }
                });

            }
        });
        setVipBadge(user, holder.vipView);
    }

    /**
     * Sends a request built from the comment id alone. On success it sends a local broadcast
     * instead of changing this view, leaving it to receivers to react to the deletion.
     */
    private void requestDelete(final MovieComment comment) {

        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "0ec242c5ae0c8815d3cfbd30ff7b1ba3", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "0ec242c5ae0c8815d3cfbd30ff7b1ba3", new Class[]{MovieComment.class}, Void.TYPE);
            return;
        }
        EditCommentRequest request = new EditCommentRequest();
        // Only commentId is set on the request, so the use case has nothing else to go on.
        request.commentId = comment.id;
        // The use case and repository are created anew on each delete and are not kept.
        new EditShortCommentUseCase(DefaultSchedulerProvider.INSTANCE, ShortCommentRepositoryFactory.create(getContext()))
                .execute(new UseCaseRequest<EditCommentRequest>(request))
                .subscribe(ActionSubscribers.subscribeNext(new Action1<EditShortCommentResult>() {

                    @Override
                    public void call(EditShortCommentResult editShortCommentResult) {
                        if (PatchProxy.isSupport(new Object[]{editShortCommentResult}, this, changeQuickRedirect, false, "ccd62056f23229558e27675cc9bd26d8", 4611686018427387904L, new Class[]{EditShortCommentResult.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{editShortCommentResult}, this, changeQuickRedirect, false, "ccd62056f23229558e27675cc9bd26d8", new Class[]{EditShortCommentResult.class}, Void.TYPE);
                            return;
                        }
                        // The action "delete_my_short_comment" with extra "comment_id" is the
                        // contract receivers must match. The broadcast is local, so only this app
                        // receives it.
                        Intent intent = new Intent();
                        intent.setAction("delete_my_short_comment");
                        intent.putExtra("comment_id", comment.id);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    }
                }));
    }

    /**
     * A null comment is ignored. Empty content clears the text, so a recycled row shows no text
     * left over from the comment it showed before.
     */
    public void bindContent(MovieComment comment) {

        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "e2edd946ab2892377033c3b3f93aacf7", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "e2edd946ab2892377033c3b3f93aacf7", new Class[]{MovieComment.class}, Void.TYPE);
            return;
        }
        // Tag 3 is checked first, so a comment with both tags 3 and 4 shows the on-demand label.
        if (comment != null) {
            if (holder.commentView != null) {
                holder.commentView.setText(comment.content);
            }
            // Stays false when neither tag is present, which hides the label a recycled row may
            // still show.
            boolean hasLogo = false;
            // Each label branch sets its own text, background and color, so a row that switches
            // between the two labels carries over nothing from the other.
            if (comment.hasFixTag(3)) {
                holder.buyLogoView.setText(getContext().getText(R.string.text_on_demand));
                holder.buyLogoView.setBackgroundResource(R.drawable.shape_solid_rectangle_orange_corner_1);
                holder.buyLogoView.setTextColor(getContext().getResources().getColor(R.color.hex_faaf00));
                hasLogo = true;
            } else if (comment.hasFixTag(4)) {
                holder.buyLogoView.setText(getContext().getText(R.string.text_buy));
                holder.buyLogoView.setBackgroundResource(R.drawable.shape_solid_rectangle_blue_corner_1);
                holder.buyLogoView.setTextColor(getContext().getResources().getColor(R.color.hex_7ab5e0));
                hasLogo = true;
            }
            // Called on every non-null comment, so the label's visibility always matches the
            // current tags.
            updateFixTagVisibility(hasLogo);
        }
    }

    /**
     * Shows or hides the purchase label and does nothing when the layout has no such view.
     */
    private void updateFixTagVisibility(boolean visible) {

        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1:(byte)0)}, this, changeQuickRedirect, false, "d275606275696af5d32c89c9336f4612", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1:(byte)0)}, this, changeQuickRedirect, false, "d275606275696af5d32c89c9336f4612", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        if (holder.buyLogoView != null) {
            // GONE, not INVISIBLE, so a hidden label takes no space in the row.
            holder.buyLogoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds the child views found once in initViews, so binding never calls findViewById.
     * Non-static, so each holder belongs to one item view.
     */
    public class CommentViewHolder {
        public AuthorImageView avatarView;
        public AuthorNameView userNameView;
        public ImageView vipView;
        public TextView buyLogoView;
        public ImageView spamView;
        public TextView dateView;
        public LinearLayout scoreLayout;
        public MovieCommentApproveBlock approveView;
        public TextView replyView;
        public TextView noScoreView;
        public TextView scoreText;
        public RatingBar ratingBar;
        public TextView commentView;
        public View lineView;
        public View movieInfoView;
        public ImageView movieImageView;
        public TextView movieNameView;
        public TextView movieSourceView;
        public TextView movieCategoryView;

        public CommentViewHolder() {
        }
    }

    /**
     * One instance per view, reused across binds. It relies on bindComment having set the tag.
     */
    private OnClickListener itemClickListener = new OnClickListener() {


        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "16dcbcb645ea34cdda6751cc653fdaa4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "16dcbcb645ea34cdda6751cc653fdaa4", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Reads the comment bound most recently, not the one that was bound when this listener
            // was created.
            MovieComment comment = (MovieComment) v.getTag();

            Map<String, Object> val = new HashMap<>();
            val.put("movieId", comment.movieId + "");
            val.put("commentId", comment.id + "");
            val.put("index", index + "");
            ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).logMge("b_wwu7bzgs", val);
            // The trailing false matches the reply button's call.
            MYShortCommentDetailActivity.start(getContext(), comment.movieId, comment.id, comment.userId, false);
        }
    };

    /**
     * Copies the comment text through CommentUtils.showCopyMenu.
     */
    private OnLongClickListener itemLongClickListener = new OnLongClickListener() {


        @Override
        public boolean onLongClick(View v) {

            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d93b0aca2ecb6910661bced876caf9a9", 4611686018427387904L, new Class[]{View.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d93b0aca2ecb6910661bced876caf9a9", new Class[]{View.class}, Boolean.TYPE);
            }
            // Skips the menu when nothing is bound yet, but still consumes the event.
            if (v.getTag() != null) {
                MovieComment comment = (MovieComment) v.getTag();
                CommentUtils.showCopyMenu(v.getContext(), comment.content, "movieComment");
            }
            // Returning true consumes the long press, so Android does not deliver a click after
            // it.
            return true;
        }
    };

    /**
     * Reporting needs a session. Logged-out users get a message and a login prompt, and the report
     * is not sent, so they must report again after logging in.
     */
    private void sendReport(final MovieComment comment) {

        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "eb95b64d11cc5346bb76fc3c0d8c261b", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "eb95b64d11cc5346bb76fc3c0d8c261b", new Class[]{MovieComment.class}, Void.TYPE);
            return;
        }
        // This check runs when the report is chosen, not at bind time, so a login after binding
        // takes effect.
        if (loginSession.isLogin()) {
            SpamReportRequest request = new SpamReportRequest();
            request.commentId = comment.id;
            // ForceNetWork with empty PagingParams sends the request to the server directly and
            // asks for no paging.
            new SpamReportUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(getContext()))
                    .execute(new UseCaseRequest<SpamReportRequest>(RequestMode.ForceNetWork, request, new PagingParams()))
                    .subscribe(ActionSubscribers.subscribeNext(new Action1<DoSpamReportResult>() {

                        @Override
                        public void call(DoSpamReportResult editShortCommentResult) {
                            if (PatchProxy.isSupport(new Object[]{editShortCommentResult}, this, changeQuickRedirect, false, "bbe88487ed570b35c6e20f081feb6121", 4611686018427387904L, new Class[]{DoSpamReportResult.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{editShortCommentResult}, this, changeQuickRedirect, false, "bbe88487ed570b35c6e20f081feb6121", new Class[]{DoSpamReportResult.class}, Void.TYPE);
                            } else {
                                // The thank-you toast ("感谢您的支持！我们会尽快处理您的举报") appears on any result
                                // from the report request; its fields are not read.
                                Toast.makeText(getContext(), "感谢您的支持！我们会尽快处理您的举报", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));
        } else {
            // The message means "log in before reporting"; login is then started with a null
            // second argument.
            SnackbarUtils.showMessage(getContext(), "登录之后才能举报");
            loginSession.login(getContext(), null);
        }


    }


    /**
     * Only a Context constructor is shown, so the row is meant to be built from code.
     */
    public MovieCommentItemView(Context context) {
        super(context);
        // The guard follows super(context) because Java requires the super call to come first.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4a2ef841593c87126222e38cdea95310", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4a2ef841593c87126222e38cdea95310", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        initViews();
    }

    public int maxVisibleItems = 4;
    public int minVisibleItems = 3;


    /**
     * Must run before any bind: renderComment uses holder, loginSession and environment, which are
     * all set here.
     */
    private void initViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10182dd8a76e9a411057bf5fc2943389", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10182dd8a76e9a411057bf5fc2943389", new Class[0], Void.TYPE);
            return;
        }
        // An alpha of 00 makes the row background fully transparent.
        setBackgroundColor(0x00ffffff);
        // inflate with this as the root attaches the layout's views to this LinearLayout, so
        // findViewById below searches them.
        inflate(getContext(), R.layout.movie_detail_comment_list_item, this);

        holder = new CommentViewHolder();
        holder.avatarView = (AuthorImageView) findViewById(R.id.pic);
        holder.userNameView = (AuthorNameView) findViewById(R.id.user);
        holder.vipView = (ImageView) findViewById(R.id.vipinfo);
        holder.ratingBar = (RatingBar) findViewById(R.id.score);
        holder.noScoreView = (TextView) findViewById(R.id.no_score);
        holder.spamView = (ImageView) findViewById(R.id.iv_spam);
        holder.buyLogoView = (TextView) findViewById(R.id.buy_logo);
        holder.lineView = findViewById(R.id.item_line);
        holder.dateView = (TextView) findViewById(R.id.date);
        holder.scoreText = (TextView) findViewById(R.id.score_digital);
        // The score digits use the font loaded from the asset "Wish_Score.TTF" each time a view is
        // built.
        holder.scoreText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
        holder.scoreLayout = (LinearLayout) findViewById(R.id.ll_score);
        holder.movieInfoView = findViewById(R.id.ll_movie_info);
        holder.movieCategoryView = (TextView) findViewById(R.id.tv_movie_category);
        holder.movieSourceView = (TextView) findViewById(R.id.tv_movie_source_dur);
        holder.movieNameView = (TextView) findViewById(R.id.tv_movie_name);
        holder.movieImageView = (ImageView) findViewById(R.id.iv_movie_image);
        holder.commentView = (TextView) findViewById(R.id.comment);
        holder.approveView = (MovieCommentApproveBlock) findViewById(R.id.approve);
        holder.replyView = (TextView) findViewById(R.id.tv_post_reply);
        // This row always shows its divider and always hides the movie info block; renderComment
        // changes neither.
        holder.lineView.setVisibility(View.VISIBLE);
        holder.movieInfoView.setVisibility(View.GONE);
        // Services are looked up once per view and kept in fields for binding and for the click
        // handlers.
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        router = (MediumRouter) ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
        environment = (IEnvironment) ServiceProviderLoader.getProvider(getContext(), IEnvironment.class);
    }

    /**
     * Static so other views can reuse it. It does nothing when either argument is null and
     * otherwise sets the badge from the user's VIP type.
     */
    public static void setVipBadge(User user, ImageView vipView) {

        if (PatchProxy.isSupport(new Object[]{user, vipView}, null, changeQuickRedirect, true, "ef7b30fc8895c7646410817a0b37eef5", 4611686018427387904L, new Class[]{User.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, vipView}, null, changeQuickRedirect, true, "ef7b30fc8895c7646410817a0b37eef5", new Class[]{User.class, ImageView.class}, Void.TYPE);
            return;
        }
        if (user != null && vipView != null) {
            // Types 1 and 3 share one badge, type 2 gets another, and any other value hides the
            // view.
            if (user.getVipType() == 1 || user.getVipType() == 3) {
                vipView.setVisibility(VISIBLE);
                vipView.setBackgroundResource(R.drawable.personal_authentication);
            } else if (user.getVipType() == 2) {
                vipView.setVisibility(VISIBLE);
                vipView.setBackgroundResource(R.drawable.institu_accreditation);
            } else {
                // Hiding covers recycled views that showed a badge for the earlier user.
                vipView.setVisibility(GONE);
            }
        }
    }

    /**
     * Lets the view act as an RxJava Action1, so each MovieComment emitted by an Observable is
     * bound directly.
     */
    @Override
    public void call(MovieComment movieComment) {
        this.bindComment(movieComment);
    }

    /**
     * Only stores the position for analytics, and it re-renders nothing.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
