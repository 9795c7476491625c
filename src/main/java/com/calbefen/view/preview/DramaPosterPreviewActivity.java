/*
 * Shows a drama poster in the image preview screen it extends, with an overlay holding save and
 * share buttons. onCreate reads the Drama from the intent, inflates the overlay on top of the base
 * content and binds both buttons to a listener built in the constructor. Save calls savePic. Share
 * opens a ShareDialog whose four callbacks each build ShareParams only when chosen, from the drama
 * and getShareBitmap, and hand them to an IShareBridge found through ServiceProviderLoader. Most
 * methods first ask PatchProxy.isSupport and, when it says yes, run PatchProxy.accessDispatch
 * instead of their own body.
 */
package com.calbefen.view.preview;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbefen.R;
import com.calbefen.model.show.Drama;
import com.calbefen.net.UrlBuilder;
import com.calbefen.share.ShareDialog;
import com.calbefen.util.BitmapUtil;
import com.calbefen.util.StringUtils;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adds the overlay and its share flow on top of ShowImagePreviewActivity, and fades the overlay in
 * and out with each inherited show and hide transition.
 */
public class DramaPosterPreviewActivity extends ShowImagePreviewActivity {
    /**
     * Static redirect handle read by every PatchProxy.isSupport check in this class; the anonymous
     * listeners each declare their own instance field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overlay root inflated in onCreate. The four transition overrides animate its alpha, so it
     * must be set before any of them runs.
     */
    private View frontLayout;
    /**
     * Set from the intent extra in onCreate and null if that extra is missing. The QQ and Weibo
     * builders check it; the other two builders do not read it.
     */
    private Drama dramaModel = null;
    /**
     * Built in the constructor, so it already exists when initView binds it in onCreate.
     */
    public View.OnClickListener mClickListener;

    public DramaPosterPreviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0674474a5a30ff487724d2a53216402", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0674474a5a30ff487724d2a53216402", new Class[0], Void.TYPE);
            return;
        }
        // Builds the listener here rather than in onCreate, so it is in place before any lifecycle
        // callback can bind it.
        this.dramaModel = null;
        this.mClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "cced6c5b441537176fee10e7db62471f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "cced6c5b441537176fee10e7db62471f", new Class[]{View.class}, Void.TYPE);
                } else {
                    // Picks the action by view id, because one listener serves both overlay
                    // buttons.
                    int id = v.getId();
                    if (id == R.id.preview_save) {
                        savePic();
                    } else if (id == R.id.preview_share) {
                        // Looks the share bridge up on every share click. It is held in a final
                        // local so the dialog callbacks below can capture it.
                        final IShareBridge shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getApplicationContext(), IShareBridge.class);
                        // Each callback builds its ShareParams only when the user picks that
                        // target, so the temporary share image is written only for the chosen one.
                        new ShareDialog(DramaPosterPreviewActivity.this.mthis, R.style.shareDialog, new ShareDialog.ShareListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onShareWeixin() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb1cd383baf3816e1468e66e22feb82b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb1cd383baf3816e1468e66e22feb82b", new Class[0], Void.TYPE);
                                } else {
                                    // The integer argument chooses the share channel and differs
                                    // in each callback (5, 3, 1, 4); each callback is paired with
                                    // its own params builder.
                                    shareBridge.share(DramaPosterPreviewActivity.this.mthis, 5, DramaPosterPreviewActivity.this.getShareWXModule());
                                }
                            }

                            @Override
                            public void onShareSina() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4c9c0d7eb6a3aa4f376fd41b27cd3c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4c9c0d7eb6a3aa4f376fd41b27cd3c5", new Class[0], Void.TYPE);
                                } else {
                                    shareBridge.share(DramaPosterPreviewActivity.this.mthis, 3, DramaPosterPreviewActivity.this.getShareWEIBOModule());
                                }
                            }

                            @Override
                            public void onShareQQ() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "558062d01fa07da9574dc79a1ce1a831", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "558062d01fa07da9574dc79a1ce1a831", new Class[0], Void.TYPE);
                                } else {
                                    shareBridge.share(DramaPosterPreviewActivity.this.mthis, 1, DramaPosterPreviewActivity.this.getShareQQModule());
                                }
                            }

                            @Override
                            public void onShareFriend() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b85d8a898fbb86c7c49db28960c0af06", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b85d8a898fbb86c7c49db28960c0af06", new Class[0], Void.TYPE);
                                } else {
                                    shareBridge.share(DramaPosterPreviewActivity.this.mthis, 4, DramaPosterPreviewActivity.this.getShareFRIENDSModule());
                                }
                            }
                        }).show();
                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "acc43d8e536185d98165a9f73bdfb5c4", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "acc43d8e536185d98165a9f73bdfb5c4", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The base onCreate runs first so its content exists before the overlay is added on top of
        // it.
        super.onCreate(savedInstanceState);
        this.dramaModel = (Drama) getIntent().getSerializableExtra("drama_model");
        // A null parent means the overlay takes no layout params from a container; addContentView
        // gives it full-size ones below.
        this.frontLayout = LayoutInflater.from(this).inflate(R.layout.image_preview_movieposter, null);
        // Adds the overlay above the existing content rather than replacing it. Each -1 is
        // MATCH_PARENT, so it covers the whole window.
        addContentView(this.frontLayout, new ViewGroup.LayoutParams(-1, -1));
        // Must follow addContentView. Before the overlay is attached, findViewById finds neither
        // button and the setOnClickListener calls would throw.
        initView();
    }

    @Override
    public boolean canLongClick() {
        // Returns false to the base class with no PatchProxy check, so this screen always reports
        // that long click is not allowed.
        return false;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3a622fd719b6634b0b97fa195c49e73", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3a622fd719b6634b0b97fa195c49e73", new Class[0], Void.TYPE);
            return;
        }
        findViewById(R.id.preview_save).setOnClickListener(this.mClickListener);
        findViewById(R.id.preview_share).setOnClickListener(this.mClickListener);
    }

    @Override
    public void BigOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cb366390785b04a8d430623638c339f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cb366390785b04a8d430623638c339f", new Class[0], Void.TYPE);
            return;
        }
        // The base transition runs first, then the overlay fades from opaque to clear over 300 ms.
        // BigIn, alphaHide and alphaShow follow the same pattern, with the alpha order set by
        // direction.
        super.BigOut();
        ObjectAnimator.ofFloat(this.frontLayout, "alpha", new float[]{1.0f, 0.0f}).setDuration(300L).start();
    }

    @Override
    public void BigIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6905fe7a42dc5a9829531e64ce2cca94", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6905fe7a42dc5a9829531e64ce2cca94", new Class[0], Void.TYPE);
            return;
        }
        super.BigIn();
        // Fades the overlay back from clear to opaque over 300 ms, the reverse of BigOut.
        ObjectAnimator.ofFloat(this.frontLayout, "alpha", new float[]{0.0f, 1.0f}).setDuration(300L).start();
    }

    @Override
    public void alphaHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "837d1ddb3f54af2cc93f8e9da11a0a07", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "837d1ddb3f54af2cc93f8e9da11a0a07", new Class[0], Void.TYPE);
            return;
        }
        super.alphaHide();
        // Same fade-out as BigOut, run with the base alphaHide.
        ObjectAnimator.ofFloat(this.frontLayout, "alpha", new float[]{1.0f, 0.0f}).setDuration(300L).start();
    }

    @Override
    public void alphaShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0fd1edb505463c8b8296f010f3486b6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0fd1edb505463c8b8296f010f3486b6", new Class[0], Void.TYPE);
            return;
        }
        super.alphaShow();
        // Same fade-in as BigIn, run with the base alphaShow.
        ObjectAnimator.ofFloat(this.frontLayout, "alpha", new float[]{0.0f, 1.0f}).setDuration(300L).start();
    }

    public ShareParams getShareQQModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "199112852e24b593317785209e4e73e2", 4611686018427387904L, new Class[0], ShareParams.class)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "199112852e24b593317785209e4e73e2", new Class[0], ShareParams.class);
        }
        // With no drama the method returns an empty ShareParams with type left unset, unlike the
        // WX and friends builders, which always set type and content.
        ShareParams shareParams = new ShareParams();
        if (this.dramaModel != null) {
            shareParams.title = "与你分享#" + this.dramaModel.dramaname + "#的新海报。@示例票务网";
            String content = "《" + this.dramaModel.dramaname + "》\n";
            // Skips the rating and highlight text when highlight is empty. For dramaname X,
            // generalmark 8.5 and highlight Y, the built string is 《X》, a newline, 评分：8.5, a
            // newline, then Y.
            if (StringUtils.isNotEmpty(this.dramaModel.highlight)) {
                shareParams.imageUrl = content + "评分：" + this.dramaModel.generalmark + "\n" + this.dramaModel.highlight;
            }
            // Uses 2 as the second argument of getShowDetailUrl; the Weibo builder passes 3 for
            // the same drama.
            shareParams.link = UrlBuilder.getShowDetailUrl(this.dramaModel.dramaid, 2);
            // Runs getShareBitmap and writes its result to a temporary image each time a builder
            // is called. All four builders do this.
            shareParams.content = BitmapUtil.saveTempShareImage(getShareBitmap());
            shareParams.type = 1;
        }
        return shareParams;
    }

    public ShareParams getShareWEIBOModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90babb3bddc66c7837937adbdd465a63", 4611686018427387904L, new Class[0], ShareParams.class)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90babb3bddc66c7837937adbdd465a63", new Class[0], ShareParams.class);
        }
        ShareParams shareParams = new ShareParams();
        if (this.dramaModel != null) {
            // The detail link is placed inside the title text after the fixed sentence, and no
            // link field is set, so the Weibo share carries the URL only as text.
            shareParams.title = "与你分享#" + this.dramaModel.dramaname + "#的新海报。@示例票务网 更多：" + UrlBuilder.getShowDetailUrl(this.dramaModel.dramaid, 3);
            shareParams.content = BitmapUtil.saveTempShareImage(getShareBitmap());
            shareParams.type = 1;
        }
        return shareParams;
    }

    public ShareParams getShareWXModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b23504699578bad8726bc47fc9149153", 4611686018427387904L, new Class[0], ShareParams.class)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b23504699578bad8726bc47fc9149153", new Class[0], ShareParams.class);
        }
        ShareParams shareParams = new ShareParams();
        // Sets only type and the saved image, so this builder works even when dramaModel is null.
        shareParams.type = 1;
        shareParams.content = BitmapUtil.saveTempShareImage(getShareBitmap());
        return shareParams;
    }

    public ShareParams getShareFRIENDSModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7bafeba5fe10988e4963377a01e779cc", 4611686018427387904L, new Class[0], ShareParams.class)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7bafeba5fe10988e4963377a01e779cc", new Class[0], ShareParams.class);
        }
        ShareParams shareParams = new ShareParams();
        shareParams.type = 1;
        shareParams.content = BitmapUtil.saveTempShareImage(getShareBitmap());
        // Same as the WX builder plus a fixed title that does not depend on the drama.
        shareParams.title = "示例票务 – 伴你看电影";
        return shareParams;
    }

    public Bitmap getShareBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "738adf4b6a4020e013b7b1d8c0f55ff6", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "738adf4b6a4020e013b7b1d8c0f55ff6", new Class[0], Bitmap.class);
        }
        // Prefers the image held by OriginBitmapHelper's shared instance. A null result falls
        // through to the bundled drawable, so sharing still has a picture when that image is
        // missing.
        Bitmap bitmap = OriginBitmapHelper.getInstance().getOriginBitmap();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_rect);
        }
        return bitmap;
    }
}
