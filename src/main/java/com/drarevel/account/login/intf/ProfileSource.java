/*
 * Contract for any object that exposes its profile values as an RxJava Observable of T.
 */
package com.drarevel.account.login.intf;

public interface ProfileSource<T> {

    rx.Observable<T> observeProfile();

}
