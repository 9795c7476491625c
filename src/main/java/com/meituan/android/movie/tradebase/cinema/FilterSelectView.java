/*
 * A two-level filter picker. A group ListView uses FilterGroupAdapter and a child ListView uses
 * SubItemAdapter, both filled from the subItems tree of a root MovieSubItem. updateSelection loads
 * the groups, scrolls to and checks the given group and child, and installs the two click
 * listeners. A group click either reports the group at once or fills the child list, and a child
 * click reports the stored group together with that child. selectedGroup and selectedChild are the
 * state those handlers share, and every report goes through notifySelect to selectListener, which
 * is skipped while null.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action2;

public class FilterSelectView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    public FilterGroupAdapter groupAdapter;
    public ListView groupList;
    public SubItemAdapter childAdapter;
    public ListView childList;
    public MovieSubItem selectedChild;
    public MovieSubItem selectedGroup;
    /**
     * Called with (group, child). The child is null when a group is reported without opening its
     * children.
     */
    public Action2<MovieSubItem, MovieSubItem> selectListener;

    public void setSelectListener(Action2<MovieSubItem, MovieSubItem> selectListener2) {
        this.selectListener = selectListener2;
    }

    /**
     * Both views and adapters must exist before updateSelection, which uses them. When
     * patchRedirect supports the constructor, neither step runs here.
     */
    public FilterSelectView(Context context, MovieSubItem rootItem, MovieSubItem selectedGroup2, MovieSubItem selectedChild2) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, rootItem, selectedGroup2, selectedChild2}, this, patchRedirect, false, "9eb54255b40a2da0e49e4b7be77ced5b", 6917529027641081856L, new Class[]{Context.class, MovieSubItem.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, rootItem, selectedGroup2, selectedChild2}, this, patchRedirect, false, "9eb54255b40a2da0e49e4b7be77ced5b", new Class[]{Context.class, MovieSubItem.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        initViews();
        updateSelection(rootItem, selectedGroup2, selectedChild2);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1091d68fcae7096ef765f62863f2e971", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1091d68fcae7096ef765f62863f2e971", new Class[0], Void.TYPE);
            return;
        }
        // Inflates into this view; the layout must contain ListViews with the ids groupList and
        // childList.
        inflate(getContext(), R.layout.movie_filter_group_list_layout, this);
        this.groupList = (ListView) super.findViewById(R.id.groupList);
        this.groupAdapter = new FilterGroupAdapter(getContext());
        this.groupList.setAdapter(this.groupAdapter);
        this.childList = (ListView) super.findViewById(R.id.childList);
        this.childAdapter = new SubItemAdapter(getContext(), true);
        this.childList.setAdapter(this.childAdapter);
    }

    public void updateSelection(MovieSubItem rootItem, MovieSubItem selectedGroup2, MovieSubItem selectedChild2) {
        if (PatchProxy.isSupport(new Object[]{rootItem, selectedGroup2, selectedChild2}, this, patchRedirect, false, "5a425bcf81703ce5fa4d7ff970e4e818", 4611686018427387904L, new Class[]{MovieSubItem.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootItem, selectedGroup2, selectedChild2}, this, patchRedirect, false, "5a425bcf81703ce5fa4d7ff970e4e818", new Class[]{MovieSubItem.class, MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
        } else if (rootItem == null || CollectionUtils.isEmpty(rootItem.subItems)) {
            setVisibility(8);
        } else {
            this.selectedGroup = selectedGroup2;
            this.selectedChild = selectedChild2;
            this.groupAdapter.setItems(rootItem.subItems);
            // indexOf gives -1 for an unknown group and 0 for a null one; for example groups with
            // ids [1, 4, 9] and a selected group with id 4 give index 1, which is then scrolled to
            // and checked.
            int selectedGroupIndex = this.groupAdapter.indexOf(selectedGroup2);
            this.groupList.setSelection(selectedGroupIndex);
            this.groupList.setItemChecked(selectedGroupIndex, true);
            this.groupList.setOnItemClickListener(GroupItemClickListener.create(this));
            // The child list is filled only for a valid index whose group is non-null; otherwise
            // it keeps what it held before.
            if (selectedGroupIndex != -1 && hasIndex(rootItem.subItems, selectedGroupIndex) && rootItem.subItems.get(selectedGroupIndex) != null) {
                this.childAdapter.setItems(rootItem.subItems.get(selectedGroupIndex).subItems);
                int selectedChildIndex = this.childAdapter.indexOf(selectedChild2);
                this.childList.setSelection(selectedChildIndex);
                this.childList.setItemChecked(selectedChildIndex, true);
            }
            // The child listener is installed in both cases, so a later group click can open
            // children that are then clickable.
            this.childList.setOnItemClickListener(ChildItemClickListener.create(this));
        }
    }

    public static void onGroupItemClick(FilterSelectView owner, AdapterView parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{owner, parent, view, new Integer(position), new Long(id)}, null, patchRedirect, true, "d975a414062b38b532a6fbf80095dbc0", 4611686018427387904L, new Class[]{FilterSelectView.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, parent, view, new Integer(position), new Long(id)}, null, patchRedirect, true, "d975a414062b38b532a6fbf80095dbc0", new Class[]{FilterSelectView.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The group is stored before the branch, so a later child click reports it as the parent.
        owner.selectedGroup = owner.groupAdapter.getItem(position);
        // The "all" entry and groups without children are selected directly; others open their child list.
        if (CopyWriterManager.getInstance().getString(R.string.movie_filter_all).equals(owner.selectedGroup.name) || owner.selectedGroup.noSubItems()) {
            owner.notifySelect(owner.selectedGroup, null);
            return;
        }
        // Loading another group's children clears the old check and scrolls back to the top;
        // selectedChild keeps its old value until a child is clicked.
        owner.childAdapter.setItems(owner.selectedGroup.subItems);
        owner.childList.clearChoices();
        owner.childList.setSelection(0);
    }

    public static void onChildItemClick(FilterSelectView owner, AdapterView parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{owner, parent, view, new Integer(position), new Long(id)}, null, patchRedirect, true, "308abf08f35987c2beb4742d1b542c4e", 4611686018427387904L, new Class[]{FilterSelectView.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, parent, view, new Integer(position), new Long(id)}, null, patchRedirect, true, "308abf08f35987c2beb4742d1b542c4e", new Class[]{FilterSelectView.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The reported group is whatever selectedGroup last held, set either by updateSelection or
        // by the latest group click.
        owner.selectedChild = owner.childAdapter.getItem(position);
        owner.notifySelect(owner.selectedGroup, owner.selectedChild);
    }

    public void notifySelect(MovieSubItem item, MovieSubItem item2) {
        if (PatchProxy.isSupport(new Object[]{item, item2}, this, patchRedirect, false, "db3c5b89062a054efd5eb0828d4f7d3f", 4611686018427387904L, new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, item2}, this, patchRedirect, false, "db3c5b89062a054efd5eb0828d4f7d3f", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
        } else if (this.selectListener != null) {
            this.selectListener.call(item, item2);
        }
    }

    /**
     * True only for a non-null list with 0 <= index < size; for example size 3 accepts 0 to 2 and
     * rejects -1 and 3.
     */
    public boolean hasIndex(List list, int index) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(index)}, this, patchRedirect, false, "44a1a3e947fcdc19b36e70d4c98e02e2", 4611686018427387904L, new Class[]{List.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(index)}, this, patchRedirect, false, "44a1a3e947fcdc19b36e70d4c98e02e2", new Class[]{List.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return list != null && index >= 0 && index < list.size();
    }
}
