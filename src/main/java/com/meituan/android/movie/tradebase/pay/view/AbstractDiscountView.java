/*
 * Base for the clickable rows that show a movie price activity or coupon, built through create,
 * which picks a subclass from the chosen discount type. init inflates the subclass layout given by
 * getContentId, finds the title and description views and sends plain clicks on the row through
 * DiscountClickListener to handleClick, which passes the row and its stored coupon to an
 * OnItemClickListener. couponSelect offers the same selection as an Rx stream, throttled and
 * mapped to the stored coupon by CouponFunc. Every method with a body except
 * setOnItemClickListener first asks PatchProxy.isSupport about patchRedirect and, when it agrees,
 * returns what PatchProxy.accessDispatch gives instead of running its own body.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.pay.intent.CouponSelectIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public abstract class AbstractDiscountView extends PayItemLayout implements CouponSelectIntent<MoviePriceActivityAndCoupon> {
    /**
     * Static, so one redirect holder serves all instances; each guarded method hands it to
     * PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and read at click time by handleClick and getCoupon; setData
     * does not replace it.
     */
    public MoviePriceActivityAndCoupon coupon;
    /**
     * Protected so subclasses can reach the description view that init looks up; it stays null
     * until init has run.
     */
    protected TextView discountDesc;
    /**
     * When null, handleClick drops the click.
     */
    public OnItemClickListener itemClickListener;
    private TextView titleView;

    public interface OnItemClickListener {
        /**
         * Receives the clicked row and the coupon the row was built with.
         */
        void onItemClick(View view, MoviePriceActivityAndCoupon moviePriceActivityAndCoupon);
    }

    /**
     * Layout resource that init inflates into this view; each subclass supplies its own.
     */
    public abstract int getContentId();

    public AbstractDiscountView(Context context, MoviePriceActivityAndCoupon moviePriceActivityAndCoupon) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, moviePriceActivityAndCoupon}, this, patchRedirect, false, "c092649d952d09eed631eb2053ab7722", 6917529027641081856L, new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceActivityAndCoupon}, this, patchRedirect, false, "c092649d952d09eed631eb2053ab7722", new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, Void.TYPE);
            // Taking the redirect skips both storing the coupon and binding it.
            return;
        }
        this.coupon = moviePriceActivityAndCoupon;
        // setData fills the title and description views found by init, or hides the row when the
        // coupon is null.
        setData(moviePriceActivityAndCoupon);
    }

    public static AbstractDiscountView create(Context context, MoviePriceActivityAndCoupon moviePriceActivityAndCoupon) {
        AbstractDiscountView discountView;
        if (PatchProxy.isSupport(new Object[]{context, moviePriceActivityAndCoupon}, null, patchRedirect, true, "e1310b3a3af2a721f51580ea7fc91ffe", 4611686018427387904L, new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, AbstractDiscountView.class)) {
            return (AbstractDiscountView) PatchProxy.accessDispatch(new Object[]{context, moviePriceActivityAndCoupon}, null, patchRedirect, true, "e1310b3a3af2a721f51580ea7fc91ffe", new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, AbstractDiscountView.class);
        }
        // Example: type 0 gives CouponNoneSelectedView, 1 gives CouponOneSelectedView, and any
        // other value, 2 or -1 alike, gives CouponMultiSelectedView. A null argument throws here
        // before any view exists.
        switch (moviePriceActivityAndCoupon.getChosenDiscountType()) {
            case 0:
                discountView = new CouponNoneSelectedView(context, moviePriceActivityAndCoupon);
                break;
            case 1:
                discountView = new CouponOneSelectedView(context, moviePriceActivityAndCoupon);
                break;
            default:
                discountView = new CouponMultiSelectedView(context, moviePriceActivityAndCoupon);
                break;
        }
        return discountView;
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f9c5551bb74ade1db8ae4d2dfcc85604", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f9c5551bb74ade1db8ae4d2dfcc85604", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // Attaches the subclass layout as children of this view, so the two findViewById calls
        // below search it.
        inflate(getContext(), getContentId(), this);
        this.titleView = (TextView) findViewById(R.id.movie_discount_title);
        this.discountDesc = (TextView) findViewById(R.id.movie_discount_des);
        // Clicks anywhere on the row, not only on the title or description, reach handleClick.
        setOnClickListener(DiscountClickListener.create(this));
    }

    /**
     * Static entry point for DiscountClickListener; it hands the row itself and its stored coupon
     * to itemClickListener, and the view argument is not forwarded.
     */
    public static void handleClick(AbstractDiscountView abstractDiscountView, View view) {
        if (PatchProxy.isSupport(new Object[]{abstractDiscountView, view}, null, patchRedirect, true, "de75cb258b940689b702c846e674cd59", 4611686018427387904L, new Class[]{AbstractDiscountView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{abstractDiscountView, view}, null, patchRedirect, true, "de75cb258b940689b702c846e674cd59", new Class[]{AbstractDiscountView.class, View.class}, Void.TYPE);
        } else if (abstractDiscountView.itemClickListener != null) {
            abstractDiscountView.itemClickListener.onItemClick(abstractDiscountView, abstractDiscountView.coupon);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setData(MoviePriceActivityAndCoupon moviePriceActivityAndCoupon) {
        if (PatchProxy.isSupport(new Object[]{moviePriceActivityAndCoupon}, this, patchRedirect, false, "2078a78469d2cf36400acd315138ae1c", 4611686018427387904L, new Class[]{MoviePriceActivityAndCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceActivityAndCoupon}, this, patchRedirect, false, "2078a78469d2cf36400acd315138ae1c", new Class[]{MoviePriceActivityAndCoupon.class}, Void.TYPE);
        } else if (moviePriceActivityAndCoupon == null) {
            // 8 is View.GONE, so a null coupon hides the whole row.
            setVisibility(8);
        } else {
            // The description comes from getDesc and the title from the display field; both text
            // views are the ones init found, so this relies on init having run.
            ViewUtils.setTextOrGone(this.discountDesc, moviePriceActivityAndCoupon.getDesc());
            ViewUtils.setTextOrGone(this.titleView, moviePriceActivityAndCoupon.display);
        }
    }

    /**
     * Mapping step used by couponSelect through CouponFunc: the Void click value is ignored and
     * the coupon stored by the constructor is returned, even after later setData calls.
     */
    public static MoviePriceActivityAndCoupon getCoupon(AbstractDiscountView abstractDiscountView, Void ignored) {
        Object[] args = {abstractDiscountView, ignored};
        return PatchProxy.isSupport(args, null, patchRedirect, true, "bd273959ce643e4a4d871ce4d622bae4", 4611686018427387904L, new Class[]{AbstractDiscountView.class, Void.class}, MoviePriceActivityAndCoupon.class) ? (MoviePriceActivityAndCoupon) PatchProxy.accessDispatch(args, null, patchRedirect, true, "bd273959ce643e4a4d871ce4d622bae4", new Class[]{AbstractDiscountView.class, Void.class}, MoviePriceActivityAndCoupon.class) : abstractDiscountView.coupon;
    }

    @Override
    public Observable<MoviePriceActivityAndCoupon> couponSelect() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d52b75ead81161d03d37595a7cc47ece", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d52b75ead81161d03d37595a7cc47ece", new Class[0], Observable.class);
        }
        // throttleFirst keeps the first click and drops others within the next 400 ms; example:
        // taps at 0, 150 and 450 ms emit at 0 and 450. Each kept click is mapped to the stored
        // coupon.
        return RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).map(CouponFunc.create(this));
    }
}
