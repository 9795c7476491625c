/*
 * Base activity that turns share menu selections into share requests. onOptionsItemSelected maps
 * each share menu item to a platform name, gets that platform's content from the subclass through
 * getShareModule, builds a PlatformInfo with a localized label, and passes both, with an optional
 * bitmap provider, to ShareUtils.shareByChannel before recording a statistics event. Subclasses
 * supply the per-platform content and the bitmap provider through the abstract methods, and can
 * override showShareImgView to take over the Weibo case.
 */
package com.calrevex.base;

import android.os.Bundle;
import android.view.MenuItem;

import com.calbefen.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.PlatformInfo;
import com.share.library.ShareContent;
import com.share.library.ShareUtils;

public abstract class ShareBaseActivity extends BaseActivity {

    public static final String SHARE_MODULE = "SHARE_MODULE";
    public static final String SHARE_TYPE = "SHARE_TYPE";
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareBaseActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "647c7eac138b22bfe3e54faf7aa9cb68", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "647c7eac138b22bfe3e54faf7aa9cb68", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "a16bff8c8a4db7c78de36125192ffdfc", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE))
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "a16bff8c8a4db7c78de36125192ffdfc", new Class[]{MenuItem.class}, Boolean.TYPE);

        // Item ids that match no case skip the switch and go straight to the superclass handler,
        // whose return value is returned in every case.
        switch (item.getItemId()) {
            case com.calrevex.R.id.menu_item_share_wx:
                // "Wechat" reaches getShareWXModule through the name match in getShareModule, and
                // the subclass's bitmap provider is passed along.
                ShareContent shareModule = getShareModule("Wechat");
                PlatformInfo platformInfo = new PlatformInfo("Wechat", getResources().getString(R.string.share_wx));
                ShareUtils.BitmapProvider shareTask = getShareTask();
                ShareUtils.shareByChannel(this.getApplicationContext(), shareModule, platformInfo, shareTask);
                doStatistic("ShareWX", 2000);
                break;
            case com.calrevex.R.id.menu_item_share_wxtimeline:
                ShareUtils.shareByChannel(this.getApplicationContext(),
                        getShareModule("WechatMoments"),
                        new PlatformInfo("WechatMoments", getResources().getString(R.string.share_wxtimeline)),
                        getShareTask());
                doStatistic("ShareFriend", 2100);
                break;
            case com.calrevex.R.id.menu_item_share_qq:
                // QQ is the one channel given a null bitmap provider instead of getShareTask.
                ShareUtils.shareByChannel(this.getApplicationContext(), getShareModule("QQ"), new PlatformInfo("QQ", getResources().getString(R.string.share_qq)), null);
                doStatistic("ShareQQ", 2200);
                break;
            case com.calrevex.R.id.menu_item_share_weibo:
                // A non-null Bundle means the subclass handled Weibo sharing itself, so
                // shareByChannel is skipped; the statistics event is recorded either way.
                Bundle shareExtra = showShareImgView();
                if (shareExtra == null) {
                    ShareUtils.shareByChannel(this.getApplicationContext(),
                            getShareModule("SinaWeibo"),
                            new PlatformInfo("SinaWeibo", getResources().getString(R.string.share_weibo)),
                            getShareTask());
                }
                doStatistic("ShareSina", 2300);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports the event name through the inherited doUmengCustomEvent, with an empty second
     * argument.
     */
    private void doStatistic(String statisticsType, long stageId) {
        if (PatchProxy.isSupport(new Object[]{statisticsType, new Long(stageId)}, this, changeQuickRedirect, false, "05705cea8ffbbc88b90c67862b51cd3e", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statisticsType, new Long(stageId)}, this, changeQuickRedirect, false, "05705cea8ffbbc88b90c67862b51cd3e", new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        doUmengCustomEvent(statisticsType, "");
    }

    public abstract ShareContent getShareQQModule();

    public abstract ShareUtils.BitmapProvider getShareTask();

    public abstract ShareContent getShareWXModule();

    public abstract ShareContent getShareWEIBOModule();

    public abstract ShareContent getShareFRIENDSModule();

    /**
     * Matches the platform name case-insensitively against the four abstract content getters, so
     * "wechat" and "Wechat" both reach getShareWXModule; any other name, including null, yields
     * null.
     */
    public ShareContent getShareModule(String plateformName) {
        if (PatchProxy.isSupport(new Object[]{plateformName}, this, changeQuickRedirect, false, "7a00b12a5364ed649cf8e0aa98d96779", 4611686018427387904L, new Class[]{String.class}, ShareContent.class))
            return (ShareContent) PatchProxy.accessDispatch(new Object[]{plateformName}, this, changeQuickRedirect, false, "7a00b12a5364ed649cf8e0aa98d96779", new Class[]{String.class}, ShareContent.class);

        return "QQ".equalsIgnoreCase(plateformName) ? getShareQQModule()
                : "SinaWeibo".equalsIgnoreCase(plateformName) ? getShareWEIBOModule()
                : "Wechat".equalsIgnoreCase(plateformName) ? getShareWXModule()
                : "WechatMoments".equalsIgnoreCase(plateformName) ? getShareFRIENDSModule() : null;
    }

    /**
     * The default returns null, so the Weibo menu item uses the standard share; an override that
     * returns a Bundle suppresses it.
     */
    public Bundle showShareImgView() {
        return null;
    }
}
