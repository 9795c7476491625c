/*
 * Builds one row of a wish-movie list from a WishMovie. The two-argument constructor installs
 * default strategies, inflates the layout and caches the child views in a MovieItemHolder. bind
 * then fills the poster, the title with its score drawable, the action button, the trailer entry,
 * the showings text and the description, in that order. Status checks, showings text and
 * description are delegated to pluggable StatusPredicate, ExtraBinder and DescriptionBinder
 * objects; the chainable setters can replace the first two. Per-position title drawables are kept
 * in a SparseArray that callers may share through setDrawableCache.
 */
package com.drarevel.android.presentation.mediumstudio.mine.blocks;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.domain.repository.mediumstudio.mine.model.WishMovie;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class WishMovieItem extends FrameLayout implements Action1 {

    /**
     * Redirect hook checked by the constructors and bind methods. When PatchProxy.isSupport is
     * true, the work that follows the check is skipped and accessDispatch runs instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Supplies the three booleans bindAction passes into SellData. The default implementation
     * decides only from showst.
     */
    public interface StatusPredicate {
        boolean isAvailable(WishMovie movie);

        boolean isPresale(WishMovie movie);

        boolean isSoldOut(WishMovie movie);
    }

    public interface DescriptionBinder {
        void bind(TextView text, WishMovie movie);
    }

    /**
     * Writes the showings text view. It is called after bindMovie has set that view's bottom
     * margin.
     */
    public interface ExtraBinder {
        void bind(TextView text, WishMovie movie);
    }

    /**
     * Argument for call and bind. index is the list position: it is both the drawableCache key and
     * the index logged by the action button.
     */
    public static class MovieItemData {
        public final WishMovie movie;
        public final int index;

        public MovieItemData(WishMovie movie, int index) {
            this.movie = movie;
            this.index = index;
        }
    }

    /**
     * Delegates to the two-argument constructor first, so defaults and child views already exist
     * before this redirect check runs.
     */
    public WishMovieItem(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "47240b4ca03b0d0db5d3b8eed8eabcb3", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "47240b4ca03b0d0db5d3b8eed8eabcb3", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public WishMovieItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "e76e236f3e7db62dde0b8c86ca378057", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "e76e236f3e7db62dde0b8c86ca378057", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // These defaults must exist before any bind, because bind and bindAction dereference all
        // three without null checks.
        statusPredicate = new DefaultStatusPredicate();
        extraBinder = new NoOpExtraBinder();
        descriptionBinder = new DescriptionBinderImpl();
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b02a87815b90fb88839a13a95eb2774e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b02a87815b90fb88839a13a95eb2774e", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // findViewById calls below search them.
        inflate(context, R.layout.movie_list_item_new, this);
        // ImageLoader is looked up with the application context and the router with the view's
        // context; both are kept for the row's lifetime.
        imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(context.getApplicationContext(), ImageLoader.class);
        router = (MediumRouter) ServiceProviderLoader.getProvider(getContext(), MediumRouter.class);
        // The bind methods use every holder field without null checks, so a layout missing any of
        // these ids fails with a NullPointerException on the first bind.
        viewHolder = new MovieItemHolder();
        viewHolder.poster = (ImageView) findViewById(R.id.image);
        viewHolder.title = (TextView) findViewById(R.id.title);
        viewHolder.comment = (TextView) findViewById(R.id.comment);
        viewHolder.showings = (TextView) findViewById(R.id.showings);
        viewHolder.ivTrailerPlay = findViewById(R.id.iv_trailer_play);
        viewHolder.flTrailerPlay = findViewById(R.id.fl_trailer_play);
        viewHolder.actionView = (ActionMovieSellWishView) findViewById(R.id.action);
        viewHolder.recommend = (TextView) findViewById(R.id.recommend);
        this.viewHolder.divider = findViewById(R.id.divider);
    }

    /**
     * Passing one SparseArray to several rows shares drawables by position. null is accepted, and
     * bindMovie then creates its own array.
     */
    public WishMovieItem setDrawableCache(SparseArray<Drawable> drawableCache) {
        this.drawableCache = drawableCache;
        return this;
    }

    /**
     * A null argument keeps the current predicate, so this setter can never leave bindAction with
     * a null predicate.
     */
    public WishMovieItem setStatusPredicate(StatusPredicate statusPredicate) {
        if (statusPredicate != null) {
            this.statusPredicate = statusPredicate;
        }
        return this;
    }

    /**
     * Same null rule as setStatusPredicate, and it also returns this for chaining.
     */
    public WishMovieItem setExtraBinder(ExtraBinder extraBinder) {
        if (extraBinder != null) {
            this.extraBinder = extraBinder;
        }
        return this;
    }

    /**
     * Action1 entry point; values that are not MovieItemData throw ClassCastException.
     */
    @Override
    public void call(Object obj) {
        bind((MovieItemData) obj);
    }

    /**
     * The order matters: bindMovie sets the showings margin before extraBinder writes its text,
     * and bindAction makes the action button visible before its own bind may hide it.
     */
    public void bind(MovieItemData d) {
        if (!PatchProxy.isSupport(new Object[]{d}, this, patchRedirect, false, "255d7c768cf5d92a17f6d9260a91ce0f", 4611686018427387904L, new Class[]{MovieItemData.class}, Void.TYPE)) {
            bindMovie(d.movie, d.index);
            bindAction(d.movie, d.index);
            extraBinder.bind(viewHolder.showings, d.movie);
            descriptionBinder.bind(viewHolder.comment, d.movie);
            viewHolder.divider.setVisibility(this.showDivider ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{d}, this, patchRedirect, false, "255d7c768cf5d92a17f6d9260a91ce0f", new Class[]{MovieItemData.class}, Void.TYPE);
    }

    public void bindMovie(WishMovie movie, int itemPosition) {
        if (!PatchProxy.isSupport(new Object[]{movie, new Integer(itemPosition)}, this, patchRedirect, false, "97dbae995f1540c4da8a7b4eb9ad86e0", 4611686018427387904L, new Class[]{WishMovie.class, Integer.TYPE}, Void.TYPE)) {
            // A null or empty img loads the gray default directly. Otherwise the URL is passed
            // through ImageQualityUtils.buildSizedUrl with {57, 80}, with the gray image as
            // placeholder and a separate image for a failed load.
            if (TextUtils.isEmpty(movie.img)) {
                imageLoader.load(this.viewHolder.poster, R.drawable.bg_default_cat_gray);
            } else {
                imageLoader.loadWithPlaceHoderAndError(this.viewHolder.poster, ImageQualityUtils.buildSizedUrl(movie.img, new int[]{57, 80}), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            }
            this.viewHolder.title.setText(movie.nm);
            // Created with capacity 1 when no cache was supplied; SparseArray grows as more
            // positions are stored.
            if (this.drawableCache == null) {
                this.drawableCache = new SparseArray<>(1);
            }
            // Lookup is by position only, so the entry is rebuilt on every bind: a different movie
            // later bound at the same position gets its own drawable.
            this.drawableCache.remove(itemPosition);
            if (this.drawableCache.get(itemPosition) == null) {
                int showDrarevel;
                // A resource id of 0 is passed when preShow is false.
                if (movie.preShow) {
                    showDrarevel = R.drawable.pre_show;
                } else {
                    showDrarevel = 0;
                }
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 5 dp is converted to pixels and
                // truncated by the cast: at density 2.75 that is 13.75, which becomes 13.
                Drawable drawable = ScoreTextUtils.buildFormatDrawable(getContext(), String.valueOf(movie.ver), (int) TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics()), showDrarevel);
                // A null drawable is not stored, so the lookup below returns null and the title
                // shows no end drawable.
                if (drawable != null) {
                    this.drawableCache.put(itemPosition, drawable);
                }
            }
            // Only the right-hand drawable is supplied; passing null for the other three clears
            // any left, top or bottom drawable on the title.
            this.viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, this.drawableCache.get(itemPosition), null);
            // Only the bottom argument is a computed pixel value (3 dp converted); the three -3
            // values are passed to DensityUtils as they are.
            DensityUtils.setMargins(this.viewHolder.showings, -3, -3, -3, DensityUtils.dpToPx(3.0f));
            ScoreTextUtils.setWishScoreText(this.viewHolder.recommend, movie);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{movie, new Integer(itemPosition)}, this, patchRedirect, false, "97dbae995f1540c4da8a7b4eb9ad86e0", new Class[]{WishMovie.class, Integer.TYPE}, Void.TYPE);
    }

    /**
     * Rebuilds the action button and the trailer entry for one movie. Trailer visibility and click
     * handling depend only on whether videourl is empty.
     */
    private void bindAction(WishMovie movie, int index) {
        if (!PatchProxy.isSupport(new Object[]{movie, new Integer(index)}, this, patchRedirect, false, "c26829416339873bbd5c7c925d1cf163", 4611686018427387904L, new Class[]{WishMovie.class, Integer.TYPE}, Void.TYPE)) {
            // Reset first because ActionMovieSellWishView.bind may set the button GONE again.
            viewHolder.actionView.setVisibility(View.VISIBLE);
            ActionMovieSellWishView.SellData sellData = new ActionMovieSellWishView.SellData(movie.id, statusPredicate.isPresale(movie), statusPredicate.isSoldOut(movie), statusPredicate.isAvailable(movie), movie.nm, index);
            ScoreTextUtils.setWishScoreText(this.viewHolder.recommend, movie);
            viewHolder.actionView.bind(sellData);
            // When there is no trailer the listener is cleared as well, so a recycled row cannot
            // open the trailer of the movie it showed before.
            if (TextUtils.isEmpty(movie.videourl)) {
                viewHolder.ivTrailerPlay.setVisibility(GONE);
                viewHolder.flTrailerPlay.setOnClickListener(null);
                return;
            }
            viewHolder.ivTrailerPlay.setVisibility(VISIBLE);
            viewHolder.flTrailerPlay.setTag(movie);
            // The listener uses the captured movie parameter and the router set in initViews, not
            // the tag set above, so initViews must have run before any click.
            viewHolder.flTrailerPlay.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "95cd9e3fbc142e687a631ae58dff97b3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        MediumRouter.MovieVideoParams movieVideoParams = new MediumRouter.MovieVideoParams();
                        movieVideoParams.movieId = movie.id;
                        Intent movieVideo = router.movieVideo(movieVideoParams);
                        ActivityStarter.startActivity(WishMovieItem.this.getContext(), movieVideo);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "95cd9e3fbc142e687a631ae58dff97b3", new Class[]{View.class}, Void.TYPE);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(new Object[]{movie, new Integer(index)}, this, patchRedirect, false, "c26829416339873bbd5c7c925d1cf163", new Class[]{WishMovie.class, Integer.TYPE}, Void.TYPE);
    }


    /**
     * Direct references to the inflated children, filled once by initViews, so no bind repeats
     * findViewById lookups.
     */
    public static class MovieItemHolder {
        public ImageView poster;
        public TextView title;
        public TextView comment;
        public TextView showings;
        public View ivTrailerPlay;
        public ActionMovieSellWishView actionView;
        public View flTrailerPlay;
        public TextView recommend;
        public View divider;

        MovieItemHolder() {
        }
    }

    private ImageLoader imageLoader;
    private boolean showDivider;
    /**
     * Keyed by list position, not by movie id, and possibly shared with other rows through
     * setDrawableCache.
     */
    private SparseArray<Drawable> drawableCache;
    private MediumRouter router;
    private MovieItemHolder viewHolder;
    private StatusPredicate statusPredicate;
    private ExtraBinder extraBinder;
    private DescriptionBinder descriptionBinder;

    /**
     * Default ExtraBinder. It does nothing, so showings keeps whatever text the layout or an
     * earlier bind gave it.
     */
    public static class NoOpExtraBinder implements ExtraBinder {

        public static ChangeQuickRedirect patchRedirect;

        public NoOpExtraBinder() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a58637e76a102182afc5be3e5e9d7563", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a58637e76a102182afc5be3e5e9d7563", new Class[0], Void.TYPE);
            }
        }

        public void bind(TextView showView, WishMovie movie) {
        }
    }

    /**
     * Default StatusPredicate: isPresale is true only for showst 3 and isSoldOut only for showst
     * 4, while isAvailable is always true. A movie with showst 5 therefore gives false, false,
     * true.
     */
    public static class DefaultStatusPredicate implements StatusPredicate {

        public static ChangeQuickRedirect patchRedirect;

        public DefaultStatusPredicate() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "58aac9ea7a3d818e0d0d566acb88b855", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "58aac9ea7a3d818e0d0d566acb88b855", new Class[0], Void.TYPE);
            }
        }

        public boolean isPresale(WishMovie movie) {
            return movie.showst == 3;
        }

        public boolean isSoldOut(WishMovie movie) {
            return movie.showst == 4;
        }

        public boolean isAvailable(WishMovie movie) {
            return true;
        }
    }

    /**
     * Default DescriptionBinder. A null or empty desc becomes "", which clears text left by the
     * previous movie on a reused row.
     */
    public static class DescriptionBinderImpl implements DescriptionBinder {
        public static ChangeQuickRedirect patchRedirect;

        public DescriptionBinderImpl() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0fee23ab0026bf9f3a8dd254bf14dabc", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0fee23ab0026bf9f3a8dd254bf14dabc", new Class[0], Void.TYPE);
            }
        }

        public void bind(TextView showView, WishMovie movie) {
            if (!PatchProxy.isSupport(new Object[]{showView, movie}, this, patchRedirect, false, "957c5c529a00571f3e0cb531a485e072", 4611686018427387904L, new Class[]{TextView.class, WishMovie.class}, Void.TYPE)) {
                showView.setText(TextUtils.isEmpty(movie.desc) ? "" : movie.desc);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{showView, movie}, this, patchRedirect, false, "957c5c529a00571f3e0cb531a485e072", new Class[]{TextView.class, WishMovie.class}, Void.TYPE);
        }
    }

}
