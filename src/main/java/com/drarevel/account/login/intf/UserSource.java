/*
 * Exposes a single Observable of T through isKeyboardShowing, and its element type is not
 * restricted to boolean.
 */
package com.drarevel.account.login.intf;

public interface UserSource<T> {

    rx.Observable<T> isKeyboardShowing();

}
