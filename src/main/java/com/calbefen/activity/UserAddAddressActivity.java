/*
 * Runs the screen for adding a new delivery address or editing an existing one. It fills the form
 * from a MemberAddress passed in the intent, and it loads the region tree once so the CityDialog
 * can offer province, city and district choices. On save, the form is checked field by field and
 * then turned into a string map for rxCreateAddress. The region codes and names picked in the
 * dialog are kept in fields that prepareParams reads, so the dialog's choice wins over the names
 * parsed from the label. Both network calls share one CompositeSubscription, which is cleared in
 * onDestroy.
 */
package com.calbefen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.model.AddAddressWrapper;
import com.calbefen.model.MYAllRegion;
import com.calbefen.model.MYAllRegionResponse;
import com.calbefen.model.MemberAddress;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.PinkActionBar;
import com.calbefen.view.popup.CityDialog;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Actions;

public class UserAddAddressActivity extends BaseActivity implements View.OnClickListener {
    private String rule;
    private TextView mProvince;

    private ImageView mIvOpen;
    /**
     * Flipped by the iv_up_or_close icon and sent to the server as "1" or "0".
     */
    private boolean isDefault = false;
    private EditText mAccepterName;
    private EditText mAccepterPhone;
    private EditText mAccepterAdress;

    private EditText mPostCode;
    private PinkActionBar mActionBar;
    private CityDialog cityDialog;
    /**
     * Holds the region request and the save request so onDestroy can unsubscribe both.
     */
    private rx.subscriptions.CompositeSubscription mSubscription = new rx.subscriptions.CompositeSubscription();
    /**
     * Not null after init; an existing addressid makes the save request carry recipientAddressId
     * and show the update message.
     */
    private MemberAddress mAddress;
    private boolean isUpdate;
    /**
     * Filled from the form in saveAddress; provincename first holds the joined
     * "province-city-county" label and then only its first part.
     */
    private String username, userphone, address, provincename, cityname, countyname;
    /**
     * Come either from the edited address or from the dialog's onClickCity, and are sent
     * unchanged; they stay null for a new address until a region is picked.
     */
    private String provinceid, cityid, countyid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init, because init writes into them.
        findVixew();
        init();
        // Fetched at once so the region data is usually ready before the user opens the picker.
        getAllRegion();
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    private void init() {
        mAddress = (MemberAddress) getIntent().getSerializableExtra("Address");
        rule = getIntent().getStringExtra("dpid");
        if (mAddress != null) {
            if (mAddress.defaultAddress) {
                findViewById(R.id.ll_set_default_address).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_set_default_address).setVisibility(View.VISIBLE);
            }
            mProvince.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_click_add).setVisibility(View.GONE);
            mActionBar.setTitle(getString(R.string.modify_address));
            address = mAddress.address;
            cityname = mAddress.cityname;
            countyname = mAddress.countyname;
            provinceid = mAddress.provincecode;
            cityid = mAddress.cityid;
            countyid = mAddress.countyId;
            isDefault = mAddress.defaultAddress;
            // The label is built as one joined string, e.g. province "A", city "B", county "C"
            // gives "A-B-C"; saveAddress later splits it back on "-".
            if (StringUtils.isNotEmpty(mAddress.provincename))
                provincename = mAddress.provincename;
            if (StringUtils.isNotEmpty(cityname))
                provincename = provincename + "-" + cityname;
            if (StringUtils.isNotEmpty(countyname))
                provincename = provincename + "-" + countyname;
            mAccepterName.setText(mAddress == null ? "" : mAddress.realname);
            mAccepterPhone.setText(mAddress == null ? "" : mAddress.mobile);
            mAccepterAdress.setText(TextUtils.isEmpty(address) ? "" : address);
            mProvince.setText(provincename);
            isUpdate = true;
        } else {
            // An empty address object lets saveAddress and prepareParams read mAddress.addressid
            // without a null check.
            mAddress = new MemberAddress();
            mActionBar.setTitle(getString(R.string.add_address));
            mProvince.setVisibility(View.GONE);
            findViewById(R.id.tv_click_add).setVisibility(View.VISIBLE);
        }
    }

    private void findVixew() {
        mAccepterName = (EditText) findViewById(R.id.add_name);
        mAccepterPhone = (EditText) findViewById(R.id.add_phoneNum);
        mAccepterAdress = (EditText) findViewById(R.id.add_address);
        mPostCode = (EditText) findViewById(R.id.add_postcode);
        mProvince = (TextView) findViewById(R.id.add_province);
        mActionBar = (PinkActionBar) findViewById(R.id.action_add_address);
        mIvOpen = (ImageView) findViewById(R.id.iv_up_or_close);
        mIvOpen.setOnClickListener(this);
        hideActionBar();
        // The bar's own params object is changed in place so its top margin matches the status bar
        // height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActionBar.getLayoutParams();
        mActionBar.setRightKey(PinkActionBar.RightKeyType.TEXT, R.string.save, () -> saveAddress());
        mActionBar.setRightKeyTextColor("#ff770f");
        layoutParams.topMargin = ScreenUtil.getStatusBarResHeight(getApplicationContext());
        mActionBar.setLeftKey(() -> finish());
    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_address_add_layout;
    }

    private void saveAddress() {
        username = mAccepterName.getText().toString();
        userphone = mAccepterPhone.getText().toString();
        address = mAccepterAdress.getText().toString();
        provincename = mProvince.getText().toString();
        // Splits the label back into parts: "A-B-C" gives provincename "A", cityname "B",
        // countyname "C"; any part after the third is ignored. An empty label gives one empty
        // part, so the province check below fails.
        String[] adress = provincename.split("-");
        for (int i = 0; i < adress.length; i++) {
            if (i == 0) {
                provincename = adress[0];
            } else if (i == 1) {
                cityname = adress[1];
            } else if (i == 2) {
                countyname = adress[2];
            }
        }
        // Checks run in order and stop at the first failure, which shows its own toast and sends
        // nothing.
        if (StringUtils.isEmptyText(username)) {
            ToastUtil.showToast(this, R.string.tip_name_null);
        } else if (StringUtils.isEmptyText(userphone)) {
            ToastUtil.showToast(this, R.string.tip_phone_null);
        } else if (!StringUtils.isPhoneNumber(userphone)) {
            ToastUtil.showToast(this, R.string.tip_phone_error);
        } else if (StringUtils.isEmptyText(provincename)) {
            ToastUtil.showToast(this, R.string.tip_city_null);
        } else if (StringUtils.isEmptyText(address)) {
            ToastUtil.showToast(this, R.string.tip_address_null);
        } else {
            // Avoids showing the loading dialog on an activity that is already finishing.
            if (!isFinished()) {
                showLoading("正在保存,请稍后");
            }
            mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateAddress(prepareParams())
                    .compose(SchedulerTransformer.getSchedulerTransformer())
                    .subscribe(new Action1<AddAddressWrapper>() {
                        @Override
                        public void call(AddAddressWrapper addAddressWrapper) {
                            // On success the result is RESULT_OK and the screen closes; on failure
                            // the server message is shown, or a fallback text when there is no
                            // response, and the screen stays open.
                            if (addAddressWrapper != null && addAddressWrapper.success()) {
                                if (StringUtils.isEmptyText(mAddress.addressid)) {
                                    ToastUtil.showToast(UserAddAddressActivity.this, "保存成功！");
                                } else
                                    ToastUtil.showToast(UserAddAddressActivity.this, "更新成功！");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showToast(mthis, addAddressWrapper != null ? addAddressWrapper.getMsg() : "出错了！");
                                dismissloading();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network errors only hide the loading dialog; no message is shown.
                            dismissloading();
                        }
                    }));

        }
    }

    private Map<String, String> prepareParams() {
        Map<String, String> mapParms = new HashMap<>();
        mapParms.put("isDefault", Integer.toString(isDefault ? 1 : 0));
        // Once a region is picked in the dialog, its text is used; otherwise the names parsed from
        // the label are sent.
        mapParms.put("provinceName", mProvinces == null ? provincename : mProvinces.text);
        mapParms.put("provinceRegionCode", provinceid);
        mapParms.put("cityName", mCities == null ? cityname : mCities.text);
        mapParms.put("cityRegionCode", cityid);
        mapParms.put("districtName", mYPDistrict == null ? countyname : mYPDistrict.text);
        mapParms.put("districtRegionCode", countyid);
        mapParms.put("recipientMobileNo", userphone);
        mapParms.put("recipientName", username);
        mapParms.put("detailedAddress", address);
        // The id is sent only when editing, which tells the one create endpoint to update.
        if (mAddress.addressid != null)
            mapParms.put("recipientAddressId", mAddress.addressid);
        mapParms.put("token", UserManager.getInstance().getToken());
        return mapParms;
    }

    /**
     * Does the same as the action bar's save key.
     */
    public void onSaveClickListener(View view) {
        saveAddress();
    }

    private MYAllRegion mAllRegion;
    private MYAllRegion.SimpleRegion mProvinces, mCities, mYPDistrict;

    public void onProvinceClickListener(View view) {
        if (cityDialog == null) {
            // The dialog is made once and reused on later clicks; its listener writes the choice
            // into the shared region fields.
            cityDialog = new CityDialog(this, R.style.DetailDiaLog, 3);
            cityDialog.setConfirmClickListener(new CityDialog.OnConfirmClickListener() {
                @Override
                public void onClick(String province, String city, String district) {
                    // The label is set first with the raw join; it is shown only when all three
                    // parts are non-empty, and otherwise the add prompt comes back.
                    mProvince.setText(province + "-" + city + "-" + district);
                    cityDialog.cancel();
                    if (StringUtils.isNotEmpty(province) && StringUtils.isNotEmpty(city) && StringUtils.isNotEmpty(district)) {
                        findViewById(R.id.tv_click_add).setVisibility(View.GONE);
                        mProvince.setVisibility(View.VISIBLE);
                        StringBuffer areabuffer = new StringBuffer();
                        areabuffer.append(province).append("-").append(city).append("-").append(district);
                        mProvince.setText(areabuffer.toString());
                    } else {
                        findViewById(R.id.tv_click_add).setVisibility(View.VISIBLE);
                        mProvince.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onClickCity(MYAllRegion.SimpleRegion province, MYAllRegion.SimpleRegion city,
                        MYAllRegion.SimpleRegion district) {
                    // Keeps the codes and region objects for prepareParams; this callback does not
                    // touch the label.
                    provinceid = province.value;
                    cityid = city.value;
                    countyid = district.value;
                    mProvinces = province;
                    mCities = city;
                    mYPDistrict = district;

                }
            });
        }
        // If the first load has not finished, the request is sent again; the dialog is still shown
        // and receives data when getAllRegion's response arrives.
        if (mAllRegion == null) {
            getAllRegion();
        } else {
            cityDialog.setData(mAllRegion);
        }
        cityDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is closed and dropped, and the requests are unsubscribed, so late responses
        // do not reach a destroyed screen.
        if (cityDialog != null) {
            cityDialog.cancel();
            cityDialog = null;
        }
        mSubscription.clear();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_up_or_close) {
            // Each tap flips the flag and swaps the icon to match.
            isDefault = isDefault ? false : true;
            if (!isDefault) {
                mIvOpen.setImageResource(R.drawable.close_default_address);
            } else {
                mIvOpen.setImageResource(R.drawable.open_default_address);
            }
        }
    }

    public void getAllRegion() {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxAllRegion(UserManager.getInstance().getToken())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(new Action1<MYAllRegionResponse>() {
                    @Override
                    public void call(MYAllRegionResponse myAllRegionResponse) {
                        // A response without region data is ignored, so mAllRegion stays null and
                        // the next picker click fetches again.
                        if (myAllRegionResponse != null && myAllRegionResponse.getRegion() != null) {
                            // Pushes the data into a dialog that is already open, which covers the
                            // case where the picker was opened before loading finished.
                            if (cityDialog != null) {
                                cityDialog.setData(myAllRegionResponse.getRegion());
                            }
                            mAllRegion = myAllRegionResponse.getRegion();
                        }
                    }
                }, Actions.empty()));
    }
}
