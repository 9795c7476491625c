/*
 * Variant of MovieOrderBaseDialog with its own layout: a remotely loaded icon, a sub-heading and a
 * sub-description. Construction and onCreate go through the base class, whose onCreate calls the
 * bindLayout and bindViews overrides here, so this class changes only what is set as content and
 * filled in. Its confirmClicks replaces the base's empty stream with icon taps that pass
 * EmemberConfirmFilter (which calls hasConfirmUrl) and then emit confirmBtnUrl while the dialog is
 * showing. Each method here first lets PatchProxy redirect the call, keyed on patchRedirect55.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class MovieOrderEmemberDialog extends MovieOrderBaseDialog {

    private ImageView iconView;
    private MovieOrderSubHeadView subHeadView;
    private TextView subDescView;
    /**
     * May be null; loadImage then skips loading and the default drawable stays.
     */
    protected MovieImageLoader imageLoader;

    /**
     * Redirect table for this class's methods, separate from the inherited patchRedirect, which
     * the base methods still consult.
     */
    public static ChangeQuickRedirect patchRedirect55;

    public MovieOrderEmemberDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData data, MovieImageLoader movieImageLoader) {
        super(context, themeResId, data);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(themeResId), data, movieImageLoader}, this, patchRedirect55, false, "595c22657dd5be09a247da26d013fc50", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, MovieOrderDialogWrapper.MovieOrderDialogData.class, MovieImageLoader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(themeResId), data, movieImageLoader}, this, patchRedirect55, false, "595c22657dd5be09a247da26d013fc50", new Class[]{Context.class, Integer.TYPE, MovieOrderDialogWrapper.MovieOrderDialogData.class, MovieImageLoader.class}, Void.TYPE);
            return;
        }
        // The base constructor has already run by the time of the redirect check above.
        // imageLoader is stored only when no redirect takes the call.
        this.imageLoader = movieImageLoader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect55, false, "4924d14b5e82f2f940c8a4962198c741", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect55, false, "4924d14b5e82f2f940c8a4962198c741", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // All binding happens inside the base onCreate, which calls this class's bindLayout and
        // bindViews overrides. bindTitleViews also runs against this layout, so the layout needs
        // the close view id it wires.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect55, false, "6b7253da72da4e0aa208decaf2452dc9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect55, false, "6b7253da72da4e0aa208decaf2452dc9", new Class[0], Void.TYPE);
        } else {
            setContentView(R.layout.movie_pay_success_emember_dialog_layout);
        }
    }

    /**
     * Overrides the base fill without calling it, so the base description text and the
     * close-button relabel are not applied here.
     */
    @Override
    public void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect55, false, "abaff88627ed53343cdac479e4018608", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect55, false, "abaff88627ed53343cdac479e4018608", new Class[0], Void.TYPE);
            return;
        }
        iconView = (ImageView) super.findViewById(R.id.movie_order_card_type_icon);
        subHeadView = (MovieOrderSubHeadView) super.findViewById(R.id.movie_order_dialog_sub_desc);
        subDescView = (TextView) super.findViewById(R.id.emember_sub_desc_tv);
        if (data != null) {
            subHeadView.setSubHeadTitle(data.desc);
            subDescView.setText(data.subDesc);
            // A default drawable is set first, so the icon shows something while the remote image
            // loads or when loadImage skips the URL.
            iconView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.movie_bg_actives_default));
            loadImage(iconView, data.img);
        }
    }

    /**
     * Loads only when url is non-empty and an image loader was supplied; otherwise the current
     * drawable is kept. The third argument is passed to MovieImageLoader unchanged.
     */
    private void loadImage(ImageView imageView, String url) {
        if (PatchProxy.isSupport(new Object[]{imageView, url}, this, patchRedirect55, false, "97cce5bef98b89de702718a5a71bf9fc", 4611686018427387904L, new Class[]{ImageView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url}, this, patchRedirect55, false, "97cce5bef98b89de702718a5a71bf9fc", new Class[]{ImageView.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url) && imageLoader != null) {
            imageLoader.loadImage(getContext(), url, "/222.222/", imageView);
        }
    }


    @Override
    public Observable<String> confirmClicks() {
        // Taps on the icon go through three steps. They are throttled to the first tap per 400 ms,
        // kept only when confirmBtnUrl is non-empty, and mapped to that URL if the dialog is still
        // showing. For example, a tap with an empty URL is dropped by the filter before isShowing
        // is checked.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect55, false, "e88006dd537af1adf58be54e403f1330", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect55, false, "e88006dd537af1adf58be54e403f1330", new Class[0], Observable.class) : RxView.clicks(iconView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .filter(EmemberConfirmFilter.create(this))
                .flatMap(new Func1<Void, Observable<String>>() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public
                    Observable<String> call(Void aVoid) {
                        return PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "3164619591a1327981612a1f5a7ab8b4", 4611686018427387904L, new Class[]{Void.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "3164619591a1327981612a1f5a7ab8b4", new Class[]{Void.class}, Observable.class) : isShowing() ? Observable.just(data.confirmBtnUrl) : Observable.empty();
                    }
                });
    }

    /**
     * Predicate behind EmemberConfirmFilter; it returns true when the dialog's data has a
     * non-empty confirmBtnUrl. The Void parameter only matches the click event type and is not
     * read. data is read on each call, so a later change to it affects which clicks pass.
     */
    public static Boolean hasConfirmUrl(MovieOrderEmemberDialog movieOrderEmemberDialog, Void notUsed) {
        return PatchProxy.isSupport(new Object[]{movieOrderEmemberDialog, notUsed}, null, patchRedirect55, true, "74c26cb4fb26f2cc9a28ed8e8a6def88", 4611686018427387904L, new Class[]{MovieOrderEmemberDialog.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieOrderEmemberDialog, notUsed}, null, patchRedirect55, true, "74c26cb4fb26f2cc9a28ed8e8a6def88", new Class[]{MovieOrderEmemberDialog.class, Void.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(movieOrderEmemberDialog.data.confirmBtnUrl));
    }
}
