/*
 * A favorites-list fragment base that keeps the ids of shown favorites in order, plus a map from
 * each id to its position. When a favor is toggled elsewhere, dealState uses that map to find and
 * drop the matching row. deleteFavor sends a batch cancel request on an IO thread and handles the
 * reply on the main thread, removing the chosen items from the adapter on success. setupMaps must
 * run before dealState can match any id, and reload and clearSelectedFavor are empty hooks here.
 */
package com.calrevex.activity.usercenter.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calbefen.fragment.MainFragment;
import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.MYFavor;
import com.calrevex.model.NewFavorBatchRequest;
import com.calrevex.model.drama.MYVenue;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.net.my.model.Result;
import com.calrevex.util.CommonUtil;
import com.calbefen.view.autoloadview.AutoPagedRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectionFragment extends MainFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected int PAGE_SIZE;
    protected View mDeletelayout;
    protected List<String> idList;
    protected boolean isDelete;
    protected int index;
    protected Map<String, Integer> map;
    public int page;
    protected CompositeSubscription mSubscription;

    public interface LoadCompleteListener {
        void getDramaFavorSize(int dramaFavorSize);

        void getVenueFavorSize(int venueFavorSize);
    }

    protected LoadCompleteListener loadCompleteListener;
    protected boolean mIsLongClick;
    protected AutoPagedRecyclerView mRecyclerView;

    public void clearSelectedFavor() {
    }

    /**
     * An index of -1 means no row is pending deletion, and the map stays null until setupMaps or a
     * deletion builds it.
     */
    public CollectionFragment() {
        PAGE_SIZE = 10;
        this.idList = new ArrayList();
        this.isDelete = false;
        this.index = -1;
        this.map = null;
        this.page = 1;
        this.mSubscription = new CompositeSubscription();
        this.mIsLongClick = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement LoadCompleteListener, or this cast throws
        // ClassCastException.
        this.loadCompleteListener = (LoadCompleteListener) getActivity();
    }

    /**
     * Copies the given ids in place of the old ones, then rebuilds the id-to-position map so
     * dealState can find rows.
     */
    public void setupMaps(List<String> list) {
        this.idList.clear();
        this.idList.addAll(list);
        listToMap();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Acts only after dealState has set isDelete and a valid index, and it removes the same
     * position from both the view and idList. With ids [a,b,c] and index 1, the list becomes [a,c]
     * and the rebuilt map gives a→0 and c→1.
     */
    public void doDeleteOption() {
        if (this.isDelete && this.index >= 0) {
            if (this.mRecyclerView != null) {
                this.mRecyclerView.removeItemAndNotifyDatasetChanged(this.index);
            }
            if (this.idList != null) {
                if (this.idList.size() > 0) {
                    this.idList.remove(this.index);
                }
            }
            // Positions after the removed row shift down by one, so the map is rebuilt; an old map
            // would point at the wrong rows.
            listToMap();
            this.isDelete = false;
            this.index = -1;
            if (this.idList.isEmpty()) {
                // 8 is View.GONE, so the delete bar is hidden once no ids remain.
                this.mDeletelayout.setVisibility(8);
            }
        }
    }

    /**
     * If an id appears twice, the later position overwrites the earlier one.
     */
    private void listToMap() {
        this.map = new HashMap();
        for (int i = 0; i < this.idList.size(); i++) {
            this.map.put(this.idList.get(i), Integer.valueOf(i));
        }
    }

    public void reload() {
    }

    // A newly added id triggers a reload; a removed id that is listed gets deleted from the list.
    public void dealState(String favorId, boolean favored) {
        if (favored) {
            this.isDelete = false;
            if (this.map != null && !this.map.containsKey(favorId)) {
                reload();
            }
            return;
        }
        // With no map yet, index keeps its value, usually -1, so the doDeleteOption call below
        // does nothing.
        if (this.map == null || this.map.containsKey(favorId)) {
            if (this.map != null) {
                this.index = this.map.get(favorId) == null ? -1 : ((Integer) this.map.get(favorId)).intValue();
            }
        } else {
            this.isDelete = false;
            return;
        }
        this.isDelete = true;
        doDeleteOption();
    }

    @Override
    public void scrollToTop() {
    }

    /**
     * Each id must parse as an Integer, or Integer.valueOf throws NumberFormatException before any
     * request is sent.
     */
    public void deleteFavor(List<String> idList, List<MYFavor> dramaFavors, List<MYVenue> venueFavors) {
        List arrayList = new ArrayList();
        int i = 0;
        while (i < idList.size()) {
            arrayList.add(Integer.valueOf((String) idList.get(i)));
            i++;
        }
        NewFavorBatchRequest newFavorBatchRequest = new NewFavorBatchRequest();
        newFavorBatchRequest.setFavorIdList(arrayList);
        // Type 1 is sent when a drama list is given; otherwise type 2 marks the venue list.
        newFavorBatchRequest.favorType = dramaFavors == null ? 2 : 1;
        DramaApiProvider instance = DramaApiProvider.getInstance();
        // The subscription is kept in mSubscription, and the reply is handled on the main thread,
        // so the view can be touched there.
        this.mSubscription.add(instance.getDramaApi0().rxCreateCancelFavors(newFavorBatchRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onDeleteFavorResult(dramaFavors, venueFavors, result), throwable -> onDeleteFavorError(throwable)));
    }


    /**
     * Only one list is used: the drama list if it is non-null, otherwise the venue list. Success
     * needs both result.success() and a true Boolean in data.
     */
    final void onDeleteFavorResult(List removedFavors, List venueFavors, Result result) {
        if (result == null) {
            CommonUtil.showToast(getActivity(), "删除失败");
        } else {
            if (result.success() && ((Boolean) result.getData()).booleanValue()) {
                if (removedFavors == null) {
                    removedFavors = venueFavors;
                }

                this.mRecyclerView.getAdapter().removeItems(removedFavors);
                this.mRecyclerView.notifyRefresh();
                if (this.mRecyclerView.getAdapter().getContentCount() == 0) {
                    this.mDeletelayout.setVisibility(8);
                }
                clearSelectedFavor();
            } else {

                String commenContent;
                // A blank server message falls back to the default failure text.
                if (StringUtils.isBlank(result.getMsg())) {
                    commenContent = "删除失败";
                } else {
                    commenContent = result.getMsg();
                }

                CommonUtil.showToast(getActivity(), commenContent);
            }
        }
    }

    final void onDeleteFavorError(Throwable error) {
        CommonUtil.showToast(getActivity(), "删除失败");
    }


    /**
     * Builds a label of a two-character prefix, the count, and a one-character suffix. For a size
     * of 12 the text has 5 characters, and the span runs from 2 to 4, so only "12" gets the theme
     * color.
     */
    public void updatefavordeleteLayout(List<String> idList, TextView selectedCountView, TextView deleteButton) {
        int size = idList == null ? 0 : idList.size();
        String selectedText = "已选" + size + "条";

        SpannableString spannableString = new SpannableString(selectedText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)),
                2, selectedText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectedCountView.setText(spannableString);
        // The button gets the accent color only when at least one id is chosen, and grey when none
        // are.
        if (size > 0) {
            deleteButton.setBackgroundColor(Color.parseColor("#ffff5200"));
        } else {
            deleteButton.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * mRecyclerView must be set before this is called.
     */
    public void setIsShowSelectIcon(boolean showSelectIcon) {
        this.mRecyclerView.getAdapter().setShowSelectIcon(showSelectIcon);
    }
}
