/*
 * One callback without arguments: it tells that decoding failed, not why.
 */
package com.calbefen.view.scaleimage;

/**
 * Told when a SubsamplingScaleImageView can't decode its image; it may be called off the UI thread.
 */
public interface IDecodeErrorListener {
    void onError();
}
