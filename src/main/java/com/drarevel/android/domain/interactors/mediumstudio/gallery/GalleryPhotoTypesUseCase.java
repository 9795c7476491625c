/*
 * Fetches the photo type list for a PhotoRequestBase request by forwarding the request unchanged
 * to the repository's loadPhotoTypes. Nothing is mapped or filtered here, and the inherited
 * execute supplies the threading, so the repository's emissions reach subscribers as they are.
 */
package com.drarevel.android.domain.interactors.mediumstudio.gallery;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository.PhotoRequestBase;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoType;

import java.util.List;

import rx.Observable;

public class GalleryPhotoTypesUseCase extends UseCase<PhotoRequestBase, List<PhotoType>> {

    private PhotoGalleryRepository repository;

    public GalleryPhotoTypesUseCase(ObservableProvider provider, PhotoGalleryRepository repository) {
        super(provider);
        this.repository = repository;
    }

    @Override
    public Observable<List<PhotoType>> buildObservable(UseCaseRequest<PhotoRequestBase> request) {
        // The repository receives the whole wrapper, including its paging and ext fields, not only
        // the params.
        return repository.loadPhotoTypes(request);
    }
}
