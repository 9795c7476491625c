/*
 * Contract for any object that exposes its model as an RxJava Observable of T.
 */
package com.drarevel.account.login.intf;

public interface ModelSource<T> {

    rx.Observable<T> observeModel();

}
