/*
 * Holds the pick toggle and the event names excluded from collection.
 */
package com.meituan.android.common.babel;

import java.util.ArrayList;
import java.util.List;

public class PickConfig {
    public boolean toggle;
    public List<String> blacklist = new ArrayList<>();

    PickConfig() {
    }
}
