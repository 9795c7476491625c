package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts dp to pixels and rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
