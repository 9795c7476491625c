/*
 * Binds one string into the single text view of the search-history clear row.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchRecordClearViewHolder extends ClickBaseViewHolder<String> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView name;


    public SearchRecordClearViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "07805814b496d8eb5a35f58603ee016e", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "07805814b496d8eb5a35f58603ee016e", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Stays null if PatchProxy took the constructor call.
        name = itemView.findViewById(R.id.search_record_clear);
    }

    @Override
    public void resetView(final String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "9d8441c6ebbee42be351e171782168fa", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "9d8441c6ebbee42be351e171782168fa", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Shows the bound string as given, with no trimming or null handling here.
        name.setText(data);
    }
}
