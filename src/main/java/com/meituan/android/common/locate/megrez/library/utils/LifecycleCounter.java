/*
 * Reference-counts users and fires onStart when the count rises from 0 to 1 and onStop when it
 * falls back to 0, so nested increase/decrease pairs start and stop things only once. Subclasses
 * supply both callbacks and a tag that prefixes every log line. The count has no locking of its
 * own.
 */
package com.meituan.android.common.locate.megrez.library.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LifecycleCounter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;

    public LifecycleCounter(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "c2c73c5dfac3c813f3e5ad615fad4714",
                6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "c2c73c5dfac3c813f3e5ad615fad4714", new Class[0],
                    Void.TYPE);
            return;
        }
        count = 0;
    }

    public void increase(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "dd89963e483a9a99ab95799e388a4ccb",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "dd89963e483a9a99ab95799e388a4ccb", new Class[0],
                    Void.TYPE);
            return;
        }
        // Logs before changing the count, so every call is logged even when it triggers no
        // callback.
        MegrezLogger.log(LifecycleCounter.this.getTag() + "increase");
        count ++;
        // Only the 0-to-1 transition starts; three increases in a row call onStart once.
        if(count == 1){
            MegrezLogger.log(LifecycleCounter.this.getTag() + "onStart");
            onStart();
        }
    }

    public boolean decrease(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "4954245aed0232908eaca8ec93ed200f",
                4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "4954245aed0232908eaca8ec93ed200f", new Class[0],
                    Boolean.TYPE)).booleanValue();
        }
        MegrezLogger.log(LifecycleCounter.this.getTag() + "decrease");
        // An unmatched decrease at zero is ignored and reported as false. The count therefore
        // never goes negative and onStop cannot fire twice.
        if(count == 0){
            return false;
        }
        count --;
        // onStop runs once, after the last matching decrease; two increases followed by two
        // decreases stop on the second decrease. The method returns true whenever a decrement
        // happened.
        if(count == 0){
            MegrezLogger.log(LifecycleCounter.this.getTag() + "onStop");
            onStop();

        }
        return true;
    }

    public abstract String getTag();

    public abstract void onStart();

    public abstract void onStop();

}
