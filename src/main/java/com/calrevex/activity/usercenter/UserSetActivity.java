/*
 * A settings screen that lets the user log out, rate the app in a market app, check for a new
 * version, open the about page, flip a push-notification switch, clear caches and pick an API
 * server. onCreate runs initView, which looks up the views and paints the push switch, then
 * initData, which attaches a click handler to each row. onResume then shows or hides the logout
 * row on every return to the screen. State shared across methods includes the "push_switch" and
 * ":api" preferences, the lazily built clear-cache dialog, and mUpdateHelper, which the static
 * UpdateCheck fills in and onDestroy tears down. Every method and callback first asks PatchProxy
 * whether a replacement is registered and, if so, routes the call there instead of running its own
 * body.
 */
package com.calrevex.activity.usercenter;

import com.meituan.android.uptodate.model.VersionInfo;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.base.BaseActivity;
import com.calrevex.CacheCleaner;
import com.calrevex.R;
import com.calrevex.base.SafeRunner;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.base.util.StringUtils;
import com.calrevex.main.TestActivity;
import com.calrevex.update.UpdateDialogController;
import com.calrevex.util.CacheManager;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.PermissionUtil;
import com.calbefen.util.DialogHelper;
import com.calbefen.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The row fields are filled once by initView and read by initData, onResume and the push and cache
 * handlers, so none of them may be used before initView has run.
 */
public class UserSetActivity extends BaseActivity {
    /**
     * Static hook consulted by every PatchProxy.isSupport check in the activity's own methods and
     * in the lambdas it creates, since a lambda sees this field directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView tip_after;
    private TextView update_no;
    /**
     * Built on the first tap of the clear-cache row and then reused for later taps;
     * ClearPictureTask cancels it when the clearing finishes.
     */
    private AlertDialog clearCacheAlertDialog;
    private View login_out;
    private View pingfeng;
    private View check_update;
    private View about_us;
    private View del_pic_rel;
    private LinearLayout.LayoutParams params;
    private View do_app_rel;
    private View change_server;
    /**
     * Public so the static UpdateCheck callback can create and store it on the activity; it stays
     * null until a check reports an update, which is why onDestroy tests it first.
     */
    public UpdateDialogController mUpdateHelper;

    public UserSetActivity() {
        // Nothing follows the dispatch here, so unlike the other methods no return is needed to
        // skip a body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bf09fb0613eb4b7cf222e69d9f910f8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1bf09fb0613eb4b7cf222e69d9f910f8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.user_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports a replacement for this method, the call goes there and the
        // return skips the normal setup entirely; the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cebaf89718860a63615e9c084669c974", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cebaf89718860a63615e9c084669c974", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setCustomTitle("系统设置");
        // -2 is LayoutParams.WRAP_CONTENT, so both width and height wrap their content.
        this.params = new LinearLayout.LayoutParams(-2, -2);
        // initView must come first: initData attaches listeners to the fields initView assigns and
        // would throw on null views otherwise.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ad7ffbe00455e9640417b2948057ecd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ad7ffbe00455e9640417b2948057ecd", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Checked on every resume rather than once in onCreate, so logging in or out on another
        // screen is reflected when the user comes back; 0 is View.VISIBLE and 8 is View.GONE.
        if (UserAccount.getInstance().isLoggedIn()) {
            this.login_out.setVisibility(0);
        } else {
            this.login_out.setVisibility(8);
        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfc22619a35bfd3fe6e31c0e75ab0719", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfc22619a35bfd3fe6e31c0e75ab0719", new Class[0], Void.TYPE);
            return;
        }
        // Dismisses any update dialogs still showing before the activity goes away; the null check
        // covers the usual case where no update was ever found.
        if (this.mUpdateHelper != null) {
            this.mUpdateHelper.dismissAll();
        }
        super.onDestroy();
    }


    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9c524efd5c73a66a1cf01b499997f60", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9c524efd5c73a66a1cf01b499997f60", new Class[0], Void.TYPE);
            return;
        }
        this.login_out = findViewById(R.id.out);
        this.pingfeng = findViewById(R.id.pingfeng);
        this.check_update = findViewById(R.id.check_update);
        this.about_us = findViewById(R.id.about_us);
        this.tip_after = (ImageView) findViewById(R.id.tip_after);
        // The preference defaults to true, so a user who has never touched the switch sees it
        // drawn as on, matching how changePushstatus reads it.
        this.tip_after.setBackgroundResource(PermissionUtil.getBoolean(getApplicationContext(), "push_switch", true) ? R.drawable.switch_on : R.drawable.switch_off);
        this.del_pic_rel = findViewById(R.id.del_pic_rel);
        this.update_no = (TextView) findViewById(R.id.update_no);
        this.do_app_rel = findViewById(R.id.do_app_rel);
        this.change_server = findViewById(R.id.change_server);
    }


    /**
     * Asks for confirmation before logging out; only the confirm path reaches exitAccount.
     */
    private void showLogoutDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "800f3b028addd5e475911fa14d05f959", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "800f3b028addd5e475911fa14d05f959", new Class[0], Void.TYPE);
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(this, "提示", "确定要退出登录？", new DialogHelper.DialogCallback() {
            // This instance field shadows the activity's static one, so the hook checks inside the
            // callback consult the callback's own field rather than the activity's.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void cancelDo() {
            }

            @Override
            public void reDo() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da5daf8cddd9e638871a566802f3de53", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da5daf8cddd9e638871a566802f3de53", new Class[0], Void.TYPE);
                    return;
                }
                UserSetActivity.this.exitAccount();
            }
        });
    }

    /**
     * Logs the user out and closes the settings screen, passing RESULT_OK back to whichever screen
     * started it.
     */
    private void exitAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05aa6c2063371438e9ddbea378431b57", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05aa6c2063371438e9ddbea378431b57", new Class[0], Void.TYPE);
            return;
        }
        // The logout work runs through SafeRunner.runSafely; inside, the first hook check returns
        // early, and the second replaces the body when it matches.
        SafeRunner.runSafely(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "389003c2c0174c907bd63cbdac94d859", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "389003c2c0174c907bd63cbdac94d859", new Class[0], Void.TYPE);
                return;
            }
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1dc07ea3687c8044d2d5f80bc0558303", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1dc07ea3687c8044d2d5f80bc0558303", new Class[0], Void.TYPE);
            } else {
                // The broadcast is called with true, the same flag showSelector uses when
                // switching servers, so both paths end the session the same way.
                UserAccount.getInstance().sendOutInfoBroadcast(getApplicationContext(), true);
                // -1 is RESULT_OK; it reaches the caller only if it is set before the activity
                // finishes.
                setResult(-1);
            }
        });
        // finish is called after runSafely returns, so the screen closes on the logout path
        // whether or not the hooked body ran.
        finish();
    }

    /**
     * Wires each settings row to its handler and fills in the text on the update row.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c220477196a02d047a294de390c2db5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c220477196a02d047a294de390c2db5", new Class[0], Void.TYPE);
            return;
        }
        // Each listener nests two hook checks: the outer one can replace the whole click, and the
        // inner one can replace just the call to the handler method.
        this.login_out.setOnClickListener(view -> {
            if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "af1c78f01727544c363cb3ec13bd7142", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e4a8bb10306261cf08e681b12c6b6d7e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e4a8bb10306261cf08e681b12c6b6d7e", new Class[]{View.class}, Void.TYPE);
                } else {
                    showLogoutDialog();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "af1c78f01727544c363cb3ec13bd7142", new Class[]{View.class}, Void.TYPE);
            }
        });
        this.pingfeng.setOnClickListener(view -> {
            if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6530fce4ad55d2215232d525bd79948c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9d9e84a49e265baa71dea23c94d1830f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9d9e84a49e265baa71dea23c94d1830f", new Class[]{View.class}, Void.TYPE);
                } else {
                    doScore();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6530fce4ad55d2215232d525bd79948c", new Class[]{View.class}, Void.TYPE);
            }
        });
        this.check_update.setOnClickListener(view -> {
            if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "521c93ff76287620a9a8722bd394c1cd", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "042cce77efb831c3757b177a6bd45572", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "042cce77efb831c3757b177a6bd45572", new Class[]{View.class}, Void.TYPE);
                } else {
                    doUpdate();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "521c93ff76287620a9a8722bd394c1cd", new Class[]{View.class}, Void.TYPE);
            }
        });
        this.about_us.setOnClickListener(view -> {
            if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2217357ea9199da4573446c34d41aee1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "adf22850ea952c3e3825d73c85469b00", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "adf22850ea952c3e3825d73c85469b00", new Class[]{View.class}, Void.TYPE);
                } else {
                    doAboutUs();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2217357ea9199da4573446c34d41aee1", new Class[]{View.class}, Void.TYPE);
            }
        });
        this.tip_after.setOnClickListener(view -> {
            if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "081ca5d57b40f14c9a545716cd97a92e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "774a7e71528cfa4ed2b19305b3e9d5a8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "774a7e71528cfa4ed2b19305b3e9d5a8", new Class[]{View.class}, Void.TYPE);
                } else {
                    changePushstatus();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "081ca5d57b40f14c9a545716cd97a92e", new Class[]{View.class}, Void.TYPE);
            }
        });
        this.del_pic_rel.setOnClickListener(view -> {
            if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "16f30c8fcf0ea05b3c8d68d3983a9599", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "870b2c0a842c8317cefe33f366c3e179", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "870b2c0a842c8317cefe33f366c3e179", new Class[]{View.class}, Void.TYPE);
                } else {
                    doClearPicture();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "16f30c8fcf0ea05b3c8d68d3983a9599", new Class[]{View.class}, Void.TYPE);
            }
        });
        this.do_app_rel.setOnClickListener(view -> {
            if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1af66c7e5dbd051f5972112453bd4fa3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e74d372fcce960ce7774ffc07ea7a35e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e74d372fcce960ce7774ffc07ea7a35e", new Class[]{View.class}, Void.TYPE);
                } else {
                    doMoreApp();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1af66c7e5dbd051f5972112453bd4fa3", new Class[]{View.class}, Void.TYPE);
            }
        });
        // The update row shows the stored string whose key is whatever AlipayConfig.getAccessToken
        // returns.
        this.update_no.setText(PermissionUtil.getString(getApplicationContext(), AlipayConfig.getAccessToken()));
        findViewById(R.id.rl_test);
    }

    /**
     * Takes a View so its signature matches View.OnClickListener; it opens TestActivity on top of
     * this screen.
     */
    private void openTestActivity(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "632696784b82e8f73fbedec95e9eabb5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "632696784b82e8f73fbedec95e9eabb5", new Class[]{View.class}, Void.TYPE);
        } else {
            startActivity(new Intent(this, TestActivity.class));
        }
    }


    /**
     * Shows a single-choice list of three servers with the current one preselected; tapping an
     * entry hands its index to changeServer, which asks for confirmation before anything is saved.
     */
    public void showSingleBtnDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a3631fd0d276c4444c9d8d0b94a0e9a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a3631fd0d276c4444c9d8d0b94a0e9a", new Class[0], Void.TYPE);
            return;
        }
        // The server index lives in preferences under ":api"; a missing entry reads as 0, the
        // first list item.
        int oldSel = PreferenceUtil.getInstance(this).getInt(":api", 0);
        String[] sels = {"正式服", "测试服", "预上线"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        alertBuilder.setTitle("选择服务器");
        // The stored int is turned into a string and mapped by whichServer to the checked item, so
        // only a stored 1 preselects the second entry and every other value preselects the first.
        alertBuilder.setSingleChoiceItems(sels, whichServer(Integer.toString(oldSel)), (dialogInterface, which) -> {
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "37651c31653fa2950c259c307974fa73", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "37651c31653fa2950c259c307974fa73", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "15bf7f6a8d2f95c2d81f99e189f0c748", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "15bf7f6a8d2f95c2d81f99e189f0c748", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                changeServer(which);
                // The list dialog is dismissed right away; the confirmation dialog opened by
                // showSelector stands on its own.
                dialogInterface.dismiss();
            }
        });
        // The only button just closes the list without changing the server.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "9081deee92769fde87d174c4a0fbaf9c", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "9081deee92769fde87d174c4a0fbaf9c", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // This inner check passes no receiver and flags a static target, unlike the instance
            // checks used elsewhere.
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "afeddf9019515559bccddc5b67d53f8e", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "afeddf9019515559bccddc5b67d53f8e", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                dialogInterface.dismiss();
            }
        };
        // The positive slot carries the cancel label, so the button only ever dismisses.
        alertBuilder.setPositiveButton(R.string.cancel, onClickListener);
        AlertDialog dialog = alertBuilder.create();
        dialog.show();
    }

    /**
     * Maps the stored server text to a list position: "1" gives 1; null, blank, "0", "2" or any
     * other text gives 0.
     */
    private int whichServer(String oldSet) {
        if (PatchProxy.isSupport(new Object[]{oldSet}, this, changeQuickRedirect, false, "d84ee44a0e4dbe7ea22482f1b2414cce", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{oldSet}, this, changeQuickRedirect, false, "d84ee44a0e4dbe7ea22482f1b2414cce", new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (!StringUtils.isBlankText(oldSet) && "1".equals(oldSet)) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Builds a confirmation message for list positions 0 to 2 and passes the same position on to
     * showSelector; any other value returns without showing anything.
     */
    private void changeServer(int oldSel) {
        if (PatchProxy.isSupport(new Object[]{new Integer(oldSel)}, this, changeQuickRedirect, false, "29e1cf0afcd0c9e064c530e3ea2d8091", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(oldSel)}, this, changeQuickRedirect, false, "29e1cf0afcd0c9e064c530e3ea2d8091", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        String message;
        switch (oldSel) {
            case 0:
                message = "您选择切换到《" + "正式服" + "》,并将清除所有缓存,请退出客户端并重新启动!";
                showSelector(message, 0);
                return;
            case 1:
                message = "您选择切换到《" + "测试服" + "》,并将清除所有缓存,请退出客户端并重新启动!";
                showSelector(message, 1);
                return;
            case 2:
                // The label in this message is "dev", while index 2 is what gets stored if the
                // user confirms.
                message = "您选择切换到《" + "dev" + "》,并将清除所有缓存,请退出客户端并重新启动!";
                showSelector(message, 2);
                return;
            default:
                return;
        }
    }

    /**
     * On confirm, saves the chosen index under ":api", clears the cache, ends the session and
     * closes the screen; on cancel nothing is saved.
     */
    private void showSelector(String message, int oldIndex) {
        if (PatchProxy.isSupport(new Object[]{message, new Integer(oldIndex)}, this, changeQuickRedirect, false, "93d293e8822e1ef61841944edb22e841", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(oldIndex)}, this, changeQuickRedirect, false, "93d293e8822e1ef61841944edb22e841", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(this, "提示", message, new DialogHelper.DialogCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void cancelDo() {
            }

            @Override
            public void reDo() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d8605ce523ea576db52fb54dc8cfc14", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d8605ce523ea576db52fb54dc8cfc14", new Class[0], Void.TYPE);
                    return;
                }
                // The index is written first so the choice is stored before the cache is cleared
                // and the session-ending broadcast goes out; the message asks the user to restart
                // the client.
                PreferenceUtil.getInstance(UserSetActivity.this).putInt(":api", oldIndex);
                CacheManager.getInstance(UserSetActivity.this).clearCache();
                UserAccount.getInstance().sendOutInfoBroadcast(UserSetActivity.this, true);
                UserSetActivity.this.finish();
            }
        });
    }


    /**
     * Flips the stored push switch, repaints its icon from the stored value and announces the
     * change with a broadcast.
     */
    public void changePushstatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa0c856ad78a38d2f2d93c404b29f233", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa0c856ad78a38d2f2d93c404b29f233", new Class[0], Void.TYPE);
            return;
        }
        // The same default of true as initView is used, so an unset preference is treated as on
        // and the first tap turns it off.
        if (PermissionUtil.getBoolean(getApplicationContext(), "push_switch", true)) {
            PermissionUtil.setBoolean(getApplicationContext(), "push_switch", Boolean.valueOf(false));
        } else {
            PermissionUtil.setBoolean(getApplicationContext(), "push_switch", Boolean.valueOf(true));
        }
        // The icon is painted from a fresh read of the preference rather than from the value just
        // written, so what is drawn always matches what was stored.
        if (PermissionUtil.getBoolean(getApplicationContext(), "push_switch", true)) {
            this.tip_after.setBackgroundResource(R.drawable.switch_on);
        } else {
            this.tip_after.setBackgroundResource(R.drawable.switch_off);
            // Only turning push off is recorded as an event; turning it back on logs nothing.
            doUmengCustomEvent("PushClose", "");
        }
        // An Intent with no action or component is sent after every toggle.
        sendBroadcast(new Intent());
    }

    /**
     * Opens this app's detail page in any installed market app so the user can rate it.
     */
    private void doScore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1f1f49b84f73a8a53ec6f7f20e8e5fa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1f1f49b84f73a8a53ec6f7f20e8e5fa", new Class[0], Void.TYPE);
            return;
        }
        try {
            // The market: scheme is resolved only by market apps; the package id is fixed to
            // com.calrevex.
            Uri mUri = Uri.parse("market://details?id=com.calrevex");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            startActivity(mIntent);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            showToast("手机没有安装应用市场，暂时无法评分");
        }
    }

    /**
     * Records the tap, shows a "checking for a new version" toast, then starts an asynchronous
     * check whose result arrives in UpdateCheck's callback.
     */
    private void doUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75abbd840c4bfe5450f9dffd48873b9e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75abbd840c4bfe5450f9dffd48873b9e", new Class[0], Void.TYPE);
            return;
        }
        doUmengCustomEvent("MOVIE_MORE", "更多-版本更新");
        CommonUtil.showToast(mthis, "检测新版本中，请稍候！");
        // A new checker is created on each tap, holding this activity only through a weak
        // reference.
        new UpdateCheck(this).check();
    }

    /**
     * Records the tap and opens MoreAboutUsActivity.
     */
    private void doAboutUs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ea6854d71c3093c0d4077d11fb10e17", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ea6854d71c3093c0d4077d11fb10e17", new Class[0], Void.TYPE);
            return;
        }
        doUmengCustomEvent("MOVIE_MORE", "更多-关于我们");
        startActivity(new Intent(mthis, MoreAboutUsActivity.class));
    }

    /**
     * Records the tap as a custom event; no screen is opened.
     */
    private void doMoreApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1693884ce4400f94e6fd270ae596b117", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1693884ce4400f94e6fd270ae596b117", new Class[0], Void.TYPE);
            return;
        }
        doUmengCustomEvent("MOVIE_MORE", "更多-精彩推荐");
    }


    /**
     * Asks before clearing cached data, then runs several clearing steps in a row once the user
     * confirms.
     */
    private void doClearPicture() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fafb7564dce8c08876cee31578635e2a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fafb7564dce8c08876cee31578635e2a", new Class[0], Void.TYPE);
            return;
        }
        // The dialog and its listeners are built only on the first call; later calls show the same
        // instance again.
        if (this.clearCacheAlertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle("提示");
            builder.setMessage("确定要清除缓存？");
            // The negative slot carries the confirm label, so this listener does the actual
            // clearing.
            builder.setNegativeButton(R.string.confirm, (dialog, which) -> {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "be9ad8256491fc8bef2ed5c4c20a262c", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "be9ad8256491fc8bef2ed5c4c20a262c", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "fe2d4bb18aaba2139a5558f550d95bd4", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "fe2d4bb18aaba2139a5558f550d95bd4", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // The task's toasts bracket the clearing, while the CacheManager, directory and
                // CacheCleaner steps below run synchronously on the UI thread right after it is
                // started.
                new ClearPictureTask().execute(new Void[0]);
                CacheManager.getInstance(mthis).clearCache();
                try {
                    // Targets the "calrevex/html" folder under external storage; any exception is
                    // caught below so the remaining steps still run.
                    File imgDir = new File(Environment.getExternalStorageDirectory(), "/calrevex/html/");
                    if (imgDir.exists()) {
                        imgDir.delete();
                    }
                } catch (Exception e) {
                    // Storage errors are only logged; CacheCleaner and the dismiss still run.
                    Log.i(TAG, e.toString(), e);
                }
                CacheCleaner.clearCache();
                dialog.dismiss();
            });
            // The positive slot carries the cancel label and only closes the dialog.
            builder.setPositiveButton(R.string.cancle, (dialog, which) -> {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "2cc0b5e194b2fc785b8bb8829f037a4d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "2cc0b5e194b2fc785b8bb8829f037a4d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // As in the server list, this check is made with no receiver and flagged as
                // static.
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "77e7fef38f97b9c43e276da823c4ca70", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "77e7fef38f97b9c43e276da823c4ca70", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
            });
            // Stored so later taps reuse the dialog and so ClearPictureTask can cancel it.
            this.clearCacheAlertDialog = builder.create();
        }
        this.clearCacheAlertDialog.show();
    }

    /**
     * Runs a version check and shows the result on the screen that started it; static and holding
     * only a weak reference, so a slow network reply does not keep a closed screen in memory.
     */
    public static class UpdateCheck {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once in the constructor and cleared by the garbage collector after the activity is
         * gone; the callback checks it for null before use.
         */
        public WeakReference<Activity> activityRef;


        /**
         * Skips storing the reference when a hook takes over construction, which leaves
         * activityRef null.
         */
        public UpdateCheck(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "9530050aa14cb3b8c3db2982a9f06441", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "9530050aa14cb3b8c3db2982a9f06441", new Class[]{Activity.class}, Void.TYPE);
            } else {
                this.activityRef = new WeakReference<>(activity);
            }
        }

        /**
         * Configures the update manager for the stored activity and requests a version check; the
         * manager calls back with a VersionInfo, which may be null.
         */
        public void check() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9a06574d831e0c77b9f3e8d33e7fa9c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9a06574d831e0c77b9f3e8d33e7fa9c", new Class[0], Void.TYPE);
                return;
            }

            // Debug mode is on exactly when AppEnvironment.enabled is false.
            com.meituan.android.uptodate.UpdateManager.getInstance(this.activityRef.get()).setDebug(!AppEnvironment.enabled);
            // The long user id is folded into the int range before narrowing: for example, id
            // 2147483650 gives 2147483650 % 2147483647 = 3, and a negative id gives a negative
            // result of the same size.
            int appUuid = (int) (UserAccount.getInstance().getUserId() % 2147483647L);
            // The true argument and the callback go together: the callback runs once the manager
            // has a result, and it is handled entirely inside the lambda below.
            com.meituan.android.uptodate.UpdateManager.getInstance(this.activityRef.get()).checkVersion(AppEnvironment.versionCode, AppEnvironment.channel, "calrevex", appUuid, AppEnvironment.getInstance().getTimestamp(), true, info -> {
                if (!PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "25a0a31cd6510c597321ecf989b5b636", 4611686018427387904L, new Class[]{VersionInfo.class}, Void.TYPE)) {
                    if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "5e9a4136596fb12367ae90826c3fa4bb", 4611686018427387904L, new Class[]{VersionInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "5e9a4136596fb12367ae90826c3fa4bb", new Class[]{VersionInfo.class}, Void.TYPE);
                        return;
                    }
                    // The reply may arrive after the user has left, so nothing is shown if the
                    // activity has been collected or is finishing.
                    Activity activity = UpdateCheck.this.activityRef.get();
                    if (activity != null && !activity.isFinishing()) {
                        // A null reply and a reply without isUpdated set are treated the same: a
                        // toast saying the app is already up to date.
                        if (info == null || !info.isUpdated) {
                            CommonUtil.showToast(activity, "已经是最新版");
                            return;
                        }
                        // The cast assumes the checker was started from a UserSetActivity; any
                        // other activity would throw ClassCastException on this path.
                        UserSetActivity p = (UserSetActivity) activity;
                        // One controller is created per activity and then reused on later checks,
                        // so repeated taps do not pile up listeners.
                        if (p.mUpdateHelper == null) {
                            p.mUpdateHelper = new UpdateDialogController(p);
                        }
                        // The listener is registered before showUpdate so the controller receives
                        // every event from the dialog it is about to display.
                        com.meituan.android.uptodate.UpdateManager.getInstance(p).setUpdateListener(p.mUpdateHelper);
                        com.meituan.android.uptodate.UpdateManager.getInstance(p).showUpdate(info, AppEnvironment.appKey);
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "25a0a31cd6510c597321ecf989b5b636", new Class[]{VersionInfo.class}, Void.TYPE);
                }
            });
        }
    }

    /**
     * Bracketing task for cache clearing: it shows a toast before it starts, does no work in the
     * background, and on completion shows a done toast and closes the dialog. As an inner class it
     * holds the activity until it finishes.
     */
    public class ClearPictureTask extends AsyncTask<Void, Void, Integer> {
        public ChangeQuickRedirect changeQuickRedirect;

        public ClearPictureTask() {
            // The activity instance is passed as the only argument here because the hidden outer
            // reference counts as a constructor parameter.
            if (PatchProxy.isSupport(new Object[]{UserSetActivity.this}, this, changeQuickRedirect, false, "e47079459f3ef63fd47b9c8e4f17c767", 6917529027641081856L, new Class[]{UserSetActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{UserSetActivity.this}, this, changeQuickRedirect, false, "e47079459f3ef63fd47b9c8e4f17c767", new Class[]{UserSetActivity.class}, Void.TYPE);
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "b412437ba2e12150f4a4eb5d65dde576", 4611686018427387904L, new Class[]{Integer.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "b412437ba2e12150f4a4eb5d65dde576", new Class[]{Integer.class}, Void.TYPE);
                return;
            }
            super.onPostExecute(result);
            CommonUtil.showToast(UserSetActivity.this, "清理完成");
            // cancel is used instead of dismiss; the null check covers a task started before the
            // dialog was stored.
            if (UserSetActivity.this.clearCacheAlertDialog != null) {
                UserSetActivity.this.clearCacheAlertDialog.cancel();
            }
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b5cd63f301243f2cb2ba68eb50063b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b5cd63f301243f2cb2ba68eb50063b5", new Class[0], Void.TYPE);
                return;
            }
            super.onPreExecute();
            CommonUtil.showToast(UserSetActivity.this, "正在清理缓存");
        }

        @Override
        public Integer doInBackground(Void... params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "cc5e907d8b5ffd3da01f87e766427f9e", 4611686018427387904L, new Class[]{Void[].class}, Integer.class)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "cc5e907d8b5ffd3da01f87e766427f9e", new Class[]{Void[].class}, Integer.class);
            }
            return Integer.valueOf(1);
        }
    }
}
