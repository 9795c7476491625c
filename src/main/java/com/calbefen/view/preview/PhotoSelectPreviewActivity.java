/*
 * Photo preview screen layered over ShowImagePreviewActivity that lets the user pick or delete
 * photos and hands the chosen list back to the caller. onCreate reads a selection list, a
 * delete-mode flag, a from-type and a maximum count from the launching Intent. It then inflates an
 * overlay on top of the base content and wires the overlay's buttons to one shared click listener.
 * pictureList, mImgBig, bigImgAdapter, originIndex and mthis come from the base class. The overlay
 * mirrors the pager position in an "n/total" label and a select toggle, and fades in step with the
 * base class's enter, exit, hide and show transitions. In delete mode the toggle gives way to a
 * delete button and finish returns the remaining selection as the result.
 */
package com.calbefen.view.preview;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.movie.Picture;
import com.calbefen.util.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PhotoSelectPreviewActivity extends ShowImagePreviewActivity {
    /**
     * As in the helper, a patch reported by PatchProxy.isSupport replaces the body of the guarded
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra keys; onCreate reads them with identical string literals, so changing a value
     * here alone does not change what is read.
     */
    public static final String MAX_COUNT = "max_count";
    public static final String PHOTO_SELECT_LIST = "photo_select_list";
    public static final String SHOW_DELETE = "show_delete";
    public static final String WALA_FROM_TYPE = "wala_from_type";
    private BadgeView badgeView;
    private ImageButton deleteBtn;
    private View frontLayout;
    private View mHeader;
    /**
     * One listener serves all four overlay buttons and tells them apart by view id.
     */
    public View.OnClickListener mClickListener;
    /**
     * Defaults to 8 here and as the extra's fallback in onCreate; the select branch refuses to go
     * past it.
     */
    private int maxCount;
    private ImageButton photoBtn;
    private TextView photoCount;
    private TextView selectFinish;
    private ImageButton previewCancel;
    /**
     * True switches the overlay to delete mode: the delete button is shown, the select toggle is
     * hidden, and finish returns the list.
     */
    private boolean showDeleteIcon;
    private int WalaFromType;
    /**
     * Comes from the Intent and can be null when the extra is absent; getSelectCount treats null
     * as zero. The toggle adds ViewPicture entries to it alongside the caller's Picture objects.
     */
    private ArrayList<Picture> selectPictures;

    public PhotoSelectPreviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95b3a5470b67662d5bb03f1d88db6f06", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95b3a5470b67662d5bb03f1d88db6f06", new Class[0], Void.TYPE);
            return;
        }
        this.maxCount = 8;
        this.showDeleteIcon = false;
        this.WalaFromType = 0;
        this.mClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "74aa9c88048778fdc86bc0e55da0c4f0", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "74aa9c88048778fdc86bc0e55da0c4f0", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Ids not matched below fall through with no effect.
                int id = v.getId();
                if (id == R.id.preview_photo_cancel) {
                    PhotoSelectPreviewActivity.this.BigOut();
                } else if (id == R.id.preview_photo_btn) {
                    // The button's selected state stands for the current page; BigIn and
                    // onPageSelected resync it from the picture's own flag.
                    if (PhotoSelectPreviewActivity.this.photoBtn.isSelected()) {
                        PhotoSelectPreviewActivity.this.photoBtn.setImageResource(R.drawable.icon_walaselect);
                        PhotoSelectPreviewActivity.this.photoBtn.setSelected(false);
                        ViewPicture origin = PhotoSelectPreviewActivity.this.pictureList.get(PhotoSelectPreviewActivity.this.mImgBig.getCurrentItem());
                        origin.setSelected(false);
                        // Matches by picture URL rather than object identity, since entries from
                        // the Intent need not be the pager's objects. Only the first match is
                        // removed, and breaking right after the removal stops the for-each from
                        // advancing over a modified list, which would throw
                        // ConcurrentModificationException.
                        for (Picture p : PhotoSelectPreviewActivity.this.selectPictures) {
                            if (p.getPictureUrl().equals(origin.getPictureUrl())) {
                                PhotoSelectPreviewActivity.this.selectPictures.remove(p);
                                break;
                            }
                        }
                        PhotoSelectPreviewActivity.this.badgeView.setBadgeCount(PhotoSelectPreviewActivity.this.getSelectCount());
                        return;
                    } else if (PhotoSelectPreviewActivity.this.getSelectCount() >= PhotoSelectPreviewActivity.this.maxCount) {
                        ToastUtil.showToast(PhotoSelectPreviewActivity.this.mthis, "最多" + PhotoSelectPreviewActivity.this.maxCount + "张");
                        return;
                    } else {
                        PhotoSelectPreviewActivity.this.photoBtn.setImageResource(R.drawable.icon_walaselected);
                        PhotoSelectPreviewActivity.this.photoBtn.setSelected(true);
                        // The page's own ViewPicture is flagged and added, so returning to this
                        // page shows it as selected.
                        ViewPicture origin = PhotoSelectPreviewActivity.this.pictureList.get(PhotoSelectPreviewActivity.this.mImgBig.getCurrentItem());
                        origin.setSelected(true);
                        PhotoSelectPreviewActivity.this.selectPictures.add(origin);
                        PhotoSelectPreviewActivity.this.badgeView.setBadgeCount(PhotoSelectPreviewActivity.this.getSelectCount());
                        return;
                    }
                } else if (id == R.id.preview_detele_btn) {
                    // The adapter is marked changed before the removal. The entry at the current
                    // index is then removed from pictureList and from selectPictures, which relies
                    // on the two lists lining up by position.
                    if (PhotoSelectPreviewActivity.this.pictureList != null) {
                        PhotoSelectPreviewActivity.this.bigImgAdapter.setIsChanged(true);
                        PhotoSelectPreviewActivity.this.pictureList.remove(PhotoSelectPreviewActivity.this.mImgBig.getCurrentItem());
                        PhotoSelectPreviewActivity.this.selectPictures.remove(PhotoSelectPreviewActivity.this.mImgBig.getCurrentItem());
                        // Deleting the last picture closes the screen; in delete mode finish then
                        // returns the now-empty selection.
                        if (PhotoSelectPreviewActivity.this.pictureList == null || PhotoSelectPreviewActivity.this.pictureList.size() == 0) {
                            PhotoSelectPreviewActivity.this.finish();
                            return;
                        }
                        PhotoSelectPreviewActivity.this.bigImgAdapter.removeCurrentItem();
                        StringBuilder builder = new StringBuilder();
                        // Rebuilds the label as current position over selected count, e.g. current
                        // index 1 with 2 still selected gives "2/2".
                        builder.append(PhotoSelectPreviewActivity.this.mImgBig.getCurrentItem() + 1).append("/").append(PhotoSelectPreviewActivity.this.getSelectCount());
                        PhotoSelectPreviewActivity.this.photoCount.setText(builder.toString());
                        PhotoSelectPreviewActivity.this.badgeView.setBadgeCount(PhotoSelectPreviewActivity.this.getSelectCount());
                    }
                } else if (id == R.id.preview_photo_finish) {
                    // Result code -1 is Activity.RESULT_OK; the list travels under
                    // "intent_photoinfo", the same key finish uses in delete mode.
                    Intent intent = new Intent();
                    intent.putExtra("intent_photoinfo", PhotoSelectPreviewActivity.this.selectPictures);
                    PhotoSelectPreviewActivity.this.setResult(-1, intent);
                    PhotoSelectPreviewActivity.this.finish();
                }
            }
        };
    }

    /**
     * Overrides the base hook with false, turning long-press off for this screen.
     */
    @Override
    public boolean canLongClick() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0312158c15bf09397fa79e7df9f6a657", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0312158c15bf09397fa79e7df9f6a657", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // super.onCreate runs first so base state such as mImgBig is in place before initView uses
        // it.
        super.onCreate(bundle);
        // Unchecked cast; the field is null when the extra is missing.
        this.selectPictures = (ArrayList<Picture>) getIntent().getSerializableExtra("photo_select_list");
        this.showDeleteIcon = getIntent().getBooleanExtra("show_delete", false);
        this.WalaFromType = getIntent().getIntExtra("wala_from_type", 0);
        this.maxCount = getIntent().getIntExtra("max_count", 8);
        this.frontLayout = LayoutInflater.from(this).inflate(R.layout.image_preview_photo_select_layout, (ViewGroup) null);
        // addContentView stacks the overlay above the base content, filling the window (-1 is
        // MATCH_PARENT).
        addContentView(this.frontLayout, new ViewGroup.LayoutParams(-1, -1));
        initView();
    }

    @Override
    public void BigOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e60b5b39ed740295781099453388b41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e60b5b39ed740295781099453388b41", new Class[0], Void.TYPE);
            return;
        }
        // The overlay fades out over 300 ms alongside the base exit transition.
        super.BigOut();
        ObjectAnimator.ofFloat(this.frontLayout, "alpha", 1.0f, 0.0f).setDuration(300L).start();
    }

    @Override
    public void BigIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "024667d51ddfffcfa537d34ff0dded43", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "024667d51ddfffcfa537d34ff0dded43", new Class[0], Void.TYPE);
            return;
        }
        super.BigIn();
        if (this.pictureList != null) {
            StringBuilder builder = new StringBuilder();
            // originIndex is the starting page, e.g. index 0 of 5 pictures shows "1/5".
            builder.append(this.originIndex + 1).append("/").append(this.pictureList.size());
            this.photoCount.setText(builder.toString());
            // In delete mode the toggle is hidden, so its state is not synced.
            if (!this.showDeleteIcon) {
                if (this.pictureList.get(this.originIndex).isSelected()) {
                    this.photoBtn.setImageResource(R.drawable.icon_walaselected);
                    this.photoBtn.setSelected(true);
                } else {
                    this.photoBtn.setImageResource(R.drawable.icon_walaselect);
                    this.photoBtn.setSelected(false);
                }
            }
        }
        ObjectAnimator.ofFloat(this.frontLayout, "alpha", 0.0f, 1.0f).setDuration(300).start();
    }

    @Override
    public void alphaHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31cadcaa21696bb5a0f74511e57d1542", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31cadcaa21696bb5a0f74511e57d1542", new Class[0], Void.TYPE);
            return;
        }
        super.alphaHide();
        // Hide and show mirror the base class, fading the overlay with the same 300 ms timing as
        // the enter and exit transitions.
        ObjectAnimator.ofFloat(this.frontLayout, "alpha", 1.0f, 0.0f).setDuration(300).start();
    }

    @Override
    public void alphaShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "210fc91ffc3ede1de053554ecff5af0a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "210fc91ffc3ede1de053554ecff5af0a", new Class[0], Void.TYPE);
            return;
        }
        super.alphaShow();
        ObjectAnimator.ofFloat(this.frontLayout, "alpha", 0.0f, 1.0f).setDuration(300).start();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e369484e70544be296c592ccf46c11f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e369484e70544be296c592ccf46c11f", new Class[0], Void.TYPE);
            return;
        }
        this.mHeader = findViewById(R.id.preview_photo_header);
        this.photoCount = (TextView) findViewById(R.id.preview_photo_count);
        this.previewCancel = (ImageButton) findViewById(R.id.preview_photo_cancel);
        this.photoBtn = (ImageButton) findViewById(R.id.preview_photo_btn);
        this.deleteBtn = (ImageButton) findViewById(R.id.preview_detele_btn);
        this.selectFinish = (TextView) findViewById(R.id.preview_photo_finish);
        ((RelativeLayout.LayoutParams) this.mHeader.getLayoutParams()).topMargin = getStatusBarHeight();
        this.previewCancel.setOnClickListener(this.mClickListener);
        this.photoBtn.setOnClickListener(this.mClickListener);
        this.selectFinish.setOnClickListener(this.mClickListener);
        this.deleteBtn.setOnClickListener(this.mClickListener);
        this.badgeView = new BadgeView(this.mthis);
        // The badge sits on the finish button and shows the selection count; the toggle and delete
        // branches refresh it after every change.
        this.badgeView.setBadgeCount(getSelectCount());
        this.badgeView.setBadgeGravity(8388627);
        this.badgeView.setTargetView(this.selectFinish);
        this.mImgBig.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "9139750153d91e8dfa8e19f754dc88f4", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "9139750153d91e8dfa8e19f754dc88f4", new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (PhotoSelectPreviewActivity.this.pictureList != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(position + 1).append("/").append(PhotoSelectPreviewActivity.this.pictureList.size());
                    PhotoSelectPreviewActivity.this.photoCount.setText(builder.toString());
                    if (!PhotoSelectPreviewActivity.this.showDeleteIcon) {
                        if (PhotoSelectPreviewActivity.this.pictureList.get(position).isSelected()) {
                            PhotoSelectPreviewActivity.this.photoBtn.setImageResource(R.drawable.icon_walaselected);
                            PhotoSelectPreviewActivity.this.photoBtn.setSelected(true);
                            return;
                        }
                        PhotoSelectPreviewActivity.this.photoBtn.setImageResource(R.drawable.icon_walaselect);
                        PhotoSelectPreviewActivity.this.photoBtn.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 0 is View.VISIBLE and 8 is View.GONE, so delete mode swaps the toggle for the delete
        // button.
        if (this.showDeleteIcon) {
            this.deleteBtn.setVisibility(0);
            this.photoBtn.setVisibility(8);
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b3119aea02d73b2c31f31f872006b7e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b3119aea02d73b2c31f31f872006b7e", new Class[0], Void.TYPE);
            return;
        }
        // Any path that calls finish in delete mode, including the empty-list close, returns
        // RESULT_OK with the current selection. In select mode only the finish button sets a
        // result.
        if (this.showDeleteIcon) {
            Intent intent = new Intent();
            intent.putExtra("intent_photoinfo", this.selectPictures);
            setResult(-1, intent);
        }
        super.finish();
    }

    /**
     * A null selection counts as zero, so the badge and the limit check work before any list
     * exists.
     */
    private int getSelectCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e44521f5953d905c14352abefaae9aef", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e44521f5953d905c14352abefaae9aef", new Class[0], Integer.TYPE)).intValue();
        }
        if (this.selectPictures != null) {
            return this.selectPictures.size();
        }
        return 0;
    }
}
