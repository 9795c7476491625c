/*
 * Shows an actor's picture gallery through the inherited GalleryImageActivity and builds share
 * data for the picture on screen. onCreate gets the login and share services, reads the actor id
 * from the "id" extra and starts loadActor. loadActor fills actorInfo, preferring cached data, or
 * sets loadFailed on error. onShareImage needs actorInfo to build one ShareParams per available
 * channel; without it, it shows a message and reloads only after a failure. createIntent packs the
 * extras that onCreate reads back.
 */
package com.drarevel.android.presentation.actor.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;

import com.drarevel.android.common.view.gallery.GalleryImageActivity;
import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.domain.actor.interactors.ActorInfoInteractor;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.dataimpl.ActorRepositoryProvider;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import rx.functions.Action1;

/**
 * 需要 分享
 * 图片传入参数 id
 */
public class ActorGalleryImageActivity extends GalleryImageActivity {

    /**
     * Robust patch redirect consulted by every PatchProxy.isSupport check in this class; a method
     * runs its own body only when that check returns false.
     */
    public static ChangeQuickRedirect quickRedirect;
    private IShareBridge shareBridge;
    /**
     * Kept from the "id" extra so onShareImage can call loadActor again after a failed load.
     */
    private long actorId;
    /**
     * Stays null until a load succeeds; onShareImage will not share while it is null.
     */
    private ActorInfo actorInfo;
    private ILoginSession loginSession;
    /**
     * Set by the error callback of the latest loadActor and cleared at the start of each attempt,
     * so it tells a failed load apart from one still running.
     */
    private boolean loadFailed;

    public ActorGalleryImageActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8422a94c12401217cdb23559736636e5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8422a94c12401217cdb23559736636e5", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "64985ff9c0d14b07cea1623e87dd4e89", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "64985ff9c0d14b07cea1623e87dd4e89", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // The services are fetched before the extras are read because loadActor needs
            // loginSession for its token.
            loginSession = ServiceProviderLoader.getProvider(this, ILoginSession.class);
            shareBridge = ServiceProviderLoader.getProvider(this, IShareBridge.class);
            Bundle bundle = getIntent().getExtras();
            // Without an "id" extra no load starts, so actorInfo stays null and loadFailed stays
            // false, and every share attempt only shows the not-loaded message.
            if (bundle != null && bundle.containsKey("id")) {
                actorId = bundle.getLong("id");
                loadActor(actorId);
            }
        }
    }

    /**
     * Runs ActorInfoInteractor in PreferCache mode with an ActorInfoRequest of the id, 0 and the
     * session token, plus default PagingParams. On success the result goes into actorInfo; on
     * error loadFailed becomes true.
     */
    private void loadActor(long actorId) {
        if (PatchProxy.isSupport(new Object[]{new Long(actorId)}, this, quickRedirect, false, "91b7c351026cd32f8a95baaab81726ca", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(actorId)}, this, quickRedirect, false, "91b7c351026cd32f8a95baaab81726ca", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Cleared first so that a share tap made while this attempt is running does not start
            // another request.
            loadFailed = false;
            new ActorInfoInteractor(ActorRepositoryProvider.createActorRepository(this), DefaultSchedulerProvider.INSTANCE).
                    execute(new UseCaseRequest<>(RequestMode.PreferCache, new ActorRepository.ActorInfoRequest(actorId,0, loginSession.getToken()), new PagingParams()))
                    .subscribe(new Action1<ActorInfo>() {
                                   @Override
                                   public void call(ActorInfo actorInfo) {
                                       if (PatchProxy.isSupport(new Object[]{actorInfo}, this, quickRedirect, false, "6c55b54845dd51aca435ecdec34c2fa8", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
                                           PatchProxy.accessDispatch(new Object[]{actorInfo}, this, quickRedirect, false, "6c55b54845dd51aca435ecdec34c2fa8", new Class[]{ActorInfo.class}, Void.TYPE);
                                       } else {
                                           ActorGalleryImageActivity.this.actorInfo = actorInfo;

                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "ca5341c0a9795e86fee3e457d4e295e5", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "ca5341c0a9795e86fee3e457d4e295e5", new Class[]{Throwable.class}, Void.TYPE);
                                    } else {
                                        ActorGalleryImageActivity.this.loadFailed = true;
                                    }
                                }
                            }
                    );
        }
    }

    @Override
    public void onShareImage(Bitmap bitmap, int page, String url) {
        if (PatchProxy.isSupport(new Object[]{bitmap, page, url}, this, quickRedirect, false, "40d472ef8259038489bd414d7deb37b7", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, page, url}, this, quickRedirect, false, "40d472ef8259038489bd414d7deb37b7", new Class[]{Bitmap.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        if (actorInfo == null) {
            SnackbarUtils.showMessage(this, "数据尚未加载完成稍后再试！");
            // Reloads only after a failure; while a load is still pending, the message alone is
            // shown.
            if (loadFailed) {
                loadActor(actorId);
            }
        } else {
            Set<Integer> channels = shareBridge.getHostAppChannelSet();
            // No channels from the share bridge means nothing is saved and no share is sent.
            if (CollectionUtils.isEmpty(channels)) {
                SnackbarUtils.showMessage(this, "暂无可用分享渠道！");
                return;
            }
            // The bitmap is saved first because each channel's content is that file's absolute
            // path; a null file ends the share.
            File imageFile = saveImage(bitmap, null);
            if (imageFile == null) {
                SnackbarUtils.showMessage(this, "图片缓存失败！");
                return;
            }
            // One ShareParams per channel, keyed by channel number, with the channel count as
            // capacity.
            SparseArray<ShareParams> params = new SparseArray<>(channels.size());
            for (Integer channel : channels) {
                ShareParams shareParams = new ShareParams();
                shareParams.content = imageFile.getAbsolutePath();
                // The default text goes into imageUrl as it stands: for cnm "A" it is "#A#". The
                // link points at the celebrity page for actorInfo.id.
                shareParams.imageUrl = String.format("#%s#", actorInfo.cnm);
                shareParams.type = 1;
                shareParams.link = String.format("http://m.cinema.example/movie/celebrity/%s?share=Android", actorInfo.id);
                // Channel 1 adds the name as title. Channel 3 appends "@" plus the weibo name
                // string, so "A" with resource "B" gives "#A#@B". Channels 6 and 7 replace both
                // text and link. Channel 2 wraps the name in quotes. Any other channel keeps the
                // defaults.
                switch (channel) {
                    case 1:
                        shareParams.title = actorInfo.cnm;
                        break;
                    case 3:
                        shareParams.imageUrl += ("@" + getString(R.string.my_share_weibo_name));
                        break;
                    case 6:
                    case 7:
                        shareParams.imageUrl = String.format("分享%s中%s的照片给你", getString(R.string.my_share_app_name), actorInfo.cnm);
                        // For these channels the link is not the celebrity page but the shown
                        // image's url sized to 80 by 80 through ImageQualityUtils.buildSizedUrl.
                        shareParams.link = ImageQualityUtils.buildSizedUrl(url, new int[]{80, 80});
                        break;
                    case 2:
                        shareParams.imageUrl = String.format("“%s”", actorInfo.cnm);
                        break;
                    default:
                        break;
                }
                params.append(channel, shareParams);
            }
            shareBridge.share(this, params);
        }
    }

    /**
     * Returns null when items is null, so callers must check before starting it. Otherwise the
     * extras enable save and share and carry the start index, the actor id that onCreate reads,
     * and the items list as a Serializable.
     */
    public static Intent createIntent(Context context, long actorId, ArrayList<GalleryItem> items, int index) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(actorId), items, new Integer(index)}, null, quickRedirect, true, "ef5d214545d86b7246d02002af1e3925", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, ArrayList.class, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(actorId), items, new Integer(index)}, null, quickRedirect, true, "ef5d214545d86b7246d02002af1e3925", new Class[]{Context.class, Long.TYPE, ArrayList.class, Integer.TYPE}, Intent.class);
        }
        Intent intent = null;
        if (items != null) {
            intent = new Intent(context, ActorGalleryImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("disable_save", false);
            bundle.putBoolean("disable_share", false);
            bundle.putInt("index", index);
            bundle.putLong("id", actorId);
            bundle.putSerializable("data", items);
            intent.putExtras(bundle);
        }
        return intent;
    }
}
