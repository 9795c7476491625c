/*
 * Loads the photo types of one gallery and shows one tab per type, each tab holding a
 * GalleryGridFragment filtered to that type. onCreate reads id, name and subject from the
 * arguments, and createRequest sends galleryId and subjectId to the photo-types use case. Each
 * list the view model emits goes through accessShowTypes to showTypes, which installs a new pager
 * adapter over that list and attaches the tab strip. Every child grid receives this fragment's own
 * arguments plus its type, so id and subject reach the grid requests unchanged.
 */
package com.drarevel.android.presentation.mediumstudio.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.domain.interactors.mediumstudio.gallery.GalleryPhotoTypesUseCase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository.PhotoRequestBase;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoType;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.GalleryRepositoryFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class GalleryTypeFragment extends BaseGuideFragment<PhotoRequestBase, List<PhotoType>> {
    /**
     * Checked at the top of every method: when PatchProxy.isSupport reports a redirect for that
     * method, the call is handed to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String galleryName;
    /**
     * Read from the "id" and "subject" arguments in onCreate; both default to 0 when absent.
     */
    private long galleryId;
    private int subjectId;
    /**
     * Looked up in onViewCreated from the layout that createStateHelper inflates; showTypes uses
     * both.
     */
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    public GalleryTypeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e838a5724298cb2be778837dc819ae95", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e838a5724298cb2be778837dc819ae95", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static bridge so the anonymous subscriber in onViewCreated can call the private showTypes.
     */
    public static void accessShowTypes(GalleryTypeFragment galleryTypeFragment, List list) {
        galleryTypeFragment.showTypes(list);
    }

    /**
     * Stores a copy of args, so later changes to the caller's Bundle do not reach this fragment.
     */
    public static GalleryTypeFragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "904b2ba5341a10ca8e46f92d3a131082", 4611686018427387904L, new Class[]{Bundle.class}, GalleryTypeFragment.class)) {
            return (GalleryTypeFragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "904b2ba5341a10ca8e46f92d3a131082", new Class[]{Bundle.class}, GalleryTypeFragment.class);
        }
        GalleryTypeFragment fragment = new GalleryTypeFragment();
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "036f414a1931b1c07c77e350a44b581a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "036f414a1931b1c07c77e350a44b581a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.galleryId = getArguments().getLong("id");
        this.galleryName = getArguments().getString("name");
        this.subjectId = getArguments().getInt("subject");
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseGuideFragment, android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ef43b753ad033551fd9fd29431af04dc", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ef43b753ad033551fd9fd29431af04dc", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Lookups return null if the inflated layout lacks these ids, and showTypes would then
        // fail on first data.
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.view_pager_indicator);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Every emitted type list is routed to showTypes, so each emission rebuilds the pager.
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public void call(Object obj) {
                onTypes((List) obj);
            }

            public void onTypes(List<PhotoType> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "70d48b176ded2139fe70a5aa671c8893", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "70d48b176ded2139fe70a5aa671c8893", new Class[]{List.class}, Void.TYPE);
                } else {
                    GalleryTypeFragment.accessShowTypes(GalleryTypeFragment.this, list);
                }
            }
        }));
    }

    /**
     * A null list leaves the current pager untouched. A non-null list gets a fresh adapter and
     * page cache, and the tab strip is attached to it.
     */
    private void showTypes(final List<PhotoType> types) {
        if (PatchProxy.isSupport(new Object[]{types}, this, changeQuickRedirect, false, "dbe54cb76fab6535fb1aa00613b2b464", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{types}, this, changeQuickRedirect, false, "dbe54cb76fab6535fb1aa00613b2b464", new Class[]{List.class}, Void.TYPE);
        } else if (types != null) {
            this.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                public ChangeQuickRedirect changeQuickRedirect;
                // Caches one child per position so repeated getItem calls for a position return
                // the same instance. The cache lives only as long as this adapter, so a new
                // emission starts empty.
                private Map<Integer, Fragment> fragments = new HashMap();

                @Override // android.support.v4.app.FragmentStatePagerAdapter
                public Fragment getItem(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "21a6665b5ff193bf11568f9b29f12547", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class)) {
                        return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "21a6665b5ff193bf11568f9b29f12547", new Class[]{Integer.TYPE}, Fragment.class);
                    }
                    Fragment fragment = this.fragments.get(Integer.valueOf(position));
                    if (fragment != null) {
                        return fragment;
                    }
                    // The child's type comes from the list entry at this position. For example,
                    // position 2 builds a grid with types.get(2).type, while id and subject come
                    // from this fragment's arguments.
                    Fragment fragment2 = GalleryGridFragment.newInstance(GalleryTypeFragment.this.getArguments(), ((PhotoType) types.get(position)).type);
                    this.fragments.put(Integer.valueOf(position), fragment2);
                    return fragment2;
                }

                @Override // android.support.v4.view.PagerAdapter
                public int getCount() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a338d5ff8e88843129e04ceac195620c", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a338d5ff8e88843129e04ceac195620c", new Class[0], Integer.TYPE)).intValue();
                    }
                    // Page count follows the emitted list, so an empty list shows no pages and no
                    // tabs.
                    return types.size();
                }

                @Override // android.support.v4.view.PagerAdapter
                public CharSequence getPageTitle(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "14103d297e639b8a8531405e24c86d6c", 4611686018427387904L, new Class[]{Integer.TYPE}, CharSequence.class)) {
                        return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "14103d297e639b8a8531405e24c86d6c", new Class[]{Integer.TYPE}, CharSequence.class);
                    }
                    // Tab titles are the desc of each type, in list order, matching the pages
                    // built by getItem.
                    return ((PhotoType) types.get(position)).desc;
                }
            });
            // Called after setAdapter, so the strip attaches to a pager that already has this
            // adapter.
            this.tabStrip.setViewPager(this.viewPager);
            // Keeps up to six pages on each side of the current one alive. With seven types, all
            // pages stay loaded while the first tab is shown.
            this.viewPager.setOffscreenPageLimit(6);
        }
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseGuideFragment
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42cd16a9bc49b0cd05fe3272a3ae50db", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42cd16a9bc49b0cd05fe3272a3ae50db", new Class[0], ViewFactory.class);
        }
        // Inflates the layout without attaching it, leaving it to the caller to add the returned
        // view to the container.
        return new ViewFactory() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.drarevel.android.presentation.base.utils.ViewFactory
            public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "33b85429a4c7db23240551fbfd9cf64b", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "33b85429a4c7db23240551fbfd9cf64b", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
                }
                return layoutInflater.inflate(R.layout.movie_galleries_fragment_gallery_type, viewGroup, false);
            }
        };
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseGuideFragment
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f15eae70596653d8f7e1c968ae41f57", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f15eae70596653d8f7e1c968ae41f57", new Class[0], ViewModelApi.class);
        }
        // Each call builds a new use case backed by a repository for the current context and the
        // default schedulers.
        GalleryPhotoTypesUseCase useCase = new GalleryPhotoTypesUseCase(DefaultSchedulerProvider.INSTANCE, GalleryRepositoryFactory.create(getContext()));
        return new SimpleViewModel(useCase);
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseGuideFragment
    public UseCaseRequest<PhotoRequestBase> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54bc6dbf958b81a72bfc79b5a459d6c9", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54bc6dbf958b81a72bfc79b5a459d6c9", new Class[0], UseCaseRequest.class);
        }
        // Unlike the grid request, this one carries no type, because it asks for the list of types
        // themselves.
        PhotoRequestBase requestBase = new PhotoRequestBase(this.galleryId, this.subjectId);
        return new UseCaseRequest<>(requestBase);
    }
}
