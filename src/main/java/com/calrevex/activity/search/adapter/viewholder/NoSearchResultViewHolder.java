/*
 * Shows a message for a search that found nothing; the caller supplies the full text through
 * setText, and the holder adds no wording of its own.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoSearchResultViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mTV;
    public NoSearchResultViewHolder(View view) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "18b35f7bd60e1bd4dddeebbbb7912f4f", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "18b35f7bd60e1bd4dddeebbbb7912f4f", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Looked up once here and reused by every setText call; a patched constructor skips this
        // lookup and leaves mTV null.
        mTV = (TextView) view.findViewById(R.id.tv_search_no_result);
    }

    /**
     * Overwrites the label on each call, so a reused holder never keeps an older message.
     */
    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "c5354724ef308d425c8bc9862c4e1a39", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "c5354724ef308d425c8bc9862c4e1a39", new Class[]{String.class}, Void.TYPE);
            return;
        }
        mTV.setText(text);
    }
}
