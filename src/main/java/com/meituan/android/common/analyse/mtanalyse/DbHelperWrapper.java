/*
 * Pairs the shared SQLiteOpenHelper with a lock object created per wrapper. Because each
 * AnalyseCore builds its own wrapper, two cores sharing one process-wide helper still hold
 * different locks.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DbHelperWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Object lock;
    private SQLiteOpenHelper helper;

    public DbHelperWrapper(SQLiteOpenHelper helper) {
        if (PatchProxy.isSupport(new Object[]{helper}, this, changeQuickRedirect, false, "7f83b01d6921247acee9bac578cbb66f", 6917529027641081856L, new Class[]{SQLiteOpenHelper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{helper}, this, changeQuickRedirect, false, "7f83b01d6921247acee9bac578cbb66f", new Class[]{SQLiteOpenHelper.class}, Void.TYPE);
            return;
        }
        this.lock = new Object();
        this.helper = helper;
    }
}
