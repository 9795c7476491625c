/*
 * Holds one cinema label's url, name and color, plus an optional Bitmap and Drawable that are
 * attached later. fromLabel copies the three strings out of a MovieCinema.MovieLabel. The image
 * fields stay null until setBitmap or setDrawable is called, and both setters return the same
 * instance so they can be chained after construction.
 */
package com.meituan.android.movie.tradebase.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaLabel {
    /**
     * When PatchProxy.isSupport reports a replacement registered against this field, each method
     * below routes its call through PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap bitmap;
    public String color;
    public Drawable drawable;
    public String name;
    public String url;

    /**
     * A null movieLabel throws NullPointerException when its url field is read. The strings are
     * passed through without checks, so a null url, name or color is kept as it is.
     */
    public static CinemaLabel fromLabel(MovieCinema.MovieLabel movieLabel) {
        if (PatchProxy.isSupport(new Object[]{movieLabel}, null, changeQuickRedirect, true, "7141679cd13eadd294636e165d16c3c3", 4611686018427387904L, new Class[]{MovieCinema.MovieLabel.class}, CinemaLabel.class)) {
            return (CinemaLabel) PatchProxy.accessDispatch(new Object[]{movieLabel}, null, changeQuickRedirect, true, "7141679cd13eadd294636e165d16c3c3", new Class[]{MovieCinema.MovieLabel.class}, CinemaLabel.class);
        }
        return new CinemaLabel(movieLabel.url, movieLabel.name, movieLabel.color);
    }

    public CinemaLabel(String url, String name, String color) {
        if (PatchProxy.isSupport(new Object[]{url, name, color}, this, changeQuickRedirect, false, "1801e66092e516f391e7426b352f164b", 6917529027641081856L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, name, color}, this, changeQuickRedirect, false, "1801e66092e516f391e7426b352f164b", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.url = url;
        this.name = name;
        this.color = color;
    }

    public CinemaLabel setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public CinemaLabel setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public String getColor() {
        return this.color;
    }
}
