/*
 * Drives the web container under Robolectric. Each test opens a page in a fresh activity, calls
 * the JavaScript interface the container registered on the WebView, runs the main looper, and
 * reads the answer from the last script the container evaluated. The checks cover the built-in
 * handlers, publish and subscribe, failures for unknown or unsupported methods, the host white
 * list and the silent callback id. Static settings a test changes, the bridge performer and the
 * white sets, are reset in close before the container is destroyed.
 */
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.utils.SharedConfig;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens a page in the web container and calls the bridge as the page does, through the object
 * that the container gives the web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KNBWebCompatTest {
    /**
     * Rebuilt by open before every test and shared by call and the tests.
     */
    private Activity activity;
    private KNBWebCompat compat;
    private WebView webView;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        compat = KNBWebCompactFactory.getKNBCompact(1);
        Bundle args = new Bundle();
        args.putString("url", "https://h5.portal.example/page");
        compat.onCreate(activity, args);
        // Set before onActivityCreated, since the first test expects the loaded URL to carry the
        // parameter this listener appends.
        compat.setOnAnalyzeParamsListener(new OnAnalyzeParamsListener() {
            @Override
            public String appendAnalyzeParams(String url) {
                return url + "?utm_medium=android";
            }
        });
        // Built with no parent and attached to the activity next, before onActivityCreated, the
        // last step of setup.
        View root = compat.onCreateView(activity.getLayoutInflater(), null);
        activity.setContentView(root);
        compat.onActivityCreated(null);
        // Taken after onActivityCreated, so it is the web view the page went into.
        webView = compat.getWebHandler().getWebView();
    }

    @After
    public void close() {
        // Both settings are static, so a performer or host white list left in place would change
        // the answers of later tests.
        BridgeManager.setJSBPerformer(null);
        KNBWebManager.init(activity, null, null);
        compat.onDestroy();
    }

    /** Calls the bridge as the page's script does and returns the answer the page gets. */
    private JSONObject call(String method, String args, String callbackId) throws Exception {
        // Looked up by the name the container registered; the call only queues work, so idle runs
        // it before the answer is read.
        Object bridge = shadowOf(webView).getJavascriptInterface(KNBWebCompatImpl.JS_INTERFACE);
        ((KNBWebCompatImpl.Bridge) bridge).call(method, args, callbackId);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "window.KNBCore && window.KNBCore.callback(\"" + callbackId + "\", ";
        assertTrue(js, js.startsWith(prefix));
        // Drops the prefix and the trailing ");", e.g. callback("1", {"status":"success"}); leaves
        // {"status":"success"}.
        return new JSONObject(js.substring(prefix.length(), js.length() - 2));
    }

    @Test
    public void loadsThePageWithTheAppsParameters() {
        // The loaded URL carries the listener's parameter, while getOriginalUrl keeps the one
        // passed in the arguments.
        assertEquals("https://h5.portal.example/page?utm_medium=android", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://h5.portal.example/page", compat.getWebHandler().getOriginalUrl());
    }

    @Test
    public void containerHandlersAnswerThePage() throws Exception {
        assertEquals("success", call("toast", "{\"content\":\"hi\"}", "1").getString("status"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        call("store", "{\"key\":\"k\",\"value\":\"v\"}", "2");
        // store writes through SharedConfig, so the value can be read back outside the bridge as
        // well.
        assertEquals("v", SharedConfig.getSharedValue(activity, "k"));
        assertEquals("v", call("retrieve", "{\"key\":\"k\"}", "3").getString("value"));
        call("remove", "{\"key\":\"k\"}", "4");
        // After remove, retrieve still answers, but with a JSON null value.
        assertTrue(call("retrieve", "{\"key\":\"k\"}", "5").isNull("value"));

        call("setTitle", "{\"title\":\"Cinema\"}", "6");
        assertEquals("Cinema", compat.getWebHandler().getTitleBar().getWebTitle());

        // Called directly, not through call, since the answer checked comes later, on the button
        // click, under the same callback id 7.
        Object bridge = shadowOf(webView).getJavascriptInterface(KNBWebCompatImpl.JS_INTERFACE);
        ((KNBWebCompatImpl.Bridge) bridge).call("setRRButton", "{\"text\":\"Share\"}", "7");
        shadowOf(Looper.getMainLooper()).idle();
        View button = compat.getWebHandler().getTitleBar().mButtonRR;
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Share", compat.getWebHandler().getTitleBar().mButtonRR.getTextView().getText().toString());
        // The click answers the page's callback 7 with status action; the whole script is compared
        // here.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.KNBCore && window.KNBCore.callback(\"7\", {\"status\":\"action\"});",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void publishReachesTheSubscriberOfTheAction() throws Exception {
        // Later events of this action arrive at the subscription's callback id 10.
        call("subscribe", "{\"action\":\"cityChanged\"}", "10");
        Object bridge = shadowOf(webView).getJavascriptInterface(KNBWebCompatImpl.JS_INTERFACE);
        ((KNBWebCompatImpl.Bridge) bridge).call("publish", "{\"action\":\"cityChanged\",\"data\":\"sh\"}", "0");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "window.KNBCore && window.KNBCore.callback(\"10\", ";
        assertTrue(js, js.startsWith(prefix));
        JSONObject event = new JSONObject(js.substring(prefix.length(), js.length() - 2));
        assertEquals("action", event.getString("status"));
        assertEquals("sh", event.getString("data"));
    }

    @Test
    public void unknownMethodAndNotSupportedPerformerFail() throws Exception {
        JSONObject unknown = call("noSuchMethod", "{}", "20");
        assertEquals("fail", unknown.getString("status"));
        // An unknown method fails with errorCode -3.
        assertEquals(-3, unknown.getInt("errorCode"));

        // Before any performer is set, login fails with errorCode -2.
        assertEquals(-2, call("login", "{}", "21").getInt("errorCode"));

        BridgeManager.setJSBPerformer(new AbstractJSBPerformer() {
        });
        // With a performer that overrides nothing, pay fails with the message "not supported";
        // close removes that performer again.
        JSONObject pay = call("pay", "{\"tradeno\":\"1\",\"paytoken\":\"t\"}", "22");
        assertEquals("fail", pay.getString("status"));
        assertEquals("not supported", pay.getString("errorMsg"));
    }

    @Test
    public void hostWhiteListGuardsRestrictedMethodsOnly() throws Exception {
        final Set<String> hosts = new HashSet<String>();
        hosts.add("trusted.example");
        // Only the host set has an entry; the scheme and prefix sets are empty.
        KNBWebManager.init(activity, null, new KNBWebManager.IWhiteSet() {
            @Override
            public Set<String> getSchemeWhiteSet() {
                return new HashSet<String>();
            }

            @Override
            public Set<String> getHostWhiteSet() {
                return hosts;
            }

            @Override
            public Set<String> getPrefixWhiteSet() {
                return new HashSet<String>();
            }
        });
        // setBackgroundColor is restricted and the page's host is not listed, so it fails with -4;
        // toast is not restricted and still succeeds.
        assertEquals(-4, call("setBackgroundColor", "{\"color\":\"ffffff\"}", "30").getInt("errorCode"));
        assertEquals("success", call("toast", "{\"content\":\"ok\"}", "31").getString("status"));
        // A subdomain of a listed host is allowed; an unrelated host is not.
        assertTrue(KNBWebCompatImpl.isHostAllowed("https://m.trusted.example/a"));
        assertFalse(KNBWebCompatImpl.isHostAllowed("https://other.example/a"));
    }

    @Test
    public void callbackIdZeroGetsNoAnswer() {
        Object bridge = shadowOf(webView).getJavascriptInterface(KNBWebCompatImpl.JS_INTERFACE);
        ((KNBWebCompatImpl.Bridge) bridge).call("toast", "{\"content\":\"quiet\"}", "0");
        shadowOf(Looper.getMainLooper()).idle();
        // With callback id 0 no script is evaluated at all, so the WebView's last evaluated script
        // stays null.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }
}
