/* Stand-in for the ICBC pay SDK (pay, and pay through Alipay), which no registry serves: the ICBC app is never installed here. */
package com.icbc.icbcfactory;

import android.app.Activity;

import com.icbc.paysdk.ICBCAPI;

public class ICBCAPIFactory {
    private ICBCAPI api;

    public ICBCAPI createICBCAPI(Activity activity) {
        if (api == null) {
            api = new ICBCAPI();
        }
        return api;
    }

    public void release(Activity activity) {
        api = null;
    }
}
