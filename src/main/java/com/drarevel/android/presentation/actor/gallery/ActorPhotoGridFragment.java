/*
 * Shows one photo category of an actor as a four-column grid and opens the full-screen gallery on
 * a tap. createStateHelper supplies the grid view factory, createViewModel a SimpleViewModel over
 * ActorPhotoListInteractor, and createRequest a PhotoRequest of actor id and type. onViewCreated
 * maps each PhotoInfo list the view model emits to GalleryItems for the adapter. guideView is
 * assigned only in createStateHelper, so that must run before onViewCreated, and the arguments
 * from newInstance must exist before onCreate.
 */
package com.drarevel.android.presentation.actor.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.drarevel.android.common.view.gallery.GalleryAdapter;
import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.domain.actor.interactors.ActorPhotoListInteractor;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.dataimpl.ActorRepositoryProvider;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class ActorPhotoGridFragment extends BaseGuideFragment<ActorRepository.PhotoRequest, List<PhotoInfo>> {
    /**
     * Robust patch redirect; each method, including those of the anonymous listeners, runs its
     * body only when PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned only in createStateHelper; onViewCreated takes the GridView from it.
     */
    private GuideViewFactory<GridView> guideView;
    /**
     * Its data list is what a tap hands to the full-screen gallery, read through getAdapter.
     */
    private GalleryAdapter adapter;
    private GridView gridView;
    private long actorId;
    private String actorName;
    /**
     * Photo category from the "type" argument, passed unchanged into PhotoRequest.
     */
    private int type;

    public ActorPhotoGridFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6cf6f1ea0479b8546c0d035dd27ef84d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6cf6f1ea0479b8546c0d035dd27ef84d", new Class[0], Void.TYPE);
        }
    }

    /**
     * Copies extras into a new Bundle so that adding "type" leaves the caller's bundle unchanged;
     * the copy keeps the "id" and "name" that onCreate reads.
     */
    public static ActorPhotoGridFragment newInstance(Bundle extras, int type) {
        if (PatchProxy.isSupport(new Object[]{extras, new Integer(type)}, null, quickRedirect, true, "99bea1b3a507ed1437f3d802543ceb4e", 4611686018427387904L, new Class[]{Bundle.class, Integer.TYPE}, ActorPhotoGridFragment.class)) {
            return (ActorPhotoGridFragment) PatchProxy.accessDispatch(new Object[]{extras, new Integer(type)}, null, quickRedirect, true, "99bea1b3a507ed1437f3d802543ceb4e", new Class[]{Bundle.class, Integer.TYPE}, ActorPhotoGridFragment.class);
        }
        Bundle bundle = new Bundle(extras);
        bundle.putInt("type", type);
        ActorPhotoGridFragment fragment = new ActorPhotoGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "0abd47c160be12abf8c4c7ef52d21d40", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "0abd47c160be12abf8c4c7ef52d21d40", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Arguments must be set, as newInstance does. Absent keys give 0 for id and type and
            // null for name.
            actorId = getArguments().getLong("id");
            actorName = getArguments().getString("name");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "003430d22b82e37ce6b8dd13fefe2a91", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "003430d22b82e37ce6b8dd13fefe2a91", new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            gridView = guideView.getRefreshView();
            gridView.setGravity(Gravity.CENTER);
            gridView.setNumColumns(4);
            // 3 dp of row spacing, converted to pixels by DensityUtils.dp2px.
            gridView.setVerticalSpacing(DensityUtils.dp2px(3.0F));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, quickRedirect, false, "6c8e898fc25723c87123535ab4897a0e", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, quickRedirect, false, "6c8e898fc25723c87123535ab4897a0e", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    } else {
                        // The tapped position becomes the gallery's start index, and the adapter
                        // data is cast to ArrayList for the extras. createIntent returns null for
                        // a null list, and then nothing starts.
                        Intent intent = ActorGalleryImageActivity.createIntent(view.getContext(), getActorId(ActorPhotoGridFragment.this), (ArrayList<GalleryItem>) getAdapter(ActorPhotoGridFragment.this).getData(), position);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
            adapter = new GalleryAdapter(getContext());
            gridView.setAdapter(adapter);
            // Each PhotoInfo becomes a GalleryItem in the same order, with olink as imageUrl and
            // tlink as previewUrl. Two photos give two items. The stream is composed with the base
            // class's bindToLifecycle transformer before subscribing.
            viewModel.observeData().map(new Func1<List<PhotoInfo>, List<GalleryItem>>() {
                @Override
                public List<GalleryItem> call(List<PhotoInfo> photoInfos) {
                    if (PatchProxy.isSupport(new Object[]{photoInfos}, this, quickRedirect, false, "d1198947781b5d731cdb577948b079c7", 4611686018427387904L, new Class[]{List.class}, List.class)) {
                        return (List) PatchProxy.accessDispatch(new Object[]{photoInfos}, this, quickRedirect, false, "d1198947781b5d731cdb577948b079c7", new Class[]{List.class}, List.class);
                    } else if (photoInfos != null) {
                        List<GalleryItem> items = new ArrayList<>(photoInfos.size());
                        for (PhotoInfo info : photoInfos) {
                            GalleryItem item = new GalleryItem();
                            item.imageUrl = info.olink;
                            item.previewUrl = info.tlink;
                            items.add(item);
                        }
                        return items;
                    } else {
                        // A null list maps to null, not to an empty list, and that null reaches
                        // adapter.setData.
                        return null;
                    }
                }
            }).compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1<List<GalleryItem>>() {
                @Override
                public void call(List<GalleryItem> galleryItems) {
                    if (PatchProxy.isSupport(new Object[]{galleryItems}, this, quickRedirect, false, "cba5a6e94241e14f5c37d74f41ff103f", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{galleryItems}, this, quickRedirect, false, "cba5a6e94241e14f5c37d74f41ff103f", new Class[]{List.class}, Void.TYPE);
                    } else {
                        getAdapter(ActorPhotoGridFragment.this).setData(galleryItems);
                    }
                }
            }));
        }
    }

    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8d29cb94d941da85a9eb082e0764f20d", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8d29cb94d941da85a9eb082e0764f20d", new Class[0], ViewFactory.class);
        }
        // Stored so that onViewCreated can get the GridView of this pull-to-refresh grid layout.
        guideView = new GuideViewFactory<GridView>(R.layout.drarevel_compat_pull_to_refresh_grid);
        return guideView;
    }

    @Override
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2202581c86353ff231a3ca89a15b06ba", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2202581c86353ff231a3ca89a15b06ba", new Class[0], ViewModelApi.class);
        }
        // Each call builds a new interactor over the repository from ActorRepositoryProvider for
        // this fragment's context.
        return new SimpleViewModel<>(new ActorPhotoListInteractor(DefaultSchedulerProvider.INSTANCE, ActorRepositoryProvider.createActorRepository(getContext())));
    }

    @Override
    public UseCaseRequest<ActorRepository.PhotoRequest> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f56526bb6e7c2f8e9a98899efdfc4a0d", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f56526bb6e7c2f8e9a98899efdfc4a0d", new Class[0], UseCaseRequest.class);
        }
        // Uses actorId and type as read in onCreate; called before that, both are still 0.
        final ActorRepository.PhotoRequest request = new ActorRepository.PhotoRequest(actorId, type);
        return new UseCaseRequest<>(request);
    }

    /**
     * Static accessors let the anonymous listeners in onViewCreated read the private adapter and
     * actorId.
     */
    public static GalleryAdapter getAdapter(ActorPhotoGridFragment fragment) {
        return fragment.adapter;
    }

    public static long getActorId(ActorPhotoGridFragment fragment) {
        return fragment.actorId;
    }
}
