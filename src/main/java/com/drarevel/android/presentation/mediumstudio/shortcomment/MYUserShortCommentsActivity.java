/*
 * Shows the signed-in user's short-comment list. onCreate first requires a login session, then
 * inflates the layout and adds a MyShortCommentFragment. The fragment reports its total through
 * TotalCountCallback, which writes the count into the header text view. Each method first lets
 * PatchProxy take over the call and skips its own body when it does.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.os.Bundle;
import android.widget.TextView;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYUserShortCommentsActivity extends MovieCompatActivity implements MyShortCommentFragment.TotalCountCallback {
    public static ChangeQuickRedirect patchRedirect34;
    private TextView commentCountView;

    public MYUserShortCommentsActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect34, false, "5a685a21da27be029ce3ebeafc7bd083", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect34, false, "5a685a21da27be029ce3ebeafc7bd083", new Class[0], void.class);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect34, false, "6adca0820f71c198d4310c00a7a13ee7", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect34, false, "6adca0820f71c198d4310c00a7a13ee7", new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(state);

        // The login service is looked up at runtime from the service loader. Without a session the
        // activity shows a login prompt, starts the login flow and finishes itself before any
        // layout is set.
        ILoginSession ILoginSession = (ILoginSession) ServiceProviderLoader.getProvider(this, ILoginSession.class);
        if (!ILoginSession.isLogin()) {
            SnackbarUtils.showMessage(this, "查看我的影评前请登录");
            ILoginSession.login(this, null);
            finish();
            return;
        }

        setContentView(R.layout.my_user_short_comments_activity);
        commentCountView = (TextView) findViewById(R.id.list_total_size);

        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // one added earlier under TAG, so adding it again would stack a second list.
        // commitAllowingStateLoss lets the commit go through even if state was already saved.
        if (state == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    MyShortCommentFragment.newInstance(), MyShortCommentFragment.TAG).commitAllowingStateLoss();
        }
        getSupportActionBar().setTitle("影评");
    }

    /**
     * Called by the fragment through TotalCountCallback whenever its total changes. The number
     * fills the placeholder of the short_comments_count string resource, e.g. 12 is formatted into
     * that template.
     */
    @Override
    public void onTotalCountChanged(int totalCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(totalCount)}, this, patchRedirect34, false, "2c55c639ce6b8e4c916d566ae7e01856", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(totalCount)}, this, patchRedirect34, false, "2c55c639ce6b8e4c916d566ae7e01856", new Class[]{int.class}, void.class);
            return;
        }

        commentCountView.setText(getString(R.string.short_comments_count, totalCount));
    }

    /**
     * Returns a constant identifier for this page that does not depend on any state.
     */
    @Override
    public String getPageName() {
        return "c_xscvruki";
    }
}
