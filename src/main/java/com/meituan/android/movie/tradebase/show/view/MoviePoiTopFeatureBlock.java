/*
 * Top header of a cinema's show page. It binds a MovieCinema into a callboard notice, a cinema
 * info sub-block and an address line, and turns taps into streams of that cinema. setData stores
 * the cinema, or hides the whole block when given null. loadFirstPage listens to the cinema area
 * and loadNextPage to the location icon. Both build their streams through throttledClicks, which
 * drops taps until a cinema has been stored and then emits it. Each constructor and method first
 * checks PatchProxy and runs a registered replacement instead when there is one.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.show.intent.PagedIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MoviePoiTopFeatureBlock extends LinearLayout
        implements DataReceiver<MovieCinema>, PagedIntents<MovieCinema> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Last non-null value passed to setData. bindAddress reads it, and so do the static hasCinema
     * and cinemaOf. A null setData hides the view but keeps this value.
     */
    private MovieCinema cinema;
    /**
     * Public; it is the tap source for loadFirstPage.
     */
    public View cinemaLayout;
    private MovieCinemaInfoBlock cinemaInfoBlock;
    private TextView addressView;
    private ImageView locationIcon;
    /**
     * Wraps the callboard_layout subtree; it is created in initViews.
     */
    private CallboardBlock callboardBlock;

    public MoviePoiTopFeatureBlock(Context context) {
        // Delegates to the two-argument constructor, where the views are inflated.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "cf493da1c3148aaa8e3734d153e385d2", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "cf493da1c3148aaa8e3734d153e385d2", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MoviePoiTopFeatureBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "4a0ea2ded81898409cbcb8d097915539", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "4a0ea2ded81898409cbcb8d097915539", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            // When the call is dispatched, this return skips initViews, and every subview field
            // stays null.
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5092454ed761f63617db56804ce89cab", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5092454ed761f63617db56804ce89cab", new Class[0], Void.TYPE);
        } else {
            // Inflating with this as the parent attaches the layout's children here, so the
            // findViewById calls below find them.
            inflate(getContext(), R.layout.movie_poi_topfeature_block, this);
            // The CallboardBlock constructor hides its container at once, so the notice stays
            // hidden until bind receives a non-empty desc.
            callboardBlock = new CallboardBlock(findViewById(R.id.callboard_layout));
            cinemaLayout = findViewById(R.id.cinema_layout);
            cinemaInfoBlock = (MovieCinemaInfoBlock) findViewById(R.id.top_cinema_info_layout);
            addressView = (TextView) findViewById(R.id.cinema_address);
            locationIcon = (ImageView) findViewById(R.id.location);
        }
    }

    @Override
    public void setData(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, patchRedirect, false, "26630906247558fd77ac6d8404c77092", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, patchRedirect, false, "26630906247558fd77ac6d8404c77092", new Class[]{MovieCinema.class}, Void.TYPE);
        } else if (movieCinema == null) {
            // Null hides the whole block without clearing the stored cinema.
            setVisibility(View.GONE);
        } else {
            // Stored before the binds, because bindAddress reads the field rather than an
            // argument.
            this.cinema = movieCinema;
            setVisibility(View.VISIBLE);
            bindCallboard(cinema);
            cinemaInfoBlock.setCinema(movieCinema);
            bindAddress();
        }
    }

    private void bindAddress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f385cbc7f701102fc6e52cb5bb05b98", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f385cbc7f701102fc6e52cb5bb05b98", new Class[0], Void.TYPE);
        } else {
            // Reads the field set in setData, so it only works after a non-null cinema has been
            // stored.
            addressView.setText(cinema.addr);
        }
    }

    private void bindCallboard(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, patchRedirect, false, "fc8e155fe894c4c83d5c213a16088507", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, patchRedirect, false, "fc8e155fe894c4c83d5c213a16088507", new Class[]{MovieCinema.class}, Void.TYPE);
        } else if (callboardBlock != null) {
            callboardBlock.bind(movieCinema.callboardInfo);
        }
    }


    @Override
    public Observable<MovieCinema> loadFirstPage() {
        // Emits the stored cinema on each throttled tap on cinemaLayout; no paging takes place.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5b8b9a9cf6d667ac573875dd7d851330", 4611686018427387904L, new Class[0], Observable.class) ? (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5b8b9a9cf6d667ac573875dd7d851330", new Class[0], Observable.class) : throttledClicks(cinemaLayout);
    }

    @Override
    public Observable<MovieCinema> loadNextPage() {
        // Emits the stored cinema on each throttled tap on locationIcon, the same way as
        // loadFirstPage.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d9ab9eb5890251d1f6244e587bd3704", 4611686018427387904L, new Class[0], Observable.class) ? (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d9ab9eb5890251d1f6244e587bd3704", new Class[0], Observable.class) : throttledClicks(locationIcon);
    }

    // Clicks on the view, limited to one per 300 ms, emitting the current cinema once it is set
    public Observable<MovieCinema> throttledClicks(View view) {
        // throttleFirst keeps the first tap in each 300 ms window and drops the rest. For example,
        // taps at 0, 120 and 350 ms yield events at 0 and 350. observeOn moves the filter and map
        // onto the main thread, where the cinema field is read.
        return PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a29bc6ea73f44decb62bd303b840d7e0", 4611686018427387904L, new Class[]{View.class}, Observable.class) ? (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a29bc6ea73f44decb62bd303b840d7e0", new Class[]{View.class}, Observable.class) : RxView.clicks(view)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(PoiTopFeatureMapper.create(this))
                .map(PoiTopFeatureFunc.create(this));
    }

    /**
     * The Void argument is unused. Returns true once setData has stored a non-null cinema.
     */
    public static Boolean hasCinema(MoviePoiTopFeatureBlock thiz, Void unused) {
        return PatchProxy.isSupport(new Object[]{thiz, unused}, null, patchRedirect, true, "ae5752d12206f00abec84f2e163f14a8", 4611686018427387904L, new Class[]{MoviePoiTopFeatureBlock.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{thiz, unused}, null, patchRedirect, true, "ae5752d12206f00abec84f2e163f14a8", new Class[]{MoviePoiTopFeatureBlock.class, Void.class}, Boolean.class) : Boolean.valueOf(thiz.cinema != null);
    }

    /**
     * The Void argument is unused. Returns the stored cinema, which is null until setData has
     * received a non-null value.
     */
    public static MovieCinema cinemaOf(MoviePoiTopFeatureBlock thiz, Void unused) {
        return PatchProxy.isSupport(new Object[]{thiz, unused}, null, patchRedirect, true, "1b0e2dfff74dff450efbf667ed3bd079", 4611686018427387904L, new Class[]{MoviePoiTopFeatureBlock.class, Void.class}, MovieCinema.class) ? (MovieCinema) PatchProxy.accessDispatch(new Object[]{thiz, unused}, null, patchRedirect, true, "1b0e2dfff74dff450efbf667ed3bd079", new Class[]{MoviePoiTopFeatureBlock.class, Void.class}, MovieCinema.class) : thiz.cinema;
    }

    /**
     * A plain holder, not a View: it wraps an existing subtree and toggles that subtree's
     * visibility from a callboard bean.
     */
    public static class CallboardBlock {

        public static ChangeQuickRedirect patchRedirect;
        public View container;
        public TextView descText;

        public CallboardBlock(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "8eb64d5b39cb21f1161bc20a0debdd49", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "8eb64d5b39cb21f1161bc20a0debdd49", new Class[]{View.class}, Void.TYPE);
                return;
            }
            container = view;
            // Hidden at construction, so nothing shows before the first bind.
            container.setVisibility(View.GONE);
            descText = (TextView) container.findViewById(R.id.callboard);
        }

        public void bind(MovieCinema.CallboardInfoBean callboardInfoBean) {
            if (PatchProxy.isSupport(new Object[]{callboardInfoBean}, this, patchRedirect, false, "4fb4280fdf65cb1eddcac2cd96c0b953", 4611686018427387904L, new Class[]{MovieCinema.CallboardInfoBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{callboardInfoBean}, this, patchRedirect, false, "4fb4280fdf65cb1eddcac2cd96c0b953", new Class[]{MovieCinema.CallboardInfoBean.class}, Void.TYPE);
                return;
            }
            // A null bean hides the notice. An empty or null desc also hides it, since
            // TextUtils.isEmpty treats both as empty. Only non-empty text shows it: desc "" gives
            // GONE, while desc "Notice" gives VISIBLE with that text.
            if (callboardInfoBean == null) {
                container.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(callboardInfoBean.desc)) {
                container.setVisibility(View.VISIBLE);
                descText.setText(callboardInfoBean.desc);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }


}
