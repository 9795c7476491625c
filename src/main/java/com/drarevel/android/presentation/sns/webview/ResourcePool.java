/*
 * Resolves the style and script files a hybrid web page needs to local URIs, then renders the page
 * once all of them are resolved. renderPageAsync runs both lists through fetchResources. That
 * method looks each name up first in bundled assets under hybridres/<subDir>, then in a private
 * cache directory with the same layout, and downloads any miss into that cache on an IO thread.
 * The asset and cache indexes are maps built lazily under the instance lock. The cache index is
 * rebuilt after every successful write, so later lookups see the new file. There is one instance
 * per sub directory, obtained through getNewsInstance or getTopicInstance.
 */
package com.drarevel.android.presentation.sns.webview;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ResourcePool {
    /**
     * Every method checks this through PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Process-wide pools, created lazily by the synchronized getters and never reset afterwards.
     */
    public static ResourcePool newsInstance;
    public static ResourcePool topicInstance;
    /**
     * Application context taken from the constructor argument; it is used for the files directory
     * and the asset listing.
     */
    private Context appContext;
    /**
     * Absolute path <filesDir>/hybridres/<subDir>, set by createCacheDir during construction.
     */
    private String cacheDir;
    private Map<String, String> assetUriMap;
    /**
     * Maps a cached file name to its file URI. loadSdcardIndex replaces it as a whole.
     */
    private Map<String, String> sdcardUriMap;
    /**
     * Either news or topic. It selects both the asset folder and the cache folder.
     */
    private String subDir;

    static {
        // Both singletons start empty, unless a patch takes over this initialisation.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "56831d58c8eb2de24c3dca948b3e618f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "56831d58c8eb2de24c3dca948b3e618f", new Class[0], Void.TYPE);
        } else {
            newsInstance = null;
            topicInstance = null;
        }
    }

    private void createCacheDir() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6238f9d09807eea4a493bdf7a32ecd35", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6238f9d09807eea4a493bdf7a32ecd35", new Class[0], Void.TYPE);
            return;
        }
        // With subDir news the path becomes <filesDir>/hybridres/news. mkdirs creates missing
        // parents, and its result is not checked.
        this.cacheDir = this.appContext.getFilesDir().getAbsoluteFile() + "/hybridres/" + this.subDir;
        File file = new File(this.cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private final String resolveUri(ResourceFile resourceFile) {
        String findAssetUri;
        if (PatchProxy.isSupport(new Object[]{resourceFile}, this, patchRedirect, false, "b1730654cf634ccad3561f81e253dd19", 4611686018427387904L, new Class[]{ResourceFile.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resourceFile}, this, patchRedirect, false, "b1730654cf634ccad3561f81e253dd19", new Class[]{ResourceFile.class}, String.class);
        }
        // Bundled assets win over downloaded copies, so a name present in both resolves to the
        // android_asset URI. A null result means neither index has the name, and fetchResources
        // then downloads it.
        String findAssetUri2 = findAssetUri(resourceFile);
        if (findAssetUri2 != null) {
            Log.d("ResourcePool:", String.format("find file: %s in assert,uri : %s", resourceFile.toString(), findAssetUri2));
            findAssetUri = findAssetUri2;
        } else {
            findAssetUri = findSdcardUri(resourceFile);
            if (findAssetUri != null) {
                Log.d("ResourcePool:", String.format("find file: %s in sdcard,uri : %s", resourceFile.toString(), findAssetUri));
            }
        }
        return findAssetUri;
    }

    private String findSdcardFileUri(ResourceFile resourceFile) {
        if (PatchProxy.isSupport(new Object[]{resourceFile}, this, patchRedirect, false, "2e12ccc5b0ca6982317b8959fcd5792d", 4611686018427387904L, new Class[]{ResourceFile.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resourceFile}, this, patchRedirect, false, "2e12ccc5b0ca6982317b8959fcd5792d", new Class[]{ResourceFile.class}, String.class);
        }
        // Builds the URI straight from cacheDir and the resource name, without consulting
        // sdcardUriMap or checking that the file exists. It returns null only when the cache
        // directory itself is missing.
        File file = new File(this.cacheDir);
        if (!file.exists()) {
            return null;
        }
        return Uri.fromFile(new File(file.getAbsolutePath() + File.separator + resourceFile.toString())).toString();
    }

    private final synchronized String findAssetUri(ResourceFile resourceFile) {
        if (PatchProxy.isSupport(new Object[]{resourceFile}, this, patchRedirect, false, "638738046dc43942e521c2018cb6f71b", 4611686018427387904L, new Class[]{ResourceFile.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resourceFile}, this, patchRedirect, false, "638738046dc43942e521c2018cb6f71b", new Class[]{ResourceFile.class}, String.class);
        }
        // The method is synchronized, so two threads cannot build the map at once. An IOException
        // while listing leaves the map empty or partial, and since the map is then no longer null
        // the listing is never retried; those names fall through to the cache or a download.
        if (this.assetUriMap == null) {
            this.assetUriMap = new HashMap();
            Log.d("ResourcePool:", "init assert resource");
            try {
                for (String fileName : this.appContext.getAssets().list("hybridres/" + this.subDir)) {
                    this.assetUriMap.put(fileName, "file:///android_asset/hybridres/" + this.subDir + "/" + fileName);
                    Log.d("ResourcePool:", String.format("assert cache add file: %s map to uri: %s", fileName, "file:///android_asset/hybridres/" + this.subDir + "/" + fileName));
                }
            } catch (IOException e) {
                Log.d("ResourcePool:", "getResourceUriForAssert: " + e.getMessage());
            }
        }
        // The lookup key is ResourceFile.toString(), which has to equal the bare file name as
        // listed in assets.
        return this.assetUriMap.get(resourceFile.toString());
    }

    private final synchronized String findSdcardUri(ResourceFile resourceFile) {
        if (PatchProxy.isSupport(new Object[]{resourceFile}, this, patchRedirect, false, "c51d9565b84f68cf1d39d27de2685b56", 4611686018427387904L, new Class[]{ResourceFile.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resourceFile}, this, patchRedirect, false, "c51d9565b84f68cf1d39d27de2685b56", new Class[]{ResourceFile.class}, String.class);
        }
        // The index is built on first use; after that, writeToCache keeps it current.
        if (this.sdcardUriMap == null) {
            loadSdcardIndex();
        }
        return this.sdcardUriMap.get(resourceFile.toString());
    }

    private final synchronized void loadSdcardIndex() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7b57200c6f2b8f147b18ea78014998d4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7b57200c6f2b8f147b18ea78014998d4", new Class[0], Void.TYPE);
        } else {
            Log.d("ResourcePool:", "init sdcard resource");
            // Always discards the old map and rescans cacheDir. A missing or empty directory still
            // leaves an empty, non-null map.
            this.sdcardUriMap = new HashMap();
            File file = new File(this.cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File cachedFile : listFiles) {
                        this.sdcardUriMap.put(cachedFile.getName(), Uri.fromFile(cachedFile).toString());
                        Log.d("ResourcePool:", String.format("sdcardcache add file:%s map to uri: %s", cachedFile.getName(), Uri.fromFile(cachedFile).toString()));
                    }
                }
            }
        }
    }

    private synchronized boolean writeToCache(ResourceFile resourceFile, InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{resourceFile, inputStream}, this, patchRedirect, false, "435993ab5d0814a5f16d46a64b83ed6e", 4611686018427387904L, new Class[]{ResourceFile.class, InputStream.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{resourceFile, inputStream}, this, patchRedirect, false, "435993ab5d0814a5f16d46a64b83ed6e", new Class[]{ResourceFile.class, InputStream.class}, Boolean.TYPE)).booleanValue();
        }
        // Runs under the instance lock, so writes and index rebuilds do not interleave with
        // lookups. It returns false when opening, copying or flushing throws. The finally block
        // closes both streams in every case, and the index is rebuilt only on success.
        File file = new File(this.cacheDir);
        File[] listFiles = file.listFiles();
        // Drop older cached versions of the same resource before writing the new one.
        if (listFiles != null && listFiles.length > 0) {
            for (File cachedFile : listFiles) {
                // Matches on the name prefix and the suffix, so an existing copy of the target
                // file is deleted too before it is rewritten.
                if (cachedFile.getName().startsWith(resourceFile.name) && cachedFile.getName().endsWith(resourceFile.getSuffix())) {
                    cachedFile.delete();
                }
            }
        }
        File file3 = new File(file.getAbsolutePath() + File.separator + resourceFile.toString());
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file3);
            StreamUtils.copyStream(inputStream, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Rescans so that the new file, and the removal of older versions, show up in sdcardUriMap
        // for the next resolveUri.
        loadSdcardIndex();
        return true;
    }

    public Observable<String> renderPageAsync(final WebPageInfo webPageInfo) {
        // Emits a single HTML string. zipWith waits for one Pair from the styles stream and one
        // from the scripts stream, so an error in either stream fails the whole page. The given
        // WebPageInfo is modified: its styles and scripts lists are replaced by the resolved URIs
        // before rendering.
        return PatchProxy.isSupport(new Object[]{webPageInfo}, this, patchRedirect, false, "5d4dd400f00ac602ee2027b57922d028", 4611686018427387904L, new Class[]{WebPageInfo.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{webPageInfo}, this, patchRedirect, false, "5d4dd400f00ac602ee2027b57922d028", new Class[]{WebPageInfo.class}, Observable.class) : fetchResources(webPageInfo.styles, true).zipWith(fetchResources(webPageInfo.scripts, false), new Func2<Pair<Boolean, List<String>>, Pair<Boolean, List<String>>, List<Pair<Boolean, List<String>>>>() {
            public ChangeQuickRedirect patchRedirect;

            public List<Pair<Boolean, List<String>>> combine(Pair<Boolean, List<String>> pair, Pair<Boolean, List<String>> pair2) {
                if (PatchProxy.isSupport(new Object[]{pair, pair2}, this, patchRedirect, false, "205692755c305bd993e102f7882ae2d1", 4611686018427387904L, new Class[]{Pair.class, Pair.class}, List.class)) {
                    return (List) PatchProxy.accessDispatch(new Object[]{pair, pair2}, this, patchRedirect, false, "205692755c305bd993e102f7882ae2d1", new Class[]{Pair.class, Pair.class}, List.class);
                }
                // Holds exactly two pairs, styles first. The map step below relies on each pair's
                // flag, not on its position.
                ArrayList arrayList = new ArrayList(2);
                arrayList.add(pair);
                arrayList.add(pair2);
                return arrayList;
            }

            @Override
            public List<Pair<Boolean, List<String>>> call(Pair<Boolean, List<String>> pair, Pair<Boolean, List<String>> pair2) {
                return combine(pair, pair2);
            }
        }).map(new Func1<List<Pair<Boolean, List<String>>>, String>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public String call(List<Pair<Boolean, List<String>>> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "4392be36c6c73a45028261db286cafa4", 4611686018427387904L, new Class[]{List.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "4392be36c6c73a45028261db286cafa4", new Class[]{List.class}, String.class);
                }
                // This step may run on an IO scheduler thread when either list needed a download,
                // and renderHtml then runs on that thread too.
                for (Pair<Boolean, List<String>> pair : list) {
                    if (pair.first.booleanValue()) {
                        webPageInfo.styles = pair.second;
                    } else {
                        webPageInfo.scripts = pair.second;
                    }
                }
                return HtmlTemplate.renderHtml(ResourcePool.this.appContext, webPageInfo);
            }
        });
    }

    // The flag tags the resolved list so the combined results can be told apart (true: styles, false: scripts).
    private Observable<Pair<Boolean, List<String>>> fetchResources(List<String> list, final boolean isStyles) {
        // concatMap handles the names one at a time in list order, so the output URIs line up with
        // the input names. toList then gathers them into one list, which is empty when the input
        // list is empty.
        return PatchProxy.isSupport(new Object[]{list, new Byte(isStyles ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "2229a20775db0ce3cf785c6491c34c93", 4611686018427387904L, new Class[]{List.class, Boolean.TYPE}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{list, new Byte(isStyles ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "2229a20775db0ce3cf785c6491c34c93", new Class[]{List.class, Boolean.TYPE}, Observable.class) : Observable.from(list).concatMap(new Func1<String, Observable<String>>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public Observable<String> call(final String fileName) {
                if (PatchProxy.isSupport(new Object[]{fileName}, this, patchRedirect, false, "160bc5669c84d050f43b62b4a08c7467", 4611686018427387904L, new Class[]{String.class}, Observable.class)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{fileName}, this, patchRedirect, false, "160bc5669c84d050f43b62b4a08c7467", new Class[]{String.class}, Observable.class);
                }
                final ResourceFile parseResourceFile = HtmlTemplateLoader.parseResourceFile(fileName);
                // A local hit is emitted at once, without touching the network.
                String resolveUriFor = ResourcePool.resolveUriFor(ResourcePool.this, parseResourceFile);
                if (resolveUriFor != null) {
                    return Observable.just(resolveUriFor);
                }
                // A miss is downloaded on Schedulers.io(). retry(3) resubscribes the callable, so
                // one name gets at most four attempts (the first plus three retries) before the
                // error reaches renderPageAsync.
                return Observable.fromCallable(new Callable<String>() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public String call() throws Exception {
                        return loadFromNetwork();
                    }

                    public String loadFromNetwork() throws Exception {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "74d6d80c8d4852e291dd5beb13ec2b32", 4611686018427387904L, new Class[0], String.class)) {
                            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "74d6d80c8d4852e291dd5beb13ec2b32", new Class[0], String.class);
                        }
                        // A failed cache write is turned into an exception only so that retry
                        // runs; an exception thrown by fetchStream is retried the same way.
                        if (!ResourcePool.saveStreamFor(ResourcePool.this, parseResourceFile, ResourceDownloader.fetchStream(fileName))) {
                            throw new RuntimeException("retry");
                        }
                        // Returns the cache file URI directly rather than going through
                        // resolveUri, so an asset of the same name cannot be picked here.
                        return ResourcePool.findLocalUriFor(ResourcePool.this, parseResourceFile);
                    }
                }).retry(3L).subscribeOn(Schedulers.io());
            }
        }).toList().map(new Func1<List<String>, Pair<Boolean, List<String>>>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public Pair<Boolean, List<String>> call(List<String> uris) {
                if (PatchProxy.isSupport(new Object[]{uris}, this, patchRedirect, false, "d5b0e2ee18e0280c02d5c1496db18544", 4611686018427387904L, new Class[]{List.class}, Pair.class)) {
                    return (Pair) PatchProxy.accessDispatch(new Object[]{uris}, this, patchRedirect, false, "d5b0e2ee18e0280c02d5c1496db18544", new Class[]{List.class}, Pair.class);
                }
                return new Pair<>(Boolean.valueOf(isStyles), uris);
            }
        });
    }

    // Static accessors used by the anonymous callbacks.
    public static Context getAppContext(ResourcePool resourcePool) {
        return resourcePool.appContext;
    }

    public static String resolveUriFor(ResourcePool resourcePool, ResourceFile resourceFile) {
        return resourcePool.resolveUri(resourceFile);
    }

    public static boolean saveStreamFor(ResourcePool resourcePool, ResourceFile resourceFile, InputStream inputStream) {
        return resourcePool.writeToCache(resourceFile, inputStream);
    }

    public static String findLocalUriFor(ResourcePool resourcePool, ResourceFile resourceFile) {
        return resourcePool.findSdcardFileUri(resourceFile);
    }

    public static synchronized ResourcePool getNewsInstance(Context context) {
        // Synchronized on the class, so only one news pool is ever built. The context from the
        // first call is kept, and contexts passed later are ignored.
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "8e987912daf783da0e37f645e2eecbe8", 4611686018427387904L, new Class[]{Context.class}, ResourcePool.class)) {
            return (ResourcePool) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "8e987912daf783da0e37f645e2eecbe8", new Class[]{Context.class}, ResourcePool.class);
        }
        if (newsInstance == null) {
            newsInstance = new ResourcePool(context, 2);
        }
        return newsInstance;
    }

    public static synchronized ResourcePool getTopicInstance(Context context) {
        // Works like getNewsInstance, but for the topic folder.
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "80c2d9aea19d229948e10a9d66f96156", 4611686018427387904L, new Class[]{Context.class}, ResourcePool.class)) {
            return (ResourcePool) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "80c2d9aea19d229948e10a9d66f96156", new Class[]{Context.class}, ResourcePool.class);
        }
        if (topicInstance == null) {
            topicInstance = new ResourcePool(context, 1);
        }
        return topicInstance;
    }

    public ResourcePool(Context context, int i) {
        // These fields are cleared before the PatchProxy check, so they are null even when a patch
        // replaces the rest of construction.
        this.cacheDir = null;
        this.assetUriMap = null;
        this.sdcardUriMap = null;
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i)}, this, patchRedirect, false, "6fe0de6da5286c08dbbcd1d3e681ea4b", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i)}, this, patchRedirect, false, "6fe0de6da5286c08dbbcd1d3e681ea4b", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.appContext = context.getApplicationContext();
        // Type 2 selects news; every other value, including 1, selects topic.
        switch (i) {
            case 2:
                this.subDir = "news";
                break;
            default:
                this.subDir = "topic";
                break;
        }
        // Has to run after subDir is set, because the cache path is built from it.
        createCacheDir();
    }
}
