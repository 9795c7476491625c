/*
 * Keeps two process-wide tables filled from diagnosis configs: monitor rules keyed by method
 * number, and url prefixes mapped to tags. processPushData parses a config, merges its entries
 * into those tables, applies the trace settings, runs the instant commands and hands their Data to
 * Reporter. isMonitored, getRule, getNetworkTags and collectData read the tables. The tables are
 * ConcurrentHashMaps, so these reads may overlap a config being applied. Until init has set the
 * context, a config's trace section is skipped.
 */
package com.meituan.android.common.holmes;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.HolmesCommands;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.holmes.commands.method.MethodEndCommand;
import com.meituan.android.common.holmes.commands.method.MethodEvent;
import com.meituan.android.common.holmes.commands.method.MethodExitEvent;
import com.meituan.android.common.holmes.commands.method.MethodStartCommand;
import com.meituan.android.common.holmes.trace.Holmes;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remote diagnosis. A diagnosis config (pushed, or fetched by HolmesIntentService) is a JSON
 * object:
 * <pre>
 * {"enabled": true, "requestId": "r1",
 *  "instant": [{"name": "instant_sp", "args": {"spFileName": "f", "spKey": "k"}}],
 *  "monitors": [{"methodNumber": "...", "invoke": false, "disabled": false,
 *                "start": [{"name": "args", "args": {}}], "end": [{"name": "return", "args": {}}]}],
 *  "network": [{"url": "https://host/path", "tag": "r1"}],
 *  "trace": {"enabled": true}}
 * </pre>
 * Instant commands run at once and their data is reported; monitors watch methods through the
 * hot-patch hook (HolmesRobustExtension, registered by init); network entries tag the responses of
 * matching urls (ResponseInterceptor); trace turns method tracing on or off.
 */
public final class HolmesCore {

    /** How one monitored method is watched. */
    public static class MonitorRule {
        /**
         * The config's top-level requestId, shared by every rule from that config and attached to
         * all Data the rule produces.
         */
        private final String requestId;
        /**
         * Both flags default to false when the monitor entry omits them.
         */
        private final boolean invoke;
        private final boolean disabled;
        /**
         * collectData runs start on entry events and end on exit events; a missing array becomes
         * an empty immutable list.
         */
        private final List<Command> start;
        private final List<Command> end;

        /**
         * Package-private, so rules come from inside this package; processPushData builds them
         * from monitor entries.
         */
        MonitorRule(String requestId, boolean invoke, boolean disabled, List<Command> start, List<Command> end) {
            this.requestId = requestId;
            this.invoke = invoke;
            this.disabled = disabled;
            this.start = start;
            this.end = end;
        }

        public boolean isDisabled() {
            return disabled;
        }

        /** True when the method is run by the diagnosis, so that its end is seen too. */
        public boolean shouldInvoke() {
            return invoke;
        }

        public String getRequestId() {
            return requestId;
        }
    }

    /**
     * One parsed command: its name selects an implementation in HolmesCommands, and all its arg
     * values are kept as strings.
     */
    static class Command {
        final String name;
        final Map<String, String> args;

        Command(String name, Map<String, String> args) {
            this.name = name;
            this.args = args;
        }
    }

    /**
     * Method number to rule. A later config with the same method number replaces that rule; rules
     * for other methods stay until a config with enabled false clears them all.
     */
    private static final Map<String, MonitorRule> rules = new ConcurrentHashMap<>();
    /**
     * Url prefix to tag. An entry with the same url overwrites the earlier one.
     */
    private static final Map<String, String> networkTags = new ConcurrentHashMap<>();
    /**
     * Set once under init's lock, so repeated init calls register the hook only once.
     */
    private static volatile HolmesRobustExtension extension;

    private HolmesCore() {
    }

    /** Starts the diagnosis in this process: its context and the hook on the monitored methods. */
    public static synchronized void init(Context context) {
        // Runs on every call, but HolmesContext keeps only the first context.
        HolmesContext.init(context);
        if (extension == null) {
            extension = new HolmesRobustExtension();
            PatchProxy.register(extension);
        }
    }

    public static boolean isMonitored(String methodNumber) {
        // A null method number is never monitored; containsKey(null) on a ConcurrentHashMap would
        // throw.
        return methodNumber != null && rules.containsKey(methodNumber);
    }

    public static MonitorRule getRule(String methodNumber) {
        // Guarded for the same reason: get(null) on a ConcurrentHashMap throws.
        return methodNumber == null ? null : rules.get(methodNumber);
    }

    /** The request ids whose network entries match the url, or null when none does. */
    public static Set<String> getNetworkTags(String url) {
        // Null input or an empty table gives null rather than an empty set, so callers must check
        // for null.
        if (url == null || networkTags.isEmpty()) {
            return null;
        }
        Set<String> tags = new HashSet<>();
        for (Map.Entry<String, String> entry : networkTags.entrySet()) {
            // Prefix match: the key "host/api" matches the url "host/api/list". Tags of all
            // matching entries are merged, and equal tags collapse into one.
            if (url.startsWith(entry.getKey())) {
                tags.add(entry.getValue());
            }
        }
        return tags.isEmpty() ? null : tags;
    }

    /** Runs the start (or, for an exit event, the end) commands of the rule on the event. */
    public static List<Data> collectData(MethodEvent event, MonitorRule rule) {
        // Always returns a list, empty for missing input, so callers need no null check.
        List<Data> list = new ArrayList<>();
        if (event == null || rule == null) {
            return list;
        }
        // The event's class picks the list: an exit event runs the end commands, any other event
        // runs the start commands.
        boolean exit = event instanceof MethodExitEvent;
        for (Command command : exit ? rule.end : rule.start) {
            // Each command is timed separately; the elapsed milliseconds are recorded under its
            // name, including failed and unknown commands.
            long begin = System.currentTimeMillis();
            Data data;
            try {
                if (exit) {
                    MethodEndCommand end = HolmesCommands.getEndCommand(command.name);
                    // An unknown name produces an error Data instead of being skipped, so the
                    // report shows the misconfigured command.
                    data = end == null ? unknown(rule.requestId, command.name) : end.execute((MethodExitEvent) event, rule.requestId, command.args);
                } else {
                    MethodStartCommand start = HolmesCommands.getStartCommand(command.name);
                    data = start == null ? unknown(rule.requestId, command.name) : start.execute(event, rule.requestId, command.args);
                }
            } catch (Throwable t) {
                // A throwing command becomes an error Data under the rule's request id, so one
                // failure does not stop the remaining commands.
                data = new Data(rule.requestId, Data.TYPE_DEFAULT);
                data.addError(t);
            }
            // A command that returns null adds nothing; its result is neither timed nor listed.
            if (data != null) {
                // Commands run synchronously here, so this is the name of the caller's thread.
                data.setThread(Thread.currentThread().getName());
                data.addTime(command.name, System.currentTimeMillis() - begin);
                list.add(data);
            }
        }
        return list;
    }

    /** Takes a diagnosis config; a config whose "enabled" is false drops the monitors and tags. */
    public static void processPushData(String text) {
        // Null or empty text is ignored and nothing is reported.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JSONObject config = new JSONObject(text);
            // This one requestId goes on every rule, on the default network tag and on every
            // instant result of the config; when absent it is an empty string.
            String requestId = config.optString("requestId", "");
            // enabled defaults to true. When it is false, the rules and tags of all earlier
            // configs are cleared and nothing else in this config runs, not even trace or instant
            // commands.
            if (!config.optBoolean("enabled", true)) {
                rules.clear();
                networkTags.clear();
                return;
            }
            // Rules are merged, not replaced: methods absent from this config keep their earlier
            // rules.
            JSONArray monitors = config.optJSONArray("monitors");
            if (monitors != null) {
                for (int i = 0; i < monitors.length(); i++) {
                    // getJSONObject throws when an element is not an object; the outer catch then
                    // reports the error, and entries already added stay in place.
                    JSONObject monitor = monitors.getJSONObject(i);
                    String methodNumber = monitor.optString("methodNumber");
                    // Entries without a methodNumber are skipped.
                    if (!TextUtils.isEmpty(methodNumber)) {
                        rules.put(methodNumber, new MonitorRule(requestId, monitor.optBoolean("invoke"), monitor.optBoolean("disabled"),
                                commands(monitor.optJSONArray("start")), commands(monitor.optJSONArray("end"))));
                    }
                }
            }
            JSONArray network = config.optJSONArray("network");
            if (network != null) {
                for (int i = 0; i < network.length(); i++) {
                    JSONObject entry = network.getJSONObject(i);
                    String url = entry.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        // The tag defaults to the config's requestId; {"url":"u"} in a config with
                        // requestId "r1" maps "u" to "r1".
                        networkTags.put(url, entry.optString("tag", requestId));
                    }
                }
            }
            JSONObject trace = config.optJSONObject("trace");
            // Trace is applied only after init has set a context.
            if (trace != null && HolmesContext.getContext() != null) {
                Holmes.getInstance().applyConfig(trace.toString());
                // start is called only when the config asks for it and Holmes reports itself
                // enabled after applying the config.
                if (trace.optBoolean("enabled") && Holmes.getInstance().isEnabled()) {
                    Holmes.getInstance().start();
                }
            }
            // Instant commands run in array order on the calling thread, and all their results go
            // out in one report.
            List<Data> results = new ArrayList<>();
            for (Command command : commands(config.optJSONArray("instant"))) {
                results.add(runInstant(requestId, command));
            }
            // Reporter returns without posting when the list is empty, for example when the config
            // has no instant commands.
            Reporter.report(results);
        } catch (Throwable t) {
            // Parse errors and any other failure are reported as a diagnosis error; changes
            // already made to the tables are kept.
            Reporter.report(t);
        }
    }

    /**
     * Applies the same timing and error handling as one step of collectData to a single instant
     * command.
     */
    private static Data runInstant(String requestId, Command command) {
        long begin = System.currentTimeMillis();
        Data data;
        try {
            InstantCommand instant = HolmesCommands.getInstantCommand(command.name);
            data = instant == null ? unknown(requestId, command.name) : instant.execute(requestId, command.args);
        } catch (Throwable t) {
            data = new Data(requestId, Data.TYPE_DEFAULT);
            data.addError(t);
        }
        data.addTime(command.name, System.currentTimeMillis() - begin);
        return data;
    }

    /**
     * Error Data for a name with no registered command, for example "unknown command: foo".
     */
    private static Data unknown(String requestId, String name) {
        Data data = new Data(requestId, Data.TYPE_DEFAULT);
        data.addError("unknown command: " + name);
        return data;
    }

    /**
     * Converts an array of {name, args} objects. A missing array gives an empty immutable list and
     * a missing name gives an empty string. A non-object element throws JSONException to the
     * caller.
     */
    private static List<Command> commands(JSONArray array) throws org.json.JSONException {
        if (array == null) {
            return Collections.emptyList();
        }
        List<Command> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Map<String, String> args = new HashMap<>();
            JSONObject argsJson = item.optJSONObject("args");
            if (argsJson != null) {
                Iterator<String> keys = argsJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every value is stored as text: {"n":5} becomes "5", and a nested object
                    // becomes its JSON text.
                    args.put(key, argsJson.optString(key));
                }
            }
            list.add(new Command(item.optString("name"), args));
        }
        return list;
    }
}
