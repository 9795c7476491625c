/*
 * Shows a paged list of member addresses in a RecyclerView, with a loading row as footer.
 * onCreateHolder builds an address row or a loading row, and onBindData hands each address row its
 * item and position through setData. Row clicks for delete, edit and select go to the
 * onAddressListener. Setting a default address is handled here: the row sends a network request
 * and, on success, updates the items' default flags, the static defaultIndex and the affected
 * rows. Every method first asks PatchProxy whether a replacement is installed; if so it dispatches
 * to it and skips its own body.
 */
package com.calbefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.model.MemberAddress;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calrevex.views.AutoPagedAdapter;
import com.calbefen.view.autoloadview.LoadingViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Items come from the AutoPagedAdapter superclass through getItem. The superclass also supplies
 * mInflater and isLoadComplete, which are used for the loading row.
 */
public class AddressAdapter extends AutoPagedAdapter<MemberAddress> {

    /**
     * Robust patch hook, passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private onAddressListener mOnAddressListener;
    // Position of the current default address, shared by all holders
    private static int defaultIndex;
    /**
     * When true, rows show masked address digits and a masked phone number.
     */
    private boolean mHideAddressNumber = false;

    static {
        // Unless a patch takes over the static initializer, the default position starts at 0,
        // which is the first row.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d8130ed0f2f0c7ac386cc30fc2eeee54", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d8130ed0f2f0c7ac386cc30fc2eeee54", new Class[0], Void.TYPE);
        } else {
            defaultIndex = 0;
        }
    }

    /**
     * The context is later cast to BaseActivity to show and hide the loading dialog, so it must be
     * a BaseActivity.
     */
    public AddressAdapter(Context context, List<MemberAddress> list, onAddressListener mOnAddressListener, boolean mHideAddressNumber) {
        super(context, list);
        if (PatchProxy.isSupport(new Object[]{context, list, mOnAddressListener, new Byte(mHideAddressNumber ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3a0835732979401006a2c65c7d11ace6", 6917529027641081856L, new Class[]{Context.class, List.class, onAddressListener.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list, mOnAddressListener, new Byte(mHideAddressNumber ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3a0835732979401006a2c65c7d11ace6", new Class[]{Context.class, List.class, onAddressListener.class, boolean.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.mOnAddressListener = mOnAddressListener;
        this.mHideAddressNumber = mHideAddressNumber;
    }

    /**
     * Inner class, so it can read getItem and call notifyItemChanged on the enclosing adapter. It
     * also shares the static defaultIndex with all other rows.
     */
    public class AddressHoldView extends RecyclerView.ViewHolder {

        /**
         * The item and position last bound by setData. Every click handler reads these two, so a
         * recycled holder always acts on its current row.
         */
        private MemberAddress mAddress;
        private Context context;
        private onAddressListener mOnAddressListener;
        private int position;
        private TextView tvrealname, tvaddress, tvmobile, tvdefaultaddress;
        private ImageView defaulticon, deleteicon, editicon;
        private View defaultview, deleteview, editview;
        private TextView tvEditAddress;

        /**
         * Holds the default-address request that this row subscribes to in defaultAddress.
         */
        private CompositeSubscription mSubscription;

        public AddressHoldView(View itemView, Context context, onAddressListener onListener) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{AddressAdapter.this, itemView, context, onListener}, this, changeQuickRedirect, false, "6212504baab0cec127d428eeb4e240de", 6917529027641081856L, new Class[]{AddressAdapter.class, View.class, Context.class, onAddressListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AddressAdapter.this, itemView, context, onListener}, this, changeQuickRedirect, false, "6212504baab0cec127d428eeb4e240de", new Class[]{AddressAdapter.class, View.class, Context.class, onAddressListener.class}, Void.TYPE);
                return;
            }
            mSubscription = new CompositeSubscription();
            this.context = context;
            this.mOnAddressListener = onListener;
            tvrealname = (TextView) itemView.findViewById(R.id.realname);
            tvaddress = (TextView) itemView.findViewById(R.id.address);
            tvmobile = (TextView) itemView.findViewById(R.id.mobile);
            tvdefaultaddress = (TextView) itemView.findViewById(R.id.defaultaddress_tv);
            defaulticon = (ImageView) itemView.findViewById(R.id.defaultaddress_icon);

            deleteicon = (ImageView) itemView.findViewById(R.id.delete_address_icon);
            editicon = (ImageView) itemView.findViewById(R.id.edit_address_icon);

            defaultview = itemView.findViewById(R.id.defaultaddress_ll);
            deleteview = itemView.findViewById(R.id.delete_address_ll);
            editview = itemView.findViewById(R.id.edit_address_ll);
            tvEditAddress = (TextView) itemView.findViewById(R.id.edit_address_txt);

            // Only an address that is not already the default sends a request. The
            // getItem(defaultIndex) null check also stops the click when the stored default
            // position has no item.
            defaultview.setOnClickListener(v -> {
                if (getItem(defaultIndex) != null && !mAddress.defaultAddress) {
                    defaultAddress(mAddress);
                }
            });

            // Delete is not done here: the address id and row position go to the listener, which
            // does the removal.
            deleteview.setOnClickListener(v -> {
                mOnAddressListener.onDeleteAddress(mAddress.addressid, position);
            });

            // The edit row, the edit icon and the edit text all forward the same call, so a tap on
            // any of them edits the address.
            editview.setOnClickListener(v -> {
                mOnAddressListener.onEditAddress(mAddress, position);
            });

            editicon.setOnClickListener(v -> {
                mOnAddressListener.onEditAddress(mAddress, position);
            });

            tvEditAddress.setOnClickListener(v -> {
                mOnAddressListener.onEditAddress(mAddress, position);
            });

            // A tap on the row body selects the address. This listener is the only one that checks
            // for a null listener first.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddressListener != null) {
                        mOnAddressListener.onSelectedAddress(mAddress);
                    }
                }
            });

        }

        /**
         * Builds the form for rxCreateAddress from the address fields, plus the user's token.
         * isDefault is sent as "1" when the address's flag is false and "0" when it is true. The
         * id comes from mAddress, the holder's current item, and is left out when it is null.
         */
        private Map<String, String> prepareParams(MemberAddress address) {
            if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "76c7b24d6b52fee299540c5d40a8a716", 4611686018427387904L, new Class[]{MemberAddress.class}, Map.class)) {
                return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "76c7b24d6b52fee299540c5d40a8a716", new Class[]{MemberAddress.class}, Map.class);
            }
            Map<String, String> map = new HashMap<>();
            map.put("isDefault", Integer.toString(address.defaultAddress ? 0 : 1));
            map.put("provinceName", address.provincename);
            map.put("provinceRegionCode", address.provincecode);
            map.put("cityName", address.cityname);
            map.put("cityRegionCode", address.cityid);
            map.put("districtName", address.countyname);
            map.put("districtRegionCode", address.countyId);
            map.put("recipientMobileNo", address.mobile);
            map.put("recipientName", address.realname);
            map.put("detailedAddress", address.address);
            if (mAddress.addressid != null) {
                map.put("recipientAddressId", mAddress.addressid);
            }
            map.put("token", UserManager.getInstance().getToken());
            return map;
        }

        /**
         * Called on every bind. Binding a row whose item is flagged default moves the shared
         * defaultIndex to that row. setDefaultAddress then checks the icon only when this row is
         * that index.
         */
        public void setData(MemberAddress address, int position, boolean hideAddressMumber) {
            if (PatchProxy.isSupport(new Object[]{address, new Integer(position), new Byte(hideAddressMumber ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "da806f3c18eae49372bf9d473fea87ba", 4611686018427387904L, new Class[]{MemberAddress.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{address, new Integer(position), new Byte(hideAddressMumber ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "da806f3c18eae49372bf9d473fea87ba", new Class[]{MemberAddress.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
                return;
            }
            this.mAddress = address;
            this.position = position;
            tvrealname.setText(mAddress.realname);
            tvaddress.setText(hideAddressMumber ? StringUtils.maskDigits(mAddress.full_addr) : mAddress.full_addr);
            tvmobile.setText(hideAddressMumber ? StringUtils.maskPhone(mAddress.mobile) : mAddress.mobile);
            if (address.defaultAddress) {
                defaultIndex = position;
            }
            setDefaultAddress(address.defaultAddress, position);
        }

        /**
         * The loading dialog stays up until either the success callback or the error callback
         * dismisses it.
         */
        private void defaultAddress(MemberAddress address) {
            if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "0228440d7bd05637daf4a1a472a20e13", 4611686018427387904L, new Class[]{MemberAddress.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "0228440d7bd05637daf4a1a472a20e13", new Class[]{MemberAddress.class}, Void.TYPE);
                return;
            }
            ((BaseActivity) context).mthis.showLoading("正在保存,请稍后");
            mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateAddress(prepareParams(address))
                    .compose(SchedulerTransformer.getSchedulerTransformer())
                    .subscribe(wrapper -> {
                        // On success, the old default row (if different) is cleared and refreshed.
                        // This row's flag is toggled and the row refreshed, defaultIndex moves
                        // here, and the listener gets the id. The direct setDefaultAddress call
                        // runs while defaultIndex still holds the old value. notifyItemChanged
                        // rebinds the row later through setData, and by then defaultIndex has been
                        // set to this row's position. Example: the default is at 0 and row 2 is
                        // tapped. Item 0 becomes false and item 2 becomes true, then defaultIndex
                        // is set to 2.
                        if (wrapper != null && wrapper.success()) {
                            ToastUtil.show(context, "更新成功！");
                            if (defaultIndex != position) {
                                getItem(defaultIndex).defaultAddress = false;
                            }
                            notifyItemChanged(defaultIndex);
                            getItem(position).defaultAddress = getItem(position).defaultAddress ? false : true;
                            this.setDefaultAddress(mAddress.defaultAddress, position);
                            notifyItemChanged(position);
                            defaultIndex = position;
                            mOnAddressListener.onDefaultAddress(mAddress.addressid);
                            ((BaseActivity) context).mthis.dismissloading();
                        } else {
                            // Shows the server's message when there is one, or a generic error
                            // text when the response is null.
                            ToastUtil.show((BaseActivity) context, wrapper != null ? wrapper.getMsg() : "出错了！");
                            ((BaseActivity) context).mthis.dismissloading();
                        }
                    }, throwable -> {
                        ((BaseActivity) context).mthis.dismissloading();
                    }));
        }

        /**
         * Both branches set the same text color, so only the check icon shows which row is the
         * default. A row marked default whose position is not defaultIndex still gets the
         * unchecked icon.
         */
        private void setDefaultAddress(boolean isdefault, int position) {
            if (PatchProxy.isSupport(new Object[]{new Byte(isdefault ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, "5bc9ab861c68b34e2a4ea9f6cc39736a", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(isdefault ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, "5bc9ab861c68b34e2a4ea9f6cc39736a", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            if (isdefault && position == defaultIndex) {
                defaulticon.setImageResource(R.drawable.icon_check_selected);
                tvdefaultaddress.setTextColor(context.getResources().getColor(R.color.common_t3));
            } else {
                defaulticon.setImageResource(R.drawable.icon_check_normal);
                tvdefaultaddress.setTextColor(context.getResources().getColor(R.color.common_t3));
            }
        }
    }

    /**
     * Holders that are not address rows, such as the loading row, get no data here.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "f797798febd77f2a33ff699224270ba3", 4611686018427387904L, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "f797798febd77f2a33ff699224270ba3", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else if (holder instanceof AddressHoldView) {
            MemberAddress address = getItem(position);
            AddressHoldView addressHoldView = (AddressHoldView) holder;
            addressHoldView.setData(address, position, mHideAddressNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "b0471c2efcffa06a63180d5afc815c0d", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "b0471c2efcffa06a63180d5afc815c0d", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // View type 1 is the address row. Any other type gets the loading row, which is hidden
        // once the superclass reports that loading is complete.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.address_item_layout, parent, false);
            AddressHoldView addressHoldView = new AddressHoldView(itemView, context, mOnAddressListener);
            return addressHoldView;
        } else {
            View loadingView = mInflater.inflate(R.layout.walalist_loading_layout, parent, false);
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(loadingView);
            loadingView.setVisibility(isLoadComplete ? View.GONE : View.VISIBLE);
            return loadingViewHolder;
        }
    }

    /**
     * Callbacks the hosting screen implements. onDefaultAddress runs only after the server
     * confirms a change of default. The other three run directly from row taps.
     */
    public interface onAddressListener {
        void onDefaultAddress(String addressid);

        void onDeleteAddress(String addressid, int position);

        void onEditAddress(MemberAddress address, int position);

        void onSelectedAddress(MemberAddress address);
    }
}
