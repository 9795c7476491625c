/*
 * Keeps a registry of EnvironmentInfo entries keyed by session id and turns them into one JSON
 * upload. The singleton's constructor queues PerformanceCache initialization on the serial thread
 * and schedules flushSessions(2) on a repeating timer; flushPending queues flushSessions(1) on the
 * serial thread instead. flushSessions picks one string per entry, sorts it into a logs or tsd
 * list by the entry's token, and hands both lists to uploadSessions on the cached pool.
 * uploadSessions parses each string as a JSON object and sends the packet, together with the
 * environment, through NetReporter.
 */
package com.meituan.android.common.performance.serialize;

import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionReporter {

	private static volatile SessionReporter instance;

	/**
	 * A concurrent map lets register and unregister run while a flush task iterates it, without
	 * the iteration throwing on concurrent change.
	 */
	private ConcurrentHashMap<String, EnvironmentInfo> sessionEntries;

	public SessionReporter() {
		sessionEntries = new ConcurrentHashMap<>();
		// Scheduling failures are swallowed, so the instance is still created but may never flush
		// on the timer.
		try {
			ThreadManager.getInstance().runSerialTask(new SafeRunnable() {
				@Override
				public void doWork() {
					PerformanceCache.getInstance();
				}
			});

			// 每30分钟定时上报一次
			ThreadManager.getInstance().postRepeating(new SafeRunnable() {
				@Override
				public void doWork() {
					flushSessions(2);
				}
			}, 1800000L, 1800000L);
		} catch (Throwable th) {
		}
		LogUtils.logDebug("PerformanceManager", "启动session定时上报");
	}

	/**
	 * Double-checked locking on the volatile field builds only one instance even when several
	 * threads call this first at the same time.
	 */
	public static SessionReporter getInstance() {
		if (instance == null) {
			synchronized (SessionReporter.class) {
				if (instance == null) {
					instance = new SessionReporter();
				}
			}
		}
		return instance;
	}

	public void flushPending() {
		ThreadManager.getInstance().runSerialTask(new SafeRunnable() {
			@Override
			public void doWork() {
				flushSessions(1);
			}
		});
	}

	/**
	 * Type 2 (timer) takes the entry's app key and then refreshes the entry, type 1 takes its
	 * unique id, and any other type leaves an empty string so the entry is skipped. A string is
	 * queued only when it is non-empty and the token is exactly logs or tsd.
	 */
	private void flushSessions(int type) {
		List<String> pendingLogs = new ArrayList<>();
		List<String> pendingTsd = new ArrayList<>();

		String uuid;
		Set<String> keys = sessionEntries.keySet();
		for (String key : keys) {
			EnvironmentInfo info = sessionEntries.get(key);
			if (info != null) {
				uuid = "";
				if (type == 2) { // 常规定时上报
					uuid = info.getAppKey();
					info.refresh();
				} else if (type == 1) {
					uuid = info.getUniqueId();
				}
				if (!TextUtils.isEmpty(uuid)) {
					if (TextUtils.equals(info.getToken(), "logs")) {
						pendingLogs.add(uuid);
					} else if (TextUtils.equals(info.getToken(), "tsd")) {
						pendingTsd.add(uuid);
					}
				}
			}
		}

		// Nothing is posted when both lists are empty, so an idle registry sends no request.
		if (pendingLogs.size() != 0 || pendingTsd.size() != 0) {
			ThreadManager.getInstance().runOnCachedPool(new SafeRunnable() {
				@Override
				public void doWork() {
					uploadSessions(pendingLogs, pendingTsd);
				}
			});
		}
	}

	private void uploadSessions(final List<String> logs, final List<String> tsd) {
		JSONObject packet = new JSONObject();
		JSONObject info = PerformanceMonitor.getEnvironment().toJsonObject();
		// A JSONException from put only drops that key; the packet is still sent.
		try {
			packet.put("env", info);
		} catch (JSONException e) {
		}

		// An empty list leaves its key out; a non-empty list whose strings all fail to parse still
		// adds the key with an empty array.
		if (logs.size() > 0) {
			JSONArray array = new JSONArray();
			appendJsonLogs(logs, array);
			try {
				packet.put("logs", array);
			} catch (JSONException e) {
			}
		}

		if (tsd.size() > 0) {
			JSONArray array = new JSONArray();
			appendJsonLogs(tsd, array);
			try {
				packet.put("tsd", array);
			} catch (JSONException e) {
			}
		}

		final String requestURL = "http://collector.example/api/collect";
		// The send runs on the cached-pool thread that flushSessions posted this method to.
		NetReporter.sendPerfData(requestURL, packet.toString());
	}

	private void appendJsonLogs(List<String> logs, JSONArray jsonArray) {
		if (logs == null || logs.size() == 0 || jsonArray == null) {
			return;
		}
		for (String log : logs) {
			JSONObject logJson = null;
			try {
				// Strings that are not valid JSON objects are silently dropped, so one bad entry
				// does not block the rest.
				logJson = new JSONObject(log);
				if (logJson != null) {
					jsonArray.put(logJson);
				}
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * putIfAbsent keeps the first entry for a session id; a later entry with the same id is
	 * ignored until unregister removes the first.
	 */
	public void register(EnvironmentInfo info) {
		sessionEntries.putIfAbsent(info.getSessionId(), info);
	}

	public void unregister(EnvironmentInfo info) {
		sessionEntries.remove(info.getSessionId());
	}

	/**
	 * Clears only the static reference, so the next getInstance builds a new reporter with an
	 * empty registry and its own repeating task.
	 */
	public void reset() {
		instance = null;
	}
}
