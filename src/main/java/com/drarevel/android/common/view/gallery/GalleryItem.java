/*
 * GalleryAdapter returns id as each cell's item id and loads previewUrl into each cell.
 */
package com.drarevel.android.common.view.gallery;

import java.io.Serializable;

/**
 * One picture of a gallery: the thumbnail shown first and the full image loaded over it. It goes
 * into the gallery screen's arguments, so it is Serializable.
 */
public class GalleryItem implements Serializable {
    public long id;
    public String previewUrl;
    public String imageUrl;
}
