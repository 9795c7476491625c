/*
 * Provides a horizontal row that inflates a subhead layout into itself and shows one title string.
 * Both shorter constructors lead into the three-argument one, which builds the layout and keeps
 * the inner TextView. setSubHeadTitle then either fills that view or hides the whole row. Each
 * constructor and method checks PatchProxy for a redirect.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderSubHeadView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in the three-argument constructor; setSubHeadTitle relies on it having been found in the
     * inflated layout.
     */
    private TextView subHead;

    public MovieOrderSubHeadView(Context context) {
        // Because this(...) must come first, the PatchProxy check below runs only after the
        // three-argument constructor has already built the view.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e453a64d2557f256cff5f6666af2b067", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e453a64d2557f256cff5f6666af2b067", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieOrderSubHeadView(Context context, AttributeSet attributeSet) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attributeSet, -1);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "9fd3e388ef9ede45e3bd878da49ed1a8", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "9fd3e388ef9ede45e3bd878da49ed1a8", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieOrderSubHeadView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "1eb29ce440178fd0225e90e3cfc06f22", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "1eb29ce440178fd0225e90e3cfc06f22", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            // Returning here skips the inflation below, so this body leaves subHead unset.
            return;
        }
        // 0 is LinearLayout.HORIZONTAL.
        setOrientation(0);
        // Inflating with this as the parent attaches the layout's views as children of this row.
        inflate(context, R.layout.movie_order_dialog_subhead_item, this);
        this.subHead = (TextView) super.findViewById(R.id.movie_subhead);
    }

    public void setSubHeadTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, "13971b5652231686b03a75246c11b5ae", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, "13971b5652231686b03a75246c11b5ae", new Class[]{String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(title)) {
            // 8 is View.GONE, so a null or empty title removes the row from the layout instead of
            // leaving blank space.
            setVisibility(8);
        } else {
            this.subHead.setText(title);
        }
    }
}
