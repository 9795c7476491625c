/*
 * Receives activity results for a JS photo-pick request and turns them into a reply to the page.
 * It keeps the pending response, the pick parameters, the camera output URI and the JS delegate
 * given at construction. A successful pick starts a ChooseImageTask with one URI. A failed or
 * cancelled pick writes errorMsg and replies at once through successCallback. Request codes other
 * than 302 and 301 are ignored and produce no reply.
 */
package com.calrevex.base.knb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public class ImagePickerHandler implements IJSHandlerDelegate.OnActivityResultListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reply channel to the page; both the error replies and the ChooseImageTask use it.
     */
    public IJSHandlerDelegate<com.dianping.titansmodel.PhotoListResult> jsHandlerDelegate;

    /**
     * Shared response object; error branches write errorMsg into it before sending it, and the
     * same instance is handed to ChooseImageTask.
     */
    public com.dianping.titansmodel.PhotoListResult jsResponse;

    public com.dianping.titansmodel.apimodel.PhotoPickParams apiModel;

    /**
     * Where the camera was told to write its picture; the camera branch reads this URI rather than
     * anything in the result Intent.
     */
    public Uri cameraImageUri;

    public ImagePickerHandler(com.dianping.titansmodel.PhotoListResult jsResponse, com.dianping.titansmodel.apimodel.PhotoPickParams apiModel, Uri cameraImageUri, IJSHandlerDelegate<com.dianping.titansmodel.PhotoListResult> jsHandlerDelegate) {
        if (PatchProxy.isSupport(new Object[]{jsResponse, apiModel, cameraImageUri, jsHandlerDelegate}, this, changeQuickRedirect, false, "29e2ce755ac3b0b96f84fefe226e3920", 6917529027641081856L, new Class[]{com.dianping.titansmodel.PhotoListResult.class, com.dianping.titansmodel.apimodel.PhotoPickParams.class, Uri.class, IJSHandlerDelegate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsResponse, apiModel, cameraImageUri, jsHandlerDelegate}, this, changeQuickRedirect, false, "29e2ce755ac3b0b96f84fefe226e3920", new Class[]{com.dianping.titansmodel.PhotoListResult.class, com.dianping.titansmodel.apimodel.PhotoPickParams.class, Uri.class, IJSHandlerDelegate.class}, Void.TYPE);
            return;
        }

        this.jsHandlerDelegate = jsHandlerDelegate;
        this.jsResponse = jsResponse;
        this.apiModel = apiModel;
        this.cameraImageUri = cameraImageUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "0e0b2278456c6103e301234af608b505", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "0e0b2278456c6103e301234af608b505", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }

        ChooseImageTask.ImageRequest mosImageRequest;
        // Only codes 302 and 301 are handled; any other code falls through the switch with no
        // callback, so the page gets no answer.
        switch (requestCode) {
            // gallery
            case 302:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns exactly one picked URI in getData(); with none, the page
                    // is told the selection was empty.
                    if (data.getData() != null) {
                        mosImageRequest = new ChooseImageTask.ImageRequest();
                        // Arrays.asList gives a fixed-size one-element list, so the task always
                        // processes a single image here.
                        mosImageRequest.uris = Arrays.asList(data.getData());
                        mosImageRequest.config = apiModel;
                        new ChooseImageTask(jsHandlerDelegate, jsResponse).execute(mosImageRequest);
                    } else {
                        jsResponse.errorMsg = "selected images empty.";
                        // Failures are delivered through successCallback with errorMsg set, not
                        // through a separate failure call.
                        jsHandlerDelegate.successCallback(jsResponse);
                    }
                } else {
                    jsResponse.errorMsg = "choose gallery cancelled.";
                    jsHandlerDelegate.successCallback(jsResponse);
                }
                break;
            // camera
            case 301:
                // Both a successful result and a known output URI are required; otherwise the
                // reply reports the camera as cancelled.
                if (resultCode == Activity.RESULT_OK && cameraImageUri != null) {
                    mosImageRequest = new ChooseImageTask.ImageRequest();
                    mosImageRequest.uris = Arrays.asList(cameraImageUri);
                    mosImageRequest.config = apiModel;
                    new ChooseImageTask(jsHandlerDelegate, jsResponse).execute(mosImageRequest);
                } else {
                    jsResponse.errorMsg = "choose camera cancelled.";
                    jsHandlerDelegate.successCallback(jsResponse);
                }
                break;
        }
    }
}
