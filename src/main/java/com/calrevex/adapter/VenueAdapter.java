/*
 * Binds MYVenue items into RecyclerView rows and keeps a venue selection for a select mode driven
 * by the inherited mShowSelectIcon flag. onCreateHolder inflates a row whose child views
 * VenueViewHolder caches; onBindData fills them and attaches listener objects from the sibling
 * listener classes, which call back into the private handlers through the static dispatch methods.
 * In plain mode a tap goes to ItemClickListener, and a long press replaces the selection with one
 * venue and asks for confirmation. In select mode a tap or the check icon toggles the venue. Both
 * selection lists are shared by the handlers and reported to SelectionListener after changes.
 */
package com.calrevex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.model.drama.MYVenue;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.views.CharacterRoomView;
import com.calrevex.views.MovieTitleView;
import com.calbefen.util.DialogHelper;
import com.calbefen.view.ScoreView;
import com.calrevex.views.AutoPagedAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class VenueAdapter extends AutoPagedAdapter<Object> {
    /**
     * Passed to each PatchProxy guard in this class, which uses it to look up a patched
     * replacement for the guarded method.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static String className;
    /**
     * Shop ids of the selected venues as strings ("" + shopId), kept in step with selectedVenues:
     * each add, remove and clear in this class touches both lists together.
     */
    private List<String> selectedShopIds;
    /**
     * The same selection as venue objects; these two list objects themselves are handed to
     * SelectionListener, so the listener sees later changes to them.
     */
    private List<MYVenue> selectedVenues;
    /**
     * Optional; every call site checks it for null, so with no listener the selection changes are
     * simply not reported.
     */
    private SelectionListener selectionListener;
    /**
     * Passed to DialogHelper as the host of the confirm dialog.
     */
    private Activity activity;
    /**
     * Receives taps in plain mode; when it is null, handleItemClick does nothing for a plain-mode
     * tap.
     */
    private ItemClickListener itemClickListener;

    /**
     * Called with the tapped venue, but only when the adapter is not in select mode.
     */
    public interface ItemClickListener {
        void onItemClick(MYVenue cinema);
    }

    static {
        // Unless a patch handles class initialisation, this caches the simple class name.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a704718b65812d9ed797f3085ddb6f83",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a704718b65812d9ed797f3085ddb6f83",
                    new Class[0], void.class);
        } else {
            className = VenueAdapter.class.getSimpleName();
        }
    }

    public VenueAdapter(Activity activity, List list, ItemClickListener listener) {
        super(activity, list);
        // When PatchProxy reports a patch for this method, accessDispatch runs the patch instead
        // and the body below is skipped; the other PatchProxy guards in these files follow the
        // same pattern.
        if (PatchProxy.isSupport(new Object[]{activity, list, listener}, this, patchRedirect, false,
                "5423ac0a04c2596a897aa295e3109a6e",
                6917529027641081856L,
                new Class[]{Activity.class, List.class, ItemClickListener.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, list, listener}, this, patchRedirect, false,
                    "5423ac0a04c2596a897aa295e3109a6e",
                    new Class[]{Activity.class, List.class, ItemClickListener.class},
                    void.class);
            return;
        }
        selectedShopIds = new ArrayList<>();
        selectedVenues = new ArrayList<>();
        // Sets the inherited inflater from this Activity; onCreateHolder inflates every row with
        // it.
        super.mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        itemClickListener = listener;
    }

    /**
     * Fills one row from the MYVenue at position and rewires all its listeners on each bind.
     * RecyclerView reuses holders, so without this a recycled row would keep the previous venue's
     * callbacks and icon state.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false,
                "7daaba3cb73de85965bedfea0ab1c3de",
                4611686018427387904L,
                new Class[]{RecyclerView.ViewHolder.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false,
                    "7daaba3cb73de85965bedfea0ab1c3de",
                    new Class[]{RecyclerView.ViewHolder.class, int.class},
                    void.class);
            return;
        }
        // 明确类型转换
        VenueViewHolder viewholder = (VenueViewHolder) holder;
        if(viewholder instanceof VenueViewHolder) {
            // The base adapter holds items as Object, so each one is cast here; every position is
            // expected to hold a MYVenue.
            MYVenue data = (MYVenue) getItem(position);

            // A post URL with no "http" in it is treated as lacking a scheme and gets "https:" put
            // in front, so a value that starts with two slashes becomes an https URL. The venue
            // object itself is changed, so later binds of the same item skip this step.
            if(!data.getPostUrl().contains("http")&&!data.getPostUrl().contains("https")) {
                data.setPostUrl("https:"+data.getPostUrl());
            }
            ImageLoader.getInstance().load(data.getPostUrl(), ImageSizeHelper.getSizePath(false),
                    viewholder.getLogoIcon(), R.drawable.theatre_default, R.drawable.theatre_default);
            viewholder.titleView.setTitle(data.getShopName()) ;
            // INVISIBLE rather than GONE, so the score view still takes its space and the row
            // layout does not shift.
            viewholder.scoreView.setVisibility(View.INVISIBLE);
            viewholder.addressView.setText(data.getAddress());
            // Cleared first, so a recycled row never shows the previous venue's distance.
            viewholder.distanceView.setText("");

            // A distance is shown only when LocationHelper has a cached location; otherwise the
            // view is removed from the layout altogether.
            if(LocationHelper.getCachedLocation() == null) {
                viewholder.distanceView.setVisibility(View.GONE);
            }else {
                viewholder.distanceView.setVisibility(View.VISIBLE);
                float distance = CommonUtil.calculateDistance(Double.valueOf(data.getLat()), Double.valueOf(data.getLng()));
                viewholder.distanceView.setText(CommonUtil.formatDistance(distance));
            }

            // Each bind creates a new tap listener holding this venue and holder; handleItemClick
            // decides at tap time whether the tap opens the venue or toggles it.
            holder.itemView.setOnClickListener(
                    com.calrevex.adapter.VenueItemClickListener.createClickListener(this, data, viewholder));

            // Long press only works in plain mode; in select mode the long-click listener is
            // cleared here.
            if (!mShowSelectIcon) {
                viewholder.itemView.setOnLongClickListener(
                        com.calrevex.adapter.VenueLongClickListener.createLongClickListener(this, data));
            } else {
                viewholder.itemView.setOnLongClickListener(null);
            }

            // The check icon appears only in select mode. It is drawn selected or normal depending
            // on whether this venue's shop id is in selectedShopIds, so the selection survives
            // scrolling and rebinding.
            if (mShowSelectIcon) {
                viewholder.getSelectedIcon().setVisibility(View.VISIBLE);
                if (selectedShopIds.contains("" + data.getShopId())) {
                    viewholder.getSelectedIcon().setImageResource(R.drawable.icon_check_selected);
                } else {
                    viewholder.getSelectedIcon().setImageResource(R.drawable.icon_check_normal);
                }
            } else {
                viewholder.getSelectedIcon().setVisibility(View.GONE);
            }

            // Attached in both modes; in plain mode the icon is GONE and cannot be tapped.
            viewholder.getSelectedIcon().setOnClickListener(
                    com.calrevex.adapter.VenueCheckClickListener.createCheckListener(this, viewholder, data));

            // Binding any row in plain mode clears the whole selection and reports the empty lists
            // with isChanged false, so a selection made in select mode does not carry over once
            // that mode is left. This runs for every bound row, so the listener may be told
            // several times in a row.
            if (!mShowSelectIcon) {
                selectedVenues.clear();
                selectedShopIds.clear();
                if (selectionListener != null) {
                    selectionListener.selectVenue(selectedShopIds, selectedVenues, false);
                }
            }
        }
    }

    /**
     * Tap handler reached through dispatchItemClick. For example, in select mode, tapping an
     * unselected venue with shop id 7 adds "7" and the venue, switches its icon to selected and
     * reports both lists. In plain mode the venue goes to ItemClickListener and the selection is
     * left alone.
     */
    private void handleItemClick(MYVenue venue, VenueViewHolder holder, View v) {
        if (PatchProxy.isSupport(new Object[]{venue, holder, v}, this, patchRedirect, false,
                "ee039bbd13cc85cb5747ec288b72098c",
                4611686018427387904L,
                new Class[]{MYVenue.class, VenueViewHolder.class, View.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{venue, holder, v}, this, patchRedirect, false,
                    "ee039bbd13cc85cb5747ec288b72098c",
                    new Class[]{MYVenue.class, VenueViewHolder.class, View.class},
                    void.class);
            return;
        }
        if (!mShowSelectIcon) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(venue);
            }
        } else {
            toggleSelection(holder, venue);
            if (selectionListener != null) {
                selectionListener.selectVenue(selectedShopIds, selectedVenues, false);
            }
        }
    }

    /**
     * Replaces the selection with this one venue, then asks for confirmation. Returns true, so
     * the long press is consumed and the tap does not also open the venue.
     */
    private boolean selectSingleVenue(MYVenue venue, View v) {
        if (PatchProxy.isSupport(new Object[]{venue, v}, this, patchRedirect, false,
                "b63a066f800980e476e850d13965128e",
                4611686018427387904L,
                new Class[]{MYVenue.class, View.class},
                boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{venue, v}, this, patchRedirect, false,
                    "b63a066f800980e476e850d13965128e",
                    new Class[]{MYVenue.class, View.class},
                    boolean.class);
        }
        // Clears before adding, so the selection holds exactly this venue. Nothing is reported to
        // SelectionListener until the user confirms; if the dialog is cancelled, the one-venue
        // selection stays until the next plain-mode bind clears it.
        selectedShopIds.clear();
        selectedShopIds.add("" + venue.getShopId());
        selectedVenues.clear();
        selectedVenues.add(venue);
        showConfirmDialog();
        return true;
    }

    /**
     * Check-icon handler reached through dispatchCheckClick. Unlike handleItemClick it toggles
     * without looking at the mode, then reports the lists with isChanged false.
     */
    private void handleCheckClick(VenueViewHolder holder, MYVenue venue, View v) {
        if (PatchProxy.isSupport(new Object[]{holder, venue, v}, this, patchRedirect, false,
                "f2a9fd9fd1cd5da8794bd2a0083c564a",
                4611686018427387904L,
                new Class[]{VenueViewHolder.class, MYVenue.class, View.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{holder, venue, v}, this, patchRedirect, false,
                    "f2a9fd9fd1cd5da8794bd2a0083c564a",
                    new Class[]{VenueViewHolder.class, MYVenue.class, View.class},
                    void.class);
            return;
        }
        toggleSelection(holder, venue);
        if (selectionListener != null) {
            selectionListener.selectVenue(selectedShopIds, selectedVenues, false);
        }
    }

    /**
     * Every row uses the same layout, which matches the single view type from getItemViewType.
     * Passing false for attachToRoot leaves attaching the row to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false,
                "d617059d7481ec8a54586c0c64a60923",
                4611686018427387904L,
                new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)},
                    this, patchRedirect, false,
                    "d617059d7481ec8a54586c0c64a60923",
                    new Class[]{ViewGroup.class, int.class},
                    RecyclerView.ViewHolder.class);
        }
        // 创建视图并返回ViewHolder
        View view = mInflater.inflate(R.layout.cinema_item_layout_withpadding, parent, false);
        return new VenueViewHolder(view, itemClickListener);
    }

    /**
     * Always 1: there is one row type, so any holder can be reused for any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Counts the inherited mContents list; both a null list and an empty list give 0, so a null
     * list does not throw here.
     */
    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "af0ee595491f701c428bac1f70aed520",
                4611686018427387904L,
                new Class[0],
                int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "af0ee595491f701c428bac1f70aed520",
                    new Class[0],
                    int.class);
        }
        return mContents == null || mContents.size() == 0 ? 0 : mContents.size();
    }

    /**
     * May be called at any time; passing null turns reporting off, since each call site checks for
     * null.
     */
    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Shows a confirm dialog hosted by the stored Activity. Only its confirm callback, reDo,
     * reports the current selection, and it is the only place that uses isChanged true; cancelDo
     * leaves the selection as it is.
     */
    private void showConfirmDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "edc015b44e0f11960dc13374ba23b5d0",
                4611686018427387904L,
                new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "edc015b44e0f11960dc13374ba23b5d0",
                    new Class[0],
                    void.class);
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(activity, "提示", "确定要取消收藏吗？",
                new DialogHelper.DialogCallback() {
                    // The anonymous callback declares its own patchRedirect, which its reDo guard
                    // reads instead of the adapter's static field of the same name.
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void reDo() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                                "d8289eceb47d92508359e95725f45639",
                                4611686018427387904L,
                                new Class[0],
                                void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                    "d8289eceb47d92508359e95725f45639",
                                    new Class[0],
                                    void.class);
                            return;
                        }
                        if (selectionListener != null) {
                            selectionListener.selectVenue(selectedShopIds, selectedVenues, true);
                        }
                    }

                    @Override
                    public void cancelDo() {
                    }
                });
    }

    /**
     * Membership is tested by the shop id string, and the id list and venue list change together,
     * so a second toggle undoes the first: for shop id 7, "7" is added and the icon turns
     * selected, then "7" is removed and the icon turns normal. Only the passed holder's icon is
     * updated; other rows catch up on their next bind.
     */
    private void toggleSelection(VenueViewHolder holder, MYVenue venue) {
        if (PatchProxy.isSupport(new Object[]{holder, venue}, this, patchRedirect, false,
                "9435ac0e297345beb13104ae24586fe4",
                4611686018427387904L,
                new Class[]{VenueViewHolder.class, MYVenue.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{holder, venue}, this, patchRedirect, false,
                    "9435ac0e297345beb13104ae24586fe4",
                    new Class[]{VenueViewHolder.class, MYVenue.class},
                    void.class);
            return;
        }
        if (selectedShopIds.contains("" + venue.getShopId())) {
            selectedShopIds.remove("" + venue.getShopId());
            selectedVenues.remove(venue);
            holder.getSelectedIcon().setImageResource(R.drawable.icon_check_normal);
        } else {
            selectedShopIds.add("" + venue.getShopId());
            selectedVenues.add(venue);
            holder.getSelectedIcon().setImageResource(R.drawable.icon_check_selected);
        }
    }

    // Entry points used by the click listener classes
    public static void dispatchCheckClick(VenueAdapter adapter, VenueViewHolder holder, MYVenue venue, View v) {
        // These static bridges let the listener classes reach the handlers while the handlers
        // themselves stay private.
        adapter.handleCheckClick(holder, venue, v);
    }

    public static void dispatchItemClick(VenueAdapter adapter, MYVenue venue, VenueViewHolder holder, View v) {
        adapter.handleItemClick(venue, holder, v);
    }

    public static boolean dispatchLongClick(VenueAdapter adapter, MYVenue venue, View v) {
        return adapter.selectSingleVenue(venue, v);
    }

    /**
     * Receives the live selection lists; isChanged is true only from the confirm dialog, and false
     * after a toggle or a plain-mode clear.
     */
    public interface SelectionListener {
        void selectVenue(List<String> shopIds, List<MYVenue> venues, boolean isChanged);
    }

    /**
     * Looks up each child view once per inflated row, so binds do not repeat findViewById.
     */
    public static class VenueViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private ImageView logoIcon;
        private ImageView selectedIcon;

        public ImageView getLogoIcon() {
            return logoIcon;
        }
        public ImageView getSelectedIcon() {
            return selectedIcon;
        }
        public MovieTitleView titleView;
        public ScoreView      scoreView;
        public TextView addressView;
        public TextView       distanceView;
        public TextView       secondDistanceView;
        public CharacterRoomView characterRoomView;
        public LinearLayout   playsLayout;
        public View           descriptionView;

        public VenueViewHolder(View view, ItemClickListener clickListener) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view, clickListener}, this, patchRedirect, false,
                    "2ffd1b7986785f1b358ebe8dcdb59f1b",
                    6917529027641081856L,
                    new Class[]{View.class, ItemClickListener.class},
                    void.class)) {
                PatchProxy.accessDispatch(new Object[]{view, clickListener}, this, patchRedirect, false,
                        "2ffd1b7986785f1b358ebe8dcdb59f1b",
                        new Class[]{View.class, ItemClickListener.class},
                        void.class);
                return;
            }
            // The ids must exist in cinema_item_layout_withpadding. findViewById returns null for
            // a missing id, and onBindData would then fail on the views it uses.
            selectedIcon = view.findViewById(R.id.selected_venue_icon);
            logoIcon = view.findViewById(R.id.iv_cinema_logo);
            titleView = view.findViewById(R.id.cinema_desc) ;
            scoreView = view.findViewById(R.id.cinema_item_score);
            addressView = view.findViewById(R.id.cinema_item_address);
            distanceView = view.findViewById(R.id.cinema_item_distance);
            secondDistanceView = view.findViewById(R.id.cinema_item_distance_2);
            characterRoomView  = view.findViewById(R.id.characterLL) ;
            playsLayout = view.findViewById(R.id.cinema_item_plays) ;
            descriptionView = view.findViewById(R.id.cinema_item_des) ;

        }
    }
}
