/*
 * Binds a movie summary (category, name, source with duration, poster) into a shared set of row
 * views, and opens the movie detail screen when that summary area is tapped. Subclasses supply the
 * layout and must assign holder before calling this class's bindView, because that step does
 * nothing while holder is null. bindMovie reads the holder's views, so it works only after inflate
 * has run. The visibility flag can be set at any time; it is stored and applied to the info area
 * whenever a holder exists.
 */
package com.drarevel.android.presentation.mediumstudio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.mediumstudio.moviedetail.blocks.MovieCommentApproveBlock;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

public abstract class BaseMovieItem extends BaseInflatableItem
        implements View.OnClickListener{
    protected Context context;
    /**
     * Set to the same Context as context; the detail-screen launch in bindMovie uses it.
     */
    protected Context appContext;

    /**
     * Stays 0 with the one-argument constructor; MovieCommentItem reads it during bindView, so
     * changing it after inflation does not change which click listeners are attached.
     */
    protected long movieId;
    protected String key;

    protected ImageLoader imageLoader;

    private MediumRouter mediumRouter;

    protected BaseViewHolder2 holder;

    private boolean visible = true;

    public static class BaseViewHolder2 {

        public View itemView;

        public View movieInfoView;

        public ImageView imageView;
        public TextView nameView;
        public TextView dateView;
        public TextView sourceView;
        public TextView categoryView;
        public MovieCommentApproveBlock approveBlock;
        public TextView commentView;
        public TextView replyView;

        public BaseViewHolder2(View itemView) {
            this.itemView = itemView;
        }
    }

    public BaseMovieItem(Context context) {
        this(context, 0, null);
    }

    public BaseMovieItem(Context context, long movieId, String key) {
        this.context = context;
        this.movieId = movieId;
        this.key = key;
        appContext = context;
        // Both services are looked up once per item, when it is constructed.
        imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(context, ImageLoader.class);
        mediumRouter = (MediumRouter) ServiceProviderLoader.getProvider(context, MediumRouter.class);
    }

    @Override
    public void bindView(View view) {
        if (holder != null) {
            holder.movieInfoView = view.findViewById(R.id.ll_movie_info);
            holder.categoryView = (TextView) view.findViewById(R.id.tv_movie_category);
            holder.sourceView = (TextView) view.findViewById(R.id.tv_movie_source_dur);
            holder.nameView = (TextView) view.findViewById(R.id.tv_movie_name);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_movie_image);
            holder.commentView = (TextView) view.findViewById(R.id.comment);
            holder.approveBlock = (MovieCommentApproveBlock) view.findViewById(R.id.approve);
            holder.replyView = (TextView) view.findViewById(R.id.tv_post_reply);
            // Applies any setVisible call made before the views existed.
            updateVisibility();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The item must already be inflated and movie must be non-null, since both are dereferenced
     * without checks.
     */
    public void bindMovie(final Movie movie) {

        holder.categoryView.setText(movie.getCat());
        holder.nameView.setText(movie.getNm());
        // For example, a duration of 120 gives the suffix " / 120" followed by the minute string;
        // a duration of 0 or less gets no suffix.
        if (movie.getDur() > 0) {
            bindTextWithSuffix(holder.sourceView, movie.getSrc(), " / " + movie.getDur() + context.getString(R.string.text_minute));
        } else {
            bindText(holder.sourceView, movie.getSrc());
        }

        if (!TextUtils.isEmpty(movie.getImg())) {
            // The two-element size array is passed unchanged to buildSizedUrl to build the request
            // URL.
            imageLoader.load(holder.imageView,
                    ImageQualityUtils.buildSizedUrl(movie.getImg(), new int[]{64, 90}));
        } else {
            holder.imageView.setImageDrawable(imageLoader.getLoadingPlaceHolder());
        }

        // The listener holds on to this movie, so binding another movie replaces it with a new
        // listener.
        holder.movieInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
                params.title = movie.getNm();
                params.movieId = movie.getId();
                ActivityStarter.startActivity(appContext, getRouter(BaseMovieItem.this).movieDetail(params));
            }
        });
    }

    /**
     * The router is read through this static accessor because the field is private.
     */
    public static MediumRouter getRouter(BaseMovieItem item) {
        return item.mediumRouter;
    }

    private void bindText(TextView textView, String string) {
        bindTextWithSuffix(textView, string, "");
    }

    // With a suffix, only the first two comma-separated entries are shown
    private void bindTextWithSuffix(TextView textView, String string, String suffix) {
        // Empty or null text hides the view rather than showing a blank line.
        if (TextUtils.isEmpty(string)) {
            textView.setVisibility(View.GONE);
        } else {
            if (string.contains(",")) {
                if (!TextUtils.isEmpty(suffix)) {
                    String[] strings = string.split(",", -1);
                    // A value whose only comma is at the end splits into two entries, the second
                    // one empty.
                    string = strings[0] + "," + strings[1];
                    // Each comma becomes two spaces; for example "A,B,C" with a suffix shows "A
                    // B" plus the suffix, while with no suffix it shows "A  B  C".
                    string = string.replace(",", "  ");
                    textView.setText(string + suffix);
                } else {
                    string = string.replace(",", "  ");
                    textView.setText(string);
                }
            } else {
                textView.setText(string + suffix);
            }
            // Shown again because an earlier binding in this row may have hidden it.
            textView.setVisibility(View.VISIBLE);
        }
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        updateVisibility();
    }

    /**
     * Only the movie info area is toggled; the rest of the row stays as it is.
     */
    private void updateVisibility() {
        if (holder != null) {
            if (visible) {
                holder.movieInfoView.setVisibility(View.VISIBLE);
            } else {
                holder.movieInfoView.setVisibility(View.GONE);
            }
        }
    }
}
