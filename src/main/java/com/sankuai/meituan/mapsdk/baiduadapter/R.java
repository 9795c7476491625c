package com.sankuai.meituan.mapsdk.baiduadapter;

public final class R {
    public static final class layout {
        public static final int default_info_window_view=2130968706;
        public static final int info_window_box=2130968767;
        public static final int map_2d_sdk_fragment_map=2130968850;
        public static final int texture_support_map_fragment=2130969264;
    }
    public static final class string {
        public static final int app_name=2131361849;
    }
    public static final class id {
        public static final int mapsdk_mapview=2131756110;
        public static final int snippet=2131755636;
        public static final int title=2131755087;
    }
    public static final class drawable {
        public static final int infowindow=2130838080;
        public static final int mapsdk_node_bus=2130838148;
        public static final int mapsdk_node_car=2130838149;
        public static final int mapsdk_node_end=2130838150;
        public static final int mapsdk_node_ride=2130838151;
        public static final int mapsdk_node_start=2130838152;
        public static final int mapsdk_node_walking=2130838153;
        public static final int marker_default=2130838154;
    }
}
