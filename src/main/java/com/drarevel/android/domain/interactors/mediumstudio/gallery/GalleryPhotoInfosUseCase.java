/*
 * Loads the photo infos for a PhotoInfoRequest by handing the whole UseCaseRequest to the
 * repository's loadPhotoInfos. The inherited execute adds the IO and main schedulers, so callers
 * should go through execute rather than buildObservable.
 */
package com.drarevel.android.domain.interactors.mediumstudio.gallery;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository.PhotoInfoRequest;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoInfo;

import java.util.List;

import rx.Observable;

public class GalleryPhotoInfosUseCase extends UseCase<PhotoInfoRequest, List<PhotoInfo>> {

    /**
     * Set only by the constructor; buildObservable calls it with no null check, so it must be
     * supplied.
     */
    private PhotoGalleryRepository repository;

    public GalleryPhotoInfosUseCase(ObservableProvider provider, PhotoGalleryRepository repository) {
        super(provider);
        this.repository = repository;
    }

    @Override
    public Observable<List<PhotoInfo>> buildObservable(UseCaseRequest<PhotoInfoRequest> request) {
        return repository.loadPhotoInfos(request);
    }
}
