/*
 * Base list row that makes the whole item view clickable and forwards each click, with the row's
 * position, to an ItemClickCallback set through setOnItemClickListener. The constructor builds the
 * click listener, takes mContext from the item view, and keeps the item view as viewRoot so
 * setVisibility can show or hide the whole row. Each method first checks PatchProxy and returns
 * early when a patch handles the call.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.calrevex.activity.movie.adapter.viewholder.BaseViewHolder;
import com.calrevex.base.ItemClickCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ClickBaseViewHolder<T> extends BaseViewHolder<T> {

    private View.OnClickListener onClickListener;
    private ItemClickCallback iItemClickListener;
    private View viewRoot;
    protected Context mContext;

    public ClickBaseViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "9096a57843c4756aae62bb7d5ab74770", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "9096a57843c4756aae62bb7d5ab74770", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The listener reads iItemClickListener when clicked, so a callback set after construction
        // still receives clicks; with none set, the click is dropped.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6ea0dc4e517ec31fd81e66a9a9b2721f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6ea0dc4e517ec31fd81e66a9a9b2721f", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (iItemClickListener != null) {
                    iItemClickListener.onItemClick(v, getPosition());
                }
            }
        };
        mContext = itemView.getContext();
        itemView.setOnClickListener(onClickListener);
        viewRoot = itemView;
    }

    /**
     * Returns this so the call can be chained.
     */
    public ClickBaseViewHolder setOnItemClickListener(ItemClickCallback iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
        return this;
    }

    /**
     * Applies to viewRoot, the item view itself, so it hides or shows the entire row rather than
     * one child.
     */
    public void setVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, "98a030ad5f54f641a35cbeeda48343c7", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, "98a030ad5f54f641a35cbeeda48343c7", new Class[]{int.class}, Void.TYPE);
            return;
        }
        viewRoot.setVisibility(visibility);
    }

    /**
     * Static patch hook read by the PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
