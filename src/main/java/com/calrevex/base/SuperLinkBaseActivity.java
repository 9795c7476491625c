package com.calrevex.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.SinaWeibo;

import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.url.UrlParamUtils;
import com.calrevex.util.url.UrlRouter;
import com.calrevex.util.url.YPSharePlatForm;
import com.calrevex.util.url.YPUrlH5Info;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.share.library.PlatformInfo;
import com.share.library.ShareContent;
import com.share.library.ShareUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class SuperLinkBaseActivity extends ShareBaseActivity {
    protected static final String TAG = SuperLinkBaseActivity.class.getSimpleName();
    protected String cacheUrl;
    protected String currentUrl;
    protected WebView cacheView;
    /**
     * Share data read by getContentShare and getShareLink; initUrlParams replaces the whole
     * object, so a later share always uses the last red-packet URL parsed.
     */
    protected YPUrlH5Info ypUrlH5Info;
    /**
     * Created in the constructor with no Looper argument, so it is bound to the looper of the
     * thread that builds the activity; only the share timeout message is posted to it.
     */
    private Handler handler;
    //-------------登录---------------
    protected static final int LOGIN_REQUEST_CODE = 1001;
    protected static final int LOGIN_URL_INVOKE = 1002;
    protected static final int LOGIN_URL_INVOKE_TOKEN = 1003;
    protected static final int LOGIN_URL_INVOKE_HONG_BAO = 1004;
    protected static final int LOGIN_URL_INVOKE_PRE_SELL = 1005;

    protected static final String WECHAT = "wxapp";
    protected static final String WECHAT_TIMELINE = "wxtimeline";
    protected static final String SINA = "sina";
    protected static final String QQ = "qq";
    protected static final int CODE_FOR_OPEN_CARD = 2001;
    /**
     * Message code for the share timeout; its obj is the PlatformInfo and arg1 is 1 when isCircle
     * was true.
     */
    private static final int CANCEL_BITMAP_LOADER = 100000;
    private static final String SMS_TAG = "sms:";
    private static final String PHONE_TAG = "tel:";

    public SuperLinkBaseActivity() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    switch (msg.what) {
                        case CANCEL_BITMAP_LOADER:
                            // the logo didn't load within the 3 s: share without it
                            PlatformInfo pinfo = (PlatformInfo) msg.obj;
                            // The bitmap is not passed here, so for WeChat channels
                            // getContentShare falls back to the logo URL string in
                            // ypUrlH5Info.shareImg.
                            ShareUtils.shareByChannel(getApplicationContext(), getContentShare(pinfo.platform, msg.arg1 == 1), pinfo, null);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Returns false for a blank URL, for any URL containing appCatch=0 anywhere, or when a step
     * throws; every other URL ends with true, whether or not a branch acted on it.
     */
    public boolean doActionSuperLink(WebView view, String targetUrl) {
        try {
            if (StringUtils.isBlank(targetUrl)) {
                return false;
            }
            // A plain substring test, so appCatch=0 matches in the path as well as in the query.
            if (targetUrl.contains("appCatch=0")) {
                return false;
            }
            if (targetUrl.startsWith(PHONE_TAG)) {
                // open the dialer on the number (ACTION_CALL needs CALL_PHONE, which the app lacks)
                Uri smsUri = Uri.parse(targetUrl);
                Intent intent = new Intent(Intent.ACTION_DIAL, smsUri);
                openActivity(intent);
                return true;
            } else if (targetUrl.startsWith(SMS_TAG)) {
                // Keeps everything after the prefix, so "sms:123?body=hi" becomes
                // "smsto:123?body=hi".
                String numberandbody = targetUrl.substring(targetUrl.indexOf(SMS_TAG) + SMS_TAG.length());
                Uri smsUri = Uri.parse("smsto:" + numberandbody);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
                // Unlike the tel branch this calls startActivity directly, so a missing SMS app
                // throws into the outer catch and the method returns false.
                startActivity(sendIntent);
                return true;
            } else if (targetUrl.contains("calrevex://redpacket.sina")) {
                redPackSina();
                return true;
            } else if (targetUrl.contains("calrevex://redpacket.timeline")) {
                // Must run before startShare, because getContentShare reads the ypUrlH5Info that
                // this call rebuilds; the red-packet branches ignore its boolean result.
                initUrlParams(targetUrl);
                startShare(new PlatformInfo("WechatMoments", getResources().getString(R.string.share_wxtimeline)),true);
                return true;
            } else if (targetUrl.contains("calrevex://redpacket.weixin")) {
                initUrlParams(targetUrl);
                startShare(new PlatformInfo("Wechat", getResources().getString(R.string.share_wx)),true);
                return true;
            } else if (handleSpecialUrl(targetUrl)) {//处理特殊的URL
                return true;
            }
            return true;
        } catch (Exception ex) {
            Log.i(TAG, ex.toString(), ex);
        }

        return false;
    }

    /**
     * Without a body the URL is always loaded with GET; a body is posted only to app hosts, and
     * for other hosts it is dropped and the page is loaded with GET.
     */
    public void doOtherLink(WebView view, String targetUrl, byte[] postData) {
        if (postData == null) {
            view.loadUrl(targetUrl);
        } else {
            if (isAppHost(targetUrl)) {
                view.postUrl(targetUrl, postData);
            } else {
                view.loadUrl(targetUrl);
            }

        }
    }

    /**
     * True when the second-to-last host label is calrevex or gewala, case-insensitively; for
     * example "m.calrevex.com" gives labels [m, calrevex, com] and matches, while
     * "a.calrevex.com.cn" has "com" in that slot and does not.
     */
    private boolean isAppHost(String targetUrl) {
        if (StringUtils.isBlank(targetUrl)) {
            return false;
        }
        String host = Uri.parse(targetUrl).getHost();
        if (!StringUtils.hasContent(host)) {
            return false;
        }
        String[] labels = host.toLowerCase(Locale.US).split("\\.");
        // A single-label host such as "localhost" gives one label and fails the length check.
        return labels.length >= 2 && ("calrevex".equals(labels[labels.length - 2]) || "gewala".equals(labels[labels.length - 2]));
    }

    /**
     * 组装登陆之后的所有请求都需要的参数
     */
    public String appendMemberArgs() {
        // Every pair is written with a leading '&', and the first character is stripped at the end
        // so the result can be appended after a '?'.
        StringBuffer buffer = new StringBuffer();
        String token = UserAccount.getInstance().getToken();
        // The memberEncode pair is present only when a token exists, so the string can start with
        // either memberEncode or appkey.
        if (StringUtils.hasContent(token)) {
            buffer.append("&memberEncode=").append(token);
        }

        buffer.append("&appkey=").append("YOUR_APP_KEY")
                .append("&appSource=").append(AlipayConfig.getAlipayAppCode())
                .append("&").append(AlipayConfig.getAccessToken()).append("=")
                .append(AlipayConfig.getAccessToken())
                .append("&apptype=").append("cinema")
                .append("&osType=").append("android")
                .append("&pointx=").append(AlipayConfig.getTradeNo())
                .append("&pointy=").append(AlipayConfig.getTicketId())
                .append("&from=app")
                .append("&deviceId=").append(AlipayConfig.getSessionId())
                .append("&imei=" + AlipayConfig.getChannelId());
        String cityId = LocationHelper.getCityNewCodeWithDefault(getApplicationContext());
        String cityCode = StringUtils.isBlankText(cityId) ? "310000" : cityId;
        buffer.append("&citycode=").append(cityCode);
        // Removes the leading '&'; the appkey pair is always appended, so there is always one to
        // remove.
        buffer.replace(0, 1, "");
        return buffer.toString();
    }

    private void redPackSina() {
        try {
            Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
            // Uses the stored Sina authorization when it is still valid; otherwise it authorizes
            // first and fetches the red packet only from onComplete.
            if (sinaPlatform.isAuthValid()) {
                getSinaRedPack(sinaPlatform);
            } else {
                PlatformInfo pinfo = new PlatformInfo("SinaWeibo", null);
                ShareUtils.authorize(getApplicationContext(), pinfo, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                        // Errors and cancels are ignored below, so a failed login ends the flow
                        // without a message.
                        if (platform != null && platform.isAuthValid()) {
                            getSinaRedPack(platform);
                        }
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                    }
                });
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    private void getSinaRedPack(Platform sinaPlatform) {
    }

    public boolean needLogin(String targetUrl) {
        return false;
    }

    public void openShareDialog() {
        showToast("暂不支持");
    }

    /**
     * Only WeChat and WeChat Moments shares that have a logo URL wait for a bitmap; every other
     * share goes out at once with the data in ypUrlH5Info.
     */
    public void startShare(PlatformInfo pinfo, boolean isCircle) {
        if (ypUrlH5Info != null && StringUtils.hasContent(ypUrlH5Info.shareImg) && ("Wechat".equalsIgnoreCase(pinfo.platform)
                || "WechatMoments".equalsIgnoreCase(pinfo.platform))) {
            // The timeout is posted before the load starts, so a callback that arrives at once
            // still finds it pending.
            handler.sendMessageDelayed(handler.obtainMessage(CANCEL_BITMAP_LOADER, isCircle ? 1 : 0, 0, pinfo), 1000 * 3);
            ImageLoader.getInstance().loadBitmap(this, ypUrlH5Info.shareImg, new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Whichever comes first wins: a bitmap that arrives within three seconds
                    // removes the timeout and shares with the bitmap, and one that arrives later
                    // finds no message and does nothing, so exactly one share happens. On failure
                    // the timeout does the share.
                    if (handler.hasMessages(CANCEL_BITMAP_LOADER, pinfo)) {
                        handler.removeMessages(CANCEL_BITMAP_LOADER, pinfo);
                        ShareUtils.shareByChannel(getApplicationContext(), getContentShare(pinfo.platform, isCircle, bitmap), pinfo, null);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                }
            });
        } else {
            ShareUtils.shareByChannel(getApplicationContext(), getContentShare( pinfo.platform,isCircle), pinfo, null);
        }
    }

    /**
     * Returns the url of the first platform entry whose type matches, or "" when none does;
     * callers use 1 for Sina, 6 for WeChat, 7 for Moments and 8 for QQ.
     */
    public String getShareLink(int type) {
        String ret = "";
        if (ypUrlH5Info != null && ypUrlH5Info.getPlatform() != null && !ypUrlH5Info.getPlatform().isEmpty()) {
            if (ypUrlH5Info.getPlatform() != null && !ypUrlH5Info.getPlatform().isEmpty()) {
                for (YPSharePlatForm p : ypUrlH5Info.getPlatform()) {
                    if (p.getType() == type) {
                        ret = p.url;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    public ShareContent getContentShare(String type) {
        return getContentShare(type, false);
    }

    private ShareContent getContentShare(String type, boolean cirlePic) {
        return getContentShare(type, cirlePic, null);
    }

    /**
     * Returns null when ypUrlH5Info is null or the type is not one of the four names, compared
     * case-insensitively.
     */
    private ShareContent getContentShare(String type, boolean cirlePic, Bitmap imgBitmap) {
        ShareContent content = null;
        if (ypUrlH5Info == null) {
            return content;
        }
        if ("SinaWeibo".equalsIgnoreCase(type)) {
            content = new ShareContent(ypUrlH5Info.shareTitle, ypUrlH5Info.shareImg, null, null, ypUrlH5Info.shareContent, getShareLink(1));
        } else if ("Wechat".equalsIgnoreCase(type)) {
            if (imgBitmap != null) {
                content = new ShareContent(ypUrlH5Info.shareTitle, null, null, imgBitmap, ypUrlH5Info.shareContent, getShareLink(6));
            } else {
                // With no bitmap and no logo URL, WeChat gets the bundled icon_rect drawable, so
                // the share always carries an image.
                if (StringUtils.isBlankText(ypUrlH5Info.shareImg)) {
                    imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_rect);
                    content = new ShareContent(ypUrlH5Info.shareTitle, null, null, imgBitmap, ypUrlH5Info.shareContent, getShareLink(6));
                } else {
                    content = new ShareContent(ypUrlH5Info.shareTitle, ypUrlH5Info.shareImg, null, null, ypUrlH5Info.shareContent, getShareLink(6));
                }
            }
            // For WeChat channels localOnly carries the isCircle flag; the red-packet timeline and
            // weixin links both pass true.
            content.localOnly = cirlePic;
        } else if ("WechatMoments".equalsIgnoreCase(type)) {
            if (imgBitmap != null) {
                content = new ShareContent(ypUrlH5Info.shareTitle, null, null, imgBitmap, ypUrlH5Info.shareContent, getShareLink(7));
            } else {
                if (StringUtils.isBlankText(ypUrlH5Info.shareImg)) {
                    imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_rect);
                    content = new ShareContent(ypUrlH5Info.shareTitle, null, null, imgBitmap, ypUrlH5Info.shareContent, getShareLink(7));
                } else {
                    content = new ShareContent(ypUrlH5Info.shareTitle, ypUrlH5Info.shareImg, null, null, ypUrlH5Info.shareContent, getShareLink(7));
                }
            }
            content.localOnly = cirlePic;
        } else if ("QQ".equalsIgnoreCase(type)) {
            content = new ShareContent(ypUrlH5Info.shareTitle, ypUrlH5Info.shareImg, null, null, ypUrlH5Info.shareContent, getShareLink(8));
        }
        return content;
    }

    /**
     * Builds a new ypUrlH5Info from the title, content, url and logo query parameters and gives
     * the same link to all four platform types; returns whether that link is non-empty.
     */
    public boolean initUrlParams(String targetUrl) {
        try {
            Uri uri = Uri.parse(targetUrl);
            ypUrlH5Info = new YPUrlH5Info();
            ypUrlH5Info.shareTitle = uri.getQueryParameter("title");
            ypUrlH5Info.shareContent = uri.getQueryParameter("content");
            // A missing url parameter makes decode throw, which is logged and returns false, but
            // by then ypUrlH5Info has already been replaced and holds only title and content.
            String shareLink = URLDecoder.decode(uri.getQueryParameter("url"), "utf-8");
            ypUrlH5Info.shareImg = uri.getQueryParameter("logo");
            ypUrlH5Info.setPlatform(new ArrayList<YPSharePlatForm>());
            ypUrlH5Info.getPlatform().add(new YPSharePlatForm(6, shareLink));
            ypUrlH5Info.getPlatform().add(new YPSharePlatForm(7, shareLink));
            ypUrlH5Info.getPlatform().add(new YPSharePlatForm(8, shareLink));
            ypUrlH5Info.getPlatform().add(new YPSharePlatForm(1, shareLink));
            return StringUtils.hasContent(shareLink);
        } catch (Exception ex) {
            Log.i(TAG, ex.toString(), ex);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending share timeout so that no share starts after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 处理一些特殊的url地址。
     * @param url
     * @return
     */
    public boolean handleSpecialUrl(String url) {

        // UrlRouter gets the first chance, and a URL it opens returns true before currentUrl is
        // updated.
        if (UrlRouter.openUrl(this, url)) {
            return true;
        }
        currentUrl = UrlRouter.replacePlaceholders(url);
        String targetUrl = UrlRouter.stripQuery(url);
        if (targetUrl.equalsIgnoreCase("calrevex://share")) {
            String title = UrlParamUtils.getUrlParam(url, "title");
            String content = UrlParamUtils.getUrlParam(url, "content");
            String imgurl = UrlParamUtils.getUrlParam(url, "icon");
            String shareUrl = UrlParamUtils.getUrlParam(url, "url");
            // The flag string lists WeChat, Moments, QQ and Sina in that order, built the same way
            // as in the shareplatform branch, so "1111" enables all four.
            shareAllPlat(title, content, shareUrl, imgurl, "1111", null);
            return true;
        } else if (targetUrl.equalsIgnoreCase("calrevex://shareplatform")) {
            String title = UrlParamUtils.getUrlParam(url, "title");
            String content = UrlParamUtils.getUrlParam(url, "content");
            String imgurl = UrlParamUtils.getUrlParam(url, "icon");
            String platformJsonArray = UrlParamUtils.getUrlParam(url, "platform");
            StringBuffer supports = new StringBuffer();//"1111"
            List<YPSharePlatForm> items = null;
            try {
                Map<Integer, YPSharePlatForm> itemsMap = new HashMap<>();
                Gson gson = new Gson();
                // Parses the platform parameter as a JSON array of YPSharePlatForm; a null or
                // empty parameter, or a parse error, ends in the catch below.
                items = gson.fromJson(platformJsonArray, new TypeToken<List<YPSharePlatForm>>() {
                }.getType());
                // Types other than 1, 6, 7 and 8 are skipped, and when a type repeats the later
                // entry replaces the earlier one in the map.
                for (YPSharePlatForm ypPlatform : items) {
                    if (ypPlatform.getType() == 6) {
                        itemsMap.put(6, ypPlatform);
                    } else if (ypPlatform.getType() == 7) {
                        itemsMap.put(7, ypPlatform);
                    } else if (ypPlatform.getType() == 8) {
                        itemsMap.put(8, ypPlatform);
                    } else if (ypPlatform.getType() == 1) {
                        itemsMap.put(1, ypPlatform);
                    }
                }
                // One digit per channel, 1 when present; for example an array with types 6 and 1
                // yields "1001".
                if (itemsMap.get(6) != null) {//wx
                    supports.append(1);
                } else {
                    supports.append(0);
                }
                if (itemsMap.get(7) != null) {//wx moments
                    supports.append(1);
                } else {
                    supports.append(0);
                }
                if (itemsMap.get(8) != null) {//qq
                    supports.append(1);
                } else {
                    supports.append(0);
                }
                if (itemsMap.get(1) != null) {//sina
                    supports.append(1);
                } else {
                    supports.append(0);
                }
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
                // No digit has been appended when the catch runs, so the result is exactly "0000".
                supports.append("0000");
            }
            shareAllPlat(title, content, platformJsonArray, imgurl, supports.toString(), items);
            return true;
        } else if (targetUrl.equalsIgnoreCase("calrevex://onImageLongClick")) {
            String strurl = UrlParamUtils.getUrlParam(url, "imgUrl");
            if (!TextUtils.isEmpty(strurl)) {
                saveImage(strurl);
            }
            return true;
        } else if (targetUrl.equalsIgnoreCase("calrevex://usertoken")) {
            // When logged out, the login callback calls loginUrlInvokeToken, so the subclass must
            // reload or retry the page there.
            if (!UserAccount.getInstance().isLoggedIn()) {
                UserAccount.getInstance().login(this, info -> loginUrlInvokeToken());
            } else {
                String testUrl = UrlParamUtils.getUrlParam(url, "url");
                String newUrl = UrlParamUtils.appendQueryParam(testUrl, "channelId", "84");
                // The login token is added only for calrevex or gewala hosts, while channelId is
                // added for any host.
                if (isAppHost(newUrl)) {
                    newUrl = UrlRouter.appendTokenParam(newUrl);
                }
                loadUrl(newUrl);
            }
            return true;
        }else if (targetUrl.equalsIgnoreCase("calrevex://address/add")){
            RouterLauncher.openUserAcceptAddress(this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 需要登录的URL
     */
    public abstract void loginUrlInvokeToken();

    //-----------------------------------------------------------------------------
    // 乱七八糟杂七杂八的抽象逻辑都放这里了。
    public void loadUrl(String targetUrl) {
    }

    public void saveImage(String urlString) {
    }

    /**
     * Checks special URLs first, then tel: links, then opens any URL not starting with "http"
     * (which also covers https) through ACTION_VIEW, and loads the rest in the page.
     */
    public void handleUrl(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) return;
        if (handleSpecialUrl(targetUrl)) return;
        if (targetUrl.startsWith(PHONE_TAG)) {
            Intent it = new Intent(Intent.ACTION_DIAL);
            it.setData(Uri.parse(targetUrl));
            openActivity(it);
        } else if (!targetUrl.startsWith("http")) {
            try {
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(Uri.parse(targetUrl));
                openActivity(it);
            } catch (Exception ex) {
                Log.i(TAG, ex.toString(), ex);
            }
        } else {
            loadUrl(targetUrl);
        }
    }

    /**
     * Swallows and logs any launch error, such as no app for the intent, so callers carry on as if
     * it had worked.
     */
    private void openActivity(Intent it) {
        try {
            startActivity(it);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    public void share(String shareTitle, String shareMsg, String shareUrl, String imgUrl, String platform) {
    }

    /**
     * Has an empty body here, so sharing from the share and shareplatform links does nothing
     * unless a subclass overrides it; s is the four-digit channel flag string.
     */
    public void shareAllPlat(String title, String content, String shareUrl, String imgUrl, String s, List<YPSharePlatForm> items) {
    }
}
