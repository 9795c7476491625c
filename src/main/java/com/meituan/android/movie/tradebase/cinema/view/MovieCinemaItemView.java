/*
 * Cinema row that adds five promotion icons and the cinema's showings to the shared fields of
 * BaseCinemaItemView. Its layout comes from the theme's movieCinemaItemByMovie attribute, and its
 * extra views are found once from the base constructor. On each bind, bindExtra toggles the icons
 * from the cinema's flags and shows a horizontal list of cell shows, a plain show-times text, or
 * neither. Taps on a cell show reach whoever registered through setCellShowOnClickListener by way
 * of onCellShowClick.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.CinemaShowAdapter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.common.view.ItemBinder;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 影院列表UI
 */
public class MovieCinemaItemView extends BaseCinemaItemView {
    public static ChangeQuickRedirect quickRedirect7;
    private View platformIcon;
    private View merchantIcon;
    private View couponIcon;
    private View cardIcon;
    private View starIcon;
    private TextView recentShowsView;
    private RecyclerView recommendShowsView;
    /**
     * Null until setCellShowOnClickListener is called; taps on cell shows are dropped while it is
     * null.
     */
    public ItemBinder<MovieCinema.CellShow> cellShowClickListener;

    public MovieCinemaItemView(Context context) {
        // Delegates with null attrs, so a row created from code takes its layout from the theme's
        // defaults.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect7, false, "e4718e64fae473f6705b71daf73f786e", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect7, false, "e4718e64fae473f6705b71daf73f786e", new Class[]{Context.class}, void.class);
        }
    }

    public MovieCinemaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect7, false, "64b9392a36eda5cc2cc25da8a3e06b6b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect7, false, "64b9392a36eda5cc2cc25da8a3e06b6b", new Class[]{Context.class, AttributeSet.class}, void.class);
        }
    }

    @Override
    public int getLayoutId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect7, false, "7d655f411cfe715029ea85e973943760", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect7, false, "7d655f411cfe715029ea85e973943760", new Class[]{Context.class}, Integer.TYPE);
        } else {
            // Reads from the context's theme; it runs during the base constructor, before this
            // class's constructor body, and the array is recycled right after the lookup.
            TypedArray ta = context.obtainStyledAttributes(R.styleable.MovieCinemaListItem);
            // Falls back to movie_block_movie_cinema_list_item when the theme does not set the
            // attribute.
            int layoutId = ta.getResourceId(R.styleable.MovieCinemaListItem_movieCinemaItemByMovie, R.layout.movie_block_movie_cinema_list_item);
            ta.recycle();
            return layoutId;
        }
    }

    @Override
    public void findSubViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect7, false, "50c3f36532fc5f808bad8932bab3c0a4", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect7, false, "50c3f36532fc5f808bad8932bab3c0a4", new Class[0], void.class);
        } else {
            this.platformIcon = super.findViewById(R.id.icon_discount);
            this.merchantIcon = super.findViewById(R.id.icon_promotion);
            this.couponIcon = super.findViewById(R.id.icon_coupon);
            this.cardIcon = super.findViewById(R.id.icon_card_prom);
            this.starIcon = super.findViewById(R.id.icon_star);
            this.recentShowsView = (TextView) super.findViewById(R.id.recent_shows);
            this.recommendShowsView = (RecyclerView) super.findViewById(R.id.recommend_shows);
            // The layout manager and the 5dp spacing decoration are set here once, since
            // findSubViews runs once per view from the constructor; adding them on each bind would
            // stack the spacing.
            this.recommendShowsView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.recommendShowsView.addItemDecoration(new SpacingItemDecoration(ViewUtils.dpToPx(getContext(), 5.0F)));
        }
    }

    @Override
    public void bindExtra(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, quickRedirect7, false, "3c9e3f36a58073b60ee9a8606e7d0336", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, quickRedirect7, false, "3c9e3f36a58073b60ee9a8606e7d0336", new Class[]{MovieCinema.class}, void.class);
        } else {
            bindPromotionIcons(cinema);
            bindCellShows(cinema);
        }
    }

    /**
     * 支持的活动
     */
    private void bindPromotionIcons(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, quickRedirect7, false, "c9b0a33ce502522f4edfd3b62fdcd295", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, quickRedirect7, false, "c9b0a33ce502522f4edfd3b62fdcd295", new Class[]{MovieCinema.class}, void.class);
        } else {
            // Each icon is shown only when its flag is true and hidden otherwise, so a recycled
            // row keeps no stale icons.
            ViewUtils.setVisible(this.platformIcon, cinema.hasPlatformActivity());
            ViewUtils.setVisible(this.merchantIcon, cinema.hasMerchantActivity());
            ViewUtils.setVisible(this.couponIcon, cinema.hasCouponPromotion());
            ViewUtils.setVisible(this.cardIcon, cinema.hasCardPromotion());
            ViewUtils.setVisible(this.starIcon, cinema.hasStarActivity());
        }
    }

    /**
     * 场次信息
     */
    private void bindCellShows(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, quickRedirect7, false, "cfdd5aa97343a5281f104f9e0901160e", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, quickRedirect7, false, "cfdd5aa97343a5281f104f9e0901160e", new Class[]{MovieCinema.class}, void.class);
        } else if (!CollectionUtils.isEmpty(cinema.cellShows)) {
            this.recommendShowsView.setVisibility(VISIBLE);
            this.recentShowsView.setVisibility(GONE);

            // A new adapter is built on every bind and replaces the previous one, with its
            // listener created from this row.
            CinemaShowAdapter adapter = new CinemaShowAdapter(this.getContext(), cinema.cellShows);
            adapter.setListener(CinemaCellListener.create(this));
            this.recommendShowsView.setAdapter(adapter);
        } else if (!TextUtils.isEmpty(cinema.showTimes)) {

            this.recommendShowsView.setVisibility(GONE);
            this.recentShowsView.setVisibility(VISIBLE);
            this.recentShowsView.setText(cinema.showTimes);

        } else {
            // With neither cell shows nor show times, both views are hidden so a recycled row
            // shows nothing from its previous cinema.
            this.recommendShowsView.setVisibility(GONE);
            this.recentShowsView.setVisibility(GONE);
        }
    }

    /**
     * Static entry for cell-show taps; it forwards the view, show and position to
     * cellShowClickListener, or drops the tap when none is set.
     */
    public static void onCellShowClick(MovieCinemaItemView cinemaListItem, View v, MovieCinema.CellShow show, int position) {
        if (PatchProxy.isSupport(new Object[]{cinemaListItem, v, show, new Integer(position)}, null, quickRedirect7, true, "eff6ee93045c23530160090afb7e7922", 4611686018427387904L, new Class[]{MovieCinemaItemView.class, View.class, MovieCinema.CellShow.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinemaListItem, v, show, new Integer(position)}, null, quickRedirect7, true, "eff6ee93045c23530160090afb7e7922", new Class[]{MovieCinemaItemView.class, View.class, MovieCinema.CellShow.class, Integer.TYPE}, void.class);
        } else if (cinemaListItem.cellShowClickListener != null) {
            cinemaListItem.cellShowClickListener.bindItem(v, show, position);
        }
    }


    /**
     * Passing null stops taps from being forwarded.
     */
    public void setCellShowOnClickListener(ItemBinder<MovieCinema.CellShow> cinemaListener) {
        this.cellShowClickListener = cinemaListener;
    }
}
