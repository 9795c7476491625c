/*
 * Keeps an ordered list of seat image holders and answers lookups by position: a seat's order
 * index selects its bitmap, and plain integer positions select a Movie or a path string.
 * getOrderedBitmap first gives a seat that has no index one through assignNextOrder, then reads
 * the list. clearBitmaps empties the list after the superclass has cleared its own state. Every
 * method first offers the call to PatchProxy, and when a patch takes it the body here is skipped.
 */
package com.meituan.android.movie.tradebase.seat;

import android.graphics.Bitmap;
import android.graphics.Movie;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Vector;

public class SeatBitmapCache extends SeatBitmapStore  {
    /**
     * Patch hook that every method consults; while it holds no patch for a method,
     * PatchProxy.isSupport is false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A holder's position in this vector is the order index that getOrderedBitmap, getMovie and
     * getLabel read. Vector synchronizes each single call, but not a size check followed by a get.
     */
    public Vector<SeatImageHolder> items;

    public SeatBitmapCache() {
        // When a patch handles the constructor, it returns before items is created, so items can
        // stay null; the null checks in the lookups and in clearBitmaps allow for that.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a164c898864de8918e4494fd2bd7d31e", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a164c898864de8918e4494fd2bd7d31e", new Class[0], Void.TYPE);
                return;
        }
        this.items = new Vector<>();
    }

    @Override
    public Bitmap getOrderedBitmap(MovieSeat movieSeat) {
        // Index -1 marks a seat without an order. Afterwards only a null or empty list and -1 are
        // screened out, so the index must be below items.size(). With three holders and index 1,
        // the bitmap of items.get(1) is returned.
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, false, "d523027f8a92d459dbe0a5820e28a7a7", 4611686018427387904L, new Class[]{MovieSeat.class}, Bitmap.class)) return (Bitmap) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, false, "d523027f8a92d459dbe0a5820e28a7a7", new Class[]{MovieSeat.class}, Bitmap.class);if (movieSeat.getOrderIndex() == -1) {
            assignNextOrder(movieSeat);
        }if (this.items != null && this.items.size() > 0 && movieSeat.getOrderIndex() != -1) {
            return this.items.get(movieSeat.getOrderIndex()).bitmap;
        }return null;}

    public Movie getMovie(int i) {
        // Both bounds are checked, so with two holders i = 2 or i = -1 yields null instead of an
        // exception; getLabel below applies the same rule.
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "69aeefdce2943e80491faa9e6074ef46", 4611686018427387904L, new Class[]{Integer.TYPE}, Movie.class)) return (Movie) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "69aeefdce2943e80491faa9e6074ef46", new Class[]{Integer.TYPE}, Movie.class);if (this.items != null && this.items.size() > i && i >= 0) {
            return this.items.get(i).movie;
        }return null;}

    public String getLabel(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "606805c68f88bebe935c5b63114c96d3", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "606805c68f88bebe935c5b63114c96d3", new Class[]{Integer.TYPE}, String.class);if (this.items != null && this.items.size() > i && i >= 0) {
            return this.items.get(i).path;
        }return null;
    }

    @Override
    public void assignNextOrder(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, false, "389494046caa8abae060ffac4821bbd6", 4611686018427387904L, new Class[]{MovieSeat.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, false, "389494046caa8abae060ffac4821bbd6", new Class[]{MovieSeat.class}, Void.TYPE);
                return;
        }
        // The value offered is the current count of holders, for example 4 when the list holds
        // entries 0 to 3, which is the next free position.
        assignOrderIndex(movieSeat, this.items.size());
    }

    @Override
    public void clearBitmaps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "676498fbbf41500d019aa326812ac0a9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "676498fbbf41500d019aa326812ac0a9", new Class[0], Void.TYPE);
                return;
        }
        // Superclass state is cleared before the local list; items is checked for null because a
        // patched constructor leaves it unset.
        super.clearBitmaps();
        if (this.items != null) {
            this.items.clear();
        }
    }
}
