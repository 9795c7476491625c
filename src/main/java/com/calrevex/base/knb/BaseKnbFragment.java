/*
 * Hosts a KNB web container inside a support Fragment. onCreate builds the KNBWebCompat through
 * the overridable createWebCompat and registers this fragment for page callbacks. Every later
 * lifecycle, result and permission callback is then forwarded to that same instance. Because
 * webCompat is only assigned in onCreate, methods that use it without a check assume onCreate has
 * already run. Page start and finish events keep currentUrl up to date so onSaveInstanceState can
 * store it. The static helpers add shared query parameters to URLs, while appendAnalyzeParams
 * copies the ieic and msid arguments into links that use the app's own scheme.
 */
package com.calrevex.base.knb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;

import com.dianping.titans.widget.BaseTitleBar;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

/**
 * 使用KNB支持的基类fragment
 */
public abstract class BaseKnbFragment extends Fragment implements OnAnalyzeParamsListener, OnWebClientListener {
    /**
     * Every method below first asks PatchProxy whether a redirect is registered for it. When one
     * is, the call goes to PatchProxy.accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in onCreate and shared by every forwarding method. It is null before that, and only
     * getWebSettings and getWebHandler check for this.
     */
    protected KNBWebCompat webCompat;
    /**
     * Last URL reported by onPageStarted or onPageFinished. It is null until the first page event
     * and is saved under the key url.
     */
    protected String currentUrl;
    /**
     * Kept across view recreation, so onViewCreated reinstalls this bar instead of building a new
     * one.
     */
    private BaseTitleBar titleBar;

    /**
     * Does no work beyond the PatchProxy check. Android recreates fragments through a public
     * no-argument constructor.
     */
    public BaseKnbFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e753a509ee55ae9a2f3aac0f573ed4fe", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e753a509ee55ae9a2f3aac0f573ed4fe", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "dd43967da775caeb368f983a090f6250", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "dd43967da775caeb368f983a090f6250", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Order matters here. The container is created before onCreate is forwarded to it and
            // before any listener is attached, and it receives the activity and this fragment's
            // arguments.
            webCompat = createWebCompat();
            webCompat.onCreate(getActivity(), getArguments());
            // This fragment receives the web-client events, and those events keep currentUrl
            // current.
            webCompat.setOnWebViewClientListener(this);
            webCompat.setOnAnalyzeParamsListener(this);
            webCompat.setOnAnalyzeParamsListener(DefaultAnalyzeParamsListener.getInstance());
        }
    }

    /**
     * Called once from onCreate, and subclasses may override it to supply another container. The
     * default asks KNBWebCompactFactory with the argument 1.
     */
    public KNBWebCompat createWebCompat() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af224679312198301b5ee30b60aebb6e", 4611686018427387904L, new Class[0], KNBWebCompat.class) ? (KNBWebCompat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af224679312198301b5ee30b60aebb6e", new Class[0], KNBWebCompat.class) : KNBWebCompactFactory.getKNBCompact(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is whatever the container inflates, so this requires onCreate to have
        // run.
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "1ff174910a85a7a0385f9433c3086c5b", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "1ff174910a85a7a0385f9433c3086c5b", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : webCompat.onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ae33f1058c0734238a6636258604f325", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ae33f1058c0734238a6636258604f325", new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            // On the first view, a title bar comes from createTitleBar. On later views, the stored
            // bar is reused and re-attached through setTitleBar.
            setTitleBar(titleBar == null ? createTitleBar() : titleBar);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "05265a6b2aa3f08765060ccb21f9b17e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "05265a6b2aa3f08765060ccb21f9b17e", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onActivityCreated(savedInstanceState);
            if (shouldForwardActivityCreated()) {
                webCompat.onActivityCreated(savedInstanceState);
            }
        }
    }

    /**
     * Defaults to true. A subclass returns false to stop onActivityCreated from reaching the
     * container.
     */
    public boolean shouldForwardActivityCreated() {
        return true;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5aced1307a3c13e23c679d0c914eca1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5aced1307a3c13e23c679d0c914eca1", new Class[0], Void.TYPE);
        } else {
            super.onStart();
            // Each lifecycle call runs the Fragment's own handling first, then forwards to the
            // container.
            webCompat.onStart();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e16211ebe4bab752408e1db55ec4d72f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e16211ebe4bab752408e1db55ec4d72f", new Class[0], Void.TYPE);
        } else {
            super.onResume();
            webCompat.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec0fb542f805069c5b0401d5d74316c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec0fb542f805069c5b0401d5d74316c1", new Class[0], Void.TYPE);
        } else {
            super.onPause();
            webCompat.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "59c9ee660506c6fff101a6b04f8bfda6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "59c9ee660506c6fff101a6b04f8bfda6", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            webCompat.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "55da4b65ab2da3d836239971371c76d4", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "55da4b65ab2da3d836239971371c76d4", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
            // Only the URL is saved, and a null currentUrl is stored as a null string.
            outState.putString("url", currentUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "d657e02e6c3ecd676b772b62a2722a2c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "d657e02e6c3ecd676b772b62a2722a2c", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // The container always sees the result before the redirect check below.
        webCompat.onActivityResult(requestCode, resultCode, data);
        // 返回结果带有 redirectURL 时加载该地址
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getQueryParameter("redirectURL"))) {
            // For example, request code 1024 with RESULT_OK and a data URI whose query holds
            // redirectURL=x loads the decoded x into the same container. Any other code, a cancel,
            // a missing URI or an empty value loads nothing extra.
            loadUrl(data.getData().getQueryParameter("redirectURL"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "160851da747cbb28040e7ec01baa2c4c", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "160851da747cbb28040e7ec01baa2c4c", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super is told first, then the container, so both see the same grant results.
        webCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public BaseTitleBar createTitleBar() {
        // The default bar is a NativeShareTitleBar on the fragment's context, and subclasses may
        // override this. It is used only when no bar was set before the view was created.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81e50538bc7ea4cbacfd66c416205851", 4611686018427387904L, new Class[0], BaseTitleBar.class) ? (BaseTitleBar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81e50538bc7ea4cbacfd66c416205851", new Class[0], BaseTitleBar.class) : new NativeShareTitleBar(getContext());
    }

    public void loadUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "ff131a561aed951094fd38e21557e8f5", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "ff131a561aed951094fd38e21557e8f5", new Class[]{String.class}, Void.TYPE);
        } else {
            // There is no null check, so calling this before onCreate throws NullPointerException.
            webCompat.getWebHandler().loadUrl(url);
        }
    }

    public KNBWebCompat.WebSettings getWebSettings() {
        // Returns null when called before onCreate has created the container; getWebHandler below
        // follows the same rule.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc5617ef07051b11d1f58dd0fc6763b6", 4611686018427387904L, new Class[0], KNBWebCompat.WebSettings.class) ? (KNBWebCompat.WebSettings) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc5617ef07051b11d1f58dd0fc6763b6", new Class[0], KNBWebCompat.WebSettings.class) : webCompat != null ? webCompat.getWebSettings() : null;
    }

    public KNBWebCompat.WebHandler getWebHandler() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee365515118cf2dc183e944589a261ae", 4611686018427387904L, new Class[0], KNBWebCompat.WebHandler.class) ? (KNBWebCompat.WebHandler) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee365515118cf2dc183e944589a261ae", new Class[0], KNBWebCompat.WebHandler.class) : webCompat != null ? webCompat.getWebHandler() : null;
    }

    public void setTitleBar(BaseTitleBar titleBar) {
        if (PatchProxy.isSupport(new Object[]{titleBar}, this, changeQuickRedirect, false, "3f82e10bc2586d34f4e4ba6afcd07a0c", 4611686018427387904L, new Class[]{BaseTitleBar.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titleBar}, this, changeQuickRedirect, false, "3f82e10bc2586d34f4e4ba6afcd07a0c", new Class[]{BaseTitleBar.class}, Void.TYPE);
            return;
        }
        // A null bar is ignored, and the previous bar stays in place.
        if (titleBar == null) {
            return;
        }

        // Stored even when the container does not exist yet, so onViewCreated can install the bar
        // later.
        this.titleBar = titleBar;
        if (webCompat != null) {

            // A view can have only one parent, so the bar is detached from any earlier layout
            // before the handler places it.
            if (titleBar.getParent() != null) {
                ((ViewGroup) titleBar.getParent()).removeView(titleBar);
            }

            webCompat.getWebHandler().replaceTitleBar(titleBar);
        }
    }

    public BaseTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Appends each shared parameter only when the URL's own value for it is missing or empty, and
     * keeps existing non-empty values. For example, a query with utm_medium=ios keeps it
     * unchanged. A query with an empty utm_medium= gets a second utm_medium=android, because the
     * builder appends rather than replaces.
     */
    private static String appendCommonParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "8b6d4fc392d41d9f031060f986cdc1c2", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "8b6d4fc392d41d9f031060f986cdc1c2", new Class[]{String.class}, String.class);
        }
        Uri uri = Uri.parse(url);
        Uri.Builder uriBuilder = uri.buildUpon();
        if (TextUtils.isEmpty(uri.getQueryParameter("utm_source"))) {
            uriBuilder.appendQueryParameter("utm_source", AppEnvironment.channel);
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("utm_medium"))) {
            uriBuilder.appendQueryParameter("utm_medium", "android");
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("utm_term"))) {
            uriBuilder.appendQueryParameter("utm_term", String.valueOf(AppEnvironment.versionCode));
        }
        String versionName = uri.getQueryParameter("version_name");

        if (TextUtils.isEmpty(versionName)) {
            uriBuilder.appendQueryParameter("version_name", AppEnvironment.versionName);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("utm_content"))) {
            uriBuilder.appendQueryParameter("utm_content", AppEnvironment.appChannel);
        }

        // CI没有有效值时给空
        if (TextUtils.isEmpty(uri.getQueryParameter("ci"))) {
            // A non-positive timestamp is still sent, as an empty value. For example, 0 gives ci=
            // while 1500 gives ci=1500.
            long timestamp = AppEnvironment.getInstance().getTimestamp();
            uriBuilder.appendQueryParameter("ci", timestamp <= 0 ? "" : String.valueOf(timestamp));
        }

        if (!TextUtils.isEmpty(AppEnvironment.uuid) && TextUtils.isEmpty(uri.getQueryParameter("uuid"))) {
            // This check is stricter than the others. A URL that already names uuid, even with an
            // empty value, gets no second uuid. Nothing is added when the app's own uuid is empty.
            if (!uri.getQueryParameterNames().contains("uuid")) {
                uriBuilder.appendQueryParameter("uuid", AppEnvironment.uuid);
            }
        }

        // Token and userid are added only for a logged-in account, so a logged-out user's URL gets
        // neither.
        if (UserAccount.getInstance().isLoggedIn()) {
            if (TextUtils.isEmpty(uri.getQueryParameter("token"))) {
                uriBuilder.appendQueryParameter("token", UserAccount.getInstance().getToken());
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("userid"))) {
                uriBuilder.appendQueryParameter("userid", String.valueOf(UserAccount.getInstance().getUserId()));
            }
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("lat"))) {
            uriBuilder.appendQueryParameter("lat", String.valueOf(AppEnvironment.getInstance().getLatitude()));
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("lng"))) {
            uriBuilder.appendQueryParameter("lng", String.valueOf(AppEnvironment.getInstance().getLongitude()));
        }

        return uriBuilder.toString();
    }

    /**
     * Public entry to appendCommonParams, used by DefaultAnalyzeParamsListener.
     */
    public static String buildCommonUrl(String url) {
        return appendCommonParams(url);
    }

    @Override
    public String appendAnalyzeParams(String baseUrl) {
        if (PatchProxy.isSupport(new Object[]{baseUrl}, this, changeQuickRedirect, false, "0aabdd2eba83856ebad4e82058e3f995", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{baseUrl}, this, changeQuickRedirect, false, "0aabdd2eba83856ebad4e82058e3f995", new Class[]{String.class}, String.class);
        }
        // Returns baseUrl unchanged when it is empty, when the fragment has no arguments, or when
        // its scheme is not calrevex (compared ignoring case). Otherwise ieic and msid are copied
        // from the arguments. Each is copied only when the URL lacks a non-empty value and the
        // argument is non-empty. For example, a calrevex URL already holding msid=1, given
        // arguments ieic=a and msid=2, gains only ieic=a.
        Bundle bundle = getArguments();
        if (!TextUtils.isEmpty(baseUrl) && bundle != null) {
            Uri uri = Uri.parse(baseUrl);
            if ("calrevex".equalsIgnoreCase(uri.getScheme())) {
                Uri.Builder uriBuilder = uri.buildUpon();
                if (TextUtils.isEmpty(uri.getQueryParameter("ieic")) && !TextUtils.isEmpty(bundle.getString("ieic"))) {
                    uriBuilder.appendQueryParameter("ieic", bundle.getString("ieic"));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("msid")) && !TextUtils.isEmpty(bundle.getString("msid"))) {
                    uriBuilder.appendQueryParameter("msid", bundle.getString("msid"));
                }
                return uriBuilder.toString();
            }
        }
        return baseUrl;
    }


    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Returning false means this fragment takes over no navigation itself.
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Both the start and the finish of a page record its URL, so currentUrl follows the latest
        // page the container reports.
        this.currentUrl = url;
    }

    @Override
    public void onPageFinished(String url) {
        this.currentUrl = url;
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {

    }

}
