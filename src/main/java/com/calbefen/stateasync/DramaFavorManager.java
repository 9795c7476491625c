/*
 * Tracks whether shows are favored and sends add or cancel requests to the favor API. A caller
 * registers a drama with updateDrama, which makes it current, syncs its state and posts a message.
 * The base handler then calls onStateChanged on the main thread, which sends an add when the
 * stored state is not favored and a cancel when it is. Each response callback updates the stored
 * state, shows a toast, resyncs the current drama and broadcasts its state. currentDrama is shared
 * by all requests, so a response reports on whichever drama is current when it arrives.
 */
package com.calbefen.stateasync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.calbefen.model.show.Drama;
import com.calbefen.model.show.NewFavorRequest;
import com.calbefen.model.show.NewFavorResponse;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.net.model.Result;
import com.calbefen.stateasync.model.DramaState;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.drarevel.account.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DramaFavorManager extends BaseStateManager<DramaState> {
    /**
     * Patch hook for this class's own methods, separate from the inherited changeQuickRedirect
     * checked by the base class.
     */
    public static ChangeQuickRedirect changeQuickRedirect6;
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    protected static DramaFavorManager instance;
    // Preference key set once the first successful favor hint has been shown.
    private static String favorKey;
    private Drama currentDrama;
    /**
     * Holds in-flight favor requests so unsubscribeAll can drop them together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public static synchronized DramaFavorManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect6, true, "", 4611686018427387904L, new Class[]{Context.class}, DramaFavorManager.class)) {
            return (DramaFavorManager) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect6, true, "", new Class[]{Context.class}, DramaFavorManager.class);
        } else {
            if (instance == null) {
                instance = new DramaFavorManager(context);
            }

            // The context is replaced on every call, so toasts and broadcasts use whichever
            // context asked last.
            instance.context = context;
            return instance;
        }
    }

    public DramaFavorManager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect6, false, "", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect6, false, "", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    @Override
    public void onStateChanged(DramaState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect6, false, "", 4611686018427387904L, new Class[]{DramaState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect6, false, "", new Class[]{DramaState.class}, Void.TYPE);
        } else if (!state.favored) {
            this.onAdd("show", state.id);
        } else {
            this.onRemove("show", state.id);
        }

    }

    public boolean isFavored(Drama drama) {
        if (PatchProxy.isSupport(new Object[]{drama}, this, changeQuickRedirect6, false, "", 4611686018427387904L, new Class[]{Drama.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{drama}, this, changeQuickRedirect6, false, "", new Class[]{Drama.class}, Boolean.TYPE);
        } else if (drama != null && UserManager.getInstance().isLoggedIn()) {
            // syncState first stores or refreshes this drama's entry from its own isCollected
            // value, so the lookup below reads an entry for this id.
            this.syncState(drama);
            if (this.states.containsKey(drama.dramaid)) {
                return ((DramaState) this.states.get(drama.dramaid)).favored;
            } else {
                DramaState state = new DramaState(drama.dramaid, drama.isCollected(), -1, drama.getCollectedTimes());
                state.followId = drama.followId;
                this.states.put(drama.dramaid, state);
                return drama.isCollected();
            }
        } else {
            return false;
        }
    }

    /**
     * Synchronized so two callers cannot interleave setting currentDrama with posting the message.
     */
    public synchronized void updateDrama(Drama drama) {
        if (PatchProxy.isSupport(new Object[]{drama}, this, changeQuickRedirect6, false, "", 4611686018427387904L, new Class[]{Drama.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drama}, this, changeQuickRedirect6, false, "", new Class[]{Drama.class}, Void.TYPE);
        } else {
            this.currentDrama = drama;
            this.syncState(drama);
            Message message = Message.obtain();
            // Only obj is set and what stays 0, so dispatchMessage first looks up "0" and then the
            // drama id.
            message.obj = drama.dramaid;
            // A zero delay still queues the message, so the toggle runs on a later pass of the
            // main loop rather than inside this call.
            this.handler.sendMessageDelayed(message, 0L);
        }

    }

    private void syncState(Drama drama) {
        if (PatchProxy.isSupport(new Object[]{drama}, this, changeQuickRedirect6, false, "", 4611686018427387904L, new Class[]{Drama.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drama}, this, changeQuickRedirect6, false, "", new Class[]{Drama.class}, Void.TYPE);
        } else if (this.states.containsKey(drama.dramaid)) {
            ((DramaState) this.states.get(drama.dramaid)).updateState(drama.isCollected());
        } else {
            // A new entry copies the collected flag, the collected count and followId from the
            // drama.
            DramaState state = new DramaState(drama.dramaid, drama.isCollected(), -1, drama.getCollectedTimes());
            state.followId = drama.followId;
            this.states.put(drama.dramaid, state);
        }

    }

    @Override
    public void onAdd(String type, String id) {
        if (PatchProxy.isSupport(new Object[]{type, id}, this, changeQuickRedirect6, false, "", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, id}, this, changeQuickRedirect6, false, "", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // favorType is 1 and the id is parsed as a long, so a non-numeric id throws
            // NumberFormatException here before anything is sent.
            NewFavorRequest request = new NewFavorRequest();
            request.favorType = 1;
            request.favorId = Long.valueOf(id);
            // Results pass through the shared scheduler transformer to AddFavorCallback. Errors go
            // to Actions.empty(), so a failed call gives no toast, no state change and no
            // broadcast.
            this.subscriptions.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateAddFavor(request).compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(AddFavorCallback.create(this, id), rx.functions.Actions.empty()));
        }

    }

    public static void onAddFavorResponse(DramaFavorManager manager, String dramaId, NewFavorResponse response) {
        if (PatchProxy.isSupport(new Object[]{manager, dramaId, response}, (Object) null, changeQuickRedirect6, true, "", 4611686018427387904L, new Class[]{DramaFavorManager.class, String.class, NewFavorResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{manager, dramaId, response}, (Object) null, changeQuickRedirect6, true, "", new Class[]{DramaFavorManager.class, String.class, NewFavorResponse.class}, Void.TYPE);
        } else {
            // A null response, or one not reporting success, goes to the else branch, which shows
            // the response's message when there is one.
            if (response != null && response.success()) {
                // A successful response without data changes nothing here and shows no toast, but
                // still reaches the resync and broadcast below.
                if (response.getData() != null) {
                    if (manager.states.containsKey(dramaId)) {
                        DramaState state = (DramaState) manager.states.get(dramaId);
                        // The id returned in the data becomes the state's followId, and
                        // changeState(true) then marks the state favored.
                        state.followId = ((NewFavorResponse.AddFavor) response.getData()).id;
                        state.changeState(true);
                    }

                    // Needs updateDrama to have set currentDrama before the response arrives. The
                    // flag is written on that drama, not on the one named by dramaId.
                    manager.currentDrama.iscollect = "0";
                    // favorKey records that the first-time hint was shown: the first success
                    // stores true and shows the longer hint, and later successes show the short
                    // toast.
                    if (PreferenceUtils.getBoolean(favorKey, false)) {
                        ToastUtil.showToast(manager.context, "");
                    } else {
                        PreferenceUtils.putBoolean(favorKey, true);
                        ToastUtil.showToast(manager.context, "收藏成功!可在 我的收藏-演出 中查看");
                    }
                }
            } else {
                ToastUtil.showToast(manager.context, response != null ? response.getMsg() : "");
            }

            // Resync after the flag change so the stored state matches currentDrama before it is
            // broadcast.
            manager.syncState(manager.currentDrama);
            if (manager.states.containsKey(manager.currentDrama.dramaid)) {
                DramaState dramaState = (DramaState) manager.states.get(manager.currentDrama.dramaid);
                // The action name and the extra key are the same string, and receivers read the
                // DramaState as a Serializable extra under it.
                Intent intent = new Intent("action_drama_detail_like_click");
                Bundle bundle = new Bundle();
                bundle.putSerializable("action_drama_detail_like_click", dramaState);
                intent.putExtras(bundle);
                // Sent through the current context, which getInstance may have replaced since the
                // request was made.
                manager.context.sendBroadcast(intent);
            }

        }
    }

    @Override
    public void onRemove(String type, String id) {
        if (PatchProxy.isSupport(new Object[]{type, id}, this, changeQuickRedirect6, false, "", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, id}, this, changeQuickRedirect6, false, "", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            NewFavorRequest request = new NewFavorRequest();
            request.favorType = 1;
            request.favorId = Long.valueOf(id);
            // Same request shape as onAdd but sent to the cancel endpoint, and errors likewise go
            // to Actions.empty().
            this.subscriptions.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateCancelFavor(request).compose(SchedulerTransformer.getSchedulerTransformer()).subscribe(CancelFavorCallback.create(this, id), rx.functions.Actions.empty()));
        }

    }

    public static void onCancelFavorResponse(DramaFavorManager manager, String dramaId, Result result) {
        if (PatchProxy.isSupport(new Object[]{manager, dramaId, result}, (Object) null, changeQuickRedirect6, true, "", 4611686018427387904L, new Class[]{DramaFavorManager.class, String.class, Result.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{manager, dramaId, result}, (Object) null, changeQuickRedirect6, true, "", new Class[]{DramaFavorManager.class, String.class, Result.class}, Void.TYPE);
        } else {
            // On success the stored state for dramaId, if any, is marked not favored. Otherwise
            // the result's message is shown when a result exists.
            if (result != null && result.success()) {
                if (manager.states.containsKey(dramaId)) {
                    ((DramaState) manager.states.get(dramaId)).changeState(false);
                }

                // Written on currentDrama, as in the add path, so the same rule applies:
                // updateDrama must have run first.
                manager.currentDrama.iscollect = "1";
                ToastUtil.showToast(manager.context, "");
            } else {
                ToastUtil.showToast(manager.context, result != null ? result.getMsg() : "");
            }

            // The resync and broadcast run after both success and failure, so listeners hear the
            // current state after every cancel response.
            manager.syncState(manager.currentDrama);
            if (manager.states.containsKey(manager.currentDrama.dramaid)) {
                DramaState dramaState = (DramaState) manager.states.get(manager.currentDrama.dramaid);
                Intent intent = new Intent("action_drama_detail_like_click");
                Bundle bundle = new Bundle();
                bundle.putSerializable("action_drama_detail_like_click", dramaState);
                intent.putExtras(bundle);
                manager.context.sendBroadcast(intent);
            }

        }
    }

    public void unsubscribeAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect6, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect6, false, "", new Class[0], Void.TYPE);
        } else {
            // clear unsubscribes every pending request but keeps the composite usable, so later
            // onAdd or onRemove calls still work.
            this.subscriptions.clear();
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect6, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect6, true, "", new Class[0], Void.TYPE);
        } else {
            // Set once when the class loads, before any response handler can read it.
            favorKey = "drama_favor";
        }
    }
}
