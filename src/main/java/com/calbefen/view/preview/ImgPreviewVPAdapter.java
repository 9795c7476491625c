/*
 * Feeds a ViewPager of full-screen image previews from a list of asset strings, building one
 * fragment per entry by file type and extension. Every fragment gets the same tap and long-press
 * listeners, which forward to an IPreviewPresenter that may be set at any time. The page at
 * originIndex can show an already-loaded Bitmap while its image loads. Methods that act on "the
 * current item" ask the ViewPager passed to the constructor for its position. Most methods first
 * ask PatchProxy whether a patch claims the call; if so, its result comes from accessDispatch
 * instead of the local body.
 */
package com.calbefen.view.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calbefen.util.AssetType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 大图预览的Adapter
 *
 */

public class ImgPreviewVPAdapter extends FragmentStatePagerAdapter {

    /**
     * Asset strings, one per page; the list is kept by reference, so removals here change the
     * caller's list too.
     */
    private List<String> mResources;
    private ViewPager mImgBig;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 原始之前位置
     * */
    private int originIndex = 0;
    /**
     * 原始ImageView的Bitmap
     * */
    private Bitmap originBitmap;
    /**
     * 预览位置是否有改变
     * */
    private boolean isChanged = false;


    /**
     * IPreviewPresenter
     * 保存图片
     * */
    private IPreviewPresenter iPreviewPresenter;


    /**
     * Callbacks for closing the preview and saving images; every listener call here is skipped
     * while no presenter is set.
     */
    public interface IPreviewPresenter {

        void animOut();

        /**
         * 是否可以长按的处理
         * */
        boolean canLongClick();

        /**
         * show save dialog
         */
        void showSavePicDialog();

        /**
         * save image
         *
         * @param url image url
         */
        void savePic(String url);
    }

    public void setiPreviewPresenter(IPreviewPresenter iPreviewPresenter) {
        this.iPreviewPresenter = iPreviewPresenter;
    }


    public ImgPreviewVPAdapter(FragmentManager fm, Context context, ViewPager viewPager, List<String> assets, Bitmap bitmap) {
        super(fm);
        // Only when no patch claims the constructor are the bitmap, list and pager stored; the
        // Context argument is not kept.
        if (!PatchProxy.isSupport(new Object[]{fm, context, viewPager, assets, bitmap}, this, changeQuickRedirect, false, "95c86254853981f75e2bce107f7e05d7", 6917529027641081856L, new Class[]{FragmentManager.class, Context.class, ViewPager.class, List.class, Bitmap.class}, Void.TYPE)) {
            this.originBitmap = bitmap;
            this.mResources = assets;
            this.mImgBig = viewPager;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{fm, context, viewPager, assets, bitmap}, this, changeQuickRedirect, false, "95c86254853981f75e2bce107f7e05d7", new Class[]{FragmentManager.class, Context.class, ViewPager.class, List.class, Bitmap.class}, Void.TYPE);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "e9476aee6c0ec5a210cdb509d1604987", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            super.destroyItem(container, position, object);
        } else {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "e9476aee6c0ec5a210cdb509d1604987", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        }
    }

    /**
     * Marks which page the preview opened on; isPagerChanged compares against it and getItem gives
     * that page the origin bitmap.
     */
    public void setOriginItem(int position) {
        this.originIndex = position;
    }

    /**
     * 界面是否改变了预览位置
     *
     * @return true 有改变
     * */
    public Boolean isPagerChanged() {
        // The flag is sticky: with originIndex 2, viewing page 3 sets it true, and returning to
        // page 2 leaves it true until setIsChanged(false).
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d5e4d3ea3de065900e32d8bf3882272", 4611686018427387904L, new Class[0], Boolean.class)) {
            if (!isChanged) {
                isChanged = originIndex != mImgBig.getCurrentItem();
            }
            return isChanged;
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d5e4d3ea3de065900e32d8bf3882272", new Class[0], Boolean.class);
    }

    /**
     * @param isChanged false 默认图片没变
     * */
    public void setIsChanged(boolean isChanged) {
        // Lets a caller reset the sticky flag that isPagerChanged would otherwise keep once set.
        this.isChanged = isChanged;
    }

    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "bd2fda6b41cadf4baf9b6d6bea678eeb", 4611686018427387904L, new Class[]{Integer.TYPE}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "bd2fda6b41cadf4baf9b6d6bea678eeb", new Class[]{Integer.TYPE}, Fragment.class);
        }
        ViewPagerFragmentBase fragment;
        // The origin bitmap is offered only for the page the preview opened on, and only while the
        // bitmap has not been cleared by removeCurrentItem.
        boolean isOrigin = position == originIndex && originBitmap != null;
        String resource = mResources.get(position);
        // A ".gif" whose type is FILE gets ViewPagerGifFragment, a ".gif" of any other type gets
        // ViewPagerImgFragment, and everything else, including null, gets ViewPagerFragment.
        if (resource == null || !resource.endsWith(".gif") || AssetType.typeOf(resource) == AssetType.FILE) {
            if (AssetType.typeOf(resource) == AssetType.FILE && resource != null && resource.endsWith(".gif")) {
                fragment = new ViewPagerGifFragment();
            } else {
                fragment = new ViewPagerFragment();
            }
        } else {
            fragment = new ViewPagerImgFragment();
        }
        fragment.setAsset(resource);
        fragment.setClickListener(imgClick, bigImageLongClick);
        // The lambda reads originBitmap when it is called, not when the fragment is built, so
        // clearing the field later also stops this getter from returning it.
        fragment.setPreviewGetter(isOrigin ? () -> originBitmap : null);
        return fragment;
    }

    /**
     * Saves the image on the page the ViewPager currently shows; nothing happens without a
     * presenter or with a null or empty list.
     */
    public void savePicture() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b6e05609e685e5319564fcdc040706b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            if (iPreviewPresenter != null && mResources != null && !mResources.isEmpty()) {
                iPreviewPresenter.savePic(mResources.get(mImgBig.getCurrentItem()));
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b6e05609e685e5319564fcdc040706b", new Class[0], Void.TYPE);
        }
    }

    private View.OnLongClickListener bigImageLongClick = new View.OnLongClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onLongClick(View v) {
            if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f0b41dcd014174f45c3edd585f913b58", 4611686018427387904L, new Class[]{View.class}, Boolean.TYPE)) {
                // With a presenter the long press is always consumed, even when canLongClick
                // refuses the dialog; without one it returns false so the event can go elsewhere.
                if (iPreviewPresenter != null) {
                    boolean canLongClick = iPreviewPresenter.canLongClick();
                    if (canLongClick) {
                        iPreviewPresenter.showSavePicDialog();
                    }
                    return true;
                }
                return false;
            }
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f0b41dcd014174f45c3edd585f913b58", new Class[]{View.class}, Boolean.TYPE)).booleanValue();
        }
    };

    /**
     * A tap on any page's image runs the presenter's exit animation.
     */
    public View.OnClickListener imgClick = new View.OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View imgResponseView) {
            if (!PatchProxy.isSupport(new Object[]{imgResponseView}, this, changeQuickRedirect, false, "c3fa2b59c877f8534a19ad85776d18c4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                if (iPreviewPresenter != null) {
                    iPreviewPresenter.animOut();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{imgResponseView}, this, changeQuickRedirect, false, "c3fa2b59c877f8534a19ad85776d18c4", new Class[]{View.class}, Void.TYPE);
            }
        }
    };


    /**
     * Returning null means no fragment states are saved for the ViewPager to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * POSITION_NONE makes the ViewPager drop and rebuild every page after notifyDataSetChanged, so
     * pages shift correctly after removeCurrentItem or setResources.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffa9fa92763ec7533b072c0060dd7f2b", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            // A null list counts as zero pages.
            return mResources != null ? mResources.size() : 0;
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffa9fa92763ec7533b072c0060dd7f2b", new Class[0], Integer.TYPE)).intValue();
    }

    public String getCurrentUrl() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd5f9b81b7cdd8c1adde265d751091fc", 4611686018427387904L, new Class[0], String.class)) {
            // Unlike savePicture this does no null or empty check, so the list must hold an entry
            // at the current index.
            return mResources.get(mImgBig.getCurrentItem());
        }
        return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd5f9b81b7cdd8c1adde265d751091fc", new Class[0], String.class);
    }

    public List<String> getResources() {
        return mResources;
    }

    /**
     * Replaces the whole list and rebuilds all pages.
     */
    public void setResources(List<String> assets) {
        if (!PatchProxy.isSupport(new Object[]{assets}, this, changeQuickRedirect, false, "f6c1841f62dbc96b0ac749965123fd19", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            this.mResources = assets;
            notifyDataSetChanged();
        } else {
            PatchProxy.accessDispatch(new Object[]{assets}, this, changeQuickRedirect, false, "f6c1841f62dbc96b0ac749965123fd19", new Class[]{List.class}, Void.TYPE);
        }
    }

    /**
     * 移除当前位置的图
     * */
    public void removeCurrentItem() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abf81a3a4b7834fc00610ffb6e1b11b7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Clearing the bitmap first stops the rebuilt page at originIndex, now a different
            // image, from showing the removed image's bitmap.
            originBitmap = null;
            // The int argument selects List.remove by index, so with pages a, b, c and page 1
            // showing, b is removed and c moves to position 1.
            mResources.remove(mImgBig.getCurrentItem());
            notifyDataSetChanged();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abf81a3a4b7834fc00610ffb6e1b11b7", new Class[0], Void.TYPE);
        }
    }

    /**
     * Supplies the bitmap a page may show as its preview.
     */
    public interface IPreiewGetter {
        Bitmap getPreview();
    }

}
