package com.calrevex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.calrevex.activity.usercenter.UserSetActivity;
import com.calrevex.base.ConstantFeedStore;
import com.calrevex.base.knb.KnbLauncher;
import com.calrevex.base.util.StringUtils;
import com.calrevex.main.CalrevexMainActivity;
import com.drarevel.android.calrevex.medium.services.CalrevexRouterProvider;
import com.drarevel.android.router.medium.MediumRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class RouterLauncher {

    /**
     * Static field shared by every method's PatchProxy.isSupport and accessDispatch call; it is
     * the one piece of state that decides, for all members at once, whether a body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for the log calls in createViewIntent. It is assigned only in the non-dispatched branch
     * of the static initializer, so it stays null when that initializer is redirected.
     */
    private static String logTag;

    static {
        // Class initialization goes through the same redirect test as the methods: if it is
        // redirected, logTag is never assigned here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e9a55472a7b14cec0c9179ca53717942", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e9a55472a7b14cec0c9179ca53717942", new Class[0], Void.TYPE);
        } else {
            logTag = RouterLauncher.class.getSimpleName();
        }
    }

    public RouterLauncher() {
        // The constructor has no work of its own; the check only lets a redirect run. All members
        // are static, so instances hold no state.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da4bdd61c658e85f5b110230d8133388", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da4bdd61c658e85f5b110230d8133388", new Class[0], Void.TYPE);
        }
    }

    /**
     * 将字符串解析为Uri后打开，空字符串不处理。
     */
    public static void openUrl(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "208cfff9d1369ad538fe83510f060672", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "208cfff9d1369ad538fe83510f060672", new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        // Blank input stops here, so no intent is started for it. Non-blank text is handed to
        // Uri.parse, which does not validate it, and then to openUri, which does the routing.
        if (StringUtils.isBlankText(url)) {
            return;
        }
        openUri(context, Uri.parse(url));
    }

    public static void openUri(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, "a5a49e0c5c49f8b1ed8e333c30693499", 4611686018427387904L, new Class[]{Context.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, "a5a49e0c5c49f8b1ed8e333c30693499", new Class[]{Context.class, Uri.class}, Void.TYPE);
            return;
        }
        // A null URI is ignored silently, so the caller gets no signal that nothing opened.
        if (uri == null) {
            return;
        }
        if (isHttpUrl(uri) && !isMobileSiteUrl(uri)) {
            KnbLauncher.launchKnbActivity(context, uri.toString());
        } else if (isCalrevexMovieWebUri(uri)) {
            String url = uri.getQueryParameter("url");
            KnbLauncher.launchKnbActivity(context, url);
        } else {
            // Everything else becomes an implicit ACTION_VIEW intent resolved against the system's
            // intent filters, including other calrevex paths and mobile-site links. If no activity
            // matches, startActivity throws ActivityNotFoundException, which is not caught here.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * 判断是否是移动站链接
     */
    private static boolean isMobileSiteUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "c81aedb8f26e05d8f5134ad0b83c03c7", 4611686018427387904L, new Class[]{Uri.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "c81aedb8f26e05d8f5134ad0b83c03c7", new Class[]{Uri.class}, boolean.class);
        }
        if (uri == null) {
            return false;
        }
        // The match is a case-sensitive prefix test on the untrimmed URI text, for either scheme.
        // Null or blank input is never treated as a mobile-site link.
        String url = uri.toString();
        if (StringUtils.isBlankText(url)) {
            return false;
        }
        if (url.startsWith("http://m.cinema-shop.example")) {
            return true;
        }
        if (url.startsWith("https://m.cinema-shop.example")) {
            return true;
        }
        return false;
    }

    private static boolean isHttpUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "0f4240b3e20d921a74a151ffd1559cbd", 4611686018427387904L, new Class[]{Uri.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "0f4240b3e20d921a74a151ffd1559cbd", new Class[]{Uri.class}, boolean.class);
        }
        if (uri == null) {
            return false;
        }
        String url = uri.toString().trim();
        if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        }
        return false;
    }

    private static boolean isCalrevexMovieWebUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "c05b67180ad3d3cd157e29a140d7a08b", 4611686018427387904L, new Class[]{Uri.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "c05b67180ad3d3cd157e29a140d7a08b", new Class[]{Uri.class}, boolean.class);
        }
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getPath();
        if (StringUtils.isBlankText(scheme) || !scheme.equalsIgnoreCase("calrevex")) {
            return false;
        }
        if (StringUtils.isBlankText(authority) || !authority.equalsIgnoreCase("com.calrevex.movie")) {
            return false;
        }
        if (StringUtils.isBlankText(path) || !path.equalsIgnoreCase("/web")) {
            return false;
        }
        return true;

    }

    /**
     * 启动Gewara App 主页
     *
     * @param context      上下文
     */
    public static Intent createMainIntent(Context context, int selectedMenu) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(selectedMenu)}, null, changeQuickRedirect, true, "b91d0bc8a5cab18726f63e2de8321bf3", 4611686018427387904L, new Class[]{Context.class, int.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(selectedMenu)}, null, changeQuickRedirect, true, "b91d0bc8a5cab18726f63e2de8321bf3", new Class[]{Context.class, int.class}, Intent.class);
        } else {
            // Delegates with subIndex -1, which makes createMainIntentWithSubIndex leave out the
            // sub_index extra.
            return createMainIntentWithSubIndex(context, selectedMenu, -1);
        }
    }

    /**
     * 启动Gewara App 主页
     *
     * @param context      上下文
     * @param subIndex     子页面下标 -1:标示没有子页面 0开始
     */
    public static Intent createMainIntentWithSubIndex(Context context, int selectedMenu, int subIndex) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(selectedMenu), new Integer(subIndex)}, null, changeQuickRedirect, true, "b51659a12251c159201056622450db06", 4611686018427387904L, new Class[]{Context.class, int.class, int.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(selectedMenu), new Integer(subIndex)}, null, changeQuickRedirect, true, "b51659a12251c159201056622450db06", new Class[]{Context.class, int.class, int.class}, Intent.class);
        } else {
            Intent intent = new Intent(context, CalrevexMainActivity.class);
            // CLEAR_TOP closes the activities that sit above an existing main activity in the
            // task, instead of stacking another copy on top of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The receiving screen reads these keys, so they must stay spelled exactly as written,
            // including seleted_menu. is_close_movie is always true on this path.
            intent.putExtra("seleted_menu", selectedMenu);
            intent.putExtra("is_close_movie", true);
            // Only indices from 0 upward are sent. For example, subIndex 2 adds sub_index=2, while
            // -1 (the value createMainIntent passes) or any other negative number adds nothing.
            if (subIndex >= 0) {
                intent.putExtra("sub_index", subIndex);
            }
            return intent;
        }
    }

    /**
     * 启动影片详情页
     *
     * @param movieId 影片ID，转成long类型
     */
    public static Intent createMovieDetailIntent(Context context, String movieId) {
        if (PatchProxy.isSupport(new Object[]{context, movieId}, null, changeQuickRedirect, true, "f32790325ec28eb32ce44f1cc328a255", 4611686018427387904L, new Class[]{Context.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, movieId}, null, changeQuickRedirect, true, "f32790325ec28eb32ce44f1cc328a255", new Class[]{Context.class, String.class}, Intent.class);
        } else {
            MediumRouter.MovieDetailParams movieDetailParams = new MediumRouter.MovieDetailParams();
            // Long.parseLong throws NumberFormatException for a null, blank or non-numeric id such
            // as "12a", and nothing catches it, so callers must pass digits only; "1234" becomes
            // 1234L.
            movieDetailParams.movieId = Long.parseLong(movieId);
            movieDetailParams.title = "";
            // A new CalrevexRouterProvider is created on each call just to build the intent.
            return new CalrevexRouterProvider().movieDetail(movieDetailParams);
        }
    }


    /**
     * 启动演出订单详情页
     */
    public static void startDramaOrderForResult(Activity activity, String dramaOrderId, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, dramaOrderId, new Integer(requestCode)}, null, changeQuickRedirect, true, "752d7c077f0d948de32fe09606ab460b", 4611686018427387904L, new Class[]{Activity.class, String.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, dramaOrderId, new Integer(requestCode)}, null, changeQuickRedirect, true, "752d7c077f0d948de32fe09606ab460b", new Class[]{Activity.class, String.class, int.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("calrevex")
                    .authority("com.calrevex.movie")
                    .path("/dramaorder");
            intent.setData(builder.build());
            intent.putExtra("orderid", dramaOrderId);
            // Whatever the opened screen returns arrives in this activity's onActivityResult,
            // tagged with requestCode.
            activity.startActivityForResult(intent, requestCode);
        }

    }

    public static void startYpDramaOrder(Context context, String dramaOrderId) {
        if (PatchProxy.isSupport(new Object[]{context, dramaOrderId}, null, changeQuickRedirect, true, "dd4421242002f480207bd1609619d9af", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, dramaOrderId}, null, changeQuickRedirect, true, "dd4421242002f480207bd1609619d9af", new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        // Same shape as startDramaOrderForResult, but the path is /ypdramaorder and no result is
        // requested. It starts from any Context, so the caller is not told when the screen closes.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("calrevex")
                .authority("com.calrevex.movie")
                .path("/ypdramaorder");
        intent.setData(builder.build());
        intent.putExtra("orderid", dramaOrderId);
        context.startActivity(intent);
    }

    /**
     * 启动用户设置页
     */
    public static Intent createUserSetIntent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "037e9a498585bd9933b572c611460102", 4611686018427387904L, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "037e9a498585bd9933b572c611460102", new Class[]{Context.class}, Intent.class);
        } else {
            // The intent names its class explicitly, so no URI matching is involved and no extras
            // are set.
            return new Intent(context, UserSetActivity.class);
        }
    }


    /**
     * 将url打开
     *
     * @param needDecode 是否需要对url进行解码
     */
    public static Intent createViewIntent(String url, boolean needDecode) {
        if (PatchProxy.isSupport(new Object[]{url, new Byte(needDecode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f495aa12aa81500ab7db857ffe5ec93d", 4611686018427387904L, new Class[]{String.class, boolean.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{url, new Byte(needDecode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f495aa12aa81500ab7db857ffe5ec93d", new Class[]{String.class, boolean.class}, Intent.class);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (needDecode) {
                try {
                    String utf8Str = URLDecoder.decode(url, "UTF-8");
                    url = utf8Str;

                } catch (UnsupportedEncodingException e) {
                    Log.i(logTag, e.toString(), e);
                    Log.i(logTag, e.toString(), e);
                } catch (Exception e) {
                    Log.i(logTag, e.toString(), e);
                }
            }
            // Uri.parse does not validate, so even undecoded text yields an intent. The caller
            // starts it, and the system resolves the target from the data alone.
            intent.setData(Uri.parse(url));
            return intent;
        }
    }


    /**
     * 创建以空Uri查看的Intent
     */
    public static Intent createEmptyViewIntent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "376aa46a1534c3898a90241debf1a891", 4611686018427387904L, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "376aa46a1534c3898a90241debf1a891", new Class[]{Context.class}, Intent.class);
        } else {
            // The intent is returned unstarted, with no component or extras set.
            Uri uri = Uri.parse("").buildUpon().build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            return intent;
        }
    }


    /**
     * 打开配置中的通知链接（有内容时）
     */
    public static void openNotificationUrl(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "9825117cda0b55bf87b9f235c29ae2ba", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "9825117cda0b55bf87b9f235c29ae2ba", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The notification URL is read from the stored feed on every call. When it has no content
        // nothing opens; otherwise openUrl routes it through openUri like any other link.
        String url = ConstantFeedStore.getInstance().loadFeed().getNotification_url();
        if (StringUtils.hasContent(url)) {
            openUrl(context, url);
        }
    }


    /**
     * @param isToBuy     是否进入演出详情购票
     * @param fromSearch 是否来自于搜索
     */
    public static Intent createDramaIntent(Context context, String dramaId, boolean isToBuy, boolean fromSearch) {
        if (PatchProxy.isSupport(new Object[]{context, dramaId, new Byte(isToBuy ? (byte) 1 : (byte) 0), new Byte(fromSearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c5a23e4dcacd317bfb82739aeb0f56b7", 4611686018427387904L, new Class[]{Context.class, String.class, boolean.class, boolean.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, dramaId, new Byte(isToBuy ? (byte) 1 : (byte) 0), new Byte(fromSearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c5a23e4dcacd317bfb82739aeb0f56b7", new Class[]{Context.class, String.class, boolean.class, boolean.class}, Intent.class);
        } else {
            // This builds the same intent that startDrama starts, so the two must change together.
            // That keeps the dramaid, is_to_buy and DramaFromSearch extras identical whether the
            // intent is returned or started directly.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("calrevex")
                    .authority("com.calrevex.movie")
                    .path("/drama");
            intent.setData(builder.build());
            intent.putExtra("dramaid", dramaId);
            intent.putExtra("is_to_buy", isToBuy);
            intent.putExtra("DramaFromSearch", fromSearch);
            return intent;
        }
    }

    /**
     * 打开演出详情
     *
     * @param isToBuy     是否进入演出详情购票
     * @param fromSearch 是否来自于搜索
     */
    public static void startDrama(Context context, String dramaId, boolean isToBuy, boolean fromSearch) {
        if (PatchProxy.isSupport(new Object[]{context, dramaId, new Byte(isToBuy ? (byte) 1 : (byte) 0), new Byte(fromSearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "da1cf46b4029d9505674a43ddaff605c", 4611686018427387904L, new Class[]{Context.class, String.class, boolean.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, dramaId, new Byte(isToBuy ? (byte) 1 : (byte) 0), new Byte(fromSearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "da1cf46b4029d9505674a43ddaff605c", new Class[]{Context.class, String.class, boolean.class, boolean.class}, Void.TYPE);
        } else {
            // This starts the drama screen at once from the given context instead of returning the
            // intent; the extras match createDramaIntent.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("calrevex")
                    .authority("com.calrevex.movie")
                    .path("/drama");
            intent.setData(builder.build());
            intent.putExtra("dramaid", dramaId);
            intent.putExtra("is_to_buy", isToBuy);
            intent.putExtra("DramaFromSearch", fromSearch);
            context.startActivity(intent);
        }
    }

    /**
     * 打开剧院详情
     */
    public static void openTheatre(Context context, String dramaTheatreId, String dramaTheatreName) {
        if (PatchProxy.isSupport(new Object[]{context, dramaTheatreId, dramaTheatreName}, null, changeQuickRedirect, true, "ffa13b3df03087d015df3d2fb1e13d2c", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, dramaTheatreId, dramaTheatreName}, null, changeQuickRedirect, true, "ffa13b3df03087d015df3d2fb1e13d2c", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else {
            // The theatre id is sent twice, as the theaterid query parameter (which
            // appendQueryParameter encodes) and as the theatre_id extra, so the receiver can read
            // either. The name is sent only as an extra.
            Uri uri = Uri.parse("calrevex://com.calrevex.movie/dramatheater").buildUpon().appendQueryParameter("theaterid", dramaTheatreId).build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("theatre_id", dramaTheatreId);
            intent.putExtra("theatre_name", dramaTheatreName);
            context.startActivity(intent);
        }
    }

    /**
     * 启动支付成功页
     */
    public static void startShowPaySuccessForResult(Activity activity, String ticketOrderId, int requetCode) {
        if (PatchProxy.isSupport(new Object[]{activity, ticketOrderId, new Integer(requetCode)}, null, changeQuickRedirect, true, "e7fbd75cc0f9d02377dc08bdf5fe7992", 4611686018427387904L, new Class[]{Activity.class, String.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, ticketOrderId, new Integer(requetCode)}, null, changeQuickRedirect, true, "e7fbd75cc0f9d02377dc08bdf5fe7992", new Class[]{Activity.class, String.class, int.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("calrevex")
                    .authority("com.calrevex.movie")
                    .path("/showpaysuccess");
            intent.setData(builder.build());
            // The ticket order id is the only payload, and the result comes back to
            // onActivityResult with requetCode.
            intent.putExtra("PAY_RESULT_TICKET_ORDER_ID", ticketOrderId);
            activity.startActivityForResult(intent, requetCode);
        }
    }

    public static void openDramaOrderShare(Context context, String logo, String downUrl, String dramaId, String dramaName, String playDate, String cinemaAddress) {
        if (PatchProxy.isSupport(new Object[]{context, logo, downUrl, dramaId, dramaName, playDate, cinemaAddress}, null, changeQuickRedirect, true, "ea7a8dcc947f765ef88b679c8bc18ad0", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, logo, downUrl, dramaId, dramaName, playDate, cinemaAddress}, null, changeQuickRedirect, true, "ea7a8dcc947f765ef88b679c8bc18ad0", new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            // buildUpon().build() yields an equal URI, so the data is just the fixed
            // dramaordershare address. All six values travel as extras, and a null argument is
            // stored as a null extra.
            Uri uri = Uri.parse("calrevex://com.calrevex.movie/dramaordershare").buildUpon().build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("drama_logo", logo);
            intent.putExtra("download_url", downUrl);
            intent.putExtra("dramaid", dramaId);
            intent.putExtra("dramaname", dramaName);
            intent.putExtra("playdate", playDate);
            intent.putExtra("cinemaaddress", cinemaAddress);
            context.startActivity(intent);
        }
    }


    /**
     * 打开用户收货地址页
     */
    public static void openUserAcceptAddress(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "6a9a618b761675210383b7b9558b03c5", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "6a9a618b761675210383b7b9558b03c5", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The address is fixed and no extras are attached, so the target screen receives
            // nothing from the caller.
            Uri uri = Uri.parse("calrevex://com.calrevex.movie/useracceptaddress").buildUpon().build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
}
