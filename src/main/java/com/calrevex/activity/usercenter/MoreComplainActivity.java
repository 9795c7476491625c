/*
 * Collects a complaint text and a contact email, checks them, and submits them with device details
 * through an RxJava network call. onCreate reads the account's username, resolves the views, then
 * initViews pre-fills the email, wires the submit button and shows an app/OS/device string. The
 * click runs its checks in a fixed order and calls sendComplain only when every check passes.
 * sendComplain sends the qParam and fParam maps, and the subscription it adds to mSubscriptions is
 * cleared in onDestroy. Every method body first asks PatchProxy whether a hot patch should run
 * instead.
 */
package com.calrevex.activity.usercenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.drama.AdviceWrapper;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.util.AppContextHolder;
import com.calrevex.util.PermissionUtil;
import com.calbefen.util.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.HashMap;
import java.util.Map;

public class MoreComplainActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used by both catch blocks that only log device-info failures.
     */
    private static final String TAG = MoreComplainActivity.class.getSimpleName();
    private Button nextBtn;
    private EditText complainContentET;
    private EditText emailET;
    private String username;

    /**
     * Static, so it is shared by all instances of this screen; initViews reassigns it from
     * app_name before appending, so each call rebuilds it rather than growing it.
     */
    private static String strInfo = "";
    private Context context;
    private TextView tvDeviceInfo;

    /**
     * Holds the in-flight submit request so onDestroy can unsubscribe it in one call.
     */
    private rx.subscriptions.CompositeSubscription mSubscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch is installed for this method, PatchProxy runs the patch with the
        // same arguments and the original body is skipped; the same guard opens every method and
        // callback below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e4f5319e0cd9ce711d3f869f61426893", RobustBitConfig.DEFAULT_VALUE, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e4f5319e0cd9ce711d3f869f61426893", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        context = this;
        // Read before initViews, which uses username to decide whether to pre-fill the email
        // field.
        username = UserAccount.getInstance().getUserInfo().userName;
        // Must run before initViews, which dereferences every field findViews assigns.
        findViews();
        initViews();
        setCustomTitle("我有意见");
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "faa624859c1235f8f27adef017343523", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "faa624859c1235f8f27adef017343523", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus, so it does not stay over the
        // next screen.
        KeyboardUtils.hideKeyboard(mthis);
    }

    //查找View
    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "032a163468ee036a767ef5f6cf0d9809", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "032a163468ee036a767ef5f6cf0d9809", new Class[0], Void.TYPE);
            return;
        }

        // Each id must exist in the layout returned by getContentView, or findViewById returns
        // null and initViews fails on first use.
        nextBtn = (Button) findViewById(R.id.btn_next);
        complainContentET = (EditText) findViewById(R.id.more_complain_content);
        emailET = (EditText) findViewById(R.id.more_complain_email);
        tvDeviceInfo = (TextView) findViewById(R.id.tvComplainVersion);

    }

    //初始化
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ef4a5492168b8d18ef86b0d6150d82e", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ef4a5492168b8d18ef86b0d6150d82e", new Class[0], Void.TYPE);
            return;
        }

        // Pre-fills the email only when all three hold: the username has content, the account is
        // logged in, and StringUtils.isEmptyTrimmed(username) returns true.
        if (StringUtils.hasContent(username) && UserAccount.getInstance().isLoggedIn() &&
                StringUtils.isEmptyTrimmed(username)) {
            emailET.setText(username);
        }

        nextBtn.setText("提交");
        nextBtn.setTextColor(Color.WHITE);
        // Checks run in this order and stop at the first failure: blank content, content over 150
        // characters, blank email, then the StringUtils.isEmptyTrimmed test on the email; each
        // failure shows a one-button dialog and sends nothing.
        nextBtn.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e0b8a408fe6bdb36cfac8cf8b6aff7df", RobustBitConfig.DEFAULT_VALUE, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e0b8a408fe6bdb36cfac8cf8b6aff7df", new Class[]{View.class}, Void.TYPE);
                return;
            }


            String content = complainContentET.getText().toString();
            // Blank content is checked before length, so an empty field always gets the
            // missing-content message rather than the length message.
            if (StringUtils.isBlankText(content)) {
                new AlertDialog.Builder(MoreComplainActivity.this, R.style.AlertDialog)
                        .setTitle(R.string.exit_title)
                        .setMessage(getString(R.string.more_complain_content))
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (PatchProxy.isSupport(new Object[]{dialog, whichButton}, this, changeQuickRedirect, false, "eaf67fe08a4bab2b2df148ef1a1d68e7", RobustBitConfig.DEFAULT_VALUE, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{dialog, whichButton}, this, changeQuickRedirect, false, "eaf67fe08a4bab2b2df148ef1a1d68e7", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                    return;
                                }


                                // The confirm button only closes the dialog; the typed text stays
                                // in the fields.
                                dialog.dismiss();
                            }
                        }).show();
            } else if (complainContentET.getText().toString().length() > 150) {
                // String.length counts UTF-16 units and the text is not trimmed, so 150 units pass
                // and 151 fail, and leading or trailing spaces count toward the limit.
                new AlertDialog.Builder(MoreComplainActivity.this, R.style.AlertDialog)
                        .setTitle(R.string.exit_title)
                        .setMessage(getString(R.string.more_complain_content_max))
                        .setPositiveButton(R.string.confirm,
                                (DialogInterface dialog, int whichButton) -> {
                                    if (PatchProxy.isSupport(new Object[]{dialog, whichButton}, null, changeQuickRedirect, true, "7f27de3e75b30474286bf55a22777725", RobustBitConfig.DEFAULT_VALUE, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{dialog, whichButton}, null, changeQuickRedirect, true, "7f27de3e75b30474286bf55a22777725", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                        return;
                                    }


                                    dialog.dismiss();
                                }).show();

            } else {
                // The email is read only after the content has passed both checks, so content
                // problems are always reported first.
                String email = emailET.getText().toString();
                if (StringUtils.isBlankText(email)) {
                    new AlertDialog.Builder(MoreComplainActivity.this, R.style.AlertDialog)
                            .setTitle(R.string.exit_title)
                            .setMessage(getString(R.string.more_complain_required_email))
                            .setPositiveButton(R.string.confirm,
                                    (DialogInterface dialog, int whichButton) -> {
                                        if (PatchProxy.isSupport(new Object[]{dialog, whichButton}, null, changeQuickRedirect, true, "bce527ea755af4b5d69097a6792ba28f", RobustBitConfig.DEFAULT_VALUE, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{dialog, whichButton}, null, changeQuickRedirect, true, "bce527ea755af4b5d69097a6792ba28f", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                            return;
                                        }


                                        dialog.dismiss();
                                    }).show();
                } else if (!StringUtils.isEmptyTrimmed(email)) {
                    // Reached when the email is not blank but StringUtils.isEmptyTrimmed(email)
                    // returns false; the field is cleared after the dialog is shown so the user
                    // retypes it, and when the call returns true the untrimmed content and email
                    // go to sendComplain.
                    new AlertDialog.Builder(mthis, R.style.AlertDialog)
                            .setTitle(R.string.exit_title)
                            .setMessage(getString(R.string.more_complain_emailformat_error))
                            .setPositiveButton(R.string.confirm,
                                    (DialogInterface dialog, int whichButton) -> {
                                        if (PatchProxy.isSupport(new Object[]{dialog, whichButton}, null, changeQuickRedirect, true, "477496a6b341a9b7771ee62bf8893a05", RobustBitConfig.DEFAULT_VALUE, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{dialog, whichButton}, null, changeQuickRedirect, true, "477496a6b341a9b7771ee62bf8893a05", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                            return;
                                        }


                                        dialog.dismiss();
                                    }).show();
                    emailET.setText("");
                } else {
                    //提交
                    sendComplain(content, email);
                }
            }
        });

        // Builds the text shown in tvDeviceInfo from the app name, package version, OS release and
        // Build.PRODUCT.
        PackageManager pm = context.getPackageManager();
        strInfo = getResources().getString(R.string.app_name);
        try {
            // getPackageInfo can throw NameNotFoundException; the catch below keeps whatever
            // strInfo already holds, which is then just the app name.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String version = pi.versionName;
            String model = Build.PRODUCT;
            String os_version = Build.VERSION.RELEASE;

            if (StringUtils.isNotBlank(version)) {
                // Appended right after the app name with no separator; with version 2.1, release
                // 11 and product P the result is the app name followed by "v2.1/Android v11 P".
                strInfo += "v" + version + "/";
            }
            if (StringUtils.isNotBlank(os_version)) {

                // The slash after the version is always added with it, so an absent OS release
                // leaves a trailing slash before the model.
                strInfo += "Android v" + os_version;
            }
            if (StringUtils.isNotBlank(model)) {
                // The model is preceded by a space, even when the OS release was skipped.
                strInfo += " " + model;

            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        // Set after the try so the label is filled even when reading package info failed.
        tvDeviceInfo.setText(strInfo);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8eec6ff9a0e5c8ea265eb38a91adfdd8", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8eec6ff9a0e5c8ea265eb38a91adfdd8", new Class[0], Void.TYPE);
            return;
        }

        super.onDestroy();
        // Unsubscribes a still-pending request so its callbacks do not dismiss progress, toast or
        // finish on a destroyed activity.
        mSubscriptions.clear();
    }

    /**
     * Takes the complaint text as s and the email as s2; callers must have validated both, since
     * no checks are repeated here.
     */
    public void sendComplain(String s, String s2) {
        if (PatchProxy.isSupport(new Object[]{s, s2}, this, changeQuickRedirect, false, "35da105128818879e8c3ec8bcb342472", RobustBitConfig.DEFAULT_VALUE, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s, s2}, this, changeQuickRedirect, false, "35da105128818879e8c3ec8bcb342472", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        // Shown before the request starts; both the success and the error callbacks dismiss it, so
        // it never outlives the call's result.
        PermissionUtil.showProgress(mthis, PermissionUtil.ProgressStyle.ACTION_BAR, "正在提交,请稍后");

        // The request runs on the IO scheduler and its callbacks on the main thread, since they
        // touch dialogs, toasts and finish().
        mSubscriptions.add(DramaApiProvider.getInstance().getDramaApi1().rxCreateMoreAdvice(qParam(s, s2), fParam())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((AdviceWrapper commonResult) -> {
                                    if (PatchProxy.isSupport(new Object[]{commonResult}, this, changeQuickRedirect, false, "c7bf5a5bb93327af3e322a8c062bb679", RobustBitConfig.DEFAULT_VALUE, new Class[]{AdviceWrapper.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{commonResult}, this, changeQuickRedirect, false, "c7bf5a5bb93327af3e322a8c062bb679", new Class[]{AdviceWrapper.class}, Void.TYPE);
                                        return;
                                    }


                                    PermissionUtil.dismissProgress(mthis);

                                    // Only on success does the screen close; on failure the
                                    // server's message is shown and the fields keep their text so
                                    // the user can resubmit.
                                    if (commonResult.success()) {
                                        showToast("意见提交成功");
                                        finish();
                                    } else {
                                        showToast(commonResult.getMsg());
                                    }
                                },
                                (Throwable throwable) -> {
                                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "9b5cbaa05caae343c0c3a798d8815de0", RobustBitConfig.DEFAULT_VALUE, new Class[]{Throwable.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "9b5cbaa05caae343c0c3a798d8815de0", new Class[]{Throwable.class}, Void.TYPE);
                                        return;
                                    }


                                    PermissionUtil.dismissProgress(mthis);
                                    // Any error, whatever its type, is reported with the same
                                    // network-error string taken from the application context.
                                    showToast(AppContextHolder.appContext.getString(R.string.tip_network_error));
                                }
                        ));
    }

    /**
     * Maps the complaint to adviceInfo and the email text to advicePhone; these are the request's
     * query values.
     */
    private Map<String, String> qParam(String adviceInfo, String advicePhone) {
        if (PatchProxy.isSupport(new Object[]{adviceInfo, advicePhone}, this, changeQuickRedirect, false, "578c4609abefbbf8a6b3896fdbcfdc59", RobustBitConfig.DEFAULT_VALUE, new Class[]{String.class, String.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{adviceInfo, advicePhone}, this, changeQuickRedirect, false, "578c4609abefbbf8a6b3896fdbcfdc59", new Class[]{String.class, String.class}, Map.class);
        }

        Map<String, String> params = new HashMap<>();
        params.put("adviceInfo", adviceInfo);
        params.put("advicePhone", advicePhone);
        return params;
    }

    /**
     * Fixed app identifiers plus the device's Build.PRODUCT and OS release; built fresh for each
     * request.
     */
    private Map<String, String> fParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9456b49c3a677004247e4db1278b068f", RobustBitConfig.DEFAULT_VALUE, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9456b49c3a677004247e4db1278b068f", new Class[0], Map.class);
        }

        Map<String, String> params = new HashMap<>();
        params.put("tag", "cinema");
        params.put("apptype", "cinema");
        params.put("phonetype", "android");
        // A failure here is only logged, and the map is still returned with the fixed keys already
        // added.
        try {
            String model = Build.PRODUCT;
            String os_version = Build.VERSION.RELEASE;
            params.put("mobileType", model);
            params.put("osVersion", os_version);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        return params;
    }

    /**
     * Layout resource for this screen; findViews resolves its four widgets by id from it.
     */
    @Override
    public int getContentView() {
        return R.layout.more_send_complain;
    }
}
