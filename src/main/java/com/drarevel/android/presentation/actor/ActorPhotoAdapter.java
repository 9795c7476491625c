/*
 * Horizontal strip adapter that shows one 90x90 thumbnail per item URL and opens the actor gallery
 * at the tapped index. The base adapter's String list supplies thumbnail URLs, while photos holds
 * the GalleryItems handed to the gallery. Position in one list is used as the index into the
 * other, so the two lists are expected to line up.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.common.view.recyclerview.adapter.ViewHolderAdapter;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.actor.gallery.ActorGalleryImageActivity;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorPhotoAdapter extends ViewHolderAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed whole to the gallery activity on every tap; it is not read when drawing thumbnails.
     */
    private ArrayList<GalleryItem> photos;
    /**
     * Sent both in the click analytics event and to the gallery intent.
     */
    private long actorId;

    public ActorPhotoAdapter(Context context, long actorId, List<String> list, ArrayList<GalleryItem> photos) {
        super(context, list);
        if (PatchProxy.isSupport(new Object[]{context, actorId, list, photos}, this, changeQuickRedirect, false, "3938c41c1172dc95e745621b14fd4fe5", 6917529027641081856L, new Class[]{Context.class, long.class, List.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, actorId, list, photos}, this, changeQuickRedirect, false, "3938c41c1172dc95e745621b14fd4fe5", new Class[]{Context.class, long.class, List.class, ArrayList.class}, Void.TYPE);
        } else {
            this.photos = photos;
            this.actorId = actorId;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "1c9c08d8411feadc9612a36c9a681f57", 4611686018427387904L, new Class[]{ViewGroup.class, int.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "1c9c08d8411feadc9612a36c9a681f57", new Class[]{ViewGroup.class, int.class}, View.class);
        }
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return inflater.inflate(R.layout.actor_pic_item, parent, false);
    }

    @Override
    public void bindItemView(final ItemViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "9a4c6a02d34d748f28a57726ab311ad2", 4611686018427387904L, new Class[]{ItemViewHolder.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "9a4c6a02d34d748f28a57726ab311ad2", new Class[]{ItemViewHolder.class, int.class}, Void.TYPE);
            return;
        }
        // Both margins are set on every bind because recycled views keep their old values. With
        // three items, position 0 gets left 15dp and right 0, position 1 gets left 7dp and right
        // 0, and position 2 gets left 7dp and right 15dp. A single item gets 15dp on both sides.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (lp != null) {
            if (position == getItemCount() - 1) {
                lp.rightMargin = DensityUtils.dipToPx(15f);
            } else {
                lp.rightMargin = 0;
            }
            if (position == 0) {
                lp.leftMargin = DensityUtils.dipToPx(15f);
            } else {
                lp.leftMargin = DensityUtils.dipToPx(7f);

            }
        }
        holder.itemView.setLayoutParams(lp);
        // A new listener is attached on each bind and captures that bind's position, which becomes
        // both the logged index and the gallery's starting photo.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "ff46714ef87f20912d224739e9702492", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "ff46714ef87f20912d224739e9702492", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Map<String, Object> mgeMap = new HashMap<>();
                mgeMap.put("actorId", actorId);
                mgeMap.put("index", position);
                // The click is logged with actorId and index before the gallery opens.
                ServiceProviderLoader.getProvider(context, IAnalyseClient.class).logMge("b_vwvom0if", mgeMap);
                Intent intent = ActorGalleryImageActivity.createIntent(v.getContext(), actorId, photos, position);
                // createIntent may return null; in that case the tap only logs and nothing is
                // launched.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
        // buildSizedUrl rewrites the item URL for a 90 by 90 size before it is loaded into the
        // avatar view.
        imageLoader.load((ImageView) holder.findView(R.id.avatar), ImageQualityUtils.buildSizedUrl(getItem(position), new int[]{90, 90}));
    }
}
