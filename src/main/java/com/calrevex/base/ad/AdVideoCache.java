/*
 * Downloads advertisement videos to external storage, remembers where each one is stored, and
 * counts how many times an ad post is shown each day, all through SharedPreferences. The download
 * method writes the file in an asynchronous OkHttp callback. On success it records the url's path
 * in videoPathPrefs and adds the url to the set in downloadedFilesPrefs. getCachedFilePath and
 * isCached read the path map, and cleanUnlisted walks the downloaded set to delete files whose
 * urls are no longer listed. The show-time counters live in a separate preferences file that is
 * wiped when the first increment of a new day happens.
 */
package com.calrevex.base.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.calrevex.CalrevexApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AppUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AdVideoCache {

    /**
     * Each method first asks PatchProxy whether this redirect supports it; if so the call goes to
     * accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String tag = AdVideoCache.class.getSimpleName();
    /**
     * Every downloaded video is written directly inside this directory, which ends in a slash so
     * file names can be appended to it.
     */
    private static String videoDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.calrevex/cache/post_video/";
    /**
     * Maps a video url to the absolute path of its file; an empty string marks a url whose
     * download failed or whose file was found missing.
     */
    private static SharedPreferences videoPathPrefs = CalrevexApp.getContext().getSharedPreferences("video_path", Context.MODE_PRIVATE);
    /**
     * Holds a single string set under "has_downloaded_files_key" listing every url whose file was
     * completely written.
     */
    private static SharedPreferences downloadedFilesPrefs = CalrevexApp.getContext().getSharedPreferences("has_downloaded_files_sp", Context.MODE_PRIVATE);

    /**
     * Each instance owns its own client, so every download started through one instance shares
     * that client.
     */
    private OkHttpClient httpClient = null;
    private Context context;

    public static SharedPreferences getVideoPathPrefs() {
        return videoPathPrefs;
    }

    public static String getVideoDirectory() {
        return videoDirectory;
    }

    public static String getTag() {
        return tag;
    }

    /**
     * Public entry to the synchronized set update, so callers outside this class can record a url
     * as downloaded.
     */
    public static void markDownloaded(String url) {
        AdVideoCache.addToDownloadedSet(url);
    }

    public AdVideoCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dcc16bcb3d840f038004fd781bd055d0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dcc16bcb3d840f038004fd781bd055d0", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        httpClient = new OkHttpClient();
    }

    /**
     * Returns at once and does its work later on an OkHttp worker thread; the caller gets no
     * result and must read the preferences afterwards to learn the outcome.
     */
    public void download(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "9112c1b844d185083921c05add652376", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "9112c1b844d185083921c05add652376", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Without mounted external storage nothing is requested and nothing is recorded for the
        // url.
        if (!AppUtils.isExternalStorageMounted()) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (PatchProxy.isSupport(new Object[]{request, e}, this, changeQuickRedirect, false, "44d841c8c1c38edd822ae0b258c2a7b5", 4611686018427387904L, new Class[]{Request.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{request, e}, this, changeQuickRedirect, false, "44d841c8c1c38edd822ae0b258c2a7b5", new Class[]{Request.class, IOException.class}, Void.TYPE);
                    return;
                }
                // A network failure stores an empty path, which both getCachedFilePath and
                // isCached treat as not cached.
                AdVideoCache.getVideoPathPrefs().edit().putString(url, "").commit();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "89b9ea687f1f3e8487a3f7ffdad3badf", 4611686018427387904L, new Class[]{Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "89b9ea687f1f3e8487a3f7ffdad3badf", new Class[]{Response.class}, Void.TYPE);
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[1024];
                int len;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    File dir = new File(getVideoDirectory());
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // The file name is the url's hashCode, so a url with hash 12345 becomes
                    // videoDirectory + "12345.mp4", and a negative hash keeps its minus sign. An
                    // existing file of that name is overwritten.
                    File file = new File(getVideoDirectory(), url.hashCode() + ".mp4");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Builds the same path as the file above as a string, because that string is
                    // what the preference stores.
                    String filePath = getVideoDirectory() + url.hashCode() + ".mp4";
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // The path is saved and the url added to the downloaded set only after the
                    // whole body has been written and flushed. As a result, the set never names a
                    // half-written file from this method.
                    getVideoPathPrefs().edit().putString(url, filePath).commit();
                    AdVideoCache.markDownloaded(url);
                } catch (Exception e) {
                    Log.i(getTag(), e.toString(), e);
                    getVideoPathPrefs().edit().putString(url, "").commit();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Log.i(getTag(), e.toString(), e);
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.i(getTag(), e.toString(), e);
                        }
                    }
                }
            }
        });
    }

    /**
     * 视频完全下载成功后,将下载好的视频url add进SharedPreferences
     *
     * @param value 下载好的视频url
     */
    private static synchronized void addToDownloadedSet(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, "f3b299bed1e62f9d6c096e9c978b9877", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, "f3b299bed1e62f9d6c096e9c978b9877", new Class[]{String.class}, Void.TYPE);
            return;
        }

        // The stored set is copied into a new HashSet before the value is added, and the copy is
        // what gets written back.
        Set<String> result = downloadedFilesPrefs.getStringSet("has_downloaded_files_key", null);
        if (result == null || result.isEmpty()) {
            Set<String> newSet = new HashSet<>();
            newSet.add(value);
            downloadedFilesPrefs.edit().putStringSet("has_downloaded_files_key", newSet).commit();
        } else {
            Set<String> newSet = new HashSet<>(result);
            newSet.add(value);
            downloadedFilesPrefs.edit().putStringSet("has_downloaded_files_key", newSet).commit();
        }
    }

    /**
     * 清除不在缓存列表里的url指向的缓存和url与path的缓存
     *
     * @param cacheUrls 缓存列表
     */
    synchronized static public void cleanUnlisted(List<String> cacheUrls) {
        // Only urls in the downloaded set are considered, so a file that was never marked
        // downloaded is never deleted here. Being synchronized on the class keeps it from
        // interleaving with addToDownloadedSet.
        if (PatchProxy.isSupport(new Object[]{cacheUrls}, null, changeQuickRedirect, true, "9e72f04b45c57fad1dfc058f46a15e48", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cacheUrls}, null, changeQuickRedirect, true, "9e72f04b45c57fad1dfc058f46a15e48", new Class[]{List.class}, Void.TYPE);
            return;
        }

        Set<String> result = downloadedFilesPrefs.getStringSet("has_downloaded_files_key", null);
        if (result == null || result.isEmpty()) {
            //存储空没东西，直接不用删
            return;
        } else {
            Iterator<String> iterator = result.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                // A url that is still wanted keeps both its file and its entries.
                if (cacheUrls.contains(url)) {
                    continue;
                }
                // This call also resets the stored path to empty when the file is missing. In that
                // case the url stays in the downloaded set, and only its path entry changes.
                String path = getCachedFilePath(url);
                if (path == null) {
                    continue;
                } else {
                    //从本地存储中移除
                    new File(path).delete();
                    // Removing the path entry makes later lookups for this url report it as not
                    // cached.
                    videoPathPrefs.edit().remove(url).commit();
                    //TODO 删除文件失败会出问题，先删除文件后从列表删除
                    iterator.remove();

                }
            }
            // The set, now without the removed urls, is written back under the same key.
            downloadedFilesPrefs.edit().putStringSet("has_downloaded_files_key", result).commit();
        }

    }

    /**
     * Returns a usable path only when one is recorded and the file still exists on disk. Otherwise
     * it stores an empty path for the url and returns null.
     */
    public static String getCachedFilePath(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "7589ffa0d92656a749b4a796323f873c", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "7589ffa0d92656a749b4a796323f873c", new Class[]{String.class}, String.class);
        }

        String result = videoPathPrefs.getString(url, "");
        File file = new File(result);
        if (result == null || result.isEmpty() || !file.exists()) {
            videoPathPrefs.edit().putString(url, "").commit();
            return null;
        } else {
            return result;
        }
    }

    /**
     * Unlike getCachedFilePath, this checks only the stored name, not whether the file exists, and
     * the context argument is not read.
     */
    public static boolean isCached(Context context, final String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "a54db7b9ace3d7574fa6a2f141776a8f", 4611686018427387904L, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "a54db7b9ace3d7574fa6a2f141776a8f", new Class[]{Context.class, String.class}, Boolean.TYPE);
        }

        String result = videoPathPrefs.getString(url, "");
        if (result.isEmpty()) {
            return false;
        }
        // For a stored path ".../post_video/12345.mp4", the last segment "12345.mp4" contains
        // "12345", so a url whose hashCode is 12345 counts as cached.
        String[] path = result.split("/");
        String filename = path[path.length - 1];
        return filename.contains(Integer.toString(url.hashCode()));
    }

    /**
     * Returns zero when no count exists for this post today.
     */
    public static int getShowTimes(long postId) {
        if (PatchProxy.isSupport(new Object[]{postId}, null, changeQuickRedirect, true, "86e14ec72ceb568b242c6c9ac455e86e", 4611686018427387904L, new Class[]{long.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{postId}, null, changeQuickRedirect, true, "86e14ec72ceb568b242c6c9ac455e86e", new Class[]{long.class}, Integer.TYPE);
        }

        SharedPreferences sp = CalrevexApp.getContext().getSharedPreferences("ad_post_show_times_sp", Context.MODE_PRIVATE);
        Calendar date = Calendar.getInstance();
        // The key is the prefix, the post id, then the year, zero-based month and day with no
        // separators, so post 42 gives "ad_post_show_time42" followed by those three numbers.
        String key = "ad_post_show_time" + postId + date.get(Calendar.YEAR) + date.get(Calendar.MONTH) + date.get(Calendar.DAY_OF_MONTH);
        return sp.getInt(key, 0);
    }

    /**
     * Keeps one counter per post per day, and clears counts from earlier days on the first
     * increment of a new day.
     */
    public static void incrementShowTimes(long postId) {
        if (PatchProxy.isSupport(new Object[]{postId}, null, changeQuickRedirect, true, "5d20ace5eea3aefbc45b61368fbffe3f", 4611686018427387904L, new Class[]{long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{postId}, null, changeQuickRedirect, true, "5d20ace5eea3aefbc45b61368fbffe3f", new Class[]{long.class}, Void.TYPE);
            return;
        }

        SharedPreferences sp = CalrevexApp.getContext().getSharedPreferences("ad_post_show_times_sp", Context.MODE_PRIVATE);

        Calendar date = Calendar.getInstance();
        // This key has no post id, so it serves as a per-day marker showing that today's counters
        // have been started.
        String key = "ad_post_show_time" + date.get(Calendar.YEAR) + date.get(Calendar.MONTH) + date.get(Calendar.DAY_OF_MONTH);
        // A missing marker means the file still holds an earlier day's data, so every entry is
        // cleared before today's count is written.
        if (!sp.getBoolean(key, false)) {
            //说明没有存当天的广告信息,需要清空并且将当天的标识存储
            sp.edit().clear().apply();
        }
        key = "ad_post_show_time" + postId + date.get(Calendar.YEAR) + date.get(Calendar.MONTH) + date.get(Calendar.DAY_OF_MONTH);
        // getShowTimes reads the count after the clear, so on a new day the stored value starts
        // again from 1.
        sp.edit().putInt(key, getShowTimes(postId) + 1).apply();
        key = "ad_post_show_time" + date.get(Calendar.YEAR) + date.get(Calendar.MONTH) + date.get(Calendar.DAY_OF_MONTH);
        // Setting the marker last means later increments today skip the clear and keep adding to
        // existing counts.
        sp.edit().putBoolean(key, true).apply();
    }
}
