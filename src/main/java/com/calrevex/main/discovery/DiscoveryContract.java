/*
 * DiscoveryScreenPresenter implements Presenter and drives a DiscoveryView, which receives its
 * presenter through setPresenter, typed as Object.
 */
package com.calrevex.main.discovery;

/**
 * The home feed's screen and the presenter that drives it.
 */
public interface DiscoveryContract {

    interface DiscoveryView {
        void setPresenter(Object presenter);

        void showRefresh();

        void hideRefresh();

        void notifyContentChanged();

        void showNetworkError();

        void setUpgradeNoticeVisible(boolean show);
    }

    interface Presenter {
        /** Loads what isn't loaded yet. */
        void onStart();

        DiscoveryActionHandler getRouter();

        /** Loads everything anew. */
        void onRefresh();

        void onLoadingChanged(boolean showRefresh);

        void onNotificationClicked();

        DiscoveryList getList();

        /**
         * In DiscoveryScreenPresenter, this reloads only when AlipayConfig.getOrderId returns a
         * new value.
         */
        void onCityChanged();
    }
}
