/*
 * A LinearLayout that shows one Movie's name, description and a number with a caption, and
 * publishes taps as a Movie stream. setData stores the movie and chooses the number. Presale or
 * not-yet-shown movies show the wish count; shown movies show the score, or a no-score caption
 * when the score is zero. Captions come from CopyWriterManager. clicks() throttles raw taps and
 * maps each one through MovieInfoFunc. The static getMovie returns a block's current movie field.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.show.intent.ClickIntent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieInfoBlock extends LinearLayout implements DataReceiver<Movie>, ClickIntent<Movie> {
    public static ChangeQuickRedirect patchRedirect;
    private TextView descView;
    /**
     * Public, and overwritten on every setData call, including with null.
     */
    public Movie movie;
    private TextView nameView;
    private TextView scoreTextView;
    private TextView scoreView;

    public MovieInfoBlock(Context context) {
        // Delegates to the two-argument constructor, so initView runs there. The hook check
        // afterwards can only add a redirect call; it cannot undo that setup.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "d94e9e4cf4775ae2d3646fd7972cc684", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d94e9e4cf4775ae2d3646fd7972cc684", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "5224b51f4be411299802ebb8febb5ce0", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "5224b51f4be411299802ebb8febb5ce0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8cc50c1ff0acbedcff9caff46f06aff7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8cc50c1ff0acbedcff9caff46f06aff7", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_show_movieinfo_block, this);
        // Each ID must exist in the inflated layout; otherwise the field stays null and setData
        // throws NullPointerException.
        this.nameView = (TextView) super.findViewById(R.id.movie_name);
        this.scoreView = (TextView) super.findViewById(R.id.movie_score);
        this.scoreTextView = (TextView) super.findViewById(R.id.movie_score_text);
        this.descView = (TextView) super.findViewById(R.id.movie_text_desc);
    }

    @Override
    public void setData(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "57e936a3905d827bd2206a1697c09273", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "57e936a3905d827bd2206a1697c09273", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        this.movie = movie;
        // For a null movie, the text views keep the previous movie's values.
        if (movie != null) {
            this.nameView.setText(movie.getName());
            this.descView.setText(movie.getDesc());
            // Presale is checked before isShown, so a presale movie shows the wish count even when
            // it is shown. The presale icon sits at the name's right end with 5px padding.
            if (movie.getPreSale() == 1) {
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_ic_label_presale, 0);
                this.nameView.setCompoundDrawablePadding(5);
                this.scoreView.setText(String.valueOf(movie.getWish()));
                this.scoreTextView.setText(CopyWriterManager.getInstance().getString(R.string.movie_wish_number));
                return;
            }
            // Clears the presale icon, since this block may have shown a presale movie on an
            // earlier call.
            this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.nameView.setCompoundDrawablePadding(0);
            if (movie.isShown()) {
                // Only an exact 0.0 counts as no score. A score of 8.5 shows "8.5" with the score
                // caption; 0.0 shows empty text with the no-score caption.
                if (movie.getScore() != 0.0) {
                    this.scoreView.setText(String.valueOf(movie.getScore()));
                    this.scoreTextView.setText(CopyWriterManager.getInstance().getString(R.string.movie_score));
                    return;
                }
                this.scoreView.setText("");
                this.scoreTextView.setText(CopyWriterManager.getInstance().getString(R.string.movie_no_score));
                return;
            }
            // A movie that is neither presale nor shown falls back to the wish count, like presale
            // but without the icon.
            this.scoreView.setText(String.valueOf(movie.getWish()));
            this.scoreTextView.setText(CopyWriterManager.getInstance().getString(R.string.movie_wish_number));
        }
    }

    @Override
    public rx.Observable<Movie> clicks() {
        // throttleFirst passes the first tap and drops any within the following 400 ms, so a quick
        // double tap yields one emission. observeOn moves delivery to the Android main thread, so
        // the map step runs there.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e0cd580b1f42431521df19506b2e808a", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e0cd580b1f42431521df19506b2e808a", new Class[0], rx.Observable.class) : RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(MovieInfoFunc.create(this));
    }

    public static Movie getMovie(MovieInfoBlock target, Void click) {
        // Reads the field at call time, so it returns whatever setData last stored, possibly null.
        // The click value plays no part in the result.
        return PatchProxy.isSupport(new Object[]{target, click}, null, patchRedirect, true, "98ce48492f2cccbf289733bb08ee8cdd", 4611686018427387904L, new Class[]{MovieInfoBlock.class, Void.class}, Movie.class) ? (Movie) PatchProxy.accessDispatch(new Object[]{target, click}, null, patchRedirect, true, "98ce48492f2cccbf289733bb08ee8cdd", new Class[]{MovieInfoBlock.class, Void.class}, Movie.class) : target.movie;
    }
}
