/*
 * Loads the pictures, GIFs and voice clips a seat map draws, taking their URLs from a
 * MovieSeatInfo and filling a SeatBitmapCache that this loader keeps after init. init must run
 * first: it sets the context, the store and a voice folder under the app cache, and then
 * loadSeatImages clears the store and queues each load. Image and GIF loads go through the shared
 * MovieImageLoader, and their callbacks write either into shared collections of the store or into
 * the SeatImageHolder at a given position of store.items. loadVoice starts an Rx observable per
 * clip, and downloadVoice fetches a clip over HttpURLConnection, saves it into the voice folder
 * and records the local path on its holder. The rest are stream-copy and delete helpers used for
 * that folder.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSelectImageBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SeatMediaLoader {
    /**
     * Most methods first ask PatchProxy.isSupport whether this field routes the call elsewhere; if
     * it does, accessDispatch runs and the body below is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set only by init; every load and callback writes here, so methods that touch the store throw
     * NullPointerException if init has not run or failed.
     */
    private SeatBitmapCache store;
    private Context context;
    /**
     * Absolute path of the voice cache folder; stays null when the folder could not be made, and
     * then saveStream and clearCache do nothing.
     */
    private String voiceDir;

    public SeatMediaLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "2e94b79ff317fd9884f6bb8178e51c5c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "2e94b79ff317fd9884f6bb8178e51c5c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Accepts the interface type but works only with SeatBitmapCache; any other store ends in
     * IllegalArgumentException and no load starts.
     */
    public void init(Context context, MovieSeatInfo movieSeatInfo, SeatBitmapStore seatBitmapCache) {
        if (PatchProxy.isSupport(new Object[]{context, movieSeatInfo, seatBitmapCache}, this, changeRedirect, false, "60d7aa421d4375bacdb3f188a4cbac04", 4611686018427387904L, new Class[]{Context.class, MovieSeatInfo.class, SeatBitmapStore.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, movieSeatInfo, seatBitmapCache}, this, changeRedirect, false, "60d7aa421d4375bacdb3f188a4cbac04", new Class[]{Context.class, MovieSeatInfo.class, SeatBitmapStore.class}, Void.TYPE);
            return;
        }
        this.context = context;
        // Any other SeatBitmapStore implementation falls through to the IllegalArgumentException
        // below, before any state besides context has been set.
        if (seatBitmapCache instanceof SeatBitmapCache) {
            this.store = (SeatBitmapCache) seatBitmapCache;
            // A missing voice folder is not an error here: images and GIFs still load, only voice
            // files will not be saved.
            File orCreateDir = getOrCreateDir(this.context, "voice");
            if (orCreateDir != null) {
                this.voiceDir = orCreateDir.getPath();
            }
            // Runs last so that store, context and voiceDir are all set before any callback can
            // read them.
            loadSeatImages(movieSeatInfo);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns cacheDir/dirName, reusing it when it already exists as a directory, or null when it
     * is absent and mkdirs fails, for example when a plain file with that name is in the way.
     */
    public File getOrCreateDir(Context context, String dirName) {
        if (PatchProxy.isSupport(new Object[]{context, dirName}, this, changeRedirect, false, "d61d87209c07a3b4b38b2fb5adcebf26", 4611686018427387904L, new Class[]{Context.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, dirName}, this, changeRedirect, false, "d61d87209c07a3b4b38b2fb5adcebf26", new Class[]{Context.class, String.class}, File.class);
        }
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache dir is the fallback.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        File file = new File(externalCacheDir, dirName);
        if (file.isDirectory()) {
            return file;
        }
        if (file.mkdirs()) {
            return file;
        }
        return null;
    }

    /**
     * Queues every load for one seat map: sold images into randomBitmaps, section images into the
     * two maps, then one holder per selectable seat style; null info, or info whose seat.image is
     * null, does nothing.
     */
    private void loadSeatImages(final MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, changeRedirect, false, "d2e45124ef1a91f9f16863b272e16990", 4611686018427387904L, new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, changeRedirect, false, "d2e45124ef1a91f9f16863b272e16990", new Class[]{MovieSeatInfo.class}, Void.TYPE);
        } else if (movieSeatInfo != null && movieSeatInfo.seat.image != null) {
            List<String> soldImages = movieSeatInfo.getSoldImages();
            List<String> selectedImages = movieSeatInfo.getSelectedImages();
            List<MovieSelectImageBean> selectSeatImages = movieSeatInfo.getSelectSeatImages();
            HashMap<String, MovieSeatInfo.SectionInfo> sections = movieSeatInfo.getSections();
            try {
                // Cleared before queuing, so bitmaps from an earlier call do not mix with this
                // seat map's.
                this.store.clearBitmaps();
                if (soldImages != null && soldImages.size() > 0) {
                    // An IOException from any queued call jumps to the empty catch below, and
                    // every later load in this method is then skipped.
                    for (String loadSoldImage : soldImages) {
                        loadSoldImage(this.store.randomBitmaps, loadSoldImage);
                    }
                }
                if (sections != null && sections.size() > 0) {
                    for (Map.Entry<String, MovieSeatInfo.SectionInfo> next : sections.entrySet()) {
                        loadSectionImages(this.store, next.getKey(), next.getValue());
                    }
                }
                // selectSeatImages wins over selectedImages; the plain selected list is used only
                // when the richer list is null or empty, and the two are never both loaded.
                if (selectSeatImages == null || selectSeatImages.size() <= 0) {
                    if (selectedImages != null && selectedImages.size() > 0) {
                        // The holder is added before its load starts, so even a synchronous
                        // callback finds items.get(i); i is the loop index, so it matches the
                        // holder's position only when items started this loop empty.
                        for (int i = 0; i < selectedImages.size(); i++) {
                            SeatImageHolder seatImageHolder = new SeatImageHolder();
                            this.store.items.add(seatImageHolder);
                            loadSelectImage(selectedImages.get(i), i);
                        }
                    }
                } else {
                    // Voice files from an earlier seat map are removed before new ones are
                    // downloaded into the same folder.
                    clearCache();
                    for (int i2 = 0; i2 < selectSeatImages.size(); i2++) {
                        SeatImageHolder seatImageHolder2 = new SeatImageHolder();
                        // Until the voice download finishes the holder's path is the remote URL;
                        // downloadVoice later replaces it with the local file path, or with null
                        // when saving fails.
                        seatImageHolder2.path = selectSeatImages.get(i2).voiceUrl;
                        this.store.items.add(seatImageHolder2);
                        loadSelectImages(selectSeatImages.get(i2), i2);
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Each loaded bitmap is appended to the given Vector, so its order follows when loads finish
     * and may differ from the soldImages order.
     */
    private void loadSoldImage(final Vector<Bitmap> vector, String url) throws IOException {
        if (PatchProxy.isSupport(new Object[]{vector, url}, this, changeRedirect, false, "6d0040e928c8d0ae88bd92592275b339", 4611686018427387904L, new Class[]{Vector.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{vector, url}, this, changeRedirect, false, "6d0040e928c8d0ae88bd92592275b339", new Class[]{Vector.class, String.class}, Void.TYPE);
            return;
        }
        MovieImageLoaderHolder.getLoader().loadImage(this.context, url, new MovieImageLoader.ImageLoadCallback() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeRedirect, false, "5920e088f803afec0efb67cdedd4c057", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeRedirect, false, "5920e088f803afec0efb67cdedd4c057", new Class[]{Bitmap.class}, Void.TYPE);
                    return;
                }
                vector.add(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeRedirect, false, "07d2c527f2d5849d0c18f2c5793884be", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeRedirect, false, "07d2c527f2d5849d0c18f2c5793884be", new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // A failed sold image only goes to the callback's default error handling; nothing
                // is added to the Vector.
                super.onError(error);
            }
        });
    }

    /**
     * Queues both images for one section; each lands in its own map under the same key. A
     * later load for the same key overwrites the earlier bitmap.
     */
    private void loadSectionImages(final SeatBitmapCache seatBitmapCache, final String key, MovieSeatInfo.SectionInfo sectionInfo) throws IOException {
        if (PatchProxy.isSupport(new Object[]{seatBitmapCache, key, sectionInfo}, this, changeRedirect, false, "94f46f95d986c8c98e88407bfd410400", 4611686018427387904L, new Class[]{SeatBitmapCache.class, String.class, MovieSeatInfo.SectionInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatBitmapCache, key, sectionInfo}, this, changeRedirect, false, "94f46f95d986c8c98e88407bfd410400", new Class[]{SeatBitmapCache.class, String.class, MovieSeatInfo.SectionInfo.class}, Void.TYPE);
            return;
        }
        // The normal and couple images load independently, so a section can end up with only one
        // of the two bitmaps when one load fails.
        MovieImageLoaderHolder.getLoader().loadImage(this.context, sectionInfo.sectionNormalImage, new MovieImageLoader.ImageLoadCallback() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeRedirect, false, "ebda12039ce0e18fbb978d86a5a8be80", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeRedirect, false, "ebda12039ce0e18fbb978d86a5a8be80", new Class[]{Bitmap.class}, Void.TYPE);
                    return;
                }
                seatBitmapCache.normalSeatBitmaps.put(key, bitmap);
            }

            @Override
            public void onError(Throwable error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeRedirect, false, "2a96e9c49d9fddd14945f65ae7584faf", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeRedirect, false, "2a96e9c49d9fddd14945f65ae7584faf", new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                super.onError(error);
            }
        });
        MovieImageLoaderHolder.getLoader().loadImage(this.context, sectionInfo.sectionLoverImage, new MovieImageLoader.ImageLoadCallback() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeRedirect, false, "81c1692afdd7174e2c7f657c689314cd", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeRedirect, false, "81c1692afdd7174e2c7f657c689314cd", new Class[]{Bitmap.class}, Void.TYPE);
                    return;
                }
                seatBitmapCache.loveSeatBitmaps.put(key, bitmap);
            }

            @Override
            public void onError(Throwable error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeRedirect, false, "24aecfa420d207271761a7dcfaa21ffb", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeRedirect, false, "24aecfa420d207271761a7dcfaa21ffb", new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                super.onError(error);
            }
        });
    }

    /**
     * Static accessor used by the anonymous callback in loadSelectImage to reach this loader's
     * store.
     */
    public static SeatBitmapCache getStore(SeatMediaLoader seatMediaLoader) {
        return seatMediaLoader.store;
    }

    /**
     * Each of the three media kinds is optional; empty or null URLs are skipped. All results go
     * into the holder at that index.
     */
    private void loadSelectImages(MovieSelectImageBean movieSelectImageBean, int index) {
        if (PatchProxy.isSupport(new Object[]{movieSelectImageBean, new Integer(index)}, this, changeRedirect, false, "3e322e89880d557a2c4114f694466fe5", 4611686018427387904L, new Class[]{MovieSelectImageBean.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSelectImageBean, new Integer(index)}, this, changeRedirect, false, "3e322e89880d557a2c4114f694466fe5", new Class[]{MovieSelectImageBean.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(movieSelectImageBean.selectImageUrl)) {
            loadSelectImage(movieSelectImageBean.selectImageUrl, index);
        }
        if (!TextUtils.isEmpty(movieSelectImageBean.gifImageUrl)) {
            loadSelectGif(movieSelectImageBean.gifImageUrl, index);
        }
        if (!TextUtils.isEmpty(movieSelectImageBean.voiceUrl)) {
            loadVoice(movieSelectImageBean.voiceUrl, index);
        }
    }

    /**
     * Empty URLs and negative indices are ignored; otherwise the decoded bitmap is set on the
     * holder at index when the load succeeds.
     */
    private void loadSelectImage(String url, final int index) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(index)}, this, changeRedirect, false, "2fd5bba8cda6912e87ee6392eb5de993", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(index)}, this, changeRedirect, false, "2fd5bba8cda6912e87ee6392eb5de993", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url) && index >= 0) {
            MovieImageLoaderHolder.getLoader().loadImage(this.context, url, new MovieImageLoader.ImageLoadCallback() {
                public ChangeQuickRedirect changeRedirect;

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeRedirect, false, "f73c1f557219aa59d456c467358b7628", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeRedirect, false, "f73c1f557219aa59d456c467358b7628", new Class[]{Bitmap.class}, Void.TYPE);
                        return;
                    }
                    // index is the index of the holder added for this seat in loadSeatImages, so the
                    // bitmap lands on the matching seat.
                    SeatMediaLoader.getStore(SeatMediaLoader.this).items.get(index).bitmap = bitmap;
                }

                // A failed image is ignored, leaving that holder's bitmap unset.
                @Override
                public void onError(Throwable error) {
                }
            });
        }
    }

    /**
     * Like loadSelectImage but decodes a GIF; SeatMovieAction receives this loader and the index,
     * and setMovie can put the decoded Movie on that holder.
     */
    private void loadSelectGif(String url, int index) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(index)}, this, changeRedirect, false, "b46ce4cdcc70f9c70b900303cdf56e68", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(index)}, this, changeRedirect, false, "b46ce4cdcc70f9c70b900303cdf56e68", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url) && index >= 0) {
            MovieImageLoaderHolder.getLoader().loadGifImage(this.context, url, SeatMovieAction.create(this, index));
        }
    }

    /**
     * Stores a decoded GIF on the holder at that index. The holder must already exist, or get throws
     * IndexOutOfBoundsException.
     */
    public static void setMovie(SeatMediaLoader seatMediaLoader, int index, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{seatMediaLoader, new Integer(index), movie}, null, changeRedirect, true, "a1b05f230141d8fb047ac0bfa3cbbb7b", 4611686018427387904L, new Class[]{SeatMediaLoader.class, Integer.TYPE, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatMediaLoader, new Integer(index), movie}, null, changeRedirect, true, "a1b05f230141d8fb047ac0bfa3cbbb7b", new Class[]{SeatMediaLoader.class, Integer.TYPE, Movie.class}, Void.TYPE);
            return;
        }
        seatMediaLoader.store.items.get(index).movie = movie;
    }

    /**
     * Skips empty URLs and negative indices, like the other load methods, before any observable is
     * built.
     */
    private void loadVoice(String url, int index) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(index)}, this, changeRedirect, false, "8257db0b809cdc1cde302bf8f6427da3", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(index)}, this, changeRedirect, false, "8257db0b809cdc1cde302bf8f6427da3", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url) && index >= 0) {
            // The download runs as an Rx observable using the shared scheduler transformer,
            // keeping network and disk work off the caller's thread. Both result and error
            // handlers come from rx.functions.Actions.a(), so nothing is reported back.
            rx.Observable.create(SeatLoadAction.create(this, url, index)).compose(RxSchedulers.observableTransformer()).subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
        }
    }

    /**
     * Delegates to downloadVoice; the returned path is dropped here, but downloadVoice has already
     * stored it on the holder.
     */
    public static void startVoiceDownload(SeatMediaLoader seatMediaLoader, String url, int index, rx.Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{seatMediaLoader, url, new Integer(index), subscriber}, null, changeRedirect, true, "8e2a04a0e51e761612454add9e585fd1", 4611686018427387904L, new Class[]{SeatMediaLoader.class, String.class, Integer.TYPE, rx.Subscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatMediaLoader, url, new Integer(index), subscriber}, null, changeRedirect, true, "8e2a04a0e51e761612454add9e585fd1", new Class[]{SeatMediaLoader.class, String.class, Integer.TYPE, rx.Subscriber.class}, Void.TYPE);
        } else {
            seatMediaLoader.downloadVoice(url, index);
        }
    }

    /**
     * Downloads one voice file and records its local path on holder index. Returns null on empty
     * input, a non-200 response, or any exception.
     */
    private String downloadVoice(String url, int index) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(index)}, this, changeRedirect, false, "640bc5625d7274bd39b20ea60d19447c", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, new Integer(index)}, this, changeRedirect, false, "640bc5625d7274bd39b20ea60d19447c", new Class[]{String.class, Integer.TYPE}, String.class);
        }
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        String savedPath = null;
        // Rejects bad input before any connection is opened, so nothing needs closing on this
        // path.
        if (TextUtils.isEmpty(url) || index < 0) {
            return savedPath;
        }
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.connect();
            // Only status 200 is saved; any other status, redirects included, leaves savedPath
            // null and the holder's path unchanged.
            if (httpURLConnection.getResponseCode() == 200) {
                inputStream = httpURLConnection.getInputStream();
                // The file name is the text after the last slash, e.g. a URL ending in
                // x/y/clip.mp3 saves as clip.mp3, and a URL with no slash is used whole because
                // lastIndexOf returns -1; clips whose URLs share a last segment share one file.
                savedPath = saveStream(inputStream, url.substring(url.lastIndexOf('/') + 1));
                // Assigned even when saveStream returned null, so a failed save clears the remote
                // URL that loadSeatImages put there.
                this.store.items.get(index).path = savedPath;
            }
        } catch (Exception unused) {
            return savedPath;
        } finally {
            // The finally block closes the stream and disconnects whether the code returned
            // normally or from the catch.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("close error", e.getMessage());
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return savedPath;
    }

    /**
     * Writes the stream to voiceDir/fileName and returns its absolute path, or null if there is no
     * voice folder or writing failed. The input stream is closed here as well as by the caller.
     */
    private String saveStream(InputStream inputStream, String fileName) {
        if (PatchProxy.isSupport(new Object[]{inputStream, fileName}, this, changeRedirect, false, "63114c6ecebb1dca75c2dddf8602f240", 4611686018427387904L, new Class[]{InputStream.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{inputStream, fileName}, this, changeRedirect, false, "63114c6ecebb1dca75c2dddf8602f240", new Class[]{InputStream.class, String.class}, String.class);
        } else if (TextUtils.isEmpty(this.voiceDir)) {
            return null;
        } else {
            // The folder path and file name are joined with "/", so a fileName that itself
            // contains separators would point into a subfolder.
            File file = new File(this.voiceDir + "/" + fileName);
            // An older file of the same name is deleted first so the write starts from an empty
            // file.
            if (fileExists(file.getPath())) {
                file.delete();
            }
            FileOutputStream closeable = null;
            try {
                closeable = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                Log.e("error", e.getMessage());
            }
            // The copy runs only when the output stream opened; an IOException while copying nulls
            // file, so null is returned.
            if (closeable != null) {
                try {
                    copy(inputStream, closeable);
                    closeable.flush();
                } catch (IOException unused) {
                    file = null;
                } catch (Throwable error) {
                    closeQuietly(closeable);
                    // Any other throwable closes the output first and is then rethrown; the input
                    // stream is left for the caller's finally to close.
                    throw error;
                }
                closeQuietly(closeable);
            }
            // Closes the input here as well; downloadVoice closes it again in its finally, and
            // closing it twice is harmless.
            closeQuietly(inputStream);
            return file != null ? file.getAbsolutePath() : null;
        }
    }

    /**
     * Empties the voice folder but keeps the folder itself, so later downloads can still write
     * into it; errors are logged and swallowed.
     */
    public void clearCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "33230f7fe45f8738c6b67867b69ff21f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "33230f7fe45f8738c6b67867b69ff21f", new Class[0], Void.TYPE);
        } else if (!TextUtils.isEmpty(this.voiceDir)) {
            File file = new File(this.voiceDir);
            try {
                if (file.exists() && file.isDirectory()) {
                    // deletePath throws IllegalArgumentException when the path is missing or not a
                    // directory; the checks just above avoid that case.
                    deletePath(this.voiceDir);
                }
            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }
        }
    }

    /**
     * Returns false instead of throwing, for example when path is null and the File constructor
     * throws NullPointerException.
     */
    public boolean fileExists(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeRedirect, false, "527fd4be30b775ec52f7167d3e3b144d", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{path}, this, changeRedirect, false, "527fd4be30b775ec52f7167d3e3b144d", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            return new File(path).exists();
        } catch (Exception e) {
            Log.e("error", e.getMessage());
            return false;
        }
    }

    /**
     * Narrows copyBytes' count to an int, returning -1 when more than Integer.MAX_VALUE bytes were
     * copied; e.g. a 3,000,000,000-byte stream is fully copied but reports -1.
     */
    public int copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        if (PatchProxy.isSupport(new Object[]{inputStream, outputStream}, this, changeRedirect, false, "b2e1bd4eb149438832187c5cae475076", 4611686018427387904L, new Class[]{InputStream.class, OutputStream.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{inputStream, outputStream}, this, changeRedirect, false, "b2e1bd4eb149438832187c5cae475076", new Class[]{InputStream.class, OutputStream.class}, Integer.TYPE)).intValue();
        }
        long copyBytes = copyBytes(inputStream, outputStream);
        // Data is still copied in full above this check; only the reported count is replaced.
        if (copyBytes > 2147483647L) {
            return -1;
        }
        return (int) copyBytes;
    }

    /**
     * Copies in 4096-byte chunks until read reports end of stream and returns the total byte
     * count; neither stream is flushed or closed here.
     */
    public long copyBytes(InputStream inputStream, OutputStream outputStream) throws IOException {
        if (PatchProxy.isSupport(new Object[]{inputStream, outputStream}, this, changeRedirect, false, "3872bace39495504737f77bed3de7377", 4611686018427387904L, new Class[]{InputStream.class, OutputStream.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{inputStream, outputStream}, this, changeRedirect, false, "3872bace39495504737f77bed3de7377", new Class[]{InputStream.class, OutputStream.class}, Long.TYPE)).longValue();
        }
        byte[] buffer = new byte[4096];
        long copied = 0;
        while (true) {
            int read = inputStream.read(buffer);
            // A 4096-byte buffer never gives read a zero length, so the loop ends only at end of
            // stream, when read returns -1.
            if (read <= 0) {
                return copied;
            }
            outputStream.write(buffer, 0, read);
            copied += (long) read;
        }
    }

    /**
     * Null is accepted and ignored, and a failing close is only logged, so cleanup code can call
     * it unconditionally.
     */
    public void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, this, changeRedirect, false, "c444cb71a05c6da44cf7e487aea7026d", 4611686018427387904L, new Class[]{Closeable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, this, changeRedirect, false, "c444cb71a05c6da44cf7e487aea7026d", new Class[]{Closeable.class}, Void.TYPE);
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("error", e.getMessage());
            }
        }
    }

    /**
     * Removes everything inside the directory at path but not the directory itself.
     */
    public void deletePath(String path) throws IOException {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeRedirect, false, "6fc605178bd41127da9d6be433351a5f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeRedirect, false, "6fc605178bd41127da9d6be433351a5f", new Class[]{String.class}, Void.TYPE);
        } else {
            deleteContents(new File(path));
        }
    }

    /**
     * Tries to delete every child even after one fails, remembers the last IOException and throws
     * it once the loop ends, so one stuck file does not stop the rest.
     */
    public void deleteContents(File file) throws IOException {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeRedirect, false, "628885d15f4bd8d688c7b99539215d96", 4611686018427387904L, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeRedirect, false, "628885d15f4bd8d688c7b99539215d96", new Class[]{File.class}, Void.TYPE);
        } else if (!file.exists()) {
            throw new IllegalArgumentException(file + " does not exist");
        } else if (!file.isDirectory()) {
            throw new IllegalArgumentException(file + " is not a directory");
        } else {
            IOException iOException = null;
            // listFiles returns null on an I/O error, in which case nothing is deleted and nothing
            // is thrown.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File deleteFile : listFiles) {
                    try {
                        deleteFile(deleteFile);
                    } catch (IOException e) {
                        iOException = e;
                    }
                }
                if (iOException != null) {
                    throw iOException;
                }
            }
        }
    }

    /**
     * Directories recurse through deleteDir and deleteContents; plain files go through
     * deleteFileWithRetry.
     */
    public void deleteFile(File file) throws IOException {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeRedirect, false, "9eb6f895424610ea9f9216a01771c1b5", 4611686018427387904L, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeRedirect, false, "9eb6f895424610ea9f9216a01771c1b5", new Class[]{File.class}, Void.TYPE);
        } else if (file.isDirectory()) {
            deleteDir(file);
        } else {
            // Existence is read before deleting so that a file already gone by the time of the
            // delete is not reported as a failure.
            boolean exists = file.getCanonicalFile().exists();
            if (!deleteFileWithRetry(file) && exists) {
                throw new IOException("File " + file + " unable to be deleted.");
            }
        }
    }

    /**
     * A missing directory is a no-op; otherwise its contents go first, since File.delete cannot
     * remove a non-empty directory.
     */
    public void deleteDir(File file) throws IOException {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeRedirect, false, "21f72878de58d3bb595d08c5a3cfb9dc", 4611686018427387904L, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeRedirect, false, "21f72878de58d3bb595d08c5a3cfb9dc", new Class[]{File.class}, Void.TYPE);
        } else if (file.exists()) {
            deleteContents(file);
            // Reached only when deleteContents threw nothing, so a failure here means the
            // now-empty directory itself could not be removed.
            if (!file.delete()) {
                throw new IOException("Directory " + file + " unable to be deleted.");
            }
        }
    }

    /**
     * Returns whether the file was deleted, trying once more after a pause when the first delete
     * fails; a directory is rejected with IOException.
     */
    private static boolean deleteFileWithRetry(File file) throws IOException {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeRedirect, true, "44381b7faa69dd94a2128075b2b580ae", 4611686018427387904L, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, changeRedirect, true, "44381b7faa69dd94a2128075b2b580ae", new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        } else if (file.isDirectory()) {
            throw new IOException("File " + file + " isn't a file.");
        } else if (file.delete()) {
            return true;
        } else {
            // Retry once after a short pause
            try {
                // The pause gives a brief lock on the file a chance to be released before the
                // second try.
                Thread.sleep(10);
                return file.delete();
            } catch (InterruptedException unused) {
                // If the pause is interrupted, the second delete is still tried at once.
                return file.delete();
            }
        }
    }
}
