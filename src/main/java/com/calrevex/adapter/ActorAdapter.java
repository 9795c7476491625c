/*
 * Shows a list of Actor items in a RecyclerView through the paging base adapter. onCreateHolder
 * inflates one row layout per holder, onBindData hands the Actor at a position to the holder's
 * bind, and getItemCount sizes the list from the base class's mContents. Every row gets the same
 * SharedClickListener, whose onClick calls back into the static ActorViewHolder.onItemClick, so
 * the click path carries only the view and never the Actor. Most methods, constructors included,
 * first ask PatchProxy.isSupport whether the static redirect field routes the call elsewhere; if
 * so, accessDispatch runs instead and the normal body is skipped.
 */
package com.calrevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.model.Actor;
import com.calrevex.views.AutoPagedAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ActorAdapter extends AutoPagedAdapter<Actor> {

    public static ChangeQuickRedirect redirect;
    private Context context;

    /**
     * Holds the four views of one actor row; its context is kept because bind reads the logo
     * dimension from its resources.
     */
    public static class ActorViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect redirect;
        private Context context;
        public TextView englishNameText;
        public TextView heightText;
        public ImageView logoImage;
        public TextView nameText;

        /**
         * Looks the views up once by id so bind only sets values; the inflated layout must contain
         * all four ids, since findViewById yields null for a missing one.
         */
        public ActorViewHolder(View itemView, Context context) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView, context}, this, redirect, false, "0de67271f75142afb6e7f8f63d0942cc", 6917529027641081856L, new Class[]{View.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{itemView, context}, this, redirect, false, "0de67271f75142afb6e7f8f63d0942cc", new Class[]{View.class, Context.class}, Void.TYPE);
                return;
            }
            this.context = context;
            this.nameText = (TextView) itemView.findViewById(R.id.wala_comment_detail_movie_name);
            this.englishNameText = (TextView) itemView.findViewById(R.id.wala_comment_detail_movie_englishname);
            this.heightText = (TextView) itemView.findViewById(R.id.wala_comment_detail_movie_hight);
            this.logoImage = (ImageView) itemView.findViewById(R.id.wala_comment_detail_movie_logo);
        }

        /**
         * Fills one row from the given Actor, which must be non-null because its fields are read
         * directly. The logo width is then set from the movie_preview_logo_height dimension, which
         * needs the logo to sit in a RelativeLayout, as its LayoutParams are cast to that type.
         */
        public void bind(Actor mActor) {
            if (PatchProxy.isSupport(new Object[]{mActor}, this, redirect, false, "4481c379e1ab862155a617f0eec1ed42", 4611686018427387904L, new Class[]{Actor.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mActor}, this, redirect, false, "4481c379e1ab862155a617f0eec1ed42", new Class[]{Actor.class}, Void.TYPE);
                return;
            }
            // The same shared listener object is set on every row, so a recycled view gets the
            // identical listener again.
            this.itemView.setOnClickListener(SharedClickListener.getInstance());
            // heightText receives the parsed role name, while the two name fields take the raw
            // actorName and englishName.
            this.heightText.setText(mActor.getParsedRoleName());
            this.nameText.setText(mActor.actorName);
            this.englishNameText.setText(mActor.englishName);
            ((RelativeLayout.LayoutParams) this.logoImage.getLayoutParams()).width = this.context.getResources().getDimensionPixelSize(R.dimen.movie_preview_logo_height);
        }

        /**
         * Its only statement is the redirect check, which, being static, passes null as the target
         * and true as the static flag.
         */
        private static void prepareView(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "a7670bd0fcf1f8d279b7d82f71e82191", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "a7670bd0fcf1f8d279b7d82f71e82191", new Class[]{View.class}, Void.TYPE);
            }
        }

        // Entry point for the shared item click listener.
        public static void onItemClick(View view) {
            // All actor rows reach here through the one shared listener, so only the clicked view,
            // not its Actor, is at hand.
            prepareView(view);
        }
    }

    public ActorAdapter(Context ctx, List<Actor> contents) {
        super(ctx, contents);
        if (PatchProxy.isSupport(new Object[]{ctx, contents}, this, redirect, false, "3c70def67249d093dc3873a86c7bba47", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ctx, contents}, this, redirect, false, "3c70def67249d093dc3873a86c7bba47", new Class[]{Context.class, List.class}, Void.TYPE);
            return;
        }
        // Kept for inflating rows in onCreateHolder and for handing to each holder; the list
        // itself goes to the base class.
        this.context = ctx;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int actualPosition) {
        // Holders of any other type are left unbound; for an ActorViewHolder the item that getItem
        // returns for actualPosition is bound.
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(actualPosition)}, this, redirect, false, "0a9336f593a8ffea616222c4cf6a93d6", 4611686018427387904L, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(actualPosition)}, this, redirect, false, "0a9336f593a8ffea616222c4cf6a93d6", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else if (holder instanceof ActorViewHolder) {
            ((ActorViewHolder) holder).bind(getItem(actualPosition));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, redirect, false, "d4f42d983682010f6bcecdbe63a3a55e", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, redirect, false, "d4f42d983682010f6bcecdbe63a3a55e", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView does the attaching; viewType is not consulted.
        return new ActorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.movie_preview_white_background, parent, false), this.context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so one holder kind serves the whole list.
        return 1;
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b5b85240f75e98f5268dbcf32b9877e7", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b5b85240f75e98f5268dbcf32b9877e7", new Class[0], Integer.TYPE)).intValue();
        }
        // A null or empty mContents counts as zero rows; otherwise the count is its size, so five
        // actors give 5.
        return (this.mContents == null || this.mContents.size() == 0) ? 0 : this.mContents.size();
    }
}
