/*
 * Loads two things for the user center, an announcement text and a dynamic menu, over Rx on an IO
 * thread, and reports them on the Android main thread to one CenterCallback. refresh starts the
 * announcement request and loadMenu the menu request; both subscriptions go into one
 * CompositeSubscription, which unsubscribe clears. Results reach the private handlers through
 * AnnounceAction and DynamicMenuAction, and these handlers check each response before calling the
 * listener. Errors go to an empty action and are dropped. Results that arrive before setListener
 * are discarded.
 */
package com.calrevex.main.usercenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenvovia.model.MYAnnounceResponse;
import com.calrevex.model.json.MYDynamicNode;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.net.my.CacheDurations;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserCenterPresenter {

    public static ChangeQuickRedirect redirectInfo;
    /**
     * The single receiver of results; it is null until setListener is called, and results that
     * arrive while it is null are discarded, not queued.
     */
    private CenterCallback listener;
    /**
     * Holds every request this presenter subscribes; cleared by unsubscribe.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private Context context;

    public UserCenterPresenter(Context context) {
        // When PatchProxy takes the constructor, the else branch is skipped, so subscriptions and
        // context stay null.
        if (PatchProxy.isSupport(new Object[]{context}, this, redirectInfo, false, "2ac20b6ab79672057b2db692f61db376", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirectInfo, false, "2ac20b6ab79672057b2db692f61db376", new Class[]{Context.class}, void.class);
        } else {
            subscriptions = new rx.subscriptions.CompositeSubscription();
            this.context = context;
        }
    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, redirectInfo, false, "57b0c529974b5f1f646f4779be6ad4d1", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectInfo, false, "57b0c529974b5f1f646f4779be6ad4d1", new Class[0], void.class);
        } else {
            // Reloads only the announcement; the menu is loaded separately through loadMenu.
            loadAnnounce();
        }
    }

    public void setListener(CenterCallback listener) {
        this.listener = listener;
    }

    private void loadAnnounce() {
        if (PatchProxy.isSupport(new Object[0], this, redirectInfo, false, "b88fb047c790ebdc9968a3119f24fcc0", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectInfo, false, "b88fb047c790ebdc9968a3119f24fcc0", new Class[0], void.class);
        } else {
            // Network work runs on Schedulers.io and results are observed on the main thread. The
            // error callback is Actions.empty, so a failed request calls nothing and the listener
            // hears nothing.
            subscriptions.add(DramaApiProvider.getInstance().getDramaApi1().rxGetAnnounce(9).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(AnnounceAction.create(this), rx.functions.Actions.empty()));
        }
    }

    private void handleAnnounce(MYAnnounceResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, redirectInfo, false, "3d68760f9461c610ab7eb097f6622c2d", 4611686018427387904L, new Class[]{MYAnnounceResponse.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, redirectInfo, false, "3d68760f9461c610ab7eb097f6622c2d", new Class[]{MYAnnounceResponse.class}, void.class);
        } else if (response != null && response.success()) {
            // Also needs a non-empty noticeInfo: if noticeInfo is "" or null, notifyAnnounce is
            // not called.
            if (response.getMyAnnounce() != null && !TextUtils.isEmpty(response.getMyAnnounce().noticeInfo)) {
                notifyAnnounce(response.getMyAnnounce().noticeInfo);
            }
        }
    }

    /**
     * Independent of refresh; each call adds one more subscription to the same
     * CompositeSubscription.
     */
    public void loadMenu() {
        if (PatchProxy.isSupport(new Object[0], this, redirectInfo, false, "3cbd9d32a6059556830e7a72dad49b91", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectInfo, false, "3cbd9d32a6059556830e7a72dad49b91", new Class[0], void.class);
        } else {
            // The menu request prefers cached data for a day, unlike the
            // announcement, which is not requested with a cache policy.
            subscriptions.add(DramaApiProvider.getInstance().getCachedDramaApi1(CachePolicy.PREFER_CACHE, CacheDurations.ONE_DAY).rxGetCenterMenu()
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DynamicMenuAction.create(this),
                            rx.functions.Actions.empty()));
        }
    }

    private void handleMenu(MYDynamicNode menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, redirectInfo, false, "2037def8f5d2151f8f7a30083ce9a377", 4611686018427387904L, new Class[]{MYDynamicNode.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{menu}, this, redirectInfo, false, "2037def8f5d2151f8f7a30083ce9a377", new Class[]{MYDynamicNode.class}, void.class);
        } else if (menu != null && menu.success() && listener != null) {
            listener.onMenuLoaded(menu);
        }
    }

    private void notifyAnnounce(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, redirectInfo, false, "53e72d106059f2df192cf05754a20398", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, redirectInfo, false, "53e72d106059f2df192cf05754a20398", new Class[]{String.class}, void.class);
        } else {
            // Guards against results that arrive before setListener or after the listener is
            // cleared to null.
            if (listener != null) {
                listener.onAnnounceLoaded(text);
            }
        }
    }

    /**
     * Cancels the announcement and menu requests still running, so no callback reaches a view
     * that has gone.
     */
    public void unsubscribe() {
        // clear unsubscribes the held subscriptions but leaves the CompositeSubscription usable,
        // so refresh or loadMenu can subscribe again later.
        subscriptions.clear();
    }

    /**
     * Static entry used by AnnounceAction to reach the private handleAnnounce; a null presenter
     * throws NullPointerException.
     */
    public static void handleAnnounce(UserCenterPresenter presenter, MYAnnounceResponse response) {
        presenter.handleAnnounce(response);
    }

    /**
     * Static entry used by DynamicMenuAction to reach the private handleMenu; a null presenter
     * throws NullPointerException.
     */
    public static void handleMenu(UserCenterPresenter presenter, MYDynamicNode menu) {
        presenter.handleMenu(menu);
    }

    //接口定义
    public interface CenterCallback {

        /**
         * Receives only non-empty notice text from a successful response, delivered on the main
         * thread.
         */
        void onAnnounceLoaded(String text);

        /**
         * Receives only non-null menus whose success() is true.
         */
        void onMenuLoaded(MYDynamicNode menu);
    }


}
