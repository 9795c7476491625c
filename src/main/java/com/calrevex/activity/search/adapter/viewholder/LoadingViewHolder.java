/*
 * Wraps a loading indicator row and switches it between visible and gone. The holder keeps the
 * whole item view and changes its visibility directly. hide therefore takes the row's space out of
 * the layout and show gives it back. Both methods return early when the view is already in the
 * requested state.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mView;

    public LoadingViewHolder(View view) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3a9ab422c5d850b9b8b0ad16778cc38d", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3a9ab422c5d850b9b8b0ad16778cc38d", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Keeps the whole item view, since hide and show act on the row itself rather than on a
        // child inside it.
        this.mView = view;
    }

    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54ca58461b1f5c5010d245c725c520e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54ca58461b1f5c5010d245c725c520e3", new Class[0], Void.TYPE);
            return;
        }
        // Already gone, so nothing is changed and repeated hide calls have no effect.
        if(mView.getVisibility()==View.GONE){
            return;
        }
        mView.setVisibility(View.GONE);
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac6a96708408f221939cd5fea6d4d607", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac6a96708408f221939cd5fea6d4d607", new Class[0], Void.TYPE);
            return;
        }
        // Mirror of the hide guard: a view that is already visible is left untouched.
        if(mView.getVisibility()==View.VISIBLE){
            return;
        }
        mView.setVisibility(View.VISIBLE);
    }
}
