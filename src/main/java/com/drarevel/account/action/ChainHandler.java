package com.drarevel.account.action;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Chain of responsibility over an rx Action1: each handler gets the value in turn until one
 * reports it consumed; later handlers never see a value an earlier one took.
 */
public abstract class ChainHandler<T> implements Action1<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChainHandler<T> next;

    public ChainHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e9cbc1a1831ac2f5de02915f30fdaf7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e9cbc1a1831ac2f5de02915f30fdaf7", new Class[0], Void.TYPE);
        }
    }

    // Passes the value down the chain until one handler consumes it.
    @Override
    public void call(T t) {
        // When a patch is installed for this method, the dispatch replaces the whole body, so the
        // chain is not walked here.
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "8827b2b9fbde4d0fa763c32d893eb647", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "8827b2b9fbde4d0fa763c32d893eb647", new Class[]{Object.class}, Void.TYPE);
        } else if (!canHandle(t) && next != null) {
            next.call(t);
        }
    }

    // Returns true when this handler has consumed the value.
    public abstract boolean canHandle(T t);

    /**
     * Appends to the end of the chain rather than replacing the link, and returns this head so
     * calls can be chained: a.setNext(Action1).setNext(c) gives a→b→c. Adding the same handler twice can
     * form a cycle that call would loop through.
     */
    public ChainHandler<T> setNext(ChainHandler<T> chainHandler) {
        if (PatchProxy.isSupport(new Object[]{chainHandler}, this, changeQuickRedirect, false, "9bf6f6dba6eb99d341328fab9911b84a", 4611686018427387904L, new Class[]{ChainHandler.class}, ChainHandler.class)) {
            return (ChainHandler) PatchProxy.accessDispatch(new Object[]{chainHandler}, this, changeQuickRedirect, false, "9bf6f6dba6eb99d341328fab9911b84a", new Class[]{ChainHandler.class}, ChainHandler.class);
        }
        if (next != null) {
            next.setNext(chainHandler);
        } else {
            next = chainHandler;
        }
        return this;
    }
}
