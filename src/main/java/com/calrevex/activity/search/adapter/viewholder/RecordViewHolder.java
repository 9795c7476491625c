/*
 * Shows one past search entry as a single line of text; setView puts the given string into the
 * tv_item_record label and binds nothing else.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecordViewHolder extends RecyclerView.ViewHolder{
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mTv;

    public RecordViewHolder(View view) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c1a608f2ad30f5ea0ad07e6e6513b858", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c1a608f2ad30f5ea0ad07e6e6513b858", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Found once at construction and reused each time the holder is bound to another entry.
        mTv = (TextView) view.findViewById(R.id.tv_item_record);
    }

    /**
     * Sets the string exactly as given; because the text is overwritten on each call, a recycled
     * holder shows only its latest entry.
     */
    public void setView(String item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "17fd805e174a9a1a6dc3bce1695f1350", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "17fd805e174a9a1a6dc3bce1695f1350", new Class[]{String.class}, Void.TYPE);
            return;
        }
        mTv.setText(item);
    }
}
