/*
 * Shows a horizontally paging, auto-looping banner of advert images inside a FrameLayout and
 * reports the first exposure of each advert to a listener. setAdverts puts an AdvertPagerAdapter
 * over the given configs, adds the pager and, when there is more than one advert, a row of
 * indicator dots, then reports page 0. After that, each page selection moves the dots and reports
 * that page. Exposure reports are deduplicated by adId in advertDisplaySet, which is emptied
 * whenever a report is attempted while the view is hidden or not ready. release drops the pager
 * and turns off indexOfAdvert, and every later setAdverts call then returns false. Each method
 * first asks PatchProxy whether a redirect is registered and, if so, returns the dispatched result
 * instead of running its own body.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.android.adx.bean.AdvertBannerResopnse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.List;

public class AdvertBannerView extends FrameLayout {

    /**
     * Passed to every PatchProxy check in this class. The anonymous listeners and the adapter
     * declare their own field of the same name for their checks.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Created in the constructor but added as a child only by setAdverts. release sets it to null,
     * and setAdverts treats null as a reason to refuse the list.
     */
    private AutoLoopViewPager pager;

    /**
     * Built on the first list that has more than one advert. Later lists reuse the same instance
     * and re-add its view.
     */
    private BannerIndicator indicator = null;

    private View.OnClickListener itemClickListener;

    /**
     * Holds the adIds already reported to displayListener since it was last cleared. An adId in
     * this set is not reported again until the set is emptied.
     */
    private HashSet<Integer> advertDisplaySet = new HashSet<>();

    private OnAdViewDisplayListener displayListener;

    /**
     * Size of the current advert list, used as the modulus for positions. release sets it to zero,
     * which stops updateIndicator from doing anything.
     */
    private int itemCount;

    private AdEnvironment imageLoader;

    /**
     * Public and cleared only by release. While it is false, indexOfAdvert answers -1 whatever the
     * adapter holds.
     */
    public boolean active = true;

    /**
     * Tracks whether the view is attached to a window. createPage loads images only while this is
     * true, so pages built before attachment keep an empty ImageView.
     */
    private boolean attached;

    public AdvertBannerView(Context context, ViewGroup.LayoutParams layoutParams) {
        super(context);
        // When a redirect handles construction, the body is skipped, so pager and imageLoader stay
        // null.
        if (PatchProxy.isSupport(new Object[]{context, layoutParams}, this, quickRedirect, false,
                "645e1889bb851f2e8828f99b829faae4", 6917529027641081856L,
                new Class[]{Context.class, ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, layoutParams}, this, quickRedirect, false,
                    "645e1889bb851f2e8828f99b829faae4", new Class[]{Context.class, ViewGroup.LayoutParams.class}, Void.TYPE);
            return;
        }
        pager = new AutoLoopViewPager(context);
        // The caller's layout params go on the pager, not on this FrameLayout, because the pager
        // is the child that fills the banner.
        pager.setLayoutParams(layoutParams);
        imageLoader = AdConfigProvider.getAdConfig(context);
        // The page listener is attached once here, so replacing the adapter in setAdverts keeps
        // the same selection and reporting path.
        addPageChangeListener();
    }

    public void setOnAdViewDisplayListener(OnAdViewDisplayListener listener) {
        displayListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Returns the live set rather than a copy, so a caller that removes an adId makes that advert
     * reportable again.
     */
    public HashSet<Integer> getAdvertDisplaySet() {
        return advertDisplaySet;
    }

    /**
     * Finds the bean through List.indexOf on the adapter's list, so equality is decided by
     * ConfigBean.equals. Returns -1 after release, before any adapter is set, or when the bean is
     * not in the list.
     */
    public int indexOfAdvert(AdvertBannerResopnse.ConfigBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, quickRedirect, false,
                "733a3ad3347f7256450386a26231b86d", 4611686018427387904L,
                new Class[]{AdvertBannerResopnse.ConfigBean.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{bean}, this, quickRedirect, false,
                    "733a3ad3347f7256450386a26231b86d",
                    new Class[]{AdvertBannerResopnse.ConfigBean.class}, Integer.TYPE);
        }
        if (!active || pager.getAdapter() == null) return -1;
        return ((AdvertPagerAdapter) pager.getAdapter()).indexOfBean(bean);
    }

    public boolean setAdverts(List<AdvertBannerResopnse.ConfigBean> configs) {
        if (PatchProxy.isSupport(new Object[]{configs}, this, quickRedirect, false,
                "06c635ffe6c4d07cd26d55cd9ae2a1f6", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{configs}, this, quickRedirect, false,
                    "06c635ffe6c4d07cd26d55cd9ae2a1f6", new Class[]{List.class}, Boolean.TYPE);
        }
        // A null or empty list releases the view. After release the pager is null, so every later
        // call also takes this branch and returns false.
        if (configs == null || configs.size() == 0 || pager == null) {
            release();
            return false;
        }
        // Clearing first lets adverts from a replacement list be reported again even when their
        // adIds were seen before.
        if (advertDisplaySet != null) advertDisplaySet.clear();
        // Set before the adapter changes because onPageSelected and updateIndicator use itemCount
        // as their modulus.
        itemCount = configs.size();
        // Removes the pager and indicator left by an earlier call so they are not stacked twice
        // when they are added again below.
        removeAllViews();
        pager.setAdapter(new AdvertPagerAdapter(configs));
        // When the pager loops back, position 0 is reported with a page count of 1. It reaches the
        // listener only if the first advert's adId is not already in advertDisplaySet.
        pager.setLoopListener(new AutoLoopViewPager.LoopListener() {

            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onLoop(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false,
                        "9f27a2c49a1da142c9638dbacb857d42", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false,
                            "9f27a2c49a1da142c9638dbacb857d42", new Class[]{int.class}, Void.TYPE);
                    return;
                }
                trackAdvertDisplay(0, 1);
            }
        });
        // The indicator is added after the pager so it is drawn on top of the images.
        addView(pager);
        // Must follow setAdapter, because the indicator and the report below both read beans
        // through the pager's adapter.
        setupIndicator(configs);
        pager.setCurrentItem(0);
        // Reports the first page straight away. Example: with 3 configs this reports
        // configs.get(0) at index 0 % 3 = 0, provided the view is shown and a listener is set.
        trackAdvertDisplay(0, configs.size());
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "0ac94d9c6b003646535316ed21dfd2b7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "0ac94d9c6b003646535316ed21dfd2b7", new Class[0], Void.TYPE);
            return;
        }
        // Set before super so that pages instantiated during attachment already see attached as
        // true and load their images.
        attached = true;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "2bb20020d720ab186903b1918688558b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "2bb20020d720ab186903b1918688558b", new Class[0], Void.TYPE);
            return;
        }
        attached = false;
        super.onDetachedFromWindow();
    }

    private void setupIndicator(List<AdvertBannerResopnse.ConfigBean> configs) {
        if (PatchProxy.isSupport(new Object[]{configs}, this, quickRedirect, false,
                "6d5fb07e5e75211e710ebbc3195bfeb5", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{configs}, this, quickRedirect, false,
                    "6d5fb07e5e75211e710ebbc3195bfeb5", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A single advert gets no dots. The indicator is neither created nor added in that case.
        if (configs.size() > 1) {
            if (indicator == null) {
                indicator = createIndicator(configs);
            }
            addView(indicator.getView());
            // updatePages and dispatchSelected belong to BannerIndicator. The callback built in
            // createIndicator is what rebuilds the dots and colours the selected one.
            indicator.updatePages(configs);
            indicator.dispatchSelected(0, configs.get(0));
        }
    }

    private void addPageChangeListener() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "1308df320db7ff8651df8c7281e776c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "1308df320db7ff8651df8c7281e776c4", new Class[0], Void.TYPE);
            return;
        }
        // Only onPageSelected does work. Scroll progress and state changes are ignored.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false,
                        "88131f81832a02de9d02c06edabe1c5b", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false,
                            "88131f81832a02de9d02c06edabe1c5b", new Class[]{int.class}, Void.TYPE);
                    return;
                }
                updateIndicator(position);
                // Passes the current itemCount, so a selection that arrives after release, when
                // itemCount is zero, falls into the clearing branch of trackAdvertDisplay.
                trackAdvertDisplay(position, itemCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void trackAdvertDisplay(int position, int pageCount) {
        if (PatchProxy.isSupport(new Object[]{position, pageCount}, this, quickRedirect, false,
                "6246f048fdaf8258ccf727ac6d92cd23", 4611686018427387904L, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position, pageCount}, this, quickRedirect, false,
                    "6246f048fdaf8258ccf727ac6d92cd23", new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        // A report needs every condition: the view is shown, a listener is set, the pager and its
        // adapter exist, the position is not negative and the page count is positive.
        if (isShown() && displayListener != null && pager != null
                && pager.getAdapter() != null && position >= 0 && pageCount > 0) {
            AdvertBannerResopnse.ConfigBean bean = ((AdvertPagerAdapter) pager.getAdapter()).getBean(position);
            // HashSet.add returns false for an adId that is already present, so each advert is
            // reported at most once between clears.
            if (bean != null && advertDisplaySet.add(bean.adId)) {
                // The index given to the listener is folded into the list range. Example: position
                // 5 with pageCount 3 gives index 2.
                displayListener.onAdViewDisplayed(position % pageCount, bean);
            }
        } else {
            // Clearing while hidden means every advert is reported again the next time the banner
            // is shown and a page is tracked.
            advertDisplaySet.clear();
        }
    }

    private void updateIndicator(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false,
                "2213a7575e3b5b8588a9a77cf07a3c51", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false,
                    "2213a7575e3b5b8588a9a77cf07a3c51", new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (indicator != null && itemCount > 0) {
            AdvertBannerResopnse.ConfigBean bean = ((AdvertPagerAdapter) pager.getAdapter())
                    .getBean(position);
            // The dot index is folded the same way as the reported index. Example: position 4 with
            // 3 adverts selects dot 1, and getBean wraps 4 to the same bean.
            indicator.dispatchSelected(position % itemCount, bean);
        }
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "45945f1012d3994a4f9d911d8ee687af", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "45945f1012d3994a4f9d911d8ee687af", new Class[0], Void.TYPE);
            return;
        }
        // A zero itemCount stops updateIndicator and makes trackAdvertDisplay clear the set
        // instead of reporting.
        itemCount = 0;
        if (pager != null) {
            // The pager view stays a child of this layout. Only the field is dropped, which makes
            // setAdverts refuse every later list.
            pager = null;
        }
        itemClickListener = null;
        // Makes indexOfAdvert answer -1 from now on.
        active = false;
    }

    private BannerIndicator createIndicator(List<AdvertBannerResopnse.ConfigBean> configs) {
        if (PatchProxy.isSupport(new Object[]{configs}, this, quickRedirect, false,
                "4468dd14871011320401d96a86c826e6", 4611686018427387904L, new Class[]{List.class}, BannerIndicator.class)) {
            return (BannerIndicator) PatchProxy.accessDispatch(new Object[]{configs}, this, quickRedirect, false,
                    "4468dd14871011320401d96a86c826e6", new Class[]{List.class}, BannerIndicator.class);
        }
        // The same two Drawable objects are shared by every dot that onIndicatorChanged paints.
        final Drawable selected = getContext().getResources().
                getDrawable(R.drawable.movie_myadvert_indicator_selected);
        final Drawable unselected = getContext().getResources().
                getDrawable(R.drawable.movie_myadvert_indicator_unselected);
        LinearLayout layout = new LinearLayout(getContext());
        // Uses FrameLayout.LayoutParams so the dot row wraps its content and sits centred at the
        // bottom of the banner.
        layout.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        BannerIndicator.IndicatorCallback callback = new BannerIndicator.IndicatorCallback() {

            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onIndicatorListChanged(View indicator, List<AdvertBannerResopnse.ConfigBean> configs) {
                if (PatchProxy.isSupport(new Object[]{indicator, configs}, this, quickRedirect, false,
                        "b973522ca6482ba47d5b0efeeb495a0d", 4611686018427387904L,
                        new Class[]{View.class, List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{indicator, configs}, this, quickRedirect, false,
                            "b973522ca6482ba47d5b0efeeb495a0d", new Class[]{View.class, List.class}, Void.TYPE);
                    return;
                }
                // The indicator view is the LinearLayout built in createIndicator, so the cast
                // holds for the views this class creates.
                LinearLayout dotsLayout = (LinearLayout) indicator;
                // With one advert or none, the dots are cleared and the row is hidden. Nothing
                // shown here makes it visible again for a later longer list.
                if (configs.size() <= 1) {
                    dotsLayout.removeAllViews();
                    dotsLayout.setVisibility(View.GONE);
                } else {
                    buildDots(dotsLayout, configs);
                }
            }

            @Override
            public void onIndicatorChanged(View indicator, int currentContentIndex,
                                           AdvertBannerResopnse.ConfigBean configBean) {
                if (PatchProxy.isSupport(new Object[]{indicator, currentContentIndex, configBean},
                        this, quickRedirect, false,
                        "98b97ce14278543cc66c08894f6d8f34", 4611686018427387904L,
                        new Class[]{View.class, Integer.TYPE, AdvertBannerResopnse.ConfigBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{indicator, currentContentIndex, configBean}, this, quickRedirect,
                            false,
                            "98b97ce14278543cc66c08894f6d8f34",
                            new Class[]{View.class, Integer.TYPE, AdvertBannerResopnse.ConfigBean.class}, Void.TYPE);
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) indicator;
                // Paints every child, so exactly one dot shows the selected drawable when
                // currentContentIndex is in range and none does when it is out of range.
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    if (j == currentContentIndex) {
                        viewGroup.getChildAt(j).setBackgroundDrawable(selected);
                    } else {
                        viewGroup.getChildAt(j).setBackgroundDrawable(unselected);
                    }
                }
            }

        };
        return new BannerIndicator(layout, callback);
    }

    private View buildDots(LinearLayout layout, List<AdvertBannerResopnse.ConfigBean> adList) {
        if (PatchProxy.isSupport(new Object[]{layout, adList}, this, quickRedirect, false,
                "0a1cf81863cf25d3670a956409964a79", 4611686018427387904L,
                new Class[]{LinearLayout.class, List.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layout, adList}, this, quickRedirect, false,
                    "0a1cf81863cf25d3670a956409964a79",
                    new Class[]{LinearLayout.class, List.class}, View.class);
        }
        int i;
        layout.removeAllViews();
        // Converts 8dp and 5dp to pixels. At density 2.0 that gives 16 px left and right margins
        // and a 10 px bottom margin for each dot.
        int width = (int) (8.0f * getResources().getDisplayMetrics().density);
        int height = (int) (5.0f * getResources().getDisplayMetrics().density);
        // Adds one empty ImageView per advert. The dots show nothing until onIndicatorChanged sets
        // their backgrounds.
        for (i = 0; i < adList.size(); i++) {
            ImageView view = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(width, 0, width, height);
            layout.addView(view, params);
        }
        return layout;
    }

    public interface OnAdViewDisplayListener {
        /**
         * 滚动区域子项曝光
         */
        void onAdViewDisplayed(int position, AdvertBannerResopnse.ConfigBean config);
    }

    /**
     * Inner class so that pages can reach the view's click listener, context, imageLoader and
     * attached flag. It keeps the caller's list rather than a copy.
     */
    public class AdvertPagerAdapter extends PagerAdapter {
        public ChangeQuickRedirect quickRedirect;

        private List<AdvertBannerResopnse.ConfigBean> configs;

        public AdvertPagerAdapter(List<AdvertBannerResopnse.ConfigBean> configs) {
            if (PatchProxy.isSupport(new Object[]{AdvertBannerView.this, configs}, this, quickRedirect, false,
                    "89e2a624c3b199959a111faed35dc3b7", 6917529027641081856L,
                    new Class[]{AdvertBannerView.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AdvertBannerView.this, configs}, this, quickRedirect, false,
                        "89e2a624c3b199959a111faed35dc3b7",
                        new Class[]{AdvertBannerView.class, List.class}, Void.TYPE);
                return;
            }
            this.configs = configs;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed on
            // notifyDataSetChanged, so all pages are rebuilt.
            return POSITION_NONE;
        }

        public AdvertBannerResopnse.ConfigBean getBean(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false,
                    "2c60eb4e59e74762f460fdb9f8e16046", 4611686018427387904L,
                    new Class[]{int.class}, AdvertBannerResopnse.ConfigBean.class)) {
                return (AdvertBannerResopnse.ConfigBean) PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect,
                        false, "2c60eb4e59e74762f460fdb9f8e16046",
                        new Class[]{int.class}, AdvertBannerResopnse.ConfigBean.class);
            }
            // Negative positions return null, and trackAdvertDisplay skips a null bean.
            if (position < 0) {
                return null;
            }
            // Positions past the end wrap around. Example: with 3 configs, position 7 becomes 7 %
            // 3 = 1.
            if (position >= configs.size()) {
                position %= configs.size();
            }
            return configs.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, position, object}, this, quickRedirect, false,
                    "b16362d7ff0b3c96ee0bee8162438a00", 4611686018427387904L,
                    new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, position, object}, this, quickRedirect, false,
                        "b16362d7ff0b3c96ee0bee8162438a00", new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE);
                return;
            }
            // The object is the page view returned by instantiateItem, so the cast holds for pages
            // made here.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned page view is also the key object, which isViewFromObject relies on.
            return createPage(container, position);
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                    "b975a1ca62b21d6d906f7eb16fd55c56", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                        "b975a1ca62b21d6d906f7eb16fd55c56", new Class[0], Integer.TYPE);
            }
            return configs.size();
        }

        public int indexOfBean(AdvertBannerResopnse.ConfigBean bean) {
            if (PatchProxy.isSupport(new Object[]{bean}, this, quickRedirect, false,
                    "85cdede41da7e4822a606296d0ece1a5", 4611686018427387904L,
                    new Class[]{AdvertBannerResopnse.ConfigBean.class}, Integer.TYPE)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{bean}, this, quickRedirect, false,
                        "85cdede41da7e4822a606296d0ece1a5", new Class[]{AdvertBannerResopnse.ConfigBean.class}, Integer.TYPE);
            }
            // Returns -1 both for a missing list and for a bean that is not in it.
            return configs == null ? -1 : configs.indexOf(bean);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        public View createPage(ViewGroup container, int pagePosition) {
            if (PatchProxy.isSupport(new Object[]{container, pagePosition}, this, quickRedirect, false,
                    "d6aebacb3d189ea29269ef2dd989f662", 4611686018427387904L,
                    new Class[]{ViewGroup.class, int.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{container, pagePosition}, this, quickRedirect, false,
                        "d6aebacb3d189ea29269ef2dd989f662", new Class[]{ViewGroup.class, int.class}, View.class);
            }
            // Uses the position directly, unlike getBean, so positions outside the list size are
            // not wrapped here.
            AdvertBannerResopnse.ConfigBean config = configs.get(pagePosition);
            FrameLayout page = new FrameLayout(getContext());
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            page.addView(img);

            // The config is attached as the tag only when a click listener is set, so the listener
            // can read which advert was tapped from the clicked view.
            if (itemClickListener != null) {
                page.setTag(config);
                page.setOnClickListener(itemClickListener);
            }
            // Loads only when the config has an image string, a loader is present and the view is
            // attached. Otherwise the page keeps a blank ImageView.
            if (config != null && !TextUtils.isEmpty(config.image) && imageLoader.getImageLoader() != null && attached) {
                try {
                    // An exception from the loader is swallowed, so a failed load still returns
                    // the page without an image.
                    imageLoader.getImageLoader().loadImage(img, getBean(pagePosition).image);
                } catch (Exception e) {
                }
            }
            container.addView(page);
            return page;
        }

    }
}
