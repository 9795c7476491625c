/*
 * Feeds a pinned-header expandable list with groups of actors for a movie detail screen. Each
 * group has a title with a count and a list of Actor children. setGroups copies the incoming
 * groups, clears the two parallel lists titles and celebrityLists, refills them through addGroups
 * and then notifies the view. The counts, getters and row views all read those lists by position.
 * addGroups also expands the first group and records an offset of 1 for it in groupStates, which
 * getSpanSize reads back for the ItemLayoutHelper side. Group and child rows reuse recycled views
 * and cache their looked-up widgets in a holder stored as the view's tag.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroup;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroupTitle;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieActorAdapter extends BaseExpandableListAdapter implements ItemLayoutHelper {

    /**
     * Each method that opens with PatchProxy.isSupport returns or ends with the result of
     * PatchProxy.accessDispatch when that check passes, and the body below it is then skipped.
     * Otherwise the body runs as written.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Copy of the last list given to setGroups, or null. Rows are drawn from titles and
     * celebrityLists, not from this field.
     */
    private List<MovieActorGroup> groups;
    /**
     * Group headers, index-aligned with celebrityLists: entry i of each list belongs to group i,
     * so both lists grow and clear together.
     */
    private List<MovieActorGroupTitle> titles;
    private List<List<Actor>> celebrityLists;
    protected PinnedHeaderWithExpandableListView listView;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Maps a group position to the offset set by setOffset. A position never set reads as 0 in
     * getSpanSize.
     */
    protected SparseIntArray groupStates;
    private ImageLoader imageLoader;

    /**
     * All lists start empty, so getGroupCount is 0 until setGroups or addGroups runs. The context,
     * inflater and image loader all come from the list view passed in.
     */
    public MovieActorAdapter(PinnedHeaderWithExpandableListView listView) {
        if (PatchProxy.isSupport(new Object[]{listView}, this, patchRedirect, false, "94c01975aaf678dfcb4a7f4c83a8b989", 6917529027641081856L, new Class[]{PinnedHeaderWithExpandableListView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listView}, this, patchRedirect, false, "94c01975aaf678dfcb4a7f4c83a8b989", new Class[]{PinnedHeaderWithExpandableListView.class}, Void.TYPE);
            return;
        }
        this.listView = listView;
        this.context = listView.getContext();
        this.groupStates = new SparseIntArray();
        this.titles = new ArrayList<MovieActorGroupTitle>();
        this.celebrityLists = new ArrayList<List<Actor>>();
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ServiceProviderLoader.getProvider(context, ImageLoader.class);
    }

    @Override
    public int getSpanIndex(int groupPosition, int childPosition) {
        if (PatchProxy.isSupport(new Object[]{groupPosition, childPosition}, this, patchRedirect, false, "9d08969581bc1be0c610df7691e55290", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{groupPosition, childPosition}, this, patchRedirect, false, "9d08969581bc1be0c610df7691e55290", new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        }
        return childPosition == getChildrenCount(groupPosition) - 1 ? 2 : (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) ? 0 : 1;
    }

    @Override
    public void setOffset(int i, int offset) {
        if (PatchProxy.isSupport(new Object[]{i, offset}, this, patchRedirect, false, "e25f740c9a46d568ab1bb2664aef0555", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{i, offset}, this, patchRedirect, false, "e25f740c9a46d568ab1bb2664aef0555", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Overwrites any earlier offset stored for the same position.
        groupStates.put(i, offset);
    }

    @Override
    public int getSpanSize(int groupPosition) {
        return PatchProxy.isSupport(new Object[]{groupPosition}, this, patchRedirect, false, "90262f8055580f132f36a0e016d6e13c", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[]{groupPosition}, this, patchRedirect, false, "90262f8055580f132f36a0e016d6e13c", new Class[]{Integer.TYPE}, Integer.TYPE) : groupStates.get(groupPosition, 0);
    }

    @Override
    public int getGroupCount() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f689ece99d5868d5a24b8833b8b8f9c1", 4611686018427387904L, new Class[0], Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f689ece99d5868d5a24b8833b8b8f9c1", new Class[0], Integer.TYPE) : titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position past the groups loaded so far throws IndexOutOfBoundsException from the list
        // lookup, as it does in getGroup and getChild.
        return PatchProxy.isSupport(new Object[]{groupPosition}, this, patchRedirect, false, "f474c0117200eabfa5cf12f6061eb4f0", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[]{groupPosition}, this, patchRedirect, false, "f474c0117200eabfa5cf12f6061eb4f0", new Class[]{Integer.TYPE}, Integer.TYPE) : celebrityLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return PatchProxy.isSupport(new Object[]{groupPosition}, this, patchRedirect, false, "9b7c32eb7cbea6f7607dc667bd163f95", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{groupPosition}, this, patchRedirect, false, "9b7c32eb7cbea6f7607dc667bd163f95", new Class[]{Integer.TYPE}, Object.class) : titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return PatchProxy.isSupport(new Object[]{groupPosition, childPosition}, this, patchRedirect, false, "b696d6c89c3bb5ef060fa25e6acb8c04", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{groupPosition, childPosition}, this, patchRedirect, false, "b696d6c89c3bb5ef060fa25e6acb8c04", new Class[]{Integer.TYPE, Integer.TYPE}, Object.class) : celebrityLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{groupPosition, childPosition, new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, "56f94fc55f8f85359e0d540bc3d0d416", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{groupPosition, childPosition, new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, "56f94fc55f8f85359e0d540bc3d0d416", new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // A recycled row keeps its holder in its tag, so only a new row is inflated here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.movie_detail_relate_actor_item, parent, false);
        }
        ActorViewHolder viewHolder = getChildHolder(convertView);
        Actor celebrity = (Actor) getChild(groupPosition, childPosition);

        // Clearing the bitmap first keeps a recycled row from showing the previous actor's picture
        // while the new one loads.
        viewHolder.avatarView.setImageBitmap(null);
        if (!TextUtils.isEmpty(celebrity.getAvatar())) {
            String url = ImageQualityUtils.buildSizedUrl(celebrity.getAvatar(), new int[]{104, 126});
            imageLoader.load(viewHolder.avatarView, url);
        } else {
            viewHolder.avatarView.setImageResource(R.drawable.bg_default_cat_gray);
        }

        viewHolder.nameView.setText(celebrity.getCnm());
        viewHolder.enameView.setText(celebrity.getEnm());

        // Empty roles clear the text so that a recycled row loses its old role. When getCr() is 1,
        // the roles are wrapped in a fixed prefix through String.format; any other value shows
        // them as given.
        if (TextUtils.isEmpty(celebrity.getRoles())) {
            viewHolder.roleView.setText(null);
        } else if (celebrity.getCr() == 1) {
            viewHolder.roleView.setText(String.format("饰：%s", celebrity.getRoles()));
        } else {
            viewHolder.roleView.setText(celebrity.getRoles());
        }

        // With no still URL the round image is hidden. Otherwise it is made visible with radius
        // 90, and its URL, converted by toWebpUrl, is set before loadImage is called.
        if (TextUtils.isEmpty(celebrity.getStill())) {
            viewHolder.roleImageView.setVisibility(View.GONE);
        } else {
            viewHolder.roleImageView.setVisibility(View.VISIBLE);
            viewHolder.roleImageView.setRadius(90.0F);
            viewHolder.roleImageView.setImageUrl(ImageQualityUtils.toWebpUrl(celebrity.getStill()));
            viewHolder.roleImageView.loadImage();
        }

        // The divider is hidden for the last child of the group and shown for every other row.
        // Both branches are needed because a recycled view may carry either state.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            convertView.findViewById(R.id.margin_line).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.margin_line).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void layoutItem(View view, int position, int width, int setWidth) {
        if (PatchProxy.isSupport(new Object[]{view, position, width, setWidth}, this, patchRedirect, false, "2d9956396ac7ede18931539f3af1607e", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, position, width, setWidth}, this, patchRedirect, false, "2d9956396ac7ede18931539f3af1607e", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        MovieActorGroupTitle title = titles.get(position);
        final TextView textView = (TextView) (view.findViewById(R.id.name));
        textView.setText(title.title + "(" + title.count + ")");
        view.setAlpha(setWidth);
    }

    @Override
    public void setSpacing(int spacing) {
    }

    /**
     * Looks up the child row's widgets once. getChildHolder stores the holder in the row's tag so
     * that recycled rows skip these lookups. The divider is still found by id on each bind.
     */
    public class ActorViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView enameView;
        public TextView roleView;
        public RoundImageView roleImageView;

        public ActorViewHolder(View view) {
            this.avatarView = (ImageView) view.findViewById(R.id.actor_image);
            this.nameView = (TextView) view.findViewById(R.id.actorName);
            this.enameView = (TextView) view.findViewById(R.id.actor_ename);
            this.roleView = (TextView) view.findViewById(R.id.actor_role);
            this.roleImageView = (RoundImageView)view.findViewById(R.id.role_image);
        }
    }

    private ActorViewHolder getChildHolder(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "33f6073994692d981a52beb198652910", 4611686018427387904L, new Class[]{View.class}, ActorViewHolder.class)) {
            return (ActorViewHolder) PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "33f6073994692d981a52beb198652910", new Class[]{View.class}, ActorViewHolder.class);
        }
        ActorViewHolder holder = (ActorViewHolder) view.getTag();
        if (holder == null) {
            holder = new ActorViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * Appends each group's title and celebrity list in the same order, which keeps the two lists
     * index-aligned. A null list throws in the loop. This method does not call
     * notifyDataSetChanged; setGroups does that after calling it.
     */
    public void addGroups(List<MovieActorGroup> addToTheGroups) {
        if (PatchProxy.isSupport(new Object[]{addToTheGroups}, this, patchRedirect, false, "9a3299d02c4812825bbb70c136fbfcab", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{addToTheGroups}, this, patchRedirect, false, "9a3299d02c4812825bbb70c136fbfcab", new Class[]{List.class}, Void.TYPE);
            return;
        }
        for (MovieActorGroup addGroup : addToTheGroups) {
            titles.add(addGroup.titleCount);
            celebrityLists.add(addGroup.celebrities);
        }
        // Whenever at least one group exists after appending, group 0 is expanded and its offset
        // is set to 1, even when the new groups were added after it. Example: passing two groups
        // and then one more still ends with group 0 expanded and groupStates holding 0 mapped to
        // 1.
        if (getGroupCount() >= 1) {
            listView.expandGroup(0);
            setOffset(0, 1);
        }
    }

    /**
     * Holds a group row's title and arrow indicator. getGroupHolder caches it in the row's tag.
     */
    public class GroupViewHolder2 {
        public TextView titleView;
        public ImageView indicatorView;

        public GroupViewHolder2(View view) {
            this.titleView = (TextView) view.findViewById(R.id.name);
            this.indicatorView = (ImageView) view.findViewById(R.id.group_indicator);
        }
    }

    public void setGroups(List<MovieActorGroup> movieActorGroups) {
        if (PatchProxy.isSupport(new Object[]{movieActorGroups}, this, patchRedirect, false, "21ad48083c68f2c27a26ae157e430712", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieActorGroups}, this, patchRedirect, false, "21ad48083c68f2c27a26ae157e430712", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null argument is stored as null and adds no groups. A
        // non-null list is copied, so later changes by the caller are not seen.
        if (movieActorGroups == null) {
            this.groups = null;
        } else {
            this.groups = new ArrayList<MovieActorGroup>(movieActorGroups);
        }

        // The groups shown so far are cleared first, so each call shows only its own set.
        titles.clear();
        celebrityLists.clear();
        if (groups != null) {
            // Because this runs after the clears, passing 2 groups leaves the adapter with exactly
            // 2 groups and group 0 expanded.
            addGroups(groups);
        }
        // Runs even for a null argument, so the list then redraws with no groups.
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{groupPosition, new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, "7a7e390f17c3daaf3a78b5a989bf6e9b", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{groupPosition, new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, "7a7e390f17c3daaf3a78b5a989bf6e9b", new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.movie_detail_actor_group_title, parent, false);
        }

        GroupViewHolder2 holder = getGroupHolder(convertView);
        MovieActorGroupTitle title = titles.get(groupPosition);
        holder.titleView.setText(title.title + "(" + title.count + ")");
        // The arrow follows the expansion flag: the up image when expanded, the down image when
        // collapsed.
        if (isExpanded) {
            holder.indicatorView.setImageResource(R.drawable.movie_relate_actor_arrow_up);
        } else {
            holder.indicatorView.setImageResource(R.drawable.movie_detail_relate_actor_arrowdown);
        }

        return convertView;
    }

    private GroupViewHolder2 getGroupHolder(View convertView) {
        if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "c730b714af9fd7de8c8c066daddccfad", 4611686018427387904L, new Class[]{View.class}, GroupViewHolder2.class)) {
            return (GroupViewHolder2) PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "c730b714af9fd7de8c8c066daddccfad", new Class[]{View.class}, GroupViewHolder2.class);
        }
        GroupViewHolder2 holder = (GroupViewHolder2) convertView.getTag();
        if (holder == null) {
            holder = new GroupViewHolder2(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }
}
