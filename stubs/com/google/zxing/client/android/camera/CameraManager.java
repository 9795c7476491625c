/* Stand-in for the ZXing Barcode Scanner app's camera driver (com.google.zxing.client.android.camera;
 * the scanner app's own code, served by no registry). There is no camera device here: opening the
 * driver fails as on a device without a camera, and closing it is a no-op. */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager cameraManager;

    private final Context context;
    private boolean open;

    private CameraManager(Context context) {
        this.context = context;
    }

    /** Sets up the one camera manager of the process, once, with the application's context. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    /** The manager that init set up (null before init). */
    public static CameraManager get() {
        return cameraManager;
    }

    public Context getContext() {
        return context;
    }

    /** Opens the camera and shows its preview on the holder's surface: no camera is here, so this fails. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        open = false;
        throw new IOException("no camera device");
    }

    /** Releases the camera if it was opened. */
    public void closeDriver() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
