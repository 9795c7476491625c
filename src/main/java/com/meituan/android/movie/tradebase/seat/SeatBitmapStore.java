/*
 * Hands out seat bitmaps in three ways: a random pick from randomBitmaps, a round-robin pick from
 * orderedBitmaps, and a keyed lookup in one of two maps chosen by a type string. The random pick
 * is remembered in the seat. The round-robin pick is driven by one cursor that all seats share.
 * The chosen list slots are stored in each MovieSeat rather than here, so a seat keeps the same
 * slot across calls. For the ordered list, the order in which seats first ask decides which bitmap
 * each one gets. Every method first asks PatchProxy.isSupport, and when that is true it takes its
 * result from accessDispatch and skips the body below.
 */
package com.meituan.android.movie.tradebase.seat;

import android.graphics.Bitmap;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

/**
 * Holds the seat bitmaps. Random and ordered lists give each seat a fixed picture; the maps look
 * bitmaps up by key for the "N" and "L" types.
 */
public class SeatBitmapStore {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bitmaps for type "L" in getBitmapByType; no method here adds entries, so callers fill this
     * public map directly.
     */
    public HashMap<String, Bitmap> loveSeatBitmaps;
    /**
     * Bitmaps for type "N", filled directly by callers in the same way.
     */
    public HashMap<String, Bitmap> normalSeatBitmaps;
    /**
     * Next slot to give out from orderedBitmaps, shared by all seats, so each newly assigned seat
     * gets the slot after the one before it.
     */
    private int orderCursor;
    public Vector<Bitmap> orderedBitmaps;
    /**
     * Pool for getRandomBitmap; a seat's stored randomIndex points into it.
     */
    public Vector<Bitmap> randomBitmaps;
    private Random random;

    public SeatBitmapStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4153540b1950ccbe866c2caeb5c0175d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4153540b1950ccbe866c2caeb5c0175d", new Class[0], Void.TYPE);
            return;
        }
        // Reached only when no patch handles the constructor; otherwise every field stays null or
        // 0, and the null checks on the lists in the methods below allow for that.
        this.random = new Random();
        this.orderCursor = 0;
        this.randomBitmaps = new Vector<>();
        this.orderedBitmaps = new Vector<>();
        this.normalSeatBitmaps = new HashMap<>();
        this.loveSeatBitmaps = new HashMap<>();
    }

    public Bitmap getRandomBitmap(MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, false, "9f18807ef51d54ec6f0c1c132c76cc30", 4611686018427387904L, new Class[]{MovieSeat.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, false, "9f18807ef51d54ec6f0c1c132c76cc30", new Class[]{MovieSeat.class}, Bitmap.class);
        }
        Bitmap bitmap = null;
        // With no random bitmaps this returns null and leaves the seat's index unset, so it is
        // picked later once bitmaps exist.
        if (!(this.randomBitmaps == null || this.randomBitmaps.size() <= 0)) {
            // A seat keeps the random bitmap it was given the first time
            if (seat.randomIndex != -1) {
                // A stored index is not checked against the list size; after clearBitmaps and a
                // smaller reload it can be out of range.
                bitmap = this.randomBitmaps.get(seat.randomIndex);
            } else {
                // nextInt(size) picks uniformly from 0 to size minus 1, so with 4 bitmaps the seat
                // gets one of slots 0 to 3, and setRandomIndex saves it so later calls take the
                // stored branch.
                int randomIndex = this.random.nextInt(this.randomBitmaps.size());
                seat.setRandomIndex(randomIndex);
                bitmap = this.randomBitmaps.get(randomIndex);
            }
        }
        return bitmap;
    }

    public Bitmap getOrderedBitmap(MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, false, "7695fbe1379577dea5e7f4c6d0a839fc", 4611686018427387904L, new Class[]{MovieSeat.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, false, "7695fbe1379577dea5e7f4c6d0a839fc", new Class[]{MovieSeat.class}, Bitmap.class);
        }
        Bitmap bitmap = null;
        // An index is assigned only once per seat, so each seat keeps its position in the cycle
        // across redraws.
        if (seat.getOrderIndex() == -1) {
            assignNextOrder(seat);
        }
        // Checked again because assignNextOrder does nothing while the list is empty, leaving the
        // index at -1.
        if (!(this.orderedBitmaps == null || this.orderedBitmaps.size() <= 0 || seat.getOrderIndex() == -1)) {
            bitmap = this.orderedBitmaps.get(seat.getOrderIndex());
        }
        return bitmap;
    }

    public void assignNextOrder(MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, false, "9b3709325d9951ba04169c95b7278e6a", 4611686018427387904L, new Class[]{MovieSeat.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, false, "9b3709325d9951ba04169c95b7278e6a", new Class[]{MovieSeat.class}, Void.TYPE);
        } else {
            // The wrap limit is the list's size at the moment of the call, so the cycle length
            // follows the list if it grows or shrinks between assignments.
            assignOrderIndex(seat, this.orderedBitmaps.size());
        }
    }

    /**
     * max of zero or less assigns nothing and leaves the cursor unchanged.
     */
    public void assignOrderIndex(MovieSeat seat, int max) {
        if (PatchProxy.isSupport(new Object[]{seat, new Integer(max)}, this, changeQuickRedirect, false, "3a56fd22e6b25bd3f44e2637d5108f0e", 4611686018427387904L, new Class[]{MovieSeat.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seat, new Integer(max)}, this, changeQuickRedirect, false, "3a56fd22e6b25bd3f44e2637d5108f0e", new Class[]{MovieSeat.class, Integer.TYPE}, Void.TYPE);
        } else if (max > 0) {
            // Wrap the cursor so the ordered bitmaps are handed out in a cycle
            while (this.orderCursor + 1 > max) {
                this.orderCursor -= max;
            }
            // After the loop the cursor is below max; with max 3, a cursor of 7 goes to 4 and then
            // to 1, so this seat gets slot 1 and the cursor moves to 2. From a fresh store with
            // max 3, seats asking in turn get 0, 1, 2, 0, 1 and so on.
            seat.setOrderIndex(this.orderCursor);
            this.orderCursor++;
        }
    }

    /**
     * Only the lists are emptied; the maps and the cursor stay as they are, and indexes already
     * stored in seats are kept.
     */
    public void clearBitmaps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a7394cbaeeb5b078ef3ec538d5f6e68", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a7394cbaeeb5b078ef3ec538d5f6e68", new Class[0], Void.TYPE);
            return;
        }
        // Each list is tested for null because on the patched constructor path it is never
        // created.
        if (this.randomBitmaps != null) {
            this.randomBitmaps.clear();
        }
        if (this.orderedBitmaps != null) {
            this.orderedBitmaps.clear();
        }
    }

    public Bitmap getBitmapByType(String keyType, String key) {
        if (PatchProxy.isSupport(new Object[]{keyType, key}, this, changeQuickRedirect, false, "35db3a8861ae021511f9cb1a1d88c802", 4611686018427387904L, new Class[]{String.class, String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{keyType, key}, this, changeQuickRedirect, false, "35db3a8861ae021511f9cb1a1d88c802", new Class[]{String.class, String.class}, Bitmap.class);
        }
        Bitmap bitmap = null;
        // 65535 matches neither case of the second switch, so a type other than "N" or "L" falls
        // through and the method returns null.
        char typeIndex = 65535;
        // Switch on hashCode then equals is the string switch form; 78 and 76 are the hash codes
        // of "N" and "L". Any other type returns null, and a null keyType throws.
        switch (keyType.hashCode()) {
            case 78:
                if (keyType.equals("N")) {
                    typeIndex = 0;
                    break;
                }
                break;
            case 76:
                if (keyType.equals("L")) {
                    typeIndex = 1;
                    break;
                }
                break;
        }
        switch (typeIndex) {
            case 0:
                // HashMap.get returns null for a missing key, so an unknown key also yields null.
                bitmap = this.normalSeatBitmaps.get(key);
                break;
            case 1:
                bitmap = this.loveSeatBitmaps.get(key);
                break;
        }
        return bitmap;
    }
}
