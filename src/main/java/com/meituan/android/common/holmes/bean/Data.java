/*
 * Report record that collectors fill in and that is sent as a unit. The id and type are fixed at
 * construction, and the other fields hold whatever payload the type needs (trace logs, stack
 * frames, maps, objects, text or links), plus error, info and timing entries. Getters return the
 * live collections, so callers that add to them change the record itself.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.android.common.holmes.util.ThrowableUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Data {

    public static final String TYPE_DEFAULT = "default";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_LINK = "link";
    public static final String TYPE_OBJECT = "object";
    public static final String TYPE_DB = "db";
    public static final String TYPE_SP = "sp";
    public static final String TYPE_PERMISSION = "permission";
    public static final String TYPE_TRACE = "trace";
    public static final String TYPE_NETWORK = "network";

    /**
     * Marks strings expected to be one of the TYPE_ constants; with source retention it is not
     * checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    public int version = 2;
    private final String id;
    private final String type;//TYPE
    /**
     * Boxed so that an unset code stays null and is distinct from a code of 0.
     */
    private Integer code;
    private String response;
    private List<List<TraceLog>> traceLog;
    private Set<String> blackSet;
    private Map<String, String> resultMap;
    private List<Map<String, String>> mapList;
    private Map<String, HolmesObject> objects;
    private List<StackTraceElement> stackTrace;
    private String text;
    private String thread;
    private List<String> links;

    private final List<String> errors = new ArrayList<>();
    private final List<String> infos = new ArrayList<>();
    /**
     * The TreeMap keeps timing entries sorted by key; adding the same key again replaces the
     * earlier time.
     */
    private final Map<String, Long> time = new TreeMap<>();

    /**
     * Transient, so Java serialization and serializers that honour the modifier leave it out; the
     * LinkedHashMap keeps insertion order.
     */
    private transient Map<String, Object> originalObjects = new LinkedHashMap<>();
    public Data(String id, @Data.TYPE String type) {
        this.id = id;
        this.type = type;
    }

    public List<String> getErrors() {
        return errors;
    }

    /**
     * Stores the throwable as its full stack-trace text, not as the object.
     */
    public void addError(Throwable throwable) {
        errors.add(ThrowableUtil.stackTraceToString(throwable));
    }

    public void addError(String body) {
        errors.add(body);
    }

    public List<String> getInfos() {
        return infos;
    }

    /**
     * Null and empty strings are dropped, unlike addError(String), which keeps whatever it is
     * given.
     */
    public void addInfo(String info) {
        if (info != null && info.length() > 0) {
            infos.add(info);
        }
    }

    public void addTime(String key, long time) {
        this.time.put(key, time);
    }

    public Map<String, Long> getTime() {
        return time;
    }

    public void setTraceLog(List<List<TraceLog>> traceLog) {
        this.traceLog = traceLog;
    }

    public void setBlackSet(Set<String> blackSet) {
        this.blackSet = blackSet;
    }

    public void setResultMap(Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    public void setMapList(List<Map<String, String>> mapList) {
        this.mapList = mapList;
    }

    public void addOriginalObject(String key, Object object) {
        originalObjects.put(key, object);
    }

    public Map<String, Object> getOriginalObjects() {
        return originalObjects;
    }

    /**
     * Created on first access, so this returns null only after setObjects has stored null.
     */
    public Map<String, HolmesObject> getObjects() {
        if (objects == null) {
            objects = new LinkedHashMap<>();
        }
        return objects;
    }

    public void setStackTrace(List<StackTraceElement> stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getType() {
        return type;
    }

    public Integer getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }

    public List<List<TraceLog>> getTraceLog() {
        return traceLog;
    }

    public Set<String> getBlackSet() {
        return blackSet;
    }

    public Map<String, String> getResultMap() {
        return resultMap;
    }

    public List<Map<String, String>> getMapList() {
        return mapList;
    }

    public List<StackTraceElement> getStackTrace() {
        return stackTrace;
    }

    public String getThread() {
        return thread;
    }

    public String getText() {
        return text;
    }

    public void setObjects(Map<String, HolmesObject> objects) {
        this.objects = objects;
    }

    /**
     * The list is created when the first link is added.
     */
    public void addLink(String link) {
        if (links == null) {
            links = new ArrayList<>();
        }
        links.add(link);
    }
}
