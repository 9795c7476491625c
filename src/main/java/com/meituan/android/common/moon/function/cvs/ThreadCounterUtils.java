/*
 * Collects the names of the process's live threads, starting from the root thread group, and logs
 * them as one JSON array string through BabelClient under the "moon" tag. It then blocks the
 * calling thread for half a second.
 */
package com.meituan.android.common.moon.function.cvs;

import android.content.Context;

import com.meituan.android.common.babel.BabelClient;

import org.json.JSONArray;

//线程名称
public class ThreadCounterUtils {

    //获取所有线程名称
    public static void getCurrentThreads(Context context) {
            try {
                BabelClient.init(context);
                ThreadGroup rootGroup = null;
                //取出根线程组
                for(ThreadGroup group = Thread.currentThread().getThreadGroup(), parentGroup; group != null; group = parentGroup){
                    parentGroup = group.getParent();
                    rootGroup = group;
                }

                if (rootGroup != null){
                    //取出根线程组中的所有线程
                    Thread threads[] = new Thread[rootGroup.activeCount()*2];
                    int count = rootGroup.enumerate(threads);
                    Thread useThreads[] = new Thread[count];
                    System.arraycopy(threads,0,useThreads,0,count);

                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < useThreads.length; i++) {
                        Thread thread = useThreads[i];
                        if(thread != null){
                            String threadName = thread.getName();
                            jsonArray.put(threadName);
                        }
                    }
                    BabelClient.log("moon",jsonArray.toString());
                    Thread.sleep(500);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
}
