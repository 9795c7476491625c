/*
 * Renders the order-detail block shown while seats are being issued, or after issuing failed, and
 * exposes click streams for the host to subscribe to. Setup order matters. init() inflates the
 * seating layout into this view. initViews() then looks up the status texts, image, title and
 * animation view. Only after that can fillData() run, because it writes into those fields.
 * fillData() reads the order status and takes either the in-progress path, which animates and
 * hides the failure image, or the failure path, which hides the animation and shows the failure
 * drawable; both send their description through setStateText, which spreads it over two text
 * views. observe() turns clicks on the cinema name row into the order's cinema, and every other
 * stream here is empty.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.payresult.seat.view.MovieTicketingShowView;
import com.meituan.android.movie.tradebase.seatorder.OrderStatus;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderUtils;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SeatingBlockView extends OrderDetailView {
    /**
     * Static hook checked by every PatchProxy.isSupport call in this class; when it reports a
     * redirect for a method, the call goes through PatchProxy.accessDispatch and the local body
     * below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * First line of the state description, holding at most 16 characters.
     */
    private TextView stateDescOne;
    /**
     * Second line of the state description: the characters after the 16th, or an empty string.
     */
    private TextView stateDescTwo;
    /**
     * Hidden while seating is in progress; given the failure drawable when seating failed.
     */
    private ImageView statusImage;
    private TextView titleText;
    /**
     * Animated while seating is in progress and hidden when seating failed.
     */
    private MovieTicketingShowView outingView;

    public SeatingBlockView(Context context) {
        super(context);
        // Beyond the superclass constructor, only the patch hook runs here; nothing in this class
        // binds views until initViews() is called.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e3011662054b3bcd9247f92ef6a649a6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e3011662054b3bcd9247f92ef6a649a6", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.view.OrderDetailView
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68ee4539e8fc996c7e04d4ae9a9e35df", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68ee4539e8fc996c7e04d4ae9a9e35df", new Class[0], Void.TYPE);
            return;
        }
        super.initViews();
        // These lookups need the layout from init() to be inflated into this view already. If
        // fillData runs before initViews, these fields are still null and the fill methods throw
        // NullPointerException.
        this.stateDescOne = (TextView) super.findViewById(R.id.movie_ticket_state_des_one);
        this.stateDescTwo = (TextView) super.findViewById(R.id.movie_ticket_state_des_two);
        this.statusImage = (ImageView) super.findViewById(R.id.movie_ticket_view_status_fail);
        this.titleText = (TextView) super.findViewById(R.id.movie_ticket_state_title);
        this.outingView = (MovieTicketingShowView) super.findViewById(R.id.movie_ticket_outing);
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.view.OrderDetailView
    public View init() {
        // Inflates the seating layout with this view as the root, so the children are attached
        // here and the returned view is this one; initViews can then find them by id.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fdb95a5a904c82367e2e72497ccfcc0", 4611686018427387904L, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fdb95a5a904c82367e2e72497ccfcc0", new Class[0], View.class) : inflate(getContext(), R.layout.movie_order_detail_seating_block, this);
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.view.OrderDetailView
    public void fillData(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "53ce69c3ec26bb21811598814b00fea8", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "53ce69c3ec26bb21811598814b00fea8", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // Any status other than SEATING or SEAT_FAIL leaves every view as it was, so the block
        // keeps whatever an earlier fill showed.
        OrderStatus status = SeatOrderUtils.getOrderStatus(movieSeatOrder);
        if (status == OrderStatus.SEATING) {
            fillOrder(movieSeatOrder);
        } else if (status == OrderStatus.SEAT_FAIL) {
            renderSeatFailed(movieSeatOrder);
        }
    }

    @Override
    public Observable<Bitmap> getShareBitmap() {
        // This block offers no share image: the empty Observable completes without emitting.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33ca503f9e0f373226cf0154ed5ce0e9", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33ca503f9e0f373226cf0154ed5ce0e9", new Class[0], Observable.class) : Observable.empty();
    }

    private void fillOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "d72dc309eb3abedf66acfef86415df2c", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "d72dc309eb3abedf66acfef86415df2c", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // Visibility 8 is View.GONE, so the failure image takes no space while seating is in
        // progress.
        this.outingView.playAnimation();
        this.statusImage.setVisibility(8);
        // The order's own status text wins; the copywriter drawing description is used only when
        // that text is null or empty.
        setStateText(movieSeatOrder.getOrder().getStatusDesc(), CopyWriterManager.getInstance().getString(R.string.movie_order_drawing_des));
        ViewUtils.setTextOrGone(this.titleText, CopyWriterManager.getInstance().getString(R.string.movie_order_drawing));
    }

    private void renderSeatFailed(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "0312d190ae4f54bd68d57587fb494d69", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "0312d190ae4f54bd68d57587fb494d69", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // Only the animation is hidden here (8 is View.GONE); statusImage gets the failure
        // drawable, but its visibility is left as it is.
        this.outingView.setVisibility(8);
        this.statusImage.setImageResource(R.drawable.movie_order_draw_failed);
        setStateText(movieSeatOrder.getOrder().getStatusDesc(), CopyWriterManager.getInstance().getString(R.string.movie_order_failed_des));
        ViewUtils.setTextOrGone(this.titleText, CopyWriterManager.getInstance().getString(R.string.movie_order_drawing_failed));
    }

    // Splits the state text into two lines: the first 16 characters and the rest.
    private void setStateText(String text, String fallback) {
        if (PatchProxy.isSupport(new Object[]{text, fallback}, this, changeQuickRedirect, false, "6dc4225a7354bd0f4f6fa78463a020b1", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, fallback}, this, changeQuickRedirect, false, "6dc4225a7354bd0f4f6fa78463a020b1", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Null or empty text falls back to the copywriter string, which is then split the same
        // way.
        if (TextUtils.isEmpty(text)) {
            text = fallback;
        }
        String head = "";
        String tail = "";
        try {
            // For a 20-character text, head is characters 0 to 15 and tail is characters 16 to 19,
            // so the first view shows 16 characters and the second shows 4. At exactly 16
            // characters the tail is empty. Below 16 the whole text stays in text and the tail
            // stays empty.
            if (text.length() >= 16) {
                head = TextUtils.substring(text, 0, 16);
                tail = TextUtils.substring(text, 16, text.length());
                text = head;
            }
        } catch (Exception e) {
            text = head;
            setStateText(fallback, fallback);
        }
        // Both views are written on every call, so a shorter text replaces the second line left by
        // an earlier, longer one with an empty tail.
        ViewUtils.setTextOrGone(this.stateDescOne, text);
        ViewUtils.setTextOrGone(this.stateDescTwo, tail);
    }

    @Override
    public Observable<NodeCinema> observe() {
        // Clicks on the inherited cinema name row. throttleFirst passes the first click and drops
        // any others for 400 ms; for example, taps at 0, 150 and 450 ms emit at 0 and 450. Each
        // kept click maps to the order's cinema through SeatingCinemaMapper.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a02474b68603e2f14a60c7ce947b1b0a", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a02474b68603e2f14a60c7ce947b1b0a", new Class[0], Observable.class) : RxView.clicks(this.cinemaNameLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(SeatingCinemaMapper.create(this));
    }

    /**
     * Ignores the click value and reads the inherited order at call time, so it returns the cinema
     * of whichever order the view holds when the click arrives.
     */
    public static NodeCinema toCinema(SeatingBlockView seatingBlockView, Void event) {
        return PatchProxy.isSupport(new Object[]{seatingBlockView, event}, null, changeQuickRedirect, true, "66d558a760184da2b0551ba3a5fe8a5f", 4611686018427387904L, new Class[]{SeatingBlockView.class, Void.class}, NodeCinema.class) ? (NodeCinema) PatchProxy.accessDispatch(new Object[]{seatingBlockView, event}, null, changeQuickRedirect, true, "66d558a760184da2b0551ba3a5fe8a5f", new Class[]{SeatingBlockView.class, Void.class}, NodeCinema.class) : seatingBlockView.order.getCinema();
    }

    @Override
    public Observable<NodeMovie> reload() {
        // This block gives no movie reload stream; the empty Observable completes at once.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7068742c6198c117429d507629c3d7b5", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7068742c6198c117429d507629c3d7b5", new Class[0], Observable.class) : Observable.empty();
    }

    @Override
    public Observable<Bitmap> load() {
        // No image load for this block; the stream completes without emitting.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09ff087913eed0827efbc48280997f28", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09ff087913eed0827efbc48280997f28", new Class[0], Observable.class) : Observable.empty();
    }

    @Override
    public Observable<Bitmap> fetchRefund() {
        // No refund stream for this block; it completes at once.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87f86fc2ff2280c27f5feea80e05ae4d", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87f86fc2ff2280c27f5feea80e05ae4d", new Class[0], Observable.class) : Observable.empty();
    }

    @Override
    public Observable<Void> fetchOrder() {
        // No order-fetch trigger for this block; the stream completes at once.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e487d06d5f1d7950d7bbccb4de01ce5", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e487d06d5f1d7950d7bbccb4de01ce5", new Class[0], Observable.class) : Observable.empty();
    }
}
