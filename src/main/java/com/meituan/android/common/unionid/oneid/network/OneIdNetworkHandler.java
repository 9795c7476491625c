/*
 * Fetches a union id, or a raw JSON reply, from a server with retries and exponential backoff.
 * Both sendRequest overloads call OneIdNetworkTool.request up to three times, sharing one Status
 * holder across attempts, and stop as soon as the reply code is exactly 200. Between attempts they
 * sleep for the time getWaitTimeExp returns. The callback overload takes data.unionId from the
 * last reply and reports through INetworkCallback, while the other overload returns the parsed
 * root object or null. Everything runs synchronously on the caller's thread.
 */
package com.meituan.android.common.unionid.oneid.network;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class OneIdNetworkHandler {
    private static final String TAG = "OneIdNetworkHandler";
    public static ChangeQuickRedirect changeQuickRedirect;

    public OneIdNetworkHandler(){
        // When PatchProxy.isSupport reports a redirect for this member, the call is handed to
        // accessDispatch instead of running the body; the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3274dae6d635c8196d75d2672a6c044", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3274dae6d635c8196d75d2672a6c044", new Class[0], Void.TYPE);
        }
    }

    /**
     * Result sink for the callback form of sendRequest: onSuccess receives the unionId string from
     * the reply's data object, and onFailuer covers every other outcome.
     */
    public interface INetworkCallback {
        public void onSuccess(String unionId);
        public void onFailuer();
    }

    /**
     * Blocks the caller for up to about 14 seconds of backoff plus network time, so this must not
     * run on the main thread. The callback fires at most once: onSuccess with data.unionId, or
     * onFailuer on an exception or when no data is returned.
     */
    public void sendRequest(String url, String body, INetworkCallback callback, String method) {
        // A patched implementation, if present, replaces the whole method, so the retry loop below
        // does not run.
        if (PatchProxy.isSupport(new Object[]{url, body, callback, method}, this, changeQuickRedirect, false, "873a0d72db2a31dfc7756f299fb43ed2", 4611686018427387904L, new Class[]{String.class, String.class, INetworkCallback.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, body, callback, method}, this, changeQuickRedirect, false, "873a0d72db2a31dfc7756f299fb43ed2", new Class[]{String.class, String.class, INetworkCallback.class, String.class}, Void.TYPE);
            return;
        }
        try {
            String response = null;
            // One Status is reused for all attempts, so mCode holds the code from the most recent
            // attempt that got as far as reading one; it starts at 0.
            OneIdNetworkTool.Status status = new OneIdNetworkTool.Status();
            int count = 1;
            while (true) {
                response = OneIdNetworkTool.request(url, body, status, method);
                // Only exactly 200 ends the loop early. Another 2xx such as 201 still has its body
                // read but is retried, and only the last attempt's response gets parsed.
                if (status.mCode == 200) {
                    break;
                }
                // Backoff grows with count: 2000, 4000, then 8000 ms. The sleep also follows the
                // third failed attempt, before the count check ends the loop, so three failures
                // spend 14 s sleeping.
                Thread.sleep(getWaitTimeExp(count));

                if (status.mCode == 200) {
                    break;
                }
                // Post-increment compares the old value: count 1 and 2 continue and count 3
                // breaks, giving at most three requests.
                if (count++ >= 3) {
                    break;
                }
            }
            JSONObject jsonObject = null;
            // A non-2xx reply leaves the response empty, and a reply without "data" leaves
            // jsonObject null. In both cases onFailuer is called.
            if (!TextUtils.isEmpty(response)) {
                JSONObject root = new JSONObject(response);
                if (root.has("data")) {
                    jsonObject = root.getJSONObject("data");
                }
            }
            if (jsonObject != null) {
                // getString throws if data has no unionId, which lands in the catch and becomes
                // onFailuer.
                callback.onSuccess(jsonObject.getString("unionId"));
            } else {
                callback.onFailuer();
            }
        } catch (Exception e) {
            // Reached on InterruptedException from the sleep, on exceptions request lets escape
            // (such as a malformed URL or a failed stream close), and on JSON parse errors.
            Log.e(TAG, "sendRequest: ", e);
            callback.onFailuer();
        }
    }

    /**
     * Backoff in milliseconds of 2^retryCount seconds: retryCount 1 gives 2000 and 3 gives 8000.
     * The double from Math.pow is truncated to long before scaling.
     */
    private long getWaitTimeExp(int retryCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(retryCount)}, this, changeQuickRedirect, false, "6b481bfa901e1c2dcb35b8246500060e", 4611686018427387904L, new Class[]{Integer.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Integer(retryCount)}, this, changeQuickRedirect, false, "6b481bfa901e1c2dcb35b8246500060e", new Class[]{Integer.TYPE}, Long.TYPE)).longValue();
        }
        long waitTime = ((long) Math.pow(2.0, (double) retryCount)) * 1000;
        return waitTime;
    }

    /**
     * Uses the same retry loop as the callback form but returns the whole parsed reply instead of
     * extracting unionId. Every exception is swallowed, so the result is null on an empty final
     * response, an interrupted sleep or a body that is not valid JSON.
     */
    public JSONObject sendRequest(String url, String body, String method) {
        JSONObject jsonObject = null;
        if (PatchProxy.isSupport(new Object[]{url, body, method}, this, changeQuickRedirect, false, "a002a8ddc24ce7f4ef3fe27be07b7169", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{url, body, method}, this, changeQuickRedirect, false, "a002a8ddc24ce7f4ef3fe27be07b7169", new Class[]{String.class, String.class, String.class}, JSONObject.class);
        }
        try {
            String response = null;
            OneIdNetworkTool.Status status = new OneIdNetworkTool.Status();
            int count = 1;
            while (true) {
                response = OneIdNetworkTool.request(url, body, status, method);
                if (status.mCode == 200) {
                    break;
                }
                Thread.sleep(getWaitTimeExp(count));
                if (status.mCode == 200) {
                    break;
                }
                if (count++ >= 3) {
                    break;
                }
            }
            // A reply of 300 or above is left empty by request, so it falls through to the null
            // return.
            if (!TextUtils.isEmpty(response)) {
                return new JSONObject(response);
            }
        } catch (Exception e) {

        }
        return jsonObject;
    }

}
