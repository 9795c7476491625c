/*
 * Renders one user comment row under a movie: bindView creates a CommentViewHolder, finds the
 * comment-specific views, applies a score font and the divider style, and then hands off to the
 * base bindView for the shared movie views. bindComment fills in the comment text and a
 * purchase-type tag. Settings such as setShowScoreLine are read only during bindView, so they must
 * be made before inflation.
 */
package com.drarevel.android.presentation.mediumstudio;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.common.view.author.AuthorNameView;

public class MovieCommentItem extends BaseMovieItem implements View.OnClickListener {
    public int defaultMaxLines = 4;
    public int defaultLines = 3;

    /**
     * Read only in bindView; a later setShowScoreLine call has no effect on views that are already
     * inflated.
     */
    private boolean showScoreLine = true;

    public MovieCommentItem(Context context) {
        super(context);
    }

    public MovieCommentItem(Context context, long movieId, String key) {
        super(context, movieId, key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.movie_detail_comment_list_item;
    }

    @Override
    public void bindView(View view) {
        // holder has to be assigned before super.bindView runs, otherwise the base class skips
        // binding the shared views.
        holder = new CommentViewHolder(view);
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        commentViewHolder.avatarView = (AuthorImageView) view.findViewById(R.id.pic);
        commentViewHolder.authorName = (AuthorNameView) view.findViewById(R.id.user);
        commentViewHolder.vipIcon = (ImageView) view.findViewById(R.id.vipinfo);
        commentViewHolder.scoreBar = (RatingBar) view.findViewById(R.id.score);
        commentViewHolder.noScoreView = (TextView) view.findViewById(R.id.no_score);
        commentViewHolder.spamIcon = (ImageView) view.findViewById(R.id.iv_spam);
        commentViewHolder.buyLogo = (TextView) view.findViewById(R.id.buy_logo);
        commentViewHolder.divider = view.findViewById(R.id.item_line);
        commentViewHolder.dateView = (TextView) view.findViewById(R.id.date);
        commentViewHolder.scoreText = (TextView) view.findViewById(R.id.score_digital);
        // The typeface is loaded from the app's assets each time bindView runs.
        commentViewHolder.scoreText.setTypeface(Typeface.createFromAsset(context.getAssets(), "Wish_Score.TTF"));
        commentViewHolder.scoreLayout = (LinearLayout) view.findViewById(R.id.ll_score);
        // The listener is this item, whose onClick is the empty one it inherits from
        // BaseMovieItem.
        if (movieId > 0) {
            commentViewHolder.authorName.setOnClickListener(this);
            commentViewHolder.vipIcon.setOnClickListener(this);
            commentViewHolder.buyLogo.setOnClickListener(this);
        }
        if (showScoreLine) {
            commentViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space in the layout, so the row height stays the same
            // as when it is shown.
            commentViewHolder.divider.setVisibility(View.INVISIBLE);
        }
        // Fills in the shared fields such as commentView and applies the visible flag.
        super.bindView(view);
    }

    public CommentViewHolder getViewHolder() {
        // Returns null before inflation; otherwise the cast holds because bindView always assigns
        // a CommentViewHolder.
        return (CommentViewHolder) holder;
    }

    public void setShowScoreLine(boolean showScoreLine) {
        this.showScoreLine = showScoreLine;
    }

    public void bindComment(MovieComment comment) {
        // A null comment leaves the row unchanged; empty content clears the previous text.
        if (comment != null) {
            boolean isBuyTagVisibility = false;
            if (holder.commentView != null) {
                holder.commentView.setText(comment.content);
            }
            // Tag 3 is checked first, so a comment that has both tags gets the on-demand style.
            if (comment.hasFixTag(3)) {
                ((CommentViewHolder) holder).buyLogo.setText(context.getText(R.string.text_on_demand));
                ((CommentViewHolder) holder).buyLogo.setBackgroundResource(R.drawable.shape_solid_rectangle_orange_corner_1);
                ((CommentViewHolder) holder).buyLogo.setTextColor(context.getResources().getColor(R.color.hex_faaf00));
                isBuyTagVisibility = true;
            } else if (comment.hasFixTag(4)) {
                ((CommentViewHolder) holder).buyLogo.setText(context.getText(R.string.text_buy));
                ((CommentViewHolder) holder).buyLogo.setBackgroundResource(R.drawable.shape_solid_rectangle_blue_corner_1);
                ((CommentViewHolder) holder).buyLogo.setTextColor(context.getResources().getColor(R.color.hex_7ab5e0));
                isBuyTagVisibility = true;
            }
            // Called for every non-null comment, so a logo left from an earlier comment in a
            // reused row is hidden when neither tag is present.
            setBuyLogoVisible(isBuyTagVisibility);
        }
    }

    private void setBuyLogoVisible(boolean isVisible) {
        if (((CommentViewHolder) holder).buyLogo != null) {
            ((CommentViewHolder) holder).buyLogo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing before inflation; text beyond maxLines ends with an ellipsis.
     */
    public void setMaxLines(int maxLines) {
        if (holder != null && holder.commentView != null) {
            holder.commentView.setMaxLines(maxLines);
            holder.commentView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Because it is a non-static inner class, each holder keeps a reference to the item that
     * created it.
     */
    public class CommentViewHolder extends BaseViewHolder2 {

        public RatingBar scoreBar;
        public TextView noScoreView;
        public TextView buyLogo;
        public AuthorImageView avatarView;
        public AuthorNameView authorName;
        public ImageView vipIcon;
        public View divider;
        public ImageView spamIcon;
        public LinearLayout scoreLayout;
        public TextView scoreText;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

    }
}
