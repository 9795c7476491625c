/*
 * Sits between a user-center view and a UserCenterPresenter that loads data. Each constructor
 * links both directions, giving itself to the view as its presenter and to the data presenter as
 * its listener. An instance serves either the announcement view or the dynamic menu view,
 * depending on which constructor built it. View requests (refresh, refreshMenu, unsubscribe) are
 * forwarded to the data presenter, and loaded results (announcement text, menu node) are passed to
 * the matching view.
 */
package com.calrevex.main.usercenter;

import com.calrevex.model.json.MYDynamicNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserCenterViewPresenter implements UserCenterContract.ContractView, UserCenterPresenter.CenterCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the CenterView constructor; instances built for the dynamic menu leave it null,
     * so the announcement methods need an instance from that constructor.
     */
    private UserCenterContract.CenterView announceView;
    /**
     * Set only by the DynamicMenuView constructor and null otherwise, so onMenuLoaded needs an
     * instance from that constructor.
     */
    private UserCenterContract.DynamicMenuView dynamicMenu;
    private UserCenterPresenter navigator;
    public UserCenterViewPresenter(UserCenterContract.CenterView announceView, UserCenterPresenter navigatorPresenter) {
        if (PatchProxy.isSupport(new Object[]{announceView, navigatorPresenter}, this, changeQuickRedirect, false, "b4b5017a123e64876ec0d8d98e340452", 6917529027641081856L, new Class[]{UserCenterContract.CenterView.class, UserCenterPresenter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{announceView, navigatorPresenter}, this, changeQuickRedirect, false, "b4b5017a123e64876ec0d8d98e340452", new Class[]{UserCenterContract.CenterView.class, UserCenterPresenter.class}, Void.TYPE);
        } else {
            this.announceView = announceView;
            this.navigator = navigatorPresenter;
            // Registers this object with both sides so the view's requests and the presenter's
            // results pass through it.
            this.announceView.setPresenter(this);
            this.navigator.setListener(this);
        }
    }

    public UserCenterViewPresenter(UserCenterContract.DynamicMenuView dynamicMenuView, UserCenterPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{dynamicMenuView, presenter}, this, changeQuickRedirect, false, "ca5e3966fa965148e56f1b2ec6ad02a6", 6917529027641081856L, new Class[]{UserCenterContract.DynamicMenuView.class, UserCenterPresenter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dynamicMenuView, presenter}, this, changeQuickRedirect, false, "ca5e3966fa965148e56f1b2ec6ad02a6", new Class[]{UserCenterContract.DynamicMenuView.class, UserCenterPresenter.class}, Void.TYPE);
        } else {
            this.dynamicMenu = dynamicMenuView;
            this.navigator = presenter;
            this.dynamicMenu.setPresenter(this);
            this.navigator.setListener(this);
        }
    }


    @Override
    public void onAnnounceLoaded(String info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "732dc09a9286b785514f1637e4aae30a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "732dc09a9286b785514f1637e4aae30a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The view decides from info whether to show the announcement; the margin step runs after
        // it so it reads the state just set.
        this.announceView.showAnnounceIfNedd(info);
        refreshAnnounceMargin();
    }

    @Override
    public void onMenuLoaded(MYDynamicNode info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "0a8fba42085ad0a2e04ed09e276c7607", 4611686018427387904L, new Class[]{MYDynamicNode.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "0a8fba42085ad0a2e04ed09e276c7607", new Class[]{MYDynamicNode.class}, Void.TYPE);
            return;
        }
        // Hands the menu node to the menu view unchanged.
        this.dynamicMenu.notifyDynamicMenu(info);
    }

    /**
     * Adjusts the margin only while the announcement is visible; when it is hidden the layout is
     * left as it is.
     */
    private void refreshAnnounceMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c26cab64c41e4c93c23811862a61fa07", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c26cab64c41e4c93c23811862a61fa07", new Class[0], Void.TYPE);
        } else if (this.announceView.isShowAnnounce()) {
            this.announceView.adjusetCenterMargin();
        }
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5dbebd174e60457b93fabe3f1cf45fe1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5dbebd174e60457b93fabe3f1cf45fe1", new Class[0], Void.TYPE);
        } else if (this.navigator != null) {
            this.navigator.refresh();
        }
    }

    @Override
    public void refreshMenu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a288ccd2574371c1b99030be146ece72", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a288ccd2574371c1b99030be146ece72", new Class[0], Void.TYPE);
        } else if (this.navigator != null) {
            // Calls loadMenu, a separate request from the refresh call above.
            this.navigator.loadMenu();
        }
    }

    @Override
    public void unsubscribe() {
        // Forwards teardown to the data presenter; unlike the other methods, this one has no patch
        // hook.
        if (this.navigator != null) {
            this.navigator.unsubscribe();
        }
    }
}
