/*
 * Cinema row with a promotion cell. BaseCinemaItemView binds the shared fields, and this class
 * adds one MovieHomePoiPromotionCellView that bindExtra binds with the whole cinema. The layout
 * comes from the theme's movieCinemaItem attribute, falling back to movie_block_cinema_list_item.
 * findSubViews looks up the promotion cell from that layout during the base constructor.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PromotionCinemaItemView extends BaseCinemaItemView {
    public static ChangeQuickRedirect quickRedirect6;
    private MovieHomePoiPromotionCellView promotionView;

    public PromotionCinemaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect6, false, "6e5de9dd4312874e5d9c8078e299d642", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect6, false, "6e5de9dd4312874e5d9c8078e299d642", new Class[]{Context.class, AttributeSet.class}, void.class);
        }
    }

    @Override
    public void findSubViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect6, false, "1cd3a704e662ad547cdf10d5c3a5d963", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect6, false, "1cd3a704e662ad547cdf10d5c3a5d963", new Class[0], void.class);
        } else {
            // The layout in use needs a view with id promotion_cell of this type; it is looked up
            // once, from the base constructor.
            promotionView = (MovieHomePoiPromotionCellView) super.findViewById(R.id.promotion_cell);
        }
    }

    @Override
    public void bindExtra(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, quickRedirect6, false, "8852f6ecd19d99b89661b5eb055db25b", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, quickRedirect6, false, "8852f6ecd19d99b89661b5eb055db25b", new Class[]{MovieCinema.class}, void.class);
        } else {
            // The whole cinema is handed to the promotion cell, which takes the fields it shows
            // itself.
            ViewUtils.bindData(this.promotionView, cinema);
        }
    }

    @Override
    public int getLayoutId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect6, false, "2ca936340db9cd9d28d45a5dd0654022", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect6, false, "2ca936340db9cd9d28d45a5dd0654022", new Class[]{Context.class}, Integer.TYPE);
        } else {
            // Uses the same styleable as MovieCinemaItemView but a different attribute, so a theme
            // can set the layout of each row type separately; the array is recycled right after
            // the lookup.
            TypedArray ta = context.obtainStyledAttributes(R.styleable.MovieCinemaListItem);
            int layoutId = ta.getResourceId(R.styleable.MovieCinemaListItem_movieCinemaItem, R.layout.movie_block_cinema_list_item);
            ta.recycle();
            return layoutId;
        }
    }
}
