/*
 * Shows a movie's directors followed by its actors as one list of celebrity cards. The constructor
 * passes a MovieActors object to bindActors, which stores the two lists, their counts and the
 * movie id. getItemCount adds the two counts, and onBindViewHolder maps each position to a
 * director first and then to an actor offset by directorCount. Each bound card loads an avatar,
 * picks a name and role text, and sets its margins. A click logs an analytics event and opens the
 * actor detail screen through MediumRouter.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActors;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CelebrityAdapter extends RecyclerView.Adapter<CelebrityViewHolder> {
    /**
     * Passed to every PatchProxy check in this class; when it lets a registered patch take a call,
     * the method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public MovieActors actorsData;
    /**
     * Both counts stay 0 when the matching list is null, so no position ever indexes a null list.
     */
    private int directorCount = 0;
    private int actorCount = 0;
    /**
     * Stays null when MovieActors has no directors; it is only read for positions below
     * directorCount.
     */
    private List<Actor> directors;
    private List<Actor> actors;
    private long movieId;
    private ImageLoader imageLoader;
    private Context context;

    public CelebrityAdapter(MovieActors movieActors, Context context) {
        if (PatchProxy.isSupport(new Object[]{movieActors, context}, this, patchRedirect, false, "cb353a6af552f9fe5d7d8d0eb79aa78e", 6917529027641081856L, new Class[]{MovieActors.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieActors, context}, this, patchRedirect, false, "cb353a6af552f9fe5d7d8d0eb79aa78e", new Class[]{MovieActors.class, Context.class}, Void.TYPE);
            return;
        }
        actorsData = movieActors;
        // Fills the list fields and counts that getItemCount and onBindViewHolder rely on.
        bindActors(movieActors);
        this.context = context;
        // The loader is looked up once here and reused for every bind.
        imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(context, ImageLoader.class);
    }

    @Override
    public CelebrityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "8ab09eee5556dc1f9b0904f9794ec347", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, CelebrityViewHolder.class)) {
            return (CelebrityViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "8ab09eee5556dc1f9b0904f9794ec347", new Class[]{ViewGroup.class, Integer.TYPE}, CelebrityViewHolder.class);
        }
        // Passing the parent with attachToRoot false lets RecyclerView attach the row itself while
        // the row still gets the parent's layout params, which the margin cast below depends on.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_celebrity, parent, false);
        CelebrityViewHolder viewHolder = new CelebrityViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CelebrityViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "0efe8bf87d7d0580d5b45cca8dcfaa64", 4611686018427387904L, new Class[]{CelebrityViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "0efe8bf87d7d0580d5b45cca8dcfaa64", new Class[]{CelebrityViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final Actor actor;
        // Positions below directorCount index directors directly, and later ones subtract
        // directorCount. Example: with 2 directors and 5 actors, position 4 maps to actors.get(2).
        if (isDirector(position)) {
            actor = directors.get(position);
        } else {
            actor = actors.get(position - directorCount);
        }

        // With an avatar URL, a sized WebP URL is requested with placeholder and error drawables;
        // without one, only the placeholder drawable is shown.
        if (!TextUtils.isEmpty(actor.getAvatar())) {
            imageLoader.loadWithPlaceHoderAndError(holder.avatar, ImageQualityUtils.toSizedWebpUrl(actor.getAvatar(),
                            new int[]{70, 95}), R.drawable.bg_default_cat_gray,
                    R.drawable.bg_default_load_fail);
        } else {
            imageLoader.load(holder.avatar, R.drawable.bg_default_cat_gray);
        }

        // The name falls back from getCnm to getEnm and stays empty when both are empty.
        String actorName = "";
        if (!TextUtils.isEmpty(actor.getCnm())) {
            actorName = actor.getCnm();
        } else if (!TextUtils.isEmpty(actor.getEnm())) {
            actorName = actor.getEnm();
        }

        holder.name.setText(actorName);


        // With no roles, a getCr value of 2 shows a fixed label and any other value clears the
        // text. Clearing matters because recycled holders keep the previous card's text. With
        // roles, getCr 1 wraps them in the movie_role format and other values show them as they
        // are.
        if (TextUtils.isEmpty(actor.getRoles())) {
            if (actor.getCr() == 2) {
                holder.role.setText("导演");
            } else {
                holder.role.setText("");
            }
        } else {
            if (actor.getCr() == 1) {
                String role = context.getString(R.string.movie_role, actor.getRoles());
                holder.role.setText(role);
            } else {
                holder.role.setText(actor.getRoles());
            }
        }

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.rootView
                .getLayoutParams();

        if (param != null) {
            // The first card gets a 15dp left inset. The last card, unless it is also the first,
            // gets 4dp on both sides, and every other card gets 4dp on the left only. Example:
            // with 3 items, positions 0, 1 and 2 get left/right margins of 15/0, 4/0 and 4/4.
            if (position == getItemCount() - 1 && position != 0) {
                param.rightMargin = DensityUtils.dp2px(4);
                param.leftMargin = DensityUtils.dp2px(4);
            } else if (position == 0) {
                param.rightMargin = 0;
                param.leftMargin = DensityUtils.dp2px(15);
            } else if (position == directorCount) {
                param.rightMargin = 0;
                param.leftMargin = DensityUtils.dp2px(4);
            } else {
                param.rightMargin = 0;
                param.leftMargin = DensityUtils.dp2px(4);
            }
        }
        holder.rootView.setLayoutParams(param);

        // A new listener replaces the previous one on every bind and captures this bind's actor
        // and position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "81544ba989c55a33fc0b5883054c39a2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "81544ba989c55a33fc0b5883054c39a2", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Map<String, Object> params = new HashMap<>();

                // The event carries movieId, the tapped actor's id and the position the card was
                // bound at.
                params.put("movieId", movieId);
                params.put("actorId", actor.getId());
                params.put("index", position);

                ((IAnalyseClient) ServiceProviderLoader.getProvider(v.getContext(), IAnalyseClient.class))
                        .logMge("b_upuva3e5", params);

                // Navigation uses the adapter's constructor context rather than the clicked view's
                // context.
                MediumRouter router = (MediumRouter) ServiceProviderLoader.getProvider(context,
                        MediumRouter.class);

                MediumRouter.ActorDetailParams actorDetailParams = new MediumRouter.ActorDetailParams();
                actorDetailParams.actorId = actor.getId();

                ActivityStarter.startActivity(context,
                        router.actorDetail(actorDetailParams));
            }
        });
    }

    @Override
    public int getItemCount() {
        // With both lists null, both counts are 0 and the list has no items.
        return directorCount + actorCount;
    }

    private boolean isDirector(int position) {
        return position < directorCount;
    }

    private void bindActors(MovieActors movieActors) {
        if (PatchProxy.isSupport(new Object[]{movieActors}, this, patchRedirect, false, "f5f33bd9f72364b9f408af213dacf5e5", 4611686018427387904L, new Class[]{MovieActors.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieActors}, this, patchRedirect, false, "f5f33bd9f72364b9f408af213dacf5e5", new Class[]{MovieActors.class}, Void.TYPE);
            return;
        }
        // A null list is skipped, leaving its field null and its count at 0. The adapter keeps
        // references to the model's lists rather than copies.
        if (movieActors.directors != null) {
            directors = movieActors.directors;
            directorCount = directors.size();
        }

        if (movieActors.actors != null) {
            actorCount = movieActors.actors.size();
            actors = movieActors.actors;
        }

        movieId = movieActors.movieId;
    }

}
