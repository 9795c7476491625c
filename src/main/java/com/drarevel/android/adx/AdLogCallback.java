/*
 * Contract through which ad code reports an analytics event with category, action, params and
 * label.
 */
package com.drarevel.android.adx;

import java.util.Map;

public interface AdLogCallback {
  
  public void logEvent(String category, String action, Map<String, Object> params,String label);
}
