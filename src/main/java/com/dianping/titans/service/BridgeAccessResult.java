/*
 * A plain data holder for a bridge access response: a status code and a list of strings.
 */
package com.dianping.titans.service;

import java.util.List;

public class BridgeAccessResult {
    public int status;
    public List<String> result;
}
