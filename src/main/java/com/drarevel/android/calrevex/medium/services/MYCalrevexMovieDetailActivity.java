/*
 * Subclasses MYMovieDetailActivity and overrides two hooks: the back-press event stream is
 * replaced by the account's login-state stream, and the page id is a constant. The back-press
 * stream emits once for each login-state event whose code passes the filter, carrying no value.
 */
package com.drarevel.android.calrevex.medium.services;

import com.calrevex.base.UserAccount;
import com.drarevel.account.AccountManager;
import com.drarevel.android.presentation.mediumstudio.moviedetail.MYMovieDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public class MYCalrevexMovieDetailActivity extends MYMovieDetailActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYCalrevexMovieDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ebd95bb929283bb3a8a0acde8a6ea270", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebd95bb929283bb3a8a0acde8a6ea270", new Class[0], Void.TYPE);
        }
    }

    /**
     * Built fresh on each call from UserAccount's login-state observable; events with any other
     * code produce nothing, and the stream emits for as long as observeLoginState keeps emitting.
     */
    @Override
    public Observable<Void> getBackPressEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "914243a2a603bffb1769d4254a2de7b7", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "914243a2a603bffb1769d4254a2de7b7", new Class[0], Observable.class);
        }
        // only login state events with code 10 or 12 pass
        return UserAccount.getInstance().observeLoginState().filter(new Func1<AccountManager.AccountEvent, Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(AccountManager.AccountEvent accountEvent) {
                if (PatchProxy.isSupport(new Object[]{accountEvent}, this, changeQuickRedirect, false, "4174a550c100832726859f324049c6f6", 4611686018427387904L, new Class[]{AccountManager.AccountEvent.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{accountEvent}, this, changeQuickRedirect, false, "4174a550c100832726859f324049c6f6", new Class[]{AccountManager.AccountEvent.class}, Boolean.class);
                }
                // Boxed because Func1 returns Boolean; every code other than the two listed,
                // including unknown ones, is dropped.
                return Boolean.valueOf(accountEvent.code == 10 || accountEvent.code == 12);
            }
        }).map(new Func1<AccountManager.AccountEvent, Void>() {

            @Override
            public Void call(AccountManager.AccountEvent accountEvent) {
                // Subscribers only learn that an event happened, so each passing event is mapped
                // to null to fit Observable<Void>.
                return null;
            }
        });
    }

    /**
     * Same value for every movie shown; it does not depend on the activity's contents.
     */
    @Override
    public long getPageId() {
        return 1056;
    }
}
