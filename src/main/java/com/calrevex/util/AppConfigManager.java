/*
 * Loads the app's configuration feed from the "Calrevex" shared preferences once per process and
 * returns its config section. getInstance builds the single instance from
 * AppContextHolder.appContext, so that context must be set before the first call. The constructor
 * reads every section into the static configFeed only while it is still null, so later instances
 * reuse the feed already loaded.
 */
package com.calrevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrevex.activity.movie.PlayDateIconHelper;
import com.calrevex.model.json.BarCode;
import com.calrevex.model.json.ConfigData;
import com.calrevex.model.json.InsOpenCountFeed;
import com.calrevex.model.json.ScoreReward;
import com.calrevex.model.json.SeatChecker;
import com.calrevex.model.json.ThemeData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppConfigManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Created lazily by getInstance, but the constructor is public and any instance built directly
	 * shares the same static configFeed.
	 */
	private static AppConfigManager instance; 
	
	private SharedPreferences preferences;
	/**
	 * Static, so it outlives any one instance; getConfig is an instance method, so by the time it
	 * runs a constructor has already loaded this feed.
	 */
	private static InsOpenCountFeed configFeed;
	
	public static AppConfigManager getInstance(){
        // When PatchProxy reports a patch for this method, the call goes to the patched code and
        // its result is returned instead of running the body below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ffd440d3bf09d989b872ac93677d81b8", 4611686018427387904L, new Class[0], AppConfigManager.class)) {
            return (AppConfigManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ffd440d3bf09d989b872ac93677d81b8", new Class[0], AppConfigManager.class);
        }
		if(instance == null) {
			// Uses the application-wide context from AppContextHolder; if it is still null, the
			// getSharedPreferences call in the constructor throws a NullPointerException.
			instance = new AppConfigManager(AppContextHolder.appContext);
		}
		return instance;
	}
	
	public AppConfigManager(Context context){
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6d8ec53a88e98e34d351e62069f11fd7", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6d8ec53a88e98e34d351e62069f11fd7", new Class[]{Context.class}, Void.TYPE);
            return;
        }
		// Private mode; the same file also holds the share context keys that ShareConfigManager
		// reads when loadConfig passes these preferences to it.
		this.preferences = context.getSharedPreferences("Calrevex", Context.MODE_PRIVATE);
		// Only the first instance reads preferences, so values written to the file after that
		// point are not seen through getConfig.
		if(configFeed == null){
			loadConfig();
		}
	}
	
	private void loadConfig(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c07d95d06c3994aee7dae4121b3c2a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c07d95d06c3994aee7dae4121b3c2a3", new Class[0], Void.TYPE);
            return;
        }
			// Each section of the feed is read from the "Calrevex" preferences. The share context
			// goes through ShareConfigManager, which keeps its own cached copy. The moviedom
			// content is null when it was never stored.
			configFeed = new InsOpenCountFeed();
			configFeed.seatcheck = SeatChecker.readPreferences(preferences);
			configFeed.barcode = BarCode.readPreferences(preferences);
			configFeed.appShareContext = ShareConfigManager.getInstance().loadShareContext(preferences);
			// Unlike the other sections, this helper takes no preferences argument and reads from
			// its own source.
			configFeed.playDateIconList = PlayDateIconHelper.readPreferences();
			configFeed.theme = ThemeData.readPreference(preferences);
			configFeed.scoreReward = ScoreReward.readPreferences(preferences);
			configFeed.config = ConfigData.readPreferences(preferences);
			configFeed.moviedomContent = preferences.getString("custom_service_show_moviedom_content", null);
	}
	
	/**
	 * The config section read in loadConfig; its fields are null when they were never stored.
	 */
	public ConfigData getConfig(){
		return configFeed.config;
	}
	

}
