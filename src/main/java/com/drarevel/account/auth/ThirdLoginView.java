/*
 * Extends AuthListener with showing the selection, hiding the loading indicator and a stream of
 * third-party login info responses.
 */
package com.drarevel.account.auth;

import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.net.MYResponse;

public interface ThirdLoginView extends AuthListener
{
    void showSelection();

    void dismissLoading();

    rx.Observable<MYResponse<MYThirdLoginVo>> loadThirdLoginInfo();
}
