/*
 * Shows the photos of one gallery for one photo type in a four-column grid, and opens a
 * full-screen image viewer when a cell is tapped. newInstance copies the caller's arguments and
 * adds the type. onCreate reads id, name, type and subject from those arguments, and createRequest
 * packs galleryId, subjectId and type into the request for the view model that createViewModel
 * builds. onViewCreated takes its grid from refreshView, which is only assigned in
 * createStateHelper, so that factory must have been created by then. Emitted PhotoInfo lists are
 * mapped to GalleryItem lists and stored in the adapter, and the click listener reads that same
 * adapter data.
 */
package com.drarevel.android.presentation.mediumstudio.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.drarevel.android.common.view.gallery.GalleryAdapter;
import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.gallery.GalleryPhotoInfosUseCase;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository.PhotoInfoRequest;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoInfo;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.guide.GuideViewFactory;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.GalleryRepositoryFactory;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class GalleryGridFragment extends BaseGuideFragment<PhotoInfoRequest, List<PhotoInfo>> {
    /**
     * Checked at the top of every method: when PatchProxy.isSupport reports a redirect for that
     * method, the call is handed to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate from the "id", "subject" and "type" arguments; a missing key leaves 0, which
     * is then sent in the request unchanged.
     */
    private long galleryId;
    private int subjectId;
    private int type;
    private String galleryName;
    private GridView gridView;
    /**
     * Assigned only by createStateHelper; onViewCreated reads its refresh view as the grid.
     */
    private GuideViewFactory<GridView> refreshView;
    /**
     * Created in onViewCreated; the click listener and the data subscriber both reach it through
     * getAdapter.
     */
    private GalleryAdapter adapter;

    public GalleryGridFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90d607c400e38753053052d252d9917c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90d607c400e38753053052d252d9917c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static accessors give the anonymous listener and subscriber classes below access to the
     * private fields.
     */
    public static long getGalleryId(GalleryGridFragment galleryGridFragment) {
        return galleryGridFragment.galleryId;
    }

    public static GalleryAdapter getAdapter(GalleryGridFragment galleryGridFragment) {
        return galleryGridFragment.adapter;
    }

    /**
     * Copies args into a new Bundle before adding "type", so the caller's Bundle is not changed.
     * GalleryTypeFragment passes the same arguments for every tab, so without the copy each tab
     * would overwrite the previous tab's type.
     */
    public static GalleryGridFragment newInstance(Bundle args, int type) {
        if (PatchProxy.isSupport(new Object[]{args, new Integer(type)}, null, changeQuickRedirect, true, "33b692d781e88643d65f526a80ee15a2", 4611686018427387904L, new Class[]{Bundle.class, Integer.TYPE}, GalleryGridFragment.class)) {
            return (GalleryGridFragment) PatchProxy.accessDispatch(new Object[]{args, new Integer(type)}, null, changeQuickRedirect, true, "33b692d781e88643d65f526a80ee15a2", new Class[]{Bundle.class, Integer.TYPE}, GalleryGridFragment.class);
        }
        args = new Bundle(args);
        args.putInt("type", type);
        GalleryGridFragment fragment = new GalleryGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0871ca1763befeb6b2f64b6cb77083bd", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0871ca1763befeb6b2f64b6cb77083bd", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, as newInstance guarantees; absent keys yield 0 or a null
        // name.
        this.galleryId = getArguments().getLong("id");
        this.galleryName = getArguments().getString("name");
        this.type = getArguments().getInt("type");
        this.subjectId = getArguments().getInt("subject");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ae455247dcb246f6ef212dc22f1fba59", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ae455247dcb246f6ef212dc22f1fba59", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The grid is the view produced by refreshView's layout, so it can only be configured
        // after super.onViewCreated has built the view.
        this.gridView = this.refreshView.getRefreshView();
        this.gridView.setGravity(17);
        this.gridView.setNumColumns(4);
        this.gridView.setVerticalSpacing(DensityUtils.dp2px(3.0f));
        // Opens the viewer with the gallery id, the full current item list and the tapped position
        // i. For example, tapping the third cell passes index 2 together with every item. The
        // ArrayList cast relies on the adapter holding the ArrayList that the mapper below builds.
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(i), new Long(l)}, this, changeQuickRedirect, false, "8727a080f3fe4d62383463e1ce20a4a3", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(i), new Long(l)}, this, changeQuickRedirect, false, "8727a080f3fe4d62383463e1ce20a4a3", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                Intent intent = MYMovieGalleryImageActivity.newIntent(view.getContext(), GalleryGridFragment.getGalleryId(GalleryGridFragment.this), (ArrayList) GalleryGridFragment.getAdapter(GalleryGridFragment.this).getData(), i);
                GalleryGridFragment.this.startActivity(intent);
            }
        });
        // The adapter is attached before the subscription starts, so the first emission already
        // has a target.
        this.adapter = new GalleryAdapter(getContext());
        this.gridView.setAdapter(this.adapter);
        // Converts each emitted PhotoInfo list into GalleryItems in the same order: olink becomes
        // imageUrl and tlink becomes previewUrl, so three photos give three items. A null list
        // passes through as null rather than becoming empty.
        this.viewModel.observeData().map(new Func1<List<PhotoInfo>, List<GalleryItem>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<GalleryItem> call(List<PhotoInfo> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "e1ec92316ab031c525295e0cb1d6dea4", 4611686018427387904L, new Class[]{List.class}, List.class)) {
                    return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "e1ec92316ab031c525295e0cb1d6dea4", new Class[]{List.class}, List.class);
                } else if (list == null) {
                    return null;
                } else {
                    List<GalleryItem> items = new ArrayList<>(list.size());
                    for (PhotoInfo photoInfo : list) {
                        GalleryItem item = new GalleryItem();
                        item.imageUrl = photoInfo.olink;
                        item.previewUrl = photoInfo.tlink;
                        items.add(item);
                    }
                    return items;
                }
            }
        }).compose(bindToLifecycle()).subscribe(ActionSubscribers.subscribeNext(new Action1() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public void call(Object obj) {
                // The untyped Action1 receives Object, so the value is cast back to the mapped
                // item list here.
                showItems((List) obj);
            }

            public void showItems(List<GalleryItem> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "2996d26ed356fdb036de62c18a87d206", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "2996d26ed356fdb036de62c18a87d206", new Class[]{List.class}, Void.TYPE);
                } else {
                    // Replaces the adapter's whole data set on every emission, including a null
                    // list from the mapper.
                    GalleryGridFragment.getAdapter(GalleryGridFragment.this).setData(list);
                }
            }
        }));
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseGuideFragment
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc41a3a64b2f3f9fdbea3b65adbd32c5", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc41a3a64b2f3f9fdbea3b65adbd32c5", new Class[0], ViewFactory.class);
        }
        // Stores the factory as well as returning it, because onViewCreated later takes the grid
        // from it.
        this.refreshView = new GuideViewFactory<>(R.layout.drarevel_compat_pull_to_refresh_grid);
        return this.refreshView;
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseGuideFragment
    public ViewModelApi createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a8c4d01b7fceeaac74f70d78ab25cff", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a8c4d01b7fceeaac74f70d78ab25cff", new Class[0], ViewModelApi.class);
        }
        // Each call builds a new use case backed by a repository for the current context and the
        // default schedulers.
        return new SimpleViewModel(new GalleryPhotoInfosUseCase(DefaultSchedulerProvider.INSTANCE, GalleryRepositoryFactory.create(getContext())));
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseGuideFragment
    public UseCaseRequest<PhotoInfoRequest> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "636b54cd9b45be29af0759f3cdd3e370", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "636b54cd9b45be29af0759f3cdd3e370", new Class[0], UseCaseRequest.class);
        }
        // The request carries the gallery, the subject and this tab's photo type, all read from
        // the arguments in onCreate.
        PhotoInfoRequest photoInfoRequest = new PhotoInfoRequest(this.galleryId, this.subjectId, this.type);
        return new UseCaseRequest<>(photoInfoRequest);
    }
}
