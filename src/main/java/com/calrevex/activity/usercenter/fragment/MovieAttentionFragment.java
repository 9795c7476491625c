/*
 * Shows a paged list of followed movies in a user-center collection tab. onCreateView inflates the
 * layout, and initView wires an AutoPagedRecyclerView to a MoviePreviewAdapter with this fragment
 * as its loader. The view then calls loadData, which fetches LIMIT items at offset page * LIMIT on
 * the io scheduler and hands the results back on the main thread. The page counter, idList and
 * mRecyclerView are inherited from CollectionFragment; reload restarts the list and onDestroy
 * drops pending requests. Each method first asks PatchProxy whether a replacement is registered
 * and, if so, dispatches to it and skips its own body.
 */
package com.calrevex.activity.usercenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.R;
import com.calrevex.adapter.MoviePreviewAdapter;
import com.calrevex.model.json.MYMovie;
import com.calrevex.model.json.MovieAttentionWrapper;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.views.AutoPagedAdapter;
import com.calbefen.view.autoloadview.AutoPagedRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements IAutoDataLoader so it can be passed to setAdapterAndLoader as the source of rows
 * through loadData.
 */
public class MovieAttentionFragment extends CollectionFragment implements AutoPagedRecyclerView.IAutoDataLoader {
  /**
   * Never assigned in this class, so it holds null unless set from outside; every
   * PatchProxy.isSupport call here reads it to decide whether to redirect.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public MovieAttentionFragment() {
    Object[] objArr = new Object[0];
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c63be361b4f6c8462e47e4395d208546", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c63be361b4f6c8462e47e4395d208546", new Class[0], Void.TYPE);
      return;
    }
    // Field initializers run before this body, so the set created here is the one loadData adds
    // requests to and onDestroy clears.
    this.mSubscriptions = new CompositeSubscription();
  }

  /**
   * Page size: it is sent as the request's limit, used to compute the offset, and given to the
   * view through setMAX.
   */
  private static final int LIMIT = 10;
  private Context mContext;
  private View mRootView;
  private AutoPagedAdapter mAdapter;
  private CompositeSubscription mSubscriptions;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f8e13583a489bcda2cee9955c05e302b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f8e13583a489bcda2cee9955c05e302b", new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "9695a5ba257296ce48a8c451311cf193", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "9695a5ba257296ce48a8c451311cf193", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    }
    // mContext has to be set before initView, which hands it to the adapter.
    mContext = getActivity();
    // Inflating with a null parent means the root's own layout params from the XML are not
    // applied.
    mRootView = inflater.inflate(R.layout.auto_paged_root, null);
    initView();
    return mRootView;
  }

  private void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aac67524977a51951d849631a1f5281f", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aac67524977a51951d849631a1f5281f", new Class[0], Void.TYPE);
      return;
    }
    // The recycler view is looked up inside the inflated root and stored in the inherited
    // mRecyclerView field that loadData, reload and onDestroy use.
    mRecyclerView = (AutoPagedRecyclerView) mRootView.findViewById(R.id.auto_paged_recycler_view);
    mRecyclerView.setMAX(LIMIT);
    // Starting at page 0 makes the first request ask for offset 0.
    page = 0;
    // The adapter starts with no data; rows arrive later through mRecyclerView.fillData.
    mAdapter = new MoviePreviewAdapter(mContext, null);
    mRecyclerView.setAdapterAndLoader(mAdapter, this, false);
  }

  @Override
  public void loadData(int firstVisibelId, final AutoPagedRecyclerView recyclerView) {
    if (PatchProxy.isSupport(new Object[]{new Integer(firstVisibelId), recyclerView}, this, changeQuickRedirect, false, "ab72b82934b53789b1ee590e7d7eeea1", 4611686018427387904L, new Class[]{int.class, AutoPagedRecyclerView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(firstVisibelId), recyclerView}, this, changeQuickRedirect, false, "ab72b82934b53789b1ee590e7d7eeea1", new Class[]{int.class, AutoPagedRecyclerView.class}, Void.TYPE);
      return;
    }
    // The offset is page * LIMIT, so with page 2 the request asks for 10 items starting at item
    // 20. The network call runs on the io scheduler and both callbacks run on the main thread,
    // where the view can be touched. Adding the subscription to mSubscriptions lets onDestroy
    // cancel it.
    mSubscriptions.add(DramaApiProvider.getInstance().getDramaApi3().rxGetMovieFollow(LIMIT, page * LIMIT)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "d14c88a4d41b05b7aaf572655b9aa48d", 4611686018427387904L, new Class[]{MovieAttentionWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "d14c88a4d41b05b7aaf572655b9aa48d", new Class[]{MovieAttentionWrapper.class}, Void.TYPE);
            return;
          }
          // A null result, a null list and an empty list are all treated as no more data; page is
          // not advanced, so a later load would ask for the same offset again.
          if (result == null || result.getList() == null || result.getList().size() <= 0) {
            mRecyclerView.fillData(null, false);
          } else {
            // page advances only after a non-empty page, for example from 0 to 1, so the next
            // request starts at offset 10.
            page++;
            mRecyclerView.fillData(result.getList(), false);

            // The ids of this page are passed as strings to the inherited setupMaps.
            setupMaps(getIds(result.getList()));
          }
        }, error -> {
          if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "a164dea9f83ce5b9bcaf5e844d379078", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "a164dea9f83ce5b9bcaf5e844d379078", new Class[]{Throwable.class}, Void.TYPE);
            return;
          }
          // An error also delivers no rows; the true flag is the only thing that tells the view
          // this came from a failure rather than an empty page.
          mRecyclerView.fillData(null, true);
        }));
  }

  /**
   * Converts each movie id to its string form in list order; duplicates are kept, and an empty
   * input gives an empty list.
   */
  private List<String> getIds(List<MYMovie> times) {
    if (PatchProxy.isSupport(new Object[]{times}, this, changeQuickRedirect, false, "baf290f78690174b0801aa45593416c2", 4611686018427387904L, new Class[]{List.class}, List.class)) {
      return (List) PatchProxy.accessDispatch(new Object[]{times}, this, changeQuickRedirect, false, "baf290f78690174b0801aa45593416c2", new Class[]{List.class}, List.class);
    }
    List<String> ids = new ArrayList<>();
    for (MYMovie t : times) {
      ids.add("" + t.getId());
    }
    return ids;
  }

  @Override
  public void reload() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe5cfdf0fb4391f35d99d963afa57601", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe5cfdf0fb4391f35d99d963afa57601", new Class[0], Void.TYPE);
      return;
    }
    // The order matters: the inherited state, idList and the view's data and start index are reset
    // first. Only then does loadData send a request, whose offset is page * LIMIT with whatever
    // value page holds at that moment.
    super.reload();
    idList.clear();
    mRecyclerView.refreshData(false);
    mRecyclerView.resetFromIndex();
    loadData(0, mRecyclerView);
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a14c4870e9023913dc2c7b0115db88d", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a14c4870e9023913dc2c7b0115db88d", new Class[0], Void.TYPE);
      return;
    }
    super.onDestroy();
    if (mRecyclerView != null) {
      mRecyclerView.setMAX(20); // setMAX is shared, so undo this page's limit
    }
    // Unsubscribes requests still in flight so their callbacks do not reach the list after the
    // fragment is destroyed; clear, unlike unsubscribe, leaves the set usable.
    mSubscriptions.clear();
  }
}
