/*
 * Holds what a movie gallery block draws: a display list of strings made of an optional title
 * entry followed by image URLs, plus a total count, layout type, timestamp, label and gallery
 * items. The constructor builds the display list through buildDisplayList, which also sets
 * hasTitleAndList as a side effect. It then sets hasTitle and stores the remaining arguments in
 * public fields.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.text.TextUtils;

import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieGalleryInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds a title entry first when totalCount is positive, followed by the URLs as capped by
     * buildDisplayList.
     */
    public ArrayList<String> displayItems;
    public boolean hasTitle;
    public boolean hasTitleAndList;
    public int totalCount;
    public int layoutType;
    public long timestamp;
    public String label;
    /**
     * The same list object the caller passed, not a copy.
     */
    public ArrayList<GalleryItem> items;

    public MovieGalleryInfo(int total, String title, List<String> displayList, int layoutType, long timestamp, String label, ArrayList<GalleryItem> items) {
        if (PatchProxy.isSupport(new Object[]{total, title, displayList, new Integer(layoutType), new Long(timestamp), label, items}, this, patchRedirect, false, "e8b386b1bcec43e6260e1ab22745507f", 6917529027641081856L, new Class[]{Integer.TYPE, String.class, List.class, Integer.TYPE, Long.TYPE, String.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{total, title, displayList, new Integer(layoutType), new Long(timestamp), label, items}, this, patchRedirect, false, "e8b386b1bcec43e6260e1ab22745507f", new Class[]{Integer.TYPE, String.class, List.class, Integer.TYPE, Long.TYPE, String.class, ArrayList.class}, Void.TYPE);
            return;
        }

        this.displayItems = this.buildDisplayList(total, title, displayList);
        // hasTitle matches the display list, which adds a title entry whenever total is positive.
        this.hasTitle = total > 0;
        this.totalCount = total;
        this.layoutType = layoutType;
        this.timestamp = timestamp;
        this.label = label;
        this.items = items;
    }


    /**
     * A positive total puts the title first, or an empty string when the title is null or empty,
     * so index 0 is then always a title entry. URLs follow: a list of up to 20 is added whole,
     * while a longer list contributes subList(0, 19), which is its first 19. Example: total 5, an
     * empty title and 25 URLs give an empty string plus 19 URLs, 20 entries in all.
     */
    private ArrayList<String> buildDisplayList(int total, String title, List<String> displayUrls) {

        if (PatchProxy.isSupport(new Object[]{total, title, displayUrls}, this, patchRedirect, false, "1082565818a3620e251abce25d857b69", 4611686018427387904L, new Class[]{Integer.TYPE, String.class, List.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{total, title, displayUrls}, this, patchRedirect, false, "1082565818a3620e251abce25d857b69", new Class[]{Integer.TYPE, String.class, List.class}, ArrayList.class);
        }

        ArrayList<String> displayList = new ArrayList<String>();
        boolean hasGrayTitleItem = total > 0;
        boolean hasImages = !CollectionUtils.isEmpty(displayUrls);
        if (hasGrayTitleItem) {

            if (!TextUtils.isEmpty(title)) {
                displayList.add(0, title);
            } else {
                displayList.add(0, "");
            }
        }

        if (hasImages) {

            if (displayUrls.size() > 20) {
                displayList.addAll(displayUrls.subList(0, 19));
            } else {
                displayList.addAll(displayUrls);
            }

        }
        // True only when both a title entry and at least one URL were added. The & evaluates both
        // sides, but the result matches &&.
        this.hasTitleAndList = hasGrayTitleItem & hasImages;
        return displayList;
    }
}
