/* Stand-in for the ZXing Barcode Scanner app's CaptureActivityHandler (com.google.zxing.client.android;
 * the scanner app's own code, served by no registry). It would run the decode of the camera's
 * preview frames; there is no camera here (see camera.CameraManager), so no frame ever comes and
 * nothing is decoded. */
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private final Activity activity;
    private final Vector<BarcodeFormat> decodeFormats;
    private final String characterSet;

    public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // ZXing's handler starts its decode thread and the camera preview here; this one starts
        // neither, and it only keeps the formats and character set.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.decodeFormats = decodeFormats;
        this.characterSet = characterSet;
    }

    /** Starts decoding the preview again after a result: no preview frames come here. */
    public void restartPreviewAndDecode() {
        removeCallbacksAndMessages(null);
    }

    /** Stops decoding and drops the messages still queued. */
    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
