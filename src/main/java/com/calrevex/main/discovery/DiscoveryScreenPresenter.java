/*
 * Mediates between the home feed screen, the DiscoveryPresenter that loads the data, and the
 * DiscoveryList. Screen events arrive through the Presenter methods. onStart does a non-forced
 * load and checks the notice. onRefresh, and onCityChanged when AlipayConfig.getOrderId returns a
 * new value, force a full reload. The loader reports back through onLoadFinished: an error is
 * shown, and otherwise a small drama section is pruned before the screen is redrawn.
 */
package com.calrevex.main.discovery;

import android.text.TextUtils;

import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.base.ConstantFeedStore;
import com.calrevex.main.discovery.entity.BannerEntity;
import com.calrevex.main.discovery.entity.DramaListEntity;
import com.calrevex.main.discovery.entity.DrareVelAdEntity;
import com.calrevex.main.discovery.entity.ShowCategoryEntity;
import com.calrevex.main.discovery.entity.VenueListEntity;
import com.calrevex.model.ConstantFeed;
import com.calrevex.model.json.MYMovie;
import com.calrevex.util.CommonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Links the discovery screen to its data. It receives the data loader's callbacks as its
 * DiscoveryView and passes them on to the screen.
 */
public class DiscoveryScreenPresenter implements DiscoveryContract.Presenter, DiscoveryPresenter.DiscoveryView {
    /**
     * Patch hook checked at the top of every method, including the constructor.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Navigation target for taps, exposed to the screen through getRouter.
     */
    private DiscoveryActionHandler router;
    private DiscoveryList list;
    private DiscoveryPresenter model;
    private String cityName;
    private DiscoveryContract.DiscoveryView view;

    public DiscoveryScreenPresenter(DiscoveryContract.DiscoveryView view, DiscoveryActionHandler handler, DiscoveryPresenter presenter, DiscoveryList list) {
        if (PatchProxy.isSupport(new Object[]{view, handler, presenter, list}, this, patchRedirect, false, "e49aae95100c7c05f8f91ce1b0a82a4e", 6917529027641081856L, new Class[]{DiscoveryContract.DiscoveryView.class, DiscoveryActionHandler.class, DiscoveryPresenter.class, DiscoveryList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, handler, presenter, list}, this, patchRedirect, false, "e49aae95100c7c05f8f91ce1b0a82a4e", new Class[]{DiscoveryContract.DiscoveryView.class, DiscoveryActionHandler.class, DiscoveryPresenter.class, DiscoveryList.class}, Void.TYPE);
            // A patch that handles construction returns before any field is set, so it must assign
            // the fields itself.
            return;
        }
        this.view = view;
        // The view and the model are both wired to this object during construction, so callbacks
        // can arrive as soon as the constructor returns.
        this.view.setPresenter(this);
        this.router = handler;
        this.model = presenter;
        this.list = list;
        // The model is given this object, which implements DiscoveryPresenter.DiscoveryView, as
        // its listener.
        this.model.setListener(this);
        // The city is remembered here so that onCityChanged reloads only on a real change.
        this.cityName = AlipayConfig.getOrderId();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c339305b30f772e9d3e7109b5119c760", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c339305b30f772e9d3e7109b5119c760", new Class[0], Void.TYPE);
            return;
        }
        // A non-forced reload: nothing is fetched if loading is already in progress or everything
        // has loaded.
        reload(false, true);
        // The notice is checked again on every start, so a click saved by onNotificationClicked
        // takes effect the next time the screen starts.
        updateNotification();
    }

    @Override
    public DiscoveryActionHandler getRouter() {
        return this.router;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a1d5b2f453e95c442c9799301d9685b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a1d5b2f453e95c442c9799301d9685b", new Class[0], Void.TYPE);
        } else {
            // Forced: the model is reset and everything loads again even if a load is running, and
            // the refresh indicator is shown.
            reload(true, true);
        }
    }

    @Override
    public void onLoadingChanged(boolean showRefresh) {
    }

    /**
     * Shows the upgrade notice only when the stored feed has flag "1" and a non-empty url, and
     * also either update is "1" or clicked is "0". Without a stored feed the notice is hidden.
     */
    private void updateNotification() {
        boolean noticeVisible = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "98632cf5ccb7a44259f5738f1e89eb6c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "98632cf5ccb7a44259f5738f1e89eb6c", new Class[0], Void.TYPE);
            return;
        }
        ConstantFeed constantFeed = ConstantFeedStore.getInstance().loadFeed();
        boolean visible = false;
        if (constantFeed != null) {
            String flag = constantFeed.getNotification_flag();
            String update = constantFeed.getNotification_update();
            String clicked = constantFeed.getNotification_clicked();
            String url = constantFeed.getNotification_url();
            // For example, flag "1", a url, update "0" and clicked "0" show the notice. The same
            // values with clicked "1" hide it. Update "1" shows it whatever clicked holds.
            if (StringUtils.hasContent(flag) && StringUtils.hasContent(url) && "1".equals(flag)) {
                if ("1".equals(update)) {
                    visible = true;
                } else if ("0".equals(clicked)) {
                    visible = true;
                }
            }
        }
        DiscoveryContract.DiscoveryView discoveryView = this.view;
        if (visible) {
            noticeVisible = true;
        }
        // The view is always told the result, so a notice shown earlier is hidden once the
        // conditions no longer hold.
        discoveryView.setUpgradeNoticeVisible(noticeVisible);
    }

    @Override
    public void onNotificationClicked() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "538e4aef3753d314f5092414ab31bdd4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "538e4aef3753d314f5092414ab31bdd4", new Class[0], Void.TYPE);
            return;
        }
        // Recording "1" as clicked hides the notice on a later check unless the feed's update
        // value is "1".
        ConstantFeedStore.getInstance().saveString("notification_clicked", "1");
        DiscoveryActionHandler discoveryActionHandler = this.router;
        // The notice is opened after the click is saved, so the save stands even if this call
        // throws. The notice stays visible until updateNotification runs again.
        discoveryActionHandler.openNotification();
    }

    @Override
    public DiscoveryList getList() {
        return this.list;
    }

    @Override
    public void onCityChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ed7ae080f00fbcb756d4ef9e88e388d2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ed7ae080f00fbcb756d4ef9e88e388d2", new Class[0], Void.TYPE);
        } else if (!TextUtils.equals(this.cityName, AlipayConfig.getOrderId())) {
            // TextUtils.equals treats two nulls as equal, so a value that stays null never reaches
            // this point. The new value is stored before the reload, so a repeated call with the
            // same value does nothing.
            this.cityName = AlipayConfig.getOrderId();
            reload(true, true);
        }
    }

    @Override
    public void showBanner(BannerEntity banner) {
    }

    @Override
    public void showHotMovies(List<MYMovie> movies) {
    }

    @Override
    public void showComingMovies(List<MYMovie> movies) {
    }

    @Override
    public void showAdvert(DrareVelAdEntity ad) {
    }

    @Override
    public void showDramaShows(List<ShowCategoryEntity> shows) {
    }

    @Override
    public void showVenues(VenueListEntity venues) {
    }

    /**
     * The refresh indicator is hidden in both outcomes. On failure, the content is neither pruned
     * nor re-rendered.
     */
    @Override
    public void onLoadFinished(boolean failed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(failed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b69b9460046f92d719ad6a37d7e1d7af", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(failed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b69b9460046f92d719ad6a37d7e1d7af", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.view.hideRefresh();
        if (failed) {
            this.view.showNetworkError();
            return;
        }
        // The small drama section is pruned before the view is told the content changed, so the
        // removed row is never drawn.
        removeSmallNotice();
        this.view.notifyContentChanged();
    }

    /**
     * Removes the first drama section when it holds one or two dramas, for example a section with
     * 2 dramas. A section with 3 or more stays, and so does one that CommonUtil.isEmpty reports as
     * empty.
     */
    private void removeSmallNotice() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9956bb70f16369e70fe1ee90c99da855", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9956bb70f16369e70fe1ee90c99da855", new Class[0], Void.TYPE);
            return;
        }
        // A negative index means the list has no such section, so nothing is removed.
        int index = this.list.indexOfNotice();
        if (index >= 0) {
            // The item at this index is cast to DramaListEntity, so indexOfNotice must point at a
            // drama section.
            DramaListEntity item = (DramaListEntity) this.list.getItem(index);
            if (!CommonUtil.isEmpty(item.dramas) && item.dramas.size() < 3) {
                // Removing shifts every later row up by one position, so positions read before
                // this call are stale afterwards.
                this.list.removeItem(index);
            }
        }
    }

    /**
     * forced discards the model's state and loads everything again. Otherwise, loading starts only
     * when the model is idle and not yet fully loaded.
     */
    private void reload(boolean forced, boolean showRefresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(forced ? (byte) 1 : (byte) 0), new Byte(showRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "dc04d660c1227835a9f9ba72644f2916", 4611686018427387904L, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(forced ? (byte) 1 : (byte) 0), new Byte(showRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "dc04d660c1227835a9f9ba72644f2916", new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        boolean updateData = true;
        if (forced) {
            // The forced path skips the idle and loaded checks, so it restarts loading even while
            // a load is running.
            this.model.reset();
            this.model.loadAll();
        } else if (!this.model.isIdle() || this.model.isAllLoaded()) {
            // This is reached while a load is running or after everything has loaded. For example,
            // a second onStart during a load starts nothing and shows no indicator.
            updateData = false;
        } else {
            this.model.loadAll();
        }
        // The refresh indicator appears only when a load was actually started, so a skipped reload
        // never leaves it spinning.
        if (showRefresh && updateData) {
            this.view.showRefresh();
        }
    }
}
