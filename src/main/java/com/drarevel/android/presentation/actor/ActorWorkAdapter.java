/*
 * Binds an actor's works to rows and groups consecutive rows that share a title. bindItemView
 * fills each row from its ActorWork, shows the title only on the first row of a group, and sets
 * edge margins by position. It also wires a click that logs an analytics event and opens the movie
 * detail screen. isEnabled marks group starts by comparing a row's title with the previous row's;
 * getItemViewType2 walks back to the start of a position's group, and getView builds a title view
 * for a position. Each method except getItemId2 first asks PatchProxy whether a redirect applies
 * and, if so, hands the call over instead of running its own body.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.AdapterDataSource;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.drarevel.android.common.view.recyclerview.adapter.ViewHolderAdapter;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorWorkAdapter extends ViewHolderAdapter<ActorWork> implements AdapterDataSource {
  /**
   * Static, so one value is shared by all instances; it is passed to the PatchProxy checks in this
   * class's methods.
   */
  public static ChangeQuickRedirect changeRedirect;
  /**
   * Resolved once in the constructor from the service loader; the row click handler uses it to
   * build the movie detail target.
   */
  private MediumRouter mediumRouter;
  /**
   * Not shown in any row; it is only sent with each click's analytics event, next to the tapped
   * work's id.
   */
  private long actorId;

  public ActorWorkAdapter(Context context, List<ActorWork> objects, long actorId) {
    super(context, objects);
    // When PatchProxy supports this constructor, the call is dispatched there and neither field
    // below is assigned here.
    if (PatchProxy.isSupport(new Object[]{context, objects, new Long(actorId)}, this, changeRedirect, false, "07f99124019dc45a9ba5bc65bf789b45", 6917529027641081856L, new Class[]{Context.class, List.class, Long.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, objects, new Long(actorId)}, this, changeRedirect, false, "07f99124019dc45a9ba5bc65bf789b45", new Class[]{Context.class, List.class, Long.TYPE}, Void.TYPE);
    } else {
      this.mediumRouter = (MediumRouter) ServiceProviderLoader.getProvider(context, MediumRouter.class);
      this.actorId = actorId;
    }
  }

  @Override
  public View createItemView(ViewGroup view, int viewType) {
    // Every row uses the actor_work_adapter layout whatever the viewType. Inflating with
    // attachToRoot false lets the parent supply layout params and leaves attaching to the
    // recycler.
    return PatchProxy.isSupport(new Object[]{view, new Integer(viewType)}, this, changeRedirect, false, "80f60ea1d9e3c43d008b88ed8666df0a", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{view, new Integer(viewType)}, this, changeRedirect, false, "80f60ea1d9e3c43d008b88ed8666df0a", new Class[]{ViewGroup.class, Integer.TYPE}, View.class) : this.inflater.inflate(R.layout.actor_work_adapter, view, false);
  }

  @Override
  public void bindItemView(ItemViewHolder holder, int position) {
    if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeRedirect, false, "2a2fcd548ef2f247cd773445355d1563", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeRedirect, false, "2a2fcd548ef2f247cd773445355d1563", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
      return;
    }
    // Computed before binding because it decides whether the time field is shown for this row.
    boolean isEnable = isEnabled(position);
    final ActorWork actorWork = getItem(position);
    // A null or empty avatar skips loading and sets the loader's loading placeholder, so a
    // recycled row never keeps an earlier item's image.
    if (!TextUtils.isEmpty(actorWork.avatar)) {
      imageLoader.load((ImageView) holder.findView(R.id.avatar), ImageQualityUtils.buildSizedUrl(actorWork.avatar, new int[]{70, 95}));
    } else {
      ((ImageView) holder.findView(R.id.avatar)).setImageDrawable(imageLoader.getLoadingPlaceHolder());
    }
    holder.setText(R.id.tv_movie_name, actorWork.name);
    holder.setText(R.id.tv_wishnumber, actorWork.desc);
    // Only a group start shows its title here. 0 is View.VISIBLE and 4 is View.INVISIBLE, which
    // hides the text but keeps its space, so rows in a group keep the same height and alignment.
    if (isEnable) {
      holder.setVisibility(R.id.time, 0);
      holder.setText(R.id.time, actorWork.title);
    } else {
      holder.setVisibility(R.id.time, 4);
    }
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
    if (params != null) {
      // The first row gets 15dp left and no right margin. A last row that is not also the first
      // gets 5dp left and 10dp right, and every other row gets 5dp left and none right. With one
      // item, position 0 is also the last but fails position != 0, so it takes the first-row
      // margins of 15dp and 0.
      if (position == getItemCount() - 1 && position != 0) {
        params.rightMargin = DensityUtils.dp2px(10.0f);
        params.leftMargin = DensityUtils.dp2px(5.0f);
      } else if (position == 0) {
        params.rightMargin = 0;
        params.leftMargin = DensityUtils.dp2px(15.0f);
      } else {
        params.rightMargin = 0;
        params.leftMargin = DensityUtils.dp2px(5.0f);
      }
    }
    // Set back on the view so the changed margins apply on the next layout.
    holder.itemView.setLayoutParams(params);
    // The listener captures this row's actorWork and the position it was bound at; both stay fixed
    // until the row is bound again.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      public ChangeQuickRedirect changeRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "36ec67d88400e654c84bc5e3e570c363", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "36ec67d88400e654c84bc5e3e570c363", new Class[]{View.class}, Void.TYPE);
          return;
        }
        // The payload holds the adapter's actorId, the work's id and the bound position. It is
        // logged through an analytics client resolved from context on each click.
        Map<String, Object> params = new HashMap<>();
        params.put("actorId", actorId);
        params.put("movieId", actorWork.id);
        params.put("index", position);
        ((IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class)).logMge("b_y57ko89a", params);
        // Opens movie detail with the work's id and its name as the title, started from the
        // clicked view's context.
        MediumRouter.MovieDetailParams movieDetailBuilder = new MediumRouter.MovieDetailParams();
        movieDetailBuilder.movieId = actorWork.id;
        movieDetailBuilder.title = actorWork.name;
        ActivityStarter.startActivity(v.getContext(), mediumRouter.movieDetail(movieDetailBuilder));
      }
    });
  }

  // A position starts a new group when its title differs from the previous item's title.
  @Override
  public boolean isEnabled(int position) {
    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeRedirect, false, "cc89de6a7ba41dea3bf41599e8057b74", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeRedirect, false, "cc89de6a7ba41dea3bf41599e8057b74", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
    }
    // For example, titles A, A, B give true at 0 and 2 and false at 1, and any position at or past
    // getCount gives false. A negative position also gives false, because neither position == 0
    // nor position > 0 holds.
    return position < getCount()
        && (position == 0 || position > 0 && !getItem(position - 1).title.equals(getItem(position).title));
  }

  // Returns the nearest group start at or before the given position.
  @Override
  public int getItemViewType2(int position) {
    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeRedirect, false, "d5fa5cb730632e56e571287faac7edf0", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeRedirect, false, "d5fa5cb730632e56e571287faac7edf0", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
    }
    // For titles A, A, B, positions 0 and 1 give 0 and position 2 gives 2. If nothing from
    // position down to 0 qualifies, as with an empty list or a negative position, the result is 0.
    for (int i = position; i >= 0; i--) {
      if (isEnabled(i)) {
        return i;
      }
    }
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeRedirect, false, "6eb2c5fb933d0a76807ac3cc11118324", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeRedirect, false, "6eb2c5fb933d0a76807ac3cc11118324", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
    }
    // Reuses convertView when one is passed and inflates header_actor_list otherwise. The result
    // is cast to TextView, so that layout's root must be a TextView.
    View headerView = convertView;
    if (headerView == null) {
      headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_actor_list, parent, false);
    }
    ((TextView) headerView).setText(getItem(position).title);
    // Sets 5dp left padding and zero on the other sides on every call, so a reused view never
    // keeps other padding.
    headerView.setPadding(DensityUtils.dp2px(5.0f), 0, 0, 0);
    return headerView;
  }

  @Override
  public int getItemId2(int position) {
    return 0;
  }

  @Override
  public int getCount() {
    // Delegates to getItemCount, so the bound check in isEnabled uses the same count the rows are
    // bound against.
    return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "0f41466aa3ae12e287ac8bff8d8a0af6", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "0f41466aa3ae12e287ac8bff8d8a0af6", new Class[0], Integer.TYPE)).intValue() : getItemCount();
  }
}
