/*
 * Turns a list of TabInfo entries into pager pages, where each entry names a fragment class,
 * optional arguments and a tab title. getItem instantiates the fragment for a position by class
 * name, getCount reports the list size and getPageTitle reads the title. The list order therefore
 * fixes the page order. The list is kept as given and read on each call.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ReleaseListPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Stored by reference, so any later change the caller makes to the list changes the page count
     * and titles too.
     */
    private List<TabInfo> tabInfos;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReleaseListPagerAdapter(Context context, FragmentManager fm, List<TabInfo> tabInfos) {
        super(fm);
        if (PatchProxy.isSupport(new Object[]{context, fm, tabInfos}, this, changeQuickRedirect, false, "6b0cc9ffdea5a95f12fed3550c1e20ce", 6917529027641081856L, new Class[]{Context.class, FragmentManager.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, fm, tabInfos}, this, changeQuickRedirect, false, "6b0cc9ffdea5a95f12fed3550c1e20ce", new Class[]{Context.class, FragmentManager.class, List.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.tabInfos = tabInfos;
    }

    @Override
    public Fragment getItem(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "15b1cd86005e480dbf9048e1d7044eb2", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "15b1cd86005e480dbf9048e1d7044eb2", new Class[]{Integer.TYPE}, Fragment.class);
        }
        // An index outside the list throws IndexOutOfBoundsException from List.get.
        TabInfo tabInfo = tabInfos.get(index);
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet; the
        // fragment is created by class name with the entry's arguments.
        return Fragment.instantiate(context, tabInfo.fragmentClass.getName(), tabInfo.arguments);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41f3665e3f17447a82e4e1eb43bca428", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41f3665e3f17447a82e4e1eb43bca428", new Class[0], Integer.TYPE);
        }
        // When CollectionUtils.isEmpty reports no entries the pager has 0 pages, otherwise the
        // list size, for example 2 for the two tabs built by the release list screen.
        return CollectionUtils.isEmpty(tabInfos) ? 0 : tabInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is read without checks, so this relies on a non-null list and a position below
        // getCount.
        return PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "45fcad2b17747668db385cf45ab693c2", 4611686018427387904L, new Class[]{Integer.TYPE}, CharSequence.class) ? (CharSequence) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "45fcad2b17747668db385cf45ab693c2", new Class[]{Integer.TYPE}, CharSequence.class) : tabInfos.get(position).title;
    }

    /**
     * Fragment.instantiate creates the fragment by reflection, so fragmentClass needs a public
     * no-argument constructor.
     */
    public static class TabInfo {
        public Class<?> fragmentClass;
        public Bundle arguments;
        public String title;

        public TabInfo(Class<?> fragmentClass, Bundle arguments, String title) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.title = title;
        }
    }
}
