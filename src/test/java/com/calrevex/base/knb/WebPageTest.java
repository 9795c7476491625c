/*
 * Robolectric tests of the app's web layer: links resolved to KNBActivity and its web fragment,
 * JsBridgePerformer's pay and image calls, and the ad/web screen's handling of links, cookies,
 * share links, menu and alert() messages. Page records what the bridge sends back and keeps the
 * activity-result listener the bridge registers, so a test can feed results to that listener by
 * hand. Screens are built with Robolectric activity controllers and driven through the shadows of
 * their WebView, dialogs and toasts.
 */
package com.calrevex.base.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.calbefen.util.PreferenceUtil;
import com.calrevex.CalrevexApp;
import com.calrevex.R;
import com.calrevex.activity.common.AdActivity;
import com.calrevex.base.TestAccounts;
import com.calrevex.base.ViewRoom;
import com.calrevex.main.CoverActivity;
import com.calrevex.main.usercenter.PrivacyDialog;
import com.calrevex.stubserver.StubServer;
import com.calrevex.util.AppContextHolder;
import com.calrevex.views.CommonWebHtmlView;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titansmodel.OrderResult;
import com.dianping.titansmodel.PhotoListResult;
import com.dianping.titansmodel.apimodel.PaymentParams;
import com.share.library.ShareContent;
import com.share.library.action.WeiboShareActivity;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Web pages: a link opens in the app's web screen, and the page's pay and image calls come back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one sees the account module initialised with a host that
        // has no user, on that test's own application.
        TestAccounts.initWithNoUser(RuntimeEnvironment.getApplication());
    }

    /** What a page hears back from the app through the bridge. */
    static class Page<T> implements IJSHandlerDelegate<T> {
        /**
         * Created but never started or resumed; it only has to serve as the Context the bridge
         * asks for.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        /**
         * Callback names in arrival order, so a test can check both which callback came and that
         * none came at all.
         */
        final List<String> heard = new ArrayList<>();
        /**
         * Whatever the last callback passed, success or fail alike.
         */
        T result;
        /**
         * Stays null until the bridge registers a listener; payThatCannotStartFailsThePage relies
         * on that.
         */
        OnActivityResultListener listener;

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public void successCallback(T result) {
            heard.add("success");
            this.result = result;
        }

        @Override
        public void failCallback(T result) {
            heard.add("fail");
            this.result = result;
        }

        @Override
        public void setOnActivityResultListener(OnActivityResultListener listener) {
            this.listener = listener;
        }
    }

    /** The app's web link resolves to its web screen, which shows the page's url in its web fragment. */
    @Test
    public void webLinkOpensTheWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The page address travels in the intent's data as its url query parameter, which
        // getQueryParam reads back.
        Intent intent = KNBActivity.buildWebIntent(app, "https://m.movieapp.example/page");
        // Resolution goes through the manifest's intent filters, so this checks the link the app
        // itself would follow, not a class named directly.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(info);
        assertEquals(KNBActivity.class.getName(), info.activityInfo.name);
        assertEquals("https://m.movieapp.example/page", KNBActivity.getQueryParam(intent.getData(), "url"));
        // The params query parameter reads back as an empty string.
        assertEquals("", KNBActivity.getQueryParam(intent.getData(), "params"));

        // setup() takes the screen through create, start and resume, so its fragment transaction
        // has run by the time the fragment is looked up.
        KNBActivity screen = Robolectric.buildActivity(KNBActivity.class, intent).setup().get();
        android.support.v4.app.Fragment page = screen.getSupportFragmentManager().findFragmentById(com.calrevex.R.id.content_layout);
        // The web fragment is exactly GuideShareWebFragment, and its url argument is the address
        // unchanged.
        assertEquals(GuideShareWebFragment.class, page.getClass());
        assertEquals("https://m.movieapp.example/page", page.getArguments().getString("url"));
    }

    /** A page's pay call goes to the cashier; the cashier's answer on request 2 goes back to the page. */
    @Test
    public void payGoesToTheCashierAndItsAnswerBackToThePage() {
        final List<String> launched = new ArrayList<>();
        // The cashier launcher is a lambda that only records its arguments joined by slashes, so
        // no real cashier is started.
        JsBridgePerformer performer = new JsBridgePerformer((context, tradeNo, payToken, channel) ->
                launched.add(tradeNo + "/" + payToken + "/" + channel));
        PaymentParams params = new PaymentParams();
        params.tradeno = "T1";
        params.paytoken = "P1";

        Page<OrderResult> paid = new Page<>();
        performer.pay(params, paid);
        // The trade number and pay token come from the params; the channel arrives as 2 without
        // the test setting one.
        assertEquals("T1/P1/2", launched.get(0));
        // A result on request code 1 is ignored: no callback is heard, and the listener stays
        // registered for the real answer.
        paid.listener.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(0, paid.heard.size());
        // Request code 2 with RESULT_OK gives one success callback, whose OrderResult carries the
        // message checked below.
        paid.listener.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("success", paid.heard.get(0));
        assertEquals("pay for success", paid.result.errorMsg);

        // A fresh Page, so the second call's listener and callbacks are kept apart from the first.
        Page<OrderResult> cancelled = new Page<>();
        performer.pay(params, cancelled);
        // RESULT_CANCELED on the same request code turns into a fail callback with its own
        // message.
        cancelled.listener.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertEquals("fail", cancelled.heard.get(0));
        assertEquals("pay for failure", cancelled.result.errorMsg);
    }

    /** A cashier that can't start fails the page's call at once, with no listener left waiting. */
    @Test
    public void payThatCannotStartFailsThePage() {
        JsBridgePerformer performer = new JsBridgePerformer((context, tradeNo, payToken, channel) -> {
            // Here the launcher throws, as a cashier that cannot start would.
            throw new IllegalStateException("no cashier");
        });
        Page<OrderResult> page = new Page<>();
        // Empty PaymentParams are enough, since the launcher fails whatever it is given.
        performer.pay(new PaymentParams(), page);
        assertEquals("fail", page.heard.get(0));
        // The exception's message is passed on to the page as errorMsg.
        assertEquals("no cashier", page.result.errorMsg);
        // setOnActivityResultListener was never called, so no later result can reach this page.
        assertNull(page.listener);
    }

    /** Choosing an image: no parameters fail; a cancelled gallery pick answers with the reason. */
    @Test
    public void chooseImageAnswersThePage() {
        // A launcher that does nothing; the image calls never reach it.
        JsBridgePerformer performer = new JsBridgePerformer((context, tradeNo, payToken, channel) -> { });
        Page<PhotoListResult> none = new Page<>();
        // Null parameters are answered at once with an errorMsg, without opening anything.
        performer.chooseImage(null, none);
        assertEquals("choose data is null", none.result.errorMsg);

        Page<PhotoListResult> gallery = new Page<>();
        performer.chooseImage(new com.dianping.titansmodel.apimodel.PhotoPickParams(), gallery);
        // An empty PhotoPickParams takes the gallery path and registers a listener for its result.
        assertNotNull(gallery.listener);
        // A cancelled result on request code 302 is answered with the errorMsg checked next.
        gallery.listener.onActivityResult(302, Activity.RESULT_CANCELED, null);
        assertEquals("choose gallery cancelled.", gallery.result.errorMsg);
    }

    /** The app's ad/web screen keeps links of its own site; any other link goes on to the web screen. */
    @Test
    public void adScreenHandsOtherSitesToTheWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Built with create() only: for another site's link the screen is already finishing after
        // onCreate, so it is never taken further.
        com.calrevex.activity.common.AdActivity ad = Robolectric.buildActivity(com.calrevex.activity.common.AdActivity.class,
                new Intent().putExtra(com.calrevex.activity.common.AdActivity.WEB_LINK, "https://other.example/a")).create().get();
        assertEquals(true, ad.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next start.
        Intent next = org.robolectric.Shadows.shadowOf(ad).getNextStartedActivity();
        assertEquals("https://other.example/a", KNBActivity.getQueryParam(next.getData(), "url"));
        // The forwarded intent carries the link as its url parameter and resolves to the web
        // screen.
        assertEquals(KNBActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        // An own-site link keeps the screen open and starts nothing.
        com.calrevex.activity.common.AdActivity own = Robolectric.buildActivity(com.calrevex.activity.common.AdActivity.class,
                new Intent().putExtra(com.calrevex.activity.common.AdActivity.WEB_LINK, "https://m.movieapp.example/a")).setup().get();
        assertEquals(false, own.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(own).getNextStartedActivity());

        // a page's link to a movie's cinemas opens that movie's cinema list
        assertTrue(own.handleSpecialUrl("calrevex://cinemalist?movieid=5"));
        // Example: movieid=5 in the app link becomes the path /movie/movie_cinemalist with a
        // movieId parameter of 5, the parameter's name changing case on the way.
        Intent cinemas = org.robolectric.Shadows.shadowOf(own).getNextStartedActivity();
        assertEquals("/movie/movie_cinemalist", cinemas.getData().getPath());
        assertEquals("5", cinemas.getData().getQueryParameter("movieId"));
    }

    /** The consent's privacy link (KnbLauncher encodes the address) opens the web screen on the plain address. */
    @Test
    @Config(application = CalrevexApp.class)
    public void consentPrivacyLinkOpensItsPage() {
        // This test runs on CalrevexApp instead of the class-level plain Application, so the cover
        // and its consent dialog start as in the real app.
        Application app = RuntimeEnvironment.getApplication();
        // Constructing a PreferenceUtil on this application makes later PreferenceUtil lookups
        // read this test's preferences.
        new PreferenceUtil(app);
        Activity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
        Dialog consent = null;
        // Each pass advances the main looper's clock by one second, for up to 15 seconds, until a
        // PrivacyDialog is showing; if none shows, consent stays null and the next lines throw.
        for (int second = 0; second < 15 && consent == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            consent = latest instanceof PrivacyDialog && latest.isShowing() ? latest : null;
        }
        // The privacy text is a Spanned; calling onClick on its first ClickableSpan does what a
        // tap on the link would do.
        TextView privacy = consent.findViewById(R.id.privacy);
        ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)[0].onClick(privacy);

        // The started link is read from the cover activity's shadow.
        Intent link = Shadows.shadowOf(cover).getNextStartedActivity();
        assertEquals(KNBActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        KNBActivity screen = Robolectric.buildActivity(KNBActivity.class, link).setup().get();
        BaseKnbFragment page = (BaseKnbFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The fragment argument holds the address as plain text, with its #private fragment
        // intact.
        assertEquals("https://static.example/docs/agreement_v2.html#private", page.getArguments().getString("url"));
        // The web view's last loaded url is compared only by host, path and fragment, so its
        // scheme and any query string do not affect the check.
        Uri loaded = Uri.parse(Shadows.shadowOf(page.getWebHandler().getWebView()).getLastLoadedUrl());
        assertEquals("static.example/docs/agreement_v2.html#private", loaded.getHost() + loaded.getPath() + "#" + loaded.getFragment());
    }

    /**
     * Opens the ad/web screen fully on an own-site link with a title; such links keep the screen
     * open, as adScreenHandsOtherSitesToTheWebScreen shows.
     */
    private static AdActivity openOwnPage() {
        return Robolectric.buildActivity(AdActivity.class, new Intent()
                .putExtra(AdActivity.WEB_TITLE, "Offers")
                .putExtra(AdActivity.WEB_LINK, "https://m.movieapp.example/offers")).setup().get();
    }

    /** The app's own page is loaded with the app's cookies for its host still set. */
    @Test
    public void ownPageKeepsTheAppsCookies() {
        openOwnPage();
        // CookieManager is process-wide, so this reads whatever the screen set for the host while
        // opening the page.
        String cookies = android.webkit.CookieManager.getInstance().getCookie("https://m.movieapp.example/offers");
        // String.valueOf puts "null" in the failure message when no cookie is set for the host.
        assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("from=app"));
    }

    /**
     * The screen's webview id holds a CommonWebHtmlView, which wraps the WebView the page runs in.
     */
    private static WebView webViewOf(Activity screen) {
        return ((CommonWebHtmlView) screen.findViewById(R.id.webview)).getWebView();
    }

    /** A page's phone link opens the dialer on its number. */
    @Test
    public void phoneLinkOpensTheDialer() {
        AdActivity ad = openOwnPage();
        WebView webView = webViewOf(ad);
        // Calling the WebViewClient directly models the page navigating to the link; true means
        // the app handled the link itself.
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4006705335"));
        Intent dial = Shadows.shadowOf(ad).getNextStartedActivity();
        // The dialer opens with ACTION_DIAL, which only shows the number and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006705335", dial.getDataString());
    }

    /** A page's share link offers the four platforms; each shares the page, none of their apps being installed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pageSharesToEachPlatform() {
        Application app = RuntimeEnvironment.getApplication();
        AdActivity ad = openOwnPage();
        // With the screen size set by the qualifiers, the web view must have room before its links
        // are used.
        ViewRoom.assertRoom(ad.getWindow().getDecorView(), R.id.webview);
        WebView webView = webViewOf(ad);
        // The share link's title, content, icon and url are percent-encoded query parameters that
        // decode to the values checked at the end.
        String share = "calrevex://share?title=Dune&content=Now%20showing&icon=https%3A%2F%2Fimg.example%2Fdune.jpg"
                + "&url=https%3A%2F%2Fm.movieapp.example%2Fmovie%2F1";
        int[] buttons = {R.id.baseshare_weixin, R.id.baseshare_friend, R.id.baseshare_qqzone, R.id.baseshare_sina};
        // Expected toast for each button, in the buttons' order: the first two give the same text,
        // the third another, and the last none, so the toast text stays null after the reset.
        String[] answers = {"未安装微信", "未安装微信", "未安装QQ客户端", null};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing the toasts makes the latest toast this round's own, or null when the round
            // shows none.
            ShadowToast.reset();
            // The link is followed again each round, so every button is tapped on a newly shown
            // share dialog.
            assertEquals(true, Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, share));
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
        }
        // The fourth platform shows no toast and starts a share activity instead; its intent is
        // read through the application's shadow.
        Intent weibo = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(WeiboShareActivity.class.getName(), weibo.getComponent().getClassName());
        ShareContent content = (ShareContent) weibo.getSerializableExtra("share_module");
        assertEquals("Dune", content.title);
        // The share link's content is carried in imagePath, its icon in url and its page address
        // in siteUrl.
        assertEquals("Now showing", content.imagePath);
        assertEquals("https://img.example/dune.jpg", content.url);
        assertEquals("https://m.movieapp.example/movie/1", content.siteUrl);
    }

    /** A page's WeChat share of a page with a logo loads the logo from the stand-in, then shares with it. */
    @Test
    public void weChatShareWithALogoSharesOnceTheLogoLoads() throws Exception {
        StubServer server = StubServer.start();
        // The finally block stops the server even when an assertion fails.
        try {
            File dir = Files.createTempDirectory("logo").toFile();
            // An 8 by 8 PNG is written into a temporary directory, which the server then serves,
            // so the image is at /logo.png.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "logo.png"));
            server.loadDirectory(dir);
            WebView webView = webViewOf(openOwnPage());
            ShadowToast.reset();
            // The logo address is percent-encoded with Uri.encode so it survives as one query
            // parameter.
            assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "calrevex://redpacket.weixin?title=Dune"
                    + "&content=Now%20showing&url=https%3A%2F%2Fm.movieapp.example%2Fmovie%2F1&logo=" + Uri.encode(server.url("/logo.png"))));
            // the main looper's clock stands still, so the 3 s fallback can't be what shares
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                // Idling runs whatever the logo load posted back; the real 50 ms sleep gives that
                // load time, for about 5 s in all.
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            // The first request the server saw was for the logo, so the share waited on it.
            assertEquals("/logo.png", server.requests().get(0).path());
            assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** The page's menu: refresh at once; the channels that the page's share message names, each sharing the page. */
    @Test
    public void pageMenuOffersTheSharedChannels() {
        AdActivity ad = openOwnPage();
        // The menu is built directly and fed through the activity's create and prepare callbacks,
        // as the framework would do.
        android.view.Menu menu = new android.support.v7.view.menu.MenuBuilder(ad);
        ad.onCreateOptionsMenu(menu);
        ad.onPrepareOptionsMenu(menu);
        assertEquals(true, menu.findItem(R.id.menu_item_refresh).isVisible());
        // Before any share message, refresh shows and the share item does not.
        assertEquals(false, menu.findItem(R.id.menu_item_schedule_share).isVisible());

        WebView webView = webViewOf(ad);
        // The page's share message comes through onJsAlert as JSON text; its platform array names
        // two channels.
        Shadows.shadowOf(webView).getWebChromeClient().onJsAlert(webView, "https://m.movieapp.example/offers",
                "{\"type\":\"share\",\"data\":{\"shareUrl\":\"https://m.movieapp.example/offers\",\"shareImg\":\"https://img.example/o.jpg\","
                        + "\"shareTitle\":\"Offers\",\"shareContent\":\"Half price\",\"platform\":[{\"platForm\":\"6\",\"url\":\"https://m.movieapp.example/offers\"},{\"platForm\":\"8\",\"url\":\"https://m.movieapp.example/offers\"}]}}", new JsResult(r -> { }));
        // Idling lets any work the message posted to the main looper run before the menu is
        // prepared again.
        ShadowLooper.idleMainLooper();
        // Visibility is worked out in onPrepareOptionsMenu, so it is called again after the
        // message.
        ad.onPrepareOptionsMenu(menu);
        assertEquals(true, menu.findItem(R.id.menu_item_schedule_share).isVisible());
        // With the message's two platform entries, the wx and qq items show and the other two
        // share items stay hidden.
        assertEquals(true, menu.findItem(R.id.menu_item_share_wx).isVisible() && menu.findItem(R.id.menu_item_share_qq).isVisible());
        assertEquals(false, menu.findItem(R.id.menu_item_share_wxtimeline).isVisible() || menu.findItem(R.id.menu_item_share_weibo).isVisible());
        ShadowToast.reset();
        // Choosing the wx item shares at once; the toast checked next is the one that share shows.
        ad.onOptionsItemSelected(menu.findItem(R.id.menu_item_share_wx));
        ShadowLooper.idleMainLooper();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A page's messages through alert(): it sets the city, then asks for it and hears it back; a plain alert shows. */
    @Test
    public void pageMessagesSetAndAskForTheCity() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AdActivity ad = openOwnPage();
        WebView webView = webViewOf(ad);
        WebChromeClient chrome = Shadows.shadowOf(webView).getWebChromeClient();
        // One JsResult, whose callback does nothing, serves every alert here.
        JsResult result = new JsResult(r -> { });
        // A city message carries an id, a name and a pinyin.
        chrome.onJsAlert(webView, "https://m.movieapp.example/offers",
                "{\"type\":\"city\",\"data\":{\"id\":\"20\",\"name\":\"Shanghai\",\"pinyin\":\"shanghai\"}}", result);
        chrome.onJsAlert(webView, "https://m.movieapp.example/offers", "{\"type\":\"getCity\"}", result);
        // The getCity answer is a javascript: url calling getCity with the city as a quoted JSON
        // string of only id and name; the pinyin is not passed back.
        assertEquals("javascript:getCity(" + JSONObject.quote("{\"id\":\"20\",\"name\":\"Shanghai\"}") + ")",
                Shadows.shadowOf(webView).getLastLoadedUrl());
        // Neither JSON message showed an alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Text that is not one of these messages is shown as an ordinary alert dialog with that
        // text.
        chrome.onJsAlert(webView, "https://m.movieapp.example/offers", "Sold out", result);
        assertEquals("Sold out", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
