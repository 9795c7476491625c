/*
 * Vertical LinearLayout that shows a referenced item: a name TextView and a RefEllipsisTextView
 * for the content, both from an inflated layout. bindRef fills both and shows the name.
 * setRefDeleted hides the name and lets the content view render the deleted state for the given
 * RefStatus. Click listeners and the enabled state set on this view are also passed to the content
 * view, so the content behaves like the container.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.refview.RefEllipsisTextView;
import com.drarevel.android.common.view.refview.RefStatus;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommentRefView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView refName;
    private RefEllipsisTextView refContent;

    /**
     * The one- and two-argument constructors chain to the three-argument one, and only that one
     * calls initView, so the layout is inflated once per instance. Their own PatchProxy checks run
     * only after that chain has finished.
     */
    public CommentRefView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6fa2c5667175cac9e9158cc1e70f82dd", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6fa2c5667175cac9e9158cc1e70f82dd", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public CommentRefView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "86b41be087a9cc2e595b8583d4ac45db", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "86b41be087a9cc2e595b8583d4ac45db", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public CommentRefView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "356fcae4277733391d01cfde80235a7b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "356fcae4277733391d01cfde80235a7b", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            // initView runs only when PatchProxy does not take over this constructor.
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02eda8369c1e1db13d91b3783f0ee0ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02eda8369c1e1db13d91b3783f0ee0ae", new Class[0], Void.TYPE);
            return;
        }
        // With attachToRoot set to true, the inflated views become children of this LinearLayout,
        // so findViewById below finds them inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_comment_ref_view, this, true);
        this.refName = (TextView) findViewById(R.id.ref_name);
        this.refContent = (RefEllipsisTextView) findViewById(R.id.ref_content);
        setBackgroundResource(R.drawable.ref_comment_reply);
        // Orientation 1 is VERTICAL, stacking the inflated children top to bottom.
        setOrientation(1);
    }

    @Override // android.view.View
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, "c44606803f5854545fc137e94fca9c29", 4611686018427387904L, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, "c44606803f5854545fc137e94fca9c29", new Class[]{View.OnClickListener.class}, Void.TYPE);
            return;
        }
        // The listener is set on this view and also on the content view's clicks after unfolding.
        // Those clicks call the listener with the clicked view's parent rather than the view
        // itself, so it receives the container when the content sits directly inside this layout.
        super.setOnClickListener(onClickListener);
        this.refContent.setOnAfterUnfoldedClickListener(new RefEllipsisTextView.AfterUnfoldedClickListener() { // from class: com.drarevel.android.presentation.mediumstudio.shortcomment.views.CommentRefView.1
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.drarevel.android.common.view.refview.RefEllipsisTextView.AfterUnfoldedClickListener
            public void onUnfoldedClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fcccd40fefdcb8b20cd32879aa05dab4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fcccd40fefdcb8b20cd32879aa05dab4", new Class[]{View.class}, Void.TYPE);
                } else {
                    onClickListener.onClick((View) view.getParent());
                }
            }
        });
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "057907a5b3c8c30d2ba8e87566d9ef93", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "057907a5b3c8c30d2ba8e87566d9ef93", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setEnabled(enabled);
        // LinearLayout.setEnabled does not reach its children, so the content view is updated
        // explicitly.
        this.refContent.setEnabled(enabled);
    }

    public void bindRef(String name, String content, RefStatus refStatus) {
        if (PatchProxy.isSupport(new Object[]{name, content, refStatus}, this, changeQuickRedirect, false, "9544a4a4447320139e3d3a84ba160ed2", 4611686018427387904L, new Class[]{String.class, String.class, RefStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, content, refStatus}, this, changeQuickRedirect, false, "9544a4a4447320139e3d3a84ba160ed2", new Class[]{String.class, String.class, RefStatus.class}, Void.TYPE);
            return;
        }
        // Visibility 0 (VISIBLE) undoes the GONE set by setRefDeleted, so a reused view that
        // showed a deleted reference shows its name again.
        this.refName.setVisibility(0);
        this.refName.setText(name);
        // The content and its status go to refContent, which decides how the text is rendered.
        this.refContent.bindContent(content, refStatus);
    }

    public void setRefDeleted(RefStatus refStatus) {
        if (PatchProxy.isSupport(new Object[]{refStatus}, this, changeQuickRedirect, false, "4523064ad01c38b2d914be776a368200", 4611686018427387904L, new Class[]{RefStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refStatus}, this, changeQuickRedirect, false, "4523064ad01c38b2d914be776a368200", new Class[]{RefStatus.class}, Void.TYPE);
            return;
        }
        // Visibility 8 is GONE, so the name takes no space. The content view then shows the
        // deleted state for refStatus.
        this.refName.setVisibility(8);
        this.refContent.setContentDelete(refStatus);
    }
}
