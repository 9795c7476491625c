/*
 * Shows related actors, each with an avatar, name and relation, and opens the tapped actor's
 * detail screen. The RecyclerView callbacks delegate to createActorViewHolder and bindActor, which
 * inflate actor_related_actor_item into a RelatedActorViewHolder and fill it from the RelatedActor
 * at that position. The image loader and router are resolved once in the constructor and shared by
 * all bindings. A click logs an analytics event with this adapter's actorId, the tapped actor's id
 * and position, then navigates.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedActorAdapter extends RecyclerView.Adapter {
  /**
   * Static, so one value is shared by all instances; it is passed to the PatchProxy checks in this
   * class's methods.
   */
  public static ChangeQuickRedirect changeRedirect;
  /**
   * Resolved once in the constructor and used by every bind to load avatars.
   */
  private ImageLoader imageLoader;
  /**
   * Held by reference, so changes to the caller's list are read here; RecyclerView still needs a
   * notify call to redraw.
   */
  private List<RelatedActor> actors;
  /**
   * Used on each click to resolve the analytics client.
   */
  private Context context;
  private MediumRouter mediumRouter;
  /**
   * Only sent in click analytics next to the tapped actor's id; it is not displayed.
   */
  private long actorId;

  public RelatedActorAdapter(List<RelatedActor> actors, Context context, long actorId) {
    // When PatchProxy supports this constructor, the call is dispatched there and none of the
    // fields below are assigned here.
    if (PatchProxy.isSupport(new Object[]{actors, context, new Long(actorId)}, this, changeRedirect, false, "e828b0bb43bf0e15a55d49c854ebcf20", 6917529027641081856L, new Class[]{List.class, Context.class, Long.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{actors, context, new Long(actorId)}, this, changeRedirect, false, "e828b0bb43bf0e15a55d49c854ebcf20", new Class[]{List.class, Context.class, Long.TYPE}, Void.TYPE);
    } else {
      this.actors = actors;
      this.context = context;
      this.actorId = actorId;
      this.imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(context, ImageLoader.class);
      this.mediumRouter = (MediumRouter) ServiceProviderLoader.getProvider(context, MediumRouter.class);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is passed on but not used, so every item shares one layout.
    return createActorViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because every holder this adapter creates comes from createActorViewHolder.
    bindActor((RelatedActorViewHolder) viewHolder, position);
  }

  public RelatedActorViewHolder createActorViewHolder(ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeRedirect, false, "74fd27ba40748906911b2986aa0879bb", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RelatedActorViewHolder.class)) {
      return (RelatedActorViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeRedirect, false, "74fd27ba40748906911b2986aa0879bb", new Class[]{ViewGroup.class, Integer.TYPE}, RelatedActorViewHolder.class);
    }
    // Inflated with attachToRoot false so RecyclerView attaches it itself. The holder looks up its
    // child views once here rather than on every bind.
    final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.actor_related_actor_item, parent, false);
    return new RelatedActorViewHolder(itemView);
  }

  public void bindActor(RelatedActorViewHolder viewHolder, final int position) {
    if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeRedirect, false, "17bfbb494421e7865ced556f782200e5", 4611686018427387904L, new Class[]{RelatedActorViewHolder.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeRedirect, false, "17bfbb494421e7865ced556f782200e5", new Class[]{RelatedActorViewHolder.class, Integer.TYPE}, Void.TYPE);
      return;
    }
    // position ranges from 0 to getItemCount() - 1, which is actors.size(), so get stays in range
    // while the list matches what was last notified.
    final RelatedActor actor = actors.get(position);
    // A non-empty avatar loads a sized URL, with a gray default as placeholder and a separate
    // drawable if loading fails. A null or empty avatar gets the loader's empty placeholder, so a
    // recycled holder never keeps an earlier actor's picture.
    if (!TextUtils.isEmpty(actor.avatar)) {
      imageLoader.loadWithPlaceHoderAndError(viewHolder.avatar, ImageQualityUtils.buildSizedUrl(actor.avatar, new int[]{85, 115}),
          R.drawable.actor_avatar_default_gray, R.drawable.bg_default_load_fail);
    } else {
      viewHolder.avatar.setImageDrawable(imageLoader.getEmptyPlaceHolder());
    }
    final String name = actor.name;
    viewHolder.name.setText(name);
    viewHolder.relation.setText(actor.relation);
    // The listener captures this actor and the bound position, so the logged index is the position
    // at bind time.
    viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
      public ChangeQuickRedirect changeRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "e47b5b9ad799c225baf4d0d27384be3b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "e47b5b9ad799c225baf4d0d27384be3b", new Class[]{View.class}, Void.TYPE);
          return;
        }
        // The payload holds this adapter's actorId, the tapped actor's id and the index. It is
        // logged through an analytics client resolved from context on each click.
        Map<String, Object> params = new HashMap<>();
        params.put("actorId", actorId);
        params.put("relatedId", actor.id);
        params.put("index", position);
        ((IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class)).logMge("b_phmqgp37", params);
        // Opens the tapped actor's detail screen, started from the clicked view's context.
        MediumRouter.ActorDetailParams actorDetailBuilder = new MediumRouter.ActorDetailParams();
        actorDetailBuilder.actorId = actor.id;
        ActivityStarter.startActivity(v.getContext(), mediumRouter.actorDetail(actorDetailBuilder));
      }
    });
  }

  @Override
  public int getItemCount() {
    // The list size, which bounds the positions passed to bindActor.
    return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "02efd7655941c1938cb9bf73792c9f51", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "02efd7655941c1938cb9bf73792c9f51", new Class[0], Integer.TYPE)).intValue() : actors.size();
  }

  /**
   * Caches the avatar, name and relation views and the row root, so bindActor sets them directly.
   * rootView is the whole item, which is where the click listener is attached.
   */
  public static class RelatedActorViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public TextView name;
    public TextView relation;
    public View rootView;

    public RelatedActorViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      avatar = (ImageView) itemView.findViewById(R.id.avatar);
      name = (TextView) itemView.findViewById(R.id.name);
      relation = (TextView) itemView.findViewById(R.id.relation);
    }
  }
}
