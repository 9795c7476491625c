/*
 * Shows wish and follow counts for a MovieFake and keeps them in step with the user's own toggles.
 * setData copies both flags and counts, rewrites the wish text, and shows the follow text only for
 * movie styles 1 and 2. setWished and setBingeWatching then change the stored count by one when a
 * flag actually changes, and redraw the matching text. Text comes from the parent's
 * buildStatusText, and fixed text replaces the number when a count is zero or less.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieFake;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieStatusCountBlock extends StatusCountBlock<MovieFake> {

    /**
     * Local copies of the user's flags and counts; setData overwrites them and the two setters
     * step them by one.
     */
    private boolean wished;
    private boolean bingeWatching;
    private int wishCount;
    private int bingeWatchCount;

    /**
     * Chains to the three-argument constructor, so the parent inflates the layout before the patch
     * check here runs.
     */
    public MovieStatusCountBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect32, false, "0593dabd9babff7239b95c87d8f094a0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect32, false, "0593dabd9babff7239b95c87d8f094a0", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieStatusCountBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect32, false, "89a159f5c443ab5258120a49e5f241f5", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect32, false, "89a159f5c443ab5258120a49e5f241f5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieStatusCountBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect32, false, "a976ed6c077ae0775f4c6d4cccbe97a1", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect32, false, "a976ed6c077ae0775f4c6d4cccbe97a1", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void setData(MovieFake data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect32, false, "cd1cfd9a513a602f6a12eb165d9cc763", 4611686018427387904L, new Class[]{MovieFake.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect32, false, "cd1cfd9a513a602f6a12eb165d9cc763", new Class[]{MovieFake.class}, Void.TYPE);
            return;
        }
        // A null model leaves the current counts and text unchanged.
        if (data == null) {
            return;
        }

        // A flag is true only for the value 1; any other value reads as false.
        bingeWatching = data.bingeWatchst == 1;
        bingeWatchCount = data.bingeWatch;
        wished = data.getWishst() == 1;
        wishCount = data.getWishNum();
        refreshWishText();
        // Style 0 hides the follow text, and styles 1 and 2 show it with the current count. Any
        // other style leaves the follow view's visibility and text as they were.
        switch (data.getMovieStyle()) {
            case 0:
                followCountView.setVisibility(GONE);
                break;
            case 1:
            case 2:
                followCountView.setVisibility(VISIBLE);
                refreshBingeText();
                break;
        }
    }

    public void setWished(boolean wished) {
        if (PatchProxy.isSupport(new Object[]{new Byte(wished ? (byte) 1 : (byte) 0)}, this, patchRedirect32, false, "8c535bab9fc3135f824fce85bee75df2", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(wished ? (byte) 1 : (byte) 0)}, this, patchRedirect32, false, "8c535bab9fc3135f824fce85bee75df2", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The count moves only on a real change, so repeat calls cannot count twice. Example: with
        // wishCount 10 and the flag false, setWished(true) gives 11, and a second setWished(true)
        // keeps 11.
        if (wished != this.wished) {
            this.wished = wished;
            if (wished) {
                wishCount += 1;
            } else {
                wishCount -= 1;
            }
            refreshWishText();
        }
    }

    private void refreshWishText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect32, false, "36680fd43d30d6ef526279dcd40dba47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect32, false, "36680fd43d30d6ef526279dcd40dba47", new Class[0], Void.TYPE);
        } else {
            // A count of zero or less shows fixed text. Otherwise ScoreTextUtils formats the count
            // and buildStatusText styles it ahead of the suffix.
            wishCountView.setText(wishCount <= 0 ? "暂无人想看" : buildStatusText(ScoreTextUtils.formatWishCount(wishCount), " 人想看"));
        }
    }

    private void refreshBingeText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect32, false, "27ec3570a10b391cb5c30d5a8bf216bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect32, false, "27ec3570a10b391cb5c30d5a8bf216bb", new Class[0], Void.TYPE);
        } else {
            // Follows the same rule as the wish text, applied to the follow view.
            followCountView.setText(bingeWatchCount <= 0 ? "暂无人在追" : buildStatusText(ScoreTextUtils.formatWishCount(bingeWatchCount), " 人在追"));
        }
    }

    public void setBingeWatching(boolean status) {
        if (PatchProxy.isSupport(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, patchRedirect32, false, "0bca068960392eae9d0fef26d86b745b", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, patchRedirect32, false, "0bca068960392eae9d0fef26d86b745b", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Works like setWished; it rewrites the follow text even when setData hid the view for
        // style 0.
        if (bingeWatching != status) {
            bingeWatching = status;
            if (status) {
                bingeWatchCount += 1;
            } else {
                bingeWatchCount -= 1;
            }
            refreshBingeText();
        }
    }

    /**
     * Used by every PatchProxy check in this subclass, separately from the parent's patchRedirect
     * field.
     */
    public static ChangeQuickRedirect patchRedirect32;
}
