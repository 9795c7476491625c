/*
 * Result wrapper with a String payload that counts as successful only when its code is exactly
 * "200". Both the constructor and success() first ask PatchProxy whether changeQuickRedirect holds
 * a redirect for them, and run their own body only when it does not.
 */
package com.calrevex.model.drama;

import android.support.annotation.Keep;

import com.calrevex.base.util.StringUtils;
import com.calrevex.net.my.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class AdviceWrapper extends Result<String> implements Serializable {
    /**
     * Redirect hook that PatchProxy.isSupport checks in the constructor and in success().
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = AdviceWrapper.class.getSimpleName();

    public AdviceWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7d67f5aa0a953e54b67375b3ab42c27", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7d67f5aa0a953e54b67375b3ab42c27", new Class[0], Void.TYPE);
        }
    }


    @Override
    public boolean success() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "619a19d4cd78d3898c8bfa99b20e274e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "619a19d4cd78d3898c8bfa99b20e274e", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (StringUtils.hasContent(getCode()) && getCode().equals("200")) {
            return true;
        } else {
            return false;
        }
    }
}
