/*
 * Shows a user-center collection tab backed by an ActorAdapter inside an AutoPagedRecyclerView.
 * onCreateView inflates the layout, and initView treats the inflated root itself as the recycler
 * view and registers this fragment as its loader. loadData has an empty body, so nothing this
 * class does adds rows, either on a load request from the view or on reload. Each method first
 * asks PatchProxy whether to redirect; the constructor has no body of its own to skip.
 */
package com.calrevex.activity.usercenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.R;
import com.calrevex.adapter.ActorAdapter;
import com.calrevex.views.AutoPagedAdapter;
import com.calbefen.view.autoloadview.AutoPagedRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Passed to setAdapterAndLoader as its IAutoDataLoader, so every load request from the view ends
 * in the empty loadData.
 */
public class MovieStarFragment extends CollectionFragment implements AutoPagedRecyclerView.IAutoDataLoader {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieStarFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03b30e5e5de8ba3f541effb76d2323a8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03b30e5e5de8ba3f541effb76d2323a8", new Class[0], Void.TYPE);
        }
    }

    private Context mContext;
    private View mRootView;
    private AutoPagedAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a644027f85144dc931f15f15206fa69f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a644027f85144dc931f15f15206fa69f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "3921c0da21140ad3cea585e592cded6e", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "3921c0da21140ad3cea585e592cded6e", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        mRootView = inflater.inflate(R.layout.auto_paged_root, null);
        // mContext has to be set before initView hands it to the adapter; the inflation above does
        // not need it.
        mContext = getActivity();
        initView();
        return mRootView;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f5d314f0d89018e66951c0a8cb5390d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f5d314f0d89018e66951c0a8cb5390d", new Class[0], Void.TYPE);
            return;
        }
        // The inflated root must itself be an AutoPagedRecyclerView, or this cast throws
        // ClassCastException.
        mRecyclerView = (AutoPagedRecyclerView) mRootView;
        mAdapter = new ActorAdapter(mContext, null);
        // No setMAX call is made here, so the view keeps whatever limit it already has.
        mRecyclerView.setAdapterAndLoader(mAdapter, this);
    }

    @Override
    public void loadData(final int firstVisibleId, final AutoPagedRecyclerView recyclerView) {
        // This list loads nothing.
    }

    @Override
    public void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d699b00a9b8a45e82082eb3cf45753c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d699b00a9b8a45e82082eb3cf45753c", new Class[0], Void.TYPE);
            return;
        }
        // Resets the inherited state and idList, then calls loadData, which does nothing here, so
        // after a reload this class adds no new rows.
        super.reload();
        idList.clear();
        loadData(0, mRecyclerView);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a5764f02b0bb429d7a8b820d53c6750", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a5764f02b0bb429d7a8b820d53c6750", new Class[0], Void.TYPE);
            return;
        }
        // No subscriptions or view limit are held here, so only the parent's teardown runs.
        super.onDestroy();
    }
}
