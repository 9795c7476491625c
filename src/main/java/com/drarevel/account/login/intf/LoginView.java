/*
 * View contract that streams LoginRequest results and keyboard state, and accepts user info to
 * show or save plus messages.
 */
package com.drarevel.account.login.intf;

import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.model.MYUserInfo;

public interface LoginView extends ResultSource<LoginRequest>, UserSource<LoginRequest> {

    void showUserInfo(MYUserInfo userInfo);

    void saveUserInfo(MYUserInfo userInfo);

    void showMessage(String message);

    void showErrorMessage(String message);

}
