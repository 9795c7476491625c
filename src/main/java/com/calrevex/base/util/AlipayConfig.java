/*
 * Holds one process-wide set of payment-session values in static fields: string ids such as the
 * access token, order, trade, ticket, payer, business, source, session and channel ids, three
 * boolean flags, an app code and a fixed list of city names. Every accessor first asks PatchProxy
 * whether a patch is installed for that method. If there is one, the patch runs and its result is
 * returned in place of the field; otherwise the field is read or written directly. The static
 * initializer sets the defaults before any accessor can run. No setter checks its argument, so
 * null or any string is stored as given and returned by the matching getter until the next set.
 */
package com.calrevex.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;

/**
 * Has only static members and no declared constructor, so callers use the class itself. Every
 * value lives as long as the loaded class and is shared by every caller in the process.
 */
public class AlipayConfig {
    /**
     * Passed into each PatchProxy check in this class. It is public and non-final, so code outside
     * this class can replace it, which changes how every accessor here dispatches.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String accessToken;
    private static String alipayAppCode;
    /**
     * The public ...Key fields have no accessors, so any code may read or reassign them directly.
     * Their default names are set in the static initializer.
     */
    public static String alipayUserIdKey;
    public static String appIdKey;
    public static String authCodeKey;
    private static boolean authorized;
    private static String bizId;
    private static String channelId;
    /**
     * This is the only final field, so each branch of the static initializer must assign it
     * exactly once; that is why the patched branch also sets it, to null.
     */
    private static final String[] cityNames;
    public static String clientVersionKey;
    public static String calrevexVersionKey;
    private static String orderId;
    private static String payerId;
    private static HashSet<Long> processedIds;
    private static boolean refreshing;
    private static String sessionId;
    private static boolean sharing;
    private static String sourceTag;
    private static String ticketId;
    private static String tradeNo;

    static {
        // Runs once, when the class is first initialized. When a patch claims the initializer, the
        // patched code runs instead of the defaults below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "790f43557b551975f69379ff4f1e0b75", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "790f43557b551975f69379ff4f1e0b75", new Class[0], Void.TYPE);
            // a patched initializer leaves the fields unset
            cityNames = null;
        } else {
            // Every id starts as an empty string rather than null, so its getter returns "" until
            // a setter is called. All three flags start false.
            channelId = "";
            sessionId = "";
            // The app code is the only string field with a non-empty default; getAlipayAppCode
            // returns "AS01" until setAlipayAppCode replaces it.
            alipayAppCode = "AS01";
            alipayUserIdKey = "alipay_user_id";
            appIdKey = "app_id";
            authCodeKey = "auth_code";
            calrevexVersionKey = "alipay_calrevex_version";
            clientVersionKey = "alipay_client_version";
            // Eleven fixed city names, kept in this order. getCityNames hands out this same array.
            cityNames = new String[]{"上海", "北京", "广州", "深圳", "武汉", "天津", "西安", "南京", "杭州", "成都", "重庆"};
            accessToken = "";
            orderId = "";
            tradeNo = "";
            ticketId = "";
            payerId = "";
            bizId = "";
            sourceTag = "";
            authorized = false;
            sharing = false;
            refreshing = false;
            processedIds = new HashSet<>();
        }
    }

    /**
     * Returns the array object itself, not a copy, so an element a caller overwrites is seen by
     * every later caller. After a patched initializer it returns null.
     */
    public static String[] getCityNames() {
        // This is the pattern every method in this class follows. isSupport is asked with the
        // argument values, the class, a per-method key string and the parameter and return types.
        // When it answers true, accessDispatch runs the patch with the same values, and its result
        // is cast back to the declared return type.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "331d63ae9fecdfe2a2117801b2317acf", 4611686018427387904L, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "331d63ae9fecdfe2a2117801b2317acf", new Class[0], String[].class);
        }
        return cityNames;
    }

    /**
     * Returns "" until setAccessToken has been called, and null if a patched initializer skipped
     * the defaults.
     */
    public static String getAccessToken() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ab6d70e89287dccfaa2818d03f3ea67e", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ab6d70e89287dccfaa2818d03f3ea67e", new Class[0], String.class);
        }
        return accessToken;
    }

    /**
     * Stores str as given, including null or an empty string. getAccessToken returns it until the
     * next call.
     */
    public static void setAccessToken(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "c990caad4646d6ab039142bba1750c80", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "c990caad4646d6ab039142bba1750c80", new Class[]{String.class}, Void.TYPE);
            return;
        }
        accessToken = str;
    }

    /**
     * Returns the last value given to setOrderId, or the initial empty string.
     */
    public static String getOrderId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5f3938fd66e435747756f9a5bb666aa2", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5f3938fd66e435747756f9a5bb666aa2", new Class[0], String.class);
        }
        return orderId;
    }

    /**
     * Overwrites any earlier order id without comparing it to the old one.
     */
    public static void setOrderId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "198f1ce33290995620ba513769eaa191", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "198f1ce33290995620ba513769eaa191", new Class[]{String.class}, Void.TYPE);
            return;
        }
        orderId = str;
    }

    /**
     * Returns the last value given to setTradeNo, or the initial empty string.
     */
    public static String getTradeNo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "912447a6fa814cf0dc1a0dcf8c8c60e6", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "912447a6fa814cf0dc1a0dcf8c8c60e6", new Class[0], String.class);
        }
        return tradeNo;
    }

    /**
     * Overwrites any earlier trade number; a null argument is kept as null.
     */
    public static void setTradeNo(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "2c03438af253fd3d4340783fe0c6e69a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "2c03438af253fd3d4340783fe0c6e69a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        tradeNo = str;
    }

    /**
     * Replaces the ticket id read by getTicketId below. The two calls work as a pair regardless of
     * their order in the source.
     */
    public static void setTicketId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "1708c797abf03490e1dd9dcf7cc64d97", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "1708c797abf03490e1dd9dcf7cc64d97", new Class[]{String.class}, Void.TYPE);
            return;
        }
        ticketId = str;
    }

    /**
     * Returns "" until setTicketId has stored a value.
     */
    public static String getTicketId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a0efde2e29de759bd356977a8aaa182d", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a0efde2e29de759bd356977a8aaa182d", new Class[0], String.class);
        }
        return ticketId;
    }

    /**
     * Returns the last value given to setPayerId, or the initial empty string.
     */
    public static String getPayerId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6f21cffcee3fe3ec18c7d0266a369a4d", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6f21cffcee3fe3ec18c7d0266a369a4d", new Class[0], String.class);
        }
        return payerId;
    }

    /**
     * Stores str unchanged for all later callers of getPayerId.
     */
    public static void setPayerId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "085719ad82a4d9912e61ed5f775fa858", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "085719ad82a4d9912e61ed5f775fa858", new Class[]{String.class}, Void.TYPE);
            return;
        }
        payerId = str;
    }

    /**
     * Returns the last value given to setBizId, or the initial empty string.
     */
    public static String getBizId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "da971c7f2703bea38b63b10e40df5b53", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "da971c7f2703bea38b63b10e40df5b53", new Class[0], String.class);
        }
        return bizId;
    }

    /**
     * Stores str unchanged; repeated calls keep only the latest value.
     */
    public static void setBizId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "6a62167c3687c980ae51de5ac635045e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "6a62167c3687c980ae51de5ac635045e", new Class[]{String.class}, Void.TYPE);
            return;
        }
        bizId = str;
    }

    /**
     * Returns the last value given to setSourceTag, or the initial empty string.
     */
    public static String getSourceTag() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "484f1723b7d6a02a64faa3a8fd979bca", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "484f1723b7d6a02a64faa3a8fd979bca", new Class[0], String.class);
        }
        return sourceTag;
    }

    /**
     * Stores str unchanged for all later callers of getSourceTag.
     */
    public static void setSourceTag(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "f1bddf92ec79e1b5d5f113c5e85b0a3e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "f1bddf92ec79e1b5d5f113c5e85b0a3e", new Class[]{String.class}, Void.TYPE);
            return;
        }
        sourceTag = str;
    }

    /**
     * False until setAuthorized(true) is called. A patched result comes back as a Boolean object
     * and is unboxed with booleanValue.
     */
    public static boolean isAuthorized() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1173358919ec595f0ab0bc6be2a84fb9", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1173358919ec595f0ab0bc6be2a84fb9", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return authorized;
    }

    /**
     * Stores z for isAuthorized and does not touch the token or any id field.
     */
    public static void setAuthorized(boolean z) {
        // For the patch check, the boolean is boxed as a Byte of 1 or 0 while the declared
        // parameter type stays Boolean.TYPE; true, for example, is passed as Byte 1.
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "c7e9b8bfefe6bc8e2ea07eda797a82a5", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "c7e9b8bfefe6bc8e2ea07eda797a82a5", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        authorized = z;
    }

    /**
     * False until setSharing(true) is called.
     */
    public static boolean isSharing() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4f129fa5ccb74cdfff23771d18955b0f", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4f129fa5ccb74cdfff23771d18955b0f", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return sharing;
    }

    /**
     * Boxes z as Byte 1 or 0 for the patch check, as setAuthorized does, then stores it.
     */
    public static void setSharing(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "583683fd9e512991da2567b2d427e64a", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "583683fd9e512991da2567b2d427e64a", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        sharing = z;
    }

    /**
     * False until setRefreshing(true) is called.
     */
    public static boolean isRefreshing() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "16e878dce39eabfafc8c50bfe98124cf", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "16e878dce39eabfafc8c50bfe98124cf", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return refreshing;
    }

    /**
     * Stores z, which isRefreshing then returns. The flag is a plain static field with no locking,
     * so concurrent callers share one value.
     */
    public static void setRefreshing(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "bca39694b3f5732f8a7629044e828eb3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "bca39694b3f5732f8a7629044e828eb3", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        refreshing = z;
    }

    /**
     * Returns "AS01" until setAlipayAppCode changes it.
     */
    public static String getAlipayAppCode() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b1412f1a6d8e7bdde8baae455381134a", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b1412f1a6d8e7bdde8baae455381134a", new Class[0], String.class);
        }
        return alipayAppCode;
    }

    /**
     * Replaces the default app code for all later callers of getAlipayAppCode.
     */
    public static void setAlipayAppCode(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "1a0e9f72764e48fc844bf85286dc5d34", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "1a0e9f72764e48fc844bf85286dc5d34", new Class[]{String.class}, Void.TYPE);
            return;
        }
        alipayAppCode = str;
    }

    /**
     * Returns "" until setSessionId stores a value.
     */
    public static String getSessionId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "035221bc856c655eab9bca3cf4af6aee", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "035221bc856c655eab9bca3cf4af6aee", new Class[0], String.class);
        }
        return sessionId;
    }

    /**
     * Stores str unchanged; getSessionId returns it until the next call.
     */
    public static void setSessionId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "02311e4619f018ab7a7b2bacc2258de6", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "02311e4619f018ab7a7b2bacc2258de6", new Class[]{String.class}, Void.TYPE);
            return;
        }
        sessionId = str;
    }

    /**
     * Returns "" until setChannelId stores a value.
     */
    public static String getChannelId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a0285adc1cf637140aa2bc78e012ba63", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a0285adc1cf637140aa2bc78e012ba63", new Class[0], String.class);
        }
        return channelId;
    }

    /**
     * Stores str unchanged for all later callers of getChannelId.
     */
    public static void setChannelId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "47160fb025aff4e3c33c69fc4b4e85ac", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "47160fb025aff4e3c33c69fc4b4e85ac", new Class[]{String.class}, Void.TYPE);
            return;
        }
        channelId = str;
    }
}
