/*
 * Shows one cinema feature row: a tag (either a text label or an image loaded from the bean's
 * icon), a description, and an optional link arrow. The constructor inflates the layout and calls
 * bindViews, which caches the child views. setData fills those views from a FeatureTagsBean, or
 * hides the row when the bean or its desc is empty, and subscribes a throttled click stream. Each
 * click passes FeatureClickFilter (hasClickListener) and then reaches FeatureClickAction
 * (handleTagClick), so clicks are dropped until setClickListener has supplied a listener. The
 * attached flag, kept by the window attach and detach callbacks, lets image-load callbacks that
 * arrive late skip adding views.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieEllipsisTextView;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.common.view.ViewValueListener;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class CinemaFeatureView extends RelativeLayout implements DataReceiver<MovieCinema.FeatureTagsBean> {
    /**
     * Hook checked at the start of most methods below: when PatchProxy.isSupport reports it, the
     * call goes through PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The three view fields are filled by bindViews from the inflated layout.
     * setLinkArrowVisibility null-checks linkArrow, but tagContent is used without a check.
     */
    public MovieEllipsisTextView tagContent;
    public View tagSwitch;
    public View linkArrow;
    public ViewValueListener<MovieCinema.FeatureTagsBean> clickListener;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow. The asynchronous image
     * callbacks in setData read it before touching the view tree.
     */
    public boolean attached;

    public CinemaFeatureView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "52c39a3ea8843f0ba77bb7c976045d74", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "52c39a3ea8843f0ba77bb7c976045d74", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflating with this as the root adds the layout's children directly to this
        // RelativeLayout, so bindViews must run after this line to find them.
        LayoutInflater.from(context).inflate(R.layout.movie_cinema_detail_feature_item, this);
        // Padding is given in dp and converted to pixels for the current display, 13dp top and
        // bottom and 15dp left and right.
        int vPadding = ViewUtils.dpToPx(context, 13.0f);
        int hPadding = ViewUtils.dpToPx(context, 15.0f);
        setPadding(hPadding, vPadding, hPadding, vPadding);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "127c8cd1485b66b48739765ae8042710", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "127c8cd1485b66b48739765ae8042710", new Class[0], Void.TYPE);
            return;
        }
        this.tagContent = (MovieEllipsisTextView) findViewById(R.id.tag_content);
        this.tagSwitch = findViewById(R.id.tag_switch);
        this.linkArrow = findViewById(R.id.link_arrow);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f130db56708a8d486ff8ebb387ca55cf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f130db56708a8d486ff8ebb387ca55cf", new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8c76a4c90019c9e013e9908e3d612190", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8c76a4c90019c9e013e9908e3d612190", new Class[0], Void.TYPE);
            return;
        }
        this.attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Has no patch check. A null listener makes FeatureClickFilter drop every click, which is what
     * keeps handleTagClick from dereferencing null.
     */
    public void setClickListener(ViewValueListener<MovieCinema.FeatureTagsBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The visibility argument takes the View constants, for example 0 for VISIBLE and 8 for GONE
     * as passed by setData and handleTagClick.
     */
    public void setLinkArrowVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, quickRedirect, false, "f3cd342b4441e5688d69ac22d37f97cc", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, quickRedirect, false, "f3cd342b4441e5688d69ac22d37f97cc", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.linkArrow != null) {
            this.linkArrow.setVisibility(visibility);
        }
    }

    /**
     * Hands desc to the ellipsizing text view together with tagSwitch and the down and up arrow
     * drawables. setData does not call this, and bean must be non-null.
     */
    public void setStretch(MovieCinema.FeatureTagsBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, quickRedirect, false, "7284a1c1db40c9c5cf82253edc6e4cc4", 4611686018427387904L, new Class[]{MovieCinema.FeatureTagsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, quickRedirect, false, "7284a1c1db40c9c5cf82253edc6e4cc4", new Class[]{MovieCinema.FeatureTagsBean.class}, Void.TYPE);
        } else {
            this.tagContent.setEllipsizedText(bean.desc, this.tagSwitch, R.drawable.movie_ic_arrow_down, R.drawable.movie_ic_arrow_up);
        }
    }

    @Override
    public void setData(final MovieCinema.FeatureTagsBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, quickRedirect, false, "3be6e6b8bc51b4c1129c2bc3fdb50bc4", 4611686018427387904L, new Class[]{MovieCinema.FeatureTagsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, quickRedirect, false, "3be6e6b8bc51b4c1129c2bc3fdb50bc4", new Class[]{MovieCinema.FeatureTagsBean.class}, Void.TYPE);
            return;
        }
        // A null bean or an empty desc skips everything and falls through to setVisibility(8),
        // which is GONE, at the end.
        if (bean != null && !TextUtils.isEmpty(bean.desc)) {
            // With no icon, a text tag is added to the placeholder right away. Otherwise the
            // placeholder is filled later by one of the loader callbacks.
            if (TextUtils.isEmpty(bean.icon)) {
                ((ViewGroup) findViewById(R.id.tag_place_holder)).addView(createTagView(bean));
            } else {
                // The callback receives either a bitmap, which becomes an ImageView, or an error,
                // which falls back to the same text tag as the no-icon path.
                MovieImageLoaderHolder.getLoader().loadImage(getContext(), bean.icon, new MovieImageLoader.ImageLoadCallback() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override 
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (PatchProxy.isSupport(new Object[]{bitmap}, this, quickRedirect, false, "3985944ebd45d5a053f945c3bd9a3e81", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, quickRedirect, false, "3985944ebd45d5a053f945c3bd9a3e81", new Class[]{Bitmap.class}, Void.TYPE);
                        } else if (CinemaFeatureView.this.attached) {
                            // Scales the bitmap to a fixed 18dp height while keeping its aspect
                            // ratio. For example, a 120x40 bitmap with h equal to 54px gives w =
                            // 120 * 54 / 40 = 162px.
                            int originalWidth = bitmap.getWidth();
                            int originalHeight = bitmap.getHeight();
                            float h = ViewUtils.dpToPx(CinemaFeatureView.this.getContext(), 18.0f);
                            float w = (((float)originalWidth) * h) / ((float)originalHeight);
                            ImageView imageView = new ImageView(CinemaFeatureView.this.getContext());
                            // The (int) casts truncate the float sizes toward zero.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) h);
                            layoutParams.height = (int) h;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(bitmap);
                            ((ViewGroup) CinemaFeatureView.this.findViewById(R.id.tag_place_holder)).addView(imageView);
                        }
                    }

                    @Override 
                    public void onError(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "e89cbcdf12ff52ed005a14bbc72fcee7", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "e89cbcdf12ff52ed005a14bbc72fcee7", new Class[]{Throwable.class}, Void.TYPE);
                        } else if (CinemaFeatureView.this.attached) {
                            ((ViewGroup) CinemaFeatureView.this.findViewById(R.id.tag_place_holder)).addView(CinemaFeatureView.this.createTagView(bean));
                        }
                    }
                });
            }
            // throttled clicks go to the listener only when one is set
            RxView.clicks(this).throttleFirst(400, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(FeatureClickFilter.create(this)).subscribe(FeatureClickAction.create(this, bean), rx.functions.Actions.empty());
            // When a url is present, the arrow is shown and the description is limited to one
            // line. Without a url, the arrow is hidden and the full text is set.
            if (!TextUtils.isEmpty(bean.url)) {
                setLinkArrowVisibility(0);
                this.tagContent.setMaxLines(1);
                ViewUtils.setTextOrGone(this.tagContent, bean.desc);
                return;
            }
            setLinkArrowVisibility(8);
            this.tagContent.setText(bean.desc);
            return;
        }
        setVisibility(8);
    }

    /**
     * The Void argument is the click event from RxView.clicks and is ignored. Returns TRUE only
     * when a listener has been set, and FeatureClickFilter uses this result to pass or drop the
     * click.
     */
    public static Boolean hasClickListener(CinemaFeatureView feature, Void aVoid) {
        return PatchProxy.isSupport(new Object[]{feature, aVoid}, null, quickRedirect, true, "bb1a1577debd5e72d4aba003ba515042", 4611686018427387904L, new Class[]{CinemaFeatureView.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{feature, aVoid}, null, quickRedirect, true, "bb1a1577debd5e72d4aba003ba515042", new Class[]{CinemaFeatureView.class, Void.class}, Boolean.class) : Boolean.valueOf(feature.clickListener != null);
    }

    /**
     * Runs only after hasClickListener passed, so clickListener is non-null here. Without a url,
     * the click is also forwarded to tagContent through performClick. In both cases the listener
     * is notified last with this row and its bean.
     */
    public static void handleTagClick(CinemaFeatureView feature, MovieCinema.FeatureTagsBean bean, Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{feature, bean, aVoid}, null, quickRedirect, true, "7870faeded346efce25cced1da74e7e2", 4611686018427387904L, new Class[]{CinemaFeatureView.class, MovieCinema.FeatureTagsBean.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feature, bean, aVoid}, null, quickRedirect, true, "7870faeded346efce25cced1da74e7e2", new Class[]{CinemaFeatureView.class, MovieCinema.FeatureTagsBean.class, Void.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(bean.url)) {
            feature.setLinkArrowVisibility(0);
        } else {
            feature.setLinkArrowVisibility(8);
            feature.tagContent.performClick();
        }
        feature.clickListener.bind(feature, bean);
    }

    /**
     * Builds the text label. bean.color drives both the text color and the border color, falling
     * back to a resource color when it cannot be parsed.
     */
    public TextView createTagView(MovieCinema.FeatureTagsBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, quickRedirect, false, "a56d76db2265058f3ef58e0093929a31", 4611686018427387904L, new Class[]{MovieCinema.FeatureTagsBean.class}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{bean}, this, quickRedirect, false, "a56d76db2265058f3ef58e0093929a31", new Class[]{MovieCinema.FeatureTagsBean.class}, TextView.class);
        }
        // Inflated with a null parent, so the view is unattached until the caller adds it to the
        // placeholder.
        TextView tagView = (TextView) View.inflate(getContext(), R.layout.movie_cinema_feature_tag_textview, null);
        tagView.setText(bean.tag);
        tagView.setTextColor(parseTagColor(bean.color));
        // setBackground exists from API 16. Older devices use setBackgroundDrawable with the same
        // drawable.
        if (Build.VERSION.SDK_INT >= 16) {
            tagView.setBackground(createTagBackground(bean.color));
        } else {
            tagView.setBackgroundDrawable(createTagBackground(bean.color));
        }
        ViewUtils.setTextOrGone(tagView, bean.tag);
        return tagView;
    }

    /**
     * Produces an outlined box with a transparent fill: a 2px stroke in the tag color, shape 0
     * (GradientDrawable.RECTANGLE), and 1dp rounded corners.
     */
    public Drawable createTagBackground(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, quickRedirect, false, "fbbae257738fe1354605f5510ac9cedd", 4611686018427387904L, new Class[]{String.class}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{color}, this, quickRedirect, false, "fbbae257738fe1354605f5510ac9cedd", new Class[]{String.class}, Drawable.class);
        }
        GradientDrawable background = new GradientDrawable();
        background.setStroke(2, parseTagColor(color));
        background.setShape(0);
        background.setCornerRadius(ViewUtils.dpToPx(getContext(), 1.0f));
        background.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        return background;
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB". Any exception, including one from a null
     * or malformed string, returns the movie_color_80b2c1 resource color instead.
     */
    public int parseTagColor(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, quickRedirect, false, "6acba5132d6a2ddd64fa3caced089153", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{color}, this, quickRedirect, false, "6acba5132d6a2ddd64fa3caced089153", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return ContextCompat.getColor(getContext(), R.color.movie_color_80b2c1);
        }
    }
}
