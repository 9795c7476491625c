package com.calrevex.main.usercenter;

import com.calrevex.base.BaseView;
import com.calrevex.base.Refreshable;
import com.calrevex.model.json.MYDynamicNode;

/**
 * Groups the user center view interfaces that share the ContractView presenter type.
 */
public interface UserCenterContract {

    interface CenterView extends BaseView<ContractView> {

        void showAnnounceIfNedd(String text);

        void adjusetCenterMargin();

        boolean isShowAnnounce();
    }

    /**
     * Refreshable view that also offers refreshMenu, and unsubscribe to cancel the requests still
     * running.
     */
    interface ContractView extends Refreshable{
        void refreshMenu();

        void unsubscribe();
    }


    interface DynamicMenuView extends BaseView<ContractView> {

        void notifyDynamicMenu(MYDynamicNode menu);
    }
}
