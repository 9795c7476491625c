/*
 * Lists the short comments of one movie under a custom action bar that holds the movie's name and
 * a button for the user's own comment. onCreate does four things: it loads service providers and
 * the movie id, starts an asynchronous movie lookup that fills the title, registers a local
 * broadcast receiver, and adds the list fragment on first creation. The receiver drives the
 * button. Each broadcast with the user's comment sets the button's text and click handler, either
 * to write a new comment or to open the existing one in MYShortCommentDetailActivity. Static
 * accessors let the anonymous listeners reach the activity's fields, and onDestroy unregisters the
 * receiver.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieInfoUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.functions.Action1;

public class MYMovieCommentListActivity extends MovieCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so that onDestroy unregisters the same instance that registerCommentReceiver
     * registered.
     */
    private BroadcastReceiver commentReceiver;
    /**
     * The login provider, loaded in onCreate; both button handlers check it before doing anything
     * and send logged-out users to login.
     */
    private ILoginSession loginSession;
    /**
     * Read from the "id" extra, and 0 when that extra is absent. It is then passed to the movie
     * lookup, the list fragment, the analytics events and both button targets.
     */
    private long movieId;
    private MediumRouter router;
    /**
     * Both views come from the custom layout inflated in setupActionBar, so they stay null until
     * that method has run.
     */
    private TextView titleView;

    private TextView writeCommentView;

    public MYMovieCommentListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80d61e69712a97211fd4ed0151e4a34a", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80d61e69712a97211fd4ed0151e4a34a", new Class[0], Void.TYPE);
        }
    }

    /**
     * These static accessors let the anonymous listeners below read private fields through an
     * explicit activity instance.
     */
    public static TextView getTitleView(MYMovieCommentListActivity activity) {
        return activity.titleView;
    }

    public static TextView getWriteCommentView(MYMovieCommentListActivity activity) {
        return activity.writeCommentView;
    }

    public static ILoginSession getLoginSession(MYMovieCommentListActivity activity) {
        return activity.loginSession;
    }

    public static long getMovieId(MYMovieCommentListActivity activity) {
        return activity.movieId;
    }

    public static MediumRouter getRouter(MYMovieCommentListActivity activity) {
        return activity.router;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d54e032c65ad245a2db2e307c4cb4b59", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d54e032c65ad245a2db2e307c4cb4b59", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medium_empty);
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(this, ILoginSession.class);
        this.router = (MediumRouter) ServiceProviderLoader.getProvider(this, MediumRouter.class);
        // Must run before loadMovieName and registerCommentReceiver, because their callbacks write
        // into titleView and writeCommentView, which this call sets.
        setupActionBar();
        // 0 is the fallback when the extra is missing; it is used as is, with no check before the
        // lookup or the fragment.
        this.movieId = getIntent().getLongExtra("id", 0L);
        loadMovieName();
        // Registered on every creation, since the new action bar button only gets its text and
        // handler from the list fragment's broadcast.
        registerCommentReceiver();
        // The list fragment is added only on first creation; after a restore the fragment manager
        // brings it back.
        if (savedInstanceState == null) {
            // Both tag and total default to 0 when absent; they go to the fragment together with
            // the movie id.
            int cmtType = getIntent().getIntExtra("tag", 0);
            int commentTotal = getIntent().getIntExtra("total", 0);
            // commitAllowingStateLoss lets the add go through even after state has been saved; in
            // that case the add is not part of the saved state.
            getSupportFragmentManager().beginTransaction().add(R.id.medium_container, MovieShortCommentFragment.newInstance(this.movieId, cmtType, commentTotal)).commitAllowingStateLoss();
        }
    }

    private void loadMovieName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89615b83ee8b8784300ec1caab7021ef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89615b83ee8b8784300ec1caab7021ef", new Class[0], Void.TYPE);
            return;
        }
        // The request carries the movie id, and its title field is filled with the login session's
        // token taken from a freshly fetched provider.
        MovieDetailRepository.MovieNamedRequest request = new MovieDetailRepository.MovieNamedRequest();
        request.movieId = this.movieId;
        request.title = ((ILoginSession) ServiceProviderLoader.getProvider(this, ILoginSession.class)).getToken();
        // The lookup runs in PreferCache mode with default paging. Its result reaches the first
        // action on success and the second on error, and only success touches the title.
        new MovieInfoUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(this)).execute(new UseCaseRequest<>(RequestMode.PreferCache, request, new PagingParams())).subscribe(new Action1<Movie>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Movie movie) {
                bindTitle(movie);
            }

            public void bindTitle(Movie movie) {
                if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "085067bbf6386094e99f063463cb73d2", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "085067bbf6386094e99f063463cb73d2", new Class[]{Movie.class}, Void.TYPE);
                } else {
                    // The movie's name from getNm() fills the placeholder of the reply_title
                    // format string, which becomes the action bar text.
                    MYMovieCommentListActivity.getTitleView(MYMovieCommentListActivity.this).setText(String.format(MYMovieCommentListActivity.this.getString(R.string.reply_title), movie.getNm()));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ignoreError(throwable);
            }

            // The title keeps its default text when loading fails.
            public void ignoreError(Throwable throwable) {
            }
        });
    }

    private void setupActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edb84e2d61bcd1205f1739d0690645b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edb84e2d61bcd1205f1739d0690645b9", new Class[0], Void.TYPE);
            return;
        }
        // The custom view carries its own title, so the standard title is switched off to avoid
        // showing two.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View titleView = LayoutInflater.from(this).inflate(R.layout.actionbar_comment_view, null);
        this.writeCommentView = (TextView) titleView.findViewById(R.id.tv_write_comment);
        this.titleView = (TextView) titleView.findViewById(R.id.title);
        // Gravity 3 is Gravity.LEFT, so the movie name sits at the left of the bar instead of at
        // the layout's gravity.
        this.titleView.setGravity(3);
        // -1 is MATCH_PARENT in both dimensions, so the custom view fills the whole action bar.
        getSupportActionBar().setCustomView(titleView, new ActionBar.LayoutParams(-1, -1));
    }

    /**
     * Puts movieId, tag and total under the "id", "tag" and "total" keys that onCreate reads back.
     */
    public static void start(Context context, long movieId, int tag, int total) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), new Integer(tag), new Integer(total)}, null, changeQuickRedirect, true, "6168fa31dc5facdef124027dbfdc308c", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), new Integer(tag), new Integer(total)}, null, changeQuickRedirect, true, "6168fa31dc5facdef124027dbfdc308c", new Class[]{Context.class, Long.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            context.startActivity(new Intent(context, MYMovieCommentListActivity.class).putExtra("id", movieId).putExtra("tag", tag).putExtra("total", total));
        }
    }

    // Switches the action bar button between writing a comment and opening the user's own comment.
    private void registerCommentReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3610d3d2909247275e49efadf4f06520", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3610d3d2909247275e49efadf4f06520", new Class[0], Void.TYPE);
            return;
        }
        this.commentReceiver = new BroadcastReceiver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "357e48564236365873a283a65320551b", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "357e48564236365873a283a65320551b", new Class[]{Context.class, Intent.class}, Void.TYPE);
                } else if (MYMovieCommentListActivity.this.isFinishing()) {
                } else {
                    // No comment and a comment with empty content both count as "not yet written"
                    // and lead to the write branch.
                    final MovieComment myComment = (MovieComment) intent.getSerializableExtra("my_comment");
                    if (myComment == null || TextUtils.isEmpty(myComment.content)) {
                        MYMovieCommentListActivity.getWriteCommentView(MYMovieCommentListActivity.this).setText(R.string.community_to_comment);
                        // Until the first broadcast arrives, the button has neither this text nor
                        // any click handler.
                        MYMovieCommentListActivity.getWriteCommentView(MYMovieCommentListActivity.this).setOnClickListener(new View.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9f4334b590b37940e75637ad2daf037c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9f4334b590b37940e75637ad2daf037c", new Class[]{View.class}, Void.TYPE);
                                } else if (MYMovieCommentListActivity.getLoginSession(MYMovieCommentListActivity.this).isLogin()) {
                                    HashMap<String, Object> val = new HashMap<>();
                                    val.put("movieId", "" + MYMovieCommentListActivity.getMovieId(MYMovieCommentListActivity.this));
                                    ((IAnalyseClient) ServiceProviderLoader.getProvider(MYMovieCommentListActivity.this, IAnalyseClient.class)).logMge("b_bhy76d38", val);
                                    MediumRouter.ShortCommentParams params = new MediumRouter.ShortCommentParams();
                                    // commentId is set to the movie id and rating to 0, and the
                                    // router builds the editor's launch target from these params.
                                    params.commentId = MYMovieCommentListActivity.getMovieId(MYMovieCommentListActivity.this);
                                    params.rating = 0;
                                    ActivityStarter.startActivity(MYMovieCommentListActivity.this, MYMovieCommentListActivity.getRouter(MYMovieCommentListActivity.this).editMovieShortComment(params));
                                } else {
                                    // A logged-out tap shows a snackbar tip and starts login. The
                                    // handler stays in place, so a tap after logging in takes the
                                    // branch above.
                                    SnackbarUtils.showMessage(MYMovieCommentListActivity.this.getApplicationContext(), R.string.tip_login_before_comment);
                                    MYMovieCommentListActivity.getLoginSession(MYMovieCommentListActivity.this).login(view.getContext(), null);
                                }
                            }
                        });
                        return;
                    }
                    MYMovieCommentListActivity.getWriteCommentView(MYMovieCommentListActivity.this).setText(R.string.community_my_comments);
                    // The listener captures myComment from this broadcast, and it keeps using that
                    // comment until a later broadcast replaces the listener.
                    MYMovieCommentListActivity.getWriteCommentView(MYMovieCommentListActivity.this).setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3583ab5bd0fab33e2f2601c2af7b9956", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3583ab5bd0fab33e2f2601c2af7b9956", new Class[]{View.class}, Void.TYPE);
                            } else if (MYMovieCommentListActivity.getLoginSession(MYMovieCommentListActivity.this).isLogin()) {
                                HashMap<String, Object> val = new HashMap<>();
                                val.put("movieId", "" + MYMovieCommentListActivity.getMovieId(MYMovieCommentListActivity.this));
                                ((IAnalyseClient) ServiceProviderLoader.getProvider(MYMovieCommentListActivity.this, IAnalyseClient.class)).logMge("b_rmg0u1ps", val);
                                // Opens the detail screen with showMovieInfo set to false, passing
                                // the comment's own id and author id along with the movie id.
                                MYShortCommentDetailActivity.start(MYMovieCommentListActivity.this, MYMovieCommentListActivity.getMovieId(MYMovieCommentListActivity.this), myComment.id, myComment.userId, false);
                            } else {
                                SnackbarUtils.showMessage(MYMovieCommentListActivity.this.getApplicationContext(), R.string.tip_login_before_comment);
                                MYMovieCommentListActivity.getLoginSession(MYMovieCommentListActivity.this).login(view.getContext(), null);
                            }
                        }
                    });
                }
            }
        };
        // Only broadcasts with this exact action reach the receiver. LocalBroadcastManager
        // delivers only broadcasts sent through it within this process.
        IntentFilter filter = new IntentFilter("com.drarevel.android.presentation.mediumstudio.mycommentupdated");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.commentReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d417601cd2a766d23e1c3ee50382b16d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d417601cd2a766d23e1c3ee50382b16d", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.commentReceiver);
    }

    @Override
    public String getPageName() {
        return "c_ydur5h73";
    }
}
