/*
 * Shows the user's followed venues as a paged, selectable list and lets them delete favorites from
 * it. The paged recycler view calls loadData, which requests the next page of 10 in the background
 * and hands the result to onAttentionLoaded on the main thread; that fills the list, advances
 * mPageIndex, toggles the delete bar and reports the row count. The adapter reports selections
 * through selectVenue, and the delete button or a long click passes the stored ids to the
 * inherited deleteFavor. A receiver registered in onAttach and unregistered in onDestroy forwards
 * like/unlike changes from the theatre page to the inherited dealState.
 */
package com.calrevex.activity.usercenter.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.adapter.VenueAdapter;
import com.calrevex.model.drama.MYVenue;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.net.my.model.Result;
import com.calrevex.util.RouterLauncher;
import com.calbefen.stateasync.model.TheatreState;
import com.calbefen.view.autoloadview.AutoPagedRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as both the adapter's selection listener and the recycler view's page loader, so all paging
 * and selection callbacks land in this class.
 */
public class VenueAttentionFragment extends CollectionFragment
        implements VenueAdapter.SelectionListener, AutoPagedRecyclerView.IAutoDataLoader {
    /**
     * Patch hook handed to every PatchProxy check below; when PatchProxy reports a patch for a
     * method, the call goes to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = VenueAttentionFragment.class.getSimpleName();
    private View mRootView;
    /**
     * Venue rows last reported as selected by the adapter; null until the first selectVenue call,
     * and passed on to deleteFavor.
     */
    private List<MYVenue> mMyFavors;
    /**
     * Shop ids of the selected venues as strings; null until the first selection, which is why
     * onDeleteClick checks for null.
     */
    private List<String> mVenueIdList;
    /**
     * Next page number to request from the favorites API; starts at 1, and reload sets it back to
     * 1.
     */
    private int mPageIndex;
    private VenueAdapter mAdapter;
    /**
     * Collects every in-flight favorites request so onDestroy can cancel them together.
     */
    private rx.subscriptions.CompositeSubscription mSubscription;
    private Context mContext;
    private TextView mSeletedNum;
    private TextView mDeleteBtn;
    private VenueAdapter.ItemClickListener onItemClickListener;
    private BroadcastReceiver mReceiver;

    public VenueAttentionFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a1fd95d86ec85df878a0d35366981a9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a1fd95d86ec85df878a0d35366981a9", new Class[0], Void.TYPE);
        } else {
            // Page numbering starts at 1, so the first request asks for page 1.
            this.mPageIndex = 1;
            this.mSubscription = new rx.subscriptions.CompositeSubscription();
            this.onItemClickListener = (venue) -> {
                this.openVenueDetail(venue);
            };
            // Keeps the list in sync when a theatre is (un)liked on its detail page
            this.mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the like-click action is handled; the same string is also used as the
                    // extras key that holds the TheatreState.
                    if (intent != null && intent.getAction().equalsIgnoreCase("action_theatre_detail_like_click")) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            TheatreState state = (TheatreState) extras.getSerializable("action_theatre_detail_like_click");
                            if (state != null) {
                                VenueAttentionFragment.this.theatreState(state);
                            }
                        }
                    }
                }
            };
        }
    }

    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "10d883853eb6f903cc873ab6915e8904", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "10d883853eb6f903cc873ab6915e8904", new Class[]{Activity.class}, Void.TYPE);
        } else {
            super.onAttach(activity);
            // The receiver is registered on the activity passed in here, and onDestroy unregisters
            // it through getActivity; the two calls must stay paired.
            this.registerBroadcast(activity);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "f7c2e7f80da08caf36f8ccccdff5e3fd", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "f7c2e7f80da08caf36f8ccccdff5e3fd", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Inflated with attachToRoot false because the fragment manager attaches the returned
            // view itself.
            this.mRootView = inflater.inflate(R.layout.auto_paged_root, container, false);
            // Must run after mRootView is set, since initView finds every child view through it.
            this.initView();
            return this.mRootView;
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f511fd7a4cb8ba70cdcc5ba4f2a445ec", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f511fd7a4cb8ba70cdcc5ba4f2a445ec", new Class[0], Void.TYPE);
        } else {
            this.mContext = this.getActivity();
            this.mRecyclerView = (AutoPagedRecyclerView) this.mRootView.findViewById(R.id.auto_paged_recycler_view);
            // The adapter starts with no rows; they arrive later through the recycler view's
            // fillData.
            this.mAdapter = new VenueAdapter(this.getActivity(), (List) null, onItemClickListener);
            this.mAdapter.setSelectionListener(this);
            // Registering this as the loader makes the recycler view call loadData whenever it
            // wants another page.
            this.mRecyclerView.setAdapterAndLoader(this.mAdapter, this);
            // The delete bar field comes from CollectionFragment; onAttentionLoaded shows or hides
            // it by row count.
            this.mDeletelayout = (View) this.mRootView.findViewById(R.id.delete_favor_layout);
            this.mSeletedNum = (TextView) this.mRootView.findViewById(R.id.selected_drama_num);
            this.mDeleteBtn = (TextView) this.mRootView.findViewById(R.id.delete_favor_icon);
            this.mDeleteBtn.setOnClickListener((v) -> {
                this.onDeleteClick(v);
            });
        }
    }

    final void onDeleteClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "eafb65f7f1ead8e2de0a09a339956fc5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "eafb65f7f1ead8e2de0a09a339956fc5", new Class[]{View.class}, Void.TYPE);
        } else if (this.mVenueIdList != null && !this.mVenueIdList.isEmpty()) {
            this.deleteFavor(this.mVenueIdList, null, this.mMyFavors);
        }

    }

    final void openVenueDetail(MYVenue venue) {
        if (PatchProxy.isSupport(new Object[]{venue}, this, changeQuickRedirect, false, "86f3895503802488883ef95e105bad76", 4611686018427387904L, new Class[]{MYVenue.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{venue}, this, changeQuickRedirect, false, "86f3895503802488883ef95e105bad76", new Class[]{MYVenue.class}, Void.TYPE);
        } else {
            // The numeric shop id becomes a string by concatenation, e.g. id 42 is passed as "42".
            RouterLauncher.openTheatre(this.getActivity(), "" + venue.getShopId(), venue.getShopName());
        }

    }

    private void loadAttention() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4eacfe6c09988663ffe3793870f0f0e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4eacfe6c09988663ffe3793870f0f0e6", new Class[0], Void.TYPE);
        } else {
            // Asks for page mPageIndex with 10 items per page, using the constant 2 as the first
            // argument. The request runs on the io scheduler and its result is delivered on the
            // main thread, so both callbacks may touch views.
            this.mSubscription.add(DramaApiProvider.getInstance().getDramaApi0().rxCreateGetMYVenueFavors(2, this.mPageIndex, 10).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((result) -> {
                this.onAttentionLoaded(result);
            }, (throwable) -> {
                this.onAttentionLoadError(throwable);
            }));
        }
    }

    final void onAttentionLoaded(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "81636b6c461e913348973809dfb1dc4a", 4611686018427387904L, new Class[]{Result.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "81636b6c461e913348973809dfb1dc4a", new Class[]{Result.class}, Void.TYPE);
        } else {
            // The page advances before the result is checked, so a null, unsuccessful or empty
            // response still moves to the next page. Only the error path leaves the page
            // unchanged. For example, after page 1 arrives, the next loadData asks for page 2.
            ++this.mPageIndex;
            if (result == null) {
                this.mRecyclerView.fillData((List) null, false);
            } else {
                // Rows are added and their ids registered with setupMaps only for a successful,
                // non-empty page; every other case calls fillData with null.
                if (result.success() && ((List) result.getData()).size() > 0) {
                    this.mRecyclerView.fillData((List) result.getData(), false);
                    this.setupMaps(this.getIds((List) result.getData()));
                } else {
                    this.mRecyclerView.fillData((List) null, false);
                }

            }

            // The delete bar shows (0, VISIBLE) when the adapter holds any rows across all loaded
            // pages, and hides (8, GONE) when it holds none.
            if (this.mRecyclerView.getAdapter().getContentCount() != 0) {
                this.mDeletelayout.setVisibility(0);
            } else {
                this.mDeletelayout.setVisibility(8);
            }

            // Reports the total row count to the listener after every load, not just the size of
            // this page.
            if (this.loadCompleteListener != null) {
                this.loadCompleteListener.getVenueFavorSize(this.mRecyclerView.getAdapter().getContentCount());
            }

        }
    }

    final void onAttentionLoadError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "b37e37e1b509be897d6a155764245110", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "b37e37e1b509be897d6a155764245110", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // mPageIndex is not advanced here, so the next loadData asks for the same page again.
            this.mRecyclerView.fillData((List) null, false);
        }

    }

    /**
     * The page argument is ignored; the page actually requested is whatever mPageIndex holds.
     */
    public void loadData(int page, AutoPagedRecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{page, recyclerView}, this, changeQuickRedirect, false, "408cd5d009f5855d2dbaf80140727d75", 4611686018427387904L, new Class[]{Integer.TYPE, AutoPagedRecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, recyclerView}, this, changeQuickRedirect, false, "408cd5d009f5855d2dbaf80140727d75", new Class[]{Integer.TYPE, AutoPagedRecyclerView.class}, Void.TYPE);
        } else {
            this.loadAttention();
        }

    }

    private List<String> getIds(List<MYVenue> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "71ed0c95db18fe0120106086b7115504", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "71ed0c95db18fe0120106086b7115504", new Class[]{List.class}, List.class);
        } else {
            // Builds the ids in list order and skips null venues; venues with shop ids 7 and 12
            // give ["7", "12"].
            List<String> result = new ArrayList();
            Iterator iterator = data.iterator();

            while (iterator.hasNext()) {
                MYVenue venue = (MYVenue) iterator.next();
                if (venue != null && !TextUtils.isEmpty("" + venue.getShopId())) {
                    result.add("" + venue.getShopId());
                }
            }

            return result;
        }
    }

    private void registerBroadcast(Activity context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d563b46b0c287db298caf82a3355b42e", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d563b46b0c287db298caf82a3355b42e", new Class[]{Activity.class}, Void.TYPE);
        } else {
            // With no activity, nothing is registered and like-clicks from the theatre page are
            // not seen.
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("action_theatre_detail_like_click");
                // From API 33 (TIRAMISU) the receiver is registered as not exported, so only
                // broadcasts from this app reach it; older versions use the two-argument call,
                // which has no such flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this.mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this.mReceiver, filter);
                }
            }

        }
    }

    private void theatreState(TheatreState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "1e30ab799c2e466bcde7399c9fc627a8", 4611686018427387904L, new Class[]{TheatreState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "1e30ab799c2e466bcde7399c9fc627a8", new Class[]{TheatreState.class}, Void.TYPE);
        } else {
            if (state != null) {
                // Passes the theatre id and its new favored flag to the inherited dealState, which
                // updates the list.
                this.dealState(state.id, state.favored);
            }

        }
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff76863d34ffa0b90bf3e61d2074af68", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff76863d34ffa0b90bf3e61d2074af68", new Class[0], Void.TYPE);
        } else {
            // Only delegates; no refresh is done on resume.
            super.onResume();
        }
    }

    public void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac4ecf369b4a4b3d98df189505b57c08", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac4ecf369b4a4b3d98df189505b57c08", new Class[0], Void.TYPE);
        } else {
            // The parent resets first, then the parent's idList is cleared and paging restarts at
            // 1, so the following request loads the first page again.
            super.reload();
            this.idList.clear();
            this.mPageIndex = 1;
            this.loadAttention();
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72c80100358593d0d91e1726b41d7e3a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72c80100358593d0d91e1726b41d7e3a", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // Unsubscribing pending requests keeps their callbacks from reaching views after the
            // fragment is destroyed.
            this.mSubscription.clear();
            if (this.mReceiver != null) {
                // Matches the registration made in onAttach.
                this.getActivity().unregisterReceiver(this.mReceiver);
            }

        }
    }

    /**
     * Called by the adapter each time the selection changes; it stores the lists it receives and
     * uses them for later deletes.
     */
    public void selectVenue(List<String> venueIdList, List<MYVenue> myFavors, boolean isLongClick) {
        if (PatchProxy.isSupport(new Object[]{venueIdList, myFavors, isLongClick ? (byte) 1 : 0}, this, changeQuickRedirect, false, "b58b2fb82009c796c86584cc9e2abc72", 4611686018427387904L, new Class[]{List.class, List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{venueIdList, myFavors, isLongClick ? (byte) 1 : 0}, this, changeQuickRedirect, false, "b58b2fb82009c796c86584cc9e2abc72", new Class[]{List.class, List.class, Boolean.TYPE}, Void.TYPE);
        } else {
            this.mVenueIdList = venueIdList;
            this.mMyFavors = myFavors;
            this.mIsLongClick = isLongClick;
            // A normal selection only updates the selected count and delete button; a long click
            // deletes the reported venues right away.
            if (!this.mIsLongClick) {
                this.updatefavordeleteLayout(this.mVenueIdList, this.mSeletedNum, this.mDeleteBtn);
            } else {
                this.deleteFavor(venueIdList, null, this.mMyFavors);
            }

        }
    }

    public void clearSelectedFavor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6463ce60830794d046ea714f8115dd9e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6463ce60830794d046ea714f8115dd9e", new Class[0], Void.TYPE);
        } else {
            super.clearSelectedFavor();
            // Empties the stored selection lists in place, then reports the current row count so
            // the listener sees the list size after deletion.
            this.mVenueIdList.clear();
            this.mMyFavors.clear();
            if (this.loadCompleteListener != null) {
                this.loadCompleteListener.getVenueFavorSize(this.mRecyclerView.getAdapter().getContentCount());
            }

            // In long-click mode the count and delete button were never updated for this
            // selection, so they are left as they are.
            if (!this.mIsLongClick) {
                this.updatefavordeleteLayout(this.mVenueIdList, this.mSeletedNum, this.mDeleteBtn);
            }

        }
    }
}
