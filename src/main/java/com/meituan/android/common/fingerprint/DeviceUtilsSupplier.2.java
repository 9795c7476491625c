package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceUtils;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared supplier that reads the device value from DeviceUtils. It holds no state, so one instance
 * serves every caller.
 */
public final class DeviceUtilsSupplier implements InfoSupplier {
    private static DeviceUtilsSupplier instance;
    public static ChangeQuickRedirect patchRedirect;
    
    static {
        // The instance is assigned only in the unpatched branch. When a patch handles class
        // initialisation, instance stays unassigned unless the patch sets it.
        if (PatchProxy.isSupport(new Object[0], (Object)null, DeviceUtilsSupplier.patchRedirect, true, "f5bc89d9a1841a9876000cc2f5abcb56", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, DeviceUtilsSupplier.patchRedirect, true, "f5bc89d9a1841a9876000cc2f5abcb56", new Class[0], Void.TYPE);
        }
        else {
            instance = new DeviceUtilsSupplier();
        }
    }
    
    public static InfoSupplier getInstance() {
        // A patch on patchRedirect can return another supplier in place of the shared instance.
        if (PatchProxy.isSupport(new Object[0], (Object)null, DeviceUtilsSupplier.patchRedirect, true, "b3675b35f1789aecf9d78594e4053794", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[0], (Object)null, DeviceUtilsSupplier.patchRedirect, true, "b3675b35f1789aecf9d78594e4053794", new Class[0], InfoSupplier.class);
        }
        return DeviceUtilsSupplier.instance;
    }
    
    @Override
    public Object get() {
        // A patch on patchRedirect replaces the DeviceUtils lookup and returns its own value.
        if (PatchProxy.isSupport(new Object[0], (Object)this, DeviceUtilsSupplier.patchRedirect, false, "1bb386bee7894ab4b09be59471100ae4", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, DeviceUtilsSupplier.patchRedirect, false, "1bb386bee7894ab4b09be59471100ae4", new Class[0], Object.class);
        }
        return DeviceUtils.getDeviceValue();
    }
}
