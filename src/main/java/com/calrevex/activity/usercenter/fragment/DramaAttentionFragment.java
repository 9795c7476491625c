/*
 * Shows the user's favored dramas as a paged list, lets the user select entries and remove them,
 * and tracks like changes broadcast under the "action_drama_detail_like_click" action. The
 * constructor builds a receiver that onCreate registers and onDestroy unregisters; each event it
 * accepts goes through dramaState to the inherited dealState. The list view calls loadData for
 * every page, which runs loadAttention off the main thread, hands rows back on the main thread and
 * advances mPageIndex, while reload starts again from page 1. Adapter selection callbacks keep the
 * chosen ids and favors in mDramaIdList and mMyFavors, which the delete button and a long click
 * pass to the inherited deleteFavor. Apart from the constructor, each method and lambda first asks
 * PatchProxy whether a substitute is registered through changeQuickRedirect and, if so, delegates
 * to it and returns early.
 */
package com.calrevex.activity.usercenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.adapter.DramaFavorAdapter;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.MYFavor;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.net.my.model.Result;
import com.calrevex.util.RouterLauncher;
import com.calbefen.stateasync.model.DramaState;
import com.calbefen.view.autoloadview.AutoPagedRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DramaAttentionFragment extends CollectionFragment
                                        implements DramaFavorAdapter.ItemClickCallback, DramaFavorAdapter.DramaSelectCallback, AutoPagedRecyclerView.IAutoDataLoader {
    /**
     * Static hook that every PatchProxy.isSupport and accessDispatch call in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = DramaAttentionFragment.class.getSimpleName();

    private DramaFavorAdapter mAdapter;
    /**
     * Ids of the currently selected favors, set only by selectdrama; it stays null until the first
     * selection, which is why the delete click handler checks for null as well as empty.
     */
    private List<String> mDramaIdList;

    /**
     * Favor objects matching mDramaIdList, always stored together with it and passed with it to
     * deleteFavor.
     */
    private List<MYFavor> mMyFavors;
    /**
     * Number of the next page to request; it starts at 1, grows after each delivered response and
     * is set back to 1 by reload.
     */
    private int mPageIndex = 1;

    private TextView mSeletedNum;
    private TextView mDeleteBtn;
    private View mRootView;

    public DramaAttentionFragment() {
        // The receiver is built in the constructor so that it already exists when onCreate
        // registers it and when onDestroy checks it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "dd4e3b8dcc858a7aa57a326b11c430b3", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "dd4e3b8dcc858a7aa57a326b11c430b3", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    return;
                }
                // The action is compared without regard to case, and the extras carry the
                // DramaState under a key equal to the action string.
                if (intent != null && intent.getAction().equalsIgnoreCase("action_drama_detail_like_click")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        DramaState dramaState = (DramaState) bundle.getSerializable("action_drama_detail_like_click");
                        if (dramaState != null) {
                            dramaState(dramaState);
                        }


                    }
                }

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "93c7a48534786e2563aacf36e50cf615", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "93c7a48534786e2563aacf36e50cf615", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Registration happens here, once per fragment creation, and is paired with the unregister
        // call in onDestroy.
        registerBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "a3f0aa495768d1ed2a86e40c73bb40e0", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "a3f0aa495768d1ed2a86e40c73bb40e0", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        // Inflated without a parent, so the fragment's container attaches the returned view.
        mRootView = inflater.inflate(R.layout.auto_paged_root, null);
        // initView looks up children of mRootView, so it has to run after the inflate above.
        initView();
        return mRootView;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d62bcc950d42245a9712e62222bb87bd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d62bcc950d42245a9712e62222bb87bd", new Class[0], Void.TYPE);
            return;
        }
        mRecyclerView = (AutoPagedRecyclerView) mRootView.findViewById(R.id.auto_paged_recycler_view);
        // The adapter starts with no rows; rows arrive only through fillData in loadAttention.
        mAdapter = new DramaFavorAdapter(getActivity(), null);
        // Registering this fragment as the loader makes the list call loadData whenever it needs
        // another page.
        mRecyclerView.setAdapterAndLoader(mAdapter, this);
        mAdapter.setItemClickCallback(this);
        mAdapter.setSelectCallback(this);
        mDeletelayout = mRootView.findViewById(R.id.delete_favor_layout);
        mSeletedNum = (TextView) mRootView.findViewById(R.id.selected_drama_num);
        mDeleteBtn = (TextView) mRootView.findViewById(R.id.delete_favor_icon);

        mDeleteBtn.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a794478ffbeddc007fadf2b6a24d035a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a794478ffbeddc007fadf2b6a24d035a", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // With nothing selected the click does nothing; otherwise the current selection is
            // handed to deleteFavor with a null third argument.
            if (mDramaIdList == null || mDramaIdList.isEmpty()) {
                return;
            }
            deleteFavor(mDramaIdList, mMyFavors, null);
        });
    }

    private void loadAttention() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b22b23ff8ffa8b14b3955443e19b67c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b22b23ff8ffa8b14b3955443e19b67c", new Class[0], Void.TYPE);
            return;
        }
        // Asks for page mPageIndex with 10 items per page; the leading 1 is passed as is. Example:
        // the first call asks for page 1, and once the response arrives mPageIndex becomes 2, so
        // the next loadData asks for page 2.
        mSubscription.add(DramaApiProvider.getInstance().getDramaApi0().rxCreateGetMYFavors(1, mPageIndex, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            Result<List<MYFavor>> result = (Result<List<MYFavor>>)response;
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "a1214f976874ecd3847af96915db19b5", 4611686018427387904L, new Class[]{Result.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "a1214f976874ecd3847af96915db19b5", new Class[]{Result.class}, Void.TYPE);
                return;
            }
            // The counter advances before the result is checked, so a failed or empty result still
            // moves on to the next page number.
            mPageIndex++;
            if (result != null) {
                // Only a successful, non-empty page adds rows and passes their ids to setupMaps;
                // every other outcome calls fillData with null, the same call the error path
                // makes.
                if (result.success() && result.getData().size() > 0) {
                    mRecyclerView.fillData(result.getData(), false);
                    setupMaps(getIds(result.getData()));
                } else {
                    mRecyclerView.fillData(null, false);
                }
            } else {
                mRecyclerView.fillData(null, false);
            }
            // The delete bar is shown only while the adapter holds at least one row after this
            // page.
            if (mRecyclerView.getAdapter().getContentCount()!=0){
                mDeletelayout.setVisibility(View.VISIBLE);
            }else {
                mDeletelayout.setVisibility(View.GONE);
            }

            // The listener receives the adapter's total row count, not the size of this page.
            if (loadCompleteListener!=null){
                loadCompleteListener.getDramaFavorSize(mRecyclerView.getAdapter().getContentCount());
            }



        }, throwable -> {
            Throwable t = (Throwable)throwable;
            if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "eeae8728c1a00c7457fe1180841d162b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "eeae8728c1a00c7457fe1180841d162b", new Class[]{Throwable.class}, Void.TYPE);
                return;
            }
            // On error the page number is not advanced, and neither the delete bar nor the
            // listener is updated.
            mRecyclerView.fillData(null, false);
        }));
    }

    @Override
    public void loadData(int index, AutoPagedRecyclerView view) {
        if (PatchProxy.isSupport(new Object[]{index, view}, this, changeQuickRedirect, false, "26c9ca75da72e5105ac3671412ccc853", 4611686018427387904L, new Class[]{Integer.TYPE, AutoPagedRecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{index, view}, this, changeQuickRedirect, false, "26c9ca75da72e5105ac3671412ccc853", new Class[]{Integer.TYPE, AutoPagedRecyclerView.class}, Void.TYPE);
            return;
        }
        loadAttention();
    }

    @Override
    public void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ad2660c8269257addba91d722f4ad48", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ad2660c8269257addba91d722f4ad48", new Class[0], Void.TYPE);
            return;
        }
        // After the base reload, the inherited idList is emptied and paging restarts at page 1
        // before fetching.
        super.reload();
        idList.clear();
        mPageIndex = 1;
        loadAttention();
    }

    /**
     * Builds one string id per favor, in list order, by joining performanceId with an empty
     * string; an empty input gives an empty list.
     */
    private List<String> getIds(List<MYFavor> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "644ac2d66152c3673132af17f6282d49", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "644ac2d66152c3673132af17f6282d49", new Class[]{List.class}, List.class);
        }

        List<String> ids = new ArrayList<>();
        for(MYFavor myFavor : list) {
            ids.add(myFavor.performanceId + "");
        }
        return ids;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06fba1c5afd9fa0eb948b7e727df2911", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06fba1c5afd9fa0eb948b7e727df2911", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Clearing mSubscription drops the requests added in loadAttention, so their callbacks do
        // not run against this destroyed fragment.
        mSubscription.clear();
        if (mReceiver != null) {
            // Unregisters the receiver that onCreate registered, keeping registration and removal
            // paired over the fragment's life.
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onItemClick(MYFavor myFavor) {
        if (PatchProxy.isSupport(new Object[]{myFavor}, this, changeQuickRedirect, false, "835f0bc583f7c0603fa9ff223659c599", 4611686018427387904L, new Class[]{MYFavor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myFavor}, this, changeQuickRedirect, false, "835f0bc583f7c0603fa9ff223659c599", new Class[]{MYFavor.class}, Void.TYPE);
            return;
        }
        if (myFavor != null && StringUtils.hasContent(myFavor.performanceId + "")) {
            RouterLauncher.startDrama(getActivity(), myFavor.performanceId + "", false, false);
        }
    }
    /**
     * Assigned once in the constructor and used by registerBroadcast and onDestroy.
     */
    private BroadcastReceiver mReceiver;

    private void registerBroadcast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1750a81a3a24d5987f0807efba9822d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1750a81a3a24d5987f0807efba9822d", new Class[0], Void.TYPE);
            return;
        }
        // The filter matches only the one action that onReceive checks for.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_drama_detail_like_click");
        // From API 33 the overload with Context.RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps away from this receiver; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, filter);
        }
    }
    /**
     * Forwards the drama's id and favored flag to the inherited dealState.
     */
    private void dramaState(DramaState dramaState) {
        if (PatchProxy.isSupport(new Object[]{dramaState}, this, changeQuickRedirect, false, "cf91433e9c9c54b90ebc2ba26694a1b0", 4611686018427387904L, new Class[]{DramaState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaState}, this, changeQuickRedirect, false, "cf91433e9c9c54b90ebc2ba26694a1b0", new Class[]{DramaState.class}, Void.TYPE);
            return;
        }
        if(dramaState != null) {
            dealState(dramaState.id, dramaState.favored);
        }
    }

    //喜欢的点击接口回调
    @Override
    public void selectdrama(List<String> dramaIds, List<MYFavor> myFavors, boolean isLongClick) {
        if (PatchProxy.isSupport(new Object[]{dramaIds, myFavors, new Byte(isLongClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d8305b72a72855b97fcdae5d88477db8", 4611686018427387904L, new Class[]{List.class, List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dramaIds, myFavors, new Byte(isLongClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d8305b72a72855b97fcdae5d88477db8", new Class[]{List.class, List.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Keeps the list objects the adapter passed in, and also stores the long-click flag that
        // clearSelectedFavor reads later.
        mDramaIdList = dramaIds;
        mMyFavors = myFavors;
        mIsLongClick = isLongClick;
        // A short click only refreshes the selected count and the delete button, while a long
        // click removes the selection at once without the delete button.
        if(isLongClick == false) {
            updatefavordeleteLayout(mDramaIdList, mSeletedNum, mDeleteBtn);
        } else {
            //执行取消收藏的操作
            deleteFavor(mDramaIdList, mMyFavors, null);
        }

    }

    @Override
    public void clearSelectedFavor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b100956803cbba6275f193e94da7baf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b100956803cbba6275f193e94da7baf", new Class[0], Void.TYPE);
            return;
        }
        super.clearSelectedFavor();
        mDramaIdList.clear();
        mMyFavors.clear();
        if (loadCompleteListener!=null){
            loadCompleteListener.getDramaFavorSize(mRecyclerView.getAdapter().getContentCount());
        }
        if(mIsLongClick == false) {
            updatefavordeleteLayout(mDramaIdList, mSeletedNum, mDeleteBtn);
        }
    }


}
