/*
 * A page source that can also be told which page number to show and which type to use.
 */
package com.drarevel.account.login.intf;

public interface PagedView<T> extends PageSource<T> {

    void showPage(int pageNum);

    void setType(int pageType);

}
