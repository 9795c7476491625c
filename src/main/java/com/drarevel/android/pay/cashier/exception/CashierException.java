/*
 * Unchecked exception that carries only a message and adds nothing to RuntimeException.
 */
package com.drarevel.android.pay.cashier.exception;

public final class CashierException extends RuntimeException {

    public CashierException(String message) {
        super(message);
    }
}
