/*
 * A LinearLayout that fills three child text views with a trailer's title, duration and play
 * count. bindTrailer looks the children up on every call, so the block must already hold views
 * with those ids when it runs. The duration is multiplied by 1000 before it reaches
 * formatDuration, which divides it back down to whole seconds and renders it as clock text.
 */
package com.meituan.android.movie.tradebase.trailer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;

public class MovieTrailerInfoBlock extends LinearLayout {
    private TextView titleView;
    private TextView playCountView;
    private TextView durationView;

    public MovieTrailerInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each line is built as a prefix string from CopyWriterManager with the value appended
     * directly, so the play count shows as the raw number after its prefix.
     */
    public void bindTrailer(MovieTrailer trailer) {
        titleView = (TextView) super.findViewById(R.id.movie_trailer_title);
        durationView = (TextView) super.findViewById(R.id.movie_trailer_duration);
        playCountView = (TextView) super.findViewById(R.id.movie_trailer_play_count);

        titleView.setText(trailer.getTitle());
        durationView.setText(new StringBuilder(CopyWriterManager.getInstance().getString(R.string.movie_trailer_duration_prefix))
                                    .append(formatDuration(trailer.getDuration() * 1000)));
        playCountView.setText(new StringBuilder(CopyWriterManager.getInstance().getString(R.string.movie_trailer_play_count_prefix))
                                    .append(trailer.getPlayCount()));
    }

    /**
     * Takes milliseconds and truncates to whole seconds, showing hours only when nonzero: 3725000
     * gives 3725 s, so hour 1, min 2, sec 5 and "01:02:05", while 65000 gives "01:05". Minutes
     * wrap at 60 because the hours take the rest.
     */
    public static String formatDuration(long duration) {

        int second = (int) (duration / 1000);

        int sec = second % 60;
        int min = (second / 60) % 60;
        int hour = second / 3600;
        // Stays null if formatting throws, so callers can get null back.
        String formatDuration = null;
        try {
            if (hour > 0) {
                formatDuration = String.format("%02d:%02d:%02d", hour, min, sec);
            } else {
                formatDuration = String.format("%02d:%02d", min, sec);
            }
        } catch (Exception e) {
        }

        return formatDuration;
    }
}
