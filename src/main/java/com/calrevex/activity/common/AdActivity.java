/*
 * Hosts an H5 page in a WebView and connects it to login, cookies, sharing, file upload and image
 * saving. onCreate reads the intent extras through initData, then either forwards the link to
 * KNBActivity and finishes, or checks login and builds the WebView through findViews and
 * initViews. Page script and other callers reach the activity through the @Override callbacks and
 * through AdHandler messages. These update the share info, the title, the drama fields and the
 * options menu, and onPrepareOptionsMenu rebuilds the menu from that shared state. The file
 * chooser stores one pending callback in mUploadMessage until onActivityResult answers it. Most
 * methods first offer their call to PatchProxy, which can run a replacement body instead.
 */
package com.calrevex.activity.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calrevex.R;
import com.calrevex.base.SuperLinkBaseActivity;
import com.calrevex.base.UserAccount;
import com.calrevex.base.knb.KNBActivity;
import com.calrevex.base.share.ShareDialog;
import com.calrevex.base.util.DeviceUtil;
import com.calrevex.base.util.StringUtils;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.url.JsMessageDispatcher;
import com.calrevex.util.url.JsPageCallback;
import com.calrevex.util.url.LocationCallback;
import com.calrevex.util.url.WebViewUserAgent;
import com.calrevex.util.url.YPSharePlatForm;
import com.calrevex.util.url.YPUrlH5Info;
import com.calrevex.views.CommonWebHtmlView;
import com.calbefen.util.BitmapUtil;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.share.library.PlatformInfo;
import com.share.library.ShareContent;
import com.share.library.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AdActivity extends SuperLinkBaseActivity implements LocationCallback, JsPageCallback {
    /**
     * Intent extra keys. initData and findViews read these exact strings, so a caller's putExtra
     * must use the constants rather than retyping the text. A missing boolean extra falls back to
     * the default given in each getBooleanExtra call.
     */
    public static final String WEB_LINK = "link";
    public static final String WEB_TITLE = "title";
    public static final String WEB_TITLE_CHANGE = "title_change";
    /**
     * Private, so only TEST sets it from inside this class. initData copies it into isTest, which
     * decides whether test() shows the debug URL panel.
     */
    private static final String WEB_TEST = ":test";
    public static final String WEB_LOGIN = "login";
    public static final String WEB_BINDPHONE = "bindphone";
    public static final String WEB_USEPORT = "useport";
    public static final String WEB_DRAMA_PAY = "dramaPay";
    public static final String HIDE_SHARE_REFRESH = "hide_share_refresh";
    public static final String FROM_PAY_SUCCESS = "from_pay_success";
    public static final String FINISH_WITH_ANIM = "finish_with_anim";
    public static final String H5_POSITIVE_CLOSE = "h5_positive_close";
    public static final String COME_FROM_WALA = "come_from_wala";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_CONTENT = "SHARE_CONTENT";
    /**
     * The only message code here that is public, so code outside the class can post drama details
     * to AdHandler. 0x186A1 is 100001, one above CANCEL_BITMAP_LOADER, which keeps every case
     * label in handleMessage distinct.
     */
    public static final int GET_DRAMADEATIL_INFO = 0x186A1;
    public static final String SHARE_IMGBM = "SHARE_IMGBM";
    /**
     * Private message codes for AdHandler.handleMessage. The hex values 0x117 to 0x123 are 279 to
     * 291 and do not collide with 100000 or 100001. A new code has to stay distinct from all of
     * them, or its switch case will not compile.
     */
    private static final int GET_CITY_INFO = 0x119;
    private static final int UPDATE_SHARE_BUTTON = 0x120;
    private static final int GET_LOCATION = 0x121;
    private static final int UPDATE_WPTITLE = 0x122;
    private static final int SET_CITY = 0x123;
    private static final int CANCEL_BITMAP_LOADER = 100000;
    private static final int REFRESH_PAGE = 0x118;
    private static final int GET_BITMAP = 0x117;
    /**
     * Set once in the static initializer and used by saveBitmapToCamera as the parent directory of
     * saved images.
     */
    private static String DCIMCamera_PATH;
    private static final String DATA_MODULE = "MODULE";
    private static final String DATA_TYPE = "TYPE";
    /**
     * Request codes for the picker intents. onActivityResult matches them to decide whether the
     * returned Uri goes through getPathFromUri or getRealPathFromUri.
     */
    private static final int FILECHOOSER_RESULTCODE = 0x111;
    private static final int RESULT_PICK_PHOTO_NORMAL = 0x112;
    /**
     * Values passed to sendShare by onShareButtonClick, one per button in the share bar shown for
     * the wala flow.
     */
    protected static final int SHARE_TYPE_WEIXIN = 0;
    protected static final int SHARE_TYPE_FRIEND = 1;
    protected static final int SHARE_TYPE_SINA = 2;
    protected static final int SHARE_TYPE_SAVE = 3;
    /**
     * Static hook read by PatchProxy.isSupport in every guarded method, both static and instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onCreate reads this extra with the literal "come_from_order", which equals this constant.
     * Changing one without the other splits the key.
     */
    public static final String COME_FROM_ORDER = "come_from_order";

    static {
        // As in most methods in this class, PatchProxy.isSupport decides whether accessDispatch
        // replaces the body. Only the else branch holds this class's own logic.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cd8a2c94f3d964e4ad550949f3f59d72", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cd8a2c94f3d964e4ad550949f3f59d72", new Class[0], Void.TYPE);
        } else {
            // Built once when the class loads, from the external storage root, so a storage change
            // later in the process is not picked up.
            DCIMCamera_PATH = Environment
                    .getExternalStorageDirectory() + "/DCIM/Camera/";
        }
    }

    /**
     * When true, onPrepareOptionsMenu hides the refresh, schedule-share, download and share items
     * on every menu rebuild.
     */
    public boolean mHideShareRefresh = false;
    /**
     * Bit mask of share channels: 8 wxapp, 4 wxtimeline, 2 qq, 1 sina. It is only ever ORed in
     * initShareFlag, so bits from earlier page info stay set while the activity lives.
     * onPrepareOptionsMenu and getMoreShareType both decode the same layout.
     */
    private int shareFlag;
    private String title;
    /**
     * Request code for the phone-binding screen. onActivityResult checks it before every other
     * code.
     */
    private int BIND_PHONE = 20002;
    private boolean needLogin = false;
    private boolean needBindPhone = false;

    private boolean titleChanged = false;
    private boolean isDramaPay = false;

    private WebView webView;

    private ProgressBar progressView;
    private String flashURL;

    private String url;
    private AlertDialog dialog;
    /**
     * Defaults to true when the extra is absent. initViews feeds it to both
     * setLoadWithOverviewMode and setUseWideViewPort, so the two settings always match.
     */
    private boolean useWebViewPort = true;
    /**
     * Set in onCreate before super.onCreate, because it decides whether whole-document drawing is
     * enabled before any WebView exists. Later it turns on the share bar in findViews and the
     * finish item in the menu.
     */
    private boolean wetherFromWala;
    private boolean sendWalaFromHere = false;
    private boolean fromPaySuccess = false;
    private boolean finishWithAnim = false;
    private boolean redPack;
    /**
     * Share texts and image link taken from the intent in findViews, and only when wetherFromWala
     * is true. Otherwise they stay null for sendShare.
     */
    private String walaTitle, walaContent, walaImgBM;
    private View layoutShare, shareSave;
    private Bitmap shareLogoBitmap;
    /**
     * Created during field initialization, which runs before onCreate, so every callback can post
     * to it. onDestroy removes its pending messages and posts so none of them reaches the
     * destroyed WebView.
     */
    private AdHandler handler = new AdHandler(this);
    private boolean isTest = false;
    /**
     * Raw type because it holds either a ValueCallback<Uri> from openFileChooser or a
     * ValueCallback<Uri[]> from onShowFileChooser. uploadFile chooses the value shape by SDK
     * level. At most one callback is pending, because each chooser entry answers the old one with
     * null first.
     */
    private ValueCallback mUploadMessage;
    private LinearLayout adTest;

    /**
     * Filled from the JSON in a GET_DRAMADEATIL_INFO message. onOptionsItemSelected passes them to
     * RouterLauncher.openDramaOrderShare, and mShowType drives the order-page menu.
     */
    public String mDramaid;
    public String mDramaName;
    public String mShowType;
    public String mDate;
    public String mImageUrl;
    public String mUrl;
    public String mAddress;
    private boolean mFromOrder;

    /**
     * The layout view that owns the WebView. findViews takes the WebView out of it with
     * getWebView.
     */
    private CommonWebHtmlView webViewCommon;

    /**
     * Bound at construction, so it can be attached to the share-bar buttons in findViews without
     * creating a new listener each time.
     */
    public View.OnClickListener shareListener = this::onShareButtonClick;

    // 截取整个网页内容生成图片
    private ShareUtils.BitmapProvider shareFactory = new ShareUtils.BitmapProvider() {
        @Override
        public Bitmap getBitmap() {
            // The capture size is the measured width by the scaled content height, rounded. For
            // example, contentHeight 2000 at scale 1.5 gives (int)(3000 + 0.5) = 3000 rows.
            // RGB_565 uses two bytes per pixel, so a width of 1080 needs about 6.5 MB.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28f1a76c0ec26fcb7609c57156fa21fb", 4611686018427387904L, new Class[0], Bitmap.class)) {
                return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28f1a76c0ec26fcb7609c57156fa21fb", new Class[0], Bitmap.class);
            } else {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(),
                            (int) (webView.getContentHeight() * webView.getScale() + 0.5f), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    // Draws the whole document, not only the visible part, which relies on
                    // enableSlowWholeDocumentDraw having been called in onCreate for the wala and
                    // order flows.
                    webView.draw(canvas);
                    return bitmap;
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                } catch (OutOfMemoryError e) {
                    Log.i(TAG, e.toString(), e);
                }
                return null;
            }
        }
    };

    /**
     * Starts this activity in test mode with a fixed external link. onCreate checks that link with
     * useGWWeb before test() runs, so a link outside the accepted host goes straight to
     * KNBActivity.
     */
    public static void TEST(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "e9fb6323bc90b639c573a2cb18d9ec18", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "e9fb6323bc90b639c573a2cb18d9ec18", new Class[]{Activity.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(activity, AdActivity.class);
            intent.putExtra(WEB_TEST, true);
            intent.putExtra(WEB_LINK, "https://www.baidu.com");
            activity.startActivity(intent);
        }
    }

    /**
     * Any host that is not exactly equal fails, including subdomains and the bare parent domain. A
     * null or empty link returns false before Uri.parse runs, so onCreate sends such links to
     * KNBActivity.
     */
    private boolean useGWWeb(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "b0f89b33c3b990ab7a2c0bc9a3768453", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "b0f89b33c3b990ab7a2c0bc9a3768453", new Class[]{String.class}, Boolean.TYPE);
        } else {
            // The match requires an http or https scheme and a host that is exactly
            // "m.movieapp.example".
            return !StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))
                    && "m.movieapp.example".equals(Uri.parse(url).getHost());
        }
    }

    /**
     * The dot before the domain prevents partial matches. Host a.b.c matches domain b.c, but host
     * xb.c does not. host must be non-null, because equals is called on it. doOtherLink calls this
     * inside a try, so a null host there ends in the plain doOtherLink call.
     */
    private static boolean isHostInDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Gives the collaborators that post messages access to the activity's AdHandler.
     */
    public AdHandler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b5baa986f71e184fef1838c9e89e9ad2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b5baa986f71e184fef1838c9e89e9ad2", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            wetherFromWala = getIntent().getBooleanExtra(COME_FROM_WALA, false);
            mFromOrder = getIntent().getBooleanExtra("come_from_order", false);
            // WebView.enableSlowWholeDocumentDraw exists from API 21 and must be called before any
            // WebView is created. That is why both checks come before super.onCreate, and why
            // shareFactory can draw the full page in these two flows.
            if (wetherFromWala && Build.VERSION.SDK_INT >= 21) {
                WebView.enableSlowWholeDocumentDraw();
            }
            if (mFromOrder && Build.VERSION.SDK_INT >= 21) {
                WebView.enableSlowWholeDocumentDraw();
            }
            super.onCreate(savedInstanceState);
            // initData has to run first because useGWWeb reads url, which initData sets. A link
            // that fails the check goes to KNBActivity, and this activity finishes without calling
            // checkAuthority, so webView stays null and later null checks in onResume and
            // onDestroy skip it.
            initData();
            if (!useGWWeb(url)) {
                startActivity(KNBActivity.buildWebIntent(this, url));
                finish();
            } else {
                checkAuthority();
                test();
            }
        }
    }

    /**
     * Only runs in test mode. It reveals the debug panel and sends the typed text to handleUrl
     * when Confirm is pressed. An empty field is ignored.
     */
    private void test() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de22b7c14f41d1dd013739b6a953c027", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de22b7c14f41d1dd013739b6a953c027", new Class[0], Void.TYPE);
        } else {
            if (isTest) {
                adTest = (LinearLayout) findViewById(R.id.ad_test);
                adTest.setVisibility(View.VISIBLE);
                final EditText etUrl = (EditText) findViewById(R.id.ad_url_et);
                Button btnConfirmUrl = (Button) findViewById(R.id.ad_url_confirm_btn);
                btnConfirmUrl.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(etUrl.getText())) {
                        handleUrl(etUrl.getText().toString());
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8a8eb47c54f83d650e0ca4d2184b67e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8a8eb47c54f83d650e0ca4d2184b67e", new Class[0], Void.TYPE);
        } else {
            super.onResume();
            if (webView != null) {
                // resumeTimers affects every WebView in the process, not only this one. webView is
                // null until init runs, so the check covers a resume before login has finished.
                webView.resumeTimers();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65ab2c03e3d8d473dbf79b211b710ee5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65ab2c03e3d8d473dbf79b211b710ee5", new Class[0], Void.TYPE);
        } else {
            super.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee6705069d73ba4b82eeade8b6091b78", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee6705069d73ba4b82eeade8b6091b78", new Class[0], Void.TYPE);
        } else {
            // Teardown order: close the dialog, drop queued handler work, then stop and destroy
            // the WebView before detaching it. Any exception on the way is logged, so the rest of
            // the activity's destruction is not interrupted.
            super.onDestroy();
            try {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (handler != null) {
                    // A null token removes every message and posted Runnable, including
                    // refreshShareMenu posts from initShareFlag.
                    handler.removeCallbacksAndMessages(null);
                }
                if (webView != null) {
                    webView.stopLoading();
                    webView.destroy();
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    if (parent != null) {
                        parent.removeView(webView);
                    }
                    // All cookies are cleared once this screen is done with its page. Cookies
                    // needed later have to be written again, and setCookie does that.
                    CookieManager.getInstance().removeAllCookie();
                    // Setting the field to null after destroy makes later calls such as loadUrl,
                    // getAppLocation and updateJsCity skip the WebView, because they check it for
                    // null.
                    webView = null;
                }
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
        }
    }

    // 检查是否登录
    private void checkAuthority() {
        // Called from onCreate, from onLoginSuccess and from a successful phone-binding result.
        // Each call runs init only once checklogin reports that the user may proceed.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41d36c45e122df1a057f05b07f4b8fff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41d36c45e122df1a057f05b07f4b8fff", new Class[0], Void.TYPE);
        } else {
            if (checklogin()) {
                init();
            }
        }
    }

    @Override
    public void loginUrlInvokeToken() {

    }

    // true 登录，false 没登录
    private boolean checklogin() {
        // Returns true when the login extra was not set or the user is already logged in.
        // Otherwise it starts the login flow and returns false, so init is delayed until
        // onLoginSuccess calls checkAuthority again, and a failed login finishes the activity.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a36c273f8eb8e3182c080432b0a51abb", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a36c273f8eb8e3182c080432b0a51abb", new Class[0], Boolean.TYPE);
        } else {
            if (needLogin && !UserAccount.getInstance().isLoggedIn()) {
                // 未登录
                UserAccount.getInstance().login(this, this::onLoginSuccess, this::onLoginFailure);
                return false;
            }
            return true;
        }
    }

    /**
     * Runs checkAuthority again. Because the user is now logged in, checklogin returns true and
     * the page is built.
     */
    private void onLoginSuccess(MYUserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "1c40819688e4148a6677ecc06b1bf474", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "1c40819688e4148a6677ecc06b1bf474", new Class[]{MYUserInfo.class}, Void.TYPE);
        } else {
            checkAuthority();
        }
    }

    /**
     * A failed or cancelled login closes the activity, since a page that needs login cannot load.
     */
    private void onLoginFailure(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "2f0812acc277f8b8613ead47a58892c3", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "2f0812acc277f8b8613ead47a58892c3", new Class[]{String.class}, Void.TYPE);
        } else {
            finish();
        }
    }

    // 初始化数据
    private void initData() {
        // Only reads the intent and updates fields and the title. It builds no views, so it is
        // safe to call right after super.onCreate and before the host check in onCreate.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c0c2090c636ddd32336846ef2eccaba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c0c2090c636ddd32336846ef2eccaba", new Class[0], Void.TYPE);
        } else {
            title = getIntent().getStringExtra(WEB_TITLE);
            // A null or empty title becomes "", which lets onReceivedTitle and handlePageFinish
            // replace it with the page's own title.
            title = StringUtils.isEmpty(title) ? "" : title;
            // The short order title is mapped to the longer one that onReceivedTitle,
            // handlePageFinish and onOptionsItemSelected compare against. Those checks therefore
            // see one value for the order page.
            if ("订单".equals(title)) {
                title = "我的订单";
            }
            setCustomTitle(title);
            mHideShareRefresh = getIntent().getBooleanExtra(HIDE_SHARE_REFRESH, false);
            needLogin = getIntent().getBooleanExtra(WEB_LOGIN, false);
            needBindPhone = getIntent().getBooleanExtra(WEB_BINDPHONE, false);
            useWebViewPort = getIntent().getBooleanExtra(WEB_USEPORT, true);
            fromPaySuccess = getIntent().getBooleanExtra(FROM_PAY_SUCCESS, false);
            finishWithAnim = getIntent().getBooleanExtra(FINISH_WITH_ANIM, false);
            url = getIntent().getStringExtra(WEB_LINK);
            titleChanged = getIntent().getBooleanExtra(WEB_TITLE_CHANGE, false);
            isDramaPay = getIntent().getBooleanExtra(WEB_DRAMA_PAY, false);
            // currentUrl starts as the launch link. dealUrl moves it on each navigation, back
            // handling resets it to url, and the refresh item reloads whatever it holds.
            currentUrl = url;
            isTest = getIntent().getBooleanExtra(WEB_TEST, false);
        }
    }

    private void init() {
        // findViews must run before initViews, because initViews dereferences webView and
        // progressView, which only findViews assigns.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfd6c7f63a0de25257ade5aa8d4030be", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfd6c7f63a0de25257ade5aa8d4030be", new Class[0], Void.TYPE);
        } else {
            findViews();
            initViews();
        }
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e5c3e0466e456b5385c76db5a852b1c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e5c3e0466e456b5385c76db5a852b1c", new Class[0], Void.TYPE);
        } else {
            // The WebView is taken from the CommonWebHtmlView in the layout, not created here, so
            // its lifetime is tied to that view until onDestroy detaches it.
            webViewCommon = (CommonWebHtmlView) findViewById(R.id.webview);
            webView = webViewCommon.getWebView();
            progressView = (ProgressBar) findViewById(R.id.progress);
            // The share bar and its four buttons are wired only for the wala flow. Otherwise
            // layoutShare and shareSave stay null, which is why onProgressChanged checks shareSave
            // for null.
            if (wetherFromWala) {
                walaTitle = getIntent().getStringExtra(SHARE_TITLE);
                walaContent = getIntent().getStringExtra(SHARE_CONTENT);
                walaImgBM = getIntent().getStringExtra(SHARE_IMGBM);
                layoutShare = findViewById(R.id.web_layout_share);
                layoutShare.setVisibility(View.VISIBLE);
                findViewById(R.id.baseshare_friend).setOnClickListener(shareListener);
                findViewById(R.id.baseshare_weixin).setOnClickListener(shareListener);
                findViewById(R.id.baseshare_sina).setOnClickListener(shareListener);
                shareSave = findViewById(R.id.baseshare_save);
                shareSave.setOnClickListener(shareListener);
            }
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c1418a0c435ef75b38ded7fba0e29a4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c1418a0c435ef75b38ded7fba0e29a4", new Class[0], Void.TYPE);
        } else {
            // Checks the link before any WebView setup. An invalid link shows a toast and finishes
            // the activity, and the return keeps the rest of the setup from running on a closing
            // activity.
            if (!CommonUtil.isValidUrl(url)) {
                showToast("活动链接无效");
                finish();
                return;
            }
            // Rebuilds the menu so onPrepareOptionsMenu can apply the flags initData just read.
            invalidateOptionsMenu();
            try {
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        if (PatchProxy.isSupport(new Object[]{view, newProgress}, this, changeQuickRedirect, false, "2145a1ad83097efb1c675ca530984161", 4611686018427387904L, new Class[]{WebView.class, int.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, newProgress}, this, changeQuickRedirect, false, "2145a1ad83097efb1c675ca530984161", new Class[]{WebView.class, int.class}, Void.TYPE);
                        } else {
                            // The bar follows the load. At 100 it is hidden, and the save button
                            // is made clickable.
                            progressView.setProgress(newProgress);
                            if (100 == newProgress) {
                                progressView.setVisibility(View.GONE);
                                if (shareSave != null) {
                                    shareSave.setClickable(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        if (PatchProxy.isSupport(new Object[]{view, title}, this, changeQuickRedirect, false, "4909861a047e6cd4abe10f83d62208b5", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, title}, this, changeQuickRedirect, false, "4909861a047e6cd4abe10f83d62208b5", new Class[]{WebView.class, String.class}, Void.TYPE);
                        } else if (titleChanged || StringUtils.isEmpty(AdActivity.this.title)
                                || "活动".equalsIgnoreCase(AdActivity.this.title)
                                || "我的订单".equals(AdActivity.this.title)) {
                            setCustomTitle(title);
                        }
                    }

                    // The three openFileChooser overloads carry no @Override. Older WebView
                    // versions look them up by signature, while onShowFileChooser serves API 21
                    // and later. Each one first answers any pending callback with null, so a page
                    // is not left waiting for a pick that will never come.
                    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                        if (PatchProxy.isSupport(new Object[]{uploadMsg}, this, changeQuickRedirect, false, "12fad64ae6149657a875db26c484322d", 4611686018427387904L, new Class[]{ValueCallback.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{uploadMsg}, this, changeQuickRedirect, false, "12fad64ae6149657a875db26c484322d", new Class[]{ValueCallback.class}, Void.TYPE);
                        } else {
                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(null);
                            }
                            mUploadMessage = uploadMsg;
                            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            pickIntent.setType("image/* ");
                            startActivityForResult(Intent.createChooser(pickIntent, "File Chooser"), FILECHOOSER_RESULTCODE);
                        }
                    }

                    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                        if (PatchProxy.isSupport(new Object[]{uploadMsg, acceptType}, this, changeQuickRedirect, false, "2632b3388d164c6043e7b829d1b82e52", 4611686018427387904L, new Class[]{ValueCallback.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{uploadMsg, acceptType}, this, changeQuickRedirect, false, "2632b3388d164c6043e7b829d1b82e52", new Class[]{ValueCallback.class, String.class}, Void.TYPE);
                        } else {
                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(null);
                            }
                            mUploadMessage = uploadMsg;
                            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            pickIntent.setType(TextUtils.isEmpty("image/*") ? "*/*" : "image/*");
                            startActivityForResult(Intent.createChooser(pickIntent, "File Chooser"),
                                    FILECHOOSER_RESULTCODE);

                        }
                    }

                    // Unlike the other entries, this one uses RESULT_PICK_PHOTO_NORMAL.
                    // onActivityResult then resolves the pick through getRealPathFromUri.
                    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                                String capture) {
                        if (PatchProxy.isSupport(new Object[]{uploadMsg, acceptType, capture}, this, changeQuickRedirect, false, "72c43b1cf50a7c5c365fa7a3049db2e8", 4611686018427387904L, new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{uploadMsg, acceptType, capture}, this, changeQuickRedirect, false, "72c43b1cf50a7c5c365fa7a3049db2e8", new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE);
                        } else {
                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(null);
                            }
                            mUploadMessage = uploadMsg;
                            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            pickIntent.setType(TextUtils.isEmpty("image/*") ? "*/*" : "image/*");
                            startActivityForResult(Intent.createChooser(pickIntent, "File Chooser"),
                                    RESULT_PICK_PHOTO_NORMAL);

                        }
                    }

                    @Override
                    public boolean onShowFileChooser(WebView mWebView,
                                                     ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                        if (PatchProxy.isSupport(new Object[]{mWebView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, "a9abf5fde9bed3a7345e6a62e4de1a6a", 4611686018427387904L, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{mWebView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, "a9abf5fde9bed3a7345e6a62e4de1a6a", new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE);
                        } else {
                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(null);
                            }
                            mUploadMessage = filePathCallback;
                            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            pickIntent.setType("image/*");
                            startActivityForResult(Intent.createChooser(pickIntent, "File Chooser"),
                                    FILECHOOSER_RESULTCODE);
                            return true;
                        }
                    }

                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        if (PatchProxy.isSupport(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, "3dd642aa24b48246f04bc396327e762d", 4611686018427387904L, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, "3dd642aa24b48246f04bc396327e762d", new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
                        } else {
                            JsMessageDispatcher.showJsAlert(AdActivity.this, message);
                            result.confirm();
                            return true;
                        }
                    }
                });

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                        if (PatchProxy.isSupport(new Object[]{view, dontResend, resend}, this, changeQuickRedirect, false, "6875a2635e070f2ac4f41a62cc64723e", 4611686018427387904L, new Class[]{WebView.class, Message.class, Message.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, dontResend, resend}, this, changeQuickRedirect, false, "6875a2635e070f2ac4f41a62cc64723e", new Class[]{WebView.class, Message.class, Message.class}, Void.TYPE);
                        } else {
                            dontResend.sendToTarget();
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "6917fd4b021c49d1151a5e435e319500", 4611686018427387904L, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "6917fd4b021c49d1151a5e435e319500", new Class[]{WebView.class, String.class}, Boolean.TYPE);
                        } else {
                            return dealUrl(view, url);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "131a4e4a5371a4f5c62c268a68961475", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "131a4e4a5371a4f5c62c268a68961475", new Class[]{WebView.class, String.class}, Void.TYPE);
                        } else {
                            handlePageFinish(view, url);
                            super.onPageFinished(view, url);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode,
                                                String description, String failingUrl) {
                        if (PatchProxy.isSupport(new Object[]{view, errorCode, description, failingUrl}, this, changeQuickRedirect, false, "02e58a418c42605f9455e3dbfe6a230b", 4611686018427387904L, new Class[]{WebView.class, int.class, String.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, errorCode, description, failingUrl}, this, changeQuickRedirect, false, "02e58a418c42605f9455e3dbfe6a230b", new Class[]{WebView.class, int.class, String.class, String.class}, Void.TYPE);
                        } else if (url != null && !url.equals(failingUrl)) {
                            currentUrl = url;
                            view.loadUrl(currentUrl);
                        } else {
                            view.loadUrl("file:///android_asset/error_page.html");
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        if (PatchProxy.isSupport(new Object[]{view, handler, error}, this, changeQuickRedirect, false, "cb2d8b6aeaf35a8823a1144065dc7913", 4611686018427387904L, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, handler, error}, this, changeQuickRedirect, false, "cb2d8b6aeaf35a8823a1144065dc7913", new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);
                        } else {
                            if (handler != null) {
                                try {
                                    // 证书校验失败时不继续加载
                                    handler.cancel();
                                } catch (Exception e) {
                                    Log.i(TAG, e.toString(), e);
                                }
                            }
                        }
                    }
                });
                // Downloads are not handled in the WebView. The link is handed to whatever app
                // handles ACTION_VIEW for it.
                webView.setDownloadListener(this::onDownloadRequested);
                WebSettings webSettings = webView.getSettings();
                // Form data and passwords are not saved, caching is off so each load fetches fresh
                // content, and JavaScript and DOM storage are on for the page's scripts.
                webSettings.setLoadWithOverviewMode(useWebViewPort);
                webSettings.setUseWideViewPort(useWebViewPort);
                webSettings.setSavePassword(false);
                webSettings.setSaveFormData(false);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // The user agent is set before the first load, so the first request already
                // carries it.
                setUserAgent(webSettings);
                if (!StringUtils.isNotEmpty(url)) {
                    showToast("活动链接无效");
                    finish();
                    return;
                } else {
                    // Cookies are written before the load starts, so the first request sends them.
                    // Because setCookie clears every cookie first, any cookie the WebView held
                    // before is gone.
                    setCookie(url);
                    // The member arguments go as a POST body when the link contains either app
                    // domain, or when login was required. Note that this is a substring test on
                    // the whole link, unlike the host test in doOtherLink.
                    if (url.contains("movieapp.example") || url.contains("moviecdn.example")
                            || needLogin) {
                        webView.postUrl(url, appendMemberArgs().getBytes());
                    } else {
                        // handleSpecialUrl gets the first chance at the link. A plain GET load
                        // happens only if it returns false.
                        if (!handleSpecialUrl(currentUrl)) {
                            webView.loadUrl(url);
                        }
                    }
                }
            } catch (Exception e) {
                showToast("活动链接无效");
                Log.i(TAG, e.toString(), e);
                finish();
            }
        }
    }

    /**
     * Only the link is used. It is opened through ACTION_VIEW, and a failure such as
     * ActivityNotFoundException is logged rather than thrown.
     */
    private void onDownloadRequested(String url, String userAgent, String contentDisposition,
                                     String mimeType, long contentLength) {
        if (PatchProxy.isSupport(new Object[]{url, userAgent, contentDisposition, mimeType, contentLength}, this, changeQuickRedirect, false, "e03665a5d637e992c5e07034588d78ce", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, userAgent, contentDisposition, mimeType, contentLength}, this, changeQuickRedirect, false, "e03665a5d637e992c5e07034588d78ce", new Class[]{String.class, String.class, String.class, String.class, long.class}, Void.TYPE);
        } else {
            try {
                Uri webPage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
                startActivity(intent);
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
        }
    }

    /**
     * keys decide which of the four buttons are visible. Each button shares through its own
     * channel key, with a link chosen by getShareUrl using the platform type ids 6, 1, 2 and 7.
     * The same ids appear in updateShareInfo and in the getShare*Module methods.
     */
    private void showShareDialog(List<String> keys, String title, String desc, String link, String imageUrl, List<YPSharePlatForm> list) {
        if (PatchProxy.isSupport(new Object[]{keys, title, desc, link, imageUrl, list}, this, changeQuickRedirect, false, "0935c575b0879ff688a4b703280424d0", 4611686018427387904L, new Class[]{List.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keys, title, desc, link, imageUrl, list}, this, changeQuickRedirect, false, "0935c575b0879ff688a4b703280424d0", new Class[]{List.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE);
        } else {
            ShareDialog mShareDialog = new ShareDialog(this, R.style.shareDialog, new ShareDialog.ShareListener() {
                @Override
                public void onShareWeixin() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fa2e0a75e2746fd77dc0e31a4cea755", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fa2e0a75e2746fd77dc0e31a4cea755", new Class[0], Void.TYPE);
                    } else {
                        share("wxapp", title, desc, getShareUrl(6, link, list), imageUrl);
                    }
                }

                @Override
                public void onShareSina() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22815b397a3b3c1b3fcebf55788342dc", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22815b397a3b3c1b3fcebf55788342dc", new Class[0], Void.TYPE);
                    } else {
                        share("sina", title, desc, getShareUrl(1, link, list), imageUrl);
                    }
                }

                @Override
                public void onShareQQ() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15052bf146062088cfecdf7b86b9509a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15052bf146062088cfecdf7b86b9509a", new Class[0], Void.TYPE);
                    } else {
                        share("qq", title, desc, getShareUrl(2, link, list), imageUrl);
                    }
                }

                @Override
                public void onShareFriend() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "779360e57181b58439e41416018104ad", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "779360e57181b58439e41416018104ad", new Class[0], Void.TYPE);
                    } else {
                        share("wxtimeline", title, desc, getShareUrl(7, link, list), imageUrl);
                    }
                }
            }, keys.contains("wxapp") ? View.VISIBLE : View.GONE, keys.contains("wxtimeline") ? View.VISIBLE : View.GONE,
                    keys.contains("sina") ? View.VISIBLE : View.GONE, keys.contains("qq") ? View.VISIBLE : View.GONE);
            mShareDialog.show();
        }
    }

    /**
     * The link is matched by substring in a fixed order, so the first matching scheme wins. Both
     * the qq and qzone forms share to the same channel. For example, appendValue(2300L, 3L) yields
     * "23003" as the event value. Any unknown link only shows an unsupported toast.
     */
    public void startShare(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "079bf8073b3572540d9fa852c43d2d20", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "079bf8073b3572540d9fa852c43d2d20", new Class[]{String.class}, Void.TYPE);
        } else {
            if (url.contains("calrevex://share.sina")) {
                ShareUtils.shareByChannel(getApplicationContext(), getContentShare("SinaWeibo"), new PlatformInfo("SinaWeibo",
                        getResources().getString(R.string.share_weibo)), null);
                doUmengCustomEvent(appendLabel("ShareSina", "@WAP"), appendValue(2300L, 3L));
            } else if (url.contains("calrevex://share.weixin")) {
                startShare(new PlatformInfo("Wechat", getResources().getString(R.string.share_wx)), false);
                doUmengCustomEvent(appendLabel("ShareWX", "@WAP"), appendValue(2000L, 3L));
            } else if (url.contains("calrevex://share.timeline")) {
                startShare(new PlatformInfo("WechatMoments", getResources().getString(R.string.share_wxtimeline)), false);
                doUmengCustomEvent(appendLabel("ShareFriend", "@WAP"), appendValue(2100L, 3L));
            } else if (url.contains("calrevex://share.qq") || url.contains("calrevex://share.qzone")) {
                ShareUtils.shareByChannel(getApplicationContext(), getContentShare("QQ"), new PlatformInfo("QQ", getResources().getString(R.string.share_qq)), null);
                doUmengCustomEvent(appendLabel("ShareQQ", "@WAP"), appendValue(2200L, 3L));
            } else if (url.contains("calrevex://share.all")) {
                openShareDialog();
            } else {
                showToast("暂不支持");
            }
        }
    }

    private void setUserAgent(WebSettings webSettings) {
        if (PatchProxy.isSupport(new Object[]{webSettings}, this, changeQuickRedirect, false, "ec44f27f6e97c82368f424520cf8ced2", 4611686018427387904L, new Class[]{WebSettings.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webSettings}, this, changeQuickRedirect, false, "ec44f27f6e97c82368f424520cf8ced2", new Class[]{WebSettings.class}, Void.TYPE);
        } else {
            // Delegates to WebViewUserAgent with the application context, so the settings object
            // is changed in place.
            WebViewUserAgent.setUserAgent(webSettings, getApplicationContext());
        }
    }

    private void setCookie(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "cde06cc78ba562a1587b9bf9e9c89c6c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "cde06cc78ba562a1587b9bf9e9c89c6c", new Class[]{String.class}, Void.TYPE);
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            url = Uri.parse(url).getHost();
            if (!StringUtils.isEmpty(url)) {
                CookieSyncManager.createInstance(AdActivity.this);
                CookieManager cm = CookieManager.getInstance();
                cm.removeAllCookie();
                cm.setAcceptCookie(true);
                cm.setCookie(url, "from=app");
                cm.setCookie(url, "appkey=YOUR_APP_KEY");
                cm.setCookie(url, "apptype=cinema");
                cm.setCookie(url, "appSource=" + DeviceUtil.getAppSource());
                cm.setCookie(url, "osType=android");
                cm.setCookie(url, "deviceId=" + DeviceUtil.getDeviceId());
                cm.setCookie(url, "imei=" + DeviceUtil.getImei());
                cm.setCookie(url, "appVersion=" + DeviceUtil.getAppVersion());
                String tkn = UserAccount.getInstance().getToken();
                if (StringUtils.isNotEmpty(tkn)) {
                    cm.setCookie(url, "memberEncode=" + tkn);
                }
                String cityCode = LocationHelper.getCityNewCodeWithDefault(getApplicationContext());
                if (StringUtils.isNotEmpty(cityCode)) {
                    cm.setCookie(url, "citycode=" + cityCode);
                }
                // startSync pushes the cookies out through CookieSyncManager. createInstance above
                // has to run before getInstance, or getInstance throws.
                CookieSyncManager.getInstance().startSync();
            }
        }
    }

    private void handlePageFinish(WebView view, String url) {
        if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "83fb72459f75613d7b1062d65f838267", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "83fb72459f75613d7b1062d65f838267", new Class[]{WebView.class, String.class}, Void.TYPE);
        } else {
            // On the order-detail page, the back list and the cache are cleared, so back
            // navigation cannot go back to pages opened before it.
            if (url != null && url.contains("touch/home/orderDetail.xhtml")) {
                view.clearHistory();
                view.clearCache(true);
            }
            String tmpTitle = view.getTitle();
            tmpTitle = tmpTitle == null ? "" : tmpTitle;
            // The document title is used only when no title was given or when the header shows the
            // order title. A null page title becomes "".
            if (StringUtils.isEmpty(title) || "我的订单".equals(title)) {
                setCustomTitle(tmpTitle);
            }
        }
    }

    // 返回值：false 超链接正常跳转，true 自己处理
    private boolean dealUrl(WebView view, final String u) {
        if (PatchProxy.isSupport(new Object[]{view, u}, this, changeQuickRedirect, false, "08801c5769edd24de9516d50c4be4966", 4611686018427387904L, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view, u}, this, changeQuickRedirect, false, "08801c5769edd24de9516d50c4be4966", new Class[]{WebView.class, String.class}, Boolean.TYPE);
        } else {
            CommonUtil.logInfo(TAG, "超链接：" + u);
            currentUrl = u;
            invalidateOptionsMenu();
            return doActionSuperLink(view, u);
        }
    }

    public void showProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "097a4a1fe43a51d0d241c75a0f394d4c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "097a4a1fe43a51d0d241c75a0f394d4c", new Class[0], Void.TYPE);
        } else {
            // Public so collaborators can show the bar again. It is hidden once onProgressChanged
            // reports 100.
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "7810e38e13a6e19cdaf198345fff4c4c", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "7810e38e13a6e19cdaf198345fff4c4c", new Class[]{Menu.class}, Boolean.TYPE);
        } else {
            // The menu is inflated once. Visibility is decided in onPrepareOptionsMenu, which runs
            // again after each invalidateOptionsMenu.
            getMenuInflater().inflate(R.menu.menu_wap, menu);
            return true;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "2142e2ee2541c8b7b7c88165c85dbe75", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "2142e2ee2541c8b7b7c88165c85dbe75", new Class[]{Menu.class}, Boolean.TYPE);
        } else {
            MenuItem shareItem = menu.findItem(R.id.menu_item_schedule_share);
            if (shareItem != null) {
                shareItem.setVisible(shareFlag > 0);
                CommonUtil.logInfo("H%NATIVE", Integer.toString(shareFlag));
                if (shareFlag > 0) {
                    MenuItem shareQQItem = menu.findItem(R.id.menu_item_share_qq);
                    MenuItem shareSinaItem = menu.findItem(R.id.menu_item_share_weibo);
                    MenuItem shareWXItem = menu.findItem(R.id.menu_item_share_wx);
                    MenuItem shareFriendsItem = menu.findItem(R.id.menu_item_share_wxtimeline);
                    shareQQItem.setVisible((shareFlag & 2) > 0);
                    shareWXItem.setVisible((shareFlag & 8) > 0);
                    shareFriendsItem.setVisible((shareFlag & 4) > 0);
                    shareSinaItem.setVisible((shareFlag & 1) > 0);
                }
            }
            MenuItem refreshItem = menu.findItem(R.id.menu_item_refresh);
            if (refreshItem != null) {
                refreshItem.setVisible(StringUtils.isNotEmpty(currentUrl));
                refreshItem.setVisible(true);
            }
            if (wetherFromWala) {
                MenuItem finishItem = menu.findItem(R.id.menu_item_finish);
                // Logs the event each time the menu is prepared in the wala flow, not when the
                // finish item is tapped.
                doUmengCustomEvent("label_share_wala_weibo_finish", "跳过");
                finishItem.setVisible(true);
                if (refreshItem != null) {
                    refreshItem.setVisible(false);
                }
            }

            if (mHideShareRefresh) {
                menu.findItem(R.id.menu_item_refresh).setVisible(false);
                menu.findItem(R.id.menu_item_schedule_share).setVisible(false);
                menu.findItem(R.id.menu_item_download).setVisible(false);
                menu.findItem(R.id.menu_item_share).setVisible(false);
            } else {
                // 订单页面的菜单由H5控制隐藏还是显示
                if (mFromOrder) {
                    menu.findItem(R.id.menu_item_schedule_share).setVisible(false);
                    if (StringUtils.isNotEmpty(mShowType)) {
                        menu.findItem(R.id.menu_item_refresh).setVisible(false);
                        if ("both".equals(mShowType)) {
                            menu.findItem(R.id.menu_item_download).setVisible(true);
                            menu.findItem(R.id.menu_item_share).setVisible(true);
                        } else if ("download".equals(mShowType)) {
                            menu.findItem(R.id.menu_item_download).setVisible(true);
                            menu.findItem(R.id.menu_item_share).setVisible(false);
                        } else if ("share".equals(mShowType)) {
                            menu.findItem(R.id.menu_item_download).setVisible(false);
                            menu.findItem(R.id.menu_item_share).setVisible(true);
                        } else {
                            menu.findItem(R.id.menu_item_download).setVisible(false);
                            menu.findItem(R.id.menu_item_share).setVisible(false);
                        }
                    } else {
                        menu.findItem(R.id.menu_item_download).setVisible(false);
                        menu.findItem(R.id.menu_item_share).setVisible(false);
                    }
                    // H5控制菜单后清空显示类型
                    mShowType = "";
                }

            }
            return super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "03a54b0b677da175dbabd76dd06ebcf5", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "03a54b0b677da175dbabd76dd06ebcf5", new Class[]{MenuItem.class}, Boolean.TYPE);
        } else {
            if (item.getItemId() == R.id.menu_item_finish) {
                finish();
            } else if (item.getItemId() == R.id.menu_item_download) {
                captureWebView();
            } else if (item.getItemId() == R.id.menu_item_share) {
                //H5 控制菜单
                RouterLauncher.openDramaOrderShare(getApplicationContext(), mImageUrl, mUrl, mDramaid, mDramaName, mDate, mAddress);
                overridePendingTransition(R.anim.slide_in_from_bottom, 0);
            } else if (item.getItemId() == R.id.menu_item_refresh) {
                try {
                    // The refresh item reloads currentUrl with a plain GET, so member POST data
                    // from the first load is not sent again.
                    progressView.setVisibility(View.VISIBLE);
                    webView.loadUrl(currentUrl);
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
                return true;
            } else if ("我的订单".equals(title)
                    && item.getItemId() == android.R.id.home) {
                if (webView != null && webView.canGoBack()) {
                    // currentUrl is reset to the launch link before going back, so a later refresh
                    // reloads the launch link, not the page being left.
                    this.currentUrl = url;
                    goBack();
                } else {
                    finish();
                }
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    // 页面事件监听

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed when the WebView has history, and the method returns true.
        // Otherwise the base class handles the key, which normally finishes the activity.
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, "de0a6cb02425a8106aa38c89813138e2", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, "de0a6cb02425a8106aa38c89813138e2", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && webView != null
                && webView.canGoBack()) {
            this.currentUrl = url;
            goBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Going back from one of the order-list pages finishes the activity instead of moving through
     * the WebView history. For example, if the current link contains "home/orderList", back closes
     * the screen.
     */
    private void goBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6b5dc2bdb24836360511e56b15d9e59", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6b5dc2bdb24836360511e56b15d9e59", new Class[0], Void.TYPE);
        } else {
            invalidateOptionsMenu();
            String url = webView.getUrl();
            if (url.contains("home/dramaOrderList")
                    || url.contains("home/orderList")
                    || url.contains("home/myOrderNew")
                    || url.contains("home/myOrder")) {
                finish();
            } else {
                webView.goBack();
            }
        }
    }

    @Override
    public boolean needLogin(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "f480a91d9c123edbcd3462318ff1d193", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "f480a91d9c123edbcd3462318ff1d193", new Class[]{String.class}, Boolean.TYPE);
        } else {
            if (needLogin) {
                return true;
            }
            return super.needLogin(url);
        }
    }

    @Override
    public void doOtherLink(WebView view, String url, byte[] postData) {
        if (PatchProxy.isSupport(new Object[]{view, url, postData}, this, changeQuickRedirect, false, "f481e780f041c6a944a636958dc2f939", 4611686018427387904L, new Class[]{WebView.class, String.class, byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, url, postData}, this, changeQuickRedirect, false, "f481e780f041c6a944a636958dc2f939", new Class[]{WebView.class, String.class, byte[].class}, Void.TYPE);
        } else {
            cacheView = view;
            cacheUrl = url;
            if (needLogin(url)) {
                if (UserAccount.getInstance().isLoggedIn()) {
                    super.doOtherLink(view, url, appendMemberArgs().getBytes());
                } else {
                    UserAccount.getInstance().login(this, this::onLoginForLink);
                }
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    String targetHost = uri.getHost();
                    if (isHostInDomain(targetHost, "movieapp.example")
                            || isHostInDomain(targetHost, "moviecdn.example") || needLogin) {
                        super.doOtherLink(view, url, appendMemberArgs().getBytes());
                    } else {
                        super.doOtherLink(view, url, null);
                    }
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                    super.doOtherLink(view, url, null);
                }
            }
        }
    }

    /**
     * Re-enters doOtherLink with the cached view and link. The user is now logged in, so that call
     * posts the member arguments.
     */
    private void onLoginForLink(MYUserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "3d1d093585298d783b53c2a85ab5a5d1", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "3d1d093585298d783b53c2a85ab5a5d1", new Class[]{MYUserInfo.class}, Void.TYPE);
        } else {
            doOtherLink(cacheView, cacheUrl, appendMemberArgs().getBytes());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "378417c81b96b5ccb1b1b2cb2ca9469a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "378417c81b96b5ccb1b1b2cb2ca9469a", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            if (BIND_PHONE == requestCode) {
                if (resultCode == RESULT_OK) {
                    checkAuthority();
                } else {
                    finish();
                }
                return;
            }
            if (1001 == resultCode && 2001 == requestCode) {
                AdActivity.this.finish();
                return;
            }
            if (1003 == requestCode) {
                if (UserAccount.getInstance().isLoggedIn()) {
                    loadUrl(currentUrl);
                    return;
                }
            } else if (1004 == requestCode) {
                if (UserAccount.getInstance().isLoggedIn()) {
                }
            } else if (1005 == requestCode && UserAccount.getInstance().isLoggedIn()) {
            }
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }
            switch (requestCode) {
                // Resumes the link cached by doOtherLink, now with member arguments, once the
                // screen started for request 1002 returns RESULT_OK.
                case 1002:
                    doOtherLink(cacheView, cacheUrl, appendMemberArgs().getBytes());
                    break;
                case FILECHOOSER_RESULTCODE:
                    // Nothing is pending if the WebView never asked for a file, so the result is
                    // dropped.
                    if (null == mUploadMessage)
                        break;
                    Uri result = (data == null || resultCode != RESULT_OK) ? null
                            : data.getData();
                    // A picked file is resolved to a path and handed to uploadFile. No Uri answers
                    // the page with null, which releases its file input.
                    if (result != null) {
                        uploadFile(BitmapUtil.getPathFromUri(this, result));
                    } else {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    break;
                case RESULT_PICK_PHOTO_NORMAL:
                    String realPath = BitmapUtil.getRealPathFromUri(
                            getApplicationContext(), data.getData());
                    uploadFile(realPath);
                default:
                    break;
            }
        }
    }

    private void uploadFile(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "0430b4a91d6eca3072e2d0862001045c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "0430b4a91d6eca3072e2d0862001045c", new Class[]{String.class}, Void.TYPE);
        } else {
            if (TextUtils.isEmpty(path)) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            } else {
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mUploadMessage.onReceiveValue(new Uri[]{uri});
                } else {
                    mUploadMessage.onReceiveValue(uri);
                }
                mUploadMessage = null;
            }
        }
    }

    // 分享
    private ShareContent getCommonShare(int shareType) {
        if (PatchProxy.isSupport(new Object[]{shareType}, this, changeQuickRedirect, false, "0600d2ed8598727de8792f701a96faa1", 4611686018427387904L, new Class[]{Integer.TYPE}, ShareContent.class)) {
            return (ShareContent) PatchProxy.accessDispatch(new Object[]{shareType}, this, changeQuickRedirect, false, "0600d2ed8598727de8792f701a96faa1", new Class[]{Integer.TYPE}, ShareContent.class);
        } else if (ypUrlH5Info == null) {
            return null;
        } else {
            ShareContent mShare = new ShareContent();
            mShare.title = ypUrlH5Info.shareTitle;
            mShare.siteUrl = getShareLink(shareType);
            if (shareType == 1) {
                mShare.content = StringUtils.isNotEmpty(ypUrlH5Info.shareContent) ? ypUrlH5Info.shareContent : ypUrlH5Info.shareTitle;
            } else {
                mShare.content = StringUtils.isNotEmpty(ypUrlH5Info.shareContent) ? ypUrlH5Info.shareContent : ypUrlH5Info.shareTitle;
                if (shareLogoBitmap != null) {
                    mShare.bitmap = shareLogoBitmap;
                } else {
                    mShare.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_rect);
                }
                if (StringUtils.isNotEmpty(ypUrlH5Info.shareImg)) {
                    mShare.url = ypUrlH5Info.shareImg;
                }
            }
            return mShare;
        }
    }

    @Override
    public ShareContent getShareQQModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "981e99eff17a2e3b571ff133dc016d42", 4611686018427387904L, new Class[0], ShareContent.class)) {
            return (ShareContent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "981e99eff17a2e3b571ff133dc016d42", new Class[0], ShareContent.class);
        } else {
            // The ids 2, 1, 6 and 7 passed by these four methods are the same platform type ids
            // that updateShareInfo and getShareUrl use.
            return getCommonShare(2);
        }
    }

    @Override
    public ShareContent getShareWEIBOModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f5e637ac3ffa4a4e8ac22c1c96f7868", 4611686018427387904L, new Class[0], ShareContent.class)) {
            return (ShareContent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f5e637ac3ffa4a4e8ac22c1c96f7868", new Class[0], ShareContent.class);
        } else {
            return getCommonShare(1);
        }
    }

    @Override
    public ShareContent getShareWXModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96e24d3615462b59108d4f8ef73d58d0", 4611686018427387904L, new Class[0], ShareContent.class)) {
            return (ShareContent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96e24d3615462b59108d4f8ef73d58d0", new Class[0], ShareContent.class);
        } else {
            return getCommonShare(6);
        }
    }

    @Override
    public ShareContent getShareFRIENDSModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5df34a01e38bee9f6ab22ba2e075a9d1", 4611686018427387904L, new Class[0], ShareContent.class)) {
            return (ShareContent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5df34a01e38bee9f6ab22ba2e075a9d1", new Class[0], ShareContent.class);
        } else {
            return getCommonShare(7);
        }
    }

    @Override
    public int getContentView() {
        // The base activity inflates this layout, which must contain the webview, progress,
        // share-bar and save-image views found by ID in this class.
        return R.layout.webview_content_layout;
    }

    @Override
    public boolean initUrlParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "213904de2cd958e1b2cb88eef323bfaa", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "213904de2cd958e1b2cb88eef323bfaa", new Class[]{String.class}, Boolean.TYPE);
        } else {
            // A non-blank flushUrl query value replaces flashURL. For example, "...?flushUrl=abc"
            // stores "abc", while a blank or missing value keeps the earlier one. The base class
            // still parses the link afterwards.
            Uri webUri = Uri.parse(url);
            if (StringUtils.isNotBlank(webUri.getQueryParameter("flushUrl"))) {
                flashURL = webUri.getQueryParameter("flushUrl");
            }
            return super.initUrlParams(url);
        }
    }

    /**
     * Decodes the share mask into channel keys, always in the order wxapp, wxtimeline, qq, sina.
     * For example, 13 (binary 1101) gives wxapp, wxtimeline and sina, and 0 gives an empty list.
     * The keys match those that showShareDialog and startH5Share test.
     */
    public static List<String> getMoreShareType(int shareFlag) {
        if (PatchProxy.isSupport(new Object[]{shareFlag}, null, changeQuickRedirect, true, "09c2fc4db50de673f67b700e58fd6bf6", 4611686018427387904L, new Class[]{Integer.TYPE}, List.class)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{shareFlag}, null, changeQuickRedirect, true, "09c2fc4db50de673f67b700e58fd6bf6", new Class[]{Integer.TYPE}, List.class);
        } else {
            List<String> keys = new ArrayList<>();
            if ((shareFlag & 8) > 0) {
                keys.add("wxapp");
            }
            if ((shareFlag & 4) > 0) {
                keys.add("wxtimeline");
            }
            if ((shareFlag & 2) > 0) {
                keys.add("qq");
            }
            if ((shareFlag & 1) > 0) {
                keys.add("sina");
            }
            return keys;
        }
    }

    /**
     * Maps a channel key, ignoring case, to a PlatformInfo, shares through it, then logs the
     * matching event. An unknown key only shows an unsupported toast.
     */
    public void startH5Share(ShareContent outContent, String type) {
        if (PatchProxy.isSupport(new Object[]{outContent, type}, this, changeQuickRedirect, false, "80c72ba380ece5b20e20d71e9d9e9499", 4611686018427387904L, new Class[]{ShareContent.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outContent, type}, this, changeQuickRedirect, false, "80c72ba380ece5b20e20d71e9d9e9499", new Class[]{ShareContent.class, String.class}, Void.TYPE);
        } else if ("sina".equalsIgnoreCase(type)) {
            startH5Share(outContent,
                    new PlatformInfo("SinaWeibo", getResources()
                            .getString(R.string.share_weibo)));
            doUmengCustomEvent(appendLabel("ShareSina", "@WAP"), appendValue(2300L, 3L));
        } else if ("wxapp".equalsIgnoreCase(type)) {
            startH5Share(outContent,
                    new PlatformInfo("Wechat", getResources()
                            .getString(R.string.share_wx)));
            doUmengCustomEvent(appendLabel("ShareWX", "@WAP"), appendValue(2000L, 3L));
        } else if ("wxtimeline".equalsIgnoreCase(type)) {
            startH5Share(outContent,
                    new PlatformInfo("WechatMoments",
                            getResources()
                                    .getString(R.string.share_wxtimeline)));
            doUmengCustomEvent(appendLabel("ShareFriend", "@WAP"), appendValue(2100L, 3L));
        } else if ("qq".equalsIgnoreCase(type)) {
            startH5Share(outContent,
                    new PlatformInfo("QQ", getResources()
                            .getString(R.string.share_qq)));
            doUmengCustomEvent(appendLabel("ShareQQ", "@WAP"), appendValue(2200L, 3L));
        } else {
            showToast("暂不支持");
        }
    }

    private void startH5Share(ShareContent outContent, PlatformInfo platformInfo) {
        ShareUtils.shareByChannel(getApplicationContext(), outContent, platformInfo, null);
    }

    /**
     * share must be exactly four characters. The leftmost character maps to bit 8 and the
     * rightmost to bit 1. For example, "1001" adds 8|1 = 9. Any other length adds nothing, but the
     * refresh is still posted. Bits are ORed into shareFlag, so they only accumulate.
     */
    private void initShareFlag(String imgUrl, String share) {
        if (PatchProxy.isSupport(new Object[]{imgUrl, share}, this, changeQuickRedirect, false, "6036af55466f08bcc7aa9450dd3467cb", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imgUrl, share}, this, changeQuickRedirect, false, "6036af55466f08bcc7aa9450dd3467cb", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            try {
                if (StringUtils.isNotEmpty(share) && share.length() == 4) {
                    for (int i = 0; i < share.length(); i++) {
                        if (share.charAt(i) == '1') {
                            this.shareFlag |= (int) Math
                                    .pow(2, share.length() - 1 - i);
                        }
                    }
                }
                // Posted through the handler so invalidateOptionsMenu runs on the main looper,
                // after the current message, whichever thread delivered the page info.
                handler.post(this::refreshShareMenu);
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
        }
    }

    private void refreshShareMenu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a3be5f9775c6d37c3e5d064a2776fc1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a3be5f9775c6d37c3e5d064a2776fc1", new Class[0], Void.TYPE);
        } else {

            // The menu is rebuilt only when at least one channel bit is set. A zero mask leaves
            // the current menu as it is.
            if (shareFlag > 0) {

                invalidateOptionsMenu();
            }
        }
    }

    private Bitmap getShareBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bee3bfa590ccc6e32c1a4a21446adbfc", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bee3bfa590ccc6e32c1a4a21446adbfc", new Class[0], Bitmap.class);
        } else {
            return shareLogoBitmap;
        }
    }

    @Override
    public ShareUtils.BitmapProvider getShareTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e877359057b202fd171e3ec8bc7dd78", 4611686018427387904L, new Class[0], ShareUtils.BitmapProvider.class)) {
            return (ShareUtils.BitmapProvider) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e877359057b202fd171e3ec8bc7dd78", new Class[0], ShareUtils.BitmapProvider.class);
        } else {
            // The provider reads shareLogoBitmap when the share runs, not when this method is
            // called.
            return this::getShareBitmap;
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "37484ffd23646517b646a99293792e8f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "37484ffd23646517b646a99293792e8f", new Class[0], Void.TYPE);
        } else {
            if (fromPaySuccess) {
                Intent intent = new Intent(this, CalrevexMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            super.finish();
            if (finishWithAnim) {
                overridePendingTransition(R.anim.default_anim, R.anim.main_to_schedule_out);
            }
        }

    }

    @Override
    public void share(String type, final String title, final String desc, String link, String imgUrl) {
        if (PatchProxy.isSupport(new Object[]{type, title, desc, link, imgUrl}, this, changeQuickRedirect, false, "7d7b097c4b22569295d789ad34b291c5", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, title, desc, link, imgUrl}, this, changeQuickRedirect, false, "7d7b097c4b22569295d789ad34b291c5", new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            // The link is checked before the type, so an empty link reports the content toast even
            // when the type is also empty. A valid call builds the content and sends it through
            // startH5Share by key.
            if (StringUtils.isEmpty(link)) {
                showToast("分享内容不合法");
                return;
            } else if (StringUtils.isEmpty(type)) {
                showToast("分享类型错误");
                return;
            }
            ShareContent shareContent = new ShareContent(title, imgUrl, null, null, desc, link);
            startH5Share(shareContent, type);
        }
    }

    @Override
    public void shareAllPlat(final String title, final String desc, String link, String iconUrl, String type, final List<YPSharePlatForm> list) {
        if (PatchProxy.isSupport(new Object[]{title, desc, link, iconUrl, type, list}, this, changeQuickRedirect, false, "68043a87681b3e2e7146593492d6fb3c", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, desc, link, iconUrl, type, list}, this, changeQuickRedirect, false, "68043a87681b3e2e7146593492d6fb3c", new Class[]{String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE);
        } else {
            try {
                int flag = 0;
                if (StringUtils.isNotEmpty(type) && type.length() == 4) {
                    for (int i = 0; i < type.length(); i++) {
                        if (type.charAt(i) == '1') {
                            flag |= (int) Math.pow(2, type.length() - 1 - i);
                        }
                    }
                }
                List<String> keys = AdActivity.getMoreShareType(flag);
                if (keys != null && !keys.isEmpty()) {
                    if (keys.size() == 1) {
                        share(keys.get(0), title, desc, link, iconUrl);
                    } else {
                        showShareDialog(keys, title, desc, link, iconUrl, list);
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
        }
    }

    /**
     * Returns the link of the first platform entry whose type equals the requested id. With no
     * list, or no matching entry, the common link is used.
     */
    private String getShareUrl(int type, String linkUrl, List<YPSharePlatForm> list) {
        if (PatchProxy.isSupport(new Object[]{type, linkUrl, list}, this, changeQuickRedirect, false, "35c6ccbd2e6050cac2978ef60641d582", 4611686018427387904L, new Class[]{Integer.TYPE, String.class, List.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type, linkUrl, list}, this, changeQuickRedirect, false, "35c6ccbd2e6050cac2978ef60641d582", new Class[]{Integer.TYPE, String.class, List.class}, String.class);
        } else {
            if (list == null || list.isEmpty()) {
                return linkUrl;
            }
            for (YPSharePlatForm sharePlat : list) {
                if (type == sharePlat.getType()) {
                    return sharePlat.url;
                }
            }
            return linkUrl;
        }
    }

    /**
     * An inner class, so it reads and writes the activity's fields directly. The weak context is
     * used only where a Context is passed on, for saving bitmaps and for the fallback share.
     */
    public class AdHandler extends Handler {

        public ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<Context> referenceContext;

        public AdHandler(Context context) {
            if (PatchProxy.isSupport(new Object[]{AdActivity.this, context}, this, changeQuickRedirect, false, "4e3077be4d349c6838c0042da9c6972d", 6917529027641081856L, new Class[]{AdActivity.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AdActivity.this, context}, this, changeQuickRedirect, false, "4e3077be4d349c6838c0042da9c6972d", new Class[]{AdActivity.class, Context.class}, Void.TYPE);
            } else {
                referenceContext = new WeakReference(context);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "b4c0b0d9127aaca07d280d11ef8acfcb", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "b4c0b0d9127aaca07d280d11ef8acfcb", new Class[]{Message.class}, Void.TYPE);
            } else {
                Context context = referenceContext.get();
                switch (msg.what) {
                    case UPDATE_SHARE_BUTTON:

                        if (msg.obj != null) {
                            YPUrlH5Info mYPUrlH5Info = (YPUrlH5Info) msg.obj;
                            updateShareInfo(mYPUrlH5Info);
                        }
                        break;
                    case UPDATE_WPTITLE:
                        if (msg.obj != null) {
                            String title = (String) msg.obj;
                            if (!TextUtils.isEmpty(title)) {
                                setCustomTitle(title);
                            }
                        }
                        break;
                    case GET_LOCATION:
                        if (msg.obj != null) {
                            String name = (String) msg.obj;
                            if (webView != null && !TextUtils.isEmpty(name)) {
                                // JSONObject.quote turns the name into a JavaScript string literal
                                // with quotes and escapes. For example, the name He said "hi"
                                // becomes "He said \"hi\"", which keeps the call well-formed.
                                webView.loadUrl("javascript:callbacks.getAppLocation(" + JSONObject.quote(name) + ")");
                            }
                        }
                        break;
                    case GET_CITY_INFO:
                        if (msg.obj != null) {
                            JSONObject json = (JSONObject) msg.obj;
                            if (webView != null && json != null) {
                                // The city JSON is passed as a quoted string, not an object
                                // literal, so the page's callback receives text it must parse.
                                webView.loadUrl("javascript:callbacks.getCityInfo(" + JSONObject.quote(json.toString()) + ")");
                            }
                        }
                        break;
                    case SET_CITY:
                        if (msg.obj != null) {
                            JSONObject json = (JSONObject) msg.obj;
                            JsMessageDispatcher.handleCitySelected(json);
                        }
                        break;
                    case REFRESH_PAGE:
                        webView.reload();
                        break;
                    case GET_BITMAP:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap != null) {
                            AdActivity.saveBitmapToCamera(context, bitmap, null);
                        }
                        break;
                    // Needs a Bundle carrying Serializable extras under MODULE and TYPE. The share
                    // then goes out with the app icon as its bitmap. Any exception, such as a
                    // missing extra, is logged and the share is skipped.
                    case CANCEL_BITMAP_LOADER:
                        try {
                            Bundle bundle = msg.getData();
                            ShareContent content = (ShareContent) bundle.getSerializable(DATA_MODULE);
                            PlatformInfo type = (PlatformInfo) bundle.getSerializable(DATA_TYPE);
                            content.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_rect);
                            ShareUtils.shareByChannel(context, content, type, null);
                        } catch (Exception e) {
                            Log.i(TAG, e.toString(), e);
                        }
                        break;
                    case GET_DRAMADEATIL_INFO:
                        if (msg.obj != null) {
                            JSONObject json = (JSONObject) msg.obj;

                            // optString returns "" for a missing key, so a message without
                            // showType leaves mShowType empty, and the order-page menu hides
                            // download and share.
                            mDramaid = json.optString("dramid");
                            mDramaName = json.optString("name");
                            mShowType = json.optString("showType");
                            mDate = json.optString("changci");
                            mImageUrl = json.optString("pic");
                            mUrl = json.optString("url");
                            mAddress = json.optString("address");
                            invalidateOptionsMenu();
                        }
                        break;
                }
                // The base Handler.handleMessage does nothing, so this call has no effect on the
                // cases above.
                super.handleMessage(msg);
            }
        }

    }

    public void sendShare(int shareType) {
        if (PatchProxy.isSupport(new Object[]{shareType}, this, changeQuickRedirect, false, "3111445742d61aa61e16ae08b015a0ca", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareType}, this, changeQuickRedirect, false, "3111445742d61aa61e16ae08b015a0ca", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Every channel shares the wala texts and image with the launch link as the site link,
            // not the page currently shown.
            ShareContent content = new ShareContent();
            content.title = walaTitle;
            content.siteUrl = url;
            content.url = walaImgBM;
            content.content = walaContent;
            switch (shareType) {
                case 0://微信
                    startH5Share(content,
                            new PlatformInfo("Wechat", getResources()
                                    .getString(R.string.share_wx)));
                    doUmengCustomEvent("label_share_wala_wx", getResources()
                            .getString(R.string.share_wx));
                    break;
                case 1://朋友圈
                    // Only the timeline share fills in a default title when none was passed.
                    if (TextUtils.isEmpty(content.title)) {
                        content.title = getResources().getString(R.string.wala_share_default_title);
                    }
                    startH5Share(content,
                            new PlatformInfo("WechatMoments",
                                    getResources()
                                            .getString(R.string.share_wxtimeline)));
                    doUmengCustomEvent("label_share_wala_friend", getResources()
                            .getString(R.string.share_wxtimeline));
                    break;
                case 2:
                    // The sina share is sent directly only when showShareImgView returns null. The
                    // event is logged in both cases.
                    if (showShareImgView() == null) {
                        startH5Share(content,
                                new PlatformInfo("SinaWeibo", getResources()
                                        .getString(R.string.share_weibo)));
                    }
                    doUmengCustomEvent("label_share_wala_weibo", getResources()
                            .getString(R.string.share_weibo));
                    break;
                case 3:
                    // Captures the whole page on the calling thread and saves it. A null capture
                    // shows the failure toast in savePic.
                    savePic(shareFactory.getBitmap());
                    doUmengCustomEvent("label_share_wala_save", getResources()
                            .getString(R.string.share_save));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Writes the bitmap as PNG to /sdcard/movieapp/save/<millis>.png. PNG is lossless, so the
     * quality value 10 does not change the output. Both IOException and OutOfMemoryError show the
     * failure toast, and the stream is closed in finally either way.
     */
    private void savePic(Bitmap shareBitmap) {
        if (PatchProxy.isSupport(new Object[]{shareBitmap}, this, changeQuickRedirect, false, "1c44ff78d6e21088da65a95cd9f30a7e", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareBitmap}, this, changeQuickRedirect, false, "1c44ff78d6e21088da65a95cd9f30a7e", new Class[]{Bitmap.class}, Void.TYPE);
        } else {
            if (shareBitmap == null) {
                CommonUtil.showToast(this, "保存失败");
                return;
            }
            FileOutputStream fos = null;
            try {
                CommonUtil.showToast(this, "正在保存到sd卡");
                File file = new File("/sdcard/movieapp/save/"
                        + System.currentTimeMillis() + ".png");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                shareBitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
                CommonUtil.showToast(this, "图片已保存至/sdcard/movieapp/save文件夹中");
            } catch (IOException e) {
                Log.i(TAG, e.toString(), e);
                CommonUtil.showToast(this, "保存失败");
            } catch (OutOfMemoryError e) {
                Log.i(TAG, e.toString(), e);
                CommonUtil.showToast(this, "保存失败");
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.i(TAG, e.toString(), e);
                    }
                }
            }
        }
    }

    /**
     * isFastClick drops taps that follow too soon after the last one, so a double tap does not
     * share twice.
     */
    protected void onShareButtonClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b396877443907d3ef8b364baf34172a2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b396877443907d3ef8b364baf34172a2", new Class[]{View.class}, Void.TYPE);
        } else {
            if (CommonUtil.isFastClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.baseshare_friend) { //朋友圈
                sendShare(SHARE_TYPE_FRIEND);
            } else if (id == R.id.baseshare_weixin) { //微信
                sendShare(SHARE_TYPE_WEIXIN);
            } else if (id == R.id.baseshare_sina) { //微博
                sendShare(SHARE_TYPE_SINA);
            } else if (id == R.id.baseshare_save) {// 保存
                sendShare(SHARE_TYPE_SAVE);
            }
        }
    }

    /**
     * The capture happens at once on the calling thread. Saving goes through a GET_BITMAP message,
     * whose case skips a null bitmap.
     */
    private void captureWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4de75091610a379189315012cf650e83", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4de75091610a379189315012cf650e83", new Class[0], Void.TYPE);
        } else {
            Message message = Message.obtain();
            message.what = GET_BITMAP;
            message.obj = shareFactory.getBitmap();
            handler.sendMessage(message);
        }
    }

    /**
     * Writes on an AsyncTask background thread, then broadcasts a media scan so the gallery sees
     * the file, and shows a toast. With an empty name, the file name comes from the yyyyMMddHHmmss
     * pattern. An existing file of the same name is deleted before writing.
     */
    public static void saveBitmapToCamera(Context context, Bitmap bitmap,
                                          final String name) {
        if (PatchProxy.isSupport(new Object[]{context, bitmap, name}, null, changeQuickRedirect, true, "759fba154b0f9919ac5a1c69dc1b0afa", 4611686018427387904L, new Class[]{Context.class, Bitmap.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bitmap, name}, null, changeQuickRedirect, true, "759fba154b0f9919ac5a1c69dc1b0afa", new Class[]{Context.class, Bitmap.class, String.class}, Void.TYPE);
        } else {
            new AsyncTask<Void, Void, File>() {

                @Override
                protected File doInBackground(Void... params) {
                    if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "9b8db7e67eb8fd6ab2cc48b9c2ba74d8", 4611686018427387904L, new Class[]{Void[].class}, File.class)) {
                        return (File) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "9b8db7e67eb8fd6ab2cc48b9c2ba74d8", new Class[]{Void[].class}, File.class);
                    } else {
                        FileOutputStream out = null;
                        String fileName = null;
                        if (TextUtils.isEmpty(name)) {
                            SimpleDateFormat formatter = new SimpleDateFormat(
                                    "yyyyMMddHHmmss");
                            fileName = formatter.format(new Date(System
                                    .currentTimeMillis()));
                            fileName += ".jpg";
                        }
                        File file = new File(DCIMCamera_PATH, fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        try {
                            out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        } catch (IOException e) {
                            Log.i(TAG, e.toString(), e);
                        } finally {
                            try {
                                if (out != null) {
                                    out.close();
                                }
                            } catch (IOException e) {
                                Log.i(TAG, e.toString(), e);
                            }
                        }
                        return file;
                    }
                }

                @Override
                protected void onPostExecute(File result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "a80c839470476d9dffc340fd8f6aa97e", 4611686018427387904L, new Class[]{File.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "a80c839470476d9dffc340fd8f6aa97e", new Class[]{File.class}, Void.TYPE);
                    } else {
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(result));
                        context.sendBroadcast(scanIntent);
                        CommonUtil.showToast(context, "图片保存成功");
                    }
                }
            }.execute();

        }

    }

    /**
     * Calls the page's global getAppLocation function. The GET_LOCATION message calls
     * callbacks.getAppLocation instead, so the two paths reach different script functions.
     */
    @Override
    public void getAppLocation(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "a1273544574a1ce94a0cc49be4c8791c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "a1273544574a1ce94a0cc49be4c8791c", new Class[]{String.class}, Void.TYPE);
        } else {
            if (webView != null && !TextUtils.isEmpty(name)) {
                webView.loadUrl("javascript:getAppLocation(" + JSONObject.quote(name) + ")");
            }
        }
    }

    /**
     * Turns the page's platform list into the four-character string for initShareFlag, in the
     * order 6, 7, 8 (also used for type 2), 1, which maps to bits 8, 4, 2, 1. For example,
     * platforms of types 6 and 2 give "1010", or 10. A null list gives "0000". The info is also
     * stored for getCommonShare.
     */
    @Override
    public void updateShareInfo(YPUrlH5Info urlH5Info) {
        if (PatchProxy.isSupport(new Object[]{urlH5Info}, this, changeQuickRedirect, false, "0f8524ea683e04e34f452826e1e1ae14", 4611686018427387904L, new Class[]{YPUrlH5Info.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{urlH5Info}, this, changeQuickRedirect, false, "0f8524ea683e04e34f452826e1e1ae14", new Class[]{YPUrlH5Info.class}, Void.TYPE);
        } else {
            if (urlH5Info != null) {
                this.ypUrlH5Info = urlH5Info;
                StringBuffer share = new StringBuffer();
                if (urlH5Info.getPlatform() != null) {
                    HashMap<Integer, YPSharePlatForm> platMap = new HashMap<Integer, YPSharePlatForm>();
                    for (YPSharePlatForm sharePlat : urlH5Info.getPlatform()) {
                        if (sharePlat.getType() == 6) {
                            platMap.put(6, sharePlat);
                        } else if (sharePlat.getType() == 7) {
                            platMap.put(7, sharePlat);
                        } else if (sharePlat.getType() == 8 || sharePlat.getType() == 2) {
                            platMap.put(8, sharePlat);
                        } else if (sharePlat.getType() == 1) {
                            platMap.put(1, sharePlat);
                        }
                    }
                    if (platMap.get(6) != null) {
                        share.append(1);
                    } else {
                        share.append(0);
                    }
                    if (platMap.get(7) != null) {
                        share.append(1);
                    } else {
                        share.append(0);
                    }
                    if (platMap.get(8) != null) {
                        share.append(1);
                    } else {
                        share.append(0);
                    }
                    if (platMap.get(1) != null) {
                        share.append(1);
                    } else {
                        share.append(0);
                    }
                } else {
                    share.append("0000");
                }
                initShareFlag(urlH5Info.shareImg, share.toString());
            }
        }
    }

    @Override
    public void updateJsCity(JSONObject mNewCity) {
        if (PatchProxy.isSupport(new Object[]{mNewCity}, this, changeQuickRedirect, false, "48d357e88ee94608ef27ac6bd58eb829", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mNewCity}, this, changeQuickRedirect, false, "48d357e88ee94608ef27ac6bd58eb829", new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            // Hands the city to the page's global getCity function as a quoted JSON string.
            if (webView != null && mNewCity != null) {
                webView.loadUrl("javascript:getCity(" + JSONObject.quote(mNewCity.toString()) + ")");
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "1f3779ef357c83f388ec3ac893a8bb63", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "1f3779ef357c83f388ec3ac893a8bb63", new Class[]{String.class}, Void.TYPE);
        } else {
            // Ignores a null WebView or an empty link, so onActivityResult can call this after
            // destruction or with an unset currentUrl.
            if (webView != null && !TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void saveImage(String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{imageUrl}, this, changeQuickRedirect, false, "94df0c5cfa08e932da3ae9ab481f76f8", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUrl}, this, changeQuickRedirect, false, "94df0c5cfa08e932da3ae9ab481f76f8", new Class[]{String.class}, Void.TYPE);
        } else {
            showSaveImage(imageUrl);
        }
    }

    /**
     * Slides the save-image panel up. Setting a null click listener still makes the panel
     * clickable, so taps on it do not reach the page beneath. The listeners are replaced on each
     * call, so the save button always downloads the latest url.
     */
    private void showSaveImage(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "fc484b6206327a932e40abedc6f00f2a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "fc484b6206327a932e40abedc6f00f2a", new Class[]{String.class}, Void.TYPE);
        } else {
            final RelativeLayout topic = (RelativeLayout) findViewById(R.id.topic_saveimg_rl);
            topic.setOnClickListener(null);
            Animation ani = AnimationUtils.loadAnimation(this, R.anim.yp_in_from_bottom);
            topic.setAnimation(ani);
            ani.start();
            topic.setVisibility(View.VISIBLE);
            Button cancelBtn = (Button) findViewById(R.id.topic_saveimg_cancel_btn);
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f6ce2c527ac151823eeab002d7357093", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f6ce2c527ac151823eeab002d7357093", new Class[]{View.class}, Void.TYPE);
                    } else {
                        Animation ani = AnimationUtils.loadAnimation(AdActivity.this, R.anim.yp_out_to_bottom);
                        topic.setAnimation(ani);
                        ani.start();
                        topic.setVisibility(View.GONE);
                    }
                }
            });
            findViewById(R.id.topic_saveimg_save_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0c9d851c8e89b5e2d9aab52760b32ac3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0c9d851c8e89b5e2d9aab52760b32ac3", new Class[]{View.class}, Void.TYPE);
                    } else {
                        downLoadImage(url);
                    }
                }
            });
        }
    }

    /**
     * Slides the save-image panel out the same way as its cancel button.
     */
    final void hideSaveImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e0a35270c4f1e6d634f001a345d6095", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e0a35270c4f1e6d634f001a345d6095", new Class[0], Void.TYPE);
        } else {
            RelativeLayout topic = (RelativeLayout) findViewById(R.id.topic_saveimg_rl);
            Animation ani = AnimationUtils.loadAnimation(this, R.anim.yp_out_to_bottom);
            topic.setAnimation(ani);
            ani.start();
            topic.setVisibility(View.GONE);
        }
    }

    /** The share event's id: the channel's label with the page's suffix appended ("ShareSina@WAP"). */
    private static String appendLabel(String label, String suffix) {
        return label + suffix;
    }

    /** The share event's value: the channel's stage id with the source appended. */
    private static String appendValue(long stageId, long source) {
        // For example, 2300L and 3L become "2300" + "3" = "23003".
        return String.valueOf(stageId) + source;
    }

    /**
     * Loads the image asynchronously through ImageLoader. A completed load is saved by
     * saveBitmapToCamera, a failure shows a toast, and start or cancel events are ignored.
     */
    private void downLoadImage(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "55d4470f930474084f2d61244151b1e0", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "55d4470f930474084f2d61244151b1e0", new Class[]{String.class}, Void.TYPE);
        } else {
            ImageLoader.getInstance().loadBitmap(this, url, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    CommonUtil.showToast(AdActivity.this, "保存失败");
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    saveBitmapToCamera(AdActivity.this, loadedImage, null);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }
}
