/*
 * Builds share content for an actor, keyed by share type in a SparseArray. Title, description,
 * image and link are worked out once from ActorInfo and copied into one ShareParams per requested
 * type. Share type 3 gets its own hashtag-style content.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActorShareViewModel extends SimpleViewModel<Long, ActorDetailData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String defaultAvatar;
    private String shareUrlTemplate;
    private int[] imageSize;

    public ActorShareViewModel(UseCase<Long, ActorDetailData> useCase) {
        super(useCase);
        if (PatchProxy.isSupport(new Object[]{useCase}, this, changeQuickRedirect, false, "d76e15b969ebe9f5d6fc7c00f711228b", 6917529027641081856L, new Class[]{UseCase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{useCase}, this, changeQuickRedirect, false, "d76e15b969ebe9f5d6fc7c00f711228b", new Class[]{UseCase.class}, Void.TYPE);
        } else {
            defaultAvatar = "http://images.example/movie/82fe34b8563985b70640f75692da7fa33726.png";
            shareUrlTemplate = "http://m.movie.example/movie/celebrity/%s?share=Android";
            // Avatars are resized to 80 by 80 before sharing.
            imageSize = new int[]{80, 80};
        }
    }

    @SuppressWarnings("deprecation")
    public SparseArray<ShareParams> buildShareInfo(Context context, Set<Integer> shareTypes, ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{context, shareTypes, actorInfo}, this, changeQuickRedirect, false, "acce1d7ea32971608a2a4cfe4747c02d", 4611686018427387904L, new Class[]{Context.class, Set.class, ActorInfo.class}, SparseArray.class)) {
            return (SparseArray<ShareParams>) PatchProxy.accessDispatch(new Object[]{context, shareTypes, actorInfo}, this, changeQuickRedirect, false, "acce1d7ea32971608a2a4cfe4747c02d", new Class[]{Context.class, Set.class, ActorInfo.class}, SparseArray.class);
        }
        SparseArray<ShareParams> shareParamsMap = new SparseArray<>(8);
        // An empty set of share types gives an empty SparseArray, and actorInfo is only read after
        // this check.
        if (CollectionUtils.isEmpty(shareTypes)) return shareParamsMap;
        String actorName;
        // The cnm name is preferred, and enm is used when cnm is empty.
        if (TextUtils.isEmpty(actorInfo.cnm)) {
            actorName = actorInfo.enm;
        } else {
            actorName = actorInfo.cnm;
        }
        // The title reads, in Chinese, "About <name>, everything you want to know is here".
        String shareName = String.format("关于%s，你想知道的都在这里", actorName);
        String desc = actorInfo.desc;
        // A description longer than 30 characters keeps its first 29 and gains "...", so a
        // 40-character text becomes 32 characters. A text of exactly 30 is kept whole.
        if (desc != null && desc.length() > 30) {
            desc = desc.substring(0, 29).concat("...");
        }
        // An empty avatar falls back to defaultAvatar, which is used without resizing.
        String avatar = TextUtils.isEmpty(actorInfo.avatar) ? defaultAvatar : ImageQualityUtils.buildSizedUrl(actorInfo.avatar, imageSize);
        String shareUrl = String.format("http://m.movie.example/movie/celebrity/%s?share=Android", actorInfo.id);
        Map<String, Object> showMgeData = new HashMap<>();
        showMgeData.put("actorId", actorInfo.id);
        ShareParams baseShareParams;
        for (Integer shareType : shareTypes) {
            baseShareParams = new ShareParams();
            // Every ShareParams shares this one extras map holding actorId.
            baseShareParams.extras = showMgeData;
            baseShareParams.title = shareName;
            baseShareParams.content = desc;
            baseShareParams.imageUrl = avatar;
            baseShareParams.link = shareUrl;
            // For type 3 the title is blanked. The content becomes #name#, then desc if any, then
            // a space, @, the share account name string and a trailing space, so an empty desc
            // gives "#name# @<account> ".
            if (shareType == 3) {
                baseShareParams.title = "";
                baseShareParams.content = String.format("#%s#", actorName) + (TextUtils.isEmpty(desc) ? "" : desc)
                        + " @" + context.getString(R.string.my_share_weibo_name) + " ";
            }
            // Keys come from a Set, so none repeats, and append stays correct even when keys
            // arrive out of order.
            shareParamsMap.append(shareType, baseShareParams);
        }
        return shareParamsMap;
    }
}
