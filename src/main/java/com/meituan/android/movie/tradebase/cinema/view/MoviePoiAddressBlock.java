/*
 * Shows a cinema's name, address, first phone number and directions text, and turns taps on the
 * phone text and the address area into streams of MovieCinema values. setData stores the cinema in
 * the public cinema field and fills the views, or hides the block when given null. getPhoneClicks
 * and getAddressClicks both start from throttleClicks, which keeps the first tap in each 300 ms
 * window, moves delivery to the main thread and maps each tap to a MovieCinema. The phone stream
 * also passes a filter, and each stream runs a side action per tap. reportPhoneClick and
 * reportAddressClick log events tagged with the poi_id and cinema_id supplied by getLabs.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MoviePoiAddressBlock extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    private TextView nameText;
    private TextView addressText;
    private TextView phoneText;
    private TextView roadLeadingText;
    private View addressContainer;
    /**
     * getCinema and getLabs read this field at the moment they are called, so they reflect the
     * latest setData, including a null one.
     */
    public MovieCinema cinema;

    public MoviePoiAddressBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1b270cba0e74f4673e91926961290c6d", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1b270cba0e74f4673e91926961290c6d", new Class[]{Context.class}, void.class);
        } else {
            initViews();
        }
    }

    public MoviePoiAddressBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "34f99db58f91be8ac90864a06a115c98", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "34f99db58f91be8ac90864a06a115c98", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fda8e2f9ca5f48cc716fdbb7c310e099", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fda8e2f9ca5f48cc716fdbb7c310e099", new Class[0], void.class);
            return;
        }
        // Inflates movie_poi_address_block as children of this layout. Any id below that the
        // layout lacks leaves its field null.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_poi_address_block, this);
        nameText = (TextView) findViewById(R.id.name);
        addressText = (TextView) findViewById(R.id.addr);
        phoneText = (TextView) findViewById(R.id.phone);
        roadLeadingText = (TextView) findViewById(R.id.road_leading);
        addressContainer = findViewById(R.id.address_container);
    }

    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, patchRedirect, false, "beaf8d8653154d8c394d446eb9be1de5", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, patchRedirect, false, "beaf8d8653154d8c394d446eb9be1de5", new Class[]{MovieCinema.class}, void.class);
            return;
        }
        // Stored before the null check, so a null cinema also clears the value that getCinema and
        // getLabs read.
        this.cinema = cinema;
        if (cinema == null) {
            setVisibility(GONE);
        } else {
            nameText.setText(cinema.name);
            addressText.setText(cinema.addr);
            String tel = "";
            if (cinema.tel != null) {
                // Keeps only the text before the first full-width comma, comma, space, slash, pipe
                // or 、. Example: "123 / 456" splits at the space and gives "123". split always
                // returns at least one element, so [0] exists. A tel that starts with a separator
                // gives "".
                tel = cinema.tel.split("[，, /|、]", -1)[0];
            }
            ViewUtils.setTextOrGone(phoneText, tel);
            ViewUtils.setTextOrGone(roadLeadingText, cinema.roadLeading);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Returns true whenever a cinema is set and tel is non-null, even if tel is empty or holds
     * only separators.
     */
    public static Boolean hasPhone(MovieCinema cinema) {
        return PatchProxy.isSupport(new Object[]{cinema}, null, patchRedirect, true, "268dc4e68b0ad26a8be5b11deddb5bd2", 4611686018427387904L, new Class[]{MovieCinema.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{cinema}, null, patchRedirect, true, "268dc4e68b0ad26a8be5b11deddb5bd2", new Class[]{MovieCinema.class}, Boolean.class) : cinema != null && cinema.tel != null;
    }

    public Observable<MovieCinema> getPhoneClicks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2c7ff18ed5268c46b278eb6bef5af3e8", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2c7ff18ed5268c46b278eb6bef5af3e8", new Class[0], Observable.class);
        }
        // Phone taps go through throttleClicks, then the CinemaToAddressFunc filter. Each cinema
        // that passes runs AddressUpdateAction before it reaches subscribers.
        return throttleClicks(phoneText).filter(CinemaToAddressFunc.getInstance()).doOnNext(AddressUpdateAction.create(this));
    }

    public static void reportPhoneClick(MoviePoiAddressBlock block, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{block, cinema}, null, patchRedirect, true, "d9e70b3d49291046371c69cd4dc4619d", 4611686018427387904L, new Class[]{MoviePoiAddressBlock.class, MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{block, cinema}, null, patchRedirect, true, "d9e70b3d49291046371c69cd4dc4619d", new Class[]{MoviePoiAddressBlock.class, MovieCinema.class}, void.class);
            return;
        }
        // The event's poi_id and cinema_id come from the cinema stored on block, not from the
        // cinema argument.
        MovieStatistics.sendModelClick("54", "b_1kew8rwj", block.getLabs());
    }

    public Observable<MovieCinema> getAddressClicks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe21afefd4076e5feaefaffcbb28f6c7", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe21afefd4076e5feaefaffcbb28f6c7", new Class[0], Observable.class);
        }
        // Taps anywhere on the address container take the same throttled path with no filter.
        // AddressShowAction runs for each tap before subscribers see it.
        return throttleClicks(addressContainer).doOnNext(AddressShowAction.create(this));
    }

    public static void reportAddressClick(MoviePoiAddressBlock block, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{block, cinema}, null, patchRedirect, true, "9c685b914d2eef37bea38dd97de4b5b7", 4611686018427387904L, new Class[]{MoviePoiAddressBlock.class, MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{block, cinema}, null, patchRedirect, true, "9c685b914d2eef37bea38dd97de4b5b7", new Class[]{MoviePoiAddressBlock.class, MovieCinema.class}, void.class);
            return;
        }
        // Like reportPhoneClick, this reads the block's stored cinema and ignores the argument.
        MovieStatistics.sendModelClick("54", "b_3sep9ae3", block.getLabs());
    }

    private Map<String, Object> getLabs() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5ff26fc138a737d1a1c5cca2ed3e594b", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5ff26fc138a737d1a1c5cca2ed3e594b", new Class[0], Map.class);
        }
        // Without a cinema the event is sent with an empty map rather than null.
        if (cinema == null) {
            return new HashMap<>();
        }
        Map<String, Object> lab = new HashMap<>();
        lab.put("poi_id", cinema.poiId);
        lab.put("cinema_id", cinema.cinemaId);

        return lab;
    }

    public Observable<MovieCinema> throttleClicks(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "5746799575223633d93520ce42d279b0", 4611686018427387904L, new Class[]{View.class}, Observable.class)) {
            return (Observable<MovieCinema>) PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "5746799575223633d93520ce42d279b0", new Class[]{View.class}, Observable.class);
        }
        // throttleFirst passes the first tap and drops the others for 300 ms. Example: taps at 0,
        // 120 and 350 ms emit at 0 and 350 ms. observeOn runs the map, and every step added after
        // it, on the main thread.
        return RxView.clicks(v)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(AddressVoidFunc.create(this));
    }

    public static MovieCinema getCinema(com.meituan.android.movie.tradebase.cinema.view.MoviePoiAddressBlock block, Void v) {
        // Ignores the Void tap value and returns the block's current cinema. The result is null if
        // setData was never called or was last given null.
        return PatchProxy.isSupport(new Object[]{block, v}, null, patchRedirect, true, "ec269b9ddf7d5bb601e7371c20bdb13d", 4611686018427387904L, new Class[]{com.meituan.android.movie.tradebase.cinema.view.MoviePoiAddressBlock.class, Void.class}, MovieCinema.class) ? (MovieCinema) PatchProxy.accessDispatch(new Object[]{block, v}, null, patchRedirect, true, "ec269b9ddf7d5bb601e7371c20bdb13d", new Class[]{com.meituan.android.movie.tradebase.cinema.view.MoviePoiAddressBlock.class, Void.class}, MovieCinema.class) : block.cinema;
    }
}
