/*
 * Result wrapper that copies its list payload of fetch methods into methodList on the first
 * getMethodList call and returns that copy afterwards.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYShowFetchTicketMethodResponse extends Result<List<MYShowFetchTicketMethod>> implements Serializable {

    public MYShowFetchTicketMethodResponse() {
    }

    private List<MYShowFetchTicketMethod> methodList;

    public List<MYShowFetchTicketMethod> getMethodList() {
        // A null or empty cache is reloaded from getData on every call, so an empty payload is
        // never kept as the final value.
        if (methodList == null || methodList.isEmpty()) {
            methodList = getData();
        }
        return methodList;
    }
}
