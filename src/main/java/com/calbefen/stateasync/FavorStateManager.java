/*
 * Keeps one cached favor state per theatre id and turns a user toggle into a network add or cancel
 * request. onStateChanged picks add or cancel from the state's current flag and broadcasts that
 * state at once. The static response handlers then update the cached state, write fields on the
 * current theatre, show a toast, re-cache it and broadcast again. Those handlers read fm.theatre,
 * so setCurrentTheatre must have run first. Every method starts with the same PatchProxy check,
 * and when a redirect is supported its dispatched result replaces the local body.
 */
package com.calbefen.stateasync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.calbefen.model.show.NewFavorRequest;
import com.calbefen.model.show.NewFavorResponse;
import com.calbefen.model.theatre.Theatre;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.net.model.Result;
import com.calbefen.stateasync.model.TheatreState;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.drarevel.account.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FavorStateManager extends BaseStateManager<TheatreState> {
    public static ChangeQuickRedirect patchRedirect;
    protected static FavorStateManager instance;

    /**
     * Creates the shared manager lazily under the class lock. Every call, the first included,
     * replaces its context with the one passed, so toasts and broadcasts use the latest caller's
     * context.
     */
    public static synchronized FavorStateManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "c670b92dac53dd276eadb381d8a49ff0", 4611686018427387904L, new Class[]{Context.class}, FavorStateManager.class)) {
            return (FavorStateManager) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "c670b92dac53dd276eadb381d8a49ff0", new Class[]{Context.class}, FavorStateManager.class);
        }
        if (instance == null) {
            instance = new FavorStateManager(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * Preference key for the flag that records whether the longer first-success toast has already
     * been shown.
     */
    private static String favorSourceKey;

    static {
        // Assigns the preference key at class load unless a patch redirect takes over the static
        // initializer.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "4f8ad8c0fd7936308a9accd88b524abd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "4f8ad8c0fd7936308a9accd88b524abd", new Class[0], Void.TYPE);
        } else {
            favorSourceKey = "venue_favor";
        }
    }

    /**
     * Theatre last passed to setCurrentTheatre; both response handlers write its favor fields and
     * re-cache it.
     */
    private Theatre theatre;

    public FavorStateManager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e2626c06c16b9db84fa70d629e350ec7", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e2626c06c16b9db84fa70d629e350ec7", new Class[]{Context.class}, Void.TYPE);
        } else {
            // -1 is the source type given to new states until setSourceType supplies another.
            this.sourceType = -1;
            // Holds every request subscription so dispose can cancel them together.
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    @Override
    public void onStateChanged(TheatreState theatreState) {
        if (PatchProxy.isSupport(new Object[]{theatreState}, this, patchRedirect, false, "3121548df5c65090a96b4e2088adb456", 4611686018427387904L, new Class[]{TheatreState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{theatreState}, this, patchRedirect, false, "3121548df5c65090a96b4e2088adb456", new Class[]{TheatreState.class}, Void.TYPE);
            return;
        }
        // A currently unfavored state makes the tap a favor request and a favored one a cancel; in
        // either path the id must parse as a long.
        if (!theatreState.favored) {
            addFavor("venue", theatreState.id);
        } else {
            cancelFavor("venue", theatreState.id);
        }
        // This broadcast carries the pre-response state and goes out before the request finishes;
        // the response handlers later send another with the updated state.
        Intent intent = new Intent("action_theatre_detail_like_click");
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_theatre_detail_like_click", theatreState);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    public boolean isFavored(Theatre theatre) {
        if (PatchProxy.isSupport(new Object[]{theatre}, this, patchRedirect, false, "bd9557fb95668e2eb1e3b675b0d94d1c", 4611686018427387904L, new Class[]{Theatre.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{theatre}, this, patchRedirect, false, "bd9557fb95668e2eb1e3b675b0d94d1c", new Class[]{Theatre.class}, Boolean.TYPE)).booleanValue();
        }
        // A null theatre or a logged-out user always reads as unfavored, and nothing is cached for
        // them.
        if (theatre == null || !UserManager.getInstance().isLoggedIn()) {
            return false;
        }
        // cacheState passes theatre.hasFavored() to an existing entry's updateState or creates a
        // new entry, so the lookup below reads state refreshed from the theatre just passed in.
        cacheState(theatre);
        if (states.containsKey(theatre.theatreid)) {
            return states.get(theatre.theatreid).favored;
        } else {
            TheatreState st = new TheatreState(theatre.theatreid, theatre.hasFavored(), sourceType, theatre.getFavorCount());
            st.followId = theatre.followId;
            states.put(theatre.theatreid, st);
            return theatre.hasFavored();
        }
    }

    /**
     * Tag copied into each TheatreState created afterwards; states already cached keep the value
     * they were built with.
     */
    private int sourceType;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public synchronized void setCurrentTheatre(Theatre theatre) {
        if (PatchProxy.isSupport(new Object[]{theatre}, this, patchRedirect, false, "247533eed7f542e17137ee2ec85d3b65", 4611686018427387904L, new Class[]{Theatre.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{theatre}, this, patchRedirect, false, "247533eed7f542e17137ee2ec85d3b65", new Class[]{Theatre.class}, Void.TYPE);
            return;
        }
        this.theatre = theatre;
        cacheState(theatre);
        // The id is posted through the inherited handler with zero delay, so it is handled on a
        // later pass of that handler's looper rather than inside this call.
        Message message = Message.obtain();
        message.obj = theatre.theatreid;
        handler.sendMessageDelayed(message, 0L);
    }

    private void cacheState(Theatre theatre) {
        if (PatchProxy.isSupport(new Object[]{theatre}, this, patchRedirect, false, "1fc07c4698e5734165cd47e209f03a55", 4611686018427387904L, new Class[]{Theatre.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{theatre}, this, patchRedirect, false, "1fc07c4698e5734165cd47e209f03a55", new Class[]{Theatre.class}, Void.TYPE);
            return;
        }
        // An existing state is kept and only refreshed, so a followId set by a response survives.
        // A new entry copies the id, favored flag, source type, favor count and followId from the
        // theatre.
        if (states.containsKey(theatre.theatreid)) {
            states.get(theatre.theatreid).updateState(theatre.hasFavored());
        } else {
            TheatreState state = new TheatreState(theatre.theatreid, theatre.hasFavored(), sourceType, theatre.getFavorCount());
            state.followId = theatre.followId;
            states.put(theatre.theatreid, state);
        }
    }

    public void addFavor(String type, String id) {
        if (PatchProxy.isSupport(new Object[]{type, id}, this, patchRedirect, false, "388ad828404f358a5c12a4375ed65003", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, id}, this, patchRedirect, false, "388ad828404f358a5c12a4375ed65003", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        NewFavorRequest request = new NewFavorRequest();
        // favorType 2 is sent for both add and cancel. Long.valueOf throws NumberFormatException
        // on a non-numeric id before any request is made.
        request.favorType = 2;
        request.favorId = Long.valueOf(id);
        // The scheduler transformer is applied before subscribing. Successes go to the callback
        // built for this manager and id, errors go to the shared ErrorCallback, and the
        // subscription is kept for dispose.
        subscriptions.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateAddFavor(request).compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(AddTheatreFavorCallback.create(this, id), ErrorCallback.getInstance()));
    }

    public static void onAddFavorResponse(FavorStateManager fm, String theatreId, NewFavorResponse response) {
        if (PatchProxy.isSupport(new Object[]{fm, theatreId, response}, null, patchRedirect, true, "9a6975263b0de99b17ee50ccab025ee5", 4611686018427387904L, new Class[]{FavorStateManager.class, String.class, NewFavorResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fm, theatreId, response}, null, patchRedirect, true, "9a6975263b0de99b17ee50ccab025ee5", new Class[]{FavorStateManager.class, String.class, NewFavorResponse.class}, Void.TYPE);
            return;
        }
        // Success needs a non-null response with data and success() true. Only then is the cached
        // state, if present, given the returned follow id and set to favored.
        if (response != null) {
            if (response.getData() != null && response.success()) {
                if (fm.states.containsKey(theatreId)) {
                    TheatreState state = fm.states.get(theatreId);
                    state.followId = response.getData().id;
                    state.changeState(true);
                }
                // These fields are written before the cacheState call below, which re-reads
                // fm.theatre.
                fm.theatre.iscollect = "0";
                fm.theatre.isfollow = 0;
                // The first success shows a longer toast pointing to where favorites are listed
                // and stores the flag; later successes show the short message.
                if (PreferenceUtils.getBoolean(favorSourceKey, false)) {
                    ToastUtil.show(fm.context, "收藏成功!");
                } else {
                    PreferenceUtils.putBoolean(favorSourceKey, true);
                    ToastUtil.show(fm.context, "收藏成功!可在 我的收藏-场馆 中查看");
                }
            } else {
                ToastUtil.show(fm.context, response != null ? response.getMsg() : "收藏失败");
            }
        } else {
            ToastUtil.show(fm.context, response != null ? response.getMsg() : "收藏失败");
        }
        // Runs whatever the outcome, failure included, so the current theatre's state is re-synced
        // and broadcast even when nothing changed on the server. The id used here is fm.theatre's,
        // not theatreId.
        fm.cacheState(fm.theatre);
        if (fm.states.containsKey(fm.theatre.theatreid)) {
            TheatreState state = fm.states.get(fm.theatre.theatreid);
            Intent intent = new Intent("action_theatre_detail_like_click");
            Bundle bundle = new Bundle();
            bundle.putSerializable("action_theatre_detail_like_click", state);
            intent.putExtras(bundle);
            fm.context.sendBroadcast(intent);
        }
    }

    public static void handleError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, patchRedirect, true, "e08d31256770146b15dab71f2a980dbc", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, patchRedirect, true, "e08d31256770146b15dab71f2a980dbc", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    public void cancelFavor(String type, String specialId) {
        if (PatchProxy.isSupport(new Object[]{type, specialId}, this, patchRedirect, false, "1ff3b8049a59ff5a7d7234b63e698745", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, specialId}, this, patchRedirect, false, "1ff3b8049a59ff5a7d7234b63e698745", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        NewFavorRequest request = new NewFavorRequest();
        request.favorType = 2;
        request.favorId = Long.valueOf(specialId);
        // Unlike addFavor, errors from this request go to an empty action, so a failed cancel
        // produces no toast or broadcast from this class.
        subscriptions.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateCancelFavor(request)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(CancelTheatreFavorCallback.create(this, specialId), rx.functions.Actions.empty()));
    }

    public static void onCancelFavorResponse(FavorStateManager fm, String specialId, Result result) {
        if (PatchProxy.isSupport(new Object[]{fm, specialId, result}, null, patchRedirect, true, "1f927c357440e856f3cb1fa5ee0c2b16", 4611686018427387904L, new Class[]{FavorStateManager.class, String.class, Result.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fm, specialId, result}, null, patchRedirect, true, "1f927c357440e856f3cb1fa5ee0c2b16", new Class[]{FavorStateManager.class, String.class, Result.class}, Void.TYPE);
            return;
        }
        // On success the cached state, if present, is set to unfavored and its followId is left as
        // it was. The theatre fields are written before the re-cache below.
        if (result != null) {
            if (result != null && result.success()) {
                if (fm.states.containsKey(specialId)) {
                    TheatreState st = fm.states.get(specialId);
                    st.changeState(false);
                }
                fm.theatre.iscollect = "1";
                fm.theatre.isfollow = 1;
                ToastUtil.show(fm.context, "已取消收藏");
            } else {
                ToastUtil.show(fm.context, result != null ? result.getMsg() : "收藏失败");
            }
        } else {
            ToastUtil.show(fm.context, result != null ? result.getMsg() : "收藏失败");
        }
        // As with adding, the re-cache and broadcast use fm.theatre, so they reflect the current
        // theatre even if specialId names a different one.
        fm.cacheState(fm.theatre);
        if (fm.states.containsKey(fm.theatre.theatreid)) {
            TheatreState st = fm.states.get(fm.theatre.theatreid);
            Intent intent = new Intent("action_theatre_detail_like_click");
            Bundle bundle = new Bundle();
            bundle.putSerializable("action_theatre_detail_like_click", st);
            intent.putExtras(bundle);
            fm.context.sendBroadcast(intent);
        }
    }

    public void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e518de1cd65af1e0b5772607b12dd61c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e518de1cd65af1e0b5772607b12dd61c", new Class[0], Void.TYPE);
        } else {
            // clear unsubscribes all held requests but leaves the composite open, so later
            // addFavor or cancelFavor calls still work; results from cleared requests are no
            // longer delivered.
            subscriptions.clear();
        }
    }

}
