/*
 * Contract for any object that exposes its result values as an RxJava Observable of T.
 */
package com.drarevel.account.login.intf;

public interface ResultSource<T> {

    rx.Observable<T> observeResult();

}
