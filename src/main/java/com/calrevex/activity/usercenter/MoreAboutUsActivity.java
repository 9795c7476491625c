/*
 * Shows an about screen with the app version and two buttons that open web pages in AdActivity.
 * onCreate fills the views, wires both buttons to onClick, then subscribes to an online config
 * feed whose callback stores the agreement link in mLink. onClick picks a title and URL by the
 * clicked view's id and starts AdActivity only for a non-blank URL, so the terms button does
 * nothing until a callback has delivered a link. Each method except getContentView first asks
 * PatchProxy whether the hook handles the call and, if so, forwards it and skips its own body.
 */
package com.calrevex.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.activity.common.AdActivity;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.util.PermissionUtil;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.ChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoreAboutUsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static hook handed to each PatchProxy check in this class, including the one inside the
     * config callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = MoreComplainActivity.class.getSimpleName();
    /**
     * Terms-of-service URL, overwritten by a successful config callback and read by onClick for
     * the terms button.
     */
    private String mLink;

    public MoreAboutUsActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ecc7721fe453f28b19f605413871d87", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ecc7721fe453f28b19f605413871d87", new Class[0], Void.TYPE);
        } else {
            // Starting empty makes onClick ignore the terms button until the config callback
            // supplies a link.
            mLink = "";
        }
    }

    @Override
    public int getContentView() {
        // Layout for this screen; it must contain the version, serverbtn and weibobtn views that
        // findViews looks up.
        return R.layout.more_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a24155c1e871977a6b44df63563db529", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a24155c1e871977a6b44df63563db529", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setCustomTitle("关于");
        // The click handlers installed here read mLink only when pressed, so they pick up a link
        // that arrives after getLink subscribes.
        findViews();
        getLink();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3678fe755048e8dbd0bae74befe990ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3678fe755048e8dbd0bae74befe990ba", new Class[0], Void.TYPE);
        } else {
            // Adds nothing beyond the superclass teardown.
            super.onDestroy();
        }
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f921cbd262446df4491b4619084c05e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f921cbd262446df4491b4619084c05e", new Class[0], Void.TYPE);
            return;
        }
        ((TextView) findViewById(R.id.version)).setText(String.format("版本:V%s", new Object[]{PermissionUtil.getVersionName(getApplicationContext(), AlipayConfig.getAccessToken())}));
        // Both buttons share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.serverbtn).setOnClickListener(this);
        findViewById(R.id.weibobtn).setOnClickListener(this);
    }

    private void getLink() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35c15a3968e947483addebc37e2ddc33", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35c15a3968e947483addebc37e2ddc33", new Class[0], Void.TYPE);
        } else {
            // Reads the agreement link from the online config
            Horn.subscribe("calrevex_params_online", new ChangeListener() {
                @Override
                public void onChanged(boolean success, String result) {
                    // The boolean is boxed as a Byte of 1 or 0 because the argument array holds
                    // only objects.
                    if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, MoreAboutUsActivity.this, changeQuickRedirect, false, "e1c5aa53afd0b673c5c2ebe12e7b96b4", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, MoreAboutUsActivity.this, changeQuickRedirect, false, "e1c5aa53afd0b673c5c2ebe12e7b96b4", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    // On a failed callback mLink keeps its previous value, so an earlier good link
                    // survives a failed refresh.
                    if (success) {
                        try {
                            // Expects result to be a JSON object such as
                            // {"calrevex_agreement_url":"..."}, whose string value replaces mLink;
                            // malformed JSON is only logged at info level and leaves mLink
                            // unchanged.
                            MoreAboutUsActivity.this.mLink = new JsonParser().parse(result).getAsJsonObject().get("calrevex_agreement_url").getAsString();
                        } catch (JsonSyntaxException e) {
                            Log.i(MoreAboutUsActivity.TAG, e.toString(), e);
                        }
                    }
                }
            });
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View btnView) {
        if (PatchProxy.isSupport(new Object[]{btnView}, this, changeQuickRedirect, false, "c70964fa308016eb652aced4f327575a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{btnView}, this, changeQuickRedirect, false, "c70964fa308016eb652aced4f327575a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        String title = "";
        String linkUrl = "";
        // Any id other than the two buttons leaves linkUrl empty, so nothing opens.
        switch (btnView.getId()) {
            case R.id.serverbtn:
                linkUrl = this.mLink;
                title = "服务条款";
                break;
            case R.id.weibobtn:
                linkUrl = "http://m.weibo.cn/u/1234567890";
                title = "官方微博";
                break;
        }
        // A blank link, for example the terms button pressed before the config arrived, opens
        // nothing.
        if (StringUtils.isNotBlank(linkUrl)) {
            Intent intent = new Intent(this, AdActivity.class);
            // AdActivity receives the page under the extras named title and link.
            intent.putExtra("title", title);
            intent.putExtra("link", linkUrl);
            startActivity(intent);
        }
    }
}
