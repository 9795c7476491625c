/*
 * Builds the launch for several image-preview screens and records where each picture currently
 * sits on screen. Each public launcher hands the chosen bitmap and a list of ViewPicture records
 * to the OriginBitmapHelper singleton, then puts only small extras such as the start index into
 * the Intent. The ViewPicture list is built by one of two toPictures overloads. One reads real
 * window positions of child views found through getChild and the locationType rules. The other
 * computes cells of a fixed three-column grid from a cell width. Every method first checks
 * PatchProxy and, when it reports support, hands the whole call to PatchProxy.accessDispatch
 * instead of running its own body.
 */
package com.calbefen.view.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calbefen.model.movie.Picture;
import com.calbefen.model.show.Drama;
import com.calbefen.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the static changeQuickRedirect field; every launcher and helper is static,
 * so the public constructor is never needed to use it.
 */
public class ImagePreviewActivityHelper {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call below; while PatchProxy does
     * not report support, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values for the locationType argument. getChild tests the literals 0, 1 and 4 rather than
     * these names, and types 2 and 3 fall through to using the given view itself as every
     * picture's origin.
     */
    public static final int LOACTION_TYPE_MOVIEPOSTER = 2;
    public static final int LOACTION_TYPE_MOVIEPOSTER_LIST = 1;
    public static final int LOACTION_TYPE_MOVIEPOSTER_SELECT = 4;
    public static final int LOACTION_TYPE_PHOTOSELECT = 3;
    public static final int LOCATION_TYPE_DEFAULT = 0;

    public ImagePreviewActivityHelper() {
        // The constructor does nothing beyond this PatchProxy check and holds no fields.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "381294e5cda151df9b40752cfc40109b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "381294e5cda151df9b40752cfc40109b", new Class[0], Void.TYPE);
        }
    }

    /**
     * Opens ShowImagePreviewActivity and always uses locationType 0, so picture i is matched to
     * child i of the given view's parent.
     */
    public static void startActivity(Context context, View calrevexDraweeview, List<Picture> list, Bitmap selectedBitmap, int list_index) {
        if (PatchProxy.isSupport(new Object[]{context, calrevexDraweeview, list, selectedBitmap, new Integer(list_index)}, null, changeQuickRedirect, true, "a8b0536a47bc55bde0b0b13460ac5595", 4611686018427387904L, new Class[]{Context.class, View.class, List.class, Bitmap.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, calrevexDraweeview, list, selectedBitmap, new Integer(list_index)}, null, changeQuickRedirect, true, "a8b0536a47bc55bde0b0b13460ac5595", new Class[]{Context.class, View.class, List.class, Bitmap.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The bitmap is handed over before any null check, so it is set even when no list is
        // built.
        OriginBitmapHelper.getInstance().setOriginBitmap(selectedBitmap);
        Intent intent = new Intent(context, ShowImagePreviewActivity.class);
        // With a null view or list, setOriginList is skipped, and this call leaves whatever the
        // helper already held in place.
        if (calrevexDraweeview != null && list != null) {
            OriginBitmapHelper.getInstance().setOriginList(toPictures(calrevexDraweeview, list, 0));
        }
        // list_index goes into the Intent as the starting position, while the pictures themselves
        // travel through the singleton.
        intent.putExtra("intent_index_origin", list_index);
        context.startActivity(intent);
    }

    /**
     * Same flow as the five-argument form, but it opens MoviePosterPreviewActivity and lets the
     * caller pick how child views are looked up.
     */
    public static void startActivity(Context context, View calrevexDraweeview, List<Picture> list, Bitmap selectedBitmap, int list_index, int locationType) {
        if (PatchProxy.isSupport(new Object[]{context, calrevexDraweeview, list, selectedBitmap, new Integer(list_index), new Integer(locationType)}, null, changeQuickRedirect, true, "e889172a16b5a21c6bd2a984984cc64d", 4611686018427387904L, new Class[]{Context.class, View.class, List.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, calrevexDraweeview, list, selectedBitmap, new Integer(list_index), new Integer(locationType)}, null, changeQuickRedirect, true, "e889172a16b5a21c6bd2a984984cc64d", new Class[]{Context.class, View.class, List.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        OriginBitmapHelper.getInstance().setOriginBitmap(selectedBitmap);
        Intent intent = new Intent(context, MoviePosterPreviewActivity.class);
        if (calrevexDraweeview != null && list != null) {
            OriginBitmapHelper.getInstance().setOriginList(toPictures(calrevexDraweeview, list, locationType));
        }
        intent.putExtra("intent_index_origin", list_index);
        context.startActivity(intent);
    }

    /**
     * Like the movie-poster launcher, but it opens DramaPosterPreviewActivity and also passes the
     * Drama through the Intent under "drama_model".
     */
    public static void startActivity(Context context, Drama drama, View calrevexDraweeview, List<Picture> list, Bitmap selectedBitmap, int list_index, int locationType) {
        if (PatchProxy.isSupport(new Object[]{context, drama, calrevexDraweeview, list, selectedBitmap, new Integer(list_index), new Integer(locationType)}, null, changeQuickRedirect, true, "f6ac4821fd4e81e93b9c14792a05e188", 4611686018427387904L, new Class[]{Context.class, Drama.class, View.class, List.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, drama, calrevexDraweeview, list, selectedBitmap, new Integer(list_index), new Integer(locationType)}, null, changeQuickRedirect, true, "f6ac4821fd4e81e93b9c14792a05e188", new Class[]{Context.class, Drama.class, View.class, List.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        OriginBitmapHelper.getInstance().setOriginBitmap(selectedBitmap);
        Intent intent = new Intent(context, DramaPosterPreviewActivity.class);
        if (calrevexDraweeview != null && list != null) {
            OriginBitmapHelper.getInstance().setOriginList(toPictures(calrevexDraweeview, list, locationType));
        }
        // putExtra accepts drama only because Drama is Serializable or Parcelable; the receiver
        // gets a copy, not this object.
        intent.putExtra("drama_model", drama);
        intent.putExtra("intent_index_origin", list_index);
        context.startActivity(intent);
    }

    /**
     * Photo-grid launcher that needs no views: origins come from getChild_photo_rect, using width
     * as the side of each square cell and statusBarHeight as an offset to subtract.
     */
    public static void startActivityForResult(Activity activity, List<Picture> list, ArrayList<Picture> listSeleted, Bitmap selectedBitmap, int width, int statusBarHeight, int photo_result_code, int photo_select_preview) {
        if (PatchProxy.isSupport(new Object[]{activity, list, listSeleted, selectedBitmap, new Integer(width), new Integer(statusBarHeight), new Integer(photo_result_code), new Integer(photo_select_preview)}, null, changeQuickRedirect, true, "989aaf7f0174e8f7c7e527186b1cf7a5", 4611686018427387904L, new Class[]{Activity.class, List.class, ArrayList.class, Bitmap.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, list, listSeleted, selectedBitmap, new Integer(width), new Integer(statusBarHeight), new Integer(photo_result_code), new Integer(photo_select_preview)}, null, changeQuickRedirect, true, "989aaf7f0174e8f7c7e527186b1cf7a5", new Class[]{Activity.class, List.class, ArrayList.class, Bitmap.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        OriginBitmapHelper.getInstance().setOriginBitmap(selectedBitmap);
        Intent intent = new Intent(activity, PhotoSelectPreviewActivity.class);
        // Only the list is checked here, because positions are computed instead of read from
        // views.
        if (list != null) {
            OriginBitmapHelper.getInstance().setOriginList(toPictures(activity, list, width, statusBarHeight));
        }
        // listSeleted is an ArrayList so it can be put into the Intent directly; its elements must
        // be Serializable or Parcelable for this overload to compile.
        intent.putExtra("photo_select_list", listSeleted);
        intent.putExtra("wala_from_type", photo_select_preview);
        intent.putExtra("intent_index_origin", photo_result_code);
        // photo_select_preview is used both as "wala_from_type" and as the request code, so a
        // caller can tell results apart by the same value in onActivityResult.
        activity.startActivityForResult(intent, photo_select_preview);
    }

    /**
     * View-based photo-select launcher: origins come from real child views chosen by locationType,
     * and photo_result_code serves as both the "wala_from_type" extra and the request code.
     */
    public static void startActivityForResult(Activity activity, View calrevexDraweeview, List<Picture> list, ArrayList<Picture> listSeleted, Bitmap selectedBitmap, int list_index, int locationType, int photo_result_code) {
        if (PatchProxy.isSupport(new Object[]{activity, calrevexDraweeview, list, listSeleted, selectedBitmap, new Integer(list_index), new Integer(locationType), new Integer(photo_result_code)}, null, changeQuickRedirect, true, "9dd3225311014b4319e44493218b5523", 4611686018427387904L, new Class[]{Activity.class, View.class, List.class, ArrayList.class, Bitmap.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, calrevexDraweeview, list, listSeleted, selectedBitmap, new Integer(list_index), new Integer(locationType), new Integer(photo_result_code)}, null, changeQuickRedirect, true, "9dd3225311014b4319e44493218b5523", new Class[]{Activity.class, View.class, List.class, ArrayList.class, Bitmap.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        OriginBitmapHelper.getInstance().setOriginBitmap(selectedBitmap);
        Intent intent = new Intent(activity, PhotoSelectPreviewActivity.class);
        if (calrevexDraweeview != null && list != null) {
            OriginBitmapHelper.getInstance().setOriginList(toPictures(calrevexDraweeview, list, locationType));
        }
        intent.putExtra("photo_select_list", listSeleted);
        intent.putExtra("wala_from_type", photo_result_code);
        intent.putExtra("intent_index_origin", list_index);
        activity.startActivityForResult(intent, photo_result_code);
    }

    /**
     * Variant where the selected list is both the geometry source, with default child lookup, and
     * the "photo_select_list" extra; it also sets "show_delete" to true.
     */
    public static void startActivityForResult(Activity activity, View calrevexDraweeview, ArrayList<Picture> listSeleted, Bitmap selectedBitmap, int list_index) {
        if (PatchProxy.isSupport(new Object[]{activity, calrevexDraweeview, listSeleted, selectedBitmap, new Integer(list_index)}, null, changeQuickRedirect, true, "2514c1bbac6000cfa9f07123f22f99ad", 4611686018427387904L, new Class[]{Activity.class, View.class, ArrayList.class, Bitmap.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, calrevexDraweeview, listSeleted, selectedBitmap, new Integer(list_index)}, null, changeQuickRedirect, true, "2514c1bbac6000cfa9f07123f22f99ad", new Class[]{Activity.class, View.class, ArrayList.class, Bitmap.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        OriginBitmapHelper.getInstance().setOriginBitmap(selectedBitmap);
        Intent intent = new Intent(activity, PhotoSelectPreviewActivity.class);
        // The guard checks listSeleted, not a separate full list, since that is the list turned
        // into ViewPicture records here.
        if (calrevexDraweeview != null && listSeleted != null) {
            OriginBitmapHelper.getInstance().setOriginList(toPictures(calrevexDraweeview, listSeleted, 0));
        }
        intent.putExtra("photo_select_list", listSeleted);
        intent.putExtra("show_delete", true);
        intent.putExtra("intent_index_origin", list_index);
    }

    /**
     * Copies each Picture into a ViewPicture and adds the on-screen bounds of the matching child
     * view. The result has the same size and order as list, so index i in the preview lines up
     * with list index i.
     */
    private static ArrayList<ViewPicture> toPictures(View calrevexDraweeview, List<Picture> list, int locationType) {
        if (PatchProxy.isSupport(new Object[]{calrevexDraweeview, list, new Integer(locationType)}, null, changeQuickRedirect, true, "6f45a2756dec3b38c167fd5f2543f69e", 4611686018427387904L, new Class[]{View.class, List.class, Integer.TYPE}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{calrevexDraweeview, list, new Integer(locationType)}, null, changeQuickRedirect, true, "6f45a2756dec3b38c167fd5f2543f69e", new Class[]{View.class, List.class, Integer.TYPE}, ArrayList.class);
        }
        ArrayList<ViewPicture> viewPictures = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            Picture picture = list.get(index);
            ViewPicture viewPicture = new ViewPicture();
            viewPicture.setHeight(picture.getHeight());
            // TextUtils.isEmpty treats both null and "" as empty, so a null or blank big URL falls
            // back to getPictureUrl.
            viewPicture.setPictureUrl(!TextUtils.isEmpty(picture.getBigPictureUrl()) ? picture.getBigPictureUrl() : picture.getPictureUrl());
            viewPicture.setWidth(picture.getWidth());
            viewPicture.setPictureid(picture.getPictureid());
            viewPicture.setRemoteUrl(picture.getRemoteUrl());
            viewPicture.setSelected(picture.isSelected());
            viewPicture.setThumbnailPath(picture.getThumbnailPath());
            // A null child leaves viewLeft, viewTop, viewWidth and viewHeight at the defaults
            // ViewPicture gives them; the picture is still added.
            View childView = getChild(calrevexDraweeview, index, locationType);
            if (childView != null) {
                // getLocationInWindow fills this two-element array with x then y relative to the
                // window, not the parent. A view not yet laid out also reports zero width and
                // height.
                int[] location = {0, 0};
                childView.getLocationInWindow(location);
                viewPicture.viewLeft = location[0];
                viewPicture.viewTop = location[1];
                viewPicture.viewWidth = childView.getWidth();
                viewPicture.viewHeight = childView.getHeight();
            }
            viewPictures.add(viewPicture);
        }
        return viewPictures;
    }

    /**
     * Grid-based twin of the view-based toPictures. It always uses getPictureUrl with no big-URL
     * fallback, and every record gets a computed rectangle, so none keep default bounds.
     */
    private static ArrayList<ViewPicture> toPictures(Context context, List<Picture> list, int width, int statusBarHeight) {
        if (PatchProxy.isSupport(new Object[]{context, list, new Integer(width), new Integer(statusBarHeight)}, null, changeQuickRedirect, true, "f3619197a8914b8ea5e299252a3a79e6", 4611686018427387904L, new Class[]{Context.class, List.class, Integer.TYPE, Integer.TYPE}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{context, list, new Integer(width), new Integer(statusBarHeight)}, null, changeQuickRedirect, true, "f3619197a8914b8ea5e299252a3a79e6", new Class[]{Context.class, List.class, Integer.TYPE, Integer.TYPE}, ArrayList.class);
        }
        ArrayList<ViewPicture> viewPictures = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            Picture picture = list.get(index);
            ViewPicture viewPicture = new ViewPicture();
            viewPicture.setHeight(picture.getHeight());
            viewPicture.setPictureUrl(picture.getPictureUrl());
            viewPicture.setWidth(picture.getWidth());
            viewPicture.setPictureid(picture.getPictureid());
            viewPicture.setRemoteUrl(picture.getRemoteUrl());
            viewPicture.setSelected(picture.isSelected());
            viewPicture.setThumbnailPath(picture.getThumbnailPath());
            // A fresh Rect is built for each index, so no bounds are shared between records.
            Rect rect = getChild_photo_rect(context, index, width, statusBarHeight);
            viewPicture.viewLeft = rect.left;
            viewPicture.viewTop = rect.top;
            viewPicture.viewWidth = rect.width();
            viewPicture.viewHeight = rect.height();
            viewPictures.add(viewPicture);
        }
        return viewPictures;
    }

    /**
     * Picks how picture index maps to a view. Type 0 uses the parent's child at index, type 1 the
     * parent's child at index + 1, and type 4 the grandparent's child at index. Any other value
     * returns the given view for every index.
     */
    private static View getChild(View calrevexDraweeview, int index, int locationType) {
        if (PatchProxy.isSupport(new Object[]{calrevexDraweeview, new Integer(index), new Integer(locationType)}, null, changeQuickRedirect, true, "72a59ec03f1cadb79b7d9fc7b95aee16", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{calrevexDraweeview, new Integer(index), new Integer(locationType)}, null, changeQuickRedirect, true, "72a59ec03f1cadb79b7d9fc7b95aee16", new Class[]{View.class, Integer.TYPE, Integer.TYPE}, View.class);
        } else if (locationType == 0) {
            return getChild_default(calrevexDraweeview, index);
        } else {
            if (locationType == 1) {
                return getChild_movieposter_list(calrevexDraweeview, index);
            } else if (locationType == 4) {
                return getChild_movieposter_select(calrevexDraweeview, index);
            }
            // Types 2 and 3 land here, so every picture shares the bounds of the tapped view.
            return calrevexDraweeview;
        }
    }

    /**
     * Assumes the view's parent is a ViewGroup; a null parent or another ViewParent type throws
     * instead of returning null. ViewGroup.getChildAt returns null when index is out of range.
     */
    private static View getChild_default(View calrevexDraweeview, int index) {
        ViewGroup viewGroup = (ViewGroup) calrevexDraweeview.getParent();
        return viewGroup.getChildAt(index);
    }

    /**
     * Skips the parent's first child: picture 0 maps to child 1, picture 2 to child 3. A list
     * longer than the remaining children yields null for the extra entries.
     */
    private static View getChild_movieposter_list(View calrevexDraweeview, int index) {
        ViewGroup viewGroup = (ViewGroup) calrevexDraweeview.getParent();
        return viewGroup.getChildAt(index + 1);
    }

    /**
     * Goes two levels up, for layouts where each picture's view is wrapped in its own container.
     * The same ViewGroup cast preconditions apply to the grandparent.
     */
    private static View getChild_movieposter_select(View calrevexDraweeview, int index) {
        ViewGroup childParent1 = (ViewGroup) calrevexDraweeview.getParent().getParent();
        return childParent1.getChildAt(index);
    }

    // Bounds of a square cell in a three-column grid, offset by the bars above it
    private static Rect getChild_photo_rect(Context context, int index, int width, int statusBarHeight) {
        Rect childRect = new Rect();
        // Picture index i lands in grid slot i + 1, so column is (i + 1) % 3 and row is (i + 1) /
        // 3. Index 0 gives column 1, row 0; index 2 gives column 0, row 1; index 4 gives slot 5,
        // column 2, row 1.
        int position = index % 3;
        int column = position + 1 >= 3 ? 0 : position + 1;
        int row = (index + 1) / 3;
        childRect.left = column * width;
        // Rows start below the action bar plus the status bar as ScreenUtil measures them, minus
        // the statusBarHeight argument. With width 360 and index 4, left is 720, top is bars + 360
        // − statusBarHeight, right is 1080, and bottom is top + 360.
        childRect.top = ((ScreenUtil.getActionBarSize(context) + ScreenUtil.getStatusBarHeight(context)) + (row * width)) - statusBarHeight;
        childRect.right = childRect.left + width;
        childRect.bottom = childRect.top + width;
        return childRect;
    }
}
