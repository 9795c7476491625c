/*
 * Shows a cinema's lowest price and a reference-price label in a list row. The two-argument
 * constructor inflates the row, reads styled attributes for text sizes, colors and two format
 * strings, and applies them to the label and the MoviePriceTextView. setData then shows the price
 * with its highlighted part, or hides the price and shows a no-price label instead. For a null
 * cinema it hides the whole block.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCinemaListPriceBlock extends LinearLayout implements DataReceiver<MovieCinema> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The format applied to the show price to get the text to highlight; it is never empty after
     * construction because it falls back to %s.
     */
    private String priceFormat;
    private TextView referencePriceLabel;
    private MoviePriceTextView lowestPriceView;

    public MovieCinemaListPriceBlock(Context context) {
        // Delegates to the two-argument constructor, so the views and their styling already exist
        // when this patch check runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fff9c96f9bc16a4acdd30168e4a7f965",
                6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fff9c96f9bc16a4acdd30168e4a7f965",
                    new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieCinemaListPriceBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2ff14091fbd8b285271c7c9afd0475ff",
                6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2ff14091fbd8b285271c7c9afd0475ff",
                    new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The views are inflated before the attributes are read because the size defaults come
        // from their current text sizes.
        initViews();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovieCinemaListItemPrice);
        this.priceFormat = typedArray.getString(R.styleable.MovieCinemaListItemPrice_movieAccentTextFormat);
        // getDimension returns pixels, which is why the sizes are applied below with
        // COMPLEX_UNIT_PX; an unset size keeps the view's current size.
        float accentSize = typedArray.getDimension(R.styleable.MovieCinemaListItemPrice_moviePriceAccentTextSize, lowestPriceView.getTextSize());
        float normalSize = typedArray.getDimension(R.styleable.MovieCinemaListItemPrice_moviePriceNormalTextSize, lowestPriceView.getTextSize());
        float referenceSize = typedArray.getDimension(R.styleable.MovieCinemaListItemPrice_moviePriceReferenceLabelTextSize, referencePriceLabel.getTextSize());
        // An unset color attribute yields 0, and that value is passed unchanged to setTextColors.
        int accentColor = typedArray.getColor(R.styleable.MovieCinemaListItemPrice_moviePriceAccentTextColor, 0);
        int normalColor = typedArray.getColor(R.styleable.MovieCinemaListItemPrice_moviePriceNormalTextColor, 0);
        if (TextUtils.isEmpty(priceFormat)) {
            priceFormat = "%s";
        }
        // An empty or missing lowest-price format falls back to one that places a fixed suffix
        // after the price.
        String lowestPriceFormat = typedArray.getString(R.styleable.MovieCinemaListItemPrice_movieLowestPriceFormat);
        if (TextUtils.isEmpty(lowestPriceFormat)) {
            lowestPriceFormat =  "%s起";
        }
        // Recycled only after the last read, because a TypedArray must not be used once recycled.
        typedArray.recycle();
        referencePriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceSize);
        lowestPriceView.setNormalTextSizeInUnit(TypedValue.COMPLEX_UNIT_PX, normalSize);
        lowestPriceView.setAccentTextSizeInUnit(TypedValue.COMPLEX_UNIT_PX, accentSize);
        lowestPriceView.setTextColors(normalColor, accentColor);
        lowestPriceView.setPriceTextFormat(lowestPriceFormat);
    }

    /**
     * Inflates the row layout into this block and keeps the label and price views that the
     * constructor styles next.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58517b33f94285c8d90b1fbfcb0888eb",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58517b33f94285c8d90b1fbfcb0888eb",
                    new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_block_cinema_list_item_price, this);
        referencePriceLabel = (TextView) super.findViewById(R.id.reference_price_label);
        lowestPriceView = (MoviePriceTextView) super.findViewById(R.id.lowest_price);
    }

    @Override
    public void setData(MovieCinema data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "ae6e652448747df7bc9131a9c7e228b7",
                4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "ae6e652448747df7bc9131a9c7e228b7",
                    new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Null data hides the block, and the views keep their previous text.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        String showPriceText = data.getShowPrice();
        if (!TextUtils.isEmpty(showPriceText)) {
            // For example, priceFormat %s with show price 35 gives the highlight text 35, which
            // highlightText then marks inside the price view's text.
            String highlightText = String.format(TradeUtils.getLocale(), priceFormat, showPriceText);
            lowestPriceView.setVisibility(VISIBLE);
            // setPriceText runs before getText is read, so the highlight is searched for in the
            // new text.
            lowestPriceView.setPriceText(showPriceText);
            lowestPriceView.highlightText(highlightText, lowestPriceView.getText().toString());
            // The reference label gets its copy only when the cinema asks for a reference price;
            // otherwise setTextOrGone receives an empty string.
            ViewUtils.setTextOrGone(referencePriceLabel,
                    data.isNeedShowReferencePrice() ? CopyWriterManager.getInstance().getString(R.string.movie_reference_label) : "");
        } else {
            // Without a price, the price view is hidden and the label shows the no-price copy
            // instead.
            lowestPriceView.setVisibility(GONE);
            ViewUtils.setTextOrGone(referencePriceLabel,
                    CopyWriterManager.getInstance().getString(R.string.movie_reference_label_no_price));
        }
        // Both price branches end here, so a block hidden by a null call becomes visible again on
        // the next non-null one.
        setVisibility(VISIBLE);
    }
}
