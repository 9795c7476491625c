/*
 * Turns an array of auth platforms into display items, each pairing the platform with a login
 * handler from createHook and a drawable for its icon. mapAuthItems walks the input in order and
 * fills an array of the same length, so item i always belongs to platform i. createHook maps each
 * of the four known platforms (Alipay, QQ, Weibo, Weixin) to a new handler object. Both methods
 * give way to a hot patch when PatchProxy reports one.
 */
package com.drarevel.account.auth;

import com.drarevel.account.R;
import com.drarevel.account.auth.hook.AuthHook;
import com.drarevel.account.auth.hook.impl.AlipayAuthImpl;
import com.drarevel.account.auth.hook.impl.QqAuthImpl;
import com.drarevel.account.auth.hook.impl.WeiboAuthImpl;
import com.drarevel.account.auth.hook.impl.WeixinAuthImpl;
import com.drarevel.account.utils.Preconditions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthConverter
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AuthItem[] mapAuthItems(AuthPlatform[] authPlatforms)
    {
        if (PatchProxy.isSupport(new Object[]{authPlatforms}, null, changeQuickRedirect, true, "4eee64af32e91327213863f5fbb473fd",
                4611686018427387904L, new Class[]{AuthPlatform[].class}, AuthItem[].class))
        {
            return (AuthItem[]) PatchProxy.accessDispatch(new Object[]{authPlatforms}, null, changeQuickRedirect, true,
                    "4eee64af32e91327213863f5fbb473fd", new Class[]{AuthPlatform[].class}, AuthItem[].class);
        }
        // The result keeps the input length; an empty input gives an empty array, and a null array
        // throws NullPointerException on this line.
        AuthItem[] authItems = new AuthItem[authPlatforms.length];
        for (int i = 0; i < authPlatforms.length; i++)
        {
            AuthPlatform authPlatform = authPlatforms[i];
            // Each element is checked before use, so a null entry is reported with this message
            // instead of reaching createHook.
            Preconditions.requireNonNull(authPlatform, "AuthConverter::mapAuthItems Auth不能为null");
            AuthItem item = new AuthItem(authPlatform, createHook(authPlatform));
            authItems[i] = item;
            // A platform that matches none of the four branches keeps the int default icon 0 and
            // also gets a null hook. Example: [QQ, WEIXIN] yields two items with the QQ and Weixin
            // drawables, in that order.
            if (AuthPlatform.ALIPAY.equals(authPlatform))
            {
                item.setIconRes(R.drawable.movie_icon_alipay);
            }
            else if (AuthPlatform.QQ.equals(authPlatform))
            {
                item.setIconRes(R.drawable.movie_icon_qq);
            }
            else if (AuthPlatform.WEIBO.equals(authPlatform))
            {
                item.setIconRes(R.drawable.movie_icon_weibo);
            }
            else if(AuthPlatform.WEIXIN.equals(authPlatform))
            {
                item.setIconRes(R.drawable.movie_icon_weixin);
            }
        }
        return authItems;
    }

    public static AuthHook createHook(AuthPlatform authPlatform)
    {
        if (PatchProxy.isSupport(new Object[]{authPlatform}, null, changeQuickRedirect, true, "83337c09a2061a0ff7ebbd41e43ffeed",
                4611686018427387904L, new Class[]{AuthPlatform.class}, AuthHook.class))
        {
            return (AuthHook) PatchProxy.accessDispatch(new Object[]{authPlatform}, null, changeQuickRedirect, true,
                    "83337c09a2061a0ff7ebbd41e43ffeed", new Class[]{AuthPlatform.class}, AuthHook.class);
        }
        // Each call builds a new handler, so two items for the same platform never share one; an
        // unmatched platform returns null.
        AuthHook hook = null;
        if (AuthPlatform.ALIPAY.equals(authPlatform))
        {
            hook = new AlipayAuthImpl();
        }
        else if (AuthPlatform.QQ.equals(authPlatform))
        {
            hook = new QqAuthImpl();
        }
        else if (AuthPlatform.WEIBO.equals(authPlatform))
        {
            hook = new WeiboAuthImpl();
        }
        else if (AuthPlatform.WEIXIN.equals(authPlatform))
        {
            hook = new WeixinAuthImpl();
        }
        return hook;
    }
}
