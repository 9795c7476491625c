/*
 * Loads copy-writer data through a lazily created singleton and passes it to CopyWriterManager.
 * loadCopyWriter asks MovieCopyWriterService for the data, fetching on the IO scheduler and
 * delivering on the Android main thread. Success reaches ManagerBeanAction, which calls
 * onBeanLoaded, which calls dispatchBean, which calls CopyWriterManager.updateBean. Stream errors
 * go to an empty action and are dropped.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import android.content.Context;
import android.util.Log;

import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCopyWriterManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * built instance.
     */
    private static volatile MovieCopyWriterManager instance;

    public MovieCopyWriterManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d3f44bcdb3efe3f81778ae028da5c184", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d3f44bcdb3efe3f81778ae028da5c184", new Class[0], Void.TYPE);
        }
    }

    public void loadCopyWriter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0544a756c03074b8a3ca8bf6ec0aa5d9", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0544a756c03074b8a3ca8bf6ec0aa5d9", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        try {
            // As a Single, the stream fails unless exactly one item is emitted, and that failure,
            // like any fetch error, is swallowed by the empty error action.
            MovieCopyWriterService.getInstance().fetchCopyWriter().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).toSingle().subscribe(ManagerBeanAction.create(this), rx.functions.Actions.empty());
        } catch (Exception e) {
            // Only catches exceptions thrown while the chain is built and subscribed, not errors
            // raised later by the asynchronous fetch.
            Log.e("MovieCopyWriterManager", e.getMessage());
        }
    }

    private void dispatchBean(MovieCopyWriterBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, patchRedirect, false, "ff36132e8e233c220aa2164510f99951", 4611686018427387904L, new Class[]{MovieCopyWriterBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, patchRedirect, false, "ff36132e8e233c220aa2164510f99951", new Class[]{MovieCopyWriterBean.class}, Void.TYPE);
        } else {
            // When reached through loadCopyWriter this runs on the main thread because of the
            // observeOn above.
            CopyWriterManager.getInstance().updateBean(bean);
        }
    }

    public static MovieCopyWriterManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0d97b8a93235b6fe173d5a36c33f79ea", 4611686018427387904L, new Class[0], MovieCopyWriterManager.class)) {
            return (MovieCopyWriterManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "0d97b8a93235b6fe173d5a36c33f79ea", new Class[0], MovieCopyWriterManager.class);
        }
        // The first check skips locking once the instance exists, and the second, under the class
        // lock, stops two threads from both creating one.
        if (instance == null) {
            synchronized (MovieCopyWriterManager.class) {
                if (instance == null) {
                    instance = new MovieCopyWriterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gives ManagerBeanAction, which lives outside this class, a public route to the private
     * dispatchBean.
     */
    public static void onBeanLoaded(MovieCopyWriterManager manager, MovieCopyWriterBean bean) {
        manager.dispatchBean(bean);
    }
}
