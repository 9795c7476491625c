/*
 * Static helpers that order show items by lineType, count how many lines they fill, and pick
 * default selections. resetList clears the selection on each item, sorts items into types 1, 2 and
 * 3, rewrites the caller's list in that order and returns the per-type counts as a PlayCount.
 * totalLineCount turns those counts into a line total at three, two or one items per line, and
 * overLine2 and overLine3 compare that total with two and three. The index helpers return the
 * first item with stock, or 0.
 */
package com.calbefen.adapter.drama;

import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.view.pv.PlayCount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TicketPlayUtil {

    /**
     * Static hook consulted by every PatchProxy check here; static methods pass null as the target
     * and true for the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = TicketPlayUtil.class.getSimpleName();

    public TicketPlayUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "173697f5ad830826a9d3e1ebacca9256", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "173697f5ad830826a9d3e1ebacca9256", new Class[0], Void.TYPE);
        }
    }

    /**
     * Requires a non-null, modifiable list. The grouping is stable, so items keep their relative
     * order within each type. Example: lineTypes 2, 1, 5, 1 become 1, 1, 2, 5, with pTypes 1, 1,
     * 2, 3 and counts 2, 1, 1.
     */
    public static PlayCount resetList(List<YPShowsItem> ypShowsPlays) {
        if (PatchProxy.isSupport(new Object[]{ypShowsPlays}, null, changeQuickRedirect, true, "67ceab43f856b4d52193947ba966f6b9", 4611686018427387904L, new Class[]{List.class}, PlayCount.class)) {
            return (PlayCount) PatchProxy.accessDispatch(new Object[]{ypShowsPlays}, null, changeQuickRedirect, true, "67ceab43f856b4d52193947ba966f6b9", new Class[]{List.class}, PlayCount.class);
        }
        List<YPShowsItem> tempList = new ArrayList<>();

        List<YPShowsItem> oneCountList = new ArrayList<>();
        List<YPShowsItem> twoCountList = new ArrayList<>();
        List<YPShowsItem> threeCountList = new ArrayList<>();

        for (YPShowsItem ypShowsPlay : ypShowsPlays) {
            // Every earlier selection is cleared, so the caller has to choose a new one, for
            // example with getPlaySelectedIndex.
            ypShowsPlay.isSelected = false;
            if (ypShowsPlay.lineType() == 1) {
                ypShowsPlay.setPType(1);
                oneCountList.add(ypShowsPlay);
            } else if (ypShowsPlay.lineType() == 2) {
                ypShowsPlay.setPType(2);
                twoCountList.add(ypShowsPlay);
            } else {
                ypShowsPlay.setPType(3);
                threeCountList.add(ypShowsPlay);
            }
        }
        tempList.addAll(oneCountList);
        tempList.addAll(twoCountList);
        tempList.addAll(threeCountList);

        // The caller's list object is refilled in place, so any other holder of the same list sees
        // the new order.
        ypShowsPlays.clear();
        ypShowsPlays.addAll(tempList);

        PlayCount playCount = new PlayCount();
        playCount.set_1Count(oneCountList.isEmpty() ? 0 : oneCountList.size());
        playCount.set_2Count(twoCountList.isEmpty() ? 0 : twoCountList.size());
        playCount.set_3Count(threeCountList.isEmpty() ? 0 : threeCountList.size());

        return playCount;
    }

    /**
     * Returns the index of the first item with hasInventory set. A null list, an empty list, or a
     * list with no stocked item all give 0, so a result of 0 does not prove that item 0 has stock.
     */
    public static int getPlaySelectedIndex(List<YPShowsItem> ypShowsPlays) {
        if (PatchProxy.isSupport(new Object[]{ypShowsPlays}, null, changeQuickRedirect, true, "13eeba30b3c706ef1e1f7cac02188cd8", 4611686018427387904L, new Class[]{List.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{ypShowsPlays}, null, changeQuickRedirect, true, "13eeba30b3c706ef1e1f7cac02188cd8", new Class[]{List.class}, Integer.TYPE);
        }
        if (ypShowsPlays != null && !ypShowsPlays.isEmpty()) {
            for (int i = 0; i < ypShowsPlays.size(); i ++) {
                if (ypShowsPlays.get(i).hasInventory) {
                    return i;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Clears isSelected on every price; the list must not be null, because it is iterated without
     * a check.
     */
    public static void resetPriceSelect(List<YPShowsPrice> priceList) {
        if (PatchProxy.isSupport(new Object[]{priceList}, null, changeQuickRedirect, true, "4417ea0e338e8d44a9a835c4d9871acb", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{priceList}, null, changeQuickRedirect, true, "4417ea0e338e8d44a9a835c4d9871acb", new Class[]{List.class}, Void.TYPE);
            return;
        }
        for (int i = 0; i < priceList.size(); i ++) {
            priceList.get(i).isSelected = false;
        }
    }

    /**
     * Same search as getPlaySelectedIndex, using the stockable flag: the first stockable price
     * wins, otherwise 0.
     */
    public static int getPriceSelectedIndex(List<YPShowsPrice> priceList) {
        if (PatchProxy.isSupport(new Object[]{priceList}, null, changeQuickRedirect, true, "aaa463f8e933199546fbe656a5fd5694", 4611686018427387904L, new Class[]{List.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{priceList}, null, changeQuickRedirect, true, "aaa463f8e933199546fbe656a5fd5694", new Class[]{List.class}, Integer.TYPE);
        }
        if (priceList != null && !priceList.isEmpty()) {
            for (int i = 0; i < priceList.size(); i ++) {
                if (priceList.get(i).stockable) {
                    return i;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Lines needed for count items at lineNum per line, which is the ceiling of count/lineNum for
     * a positive count. Example: lineCount(3, 4) has 4 > 3 and 4 % 3 = 1, so it returns 4/3 + 1 =
     * 2; lineCount(3, 3) skips both branches and returns 1. lineNum must be nonzero, because the
     * division at the top runs before any test.
     */
    private static int lineCount(int lineNum, int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(lineNum), Integer.valueOf(count)}, null, changeQuickRedirect, true, "e0d8d4e51821875d0debc11fc0ad58d0", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(lineNum), Integer.valueOf(count)}, null, changeQuickRedirect, true, "e0d8d4e51821875d0debc11fc0ad58d0", new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        }

        int temp = count/lineNum;

        // A zero count returns 0/lineNum, that is 0 lines.
        if (count <= 0) {
            return temp;
        } else if (count > lineNum) {
            return (count%lineNum == 0) ? count/lineNum : count/lineNum + 1;
        }
        return 1;
    }

    /**
     * Type-1 items fill three per line, type-2 two, and type-3 one. Example: counts 4, 3, 2 give 2
     * + 2 + 2 = 6 lines, while counts 3, 0, 1 give 1 + 0 + 1 = 2.
     */
    public static int totalLineCount(PlayCount playCount) {
        if (PatchProxy.isSupport(new Object[]{playCount}, null, changeQuickRedirect, true, "b553757307b8dbb0a00d62cfdbf2c076", 4611686018427387904L, new Class[]{PlayCount.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{playCount}, null, changeQuickRedirect, true, "b553757307b8dbb0a00d62cfdbf2c076", new Class[]{PlayCount.class}, Integer.TYPE);
        }
        return lineCount(3, playCount.get_1Count())
                + lineCount(2, playCount.get_2Count())
                + lineCount(1, playCount.get_3Count());
    }

    /**
     * True only when the items need more than two lines; counts 3, 0, 1 make exactly 2 lines, so
     * the result is false.
     */
    public static boolean overLine2(PlayCount playCount) {
        if (PatchProxy.isSupport(new Object[]{playCount}, null, changeQuickRedirect, true, "1df3deea256296af97132854d9ab363a", 4611686018427387904L, new Class[]{PlayCount.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{playCount}, null, changeQuickRedirect, true, "1df3deea256296af97132854d9ab363a", new Class[]{PlayCount.class}, Boolean.TYPE);
        }
        int totalLineCount = totalLineCount(playCount);
        if (totalLineCount <= 2) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when the items need more than three lines; counts 4, 3, 2 make 6 lines, so the
     * result is true.
     */
    public static boolean overLine3(PlayCount playCount) {
        if (PatchProxy.isSupport(new Object[]{playCount}, null, changeQuickRedirect, true, "5cd22f069f8700effa776845549830d5", 4611686018427387904L, new Class[]{PlayCount.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{playCount}, null, changeQuickRedirect, true, "5cd22f069f8700effa776845549830d5", new Class[]{PlayCount.class}, Boolean.TYPE);
        }
        int totalLineCount = totalLineCount(playCount);
        if (totalLineCount <= 3) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Counts items whose pType is 1, as set by resetList; for a list that resetList has just
     * processed, this equals PlayCount's first count.
     */
    private int countType1(List<YPShowsItem> ypShowsPlays) {
        int count = 0;
        for (int i = 0; i < ypShowsPlays.size(); i ++) {
            if (ypShowsPlays.get(i).getPType() == 1) {
                count ++;
            }
        }
        return count;
    }

    /**
     * Counts items whose pType is 2, the middle group after resetList.
     */
    private int countType2(List<YPShowsItem> ypShowsPlays) {
        int count = 0;
        for (int i = 0; i < ypShowsPlays.size(); i ++) {
            if (ypShowsPlays.get(i).getPType() == 2) {
                count ++;
            }
        }
        return count;
    }

    /**
     * Counts items whose pType is 3, which holds every lineType other than 1 or 2.
     */
    private int countType3(List<YPShowsItem> ypShowsPlays) {
        int count = 0;
        for (int i = 0; i < ypShowsPlays.size(); i ++) {
            if (ypShowsPlays.get(i).getPType() == 3) {
                count ++;
            }
        }
        return count;
    }


}
