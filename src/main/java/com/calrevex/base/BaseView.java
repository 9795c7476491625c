/*
 * Contract for a view that is given its presenter through setPresenter.
 */
package com.calrevex.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
