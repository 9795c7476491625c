/*
 * Shows a movie's score as text. The static getScoreInfo turns a movie into display text, and
 * setData applies the ScoreSize text size, sets that text and hides the whole view when the text
 * is empty.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.model.Movie;

import java.util.Locale;

/**
 * A movie's score in a list row: the score with one decimal, or nothing (gone) when it has none.
 */
public class MovieScoreView extends LinearLayout {
    public enum ScoreSize {
        SIZE_1(18),
        SIZE_2(15),
        SIZE_3(13);

        /**
         * Size in scaled pixels, applied with COMPLEX_UNIT_SP so it follows the user's font scale.
         */
        final int sp;

        ScoreSize(int sp) {
            this.sp = sp;
        }
    }

    public static final class ScoreInfo {
        public final String scoreText;

        ScoreInfo(String scoreText) {
            this.scoreText = scoreText;
        }
    }

    private final TextView scoreView;

    public MovieScoreView(Context context) {
        this(context, null);
    }

    public MovieScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        scoreView = new TextView(context);
        addView(scoreView);
    }

    public static ScoreInfo getScoreInfo(Movie movie) {
        // A null movie or a score of zero or below gives empty text, which setData turns into
        // GONE.
        if (movie == null || movie.getScore() <= 0) {
            return new ScoreInfo("");
        }
        // Locale.US keeps a dot as the decimal mark in every device locale, so a score of 8.04
        // becomes "8.0".
        return new ScoreInfo(String.format(Locale.US, "%.1f", movie.getScore()));
    }

    public void setData(Movie movie, ScoreSize size) {
        String text = getScoreInfo(movie).scoreText;
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.sp);
        scoreView.setText(text);
        setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }
}
