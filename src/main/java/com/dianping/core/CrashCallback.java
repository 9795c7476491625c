/*
 * Hook that receives the crashing thread and the text of its crash report.
 */
package com.dianping.core;

public interface CrashCallback {

    void onCrash(Thread thread, String crashContent);
}
