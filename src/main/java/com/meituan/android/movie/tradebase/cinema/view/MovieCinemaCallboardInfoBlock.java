/*
 * Shows a cinema's notice text with an arrow that expands or collapses it. The block starts
 * hidden, and setData shows it only for a cinema with a non-empty notice, sets the text and sends
 * an exposure event. A one-shot pre-draw listener on the text decides from the laid-out text
 * whether the arrow is needed. Tapping the arrow runs toggleExpanded, which switches between three
 * and unlimited lines, swaps the arrow image and sends a click event carrying the same cinema_id
 * and poi_id map.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MovieCinemaCallboardInfoBlock extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView noticeText;
    public ImageView arrowIcon;

    public MovieCinemaCallboardInfoBlock(Context context) {
        // Delegates to the two-argument constructor, which builds the views, so the patch check
        // here runs only after that.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "43c4a4790173c59c2756cb29e9d38151",
                6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "43c4a4790173c59c2756cb29e9d38151",
                    new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieCinemaCallboardInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8efea126c1de88b50b4b6a0bf114a979",
                6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8efea126c1de88b50b4b6a0bf114a979",
                    new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.movie_cinema_detail_notice, this);
        setBackgroundResource(R.color.movie_color_ffffff);
        noticeText = (TextView) findViewById(R.id.notice);
        arrowIcon = (ImageView) findViewById(R.id.arrow);

        // Hidden until setData receives a cinema with a notice, so an empty block takes no space
        // in the layout.
        setVisibility(View.GONE);
    }

    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "da21a6bc7f7639513ae972bc4bf3b0ee",
                4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "da21a6bc7f7639513ae972bc4bf3b0ee",
                    new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // A null cinema or an empty notice hides the block and registers no listener.
        if (cinema == null || TextUtils.isEmpty(cinema.notice)) {
            setVisibility(GONE);
            return;
        }
        // The same map is sent with the exposure event below and captured for every click event.
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("cinema_id", cinema.cinemaId);
        valueMap.put("poi_id", cinema.poiId);

        // Registered before setText, so it runs at the next draw, once the new text has a layout.
        noticeText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98efe39ad716b6473e29bd54d04bef89",
                        4611686018427387904L, new Class[0], Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98efe39ad716b6473e29bd54d04bef89",
                            new Class[0], Boolean.TYPE);
                }
                // Removes itself first, so the check runs once per setData call and not on every
                // frame.
                noticeText.getViewTreeObserver().removeOnPreDrawListener(this);
                Layout layout = noticeText.getLayout();
                // Without a layout the notice is shown in full and the arrow stays hidden.
                if (layout == null) {
                    arrowIcon.setVisibility(GONE);
                    noticeText.setMaxLines((Integer.MAX_VALUE));
                    return false;
                }
                // show the arrow only when the notice is cut off
                int lineCount = layout.getLineCount();
                // The text counts as cut off when it has more lines than its max or its last line
                // is ellipsized; the lineCount > 0 test avoids asking for line -1. For example, a
                // max of 3 with 5 laid-out lines gives 5 > 3, so the arrow shows.
                if (lineCount > android.support.v4.widget.TextViewCompat.getMaxLines(noticeText) || (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0)) {
                    arrowIcon.setVisibility(VISIBLE);
                } else {
                    arrowIcon.setVisibility(GONE);
                }
                // Returning false cancels this draw pass, so the frame is drawn again with the
                // arrow visibility now set.
                return false;
            }
        });
        noticeText.setText(cinema.notice);
        // Each setData replaces the click listener, so clicks use the map from the latest call.
        arrowIcon.setOnClickListener(v -> toggleExpanded(this, valueMap, v));
        MovieStatistics.sendModelViewWithCid("54", "b_sgrmqpof", valueMap, null);
        setVisibility(View.VISIBLE);
    }

    /**
     * A static handler that the arrow lambda calls with the block and the event map.
     */
    public static void toggleExpanded(MovieCinemaCallboardInfoBlock block, Map valueMap, View v) {
        if (PatchProxy.isSupport(new Object[]{block, valueMap, v}, null, changeQuickRedirect, true, "c8db5a143f22a5aa14c0d3195f38c948",
                4611686018427387904L, new Class[]{MovieCinemaCallboardInfoBlock.class, Map.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block, valueMap, v}, null, changeQuickRedirect, true, "c8db5a143f22a5aa14c0d3195f38c948",
                    new Class[]{MovieCinemaCallboardInfoBlock.class, Map.class, View.class}, Void.TYPE);
            return;
        }
        // Any max above three counts as expanded and collapses to three lines with the down arrow;
        // three or fewer expands to Integer.MAX_VALUE with the up arrow. After the no-layout
        // branch sets MAX_VALUE, the first tap collapses the text.
        if (block.noticeText.getMaxLines() > 3) {
            block.noticeText.setMaxLines(3);
            block.arrowIcon.setImageResource(R.drawable.movie_ic_arrow_drawer_down);
        } else {
            block.noticeText.setMaxLines(Integer.MAX_VALUE);
            block.arrowIcon.setImageResource(R.drawable.movie_ic_arrow_drawer_up);
        }
        // The click event is sent in both directions.
        MovieStatistics.sendModelClick("54", "b_7gwwujee", valueMap);
    }
}
