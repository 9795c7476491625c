/*
 * Keeps one process-wide network state code in a static field, refreshed by updateState and read
 * by isAvailable, isWifi and isOffline. updateState stores 2 when the wifi check passes; otherwise
 * it asks a NetworkTypeProbe for a numeric network type and maps it through toGeneration to a
 * generation from 1 to 4. Every instance shares that field, and getInstance lazily builds a single
 * instance under a lock.
 */
package com.calbefen.net.state;

import android.content.Context;

import com.calbefen.util.AppInfoUtil;

public class NetworkStateManager {

    private static final String TAG = NetworkStateManager.class.getSimpleName();
    /**
     * Starts at -1 before any update, so isAvailable reports true while isWifi and isOffline
     * report false until updateState runs.
     */
    private static int state = -1;
    private static String networkName = "";
    private static NetworkStateManager instance;

    public boolean isAvailable() {
        // Only state 5 reports unavailable; the values 3 and 4 that toGeneration can return are available.
        if(state == 5){
            return false;
        } else{
            return true;
        }
    }
    //指wifi情况
    public boolean isWifi(){
        return state == 2 ? true : false;
    }
    //无网络信号状态
    public boolean isOffline(){
        return state == 5 ? true : false;
    }
    //更新网络状态
    public void updateState(Context context){
        // This check comes first, so a true result stores 2 and skips the probe entirely.
        if(AppInfoUtil.isWifiConnected(context)){
            state = 2;
            return;
        }
        NetworkTypeProbe networkTypeProbe = new NetworkTypeProbe();
        int type = NetworkStateManager.getInstance().detectType(context,networkTypeProbe);
        state = NetworkStateManager.getInstance().toGeneration(type);
    }

    public static synchronized NetworkStateManager getInstance(){
        if(instance == null){
            instance = new NetworkStateManager();
        }
        return instance;
    }

    //通过探测器获取网络类型
    public int detectType(Context c, NetworkTypeProbe probe) {
        return probe.getNetworkType(c);
    }
    /**
     * 判断网络分代
     *
     * @param type 网络类型
     * @return 网络分代
     */
    public int toGeneration(int type) {
        // Unlisted types, such as 0 or 16, keep this default of 1; for example type 13 gives 4 and
        // type 8 gives 3.
        int generation = 1;
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                generation = 2;
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                generation = 3;
                break;
            case 13:
                generation = 4;
                break;
        }
        return generation;
    }

}
