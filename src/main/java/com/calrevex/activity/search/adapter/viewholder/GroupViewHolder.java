/*
 * Binds one search group header row, writing two text fields of a SearchGroup into the start and
 * end labels found in the item view.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.model.SearchGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GroupViewHolder extends ClickBaseViewHolder<SearchGroup> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView sizeText;//起始位
    private TextView subText;//结束位

    public GroupViewHolder(View itemView) {
        super(itemView);
        // If a patch handles the constructor, both labels remain unassigned because the lookups
        // below are skipped.
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "a0546027d6c9daf29c0e34fb85a78bc7", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "a0546027d6c9daf29c0e34fb85a78bc7", new Class[]{View.class}, Void.TYPE);
            return;
        }
        sizeText = (TextView) itemView.findViewById(R.id.search_group_start);
        subText = (TextView) itemView.findViewById(R.id.search_group_end);
    }

    /**
     * Overrides the base class hook to fill the row; sizeStr goes to the start label and sub to
     * the end label, and both are overwritten on every call so a reused holder keeps nothing from
     * its previous item.
     */
    @Override
    public void resetView(SearchGroup item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "a41ca340536af2cb03efb9e981c1cdd6", 4611686018427387904L, new Class[]{SearchGroup.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "a41ca340536af2cb03efb9e981c1cdd6", new Class[]{SearchGroup.class}, Void.TYPE);
            return;
        }
        sizeText.setText(item.sizeStr);
        subText.setText(item.sub);
    }
}
