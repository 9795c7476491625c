/*
 * Supplies one CategoryShowFragment page per GWDramaType to a FragmentPagerAdapter. The page count
 * and tab titles come from the type list. Each page's fragment is created on first request from
 * the type at that position and the shared item-click listener, then kept in a list indexed by
 * position. Each overridden method and the constructor first ask PatchProxy whether a redirect
 * held in changeQuickRedirect takes the call; if it does, that result is used and the body below
 * is skipped.
 */
package com.calbefen.adapter.drama;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calbefen.base.OnDramaTransitionItemClickListener;
import com.calbefen.fragment.CategoryShowFragment;
import com.calbefen.model.show.GWDramaType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MainShowTabAdapter extends FragmentPagerAdapter {

    /**
     * Static hook that every PatchProxy check in this class consults; when it offers no redirect,
     * the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created fragments, indexed by page position; a slot may hold null until that position is
     * first requested.
     */
    private List<Fragment> mListFragment;
    /**
     * Supplies both the page count and the titles; getCount treats null as zero pages, but getItem
     * and getPageTitle index it directly.
     */
    private List<GWDramaType> mListDramaType;
    private OnDramaTransitionItemClickListener dramaTransitionItemClickListener;//不同布局item点击后的处理逻辑


    public MainShowTabAdapter(FragmentManager fm, List<GWDramaType> dramaTypes, OnDramaTransitionItemClickListener itemClickListener) {
        super(fm);

        if (PatchProxy.isSupport(new Object[]{fm, dramaTypes, itemClickListener}, this, changeQuickRedirect, false, "bbb7d5b6a535bc8540077d720f11f8fb", 6917529027641081856L, new Class[]{FragmentManager.class, List.class, OnDramaTransitionItemClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fm, dramaTypes, itemClickListener}, this, changeQuickRedirect, false, "bbb7d5b6a535bc8540077d720f11f8fb", new Class[]{FragmentManager.class, List.class, OnDramaTransitionItemClickListener.class}, Void.TYPE);
            return;
        }
        // The cache starts empty and only getItem grows it.
        mListFragment = new ArrayList<Fragment>();
        this.dramaTransitionItemClickListener = itemClickListener;
        mListDramaType = dramaTypes;
    }

    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "4097102175b53094925eb9fee8b0aa46", 4611686018427387904L, new Class[]{int.class}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "4097102175b53094925eb9fee8b0aa46", new Class[]{int.class}, Fragment.class);
        }

        // A cached fragment is returned only when its slot exists and is non-null, so each
        // position gets a single fragment for the adapter's lifetime.
        if (position < mListFragment.size()) {
            Fragment fragment = mListFragment.get(position);
            if (fragment != null) {
                return fragment;
            }
        }
        // grow the cache so that the slot for this position exists
        while (position >= mListFragment.size()) {
            mListFragment.add(null);
        }
        // Example: with an empty cache, a request for position 2 pads slots 0 to 2 with null and
        // then fills slot 2; a later request for position 0 finds null there and creates that
        // fragment.
        Fragment fragment = CategoryShowFragment.newInstance(mListDramaType.get(position),dramaTransitionItemClickListener);
        mListFragment.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23cb274b4ec86ae12de1eb63e1174830", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23cb274b4ec86ae12de1eb63e1174830", new Class[0], Integer.TYPE);
        }

        // A null type list yields zero pages rather than an exception.
        return mListDramaType != null ? mListDramaType.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the name of the GWDramaType at the same position as the page.
        return PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "0f3be063d1903b7f52a196661cf809d7", 4611686018427387904L, new Class[]{Integer.TYPE}, CharSequence.class) ? (CharSequence) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "0f3be063d1903b7f52a196661cf809d7", new Class[]{Integer.TYPE}, CharSequence.class) : mListDramaType.get(position).name;

    }

}
