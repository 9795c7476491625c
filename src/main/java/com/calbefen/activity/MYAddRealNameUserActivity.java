/*
 * Shows a form for adding or editing a ticket buyer's real-name record, made of a name and an ID
 * card number, and sends it to the server. onCreate binds the views, then init fills the form from
 * a record passed in the launching intent (edit mode) or starts a blank one (add mode), then
 * initFilter limits what can be typed as an ID number. Tapping the save view runs
 * saveRealNameUser, which validates the input, copies it into mUser, posts it through
 * rxAddRealName and, on success, returns RESULT_OK and closes. Every method body with a PatchProxy
 * guard runs only when no patch takes over through changeQuickRedirect.
 */
package com.calbefen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.model.show.MYAddRealNameWrapper;
import com.calbefen.model.show.MYSaveRealNameUser;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.PinkActionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 添加真实用户  Activity
 */

public class MYAddRealNameUserActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra key: a caller that puts a serialized MYSaveRealNameUser under this key opens
     * the screen in edit mode, and without it the screen adds a new buyer.
     */
    public static final String REAL_NAME_USER = "REAL_NAME_USER";
    /**
     * Static hook read by the PatchProxy checks in this class and its inner classes; when it
     * supplies a replacement for a method, the call is dispatched there and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText mName;
    private PinkActionBar mActionBar;
    /**
     * Record being added or edited; init sets it whether or not the extra is present, and its id
     * later decides between the update and save messages.
     */
    private MYSaveRealNameUser mUser;
    private String mUserName;
    private EditText mEditIdNUM;
    private String mIDNum;


    /**
     * Characters the ID field accepts: the ten digits plus lower and upper case x; initFilter
     * wraps this array in a list when it runs.
     */
    public String[] IDCARD;
    /**
     * Holds the save request's subscription.
     */
    private rx.subscriptions.CompositeSubscription mSubscription;

    /**
     * The allow list and the subscription container are built only in the unpatched branch, so a
     * patched constructor leaves both null unless the patch sets them.
     */
    public MYAddRealNameUserActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd103bf0eda04accf626d94340886b07", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd103bf0eda04accf626d94340886b07", new Class[0], Void.TYPE);
        } else {
            IDCARD = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};
            mSubscription = new rx.subscriptions.CompositeSubscription();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findVixew must run before init and initFilter, because both use the view fields it
        // assigns.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6b83ae2d9a15cc5fe622f43c00bc23ac", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6b83ae2d9a15cc5fe622f43c00bc23ac", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            findVixew();
            init();
            initFilter();
        }
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }


    /**
     * Picks the mode from the intent extra, for example a passed record with name and ID filled
     * gives the title "修改购票人" (edit buyer) and a prefilled form, while no extra gives a fresh
     * record and the title "新增购票人" (add buyer).
     */
    private void init(){
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d26e6158d61d4c9b458e8e66d3111d36", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d26e6158d61d4c9b458e8e66d3111d36", new Class[0], Void.TYPE);
        } else {
            mUser = (MYSaveRealNameUser) getIntent().getSerializableExtra(REAL_NAME_USER);
            if (mUser != null) {
                mActionBar.setTitle("修改购票人");
                mName.setText(mUser == null ? "" : mUser.userName);
                mEditIdNUM.setText(mUser == null ? "" : mUser.idNumber);
            } else {
                mUser = new MYSaveRealNameUser();
                mActionBar.setTitle("新增购票人");
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_real_name_user_add_layout;
    }

    /**
     * Binds the two input fields and the custom action bar and wires the back and save clicks.
     */
    private void findVixew() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a468c1e8ebb19d593afb8a4d75923536", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a468c1e8ebb19d593afb8a4d75923536", new Class[0], Void.TYPE);
        } else {
            mName = (EditText) findViewById(R.id.add_name);
            mEditIdNUM = (EditText) findViewById(R.id.add_idNum);
            mActionBar = (PinkActionBar) findViewById(R.id.action_add_address);

            // The platform action bar is hidden and the custom bar gets a top margin equal to the
            // status bar height, so it sits below the status bar.
            hideActionBar();  //隐藏ActionBar
            ((LinearLayout.LayoutParams) mActionBar.getLayoutParams()).topMargin = ScreenUtil.getStatusBarResHeight(getApplicationContext());

            // The back key finishes without calling setResult, so the caller receives Android's
            // default cancelled result.
            mActionBar.setLeftKey(new PinkActionBar.IActionBarClickListener() {
                @Override
                public void onActionBarClicked() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "512e9cf699c5a55d21ed4b53a03971fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "512e9cf699c5a55d21ed4b53a03971fc", new Class[0], Void.TYPE);
                    } else {
                        finish();
                    }
                }
            });
            // The save view routes through onClick, which dispatches on its id.
            findViewById(R.id.add_real_name_tv).setOnClickListener(this);
        }
    }

    /**
     * Validates the form, writes the values into mUser and sends them; at most one error toast is
     * shown per tap, and no request is made if validation fails.
     */
    private void saveRealNameUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7b14a5f821acf34829cd735055fcfbb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7b14a5f821acf34829cd735055fcfbb", new Class[0], Void.TYPE);
        } else {

            // Both values are read as typed, without trimming.
            mUserName = mName.getText().toString();

            mIDNum = mEditIdNUM.getText().toString();
            // The name is checked first, so a blank name is reported even when the ID number is
            // also bad.
            if(StringUtils.isEmptyText(mUserName)){
                ToastUtil.showToast(this,"姓名不能为空");
            }else if(!StringUtils.isNumericFormat(mIDNum)){
                ToastUtil.showToast(this,"请填写正确的二代身份证号码");
            }else {
                // The record is updated in memory before the request, so a failed save still
                // leaves these new values in mUser; idType is always sent as 1.
                mUser.idType = 1;
                mUser.idNumber = mIDNum;
                mUser.userName = mUserName;
                mUser.swipered = false;

                // The loading dialog is dismissed on the failure and error paths; on success the
                // screen simply finishes.
                showLoading("正在保存,请稍后");
                Map<String, String> params = new HashMap<>();
                // The id is sent as text, for example an id of 42 becomes "42".
                params.put("id", "" + mUser.id);
                params.put("idType", "" + mUser.idType);
                params.put("idNumber", mUser.idNumber);
                params.put("userName", mUser.userName);

                // The request runs through the shared scheduler transformer and is kept in
                // mSubscription.
                mSubscription.add(
                        DramaApiHolder.getInstance().getDefaultApi().rxAddRealName(params)
                                .compose(SchedulerTransformer.<MYAddRealNameWrapper>getSchedulerTransformer())
                                .subscribe(
                                        new Action1<MYAddRealNameWrapper>() {
                                            @Override
                                            public void call(MYAddRealNameWrapper myAddRealNameWrapper) {

                                                if(PatchProxy.isSupport(new Object[]{myAddRealNameWrapper}, this, changeQuickRedirect, false, "4064613b1931fcddced54805c2d94d65", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatch(new Object[]{myAddRealNameWrapper}, this, changeQuickRedirect, false, "4064613b1931fcddced54805c2d94d65", new Class[]{Object.class}, Void.TYPE);
                                                } else {
                                                    // A non-zero id means an existing record, so the
                                                    // message is "更新成功" (updated), otherwise "保存成功"
                                                    // (saved); either way the caller gets RESULT_OK.
                                                    if (myAddRealNameWrapper != null && myAddRealNameWrapper.success()) {
                                                        if (mUser.id != 0) {
                                                            ToastUtil.showToast(MYAddRealNameUserActivity.this, "更新成功！");
                                                        } else {
                                                            ToastUtil.showToast(MYAddRealNameUserActivity.this, "保存成功！");
                                                        }
                                                        setResult(Activity.RESULT_OK);
                                                        finish();

                                                    } else {
                                                        // A null response just closes the loading dialog
                                                        // with no message, and a failed response shows the
                                                        // server's text first.
                                                        if (myAddRealNameWrapper != null) {
                                                            ToastUtil.showToast(mthis, myAddRealNameWrapper.getMsg());
                                                        }
                                                        dismissloading();
                                                    }
                                                }
                                            }
                                        },
                                        new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                if(PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "31da1b6b8f9f3546474e844a75da4cb0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "31da1b6b8f9f3546474e844a75da4cb0", new Class[]{Object.class}, Void.TYPE);
                                                } else {
                                                    // Network or parsing errors only close the loading
                                                    // dialog; the form stays as typed so the user can
                                                    // retry.
                                                    dismissloading();
                                                }
                                            }
                                        })
                );
            }
        }
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f7fd2bda5efbdf45325b34582f30b48", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f7fd2bda5efbdf45325b34582f30b48", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }

    /**
     * Only the save view triggers work here, and clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "4a967149a3cb6aa524829cff033ccaf4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "4a967149a3cb6aa524829cff033ccaf4", new Class[]{View.class}, Void.TYPE);
        } else {
            if (v.getId() == R.id.add_real_name_tv) {
                saveRealNameUser();
            }
        }
    }

    /**
     * Installs the input filters on the ID field; it must run after findVixew has bound
     * mEditIdNUM.
     */
    private void initFilter(){
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba04cd63b85561a49899131e84859c71", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba04cd63b85561a49899131e84859c71", new Class[0], Void.TYPE);
        } else {
            // Built once from IDCARD, so later changes to that field do not reach this filter.
            final List<String> idCardList = Arrays.asList(IDCARD);
            InputFilter idCardFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (PatchProxy.isSupport(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, "b7454b8095bcf8ed28b843cd29cf0ab2", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class)) {
                        return (CharSequence) PatchProxy.accessDispatch(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, "b7454b8095bcf8ed28b843cd29cf0ab2", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                    } else {
                        // Checks each character of the inserted text; one bad character rejects
                        // the whole insertion by returning an empty string, with a toast.
                        for (int i = 0; i < source.toString().length(); i++) {
                            // The x test uses the field's current length, not the insertion point,
                            // for example with 10 characters already typed, pasting "12X" is
                            // rejected, while with 17 typed, an "x" is accepted.
                            if (idCardList.contains(String.valueOf(source.charAt(i)))) {
                                // 'x' / 'X' is only allowed as the final (18th) character
                                if ((mEditIdNUM.getText().toString().length() < 17) && ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i))))) {
                                    ToastUtil.showToast(MYAddRealNameUserActivity.this, "请填写正确的二代身份证号码");
                                    return "";
                                }
                            } else {
                                ToastUtil.showToast(MYAddRealNameUserActivity.this, "请填写正确的二代身份证号码");
                                return "";
                            }
                        }
                        // Returning null keeps the insertion unchanged.
                        return null;
                    }
                }
            };
            // The length cap of 18 comes first, so the allow-list filter sees text already cut to
            // fit.
            mEditIdNUM.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), idCardFilter});
        }
    }


}
