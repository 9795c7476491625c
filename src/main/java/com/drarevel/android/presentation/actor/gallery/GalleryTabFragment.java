/*
 * Shows a pager with one tab per photo type. An id read from the fragment arguments is sent as the
 * request to an ActorPhotoTypesInteractor wrapped in a SimpleViewModel. Each non-null list of
 * PhotoType that the view model emits gives the pager a new adapter with one page per entry,
 * titled by the entry's desc. newInstance must supply the arguments, since onCreate reads "id" and
 * "name" from them. createViewModel stores the view model in viewModel2 and onViewCreated
 * subscribes to it, so createViewModel has to run before the view is created.
 */
package com.drarevel.android.presentation.actor.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.domain.actor.interactors.ActorPhotoTypesInteractor;
import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.dataimpl.ActorRepositoryProvider;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class GalleryTabFragment extends BaseGuideFragment<Long, List<PhotoType>> {
    public static ChangeQuickRedirect patchRedirect22;
    /**
     * Assigned only in createViewModel; onViewCreated subscribes to it, so a null here there
     * throws NullPointerException.
     */
    private SimpleViewModel viewModel2;
    private PagerSlidingTabStrip indicator;
    private ViewPager viewPager;
    /**
     * Read from the "id" argument in onCreate, which is 0 when the key is absent per
     * Bundle.getLong, and sent as the request value by createRequest.
     */
    private long photoId;
    private String title;


    public GalleryTabFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect22, false, "b9b58ac4a1fe0126c049c2bc4bd03079", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect22, false, "b9b58ac4a1fe0126c049c2bc4bd03079", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static bridge that lets the anonymous Action1 in onViewCreated reach the private
     * setupAdapter; the list arrives unchecked as a raw List.
     */
    public static void bindTypes(GalleryTabFragment fragment, List types) {
        fragment.setupAdapter(types);
    }

    /**
     * Uses a copy of data as the arguments, so later puts or removes on the caller's Bundle don't
     * reach this fragment; data should hold the "id" long and "name" string that onCreate reads.
     */
    public static GalleryTabFragment newInstance(Bundle data) {
        GalleryTabFragment galleryTabFragment;
        if (PatchProxy.isSupport(new Object[]{data}, null, patchRedirect22, true, "bf3b3f32b9c14d619e3755e17e19178f", 4611686018427387904L, new Class[]{Bundle.class}, GalleryTabFragment.class)) {
            galleryTabFragment = (GalleryTabFragment) PatchProxy.accessDispatch(new Object[]{data}, null, patchRedirect22, true, "bf3b3f32b9c14d619e3755e17e19178f", new Class[]{Bundle.class}, GalleryTabFragment.class);
        } else {
            Bundle bundle = new Bundle(data);
            galleryTabFragment = new GalleryTabFragment();
            galleryTabFragment.setArguments(bundle);
        }
        return galleryTabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect22, false, "d78c8f68ba81d1ccbbf1cd92e7b86af1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect22, false, "d78c8f68ba81d1ccbbf1cd92e7b86af1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without newInstance or setArguments,
        // and this line would then throw.
        this.photoId = getArguments().getLong("id");
        this.title = getArguments().getString("name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect22, false, "6573a31dea0578e222fc1ca28b9643d8", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect22, false, "6573a31dea0578e222fc1ca28b9643d8", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Both ids must exist in the fragment's view, or these fields stay null and setupAdapter
        // fails on the first emitted list.
        this.indicator = (PagerSlidingTabStrip) view.findViewById(R.id.view_pager_indicator);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // Every list the view model emits goes through bindTypes to setupAdapter; the stream is
        // composed with the base class's bindToLifecycle() before subscribing.
        this.viewModel2.observeData().compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<List<PhotoType>>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(List<PhotoType> types) {
                if (PatchProxy.isSupport(new Object[]{types}, this, patchRedirect, false, "a1f697726e5ce31ad13b835a904cf07b", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{types}, this, patchRedirect, false, "a1f697726e5ce31ad13b835a904cf07b", new Class[]{List.class}, Void.TYPE);
                } else {
                    GalleryTabFragment.bindTypes(GalleryTabFragment.this, types);
                }
            }
        }));
    }

    /**
     * A null list returns without touching the current adapter, and an empty list gives a pager
     * with zero pages; any other list replaces the adapter, so pages from an earlier list are
     * dropped.
     */
    private void setupAdapter(final List<PhotoType> types) {
        if (PatchProxy.isSupport(new Object[]{types}, this, patchRedirect22, false, "7504d109921266d863ee2bc2a906fea6", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{types}, this, patchRedirect22, false, "7504d109921266d863ee2bc2a906fea6", new Class[]{List.class}, Void.TYPE);
        } else if (types != null) {
            this.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                public ChangeQuickRedirect patchRedirect;
                // One child fragment per position, so getItem hands back the same instance when a
                // position is asked for again; the map belongs to this adapter, so each new list
                // starts with an empty cache.
                private Map<Integer, Fragment> fragments = new HashMap();

                @Override
                public Fragment getItem(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "359bbac995dfa5b2b3ecb6f40703857b", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class)) {
                        return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "359bbac995dfa5b2b3ecb6f40703857b", new Class[]{Integer.TYPE}, Fragment.class);
                    }
                    Fragment fragment = (Fragment) this.fragments.get(Integer.valueOf(position));
                    if (fragment != null) {
                        return fragment;
                    }
                    // An uncached position gets a new grid fragment built from this fragment's
                    // arguments and the type of the entry at that position; the pager asks only
                    // for positions below getCount().
                    fragment = ActorPhotoGridFragment.newInstance(GalleryTabFragment.this.getArguments(), ((PhotoType) types.get(position)).type);
                    this.fragments.put(Integer.valueOf(position), fragment);
                    return fragment;
                }

                @Override
                public int getCount() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "11c64b4b99a79762c779095b0185180d", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "11c64b4b99a79762c779095b0185180d", new Class[0], Integer.TYPE)).intValue();
                    }
                    // Reads the captured list on every call, so the page count is types.size() at
                    // the moment the pager asks.
                    return types.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "9990511c73d907e2eb3fb18d9e4e4c06", 4611686018427387904L, new Class[]{Integer.TYPE}, CharSequence.class)) {
                        return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "9990511c73d907e2eb3fb18d9e4e4c06", new Class[]{Integer.TYPE}, CharSequence.class);
                    }
                    return ((PhotoType) types.get(position)).desc;
                }
            });
            // Bound after setAdapter so the strip attaches to a pager that already has its pages
            // and titles.
            this.indicator.setViewPager(this.viewPager);
            // Keeps up to six pages on each side of the current one alive, so moving between
            // nearby tabs doesn't rebuild their fragments.
            this.viewPager.setOffscreenPageLimit(6);
        }
    }

    @Override
    public ViewFactory createStateHelper() {
        // The returned factory inflates actor_fragment_gallery_type with attachToRoot false, so
        // the view is returned rather than added to container.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect22, false, "bd3361e79908943ebc249dddd8f187a9", 4611686018427387904L, new Class[0], ViewFactory.class) ? (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect22, false, "bd3361e79908943ebc249dddd8f187a9", new Class[0], ViewFactory.class) : new ViewFactory() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                return PatchProxy.isSupport(new Object[]{inflater, container}, this, patchRedirect, false, "38988d101f9015fefb4c419331057b1f", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, patchRedirect, false, "38988d101f9015fefb4c419331057b1f", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.actor_fragment_gallery_type, container, false);
            }
        };
    }

    @Override
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect22, false, "1cce76c480d7f8e3df1e98c9131bbd7b", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, patchRedirect22, false, "1cce76c480d7f8e3df1e98c9131bbd7b", new Class[0], ViewModelApi.class);
        }
        // getContext() is null before the fragment is attached, so this must run while attached
        // for the repository to get a Context.
        SimpleViewModel simpleViewModel = new SimpleViewModel(new ActorPhotoTypesInteractor(DefaultSchedulerProvider.INSTANCE, ActorRepositoryProvider.createActorRepository(getContext())));
        this.viewModel2 = simpleViewModel;
        return simpleViewModel;
    }

    @Override
    public UseCaseRequest<Long> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect22, false, "0c592572ce096a1ff8b1530e3b3fd50e", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, patchRedirect22, false, "0c592572ce096a1ff8b1530e3b3fd50e", new Class[0], UseCaseRequest.class);
        }
        // Wraps the id read in onCreate, so onCreate must have run before the request is built.
        return new UseCaseRequest(Long.valueOf(this.photoId));
    }
}
