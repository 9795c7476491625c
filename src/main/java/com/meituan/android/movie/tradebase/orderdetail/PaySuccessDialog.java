/*
 * A dialog shown after payment: it displays a card image and a sub-heading from
 * MovieOrderDialogData and reports taps on the image as a URL string. The constructor hands the
 * context, theme and data to MovieOrderBaseDialog and keeps the image loader. bindLayout sets the
 * content view, and bindViews then finds and fills the views, so bindViews needs bindLayout to
 * have run first. confirmClicks turns taps on the image into the data's confirm URL, checked at
 * tap time.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class PaySuccessDialog extends MovieOrderBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MovieOrderSubHeadView subHeadView;
    private ImageView cardTypeIcon;
    /**
     * May be null; in that case loadIcon leaves the default drawable in place.
     */
    protected MovieImageLoader imageLoader;


    public PaySuccessDialog(Context context, int theme, MovieOrderDialogWrapper.MovieOrderDialogData data, MovieImageLoader imageLoader) {
        super(context, theme, data);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(theme), data, imageLoader}, this, changeQuickRedirect, false, "f3485e930ef22dca935148bc04d31bc9", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, MovieOrderDialogWrapper.MovieOrderDialogData.class, MovieImageLoader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(theme), data, imageLoader}, this, changeQuickRedirect, false, "f3485e930ef22dca935148bc04d31bc9", new Class[]{Context.class, Integer.TYPE, MovieOrderDialogWrapper.MovieOrderDialogData.class, MovieImageLoader.class}, Void.TYPE);
        } else {
            this.imageLoader = imageLoader;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8fe3c8ba07b5aa570965a99792b6e877", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8fe3c8ba07b5aa570965a99792b6e877", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // Nothing happens here beyond the base onCreate.
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void bindLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01ce1f99fefe7b1fd70a43452903ff99", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01ce1f99fefe7b1fd70a43452903ff99", new Class[0], Void.TYPE);
        } else {
            // bindViews looks up its views in this layout, so it must run after this.
            setContentView(R.layout.movie_pay_success_activity_dialog);
        }
    }

    @Override
    public void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "910179ec4b75adfe813d499d23e683b3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "910179ec4b75adfe813d499d23e683b3", new Class[0], Void.TYPE);
        } else {
            cardTypeIcon = (ImageView) findViewById(R.id.movie_order_card_type_icon);
            // A default drawable is set first so that the icon shows something when data is null,
            // the URL is empty or no loader was given.
            cardTypeIcon.setImageResource(R.drawable.movie_bg_default_with_drarevel_logo);
            subHeadView = (MovieOrderSubHeadView) findViewById(R.id.movie_order_dialog_sub_desc);
            // With null data, the default image stays and the sub-heading keeps whatever the
            // layout defines.
            if (data != null) {
                loadIcon(cardTypeIcon, data.img);
                subHeadView.setSubHeadTitle(data.desc);
            }
        }
    }

    private void loadIcon(ImageView icon, String url) {
        if (PatchProxy.isSupport(new Object[]{icon, url}, this, changeQuickRedirect, false, "9a4ca6449b50cc8405478da9722b1496", 4611686018427387904L, new Class[]{ImageView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icon, url}, this, changeQuickRedirect, false, "9a4ca6449b50cc8405478da9722b1496", new Class[]{ImageView.class, String.class}, Void.TYPE);
        } else {
            // Returns early when the URL is null or empty or there is no loader, so the default
            // drawable set in bindViews remains.
            if (TextUtils.isEmpty(url) || imageLoader == null) {
                return;
            }
            imageLoader.loadImage(getContext(), url, "/572.410/", icon);
        }
    }

    @Override
    public Observable<String> confirmClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa9def80d91708d1c6b072e81c6af926", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa9def80d91708d1c6b072e81c6af926", new Class[0], Observable.class);
        } else {
            // Must be called after bindViews, because cardTypeIcon is null before then. Taps are
            // throttled to the first one in each 400 ms window, and each surviving tap is
            // flat-mapped to at most one URL.
            return RxView.clicks(cardTypeIcon).throttleFirst(400, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Void, Observable<String>>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Observable<String> call(Void v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "fba14010daab23bd6fc18fa4c218b476", 4611686018427387904L, new Class[]{Void.class}, Observable.class)) {
                                return (Observable<String>) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "fba14010daab23bd6fc18fa4c218b476", new Class[]{Void.class}, Observable.class);
                            } else {
                                // Clicks while the dialog is not showing, or with null data, emit
                                // nothing; data is read at click time.
                                return isShowing() && data != null ? Observable.just(data.confirmBtnUrl) : Observable.empty();
                            }
                        }
                    });
        }
    }
}
