/*
 * Callback contract that delivers integer-coded events with a text detail and named attachments.
 */
package com.meituan.android.common.horn;

import java.util.Map;

public interface EventListener {
    void onEvent(int event, String extra, Map<String, Object> attachments);
}
