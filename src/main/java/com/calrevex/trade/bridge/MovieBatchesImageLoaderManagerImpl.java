/*
 * Loads the label images for a cinema and pushes one CinemaLabel per label into a ReplaySubject.
 * Each label comes from one of three sources: a bordered shape drawable when the label has no url,
 * an in-memory bitmap cache when the url was loaded before, or an asynchronous Glide request
 * otherwise. Pending Glide targets are remembered per cinema id, so clear and clearAll can cancel
 * them. Two LRU caches of 15 entries each hold downloaded bitmaps by url and border drawables by
 * name plus color, and both live as long as this manager.
 */
package com.calrevex.trade.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calrevex.base.init.AppContext;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.CinemaLabel;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieBatchesImageLoaderManagerImpl implements MovieBatchesImageManager {
    /**
     * Matches the literal 15 that the constructor passes to both LruCaches.
     */
    public static final int CACHED_SIZE = 15;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG;
    public Context context;
    /**
     * Maps a cinema id to the Glide targets loadImages started for it; labels served from the
     * cache or drawn as shapes add no entry to the list.
     */
    public LongSparseArray<List<SimpleTarget<Bitmap>>> cinemasTargetList;
    /**
     * Corner radius in pixels for label borders, converted from 1dp at construction, e.g. 3 px on
     * a screen with density 3.
     */
    public int labelRadius;
    /**
     * Downloaded label bitmaps keyed by url. Since sizeOf is not overridden, LruCache counts
     * entries, so it keeps at most 15 bitmaps whatever their byte size.
     */
    public LruCache<String, Bitmap> labelsCache;
    /**
     * Border drawables keyed by name and color joined together, e.g. name "3D" and color "#ff0000"
     * give the key "3D#ff0000".
     */
    public LruCache<String, GradientDrawable> shapeCache;

    public MovieBatchesImageLoaderManagerImpl(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d46a6a80acc632cde7e0f54efbc17767", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d46a6a80acc632cde7e0f54efbc17767", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.cinemasTargetList = new LongSparseArray();
        this.labelsCache = new LruCache(15);
        this.shapeCache = new LruCache(15);
        // Keeps the application context rather than the caller's, so a passed Activity is not
        // retained and Glide requests follow the application lifecycle.
        this.context = context.getApplicationContext();
        this.labelRadius = ViewUtils.dpToPx(context, 1.0f);
    }

    public MovieBatchesImageLoaderManagerImpl() {
        // Delegates to the Context constructor using the global AppContext context, so all fields
        // are set before the redirect check below.
        this(AppContext.getContext());
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "982868a4372bc2c157948e30a6d92d34", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "982868a4372bc2c157948e30a6d92d34", new Class[0], Void.TYPE);
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1e0c438a844bdd81f27bc75213e1a1f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1e0c438a844bdd81f27bc75213e1a1f1", new Class[0], Void.TYPE);
            TAG = null;
        } else {
            // Log tag used when a color string fails to parse.
            TAG = MovieBatchesImageLoaderManagerImpl.class.getSimpleName();
        }
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Emits into subscriber at once for labels without a url or with a cached bitmap, and later
     * from Glide's callbacks for the rest, so labels can arrive out of list order. For example,
     * labels [shape, new url, cached url] emit the shape and the cached label first, then the
     * downloaded one. The subject is never completed here.
     */
    @Override
    public void loadImages(final MovieCinema cinema, final rx.subjects.ReplaySubject<CinemaLabel> subscriber) {
        if (PatchProxy.isSupport(new Object[]{cinema, subscriber}, this, changeQuickRedirect, false, "3bfd85d96b429b665ab100d823c315c8", 4611686018427387904L, new Class[]{MovieCinema.class, rx.subjects.ReplaySubject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema, subscriber}, this, changeQuickRedirect, false, "3bfd85d96b429b665ab100d823c315c8", new Class[]{MovieCinema.class, rx.subjects.ReplaySubject.class}, Void.TYPE);
            return;
        }
        // Collects only the Glide targets started in this call; they are registered under the
        // cinema id at the end.
        List<SimpleTarget<Bitmap>> arrayList = new ArrayList<>();
        for (final MovieCinema.MovieLabel labels : cinema.getLabels()) {
            // Without a url the label is drawn as a bordered shape; if the color is empty,
            // getShapeDrawable returns null and the label gets no drawable.
            if (TextUtils.isEmpty(labels.url)) {
                CinemaLabel label = CinemaLabel.fromLabel(labels);
                label.setDrawable(getShapeDrawable(labels.name, labels.color));
                subscriber.onNext(label);
            } else if (this.labelsCache.get(labels.url) != null) {
                CinemaLabel label = CinemaLabel.fromLabel(labels);
                label.setBitmap(this.labelsCache.get(labels.url));
                subscriber.onNext(label);
            } else {
                SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                    public ChangeQuickRedirect changeQuickRedirect;
                    // Created along with the target, so this target's callbacks update and emit
                    // this same CinemaLabel object.
                    public CinemaLabel cinemaLabel = CinemaLabel.fromLabel(labels);

                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "4ab65b2db071fb74df811633ee083cc6", 4611686018427387904L, new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "4ab65b2db071fb74df811633ee083cc6", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                            return;
                        }
                        // A loaded label gets both the bitmap and the border; caching the bitmap
                        // by url lets later loads for any cinema skip the download.
                        this.cinemaLabel.setBitmap(resource).setDrawable(MovieBatchesImageLoaderManagerImpl.this.getShapeDrawable(labels.name, labels.color));
                        MovieBatchesImageLoaderManagerImpl.this.labelsCache.put(labels.url, resource);
                        if (subscriber != null) {
                            subscriber.onNext(this.cinemaLabel);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (PatchProxy.isSupport(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "1f1e30a7e046f6d6438018888ab90999", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "1f1e30a7e046f6d6438018888ab90999", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                            return;
                        }
                        this.cinemaLabel.setDrawable(MovieBatchesImageLoaderManagerImpl.this.getShapeDrawable(labels.name, labels.color));
                        if (subscriber != null) {
                            subscriber.onNext(this.cinemaLabel);
                        }
                    }
                };
                // Starts the asynchronous load; the callbacks above run later, after this method
                // has returned.
                Glide.with(this.context).load(labels.url).asBitmap().into(simpleTarget);
                arrayList.add(simpleTarget);
            }
        }
        // Replaces any earlier list for this cinema id; the stored list is empty when no label
        // needed a download.
        this.cinemasTargetList.put(cinema.cinemaId, arrayList);
    }

    /**
     * Returns a cached or newly built rounded rectangle with a 2 px stroke in the parsed color and
     * a transparent fill. It returns null for an empty or null color. Labels with the same name
     * and color share one drawable instance.
     */
    public Drawable getShapeDrawable(String name, String color) {
        if (PatchProxy.isSupport(new Object[]{name, color}, this, changeQuickRedirect, false, "6b9034ba3cdcf445a19f9ed4b6da8da4", 4611686018427387904L, new Class[]{String.class, String.class}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{name, color}, this, changeQuickRedirect, false, "6b9034ba3cdcf445a19f9ed4b6da8da4", new Class[]{String.class, String.class}, Drawable.class);
        } else if (TextUtils.isEmpty(color)) {
            return null;
        } else {
            GradientDrawable myGrad = (GradientDrawable) this.shapeCache.get(name + color);
            if (myGrad != null) {
                return myGrad;
            }
            myGrad = new GradientDrawable();
            myGrad.setStroke(2, getParsedColor(color));
            // 0 is GradientDrawable.RECTANGLE; together with the corner radius it gives rounded
            // corners.
            myGrad.setShape(0);
            myGrad.setCornerRadius((float) this.labelRadius);
            myGrad.setColor(android.support.v4.content.ContextCompat.getColor(this.context, android.R.color.transparent));
            this.shapeCache.put(name + color, myGrad);
            return myGrad;
        }
    }

    /**
     * Accepts what Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or a name like "red".
     * Anything else, null included, is logged and falls back to opaque black.
     */
    public int getParsedColor(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "768148e43e9bb2a7a626579399c60ee8", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "768148e43e9bb2a7a626579399c60ee8", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            // -16777216 is 0xFF000000, opaque black.
            return -16777216;
        }
    }

    /**
     * Cancels every Glide target recorded for cinemaId, so their callbacks no longer emit, then
     * drops the entry; an unknown id walks the empty default list and changes nothing.
     */
    @Override
    public void clear(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, false, "907ee7439fc04c77ec8a6e0a2cf63af9", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, false, "907ee7439fc04c77ec8a6e0a2cf63af9", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        for (SimpleTarget<Bitmap> target : this.cinemasTargetList.get(cinemaId, new ArrayList<SimpleTarget<Bitmap>>())) {
            Glide.clear(target);
        }
        this.cinemasTargetList.remove(cinemaId);
    }

    /**
     * Clears each cinema recorded in cinemasTargetList, leaving the map empty.
     */
    @Override
    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5a686e91ba5df2b85f1ac88facf8f30", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5a686e91ba5df2b85f1ac88facf8f30", new Class[0], Void.TYPE);
            return;
        }
        // clear removes entries from the map being iterated, so this loop walks backwards to keep
        // the remaining indices valid.
        for (int i = this.cinemasTargetList.size() - 1; i >= 0; i--) {
            clear(this.cinemasTargetList.keyAt(i));
        }
    }
}
