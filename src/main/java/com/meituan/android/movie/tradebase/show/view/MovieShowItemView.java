/*
 * Renders one showtime row: the constructor picks one of two layouts and caches its child views,
 * and bind copies a PList entry's start and end time, language and type, hall, prices and ticket
 * status into them. bind calls the private helpers in a fixed order, and it reapplies the hall and
 * type colours on every call so that a later bind does not keep an earlier highlight. The two
 * static date formats are shared by all instances and are created once in the static block. Each
 * method first offers its call to PatchProxy through changeQuickRedirect, and it skips its own
 * body when that call is dispatched there.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.util.MovieLocaleUtils;
import com.meituan.android.movie.tradebase.util.MovieTextUtils;
import com.meituan.android.movie.tradebase.util.MovieViewUtils;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MovieShowItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and set in the static block; setEndTime uses it to parse the show
     * date and start time joined by one space, in the pattern yyyy-MM-dd HH:mm.
     */
    private static SimpleDateFormat dateTimeFormat;
    /**
     * Formats only the hour and minute of the computed end time.
     */
    private static SimpleDateFormat timeFormat;
    private MoviePriceTextView sellPriceView;
    private TextView sellPriceSuffixView;
    private TextView descView;
    private MovieStateTextView buyButton;
    private MovieVipPriceView vipPriceView;
    private TextView tomorrowTextView;
    private TextView preShowTagView;
    private TextView showTagView;
    private TextView startTimeView;
    private TextView typeView;
    private TextView endTimeView;
    private TextView hallView;
    /**
     * These are the text colours read from the freshly inflated layout, before any highlight is
     * applied, so that bind can restore them each time.
     */
    private ColorStateList hallDefaultColors;
    private ColorStateList typeDefaultColors;

    /**
     * When extended is true, the larger layout is used, which also has the tomorrow, pre-show tag
     * and show tag views; when it is false, those three fields stay null.
     */
    public MovieShowItemView(Context context, boolean extended) {
        super(context);
        // The boolean is passed to PatchProxy boxed as a Byte of 1 or 0; when the call is
        // dispatched, the constructor returns without inflating anything.
        if (PatchProxy.isSupport(new Object[]{context, new Byte(extended ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "16f83157de0190ae138a0b3f7f7d5bf0", 6917529027641081856L, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(extended ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "16f83157de0190ae138a0b3f7f7d5bf0", new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        initViews(extended);
    }

    /**
     * Inflates the chosen layout into this LinearLayout itself, then looks up the children by id.
     * Both layouts need the hall and type ids, because their colours are read straight after the
     * lookups.
     */
    private void initViews(boolean extended) {
        if (PatchProxy.isSupport(new Object[]{new Byte(extended ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "55b41bb20114e176f182100f2e8c2187", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(extended ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "55b41bb20114e176f182100f2e8c2187", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (extended) {
            inflate(getContext(), R.layout.movie_list_item_movie_show_poi_92, this);
            this.tomorrowTextView = (TextView) findViewById(R.id.movie_text_tomorrow);
            this.preShowTagView = (TextView) findViewById(R.id.pre_show_tag);
            this.showTagView = (TextView) findViewById(R.id.show_tag);
        } else {
            inflate(getContext(), R.layout.movie_list_item_movie_show_poi72, this);
        }
        this.buyButton = (MovieStateTextView) findViewById(R.id.buy);
        this.sellPriceView = (MoviePriceTextView) findViewById(R.id.sell_price);
        this.sellPriceSuffixView = (TextView) findViewById(R.id.sell_prsuffix);
        this.vipPriceView = (MovieVipPriceView) findViewById(R.id.movie_show_view_vip_price);
        this.descView = (TextView) findViewById(R.id.movie_show_desc);
        this.startTimeView = (TextView) findViewById(R.id.start);
        this.typeView = (TextView) findViewById(R.id.type);
        this.endTimeView = (TextView) findViewById(R.id.end);
        this.hallView = (TextView) findViewById(R.id.room);
        // This must run after the lookups and before any bind, so that the saved colours are the
        // layout's own.
        this.hallDefaultColors = this.hallView.getTextColors();
        this.typeDefaultColors = this.typeView.getTextColors();
    }

    /**
     * Does nothing when list is null. show supplies only the movie duration; every other value
     * comes from list.
     */
    public void bind(Show show, PList list) {
        if (PatchProxy.isSupport(new Object[]{show, list}, this, changeQuickRedirect, false, "2a42f8027c5627dab16418f8464923c0", 4611686018427387904L, new Class[]{Show.class, PList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show, list}, this, changeQuickRedirect, false, "2a42f8027c5627dab16418f8464923c0", new Class[]{Show.class, PList.class}, Void.TYPE);
        } else if (list != null) {
            setButtonCell(list);
            setPriceCell(list);
            setVipPriceCell(list);
            // The duration is treated as minutes; setEndTime adds it to the parsed start time.
            setEndTime(list.date, list.time, show.getMovie().getDuration());
            setType(list);
            MovieViewUtils.setText(this.startTimeView, list.time);
            // The three extra tags are written only for an entry where isHigh is true; those view
            // fields are set only when the row was built with extended true.
            if (list.isHigh()) {
                MovieViewUtils.setTextWithVisibility(this.preShowTagView, list.preShowTag);
                MovieViewUtils.setTextWithVisibility(this.showTagView, list.showTag);
                MovieViewUtils.setTextWithVisibility(this.tomorrowTextView, list.zeroFlag);
            }
            boolean hallTypeHighLight = list.hallTypeHighLight;
            boolean showTypeHighLight = list.showTypeHighLight;
            // Resolves the theme's movieHighlightText attribute to a colour resource id, or 0 if
            // it is absent; the TypedArray is recycled straight after this single read.
            TypedArray highLightTextTypedArray = getContext().obtainStyledAttributes(R.styleable.MovieAttrs);
            int highLightTextColor = highLightTextTypedArray.getResourceId(R.styleable.MovieAttrs_movieHighlightText, 0);
            highLightTextTypedArray.recycle();
            // Colours are reset to the layout defaults before any highlight is applied.
            this.hallView.setTextColor(this.hallDefaultColors);
            this.typeView.setTextColor(this.typeDefaultColors);
            // The two flags give four cases: hall only, type only, both, or neither; in the last
            // case the defaults set just above stay in place.
            if (hallTypeHighLight && !showTypeHighLight) {
                this.hallView.setTextColor(getResources().getColor(highLightTextColor));
            } else if (!hallTypeHighLight && showTypeHighLight) {
                this.typeView.setTextColor(getResources().getColor(highLightTextColor));
            } else if (hallTypeHighLight && showTypeHighLight) {
                this.hallView.setTextColor(getResources().getColor(highLightTextColor));
                this.typeView.setTextColor(getResources().getColor(highLightTextColor));
            }
            MovieViewUtils.setText(this.hallView, list.hallName);
        }
    }

    /**
     * Builds the label as language followed by type, with a space only when type contains "IMAX".
     * For example, language "X" with type "IMAX 3D" gives "X IMAX 3D", while type "3D" gives
     * "X3D". StringBuilder appends a null field as the text "null".
     */
    private void setType(PList show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, "6d29bef9448a9bfca1c05792ca862bd0", 4611686018427387904L, new Class[]{PList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, "6d29bef9448a9bfca1c05792ca862bd0", new Class[]{PList.class}, Void.TYPE);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(show.language);
        if (!MovieTextUtils.isEmpty(show.type) && show.type.contains("IMAX")) {
            builder.append(' ');
        }
        builder.append(show.type);
        MovieViewUtils.setText(this.typeView, builder.toString());
    }

    /**
     * Adds duration minutes to the parsed start as milliseconds, so 120 adds 1000*120*60 =
     * 7,200,000 ms, and shows the result as HH:mm through movie_end_time. A 22:30 start with 120
     * minutes prints 00:30, because the date part is dropped.
     */
    private void setEndTime(String showDate, String showTimeStart, long duration) {
        if (PatchProxy.isSupport(new Object[]{showDate, showTimeStart, new Long(duration)}, this, changeQuickRedirect, false, "797b7bf7f16520807bc89bb3a264ab7e", 4611686018427387904L, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{showDate, showTimeStart, new Long(duration)}, this, changeQuickRedirect, false, "797b7bf7f16520807bc89bb3a264ab7e", new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        try {
            Date showTimeEnd = dateTimeFormat.parse(showDate + " " + showTimeStart);
            showTimeEnd.setTime(showTimeEnd.getTime() + (1000 * duration * ((long) 60)));
            this.endTimeView.setText(getContext().getString(R.string.movie_end_time, new Object[]{timeFormat.format(showTimeEnd)}));
        } catch (ParseException e) {
            this.endTimeView.setVisibility(8);
        }
    }

    /**
     * Sets the visibility first, then always pushes the VIP name and price into the view, even
     * when it ends up hidden.
     */
    private void setVipPriceCell(PList show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, "f9c596bbbbfaa643e3a52c91dea9d12f", 4611686018427387904L, new Class[]{PList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, "f9c596bbbbfaa643e3a52c91dea9d12f", new Class[]{PList.class}, Void.TYPE);
            return;
        }
        updateVipPriceVisibility(show);
        this.vipPriceView.setVipPriceName(show.vipPriceNameNew);
        this.vipPriceView.setVipPrice(show.getVipPrice());
    }

    /**
     * The VIP price is shown (0 is View.VISIBLE) only when there is a sell price and hasVipPrice
     * is true. A null or empty sell price hides it whatever the VIP data says.
     */
    private void updateVipPriceVisibility(PList show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, "7c9d2d6d6a24563fac63044a464ce7e2", 4611686018427387904L, new Class[]{PList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, "7c9d2d6d6a24563fac63044a464ce7e2", new Class[]{PList.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(show.getSellPr())) {
            this.vipPriceView.setVisibility(8);
        } else if (show.hasVipPrice()) {
            this.vipPriceView.setVisibility(0);
        } else {
            this.vipPriceView.setVisibility(8);
        }
    }

    /**
     * Only entries that support purchase update the buy button, through TicketStatusController
     * with the entry's ticketStatus; other entries leave the button's state as it was.
     */
    private void setButtonCell(PList show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, "6e2d58815927756d8a84294b7d8f0094", 4611686018427387904L, new Class[]{PList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, "6e2d58815927756d8a84294b7d8f0094", new Class[]{PList.class}, Void.TYPE);
        } else if (show.isPurchaseSupported()) {
            MovieStateTextView buyButton = this.buyButton;
            TicketStatusController.create(this.buyButton).setStatus(show.ticketStatus);
        } else {
            MovieStateTextView buyButton = this.buyButton;
        }
    }

    /**
     * Writes the description first, then the price. An empty sell price hides the price and
     * returns before the suffix is touched, so the suffix keeps its current visibility. When a
     * price is present but the suffix is empty, only the suffix is hidden.
     */
    public void setPriceCell(PList show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, "85e5b82535bdcc3c33b160eaed95bb93", 4611686018427387904L, new Class[]{PList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, "85e5b82535bdcc3c33b160eaed95bb93", new Class[]{PList.class}, Void.TYPE);
            return;
        }
        MovieViewUtils.setText(this.descView, show.extraDescNew);
        if (TextUtils.isEmpty(show.getSellPr())) {
            this.sellPriceView.setVisibility(8);
            return;
        }
        this.sellPriceView.setVisibility(0);
        this.sellPriceView.setPriceText(show.getSellPr());
        if (TextUtils.isEmpty(show.sellPrSuffix)) {
            this.sellPriceSuffixView.setVisibility(8);
            return;
        }
        this.sellPriceSuffixView.setVisibility(0);
        this.sellPriceSuffixView.setText(show.sellPrSuffix);
    }

    /**
     * The listener goes on this whole row, not on buyButton, so a tap anywhere in the row triggers
     * it.
     */
    public void setBuyBtnListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, "5e065cca74c6d33b05102879443de40b", 4611686018427387904L, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, "5e065cca74c6d33b05102879443de40b", new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            setOnClickListener(onClickListener);
        }
    }

    static {
        // Builds both shared formats once, when the class loads, with the locale from
        // MovieLocaleUtils, unless PatchProxy handles the static initialiser instead.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3fa257d7a0140752f8cae324fc6707bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3fa257d7a0140752f8cae324fc6707bb", new Class[0], Void.TYPE);
        } else {
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", MovieLocaleUtils.getLocale());
            timeFormat = new SimpleDateFormat("HH:mm", MovieLocaleUtils.getLocale());
        }
    }
}
