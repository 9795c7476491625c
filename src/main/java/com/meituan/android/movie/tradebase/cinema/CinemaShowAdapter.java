/*
 * RecyclerView adapter that shows a list of show cells, each with a time, a language/type, a price
 * and a tag. The constructor stores the list and loads an optional typeface from a styled
 * attribute. newViewHolder inflates each row and hands it that typeface, and bindViewHolder fills
 * the holder and attaches a fresh CellShowClickListener. A click comes back through the static
 * onItemClick, which forwards to the ItemBinder set with setListener if one is present. Each
 * method first lets PatchProxy dispatch a redirect and skips its own body when one exists.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.ItemBinder;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CinemaShowAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Click target for rows. When it is null, onItemClick drops clicks. It is read at click time,
     * so setting it after binding still takes effect.
     */
    public ItemBinder<MovieCinema.CellShow> listener;
    /**
     * Font for the time label. It is null when the attribute is unset or loading failed, and
     * holders then keep the layout's font. It is read in newViewHolder, so a change affects only
     * holders created afterwards.
     */
    public Typeface typeface;
    /**
     * Null is allowed and counts as empty in getItemCount.
     */
    private List<MovieCinema.CellShow> cells;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((CellShowViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return newViewHolder(parent, viewType);
    }

    public CinemaShowAdapter(final Context context, final List<MovieCinema.CellShow> showCells) {
        if (PatchProxy.isSupport(new Object[]{context, showCells}, this, patchRedirect, false, "cb02bbf3962e85f75bca291fe3e4c38c", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, showCells}, this, patchRedirect, false, "cb02bbf3962e85f75bca291fe3e4c38c", new Class[]{Context.class, List.class}, Void.TYPE);
        } else {
            // Kept by reference, so edits the caller makes to this list reach the adapter, though
            // RecyclerView only redraws after a notify call.
            this.cells = showCells;
            initTypeface(context);
        }
    }

    private void initTypeface(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "74f3445f693f464046c26d1eeb9d7c3d", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "74f3445f693f464046c26d1eeb9d7c3d", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Reads the attribute from the context's theme. The TypedArray must be recycled, which
            // happens after the try block on both the success path and the caught-failure path.
            TypedArray attr = context.obtainStyledAttributes(R.styleable.MovieCinemaListItemPrice);
            try {
                String fontPath = attr.getString(R.styleable.MovieCinemaListItemPrice_movieTimeShowTypeFacePath);
                // An empty or missing path leaves typeface unchanged (null for a new adapter), so
                // the default font is used.
                if (!TextUtils.isEmpty(fontPath)) {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                }
            } catch (final Exception e) {
                typeface = null;
            }
            attr.recycle();
        }
    }

    public void setListener(final ItemBinder<MovieCinema.CellShow> listener) {
        this.listener = listener;
    }

    public CellShowViewHolder newViewHolder(final ViewGroup parent, final int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "0e1a4706f999d2cc35a23ec75aff5d4d", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, CellShowViewHolder.class)) {
            return (CellShowViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "0e1a4706f999d2cc35a23ec75aff5d4d", new Class[]{ViewGroup.class, Integer.TYPE}, CellShowViewHolder.class);
        }
        // attachToRoot is false because RecyclerView attaches rows itself. parent is still passed
        // so the row's layout params are resolved against it.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_cinema_favorite_item_recommend, parent, false);
        return new CellShowViewHolder(itemView, typeface);
    }

    public void bindViewHolder(final CellShowViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "e1f2966fabb70e1b278a46683883769a", 4611686018427387904L, new Class[]{CellShowViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "e1f2966fabb70e1b278a46683883769a", new Class[]{CellShowViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Throws if position is outside the list; RecyclerView only asks for positions below
            // getItemCount.
            final MovieCinema.CellShow show = cells.get(position);
            holder.bind(show);
            // A new listener is made on every bind, so it carries this row's current show and
            // position and replaces the one from the row's previous bind.
            holder.itemView.setOnClickListener(CellShowClickListener.create(this, show, position));
        }
    }

    public static void onItemClick(final CinemaShowAdapter cinemaShowAdapter, final MovieCinema.CellShow show, final int position, final View views) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowAdapter, show, new Integer(position), views}, null, patchRedirect, true, "a89f2cfc396727c048f0be3607a60768", 4611686018427387904L, new Class[]{CinemaShowAdapter.class, MovieCinema.CellShow.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowAdapter, show, new Integer(position), views}, null, patchRedirect, true, "a89f2cfc396727c048f0be3607a60768", new Class[]{CinemaShowAdapter.class, MovieCinema.CellShow.class, Integer.TYPE, View.class}, Void.TYPE);
        } else if (cinemaShowAdapter.listener != null) {
            cinemaShowAdapter.listener.bindItem(views, show, position);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "18df0fa0070e8b2eea5e27455d00e044", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "18df0fa0070e8b2eea5e27455d00e044", new Class[0], Integer.TYPE);
        }
        // A null list yields zero rows rather than a NullPointerException.
        return cells == null ? 0 : cells.size();
    }

    /**
     * Holds the four text views of one row. They are looked up once at creation, so bind does not
     * search the view tree again.
     */
    public static class CellShowViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect patchRedirect;
        public TextView timeView;
        public TextView languageView;
        public MoviePriceTextView priceView;
        public TextView tomorrowView;

        public CellShowViewHolder(final View view, final Typeface typeface) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view, typeface}, this, patchRedirect, false, "f7ed57e528bf0796935241824a9ff118", 6917529027641081856L, new Class[]{View.class, Typeface.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, typeface}, this, patchRedirect, false, "f7ed57e528bf0796935241824a9ff118", new Class[]{View.class, Typeface.class}, Void.TYPE);
            } else {
                this.timeView = (TextView) view.findViewById(R.id.time);
                // Only the time label takes the custom font; null keeps the layout's own typeface.
                if (typeface != null) {
                    timeView.setTypeface(typeface);
                }
                this.languageView = (TextView) view.findViewById(R.id.language);
                this.priceView = (MoviePriceTextView) view.findViewById(R.id.price);
                this.tomorrowView = (TextView) view.findViewById(R.id.tomorrow);
            }
        }

        public void bind(final MovieCinema.CellShow show) {
            if (PatchProxy.isSupport(new Object[]{show}, this, patchRedirect, false, "58498acb27729bb5ce8b4f51352494b3", 4611686018427387904L, new Class[]{MovieCinema.CellShow.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{show}, this, patchRedirect, false, "58498acb27729bb5ce8b4f51352494b3", new Class[]{MovieCinema.CellShow.class}, Void.TYPE);
            } else if (show == null) {
                itemView.setVisibility(View.GONE);
            } else {
                ViewUtils.setTextOrGone(timeView, show.showTime);
                ViewUtils.setTextOrGone(languageView, show.langAndType);
                // Unlike the other labels, price is set directly and is never hidden here.
                priceView.setText(show.price);
                ViewUtils.setTextOrGone(tomorrowView, show.cellTag);
                // Visibility is restored every time because a recycled holder may have been hidden
                // by an earlier null cell.
                itemView.setVisibility(View.VISIBLE);
            }
        }
    }

}
