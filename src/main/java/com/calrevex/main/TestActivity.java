/*
 * Builds a debug screen whose buttons each run one test action: calling AdActivity.TEST, opening a
 * fixed web address, launching a scan deep link, switching the saved city, opening a typed URL, or
 * composing a URI from four dialog fields; it also shows the push token. Each method other than
 * getContentView, and each click handler, first asks PatchProxy.isSupport whether to hand the call
 * to PatchProxy.accessDispatch, and skips its own body when it does. The scan button starts an
 * activity for a result tagged DEBUG_SCAN_REQUEST. onActivityResult matches that tag, toasts the
 * returned text and passes it to doAnythingAsYouLike, which routes it only when isCalrevexProtocol
 * accepts it.
 */
package com.calrevex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dianping.base.push.pushservice.PushBootstrap;
import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.activity.common.AdActivity;
import com.calrevex.base.knb.KNBActivity;
import com.calrevex.base.util.PopupUtils;
import com.calrevex.base.util.StringUtils;
import com.calrevex.base.util.ToastUtils;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.RouterLauncher;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TestActivity extends BaseActivity {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class, together with
     * the call's boxed arguments, a per-call key string and the parameter and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = TestActivity.class.getSimpleName();
    /**
     * Tags the scan request so onActivityResult can tell its result apart from other results
     * reaching this activity.
     */
    private static final int DEBUG_SCAN_REQUEST = 291;

    @Override
    public int getContentView() {
        // The layout named here supplies every view id that onCreate looks up.
        return R.layout.activity_test;
    }

    public TestActivity() {
        // When isSupport accepts the call, accessDispatch runs in place of the constructor body;
        // the same pattern guards each method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfa6b98cf85ac6a265f555b2d4f45391", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfa6b98cf85ac6a265f555b2d4f45391", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e8488c50386be18c57b9d6e968a2176a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e8488c50386be18c57b9d6e968a2176a", new Class[]{Bundle.class}, Void.TYPE);
            // The early return skips super.onCreate and all listener setup, so the dispatched call
            // must do both.
            return;
        }
        super.onCreate(savedInstanceState);
        setCustomTitle("测试页面");
        findViewById(R.id.ad_test).setOnClickListener(v -> {

            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c1f42c434549909065889a7e46bfba7a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c1f42c434549909065889a7e46bfba7a", new Class[]{View.class}, Void.TYPE);
                return;
            }
            AdActivity.TEST(this);
        });

        findViewById(R.id.tv_knb_test).setOnClickListener(view -> {

            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f30c888380dbbbbefdaad847e9bb1174", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f30c888380dbbbbefdaad847e9bb1174", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Opens the fixed list address through the web container's own intent builder rather
            // than a plain ACTION_VIEW intent.
            startActivity(KNBActivity.buildWebIntent(this, "http://knb.test.example/list"));
        });

        findViewById(R.id.rl_scan).setOnClickListener(view -> {

            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "87954537acf305845cff078f279891a2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "87954537acf305845cff078f279891a2", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // The scan screen is reached by deep link, and the extras set its type, hint text and
            // title.
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/movie/giftcapture"));
            mIntent.putExtra("key_type", 0);
            mIntent.putExtra("scan_tips", "请对准目标二维码");
            mIntent.putExtra("key_title", "轻松扫一扫");
            // Uses startActivityForResult so the scanned text returns to onActivityResult under
            // DEBUG_SCAN_REQUEST.
            startActivityForResult(mIntent, DEBUG_SCAN_REQUEST);
        });
        findViewById(R.id.mwx).setOnClickListener(view -> {

            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "22b7f0e1fc197a2b9dc5f3b47e6d2d94", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "22b7f0e1fc197a2b9dc5f3b47e6d2d94", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Code and name are saved together so the stored city name matches the stored code.
            LocationHelper.saveCityNewCode(this, "8000");
            LocationHelper.saveCityName(this, "冥王星");
            ToastUtils.showToast(this, "切换成功");
        });
        findViewById(R.id.web_url_jump).setOnClickListener(view -> {

            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1de0b792f3658d14b0c75f6ad01f2b49", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1de0b792f3658d14b0c75f6ad01f2b49", new Class[]{View.class}, Void.TYPE);
                return;
            }
            EditText editText = (EditText) findViewById(R.id.web_url);
            // An empty field is ignored silently; non-empty text is passed as typed, with no
            // trimming or validation.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                startActivity(MovieRouter.webPageIntent(editText.getText().toString()));
            }
        });

        findViewById(R.id.jump_http).setOnClickListener(view -> {

            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c9a7dfba5d29c04085acff650379028c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c9a7dfba5d29c04085acff650379028c", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Inflated with no parent. The positive-button lambda captures dialogView, so the four
            // fields are read when the button is clicked, not when the dialog is built.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_test_intent, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("输入你要访问的地址")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setView(dialogView)
                    .setNegativeButton("取消", null);
            builder.setPositiveButton("跳转", (dialog, which) -> {
                
                if (PatchProxy.isSupport(new Object[]{dialogView, dialog, new Integer(which)}, this, changeQuickRedirect, false, "792cc3b5a385e360f746dd09e78131bf", 4611686018427387904L, new Class[]{View.class, DialogInterface.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogView, dialog, new Integer(which)}, this, changeQuickRedirect, false, "792cc3b5a385e360f746dd09e78131bf", new Class[]{View.class, DialogInterface.class, int.class}, Void.TYPE);
                    return;
                }
                String scheme = ((EditText) dialogView.findViewById(R.id.et_scheme)).getText().toString().trim();
                String host = ((EditText) dialogView.findViewById(R.id.et_authority)).getText().toString().trim();
                String path = ((EditText) dialogView.findViewById(R.id.et_path)).getText().toString().trim();
                String query = ((EditText) dialogView.findViewById(R.id.et_query)).getText().toString().trim();
                // The fields are checked in order, scheme, authority, then path, and only the
                // first blank one is reported. The standard AlertDialog button still closes the
                // dialog, so the user has to reopen it and type again.
                if (StringUtils.isBlank(scheme)) {
                    PopupUtils.showToast("请输入scheme");
                    return;
                }
                if (StringUtils.isBlank(host)) {
                    PopupUtils.showToast("请输入authority");
                    return;
                }
                if (StringUtils.isBlank(path)) {
                    PopupUtils.showToast("请输入path");
                    return;
                }
                StringBuilder uri = new StringBuilder();
                uri.append(scheme).append("://").append(host).append("/").append(path);
                if (StringUtils.hasContent(query)) {
                    uri.append("?");
                    if (query.startsWith("url=")) {
                        String target = query.substring("url=".length(), query.length());
                        try {
                            target = URLEncoder.encode(target, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // If encoding throws, the exception is only logged and target keeps
                            // its unencoded text, which is still appended.
                            Log.i(TAG, e.toString(), e);
                        }
                        uri.append("url=").append(target);
                    } else {
                        // Any other query, such as "a=1&url=x", is appended exactly as typed.
                        uri.append(query);
                    }
                }
                // The built string is parsed into a Uri and handed to openUri, unlike the scan
                // path, which uses openUrl with a raw string.
                RouterLauncher.openUri(this, Uri.parse(uri.toString()));
            });
            builder.show();
        });
        ((TextView) findViewById(R.id.push_token)).setText(PushBootstrap.getPushToken(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "bb2d25fd8ce5dd5d8689e80040602de3", 4611686018427387904L, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            // Both int arguments are boxed because dispatch takes an Object array.
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "bb2d25fd8ce5dd5d8689e80040602de3", new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        // The superclass sees every result before the scan-specific check below.
        super.onActivityResult(requestCode, resultCode, data);
        // Both a successful result and the scan tag are required; any other request or a cancelled
        // scan is ignored here.
        if (resultCode == RESULT_OK && requestCode == DEBUG_SCAN_REQUEST) {
            // The returned text is trimmed before the content check, so padding does not stop a
            // link from matching.
            String result = data.getStringExtra("debug_result").trim();
            if (StringUtils.hasContent(result)) {
                Log.i(TAG, "scan result: " + result);
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                // The toast above appears for any non-empty result, whether or not it is routed.
                doAnythingAsYouLike(result);
            }
        }
    }

    private void doAnythingAsYouLike(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "471dcff9cf4c0a3d398215c4ae41a8a9", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "471dcff9cf4c0a3d398215c4ae41a8a9", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A blank string shows a fixed toast and nothing is routed.
        if (StringUtils.isBlankText(data)) {
            Toast.makeText(this, "Nothing !!!", Toast.LENGTH_SHORT).show();
        } else {
            // Scanned text that is not a calrevex link is shown in the toast above but is never
            // opened.
            if (isCalrevexProtocol(data)) {
                // Takes the scanned string as it is and passes it to the router without parsing
                // it.
                RouterLauncher.openUrl(this, data);
            }
        }
    }

    private boolean isCalrevexProtocol(String data) {

        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "a6e8a3a67fa70d54314b430323eeab2a", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            // accessDispatch returns an Object, which is cast to Boolean and unboxed as this
            // method's answer.
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "a6e8a3a67fa70d54314b430323eeab2a", new Class[]{String.class}, Boolean.TYPE);
        }
        // This is a substring match, not a prefix check, so any text that contains the calrevex
        // movie scheme and host anywhere is treated as routable.
        if (StringUtils.hasContent(data) && data.contains("calrevex://com.calrevex.movie")) {
            return true;
        }
        // Empty text, or text without the marker, returns false.
        return false;
    }

}
