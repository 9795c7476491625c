package com.meituan.android.common.horn;

import java.util.Map;

public interface EventListener {
    /**
     * Receives an int code, a string and a map of values per event.
     */
    void onEvent(int i, String str, Map<String, Object> map);
}
