/*
 * Callback receiving a configuration result: whether data exists, plus the data string.
 */
package com.meituan.android.common.horn;

public interface ChangeListener {
    void onChanged(boolean hasData,String data);
}
