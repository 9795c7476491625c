/*
 * Lists a mix of section-title strings and MovieDeal objects for an Android list, giving titles a
 * title layout and deals a SaleNumItemView row. For each deal row, getView wires the row's
 * observeCinemaSelection and observeData streams through tracking actions (DealItemClickAction,
 * DealBuyClickAction) and then into forwarders feeding clickSubject and buySubject. Outside code
 * subscribes to those two subjects through this adapter's own observeCinemaSelection and
 * observeData. Every method first lets a PatchProxy redirect take the call and returns its result
 * when it does.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.DataObservable;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealListAdapter extends BaseAdapter implements DataObservable<MovieDeal>, CinemaSelectionSource<MovieDeal> {
    // Robust hot-patch hook; when set, calls are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to build rows, convert the padding and resolve statistic label text.
     */
    private Context context;
    /**
     * One blank View shared by every out-of-range position.
     */
    public View emptyView;
    /**
     * 15dp converted to pixels once in the constructor, then applied as left and right padding to
     * newly built deal rows.
     */
    private int itemPadding;
    /**
     * String entries are titles. Any other entry is treated as a deal and cast to MovieDeal in
     * getView. A null list is allowed by getCount and getItem.
     */
    private List<Object> items;
    /**
     * Receives deals from rows that report a cinema selection. As a PublishSubject, it gives
     * subscribers only the events that come after they subscribe.
     */
    public rx.subjects.PublishSubject<MovieDeal> clickSubject;
    /**
     * Receives deals from rows' observeData streams after the buy click has been logged.
     */
    public rx.subjects.PublishSubject<MovieDeal> buySubject;

    /**
     * The subjects are created here, before any getView call subscribes forwarders into them. The
     * list is kept by reference, not copied.
     */
    public DealListAdapter(Context context, List<Object> items) {
        if (!PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, false,
                "c502df25ef6b8f842fb4ef27bef83c2a", 6917529027641081856L, new Class[]{Context.class, List.class},
                Void.TYPE)) {
            this.clickSubject = rx.subjects.PublishSubject.create();
            this.buySubject = rx.subjects.PublishSubject.create();
            this.items = items;
            this.context = context;
            this.emptyView = new View(context);
            this.itemPadding = TradeUtils.dpToPx(this.context, 15.0f);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, false,
                    "c502df25ef6b8f842fb4ef27bef83c2a", new Class[]{Context.class, List.class}, Void.TYPE);
        }
    }

    // 1: title at the top without separator, 2: deal item, 3: title, 4: position out of range
    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                "8e49dab3bb1f02b07618932b1464a55c", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                    false, "8e49dab3bb1f02b07618932b1464a55c", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Checked first so the items.get calls below stay within range.
        if (!ListUtils.isValidIndex(this.items, position)) {
            return 4;
        }
        // Example: items ["Today", dealA, "More", dealB] give types 1, 2, 3, 2. Only a title at
        // index 0 gets type 1.
        if (position == 0 && (this.items.get(position) instanceof String)) {
            return 1;
        }
        return this.items.get(position) instanceof String ? 3 : 2;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "662cf3e5131c993888cbabd9d58c1b23",
                4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "662cf3e5131c993888cbabd9d58c1b23", new Class[0], Integer.TYPE)).intValue();
        } else if (this.items != null) {
            // Titles count as rows, so the list above gives a count of 4.
            return this.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                "e50a5ede3265209de41a44c44ea27e73", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class)
                ? PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e50a5ede3265209de41a44c44ea27e73", new Class[]{Integer.TYPE}, Object.class) : this.items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with a deal when the list changes order.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect,
                false, "2b131445a35f839a605296eb4e385f3b", 4611686018427387904L,
                new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this,
                    changeQuickRedirect, false, "2b131445a35f839a605296eb4e385f3b", new Class[]{Integer.TYPE, View.class,
                            ViewGroup.class}, View.class);
        } else if (getItemViewType(position) == 2) {
            SaleNumItemView itemview;
            // A recycled convertView is cast to SaleNumItemView. This depends on the list handing
            // back views of the same type, which the type codes keep apart from titles.
            if (convertView == null) {
                itemview = new SaleNumItemView(this.context);
                // Padding is set only on new rows; recycled rows keep what they were given.
                itemview.setPadding(this.itemPadding, 0, this.itemPadding, 0);
            } else {
                itemview = (SaleNumItemView) convertView;
            }
            itemview.setData((MovieDeal) this.items.get(position));
            // New actions are made on every bind, so the logged index is the row's current
            // position.
            rx.functions.Action1 dealItemClickAction = DealItemClickAction.create(this, position);
            // For each selection, DealItemClickAction logs it first, then the forwarder pushes the
            // deal into clickSubject. Actions.empty() handles onError, so an error ends the row's
            // stream without throwing OnErrorNotImplementedException.
            itemview.observeCinemaSelection().doOnNext(dealItemClickAction).subscribe(ClickSubjectForwarder.create(this.clickSubject), rx.functions.Actions.empty());
            rx.functions.Action1 dealBuyClickAction = DealBuyClickAction.create(this, position);
            // Same chain for the row's data stream: trackDealBuyClick runs, then the deal goes
            // into buySubject.
            itemview.observeData().doOnNext(dealBuyClickAction).subscribe(BuySubjectForwarder.create(this.buySubject), rx.functions.Actions.empty());
            return itemview;
        } else if (getItemViewType(position) == 1) {
            // The first entry, when it is a title, hides its separator.
            return createTitleView(true, (String) this.items.get(position));
        } else {
            if (getItemViewType(position) == 3) {
                return createTitleView(false, (String) this.items.get(position));
            }
            // Reached only for type 4, an index outside the list.
            return this.emptyView;
        }
    }

    /**
     * Sends a click statistic carrying the one-based index and the deal's dealId. Example: with
     * items ["Today", dealA, dealB], a click on dealB at position 2 sends index 3. deal must be
     * non-null.
     */
    public static void trackDealItemClick(DealListAdapter adapter, int position, MovieDeal deal) {
        if (!PatchProxy.isSupport(new Object[]{adapter, new Integer(position), deal}, null, changeQuickRedirect, true,
                "42af0dbd6c3ca72f6f5ebccf3c86b039", 4611686018427387904L,
                new Class[]{DealListAdapter.class, Integer.TYPE, MovieDeal.class}, Void.TYPE)) {
            Map<String, Object> val = new HashMap<>();
            val.put("index", Integer.valueOf(position + 1));
            val.put("deal_id", deal.dealId);
            // The event label is looked up by key through the adapter's context.
            MovieStatistics.sendClick(MovieStatistics.getText(adapter.context, "BID_MOVIE_CINEMA_DEAL_LIST_CLICK_DEAL_ITEM"), val);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{adapter, new Integer(position), deal}, null, changeQuickRedirect, true,
                "42af0dbd6c3ca72f6f5ebccf3c86b039",
                new Class[]{DealListAdapter.class, Integer.TYPE, MovieDeal.class}, Void.TYPE);
    }

    /**
     * Same payload as trackDealItemClick (index = position + 1 and dealId), sent under the
     * buy-button label key.
     */
    public static void trackDealBuyClick(DealListAdapter adapter, int position, MovieDeal deal) {
        if (!PatchProxy.isSupport(new Object[]{adapter, new Integer(position), deal}, null, changeQuickRedirect, true,
                "d04d8cdcd03ff0c334da4f00dd2936b2", 4611686018427387904L,
                new Class[]{DealListAdapter.class, Integer.TYPE, MovieDeal.class}, Void.TYPE)) {
            Map val = new HashMap();
            val.put("index", Integer.valueOf(position + 1));
            val.put("deal_id", deal.dealId);
            MovieStatistics.sendClick(MovieStatistics.getText(adapter.context, "BID_MOVIE_CINEMA_DEAL_LIST_CLICK_DEAL_BUY"), val);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{adapter, new Integer(position), deal}, null, changeQuickRedirect, true,
                "d04d8cdcd03ff0c334da4f00dd2936b2",
                new Class[]{DealListAdapter.class, Integer.TYPE, MovieDeal.class}, Void.TYPE);
    }

    /**
     * Inflates a fresh title layout on each call, sets its text, and hides the separator when
     * hideDivider is true.
     */
    public View createTitleView(boolean hideDivider, String title) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hideDivider ? (byte) 1 : (byte) 0), title}, this,
                changeQuickRedirect, false, "a0ebc4c0f3a565a01f1eebe097d47052", 4611686018427387904L,
                new Class[]{Boolean.TYPE, String.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Byte(hideDivider ? (byte) 1 : (byte) 0), title},
                    this, changeQuickRedirect, false, "a0ebc4c0f3a565a01f1eebe097d47052",
                    new Class[]{Boolean.TYPE, String.class}, View.class);
        }
        View view = View.inflate(this.context, R.layout.movie_deal_list_title, null);
        TextView textView = (TextView) view.findViewById(R.id.deal_title);
        View divider = view.findViewById(R.id.separator);
        textView.setText(title);
        // 8 is View.GONE, which removes the separator from layout; 0 is View.VISIBLE.
        divider.setVisibility(hideDivider ? 8 : 0);
        return view;
    }

    @Override
    public rx.Observable<MovieDeal> observeCinemaSelection() {
        // Returns the subject itself, so subscribers see deals from every row bound so far.
        return this.clickSubject;
    }

    @Override
    public rx.Observable<MovieDeal> observeData() {
        // Returns buySubject, fed by every bound deal row's data stream after its buy click is
        // logged.
        return this.buySubject;
    }
}
