/*
 * I/O failure for a missing network. One construction reports twice: as "MYIOException" from the
 * parent, then as "MYNoNetworkException" here.
 */
package com.drarevel.account.exception;

import com.drarevel.account.AccountManager;

public class NoNetworkException  extends AccountIoException{

    public NoNetworkException(String message) {
        super(message);
        AccountManager.getInstance().report(NoNetworkException.class, "MYNoNetworkException", message);
    }
}
