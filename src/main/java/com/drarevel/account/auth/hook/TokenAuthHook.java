/*
 * Marks an AuthHook that takes no request value and yields a String result.
 */
package com.drarevel.account.auth.hook;

public interface TokenAuthHook extends AuthHook<Void, String> {
}
