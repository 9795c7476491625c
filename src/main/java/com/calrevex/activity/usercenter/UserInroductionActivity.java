/*
 * Screen for editing the user's personal introduction. On creation it binds the text field and
 * save button, attaches the click listener built in the constructor, and pre-fills the field with
 * the stored signature from UserAccount. A click validates the text and submits it through
 * UserAccount.updateUserInfo. On success the screen returns the saved value to its caller and
 * closes. Every method first asks PatchProxy whether a redirect is installed; if one is, that
 * redirect runs and the method's own body is skipped.
 */
package com.calrevex.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.base.UserAccount;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.PermissionUtil;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.model.MYUserInfoParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserInroductionActivity extends BaseActivity {
    /**
     * Redirect target checked by every PatchProxy.isSupport call in this class; while it has no
     * redirect installed, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Button btnUserIntroduction;
    /**
     * Package-private so the anonymous listener reaches it through UserInroductionActivity.this;
     * it stays null until findViews runs.
     */
    EditText etUserIntroduction;
    /**
     * Built in the constructor and attached to the button in initViews, so it must exist before
     * onCreate runs.
     */
    private View.OnClickListener userIntroListener;

    public UserInroductionActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b258b3f4894ba128c404d5d181dcd77", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b258b3f4894ba128c404d5d181dcd77", new Class[0], Void.TYPE);
        } else {
            this.userIntroListener = new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ae070c90956931bcb36f4c746a0c5b0e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ae070c90956931bcb36f4c746a0c5b0e", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // getEditableText returns an Editable; String.valueOf turns it into a plain
                    // string. The text is kept untrimmed and is saved exactly as typed.
                    String introduction = String.valueOf(UserInroductionActivity.this.etUserIntroduction.getEditableText());
                    // Trimming only decides emptiness: input of three spaces trims to "" and is
                    // rejected here, while "  hi  " passes and is saved with its spaces.
                    if (TextUtils.isEmpty(introduction.trim())) {
                        CommonUtil.showToast(UserInroductionActivity.this.mthis, "个人简介不能为空");
                    } else if (introduction.length() > 150) {
                        CommonUtil.showToast(UserInroductionActivity.this.mthis, "个人简介不能超过150个字");
                    } else {
                        MYUserInfoParams params = new MYUserInfoParams();
                        // Only the signature field is set on the params object sent to
                        // updateUserInfo.
                        params.personalSignature = introduction;
                        // The progress indicator is dismissed only inside the callback below.
                        PermissionUtil.showProgress(UserInroductionActivity.this.mthis, PermissionUtil.ProgressStyle.ACTION_BAR, "正在更新,请稍后");
                        // Called with the saved user info once the update succeeds
                        UserAccount.getInstance().updateUserInfo(UserInroductionActivity.this, params, info -> {
                            if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "952f2cd4c0a285e8bb0f5e909df914cf", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "952f2cd4c0a285e8bb0f5e909df914cf", new Class[]{MYUserInfo.class}, Void.TYPE);
                                return;
                            }
                            PermissionUtil.dismissProgress(UserInroductionActivity.this.mthis);
                            CommonUtil.showToast(UserInroductionActivity.this.mthis, "更新成功");
                            Intent intent = new Intent();
                            // The caller receives the value from the returned info, not the local
                            // text, so it sees what was actually stored.
                            intent.putExtra("personalSignature", info.personalSignature);
                            // -1 is Activity.RESULT_OK; the caller reads the new text from the
                            // "personalSignature" extra.
                            UserInroductionActivity.this.setResult(-1, intent);
                            UserInroductionActivity.this.finish();
                        });
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "b75018117ff2e95ae303f44f00610058", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "b75018117ff2e95ae303f44f00610058", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // findViews must come before initViews and initData, because both use the views it looks
        // up.
        super.onCreate(bundle);
        setCustomTitle("编辑简介");
        findViews();
        initViews();
        initData();
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70331cc450e8ac6a5b610f1f6c81ac28", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70331cc450e8ac6a5b610f1f6c81ac28", new Class[0], Void.TYPE);
            return;
        }
        this.etUserIntroduction = (EditText) findViewById(R.id.et_user_introduction);
        this.btnUserIntroduction = (Button) findViewById(R.id.btn_user_introduction);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50efae8699ff0cbca8699014192bab8e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50efae8699ff0cbca8699014192bab8e", new Class[0], Void.TYPE);
        } else {
            this.btnUserIntroduction.setOnClickListener(this.userIntroListener);
        }
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e5585702350dd50ada323077af9a2e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e5585702350dd50ada323077af9a2e8", new Class[0], Void.TYPE);
            return;
        }
        String personalSignature = UserAccount.getInstance().getUserInfo().personalSignature;
        // When no signature is stored, the field keeps whatever the layout gives it.
        if (personalSignature != null) {
            this.etUserIntroduction.setText(personalSignature);
        }
    }

    @Override
    public int getContentView() {
        // Layout resource this screen supplies to its base class; it must contain the two view ids
        // used in findViews.
        return R.layout.activity_user_inroduction;
    }
}
