/*
 * A LinearLayout that inflates a cinema header and shows the cinema's name, plus either a
 * one-decimal score or a no-score view. As an Action1 it can subscribe to a stream directly: each
 * item is cast to MovieCinema and given to setCinema, which hides the whole block for null.
 * scoreDisplay decides whether the right-hand info area is shown and whether onMeasure narrows the
 * name to leave room for it. initView reads that flag once, so the flag must be set before
 * initView runs.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class MovieCinemaInfoBlock extends LinearLayout implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private TextView cinemaScoreView;
    private TextView cinemaTextScoreView;
    private LinearLayout layoutCinemaScore;
    private LinearLayout layoutInfoRight;
    private TextView nameView;
    /**
     * Only the AttributeSet constructor reads this, defaulting to true when the attribute is
     * absent. A block built with the one-argument constructor keeps the field default false, so
     * its right-hand area is hidden.
     */
    private boolean scoreDisplay;

    @Override
    public void call(Object cinemaItem) {
        // There is no patch-hook check here. A non-MovieCinema item throws ClassCastException, and
        // null reaches setCinema, which hides the block.
        setCinema((MovieCinema) cinemaItem);
    }

    public MovieCinemaInfoBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "5157c289edb1946b9b20c8db154ad059", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "5157c289edb1946b9b20c8db154ad059", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public MovieCinemaInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "68bfb5f1a35fc5b730d8ba7a0e17c6e8", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "68bfb5f1a35fc5b730d8ba7a0e17c6e8", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Read before initView, which uses scoreDisplay for visibility. The TypedArray is recycled
        // right after the single read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MoviePoiCinemaHeader);
        this.scoreDisplay = array.getBoolean(R.styleable.MoviePoiCinemaHeader_moviePoiCinemaScoreDisplay, true);
        array.recycle();
        initView();
    }

    public void initView() {
        // i is the right-hand area's visibility: 0 (VISIBLE) by default, switched to 8 (GONE) when
        // scores are not displayed.
        int i = 0;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "902a21757b303773e3ea301637a02784", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "902a21757b303773e3ea301637a02784", new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below find them.
        inflate(getContext(), R.layout.movie_cinema_info_block, this);
        this.nameView = (TextView) findViewById(R.id.name);
        this.layoutInfoRight = (LinearLayout) findViewById(R.id.info_right);
        this.layoutCinemaScore = (LinearLayout) findViewById(R.id.score_layout);
        this.cinemaScoreView = (TextView) findViewById(R.id.cinema_score);
        this.cinemaTextScoreView = (TextView) findViewById(R.id.no_score);
        LinearLayout linearLayout = this.layoutInfoRight;
        if (!this.scoreDisplay) {
            i = 8;
        }
        linearLayout.setVisibility(i);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "4eb728e291281ffa9e8e1c053a1ac336", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "4eb728e291281ffa9e8e1c053a1ac336", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (!this.scoreDisplay) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Example: a 360px spec with 16px padding on each side gives width 328. If the name
            // wants 250 and the right area 120, the sum of 370 exceeds 328, so the name is set to
            // 208.
            int width = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight()) - getPaddingLeft();
            // measure(0, 0) passes UNSPECIFIED specs, so each child reports its natural,
            // unconstrained width.
            this.nameView.measure(0, 0);
            int nameWidth = this.nameView.getMeasuredWidth();
            this.layoutInfoRight.measure(0, 0);
            int rightWidth = this.layoutInfoRight.getMeasuredWidth();
            if (nameWidth + rightWidth > width) {
                this.nameView.setWidth(width - rightWidth);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCinema(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, patchRedirect, false, "524a2eeb0869a0a14c8e7c800cab9707", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, patchRedirect, false, "524a2eeb0869a0a14c8e7c800cab9707", new Class[]{MovieCinema.class}, Void.TYPE);
        } else if (cinema == null) {
            // A null cinema hides the block (8 is GONE) rather than clearing its text.
            // setNameAndScore shows it again for the next non-null cinema.
            setVisibility(8);
        } else {
            setNameAndScore(cinema.name, cinema.score);
        }
    }

    private void setNameAndScore(String name, double score) {
        if (PatchProxy.isSupport(new Object[]{name, new Double(score)}, this, patchRedirect, false, "6c071bc213061860a51caa7ad1538523", 4611686018427387904L, new Class[]{String.class, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, new Double(score)}, this, patchRedirect, false, "6c071bc213061860a51caa7ad1538523", new Class[]{String.class, Double.TYPE}, Void.TYPE);
            return;
        }
        // A null name is shown as empty text.
        if (name == null) {
            name = "";
        }
        this.nameView.setText(name);
        // Only a strictly positive score is shown, formatted to one decimal in the default locale,
        // so 8.46 becomes "8.5". Zero, negative or NaN shows the no-score view instead.
        if (score > 0.0d) {
            this.cinemaScoreView.setText(String.format("%.1f", new Object[]{Double.valueOf(score)}));
            this.layoutCinemaScore.setVisibility(0);
            this.cinemaTextScoreView.setVisibility(8);
        } else {
            this.layoutCinemaScore.setVisibility(8);
            this.cinemaTextScoreView.setVisibility(0);
        }
        // Redraws, then makes the block visible, undoing any hide caused by an earlier null
        // cinema.
        invalidate();
        setVisibility(0);
    }
}
