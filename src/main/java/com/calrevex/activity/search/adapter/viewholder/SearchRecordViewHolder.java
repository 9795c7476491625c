/*
 * Binds one search-history record into a row by showing the record's key and toggling a divider.
 * Whether the divider shows comes from a flag set separately through setShowDivider. The flag is
 * read only during resetView, so it must be set before the bind it should affect.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.activity.search.SearchRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchRecordViewHolder extends ClickBaseViewHolder<SearchRecord> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView name;
    /**
     * Starts false and is never reset by resetView. A value set once stays for every later bind of
     * this holder until setShowDivider changes it.
     */
    private boolean isShowDivider = false;
    private View record_divider;


    public SearchRecordViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "43e641c081e82ef6510bafe618e68e0a", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "43e641c081e82ef6510bafe618e68e0a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        name = itemView.findViewById(R.id.record_item);
        record_divider = itemView.findViewById(R.id.record_divider);
    }

    /**
     * Takes effect only at the next resetView, not on a row already shown.
     */
    public void setShowDivider(boolean isShow) {
        isShowDivider = isShow;
    }

    @Override
    public void resetView(final SearchRecord data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "4b5ab958f4e185f6a79b9e3847654d7d", 4611686018427387904L, new Class[]{SearchRecord.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "4b5ab958f4e185f6a79b9e3847654d7d", new Class[]{SearchRecord.class}, Void.TYPE);
            return;
        }
        name.setText(data.getKey());
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        record_divider.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);
    }
}
