/*
 * Extends the cinema model with a text body and a default map point. getDefaultX and getDefaultY
 * prefer bpointX and bpointY, and fall back to pointX and pointY when the preferred value is
 * exactly 0.0. Each method and the constructor first asks PatchProxy whether changeQuickRedirect
 * holds a replacement; when it does, that replacement runs and the body is skipped.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class CinemaDetail extends Cinema implements Serializable {

    /**
     * A zero b-coordinate counts as unset. With bpointX 0.0 and pointX 121.47 this returns 121.47;
     * with bpointX 121.48 it returns 121.48 whatever pointX holds.
     */
    @Override
    public Double getDefaultX() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c16887c6b156448076c6ec7f440ed24e", 4611686018427387904L, new Class[0], Double.class)) {
            return (Double)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c16887c6b156448076c6ec7f440ed24e", new Class[0], Double.class);
        }
        return  bpointX.doubleValue() == 0.0 ? pointX : bpointX;
    }

    @Override
    public Double getDefaultY() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa6a7da16249ed6ef5e6077eb7196640", 4611686018427387904L, new Class[0], Double.class)) {
            return (Double)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa6a7da16249ed6ef5e6077eb7196640", new Class[0], Double.class);
        }
        return  bpointY.doubleValue() == 0.0 ? pointY : bpointY;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -5987353430979919978L;
    public CinemaDetail() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c84c76b27b6e50afbc13ab88bacaaa2d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c84c76b27b6e50afbc13ab88bacaaa2d", new Class[0], Void.TYPE);
            return;
        }
        // Starts content as "" so a fresh instance reads an empty string instead of null; this is
        // skipped when a patch takes over.
        content = "";
    }
    public String content;

    public String child;
}
