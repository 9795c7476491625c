/*
 * Computes seat-map geometry and finds the seats under a point. Several float helpers map a
 * position piecewise, with one rate below a threshold and another past it. calcTotalLength,
 * calcColumnCoordinate and calcInverseColumn size the layout, and the column pair and pxToDp scale
 * by the shared scaleFactor. findSeatsInRegion binary-searches a region's rows by y and hands the
 * matched row to findSeatsInRow, which searches by x and returns one seat or an "L"/"R" pair.
 * trimSeatInfo edits a MovieSeatInfo in place, and every method first asks PatchProxy.isSupport
 * and, if it reports true, returns accessDispatch's result without running its own body.
 */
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
 * Has only static members, and scaleFactor is the one value its methods share.
 */
public final class SeatLayoutUtils {
    /**
     * This class only reads it, passing it to each PatchProxy.isSupport and accessDispatch call;
     * nothing here assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in the static initializer's else branch below; until then it holds Java's
     * default 0.0f.
     */
    private static float scaleFactor;

    static {
        // When isSupport reports true, accessDispatch is called instead and the assignment in the
        // else branch is skipped.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "732b6d9fc00c2686e294f5c449abe17f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "732b6d9fc00c2686e294f5c449abe17f", new Class[0], Void.TYPE);
        } else {
            // pxToDp divides by this value and both column functions scale with it, so changing it
            // moves all three together.
            scaleFactor = 4.375f;
        }
    }

    /**
     * Maps position f to an offset in two pieces split at threshold i2: below it, f (shifted by i2
     * - i when z is true) is scaled by a fixed rate; at or past it, f2 is added to the excess f -
     * i2 divided by f3. Example with z false, i2 = 100, f2 = 50, f3 = 2: the rate is 0.5, so f =
     * 40 gives 20 and f = 120 gives 50 + 20 / 2 = 60.
     */
    public static float calcOffsetInRange(float f, int i, int i2, float f2, float f3, boolean z) {
        float f4;
        Object[] objArr = {new Float(f), new Integer(i), new Integer(i2), new Float(f2), new Float(f3), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "65c2d9ce277af9f835c41283a89389c1", 4611686018427387904L, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Integer(i), new Integer(i2), new Float(f2), new Float(f3), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "65c2d9ce277af9f835c41283a89389c1", new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        // The rate spreads f2 over i2 units when z is false and over i units when z is true; as
        // float division, an i or i2 of 0 makes it infinite, or NaN when f2 is also 0.
        float f5 = (!z ? (1.0f * f2) / (i2 * 1.0f) : (f2 * 1.0f) / (i * 1.0f)) * 1.0f;
        if (f < i2) {
            // With z true the origin moves to i2 - i, so f = i2 - i yields 0 and f approaching i2
            // yields rate * i = f2; with z false, f near i2 also approaches f2, so both pieces
            // meet at the threshold.
            f4 = z ? f5 * (f - (i2 - i)) : f5 * f;
        } else {
            // f equal to i2 takes this branch and yields exactly f2, which the lower piece only
            // approaches.
            f4 = ((f - i2) / f3) + f2;
        }
        return f4;
    }

    /**
     * Offsets a window that starts at f and spans i4 units against a range running from i2 to i3 -
     * i2: each part of the window outside that range is scaled by the same rate as in
     * calcOffsetInRange, and the length left inside is divided by f3. Example with z false, i2 =
     * 10, f2 = 5 (rate 0.5), i3 = 110, i4 = 20, f3 = 2: f = 0 clips 10 at the start, giving 5 + 10
     * / 2 = 10, and f = 95 clips 15 at the end, giving 7.5 + 5 / 2 = 10.
     */
    public static float calcClippedOffset(float f, int i, int i2, int i3, int i4, float f2, float f3, boolean z) {
        float f5;
        float f6 = 0.0f;
        Object[] objArr = {new Float(f), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Float(f2), new Float(f3), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "47f504eba1cf515478a4b3384adcb605", 4611686018427387904L, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Float(f2), new Float(f3), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "47f504eba1cf515478a4b3384adcb605", new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        float f7 = 1.0f * (!z ? (1.0f * f2) / (i2 * 1.0f) : (f2 * 1.0f) / (i * 1.0f));
        // i5 is the window length still inside the range; each clip subtracts from it, so a window
        // overlapping both edges loses both parts.
        int i5 = i4;
        // Clip the part that lies before the start
        if (f < i2) {
            float f9 = (i2 - f) * f7;
            // The (int) cast truncates toward zero after subtracting: i4 = 20, i2 = 10 and f = 2.5
            // give (int) 12.5 = 12.
            i5 = (int) (i5 - (i2 - f));
            f6 = 0.0f + f9;
        }
        // Clip the part that lies past the end
        if (f + i4 > i3 - i2) {
            // The end test uses the original f and i4, not the already shortened i5, and subtracts
            // the overflow past i3 - i2 with the same truncation.
            i5 = (int) (i5 - ((f + i4) - (i3 - i2)));
            f5 = f6 + (f7 * ((f + i4) - (i3 - i2)));
        } else {
            f5 = f6;
        }
        // The clipped parts, already scaled by the rate, are added to the remaining inside length
        // divided by f3.
        return f5 + (i5 / f3);
    }

    /**
     * Maps f piecewise around threshold f3: below it f is scaled by f4 / f3, and from f3 on the
     * scaled threshold (equal to f4) is added to the excess divided by f2. Example with f3 = 10,
     * f4 = 5, f2 = 2: f = 4 gives 2, f = 16 gives 5 + 6 / 2 = 8, and both pieces give 5 at f = 10.
     */
    public static float calcScaledPosition(float f, float f2, float f3, float f4) {
        float f5;
        Object[] objArr = {new Float(f), new Float(f2), new Float(f3), new Float(f4)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ffd6e62588074ce2f200a7386145ceba", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Float(f3), new Float(f4)}, null, patchRedirect, true, "ffd6e62588074ce2f200a7386145ceba", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Float.TYPE)).floatValue();
        }
        float f6 = f4 / f3;
        if (f < f3) {
            f5 = f6 * f;
        } else {
            f5 = (f6 * f3) + ((f - f3) / f2);
        }
        return f5;
    }

    /**
     * Like calcClippedOffset with only the leading clip: the part of an i-unit span lying before
     * f3 is scaled by f4 / f3, and the rest is divided by f2. Example with f3 = 10, f4 = 5, f = 4,
     * i = 20, f2 = 2: 6 units fall before the threshold, giving 3, the 14 left give 7, so the
     * result is 10; for f >= f3 the result is just i / f2.
     */
    public static float calcRowPosition(float f, float f2, int i, float f3, float f4) {
        float f5 = 0.0f;
        Object[] objArr = {new Float(f), new Float(f2), new Integer(i), new Float(f3), new Float(f4)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "548d5a5eb15c49cb791b566cb921a5af", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Integer(i), new Float(f3), new Float(f4)}, null, patchRedirect, true, "548d5a5eb15c49cb791b566cb921a5af", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE}, Float.TYPE)).floatValue();
        }
        float f6 = f4 / f3;
        int i2 = i;
        if (f < f3) {
            f5 = (f3 - f) * f6;
            // The (int) cast truncates the shortened length toward zero, as in calcClippedOffset.
            i2 = (int) (i2 - (f3 - f));
        }
        return f5 + (i2 / f2);
    }

    /**
     * Changes the passed rect in place and returns that same object: its width and vertical center
     * stay, and its height becomes the width times the bitmap's height-to-width ratio. Example:
     * rect (0, 0, 100, 100) with a 200 x 100 bitmap gives height 50, center 50, top 25, bottom 75.
     * A square bitmap leaves the rect untouched.
     */
    public static Rect adjustRectToBitmapRatio(Rect rect, Bitmap bitmap) {
        Object[] objArr = {rect, bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2a955772f30e28c1831469232e2e79d2", 4611686018427387904L, new Class[]{Rect.class, Bitmap.class}, Rect.class)) {
            return (Rect) PatchProxy.accessDispatch(new Object[]{rect, bitmap}, null, patchRedirect, true, "2a955772f30e28c1831469232e2e79d2", new Class[]{Rect.class, Bitmap.class}, Rect.class);
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (width != height) {
            float rectWidth = rect.right - rect.left;
            float newHeight = (height / width) * rectWidth;
            // Integer division rounds the center toward zero and the half height is truncated
            // before subtracting, so an odd height of 51 puts 25 pixels above the center and 26
            // below.
            int centerY = (rect.top + rect.bottom) / 2;
            rect.top = centerY - (((int) newHeight) / 2);
            rect.bottom = (int) (newHeight + rect.top);
        }
        return rect;
    }

    /**
     * With oddColumns true the factor is (2 * scaleFactor * columnCount + 2 * columnCount - 1 +
     * scaleFactor) / (2 * scaleFactor); for columnCount = 2 that is 24.875 / 8.75 ≈ 2.843, which
     * exceeds the even factor by (scaleFactor + 1) / (2 * scaleFactor) ≈ 0.614. In both branches
     * the result is seatWidth times a factor that depends only on columnCount, oddColumns and
     * scaleFactor.
     */
    public static float calcColumnCoordinate(float seatWidth, float columnCount, boolean oddColumns) {
        float numerator;
        float denominator;
        Object[] objArr = {new Float(seatWidth), new Float(columnCount), Byte.valueOf(oddColumns ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "426fd600388701455f0eabafe89dcec5", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(seatWidth), new Float(columnCount), Byte.valueOf(oddColumns ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "426fd600388701455f0eabafe89dcec5", new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        // calcInverseColumn undoes this: calcInverseColumn(calcColumnCoordinate(seatWidth, columnCount, oddColumns), columnCount, oddColumns)
        // == seatWidth. With scaleFactor 4.375, oddColumns false and columnCount = 2, the factor is (8.75 + 2 - 1) / 4.375 ≈
        // 2.229.
        if (oddColumns) {
            float doubledScale = 2.0f * scaleFactor;
            numerator = ((((doubledScale * columnCount) + (2.0f * columnCount)) - 1.0f) + scaleFactor) * seatWidth;
            denominator = doubledScale;
        } else {
            numerator = (((scaleFactor * columnCount) + columnCount) - 1.0f) * seatWidth;
            denominator = scaleFactor;
        }
        return numerator / denominator;
    }

    /**
     * Example: seatSize 30, seatGap 10, rowCount 4 gives 40 * 5 = 200.
     */
    public static float calcCoordinate(float seatSize, float seatGap, int rowCount) {
        Object[] objArr = {new Float(seatSize), new Float(seatGap), new Integer(rowCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f1ba081841e6dae03767e8d0910b0fd6", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(seatSize), new Float(seatGap), new Integer(rowCount)}, null, patchRedirect, true, "f1ba081841e6dae03767e8d0910b0fd6", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Float.TYPE)).floatValue();
        }
        // A plain coordinate is the total length with no groups and no gap: (seatSize + seatGap) * (rowCount + 1).
        return calcTotalLength(seatSize, seatGap, 0, rowCount, 0);
    }

    /**
     * Sums rowCount + 1 slots of seatSize + seatGap and, for two or more regions, regionCount gaps
     * of regionGap, one per region rather than one between each pair. Example: seatSize 30,
     * seatGap 10, rowCount 4, regionCount 3, regionGap 20 gives 60 + 200 = 260.
     */
    public static float calcTotalLength(float seatSize, float seatGap, int regionCount, int rowCount, int regionGap) {
        float regionGaps = 0.0f;
        Object[] objArr = {new Float(seatSize), new Float(seatGap), new Integer(regionCount), new Integer(rowCount), new Integer(regionGap)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "afccddf12590554659743dd20395a2e9", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(seatSize), new Float(seatGap), new Integer(regionCount), new Integer(rowCount), new Integer(regionGap)}, null, patchRedirect, true, "afccddf12590554659743dd20395a2e9", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Float.TYPE)).floatValue();
        }
        // Gaps are added only when there is more than one group (regionCount > 1). For regionCount = 0 or 1, only (seatSize +
        // seatGap) * (rowCount + 1) is returned.
        if (regionCount > 1) {
            // regionCount * regionGap is multiplied as int before being widened to float, so a
            // product past Integer.MAX_VALUE wraps first.
            regionGaps = 0.0f + (regionCount * regionGap);
        }
        return regionGaps + (seatSize + seatGap) * (rowCount + 1);
    }

    /**
     * Example with oddColumns true and columnCount = 2: the numerator is 8.75 * totalWidth and the
     * denominator 24.875, so the 2.843 that calcColumnCoordinate gives for seatWidth 1 maps back
     * to about 1.
     */
    public static float calcInverseColumn(float totalWidth, float columnCount, boolean oddColumns) {
        float numerator;
        float denominator;
        Object[] objArr = {new Float(totalWidth), new Float(columnCount), Byte.valueOf(oddColumns ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f3524ac1b48c67660cf4d5ef630e1624", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(totalWidth), new Float(columnCount), Byte.valueOf(oddColumns ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "f3524ac1b48c67660cf4d5ef630e1624", new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        // The exact inverse of calcColumnCoordinate for the same columnCount and oddColumns. The denominator is 0
        // when oddColumns is false and columnCount = 1/(scaleFactor + 1).
        if (oddColumns) {
            float doubledScale = 2.0f * scaleFactor;
            numerator = doubledScale * totalWidth;
            denominator = (((doubledScale * columnCount) + (2.0f * columnCount)) - 1.0f) + scaleFactor;
        } else {
            numerator = scaleFactor * totalWidth;
            denominator = ((scaleFactor * columnCount) + columnCount) - 1.0f;
        }
        return numerator / denominator;
    }

    /**
     * Divides by scaleFactor and by no display density, so with 4.375 a width of 35 becomes 8;
     * both seat searches use the result as a hit margin.
     */
    public static float pxToDp(float f) {
        return PatchProxy.isSupport(new Object[]{new Float(f)}, null, patchRedirect, true, "fa9711ea9e6b4776820a4e74f6a6825f", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, null, patchRedirect, true, "fa9711ea9e6b4776820a4e74f6a6825f", new Class[]{Float.TYPE}, Float.TYPE)).floatValue() : f / scaleFactor;
    }

    /**
     * findSeatsInRegion uses this to turn the pxToDp width into a half-seat margin.
     */
    public static float calcHalf(float f) {
        return PatchProxy.isSupport(new Object[]{new Float(f)}, null, patchRedirect, true, "353e37dba1bb7a1cf068ee2c2a696ff5", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, null, patchRedirect, true, "353e37dba1bb7a1cf068ee2c2a696ff5", new Class[]{Float.TYPE}, Float.TYPE)).floatValue() : f / 2.0f;
    }

    /**
     * Sets textSize on the caller's Paint before reading its metrics, and that size stays on the
     * Paint after returning.
     */
    public static Paint.FontMetrics measureFontMetrics(float textSize, Paint paint) {
        Object[] objArr = {new Float(textSize), paint};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "11f5accbf9ae33850f580657e121ef24", 4611686018427387904L, new Class[]{Float.TYPE, Paint.class}, Paint.FontMetrics.class)) {
            return (Paint.FontMetrics) PatchProxy.accessDispatch(new Object[]{new Float(textSize), paint}, null, patchRedirect, true, "11f5accbf9ae33850f580657e121ef24", new Class[]{Float.TYPE, Paint.class}, Paint.FontMetrics.class);
        }
        paint.setTextSize(textSize);
        return paint.getFontMetrics();
    }

    /**
     * Text height is descent - ascent truncated to int, less 4 times the density truncated to int.
     * Example: ascent -20.5 and descent 5.2 give 25; density 2.75 truncates to 2, so 8 is taken
     * off and 17 is returned. Through measureFontMetrics it also leaves textSize set on paint.
     */
    public static int calcTextHeightOffset(DisplayMetrics displayMetrics, float textSize, Paint paint) {
        Object[] objArr = {displayMetrics, new Float(textSize), paint};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "49f17f41ae0e715ea43ecaa14c0e925b", 4611686018427387904L, new Class[]{DisplayMetrics.class, Float.TYPE, Paint.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{displayMetrics, new Float(textSize), paint}, null, patchRedirect, true, "49f17f41ae0e715ea43ecaa14c0e925b", new Class[]{DisplayMetrics.class, Float.TYPE, Paint.class}, Integer.TYPE)).intValue();
        }
        Paint.FontMetrics measureFontMetrics = measureFontMetrics(textSize, paint);
        return ((int) (measureFontMetrics.descent - measureFontMetrics.ascent)) - (((int) displayMetrics.density) * 4);
    }

    /**
     * Example: container 100 and content 60 give 20; content larger than the container gives a
     * negative offset.
     */
    public static float calcCenterOffset(float containerSize, float contentSize) {
        return PatchProxy.isSupport(new Object[]{new Float(containerSize), new Float(contentSize)}, null, patchRedirect, true, "92df93523dd70d8c1573620005c02db0", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(containerSize), new Float(contentSize)}, null, patchRedirect, true, "92df93523dd70d8c1573620005c02db0", new Class[]{Float.TYPE, Float.TYPE}, Float.TYPE)).floatValue() : (containerSize - contentSize) / 2.0f;
    }

    // Binary search over the rows between firstRow and lastRow for the seats under the point (x, y)
    public static List<MovieSeat> findSeatsInRegion(float x, float y, int firstRow, int lastRow, MovieRegion movieRegion) {
        List<MovieSeat> list = null;
        Object[] objArr = {new Float(x), new Float(y), new Integer(firstRow), new Integer(lastRow), movieRegion};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b01bf16413942a5c5bf699a2298f7e7d", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, MovieRegion.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y), new Integer(firstRow), new Integer(lastRow), movieRegion}, null, patchRedirect, true, "b01bf16413942a5c5bf699a2298f7e7d", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, MovieRegion.class}, List.class);
        }
        // Both end rows must have at least one seat, and firstRow and lastRow must be valid indices. This
        // lookup runs before the firstRow <= lastRow check, so an empty range fails here rather than returning
        // null.
        MovieSeat firstRowSeat = movieRegion.rows.get(firstRow).seats.get(0);
        MovieSeat lastRowSeat = movieRegion.rows.get(lastRow).seats.get(0);
        // All three comparisons are strict, so a y exactly on the first row's top or the last
        // row's bottom edge returns null; the bottom edge comes from the last row's first seat.
        if (firstRow <= lastRow && y > firstRowSeat.y && y < lastRowSeat.y + lastRowSeat.height) {
            // Rows 2 to 7 give middle row 3, which the upper recursion keeps and the lower one
            // skips.
            int middleRow = (firstRow + lastRow) / 2;
            MovieRow movieRow = movieRegion.rows.get(middleRow);
            MovieSeat middleSeat = movieRow.getColumns().get(0);
            // The margin is half the middle seat's width after pxToDp: a width of 70 gives 16,
            // then 8.
            float calcHalf = calcHalf(pxToDp(middleSeat.getWidth()));
            // A point strictly inside the middle row's band searches that row from its first to
            // its last column.
            if (y > middleSeat.getY() && y < middleSeat.getY() + middleSeat.getHeight()) {
                list = findSeatsInRow(x, 0, movieRow.getColumns().size() - 1, movieRow);
            } else if (y < middleSeat.getY() - calcHalf) {
                // The middle row stays in the upper half because the check above uses a
                // half-seat margin, so the point can still belong to that row's band.
                list = findSeatsInRegion(x, y, firstRow, middleRow, movieRegion);
            } else if (y > middleSeat.getY() + middleSeat.getHeight() + calcHalf) {
                // Only points more than the margin below the middle row's bottom edge come here; a
                // point within the margin on either side, or exactly on the band's top or bottom
                // edge, matches no branch and returns null.
                list = findSeatsInRegion(x, y, middleRow + 1, lastRow, movieRegion);
            }
        }
        // null means no row matched; a matched row returns findSeatsInRow's list, which can be
        // empty.
        return list;
    }

    // Binary search over the seats between first and last of a row; "L" and "R" seats are returned with their partner seat
    private static List<MovieSeat> findSeatsInRow(float x, int first, int last, MovieRow movieRow) {
        Object[] objArr = {new Float(x), new Integer(first), new Integer(last), movieRow};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c73311c247865366f96d99c5eaea9b8c", 4611686018427387904L, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, MovieRow.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Float(x), new Integer(first), new Integer(last), movieRow}, null, patchRedirect, true, "c73311c247865366f96d99c5eaea9b8c", new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, MovieRow.class}, List.class);
        }
        List<MovieSeat> seats = movieRow.seats;
        // The end seats are read before the first <= last check, so callers must keep both indices
        // inside the row.
        MovieSeat firstSeat = seats.get(first);
        MovieSeat lastSeat = seats.get(last);
        List<MovieSeat> list = new ArrayList<>();
        // x must lie strictly right of the first seat's left edge and left of the last seat's
        // right edge; otherwise, or when first > last, the empty list made above is returned.
        if (first <= last && x > firstSeat.x && x < lastSeat.x + lastSeat.width) {
            int middle = (first + last) / 2;
            // This null check runs after seats has already been used above, so it never helps with
            // a null list.
            if (seats != null && !seats.isEmpty()) {
                MovieSeat middleSeat = seats.get(middle);
                // The margin here is the full pxToDp width, not half as in findSeatsInRegion:
                // width 70 gives 16.
                float pxToDp = pxToDp(middleSeat.width);
                // A switch on a String calls seatType.hashCode(), so a null seatType throws
                // NullPointerException; only the exact strings "L" and "R" leave the default case.
                switch (middleSeat.seatType) {
                    case "L":
                        // An "L" seat matches only when a seat follows it, and its right neighbor
                        // is taken as the partner. The search to the right skips that partner by
                        // starting at middle + 2.
                        if (middleSeat.getX() >= x || middleSeat.getX() + middleSeat.getWidth() <= x || seats.size() <= middle + 1) {
                            if (x < middleSeat.getX() - pxToDp) {
                                list = findSeatsInRow(x, first, middle, movieRow);
                            } else if (x > middleSeat.getWidth() + middleSeat.getX() + pxToDp) {
                                list = findSeatsInRow(x, middle + 2, last, movieRow);
                            }
                        } else {
                            // The pair order is the "L" seat then its right neighbor; the
                            // neighbor's own type is not checked.
                            list.add(middleSeat);
                            list.add(seats.get(middle + 1));
                        }
                        return list;
                    case "R":
                        // An "R" seat accepts x from one seat width plus the margin left of its
                        // own x up to its right edge, so a point over its left partner also
                        // returns the pair.
                        if (middleSeat.getX() - middleSeat.getWidth() - pxToDp >= x || middleSeat.getX() + middleSeat.getWidth() <= x) {
                            // The search to the left ends at middle - 1, which is the partner's index.
                            // A point in the gap between the margins returns an empty list, not
                            // null.
                            if (x < (middleSeat.getX() - middleSeat.getWidth()) - (pxToDp * 2.0f)) {
                                list = findSeatsInRow(x, first, middle - 1, movieRow);
                            } else if (x > middleSeat.getWidth() + middleSeat.getX() + pxToDp) {
                                list = findSeatsInRow(x, middle + 1, last, movieRow);
                            }
                        } else {
                            list.add(middleSeat);
                            // seats.get(middle - 1) needs middle >= 1, so a hit on an "R" seat at
                            // index 0 throws IndexOutOfBoundsException; the pair order is the "R"
                            // seat then its left neighbor.
                            list.add(seats.get(middle - 1));
                        }
                        return list;
                    default:
                        // A plain seat is hit when x lies strictly between its left and right
                        // edges and is returned alone; a point within the margin outside those
                        // edges returns an empty list.
                        if (middleSeat.getX() >= x || middleSeat.getX() + middleSeat.getWidth() <= x) {
                            if (x < middleSeat.getX() - pxToDp) {
                                list = findSeatsInRow(x, first, middle, movieRow);
                            } else if (x > middleSeat.getWidth() + middleSeat.getX() + pxToDp) {
                                // The right search starts past middle, dropping the seat just
                                // tested, while the left search keeps middle as its last index.
                                list = findSeatsInRow(x, middle + 1, last, movieRow);
                            }
                        } else {
                            list.add(middleSeat);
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
        // movieSeatInfo and its seat field must be non-null; a null regions list returns the input
        // unchanged.
        List<MovieRegion> list = movieSeatInfo.seat.regions;
        if (list == null) {
            return movieSeatInfo;
        }
        // Each region is trimmed on its own, so different regions can lose different numbers of
        // leading columns.
        for (MovieRegion movieRegion : list) {
            Iterator<MovieRow> it = movieRegion.rows.iterator();
            // Rows without columns are removed only until a row with columns is seen; empty rows
            // after that stay and get a placeholder seat below.
            boolean leadingEmptyRows = true;
            // lastTrimmedIndex holds the smallest index, over all rows with columns, of the last seat in that
            // row's leading run of status-0 seats.
            int lastTrimmedIndex = Integer.MAX_VALUE;
            while (it.hasNext()) {
                List<MovieSeat> columns = it.next().getColumns();
                if (columns == null || columns.isEmpty()) {
                    if (leadingEmptyRows) {
                        it.remove();
                    }
                } else {
                    int size = columns.size();
                    int lastZeroIndex = -1;
                    // Walks each row's leading status-0 seats; lastZeroIndex ends at the index of
                    // the last one, or -1 when the first seat's status is not 0.
                    for (int i3 = 0; i3 < size && columns.get(i3).seatStatus == 0; i3++) {
                        lastZeroIndex = i3;
                    }
                    if (lastZeroIndex == -1) {
                        // One non-empty row whose first seat has a nonzero status cancels trimming
                        // for the whole region, and the break leaves later rows unscanned.
                        lastTrimmedIndex = -1;
                        break;
                    }
                    if (lastZeroIndex >= 0 && lastZeroIndex < lastTrimmedIndex) {
                        // Example: rows whose status-0 runs are 3 and 2 seats long give
                        // lastZeroIndex 2 and 1, so lastTrimmedIndex becomes 1 and two columns go
                        // from every non-empty row.
                        lastTrimmedIndex = lastZeroIndex;
                    }
                    leadingEmptyRows = false;
                }
            }
            if (lastTrimmedIndex >= 0) {
                // lastTrimmedIndex + 1 columns are trimmed. If the last-last-index is 2, three leading columns go
                // from every row and from columnSize.
                movieRegion.columnSize -= lastTrimmedIndex + 1;
                // Rows removed in the scan above no longer count toward this size.
                int size2 = movieRegion.rows.size();
                for (int i5 = 0; i5 < size2; i5++) {
                    List<MovieSeat> columns2 = movieRegion.rows.get(i5).getColumns();
                    if (columns2 != null && !columns2.isEmpty()) {
                        Iterator<MovieSeat> it2 = columns2.iterator();
                        int i6 = 0;
                        while (it2.hasNext()) {
                            // next() must come before each remove(), as Iterator requires, even
                            // though the seat itself is not read.
                            it2.next();
                            // Removes exactly the first lastTrimmedIndex + 1 seats of each non-empty row.
                            if (i6 > lastTrimmedIndex) {
                                break;
                            }
                            it2.remove();
                            i6++;
                        }
                    }
                }
            }
            // Runs for every region whether or not trimming happened, covering empty rows kept
            // after the first non-empty row and rows emptied by trimming, such as a two-seat
            // all-status-0 row when lastTrimmedIndex is 1.
            int size3 = movieRegion.rows.size();
            for (int i7 = 0; i7 < size3; i7++) {
                MovieRow movieRow = movieRegion.rows.get(i7);
                List<MovieSeat> columns3 = movieRow.getColumns();
                if (CollectionUtils.isEmpty(columns3)) {
                    List<MovieSeat> placeholderColumns = new ArrayList<>();
                    // Only seatStatus is set on the placeholder; its other fields keep whatever a
                    // new MovieSeat holds.
                    MovieSeat movieSeat = new MovieSeat();
                    movieSeat.seatStatus = 0;
                    placeholderColumns.add(movieSeat);
                    movieRow.setColumns(placeholderColumns);
                }
            }
        }
        // The same object passed in is returned, with its regions changed in place.
        return movieSeatInfo;
    }
}
