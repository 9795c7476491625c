package com.meituan.android.movie.tradebase.util;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless static helpers for seat-map geometry and hit testing; scaleFactor is the only shared
 * state and is set once in the static block.
 */
public final class SeatLayoutUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static float scaleFactor;

    static {
        // When a patch is installed, the patch runs in place of the default initializer, so
        // scaleFactor keeps its default of 0 unless the patch sets it; every division by
        // scaleFactor below depends on that.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "732b6d9fc00c2686e294f5c449abe17f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "732b6d9fc00c2686e294f5c449abe17f", new Class[0], Void.TYPE);
        } else {
            scaleFactor = 4.375f;
        }
    }

    public static float calcOffsetInRange(float f, int i, int i2, float f2, float f3, boolean z) {
        float f4;
        Object[] objArr = {new Float(f), new Integer(i), new Integer(i2), new Float(f2), new Float(f3), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Every method starts this way: if a patch claims the call, its result is returned and the
        // body below never runs.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "65c2d9ce277af9f835c41283a89389c1", 4611686018427387904L, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Integer(i), new Integer(i2), new Float(f2), new Float(f3), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "65c2d9ce277af9f835c41283a89389c1", new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        // Scale is f2 over i2, or f2 over i when z is set. For f2 = 100, i2 = 50 and z false, the
        // scale is 2.
        float f5 = (!z ? (1.0f * f2) / (i2 * 1.0f) : (f2 * 1.0f) / (i * 1.0f)) * 1.0f;
        // Below i2 the offset grows linearly with f. From i2 on, it grows by 1/f3 per unit past
        // i2, starting from f2, so the two pieces meet at f = i2 when z is false.
        if (f < i2) {
            // With z set, f is first shifted by (i2 - i) so the linear piece starts at i2 - i
            // rather than at 0.
            f4 = z ? f5 * (f - (i2 - i)) : f5 * f;
        } else {
            f4 = ((f - i2) / f3) + f2;
        }
        return f4;
    }

    public static float calcClippedOffset(float f, int i, int i2, int i3, int i4, float f2, float f3, boolean z) {
        float f5;
        float f6 = 0.0f;
        Object[] objArr = {new Float(f), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Float(f2), new Float(f3), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "47f504eba1cf515478a4b3384adcb605", 4611686018427387904L, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Float(f2), new Float(f3), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "47f504eba1cf515478a4b3384adcb605", new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        // Same scale as calcOffsetInRange. i5 begins as the full length i4 and shrinks by whatever
        // is clipped at each end.
        float f7 = 1.0f * (!z ? (1.0f * f2) / (i2 * 1.0f) : (f2 * 1.0f) / (i * 1.0f));
        int i5 = i4;
        // Clip the part that lies before the start
        if (f < i2) {
            // With f = 30 and i2 = 50, 20 units lie before the start. They are counted at the
            // scale f7, and i5 loses 20.
            float f9 = (i2 - f) * f7;
            i5 = (int) (i5 - (i2 - f));
            f6 = 0.0f + f9;
        }
        // Clip the part that lies past the end
        if (f + i4 > i3 - i2) {
            i5 = (int) (i5 - ((f + i4) - (i3 - i2)));
            f5 = f6 + (f7 * ((f + i4) - (i3 - i2)));
        } else {
            f5 = f6;
        }
        // The part left unclipped, i5, is counted at 1/f3 per unit. The int casts above truncate
        // fractional clip amounts.
        return f5 + (i5 / f3);
    }

    public static float calcScaledPosition(float f, float f2, float f3, float f4) {
        float f5;
        Object[] objArr = {new Float(f), new Float(f2), new Float(f3), new Float(f4)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ffd6e62588074ce2f200a7386145ceba", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Float(f3), new Float(f4)}, null, patchRedirect, true, "ffd6e62588074ce2f200a7386145ceba", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Float.TYPE)).floatValue();
        }
        // Piecewise mapping: below f3 the slope is f4/f3, and above f3 it is 1/f2. For f = 20, f2
        // = 2, f3 = 10 and f4 = 5, the result is 5 + 10/2 = 10.
        float f6 = f4 / f3;
        if (f < f3) {
            f5 = f6 * f;
        } else {
            f5 = (f6 * f3) + ((f - f3) / f2);
        }
        return f5;
    }

    public static float calcRowPosition(float f, float f2, int i, float f3, float f4) {
        float f5 = 0.0f;
        Object[] objArr = {new Float(f), new Float(f2), new Integer(i), new Float(f3), new Float(f4)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "548d5a5eb15c49cb791b566cb921a5af", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Integer(i), new Float(f3), new Float(f4)}, null, patchRedirect, true, "548d5a5eb15c49cb791b566cb921a5af", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE}, Float.TYPE)).floatValue();
        }
        // Only the part of i that lies before f3 is clipped. The clipped part is counted at f4/f3,
        // and the rest at 1/f2.
        float f6 = f4 / f3;
        int i2 = i;
        if (f < f3) {
            f5 = (f3 - f) * f6;
            // The cast truncates the fractional part of the clipped amount before the division.
            i2 = (int) (i2 - (f3 - f));
        }
        return f5 + (i2 / f2);
    }

    public static Rect adjustRectToBitmapRatio(Rect rect, Bitmap bitmap) {
        Object[] objArr = {rect, bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2a955772f30e28c1831469232e2e79d2", 4611686018427387904L, new Class[]{Rect.class, Bitmap.class}, Rect.class)) {
            return (Rect) PatchProxy.accessDispatch(new Object[]{rect, bitmap}, null, patchRedirect, true, "2a955772f30e28c1831469232e2e79d2", new Class[]{Rect.class, Bitmap.class}, Rect.class);
        }
        // Keeps the rect's width and vertical center and changes its height to match the bitmap's
        // aspect ratio. The rect passed in is modified in place and also returned. A bitmap of
        // width 0 gives an infinite ratio.
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (width != height) {
            float f = rect.right - rect.left;
            float f2 = (height / width) * f;
            // For a rect from top 0 to bottom 100 with width 50 and a 2:1 bitmap, the new height
            // is 25, so top becomes 38 and bottom 63 through integer truncation.
            int i = (rect.top + rect.bottom) / 2;
            rect.top = i - (((int) f2) / 2);
            rect.bottom = (int) (f2 + rect.top);
        }
        return rect;
    }

    public static float calcColumnCoordinate(float f, float f2, boolean z) {
        float f3;
        float f4;
        Object[] objArr = {new Float(f), new Float(f2), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "426fd600388701455f0eabafe89dcec5", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "426fd600388701455f0eabafe89dcec5", new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        // calcInverseColumn undoes this: calcInverseColumn(calcColumnCoordinate(f, f2, z), f2, z)
        // == f. With scaleFactor 4.375, z false and f2 = 2, the factor is (8.75 + 2 - 1) / 4.375 ≈
        // 2.229.
        if (z) {
            float f5 = 2.0f * scaleFactor;
            f3 = ((((f5 * f2) + (2.0f * f2)) - 1.0f) + scaleFactor) * f;
            f4 = f5;
        } else {
            f3 = (((scaleFactor * f2) + f2) - 1.0f) * f;
            f4 = scaleFactor;
        }
        return f3 / f4;
    }

    public static float calcCoordinate(float f, float f2, int i) {
        Object[] objArr = {new Float(f), new Float(f2), new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f1ba081841e6dae03767e8d0910b0fd6", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Integer(i)}, null, patchRedirect, true, "f1ba081841e6dae03767e8d0910b0fd6", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Float.TYPE)).floatValue();
        }
        // A plain coordinate is the total length with no groups and no gap: (f + f2) * (i + 1).
        return calcTotalLength(f, f2, 0, i, 0);
    }

    public static float calcTotalLength(float f, float f2, int i, int i2, int i3) {
        float f3 = 0.0f;
        Object[] objArr = {new Float(f), new Float(f2), new Integer(i), new Integer(i2), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "afccddf12590554659743dd20395a2e9", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Integer(i), new Integer(i2), new Integer(i3)}, null, patchRedirect, true, "afccddf12590554659743dd20395a2e9", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Float.TYPE)).floatValue();
        }
        // Gaps are added only when there is more than one group (i > 1). For i = 0 or 1, only (f +
        // f2) * (i2 + 1) is returned.
        if (i > 1) {
            f3 = 0.0f + (i * i3);
        }
        return f3 + (f + f2) * (i2 + 1);
    }

    public static float calcInverseColumn(float f, float f2, boolean z) {
        float f3;
        float f4;
        Object[] objArr = {new Float(f), new Float(f2), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f3524ac1b48c67660cf4d5ef630e1624", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "f3524ac1b48c67660cf4d5ef630e1624", new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        // The exact inverse of calcColumnCoordinate for the same f2 and z. The denominator is 0
        // when z is false and f2 = 1/(scaleFactor + 1).
        if (z) {
            float f6 = 2.0f * scaleFactor;
            f3 = f6 * f;
            f4 = (((f6 * f2) + (2.0f * f2)) - 1.0f) + scaleFactor;
        } else {
            f3 = scaleFactor * f;
            f4 = ((scaleFactor * f2) + f2) - 1.0f;
        }
        return f3 / f4;
    }

    public static float pxToDp(float f) {
        // Divides by scaleFactor, so the result is Infinity or NaN if a patch left scaleFactor at
        // 0.
        return PatchProxy.isSupport(new Object[]{new Float(f)}, null, patchRedirect, true, "fa9711ea9e6b4776820a4e74f6a6825f", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, null, patchRedirect, true, "fa9711ea9e6b4776820a4e74f6a6825f", new Class[]{Float.TYPE}, Float.TYPE)).floatValue() : f / scaleFactor;
    }

    public static float calcHalf(float f) {
        return PatchProxy.isSupport(new Object[]{new Float(f)}, null, patchRedirect, true, "353e37dba1bb7a1cf068ee2c2a696ff5", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, null, patchRedirect, true, "353e37dba1bb7a1cf068ee2c2a696ff5", new Class[]{Float.TYPE}, Float.TYPE)).floatValue() : f / 2.0f;
    }

    public static Paint.FontMetrics measureFontMetrics(float f, Paint paint) {
        Object[] objArr = {new Float(f), paint};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "11f5accbf9ae33850f580657e121ef24", 4611686018427387904L, new Class[]{Float.TYPE, Paint.class}, Paint.FontMetrics.class)) {
            return (Paint.FontMetrics) PatchProxy.accessDispatch(new Object[]{new Float(f), paint}, null, patchRedirect, true, "11f5accbf9ae33850f580657e121ef24", new Class[]{Float.TYPE, Paint.class}, Paint.FontMetrics.class);
        }
        // Sets the text size on the caller's Paint, and that change stays after the call returns.
        paint.setTextSize(f);
        return paint.getFontMetrics();
    }

    public static int calcTextHeightOffset(DisplayMetrics displayMetrics, float f, Paint paint) {
        Object[] objArr = {displayMetrics, new Float(f), paint};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "49f17f41ae0e715ea43ecaa14c0e925b", 4611686018427387904L, new Class[]{DisplayMetrics.class, Float.TYPE, Paint.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{displayMetrics, new Float(f), paint}, null, patchRedirect, true, "49f17f41ae0e715ea43ecaa14c0e925b", new Class[]{DisplayMetrics.class, Float.TYPE, Paint.class}, Integer.TYPE)).intValue();
        }
        Paint.FontMetrics measureFontMetrics = measureFontMetrics(f, paint);
        // Each cast to int truncates: a density of 2.75 gives 2, so 8 pixels are subtracted, not
        // 11.
        return ((int) (measureFontMetrics.descent - measureFontMetrics.ascent)) - (((int) displayMetrics.density) * 4);
    }

    public static float calcCenterOffset(float f, float f2) {
        return PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2)}, null, patchRedirect, true, "92df93523dd70d8c1573620005c02db0", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2)}, null, patchRedirect, true, "92df93523dd70d8c1573620005c02db0", new Class[]{Float.TYPE, Float.TYPE}, Float.TYPE)).floatValue() : (f - f2) / 2.0f;
    }

    // Binary search over the rows between i and i2 for the seats under the point (f, f2)
    public static List<MovieSeat> findSeatsInRegion(float f, float f2, int i, int i2, MovieRegion movieRegion) {
        List<MovieSeat> list = null;
        Object[] objArr = {new Float(f), new Float(f2), new Integer(i), new Integer(i2), movieRegion};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b01bf16413942a5c5bf699a2298f7e7d", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, MovieRegion.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Integer(i), new Integer(i2), movieRegion}, null, patchRedirect, true, "b01bf16413942a5c5bf699a2298f7e7d", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, MovieRegion.class}, List.class);
        }
        // Both end rows must have at least one seat, and i and i2 must be valid indices. This
        // lookup runs before the i <= i2 check, so an empty range fails here rather than returning
        // null.
        MovieSeat movieSeat = movieRegion.rows.get(i).seats.get(0);
        MovieSeat movieSeat2 = movieRegion.rows.get(i2).seats.get(0);
        // Returns null when the point lies outside the vertical span of the rows, or when it falls
        // in the half-seat band around the middle row without landing inside it.
        if (i <= i2 && f2 > movieSeat.y && f2 < movieSeat2.y + movieSeat2.height) {
            int i3 = (i + i2) / 2;
            MovieRow movieRow = movieRegion.rows.get(i3);
            MovieSeat movieSeat3 = movieRow.getColumns().get(0);
            float calcHalf = calcHalf(pxToDp(movieSeat3.getWidth()));
            if (f2 > movieSeat3.getY() && f2 < movieSeat3.getY() + movieSeat3.getHeight()) {
                // Once a row matches vertically, only the x coordinate decides which seat in that
                // row is returned.
                list = findSeatsInRow(f, 0, movieRow.getColumns().size() - 1, movieRow);
            } else if (f2 < movieSeat3.getY() - calcHalf) {
                // The middle row i3 stays in the upper half because the check above uses a
                // half-seat margin, so the point can still belong to that row's band.
                list = findSeatsInRegion(f, f2, i, i3, movieRegion);
            } else if (f2 > movieSeat3.getY() + movieSeat3.getHeight() + calcHalf) {
                list = findSeatsInRegion(f, f2, i3 + 1, i2, movieRegion);
            }
        }
        return list;
    }

    // Binary search over the seats between i and i2 of a row; "L" and "R" seats are returned with their partner seat
    private static List<MovieSeat> findSeatsInRow(float f, int i, int i2, MovieRow movieRow) {
        Object[] objArr = {new Float(f), new Integer(i), new Integer(i2), movieRow};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c73311c247865366f96d99c5eaea9b8c", 4611686018427387904L, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, MovieRow.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Float(f), new Integer(i), new Integer(i2), movieRow}, null, patchRedirect, true, "c73311c247865366f96d99c5eaea9b8c", new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, MovieRow.class}, List.class);
        }
        List<MovieSeat> list2 = movieRow.seats;
        // The end seats are read before the i <= i2 check, so callers must keep both indices
        // inside the row.
        MovieSeat movieSeat = list2.get(i);
        MovieSeat movieSeat2 = list2.get(i2);
        List<MovieSeat> list = new ArrayList<>();
        if (i <= i2 && f > movieSeat.x && f < movieSeat2.x + movieSeat2.width) {
            int i3 = (i + i2) / 2;
            // This null check runs after list2 has already been used above, so it never helps with
            // a null list.
            if (list2 != null && !list2.isEmpty()) {
                MovieSeat movieSeat3 = list2.get(i3);
                float pxToDp = pxToDp(movieSeat3.width);
                switch (movieSeat3.seatType) {
                    case "L":
                        // An "L" seat matches only when a seat follows it, and its right neighbor
                        // is taken as the partner. The search to the right skips that partner by
                        // starting at i3 + 2.
                        if (movieSeat3.getX() >= f || movieSeat3.getX() + movieSeat3.getWidth() <= f || list2.size() <= i3 + 1) {
                            if (f < movieSeat3.getX() - pxToDp) {
                                list = findSeatsInRow(f, i, i3, movieRow);
                            } else if (f > movieSeat3.getWidth() + movieSeat3.getX() + pxToDp) {
                                list = findSeatsInRow(f, i3 + 2, i2, movieRow);
                            }
                        } else {
                            list.add(movieSeat3);
                            list.add(list2.get(i3 + 1));
                        }
                        return list;
                    case "R":
                        // The hit box of an "R" seat stretches one seat width plus a margin to the
                        // left, so a tap on its partner still returns the pair. The partner is the
                        // seat just before it.
                        if (movieSeat3.getX() - movieSeat3.getWidth() - pxToDp >= f || movieSeat3.getX() + movieSeat3.getWidth() <= f) {
                            // The search to the left ends at i3 - 1, which is the partner's index.
                            // A point in the gap between the margins returns an empty list, not
                            // null.
                            if (f < (movieSeat3.getX() - movieSeat3.getWidth()) - (pxToDp * 2.0f)) {
                                list = findSeatsInRow(f, i, i3 - 1, movieRow);
                            } else if (f > movieSeat3.getWidth() + movieSeat3.getX() + pxToDp) {
                                list = findSeatsInRow(f, i3 + 1, i2, movieRow);
                            }
                        } else {
                            list.add(movieSeat3);
                            list.add(list2.get(i3 - 1));
                        }
                        return list;
                    default:
                        if (movieSeat3.getX() >= f || movieSeat3.getX() + movieSeat3.getWidth() <= f) {
                            if (f < movieSeat3.getX() - pxToDp) {
                                list = findSeatsInRow(f, i, i3, movieRow);
                            } else if (f > movieSeat3.getWidth() + movieSeat3.getX() + pxToDp) {
                                list = findSeatsInRow(f, i3 + 1, i2, movieRow);
                            }
                        } else {
                            list.add(movieSeat3);
                        }
                        return list;
                }
            } else {
                list = null;
            }
        }
        return list;
    }

    // Drops leading rows without columns, removes the leading columns whose seatStatus is 0 in every row,
    // and gives rows left without columns a single placeholder seat
    public static MovieSeatInfo trimSeatInfo(MovieSeatInfo movieSeatInfo) {
        Object[] objArr = {movieSeatInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2170c46ffcaaa2277c2c25aeafbb76b2", 4611686018427387904L, new Class[]{MovieSeatInfo.class}, MovieSeatInfo.class)) {
            return (MovieSeatInfo) PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, null, patchRedirect, true, "2170c46ffcaaa2277c2c25aeafbb76b2", new Class[]{MovieSeatInfo.class}, MovieSeatInfo.class);
        }
        // The regions and their rows are changed in place, and the same object is returned.
        List<MovieRegion> list = movieSeatInfo.seat.regions;
        if (list == null) {
            return movieSeatInfo;
        }
        for (MovieRegion movieRegion : list) {
            Iterator<MovieRow> it = movieRegion.rows.iterator();
            boolean z = true;
            // i holds the smallest index, over all rows with columns, of the last seat in that
            // row's leading run of status-0 seats.
            int i = Integer.MAX_VALUE;
            while (it.hasNext()) {
                List<MovieSeat> columns = it.next().getColumns();
                if (columns == null || columns.isEmpty()) {
                    // Only the leading run of rows without columns is removed. After the first row
                    // that has columns, empty rows are kept.
                    if (z) {
                        it.remove();
                    }
                } else {
                    int size = columns.size();
                    int i2 = -1;
                    for (int i3 = 0; i3 < size && columns.get(i3).seatStatus == 0; i3++) {
                        i2 = i3;
                    }
                    if (i2 == -1) {
                        // A row whose first seat is not status 0 means no columns can be trimmed
                        // from this region, so the scan stops.
                        i = -1;
                        break;
                    }
                    if (i2 >= 0 && i2 < i) {
                        i = i2;
                    }
                    z = false;
                }
            }
            if (i >= 0) {
                // i + 1 columns are trimmed. If the last-last-index is 2, three leading columns go
                // from every row and from columnSize.
                movieRegion.columnSize -= i + 1;
                int size2 = movieRegion.rows.size();
                for (int i5 = 0; i5 < size2; i5++) {
                    List<MovieSeat> columns2 = movieRegion.rows.get(i5).getColumns();
                    if (columns2 != null && !columns2.isEmpty()) {
                        Iterator<MovieSeat> it2 = columns2.iterator();
                        int i6 = 0;
                        while (it2.hasNext()) {
                            it2.next();
                            // Removes exactly the first i + 1 seats of each non-empty row.
                            if (i6 > i) {
                                break;
                            }
                            it2.remove();
                            i6++;
                        }
                    }
                }
            }
            int size3 = movieRegion.rows.size();
            for (int i7 = 0; i7 < size3; i7++) {
                MovieRow movieRow = movieRegion.rows.get(i7);
                List<MovieSeat> columns3 = movieRow.getColumns();
                // Rows left without columns get one status-0 seat, so later code can always read
                // getColumns().get(0).
                if (CollectionUtils.isEmpty(columns3)) {
                    List<MovieSeat> placeholderColumns = new ArrayList<>();
                    MovieSeat movieSeat = new MovieSeat();
                    movieSeat.seatStatus = 0;
                    placeholderColumns.add(movieSeat);
                    movieRow.setColumns(placeholderColumns);
                }
            }
        }
        return movieSeatInfo;
    }
}
