/*
 * Feeds a RecyclerView list of replies under a short comment through HeaderFooterAdapter,
 * inflating either a reply row or an empty-state row depending on whether a reply's id is -1.
 * Binding a row fills in the avatar, text, relative time and masked nickname, then attaches a
 * quoted-reference block, an approve block, a copy menu on long press and a reply action on tap.
 * The options button opens a popup that either deletes the user's own reply or, after a
 * confirmation dialog, reports someone else's reply. Both network calls come from the DealContract
 * passed in, and their subscriptions are pooled in one CompositeSubscription that
 * clearHeadersAndFooters cancels. Results and reply requests leave the adapter only through the
 * ReplyActionListener the host assigns.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drarevel.android.common.view.PopupListDialog;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.data.mediumstudio.shortcomment.DeleteCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.PostReplySpam;
import com.drarevel.android.data.mediumstudio.shortcomment.Reply;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.shortcomment.views.CommentRefView;
import com.drarevel.android.presentation.mediumstudio.utils.CommentUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Every method first asks PatchProxy whether a hot patch replaces it. When isSupport returns true,
 * the call is forwarded through accessDispatch with the boxed arguments, and the body below is
 * skipped. The string and long passed along identify the method to the patch runtime and play no
 * other part here.
 */
public final class ReplyListAdapter extends HeaderFooterAdapter<Reply> {
    /**
     * Static patch hook read by every PatchProxy check in this class; while no patch is loaded,
     * the checks fall through to the normal bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by the host after construction. Every path that uses it checks for null first, so
     * with no listener set, delete results, reference taps and reply taps are dropped without
     * effect.
     */
    public ReplyActionListener replyListener;
    /**
     * Resolved once in the constructor. It decides own versus other replies by comparing user ids,
     * and it gates delete and report behind login.
     */
    private ILoginSession loginSession;
    /**
     * Holds the delete and spam-report subscriptions so they can be cancelled together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Supplies the deleteComment and reportReplySpam observables; the adapter only subscribes to
     * them.
     */
    private DealContract replyRepository;
    private long sourceId;
    /**
     * Read only to fill the movieId analytics parameter, written as a decimal string.
     */
    private long movieId;

    /**
     * super(context) runs before the login provider is looked up, because the lookup goes through
     * the inherited context field rather than the parameter.
     */
    public ReplyListAdapter(Context context, DealContract shortCommentReplyViewModel, long sourceId, long movieId) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, shortCommentReplyViewModel, new Long(sourceId), new Long(movieId)}, this, changeQuickRedirect, false, "919a464c2234e5a818e09e4cae4fa43d", 6917529027641081856L, new Class[]{Context.class, DealContract.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shortCommentReplyViewModel, new Long(sourceId), new Long(movieId)}, this, changeQuickRedirect, false, "919a464c2234e5a818e09e4cae4fa43d", new Class[]{Context.class, DealContract.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        // The provider is fetched once and kept, so later isLogin and getUserId calls go to this
        // same session object.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(this.context, ILoginSession.class);
        this.replyRepository = shortCommentReplyViewModel;
        this.sourceId = sourceId;
        this.movieId = movieId;
    }

    @Override
    public final void clearHeadersAndFooters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "081c98639f4eb843f00d3d42f88f44e4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "081c98639f4eb843f00d3d42f88f44e4", new Class[0], Void.TYPE);
            return;
        }
        this.subscriptions.unsubscribe();
    }

    @Override
    public final int getNormalItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "5e35fed04a138e8488b710fb23caafa0", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "5e35fed04a138e8488b710fb23caafa0", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (((Reply) getItem(position)).id == -1) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public final View createNormalView(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, "31d38149d75b33f7f46ef396af7b01f1", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, "31d38149d75b33f7f46ef396af7b01f1", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        } else if (viewType == -1) {
            return this.inflater.inflate(R.layout.reply_list_empty, viewGroup, false);
        } else {
            return this.inflater.inflate(R.layout.reply_list_item, viewGroup, false);
        }
    }

    @Override
    public final void bindNormalView(ItemViewHolder itemViewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, "bc6febb59ab0e65e85177d126fb79cb3", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, "bc6febb59ab0e65e85177d126fb79cb3", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            final Reply reply = (Reply) getItem(position);
            if (reply.id != -1) {
                ((AuthorImageView) itemViewHolder.findView(R.id.pic)).setAuthorInfo(reply.userId, reply.userLevel, reply.avatarUrl, 1);
                itemViewHolder.setText(R.id.comment, reply.content);
                itemViewHolder.setText(R.id.date, CommentUtils.formatRelativeTime(reply.time));
                // Nicknames pass through maskPhoneNumber here, in the quoted prefix and the
                // reference-click hint built by bindReferenceBlock, and in replyToComment.
                itemViewHolder.setText(R.id.user, CommentUtils.maskPhoneNumber(reply.nick));
                // These three helpers run on every bind, so a recycled holder has its delete
                // action, reference block and approve block set again for the reply now shown.
                bindDeleteAction(itemViewHolder, reply);
                bindReferenceBlock(itemViewHolder, reply);
                bindApproveBlock(itemViewHolder, reply);
                // A long press offers a copy menu for the reply text. Returning true consumes the
                // event, so the tap listener below does not also fire.
                itemViewHolder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final boolean onLongClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7c38ddf10c3d69de7d02f738d328d694", 4611686018427387904L, new Class[]{View.class}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7c38ddf10c3d69de7d02f738d328d694", new Class[]{View.class}, Boolean.TYPE)).booleanValue();
                        }
                        CommentUtils.showCopyMenu(ReplyListAdapter.this.context, reply.content, "movieComment");
                        return true;
                    }
                });
                // A tap on the row first logs an analytics event, then asks the host to start a
                // reply to this reply.
                itemViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "eb6896bc598ef04a088e50a41044fe3c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "eb6896bc598ef04a088e50a41044fe3c", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // Ids are turned into strings by concatenation with an empty string. A
                        // reply with id 7 under comment 3 logs replyId "7" and commentId "3".
                        Map hashMap = new HashMap();
                        hashMap.put("movieId", "" + ReplyListAdapter.this.movieId);
                        hashMap.put("commentId", "" + reply.commentId);
                        hashMap.put("replyId", "" + reply.id);
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(ReplyListAdapter.this.context, IAnalyseClient.class)).logMge("b_gksojlcy", hashMap);
                        ReplyListAdapter.this.replyToComment(reply);
                    }
                });
            }
        }
    }

    /**
     * The choice between delete and report is fixed at bind time from the session's current user
     * id. For example, reply.userId 42 with session user 42 gives 2, and any other session user
     * gives 4. A row bound before login keeps type 4 until it is bound again.
     */
    private void bindDeleteAction(ItemViewHolder itemViewHolder, final Reply reply) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, reply}, this, changeQuickRedirect, false, "59c9d6232d21e9e40835f559c4360119", 4611686018427387904L, new Class[]{ItemViewHolder.class, Reply.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, reply}, this, changeQuickRedirect, false, "59c9d6232d21e9e40835f559c4360119", new Class[]{ItemViewHolder.class, Reply.class}, Void.TYPE);
            return;
        }
        // 2: the user's own reply can be deleted, 4: someone else's reply can be reported
        final int i;
        if (reply.userId != this.loginSession.getUserId()) {
            i = 4;
        } else {
            i = 2;
        }
        // i is final and captured, so a tap uses the choice made when the row was bound, not a
        // fresh comparison.
        itemViewHolder.setClickListener(R.id.delete, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "253543a6f4cf2fbb126e170f046fc5e7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "253543a6f4cf2fbb126e170f046fc5e7", new Class[]{View.class}, Void.TYPE);
                } else {
                    ReplyListAdapter.this.showReplyOptions(reply, i);
                }
            }
        });
    }

    /**
     * The quoted block appears only when reply.ref is set. A deleted parent is shown in its
     * deleted state; otherwise the block shows a header and the parent's content, and tapping it
     * starts a reply to the parent rather than to this row.
     */
    private void bindReferenceBlock(ItemViewHolder itemViewHolder, Reply reply) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, reply}, this, changeQuickRedirect, false, "5f5445da13f10779a6096869721e6d9e", 4611686018427387904L, new Class[]{ItemViewHolder.class, Reply.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, reply}, this, changeQuickRedirect, false, "5f5445da13f10779a6096869721e6d9e", new Class[]{ItemViewHolder.class, Reply.class}, Void.TYPE);
            return;
        }
        CommentRefView commentRefView = (CommentRefView) itemViewHolder.findView(R.id.ref_layout);
        if (reply.ref != null) {
            final Reply referencedReply = reply.ref;
            // A deleted parent gets no new click listener here.
            if (referencedReply.deleted) {
                commentRefView.setRefDeleted(reply);
            } else {
                // The quoted header is the news_comment_rely format applied to the masked nick of the
                // referenced reply, followed by " :".
                commentRefView.bindRef(String.format(this.context.getString(R.string.news_comment_rely), new Object[]{CommentUtils.maskPhoneNumber(referencedReply.nick)}) + " :", referencedReply.content, reply);
                commentRefView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2dbb7b182f291653401df7c6f2fdc792", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2dbb7b182f291653401df7c6f2fdc792", new Class[]{View.class}, Void.TYPE);
                        } else if (ReplyListAdapter.this.replyListener != null) {
                            String string = ReplyListAdapter.this.context.getString(R.string.news_comment_rely);
                            Object[] objArr = new Object[]{CommentUtils.maskPhoneNumber(referencedReply.nick)};
                            string = String.format(string, objArr);
                            ReplyActionListener listener = ReplyListAdapter.this.replyListener;
                            Reply refReply = referencedReply;
                            listener.onReplyRequested(refReply.id, refReply.userId, string);
                        }
                    }
                });
            }
            // Both the deleted and the normal branch leave the block VISIBLE (0), and return early
            // so the GONE (8) below applies only when there is no ref.
            commentRefView.setVisibility(0);
            return;
        }
        commentRefView.setVisibility(8);
    }

    /**
     * Seeds the approve widget with the reply id, the server's up count and whether the current
     * user liked the reply. The listener assigned here only logs an analytics event with the
     * movie, comment and reply ids.
     */
    private void bindApproveBlock(ItemViewHolder itemViewHolder, final Reply reply) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, reply}, this, changeQuickRedirect, false, "52fa971898fcb5572c1673dd694e7c50", 4611686018427387904L, new Class[]{ItemViewHolder.class, Reply.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, reply}, this, changeQuickRedirect, false, "52fa971898fcb5572c1673dd694e7c50", new Class[]{ItemViewHolder.class, Reply.class}, Void.TYPE);
            return;
        }
        MovieCommentReplyApproveBlock movieCommentReplyApproveBlock = (MovieCommentReplyApproveBlock) itemViewHolder.findView(R.id.approve);
        movieCommentReplyApproveBlock.setReplyId(reply.id);
        movieCommentReplyApproveBlock.applyState(new MovieCommentReplyApproveBlock.ApproveState(reply.upCount, reply.likedByCurrentUser));
        // Assigned on every bind, replacing any listener left from the reply a recycled holder
        // showed before, so events carry the ids of the reply now shown.
        movieCommentReplyApproveBlock.listener = new MovieCommentReplyApproveBlock.ApproveListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onApproveChanged(boolean approved) {
                if (PatchProxy.isSupport(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "eb0a9d71c98616a7838875f0132d3de7", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "eb0a9d71c98616a7838875f0132d3de7", new Class[]{Boolean.TYPE}, Void.TYPE);
                    return;
                }
                HashMap hashMap = new HashMap();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(ReplyListAdapter.this.movieId);
                hashMap.put("movieId", stringBuilder.toString());
                stringBuilder = new StringBuilder();
                stringBuilder.append(reply.commentId);
                hashMap.put("commentId", stringBuilder.toString());
                // stringBuilder and stringBuilder2 point to one builder, so replyId receives
                // exactly reply.id as a string.
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder = stringBuilder2;
                stringBuilder2.append(reply.id);
                hashMap.put("replyId", stringBuilder.toString());
                ((IAnalyseClient) ServiceProviderLoader.getProvider(ReplyListAdapter.this.context, IAnalyseClient.class)).logMge("b_7m749zgz", hashMap);
            }
        };
        // The reply label is set from the string resource on each bind.
        itemViewHolder.setText(R.id.tv_post_reply, this.context.getString(R.string.reply));
    }

    /**
     * Builds the composer hint from the tapped reply's masked nickname and hands its id and author
     * id, converted to long, to the listener. It does nothing when no listener is set.
     */
    private void replyToComment(Reply reply) {
        if (PatchProxy.isSupport(new Object[]{reply}, this, changeQuickRedirect, false, "4951b9dddd9b1daad5a766c3b288d1f4", 4611686018427387904L, new Class[]{Reply.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reply}, this, changeQuickRedirect, false, "4951b9dddd9b1daad5a766c3b288d1f4", new Class[]{Reply.class}, Void.TYPE);
        } else if (this.replyListener != null) {
            long userId = Long.parseLong(String.valueOf(reply.userId));
            long replyId = Long.parseLong(String.valueOf(reply.id));
            String string = this.context.getString(R.string.news_comment_rely);
            Object[] objArr = new Object[]{CommentUtils.maskPhoneNumber(reply.nick)};
            string = String.format(string, objArr);
            this.replyListener.onReplyRequested(replyId, userId, string);
        }
    }

    /**
     * Type 2 lists the R.array.delete entries and any other type the R.array.spam entries.
     * Whichever row is picked, only the type decides the action, since the clicked position is
     * never read.
     */
    private void showReplyOptions(Reply reply, int type) {
        if (PatchProxy.isSupport(new Object[]{reply, new Integer(type)}, this, changeQuickRedirect, false, "1a5208950716f10ed5c5d7c19288d55f", 4611686018427387904L, new Class[]{Reply.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reply, new Integer(type)}, this, changeQuickRedirect, false, "1a5208950716f10ed5c5d7c19288d55f", new Class[]{Reply.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Copied into finals so the anonymous item listener can capture them.
        final int actionType = type;
        final Reply targetReply = reply;
        final PopupListDialog popupListDialog = new PopupListDialog(this.context, type == 2 ? this.context.getResources().getStringArray(R.array.delete) : this.context.getResources().getStringArray(R.array.spam));
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "afa1cba79379875011e3cfd31d28bda9", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "afa1cba79379875011e3cfd31d28bda9", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                // The popup is dismissed before any action, so a login screen or confirmation
                // dialog never opens behind it.
                popupListDialog.dismiss();
                if (actionType == 2) {
                    // Delete needs a logged-in session; when logged out, the else branch only
                    // starts login.
                    if (ReplyListAdapter.this.loginSession.isLogin()) {
                        Map hashMap = new HashMap();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(ReplyListAdapter.this.movieId);
                        hashMap.put("movieId", stringBuilder.toString());
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(targetReply.commentId);
                        hashMap.put("commentId", stringBuilder.toString());
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(ReplyListAdapter.this.context, IAnalyseClient.class)).logMge("b_y9s818eq", hashMap);
                        // The delete request is kept in subscriptions. On a result, the only
                        // effect is onDeleted on the listener; the adapter does not remove the row
                        // or change its data itself.
                        ReplyListAdapter.this.subscriptions.add(ReplyListAdapter.this.replyRepository.deleteComment(targetReply.id).subscribe(ActionSubscribers.subscribeNext(new Action1() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(Object obj) {
                                handleDelete((DeleteCommentsReplies) obj);
                            }

                            public void handleDelete(DeleteCommentsReplies deleteCommentsReplies) {
                                Object obj = deleteCommentsReplies;
                                if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6c672aaff00d96ab5913647ea8199354", 4611686018427387904L, new Class[]{DeleteCommentsReplies.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6c672aaff00d96ab5913647ea8199354", new Class[]{DeleteCommentsReplies.class}, Void.TYPE);
                                } else if (ReplyListAdapter.this.replyListener != null) {
                                    ReplyListAdapter.this.replyListener.onDeleted();
                                }
                            }
                        })));
                    } else {
                        // Both login callbacks are empty, so nothing resumes after login and the
                        // user picks delete again.
                        ReplyListAdapter.this.loginSession.login(ReplyListAdapter.this.context, new ILoginSession.LoginCallback() {
                            @Override
                            public final void onLoginSuccess() {
                            }

                            @Override
                            public final void onLoginFailure() {
                            }
                        });
                    }
                } else if (actionType == 4) {
                    // Report also needs login. When logged in, it logs the event and goes to a
                    // confirmation dialog instead of reporting at once.
                    if (ReplyListAdapter.this.loginSession.isLogin()) {
                        Map hashMap = new HashMap();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(ReplyListAdapter.this.movieId);
                        hashMap.put("movieId", stringBuilder.toString());
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(targetReply.commentId);
                        hashMap.put("commentId", stringBuilder.toString());
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(targetReply.id);
                        hashMap.put("replyId", stringBuilder.toString());
                        ((IAnalyseClient) ServiceProviderLoader.getProvider(ReplyListAdapter.this.context, IAnalyseClient.class)).logMge("b_oia2e9c0", hashMap);
                        ReplyListAdapter.this.showReportDialog(targetReply);
                    } else {
                        // Toast length 0 is LENGTH_SHORT. The toast explains why login is being
                        // requested before the login flow opens.
                        Toast.makeText(ReplyListAdapter.this.context, ReplyListAdapter.this.context.getString(R.string.need_login_for_comment_spam), 0).show();
                        ReplyListAdapter.this.loginSession.login(ReplyListAdapter.this.context, new ILoginSession.LoginCallback() {
                            @Override
                            public final void onLoginSuccess() {
                            }

                            @Override
                            public final void onLoginFailure() {
                            }
                        });
                    }
                }
            }
        };
        popupListDialog.setOnItemClickListener(itemClickListener);
        popupListDialog.show();
    }

    /**
     * Asks for confirmation before sending. Only the positive button issues reportReplySpam, with
     * the reply id and the session's user id; the negative button has no listener and just closes
     * the dialog.
     */
    private void showReportDialog(final Reply reply) {
        if (PatchProxy.isSupport(new Object[]{reply}, this, changeQuickRedirect, false, "29f930ced7ca35c9eaf126f8e66d7781", 4611686018427387904L, new Class[]{Reply.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reply}, this, changeQuickRedirect, false, "29f930ced7ca35c9eaf126f8e66d7781", new Class[]{Reply.class}, Void.TYPE);
        } else {
            // Cancel has a null listener, so it simply closes.
            new AlertDialog.Builder(this.context).setMessage(R.string.community_report_sure).setPositiveButton(R.string.button_spam, new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "af4da8e4a8caab2754bd5198b626433b", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "af4da8e4a8caab2754bd5198b626433b", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Kept in subscriptions like the delete call, so clearHeadersAndFooters
                    // cancels it. The response object is never read: any result shows the same
                    // short confirmation toast.
                    ReplyListAdapter.this.subscriptions.add(ReplyListAdapter.this.replyRepository.reportReplySpam(reply.id, ReplyListAdapter.this.loginSession.getUserId()).subscribe(ActionSubscribers.subscribeNext(new Action1() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(Object obj) {
                            handleSpamResult((PostReplySpam) obj);
                        }

                        public void handleSpamResult(PostReplySpam postReplySpam) {
                            if (PatchProxy.isSupport(new Object[]{postReplySpam}, this, changeQuickRedirect, false, "dd08ce5f3402a9bbbce80d598b575885", 4611686018427387904L, new Class[]{PostReplySpam.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{postReplySpam}, this, changeQuickRedirect, false, "dd08ce5f3402a9bbbce80d598b575885", new Class[]{PostReplySpam.class}, Void.TYPE);
                                return;
                            }
                            Toast.makeText(ReplyListAdapter.this.context, "感谢您的支持！我们会尽快处理您的举报！", 0).show();
                        }
                    })));
                }
            }).setNegativeButton(R.string.button_cancel, null).show();
        }
    }

    /**
     * Host callbacks. onDeleted follows a delete response, and onReplyRequested receives the
     * target reply's id, its author's id and a ready-made hint built from the masked nickname.
     */
    public interface ReplyActionListener {
        void onDeleted();

        /**
         * The hint is already formatted with the news_comment_rely string, so the host can show it
         * as is.
         */
        void onReplyRequested(long replyId, long userId, String hint);
    }
}
