/*
 * Variant of MovieCommentApproveBlock that only changes the inflated layout to
 * R.layout.block_approve_no_border; all click, count, animation and sync behaviour comes from the
 * base class. Each constructor calls the matching super constructor, so the base set-up, including
 * inflating the layout through getLayoutId, runs before this class's constructor body.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 评论无边框点赞模块
 *
 */

public class MovieCommentApproveNoBorderBlock extends MovieCommentApproveBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Goes through the parent's delegation, which ends in its three-argument constructor with null
     * attributes and defStyleAttr -1.
     */
    public MovieCommentApproveNoBorderBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b3ebf8a481875f7935542c8625a25c05", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b3ebf8a481875f7935542c8625a25c05", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Also ends in the parent's three-argument constructor, passing these attributes with
     * defStyleAttr -1.
     */
    public MovieCommentApproveNoBorderBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "43bfb8179a4a075410d4eda7e5a1f82b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "43bfb8179a4a075410d4eda7e5a1f82b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieCommentApproveNoBorderBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "47c316fea309aa683aa6cbde33ebec9b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "47c316fea309aa683aa6cbde33ebec9b", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * The base initViews calls this from inside the super constructor, before any field of this
     * class is set, so it returns a constant and must not read instance fields.
     */
    @Override
    public int getLayoutId() {
        return R.layout.block_approve_no_border;
    }
}
