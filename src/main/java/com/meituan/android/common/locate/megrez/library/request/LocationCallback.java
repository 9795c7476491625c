/*
 * Receives inertial locations from the report task and sensor error types from the error
 * dispatcher.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;

public interface LocationCallback {
    void onLocation(InertialLocation inertialLocation);

    void onSensorStatus(int sensor);
}
