/*
 * Shows a movie or actor image preview on top of the inherited preview screen and adds an overlay
 * with save and share buttons. onCreate reads the movie or actor from the launching intent,
 * inflates the overlay and wires both buttons to one click listener. The share path opens a dialog
 * whose four callbacks each build ShareParams from whichever model is present and hand them to a
 * share service loaded at runtime. The fade overrides keep the overlay's alpha in step with the
 * inherited show and hide transitions. Every method except canLongClick first asks PatchProxy
 * whether a patch replaces it, and if so returns the patched result instead.
 */
package com.calbefen.view.preview;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbefen.R;
import com.calbefen.model.movie.Actor;
import com.calbefen.model.movie.Movie;
import com.calbefen.net.UrlBuilder;
import com.calbefen.share.ShareDialog;
import com.calbefen.util.BitmapUtil;
import com.calbefen.util.StringUtils;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePosterPreviewActivity extends ShowImagePreviewActivity {
    /**
     * Static hook handed to each PatchProxy check in this class; a loaded patch uses it to
     * redirect the methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Actor actor;
    private View frontLayout;
    /**
     * Taken from the "movie_model" extra; when non-null it takes priority over actor in every
     * share builder that reads both.
     */
    private Movie movieModel = null;
    /**
     * Image used for sharing when set; getShareBitmap falls back to the icon_rect drawable while
     * it is null.
     */
    private Bitmap mShareBitmap;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch covers onCreate, the patched code runs instead and all setup below is
        // skipped, including super.onCreate.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7b1556b74d4c6274c4b63c7d36f8eb8e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7b1556b74d4c6274c4b63c7d36f8eb8e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The inherited setup must run first so the base content view exists before the overlay is
        // stacked on it with addContentView.
        super.onCreate(savedInstanceState);
        movieModel = (Movie) getIntent().getSerializableExtra("movie_model");
        actor = (Actor) getIntent().getSerializableExtra("actor_model");
        // Inflated without a parent, so the MATCH_PARENT params passed to addContentView size it
        // to fill the window over the base preview.
        frontLayout = LayoutInflater.from(this).inflate(R.layout.image_preview_movieposter , null);
        addContentView(frontLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Must follow addContentView, because the save and share buttons are found through the
        // activity's views and are not present until the overlay is attached.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bf2fac506c096e99c036e6ccebbb9c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bf2fac506c096e99c036e6ccebbb9c2", new Class[0], Void.TYPE);
            return;
        }
        View saveIV = findViewById(R.id.preview_save);
        View shareIV = findViewById(R.id.preview_share);
        // mClickListener is set by a field initializer, so it is already assigned when onCreate
        // reaches this line even though it is declared below.
        saveIV.setOnClickListener(mClickListener);
        shareIV.setOnClickListener(mClickListener);
    }

    public View.OnClickListener mClickListener = new View.OnClickListener() {  //保存与分享按钮的点击事件

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "706b1616a6e623fa00c1dd811278c930", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "706b1616a6e623fa00c1dd811278c930", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Dispatches on the view id; a click from any other view does nothing.
            int i = v.getId();
            if (i == R.id.preview_save) {
                savePic();
            } else if (i == R.id.preview_share) {
                // The share button calls getCurrentUrl and then opens the share dialog.
                getCurrentUrl();
                showShareDialog();
            }


        }
    };

    /**
     * 前景布局渐隐
     */
    @Override
    public void BigOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09208a98c7014de4939625835273ec0c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09208a98c7014de4939625835273ec0c", new Class[0], Void.TYPE);
            return;
        }
        super.BigOut();
        // Runs after the inherited transition starts and fades the overlay from opaque to
        // invisible over 300 ms; the explicit start value of 1 makes a half-faded overlay snap
        // back to opaque first.
        ObjectAnimator oaa = ObjectAnimator.ofFloat(frontLayout, "alpha", 1, 0).setDuration(300);
        oaa.start();
    }

    /**
     * 前景布局渐显
     */
    @Override
    public void BigIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0e98dbb48a0d439dda9e629e3c72405", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0e98dbb48a0d439dda9e629e3c72405", new Class[0], Void.TYPE);
            return;
        }
        super.BigIn();
        // Mirror of BigOut: fades the overlay in from 0 to 1 over 300 ms.
        ObjectAnimator oaa = ObjectAnimator.ofFloat(frontLayout, "alpha", 0, 1).setDuration(300);
        oaa.start();
    }

    /**
     * 前景布局消失的动画
     */
    @Override
    public void alphaHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9024c6f6d44e413be36f08d4823db9a9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9024c6f6d44e413be36f08d4823db9a9", new Class[0], Void.TYPE);
            return;
        }
        super.alphaHide();
        // Same 300 ms fade-out as BigOut, paired with the inherited alphaHide.
        ObjectAnimator oaa = ObjectAnimator.ofFloat(frontLayout, "alpha", 1, 0).setDuration(300);
        oaa.start();
    }

    /**
     * 前景布局显示的动画
     */
    @Override
    public void alphaShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd5e3f581dcd3264f365d2826d089209", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd5e3f581dcd3264f365d2826d089209", new Class[0], Void.TYPE);
            return;
        }
        super.alphaShow();
        // Same 300 ms fade-in as BigIn, paired with the inherited alphaShow.
        ObjectAnimator oaa = ObjectAnimator.ofFloat(frontLayout, "alpha", 0, 1).setDuration(300);
        oaa.start();
    }

    /**
     * 此处为显示分享对话框
     */
    private void showShareDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61f3da9708a05a33386f273e92fd1145", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61f3da9708a05a33386f273e92fd1145", new Class[0], Void.TYPE);
            return;
        }
        // The share implementation is looked up by interface through the service loader; it is
        // final so the anonymous dialog callbacks can capture it.
        final IShareBridge shareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getApplicationContext(), IShareBridge.class);
        new ShareDialog(mthis, R.style.shareDialog, new ShareDialog.ShareListener() {
            @Override
            public void onShareWeixin() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "123886437cee71d5e2afb1ba22b3ca10", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "123886437cee71d5e2afb1ba22b3ca10", new Class[0], Void.TYPE);
                    return;
                }
                // Each callback passes its own numeric channel code to the bridge together with
                // the matching builder, so parameters are built only when the user picks a
                // channel, not when the dialog opens.
                shareBridge.share(mthis, 5, getShareWXModule());
            }

            @Override
            public void onShareSina() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7acfc5a39f98652381c539e33e796dc5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7acfc5a39f98652381c539e33e796dc5", new Class[0], Void.TYPE);
                    return;
                }
                shareBridge.share(mthis, 3, getShareWEIBOModule());
            }

            @Override
            public void onShareQQ() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77663e0aacbebf4f8716bd36d62dfecb", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77663e0aacbebf4f8716bd36d62dfecb", new Class[0], Void.TYPE);
                    return;
                }
                shareBridge.share(mthis, 1, getShareQQModule());
            }

            @Override
            public void onShareFriend() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbd5be9f44ae627e629bc411f1293a23", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbd5be9f44ae627e629bc411f1293a23", new Class[0], Void.TYPE);
                    return;
                }
                shareBridge.share(mthis, 4, getShareFRIENDSModule());
            }
        }).show();

    }

    /**
     * Builds parameters for channel code 1. A movie gives a title, a text summary in imageUrl and
     * a movie link; an actor gives a title, summary, actor link plus the saved share image and
     * type 1; with neither model the object comes back empty.
     */
    public ShareParams getShareQQModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "982d793dbe6052e58901822b6a338390", 4611686018427387904L, new Class[0], ShareParams.class)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "982d793dbe6052e58901822b6a338390", new Class[0], ShareParams.class);
        }
        ShareParams shareParams = new ShareParams();
        if (movieModel != null) {
            shareParams.title = "与你分享#" + movieModel.moviename + "#的新剧照。@繁星乐享网";
            String temp = "《" + movieModel.moviename + "》\n";
            // The movie summary uses rating and highlight when a highlight exists, otherwise
            // director, cast and release date.
            if (StringUtils.isNotEmpty(movieModel.highlight)) {
                shareParams.imageUrl = temp + "评分：" + movieModel.generalMark + "\n" + movieModel.highlight;
            } else {
                shareParams.imageUrl = temp + "导演：" + movieModel.director + "\n主演：" + movieModel.actors + "\n" + movieModel.showDate;
            }
            shareParams.link = UrlBuilder.getMovieUrl(movieModel.movieid, 2);
        } else if (actor != null) {
            shareParams.title = "与你分享#" + actor.name + " #的照片。@繁星乐享网";
            // Empty fields are dropped together with their separators: an actor with sex "男", no
            // birthPlace, 12 collections and 3 comments yields the name, a newline, "男，" and then
            // "在繁星上有12人喜爱Ta， 3人留下了评论".
            shareParams.imageUrl = actor.name + "\n" + (TextUtils.isEmpty(actor.sex) ? "" : actor.sex + "，") + (TextUtils.isEmpty(actor.birthPlace) ? "" : "生于 " + actor.birthPlace + "；") + "在繁星上有" + actor.collectedtimes + "人喜爱Ta， " + actor.commentnum + "人留下了评论";
            shareParams.link = UrlBuilder.getActorUrl(actor.id, 2);
            shareParams.content = BitmapUtil.saveTempShareImage(getShareBitmap());
            shareParams.type = 1;
        }


        return shareParams;
    }

    /**
     * The title depends on the model (the movie link is embedded in the title text, the actor link
     * goes into link), but the share image and type 1 are set in every case, even when neither
     * model is present.
     */
    public ShareParams getShareWEIBOModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "554ffc9ad556f2fadae2ee12b8fcf1d3", 4611686018427387904L, new Class[0], ShareParams.class)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "554ffc9ad556f2fadae2ee12b8fcf1d3", new Class[0], ShareParams.class);
        }
        ShareParams shareParams = new ShareParams();
        if (movieModel != null) {
            shareParams.title = "与你分享#" + movieModel.moviename + "#的新剧照。@繁星乐享网 更多：" + UrlBuilder.getMovieUrl(movieModel.movieid, 3);
        } else if (actor != null) {
            shareParams.title = "与你分享#" + actor.name + "#的照片。在 @繁星乐享网 上有" + actor.collectedtimes + "人喜爱Ta， " + actor.commentnum + "人留下了评论";
            shareParams.link = UrlBuilder.getActorUrl(actor.id, 3);
        }
        shareParams.content = BitmapUtil.saveTempShareImage(getShareBitmap());
        shareParams.type = 1;
        return shareParams;
    }

    /**
     * Image-only share: just the share image and type 1, whatever the model.
     */
    public ShareParams getShareWXModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "482acdc101499a874eca933c6a7d517c", 4611686018427387904L, new Class[0], ShareParams.class)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "482acdc101499a874eca933c6a7d517c", new Class[0], ShareParams.class);
        }
        ShareParams shareParams = new ShareParams();
        shareParams.type = 1;
        shareParams.content = BitmapUtil.saveTempShareImage(getShareBitmap());
        return shareParams;
    }

    public ShareParams getShareFRIENDSModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2154cd18b7b28c5ce879ba60751b9d3c", 4611686018427387904L, new Class[0], ShareParams.class)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2154cd18b7b28c5ce879ba60751b9d3c", new Class[0], ShareParams.class);
        }
        ShareParams shareParams = new ShareParams();
        shareParams.type = 1;
        shareParams.content = BitmapUtil.saveTempShareImage(getShareBitmap());
        // Same image-only content as getShareWXModule, plus a fixed title.
        shareParams.title = "繁星 – 伴你看电影";
        return shareParams;
    }

    @Override
    public boolean canLongClick() {
        // Reports false to the inherited long-click check; unlike the other methods it has no
        // patch check.
        return false;
    }

    public Bitmap getShareBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c80bfb55dc4f0b3125137cff5c849811", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c80bfb55dc4f0b3125137cff5c849811", new Class[0], Bitmap.class);
        }
        // While mShareBitmap is null this decodes the icon_rect resource again on every call, so
        // each builder that calls it gets its own decoded copy.
        return mShareBitmap != null ? mShareBitmap : BitmapFactory.decodeResource(getResources(), R.drawable.icon_rect);
    }
}
