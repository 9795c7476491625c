/*
 * Shows a list of ready-made views as the pages of a ViewPager. setViews stores the list and tells
 * the pager it changed. getCount reports the list's size, or zero before any list is set.
 * instantiateItem attaches the view at a position to the container and returns that view as the
 * page's key, which isViewFromObject compares by identity. destroyItem detaches the view again.
 * Before running its own body, each of setViews, getCount, instantiateItem and destroyItem asks
 * PatchProxy.isSupport about changeQuickRedirect and, if that returns true, returns what
 * accessDispatch gives instead.
 */
package com.calbefen.adapter.order;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class YPViewPagerAdapter extends PagerAdapter {
    /**
     * Shared by every instance; each guarded method passes it to PatchProxy.isSupport to decide
     * whether to dispatch the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pages in display order; null until setViews is first called, and held by reference, so later
     * edits to the caller's list change the pages.
     */
    private List<View> mViews;

    public YPViewPagerAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1157b9c9ebaf0ed08b6e7fa43275fda8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1157b9c9ebaf0ed08b6e7fa43275fda8", new Class[0], Void.TYPE);
        }
    }

    public void setViews(List<View> views) {
        if (PatchProxy.isSupport(new Object[]{views}, this, changeQuickRedirect, false, "b4114d3948ea49803c53e175289266cf", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{views}, this, changeQuickRedirect, false, "b4114d3948ea49803c53e175289266cf", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.mViews = views;
        // Makes the pager ask getCount again and, because getItemPosition answers POSITION_NONE,
        // rebuild all its current pages from the new list.
        notifyDataSetChanged();
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f78f0e917401b6c3af9daae610a3b58e", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f78f0e917401b6c3af9daae610a3b58e", new Class[0], Integer.TYPE)).intValue();
        } else if (this.mViews == null) {
            return 0;
        } else {
            return this.mViews.size();
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "09313b062557130dbd2d496b595d4af3", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "09313b062557130dbd2d496b595d4af3", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        }
        // Position must lie in 0..getCount()-1; each entry should be a distinct view that has no
        // parent, since ViewGroup.addView rejects a child that is already attached.
        View view = this.mViews.get(position);
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "99afde2262259cd6a653a4529b8252e5", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "99afde2262259cd6a653a4529b8252e5", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            // setViews may have shrunk or swapped the list before the pager tears down old pages,
            // so the page handed in is removed rather than one looked up by position.
            container.removeView((View) object);
        }
    }

    // POSITION_NONE: forces the pager to rebuild its pages after notifyDataSetChanged()
    public int getItemPosition(Object object) {
        return -2;
    }
}
