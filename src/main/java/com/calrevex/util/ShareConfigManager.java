/*
 * Keeps the share text configuration as a versioned JSON string in preferences supplied by the
 * caller, and caches the parsed copy on its single instance. loadShareContext returns the cached
 * copy or parses the stored JSON. saveShareContext stores a new copy only when its version is
 * higher than the saved one, and then updates the cache, the version and the JSON together. A
 * static set of default platform templates is built when the class loads.
 */
package com.calrevex.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.calrevex.model.json.AppShareContext;
import com.calrevex.model.json.ShareItem;
import com.calrevex.model.json.SharePlatform;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
 * 此单例类用来管理{@link AppShareContext} -- 分享功能所需文本信息
 */
public class ShareConfigManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static String TAG;
	
	private static ShareConfigManager instance;
	
	/**
	 * Default templates in which the %-prefixed words are placeholders inside the text; the blog
	 * item sets content but no title.
	 */
	private static SharePlatform sharePlatform;
	static{
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b8cc17aa0d96f0224f628bccd7a00205", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b8cc17aa0d96f0224f628bccd7a00205", new Class[0], Void.TYPE);
        } else {
		TAG = ShareConfigManager.class.getSimpleName();
		sharePlatform = new SharePlatform();
		sharePlatform.weixin = new ShareItem();
		sharePlatform.weixin.channel = "weixin";
		sharePlatform.weixin.title = "%songname - %songer";
		sharePlatform.weixin.content = "来自《%moviename》- 示例应用";
		
		sharePlatform.pengyouquan = new ShareItem();
		sharePlatform.pengyouquan.channel = "pengyouquan";
		sharePlatform.pengyouquan.title = "%songname - %songer";
		sharePlatform.pengyouquan.content = "来自《%moviename》- 示例应用";
		
		sharePlatform.qq = new ShareItem();
		sharePlatform.qq.channel = "qq";
		sharePlatform.qq.title = "%songname - %songer";
		sharePlatform.qq.content = "来自《%moviename》- 示例应用";
		
		sharePlatform.blog = new ShareItem();
		sharePlatform.blog.channel = "blog";
		sharePlatform.blog.content = "%songname 来自#%moviename#- @示例应用网";
        }
	}
	
	/**
	 * Taken from CommonUtil in the constructor; it stays unset if the constructor is patched.
	 */
	private Gson gson;
	/**
	 * Cache shared by load and save; once it is set, loadShareContext ignores the preferences
	 * argument.
	 */
	private AppShareContext shareContext;

	public static ShareConfigManager getInstance(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1881abbd2ead978e4fe9beceddadd375", 4611686018427387904L, new Class[0], ShareConfigManager.class)) {
            return (ShareConfigManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1881abbd2ead978e4fe9beceddadd375", new Class[0], ShareConfigManager.class);
        }
		if(instance == null) {
			instance = new ShareConfigManager();
		}
		return instance;
	}
	
	public ShareConfigManager(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b27695e4e1e55f544383473961034a0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b27695e4e1e55f544383473961034a0", new Class[0], Void.TYPE);
        } else {
            this.gson = CommonUtil.getGson();
        }

	}
	
	public AppShareContext loadShareContext(SharedPreferences preferences){
        if (PatchProxy.isSupport(new Object[]{preferences}, this, changeQuickRedirect, false, "cf91e656c9c0705d328c48430fc548d3", 4611686018427387904L, new Class[]{SharedPreferences.class}, AppShareContext.class)) {
            return (AppShareContext) PatchProxy.accessDispatch(new Object[]{preferences}, this, changeQuickRedirect, false, "cf91e656c9c0705d328c48430fc548d3", new Class[]{SharedPreferences.class}, AppShareContext.class);
        } else if (this.shareContext != null){
			return this.shareContext;
		}else {
			String shareContentJson = preferences.getString("custom_service_share_content_data", null);
			// With no stored JSON, shareContext stays null and null is returned, so the next call
			// reads preferences again.
			if(shareContentJson != null){
				try {
					shareContext = gson.fromJson(shareContentJson, AppShareContext.class);
				} catch (JsonSyntaxException e) {
					Log.i(TAG, e.toString(), e);
				}
			}
			return shareContext;
		}
	}
	
	public boolean saveShareContext(SharedPreferences preferences, AppShareContext config){
        if (PatchProxy.isSupport(new Object[]{preferences, config}, this, changeQuickRedirect, false, "cc9ae2afff633421fdff19b3df8ea2b7", 4611686018427387904L, new Class[]{SharedPreferences.class, AppShareContext.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{preferences, config}, this, changeQuickRedirect, false, "cc9ae2afff633421fdff19b3df8ea2b7", new Class[]{SharedPreferences.class, AppShareContext.class}, Boolean.TYPE)).booleanValue();
        }
		// Example: with saved version 3, a config of version 4 is saved, while version 3 or lower
		// returns false and changes nothing.
		boolean isNewerVersion = isNewerVersion(preferences, config);
		if(isNewerVersion){
			shareContext = config;
			String json = gson.toJson(config);
			// apply writes to disk in the background, but the cache is already updated, so reads
			// through this instance see the new copy at once.
			preferences.edit()
				.putInt("custom_service_share_content_version", config.appShareContextVersion)
				.putString("custom_service_share_content_data", json)
				.apply();			
		}
		return isNewerVersion;
	}
	
	public boolean isNewerVersion(SharedPreferences preferences, AppShareContext config){
        if (PatchProxy.isSupport(new Object[]{preferences, config}, this, changeQuickRedirect, false, "42e283220648ae6e6114e6a6ec6391ff", 4611686018427387904L, new Class[]{SharedPreferences.class, AppShareContext.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{preferences, config}, this, changeQuickRedirect, false, "42e283220648ae6e6114e6a6ec6391ff", new Class[]{SharedPreferences.class, AppShareContext.class}, Boolean.TYPE)).booleanValue();
        }
		int version = getSavedVersion(preferences);
		// The test is strictly greater, so sending the same version again is not saved.
		return config.appShareContextVersion > version ? true : false;
	}
	
	public int getSavedVersion(SharedPreferences preferences){		
		// Gives 0 when nothing has been saved, so any config with a positive version counts as
		// newer.
		return  PatchProxy.isSupport(new Object[]{preferences}, this, changeQuickRedirect, false, "6a74ef6f5b6ac52d4b368a636bc4b0e4", 4611686018427387904L, new Class[]{SharedPreferences.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{preferences}, this, changeQuickRedirect, false, "6a74ef6f5b6ac52d4b368a636bc4b0e4", new Class[]{SharedPreferences.class}, Integer.TYPE)).intValue() : preferences.getInt("custom_service_share_content_version", 0);
    }
}
