/*
 * Holds the favourite state of one list item: id, favoured flag, favour count and list position,
 * in a serializable form. The constructor and changeState first ask PatchProxy whether a redirect
 * applies through changeQuickRedirect, and if so they dispatch to it instead of running their own
 * body. changeState moves the flag and the count together. The three update methods each set one
 * field alone, so a caller that mixes them must keep flag and count consistent itself.
 */
package com.calbefen.stateasync.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class BaseSyncState implements Serializable {

    public boolean favored;

    public int favorNum;

    public String id;

    public int pos;
    /**
     * Static, so one redirect setting covers every instance, including DramaState and
     * TheatreState, which inherit it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseSyncState(String id, boolean favor, int pos, int favorNum) {
        // The boolean goes in as a Byte of 1 or 0 while the class array names Boolean.TYPE, and
        // the dispatch call below repeats the same arrays.
        if (PatchProxy.isSupport(new Object[]{id, new Byte(favor ? (byte) 1 : (byte) 0), new Integer
                (pos), new Integer(favorNum)}, this, changeQuickRedirect, false, "6290bbf81c1de01b71895d6eeba87ee7", 6917529027641081856L, new Class[]{String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, new Byte(favor ? (byte) 1 : (byte) 0), new Integer
                    (pos), new Integer(favorNum)}, this, changeQuickRedirect, false, "6290bbf81c1de01b71895d6eeba87ee7", new Class[]{String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            this.id = id;
            this.favored = favor;
            this.pos = pos;
            this.favorNum = favorNum;
        }
    }

    public void changeState(boolean favor) {
        if (PatchProxy.isSupport(new Object[]{new Byte(favor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "14a2b3288eb7a27e60b91ff4cdcd81a3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(favor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "14a2b3288eb7a27e60b91ff4cdcd81a3", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The count moves by one on every call, even when favor equals the current flag. For
            // example, false,0 then changeState(true) gives true,1, and a second changeState(true)
            // gives true,2.
            this.favored = favor;
            if (favored)
                this.favorNum++;
            else
                this.favorNum--;
            // Clamps at zero: changeState(false) on a count of 0 first gives -1, which is reset to
            // 0.
            if (this.favorNum < 0)
                this.favorNum = 0;
        }
    }

    public void updateIndex(int pos) {
        this.pos = pos;
    }

    public void updateState(boolean favored) {
        this.favored = favored;
    }

    public void updateFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

}
