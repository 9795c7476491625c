/*
 * Builds a titled block that lists meal menus. setData turns a list of MovieMenu into one vertical
 * layout and hands it to the inherited setPage, together with a title string from
 * CopyWriterManager. buildMenuLayout walks the menus in order and, for each one, adds a header row
 * from buildTitleView and a column of MealItemView rows from buildItemsView, skipping either part
 * when it returns null. Each items column registers a one-shot pre-draw listener that, after
 * layout, widens every count view to the widest one via getMaxWidth, so the counts line up. Each
 * method first asks PatchProxy whether a replacement is registered and, if so, dispatches to it
 * and skips its own body.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.NavigateView;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Shows a list of menus as one page of the inherited navigation view, filled through setData.
 */
public class MovieMultiMealBlock extends NavigateView<List<MovieMenu>> {
    /**
     * Static hook passed to each PatchProxy call in this class; the nested listener and
     * MealItemView keep their own field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;

    public MovieMultiMealBlock(Context context) {
        super(context);
        // Runs after super, so a dispatched replacement sees a constructed base view; otherwise
        // the constructor does nothing beyond super.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "1129b9c092c2ec4a06004d0184dd0dd0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "1129b9c092c2ec4a06004d0184dd0dd0", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieMultiMealBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "c43a758dee7fe421c990feb294ddbd64", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "c43a758dee7fe421c990feb294ddbd64", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieMultiMealBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, quickRedirect, false, "24f3c56315c4deb78026406d3440b889", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, quickRedirect, false, "24f3c56315c4deb78026406d3440b889", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * A null or empty list, or one whose first menu is null, leaves the block unchanged; later
     * null menus are tolerated because both builders return null for them.
     */
    @Override
    public void setData(List<MovieMenu> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false, "6df93e6a05c8433e8a5d92fef03fe70a", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false, "6df93e6a05c8433e8a5d92fef03fe70a", new Class[]{List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(list) && list.get(0) != null) {
            // Content padding is cleared so the menu layout supplies all spacing itself: 8dp at
            // the bottom plus the per-header insets.
            setContentPadding(0, 0, 0, 0);
            View view = buildMenuLayout(list);
            // The page title comes from the copywriter string resource, not from the menus; each
            // menu's own title becomes a header row inside view.
            super.setPage(CopyWriterManager.getInstance().getString(R.string.movie_multi_meal_title), view);
        }
    }

    /**
     * Builds a vertical LinearLayout (orientation 1) with 8dp bottom padding. For menus [A, B] the
     * children are titleA, itemsA, titleB, itemsB, with a part left out when its builder returns
     * null.
     */
    private View buildMenuLayout(List<MovieMenu> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false, "31dfd14f0b80f0c2604ccf6c1177ce6d", 4611686018427387904L, new Class[]{List.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false, "31dfd14f0b80f0c2604ccf6c1177ce6d", new Class[]{List.class}, View.class);
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setPadding(0, 0, 0, TradeUtils.dpToPx(getContext(), 8.0f));
        linearLayout.setOrientation(1);
        // The index is passed on so that only the first menu's header gets the larger top padding.
        for (int i = 0; i < list.size(); i++) {
            MovieMenu movieMenu = list.get(i);
            View buildTitleView = buildTitleView(movieMenu, i);
            if (buildTitleView != null) {
                linearLayout.addView(buildTitleView);
            }
            View buildItemsView = buildItemsView(movieMenu);
            if (buildItemsView != null) {
                linearLayout.addView(buildItemsView);
            }
        }
        return linearLayout;
    }

    private View buildTitleView(MovieMenu movieMenu, int i) {
        if (PatchProxy.isSupport(new Object[]{movieMenu, new Integer(i)}, this, quickRedirect, false, "f5c4d14991d73aba0c56ab0c318d998f", 4611686018427387904L, new Class[]{MovieMenu.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{movieMenu, new Integer(i)}, this, quickRedirect, false, "f5c4d14991d73aba0c56ab0c318d998f", new Class[]{MovieMenu.class, Integer.TYPE}, View.class);
        } else if (movieMenu == null || TextUtils.isEmpty(movieMenu.title)) {
            return null;
        } else {
            int dpToPx = TradeUtils.dpToPx(getContext(), 7.0f);
            // Top padding is 16dp for the header at index 0 and 8dp for later ones; the sides get
            // 7dp each and the bottom 8dp, all converted to pixels.
            int dpToPx2 = i == 0 ? TradeUtils.dpToPx(getContext(), 16.0f) : TradeUtils.dpToPx(getContext(), 8.0f);
            int dpToPx3 = TradeUtils.dpToPx(getContext(), 8.0f);
            TextView textView = new TextView(getContext());
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(movieMenu.title);
            textView.setTextSize(13.0f);
            // 16 is Gravity.CENTER_VERTICAL.
            textView.setGravity(16);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_999999));
            // The title text replaces the view_content stub inside the inflated header layout,
            // beside the text_image view, which gets a 6dp left inset.
            View inflate = inflate(getContext(), R.layout.movie_bg_orange_rectangle_four_deal_title_layout, null);
            ((TextView) inflate.findViewById(R.id.text_image)).setPadding(TradeUtils.dpToPx(getContext(), 6.0f), 0, 0, 0);
            LayoutUtils.replaceViewStub(inflate.findViewById(R.id.view_content), textView);
            inflate.setPadding(dpToPx, dpToPx2, dpToPx, dpToPx3);
            return inflate;
        }
    }

    /**
     * Returns null for a null menu or an empty items list. Each item must be non-null, because
     * MealItemView.setData reads its fields directly.
     */
    private View buildItemsView(MovieMenu movieMenu) {
        if (PatchProxy.isSupport(new Object[]{movieMenu}, this, quickRedirect, false, "aa9a2d451653d667bc96cd2ffe47f137", 4611686018427387904L, new Class[]{MovieMenu.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{movieMenu}, this, quickRedirect, false, "aa9a2d451653d667bc96cd2ffe47f137", new Class[]{MovieMenu.class}, View.class);
        } else if (movieMenu == null || CollectionUtils.isEmpty(movieMenu.items)) {
            return null;
        } else {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(1);
            linearLayout.setPadding(ViewUtils.dpToPx(getContext(), 15.0f), 0, 0, 0);
            // Item views are kept in an array so that the pre-draw listener can reach their count
            // views after layout.
            MealItemView[] mealItemViewArr = new MealItemView[movieMenu.items.size()];
            for (int i = 0; i < movieMenu.items.size(); i++) {
                MealItemView mealItemView = new MealItemView(getContext());
                mealItemView.setData(movieMenu.items.get(i));
                mealItemViewArr[i] = mealItemView;
                linearLayout.addView(mealItemView);
            }
            // Once measured, give every count view the width of the widest one.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // Per-listener hook checked by PatchProxy, separate from the outer class's static
                // one.
                public ChangeQuickRedirect quickRedirect;

                @Override
                public boolean onPreDraw() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "131b86846b3c950f6f6b8f722aa6254a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "131b86846b3c950f6f6b8f722aa6254a", new Class[0], Boolean.TYPE)).booleanValue();
                    }
                    // Runs on the first pre-draw after the rows are laid out, when getWidth
                    // returns measured pixel widths rather than the 0 it gives before layout.
                    int maxWidth = MovieMultiMealBlock.this.getMaxWidth(mealItemViewArr, R.id.meal_count);
                    for (int i = 0; i < movieMenu.items.size(); i++) {
                        // The loop bound uses movieMenu.items.size(), which matches the array
                        // length only while the items list is left unchanged after building.
                        mealItemViewArr[i].countView.setWidth(maxWidth);
                    }
                    // Removing itself makes the alignment run once. The listener sits on the
                    // block's own tree observer, so each items column adds a separate one.
                    MovieMultiMealBlock.this.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning false cancels this draw pass, so the frame is drawn again with the
                    // new count widths instead of showing the unaligned one.
                    return false;
                }
            });
            return linearLayout;
        }
    }

    /**
     * Scans every item view for the child with childId and keeps the largest width, starting from
     * 0, so an empty array gives 0. Example: widths 40, 64 and 52 give 64.
     */
    private int getMaxWidth(MealItemView[] mealItemViewArr, int childId) {
        if (PatchProxy.isSupport(new Object[]{mealItemViewArr, new Integer(childId)}, this, quickRedirect, false, "7636f4d070b52ca7fbe81b2370385283", 4611686018427387904L, new Class[]{MealItemView[].class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{mealItemViewArr, new Integer(childId)}, this, quickRedirect, false, "7636f4d070b52ca7fbe81b2370385283", new Class[]{MealItemView[].class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int maxWidth = 0;
        for (int i = 0; i < mealItemViewArr.length; i++) {
            maxWidth = Math.max(maxWidth, mealItemViewArr[i].findViewById(childId).getWidth());
        }
        return maxWidth;
    }

    /**
     * One menu item row, inflated from movie_block_muti_meal into itself, holding a title text
     * view and a count text view.
     */
    public static class MealItemView extends LinearLayout {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Public so that the outer block's pre-draw listener can set its width.
         */
        public TextView countView;
        private TextView titleView;

        public MealItemView(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "f78a8c6d66e55580c8a40da7afc4f331", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "f78a8c6d66e55580c8a40da7afc4f331", new Class[]{Context.class}, Void.TYPE);
                // Returning here skips the inflate, which leaves both text views null when a
                // replacement handles construction.
                return;
            }
            inflate(context, R.layout.movie_block_muti_meal, this);
            this.titleView = (TextView) findViewById(R.id.meal_title);
            this.countView = (TextView) findViewById(R.id.meal_count);
        }

        public void setData(MovieMenu.MovieMenuItem movieMenuItem) {
            if (PatchProxy.isSupport(new Object[]{movieMenuItem}, this, quickRedirect, false, "69bec304ff0faaf9c799392cfa683dee", 4611686018427387904L, new Class[]{MovieMenu.MovieMenuItem.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{movieMenuItem}, this, quickRedirect, false, "69bec304ff0faaf9c799392cfa683dee", new Class[]{MovieMenu.MovieMenuItem.class}, Void.TYPE);
                return;
            }
            // The item must be non-null; its name and amount go to the title and count views
            // through ViewUtils.setTextOrGone.
            ViewUtils.setTextOrGone(this.titleView, movieMenuItem.name);
            ViewUtils.setTextOrGone(this.countView, movieMenuItem.amount);
        }
    }
}
