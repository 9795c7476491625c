/*
 * Holds settings for statistics reporting: a retry count and a per-report maximum kept only in
 * memory, and an on/off switch persisted in the "configStore" shared preferences. The switch reads
 * as on until something is saved. It can be rewritten from a server config fetch, which turns it
 * off when the response text contains the app's version name. Each save also stores a timestamp,
 * which is compared against a one-hour window.
 */
package com.meituan.android.common.statistics.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.statistics.network.NetworkController;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class Config {
	
	private AtomicBoolean mIsRunning ;
	private int mTryCountIfFail ;
	private int mReportMaxCount;
	
	private Context mContext ;

    public Config(Context context) {
        this.mContext = context ;
        this.mIsRunning = new AtomicBoolean(false) ;
        // Defaults are three tries on failure and fifty items per report; the setters accept any
        // value without checks.
        this.mTryCountIfFail = 3 ;
        this.mReportMaxCount = 50 ;
    }

    public void start() {
    }

    public boolean isSwitchOn() {
    	// Reads true when no switch has been saved yet, so reporting is on by default.
    	return mContext.getSharedPreferences("configStore", Context.MODE_PRIVATE).getBoolean("switch", true);
    }

    public void setTryCount(int count) {
        this.mTryCountIfFail = count ;
    }

    public int getTryCount() {
        return mTryCountIfFail ;
    }

    public void setReportCount(int count) {
        this.mReportMaxCount = count ;
    }
    
    public int getReportCount() {
        return mReportMaxCount ;
    }

    private void obtain() {
        Map<String, String> params = new HashMap<String, String>() ;
        params.put("appname", AppUtil.getApplicationName(mContext)) ;
        params.put("platform", "android") ;
        params.put("version", "4.8.1") ;
        
        String result = null ;
		// A network failure leaves result null, and the empty check below then skips saving, so
		// the stored switch and time stay unchanged.
		try {
            result = NetworkController.obtainConfig(params);
        } catch (Exception e) {
            LogUtil.e("statistics", "Reporter - obtain: " + e.getMessage(), e) ;
        }
		
		try {
            // the switch is turned off when the server config lists this app version
            if (!TextUtils.isEmpty(result)) {
            	// Matches the version name as plain text anywhere in the response, not as a parsed
            	// field.
            	if (result.contains(AppUtil.getVersionName(mContext))) {
                	saveSwitch(false) ;
                } else {
                	saveSwitch(true) ;
                }
            }
		} catch (Exception e) {
			LogUtil.e("statistics", "Config - obtain: " + e.getMessage(), e) ;
		}
    }

    private void saveSwitch(boolean powerSwitch) {
    	SharedPreferences sp = mContext.getSharedPreferences("configStore", Context.MODE_PRIVATE) ;
    	SharedPreferences.Editor ed = sp.edit() ;
    	ed.putBoolean("switch", powerSwitch) ;
    	// Each save restarts the one-hour window checked by isNeedRefreshSwitch.
    	ed.putLong("time", System.currentTimeMillis()) ;
    	// commit writes synchronously and blocks until the values are stored.
    	ed.commit() ;
    }
    
    // true once at least an hour has passed since the switch was last saved
    private boolean isNeedRefreshSwitch() {
    	SharedPreferences sp = mContext.getSharedPreferences("configStore", Context.MODE_PRIVATE) ;
    	long lastTime = sp.getLong("time", 0) ;
    	long currentTime = System.currentTimeMillis() ;
    	// 3600000 ms is one hour; with no stored time, lastTime is 0, so a refresh is reported as
    	// due.
    	if ((currentTime - lastTime) >= 3600000L) {
    		return true ;
    	} else {
    		return false ;
    	}
    }
    
    public class ConfigResult {
    	/**
    	 * Maps the JSON key "switch" onto this field when deserialized with Gson.
    	 */
    	@SerializedName("switch")
		public String switchOff ;
    }
    
    public Context getContext() {
        // Returns the application context rather than the context passed to the constructor.
        return mContext.getApplicationContext();
    }

}
