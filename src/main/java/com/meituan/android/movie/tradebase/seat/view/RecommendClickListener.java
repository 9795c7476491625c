/*
 * Click listener tied to one MovieSeatRecommendBlock: it hands each click, together with the
 * clicked view, to MovieSeatRecommendBlock.onBestSeatClick. create is a factory that returns a new
 * instance for that block.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.view.View;

public final class RecommendClickListener implements View.OnClickListener {
    private final MovieSeatRecommendBlock block;

    public RecommendClickListener(MovieSeatRecommendBlock block) {
        this.block = block;
    }

    public static View.OnClickListener create(MovieSeatRecommendBlock block) {
        return new RecommendClickListener(block);
    }

    @Override
    public void onClick(View view) {
        MovieSeatRecommendBlock.onBestSeatClick(block, view);
    }
}
