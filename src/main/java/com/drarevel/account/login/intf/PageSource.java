/*
 * Contract for any object that exposes its page values as an RxJava Observable of T.
 */
package com.drarevel.account.login.intf;

public interface PageSource<T> {

    rx.Observable<T> observePage();

}
