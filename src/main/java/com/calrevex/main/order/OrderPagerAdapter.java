/*
 * Serves a ViewPager from a list of fragments that callers append through addFragments, so page i
 * is always the i-th fragment appended. getItem and getCount both read that same list. Every
 * method except getItemPosition first asks PatchProxy whether a replacement is installed. If one
 * is, the call goes to it, and its result is returned instead of running the body.
 */
package com.calrevex.main.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter owns this list. The constructor creates it, so it is non-null before
     * addFragments runs. It holds the caller's fragment references in append order, duplicates
     * included.
     */
    private List<Fragment> fragments;

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
        if (PatchProxy.isSupport(new Object[]{fm}, this, changeQuickRedirect, false, "f1078f6f9fb796482f2a4490ea7006b7", 6917529027641081856L, new Class[]{FragmentManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fm}, this, changeQuickRedirect, false, "f1078f6f9fb796482f2a4490ea7006b7", new Class[]{FragmentManager.class}, Void.TYPE);
            return;
        }
        fragments = new ArrayList<>();
    }

    public void addFragments(List<Fragment> frags) {
        if (PatchProxy.isSupport(new Object[]{frags}, this, changeQuickRedirect, false, "dce92efd35dfe04219354690e12ac0e5", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{frags}, this, changeQuickRedirect, false, "dce92efd35dfe04219354690e12ac0e5", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Appends after any earlier fragments and does not call notifyDataSetChanged. A pager that
        // already uses this adapter only sees fragments added later once its observers are
        // notified.
        fragments.addAll(frags);
    }

    @Override
    public Fragment getItem(int i) {
        // The pager must pass an index in 0..getCount()-1. List.get throws
        // IndexOutOfBoundsException for anything else.
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "86a2a52cef3add4ba75b7838740fb909", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class)?(Fragment)PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "86a2a52cef3add4ba75b7838740fb909", new Class[]{Integer.TYPE}, Fragment.class):fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that every existing page has changed whenever the data
        // set changes. The pager then destroys and recreates all pages instead of keeping the
        // current fragments.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7b7fc7c3a346b434038ff806d9ddcdc", 4611686018427387904L, new Class[0], Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7b7fc7c3a346b434038ff806d9ddcdc", new Class[0], Integer.TYPE)).intValue():fragments.size();
    }
}
