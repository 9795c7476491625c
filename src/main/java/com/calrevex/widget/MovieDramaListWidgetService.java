/*
 * Supplies the rows of a home-screen app widget's list, showing either hot movies or shows (Drama
 * objects) depending on a stored CURRENT_TYPE value. The service hands out one
 * StackRemoteViewsFactory per request. That factory sets the type to 10060 when built, starts two
 * CalrevexWidget fetches in onCreate, and on each onDataSetChanged rebuilds its row lists from
 * CacheManager entries. getCount and getViewAt then use the movie list for 10060 or the show list
 * for 10061, binding text, a star rating and click fill-in intents through helper methods of the
 * outer service. Most methods first ask PatchProxy whether a replacement is registered and, if so,
 * forward the call to it.
 */
package com.calrevex.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.json.MYMovie;
import com.calrevex.model.json.MYMovieFeed;
import com.calrevex.net.KeyUtils;
import com.calrevex.net.my.ImageSizeHelper;
import com.calrevex.util.CacheManager;
import com.calrevex.util.CommonUtil;
import com.calbefen.model.show.Drama;
import com.calbefen.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieDramaListWidgetService extends RemoteViewsService {
    /**
     * Hook passed to every PatchProxy check in the outer class; when PatchProxy.isSupport accepts
     * it, the call goes through accessDispatch instead of the code after the check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used when getViewAt reports which row type it is building.
     */
    private static final String TAG = MovieDramaListWidgetService.class.getSimpleName();

    /**
     * Only consults PatchProxy; the service keeps no state of its own, and all row data lives in
     * the factories.
     */
    public MovieDramaListWidgetService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ea46538854098eeed25df2f5c6a70e7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ea46538854098eeed25df2f5c6a70e7", new Class[0], Void.TYPE);
        }
    }

    /**
     * Holds the row data for one widget instance and turns it into RemoteViews; the platform calls
     * onCreate, then onDataSetChanged, then getCount and getViewAt for each position.
     */
    public class StackRemoteViewsFactory implements RemoteViewsFactory {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Widget id read from the creating intent, or 0 when the "appWidgetId" extra is missing;
         * it is passed to the fetch and bitmap helpers.
         */
        private int mAppWidgetId;
        private AppWidgetManager appWidgetManager;
        private Context mContext;
        /**
         * Last movie feed read from the cache by setCurrentData; null when no cache entry exists.
         */
        private MYMovieFeed mMovieFeed;
        /**
         * Rows for type 10060, rebuilt by setCurrentData; getViewAt indexes it by position.
         */
        private List<MYMovie> mWidgetItems;
        /**
         * Rows for type 10061, filled from the cached show list in setCurrentData.
         */
        private List<Drama> mWidgetDramas;

        public StackRemoteViewsFactory(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{MovieDramaListWidgetService.this, context, intent}, this, changeQuickRedirect, false, "152341fabac178458c7a5ed03960a5f4", 6917529027641081856L, new Class[]{MovieDramaListWidgetService.class, Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieDramaListWidgetService.this, context, intent}, this, changeQuickRedirect, false, "152341fabac178458c7a5ed03960a5f4", new Class[]{MovieDramaListWidgetService.class, Context.class, Intent.class}, Void.TYPE);
                return;
            }
            this.mWidgetItems = new ArrayList();
            this.mWidgetDramas = new ArrayList();
            this.mContext = context;
            // Resets the stored type to 10060 each time a factory is built, so getCount and
            // getViewAt start on the movie list until something else writes 10061.
            PreferenceUtil.getInstance(this.mContext).putInt("CURRENT_TYPE", 10060);
            this.mAppWidgetId = intent.getIntExtra("appWidgetId", 0);
            this.appWidgetManager = AppWidgetManager.getInstance(context);
        }

        public void onCreate() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d07187ae222e58aeed9bd93fc2fd6a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d07187ae222e58aeed9bd93fc2fd6a0", new Class[0], Void.TYPE);
                return;
            }
            // Starts both fetches; their results are not used here but are read back from
            // CacheManager the next time setCurrentData runs.
            loadWidgetMovie(this.mAppWidgetId, this.appWidgetManager);
            loadWidgetShow(this.mAppWidgetId, this.appWidgetManager);
        }

        public void onDestroy() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0923034fd9c8473319992c3839f001ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0923034fd9c8473319992c3839f001ae", new Class[0], Void.TYPE);
            }
        }

        /**
         * Row count for the current type, read through PreferenceUtil with 10060 as the default; a
         * null or empty list gives 0, so the widget shows no rows instead of failing.
         */
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ecb7d178dae67548daffcef259878426", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ecb7d178dae67548daffcef259878426", new Class[0], Integer.TYPE)).intValue();
            }
            int count;
            if (PreferenceUtil.getInstance(this.mContext).getInt("CURRENT_TYPE", 10060) == 10060) {
                if (CommonUtil.isEmpty(this.mWidgetItems)) {
                    count = 0;
                } else {
                    count = this.mWidgetItems.size();
                }
                return count;
            }
            // Any stored value other than 10060 counts the show list here, although getViewAt
            // builds views only for 10061.
            if (CommonUtil.isEmpty(this.mWidgetDramas)) {
                count = 0;
            } else {
                count = this.mWidgetDramas.size();
            }
            return count;
        }

        /**
         * Two row layouts exist, widget_movie_frame_item and widget_show_frame_item, one per type.
         */
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Ids are positions, and hasStableIds reports them as stable, so the host reuses a row's
         * view by index across refreshes.
         */
        public long getItemId(int position) {
            return (long) position;
        }

        public boolean hasStableIds() {
            return true;
        }

        /**
         * Returning null makes the host use its default loading view while rows are built.
         */
        public RemoteViews getLoadingView() {
            return null;
        }

        /**
         * Runs when the host asks for a refresh; it re-reads the cache, so data cached by the
         * fetches started in onCreate appears only after this call.
         */
        public void onDataSetChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d54786f7c263879848361bcb977ce152", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d54786f7c263879848361bcb977ce152", new Class[0], Void.TYPE);
            } else {
                setCurrentData();
            }
        }

        /**
         * Builds one row for the stored type; each row sets one fill-in intent on the whole item
         * and another on the buy-ticket control, and both are merged into the list's
         * pending-intent template when tapped.
         */
        public RemoteViews getViewAt(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e28c7007b97192fa6f8aa2c7e51478f1", 4611686018427387904L, new Class[]{Integer.TYPE}, RemoteViews.class)) {
                return (RemoteViews) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e28c7007b97192fa6f8aa2c7e51478f1", new Class[]{Integer.TYPE}, RemoteViews.class);
            }
            MYMovie movie;
            Intent fillInIntent;
            Bundle bundle;
            RemoteViews views = null;
            // For a type other than 10060 or 10061, no case matches and null is returned.
            switch (getCurrentType()) {
                case 10060:
                    CommonUtil.log(TAG, "CurrentType: 10060");
                    views = new RemoteViews(this.mContext.getPackageName(), R.layout.widget_movie_frame_item);
                    // When position is past the end of the list, the inflated layout is returned
                    // with nothing bound.
                    if (!(this.mWidgetItems == null || this.mWidgetItems.size() <= position)) {
                        movie = (MYMovie) this.mWidgetItems.get(position);
                        if (movie != null) {
                            // The mark is turned into text by concatenation, and the same string
                            // feeds both the star row and the score label.
                            if (StringUtils.hasContent(new StringBuilder().append("").append(movie.getMk()).toString())) {
                                upDateRemarkCard(views, new StringBuilder().append("").append(movie.getMk()).toString());
                                upDateMovieScore(views, new StringBuilder().append("").append(movie.getMk()).toString());
                            }
                            views.setTextViewText(R.id.movie_name, movie.getNm());
                            // Prefers the scm text; without it the line becomes director and
                            // description joined by " | ".
                            views.setTextViewText(R.id.movie_content, StringUtils.hasContent(movie.getScm()) ? movie.getScm() : appendDetail(movie.getDir(), movie.getDesc()));
                            views.setTextViewText(R.id.movie_type, setMovieType(movie.getCat()));
                            // Box info wins and is shown in red; otherwise show info is shown in
                            // dark grey; with neither, the view keeps its layout text.
                            if (StringUtils.hasContent(movie.getBoxInfo())) {
                                views.setTextColor(R.id.movie_time_or_preferential, this.mContext.getResources().getColor(R.color.red));
                                views.setTextViewText(R.id.movie_time_or_preferential, movie.getBoxInfo());
                            } else if (StringUtils.hasContent(movie.getShowInfo())) {
                                views.setTextColor(R.id.movie_time_or_preferential, this.mContext.getResources().getColor(R.color.dark_grey));
                                views.setTextViewText(R.id.movie_time_or_preferential, movie.getShowInfo());
                            }
                            MovieDramaListWidgetService.this.loadWidgetBitmap(this.mContext, views, R.id.movie_logo, ImageSizeHelper.getSizePath(false), this.mAppWidgetId, this.appWidgetManager);
                            // Tap on the whole row: EXTRA_ITEM 7 with the movie id as a string in
                            // EXTRA_MODEL, plus the name.
                            bundle = new Bundle();
                            bundle.putInt("EXTRA_ITEM", 7);
                            bundle.putString("EXTRA_MODEL", new StringBuilder().append("").append(movie.getId()).toString());
                            bundle.putString("moviename", movie.getNm());
                            fillInIntent = new Intent();
                            fillInIntent.putExtras(bundle);
                            views.setOnClickFillInIntent(R.id.movie_item, fillInIntent);
                            // Tap on the buy-ticket control: EXTRA_ITEM 9 with the raw id, plus a
                            // nested movieBundle carrying id, empty length, name, mark and version
                            // as strings.
                            Intent intent = new Intent();
                            Bundle movieBundle = new Bundle();
                            intent.putExtra("EXTRA_ITEM", 9);
                            intent.putExtra("EXTRA_MODEL", movie.getId());
                            movieBundle.putString("movieid", new StringBuilder().append("").append(movie.getId()).toString());
                            movieBundle.putString("movielength", "");
                            movieBundle.putString("moviename", movie.getNm());
                            movieBundle.putString("moviegeneralMark", new StringBuilder().append("").append(movie.getMk()).toString());
                            movieBundle.putString("moviegcedition", movie.getVer());
                            intent.putExtra("movieBundle", movieBundle);
                            views.setOnClickFillInIntent(R.id.movie_detail_buyticket, intent);
                            break;
                        }
                    }
                    break;
                case 10061:
                    CommonUtil.log(TAG, "CurrentType: 10061");
                    views = new RemoteViews(this.mContext.getPackageName(), R.layout.widget_show_frame_item);
                    // Same bounds rule as the movie case: an out-of-range position returns the
                    // bare show layout.
                    if (!(this.mWidgetDramas == null || this.mWidgetDramas.size() <= position)) {
                        Drama drama = (Drama) this.mWidgetDramas.get(position);
                        views.setTextViewText(R.id.show_name, drama.dramaname);
                        // Highlight text takes priority over the release date for the shared line;
                        // with neither, the line keeps its layout text.
                        if (StringUtils.hasContent(drama.highlight)) {
                            views.setTextViewText(R.id.show_playtime_or_highlight, drama.highlight);
                        } else if (StringUtils.hasContent(drama.releasedate)) {
                            views.setTextViewText(R.id.show_playtime_or_highlight, drama.releasedate);
                        }
                        views.setTextViewText(R.id.show_theatren_name, drama.theatrenames);
                        // Price text is set only when prices are present, formatted by
                        // appendPrices.
                        if (StringUtils.hasContent(drama.prices)) {
                            views.setTextViewText(R.id.show_price, appendPrices(drama.prices));
                        }
                        MovieDramaListWidgetService.this.loadWidgetBitmap(this.mContext, views, R.id.show_logo, ImageSizeHelper.getSizePath(false), this.mAppWidgetId, this.appWidgetManager);
                        // Row tap sends EXTRA_ITEM 8 with the drama id.
                        bundle = new Bundle();
                        bundle.putInt("EXTRA_ITEM", 8);
                        bundle.putString("EXTRA_MODEL", drama.dramaid);
                        fillInIntent = new Intent();
                        fillInIntent.putExtras(bundle);
                        views.setOnClickFillInIntent(R.id.show_item, fillInIntent);
                        // Buy-ticket tap sends EXTRA_ITEM 10 with a show_bundle holding the whole
                        // Drama serialized under EXTRA_MODEL, plus its id and theatre names.
                        Intent dramaIntent = new Intent();
                        dramaIntent.putExtra("EXTRA_ITEM", 10);
                        Bundle showBundle = new Bundle();
                        showBundle.putSerializable("EXTRA_MODEL", drama);
                        showBundle.putString("dramaid", drama.dramaid);
                        showBundle.putString("theatre_name", drama.theatrenames);
                        dramaIntent.putExtra("show_bundle", showBundle);
                        views.setOnClickFillInIntent(R.id.show_drama_detail_buyticket, dramaIntent);
                        break;
                    }
            }
            return views;
        }

        /**
         * Asks CalrevexWidget to fetch with the flag false; loadWidgetShow below passes true.
         */
        private void loadWidgetMovie(int appWidgetID, AppWidgetManager appWidgetManager) {
            CalrevexWidget.fetchWidgetData(this.mContext, false, appWidgetManager, appWidgetID);
        }

        private void loadWidgetShow(int appWidgetID, AppWidgetManager appWidgetManager) {
            CalrevexWidget.fetchWidgetData(this.mContext, true, appWidgetManager, appWidgetID);
        }

        private void showWidgetDatas(Object object) {
            if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "2501a4a3a9528eb794d4c41b3a834038", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "2501a4a3a9528eb794d4c41b3a834038", new Class[]{Object.class}, Void.TYPE);
            } else if (object == null || !(object instanceof MYMovieFeed)) {
                this.mWidgetItems = null;
            } else {
                this.mMovieFeed = (MYMovieFeed) object;
                setCurrentData();
            }
        }

        /**
         * Unlike getCount, which goes through PreferenceUtil, this reads the preferences file
         * directly.
         */
        private int getCurrentType() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d49b22b6af4bca23b8137d3069ff2be3", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d49b22b6af4bca23b8137d3069ff2be3", new Class[0], Integer.TYPE)).intValue();
            }
            // Reads "CURRENT_TYPE" from the "Calrevex" preferences in private mode, with 10060 as
            // the default.
            return this.mContext.getSharedPreferences("Calrevex", 0).getInt("CURRENT_TYPE", 10060);
        }

        /**
         * Reloads the row list for the current type from CacheManager. The movie feed and show
         * list are looked up under keys built by KeyUtils.joinKeys with an empty second part.
         * Existing lists are cleared in place when present and created when null.
         */
        private void setCurrentData() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e13f87f94e4eb1acc2d7a2da42811f4e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e13f87f94e4eb1acc2d7a2da42811f4e", new Class[0], Void.TYPE);
                return;
            }
            int currentType = getCurrentType();
            CacheManager.CacheEntry entry = CacheManager.getInstance(this.mContext).get(KeyUtils.joinKeys("RECOMMAND_WIDGET_MOVIE", ""));
            if (entry == null) {
                this.mMovieFeed = null;
            } else {
                this.mMovieFeed = (MYMovieFeed) entry.value;
            }
            // A missing movie feed while the type is 10060 skips straight to the else branch,
            // which leaves an empty movie list; reaching case 10060 below therefore means the feed
            // is non-null.
            if (this.mMovieFeed != null || currentType != 10060) {
                CacheManager.CacheEntry shows = CacheManager.getInstance(this.mContext).get(KeyUtils.joinKeys("RECOMMAND_WIDGET_SHOW", ""));
                int i;
                switch (currentType) {
                    case 10060:
                        if (this.mWidgetItems == null) {
                            this.mWidgetItems = new ArrayList();
                        } else {
                            this.mWidgetItems.clear();
                        }
                        int movieCount = 3;
                        // Uses the full hot list when it holds three or more entries; a shorter
                        // list gives as many rows as it holds. Example: 5 hot movies gives 5 rows,
                        // and 1 hot movie gives 1.
                        if (!(this.mMovieFeed == null || this.mMovieFeed.getHot().size() < 3)) {
                            movieCount = this.mMovieFeed.getHot().size();
                        }
                        // The bound also stops at the hot list's size, so with 2 hot movies and
                        // movieCount 3 the loop adds only 2 entries.
                        for (i = 0; i < movieCount && i < this.mMovieFeed.getHot().size(); i++) {
                            if (this.mMovieFeed != null) {
                                this.mWidgetItems.add(this.mMovieFeed.getHot().get(i));
                            }
                        }
                        CommonUtil.log("setCurrentData - movie list size: " + this.mWidgetItems.size());
                        return;
                    case 10061:
                        if (this.mWidgetDramas == null) {
                            this.mWidgetDramas = new ArrayList();
                        } else {
                            this.mWidgetDramas.clear();
                        }
                        // The cached value is cast to List<Drama> unchecked; with no cache entry
                        // the show list stays empty.
                        if (shows != null) {
                            this.mWidgetDramas.addAll((List<Drama>) shows.value);
                        }
                        CommonUtil.log("setCurrentData - show list size: " + this.mWidgetDramas.size());
                        return;
                    // Any other stored type leaves both lists empty, so getCount returns 0.
                    default:
                        this.mWidgetDramas = new ArrayList();
                        this.mWidgetItems = new ArrayList();
                        return;
                }
            } else {
                this.mWidgetItems = new ArrayList();
            }
        }
    }

    /**
     * Each request gets a new factory built with the application context and the request intent,
     * which carries the widget id.
     */
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "42e00675e80e9afb0cbad50249d5639c", 4611686018427387904L, new Class[]{Intent.class}, RemoteViewsFactory.class)) {
            return (RemoteViewsFactory) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "42e00675e80e9afb0cbad50249d5639c", new Class[]{Intent.class}, RemoteViewsFactory.class);
        }
        return new StackRemoteViewsFactory(getApplicationContext(), intent);
    }

    private void loadWidgetBitmap(Context context, RemoteViews remoteView, int resViewID, String imageUrl, int appWidgetID, AppWidgetManager appWidgetManager) {
        if (PatchProxy.isSupport(new Object[]{context, remoteView, new Integer(resViewID), imageUrl, new Integer(appWidgetID), appWidgetManager}, this, changeQuickRedirect, false, "b13d7f31af637151d4531fc8d1029422", 4611686018427387904L, new Class[]{Context.class, RemoteViews.class, Integer.TYPE, String.class, Integer.TYPE, AppWidgetManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, remoteView, new Integer(resViewID), imageUrl, new Integer(appWidgetID), appWidgetManager}, this, changeQuickRedirect, false, "b13d7f31af637151d4531fc8d1029422", new Class[]{Context.class, RemoteViews.class, Integer.TYPE, String.class, Integer.TYPE, AppWidgetManager.class}, Void.TYPE);
        } else if (StringUtils.isBlankText(imageUrl)) {
        }
    }

    /**
     * Fills nine star slots, movie_remark_2 to movie_remark_10, from the score rounded to the
     * nearest whole number. Slot k is filled when the rounded mark is greater than k-1. Example:
     * "7.6" rounds to 8, so slots 2 to 8 are filled and 9 and 10 are blank. Slots alternate
     * between the _r and _l drawables.
     */
    private void upDateRemarkCard(RemoteViews remoteViews, String score) {
        if (PatchProxy.isSupport(new Object[]{remoteViews, score}, this, changeQuickRedirect, false, "e1fa02bdbc62f63f0713cf4421ac310f", 4611686018427387904L, new Class[]{RemoteViews.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{remoteViews, score}, this, changeQuickRedirect, false, "e1fa02bdbc62f63f0713cf4421ac310f", new Class[]{RemoteViews.class, String.class}, Void.TYPE);
            return;
        }
        // Math.rint rounds ties to the even number, so "6.5" gives 6 and "7.5" gives 8; text that
        // is not a number makes parseDouble throw NumberFormatException.
        double mark = Math.rint(Double.parseDouble(score));
        if (mark > 1.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_2, R.drawable.widget_star_r);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_2, R.drawable.widget_starblank_r);
        }
        if (mark > 2.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_3, R.drawable.widget_star_l);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_3, R.drawable.widget_starblank_l);
        }
        if (mark > 3.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_4, R.drawable.widget_star_r);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_4, R.drawable.widget_starblank_r);
        }
        if (mark > 4.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_5, R.drawable.widget_star_l);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_5, R.drawable.widget_starblank_l);
        }
        if (mark > 5.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_6, R.drawable.widget_star_r);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_6, R.drawable.widget_starblank_r);
        }
        if (mark > 6.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_7, R.drawable.widget_star_l);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_7, R.drawable.widget_starblank_l);
        }
        if (mark > 7.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_8, R.drawable.widget_star_r);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_8, R.drawable.widget_starblank_r);
        }
        if (mark > 8.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_9, R.drawable.widget_star_l);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_9, R.drawable.widget_starblank_l);
        }
        if (mark > 9.0d) {
            remoteViews.setImageViewResource(R.id.movie_remark_10, R.drawable.widget_star_r);
        } else {
            remoteViews.setImageViewResource(R.id.movie_remark_10, R.drawable.widget_starblank_r);
        }
    }

    private void upDateMovieScore(RemoteViews remoteViews, String score) {
        if (PatchProxy.isSupport(new Object[]{remoteViews, score}, this, changeQuickRedirect, false, "c1543e9d5eb9eb73d2eadcafd02c60b5", 4611686018427387904L, new Class[]{RemoteViews.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{remoteViews, score}, this, changeQuickRedirect, false, "c1543e9d5eb9eb73d2eadcafd02c60b5", new Class[]{RemoteViews.class, String.class}, Void.TYPE);
            return;
        }
        // Whole-number scores get ".0" appended so every score shows one decimal part: "8" becomes
        // "8.0", and "8.5" is kept as is.
        remoteViews.setTextViewText(R.id.movie_score, !score.contains(".") ? score + ".0" : score);
    }

    private String setMovieType(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "175bab2c3cf6173cdba9fbc152fb10ae", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "175bab2c3cf6173cdba9fbc152fb10ae", new Class[]{String.class}, String.class);
        }
        // Turns a comma list of categories into a " | " separated one, e.g. "Drama,Romance"
        // becomes "Drama | Romance".
        return type.replace(",", " | ");
    }

    private String appendDetail(String director, String actor) {
        if (PatchProxy.isSupport(new Object[]{director, actor}, this, changeQuickRedirect, false, "22d26126d35029f3dc9f4b824d7fbcdb", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{director, actor}, this, changeQuickRedirect, false, "22d26126d35029f3dc9f4b824d7fbcdb", new Class[]{String.class, String.class}, String.class);
        }
        // String concatenation renders a null director or description as "null".
        return director + " | " + actor;
    }

    private String appendPrices(String prices) {
        if (PatchProxy.isSupport(new Object[]{prices}, this, changeQuickRedirect, false, "0d541a45a6c139de4229e80b103693f4", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{prices}, this, changeQuickRedirect, false, "0d541a45a6c139de4229e80b103693f4", new Class[]{String.class}, String.class);
        }
        // Prices are a comma list, shown as the first and last entries joined by " - ", so the
        // input order sets the range shown; for example "80,180,380" becomes "￥80 - 380".
        String[] priceArrays = prices.split(",");
        String yuanSign = "\uffe5";
        // A single price is kept whole, so "80" becomes "￥80"; String.split drops trailing empty
        // parts, so "80,180," yields "￥80 - 180".
        if (priceArrays.length > 1) {
            prices = StringUtils.concat(priceArrays[0], " - ", priceArrays[priceArrays.length - 1]);
        }
        return yuanSign + prices;
    }
}
