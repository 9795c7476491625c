/*
 * Turns a tap on one flow-layout item into a call to FlowAdapter.onItemClick. The listener carries
 * the adapter and the item position it was built with. FlowAdapter.onBindView creates one listener
 * per bound item through create, so the position is fixed at bind time and a later bind replaces
 * the listener.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlowItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieFlowLayoutPresenter.FlowAdapter adapter;
    private final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // When PatchProxy reports a patch for this method, accessDispatch runs it and the
        // forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "090c0abbf07cd464356bfe4465a21a15", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "090c0abbf07cd464356bfe4465a21a15", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The adapter goes in as both receiver and argument because onItemClick reaches the
        // presenter through the argument.
        this.adapter.onItemClick(this.adapter, this.position, v);
    }

    public FlowItemClickListener(MovieFlowLayoutPresenter.FlowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Factory used by onBindView; each call builds a new listener.
     */
    public static View.OnClickListener create(MovieFlowLayoutPresenter.FlowAdapter adapter, int position) {
        if (PatchProxy.isSupport(new Object[]{adapter, new Integer(position)}, null, patchRedirect, true, "b02a6afd59111b52b81b0516bf1bd923", 4611686018427387904L, new Class[]{MovieFlowLayoutPresenter.FlowAdapter.class, Integer.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, new Integer(position)}, null, patchRedirect, true, "b02a6afd59111b52b81b0516bf1bd923", new Class[]{MovieFlowLayoutPresenter.FlowAdapter.class, Integer.TYPE}, View.OnClickListener.class);
        }
        return new FlowItemClickListener(adapter, position);
    }
}
