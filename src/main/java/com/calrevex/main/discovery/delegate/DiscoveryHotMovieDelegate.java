/*
 * Shows one discovery-feed card that lists movies in a horizontal strip and has two radio tabs,
 * one for movies now showing and one for upcoming movies, plus a "more" link. A MovieListEntity is
 * bound to a HotMovieHolder; the holder's contentLayout is filled with one item view per MYMovie,
 * and those views are cached per movie in an ItemViewCache stored as the layout's tag. A tab click
 * routes through showHotTab or showFutureTab into populateMovies. The delegate-wide currentType
 * records which list is on screen, so populateMovies skips rebuilding the same list and the "more"
 * click picks its target list. Every item view carries a MovieItemTag, and the single onClick
 * handler reads that tag to report the tapped position and forward the movie to the
 * DiscoveryActionHandler.
 */
package com.calrevex.main.discovery.delegate;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.util.DateUtils;
import com.calrevex.base.util.StringUtils;
import com.calrevex.main.adapterdelegates.AdapterDelegate;
import com.calrevex.main.discovery.DiscoveryActionHandler;
import com.calrevex.main.discovery.DiscoveryFragment;
import com.calrevex.main.discovery.entity.DiscoveryEntity;
import com.calrevex.main.discovery.entity.MovieListEntity;
import com.calrevex.model.json.MYMovie;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.calrevex.trade.movielist.MovieListActivity;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.MovieTagUtil;
import com.calrevex.views.CalrevexScoreView;
import com.calbefen.util.StatisticsHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DiscoveryHotMovieDelegate extends AdapterDelegate<DiscoveryEntity> implements View.OnClickListener {
    /**
     * Static hook passed to each PatchProxy.isSupport check in this class; when a check succeeds,
     * PatchProxy.accessDispatch runs instead and the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Activity activity;
    /**
     * List-type codes, assigned once in the static block at the end of the class: NONE_TYPE is -1,
     * HOT_TYPE is 0 and FUTURE_TYPE is 1.
     */
    private static int NONE_TYPE;
    private static int HOT_TYPE;
    private static int FUTURE_TYPE;
    /**
     * Holds one value for the whole delegate, not one per holder, so every card this delegate
     * binds shares it; it is NONE_TYPE until populateMovies first builds a list.
     */
    private int currentType;
    public LayoutInflater inflater;
    public DiscoveryActionHandler actionHandler;

    /**
     * Keeps the activity for analytics and navigation and takes its LayoutInflater, which later
     * inflates both the card and each movie item.
     */
    public DiscoveryHotMovieDelegate(Activity activity, DiscoveryActionHandler actionHandler) {
        if (PatchProxy.isSupport(new Object[]{activity, actionHandler}, this, patchRedirect, false, "92847bb266939e40b1977b85536070ac", 6917529027641081856L, new Class[]{Activity.class, DiscoveryActionHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, actionHandler}, this, patchRedirect, false, "92847bb266939e40b1977b85536070ac", new Class[]{Activity.class, DiscoveryActionHandler.class}, Void.TYPE);
            return;
        }
        // Starting at NONE_TYPE makes the first populateMovies call see a different type and build
        // the list.
        this.currentType = NONE_TYPE;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.actionHandler = actionHandler;
    }

    @Override
    public boolean isForViewType(DiscoveryEntity item, int position) {
        // Claims only MovieListEntity items, whatever their position; the casts in
        // onBindViewHolder depend on this check.
        return item instanceof MovieListEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, patchRedirect, false, "fcd1c72dd08808f6b38fa2edfb358be6", 4611686018427387904L, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent}, this, patchRedirect, false, "fcd1c72dd08808f6b38fa2edfb358be6", new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        }
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // while leaving it to RecyclerView to attach the view.
        return new HotMovieHolder(this.inflater.inflate(R.layout.item_layout_discovery_hot_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscoveryEntity item, int position, RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(position), holder}, this, patchRedirect, false, "db6ca61be6fd2c2a430413ad5968ddb5", 4611686018427387904L, new Class[]{DiscoveryEntity.class, Integer.TYPE, RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position), holder}, this, patchRedirect, false, "db6ca61be6fd2c2a430413ad5968ddb5", new Class[]{DiscoveryEntity.class, Integer.TYPE, RecyclerView.ViewHolder.class}, Void.TYPE);
            return;
        }
        HotMovieHolder hotHolder = (HotMovieHolder) holder;
        MovieListEntity entity = (MovieListEntity) item;
        // The holder is repopulated only when a different entity object arrives. Binding the same
        // entity again leaves the views and currentType alone, so "more" keeps routing to the tab
        // shown.
        if (hotHolder.movieBlock != entity) {
            // Resetting before filling forces the populateMovies call below to rebuild, even when
            // the previous entity showed the same list type.
            this.currentType = NONE_TYPE;
            hotHolder.movieBlock = entity;
            hotHolder.moreButton.setOnClickListener(this);
            // With no hot movies the hot tab is hidden and the upcoming list is shown if it has
            // entries; with both lists empty both tabs are hidden and contentLayout keeps whatever
            // it held before.
            if (CommonUtil.isEmpty(entity.hotMovies)) {
                hotHolder.hotButton.setVisibility(8);
                if (!CommonUtil.isEmpty(entity.upcomingMovies)) {
                    // Passes true, so the holder's item cache is kept rather than cleared.
                    populateMovies(hotHolder, entity.upcomingMovies, FUTURE_TYPE, true);
                    hotHolder.futureButton.setVisibility(0);
                    hotHolder.futureButton.setChecked(true);
                } else {
                    hotHolder.futureButton.setVisibility(8);
                }
            } else {
                hotHolder.hotButton.setChecked(true);
                hotHolder.hotButton.setVisibility(0);
                // Passes false, which clears the item cache before building, so views from the
                // previous entity's movies are not reused.
                populateMovies(hotHolder, entity.hotMovies, HOT_TYPE, false);
            }
            // The tab listeners are set again for each new entity so that the lambdas capture this
            // holder and this entity, not ones bound earlier.
            hotHolder.hotButton.setOnClickListener(v -> showHotTab(hotHolder, entity, v));
            hotHolder.futureButton.setOnClickListener(v -> showFutureTab(hotHolder, entity, v));
        }
    }

    // PrimaryClickListener and SecondaryClickListener, the named forms of the two tab listeners above, call these.
    static void onPrimaryClick(DiscoveryHotMovieDelegate owner, HotMovieHolder holder, MovieListEntity entity, View view) { owner.showHotTab(holder, entity, view); }
    /**
     * Static bridge that forwards to showFutureTab on the given owner delegate.
     */
    static void onSecondaryClick(DiscoveryHotMovieDelegate owner, HotMovieHolder holder, MovieListEntity entity, View view) { owner.showFutureTab(holder, entity, view); }

    private void showHotTab(HotMovieHolder holder, MovieListEntity entity, View view) {
        if (PatchProxy.isSupport(new Object[]{holder, entity, view}, this, patchRedirect, false, "84c9772b273f4f14d140303c5025653d", 4611686018427387904L, new Class[]{HotMovieHolder.class, MovieListEntity.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, entity, view}, this, patchRedirect, false, "84c9772b273f4f14d140303c5025653d", new Class[]{HotMovieHolder.class, MovieListEntity.class, View.class}, Void.TYPE);
            return;
        }
        // Scrolls the strip back to its start before the list is swapped in.
        holder.scrollView.smoothScrollTo(0, 0);
        // When the hot list is already showing, populateMovies returns without changes, but the
        // analytics events below are still sent for the click.
        populateMovies(holder, entity.hotMovies, HOT_TYPE, true);
        StatisticsHelper.onEvent(this.activity, "label_homepage_hot_movie_tab", "热映电影");
        StatisticsHelper.onEvent(view.getContext(), "Home_search", "点击首页搜索");
        // Click report sent with the current city id and the tab label, under the same two ids
        // that showFutureTab uses; only the tab value tells the two apart.
        Map<String, String> params = new HashMap<>();
        params.put("city_id", LocationHelper.getCityId(this.activity));
        params.put("tab", "热映电影");
        com.calrevex.base.statistic.StatisticsHelper.sendModelClick(new DiscoveryFragment(), "b_mx52mf5c", "c_f740bkf7", params);
    }

    private void showFutureTab(HotMovieHolder holder, MovieListEntity entity, View view) {
        if (PatchProxy.isSupport(new Object[]{holder, entity, view}, this, patchRedirect, false, "50fcda2f8d9134f0ff1b192daa7a0014", 4611686018427387904L, new Class[]{HotMovieHolder.class, MovieListEntity.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, entity, view}, this, patchRedirect, false, "50fcda2f8d9134f0ff1b192daa7a0014", new Class[]{HotMovieHolder.class, MovieListEntity.class, View.class}, Void.TYPE);
            return;
        }
        // Same as showHotTab but for the upcoming list, again keeping the cache and still
        // reporting the click when that list is already showing.
        holder.scrollView.smoothScrollTo(0, 0);
        populateMovies(holder, entity.upcomingMovies, FUTURE_TYPE, true);
        StatisticsHelper.onEvent(this.activity, "label_homepage_fucture_movie_tab", "即将上映");
        Map<String, String> params = new HashMap<>();
        params.put("city_id", LocationHelper.getCityId(this.activity));
        params.put("tab", "即将上映");
        com.calrevex.base.statistic.StatisticsHelper.sendModelClick(new DiscoveryFragment(), "b_mx52mf5c", "c_f740bkf7", params);
    }

    /**
     * Sends one view report for the item at the given 0-based index in the hot list, along with
     * the city id and a tab label.
     */
    private void trackHotMovieShow(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, patchRedirect, false, "13227d9196a180b4086545d3983b5e29", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, patchRedirect, false, "13227d9196a180b4086545d3983b5e29", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("city_id", LocationHelper.getCityId(this.activity));
        params.put("index", Integer.toString(index));
        params.put("tab", "热门电影");
        com.calrevex.base.statistic.StatisticsHelper.sendModelView(new DiscoveryFragment(), "b_o6cu6ohz", "c_f740bkf7", params);
    }

    /**
     * The upcoming-list counterpart of trackHotMovieShow; only the tab label differs.
     */
    private void trackFutureMovieShow(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, patchRedirect, false, "0c07bb324a80e873042a326e5de80717", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, patchRedirect, false, "0c07bb324a80e873042a326e5de80717", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("city_id", LocationHelper.getCityId(this.activity));
        params.put("index", Integer.toString(index));
        params.put("tab", "即将上映");
        com.calrevex.base.statistic.StatisticsHelper.sendModelView(new DiscoveryFragment(), "b_o6cu6ohz", "c_f740bkf7", params);
    }

    /**
     * The flag named showAnimation only decides whether the item cache is cleared before building
     * (false clears it); the shown code runs no animation with it.
     */
    private void populateMovies(HotMovieHolder holder, List<MYMovie> movies, int type, boolean showAnimation) {
        if (PatchProxy.isSupport(new Object[]{holder, movies, new Integer(type), new Byte(showAnimation ? (byte) 1 : 0)}, this, patchRedirect, false, "5a3fe336a908012188b164d2dcbdee97", 4611686018427387904L, new Class[]{HotMovieHolder.class, List.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, movies, new Integer(type), new Byte(showAnimation ? (byte) 1 : 0)}, this, patchRedirect, false, "5a3fe336a908012188b164d2dcbdee97", new Class[]{HotMovieHolder.class, List.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (type != this.currentType) {
            // currentType is updated before building, so onClick's "more" routing matches the list
            // being shown from here on.
            this.currentType = type;
            // Items must be detached before the cached views are added back: addView on a view
            // that still has a parent throws IllegalStateException.
            holder.contentLayout.removeAllViews();
            // The cache lives in the layout's tag, so each holder keeps its own, and it is created
            // lazily the first time that holder's list is built.
            ItemViewCache cache = (ItemViewCache) holder.contentLayout.getTag();
            if (cache == null) {
                cache = new ItemViewCache((ItemViewCache) null);
                holder.contentLayout.setTag(cache);
            }
            if (!showAnimation) {
                cache.clearViews();
            }
            // Example: with three movies, i runs over 0, 1 and 2, and only i = 2 is passed
            // isLastMovie true, so only the first two items get a right margin.
            int count = movies.size();
            for (int i = 0; i < count; i++) {
                View item = null;
                MYMovie movie = movies.get(i);
                if (HOT_TYPE == type) {
                    // Lookups use MYMovie's equals and hashCode; on a hit the cached view is added
                    // as it is, with the tag and margin it was given when created.
                    item = cache.viewCache.get(movie);
                    if (item == null) {
                        item = createHotItem(movie, cache, holder.contentLayout, i + 1 == count, MovieItemTag.create(movie, i, type));
                    }
                    // Each item is reported on every rebuild, cached or not, with its 0-based
                    // index.
                    trackHotMovieShow(i);
                } else if (FUTURE_TYPE == type) {
                    item = cache.viewCache.get(movie);
                    if (item == null) {
                        item = createFutureItem(movie, cache, holder.contentLayout, i + 1 == count, MovieItemTag.create(movie, i, type));
                    }
                    trackFutureMovieShow(i);
                }
                // An item stays null only for a type other than HOT_TYPE or FUTURE_TYPE, and such
                // items are skipped.
                if (item != null) {
                    holder.contentLayout.addView(item);
                }
            }
        }
    }

    /**
     * Per-holder store from movie to its item view. Because it is a WeakHashMap, an entry goes
     * away once its MYMovie key is no longer strongly reachable elsewhere.
     */
    public static class ItemViewCache {
        public static ChangeQuickRedirect patchRedirect;
        public WeakHashMap<MYMovie, View> viewCache;

        public ItemViewCache() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7440cdb50595703c86db8413b17ed3c", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7440cdb50595703c86db8413b17ed3c", new Class[0], Void.TYPE);
                return;
            }
            this.viewCache = new WeakHashMap<>();
        }

        /**
         * Called from populateMovies with null; the this() call creates viewCache before anything
         * else runs.
         */
        public ItemViewCache(ItemViewCache itemViewCache) {
            this();
            if (PatchProxy.isSupport(new Object[]{itemViewCache}, this, patchRedirect, false, "0320c457f8e387f703fecac5c7617755", 6917529027641081856L, new Class[]{ItemViewCache.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{itemViewCache}, this, patchRedirect, false, "0320c457f8e387f703fecac5c7617755", new Class[]{ItemViewCache.class}, Void.TYPE);
            }
        }

        /**
         * Drops every cached view, so the next build inflates new ones.
         */
        public void clearViews() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aaf8a5789423ad1b6c90c9d483f58127", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aaf8a5789423ad1b6c90c9d483f58127", new Class[0], Void.TYPE);
            } else {
                this.viewCache.clear();
            }
        }
    }

    /**
     * Returns the cached view for the movie when one exists; otherwise it inflates an item, fills
     * it and caches it under that movie before returning it.
     */
    private View createHotItem(MYMovie movie, ItemViewCache cache, ViewGroup contentLayout, boolean isLastMovie, Object object) {
        if (PatchProxy.isSupport(new Object[]{movie, cache, contentLayout, new Byte(isLastMovie ? (byte) 1 : 0), object}, this, patchRedirect, false, "2ae6d29dfce2c2c186eb0e4d1e4b601b", 4611686018427387904L, new Class[]{MYMovie.class, ItemViewCache.class, ViewGroup.class, Boolean.TYPE, Object.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{movie, cache, contentLayout, new Byte(isLastMovie ? (byte) 1 : 0), object}, this, patchRedirect, false, "2ae6d29dfce2c2c186eb0e4d1e4b601b", new Class[]{MYMovie.class, ItemViewCache.class, ViewGroup.class, Boolean.TYPE, Object.class}, View.class);
        }
        View item = cache.viewCache.get(movie);
        if (item != null) {
            return item;
        }
        View newItem = this.inflater.inflate(R.layout.item_layout_discovery_hot_movie_item, contentLayout, false);
        ImageView edition = (ImageView) newItem.findViewById(R.id.edition);
        ImageView logo = (ImageView) newItem.findViewById(R.id.logo);
        TextView comment_count = (TextView) newItem.findViewById(R.id.comment_count);
        newItem.findViewById(R.id.comment_mask);
        TextView name = (TextView) newItem.findViewById(R.id.name);
        CalrevexScoreView scoreView = (CalrevexScoreView) newItem.findViewById(R.id.score_view);
        TextView hot_item_like = (TextView) newItem.findViewById(R.id.hot_item_like);
        // For an upcoming movie this card shows the formatted wish count instead of a score, and
        // for any other movie it shows the score taken from getMk().
        if (MovieTagUtil.isUpcomingMovie(movie)) {
            hot_item_like.setVisibility(0);
            scoreView.setVisibility(8);
            hot_item_like.setText(MovieTagUtil.formatWantToSeeCount("" + movie.getWish()));
        } else {
            hot_item_like.setVisibility(8);
            scoreView.setVisibility(0);
            scoreView.setScore((float) (movie.getMk() / 1.0d));
        }
        // Shows the edition badge only when the movie has a version string, and sets its image
        // only for a resource id greater than 0.
        if (!TextUtils.isEmpty(movie.getVer())) {
            edition.setVisibility(0);
            int ver = MovieTagUtil.getSpecialFilmIcon(movie.getVer());
            if (ver > 0) {
                edition.setImageResource(ver);
            }
        } else {
            edition.setVisibility(8);
        }
        // The logo URL is resolved through ImageSizeHelper's size path; ImageLoader fills the view
        // as the image loads.
        ImageLoader.getInstance().load(movie.getImg(), ImageSizeHelper.getSizePath(true), logo);
        name.setText(movie.getNm());
        // One listener, this delegate, serves every item and the "more" button; the MovieItemTag
        // set as the tag lets onClick tell items apart.
        newItem.setOnClickListener(this);
        newItem.setTag(object);
        // The layout params come from inflating with contentLayout as parent, which is why they
        // can be cast to LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newItem.getLayoutParams();
        if (!isLastMovie) {
            params.rightMargin = newItem.getResources().getDimensionPixelSize(R.dimen.hot_movie_padding);
        }
        // Caching makes later builds of the same movie in this holder reuse this view rather than
        // inflate a new one.
        cache.viewCache.put(movie, newItem);
        return newItem;
    }

    /**
     * Builds the upcoming-movie form of the same item layout: the score is hidden, the wish count
     * goes in the comment slot with a heart icon, and the hot_item_like text holds the release
     * date.
     */
    private View createFutureItem(MYMovie movie, ItemViewCache cache, ViewGroup contentLayout, boolean isLastMovie, Object object) {
        if (PatchProxy.isSupport(new Object[]{movie, cache, contentLayout, new Byte(isLastMovie ? (byte) 1 : 0), object}, this, patchRedirect, false, "ceb773f7acf0c3d723f81fdf040f38b5", 4611686018427387904L, new Class[]{MYMovie.class, ItemViewCache.class, ViewGroup.class, Boolean.TYPE, Object.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{movie, cache, contentLayout, new Byte(isLastMovie ? (byte) 1 : 0), object}, this, patchRedirect, false, "ceb773f7acf0c3d723f81fdf040f38b5", new Class[]{MYMovie.class, ItemViewCache.class, ViewGroup.class, Boolean.TYPE, Object.class}, View.class);
        }
        View item = cache.viewCache.get(movie);
        if (item != null) {
            return item;
        }
        View newItem = this.inflater.inflate(R.layout.item_layout_discovery_hot_movie_item, contentLayout, false);
        ImageView edition = (ImageView) newItem.findViewById(R.id.edition);
        ImageView logo = (ImageView) newItem.findViewById(R.id.logo);
        TextView comment_count = (TextView) newItem.findViewById(R.id.comment_count);
        TextView favourit_count = (TextView) newItem.findViewById(R.id.hot_item_like);
        View comment_mask = newItem.findViewById(R.id.comment_mask);
        TextView name = (TextView) newItem.findViewById(R.id.name);
        newItem.findViewById(R.id.score_view).setVisibility(8);
        comment_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_jjsy_heart, 0, 0, 0);
        // The wish count is converted to text so showCountOrHide can parse it back and hide both
        // the count and its mask when it is not positive.
        showCountOrHide(comment_count, comment_mask, "" + movie.getWish());
        if (!TextUtils.isEmpty(movie.getVer())) {
            edition.setVisibility(0);
            // Unlike createHotItem, the icon resource is set without first checking that it is
            // greater than 0.
            edition.setImageResource(MovieTagUtil.getSpecialFilmIcon(movie.getVer()));
        } else {
            edition.setVisibility(8);
        }
        ImageLoader.getInstance().load(movie.getImg(), ImageSizeHelper.getSizePath(true), logo);
        name.setText(movie.getNm());
        // Example: date parts of {-1, 7, -1} give the month-only label starting with "7", and
        // parts that are all -1 give an empty label.
        favourit_count.setText(formatReleaseDate(movie.getRt()));
        newItem.setOnClickListener(this);
        newItem.setTag(object);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newItem.getLayoutParams();
        if (!isLastMovie) {
            params.rightMargin = newItem.getResources().getDimensionPixelSize(R.dimen.hot_movie_padding);
        }
        cache.viewCache.put(movie, newItem);
        return newItem;
    }

    /**
     * Picks the most precise form the parsed parts allow: month and day, then month alone, then
     * year alone, and an empty string when none is known.
     */
    private String formatReleaseDate(String dateString) {
        if (PatchProxy.isSupport(new Object[]{dateString}, this, patchRedirect, false, "2bb2d94867e6794e9bf756936624b552", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateString}, this, patchRedirect, false, "2bb2d94867e6794e9bf756936624b552", new Class[]{String.class}, String.class);
        }
        // year, month, day; -1 where the part is unknown
        int[] dateInts = DateUtils.parseDateParts(dateString);
        // The day form is chosen first and prints the month part next to it.
        if (dateInts[2] != -1) {
            return dateInts[1] + "月" + dateInts[2] + "日上映";
        }
        if (dateInts[1] != -1) {
            return dateInts[1] + "月上映";
        }
        if (dateInts[0] != -1) {
            return dateInts[0] + "年上映";
        }
        return "";
    }

    /**
     * Shows countStr and its mask only when countStr parses to a positive int. Example: "35" shows
     * "35", while "0", "-2" or "abc" hide both views; a NumberFormatException leaves count at 0.
     */
    private void showCountOrHide(TextView countView, View mask, String countStr) {
        if (PatchProxy.isSupport(new Object[]{countView, mask, countStr}, this, patchRedirect, false, "fc83f1225f7e243fbaf1015a6ac4ed27", 4611686018427387904L, new Class[]{TextView.class, View.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{countView, mask, countStr}, this, patchRedirect, false, "fc83f1225f7e243fbaf1015a6ac4ed27", new Class[]{TextView.class, View.class, String.class}, Void.TYPE);
            return;
        }
        int count = 0;
        try {
            count = Integer.parseInt(countStr);
        } catch (NumberFormatException e) {
        }
        if (count > 0) {
            countView.setText(countStr);
            countView.setVisibility(0);
            mask.setVisibility(0);
            return;
        }
        countView.setVisibility(8);
        mask.setVisibility(8);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "54584c0c51b24297589cf4340513087c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "54584c0c51b24297589cf4340513087c", new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == R.id.discovery_title_more_txt) {
            Map<String, String> params = new HashMap<>();
            params.put("city_id", LocationHelper.getCityId(this.activity));
            com.calrevex.base.statistic.StatisticsHelper.sendModelClick(new DiscoveryFragment(), "b_6t5h0jbq", "c_f740bkf7", params);
            if (this.currentType == HOT_TYPE) {
                this.activity.startActivity(MovieListActivity.getHotIntent());
                StatisticsHelper.onEvent(this.activity, "Home_More_Hot_Movie", "更多");
            } else if (this.currentType == FUTURE_TYPE) {
                this.activity.startActivity(MovieListActivity.getUpcomingIntent());
                StatisticsHelper.onEvent(this.activity, "Home_More_Future_Movie", "更多");
            }
        } else {
            // Any other click comes from a movie item, whose tag was set to a MovieItemTag when
            // the item was created.
            MovieItemTag myMovieItemTag = (MovieItemTag) v.getTag();
            ImageView logo = (ImageView) v.findViewById(R.id.logo);
            // The tag's type and its 0-based position go into the per-list index event, so the
            // same movie reports a different event depending on which list it was shown in.
            if (myMovieItemTag.type == HOT_TYPE) {
                StatisticsHelper.onEvent(this.activity, "label_homepage_hot_movie_index", Integer.toString(myMovieItemTag.position));
            } else if (myMovieItemTag.type == FUTURE_TYPE) {
                StatisticsHelper.onEvent(this.activity, "label_homepage_future_movie_index", Integer.toString(myMovieItemTag.position));
            }
            // The movie is forwarded to the action handler, and the index click reported, only
            // when StringUtils.hasContent accepts the text form of the movie's id.
            if (StringUtils.hasContent("" + myMovieItemTag.movie.getId())) {
                this.actionHandler.onMovieClick(myMovieItemTag.movie);
                Map<String, String> clickParams = new HashMap<>();
                clickParams.put("city_id", LocationHelper.getCityId(this.activity));
                clickParams.put("index", Integer.toString(myMovieItemTag.position));
                com.calrevex.base.statistic.StatisticsHelper.sendModelClick(new DiscoveryFragment(), "b_nx5wkqsv", "c_f740bkf7", clickParams);
            }
        }
    }

    /**
     * Data attached as the tag of each item view: the movie, its 0-based index in the list it was
     * built for, and that list's type code.
     */
    public static class MovieItemTag {
        public static ChangeQuickRedirect patchRedirect;
        public MYMovie movie;
        public int position;
        public int type;

        public MovieItemTag() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7d584d92a868c3b4a853d2ac09646699", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7d584d92a868c3b4a853d2ac09646699", new Class[0], Void.TYPE);
            }
        }

        /**
         * Static factory that fills the three fields; populateMovies calls it with the loop index
         * i and the type being built.
         */
        public static MovieItemTag create(MYMovie movie, int movieIndex, int listType) {
            if (PatchProxy.isSupport(new Object[]{movie, new Integer(movieIndex), new Integer(listType)}, (Object) null, patchRedirect, true, "b6cf9667e3171bfadf0830ec4ff39728", 4611686018427387904L, new Class[]{MYMovie.class, Integer.TYPE, Integer.TYPE}, MovieItemTag.class)) {
                return (MovieItemTag) PatchProxy.accessDispatch(new Object[]{movie, new Integer(movieIndex), new Integer(listType)}, (Object) null, patchRedirect, true, "b6cf9667e3171bfadf0830ec4ff39728", new Class[]{MYMovie.class, Integer.TYPE, Integer.TYPE}, MovieItemTag.class);
            }
            MovieItemTag myMovieItemTag = new MovieItemTag();
            myMovieItemTag.movie = movie;
            myMovieItemTag.position = movieIndex;
            myMovieItemTag.type = listType;
            return myMovieItemTag;
        }
    }

    /**
     * Holds the card's views plus movieBlock, the entity last bound to it, which onBindViewHolder
     * compares by reference to decide whether to repopulate.
     */
    public static class HotMovieHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;
        public RadioButton futureButton;
        public RadioButton hotButton;
        public MovieListEntity movieBlock;
        public View moreButton;
        public HorizontalScrollView scrollView;
        public LinearLayout todayList;

        public HotMovieHolder(View itemView) {
            super(itemView);
            this.contentLayout = (LinearLayout) itemView.findViewById(R.id.movie_content);
            // Requires movie_content to sit directly inside the HorizontalScrollView in the
            // layout; otherwise this cast fails.
            this.scrollView = (HorizontalScrollView) this.contentLayout.getParent();
            this.moreButton = itemView.findViewById(R.id.discovery_title_more_txt);
            this.hotButton = (RadioButton) itemView.findViewById(R.id.hot_movie_btn);
            this.futureButton = (RadioButton) itemView.findViewById(R.id.future_movie_btn);
            this.todayList = (LinearLayout) itemView.findViewById(R.id.today_list);
        }
    }

    static {
        // Runs once at class load. HOT_TYPE and FUTURE_TYPE must differ from NONE_TYPE and from
        // each other, because populateMovies and onClick tell the lists apart only by these
        // values.
        if (PatchProxy.isSupport(new Object[0], (Object) null, patchRedirect, true, "b87cbf9468d92d0ec9d08ae83bde0200", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, patchRedirect, true, "b87cbf9468d92d0ec9d08ae83bde0200", new Class[0], Void.TYPE);
        } else {
            NONE_TYPE = -1;
            HOT_TYPE = 0;
            FUTURE_TYPE = 1;
        }
    }
}
