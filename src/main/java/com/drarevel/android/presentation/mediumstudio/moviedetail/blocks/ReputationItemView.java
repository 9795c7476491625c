/*
 * Shows one row of a score distribution: a score-level label beside a progress bar. The
 * three-argument constructor inflates the row layout into this view and caches both children.
 * setData then fills them from a ReputationItemModel, and the Object overload casts its argument
 * first.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.ReputationItemModel;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReputationItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView scoreLevelText;
    private ProgressBar progressBar;

    /**
     * Any argument that is not a ReputationItemModel throws ClassCastException here.
     */
    public void setData(Object o) {
        setData((ReputationItemModel) o);
    }

    /**
     * Delegates down to the three-argument constructor, which inflates and caches the views before
     * this redirect check runs.
     */
    public ReputationItemView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ReputationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public ReputationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // With this view as root, inflate attaches the row layout's children here and returns
            // this view, so the lookups search those children.
            View view = inflate(context, R.layout.layout_movie_reputation_item, this);
            scoreLevelText = (TextView) view.findViewById(R.id.tv_score_section);
            progressBar = (ProgressBar) view.findViewById(R.id.progressbar_yellow);
        }
    }

    public void setData(ReputationItemModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ReputationItemModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "", new Class[]{ReputationItemModel.class}, Void.TYPE);
        } else {
            // Adds 4dp of top padding, converted to pixels, on every bind.
            setPadding(0, DensityUtils.dp2px(4.0F), 0, 0);
            scoreLevelText.setText(model.getScoreLevel());
            // Defaults to 0, so a proportion that fails to parse leaves the bar at zero; only
            // NumberFormatException is caught.
            float proportion = 0;
            try {
                proportion = Float.parseFloat(model.proportion);
            } catch (NumberFormatException ignored) {
            }
            // The cast truncates rather than rounds: "37.8" becomes 37.
            progressBar.setProgress((int) proportion);
        }
    }
}
