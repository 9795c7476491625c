/*
 * Renders one movie hit in the search result list and turns a tap on it into navigation. The
 * constructor sets defaults, gets services through initDependencies, then inflates the row in
 * initViews, so all views and services exist before bind runs. bind fills the poster, the
 * highlighted names, a score or wish figure, the category and release text, the alias and an
 * optional rank badge from a Movie, then gives a sell/wish state to the embedded action view. A
 * tap saves the keyword to history, opens the detail screen through the SearchRouter provider and
 * logs the bound position. When the action view reports a wish toggle, WishToggleListener passes
 * it to updateWishState, which changes the Movie and the wish count text in place.
 */
package com.drarevel.android.presentation.search.blocks;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mediumstudio.moviedetail.MovieDetailRepositoryImpl;
import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.domain.search.vertical.MovieDetailStatusUseCase;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.SearchBaseFragment;
import com.drarevel.android.presentation.search.adapter.BlockView;
import com.drarevel.android.presentation.search.adapter.RefreshListener;
import com.drarevel.android.presentation.search.controler.SearchHistory;
import com.drarevel.android.presentation.utils.ActivityLauncher;
import com.drarevel.android.presentation.utils.HighlightUtils;
import com.drarevel.android.presentation.utils.NetworkUtils;
import com.drarevel.android.presentation.utils.Callbacks;
import com.drarevel.android.presentation.view.SearchMovieSellWishView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MovieItemView extends LinearLayout implements BlockView<Movie> {
    /**
     * Every guarded method first asks PatchProxy.isSupport with this field; when that returns true
     * the call goes to accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private ImageView posterView;
    private TextView small;
    private TextView stress;
    private TextView stressGoal;
    private TextView time;
    private TextView englishName;
    private TextView aliasName;
    private TextView title;
    private TextView type;
    private SearchMovieSellWishView actionView;
    private TextView hotTop;
    private Movie movie;
    private ImageLoader imageLoader;
    private DensityUtils sizeConverter;
    private LinearLayout tvTextLayout;
    private TextView tvText;
    private View tvLine;
    private ILoginSession loginSession;
    private MovieDetailStatusUseCase searchUseCase;
    /**
     * Cache of the type badge drawable shown at the end of the title, keyed by list position; bind
     * clears and refills the entry for its own position.
     */
    protected SparseArray<Drawable> typeDrawables;
    /**
     * Adapter position from the last bind, sent as "index" in the click log.
     */
    public int position;
    protected int topCount;
    /**
     * Turns on the numbered rank badge in bind; the constructor sets it to false.
     */
    private boolean showHotTop;
    /**
     * Search text given by the adapter; bind reads it for highlighting, so it must be set before
     * bind, and a tap saves it to search history.
     */
    private String keyword;
    private RefreshListener refreshListener;

    /**
     * Inner listener, so it reads the view's current movie, keyword and position when the tap
     * happens, not when the listener is created.
     */
    class ItemClickListener implements OnClickListener {
        public ChangeQuickRedirect quickRedirect;

        ItemClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "72a9fc03a7ac91b4c937052888a06b58", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "72a9fc03a7ac91b4c937052888a06b58", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // The keyword is saved even when the movie or router is missing and no navigation
            // follows.
            SearchHistory.getInstance(MovieItemView.this.getContext()).addKeyword(MovieItemView.this.keyword);
            SearchRouter searchRouter = (SearchRouter) ServiceProviderLoader.getProvider(MovieItemView.this.getContext(), SearchRouter.class);
            if (MovieItemView.this.movie != null && searchRouter != null) {
                // The cast requires the view's context to be an Activity; the detail intent is
                // built from the movie id alone.
                ActivityLauncher.startActivityForResultSafely((Activity) MovieItemView.this.getContext(), searchRouter.movieDetail(MovieItemView.this.movie.getId()));
                Map<String, Object> hashMap = new HashMap<>();
                // Logs the type name for code 0 with the bound position; the news block sends the
                // same event ids with code 4.
                hashMap.put("type", VerticalSearchRepository.VerticalSearchExtp.getTypeName(0));
                hashMap.put("index", Integer.valueOf(MovieItemView.this.position));
                SearchBaseFragment.logEventWithParams(MovieItemView.this.getContext(), "b_sdzxd2kz", "c_j12hn5s3", hashMap);
            }
        }
    }

    /**
     * Keeps the movie given at bind time, so a late toggle changes that Movie object even if the
     * view has since been bound to another item.
     */
    class WishToggleListener implements Callbacks.ToggleListener {
        public ChangeQuickRedirect quickRedirect;
        final Movie boundMovie;

        WishToggleListener(Movie movie) {
            this.boundMovie = movie;
        }

        @Override
        public void onToggled(boolean success, boolean wished) {
            if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Byte(wished ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "5dbb47d0f8cc94bdcee49a3706bdd1f4", 4611686018427387904L, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Byte(wished ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "5dbb47d0f8cc94bdcee49a3706bdd1f4", new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            } else {
                MovieItemView.accessUpdateWishState(MovieItemView.this, this.boundMovie, wished);
            }
        }
    }

    public static Movie accessMovie(MovieItemView movieItemView) {
        return movieItemView.movie;
    }

    public static String accessKeyword(MovieItemView movieItemView) {
        return movieItemView.keyword;
    }

    /**
     * Static bridge that lets WishToggleListener reach the private updateWishState.
     */
    public static void accessUpdateWishState(MovieItemView movieItemView, Movie movie, boolean wished) {
        movieItemView.updateWishState(movie, wished);
    }

    // Only unreleased, unscored movies show the wish count, so only those are updated here.
    private void updateWishState(Movie movie, boolean wished) {
        if (PatchProxy.isSupport(new Object[]{movie, new Byte(wished ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "df7ea49d1b8133a396506fb5311aaaea", 4611686018427387904L, new Class[]{Movie.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, new Byte(wished ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "df7ea49d1b8133a396506fb5311aaaea", new Class[]{Movie.class, Boolean.TYPE}, Void.TYPE);
        } else if (!movie.getGlobalReleased() && movie.getScore() <= 0.0d) {
            // Example: wishNum 5 with wished true gives 6 and wishst 1; wishNum 0 with wished
            // false gives -1, which the clamp below turns into 0.
            int wishNum = movie.getWishNum();
            if (wished) {
                wishNum++;
                movie.setWishst(1);
            } else {
                wishNum--;
                movie.setWishst(0);
            }
            // Clamps at zero, so undoing a wish on a count of 0 never shows a negative number.
            if (wishNum < 1) {
                wishNum = 0;
            }
            movie.setWishNum(wishNum);
            // Writes the same three views that bind sets for the unreleased, unscored case, so the
            // row matches without a rebind.
            this.stress.setText(String.valueOf(wishNum));
            this.stressGoal.setText(R.string.movie_ext_wish_people);
            this.small.setVisibility(4);
        }
    }

    public MovieItemView(Context context) {
        // Passes to the two-argument constructor, which does all of the setup.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "e6f3467060e8b981bfcc2c03280b2951", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "e6f3467060e8b981bfcc2c03280b2951", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "014df4842d94ff69da3fe839a97c158c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "014df4842d94ff69da3fe839a97c158c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Defaults come first, then services, then views; the click listener is attached last,
        // after the views exist.
        this.typeDrawables = new SparseArray<>();
        this.showHotTop = false;
        this.topCount = 3;
        initDependencies();
        initViews();
        setOnClickListener(new ItemClickListener());
    }

    private void initDependencies() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "599945dd625f76135681348e071a0465", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "599945dd625f76135681348e071a0465", new Class[0], Void.TYPE);
            return;
        }
        // The providers may return null; bind falls back to a placeholder image when imageLoader
        // is null.
        this.searchUseCase = new MovieDetailStatusUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryImpl.getInstance(getContext()));
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        this.imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(getContext(), ImageLoader.class);
        this.sizeConverter = new DensityUtils();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "97f222371fb4fcf206e1b4b565aa7618", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "97f222371fb4fcf206e1b4b565aa7618", new Class[0], Void.TYPE);
            return;
        }
        // Inflates the row layout into this LinearLayout, so each findViewById below searches that
        // layout.
        inflate(getContext(), R.layout.movie_bank_list_item, this);
        setBackground(getResources().getDrawable(R.drawable.movie_list_item_selector));
        this.posterView = (ImageView) findViewById(R.id.image);
        this.title = (TextView) findViewById(R.id.title);
        this.stress = (TextView) findViewById(R.id.stress);
        this.stressGoal = (TextView) findViewById(R.id.stress_goal);
        this.type = (TextView) findViewById(R.id.type);
        this.time = (TextView) findViewById(R.id.time);
        this.small = (TextView) findViewById(R.id.small);
        this.englishName = (TextView) findViewById(R.id.english_name);
        this.aliasName = (TextView) findViewById(R.id.alias_name);
        this.actionView = (SearchMovieSellWishView) findViewById(R.id.action);
        this.hotTop = (TextView) findViewById(R.id.hot_top);
        this.tvTextLayout = (LinearLayout) findViewById(R.id.tv_text_ll);
        this.tvText = (TextView) findViewById(R.id.tv_text);
        this.tvLine = findViewById(R.id.tv_line);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(Movie movie, int i) {
        if (PatchProxy.isSupport(new Object[]{movie, new Integer(i)}, this, quickRedirect, false, "341f77c94730d96051411e8fd7054f70", 4611686018427387904L, new Class[]{Movie.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, new Integer(i)}, this, quickRedirect, false, "341f77c94730d96051411e8fd7054f70", new Class[]{Movie.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.position = i;
        this.movie = movie;
        // An empty image URL or a missing loader shows the empty-avatar drawable; otherwise the
        // resized URL is loaded with a gray placeholder.
        if (TextUtils.isEmpty(movie.getImg()) || this.imageLoader == null) {
            this.posterView.setImageResource(R.drawable.movie_avatar_empty);
        } else {
            this.imageLoader.loadWithPlaceHolder(this.posterView, NetworkUtils.resizeImageUrl(movie.getImg()), R.drawable.movie_bg_default_cat_gray);
        }
        Drawable drawable;
        // The movie type badge is cached per position and rebuilt on every bind.
        this.typeDrawables.remove(i);
        if (this.typeDrawables.get(i) == null) {
            // Builds the badge from the movie type, with 5 dp turned into pixels (unit 1 is dip);
            // a null result adds no cache entry, so the title gets no end drawable.
            drawable = ScoreTextUtils.buildFormatDrawable(getContext(), movie.getMovieType(), (int) TypedValue.applyDimension(1, 5.0f, getContext().getResources().getDisplayMetrics()), new int[0]);
            if (drawable != null) {
                this.typeDrawables.put(i, drawable);
            }
        }
        // When either the name or the keyword is empty, the plain name is shown without
        // highlighting.
        if (TextUtils.isEmpty(movie.getNm()) || TextUtils.isEmpty(this.keyword)) {
            this.title.setText(movie.getNm());
        } else {
            this.title.setText(HighlightUtils.highlightMatches(getContext(), movie.getNm(), this.keyword));
        }
        // This reads from the cache again, which holds only the badge built by this bind, if any.
        drawable = (Drawable) this.typeDrawables.get(i);
        this.title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Resets the large size on every bind (unit 0 is pixels), because the
        // released-but-unscored branch shrinks it and a recycled view keeps that size.
        this.stress.setTextSize(0, (float) getContext().getResources().getDimensionPixelSize(R.dimen.movie_text_h17));
        // Four cases: released and scored shows the score; released and unscored shows a
        // not-graded label with no suffix; unreleased and scored shows the score plus the small
        // label; unreleased and unscored shows the wish count.
        if (movie.getGlobalReleased()) {
            this.small.setVisibility(4);
            if (movie.getScore() > 0.0d) {
                this.stress.setText(String.valueOf(movie.getScore()));
                this.stressGoal.setText(R.string.movie_text_goal);
                this.stressGoal.setVisibility(0);
            } else {
                this.stress.setTextSize(0, (float) getContext().getResources().getDimensionPixelSize(R.dimen.movie_text_h11));
                this.stress.setText(getContext().getResources().getString(R.string.movie_search_not_grade));
                this.stressGoal.setVisibility(8);
            }
        } else {
            this.stressGoal.setVisibility(0);
            if (movie.getScore() > 0.0d) {
                this.small.setVisibility(0);
                this.small.setText(R.string.movie_text_dianying);
                this.stress.setText(String.valueOf(movie.getScore()));
                this.stressGoal.setText(R.string.movie_text_goal);
            } else {
                this.stress.setText(String.valueOf(movie.getWishNum()));
                this.stressGoal.setText(R.string.movie_ext_wish_people);
                this.small.setVisibility(4);
            }
        }
        this.time.setText(movie.getPubDesc());
        this.time.setPadding(0, 0, DensityUtils.dp2px(50.0f), 0);
        // Builds "cat / src": cat "Drama" with src "US" gives "Drama / US"; an empty cat gives
        // just the src, and an empty src gives just the cat.
        StringBuffer stringBuffer = new StringBuffer(movie.getCat());
        if (!TextUtils.isEmpty(movie.getSrc())) {
            if (!TextUtils.isEmpty(movie.getCat())) {
                stringBuffer.append(" / ");
            }
            stringBuffer.append(movie.getSrc());
        }
        String category = stringBuffer.toString();
        // Style 1 with the TV-play text inside the category shows the TV label and the type view;
        // any other case hides the TV label and separator.
        if (movie.getMovieStyle() == 1 && stringBuffer.toString().contains(getContext().getResources().getString(R.string.movie_tv_play_text))) {
            this.tvText.setVisibility(0);
            this.type.setVisibility(0);
            if (stringBuffer.toString().equals(getContext().getResources().getString(R.string.movie_tv_play_text))) {
                this.tvLine.setVisibility(8);
            } else {
                this.tvLine.setVisibility(0);
                // Keeps the text after the first comma; with no comma indexOf gives -1, so the
                // whole category is shown.
                this.type.setText(category.substring(category.indexOf(",") + 1));
            }
        } else {
            this.tvText.setVisibility(8);
            this.tvLine.setVisibility(8);
            if (TextUtils.isEmpty(category)) {
                this.type.setVisibility(8);
            } else {
                this.type.setText(category);
                this.type.setVisibility(0);
            }
        }
        // The English name row is GONE when empty, and is highlighted only when a keyword is set.
        this.englishName.setVisibility(TextUtils.isEmpty(movie.getEnm()) ? 8 : 0);
        if (TextUtils.isEmpty(movie.getEnm()) || TextUtils.isEmpty(this.keyword)) {
            this.englishName.setText(movie.getEnm());
        } else {
            this.englishName.setText(HighlightUtils.highlightMatches(getContext(), movie.getEnm(), this.keyword));
        }
        this.aliasName.setVisibility(TextUtils.isEmpty(movie.getMovieAlias()) ? 8 : 0);
        // Alias text is set only while the row is visible.
        if (this.aliasName.getVisibility() == 0) {
            this.aliasName.setText(HighlightUtils.highlightFormatted(getContext(), R.string.movie_search_alias, movie.getMovieAlias(), 3));
        }
        // showst values 3, 4 and 1 each set one of the three flags of the sell state; any other
        // value leaves all three false.
        SearchMovieSellWishView.MovieSellState movieSellState = new SearchMovieSellWishView.MovieSellState(movie.getId(), movie.getShowst() == 3, movie.getShowst() == 4, movie.getShowst() == 1, movie.getNm(), i, movie);
        // A new WishToggleListener on each bind ties wish updates to this movie;
        // setRefreshListener must run before bind for its listener to reach the action view.
        this.actionView.bind(new WishToggleListener(movie), this.searchUseCase, this.loginSession, this.refreshListener).render(movieSellState);
        // Rank badges appear only for the first ten positions and only with showHotTop on; for
        // example, i = 2 shows "3" on yellow and i = 5 shows "6" on gray.
        if (!this.showHotTop || i >= 10) {
            this.hotTop.setVisibility(8);
            return;
        }
        this.hotTop.setVisibility(0);
        this.hotTop.setText(String.valueOf(i + 1));
        if (i < 3) {
            this.hotTop.setBackgroundResource(R.drawable.bg_search_movie_hot_yellow);
        } else {
            this.hotTop.setBackgroundResource(R.drawable.bg_search_movie_hot_gray);
        }
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
