/*
 * Drives a three-page introductory pager inside a host activity. The constructor looks up the
 * activity's pager view, installs the adapter and registers a listener that records the selected
 * page. The adapter builds each page on demand through createPageView: two image pages, then a
 * page with a button. It removes pages again by position. The button's listener calls back into
 * openCoverPage, which leaves the guide for the cover screen. Most methods first let PatchProxy
 * run a patched body in place of their own, and they return if it does.
 */
package com.calrevex.main.firstscreen;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrevex.R;
import com.calrevex.main.CoverActivity;
import com.calrevex.views.DetailViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuidePageManager {
    /**
     * Patch redirect consulted by the PatchProxy checks of this class; when no patch is supplied
     * through it, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    /**
     * Index of the page last selected in the pager. The page-change listener and setup write it,
     * and it is read only when the pager's starting item is chosen during setup.
     */
    private int currentPage;
    /**
     * Assigned in initViewPager. The adapter's instantiateItem and destroyItem dereference it, so
     * they rely on setup having run first.
     */
    public DetailViewPager viewPager;

    @SuppressWarnings("unused")
    public GuidePageManager(Activity activity) {
        // When a patch is registered for this constructor, the patched body runs instead, and the
        // activity is neither stored nor the pager set up.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "980b70603064e790a5851be89f988bb0", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "980b70603064e790a5851be89f988bb0", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        this.activity = activity;
        // initViewPager reads activity, so the field must be assigned before this call.
        initViewPager();
    }

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "164d682a63954f599dbb43d3cecbaf33", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "164d682a63954f599dbb43d3cecbaf33", new Class[0], Void.TYPE);
            return;
        }
        // The activity must already have a content view holding R.id.viewpager of type
        // DetailViewPager. Otherwise the lookup is null and setAdapter throws, or the cast fails.
        viewPager = (DetailViewPager) activity.findViewById(R.id.viewpager);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // This field shadows the outer static one, so the listener's PatchProxy check consults
            // this instance field instead.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "e0b7955e4ec0b15bb3f01a1ddaca255c", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "e0b7955e4ec0b15bb3f01a1ddaca255c", new Class[]{int.class}, Void.TYPE);
                    return;
                }
                // Keeps currentPage in step with user swipes; only selection is tracked, and
                // scroll events are ignored.
                setCurrentPage(position);
            }
        });
        // currentPage still holds its default 0 here, so the pager starts on the first page, and
        // the next line records that same value.
        viewPager.setCurrentItem(currentPage);
        setCurrentPage(0);
    }

    private void setCurrentPage(int page) {
        this.currentPage = page;
    }

    /**
     * Positions 0 and 1 become full-size images, and 2 is inflated from a layout whose jump button
     * opens the cover page. Any other position yields null, and getCount's limit of 3 keeps the
     * pager from asking for one.
     */
    private View createPageView(final int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "c752abfdbd9cbe6395e56a2916870ca4", 4611686018427387904L, new Class[]{int.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "c752abfdbd9cbe6395e56a2916870ca4", new Class[]{int.class}, View.class);
        }
        View view = null;
        switch (position) {
            case 0:
                ImageView imageView = new ImageView(activity);
                view = imageView;
                imageView.setLayoutParams(new ViewPager.LayoutParams());
                imageView.setImageResource(R.drawable.plci_index1);
                break;
            case 1:
                ImageView imageView1 = new ImageView(activity);
                view = imageView1;
                imageView1.setLayoutParams(new ViewPager.LayoutParams());
                imageView1.setImageResource(R.drawable.plci_index2);
                break;
            case 2:
                // Inflated with no parent, so the layout root's own layout params are not applied;
                // instantiateItem adds the view at match-parent size.
                view = LayoutInflater.from(activity).inflate(R.layout.please_come_in_main_jump, null);
                // The listener holds this manager so that a click can reach openCoverPage.
                view.findViewById(R.id.jump_btn).setOnClickListener(JumpClickListener.create(this));
        }
        return view;
    }

    /**
     * Three-page adapter whose page objects are the page views themselves, which is why
     * isViewFromObject compares by identity.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        public ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("All")
        public GuidePagerAdapter() {
            if (PatchProxy.isSupport(new Object[]{GuidePageManager.this}, this, changeQuickRedirect, false, "5d036b5f688093a37b7ac6d1ecd9f2ae", 6917529027641081856L, new Class[]{GuidePageManager.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{GuidePageManager.this}, this, changeQuickRedirect, false, "5d036b5f688093a37b7ac6d1ecd9f2ae", new Class[]{GuidePageManager.class}, Void.TYPE);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, false, "25945712014f7b5409fb1f1468858d06", 4611686018427387904L, new Class[]{ViewGroup.class, int.class}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, false, "25945712014f7b5409fb1f1468858d06", new Class[]{ViewGroup.class, int.class}, Object.class);
            }
            View view = createPageView(position);
            // -1 for both width and height is MATCH_PARENT, so each page fills the pager.
            container.addView(view, -1, -1);
            // Registers the view under its position, because destroyItem later finds the view to
            // remove by that same position rather than by its object argument.
            viewPager.setObjectForPosition(view, position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "be690e79e5ebbcc69f094d04a6a5050b", 4611686018427387904L, new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "be690e79e5ebbcc69f094d04a6a5050b", new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE);
                return;
            }
            container.removeView(viewPager.findViewFromObject(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page whenever the adapter
            // reports a data change.
            return POSITION_NONE;
        }
    }

    /**
     * Package-private entry point used by JumpClickListener; hands the host activity to
     * CoverActivity.jumpTO.
     */
    void openCoverPage(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6a82a0ea490044e33996730afd2c858c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6a82a0ea490044e33996730afd2c858c", new Class[]{View.class}, Void.TYPE);
            return;
        }
        CoverActivity.jumpTO(activity);
    }
}
