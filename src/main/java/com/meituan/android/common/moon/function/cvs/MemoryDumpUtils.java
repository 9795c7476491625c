/*
 * Runs a background watchdog that, while the "reported" flag in the "memory_dump_config"
 * preferences is unset, checks every five seconds whether the heap has grown close to its ceiling.
 * When it has, the watchdog writes one hprof heap dump and later uploads that dump over Wi-Fi
 * through FileUploader. The preferences carry the state across passes and launches: "dumped" holds
 * the pending dump path, and "reported" ends the loop for good once an upload succeeds. The static
 * isUploading flag is shared between the loop and the upload callbacks so that an upload already
 * in progress is not started again.
 */
package com.meituan.android.common.moon.function.cvs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.os.Environment;

import com.meituan.android.common.babel.BabelClient;
import com.meituan.android.common.moon.LuaBridge;
import com.meituan.android.common.moon.function.upload.FileUploader;

import java.io.File;

/**
 * 内存Dump工具类
 */
public class MemoryDumpUtils {

    /**
     * Set just before FileUploader.upload and cleared in either callback; while it is true, the
     * polling loop skips uploading.
     */
    private static boolean isUploading;
    /**
     * Headroom in megabytes subtracted from the VM's maximum heap to get the dump threshold.
     */
    private static int limit = 20;

    public MemoryDumpUtils() {

    }

    /**
     * 启动内存Dump。
     *
     * @param context context为空时，使用LuaBridge的context。
     */
    public static void start(Context context) {

        // Falls back to LuaBridge's context; if neither is available, no thread is started.
        if (context == null) {
            context = LuaBridge.getContext();
        }
        if (context == null) {
            return;
        }

        final Context appContext = context;
        new Thread(new Runnable() {
            @Override
            public void run() {

                BabelClient.init(appContext);

                SharedPreferences preferences = appContext.getSharedPreferences("memory_dump_config", Context.MODE_PRIVATE);

                // Integer division floors each step: a maxMemory of 256 MB with limit 20 gives
                // 236, so a totalMemory of 240 MB triggers a dump while 236 MB does not.
                long feasiblePeakMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024 - limit;

                // The flag is reread on every pass, so a successful upload from the callback
                // thread ends the loop at the next check, and any later start call exits at once.
                while (!preferences.getBoolean("reported", false)) {
                    String dumped = preferences.getString("dumped", null);
                    System.err.println("MemoryDump ------> Path: " + dumped);
                    // A recorded dump path takes priority, so no new dump is taken while one is
                    // waiting to be uploaded.
                    if (dumped != null) {
                        System.err.println("MemoryDump ------> try to upload");
                        if (isUploading) {
                            System.err.println("MemoryDump ------> is uploading");
                        } else if (isWifiConnected(appContext)) {
                            System.err.println("MemoryDump ------> upload started");
                            try {
                                upload(preferences, dumped);
                            } catch (Throwable throwable) {
                                System.err.println("MemoryDump ------> upload exception: " + throwable.getMessage());
                            }
                            System.err.println("MemoryDump ------> upload stopped");
                        }
                    } else if (Runtime.getRuntime().totalMemory() / 1024 / 1024 > feasiblePeakMemory) {
                        System.err.println("MemoryDump ------> try to dump");
                        try {
                            dump(appContext, preferences);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    try {
                        // Five-second polling interval; an interrupt is only printed and the loop
                        // keeps running.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                System.err.println("MemoryDump ------> exit");
            }
        }).start();
    }

    /**
     * Overload that gets the context from LuaBridge instead of taking it as an argument.
     */
    private static void dump(SharedPreferences preferences) {
        Context context = LuaBridge.getContext();
        if (context == null) {
            System.err.println("MemoryDump ------> context is null");
            return;
        }
        dump(context, preferences);
    }

    private static void dump(Context context, SharedPreferences preferences) {
        try {
            // Dumps go in a "memory" folder under the app's private files directory and are named
            // by the current time in milliseconds.
            String filePath = context.getFilesDir().getAbsolutePath() + "/memory/";
            File file = new File(filePath);
            file.mkdirs();
            filePath += System.currentTimeMillis() + ".hprof";
            System.err.println("MemoryDump ------> Memory dump started: " + filePath);
            Debug.dumpHprofData(filePath);
            // The path is stored only after dumpHprofData returns normally, so a failed dump
            // leaves "dumped" unset and a later pass may try again; commit writes synchronously.
            preferences.edit().putString("dumped", filePath).commit();
        } catch (Throwable throwable) {
            System.err.println("MemoryDump ------> Memory dump exception: " + throwable.getMessage());
        } finally {
            System.err.println("MemoryDump ------> Memory dump stopped");
        }
    }

    @SuppressWarnings("all")
    private static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network; all three checks
            // must pass, and any exception yields false.
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * If FileUploader fails early (missing file or failed zip), onFailure runs on this thread
     * before upload returns; otherwise the callbacks arrive later on the uploader's executor
     * thread.
     */
    private static void upload(final SharedPreferences preferences, final String path) {
        isUploading = true;
        FileUploader.upload(path, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // The flag is committed first, so the polling loop stops even if deleting the dump
                // or logging the returned URL then throws.
                preferences.edit().putBoolean("reported", true).commit();
                isUploading = false;
                try {
                    new File(path).delete();
                    System.err.println("MemoryDump ------> Upload success");
                    BabelClient.log("moon", url);
                    Thread.sleep(500);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onFailure(String cause) {
                isUploading = false;
                System.err.println("MemoryDump ------> Upload failure: " + cause);
            }
        });
    }
}
