/*
 * Hosts a web page in a BaseKnbFragment and, for guide pages, replaces the page's own title-bar
 * right button with a native share button. After each page load, onPageFinished checks the
 * address. An audienceRating address gets a disabled share icon. A newGuide address yields a guide
 * id; when that id changes, an Rx request runs, GuideShareResultMapper turns its result into a
 * GuideShareBean, and GuideShareAction hands the bean to setShareBean on the main thread. The
 * stored bean drives both the title-bar icon and the share sheet built in onClick, and onDestroy
 * cancels the pending request before teardown.
 */
package com.calrevex.base.knb;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.dianping.titans.ui.TitansUIManager;
import com.calrevex.base.R;
import com.calrevex.base.network.ShareServiceImpl;
import com.calrevex.base.util.StringUtils;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideShareWebFragment extends BaseKnbFragment implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static final String logTag = GuideShareWebFragment.class.getSimpleName();
    /**
     * Guide id last requested. onPageFinished compares against it so that repeated loads of the
     * same guide do not fetch again.
     */
    private String shareGuideId;
    /**
     * Share data from the last response. It is null until a response arrives or when the response
     * status is nonzero, and onClick does nothing while it is null.
     */
    private GuideShareBean shareBean;
    /**
     * Subscription of the newest share request, kept so onDestroy can cancel it.
     */
    private rx.Subscription subscription;

    public GuideShareWebFragment() {
        // Each method first asks PatchProxy whether a patch replaces it; if so, the call is
        // dispatched there and the body is skipped. The same pattern is repeated throughout this
        // class.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fde4196084497f52a3a744606a920c23", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fde4196084497f52a3a744606a920c23", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "205b76f6d7fc16964721879fc8a7f074", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "205b76f6d7fc16964721879fc8a7f074", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // createUIManager builds a new manager on each call, so each fragment gets its own
        // instance.
        getWebSettings().setUIManager(createUIManager());
    }

    public TitansUIManager createUIManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f44899224e6676593c801d33dd67ee5a", 4611686018427387904L, new Class[0], TitansUIManager.class)) {
            return (TitansUIManager) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f44899224e6676593c801d33dd67ee5a", new Class[0], TitansUIManager.class);
        }
        TitansUIManager titansUIManager = new TitansUIManager();
        // The same orange drawable is passed to setShareIcon in onPageFinished and
        // refreshShareButton.
        titansUIManager.setShareIconId(R.drawable.share_orange_bg);
        titansUIManager.setProgressDrawableResId(R.drawable.knb_progress_horizontal);
        titansUIManager.setMaskLayoutResId(R.layout.compat_page_error_view);
        return titansUIManager;
    }

    @Override
    public void onPageFinished(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "75d7b1eb1a14acf76de231346bdf9174", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "75d7b1eb1a14acf76de231346bdf9174", new Class[]{String.class}, Void.TYPE);
            return;
        }
        super.onPageFinished(url);
        // Only NativeShareTitleBar supports the native share icon, so with any other title bar the
        // page is left unchanged.
        if (getTitleBar() == null || !(getTitleBar() instanceof NativeShareTitleBar)) {
            return;
        }
        // A non-empty original URL from the web handler takes precedence over the URL passed in.
        // The argument is used only when there is no handler or the handler returns an empty
        // value.
        String originalUrl = getWebHandler() == null ? null : getWebHandler().getOriginalUrl();
        if (!TextUtils.isEmpty(originalUrl)) {
            url = originalUrl;
        }
        if (url == null) {
            return;
        }
        // audienceRating is checked first, so an address containing both markers shows the share
        // icon with disable set to true and never fetches guide data. Addresses with neither
        // marker change nothing.
        if (StringUtils.hasContent(url) && url.contains("audienceRating")) {
            ((NativeShareTitleBar) getTitleBar()).setShareIcon(R.drawable.share_orange_bg, true, this);
        } else if (!StringUtils.hasContent(url) || !url.contains("newGuide")) {
        } else {
            // The guide id is the last path segment, up to the query string.
            int idStart = url.lastIndexOf("/") + 1;
            int queryStart = url.lastIndexOf("?");
            // Without a query string queryStart is -1, and a slash inside the query puts idStart
            // past the question mark. Both cases return without a request, as does an empty id
            // where the slash directly precedes the question mark.
            if (idStart >= queryStart) {
                return;
            }
            String guideId = url.substring(idStart, queryStart);
            // A request is made only when the id differs from the last one requested, so reloading
            // the same guide keeps the stored bean.
            if (TextUtils.isEmpty(this.shareGuideId) || !this.shareGuideId.equals(guideId)) {
                this.shareGuideId = guideId;
                requestGuideShare();
            }
        }
    }

    private void requestGuideShare() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "545b850a2d3c978e8ce3bccec5d8c510", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "545b850a2d3c978e8ce3bccec5d8c510", new Class[0], Void.TYPE);
        } else {
            // Results are observed on the main thread so GuideShareAction can touch the title bar,
            // while the fetch is subscribed on the io scheduler. Errors go to ErrorAction instead
            // of GuideShareAction, and the new subscription overwrites the stored one.
            this.subscription = ShareServiceImpl.getInstance().fetchGuideShareInfo(this.shareGuideId).map(GuideShareResultMapper.getInstance()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(GuideShareAction.create(this), ErrorAction.getInstance());
        }
    }

    private static GuideShareBean extractShareBean(GuideShareResult guideShareResult) {
        // Status 0 is the only value that yields data; a null result or any other status gives
        // null, which refreshShareButton treats as no share available.
        return PatchProxy.isSupport(new Object[]{guideShareResult}, null, patchRedirect, true, "e749f6e7b87ab6d7ef85dc62ffacd380", 4611686018427387904L, new Class[]{GuideShareResult.class}, GuideShareBean.class) ? (GuideShareBean) PatchProxy.accessDispatch(new Object[]{guideShareResult}, null, patchRedirect, true, "e749f6e7b87ab6d7ef85dc62ffacd380", new Class[]{GuideShareResult.class}, GuideShareBean.class) : (guideShareResult == null || guideShareResult.status != 0) ? null : guideShareResult.data;
    }

    private static void logShareError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, patchRedirect, true, "a6ab50e2b5e5ca0c924a3222cc6a3bb3", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, patchRedirect, true, "a6ab50e2b5e5ca0c924a3222cc6a3bb3", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    private void setShareBean(GuideShareBean guideShareBean) {
        if (PatchProxy.isSupport(new Object[]{guideShareBean}, this, patchRedirect, false, "b98951e867b09e12538933bc92ad9cf2", 4611686018427387904L, new Class[]{GuideShareBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{guideShareBean}, this, patchRedirect, false, "b98951e867b09e12538933bc92ad9cf2", new Class[]{GuideShareBean.class}, Void.TYPE);
            return;
        }
        // The bean must be stored before the refresh because refreshShareButton reads the field,
        // not a parameter.
        this.shareBean = guideShareBean;
        refreshShareButton();
    }

    private void refreshShareButton() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0bdaf7fa7c1a6109346dc1b3b265fa05", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0bdaf7fa7c1a6109346dc1b3b265fa05", new Class[0], Void.TYPE);
        } else if (getTitleBar() == null || !(getTitleBar() instanceof NativeShareTitleBar)) {
        } else {
            // With data, the share icon is enabled with this fragment as its click listener.
            // Without data, the title bar's flag is cleared so the page may again set its own
            // right button; the icon already shown is not removed here.
            if (this.shareBean != null) {
                ((NativeShareTitleBar) getTitleBar()).setShareIcon(R.drawable.share_orange_bg, false, this);
            } else {
                ((NativeShareTitleBar) getTitleBar()).setShowNativeShare(false);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "664c288fa8ed5267ee30beaec3b1e1b1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "664c288fa8ed5267ee30beaec3b1e1b1", new Class[]{View.class}, Void.TYPE);
        } else if (this.shareBean == null || TextUtils.isEmpty(this.shareBean.getId())) {
        } else {
            // The share bridge comes from the service loader for this context. The cast in the
            // share call below requires that context to be an Activity.
            IShareBridge iShareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getContext(), IShareBridge.class);
            SparseArray<ShareParams> sparseArray = new SparseArray<>();
            ShareParams shareParams = new ShareParams();
            shareParams.content = this.shareBean.getShareContent();
            shareParams.imageUrl = this.shareBean.getShareImage();
            shareParams.link = this.shareBean.getShareUrl();
            shareParams.title = this.shareBean.getShareTitle();
            // One ShareParams object holding the bean's title, content, image and link is put
            // under four integer keys, so every key carries the same values.
            sparseArray.put(1, shareParams);
            sparseArray.put(4, shareParams);
            sparseArray.put(5, shareParams);
            sparseArray.put(3, shareParams);
            iShareBridge.share((Activity) getContext(), sparseArray);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "775a66206283b706ec5dbc2dc1863846", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "775a66206283b706ec5dbc2dc1863846", new Class[0], Void.TYPE);
            return;
        }
        // Cancelling before super.onDestroy stops a late response from reaching setShareBean and
        // the title bar of a destroyed fragment. Clearing the field makes a second call do
        // nothing.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
        super.onDestroy();
    }

    public void destroyWebContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7de92e4c1c820fcc719608b46804d489", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7de92e4c1c820fcc719608b46804d489", new Class[0], Void.TYPE);
            return;
        }
        try {
            // With no web container there is nothing to destroy. Any exception from its onDestroy
            // is logged at info level and swallowed so the caller carries on.
            if (this.webCompat == null) {
                return;
            }
            this.webCompat.onDestroy();
        } catch (Exception e) {
            Log.i(logTag, e.toString(), e);
        }
    }

    // Entry points for the Rx callback classes of this package.
    public static GuideShareBean toShareBean(GuideShareResult guideShareResult) {
        // Exposes the private extractShareBean to GuideShareResultMapper.
        return extractShareBean(guideShareResult);
    }

    public static void applyShareBean(GuideShareWebFragment guideShareWebFragment, GuideShareBean guideShareBean) {
        // Lets GuideShareAction reach the private setShareBean of the given fragment.
        guideShareWebFragment.setShareBean(guideShareBean);
    }

    public static void onShareError(Throwable error) {
        logShareError(error);
    }
}
