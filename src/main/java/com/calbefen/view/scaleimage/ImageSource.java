package com.calbefen.view.scaleimage;

/**
 * Where a SubsamplingScaleImageView reads its image from: a file:// address or a plain file path.
 */
public final class ImageSource {

    private final String uri;

    private ImageSource(String uri) {
        this.uri = uri;
    }

    public static ImageSource uri(String uri) {
        return new ImageSource(uri);
    }

    String getPath() {
        return uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    }
}
