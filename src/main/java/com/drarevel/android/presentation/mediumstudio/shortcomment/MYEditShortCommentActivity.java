/*
 * Hosts the short comment editor for one movie, built from the movieId and from query parameters
 * of the launch uri, under the title "My comments". On a back press it looks at the attached
 * editor fragment. If the score or the text has changed, a dialog asks whether to leave the edit,
 * and only its exit button closes the screen. An unchanged or missing editor closes at once. Both
 * ways out set result code 3 before the activity finishes.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MYEditShortCommentActivity extends MovieCompatActivity {

    /**
     * PatchProxy reads this hook at the top of each method; when a patch is installed here, the
     * call goes to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYEditShortCommentActivity() {
        // The constructor has no return after dispatching because its own body is empty anyway.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abeee6a7abda4f6ee0c1b3b8398cda2a", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abeee6a7abda4f6ee0c1b3b8398cda2a", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4ac304c736dfc72effc7323da7db677a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4ac304c736dfc72effc7323da7db677a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medium_empty);
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                // A missing parameter also ends in the catch below, because parseLong and parseInt
                // throw NumberFormatException for null. For example, from=abc leaves the container
                // empty, and the activity stays open with only its title.
                EditShortCommentFragment fragment = EditShortCommentFragment.newInstance(Long.parseLong(uri.getQueryParameter("movieId")), Integer.parseInt(uri.getQueryParameter("from")));
                // Replace leaves at most one fragment in the container, which onBackPressed relies
                // on when it reads the first fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.medium_container, fragment).commit();
            } catch (NumberFormatException e) {
            }
        }
        getSupportActionBar().setTitle("我的评论");
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e9dece34b774c73dfdf19b6c36202a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e9dece34b774c73dfdf19b6c36202a8", new Class[0], Void.TYPE);
            return;
        }
        // No fragment is attached when the launch uri was missing or malformed.
        List<?> fragments = getSupportFragmentManager().getFragments();
        // A null or empty fragment list yields null, so the back press skips the prompt and closes
        // directly.
        EditShortCommentFragment fragment = fragments != null && !fragments.isEmpty() ? (EditShortCommentFragment) fragments.get(0) : null;
        // A change to either the score or the content is enough to prompt; with neither, control
        // falls through to the plain back path.
        if (fragment != null && (fragment.hasScoreChanged() || fragment.hasContentChanged())) {
            new AlertDialog.Builder(this)
                    .setMessage("要退出当前编辑吗？")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "4ab2d711ee8795d0f56e9634548a3493", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "4ab2d711ee8795d0f56e9634548a3493", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            // Uses the same result code as the unprompted path, so the caller sees
                            // 3 whether or not the dialog appeared.
                            MYEditShortCommentActivity.this.setResult(3);
                            MYEditShortCommentActivity.this.finish();
                        }
                    }).setNegativeButton("取消", null).show();
            // Returning here keeps super.onBackPressed from closing the activity before the user
            // answers the dialog.
            return;
        }
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // whatever result is set by then.
        setResult(3);
        super.onBackPressed();
    }
}
