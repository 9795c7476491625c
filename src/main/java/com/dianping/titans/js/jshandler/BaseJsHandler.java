/*
 * Every answer to the page funnels into jsCallback(String). The no-argument form and
 * jsCallbackError build a JSON object, jsCallback(JSONObject) adds status "success" when none is
 * set, and the string form wraps the result in a script call keyed by the call's callback id.
 * Without a host and a call set before doExec, every answer is dropped without notice.
 */
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A handler of one bridge method. The container makes one per call, gives it its host and the
 * call, and runs doExec; the handler answers the page through the jsCallback methods. A
 * handler with jsHandlerType 1 is a plain one that any page may call; 0 asks the container's
 * white list first.
 */
public abstract class BaseJsHandler {
    private JsHost mJsHost;
    private JsBean mJsBean;

    public void setJsHost(JsHost host) {
        this.mJsHost = host;
    }

    public JsHost jsHost() {
        return mJsHost;
    }

    public void setJsBean(JsBean bean) {
        this.mJsBean = bean;
    }

    public JsBean jsBean() {
        return mJsBean;
    }

    public abstract void exec();

    public int jsHandlerType() {
        return 0;
    }

    public boolean isApiSupported() {
        return true;
    }

    /**
     * Runs the handler, or answers that the method isn't supported here.
     */
    public void doExec() {
        // An unsupported method answers fail with errorCode -2, and exec never runs.
        if (!isApiSupported()) {
            jsCallbackError(-2, "not supported");
            return;
        }
        try {
            exec();
        } catch (Throwable t) {
            jsCallbackErrorMsg(t.toString());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void jsCallback() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "success");
        } catch (JSONException ignored) {
        }
        jsCallback(json);
    }

    public void jsCallback(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status the caller set, such as "fail", is kept; only a missing status becomes
        // "success".
        if (!json.has("status")) {
            try {
                json.put("status", "success");
            } catch (JSONException ignored) {
            }
        }
        jsCallback(json.toString());
    }

    /**
     * Hands the answer (a JSON text) to the page, unless the page waits for none.
     */
    public void jsCallback(String json) {
        final JsHost host = mJsHost;
        JsBean bean = mJsBean;
        // A missing host or call means the handler was never wired up; a callback id of "0" means
        // the page waits for no answer.
        if (host == null || bean == null || "0".equals(bean.callbackId)) {
            return;
        }
        // JSONObject.quote makes the id a JS string literal, and the JSON text goes in as an
        // object literal; for example, id 12 with {"status":"success"} gives
        // window.KNBCore.callback("12", {"status":"success"}). The leading check turns the script
        // into a no-op on a page without that object.
        final String script = "window.KNBCore && window.KNBCore.callback(" + JSONObject.quote(bean.callbackId) + ", " + json + ");";
        // loadJs always runs on the main thread, directly when already there and otherwise posted,
        // so an answer from a worker thread reaches the page after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            host.loadJs(script);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    host.loadJs(script);
                }
            });
        }
    }

    public void jsCallbackErrorMsg(String msg) {
        jsCallbackError(-1, msg);
    }

    public void jsCallbackError(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "fail");
            json.put("errorCode", code);
            // A null message becomes "", so errorMsg is always present.
            json.put("errorMsg", msg == null ? "" : msg);
        } catch (JSONException ignored) {
        }
        jsCallback(json);
    }
}
