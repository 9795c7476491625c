/*
 * Review card for a seat order that appears only once the order's status is USED or EXPIRED. It
 * shows either a "to review" prompt or a reviewed panel with a doubled score and the movie name.
 * setSeatOrder stores the order and refreshView picks which panel to show, using the views that
 * initViews looked up. Clicks anywhere on the card are throttled and turned into the order's movie
 * id, read at click time.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.TemplateLayout;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.seatorder.OrderStatus;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderUtils;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieOrderReviewBlock extends TemplateLayout {

    public static ChangeQuickRedirect patchRedirect;

    private TextView movieNameView;

    private TextView scoreView;

    private View reviewedView;

    private View toReviewView;

    /**
     * Last order passed to setSeatOrder, possibly null; read both by refreshView and by the click
     * mapping.
     */
    private MovieSeatOrder seatOrder;

    public MovieOrderReviewBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b93a1cfd8e37b2c54ecba81a2e9dbc2b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b93a1cfd8e37b2c54ecba81a2e9dbc2b", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieOrderReviewBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "fbbae09cba751d4045aaf27067248be0", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "fbbae09cba751d4045aaf27067248be0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public void setSeatOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, patchRedirect, false, "0dcb891a258060f30092e9e77cf45202", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, patchRedirect, false, "0dcb891a258060f30092e9e77cf45202", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        this.seatOrder = movieSeatOrder;
        refreshView();
    }

    private void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e5cea677d5742baeab8abe9ff182685", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e5cea677d5742baeab8abe9ff182685", new Class[0], Void.TYPE);
            return;
        }
        // A null order hides the card.
        if (this.seatOrder == null) {
            setVisibility(8);
            return;
        }
        OrderStatus orderStatus = SeatOrderUtils.getOrderStatus(this.seatOrder);
        // Any status other than USED or EXPIRED hides the card, whatever the comment holds.
        if (orderStatus != OrderStatus.USED && orderStatus != OrderStatus.EXPIRED) {
            setVisibility(8);
        } else {
            setVisibility(0);
            // Only comment status 1 shows the reviewed panel; a null comment or any other status
            // shows the prompt instead.
            if (this.seatOrder.getComment() == null || this.seatOrder.getComment().getStatus() != 1) {
                this.reviewedView.setVisibility(8);
                this.toReviewView.setVisibility(0);
                return;
            }
            // The score is doubled and the int cast truncates toward zero, then the unit string is
            // appended: 4.5 gives 9, and 3.7 gives 7.4, which becomes 7.
            String scoreText = ((int) (this.seatOrder.getComment().getScore() * 2.0f)) + CopyWriterManager.getInstance().getString(R.string.movie_score_unit);
            this.scoreView.setText(scoreText);
            TextView textView = this.movieNameView;
            // Falls back to an empty name when the order carries no movie.
            String movieName = "";
            if (this.seatOrder.getMovie() != null) {
                movieName = this.seatOrder.getMovie().getName();
            }
            textView.setText(movieName);
            this.reviewedView.setVisibility(0);
            this.toReviewView.setVisibility(8);
        }
    }

    @Override    // com.meituan.android.movie.tradebase.common.view.TemplateLayout
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f57d9d234ccf0b06bbec56febc2820b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f57d9d234ccf0b06bbec56febc2820b", new Class[0], Void.TYPE);
            return;
        }
        // The same padding from one dimension resource is applied on all four sides.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.movie_padding_15);
        setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        inflate(getContext(), R.layout.movie_order_review_block, this);
        // -1 is 0xFFFFFFFF, opaque white.
        setBackgroundColor(-1);
        this.reviewedView = findViewById(R.id.review_block_reviewed);
        this.toReviewView = findViewById(R.id.review_block_to_review);
        this.scoreView = (TextView) findViewById(R.id.review_block_score);
        this.movieNameView = (TextView) findViewById(R.id.review_block_movie_name);
    }

    /**
     * flatMap is used so that a click on an order without a movie emits nothing rather than a
     * placeholder id.
     */
    public rx.Observable<Long> init() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fb75edda5464ec8ab7c735fcb0c15bba", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fb75edda5464ec8ab7c735fcb0c15bba", new Class[0], rx.Observable.class) : RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).flatMap(event -> getMovieIdObservable(this, event));
    }

    // Maps a click to the order's movie id; emits nothing when the order has no movie.
    public static rx.Observable getMovieIdObservable(MovieOrderReviewBlock block, Void event) {
        if (PatchProxy.isSupport(new Object[]{block, event}, null, patchRedirect, true, "1523dfb85578528b19dc64bf2f091994", 4611686018427387904L, new Class[]{MovieOrderReviewBlock.class, Void.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{block, event}, null, patchRedirect, true, "1523dfb85578528b19dc64bf2f091994", new Class[]{MovieOrderReviewBlock.class, Void.class}, rx.Observable.class);
        }
        // The movie id is boxed to Long and read from the order bound at click time.
        return block.seatOrder != null && block.seatOrder.getMovie() != null ? rx.Observable.just(Long.valueOf(block.seatOrder.getMovie().getId())) : rx.Observable.empty();
    }
}
