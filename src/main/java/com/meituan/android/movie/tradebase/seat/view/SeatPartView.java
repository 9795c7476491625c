/*
 * Builds one item describing a seating section, showing its name, price and icon plus an optional
 * promotional badge. Everything is filled once in the constructor from a
 * MovieSeatInfo.SectionInfo. The section stays in the public sectionInfo field so callers can read
 * back which section the view shows, and shortenName trims the name before display.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SeatPartView extends LinearLayout {
    public TextView nameView;
    public TextView priceView;
    public ImageView seatPic;
    public ImageView favourablePic;
    public MovieSeatInfo.SectionInfo sectionInfo;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SeatPartView(final Context context, final MovieSeatInfo.SectionInfo sectionInfo) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, sectionInfo}, this, changeQuickRedirect, false, "0eb5937cb45409dc9914ec67b3db5075", 6917529027641081856L,
                new Class[]{Context.class, MovieSeatInfo.SectionInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, sectionInfo}, this, changeQuickRedirect, false, "0eb5937cb45409dc9914ec67b3db5075",
                    new Class[]{Context.class, MovieSeatInfo.SectionInfo.class}, Void.TYPE);
            return;
        }
        inflate(context, R.layout.movie_item_part_seat, this);
        this.sectionInfo = sectionInfo;
        seatPic = (ImageView) findViewById(R.id.partSeatPic);
        favourablePic = (ImageView) findViewById(R.id.partFavourablePic);
        // The badge starts hidden and only the check below can make it visible.
        favourablePic.setVisibility(GONE);
        nameView = (TextView) findViewById(R.id.partName);
        priceView = (TextView) findViewById(R.id.partPrice);

        // The badge appears only on an exact match with the one-character marker "惠". Any other
        // value, including empty or null, leaves it GONE.
        if (!TextUtils.isEmpty(sectionInfo.sectionActivity) && "惠".equals(sectionInfo.sectionActivity)) {
            favourablePic.setVisibility(VISIBLE);
        }
        ViewUtils.setTextOrGone(priceView, sectionInfo.sectionPrice);
        // The name is passed through shortenName first, so setTextOrGone receives "" rather than
        // null for a missing name.
        ViewUtils.setTextOrGone(nameView, shortenName(sectionInfo.sectionName));
        MovieImageLoaderHolder.getLoader().loadImage(getContext(), sectionInfo.sectionIcon, seatPic);
    }

    /**
     * Names longer than four characters become their first three characters plus "...", so
     * "ABCDEF" becomes "ABC...". A four-character name like "ABCD" is kept whole, and a null or
     * empty name becomes "".
     */
    private String shortenName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "6ca13f1d266e0bb2480f024adf22e8e5", 4611686018427387904L,
                new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "6ca13f1d266e0bb2480f024adf22e8e5",
                    new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(name)) {
            return "";
        } else if (name.length() > 4) {
            return name.substring(0, 3) + "...";
        }
        return name;
    }
}
