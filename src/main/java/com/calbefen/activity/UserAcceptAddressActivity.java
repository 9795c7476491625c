/*
 * Shows the signed-in user's delivery addresses in an auto-paged list and lets them add, edit,
 * delete or pick one. The list is fetched with the user's token in loadData. Adapter callbacks in
 * onAddressListener send edits to UserAddAddressActivity under request code 1, and
 * onActivityResult reloads the list when that screen returns RESULT_OK (-1) or 10. Deleting first
 * shows an in-page confirmation made of the close_view overlay and the up_view panel.
 * deleteAddress animates these in and closeDialog animates them out, and only the confirm button
 * sends the delete request. When started with FROM_CONFIRM_ORDER true, tapping an address returns
 * it with result code 1002. Most methods first ask PatchProxy whether a redirect is registered in
 * changeQuickRedirect and, if so, run that instead of their own body.
 */
package com.calbefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.adapter.AddressAdapter;
import com.calbefen.base.BaseActivity;
import com.calbefen.base.SimpleAnimationListener;
import com.calbefen.model.MemberAddress;
import com.calbefen.model.MemberAddressFeed;
import com.calbefen.model.YPAddressInfo;
import com.calbefen.model.show.DeleteAdressWrapper;
import com.calbefen.model.show.YPShowAddressResponse;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.PinkActionBar;
import com.calbefen.view.autoloadview.AutoPagedRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Implementing IAutoDataLoader lets the recycler view call loadData itself, because finview passes
 * this activity as its loader.
 */
public class UserAcceptAddressActivity extends BaseActivity implements AutoPagedRecyclerView.IAutoDataLoader {
    /**
     * Static redirect slot checked by every PatchProxy.isSupport call in this class. The class's
     * own code never assigns it, so while it stays unset each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PinkActionBar mActionBar;
    /**
     * Same value as the literal request code 1 used by onEditAddress and toAddAddress and matched
     * in onActivityResult.
     */
    public static final int SAVE_ADDRESS = 1;  //保存地址
    /**
     * launch and onCreate spell this extra key as a string literal with the same text, so both
     * must change together.
     */
    private static final String FROM_CONFIRM_ORDER = "FROM_CONFIRM_ORDER";
    /**
     * Shared by the list request and the delete request, and cleared in onDestroy so no result
     * callback reaches a destroyed activity.
     */
    private rx.subscriptions.CompositeSubscription mSubscription;
    /**
     * item1 is hidden in finview even though deleteAddress sets its text. item2 acts as the
     * confirm button, and its click listener is replaced on each delete.
     */
    private TextView item1, item2;
    private AutoPagedRecyclerView mRecyclerView;
    private AddressAdapter mAddressAdapter;
    /**
     * close_view is the overlay behind the delete confirmation and up_view is the panel itself.
     * Both start hidden and are hidden again by the animation end listeners set up in initData.
     */
    private View close_view, up_view;
    /**
     * Fade in and out for close_view, plus the pair of panel animations for up_view, each forced
     * to 500 ms in initData.
     */
    private Animation changeAon, changeAoff, changesex, changesexout;
    private TextView cancel;
    /**
     * Read once in onCreate before finview runs, because the adapter is built there with
     * !isFromOrder.
     */
    private boolean isFromOrder;
    /**
     * Built in the constructor so it already exists when finview hands it to the adapter.
     */
    private AddressAdapter.onAddressListener onAddressListener;

    /**
     * When the redirect branch runs, neither mSubscription nor onAddressListener is assigned here.
     */
    public UserAcceptAddressActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c2807cd135773e7be6ec1669957928b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c2807cd135773e7be6ec1669957928b", new Class[0], Void.TYPE);
        } else {
            this.mSubscription = new rx.subscriptions.CompositeSubscription();
            this.onAddressListener = new AddressAdapter.onAddressListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEditAddress(MemberAddress memberAddress, int position) {
                    if (PatchProxy.isSupport(new Object[]{memberAddress, new Integer(position)}, this, changeQuickRedirect, false, "327e57689d60e84f59d5ad30535d4876", 4611686018427387904L, new Class[]{MemberAddress.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{memberAddress, new Integer(position)}, this, changeQuickRedirect, false, "327e57689d60e84f59d5ad30535d4876", new Class[]{MemberAddress.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    Intent intent = new Intent(UserAcceptAddressActivity.this, UserAddAddressActivity.class);
                    memberAddress.isUpdate = true;
                    intent.putExtra("Address", memberAddress);
                    UserAcceptAddressActivity.this.startActivityForResult(intent, 1);
                }

                @Override
                public void onDeleteAddress(String addressId, int position) {
                    if (PatchProxy.isSupport(new Object[]{addressId, new Integer(position)}, this, changeQuickRedirect, false, "cdda917b5fbbfcb8d9f00655cfec3f5b", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{addressId, new Integer(position)}, this, changeQuickRedirect, false, "cdda917b5fbbfcb8d9f00655cfec3f5b", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        UserAcceptAddressActivity.this.deleteAddress(addressId, position);
                    }
                }

                @Override
                public void onDefaultAddress(String addressId) {
                    if (PatchProxy.isSupport(new Object[]{addressId}, this, changeQuickRedirect, false, "d81fe48e426bb7ed953c52c80b4e985c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{addressId}, this, changeQuickRedirect, false, "d81fe48e426bb7ed953c52c80b4e985c", new Class[]{String.class}, Void.TYPE);
                    } else {
                        UserAcceptAddressActivity.this.mAddressAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onSelectedAddress(MemberAddress memberAddress) {
                    if (PatchProxy.isSupport(new Object[]{memberAddress}, this, changeQuickRedirect, false, "1350707da301b3870a240dae978ddbdc", 4611686018427387904L, new Class[]{MemberAddress.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{memberAddress}, this, changeQuickRedirect, false, "1350707da301b3870a240dae978ddbdc", new Class[]{MemberAddress.class}, Void.TYPE);
                    } else if (UserAcceptAddressActivity.this.isFromOrder) {
                        Intent intent = new Intent();
                        intent.putExtra("SHOW_BUY_TICKET_ADDRESS", memberAddress);
                        UserAcceptAddressActivity.this.setResult(1002, intent);
                        UserAcceptAddressActivity.this.finish();
                    }
                }
            };
        }
    }

    /**
     * fromOrder is boxed as Byte 1 or 0 only for the redirect's argument array. The picked address
     * comes back to the caller's onActivityResult under requestCode.
     */
    public static void launch(Activity activity, boolean fromOrder, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(fromOrder ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, "963c9497921d40ee42b034fe2a0a0237", 4611686018427387904L, new Class[]{Activity.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(fromOrder ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, "963c9497921d40ee42b034fe2a0a0237", new Class[]{Activity.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, UserAcceptAddressActivity.class);
        intent.putExtra("FROM_CONFIRM_ORDER", fromOrder);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "fb157c8d4e2f1d78ea8e0642a0af5a53", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "fb157c8d4e2f1d78ea8e0642a0af5a53", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.isFromOrder = getIntent().getBooleanExtra("FROM_CONFIRM_ORDER", false);
        finview();
        initData();
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    private void finview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ad2770900d71d433eab7dd2c1bc5e71", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ad2770900d71d433eab7dd2c1bc5e71", new Class[0], Void.TYPE);
            return;
        }
        // Sets RESULT_OK (-1) as the default result, so leaving without picking reports -1 with no
        // data. Only onSelectedAddress overrides it with 1002.
        setResult(-1);
        hideActionBar();
        this.mActionBar = (PinkActionBar) findViewById(R.id.action_user_address_list);
        this.mActionBar.setTitle(getString(R.string.address_manage));
        ((LinearLayout.LayoutParams) this.mActionBar.getLayoutParams()).topMargin = ScreenUtil.getStatusBarResHeight(this);
        this.mActionBar.setLeftKey(new PinkActionBar.IActionBarClickListener() {
            @Override
            public final void onActionBarClicked() {
                UserAcceptAddressActivity.onBackClick(UserAcceptAddressActivity.this);
            }
        });
        this.mRecyclerView = (AutoPagedRecyclerView) findViewById(R.id.address_recyclerView);
        // The adapter starts with null data and is filled later through mRecyclerView.fillData.
        // The last argument is true only when not picking for an order.
        this.mAddressAdapter = new AddressAdapter(this, null, this.onAddressListener, !this.isFromOrder);
        this.mAddressAdapter.setNeedLoadView(false);
        this.close_view = findViewById(R.id.c_v);
        // 8 is View.GONE, so the overlay stays hidden until deleteAddress shows it.
        this.close_view.setVisibility(8);
        // Registers this activity as the loader, so loadData is driven by the recycler view rather
        // than called from onCreate.
        this.mRecyclerView.setAdapterAndLoader(this.mAddressAdapter, this, false);
        this.up_view = findViewById(R.id.up_view);
        this.item1 = (TextView) findViewById(R.id.item_1);
        this.item1.setVisibility(8);
        this.item2 = (TextView) findViewById(R.id.item_2);
    }

    /**
     * The action bar's back key always finishes, unlike the hardware back key in onKeyDown, which
     * first closes an open confirmation.
     */
    public static void onBackClick(UserAcceptAddressActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "88c0a93ad4811f19bb8452781539c55c", 4611686018427387904L, new Class[]{UserAcceptAddressActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "88c0a93ad4811f19bb8452781539c55c", new Class[]{UserAcceptAddressActivity.class}, Void.TYPE);
        } else {
            activity.finish();
        }
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82e31b0ace8ce777d1162683e2916353", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82e31b0ace8ce777d1162683e2916353", new Class[0], Void.TYPE);
            return;
        }
        // Each setDuration below replaces whatever duration the animation resource declares, so
        // every transition lasts 500 ms.
        this.changeAon = AnimationUtils.loadAnimation(this.mthis, R.anim.fade_in);
        this.changeAon.setDuration(500L);
        this.changeAoff = AnimationUtils.loadAnimation(this.mthis, R.anim.fade_out);
        this.changeAoff.setDuration(500L);
        // close_view is only set GONE when the fade-out ends, so it stays visible while fading.
        this.changeAoff.setAnimationListener(new SimpleAnimationListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "614630714da5c5703ddc2219fc040044", 4611686018427387904L, new Class[]{Animation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "614630714da5c5703ddc2219fc040044", new Class[]{Animation.class}, Void.TYPE);
                } else {
                    UserAcceptAddressActivity.this.close_view.setVisibility(8);
                }
            }
        });
        this.changesex = AnimationUtils.loadAnimation(this.mthis, R.anim.user_change_sex_animation);
        this.changesex.setDuration(500L);
        this.changesexout = AnimationUtils.loadAnimation(this.mthis, R.anim.user_change_sex_animation_out);
        this.changesexout.setDuration(500L);
        // Same pattern for the panel: up_view is hidden only after its exit animation finishes.
        this.changesexout.setAnimationListener(new SimpleAnimationListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "22a89f64de32a7dd7bde5e9e6c58b5f7", 4611686018427387904L, new Class[]{Animation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "22a89f64de32a7dd7bde5e9e6c58b5f7", new Class[]{Animation.class}, Void.TYPE);
                } else {
                    UserAcceptAddressActivity.this.up_view.setVisibility(8);
                }
            }
        });
        // Tapping the overlay outside the panel dismisses the confirmation without deleting.
        this.close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserAcceptAddressActivity.onCloseViewClick(UserAcceptAddressActivity.this, view);
            }
        });
        this.cancel = (TextView) findViewById(R.id.cancel);
        // TextView.setTextSize(float) uses sp units, so this is 18sp.
        this.cancel.setTextSize(18.0f);
    }

    /**
     * Static handler for overlay taps. It forwards to closeDialog.
     */
    public static void onCloseViewClick(UserAcceptAddressActivity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{activity, view}, null, changeQuickRedirect, true, "46af172d75d4177f269cb3edff4cbbde", 4611686018427387904L, new Class[]{UserAcceptAddressActivity.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, view}, null, changeQuickRedirect, true, "46af172d75d4177f269cb3edff4cbbde", new Class[]{UserAcceptAddressActivity.class, View.class}, Void.TYPE);
        } else {
            activity.closeDialog();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_address_layout;
    }

    /**
     * Takes a View argument, the shape an android:onClick layout attribute calls, and opens the
     * add screen.
     */
    public void onAddClickListener(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "da123ddf873c290543a6ccfbf5c4979e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "da123ddf873c290543a6ccfbf5c4979e", new Class[]{View.class}, Void.TYPE);
        } else {
            toAddAddress();
        }
    }

    @Override
    public void loadData(int from, AutoPagedRecyclerView autoPagedRecyclerView) {
        if (PatchProxy.isSupport(new Object[]{new Integer(from), autoPagedRecyclerView}, this, changeQuickRedirect, false, "5b54b0c1600dcda145a2624f8970f901", 4611686018427387904L, new Class[]{Integer.TYPE, AutoPagedRecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(from), autoPagedRecyclerView}, this, changeQuickRedirect, false, "5b54b0c1600dcda145a2624f8970f901", new Class[]{Integer.TYPE, AutoPagedRecyclerView.class}, Void.TYPE);
        } else {
            this.mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxAddressList(UserManager.getInstance().getToken()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public final void call(Object response) {
                    UserAcceptAddressActivity.onAddressListLoaded(UserAcceptAddressActivity.this, (YPShowAddressResponse) response);
                }
            }, new Action1() {
                @Override
                public final void call(Object throwable) {
                    UserAcceptAddressActivity.onAddressListError(UserAcceptAddressActivity.this, (Throwable) throwable);
                }
            }));
        }
    }

    /**
     * Three cases. A null response or null list calls fillData(null, true), the same as
     * onAddressListError. An empty list shows a prompt to add an address and fills an empty list
     * with false. Otherwise each YPAddressInfo is wrapped as a MemberAddress, for example 3 infos
     * give a 3-item list passed with false.
     */
    public static void onAddressListLoaded(UserAcceptAddressActivity activity, YPShowAddressResponse response) {
        if (PatchProxy.isSupport(new Object[]{activity, response}, null, changeQuickRedirect, true, "f68741784f5cad5e86a93d144bfd2c96", 4611686018427387904L, new Class[]{UserAcceptAddressActivity.class, YPShowAddressResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, response}, null, changeQuickRedirect, true, "f68741784f5cad5e86a93d144bfd2c96", new Class[]{UserAcceptAddressActivity.class, YPShowAddressResponse.class}, Void.TYPE);
        } else if (response != null && response.getList() != null) {
            MemberAddressFeed memberAddressFeed = new MemberAddressFeed();
            if (response.getList().size() > 0) {
                for (YPAddressInfo addressInfo : response.getList()) {
                    memberAddressFeed.addMemberAddress(new MemberAddress(addressInfo));
                }
                activity.mRecyclerView.fillData(memberAddressFeed.getAddressList(), false);
                return;
            }
            ToastUtil.showToast(activity, "请添加收货地址");
            activity.mRecyclerView.fillData(memberAddressFeed.getAddressList(), false);
        } else {
            activity.mRecyclerView.fillData(null, true);
        }
    }

    /**
     * Any failure shows no toast and just marks the list with fillData(null, true).
     */
    public static void onAddressListError(UserAcceptAddressActivity activity, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{activity, throwable}, null, changeQuickRedirect, true, "0fd09b93aca0c9dbdb3f2c6000875f1d", 4611686018427387904L, new Class[]{UserAcceptAddressActivity.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, throwable}, null, changeQuickRedirect, true, "0fd09b93aca0c9dbdb3f2c6000875f1d", new Class[]{UserAcceptAddressActivity.class, Throwable.class}, Void.TYPE);
        } else {
            activity.mRecyclerView.fillData(null, true);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfd735e99fe7b3da0d3db0b2a8b0a4fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfd735e99fe7b3da0d3db0b2a8b0a4fd", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        this.mSubscription.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "81ffe5365e1bdb4e36b9b49573a2e212", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "81ffe5365e1bdb4e36b9b49573a2e212", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (resultCode != -1 && resultCode != 10) {
        } else {
            switch (requestCode) {
                case 1:
                    // The paging index is reset and the adapter refreshed before loadData, so the
                    // reload starts from index 0 after an add or edit.
                    this.mRecyclerView.resetFromIndex();
                    this.mAddressAdapter.refreshData();
                    loadData(0, this.mRecyclerView);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * up_view is animated out only if it is VISIBLE (0). The close_view fade-out always starts,
     * and both views are hidden by the animation end listeners rather than here.
     */
    public void closeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08a202e7316e5a9b94cdbd02ac3d02db", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08a202e7316e5a9b94cdbd02ac3d02db", new Class[0], Void.TYPE);
            return;
        }
        if (this.up_view.getVisibility() == 0) {
            this.up_view.startAnimation(this.changesexout);
        }
        this.close_view.startAnimation(this.changeAoff);
    }

    /**
     * Shows the overlay and panel with their enter animations and fills in the confirmation text.
     * The item2 listener is set again on each call, replacing the previous one, so confirm always
     * acts on the latest addressId and position.
     */
    private void deleteAddress(final String addressId, final int position) {
        if (PatchProxy.isSupport(new Object[]{addressId, new Integer(position)}, this, changeQuickRedirect, false, "ce809cb0b54ed0cb327fefdcebace3d6", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{addressId, new Integer(position)}, this, changeQuickRedirect, false, "ce809cb0b54ed0cb327fefdcebace3d6", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.up_view.setVisibility(0);
        this.up_view.startAnimation(this.changesex);
        this.close_view.setVisibility(0);
        this.close_view.startAnimation(this.changeAon);
        this.item1.setTextColor(getResources().getColor(R.color.gray));
        this.item2.setTextColor(getResources().getColor(R.color.gray));
        this.cancel.setTextColor(getResources().getColor(R.color.gray));
        this.item1.setText("确定删除该地址？");
        this.item2.setText("确定");
        this.item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserAcceptAddressActivity.onDeleteConfirmClick(UserAcceptAddressActivity.this, addressId, position, view);
            }
        });
    }

    /**
     * closeDialog starts the exit animations. close_view is then set GONE at once, and its
     * fade-out end listener sets GONE again later, before the delete request is sent.
     */
    public static void onDeleteConfirmClick(UserAcceptAddressActivity activity, String addressId, int position, View view) {
        if (PatchProxy.isSupport(new Object[]{activity, addressId, new Integer(position), view}, null, changeQuickRedirect, true, "38a28104738e3c71fc632ba4689c24c4", 4611686018427387904L, new Class[]{UserAcceptAddressActivity.class, String.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, addressId, new Integer(position), view}, null, changeQuickRedirect, true, "38a28104738e3c71fc632ba4689c24c4", new Class[]{UserAcceptAddressActivity.class, String.class, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        activity.closeDialog();
        activity.close_view.setVisibility(8);
        activity.deleAddress(addressId, position);
    }

    /**
     * Shows a blocking loading message, then posts recipientAddressId and the user token. position
     * is captured so the matching row can be removed on success.
     */
    private void deleAddress(String addressId, final int position) {
        if (PatchProxy.isSupport(new Object[]{addressId, new Integer(position)}, this, changeQuickRedirect, false, "4e2c784d2bad63eb802db8d90eaf026a", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{addressId, new Integer(position)}, this, changeQuickRedirect, false, "4e2c784d2bad63eb802db8d90eaf026a", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        showLoading("正在删除,请稍后");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("recipientAddressId", addressId);
        hashMap.put("token", UserManager.getInstance().getToken());
        this.mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxDeleteAddress(hashMap).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public final void call(Object wrapper) {
                UserAcceptAddressActivity.onAddressDeleted(UserAcceptAddressActivity.this, position, (DeleteAdressWrapper) wrapper);
            }
        }, new Action1() {
            @Override
            public final void call(Object throwable) {
                UserAcceptAddressActivity.onDeleteAddressError(UserAcceptAddressActivity.this, (Throwable) throwable);
            }
        }));
    }

    /**
     * On success the row at the captured position is removed. If the list changed after
     * confirmation, that index refers to the old list. On failure the server message is shown, or
     * the network-error string when wrapper is null, and dismissloading runs in both branches.
     */
    public static void onAddressDeleted(UserAcceptAddressActivity activity, int position, DeleteAdressWrapper wrapper) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(position), wrapper}, null, changeQuickRedirect, true, "84b3d2b4d07e56f394dfd559d79d68cf", 4611686018427387904L, new Class[]{UserAcceptAddressActivity.class, Integer.TYPE, DeleteAdressWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(position), wrapper}, null, changeQuickRedirect, true, "84b3d2b4d07e56f394dfd559d79d68cf", new Class[]{UserAcceptAddressActivity.class, Integer.TYPE, DeleteAdressWrapper.class}, Void.TYPE);
            return;
        }
        if (wrapper != null && wrapper.success()) {
            ToastUtil.showToast(activity, "删除成功！");
            activity.mRecyclerView.removeItemAndNotifyDatasetChanged(position);
            activity.mAddressAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(activity.mthis, wrapper != null ? wrapper.getMsg() : activity.getString(R.string.tip_network_error));
        }
        activity.dismissloading();
    }

    /**
     * Only clears the loading indicator. No message is shown and the list is left as it was.
     */
    public static void onDeleteAddressError(UserAcceptAddressActivity activity, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{activity, throwable}, null, changeQuickRedirect, true, "e03f9ce31f42e4b698e60dac8988fa3a", 4611686018427387904L, new Class[]{UserAcceptAddressActivity.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, throwable}, null, changeQuickRedirect, true, "e03f9ce31f42e4b698e60dac8988fa3a", new Class[]{UserAcceptAddressActivity.class, Throwable.class}, Void.TYPE);
        } else {
            activity.dismissloading();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "47e2ec13544e94c823106b9ebd738d37", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "47e2ec13544e94c823106b9ebd738d37", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        switch (keyCode) {
            case 4:
                if (this.close_view.getVisibility() != 0) {
                    finish();
                } else {
                    closeDialog();
                }
                break;
        }
        // The key event is never reported as consumed
        return false;
    }

    /**
     * Uses the same request code 1 as editing, so onActivityResult reloads the list after either.
     */
    private void toAddAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7094ea6a9541eab95ff87aa8b471290c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7094ea6a9541eab95ff87aa8b471290c", new Class[0], Void.TYPE);
        } else {
            startActivityForResult(new Intent(this, UserAddAddressActivity.class), 1);
        }
    }
}
