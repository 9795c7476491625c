/*
 * A LinearLayout row that inflates common_view_more_layout into itself and exposes setters for its
 * text label and its divider. Each constructor path reaches initViews once: the one- and
 * three-argument constructors call it directly, and the two-argument one gets there through
 * this(...). Each method first asks PatchProxy, using patchRedirect, whether a replacement is
 * registered, and if one is, it sends the call to accessDispatch instead of running its own work.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoreView extends LinearLayout {

    /**
     * Static hook that is shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Label looked up by R.id.tv_text after inflation. It is null until initViews has inflated the
     * layout, and it stays null in edit mode.
     */
    private TextView textView;
    /**
     * Divider looked up by R.id.divider. Its lifetime is the same as textView's.
     */
    private View dividerView;

    public MoreView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f2ec8a4e42bd2323bb895d7835dc99ea", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f2ec8a4e42bd2323bb895d7835dc99ea", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Inflation happens here because this constructor does not chain to the three-argument
            // one.
            initViews();
        }
    }

    public MoreView(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0 to the three-argument constructor, which has already run initViews
        // by the time control returns. Nothing more is inflated here, whatever the patch check
        // below decides.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "1e52f63f5b76a5a3ae87ad1ebe36cca0", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "1e52f63f5b76a5a3ae87ad1ebe36cca0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "985ceaff45f9d934a4d176f465fe47ad", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "985ceaff45f9d934a4d176f465fe47ad", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initViews();
        }
    }

    /**
     * Inflates the layout with this view as the attached root, so its children become children of
     * this LinearLayout. It then caches the two children that the setters touch.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d849ff355aeaf53282ca150b7e781b80", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d849ff355aeaf53282ca150b7e781b80", new Class[0], Void.TYPE);
            return;
        }
        // In the layout editor preview nothing is inflated and both fields stay null. The setters
        // assume a view built outside edit mode.
        if (!isInEditMode()) {
            inflate(getContext(), R.layout.common_view_more_layout, this);
            dividerView = findViewById(R.id.divider);
            textView = (TextView) findViewById(R.id.tv_text);
        }
    }

    /**
     * Writes straight to the cached label, so initViews must have inflated the layout first.
     */
    public final void setText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "114be39241f4f08278d379ad5c2e1db7", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "114be39241f4f08278d379ad5c2e1db7", new Class[]{CharSequence.class}, Void.TYPE);
        } else {
            textView.setText(text);
        }
    }

    public final void setText(int resid) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resid)}, this, patchRedirect, false, "479b3925b3e24dc1a22a51e04bffc7b0", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resid)}, this, patchRedirect, false, "479b3925b3e24dc1a22a51e04bffc7b0", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // getText keeps any styling in the resource string. Routing it through the
            // CharSequence overload means a patch on that overload also covers this path.
            setText(getContext().getResources().getText(resid));
        }
    }

    /**
     * Expects a View visibility constant such as View.GONE. Only the divider changes; the label
     * keeps its state.
     */
    public void setDividerVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, patchRedirect, false, "233f0b7c3a47f8d9406c1c62c737c4c4", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, patchRedirect, false, "233f0b7c3a47f8d9406c1c62c737c4c4", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            dividerView.setVisibility(visibility);
        }
    }

}
