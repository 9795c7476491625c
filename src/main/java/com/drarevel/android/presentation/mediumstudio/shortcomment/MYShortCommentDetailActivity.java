/*
 * Shows one short comment in detail under a fixed title. start() packs the movie id, comment id,
 * comment author id and a show-movie-info flag into intent extras. onCreate passes those extras
 * unchanged to ShortCommentDetailFragment. The fragment is added only when there is no saved
 * state, because the fragment manager brings it back on a restore.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MYShortCommentDetailActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYShortCommentDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1dc822de66ca35396fa04252fdb347fe", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1dc822de66ca35396fa04252fdb347fe", new Class[0], Void.TYPE);
        }
    }

    /**
     * The four values travel as extras and later become the fragment's arguments. For example,
     * start(ctx, 10, 22, 7, false) puts movie_id=10, comment_id=22, user_id=7 and
     * show_movie_info=false.
     */
    public static void start(Context context, long movieId, long commentId, long commentUserId, boolean showMovieInfo) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch's argument array, while its
        // declared type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), new Long(commentId), new Long(commentUserId), new Byte(showMovieInfo ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "401657590cd315b14d58e709275ec6f9", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), new Long(commentId), new Long(commentUserId), new Byte(showMovieInfo ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "401657590cd315b14d58e709275ec6f9", new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        context.startActivity(new Intent(context, MYShortCommentDetailActivity.class).putExtra("movie_id", movieId).putExtra("comment_id", commentId).putExtra("user_id", commentUserId).putExtra("show_movie_info", showMovieInfo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9a1fe3a8d15279226de3544f80e94407", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9a1fe3a8d15279226de3544f80e94407", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medium_empty);
        // The title is set before the fragment is added, and it is set again on every recreation,
        // because the action bar title is not restored here.
        setActionBarTitle(getString(R.string.short_movie_comment));
        if (savedInstanceState == null) {
            // The extras go to the fragment as is. commitAllowingStateLoss lets the add go through
            // even after state has been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.medium_container, ShortCommentDetailFragment.newInstance(getIntent().getExtras())).commitAllowingStateLoss();
        }
    }

    /**
     * Public so that other code can change the title later; it does nothing when the theme has no
     * action bar.
     */
    public void setActionBarTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "8545978a5a0d61a334cf6128cee990ad", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "8545978a5a0d61a334cf6128cee990ad", new Class[]{String.class}, Void.TYPE);
            return;
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }
    }

    @Override
    public String getPageName() {
        return "c_6av22msd";
    }
}
