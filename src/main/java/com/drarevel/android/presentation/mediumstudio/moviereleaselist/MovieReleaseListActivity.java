/*
 * Hosts a two-tab pager of movie lists, one tab for now-showing movies and one for upcoming
 * movies, with a back button and an action bar background taken from the theme. onCreate builds
 * the tab list and hands it to ReleaseListPagerAdapter. It attaches the tab strip only after the
 * adapter is set on the pager.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.ViewPagerFixed;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieReleaseListActivity extends MovieCompatActivity {

    private ViewPagerFixed viewPager;
    private View searchView;
    private PagerSlidingTabStrip tabStrip;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieReleaseListActivity() {
        // Only this guard runs here; with no redirect the constructor does nothing else.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83850e9c37dfa9adafb0c41afa44cad2", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83850e9c37dfa9adafb0c41afa44cad2", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9dfda185aa07bdf859eea524bbfcbe6d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9dfda185aa07bdf859eea524bbfcbe6d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // setContentView must come before the findViewById calls, which would otherwise find no
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_release_activity);
        viewPager = (ViewPagerFixed) findViewById(R.id.vp_movie_list);
        searchView = findViewById(R.id.iv_search);
        tabStrip = ((PagerSlidingTabStrip) findViewById(R.id.pst_movie));
        List<ReleaseListPagerAdapter.TabInfo> tabInfos = new ArrayList<>();
        // Tab order sets page order: index 0 is MovieReleaseListFragment with the now-showing
        // title and index 1 is UpcomingMovieListFragment; null arguments mean each fragment is
        // created with no bundle.
        tabInfos.add(new ReleaseListPagerAdapter.TabInfo(MovieReleaseListFragment.class, null, "正在热映"));
        tabInfos.add(new ReleaseListPagerAdapter.TabInfo(UpcomingMovieListFragment.class, null, "即将上映"));
        ReleaseListPagerAdapter adapter = new ReleaseListPagerAdapter(this, getSupportFragmentManager(), tabInfos);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the pager already has its two pages when the strip is
        // attached.
        tabStrip.setViewPager(viewPager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b346ca169d4e20eb2a9440bb419923d1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b346ca169d4e20eb2a9440bb419923d1", new Class[]{View.class}, Void.TYPE);
                } else {
                    finish();
                }
            }
        });
        //设置actionbar背景色
        TypedArray typedArray = obtainStyledAttributes(null, new int[]{R.attr.background}, R.attr.actionBarStyle, 0);

        Drawable background = typedArray.getDrawable(0);
        // When the theme gives no drawable, the action bar keeps the background from the layout.
        if (background != null) {
            findViewById(R.id.actionbar).setBackground(background);
        }
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        typedArray.recycle();
    }
}
