/*
 * Sends share click and share result events to the analytics provider found through
 * ServiceProviderLoader, with one public method for each event kind. Each logging method first
 * checks the PatchProxy redirect. It then drops the event silently when context or shareParams is
 * null. Otherwise it fills an IAnalyseClient.LogEventBuilder with shareParams.path as category, a
 * fixed action id and the label "click", and passes the built event to advancedLogMge. The two
 * WithChannel variants add a "channel" entry whose value comes from channelName, while logShare
 * and logShareResult send shareParams.extras unchanged. All methods are static and share only the
 * changeQuickRedirect field.
 */
package com.drarevel.android.calrevex.medium.services;

import android.content.Context;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ShareAnalytics {

    /**
     * Redirect that every method's PatchProxy guard consults; while isSupport reports false, the
     * normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param channel 分享渠道编号, 见 channelName
     */
    public static void logShareWithChannel(Context context, ShareParams shareParams, int channel) {
        // When PatchProxy.isSupport accepts this call, accessDispatch handles it with the same
        // arguments, and the method returns before any null check or logging.
        if (PatchProxy.isSupport(new Object[]{context, shareParams, new Integer(channel)}, null, changeQuickRedirect, true, "0c44aa8314adf2170593dbd01813472e", 4611686018427387904L, new Class[]{Context.class, ShareParams.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shareParams, new Integer(channel)}, null, changeQuickRedirect, true, "0c44aa8314adf2170593dbd01813472e", new Class[]{Context.class, ShareParams.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A null context or shareParams ends the call with no event and no exception.
        if (context == null || shareParams == null) {
            return;
        }

        Map<String, Object> params;
        if (shareParams.extras == null) {
            params = new HashMap<>();
        } else {
            // Copying extras into a fresh map keeps the caller's shareParams.extras free of the
            // added "channel" key, and a null extras map becomes an empty one, so this event
            // always carries params.
            params = new HashMap<>(shareParams.extras);
        }
        // Written after the copy, so a "channel" key already in extras is replaced; for example
        // channel 1 yields "qq", and an unmapped code such as 0 yields "".
        params.put("channel", channelName(channel));

        IAnalyseClient.LogEventBuilder logEventBuilder = new IAnalyseClient.LogEventBuilder();
        logEventBuilder.setCategory(shareParams.path);
        logEventBuilder.setParams(params);
        // Each method uses its own action id, and logShareWithChannel and
        // logShareResultWithChannel build identical events apart from this value.
        logEventBuilder.setAction("b_fdgcdypj");
        logEventBuilder.setLabel("click");
        ((IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class)).advancedLogMge(logEventBuilder.build());
    }

    public static void logShare(Context context, ShareParams shareParams) {
        if (PatchProxy.isSupport(new Object[]{context, shareParams}, null, changeQuickRedirect, true, "25b92cdf2aa01750adaf805630d7c763", 4611686018427387904L, new Class[]{Context.class, ShareParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shareParams}, null, changeQuickRedirect, true, "25b92cdf2aa01750adaf805630d7c763", new Class[]{Context.class, ShareParams.class}, Void.TYPE);
            return;
        }
        if (context == null || shareParams == null) {
            return;
        }

        IAnalyseClient.LogEventBuilder logEventBuilder = new IAnalyseClient.LogEventBuilder();
        logEventBuilder.setCategory(shareParams.path);
        // Extras go to the builder as they are, possibly null, and no channel entry is added.
        logEventBuilder.setParams(shareParams.extras);
        logEventBuilder.setAction("b_uw85evtm");
        logEventBuilder.setLabel("click");
        ((IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class)).advancedLogMge(logEventBuilder.build());
    }

    public static void logShareResult(Context context, ShareParams shareParams) {
        if (PatchProxy.isSupport(new Object[]{context, shareParams}, null, changeQuickRedirect, true, "89ba022af1bb6e4b8cc81c74919ed5f0", 4611686018427387904L, new Class[]{Context.class, ShareParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shareParams}, null, changeQuickRedirect, true, "89ba022af1bb6e4b8cc81c74919ed5f0", new Class[]{Context.class, ShareParams.class}, Void.TYPE);
            return;
        }
        if (context == null || shareParams == null) {
            return;
        }

        IAnalyseClient.LogEventBuilder logEventBuilder = new IAnalyseClient.LogEventBuilder();
        logEventBuilder.setCategory(shareParams.path);
        // This event matches logShare's field for field except for the action id.
        logEventBuilder.setParams(shareParams.extras);
        logEventBuilder.setAction("b_1ynhbq6e");
        logEventBuilder.setLabel("click");
        ((IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class)).advancedLogMge(logEventBuilder.build());
    }

    /**
     * @param channel 分享渠道编号, 见 channelName
     */
    public static void logShareResultWithChannel(Context context, ShareParams shareParams, int channel) {
        if (PatchProxy.isSupport(new Object[]{context, shareParams, new Integer(channel)}, null, changeQuickRedirect, true, "323064756a72cdafdf704093b8438aef", 4611686018427387904L, new Class[]{Context.class, ShareParams.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shareParams, new Integer(channel)}, null, changeQuickRedirect, true, "323064756a72cdafdf704093b8438aef", new Class[]{Context.class, ShareParams.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (context == null || shareParams == null) {
            return;
        }

        // Same copy-then-add step as logShareWithChannel, so the caller's extras never gain the
        // channel key.
        Map<String, Object> params;
        if (shareParams.extras == null) {
            params = new HashMap<>();
        } else {
            params = new HashMap<>(shareParams.extras);
        }
        params.put("channel", channelName(channel));

        IAnalyseClient.LogEventBuilder logEventBuilder = new IAnalyseClient.LogEventBuilder();
        logEventBuilder.setCategory(shareParams.path);
        logEventBuilder.setParams(params);
        logEventBuilder.setAction("b_euvlbte9");
        logEventBuilder.setLabel("click");
        ((IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class)).advancedLogMge(logEventBuilder.build());
    }

    /**
     * Maps a share channel code to the name sent as the "channel" param; codes 1 through 8 each
     * have exactly one name.
     */
    public static String channelName(int channel) {
        if (PatchProxy.isSupport(new Object[]{new Integer(channel)}, null, changeQuickRedirect, true, "bf58632006f845c23eeb8722cbb07074", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(channel)}, null, changeQuickRedirect, true, "bf58632006f845c23eeb8722cbb07074", new Class[]{Integer.TYPE}, String.class);
        }
        // Codes outside 1..8, such as 0 or 9, match no case and return this empty string.
        String channelName = "";
        // Cases are not in numeric order; for example 5 gives "weixin", 4 gives "weixinfriends"
        // and 3 gives "sinaweibo".
        switch (channel) {
            case 5:
                channelName = "weixin";
                break;
            case 4:
                channelName = "weixinfriends";
                break;
            case 1:
                channelName = "qq";
                break;
            case 2:
                channelName = "qqzone";
                break;
            case 3:
                channelName = "sinaweibo";
                break;
            case 6:
                channelName = "sms";
                break;
            case 7:
                channelName = "more";
                break;
            case 8:
                channelName = "copylink";
                break;
        }
        return channelName;
    }
}
