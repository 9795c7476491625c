/*
 * Shows a list of MovieCoupon entries in a dialog, one swipeable page per coupon, with previous
 * and next arrows. The constructor stores the list and a starting index. onCreate inflates the
 * layout and installs a QrPagerAdapter that builds a MovieDealOrderQrCodeView for each page. It
 * registers the dialog as the page listener and hooks the arrows to PrevArrowClickListener and
 * NextArrowClickListener, which call the clamping methods showPreviousPage and showNextPage. Every
 * settled page reaches onPageSelected, which turns off the arrow at either end. The adapter, the
 * arrow methods and onPageSelected all read the same coupons list.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.model.MovieCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CouponQrDialog extends AlertDialog implements ViewPager.OnPageChangeListener {
    /**
     * Redirect handle passed to each PatchProxy check in this class; the inner adapter passes its
     * own instance field instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Not null once the constructor has stored it, because a null argument is replaced by an empty
     * list; its size gives the page count and the last valid index.
     */
    public List<MovieCoupon> coupons;
    /**
     * Page shown when the dialog is created; it is also used to set the arrow states before any
     * swipe happens.
     */
    public int initialIndex;
    /**
     * Looked up in onCreate and null before then; onPageSelected enables or disables it.
     */
    public View leftArrow;
    public ViewPager pager;
    public View rightArrow;

    /**
     * Intermediate scroll progress does not matter here; only the settled page passed to
     * onPageSelected changes the arrows.
     */
    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public CouponQrDialog(Context context, List<MovieCoupon> list, int index) {
        super(context, R.style.movie_qr_code_dialog);
        // When PatchProxy.isSupport finds a redirect for this constructor, accessDispatch runs
        // that instead and the list and index below are never stored.
        if (PatchProxy.isSupport(new Object[]{context, list, Integer.valueOf(index)}, this, patchRedirect, false, "5b0257d50fd3e437332ec0652fcf4a79", 6917529027641081856L, new Class[]{Context.class, List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list, Integer.valueOf(index)}, this, patchRedirect, false, "5b0257d50fd3e437332ec0652fcf4a79", new Class[]{Context.class, List.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Swapping null for an empty list lets getCount, showNextPage and onPageSelected call
        // size() without checking for null.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Stores the list and index only; no views exist until onCreate.
        this.coupons = list;
        this.initialIndex = index;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "b8055c5937aa7f65903e89f08b6720f7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "b8055c5937aa7f65903e89f08b6720f7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The content view must be set before the findViewById calls below, otherwise they find
        // nothing.
        setContentView(R.layout.movie_deal_order_qr_code_pager);
        this.pager = (ViewPager) super.findViewById(R.id.viewpager);
        this.leftArrow = super.findViewById(R.id.left_arrow);
        this.rightArrow = super.findViewById(R.id.right_arrow);
        this.pager.setBackgroundResource(R.drawable.movie_bg_pager_qr_code);
        // The adapter is installed before setCurrentItem so the pager has a page count to place
        // the initial index against.
        this.pager.setAdapter(new QrPagerAdapter());
        this.pager.addOnPageChangeListener(this);
        this.leftArrow.setOnClickListener(PrevArrowClickListener.create(this));
        this.rightArrow.setOnClickListener(NextArrowClickListener.create(this));
        // When the target equals the pager's current page, as with index 0 on a fresh pager, no
        // selection event is raised, so the next line sets the arrow states directly.
        this.pager.setCurrentItem(this.initialIndex);
        onPageSelected(this.initialIndex);
    }

    /**
     * Static so PrevArrowClickListener can call it with the dialog; the view argument is not read.
     * From page 3 it goes to 2, and from page 0 Math.max keeps it on 0. Passing true animates the
     * move.
     */
    public static void showPreviousPage(CouponQrDialog couponQrDialog, View view) {
        if (PatchProxy.isSupport(new Object[]{couponQrDialog, view}, null, patchRedirect, true, "461b8d563792d7c0d84ff4490ae498b4", 4611686018427387904L, new Class[]{CouponQrDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponQrDialog, view}, null, patchRedirect, true, "461b8d563792d7c0d84ff4490ae498b4", new Class[]{CouponQrDialog.class, View.class}, Void.TYPE);
            return;
        }
        int max = Math.max(couponQrDialog.pager.getCurrentItem() - 1, 0);
        couponQrDialog.pager.setCurrentItem(max, true);
    }

    /**
     * Clamps at the last index: with 4 coupons, page 1 moves to 2, while page 3 computes min(4, 3)
     * = 3 and stays put. The view argument is not read.
     */
    public static void showNextPage(CouponQrDialog couponQrDialog, View view) {
        if (PatchProxy.isSupport(new Object[]{couponQrDialog, view}, null, patchRedirect, true, "028359f068f6a3a210b2241752407906", 4611686018427387904L, new Class[]{CouponQrDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponQrDialog, view}, null, patchRedirect, true, "028359f068f6a3a210b2241752407906", new Class[]{CouponQrDialog.class, View.class}, Void.TYPE);
            return;
        }
        int min = Math.min(couponQrDialog.pager.getCurrentItem() + 1, couponQrDialog.coupons.size() - 1);
        couponQrDialog.pager.setCurrentItem(min, true);
    }

    /**
     * The left arrow is disabled only on page 0 and the right arrow only on the last page; with a
     * single coupon both are disabled. The arrow fields must have been set by onCreate.
     */
    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "24e3e1c2d904767f470cf237c98ca9e4", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "24e3e1c2d904767f470cf237c98ca9e4", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.leftArrow.setEnabled(position != 0);
        this.rightArrow.setEnabled(position != this.coupons.size() - 1);
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Inner adapter that reads the enclosing dialog's coupons list directly, so the page count
     * follows that list's current size.
     */
    public class QrPagerAdapter extends PagerAdapter {
        public ChangeQuickRedirect patchRedirect;

        public QrPagerAdapter() {
            // Unlike the dialog's hooks, this one does not return, so the constructor finishes
            // whether or not a patch ran.
            if (PatchProxy.isSupport(new Object[]{CouponQrDialog.this}, this, patchRedirect, false, "4d5abc3c0d04d1a536dd06b3072ec64d", 6917529027641081856L, new Class[]{CouponQrDialog.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CouponQrDialog.this}, this, patchRedirect, false, "4d5abc3c0d04d1a536dd06b3072ec64d", new Class[]{CouponQrDialog.class}, Void.TYPE);
            }
        }

        @Override // android.support.v4.view.PagerAdapter
        public int getCount() {
            return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a9ef0612d77d0a53b416f86c877ea654", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a9ef0612d77d0a53b416f86c877ea654", new Class[0], Integer.TYPE)).intValue() : CouponQrDialog.this.coupons.size();
        }

        /**
         * instantiateItem returns the page view itself as the page key, so identity comparison
         * matches each key to its view.
         */
        @Override // android.support.v4.view.PagerAdapter
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds a new view for every page. setData receives a 1-based page number and the total,
         * so position 0 of 3 coupons gives 1 and 3. The view is added to the container before it
         * is returned.
         */
        @Override // android.support.v4.view.PagerAdapter
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(position)}, this, patchRedirect, false, "bc11b506483446b2202eaf9b1df5945b", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(position)}, this, patchRedirect, false, "bc11b506483446b2202eaf9b1df5945b", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }
            MovieDealOrderQrCodeView movieDealOrderQrCodeView = new MovieDealOrderQrCodeView(CouponQrDialog.this.getContext());
            movieDealOrderQrCodeView.setData(position + 1, CouponQrDialog.this.coupons.size(), CouponQrDialog.this.coupons.get(position));
            viewGroup.addView(movieDealOrderQrCodeView);
            return movieDealOrderQrCodeView;
        }

        /**
         * Removes the view that instantiateItem added; views are not reused, so a page that
         * scrolls back into range is built again.
         */
        @Override // android.support.v4.view.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, patchRedirect, false, "a18db6200df142e8dd22b11bb819fceb", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, patchRedirect, false, "a18db6200df142e8dd22b11bb819fceb", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            } else {
                container.removeView((View) object);
            }
        }
    }
}
