/*
 * Chooses the final map type from a JSON config kept in SDK preferences, then creates the delegate
 * adapter with it. The config command's intent picks the rule: a uuid-based lookup, a switch that
 * turns 0 into 1, or no change.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.google.gson.Gson;
import com.sankuai.meituan.mapsdk.mapcore.config.Adapter;
import com.sankuai.meituan.mapsdk.mapcore.config.Command;
import com.sankuai.meituan.mapsdk.mapcore.config.Config;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapSdkPreference;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;

public class SpecialMapAdapter extends BaseMapAdapter {

    private boolean autoSelect;

    public SpecialMapAdapter(int mapType, boolean autoSelect) {
        super();
        this.mapType = mapType;
        this.autoSelect = autoSelect;
    }

    @Override
    public void decideMapAdapter() {
        MapSdkPreference spInstance = MapSdkPreference.getInstance(context);
        String mapConfig = spInstance.getMapConfig();
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so a missing config falls back to a new
        // Config.
        Config config = gson.fromJson(mapConfig, Config.class);
        if (config == null) {  // 未配置
            config = new Config();
        }
        Adapter adapter = config.getAdapter();
        Command command = adapter == null ? null : adapter.getCommand();
        // 无命令时 intent 为 -1
        int intent = command == null ? -1 : command.getIntent();
        if (intent == 1) { // 灰度计算出mapType
            int realMapType = adapter.getRealMapType(spInstance.getUuid());
            // Integer.MIN_VALUE means the lookup gave no type, so the constructor's mapType stays.
            if (realMapType != Integer.MIN_VALUE) {
                mapType = realMapType;
            }
        } else if (intent == 11) { // 开关控制mapType
            // Only 0 is replaced; for example, 2 stays 2.
            if (mapType == 0) {
                mapType = 1;
            }
        } else {
            LogUtils.log("intent = " + intent + " , Sp Adapter can't finger out real intent that decide current mapType is " + mapType);
        }
        // Every branch reaches this line once mapType is final.
        createDelegateAdapter();
    }
}
