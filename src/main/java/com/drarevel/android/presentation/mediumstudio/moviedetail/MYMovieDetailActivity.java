/*
 * Shows a movie's detail screen. onCreate reads the movie id, and an optional title, from the
 * launching URI and finishes when no id can be parsed. Otherwise it emits the id through an Rx
 * observable on the main thread, adds the detail fragment and logs an analytics event. A Movie
 * delivered later through call sets the title and enables the share menu, which builds per-channel
 * ShareParams from that movie. Views added to the window through onTouchWindow can be marked for
 * dismissal, and the next touch that reaches dispatchTouchEvent removes them.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.WindowHelper;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.moviedetail.blocks.WindowTouchCallback;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MYMovieDetailActivity extends MovieCompatActivity implements WindowTouchCallback, Action1<Object> {
    /**
     * Passed to every PatchProxy check in this class; when isSupport reports support, the method
     * returns the accessDispatch result instead of running its own body. The anonymous observer
     * has its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Zero until the observer's onNext stores the loaded id; getPageParams and both share links
     * read it.
     */
    private long movieId;
    /**
     * Set only through showMovie; while it is null, choosing share consumes the item without
     * sharing anything.
     */
    private Movie movie;
    // View added to the window that is removed on the next touch
    private View pendingView;

    public MYMovieDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    /**
     * Also passed to MovieDetailFragment.newInstance when the observer adds the fragment.
     */
    public long getPageId() {
        return 1026L;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Map.class);
        }
        // Reports movieId as the page parameter, so before onNext has run the value is 0.
        HashMap hashMap = new HashMap();
        hashMap.put("", Long.valueOf(this.movieId));
        return hashMap;
    }

    public rx.Observable<Long> createMovieObservable(long movieId) {
        // Emits the given id once and completes. Because onCreate subscribes with observeOn on the
        // main thread, onNext runs later as a main-thread task rather than inside onCreate.
        return PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, patchRedirect, false, "", new Class[]{Long.TYPE}, rx.Observable.class) : rx.Observable.just(Long.valueOf(movieId));
    }

    public boolean removeWindowView(View view) {
        // Removes the view from this activity's window manager; dispatchTouchEvent ignores the
        // returned result.
        return PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "", new Class[]{View.class}, Boolean.TYPE)).booleanValue() : WindowHelper.removeView(getWindowManager(), view);
    }

    public void showMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        // The field is assigned even when movie is null, which turns the share action into a
        // no-op; only a non-null movie replaces the action bar title.
        this.movie = movie;
        if (movie != null) {
            getSupportActionBar().setTitle(this.movie.getNm());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, "", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // pendingView is set by onTouchWindow only when dismissOnTouch is true, and only the most
        // recently added such view is held.
        View view = this.pendingView;
        if (view != null) {
            // The touch that dismisses the pending view is consumed
            removeWindowView(view);
            // Cleared so that later touches reach super.dispatchTouchEvent again.
            this.pendingView = null;
            // No view in the activity receives this event, because super is not called.
            return false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Supplies alternative query parameter names, used only when reading the standard
        // parameter throws.
        Map<String, String> customParams = getCustomParams();
        // -1 means no id was parsed; a failed parse attempt leaves this value unchanged.
        long movieId = -1;
        try {
            // Long.valueOf throws NumberFormatException when the parameter is missing or not
            // numeric, e.g. id=abc, which sends control to the fallback; missing intent data also
            // throws here.
            movieId = Long.valueOf(getIntent().getData().getQueryParameter("id")).longValue();
        } catch (Throwable unused) {
            // Fall back to the custom query parameter name
            if (customParams != null && customParams.containsKey("")) {
                try {
                    movieId = Long.valueOf(getIntent().getData().getQueryParameter(customParams.get(""))).longValue();
                } catch (Throwable unused2) {
                }
            }
        }
        // Reached when neither parameter parsed, so the activity closes before it inflates a
        // layout or subscribes.
        if (movieId == -1) {
            finish();
            return;
        }
        String movieName = "";
        try {
            // Yields null when the parameter is absent. TextUtils.isEmpty below treats null like
            // an empty string, so the title is left alone in that case.
            movieName = getIntent().getData().getQueryParameter("nm");
        } catch (Throwable unused3) {
            if (customParams != null && customParams.containsKey("")) {
                try {
                    movieName = getIntent().getData().getQueryParameter(customParams.get(""));
                } catch (Throwable unused4) {
                }
            }
        }
        // This layout must contain R.id.medium_container, because the observer adds the detail
        // fragment into it.
        setContentView(R.layout.medium_empty);
        if (!TextUtils.isEmpty(movieName)) {
            getSupportActionBar().setTitle(movieName);
        }
        // An error from the observable finishes the activity. Each emitted id adds a new detail
        // fragment, so the single emission from createMovieObservable yields one fragment.
        createMovieObservable(movieId).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Long>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onCompleted() {
            }


            @Override
            public void onError(Throwable error) {
                if (!PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    MYMovieDetailActivity.this.finish();
                } else {
                    PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                }
            }


            @Override
            public void onNext(Long loadedMovieId) {
                onMovieIdLoaded(loadedMovieId);
            }

            public void onMovieIdLoaded(Long loadedMovieId) {
                if (PatchProxy.isSupport(new Object[]{loadedMovieId}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Long.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{loadedMovieId}, this, patchRedirect, false, "", new Class[]{Long.class}, Void.TYPE);
                    return;
                }
                // Stored before the fragment is added, so getPageParams and the share links use
                // the loaded id.
                MYMovieDetailActivity.this.movieId = loadedMovieId.longValue();
                // With commitAllowingStateLoss, the add still goes ahead if the emission arrives
                // after the activity's state has been saved; a plain commit would throw in that
                // case.
                MYMovieDetailActivity.this.getSupportFragmentManager().beginTransaction().add(R.id.medium_container, MovieDetailFragment.newInstance(loadedMovieId.longValue(), MYMovieDetailActivity.this.getPageId())).commitAllowingStateLoss();
                // Event parameters for the analytics client, which is located through
                // ServiceProviderLoader.
                HashMap hashMap = new HashMap();
                hashMap.put("movieId", Long.valueOf(MYMovieDetailActivity.this.movieId));
                hashMap.put("type", "movie");
                ((IAnalyseClient) ServiceProviderLoader.getProvider(MYMovieDetailActivity.this, IAnalyseClient.class)).logMge("", hashMap);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, patchRedirect, false, "", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // Adds the share action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.drarevel_mediumstudio_action_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, "", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_share) {
            if (this.movie == null) {
                return true;
            }
            IShareBridge iShareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getApplicationContext(), IShareBridge.class);
            // Takes the movie name as its title, and the built title plus a handle read from a
            // theme attribute as its content; it is used only for channel key 3.
            ShareParams shareParams = new ShareParams();
            shareParams.title = this.movie.getNm();
            shareParams.content = buildMovieTitle(this.movie) + " @" + ResourceUtils.getAttrString(this, R.attr.drarevel_base_component_share_weibo, "");
            if (!TextUtils.isEmpty(this.movie.getImg())) {
                // Requests an 80 by 80 image URL from the poster; without a poster, imageUrl keeps
                // whatever ShareParams initialises it to.
                shareParams.imageUrl = ImageQualityUtils.buildSizedUrl(this.movie.getImg(), new int[]{80, 80});
            }
            shareParams.link = String.format("http://movies.example/s/movie/%d?share=Android", Long.valueOf(this.movieId));
            // Takes the built title and the introduction, and serves channel keys 5, 4 and 1.
            ShareParams shareParams2 = new ShareParams();
            shareParams2.title = buildMovieTitle(this.movie);
            shareParams2.content = this.movie.getIntroduction();
            if (!TextUtils.isEmpty(this.movie.getImg())) {
                shareParams2.imageUrl = ImageQualityUtils.buildSizedUrl(this.movie.getImg(), new int[]{80, 80});
            }
            shareParams2.link = String.format("http://movies.example/s/movie/%d?share=Android", Long.valueOf(this.movieId));
            // The same map instance is set on both params, so a change made through either one's
            // extras shows in the other.
            HashMap hashMap = new HashMap();
            hashMap.put("movieId", this.movie.getId());
            shareParams.extras = hashMap;
            shareParams2.extras = hashMap;
            // Keys are share channel types
            SparseArray<ShareParams> sparseArray = new SparseArray<>(4);
            sparseArray.append(5, shareParams2);
            sparseArray.append(4, shareParams2);
            sparseArray.append(1, shareParams2);
            sparseArray.append(3, shareParams);
            iShareBridge.share(this, sparseArray);
            return true;
        }
        // Any item other than share goes to the base class.
        return super.onOptionsItemSelected(menuItem);
    }

    private String buildMovieTitle(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "", new Class[]{Movie.class}, String.class);
        }
        // Null input yields an empty title. The share path never passes null, because it returns
        // early when movie is null.
        if (movie == null) {
            return "";
        }
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append("");
        titleBuilder.append(movie.getNm());
        titleBuilder.append("");
        // A positive score takes precedence whatever the release state: a score of 8.5, for
        // example, appends 8.5 between fixed text. The wish count is considered only when the
        // score is 0 or less.
        if (movie.getScore() > 0.0) {
            if (movie.getGlobalReleased()) {
                titleBuilder.append("" + movie.getScore() + "");
            } else {
                titleBuilder.append("" + movie.getScore() + "");
            }
        } else if (!movie.getGlobalReleased() && movie.getWishNum() > 0) {
            // Reached only for a movie that is not globally released and has at least one wish;
            // e.g. a wish count of 1200 appends 1200.
            titleBuilder.append(movie.getWishNum() + "");
        }
        // Non-empty getPubDesc text is appended with a trailing space.
        if (!TextUtils.isEmpty(movie.getPubDesc())) {
            titleBuilder.append(movie.getPubDesc() + " ");
        }
        return titleBuilder.toString();
    }

    @Override
    public boolean onTouchWindow(View view, WindowManager.LayoutParams layoutParams, boolean dismissOnTouch) {
        if (PatchProxy.isSupport(new Object[]{view, layoutParams, new Byte(dismissOnTouch ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class, WindowManager.LayoutParams.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, layoutParams, new Byte(dismissOnTouch ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", new Class[]{View.class, WindowManager.LayoutParams.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Views added without dismissOnTouch are never removed by dispatchTouchEvent.
        if (dismissOnTouch) {
            this.pendingView = view;
        }
        return WindowHelper.addView(getWindowManager(), view, layoutParams);
    }

    @Override
    public void call(Object obj) {
        // Rx callback: the object must be a Movie or null, otherwise the cast throws
        // ClassCastException.
        showMovie((Movie) obj);
    }
}
