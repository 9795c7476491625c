/*
 * Base RecyclerView adapter for a list that pages in more items: it shows the content list plus
 * one trailing footer row. The footer is a loading row until loadComplete is called and an end row
 * afterwards. Subclasses create and bind content holders through onCreateHolder and onBindData,
 * and may override isExist to skip duplicates as pages arrive. Only refreshData, loadComplete,
 * setShowSelectIcon and the remove methods notify the view, so callers of addData and updataData
 * must notify it themselves.
 */
package com.calrevex.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AutoPagedAdapter<T> extends Adapter<ViewHolder> {
	public static final int TYPE_CONTENT = 1;
	public static final int TYPE_LOADING = 2;
	public static final int TYPE_END = 3;
	protected boolean isLoadComplete = false;
	protected boolean isNeedLoad=true;
	protected boolean mShowSelectIcon = false;
	protected LayoutInflater mInflater;
	protected Context context;

	protected List<T> mContents;
	protected HashMap<String, String> mKeysMap;

	public AutoPagedAdapter(Context context, List<T> contents) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		fillData(contents);
	}

	private void initKeysMap(boolean isReset) {
		if (mKeysMap == null) {
			mKeysMap = new HashMap<String, String>();
		}
		if (isReset) {
			mKeysMap.clear();
		}
	}

	/**
	 * Appends in order, skipping items for which isExist returns true; the default returns false,
	 * so duplicates are kept. The key map is created if needed but not cleared, so keys from
	 * earlier pages stay visible to isExist.
	 */
	private void fillData(List<T> contents) {
		if (contents != null) {
			if (mContents == null) {
				mContents = new ArrayList<T>();
			}
			initKeysMap(false);
			for (T content : contents) {
				if (!isExist(content)) {
					mContents.add(content);
				}
			}
		}
	}
	public void setNeedLoadView(boolean need){
	    isNeedLoad = need;
	}

	public boolean isExist(T content) {
		return false;
	}

	public void addData(List<T> contents) {
		fillData(contents);
	}

	/**
	 * Replaces the list without notifying; a null argument also clears the key map, while a
	 * non-null one keeps the existing keys.
	 */
	public void updataData(List<T> contents) {
		mContents = new ArrayList<T>();
		if (contents != null) {
			fillData(contents);
		} else {
			initKeysMap(true);
		}
	}


	public void refreshData() {
		mContents = new ArrayList<T>();
		initKeysMap(true);
		isLoadComplete = false;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_LOADING) {
			// The footer's visibility follows isNeedLoad only when it is created, so
			// setNeedLoadView affects only footers created afterwards. TYPE_END is not handled
			// here and reaches onCreateHolder, which subclasses must handle.
			View view = mInflater.inflate(R.layout.walalist_loading_layout, parent, false);
			ViewHolder holder = new LoadingViewHolder(view);
			view.setVisibility(isNeedLoad?View.VISIBLE:View.GONE);
			return holder;
		}
		return onCreateHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if ((getItemViewType(position) != TYPE_LOADING) && (getItemViewType(position) != TYPE_END)) {
			onBindData(holder, position);
		}
	}

	@Override
	public int getItemViewType(int position) {
		int size = getItemCount();
		// The last position is always the footer: with 3 items the count is 4 and position 3 is
		// the footer; with no items, position 0 is.
		if (position == size - 1) {
			return isLoadComplete ? TYPE_END : TYPE_LOADING;
		}
		return TYPE_CONTENT;
	}

	@Override
	public int getItemCount() {
		if (mContents == null || mContents.isEmpty()) {
			return 1;
		}
		return mContents.size() + 1;
	}

	public int getContentCount() {
		if (mContents == null) {
			return 0;
		}
		return mContents.size();
	}

	public T getItem(int position) {
		if (position < 0 || mContents == null || position >= mContents.size()) {
			return null;
		}
		return mContents.get(position);
	}

	public abstract void onBindData(ViewHolder holder, int position);

	public abstract ViewHolder onCreateHolder(ViewGroup parent, int viewType);

	public void loadComplete() {
		isLoadComplete = true;
		notifyDataSetChanged();
	}

	public void removeItemAndNotifyDatasetChanged(int postion) {
		// Content positions equal adapter positions because the footer comes last, so the same
		// index is passed to notifyItemRemoved.
		if (postion < getContentCount() && postion >= 0) {
			mContents.remove(postion);
		}
		notifyItemRemoved(postion);
	}

	public void removeItemAndNotifyDatasetChanged(T object) {
		if (object != null && mContents != null && !mContents.isEmpty()) {
			int index = mContents.indexOf(object);
			if (index >= 0) {
				removeItemAndNotifyDatasetChanged(index);
			}
		}
	}

	public void removeItems(List<T> datas) {
		if (datas != null && mContents != null && !mContents.isEmpty()) {
			for (T object : datas) {
				// indexOf finds only the first equal element for each entry, and one full refresh
				// follows all removals.
				int index = mContents.indexOf(object);
				if (index < getContentCount() && index >= 0) {
					mContents.remove(index);
				}
			}
			notifyDataSetChanged();
		}
	}
	public void setShowSelectIcon(boolean showSelectIcon){
		mShowSelectIcon=showSelectIcon;
		notifyDataSetChanged();
	}
}
