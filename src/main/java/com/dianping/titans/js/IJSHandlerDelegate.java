/*
 * Lets code outside the handler classes carry out a bridge method: it reads the page's context,
 * answers through the success or fail callback with a result of type T, and hears activity results
 * through a listener.
 */
package com.dianping.titans.js;

import android.content.Context;
import android.content.Intent;

/**
 * What an outside performer of a bridge method gets: the page's context and the way to answer.
 */
public interface IJSHandlerDelegate<T> {

    Context getContext();

    void successCallback(T result);

    void failCallback(T result);

    /**
     * The listener gets the result of the activity that the performer starts next.
     */
    void setOnActivityResultListener(OnActivityResultListener listener);

    interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
