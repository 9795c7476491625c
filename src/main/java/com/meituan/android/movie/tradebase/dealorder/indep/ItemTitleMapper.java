/*
 * Maps each DealCinemasView to the value its observeCancel method returns. One stateless instance
 * is built when the class initialises and is shared through getInstance. Both call and getInstance
 * defer to PatchProxy when it reports a patch for them.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.indep.view.DealCinemasView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemTitleMapper implements rx.functions.Func1 {


    public static ChangeQuickRedirect patchRedirect;

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "4521c781bf28139258c393a5104bf68e", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "4521c781bf28139258c393a5104bf68e", new Class[0], rx.functions.Func1.class);
        }
        // Returns null when the static initializer went down its patched branch.
        return INSTANCE;
    }


    public ItemTitleMapper() {
    }

    @Override
    public Object call(Object obj) {
        // Anything other than a DealCinemasView fails the cast with ClassCastException, unless a
        // patch handles the call first.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "dabf29ec4c36b3c83db4c7e0ee54dee2", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "dabf29ec4c36b3c83db4c7e0ee54dee2", new Class[]{Object.class}, Object.class) : ((DealCinemasView) obj).observeCancel();
    }

    /**
     * Static final, so each branch of the static block below has to assign it exactly once.
     */
    private static final ItemTitleMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "90261b18c78ad9b807974a54ac5da138", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "90261b18c78ad9b807974a54ac5da138", new Class[0], Void.TYPE);
            // a patched initializer creates no instance
            INSTANCE = null;
        } else {
            INSTANCE = new ItemTitleMapper();
        }
    }

}
