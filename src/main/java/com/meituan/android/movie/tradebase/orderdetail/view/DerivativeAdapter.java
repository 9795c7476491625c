/*
 * Binds the deals in cartoonListBean.data.deals to RecyclerView rows, each showing an image, a
 * title, an original price and a current price. getItemCount and onBindViewHolder apply the same
 * null and empty checks to that bean. A missing bean, data or deal list therefore gives zero rows
 * and nothing is bound. Each bind wires the row's clicks through an Rx chain built from
 * CartoonClickFunc and OrderIntentAction, sets edge padding by position and sends a view
 * statistic. Click events leave the adapter through clickSubject: createClickEvent builds an event
 * object, postClick pushes one into the subject and clicks() exposes it.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DerivativeAdapter extends RecyclerView.Adapter<DerivativeAdapter.DerivativeViewHolder> {

    /**
     * Static hook shared by all instances. When PatchProxy.isSupport accepts a call through it,
     * accessDispatch handles the call and the method's own body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A PublishSubject delivers each event only to observers subscribed at that moment, with no
     * replay. Subscribers to clicks() must be attached before the user taps.
     */
    public rx.subjects.PublishSubject<OrderDetailPresenter.CartoonListHolder> clickSubject;
    private MovieImageLoader imageLoader;
    private Context context;
    private MovieCartoonListBean cartoonListBean;

    /**
     * Keeps the given references without copying them, and a null bean is accepted and gives zero
     * rows. Later changes to the bean's deals are what getItemCount and bind read, but
     * RecyclerView only re-reads them after a notify call.
     */
    public DerivativeAdapter(Context context, MovieCartoonListBean cartoonListBean, MovieImageLoader imageLoader) {
        if (PatchProxy.isSupport(new Object[]{context, cartoonListBean, imageLoader}, this, changeQuickRedirect, false, "e4d2b1a5b4fea8294d2a87f734a5cde3", 6917529027641081856L, new Class[]{Context.class, MovieCartoonListBean.class, MovieImageLoader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cartoonListBean, imageLoader}, this, changeQuickRedirect, false, "e4d2b1a5b4fea8294d2a87f734a5cde3", new Class[]{Context.class, MovieCartoonListBean.class, MovieImageLoader.class}, Void.TYPE);
        } else {
            this.context = context;
            this.cartoonListBean = cartoonListBean;
            this.imageLoader = imageLoader;
            clickSubject = rx.subjects.PublishSubject.create();
        }
    }

    @Override
    public DerivativeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "4a5db5c9124ca076281fe1577fd992a2", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, DerivativeViewHolder.class)) {
            return (DerivativeViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "4a5db5c9124ca076281fe1577fd992a2", new Class[]{ViewGroup.class, Integer.TYPE}, DerivativeViewHolder.class);
        } else {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params and leaves attaching the view to RecyclerView.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_item_order_detail_derivative, viewGroup, false);
            return new DerivativeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(DerivativeViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "f44620c9efcbe0e2b649e5043a3269c1", 4611686018427387904L, new Class[]{DerivativeViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "f44620c9efcbe0e2b649e5043a3269c1", new Class[]{DerivativeViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The holder's adapter position is used instead of the position argument. When
            // RecyclerView cannot resolve it, it is NO_POSITION and nothing is bound, so the row
            // keeps its old content.
            int adapterPosition = holder.getAdapterPosition();
            // Same checks as getItemCount: a row is bound only when context, bean, data and a
            // non-empty deal list all exist.
            if (adapterPosition != RecyclerView.NO_POSITION && context != null && cartoonListBean != null && cartoonListBean.data != null && !CollectionUtils.isEmpty(cartoonListBean.data.deals)) {
                List<MovieCartoonBean> cartoonDeals = cartoonListBean.data.deals;
                // The index is checked against the deal list first; a position outside it leaves
                // the row unbound instead of reaching get.
                if (ListUtils.isValidIndex(cartoonDeals, adapterPosition)) {
                    MovieCartoonBean cartoon = cartoonDeals.get(adapterPosition);
                    // The names cross over: the cinemaPrice view takes originPrice, while the
                    // realPrice view takes price.
                    holder.cinemaPrice.setPriceText(StringUtils.formatDouble(cartoon.originPrice));
                    holder.realPrice.setPriceText(StringUtils.formatDouble(cartoon.price));
                    ViewUtils.setTextOrGone(holder.imageDescription, cartoon.title);
                    imageLoader.loadImage(context, cartoon.dealImgUrl, holder.image);
                    // The click chain subscribes and observes on the main thread. Each click is
                    // mapped through CartoonClickFunc, built from this deal and its
                    // adapterPosition, and then passed to OrderIntentAction, built with this
                    // adapter.
                    RxView.clicks(holder.itemView)
                            .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .map(CartoonClickFunc.create(cartoon, adapterPosition))
                            .doOnNext(OrderIntentAction.create(this))
                            .subscribe();
                    // Padding depends on getItemCount, so the last-row check uses the deal list
                    // size at bind time.
                    applyPadding(holder, adapterPosition);
                    // The reported index is one-based: the deal at position 0 is sent with index
                    // 1, together with its deal id.
                    Map<String, Object> valueMap = new HashMap<>();
                    valueMap.put("index", adapterPosition + 1);
                    valueMap.put("deal_id", cartoon.id);
                    // The view event is sent on every bind, so a row that scrolls off and back is
                    // reported again.
                    MovieStatistics.sendView(MovieStatistics.getText(context, "BID_ORDER_DETAIL_VIEW_DERIVATIVE_LIST"), valueMap);
                }
            }
        }
    }

    /**
     * Builds the click event for one deal. The Void argument is never read, and cartoon must be
     * non-null because its redirectUrl is read. cartoonCount is stored exactly as the caller
     * passes it.
     */
    public static OrderDetailPresenter.CartoonListHolder createClickEvent(MovieCartoonBean cartoon, int cartoonCount, Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{cartoon, new Integer(cartoonCount), aVoid}, null, changeQuickRedirect, true, "36b937e7b64e17a44127604d58959118", 4611686018427387904L, new Class[]{MovieCartoonBean.class, Integer.TYPE, Void.class}, OrderDetailPresenter.CartoonListHolder.class)) {
            return (OrderDetailPresenter.CartoonListHolder) PatchProxy.accessDispatch(new Object[]{cartoon, new Integer(cartoonCount), aVoid}, null, changeQuickRedirect, true, "36b937e7b64e17a44127604d58959118", new Class[]{MovieCartoonBean.class, Integer.TYPE, Void.class}, OrderDetailPresenter.CartoonListHolder.class);
        } else {
            OrderDetailPresenter.CartoonListHolder cartoonListHolder = new OrderDetailPresenter.CartoonListHolder();
            cartoonListHolder.cartoon = cartoon;
            cartoonListHolder.cartoonCount = cartoonCount;
            cartoonListHolder.cartoonTitle = cartoon.redirectUrl;
            return cartoonListHolder;
        }
    }

    /**
     * Delivers the event synchronously, on the calling thread, to every current clicks()
     * subscriber.
     */
    public static void postClick(DerivativeAdapter derivativeAdapter, OrderDetailPresenter.CartoonListHolder cartoonListHolder) {
        if (PatchProxy.isSupport(new Object[]{derivativeAdapter, cartoonListHolder}, null, changeQuickRedirect, true, "211d281ad0695298bc4a9c3419fcf9d1", 4611686018427387904L, new Class[]{DerivativeAdapter.class, OrderDetailPresenter.CartoonListHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{derivativeAdapter, cartoonListHolder}, null, changeQuickRedirect, true, "211d281ad0695298bc4a9c3419fcf9d1", new Class[]{DerivativeAdapter.class, OrderDetailPresenter.CartoonListHolder.class}, Void.TYPE);
        } else {
            derivativeAdapter.clickSubject.onNext(cartoonListHolder);
        }
    }

    /**
     * Returns the subject itself, typed as Observable so callers holding this type can subscribe
     * but not emit.
     */
    public rx.Observable<OrderDetailPresenter.CartoonListHolder> clicks() {
        return clickSubject;
    }

    /**
     * Sets all four padding sides on every call because holders are recycled between positions.
     * With three deals, position 0 gets left 15dp, position 1 gets left 23dp, and position 2 gets
     * left 23dp and right 15dp. With a single deal the position 0 branch wins, so that row has no
     * right padding.
     */
    private void applyPadding(DerivativeViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "9e93e7e94d8a64b110d4700d3e86516d", 4611686018427387904L, new Class[]{DerivativeViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "9e93e7e94d8a64b110d4700d3e86516d", new Class[]{DerivativeViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Both values are converted from dp to pixels with the adapter's context, which the
            // bind guard has already checked for null.
            int paddingHigh = ViewUtils.dpToPx(context, 15.0F);
            int paddingLow = ViewUtils.dpToPx(context, 23.0F);
            if (position == 0) {
                holder.itemView.setPadding(paddingHigh, 0, 0, 0);
            } else if (position == getItemCount() - 1) {
                holder.itemView.setPadding(paddingLow, 0, paddingHigh, 0);
            } else {
                holder.itemView.setPadding(paddingLow, 0, 0, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the deal list size, or 0 when the bean, its data or the deal list is null or
        // empty; this matches the guard in onBindViewHolder.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72fe4c66af9d910c4ceb4190ec349e5e", 4611686018427387904L, new Class[0], Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72fe4c66af9d910c4ceb4190ec349e5e", new Class[0], Integer.TYPE) : cartoonListBean != null && cartoonListBean.data != null
                && !CollectionUtils.isEmpty(cartoonListBean.data.deals) ? cartoonListBean.data.deals.size()
                : 0;
    }

    /**
     * Looks up the four child views once per inflated row. The row layout must contain all four
     * ids, because bind uses each field without a null check.
     */
    public static class DerivativeViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView image;
        private TextView imageDescription;
        private MoviePriceTextView realPrice;
        private MoviePriceTextView cinemaPrice;

        public DerivativeViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "ba3719b9b085f050380846d2af1134b8", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "ba3719b9b085f050380846d2af1134b8", new Class[]{View.class}, Void.TYPE);
            } else {
                image = (ImageView) itemView.findViewById(R.id.derivative_img);
                imageDescription = (TextView) itemView.findViewById(R.id.derivative_img_dsc);
                realPrice = (MoviePriceTextView) itemView.findViewById(R.id.derivative_real_price);
                cinemaPrice = (MoviePriceTextView) itemView.findViewById(R.id.derivative_cinema_price);
            }
        }
    }


}
