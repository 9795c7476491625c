/*
 * Feeds a FragmentPagerAdapter from two parallel lists given to the constructor: the page
 * fragments and their month titles. getItem returns the fragment at a position, getPageTitle
 * returns the string at the same index, and getCount sizes the pager from the title list. getItem
 * rejects a null fragment list and unequal list sizes. Each method first defers to PatchProxy when
 * isSupport answers true.
 */
package com.calbefen.chooseseat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TicketCanlendarAdapter extends FragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = TicketCanlendarAdapter.class.getSimpleName();
    /**
     * After construction both fields point at the caller's own lists, so later changes to those
     * lists show through here.
     */
    private List<Fragment> mListFragment;
    private List<String> mListMonths;

    public TicketCanlendarAdapter(FragmentManager pFm, List<Fragment> pListFragment, List<String> pListDates) {
        // Runs before the PatchProxy check because Java requires the superclass constructor call
        // to come first.
        super(pFm);
        if (PatchProxy.isSupport(new Object[]{pFm, pListFragment, pListDates}, this, changeQuickRedirect, false, "b773635a9f3319c6601babc867411b3b", 6917529027641081856L, new Class[]{FragmentManager.class, List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pFm, pListFragment, pListDates}, this, changeQuickRedirect, false, "b773635a9f3319c6601babc867411b3b", new Class[]{FragmentManager.class, List.class, List.class}, Void.TYPE);
            return;
        }
        mListFragment = new ArrayList<Fragment>();
        mListMonths = new ArrayList<String>();
        mListFragment = pListFragment;
        mListMonths = pListDates;
    }

    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "592d8bd14aa5ec85eb3fdc1f8e7a40b5", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "592d8bd14aa5ec85eb3fdc1f8e7a40b5", new Class[]{Integer.TYPE}, Fragment.class);
        }
        if (mListFragment == null) {
            throw new IllegalArgumentException("list of fragments must not be null");
        }
        // With, for example, 3 fragments and 2 months, every getItem call throws, so pages and
        // titles cannot drift out of step.
        if (mListFragment.size() != mListMonths.size()) {
            throw new IllegalArgumentException("the list size of fragments and months must be equals!");
        }
        return mListFragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "5cf6b670fa34829c17c8076ccac18ecf", 4611686018427387904L, new Class[]{Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "5cf6b670fa34829c17c8076ccac18ecf", new Class[]{Integer.TYPE}, CharSequence.class);
        }
        return mListMonths.get(position);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "165a76e8845834abd99579d8f55f2329", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "165a76e8845834abd99579d8f55f2329", new Class[0], Integer.TYPE)).intValue();
        }
        // The page count comes from the titles, so positions run from 0 to size minus 1; a null
        // title list yields 0 pages.
        return mListMonths != null ? mListMonths.size() : 0;
    }

}
