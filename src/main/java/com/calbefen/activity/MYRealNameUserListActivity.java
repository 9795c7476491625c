/*
 * Shows the signed-in user's saved ticket buyers and lets them pick exactly the number the caller
 * asked for. The list is fetched from the server through loadData, which AutoPagedRecyclerView
 * calls as this activity's data loader; rows go into MYRealNameUserAdapter, which also holds the
 * current selection. Adding and editing open MYAddRealNameUserActivity, and a successful result
 * reloads the list. Deleting first shows an animated confirm panel over a dim overlay, then calls
 * the server. On confirm, the selection is checked by the server before it is returned with result
 * code 1009, and all requests are collected in mSubscription.
 */
package com.calbefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.adapter.MYRealNameUserAdapter;
import com.calbefen.base.BaseActivity;
import com.calbefen.base.SimpleAnimationListener;
import com.calbefen.model.show.CheckRealNameWrapper;
import com.calbefen.model.show.MYRealNameUserCheckRequest;
import com.calbefen.model.show.MYRealNameUserWrapper;
import com.calbefen.model.show.MYSaveRealNameUser;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.net.model.Result;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.PinkActionBar;
import com.calbefen.view.autoloadview.AutoPagedRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Serves as its own IAutoDataLoader, so the recycler view calls back into loadData to get its
 * rows.
 */
public class MYRealNameUserListActivity extends BaseActivity implements AutoPagedRecyclerView.IAutoDataLoader {
    /**
     * Robust hot-patch hook. Every method first asks PatchProxy.isSupport whether a patch is
     * registered for it, and if one is, runs that patch through accessDispatch instead of its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code shared by the add and the edit launches, so onActivityResult handles both with
     * one reload.
     */
    public static final int SAVE_REAL_NAME = 0x02;
    /**
     * Intent extra keys; launch writes them and initData reads them back.
     */
    public static final String PERFORMANCE_ID = "performance_Id";
    public static final String TPID = "tpId";
    public static final String NUM = "num";
    public static final String REAL_NAME_NUM = "real_name_num";
    public static final String MYREALNAME_SELECTED = "MYREALNAME_SELECTED";
    private PinkActionBar mActionBar;
    private AutoPagedRecyclerView mRecyclerView;
    private MYRealNameUserAdapter mAdapter;
    private TextView mConfirmBtn;
    /**
     * Holds every server request started here (list, delete, check), so they live in one place.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * changeAon and changeAoff fade the dim overlay close_view in and out; changesex and
     * changesexout animate the panel up_view. Only the two outgoing animations hide their view
     * when they end.
     */
    private Animation changeAon;
    private Animation changeAoff;
    private Animation changesex;
    private Animation changesexout;
    /**
     * Read from the launching intent in initData; each is 0 when its extra is absent.
     */
    private int mPerformanceId;
    private int mTpId;
    private int mNum;
    private int mRealNameNum;
    /**
     * Selection handed back when the user leaves by the back key or the left bar key; it is
     * replaced with the adapter's selection only after the server accepts it in
     * checkRealNameCanTicket.
     */
    private List<MYSaveRealNameUser> mRealNameUserList;
    /**
     * close_view is the dim overlay and up_view the confirm panel that holds item1, item2 and
     * cancel.
     */
    private View close_view;
    private View up_view;
    private TextView item1, item2;
    private TextView cancel;
    /**
     * Confirm bar; it is shown only when the fetched list has rows.
     */
    private View mRlConfirm;

    /**
     * Starts the picker for a result. The caller later receives the chosen buyers under
     * MYREALNAME_SELECTED with result code 1009. selectedList is cast to Serializable, so a list
     * type that is not Serializable throws ClassCastException, while null passes through.
     */
    public static void launch(Activity activity, int performanceId, int tpId, int num, int requestCode, int realNameNum, List<MYSaveRealNameUser> selectedList) {
        if (PatchProxy.isSupport(new Object[]{activity, performanceId, tpId, num, requestCode, realNameNum, selectedList}, null, changeQuickRedirect, true, "5917cd9785905057ded48c0d0c1cc3a8", 4611686018427387904L, new Class[]{Activity.class, int.class, int.class, int.class, int.class, int.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, performanceId, tpId, num, requestCode, realNameNum, selectedList}, null, changeQuickRedirect, true, "5917cd9785905057ded48c0d0c1cc3a8", new Class[]{Activity.class, int.class, int.class, int.class, int.class, int.class, List.class}, void.class);
        } else {
            Intent intent = new Intent(activity, MYRealNameUserListActivity.class);
            intent.putExtra(PERFORMANCE_ID, performanceId);
            intent.putExtra(TPID, tpId);
            intent.putExtra(NUM, num);
            intent.putExtra(REAL_NAME_NUM, realNameNum);
            intent.putExtra(MYREALNAME_SELECTED, (Serializable) selectedList);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8675717626543d8ac1d0b7007cdbecde", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8675717626543d8ac1d0b7007cdbecde", new Class[]{Bundle.class}, void.class);
        } else {
            // finview must run before initData, because initData reads mAdapter, close_view,
            // up_view and mConfirmBtn, which finview assigns.
            super.onCreate(savedInstanceState);
            finview();
            initData();
        }
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    private void finview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f8f7e59e1cae72f04a1608d8aeddde6", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f8f7e59e1cae72f04a1608d8aeddde6", new Class[0], void.class);
        } else {
            // The base bar is hidden and the layout's PinkActionBar is used in its place.
            hideActionBar();
            mActionBar = (PinkActionBar) findViewById(R.id.action_user_address_list);
            mActionBar.setTitle("选择购票人");
            ((LinearLayout.LayoutParams) mActionBar.getLayoutParams()).topMargin = ScreenUtil.getStatusBarResHeight(this);
            // The left key returns mRealNameUserList as it stands, which is the list received at
            // launch unless a confirm succeeded. It uses the same 1009 code as the back key.
            mActionBar.setLeftKey(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b5f06589405a9e284cb13d565f2065e", 4611686018427387904L, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b5f06589405a9e284cb13d565f2065e", new Class[0], void.class);
                } else {
                    Intent localIntent = new Intent();
                    localIntent.putExtra(MYREALNAME_SELECTED, (Serializable) mRealNameUserList);
                    setResult(1009, localIntent);
                    finish();
                }
            });
            mRecyclerView = (AutoPagedRecyclerView) findViewById(R.id.address_recyclerView);
            // Starts with no rows; loadData fills them. onRealNameListener is already set here,
            // because field initializers run when the object is constructed, before onCreate.
            mAdapter = new MYRealNameUserAdapter(this, null, onRealNameListener);
            mAdapter.setNeedLoadView(false);
            close_view = findViewById(R.id.c_v);
            // The overlay stays hidden until a delete is requested.
            close_view.setVisibility(View.GONE);
            // Registers this activity as the loader whose loadData supplies the rows.
            mRecyclerView.setAdapterAndLoader(mAdapter, this, false);
            up_view = findViewById(R.id.up_view);
            item1 = (TextView) findViewById(R.id.item_1);
            item1.setVisibility(View.GONE);
            item2 = (TextView) findViewById(R.id.item_2);
            mRlConfirm = findViewById(R.id.rl);
            mConfirmBtn = (TextView) findViewById(R.id.confirm_btn_real_name);
        }
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9fa2b7dc281c6f0428163de4c9c33bd", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9fa2b7dc281c6f0428163de4c9c33bd", new Class[0], void.class);
        } else {
            // With mRealNameNum left at 0, confirm can never pass: an empty selection fails the
            // first check and any non-empty one differs from 0.
            mPerformanceId = getIntent().getIntExtra(PERFORMANCE_ID, 0);
            mTpId = getIntent().getIntExtra(TPID, 0);
            mNum = getIntent().getIntExtra(NUM, 0);
            mRealNameNum = getIntent().getIntExtra(REAL_NAME_NUM, 0);
            // Unchecked cast; the value is null if the extra was missing or launch was given null.
            mRealNameUserList = (List<MYSaveRealNameUser>) getIntent().getSerializableExtra(MYREALNAME_SELECTED);
            // Seeds the adapter with the earlier selection so reopening the picker shows previous
            // choices.
            mAdapter.setSelectedRealName(mRealNameUserList);
            mAdapter.setRealNameNum(mRealNameNum);
            changeAon = AnimationUtils.loadAnimation(mthis, R.anim.fade_in);
            // The durations are forced to 500 ms whatever the animation resources specify.
            changeAon.setDuration(500);
            changeAoff = AnimationUtils.loadAnimation(mthis, R.anim.fade_out);
            changeAoff.setDuration(500);
            // Hiding the overlay once it has faded stops the now-invisible view from catching
            // taps.
            changeAoff.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "1569afc1ab73c5b525ff1dbd409c9436", 4611686018427387904L, new Class[]{Animation.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "1569afc1ab73c5b525ff1dbd409c9436", new Class[]{Animation.class}, void.class);
                    } else {
                        close_view.setVisibility(View.GONE);
                    }
                }
            });
            changesex = AnimationUtils.loadAnimation(mthis, R.anim.user_change_sex_animation);
            changesex.setDuration(500);
            changesexout = AnimationUtils.loadAnimation(mthis, R.anim.user_change_sex_animation_out);
            changesexout.setDuration(500);
            // Same for the panel: it is set GONE only after its exit animation finishes.
            changesexout.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "09080fda02df90c69280189350b6062b", 4611686018427387904L, new Class[]{Animation.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "09080fda02df90c69280189350b6062b", new Class[]{Animation.class}, void.class);
                    } else {
                        up_view.setVisibility(View.GONE);
                    }
                }
            });
            // Tapping the dim area dismisses the confirm panel without deleting.
            close_view.setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "ec7485e17ef81b6f500d99949e70160d", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "ec7485e17ef81b6f500d99949e70160d", new Class[]{View.class}, void.class);
                } else {
                    closeDialog();
                }
            });
            cancel = (TextView) findViewById(R.id.cancel);
            // setTextSize with a bare float is in scaled pixels.
            cancel.setTextSize(18);
            // Initial counter label; for example, one preselected buyer out of two needed gives
            // "确认选择（1/2）". The background is only set later, in onAddRealNameNum.
            mConfirmBtn.setText("确认选择（" + mAdapter.getSelectedRealName().size() + "/" + mRealNameNum + "）");
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_real_name_layout;
    }

    /**
     * Callbacks the adapter fires for row actions and selection changes.
     */
    private MYRealNameUserAdapter.onRealNameListener onRealNameListener = new MYRealNameUserAdapter.onRealNameListener() {
        @Override
        public void onDeleteRealName(final MYSaveRealNameUser realName, final int position) {
            if (PatchProxy.isSupport(new Object[]{realName, position}, this, changeQuickRedirect, false, "2d0c2d433f36409ce1f9bf8a474c4390", 4611686018427387904L, new Class[]{MYSaveRealNameUser.class, int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{realName, position}, this, changeQuickRedirect, false, "2d0c2d433f36409ce1f9bf8a474c4390", new Class[]{MYSaveRealNameUser.class, int.class}, void.class);
            } else {
                // Does not delete yet; it opens the confirm panel first.
                deleteRealNameuser(realName, position);
            }
        }

        @Override
        public void onEditRealName(MYSaveRealNameUser realName, int position) {
            if (PatchProxy.isSupport(new Object[]{realName, position}, this, changeQuickRedirect, false, "bb1d8639cdc1b47e25770a095fb9368c", 4611686018427387904L, new Class[]{MYSaveRealNameUser.class, int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{realName, position}, this, changeQuickRedirect, false, "bb1d8639cdc1b47e25770a095fb9368c", new Class[]{MYSaveRealNameUser.class, int.class}, void.class);
            } else {
                Intent intent = new Intent(MYRealNameUserListActivity.this, MYAddRealNameUserActivity.class);
                // The putExtra overload chosen here requires MYSaveRealNameUser to be Serializable
                // or Parcelable.
                intent.putExtra("REAL_NAME_USER", realName);
                // Uses the same request code as add, so a successful save reloads the whole list.
                startActivityForResult(intent, SAVE_REAL_NAME);
            }
        }

        @Override
        public void onAddRealName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2c9e2bf41de8ca3f49ff7246846114a", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2c9e2bf41de8ca3f49ff7246846114a", new Class[0], void.class);
            } else {
                toAddRealNameUser();
            }
        }


        @Override
        public void onAddRealNameNum() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ada23e0bb72542a63b3533cf9cdfdc9", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ada23e0bb72542a63b3533cf9cdfdc9", new Class[0], void.class);
            } else {
                mConfirmBtn.setText("确认选择（" + mAdapter.getSelectedRealName().size() + "/" + mRealNameNum + "）");
                if (mAdapter.getSelectedRealName().size() != mRealNameNum) {
                    mConfirmBtn.setBackgroundResource(R.drawable.bk_corner_organge_pre);
                } else {
                    mConfirmBtn.setBackgroundResource(R.drawable.bk_corner_organge);
                }
            }
        }
    };

    /**
     * Takes a View so it can act as a click handler; every rule lives in checkRealNameCanTicket.
     */
    public void onConfirmClickListener(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "764c2ce3794d488713d02156bb54eeb8", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "764c2ce3794d488713d02156bb54eeb8", new Class[]{View.class}, void.class);
        } else {
            checkRealNameCanTicket();
        }
    }

    @Override
    public void loadData(int fromIndex, AutoPagedRecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{fromIndex, recyclerView}, this, changeQuickRedirect, false, "b09c418dc7d51f5b72d938a5b8517cfe", 4611686018427387904L, new Class[]{int.class, AutoPagedRecyclerView.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{fromIndex, recyclerView}, this, changeQuickRedirect, false, "b09c418dc7d51f5b72d938a5b8517cfe", new Class[]{int.class, AutoPagedRecyclerView.class}, void.class);
        } else {
            mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateMYRealNameList(UserManager.getInstance().getToken()).compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(o -> {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "de99b883bbf8e39898c449b41adf0e72", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "de99b883bbf8e39898c449b41adf0e72", new Class[]{Object.class}, void.class);
                } else {
                    MYRealNameUserWrapper wrapper = (MYRealNameUserWrapper) o;
                    // Success requires the code to be exactly the string "200". A 200 reply with
                    // null data fills nothing and leaves the confirm bar as it was.
                    if (wrapper != null && !TextUtils.isEmpty(wrapper.getCode()) && "200".equals(wrapper.getCode())) {
                        if (wrapper.getData() != null) {
                            List<MYSaveRealNameUser> data = wrapper.getData();
                            // An empty list still clears the view through fillData, shows a prompt
                            // to add a buyer, and hides the confirm bar.
                            if (!data.isEmpty()) {
                                mRecyclerView.fillData(data, false);
                                mRlConfirm.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showToast(MYRealNameUserListActivity.this, "请添加购票人");
                                mRecyclerView.fillData(data, false);
                                mRlConfirm.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A null reply or any non-200 code is treated the same as a network error
                        // in the error handler below.
                        mRecyclerView.fillData(null, true);
                        mRlConfirm.setVisibility(View.GONE);
                    }
                }
            }, throwable -> {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "5a903bae2101a0cea92d54ce852fb9de", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "5a903bae2101a0cea92d54ce852fb9de", new Class[]{Object.class}, void.class);
                } else {
                    mRecyclerView.fillData(null, true);
                    mRlConfirm.setVisibility(View.GONE);
                }
            }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "57f0a66f1fc3ee9ce13d5a39d04d3a77", 4611686018427387904L, new Class[]{int.class, int.class, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "57f0a66f1fc3ee9ce13d5a39d04d3a77", new Class[]{int.class, int.class, Intent.class}, void.class);
        } else {
            if (resultCode == RESULT_OK || resultCode == 10) {
                switch (requestCode) {
                    case SAVE_REAL_NAME:
                        // Resets the paging index and refreshes the adapter before asking for the
                        // list again from index 0.
                        mRecyclerView.resetFromIndex();
                        mAdapter.refreshData();
                        loadData(0, mRecyclerView);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The panel slides out only if it is showing, but the overlay always fades. Both become GONE
     * only when their animations end, 500 ms later, so close_view still reads as VISIBLE during
     * that window.
     */
    public void closeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "769201ef224ba724e2d5dde990672c2f", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "769201ef224ba724e2d5dde990672c2f", new Class[0], void.class);
        } else {
            if (up_view.getVisibility() == View.VISIBLE) {
                up_view.startAnimation(changesexout);
            }
            close_view.startAnimation(changeAoff);
        }
    }

    /**
     * Reuses one panel for every delete. Each call replaces item2's listener, so only the most
     * recently requested buyer and position are deleted.
     */
    private void deleteRealNameuser(MYSaveRealNameUser realName, int position) {
        if (PatchProxy.isSupport(new Object[]{realName, position}, this, changeQuickRedirect, false, "f9fd55fd235232a530b820d562ec98e0", 4611686018427387904L, new Class[]{MYSaveRealNameUser.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{realName, position}, this, changeQuickRedirect, false, "f9fd55fd235232a530b820d562ec98e0", new Class[]{MYSaveRealNameUser.class, int.class}, void.class);
        } else {
            up_view.setVisibility(View.VISIBLE);
            up_view.startAnimation(changesex);
            close_view.setVisibility(View.VISIBLE);
            close_view.startAnimation(changeAon);// 渐显动画
            item1.setTextColor(getResources().getColor(R.color.gray));
            item2.setTextColor(getResources().getColor(R.color.gray));
            cancel.setTextColor(getResources().getColor(R.color.gray));
            item1.setText("确定删除该购票人？");
            item2.setText("确定");
            item2.setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d3760ff0658305af4fb23b52c4bd3e86", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d3760ff0658305af4fb23b52c4bd3e86", new Class[]{View.class}, void.class);
                } else {
                    closeDialog();
                    // Hides the overlay at once rather than waiting for the fade-out listener, so
                    // a back press right after confirming takes the finish path.
                    close_view.setVisibility(View.GONE);
                    deleRealNameUser(realName, position);
                }
            });
        }

    }

    /**
     * Sends the buyer's id as a string (realName.id + ""). A loading indicator stays up until the
     * reply or the error arrives.
     */
    private void deleRealNameUser(final MYSaveRealNameUser realName, final int position) {
        if (PatchProxy.isSupport(new Object[]{realName, position}, this, changeQuickRedirect, false, "744595782effd2f7f038d011dbf90a0c", 4611686018427387904L, new Class[]{MYSaveRealNameUser.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{realName, position}, this, changeQuickRedirect, false, "744595782effd2f7f038d011dbf90a0c", new Class[]{MYSaveRealNameUser.class, int.class}, void.class);
        } else {
            showLoading("正在删除,请稍后");
            mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateDeleteRealNameUser(UserManager.getInstance().getToken(), realName.id + "").compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(o -> {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "072e69c9a36feefb1ea9e01e0a413eda", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "072e69c9a36feefb1ea9e01e0a413eda", new Class[]{Object.class}, void.class);
                } else {
                    Result result = (Result) o;
                    if (result != null && !TextUtils.isEmpty(result.getCode()) && "200".equals(result.getCode())) {
                        ToastUtil.showToast(MYRealNameUserListActivity.this, "删除成功！");
                        // Removes the row at the position captured when delete was tapped, drops
                        // the buyer from the selection, and then redraws.
                        mRecyclerView.removeItemAndNotifyDatasetChanged(position);
                        mAdapter.removeRealName(realName);
                        mAdapter.notifyDataSetChanged();
                        // The confirm bar stays only while getContentCount() exceeds 1; a count of
                        // 1 hides it.
                        if (mAdapter.getContentCount() > 1) {
                            mRlConfirm.setVisibility(View.VISIBLE);
                        } else {
                            mRlConfirm.setVisibility(View.GONE);
                        }
                    } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                        ToastUtil.showToast(mthis, result.getMsg());
                    }
                    dismissloading();
                }
            }, throwable -> {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "37131340ad66951dc81d248979ea538c", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "37131340ad66951dc81d248979ea538c", new Class[]{Object.class}, void.class);
                } else {
                    // A network error only clears the loading indicator; the row stays.
                    dismissloading();
                }
            }));
        }
    }

    /**
     * 本地验证实名制提交
     */
    public void checkRealNameCanTicket() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dd5236a8cd3be27d4ff9f2feb9e5f06", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dd5236a8cd3be27d4ff9f2feb9e5f06", new Class[0], void.class);
        } else {
            // Local checks come before any request. For example, with 3 required and 1 selected,
            // the toast asks for 3 buyers and nothing is sent. Only an exact count match reaches
            // the server.
            List<MYSaveRealNameUser> selectedRealName = mAdapter.getSelectedRealName();
            if (selectedRealName == null || selectedRealName.isEmpty()) {
                ToastUtil.showToast(this, "请增加购票人");
            } else if (selectedRealName.size() != mRealNameNum) {
                ToastUtil.showToast(this, "请提交" + mRealNameNum + "位购票人");
            } else {

                // The server validates the whole purchase: performance, tpId, ticket count and the
                // chosen buyers together.
                MYRealNameUserCheckRequest request = new MYRealNameUserCheckRequest();
                request.performanceId = mPerformanceId;
                request.tpId = mTpId;
                request.ticketNumber = mNum;
                request.setRealNameUserVOList(selectedRealName);
                mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCheckRealName(request).compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(o -> {
                    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "35649af80d46e1c43d53520dccf9c8ff", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "35649af80d46e1c43d53520dccf9c8ff", new Class[]{Object.class}, void.class);
                    } else {
                        CheckRealNameWrapper wrapper = (CheckRealNameWrapper) o;
                        if (wrapper != null) {
                            // On rejection the server's message is shown and the picker stays
                            // open. On success the adapter's selection becomes the returned list.
                            if (!wrapper.isSuccess()) {
                                ToastUtil.showToast(MYRealNameUserListActivity.this, wrapper.getMsg());
                            } else {
                                Intent localIntent = new Intent();
                                mRealNameUserList = mAdapter.getSelectedRealName();
                                localIntent.putExtra(MYREALNAME_SELECTED, (Serializable) mRealNameUserList);
                                setResult(1009, localIntent);
                                finish();
                            }
                        } else {
                            // A null reply is reported as a buyer failing the purchase limits.
                            ToastUtil.showToast(MYRealNameUserListActivity.this, "存在购票人不符合限购条件，请更换购票人");
                        }
                    }
                }, throwable -> {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "7ae63b024bf46822d337e271566898ba", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "7ae63b024bf46822d337e271566898ba", new Class[]{Object.class}, void.class);
                    } else {
                        // On a network failure the selection is kept so the user can retry.
                        ToastUtil.showToast(MYRealNameUserListActivity.this, getString(R.string.network_error_message));
                    }
                }));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, "8b201cd1d03b9cd1a112dbfc9e3496dc", 4611686018427387904L, new Class[]{int.class, KeyEvent.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, "8b201cd1d03b9cd1a112dbfc9e3496dc", new Class[]{int.class, KeyEvent.class}, boolean.class);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (close_view.getVisibility() == View.VISIBLE) {
                    closeDialog();
                } else {
                    Intent localIntent = new Intent();
                    localIntent.putExtra(MYREALNAME_SELECTED, (Serializable) mRealNameUserList);
                    setResult(1009, localIntent);
                    finish();
                }
                break;
        }
        return false;
    }

    /**
     * Opens the add screen with no buyer extra, unlike edit. The SAVE_REAL_NAME code makes a
     * successful save reload the list.
     */
    private void toAddRealNameUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "949df4cbbf2c6ae3dae12a4e709cc9a0", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "949df4cbbf2c6ae3dae12a4e709cc9a0", new Class[0], void.class);
        } else {
            Intent intent = new Intent(MYRealNameUserListActivity.this, MYAddRealNameUserActivity.class);
            startActivityForResult(intent, SAVE_REAL_NAME);
        }
    }
}
