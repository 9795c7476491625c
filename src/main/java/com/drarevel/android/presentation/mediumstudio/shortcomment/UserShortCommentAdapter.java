/*
 * Fills each row of a user's short movie comment list from a UserShortComment: the score block,
 * the text, the date, the reply count, the like state and the related movie card. Each row is
 * bound in bindNormalView, which also wires click handlers. Most of these handlers log an
 * analytics event through IAnalyseClient and then open the comment detail screen; the movie card
 * opens the movie detail page instead. Deleting goes through a popup list, then a confirmation
 * dialog, and finally the public deleteListener. The adapter itself never removes the item, so
 * whoever sets the listener must update the data.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.common.view.PopupListDialog;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.data.mediumstudio.shortcomment.UserShortComment;
import com.drarevel.android.data.mediumstudio.shortcomment.UserShortCommentRelativeMovie;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.moviedetail.blocks.MovieCommentApproveBlock;
import com.drarevel.android.presentation.mediumstudio.utils.ImageUtils;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.FormatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户「电影短评」列表的适配器。
 */
public class UserShortCommentAdapter extends HeaderFooterAdapter<UserShortComment> {
    /**
     * Resolved once in the constructor and used only to build the movie detail intent when the
     * movie card is tapped.
     */
    private MediumRouter mediumRouter;

    /**
     * Set by the adapter's owner and called only after the user confirms deletion. If it is null,
     * confirming does nothing.
     */
    public OnCommentDeleteListener deleteListener;

    public UserShortCommentAdapter(Context context) {
        super(context);
        mediumRouter = ServiceProviderLoader.getProvider(context, MediumRouter.class);
    }

    @Override
    public View createNormalView(ViewGroup viewGroup, int i) {
        return inflater.inflate(R.layout.user_movie_comment_item, viewGroup, false);
    }

    /**
     * Runs for every bound row. Each listener set here captures this row's model and position at
     * bind time, so the logged index is the position the row had when it was bound.
     */
    @Override
    public void bindNormalView(ItemViewHolder itemViewHolder, final int position) {
        // The score digits use a custom font, which is loaded from the app assets again on every
        // bind.
        final UserShortComment model = getItem(position);
        // get type face
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Wish_Score.TTF");
        ((TextView) itemViewHolder.findView(R.id.tv_score_value)).setTypeface(typeface);

        // score 可能存在也可能不存在
        if (model.score > 0) {
            // A score of zero or less hides the whole score block, leaving only text. The rating
            // bar gets half the score, so a score of 8 shows a rating of 4.0.
            itemViewHolder.setVisibility(R.id.ll_score, View.VISIBLE);
            // score float type.
            ((RatingBar) itemViewHolder.findView(R.id.rb_score)).setRating(model.score / 2.0F);
            itemViewHolder.setText(R.id.tv_score_value, FormatUtils.formatScoreText(String.valueOf(model.score)));
            // The label fills a string resource with a range description that ScoreTextUtils
            // derives from the same score.
            itemViewHolder.setText(R.id.tv_score_name, context.getString(R.string.mine_movie_comment_score,
                    ScoreTextUtils.getRateRangeText(context, model.score)));
        } else {
            itemViewHolder.setVisibility(R.id.ll_score, View.GONE);
        }
        // score end.

        // content
        if (TextUtils.isEmpty(model.content)) {
            // Empty or null content hides the text view, so a score-only comment leaves no blank
            // gap.
            itemViewHolder.setVisibility(R.id.tv_content, View.GONE);
        } else {
            itemViewHolder.setVisibility(R.id.tv_content, View.VISIBLE);
            itemViewHolder.setText(R.id.tv_content, model.content);
        }
        // content end.

        if (!TextUtils.isEmpty(model.time + "")) {
            itemViewHolder.setText(R.id.tv_date, FormatUtils.formatDate(model.time));
        }

        // With no replies the button shows the generic reply label; otherwise it shows the count,
        // so 3 replies show "3".
        itemViewHolder.setText(R.id.tv_post_reply, model.replyCount == 0 ? context.getString(R.string
                .reply) : String.valueOf(model.replyCount));

        // Tapping the content area opens the detail screen directly, without the analytics event
        // that the whole-row click below sends.
        itemViewHolder.setClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MYShortCommentDetailActivity.start(context, model.movieId, model.id, model.userId, true);
            }
        });
        // 点赞
        MovieCommentApproveBlock approveBlock = (MovieCommentApproveBlock) itemViewHolder.findView(R.id.approve);
        // The comment and movie ids are set before the state, so the like block knows which
        // comment a toggle applies to.
        approveBlock.setMovieCommentId(model.id);
        approveBlock.setMovieId(model.movieId);
        // The block starts from the server's like count and from whether the current user has
        // already liked the comment.
        approveBlock.applyState(new MovieCommentApproveBlock.ApproveState(model.upCount, model.likedByCurrentUser));
        // Logs the same event whatever the new state is; the active flag is not part of the
        // parameters.
        approveBlock.approveListener = new MovieCommentApproveBlock.ApproveListener() {
            @Override
            public void onApproveChanged(boolean active) {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "movie");
                params.put("commentId", model.id + "");
                params.put("index", position + "");
                ServiceProviderLoader.getProvider(context, IAnalyseClient.class).logMge("b_sawcif50",
                        params);
            }
        };
        // movie info
        UserShortCommentRelativeMovie model_movie = model.movie;
        // Without related movie data, the movie card views and the reply button's visibility are
        // left as they were.
        if (null != model_movie) {

            ImageLoader imageLoader = ServiceProviderLoader.getProvider(context, ImageLoader.class);
            ImageView movieImageView = (ImageView) itemViewHolder.findView(R.id.iv_movie_image);
            // A present image URL is requested in its WebP form, while a missing one shows the
            // loader's placeholder drawable.
            if (!TextUtils.isEmpty(model_movie.img)) {
                ImageUtils.loadImage(imageLoader, movieImageView, ImageQualityUtils.toWebpUrl(model_movie.img));
            } else {
                movieImageView.setImageDrawable(imageLoader.getLoadingPlaceHolder());
            }
            itemViewHolder.setText(R.id.tv_movie_name, model_movie.name);
            // Comma-separated lists become space-separated, so categories "Drama,Romance" show as
            // "Drama Romance". The source list on the next line is treated the same way.
            itemViewHolder.setText(R.id.tv_movie_category, model_movie.cat.replace(",", " "));
            itemViewHolder.setText(R.id.tv_movie_source_dur, context.getString(R.string
                            .mine_movie_comment_source_duration,
                    model_movie.src.replace(",", " "), model_movie.dur));
            // Opens the movie detail page through the router, passing the movie's name as title
            // and its id.
            itemViewHolder.setClickListener(R.id.rl_movie, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
                    params.title = model_movie.name;
                    params.movieId = model_movie.id;
                    ActivityStarter.startActivity(context, mediumRouter.movieDetail(params));
                }
            });

            // Reply button visibility follows supportComment, but this only happens when movie
            // data exists.
            if (model.supportComment) {
                itemViewHolder.setVisibility(R.id.tv_post_reply, View.VISIBLE);
            } else {
                itemViewHolder.setVisibility(R.id.tv_post_reply, View.GONE);
            }
        }
        // movie info block end

        itemViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A whole-row tap logs its own event id before opening the same detail screen as
                // the content area.
                Map<String, Object> params = new HashMap<>();
                params.put("type", "movie");
                params.put("commentId", model.id + "");
                params.put("index", position + "");
                ServiceProviderLoader.getProvider(context, IAnalyseClient.class).logMge
                        ("b_ft6bxfgg", params);
                MYShortCommentDetailActivity.start(context, model.movieId, model.id, model.userId, true);
            }
        });
        itemViewHolder.findView(R.id.tv_post_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply tap logs a separate event id with the same type, comment id and index
                // parameters, then opens the same detail screen.
                Map<String, Object> params = new HashMap<>();
                params.put("type", "movie");
                params.put("commentId", model.id + "");
                params.put("index", position + "");
                ServiceProviderLoader.getProvider(context, IAnalyseClient.class).logMge
                        ("b_rpfsr3fd", params);
                MYShortCommentDetailActivity.start(context, model.movieId, model.id, model.userId, true);

            }
        });

        // The delete icon is set to hidden on every bind.
        itemViewHolder.findView(R.id.iv_spam).setVisibility(View.GONE);


        // Builds a popup from the delete string array each time the icon is tapped.
        itemViewHolder.findView(R.id.iv_spam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String[] items = context.getResources().getStringArray(R.array.delete);

                final PopupListDialog f = new PopupListDialog(context, items);
                f.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view2, int position, long id) {
                        // Any item, whatever its index, closes the popup and then asks for
                        // confirmation. The inner position parameter is the popup row, not the
                        // list position.
                        f.dismiss();

                        showDeleteConfirm(model);
                    }
                });
                f.show();

            }
        });


    }

    /**
     * Only the positive button reaches deleteListener. The negative button has no handler and just
     * closes the dialog, and the model passed in is handed over unchanged.
     */
    private void showDeleteConfirm(final UserShortComment model) {
        new AlertDialog.Builder(context).setTitle("是否确认删除？").setMessage("你的评分和评论都将被删除").setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (deleteListener != null) {
                    deleteListener.onDelete(model);
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Receives the comment the user confirmed for deletion.
     */
    public interface OnCommentDeleteListener {
        void onDelete(UserShortComment model);
    }
}
