/*
 * Holds one selectable third-party login entry: the platform, the hook that performs its
 * authorization, and an icon resource id. Platform and hook are set once in the constructor and
 * are only read afterward. The icon is filled in later through setIconRes, as
 * AuthConverter.mapAuthItems does.
 */
package com.drarevel.account.auth;

import com.drarevel.account.auth.hook.AuthHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 第三方认证item，包含图标，名称，和与之对应的认证工具的封装
 */
public class AuthItem
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private AuthPlatform provider;
    private AuthHook hook;
    /**
     * Drawable resource id; it stays 0 until setIconRes is called.
     */
    private int iconRes;

    public AuthItem(AuthPlatform provider, AuthHook hook)
    {
        if (PatchProxy.isSupport(new Object[]{provider, hook}, this, changeQuickRedirect, false, "7cc3f2aa87799375ba7a4d4b6675b4ba",
                6917529027641081856L, new Class[]{AuthPlatform.class, AuthHook.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{provider, hook}, this, changeQuickRedirect, false, "7cc3f2aa87799375ba7a4d4b6675b4ba",
                    new Class[]{AuthPlatform.class, AuthHook.class}, void.class);
        }
        else
        {
            // No setters exist for provider or hook, so these two values stay fixed for the item's
            // lifetime.
            this.provider = provider;
            this.hook = hook;
        }
    }

    public int getIconRes()
    {
        return iconRes;
    }

    public void setIconRes(int iconRes)
    {
        this.iconRes = iconRes;
    }

    public AuthPlatform getProvider()
    {
        return this.provider;
    }

    public AuthHook getHook()
    {
        return this.hook;
    }

}
