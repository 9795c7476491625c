/*
 * Receives sampling rules pushed under the Horn key "babel" and uses them to decide whether a
 * message on a given channel should be sent. Building a BabelManager subscribes a listener; each
 * enabled update is parsed as a JSON object whose top-level keys are channels, plus a "pickup"
 * entry that is pulled out, kept statically and handed to BabelClient when non-empty. Each channel
 * value becomes a BabelConfig in a static concurrent map shared by all instances. shouldSample
 * reads that map, the current process name and a shared Random, and answers true whenever no rule
 * applies.
 */
package com.meituan.android.common.babel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BabelManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    /**
     * Channel name to config; static, so every instance and every listener reads and writes the
     * same map.
     */
    private static Map<String, BabelConfig> configs;
    private static Random random;
    /**
     * Last pickup value from an enabled update; an update without a "pickup" key resets it to
     * null.
     */
    private static String pickup ;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "82b1e1f2763f59b01f020f0fa2ad6209", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "82b1e1f2763f59b01f020f0fa2ad6209", new Class[0], Void.TYPE);
        } else {
            // Created once at class load and shared by all instances; ConcurrentHashMap lets
            // listener updates and shouldSample calls run on different threads.
            configs = new ConcurrentHashMap<>();
            random = new Random();
        }
    }

    /**
     * Returns the value it just stored, so the caller can chain on it.
     */
    public static String setPickup(String pickup1) {
        pickup = pickup1;
        return pickup;
    }

    public static String getPickup() {
        return pickup;
    }


    public BabelManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b0e262f0ba004bcc73643283878a1cd1", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b0e262f0ba004bcc73643283878a1cd1", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.context = context;
            // Each construction subscribes again, and every listener created this way writes into
            // the same static configs map.
            registerHornListener();
        }
    }

    /**
     * 注册 horn
     */
    private void registerHornListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a022f2c7636fd2cfcd153eded73cf9d9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a022f2c7636fd2cfcd153eded73cf9d9", new Class[0], Void.TYPE);
            return;
        }
        com.meituan.android.common.horn.Horn.subscribe("babel", new com.meituan.android.common.horn.ChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(boolean enabled, String result) {
                if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "a7f6a17578aa88c35eab25d7e9d3eff6", 6917529027641081856L, new Class[]{boolean.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "a7f6a17578aa88c35eab25d7e9d3eff6", new Class[]{boolean.class, String.class}, Void.TYPE);
                    return;
                }
                com.meituan.android.common.kitefly.utils.Logger.debug("FLY_DEBUG", "enable:"+ enabled );
                com.meituan.android.common.kitefly.utils.Logger.debug("FLY_DEBUG", "result:"+ result );
                // A disabled update leaves both the stored configs and the pickup value exactly as
                // they were.
                if (enabled) {
                    Map<String, String> rules = parseJsonMap(result);
                    // Pickup is removed before applyRules so it is not read as a channel; a
                    // non-JSON pickup string would otherwise throw inside applyRules and stop the
                    // remaining channels from being stored.
                    setPickup(rules.remove("pickup"));
                    applyRules(rules);
                    // A null or empty pickup skips the BabelClient call.
                    if (!TextUtils.isEmpty(getPickup())) {
                        BabelClient.handlePickupConfig(getPickup());
                    }
                }
            }

            /**
             * 解析一级key, value
             */
            private Map<String, String> parseJsonMap(String jsonMapStr) {
                if (PatchProxy.isSupport(new Object[]{jsonMapStr}, this, changeQuickRedirect, false, "47c903382587b484311966a9d9a680fd", 6917529027641081856L, new Class[]{String.class}, Map.class)) {
                    return (Map) PatchProxy.accessDispatch(new Object[]{jsonMapStr}, this, changeQuickRedirect, false, "47c903382587b484311966a9d9a680fd", new Class[]{String.class}, Map.class);
                }
                try {
                    // A null or empty string, or any parse failure, falls through to the empty map
                    // below, which then makes the pickup null and stores no rules.
                    if (!TextUtils.isEmpty(jsonMapStr)) {
                        JSONObject json = new JSONObject(jsonMapStr);

                        Iterator<String> keyIt = json.keys();
                        Map<String, String> valMap = new HashMap<>();
                        while(keyIt.hasNext()) {
                            String key = keyIt.next();
                            // Each value is taken as a string, so a nested object arrives as its
                            // JSON text and is parsed again in applyRules.
                            String val = json.getString(key);
                            valMap.put(key, val);
                        }
                        return valMap;
                    }
                } catch (Throwable ignore) {
                }
                return new HashMap<String, String>();
            }

            /**
             * 规则变化
             */
            private boolean applyRules(Map<String, String> rules) {
                if (PatchProxy.isSupport(new Object[]{rules}, this, changeQuickRedirect, false, "1d79bc46f76c2d580139aa253f8a1e6f", 6917529027641081856L, new Class[]{Map.class}, boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{rules}, this, changeQuickRedirect, false, "1d79bc46f76c2d580139aa253f8a1e6f", new Class[]{Map.class}, boolean.class);
                }
                // Entries are only added or replaced here, never removed, so a channel left out of
                // a later update keeps its previous config.
                if (rules != null) {
                    try {
                        Set<Map.Entry<String, String>> rulesEnry = rules.entrySet();
                        for (Map.Entry<String, String> rule : rulesEnry) {
                            String channel = rule.getKey();
                            String value = rules.get(channel);

                            // Channels with an empty value, or with no "direct" object, are
                            // skipped and keep whatever config they had.
                            if (!TextUtils.isEmpty(value)) {
                                JSONObject json = new JSONObject(value);

                                BabelConfig config = new BabelConfig();

                                JSONObject directJson = json.optJSONObject("direct");
                                if (directJson != null) {
                                    BabelConfig.SampleRule directRule = new BabelConfig.SampleRule();
                                    // Missing keys fall back to opt defaults: toggle false
                                    // disables the rule, and samplerate_type 0 selects the
                                    // user-based branch in shouldSample.
                                    directRule.enabled = directJson.optBoolean("toggle");
                                    directRule.sampleRateType = directJson.optInt("samplerate_type");
                                    directRule.userSampleRate = directJson.optBoolean("user_samplerate");
                                    directRule.countSampleRate = directJson.optInt("count_samplerate");
                                    directRule.processBlacklist.clear();
                                    JSONArray directBlacklist = directJson.optJSONArray("process_blacklist");
                                    if (directBlacklist != null) {
                                        int size = directBlacklist.length();
                                        for (int i = 0; i < size; i++) {
                                            String processName = directBlacklist.getString(i);
                                            directRule.processBlacklist.add(processName);
                                        }
                                    }
                                    config.direct = directRule;
                                    // Each channel gets a fresh BabelConfig, replacing the old one
                                    // as a whole rather than merging fields.
                                    getConfigs().put(channel, config);
                                }
                            }
                        }
                        return true;
                    } catch (Throwable ignore) {
                        // An exception stops the loop, but channels already stored before it stay
                        // in the map; the method then returns false.
                        ignore.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 判断是否要发送此类型 babel 消息
     */
    public boolean shouldSample(String channel) {
        if (PatchProxy.isSupport(new Object[]{channel}, this, changeQuickRedirect, false, "1bfe55ee075c5c61c716fd8fabe7cb2e", 6917529027641081856L, new Class[]{String.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{channel}, this, changeQuickRedirect, false, "1bfe55ee075c5c61c716fd8fabe7cb2e", new Class[]{String.class}, boolean.class);
        }
        try {
            // ConcurrentHashMap rejects a null key with NullPointerException, so a null channel
            // lands in the catch and the method returns true.
            BabelConfig config = configs.get(channel);
            if (config != null) {
                BabelConfig.SampleRule rule = config.direct;
                if (rule != null) {
                    // A disabled rule blocks the channel before the blacklist or rate is checked.
                    if (!rule.enabled) {
                        return false;
                    }
                    String processName = com.sankuai.common.utils.ProcessUtils.getCurrentProcessName(context);
                    // Exact string match against the pushed process names; a match suppresses the
                    // channel whatever the rate says.
                    if (rule.processBlacklist.contains(processName)) {
                        return false;
                    }
                    if (rule.sampleRateType == 0) {
                        // Type 0 involves no randomness: the pushed boolean itself decides, so
                        // every message on the channel goes or none does.
                        return rule.userSampleRate;
                    } else if (rule.sampleRateType == 1) {
                        // nextInt(10000) gives 0 to 9999, so countSampleRate 2500 passes values 0
                        // to 2499, about 25 percent; 0 never passes and 10000 always does.
                        return random.nextInt(10000) < rule.countSampleRate;
                    }
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Reached for an unknown channel, a config without a direct rule, a rate type other than 0
        // or 1, or any exception, so the default is to send.
        return true;
    }

    /**
     * Returns the shared map itself, raw-typed; applyRules writes through it, and those writes are
     * what shouldSample reads.
     */
    public static Map getConfigs() {
        return configs;
    }
}
