/*
 * Answers a WebView file-upload request by letting the user pick an image from the gallery or take
 * a photo. A caller stores either a single-Uri or a Uri-array callback, which opens a choice
 * dialog. The gallery and camera branches check runtime permissions and start an activity through
 * the fragment; whoever receives that activity's result must call deliverResult, while every
 * abandon path calls cancelUpload. Both end points hand a value to the pending callback and clear
 * it, and cameraUri carries the photo's target from the camera branch to deliverResult. Each
 * method first lets PatchProxy run a replacement supplied through changeQuickRedirect instead of
 * its own body.
 */
package com.drarevel.android.adx.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.drarevel.android.adx.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FileChooser {
    /**
     * Shared by all instances; when it supplies a replacement for a method, PatchProxy.isSupport
     * returns true, accessDispatch runs that replacement and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of the pending camera capture, set just before the camera activity starts;
     * deliverResult falls back to it when the result carries no URI, then clears it.
     */
    public Uri cameraUri;
    /**
     * Callback for the single-file form; deliverResult prefers it over uploadCallbacks when both
     * are set.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Callback for the multi-file form; answered with a one-element array on success or an empty
     * array on cancel.
     */
    private ValueCallback<Uri[]> uploadCallbacks;
    /**
     * Gives the dialog its context and the permission checks their activity, and starts the picker
     * activities so their results return to it.
     */
    private ThirdPartyWebFragment fragment;

    public FileChooser(ThirdPartyWebFragment fragment) {
        // When a replacement runs instead of this constructor, fragment stays unset.
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{ThirdPartyWebFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "", new Class[]{ThirdPartyWebFragment.class}, Void.TYPE);
            return;
        }
        this.fragment = fragment;
    }

    public void setUploadCallback(ValueCallback<Uri> filePathCallback) {
        if (PatchProxy.isSupport(new Object[]{filePathCallback}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ValueCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filePathCallback}, this, changeQuickRedirect, false, "", new Class[]{ValueCallback.class}, Void.TYPE);
            return;
        }
        // Storing the callback before the dialog appears lets any choice or cancel in the dialog
        // answer it.
        uploadCallback = filePathCallback;
        showChooserDialog();
    }

    public void setMultiUploadCallback(ValueCallback<Uri[]> filePathCallbacks) {
        if (PatchProxy.isSupport(new Object[]{filePathCallbacks}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ValueCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filePathCallbacks}, this, changeQuickRedirect, false, "", new Class[]{ValueCallback.class}, Void.TYPE);
            return;
        }
        // The single-file callback is left as it is; if one is still pending, deliverResult
        // answers that one instead of this.
        uploadCallbacks = filePathCallbacks;
        showChooserDialog();
    }

    public void cancelUpload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Each pending callback is answered with an empty value so the page is not left waiting,
        // then cleared, so calling this again does nothing.
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
        if (uploadCallbacks != null) {
            // The array form gets an empty array rather than null.
            uploadCallbacks.onReceiveValue(new Uri[0]);
            uploadCallbacks = null;
        }
    }

    public void deliverResult(Uri chosenPic) {
        if (PatchProxy.isSupport(new Object[]{chosenPic}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{chosenPic}, this, changeQuickRedirect, false, "", new Class[]{Uri.class}, Void.TYPE);
            return;
        }
        // Gallery results carry the picked URI, while a capture written to cameraUri may return
        // none, so null falls back to cameraUri; if both are null the single callback gets null
        // and the multi callback an array holding one null.
        Uri callBackUri = chosenPic;
        if (callBackUri == null) {
            callBackUri = cameraUri;
        }
        // Only one callback is answered, and the single form wins when both are set.
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(callBackUri);
        } else if (uploadCallbacks != null) {
            uploadCallbacks.onReceiveValue(new Uri[]{callBackUri});
        }
        // All request state is cleared even when neither callback was set, so the next request
        // starts fresh.
        uploadCallbacks = null;
        uploadCallback = null;
        cameraUri = null;
    }

    private void showChooserDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // The fragment must be attached here, since the dialog takes its context from it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
        // Dismissing the dialog by back press or an outside touch cancels the upload through
        // CancelListener.
        dialogBuilder.setOnCancelListener(new CancelListener());
        dialogBuilder.setTitle("");
        // Items come from the array resource: position 0 chooses the gallery, 1 the camera, and
        // any other position cancels.
        dialogBuilder.setItems(R.array.movie_adx_chosefile_options, new DialogInterface.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog2, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog2, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog2, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Any throwable from the permission checks or the activity launch cancels the
                // upload, so the callback is still answered.
                try {
                    if (which == 0) {
                        checkGalleryPermission();
                    } else if (which == 1) {
                        checkCameraPermission();
                    } else {
                        cancelUpload();
                    }
                } catch (Throwable throwable) {
                    cancelUpload();
                }
            }
        });
        dialogBuilder.show();
    }

    private void checkGalleryPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{}, 300);
            cancelUpload();
        } else {
            launchGalleryPicker();
        }
    }

    private void checkCameraPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.CAMERA") == 0
                && ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // Builds a .jpg name, places it in the app folder on external storage and turns it
            // into a URI the camera app can write to; the chain yields null when storage is
            // unavailable.
            Uri imageFile = MediaCaptureUtils.toContentUri(fragment.getContext(), MediaCaptureUtils.getExternalFile(MediaCaptureUtils.createImageFileName()));
            Intent captureIntent = MediaCaptureUtils.createCaptureIntent(fragment.getContext(), imageFile);
            // A null intent means no file URI could be made; a toast is shown and no activity
            // starts.
            if (captureIntent == null) {
                Toast.makeText(fragment.getContext(), "", 1).show();
            } else {
                // Set before the camera starts so deliverResult can fall back to it when the
                // result has no URI.
                cameraUri = imageFile;
                fragment.startActivityForResult(captureIntent, 330);
            }
        } else {
            // Missing either permission calls requestPermissions and cancels this upload right
            // away.
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{}, 300);
            cancelUpload();
        }
    }

    private void launchGalleryPicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // GET_CONTENT with the OPENABLE category limits results to images that can be opened as a
        // stream; the system chooser lets the user pick the app, and the result returns to the
        // fragment with request code 331.
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 331);
    }

    /**
     * Answers the pending callbacks when the dialog is cancelled rather than an item being picked.
     */
    public class CancelListener implements DialogInterface.OnCancelListener {
        public ChangeQuickRedirect changeQuickRedirect;

        public CancelListener() {
            if (PatchProxy.isSupport(new Object[]{FileChooser.this}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{FileChooser.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{FileChooser.this}, this, changeQuickRedirect, false, "", new Class[]{FileChooser.class}, Void.TYPE);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "", new Class[]{DialogInterface.class}, Void.TYPE);
            } else {
                cancelUpload();
            }
        }
    }
}
