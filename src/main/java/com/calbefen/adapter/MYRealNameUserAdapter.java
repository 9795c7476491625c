/*
 * Shows a paged list of saved real-name users, each with a check mark, plus an "add" row and a
 * loading footer, and tracks which users are selected in mList. getItemCount and getItemViewType
 * lay out content rows first, then the add row (only while fewer than NAME_MAX users are listed),
 * then one footer. onCreateViewHolder and onBindViewHolder build and fill holders by that view
 * type. RealNameHoldView toggles membership in mList when the check icon is tapped, capped by
 * mRealNameNum. Delete, edit and add taps go to the onRealNameListener passed in.
 */
package com.calbefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.MYSaveRealNameUser;
import com.calbefen.util.ToastUtil;
import com.calrevex.views.AutoPagedAdapter;
import com.calbefen.view.autoloadview.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MYRealNameUserAdapter extends AutoPagedAdapter<MYSaveRealNameUser> {

    /**
     * Once this many users are listed, the add row is dropped from the layout.
     */
    private static final int NAME_MAX = 10;
    /**
     * Maximum selection size; the adapter compares it with mList.size() by equality, so it must be
     * set before selecting.
     */
    public int mRealNameNum;

    /**
     * Selected users, matched against list items by id rather than by reference.
     */
    public List<MYSaveRealNameUser> mList = new ArrayList<>();
    public onRealNameListener mOnRealNameListener;
    private Context context;

    public MYRealNameUserAdapter(Context context, List<MYSaveRealNameUser> list, onRealNameListener onRealNameListener) {
        super(context, list);
        this.context = context;
        this.mOnRealNameListener = onRealNameListener;
    }

    /**
     * Copies the given users in instead of keeping the caller's list, then redraws every row's
     * check state.
     */
    public void setSelectedRealName(List<MYSaveRealNameUser> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<MYSaveRealNameUser> getSelectedRealName() {
        return mList;
    }

    /**
     * Removes only the first entry with the same id; the loop stops right after removal, so the
     * iterator is never advanced past a change. Rows are not redrawn here.
     */
    public void removeRealName(MYSaveRealNameUser user){
        for (MYSaveRealNameUser savedUser : mList) {
            if (savedUser.id == user.id) {
                mList.remove(savedUser);
                break;
            }
        }
    }

    public void setRealNameNum(int num) {
        this.mRealNameNum = num;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RealNameHoldView) {
            MYSaveRealNameUser data = getItem(position);
            ((RealNameHoldView) holder).setData(data, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RealNameHoldView holder = new RealNameHoldView(LayoutInflater.from(context).inflate(R.layout.my_real_name_item_layout, parent, false), context, mOnRealNameListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: 3 users give 5 rows (3 + add + footer); 10 users give 11 (no add row); an empty
        // or null list gives 2 (add + footer).
        if (mContents != null && mContents.size() != 0) {
            if (mContents.size() == NAME_MAX) {
                return mContents.size() + 1;
            } else {
                return mContents.size() + 2;
            }
        }
        return 2;
    }

    @Override
    public int getContentCount() {
        // Counts the content rows plus one for the add row, and is 1 when there is no content.
        if (mContents == null || mContents.size() == 0) {
            return 1;
        } else {
            return mContents.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only content rows (type 1) get data; add rows and footers stay as created.
        if (getItemViewType(position) != 2 &&
                getItemViewType(position) != 3 &&
                getItemViewType(position) != TYPE_ADD_REAL_NAME) {
            onBindData(holder, position);
        }
    }

    /**
     * The int parameter holds the view type from getItemViewType, not an adapter position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        if (position == 2) {
            View footItem = mInflater.inflate(R.layout.walalist_loading_layout, parent, false);
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(footItem);
            // Type 2 is the footer while loading is not complete; it shows only if more pages are
            // wanted.
            footItem.setVisibility(isNeedLoad ? View.VISIBLE : View.GONE);
            return loadingViewHolder;
        } else if (position == TYPE_ADD_REAL_NAME) {
            View layout = mInflater.inflate(R.layout.my_real_name_add_layout, parent, false);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The 50dp bottom margin keeps space under the add row.
            lp.bottomMargin = ToastUtil.dp2px(context, 50.0F);
            layout.setLayoutParams(lp);
            return new AddRealNameHoldView(layout, context, mOnRealNameListener);
        } else if (position == 1) {
            return onCreateHolder(parent, position);
        } else {
            // Type 3 is the footer after loading completes, so it is hidden.
            View view = mInflater.inflate(R.layout.walalist_loading_layout, parent, false);
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(view);
            view.setVisibility(isLoadComplete ? View.GONE : View.VISIBLE);
            return loadingViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        // The last row is always the footer; the add row sits just before it only when under
        // NAME_MAX users. Example: 3 users make positions 0-2 type 1, 3 type 4, 4 type 2 or 3.
        if (position == getItemCount() - 1) {
            viewType = isLoadComplete ? 3 : 2;
        } else if (position == getItemCount() - 2 && (mContents == null || mContents.size() < NAME_MAX)) {
            viewType = TYPE_ADD_REAL_NAME;
        }
        return viewType;
    }

    public class AddRealNameHoldView extends RecyclerView.ViewHolder {


        private View view;
        private Context context;
        private onRealNameListener mOnRealNameListener;

        public AddRealNameHoldView(View itemView, final Context context, onRealNameListener onRealNameListener) {
            super(itemView);
            this.context = context;
            this.mOnRealNameListener = onRealNameListener;
            this.view = itemView;

            // The null check lets the add row work without a listener.
            this.view.setOnClickListener(v -> {
                if (mOnRealNameListener != null) {
                    mOnRealNameListener.onAddRealName();
                }
            });

        }

    }

    public class RealNameHoldView extends RecyclerView.ViewHolder {

        private TextView tvrealname;
        private TextView tvidnum;
        private ImageView selectedicon;
        private ImageView deleteicon;
        private ImageView editicon;
        private View deleteview;
        private View editview;
        private View itemviewrealname;
        private MYSaveRealNameUser mUser;
        private Context context;
        private int position;
        private onRealNameListener mOnRealNameListener;

        public RealNameHoldView(View itemView, Context context, onRealNameListener onRealNameListener) {
            super(itemView);
            this.context = context;
            this.mOnRealNameListener = onRealNameListener;
            this.itemviewrealname = itemView.findViewById(R.id.item_view_real_name);
            this.tvrealname = (TextView) this.itemView.findViewById(R.id.real_name);
            this.tvidnum = (TextView) this.itemView.findViewById(R.id.id_num);
            this.selectedicon = (ImageView) this.itemView.findViewById(R.id.selected_user_icon);
            this.deleteicon = (ImageView) this.itemView.findViewById(R.id.delete_user_icon);
            this.editicon = (ImageView) this.itemView.findViewById(R.id.edit_user_icon);
            this.deleteview = this.itemView.findViewById(R.id.delete_user_ll);
            this.editview = this.itemView.findViewById(R.id.edit_user_ll);

            // The lambda reads the position field, which setData updates on each bind, so a
            // recycled holder acts on its current item.
            this.selectedicon.setOnClickListener(v -> {
                if (MYRealNameUserAdapter.this.getItem(position) != null) {
                    boolean isdelete = false;
                    // Tapping a selected user removes it; tapping an unselected one adds it unless
                    // the selection is already full.
                    for (MYSaveRealNameUser savedUser : mList) {
                        if (savedUser.id == MYRealNameUserAdapter.this.getItem(position).id) {
                            isdelete = true;
                            mList.remove(savedUser);
                            break;
                        }
                    }
                    if (!isdelete) {
                        // Example: with mRealNameNum 2 and two users selected, a third tap shows a
                        // toast and changes nothing.
                        if (mRealNameNum == mList.size()) {
                            ToastUtil.showToast(context, "购票人已选满了");
                            return;
                        }
                        mList.add(MYRealNameUserAdapter.this.getItem(position));
                    }
                    // A full redraw is needed because reaching or leaving the cap changes the
                    // dimming of every row.
                    notifyDataSetChanged();
                }
            });

            // No null check here, so a listener must be given for delete and edit taps.
            this.deleteview.setOnClickListener(v -> mOnRealNameListener.onDeleteRealName(mUser, position));
            this.editview.setOnClickListener(v -> {
                mOnRealNameListener.onEditRealName(mUser, position);
            });

        }

        public void setData(MYSaveRealNameUser data, int position) {
            mUser = data;
            this.position = position;
            String username = data.userName;
            // Replaces the first character with one star, e.g. "ABC" becomes "*BC"; an empty name
            // makes substring throw.
            username = "*" + username.substring(1, username.length());
            String idnum = data.idNumber;
            // Keeps the first and last four characters; the ID must be at least eight long or
            // substring throws.
            String _idnum = idnum.substring(0, 4);
            String idnum_end = idnum.substring(idnum.length() - 4, idnum.length());
            String length = idnum.substring(4, idnum.length() - 4);
            // Builds one star per hidden character: an 18-character ID shows 4 characters, 10
            // stars, 4 characters.
            _idnum = _idnum + new String(new char[length.length()]).replace("\0", "*") + idnum_end;

            this.tvrealname.setText("姓名： " + username);
            this.tvidnum.setText("身份证： " + _idnum);
            // Swaps a selected entry with the same id for this fresh object at the same index, so
            // mList holds the latest data.
            for (MYSaveRealNameUser user : mList) {
                if (user.id == data.id) {
                    int index = mList.indexOf(user);
                    mList.remove(user);
                    mList.add(index, data);
                    break;
                }
            }
            setSelectedUser(data, position);
            // Fires on every bind, not only when a new user appears.
            mOnRealNameListener.onAddRealNameNum();
        }

        private void setSelectedUser(MYSaveRealNameUser user, int position) {
            // Starts unchecked so a recycled holder does not keep the last item's check mark.
            selectedicon.setImageResource(R.drawable.icon_check_normal);

            // When the selection is full, unselected rows are dimmed with grey text to show no
            // more can be picked.
            if (mRealNameNum == mList.size()) {
                tvrealname.setTextColor(context.getResources().getColor(R.color.second_text_color));
                tvidnum.setTextColor(context.getResources().getColor(R.color.second_text_color));
                itemviewrealname.setAlpha(0.7f);  //透明度
            } else {
                tvrealname.setTextColor(context.getResources().getColor(R.color.black));
                tvidnum.setTextColor(context.getResources().getColor(R.color.black));
                itemviewrealname.setAlpha(1);  //透明度
            }

            // A selected row is always shown checked at full opacity, even while the cap is
            // reached.
            for (MYSaveRealNameUser savedUser : mList) {
                if (savedUser.id == user.id) {
                    selectedicon.setImageResource(R.drawable.icon_check_selected);
                    itemviewrealname.setAlpha(1);  //透明度
                    tvrealname.setTextColor(context.getResources().getColor(R.color.black));
                    tvidnum.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                }
            }
        }
    }

    /**
     * Kept apart from view types 1, 2 and 3 used for content rows and footers.
     */
    public static final int TYPE_ADD_REAL_NAME = 4;

    /**
     * Callbacks from rows: delete and edit get the bound user and position, add comes from the add
     * row, and onAddRealNameNum follows each content-row bind.
     */
    public interface onRealNameListener {
        void onDeleteRealName(MYSaveRealNameUser user, int position);

        void onEditRealName(MYSaveRealNameUser user, int position);

        void onAddRealName();

        void onAddRealNameNum();
    }

}
