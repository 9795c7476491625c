/*
 * A row view for a filter item that shows a name and, optionally, a count. It takes part in list
 * checking through Checkable by storing the checked flag as the name view's selected state. The
 * constructor inflates the row into itself, and bind then fills it for each item. setChecked and
 * isChecked write and read that same flag.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilterItemView extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect patchRedirect;
    private TextView countView;
    private TextView nameView;

    /**
     * Left empty, so toggling never changes the state; only setChecked does.
     */
    @Override
    public void toggle() {
    }

    public FilterItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "76cbc437db5db78f43dc2b0e8a6e4db0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "76cbc437db5db78f43dc2b0e8a6e4db0", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The child views must exist before bind, setChecked or isChecked run, because those use
        // nameView and countView directly.
        initViews();
    }

    public void bind(MovieSubItem item, boolean showCount) {
        if (PatchProxy.isSupport(new Object[]{item, new Byte(showCount ? (byte) 1 : 0)}, this, patchRedirect, false, "62bf413caabceb9fe7116d6547ba0be8", 4611686018427387904L, new Class[]{MovieSubItem.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Byte(showCount ? (byte) 1 : 0)}, this, patchRedirect, false, "62bf413caabceb9fe7116d6547ba0be8", new Class[]{MovieSubItem.class, Boolean.TYPE}, Void.TYPE);
        } else if (item == null) {
            setVisibility(8);
        } else {
            this.nameView.setText(item.name);
            // The count is hidden for the all entry and whenever showCount is false; for example
            // bind(item, false) hides it even when the item's count is 5.
            if (TextUtils.equals(item.name, CopyWriterManager.getInstance().getString(R.string.movie_filter_all)) || !showCount) {
                this.countView.setVisibility(8);
            } else {
                this.countView.setText(String.valueOf(item.count));
                this.countView.setVisibility(0);
            }
            // Visibility is restored on every non-null bind because a null bind sets the whole
            // view to GONE.
            setVisibility(0);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "97584b3612d0df2ed68db051f06e1e92", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "97584b3612d0df2ed68db051f06e1e92", new Class[0], Void.TYPE);
            return;
        }
        // Passing this as the root attaches the layout's contents to this LinearLayout, so the
        // lookups below find the name and count views.
        inflate(getContext(), R.layout.movie_cinema_filter_list_item, this);
        this.nameView = (TextView) super.findViewById(R.id.name);
        this.countView = (TextView) super.findViewById(R.id.count);
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : 0)}, this, patchRedirect, false, "ffb1543c171004f19a484d5e4ce70cc3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : 0)}, this, patchRedirect, false, "ffb1543c171004f19a484d5e4ce70cc3", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The name view's selected state is the only store of the checked flag, so
        // setChecked(true) followed by isChecked() returns true.
        this.nameView.setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f459929415a5175f59d6fe2e8b7898cd", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f459929415a5175f59d6fe2e8b7898cd", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reads back the flag that setChecked wrote onto the name view.
        return this.nameView.isSelected();
    }
}
