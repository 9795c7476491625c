/*
 * Hosts two movie-list tabs, hot and upcoming, behind a RadioGroup placed as a custom action bar
 * view, and shows one list fragment at a time in the R.id.movie_hot_all container. onCreate picks
 * the starting tab from the "tab" query parameter of the launch Uri, where 1 selects upcoming and
 * otherwise hot is chosen. selectTab registers the activity as the check listener and checks the
 * button, and onCheckedChanged calls switchFragment only when the checked id differs from
 * selectedTab. switchFragment looks fragments up by tag, adds the target the first time it is
 * needed and otherwise shows or reattaches it, then hides the previous one, so built fragments are
 * kept rather than recreated. getHotIntent and getUpcomingIntent build the Uri that onCreate reads
 * back.
 */
package com.calrevex.trade.movielist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import com.calrevex.trade.MovieBaseActivity;
import com.calrevex.trade.R;
import com.meituan.android.movie.tradebase.movielist.HotMovieListFragment;
import com.meituan.android.movie.tradebase.movielist.MovieListFragment;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieListActivity extends MovieBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The hot tab's tag is the literal "hot" in getFragmentTag; these two strings are the only
     * tags used for fragment lookup.
     */
    private static final String FRAGMENT_TAG_UPCOMING = "upcoming";
    /**
     * Base Uri to which buildTabIntent appends the "tab" query parameter.
     */
    private static final String HOT_LIST_URI = "calrevex://com.calrevex.movie/movie/movielist";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Checked RadioButton id of the tab whose fragment is showing, updated only after
     * switchFragment returns.
     */
    private int selectedTab;
    private RadioGroup tabGroup;

    public MovieListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ee8b9a7d665ead4e96012ce90e2f8ea3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ee8b9a7d665ead4e96012ce90e2f8ea3", new Class[0], Void.TYPE);
            return;
        }
        // Starts at -1, so the first checked tab always differs from it, and switchFragment, which
        // only looks up a previous fragment for ids >= 0, treats it as having no previous tab.
        this.selectedTab = -1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "32526b685d99c1fc21623b30360346b3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "32526b685d99c1fc21623b30360346b3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated with no parent; it becomes the action bar's custom view, which replaces the
        // hidden title.
        final View inflate = getLayoutInflater().inflate(R.layout.movie_hot_upcoming_custom_tabs, null);
        this.tabGroup = (RadioGroup) inflate.findViewById(R.id.movie_hot_upcoming_tabs);
        getSupportActionBar().setCustomView(inflate);
        // Captured once here and used by the pre-draw listener to center the tab bar.
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Center the custom tab bar horizontally once its width is known
        inflate.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public ChangeQuickRedirect patchRedirect;

            public boolean onPreDraw() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "76730b11c7233df8d1a444c340651d14", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "76730b11c7233df8d1a444c340651d14", new Class[0], Boolean.TYPE)).booleanValue();
                }
                // The listener removes itself so the centering runs only once, on the first
                // pre-draw after layout, when getWidth() is known.
                inflate.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: a 1080 px screen and a 600 px bar shift it by (1080 - 600) / 2 = 240
                // px; the integer division happens before the float cast, so an odd difference
                // drops half a pixel.
                ViewCompat.setTranslationX(inflate, (float) ((screenWidth - inflate.getWidth()) / 2));
                // Returning false cancels this drawing pass so the next frame is drawn with the
                // translation applied.
                return false;
            }
        });
        // Must come before selectTab, because switchFragment adds fragments into
        // R.id.movie_hot_all from this layout and executes the transaction at once.
        setContentView(R.layout.activity_movie_list);
        if (UriParamUtils.getIntParamOrDefault(getIntent().getData(), "tab", 0) == 1) {
            selectTab(R.id.movie_actionbar_upcoming);
        } else {
            selectTab(R.id.movie_actionbar_hot);
        }
    }

    private void selectTab(int tabId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tabId)}, this, patchRedirect, false, "efe31a9d19d91417c1031fa109795ceb", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tabId)}, this, patchRedirect, false, "efe31a9d19d91417c1031fa109795ceb", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The listener is set before check() so the check triggers onCheckedChanged, which
        // performs the first fragment switch.
        this.tabGroup.setOnCheckedChangeListener(this);
        this.tabGroup.check(tabId);
    }

    private void switchFragment(int tabId, int previousTabId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tabId), new Integer(previousTabId)}, this, patchRedirect, false, "5700292212e7a51fe53aef73d328e767", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tabId), new Integer(previousTabId)}, this, patchRedirect, false, "5700292212e7a51fe53aef73d328e767", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The previous tab's fragment, left null when there is no previous tab.
        Fragment fragment = null;
        if (previousTabId >= 0) {
            fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag(previousTabId));
        }
        Fragment target = getSupportFragmentManager().findFragmentByTag(getFragmentTag(tabId));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit to a tab creates its fragment and adds it under its tag so later visits
        // find it.
        if (target == null) {
            target = createFragment(tabId);
            transaction.add(R.id.movie_hot_all, target, getFragmentTag(tabId));
        } else {
            // Returning to a tab reuses its fragment, showing it if hidden and reattaching it if
            // detached.
            if (target.isHidden()) {
                transaction.show(target);
            }
            if (target.isDetached()) {
                transaction.attach(target);
            }
        }
        // The previous fragment is hidden only when it exists and is not the target itself.
        if (!(fragment == null || fragment == target)) {
            transaction.hide(fragment);
        }
        transaction.commit();
        // Runs the commit immediately, so the fragments are in place and findFragmentByTag sees
        // them before onCheckedChanged records the new selectedTab.
        getSupportFragmentManager().executePendingTransactions();
    }

    private Fragment createFragment(int tabId) {
        // Any id other than the hot button produces a MovieListFragment, matching the "upcoming"
        // tag from getFragmentTag.
        return PatchProxy.isSupport(new Object[]{new Integer(tabId)}, this, patchRedirect, false, "4be8e2d24c68029a0fa45e3f99a90735", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class) ? (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(tabId)}, this, patchRedirect, false, "4be8e2d24c68029a0fa45e3f99a90735", new Class[]{Integer.TYPE}, Fragment.class) : tabId == R.id.movie_actionbar_hot ? new HotMovieListFragment() : new MovieListFragment();
    }

    private String getFragmentTag(int tabId) {
        // Ids other than the hot button map to the upcoming tag, so both tabs share only these two
        // tags.
        return tabId == R.id.movie_actionbar_hot ? "hot" : FRAGMENT_TAG_UPCOMING;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(checkedId)}, this, patchRedirect, false, "9cd1e8b18e6f19b376584490b9b6184a", 4611686018427387904L, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(checkedId)}, this, patchRedirect, false, "9cd1e8b18e6f19b376584490b9b6184a", new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
        } else if (this.selectedTab != checkedId) {
            switchFragment(checkedId, this.selectedTab);
            this.selectedTab = checkedId;
        }
    }

    public static Intent getHotIntent() {
        // Uses tab value 0, which onCreate treats as the hot tab because only 1 selects upcoming.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0c82a26ecf94bccaaeeb439f418e89ab", 4611686018427387904L, new Class[0], Intent.class) ? (Intent) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "0c82a26ecf94bccaaeeb439f418e89ab", new Class[0], Intent.class) : buildTabIntent(0);
    }

    public static Intent getUpcomingIntent() {
        // Uses tab value 1, the only value onCreate maps to the upcoming tab.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "622203fc9177197c02fd7eed4ebb4337", 4611686018427387904L, new Class[0], Intent.class) ? (Intent) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "622203fc9177197c02fd7eed4ebb4337", new Class[0], Intent.class) : buildTabIntent(1);
    }

    private static Intent buildTabIntent(int tab) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tab)}, null, patchRedirect, true, "7e5e69731f6a0988b05c974a2eca6275", 4611686018427387904L, new Class[]{Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Integer(tab)}, null, patchRedirect, true, "7e5e69731f6a0988b05c974a2eca6275", new Class[]{Integer.TYPE}, Intent.class);
        }
        Intent intent = new Intent();
        // Example: buildTabIntent(1) yields HOT_LIST_URI followed by "?tab=1". The Intent carries
        // only this data, with no component or action set.
        intent.setData(Uri.parse(HOT_LIST_URI).buildUpon().appendQueryParameter("tab", String.valueOf(tab)).build());
        return intent;
    }
}
