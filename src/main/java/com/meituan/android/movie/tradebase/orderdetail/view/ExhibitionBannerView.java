/*
 * Shows a list of exhibition items as a paged banner: setExhibitions installs a LoopViewPager with
 * an ExhibitionPagerAdapter, adds a dot indicator when there is more than one item, selects page 0
 * and reports it. Page selections then move the highlighted dot and report the shown item, and
 * each globalType is reported at most once until the reported set is cleared. Clicks go from
 * ExhibitionClickListener through ExhibitionPagerAdapter.handleItemClick to the listener set on
 * this view. Both listeners should be set before setExhibitions, because pages only get click
 * handlers if a listener exists when they are built, and page 0 is reported at once.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.List;

public class ExhibitionBannerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives each item's first display; when null, reportAdDisplay clears the reported set
     * instead of reporting.
     */
    private OnAdViewDisplayListener adViewDisplayListener;
    /**
     * Created on the first list with more than one item and reused for every later list.
     */
    private Indicator indicatorView;
    /**
     * Read at click time by handleItemClick and also checked when each page is built; clear sets
     * it to null.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Size of the current list, used to fold page indices into list positions; 0 before the first
     * list and after clear.
     */
    private int itemCount;
    /**
     * Not a child of this view until setExhibitions adds it; clear sets it to null.
     */
    private LoopViewPager bannerView;
    /**
     * globalType values already reported, so an item type is reported once until the set is
     * cleared.
     */
    private HashSet<String> hashSet;

    //  广告上报
    public interface OnAdViewDisplayListener {
        /**
         * position is the page index folded by the itemCount passed to reportAdDisplay.
         */
        void onAdViewDisplay(int position, MovieExhibitionsBean.DataBean.ContentListBean contentListBean);
    }

    //  广告点击事件
    public interface OnItemClickListener {
        /**
         * position is the page index the clicked page was built for.
         */
        void onItemClick(int position, MovieExhibitionsBean.DataBean.ContentListBean contentListBean);
    }

    /**
     * params size the pager, not this view; the page listener is registered only here, so it has
     * to follow the pager's creation.
     */
    public ExhibitionBannerView(Context context, ViewGroup.LayoutParams params) {
        super(context);
        // Robust patch hook: when PatchProxy.isSupport reports a replacement, the call is
        // forwarded to accessDispatch and the method's own body is skipped; the same pattern
        // guards the other methods here.
        if (PatchProxy.isSupport(new Object[]{context, params}, this, changeQuickRedirect, false, "3b4dcef8926efdf6ab90d2157c99dc76", 6917529027641081856L, new Class[]{Context.class, ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, this, changeQuickRedirect, false, "3b4dcef8926efdf6ab90d2157c99dc76", new Class[]{Context.class, ViewGroup.LayoutParams.class}, Void.TYPE);
            return;
        }
        this.indicatorView = null;
        this.hashSet = new HashSet<>();
        this.bannerView = new LoopViewPager(context);
        this.bannerView.setLayoutParams(params);
        setupPageListener();
    }


    public void setOnAdViewDisplayListener(OnAdViewDisplayListener onAdViewDisplayListener) {
        this.adViewDisplayListener = onAdViewDisplayListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Returns true when the banner was filled, false when the list is null or empty or the pager
     * is gone; the false case runs clear, and since clear sets the pager to null, every later call
     * returns false too.
     */
    public boolean setExhibitions(List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "eff9fcf0374adb251894343ecc8e289d", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "eff9fcf0374adb251894343ecc8e289d", new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (list == null || list.size() == 0 || this.bannerView == null) {
            clear();
            return false;
        } else {
            // A new list starts with nothing reported, so its items report even if an earlier list
            // had the same globalType.
            if (this.hashSet != null) {
                this.hashSet.clear();
            }
            this.itemCount = list.size();
            // Drops the old pager and indicator so they are added back in order: the pager first,
            // then the indicator, which the FrameLayout draws on top.
            removeAllViews();
            this.bannerView.setAdapter(new ExhibitionPagerAdapter(list));
            // With itemCount 1 the position passed on is always i % 1 = 0, while the item still
            // comes from getItem(i).
            this.bannerView.setLoopListener(new LoopViewPager.LoopListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoop(int i) {
                    if (!PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3169f6a8637c6184ca33c97e8556a9ef", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        ExhibitionBannerView.this.reportAdDisplay(i, 1);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3169f6a8637c6184ca33c97e8556a9ef", new Class[]{Integer.TYPE}, Void.TYPE);
                    }
                }
            });
            addView(this.bannerView);
            setupIndicator(list);
            // ViewPager does not necessarily fire onPageSelected when the page is already current,
            // so page 0 is reported directly.
            this.bannerView.setCurrentItem(0);
            reportAdDisplay(0, list.size());
            return true;
        }
    }

    /**
     * Adds no indicator for a single item; because setExhibitions removed all children first,
     * going from several items to one leaves no dots shown.
     */
    private void setupIndicator(List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
        if (!PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "942993d8d6409d3a7b05f1d8695a9216", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            if (list.size() > 1) {
                if (this.indicatorView == null) {
                    this.indicatorView = createIndicator(list);
                }
                // The reused indicator's view was detached by removeAllViews, so it is added back
                // on every call.
                addView(this.indicatorView.getIndicatorView());
                // The whole list is passed before position 0 and its item are marked as current.
                this.indicatorView.notifyItemsChanged(list);
                this.indicatorView.notifyItemChanged(0, list.get(0));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "942993d8d6409d3a7b05f1d8695a9216", new Class[]{List.class}, Void.TYPE);
    }

    /**
     * Called once from the constructor; the listener it adds stays on the pager for every later
     * list.
     */
    private void setupPageListener() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4bff354be716152cf53b961e4abe2cf6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            this.bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageSelected(int i) {
                    if (!PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "06de0e3df1f5aacdd027e0039fdb9e70", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        // The dot is moved before the report, and both fold i by itemCount, so an
                        // index past the end wraps around.
                        ExhibitionBannerView.this.updateIndicator(i);
                        ExhibitionBannerView.this.reportAdDisplay(i, ExhibitionBannerView.this.itemCount);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "06de0e3df1f5aacdd027e0039fdb9e70", new Class[]{Integer.TYPE}, Void.TYPE);
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4bff354be716152cf53b961e4abe2cf6", new Class[0], Void.TYPE);
        }
    }

    /**
     * pageIndex is the page index and itemCount the item count used to fold it into a list position; for example
     * page 5 with 3 items reports position 2. If the view is hidden, the listener or adapter is
     * missing, or the arguments are out of range, the reported set is cleared instead, so items
     * report again once they become visible.
     */
    private void reportAdDisplay(int pageIndex, int itemCount) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(pageIndex), new Integer(itemCount)}, this, changeQuickRedirect, false, "36cbccb95b3e3eb74f7e28aca11b0ca5", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            if (!isShown() || this.adViewDisplayListener == null || this.bannerView == null || this.bannerView.getAdapter() == null || pageIndex < 0 || itemCount <= 0) {
                this.hashSet.clear();
                return;
            }
            // getItem folds the index by its own list size, so with 3 items page 5 gives item 2;
            // it returns null only for a negative index, which the check above already excludes.
            MovieExhibitionsBean.DataBean.ContentListBean item = ((ExhibitionPagerAdapter) this.bannerView.getAdapter()).getItem(pageIndex);
            // each globalType is reported only once until the set is cleared
            if (item != null && this.hashSet.add(item.globalType)) {
                // The position passed on is folded with itemCount but the item comes from getItem(pageIndex),
                // which folds by the adapter's own size.
                this.adViewDisplayListener.onAdViewDisplay(pageIndex % itemCount, item);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(pageIndex), new Integer(itemCount)}, this, changeQuickRedirect, false, "36cbccb95b3e3eb74f7e28aca11b0ca5", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
    }

    /**
     * Highlights dot i % itemCount, e.g. page 4 with 3 items marks dot 1. After clear itemCount is
     * 0, so the check stops before the pager, by then null, is used.
     */
    private void updateIndicator(int i) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "67cbf5373826db28a5ae674e538d7911", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            if (this.indicatorView != null && this.itemCount > 0) {
                this.indicatorView.notifyItemChanged(i % this.itemCount, ((ExhibitionPagerAdapter) this.bannerView.getAdapter()).getItem(i));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "67cbf5373826db28a5ae674e538d7911", new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Keeps the pager attached as a child and leaves the reported set and display listener as they
     * are; with the click listener null, pages already built ignore clicks, and with itemCount 0
     * updateIndicator does nothing.
     */
    public void clear() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c365a015d0b0fad40b0c9d307c1ff93b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            this.itemCount = 0;
            if (this.bannerView != null) {
                this.bannerView = null;
            }
            this.itemClickListener = null;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c365a015d0b0fad40b0c9d307c1ff93b", new Class[0], Void.TYPE);
    }

    /**
     * Both drawables are loaded once and shared by every dot; the row wraps its content, sits at
     * the bottom centre (gravity 81 is BOTTOM | CENTER_HORIZONTAL) and lays dots out horizontally
     * (orientation 0).
     */
    private Indicator createIndicator(final List<MovieExhibitionsBean.DataBean.ContentListBean> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, "235f2c9399f65bb25305539d8761c213", 4611686018427387904L, new Class[]{List.class}, Indicator.class)) {
            return (Indicator) PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, "235f2c9399f65bb25305539d8761c213", new Class[]{List.class}, Indicator.class);
        }
        final Drawable selectedDot = getContext().getResources().getDrawable(R.drawable.movie_banner_indicator_selected);
        final Drawable unselectedDot = getContext().getResources().getDrawable(R.drawable.movie_banner_indicator_unselected);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 81));
        linearLayout.setOrientation(0);
        return new Indicator(linearLayout, new Indicator.StateCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemsChanged(View view, List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
                if (!PatchProxy.isSupport(new Object[]{view, list}, this, changeQuickRedirect, false, "5739f963ba7cd4c89c5f42015a05438f", 4611686018427387904L, new Class[]{View.class, List.class}, Void.TYPE)) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    // This checks the list captured when the indicator was first built, not the
                    // list passed in, so the row is hidden (8 is GONE) only if that first list had
                    // one item or fewer.
                    if (items.size() <= 1) {
                        linearLayout.removeAllViews();
                        linearLayout.setVisibility(8);
                        return;
                    }
                    ExhibitionBannerView.this.createIndicatorDots(linearLayout, list);
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{view, list}, this, changeQuickRedirect, false, "5739f963ba7cd4c89c5f42015a05438f", new Class[]{View.class, List.class}, Void.TYPE);
            }

            @Override
            public void onItemChanged(View view, int position, MovieExhibitionsBean.DataBean.ContentListBean contentListBean) {
                if (!PatchProxy.isSupport(new Object[]{view, new Integer(position), contentListBean}, this, changeQuickRedirect, false, "8890d04b1beaaf05ba617c5ef836e418", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class}, Void.TYPE)) {
                    // Marks the child at position with the selected drawable and every other child
                    // with the unselected one; a position outside the children leaves all
                    // unselected.
                    ViewGroup viewGroup = (ViewGroup) view;
                    int i2 = 0;
                    while (i2 < viewGroup.getChildCount()) {
                        if (i2 == position) {
                            viewGroup.getChildAt(i2).setBackgroundDrawable(selectedDot);
                        } else {
                            viewGroup.getChildAt(i2).setBackgroundDrawable(unselectedDot);
                        }
                        i2++;
                    }
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{view, new Integer(position), contentListBean}, this, changeQuickRedirect, false, "8890d04b1beaaf05ba617c5ef836e418", new Class[]{View.class, Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class}, Void.TYPE);
            }
        });
    }

    /**
     * Rebuilds the row with one empty ImageView per item; dots get their look only from the
     * backgrounds set by onItemChanged. Margins are 8 dp at the sides and 5 dp below, so at
     * density 2.0 they are 16 px and 10 px. The returned layout is the one passed in.
     */
    private View createIndicatorDots(LinearLayout linearLayout, List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
        if (PatchProxy.isSupport(new Object[]{linearLayout, list}, this, changeQuickRedirect, false, "681d7d9cff7bbe2a36885e02cb00a66e", 4611686018427387904L, new Class[]{LinearLayout.class, List.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{linearLayout, list}, this, changeQuickRedirect, false, "681d7d9cff7bbe2a36885e02cb00a66e", new Class[]{LinearLayout.class, List.class}, View.class);
        }
        linearLayout.removeAllViews();
        int density = (int) (getResources().getDisplayMetrics().density * 8.0f);
        int density2 = (int) (getResources().getDisplayMetrics().density * 5.0f);
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(density, 0, density, density2);
            linearLayout.addView(imageView, layoutParams);
        }
        return linearLayout;
    }

    /**
     * Serves pages from a list held by reference and folds larger indices back into it through
     * getItem.
     */
    public class ExhibitionPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<MovieExhibitionsBean.DataBean.ContentListBean> items;

        /**
         * Reads the banner's click listener when the click happens, so whatever listener is set at
         * that moment is the one called.
         */
        public static void handleItemClick(ExhibitionPagerAdapter exhibitionPagerAdapter, int i, MovieExhibitionsBean.DataBean.ContentListBean contentListBean, View view) {
            if (!PatchProxy.isSupport(new Object[]{exhibitionPagerAdapter, new Integer(i), contentListBean, view}, null, changeQuickRedirect, true, "be36263633d1b4998d58eb0f274aff01", 4611686018427387904L, new Class[]{ExhibitionPagerAdapter.class, Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class, View.class}, Void.TYPE)) {
                OnItemClickListener listener = exhibitionPagerAdapter.getBanner().itemClickListener;
                // the listener may have been cleared after the page was created
                if (listener != null) {
                    listener.onItemClick(i, contentListBean);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{exhibitionPagerAdapter, new Integer(i), contentListBean, view}, null, changeQuickRedirect, true, "be36263633d1b4998d58eb0f274aff01", new Class[]{ExhibitionPagerAdapter.class, Integer.TYPE, MovieExhibitionsBean.DataBean.ContentListBean.class, View.class}, Void.TYPE);
        }

        private ExhibitionBannerView getBanner() {
            return ExhibitionBannerView.this;
        }

        public ExhibitionPagerAdapter(List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
            if (PatchProxy.isSupport(new Object[]{ExhibitionBannerView.this, list}, this, changeQuickRedirect, false, "a6b267a8be715603717c41390bdb7abb", 6917529027641081856L, new Class[]{ExhibitionBannerView.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ExhibitionBannerView.this, list}, this, changeQuickRedirect, false, "a6b267a8be715603717c41390bdb7abb", new Class[]{ExhibitionBannerView.class, List.class}, Void.TYPE);
                return;
            }
            this.items = list;
        }

        /**
         * POSITION_NONE (-2) tells ViewPager to rebuild every page on notifyDataSetChanged instead
         * of reusing any.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            return createPageView(viewGroup, i);
        }

        /**
         * Negative i gives null; i at or past the size wraps, e.g. size 3 and i 7 gives item 1.
         * Only setExhibitions creates this adapter and it never passes an empty list, so the
         * modulo never divides by zero.
         */
        public MovieExhibitionsBean.DataBean.ContentListBean getItem(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e02657bb584aceabc254fc5e07c92151", 4611686018427387904L, new Class[]{Integer.TYPE}, MovieExhibitionsBean.DataBean.ContentListBean.class)) {
                return (MovieExhibitionsBean.DataBean.ContentListBean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e02657bb584aceabc254fc5e07c92151", new Class[]{Integer.TYPE}, MovieExhibitionsBean.DataBean.ContentListBean.class);
            } else if (i < 0) {
                return null;
            } else {
                return this.items.get(i >= this.items.size() ? i % this.items.size() : i);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (!PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "5e1fd6a6f70e338b32e5ea619d4df8b4", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                container.removeView((View) object);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "5e1fd6a6f70e338b32e5ea619d4df8b4", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        }

        @Override
        public int getCount() {
            return (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d3ae90c2a525129284aa674ebd93641", 4611686018427387904L, new Class[0], Integer.TYPE)) ? this.items.size() : ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d3ae90c2a525129284aa674ebd93641", new Class[0], Integer.TYPE)).intValue();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own view, so an identity comparison is enough.
            return view == object;
        }

        /**
         * Builds a FrameLayout page holding a stretched ImageView, adds it to the pager container
         * and returns it as the page key.
         */
        public View createPageView(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "2639f75ec0182999635fca245f903361", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "2639f75ec0182999635fca245f903361", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
            }
            // Unlike getItem, this indexes directly, so i must be below getCount.
            MovieExhibitionsBean.DataBean.ContentListBean contentListBean = this.items.get(i);
            FrameLayout frameLayout = new FrameLayout(ExhibitionBannerView.this.getContext());
            ImageView imageView = new ImageView(ExhibitionBannerView.this.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            frameLayout.addView(imageView);
            // The click handler is attached only if a listener exists now; pages built before
            // setOnItemClickListener never get one.
            if (ExhibitionBannerView.this.itemClickListener != null) {
                frameLayout.setOnClickListener(ExhibitionClickListener.create(this, i, contentListBean));
            }
            // A null item or empty URL leaves the page with a blank image.
            if (!(contentListBean == null || TextUtils.isEmpty(contentListBean.imgUrl))) {
                MovieImageLoaderHolder.getLoader().loadImage(ExhibitionBannerView.this.getContext(), contentListBean.imgUrl, imageView);
            }
            viewGroup.addView(frameLayout);
            return frameLayout;
        }
    }
}
