/*
 * Shows a drama detail screen by hosting a single DramaDetailFragment in R.id.fragment_container.
 * Launch data comes from the intent's extras and, when present, from a dramaid query parameter in
 * the intent's data URI. parseArgs gathers both into fields and back into the intent extras, and
 * replaceFragment then hands those extras to a new fragment as its arguments. Key presses and
 * activity results go to the fragment first. The fromCover flag changes how the screen is left:
 * back returns to the main activity and swipe is turned off.
 */
package com.calbefen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.fragment.DramaDetailFragment;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DramaDetailActivity extends BaseActivity {
    /**
     * Shared by every method below: each first asks PatchProxy.isSupport whether a redirect exists
     * for it, and if so runs PatchProxy.accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String movieName;

    private String dramaid;

    private DramaDetailFragment fragment;

    public DramaDetailActivity() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5debfd7790cf9f836e7b5e99be01994c",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "5debfd7790cf9f836e7b5e99be01994c", new Class[0], Void.TYPE);
        } else {
            // Starts false before any intent is read; parseArgs later overwrites it from the
            // "fromCover" extra.
            fromCover = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "1e52998cda1951ca623cb488bbacb891", 4611686018427387904L, new Class[]{Bundle.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "1e52998cda1951ca623cb488bbacb891", new Class[]{Bundle.class}, Void.TYPE);
        } else {

            super.onCreate(savedInstanceState);
            hideActionBar();
            enableHomeAsUp(false);
            // Must run before replaceFragment, because the fragment's arguments are copied from
            // the intent extras that parseArgs fills in.
            parseArgs();
            // isFromMessage only holds the launch value after parseArgs; when true, a statistics
            // event records an arrival from a message reminder.
            if (isFromMessage) {
                StatisticsHelper.onEvent(this, "MessageList_Drama", "来自演出消息提醒");
            }
            replaceFragment();
        }
    }

    @Override
    public void parseUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c41c410b55761215f9bac19486338df",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "1c41c410b55761215f9bac19486338df", new Class[0], Void.TYPE);
        } else {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // A non-empty dramaid in the URI query wins over any dramaid extra. For example, a
                // URI ending in ?dramaid=42 sets dramaid to "42" even if the extra held another
                // value.
                String dramaid = uri.getQueryParameter("dramaid");
                if (StringUtils.isNotEmpty(dramaid)) {
                    this.dramaid = dramaid;
                    // Written back into the extras so the bundle later copied into the fragment's
                    // arguments carries the URI value too.
                    getIntent().putExtra("dramaid", dramaid);
                }
            }
        }
    }

    /**
     * Set from the "is_from_message" extra, and false when that extra is absent; it is read in
     * onCreate.
     */
    private boolean isFromMessage;

    /**
     * Called from both onCreate and onNewIntent, and onNewIntent calls setIntent first, so it
     * reads the current intent each time. It adds the "report" and "from_activity" markers that
     * the fragment receives with its arguments.
     */
    private void parseArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4105229a8df74b2f1b46c382fb350ab0",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "4105229a8df74b2f1b46c382fb350ab0", new Class[0], Void.TYPE);
        } else {
            getIntent().putExtra("report", "yes");
            getIntent().putExtra("from_activity", true);
            isFromMessage = getIntent().getBooleanExtra("is_from_message", false);
            dramaid = getIntent().getStringExtra("dramaid");
            fromCover = getIntent().getBooleanExtra("fromCover", false);
            // Runs last so that a URI value overrides the dramaid extra read just above.
            parseUri();
        }
    }

    private void replaceFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee73f5710931316ca110fe637774379f",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ee73f5710931316ca110fe637774379f", new Class[0], Void.TYPE);
        } else {
            // A new fragment is built on each call. Its arguments are the whole extras bundle,
            // including the keys parseArgs added.
            fragment = DramaDetailFragment.newInstance(this.getClass().getName());
            fragment.setArguments(getIntent().getExtras());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment sits in the container, so a second call from
            // onNewIntent swaps in a fresh fragment for the new intent.
            transaction.replace(R.id.fragment_container, fragment, "drama_detail_fragment_tag");
            transaction.commit();
        }
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.movie_detail_simple;
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
                "20ffbede339298b06e443934a0020050", 4611686018427387904L,
                new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
                    "20ffbede339298b06e443934a0020050", new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
        } else {
            // The fragment gets the result before the base class. This relies on fragment having
            // been assigned by replaceFragment during onCreate.
            fragment.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false,
                "70b3e33e4775f4f99fb74f9fc64bec3a", 4611686018427387904L, new Class[]{int.class, KeyEvent.class},
                Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false,
                    "70b3e33e4775f4f99fb74f9fc64bec3a", new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        } else {

            // The fragment may consume the key first; only keys it leaves unconsumed reach the
            // cover handling and the base class.
            if (fragment.onKeyDown(keyCode, event)) {
                return true;
            }
            // When opened from the cover, back goes to the main activity instead of following the
            // normal back behaviour.
            if (fromCover && keyCode == KeyEvent.KEYCODE_BACK) {
                backToMainActivity();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e89bf08e12d238e23c1622a781351f9f",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e89bf08e12d238e23c1622a781351f9f", new Class[0], Void.TYPE);
        } else {
            // isFinishing is false when the system destroys the activity without the user leaving,
            // such as on a configuration change; only then is the fragment's data view cleared.
            if (!isFinishing() && fragment != null) {
                fragment.clearDataView();
            }
            super.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e894fa41b7c2a1b3746ef385a85818c",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9e894fa41b7c2a1b3746ef385a85818c", new Class[0], Void.TYPE);
        } else {
            // Skips the base back handling once the activity is already finishing, so a repeated
            // back press does not act twice.
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false,
                "904962cb13cb97f8634b19f8e4d79e90", 4611686018427387904L, new Class[]{Intent.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false,
                    "904962cb13cb97f8634b19f8e4d79e90", new Class[]{Intent.class}, Void.TYPE);
        } else {
            // setIntent must come before parseArgs, which reads getIntent(); otherwise the old
            // intent's values would be parsed and passed to the new fragment.
            setIntent(intent);
            parseArgs();
            replaceFragment();
            super.onNewIntent(intent);
        }
    }

    /**
     * True when the activity was launched with the "fromCover" extra set; it controls back-key
     * handling and swipe.
     */
    private boolean fromCover;

    @Override
    public boolean enableSwipe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6f01e2a55445d1917a3d0c2cf469230",
                4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e6f01e2a55445d1917a3d0c2cf469230", new Class[0], Boolean.TYPE);
        } else {
            // Swipe stays off for cover launches; otherwise the base class decides.
            return fromCover ? false : super.enableSwipe();
        }
    }
}
