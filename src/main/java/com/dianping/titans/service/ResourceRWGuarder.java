/*
 * Coordinates file access by key, with many readers or one writer, using a reader count map and a
 * writer flag map under a single lock. Each check and update happens atomically in one
 * synchronized block, and a failed attempt returns false instead of blocking. Callers pair a start
 * call with an end call: checkAndSetRead true/false, and checkAndSetWrite with (false, true) to
 * take the flag and (true, false) to release it.
 */
package com.dianping.titans.service;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.HashMap;

public final class ResourceRWGuarder {

    /**
     * 资源读锁，key 为资源标识，value 为引用计数
     */
    private static final HashMap<String, Integer> sReadFlag = new HashMap<>();
    /**
     * 资源写锁，key 为资源标识，value 为无，只是一个标识
     */
    private static final HashMap<String, Boolean> sWriteFlag = new HashMap<>();
    /**
     * 读写共用一把锁处理
     */
    private static final Object sRWCheckLock = new Object();

    private ResourceRWGuarder() {
    }

    /**
     * 处理读取请求。
     * 只有当请求资源未被写入和写入完成的时候，可以进行读取操作
     *
     * @param key   资源唯一标识
     * @param check true 为开始读取，false 为结束读取
     * @return 如果执行成功，返回true，否则返回false
     */
    static boolean checkAndSetRead(String key, boolean check) {
        // Any key with a writer rejects both starting and ending a read.
        synchronized (sRWCheckLock) {
            // 如果此文件正在写入中，则直接放弃
            if (sWriteFlag.containsKey(key)) {
                return false;
            }

            // The local holds the current read count for the key, or 0 when absent. Example: two
            // reads start (count 2), one ends (1), the other ends (0 and the entry is removed).
            int writeCount = sReadFlag.get(key) == null ? 0 : sReadFlag.get(key);

            if (check) {
                sReadFlag.put(key, ++writeCount);
            } else {
                writeCount--;
                // Ending more reads than were started throws only in debug builds; otherwise the
                // count is left as it was.
                if (writeCount < 0) {
                    if (KNBWebManager.isDebug()) {
                        throw new RuntimeException("incorrectly read state: " + key);
                    }
                } else if (writeCount == 0) {
                    sReadFlag.remove(key);
                } else {
                    sReadFlag.put(key, writeCount);
                }
            }
            return true;
        }
    }

    /**
     * 设置文件正在写入
     *
     * @param key       资源唯一标识
     * @param checkPure 期望的当前写入标记状态
     * @param check     true 为设置写入标记，false 为清除写入标记
     * @return 如果正常写入，返回true，否则返回false
     */
    static boolean checkAndSetWrite(String key, boolean checkPure, boolean check) {
        // Readers cannot start while a writer flag is set, so the reader check never blocks a
        // writer's release.
        synchronized (sRWCheckLock) {
            // 如果此文件正在读取中，则直接放弃
            Integer count = sReadFlag.get(key);
            if (count != null && count > 0) {
                return false;
            }

            // 校验写入可用
            if (sWriteFlag.containsKey(key) != checkPure) {
                return false;
            }

            // 设置写入标记
            if (check) {
                // Only key presence matters, so the stored value is null.
                sWriteFlag.put(key, null);
            } else {
                sWriteFlag.remove(key);
            }
            return true;
        }
    }
}
