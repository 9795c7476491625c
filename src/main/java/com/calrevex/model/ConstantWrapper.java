/*
 * Typed Result whose payload is a ConstantFeed. getConstant is a shorthand for the inherited
 * getData, and both it and the constructor first let PatchProxy substitute a patch registered in
 * changeQuickRedirect.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.calrevex.net.my.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class ConstantWrapper extends Result<ConstantFeed> implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ConstantWrapper.class.getSimpleName();
    public ConstantWrapper() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "284b2d620aaf6d1b90003377966f9682", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "284b2d620aaf6d1b90003377966f9682", new Class[0], Void.TYPE);
            return;
        }
    }

    public ConstantFeed getConstant() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb9cdbec549a25b379b3d6a5ff27918f", 4611686018427387904L, new Class[0], ConstantFeed.class)) {
            return (ConstantFeed)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb9cdbec549a25b379b3d6a5ff27918f", new Class[0], ConstantFeed.class);
        }
        // Returns the inherited payload unchanged; it is typed as ConstantFeed by the
        // Result<ConstantFeed> parameter, with no cast or check here.
        return getData();
    }
}
