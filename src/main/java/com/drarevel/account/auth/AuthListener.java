/*
 * Single callback contract for an authorization flow being cancelled.
 */
package com.drarevel.account.auth;

public interface AuthListener {
    void onCancel();
}
