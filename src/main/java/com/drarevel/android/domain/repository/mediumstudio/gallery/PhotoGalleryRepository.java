/*
 * Declares two gallery loads, both wrapped in UseCaseRequest. One loads photo entries for a
 * PhotoInfoRequest and the other loads photo types for the base request, and each emits a List.
 */
package com.drarevel.android.domain.repository.mediumstudio.gallery;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoInfo;
import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoType;

import java.util.List;

import rx.Observable;

public interface PhotoGalleryRepository {
    /**
     * Adds type to the base photoId and offset; new PhotoInfoRequest(42, 20, 3) yields photoId 42,
     * offset 20 and type 3.
     */
    public static class PhotoInfoRequest extends PhotoRequestBase {
        public int type;

        public PhotoInfoRequest(long id, int offset, int type) {
            super(id, offset);
            this.type = type;
        }
    }

    public static class PhotoRequestBase {
        public int offset;
        public long photoId;

        public PhotoRequestBase(long id, int offset) {
            this.photoId = id;
            this.offset = offset;
        }
    }

    Observable<List<PhotoInfo>> loadPhotoInfos(UseCaseRequest<PhotoInfoRequest> request);

    Observable<List<PhotoType>> loadPhotoTypes(UseCaseRequest<PhotoRequestBase> request);
}
