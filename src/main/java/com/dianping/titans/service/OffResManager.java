/*
 * Coordinates offline bundle updates and the on-disk resource cache for web pages.
 * triggerOffBundleUpdate throttles calls to one per five-second window and queues a
 * RetryUpdateRunnable, then an OffBundleUpdateTask, on the IO thread. The task asks the server for
 * each scope's latest bundle and downloads a diff or a full bundle. It then hands the bundle to
 * OffBundleParser, whose callback copies each newer resource through the tmp dir into the scope
 * cache. Cache writes go through ResourceRWGuarder, so a file being read is never overwritten.
 * Resources that fail to save are listed in the tmp info file for the retry runnable, and
 * triggerSpaceClean trims the cache by scope when it grows too large.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.utils.Constants;
import com.meituan.android.bsdiff.BSPatchUtil;
import com.sankuai.meituan.android.knb.KNBConfig;
import com.sankuai.meituan.android.knb.KNBRuntime;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.util.Reporter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OffResManager {

    private static final String TAG = "knb_orm";
    /**
     * Cleaning starts only when the cache is above this size, and then deletes scope by scope
     * until it drops below CLEAN_THRESHOLD_CACHE_SIZE.
     */
    private static final long MAX_CACHE_SIZE = 100 * 1024 * 1024; // 100M
    private static final long CLEAN_THRESHOLD_CACHE_SIZE = 75 * 1024 * 1024; // 75M

    /**
     * Error codes carried by SWException to request listeners; ERR_BUNDLE_INFO covers every
     * failure of the bundle info request itself.
     */
    public static final int ERR_BUNDLE_INFO = 0;
    public static final int ERR_BUNDLE_DOWNLOAD = -1;
    public static final int ERR_BUNDLE_PARSE = -2;
    public static final int ERR_BUNDLE_REGISTER = -4;
    public static final int ERR_BUNDLE_OTHER = -5;
    public static final int ERR_BUNDLE_AUTO_UNREGISTER = -6;
    public static final int ERR_BUNDLE_SUCCEED = 1;

    /**
     * Minimum gap between two accepted calls to triggerOffBundleUpdate.
     */
    public static final long MIN_REQUEST_INTERVAL_MILLS = 5000L;
    /**
     * 上次使用的时间戳
     */
    private static volatile long sLastRequestStamp;
    /**
     * 下一个请求可以被正常处理的等待时间。
     * 因为存在短时间重复请求，所以加入此延迟
     */
    private static volatile long sNextWindowDelayMills;

    /**
     * 获取到下一个请求被正常处理的等待时间。
     * 供上层业务来决定是否需要等待。
     *
     * @return 等待时长。如果不需要等待，则返回0；
     */
    public static long getNextWindowDelayMills() {
        // This value is written only when triggerOffBundleUpdate runs, so it is the wait computed
        // at the latest call and does not shrink as time passes.
        return sNextWindowDelayMills;
    }

    /**
     * 触发离线bundle的更新。
     *
     * @param context  上下文信息
     * @param request  离线bundle请求信息
     */
    public static boolean triggerOffBundleUpdate(Context context, OffBundleRequest request) {
        return request != null && triggerOffBundleUpdate(context, Collections.singletonList(request));
    }

    /**
     * 触发离线bundle的更新。
     *
     * @param context 上下文信息
     * @param requests 离线bundle请求列表
     */
    public static boolean triggerOffBundleUpdate(Context context, List<OffBundleRequest> requests) {
        boolean accept = false;

        long stamp = System.currentTimeMillis();
        // Remaining wait in the window, clamped at zero. Example: last accepted at 1000 and called
        // at 3000 gives 5000 - 2000 = 3000, so the call is refused; called at 7000 gives max(0,
        // -1000) = 0. Before any accepted call the stamp is 0, so the wait is zero.
        sNextWindowDelayMills = Math.max(0, MIN_REQUEST_INTERVAL_MILLS - (stamp - sLastRequestStamp));

        if (sNextWindowDelayMills <= 0
                && requests != null && !requests.isEmpty()
                && ServiceWorkerManager.createInstance(context)
                // 如果打开了离线开关
                && KNBConfig.getBooleanConfig("switch_using_offline", true)) {
            // The window starts as soon as the checks pass, even before the task is queued.
            sLastRequestStamp = stamp;

            KNBRuntime runtime = KNBRuntime.getRuntime();
            // The retry of earlier unsaved resources is queued ahead of the update task on the
            // same IO executor.
            runtime.executeOnIOThread(new RetryUpdateRunnable());
            // The result is true only when the update task itself was accepted by the executor.
            if ((accept = runtime.executeOnIOThread(new OffBundleUpdateTask(requests)))) {
                sLastRequestStamp = stamp;
            }
        }
        return accept;
    }

    /**
     * 进行空间清理工作
     *
     * @param context   上下文信息
     */
    public static void triggerSpaceClean(Context context) {
        // Cleaning runs only once the ServiceWorkerManager instance exists, because the file paths
        // come from it.
        if (ServiceWorkerManager.createInstance(context)) {
            KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 1. 第一遍：删除根目录下的文件
                        File baseDir = FileUtil.getBaseDir();
                        // Only regular files directly under the base dir are removed here; scope
                        // directories are kept for the usage-based pass.
                        File[] bundle = baseDir.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File file) {
                                return file.isFile();
                            }
                        });
                        if (bundle != null) {
                            for (File f : bundle) {
                                f.delete();
                            }
                        }

                        // 2. 第二遍：使用率清理
                        long cacheSize = FileUtil.getFileSize(baseDir);
                        long tmpSize = FileUtil.getFileSize(FileUtil.getTmpDir());
                        if (tmpSize > 0) {
                            KNBRuntime.getRuntime().executeOnIOThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FileUtil.deleteFileForce(FileUtil.getTmpDir());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // The tmp dir is deleted separately on the IO thread, so its size is
                            // taken out of the total that the scope pass must reduce.
                            cacheSize -= tmpSize;
                        }

                        // Example: at 120 MB, deleting a scope's loose files (30 MB) leaves 90 MB,
                        // which is still at or above 75 MB. Deleting its bundle (20 MB) then
                        // leaves 70 MB, and the loop stops.
                        if (cacheSize > MAX_CACHE_SIZE) {
                            CacheManager manager = CacheManager.getInstance();
                            // The usage list is copied, so removeUsage inside the loop does not
                            // change the list being walked. Scopes are visited in the order
                            // getScopeUsage returns them.
                            List<String> scopes = new ArrayList<String>(manager.getScopeUsage());
                            for (String scope : scopes) {
                                // The first step removes only the scope's cached resource files
                                // and keeps its bundle directory.
                                long scopeSize = deleteScopeCacheFile(scope, false);
                                cacheSize -= scopeSize;
                                if (cacheSize < CLEAN_THRESHOLD_CACHE_SIZE) {
                                    break;
                                }

                                // The second step drops the bundle directory as well, then removes
                                // any files that were locked during the first step.
                                scopeSize = deleteScopeCacheFile(scope, true);
                                cacheSize -= scopeSize;
                                if (cacheSize < CLEAN_THRESHOLD_CACHE_SIZE) {
                                    break;
                                }
                                // A scope's usage record is dropped only when both steps ran and
                                // the cache is still above the threshold.
                                manager.removeUsage(scope);
                            }
                        }
                    } catch (Throwable e) {
                        if (KNBWebManager.isDebug()) {
                            Log.e(TAG, null, e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Deletes the top-level files of a scope's cache dir, and optionally its bundle dir, returning
     * the bytes freed. A file is skipped when it is being read or written, and its cache info is
     * removed only when the delete succeeds. A scope dir that does not exist yields 0.
     */
    private static long deleteScopeCacheFile(String scope, boolean withBundle) throws IOException {
        long deleteSize = 0;
        final File scopeDir = FileUtil.getScopeDir(scope);
        if (scopeDir.exists()) {
            if (withBundle) {
                final File offBundleDir = FileUtil.getOffBundleDir(scope);
                // The bundle size is counted now, but the delete runs later on the IO thread, so
                // the returned total already includes it.
                deleteSize += FileUtil.getFileSize(offBundleDir);
                KNBRuntime.getRuntime().executeOnIOThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.deleteFileForce(offBundleDir);
                    }
                });
            }
            File[] files = scopeDir.listFiles();
            for (File f : files) {
                if (!f.isDirectory()) {
                    String file = f.getName();
                    long fileSize = f.length();
                    // Takes the write flag for this file name, which fails while any reader or
                    // writer holds it, so files in use are left in place.
                    if (ResourceRWGuarder.checkAndSetWrite(file, false, true)) {
                        try {
                            if (f.delete()) {
                                deleteSize += fileSize;
                                CacheManager.getInstance().removeCacheInfo(scope, file);
                            }
                        } finally {
                            // Releases the flag; checkPure true means it clears only a write flag
                            // that is currently set.
                            ResourceRWGuarder.checkAndSetWrite(file, true, false);
                        }
                    }
                }
            }
        }

        return deleteSize;
    }

    /**
     * 异步执行销毁缓存的操作
     *
     * @param scope 要清理的scope
     */
    static void clearScopeAsync(final String scope) {
        // Deletes a scope's resources and bundle on the thread pool; errors are only logged, in
        // debug builds.
        KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    deleteScopeCacheFile(scope, true);
                } catch (Throwable e) {
                    if (KNBWebManager.isDebug()) {
                        Log.e(TAG, null, e);
                    }
                }
            }
        });
    }

    /**
     * Returns true when the offered resource should replace the cache: no info is stored for its
     * key, or its stamp is strictly newer. Example: stored 100 and offered 120 gives true, while
     * equal stamps give false. A null info gives false.
     */
    private static boolean isOffResYounger(NetResult.OffBundleResInfo info, String scope) {
        boolean flag = false;
        if (info != null) {
            CacheInfo cacheInfo = CacheManager.getInstance().getCacheInfo(scope, FileUtil.getCacheKey(info.url, false));
            flag = cacheInfo == null || info.stamp > cacheInfo.stamp;
        }

        return flag;
    }

    /**
     * 写流同时关闭流
     *
     * @param inputStream 输入流
     * @param info        输入流对应的缓存信息
     * @return 是否更新成功
     */
    static boolean write2cacheWithCloseStream(InputStream inputStream, CacheInfo info) {
        // The outer finally closes the stream on every path, including the early return when the
        // write flag is busy.
        try {
            String scope = info.scope;
            String file = info.key;
            // 处理并发控制
            if (!ResourceRWGuarder.checkAndSetWrite(file, false, true)) {
                // Another reader or writer holds this key, so nothing is written and the caller
                // may keep its copy for a retry.
                return false;
            }

            try {
                // 保存文件
                File scopePath = FileUtil.getScopeDir(scope);
                // The file is named by the cache key inside the scope dir, and the cache info is
                // saved only after the file write completes.
                FileUtil.writeFileWithClose(new File(scopePath, file), inputStream);
                // 更新信息
                CacheManager.getInstance().saveCacheInfo(info);
                return true;
            } catch (Throwable e) {
                if (KNBWebManager.isDebug()) {
                    Log.e(TAG, null, e);
                }
            } finally {
                // 解除并发控制
                ResourceRWGuarder.checkAndSetWrite(file, true, false);
            }

            // Reached only when the write or saveCacheInfo threw; the flag has already been
            // released by the inner finally.
            return false;
        } finally {
            // 关闭流
            Util.closeCloseable(inputStream);
        }
    }

    /**
     * 获取离线存储信息。
     *
     * @return bundle信息
     */
    public static OffBundleInfo getOffBundleInfo(String scope) {
        // Returns null for an empty scope, or when no stored bundle with a non-empty hash exists
        // for it.
        OffBundleInfo info = null;
        if (!TextUtils.isEmpty(scope)) {
            NetResult.OffBundle bundle = CacheManager.getInstance().getOffBundleInfo(scope);
            if (bundle != null && !TextUtils.isEmpty(bundle.hash)) {
                info = new OffBundleInfo(bundle.scope, bundle.group, bundle.hash, bundle.size);
            }
        }
        return info;
    }

    /**
     * Retries saving resources left in the tmp dir by earlier failed cache writes. The tmp info
     * file maps each tmp file name, which is the resource's cache key, to its serialized info.
     */
    public static class RetryUpdateRunnable implements Runnable {

        private RetryUpdateRunnable() {
        }

        @Override
        public void run() {
            // 保存资源时被中断的信息
            try {
                File tmpDir = FileUtil.getTmpDir();
                File[] files = tmpDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        // Files whose names start with "off-bundle-" are excluded, so only
                        // resource copies are retried.
                        return !filename.startsWith("off-bundle-");
                    }
                });
                if (files != null && files.length >= 1) {
                    File tmpOffBundleInfoFile = FileUtil.getTmpOffBundleInfoFile();
                    String infoString = FileUtil.readFile(tmpOffBundleInfoFile);
                    JSONObject infoJo = new JSONObject(infoString);

                    JSONObject finalJo = new JSONObject();
                    for (File f : files) {
                        boolean delete = false;
                        // A file with no usable info entry yields null and is deleted, because it
                        // cannot be placed in the cache.
                        NetResult.OffBundleResInfo info = Util.fromJson(infoJo.optString(f.getName()), NetResult.OffBundleResInfo.class);
                        if (info == null) {
                            delete = true;
                        } else {
                            // A resource that is no longer newer than the cache is dropped instead
                            // of written.
                            if (isOffResYounger(info, info.scope)) {
                                if (write2cacheWithCloseStream(new FileInputStream(f), info.asCacheInfo())) {
                                    delete = true;
                                } else {
                                    // The write failed, so the entry is carried into the new info
                                    // file and the tmp file is kept.
                                    finalJo.put(f.getName(), info.toString());
                                }
                            }else{
                                delete = true;
                            }
                        }

                        if (delete) {
                            f.delete();
                        }
                    }

                    // The info file is overwritten with only the still-pending entries, so entries
                    // for deleted files disappear.
                    FileUtil.writeFile(FileUtil.getTmpOffBundleInfoFile(), finalJo.toString());
                    if (finalJo.length() > 0) {
                        Log.w(TAG, "retry remain: " + finalJo);
                    }
                } else {
                    // With no resource copies left, the whole tmp dir is removed.
                    FileUtil.deleteFileForce(tmpDir);
                }
            } catch (Exception e) {
                if (KNBWebManager.isDebug()) {
                    Log.e(TAG, null, e);
                }
            }
        }

    }

    /**
     * Runs one batch of bundle requests: fetches the server's bundle list, updates each matching
     * scope, and notifies every request exactly once through notifyAndRemove, which also drops it
     * from the map.
     */
    public static class OffBundleUpdateTask implements Runnable {
        /**
         * The map serves as a set of pending requests, and all values are null. Equal requests
         * collapse into one entry.
         */
        final HashMap<OffBundleRequest, Object> requests = new HashMap<>();
        final Api api;
        /**
         * Set at the start of run; every reported timing is measured from it, not per request.
         */
        long startStamp;

        OffBundleUpdateTask(List<OffBundleRequest> requests) {
            int size = requests.size();
            for (int i = 0; i < size; i++) {
                this.requests.put(requests.get(i), null);
            }

            // Needs the ServiceWorkerManager instance to exist; triggerOffBundleUpdate checks
            // createInstance before building the task.
            api = ServiceWorkerManager.getInstance().getRetrofit().create(Api.class);
        }

        /**
         * Returns the body stream on a successful response with a body, and null otherwise. It
         * records the body's content length on the request for reporting.
         */
        private InputStream download(String url, OffBundleRequest request) throws IOException {
            InputStream inputStream = null;

            Response<ResponseBody> response = api.load(url).execute();
            if (response != null && response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    request.downloadSize = body.contentLength();
                    inputStream = body.source();
                }
            }

            return inputStream;
        }

        /**
         * Iterates a copy, because notifyAndRemove removes each request from the map.
         */
        private void notifyAndRemoveAll(Throwable throwable) {
            if (!requests.isEmpty()) {
                HashSet<OffBundleRequest> copy = new HashSet<>(requests.keySet());
                for (OffBundleRequest request : copy) {
                    notifyAndRemove(request, throwable);
                }
            }
        }

        /**
         * Final step for one request: logs in debug, unregisters auto-registered scopes on error,
         * calls the listener, reports the outcome and timing, and drops the request. A null
         * throwable means success.
         */
        private void notifyAndRemove(OffBundleRequest request, Throwable throwable) {
            if (KNBWebManager.isDebug() && throwable != null) {
                Log.e(TAG, request.scope + "-" + request.group + " update error:" + throwable.getMessage());
            }
            // 自动注册的请求失败时，取消注册
            if (request.autoRegister && throwable != null) {
                ServiceWorkerManager.getInstance().unregister(request.scope);
            }

            OffBundleRequest.IRequestListener listener = request.listener;
            if (listener != null) {
                listener.onFinished(request, throwable);
            }

            Map<String, Object> map = new HashMap<>();
            map.put("scope", request.scope);
            map.put("group", request.group);
            map.put("patch", request.isDiffUpdate ? 1 : 0);
            // Status 0 reports success and 1 reports failure; patch is 1 when the diff path was
            // chosen.
            map.put("status", throwable != null ? 1 : 0);

            Reporter.report("titansx-bundle", map, request.downloadSize);
            Reporter.reportTiming("Bundle.Update", System.currentTimeMillis() - startStamp);

            // Once removed, findRequest no longer matches this request, so a later server entry
            // with the same scope and group is skipped.
            requests.remove(request);
        }

        /**
         * Downloads a diff and applies it to the stored bundle. Any failure removes the scope's
         * bundle dir, so no half-patched bundle is left for a later update.
         */
        private void diffFlow(String url, NetResult.OffBundle offBundle, OffBundleRequest request) throws IOException {
            InputStream inputStream = download(url, request);
            if (inputStream == null) {
                notifyAndRemove(request, new SWException(ERR_BUNDLE_DOWNLOAD, "diff failed"));
                return;
            }

            try {
                String scope = request.scope;
                File diff = FileUtil.getOffBundleDiffFile(scope);
                FileUtil.writeFileWithClose(diff, inputStream);

                File patched = FileUtil.getOffBundlePatchedFile(scope);

                // 差分合并
                File bundle = FileUtil.getOffBundleFile(scope);
                // Applies the diff to the current bundle and writes the result to the separate
                // patched file, leaving the old bundle intact until the swap succeeds.
                BSPatchUtil.patch(bundle, patched, diff);
                // The old bundle must be deleted before the rename; if either step fails, the
                // request ends with ERR_BUNDLE_PARSE.
                if (bundle.delete() && patched.renameTo(bundle)) {
                    //noinspection ResultOfMethodCallIgnored
                    diff.delete();
                    parseAndSave(offBundle, request);
                } else {
                    notifyAndRemove(request, new SWException(ERR_BUNDLE_PARSE, "patch failed"));
                }
            } catch (Throwable e) {
                try {
                    FileUtil.deleteFileForce(FileUtil.getOffBundleDir(request.scope));
                } catch (Throwable e1) {
                    if (KNBWebManager.isDebug()) {
                        Log.e(TAG, null, e1);
                    }
                }
                notifyAndRemove(request, e);
            }
        }

        /**
         * Full update: writes the downloaded bundle over the scope's bundle file, then parses it
         * as in the diff path.
         */
        private void bundleFlow(NetResult.OffBundle offBundle, OffBundleRequest request) throws IOException {
            InputStream inputStream = download(offBundle.url, request);
            if (inputStream == null) {
                notifyAndRemove(request, new SWException(ERR_BUNDLE_DOWNLOAD, "bundle failed"));
                return;
            }

            try {
                FileUtil.writeFileWithClose(FileUtil.getOffBundleFile(request.scope), inputStream);
                parseAndSave(offBundle, request);
            } catch (Throwable e) {
                if (KNBWebManager.isDebug()) {
                    Log.e(TAG, null, e);
                }
                notifyAndRemove(request, e);
            }
        }

        /**
         * Parses the bundle and stores its resources, writes any unsaved ones to the tmp info
         * file, then saves the bundle info and notifies success. A request already removed during
         * parsing, for example by a failed registration, is not notified again.
         */
        private void parseAndSave(NetResult.OffBundle offBundle, final OffBundleRequest request) {
            try {
                String scope = request.scope;
                File bundle = FileUtil.getOffBundleFile(scope);
                OffBundleParser.parse(scope, request.group, bundle, new OffBundleParser.ICallback() {
                    JSONObject remainResInfo;

                    // Loads the existing tmp info once, so new pending entries are merged with
                    // entries from earlier runs instead of replacing them. An unreadable file
                    // starts an empty map.
                    private void initRemainResInfo() {
                        if (remainResInfo == null) {
                            try {
                                File tmpOffBundleInfoFile = FileUtil.getTmpOffBundleInfoFile();
                                String infoString = FileUtil.readFile(tmpOffBundleInfoFile);
                                remainResInfo = new JSONObject(infoString);
                            } catch (Exception e) {
                                if (KNBWebManager.isDebug()) {
                                    Log.e(TAG, null, e);
                                }
                                remainResInfo = new JSONObject();
                            }
                        }
                    }

                    @Override
                    public boolean isResNeed(NetResult.OffBundleResInfo info) {
                        // Only resources newer than the cached copy are extracted.
                        boolean flag = isOffResYounger(info, request.scope);
                        if (KNBWebManager.isDebug()) {
                            Log.d(TAG, "is res need: " + info.url + " - " + flag);
                        }
                        return flag;
                    }

                    @Override
                    public void onRes(NetResult.OffBundleResInfo info, InputStream is) {
                        if (info == null || is == null) {
                            return;
                        }

                        CacheInfo cacheInfo = info.asCacheInfo();
                        // The resource is first saved to the tmp dir, and the cache write reads
                        // from that copy, so the tmp copy remains when the cache write fails.
                        try {
                            // The tmp file is named by the cache key, which is how
                            // RetryUpdateRunnable later finds the matching info entry.
                            File tmpFile = new File(FileUtil.getTmpDir(), cacheInfo.key);
                            FileUtil.writeFileWithClose(tmpFile, is);
                            if (write2cacheWithCloseStream(new FileInputStream(tmpFile), cacheInfo)) {
                                tmpFile.delete();
                            } else {
                                // 写入缓存失败时，保留临时目录文件，等待下次重试
                                info.scope = cacheInfo.scope;
                                initRemainResInfo();
                                // The scope is copied from the cache info before serializing,
                                // because the retry uses info.scope to check and save the
                                // resource.
                                remainResInfo.put(cacheInfo.key, info.toString());
                            }
                        } catch (Throwable e) {
                            if (KNBWebManager.isDebug()) {
                                Log.e(TAG, null, e);
                            }
                        }
                    }

                    @Override
                    public void onFinish(List<ServiceConfig> serviceConfigs) {
                        if (remainResInfo != null && remainResInfo.length() > 0) {
                            try {
                                FileUtil.writeFile(FileUtil.getTmpOffBundleInfoFile(), remainResInfo.toString());
                            } catch (Throwable e) {
                                if (KNBWebManager.isDebug()) {
                                    Log.e(TAG, null, e);
                                }
                            }
                            // The retry is delayed by one request interval, so it runs after the
                            // current update has moved on.
                            KNBRuntime.getRuntime().executeOnIOThread(new RetryUpdateRunnable(), MIN_REQUEST_INTERVAL_MILLS);
                        }

                        // 自动将清单信息注册到页面管理类中
                        if (request.autoRegister) {
                            // A failed registration ends the request with ERR_BUNDLE_REGISTER; a
                            // successful one leaves it to the success notice after parsing.
                            if (!ServiceWorkerManager.getInstance().register(request.scope, serviceConfigs)) {
                                // A failed registration notifies the request with an error here.
                                // The request is then removed, so it is not notified again after
                                // parse.
                                notifyAndRemove(request, new SWException(ERR_BUNDLE_REGISTER, "register failed"));
                            }
                        }
                    }
                });

                // 保存bundle信息
                CacheManager.getInstance().saveOffBundleInfo(scope, offBundle);

                if (requests.containsKey(request)) {
                    notifyAndRemove(request, null);
                }
            } catch (Exception e) {
                // Any exception from parsing or saving bundle info ends the request with
                // ERR_BUNDLE_PARSE.
                notifyAndRemove(request, new SWException(ERR_BUNDLE_PARSE, e));
            }
        }

        /**
         * Builds one scope/group/hash entry per pending request and posts it. On a valid result it
         * appends the server's bundles and returns true; otherwise it fails every remaining
         * request with ERR_BUNDLE_INFO and returns false.
         */
        private boolean fetchLastBundleInfo(List<NetResult.OffBundle> offBundles) throws IOException, JSONException {
            // 获取各scope的最后更新信息
            CacheManager cacheManager = CacheManager.getInstance();
            JSONArray scopeJa = new JSONArray();
            for (OffBundleRequest request : new ArrayList<>(requests.keySet())) {
                String scope = request.scope;
                if (TextUtils.isEmpty(scope)) {
                    // Iterates over a copy, because the request is removed from the map here.
                    notifyAndRemove(request, new RuntimeException("empty scope"));
                    continue;
                }

                String group = request.group;
                if (TextUtils.isEmpty(group)) {
                    // The defaulted group is written back to the request, so findRequest can match
                    // a server entry with the "default" group.
                    group = "default";
                    request.group = group;
                }

                NetResult.OffBundle bundle = cacheManager.getOffBundleInfo(scope);
                String hash = bundle == null ? null : bundle.hash;

                // A stored hash means a diff can be requested; run falls back to a full bundle
                // when the server sends no diff URL.
                request.isDiffUpdate = !TextUtils.isEmpty(hash);

                JSONObject scopeJo = new JSONObject();
                scopeJo.put("scope", scope);
                scopeJo.put("group", group);
                // With no stored bundle, the hash is null, and org.json drops the key instead of
                // storing null.
                scopeJo.put("hash", hash);
                scopeJa.put(scopeJo);
            }

            // 获取各scope的最新bundle信息
            SWException swException = null;
            NetResult.OffBundleResult result = null;
            JSONObject requestJo = new JSONObject();
            requestJo.put("data", scopeJa);

            String url = KNBWebManager.isDebug() ? "http://bundle-server.example/bundles" : Constants.BUNDLE_URL;
            Response<NetResult.OffBundleResult> response = api.getOffBundles(url,requestJo).execute();
            if (response == null) {
                swException = new SWException(ERR_BUNDLE_INFO, "no response");
            } else if (!response.isSuccessful()) {
                // Example: an HTTP 500 answer fails all requests with the message "server failed:
                // 500".
                swException = new SWException(ERR_BUNDLE_INFO, "server failed: " + response.code());
            } else {
                result = response.body();
                if (result == null) {
                    swException = new SWException(ERR_BUNDLE_INFO, "no bundle");
                } else if (result.status != 1) {
                    swException = new SWException(ERR_BUNDLE_INFO, "status error: " + result.status);
                } else if (result.result == null) {
                    swException = new SWException(ERR_BUNDLE_INFO, "no result");
                }
            }

            if (swException != null) {
                notifyAndRemoveAll(swException);
                return false;
            } else {
                offBundles.addAll(result.result);
                return true;
            }
        }

        /**
         * Linear match on scope and group. Both are non-empty here, because empty scopes were
         * removed and empty groups defaulted.
         */
        private OffBundleRequest findRequest(String scope, String group) {
            for (OffBundleRequest request : requests.keySet()) {
                if (request.scope.equals(scope) && request.group.equals(group)) {
                    return request;
                }
            }
            return null;
        }

        @Override
        public void run() {
            try {
                startStamp = System.currentTimeMillis();
                List<NetResult.OffBundle> offBundles = new ArrayList<>(requests.size());
                // On failure every request has already been notified, so nothing is left to do.
                if (!fetchLastBundleInfo(offBundles)) {
                    return;
                }

                // 逐一开始下载
                for (int i = 0, size = offBundles.size(); i < size; i++) {
                    NetResult.OffBundle offBundle = offBundles.get(i);
                    OffBundleRequest request = findRequest(offBundle.scope, offBundle.group);
                    if (request == null) {
                        continue;
                    }

                    int status = offBundle.status;

                    // Status 0 means nothing needs updating, and the request is reported as a
                    // success.
                    if (status == 0) {
                        notifyAndRemove(request, null);
                    } else if (status == -1) {
                        // Status -1 unregisters the scope and always reports
                        // ERR_BUNDLE_AUTO_UNREGISTER, with the message recording whether
                        // unregistering worked.
                        boolean ret = ServiceWorkerManager.getInstance().unregister(offBundle.scope);
                        notifyAndRemove(request, new SWException(ERR_BUNDLE_AUTO_UNREGISTER, ret ? "succeed" : "failed"));
                    } else {
                        NetResult.OffBundleDiff diff = offBundle.diff;
                        // 没有差分包时改为全量更新
                        if (request.isDiffUpdate && (diff == null || TextUtils.isEmpty(diff.url))) {
                            request.isDiffUpdate = false;
                        }

                        if (request.isDiffUpdate) {
                            diffFlow(diff.url, offBundle, request);
                        } else {
                            bundleFlow(offBundle, request);
                        }
                    }
                }

                // Requests that matched no server entry are still pending here and end with
                // ERR_BUNDLE_OTHER.
                notifyAndRemoveAll(new SWException(ERR_BUNDLE_OTHER, "not handled"));
            } catch (Throwable e) {
                // Any throw fails all requests that have not been notified yet, with the same
                // error.
                notifyAndRemoveAll(e);
            }
        }

    }
}
