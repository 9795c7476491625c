/*
 * Passes this handler to a new SharkTask and starts it, and the task carries out the request.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.shark.SharkManager;
import com.dianping.titans.shark.SharkTask;

/**
 * Runs a request through a SharkTask
 */
public class SharkJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        new SharkTask(this).startShark();
    }

    /**
     * The API counts as available only when a Shark module exists and it has a raw call factory.
     */
    @Override
    public boolean isApiSupported() {
        return SharkManager.getSharkModule() != null
                && SharkManager.getSharkModule().getRawCallFactory() != null;
    }
}
