/*
 * Base for a cinema list row. It inflates a layout chosen by the subclass, binds a MovieCinema's
 * name, address, distance, mark icon and price block, and loads the cinema's labels asynchronously
 * into a flexbox. setData drives each bind: it fills the shared views, calls bindLabels, then the
 * subclass's bindExtra, and shows the row last. Labels stream as CinemaLabel objects from the
 * image manager into a ReplaySubject. They are gathered into a map through LabelKeyFunc and laid
 * out through LabelsLoadedAction. The labels layout's tag and labelsSubscription together track
 * which labels are shown or pending across rebinds and window attach and detach.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.CinemaLabel;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Implements DataReceiver so list code can hand it a MovieCinema through setData; a null cinema
 * hides the row.
 */
public abstract class BaseCinemaItemView extends LinearLayout implements DataReceiver<MovieCinema> {

    /**
     * Patch hook checked at the top of most methods: when PatchProxy.isSupport reports a patch,
     * accessDispatch runs it and the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    protected TextView addressView;
    protected ImageView markIcon;
    protected TextView distanceView;
    protected TextView nameView;
    /**
     * Must be set with setBatchesImageManager before a cinema with labels is bound, since
     * bindLabels hands it the label subject.
     */
    protected MovieBatchesImageManager imageManager;
    protected MovieCinemaListPriceBlock priceBlock;
    /**
     * Id of the cinema whose labels were last rebuilt; -1 until bindLabels first rebuilds.
     */
    public long cinemaId;
    protected FlexboxLayout labelsLayout;
    /**
     * The current label load, replaced on each rebuild and unsubscribed on rebuild and on detach.
     */
    protected rx.Subscription labelsSubscription;
    /**
     * Last cinema passed to setData, null included; bindLabels passes it to the image manager and
     * onAttachedToWindow rebinds from it.
     */
    protected MovieCinema cinema;
    /**
     * Distance text colors: highlightColor for marked cinemas, defaultColor (the layout's own
     * distance color) otherwise.
     */
    private int highlightColor;
    private ColorStateList defaultColor;

    public BaseCinemaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "b045beba4924f6c10a7e5656a22a7956", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "b045beba4924f6c10a7e5656a22a7956", new Class[]{Context.class, AttributeSet.class}, void.class);
            return;
        }
        this.cinemaId = -1;
        // Reads the theme's movieHighlightText, so index 0 of the returned array is that
        // attribute.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.movieHighlightText});
        // initViews must run before defaultColor is read, because distanceView is only found
        // there. It also calls the subclass hooks, so getLayoutId and findSubViews run before any
        // subclass constructor body and cannot rely on fields it sets.
        this.initViews();
        this.highlightColor = ta.getColor(0, ContextCompat.getColor(getContext(), R.color.movie_color_999999));
        // Captures the layout's own distance color so setData can restore it after a highlighted
        // bind; a layout without a distance view falls back to the gray resource.
        this.defaultColor = this.distanceView != null ? this.distanceView.getTextColors() : ContextCompat.getColorStateList(context, R.color.movie_color_999999);
    }

    public void setBatchesImageManager(MovieBatchesImageManager imageFetcher) {
        this.imageManager = imageFetcher;
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5f8b546ff316295c80ed56004600e81e", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5f8b546ff316295c80ed56004600e81e", new Class[0], void.class);
            return;
        }
        // The subclass picks the layout, and it is inflated straight into this LinearLayout.
        inflate(getContext(), this.getLayoutId(getContext()), this);
        this.nameView = (TextView) super.findViewById(R.id.name);
        this.addressView = (TextView) super.findViewById(R.id.movie_cinema_address);
        this.markIcon = (ImageView) super.findViewById(R.id.mark_icon);
        this.distanceView = (TextView) super.findViewById(R.id.distance);
        this.priceBlock = (MovieCinemaListPriceBlock) super.findViewById(R.id.price_block);
        this.labelsLayout = (FlexboxLayout) super.findViewById(R.id.cells_flexbox_layout);
        // Subclass views are looked up after the shared ones, from the same inflated tree.
        this.findSubViews();
        // The row stays hidden until setData receives a non-null cinema.
        this.setVisibility(View.GONE);
    }

    public abstract int getLayoutId(Context context);

    public abstract void findSubViews();

    @Override
    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, quickRedirect, false, "42aee1f125ae839678b6d6ff0ffbbf30", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, quickRedirect, false, "42aee1f125ae839678b6d6ff0ffbbf30", new Class[]{MovieCinema.class}, void.class);
            return;
        }
        // Stored even when null, so onAttachedToWindow does not reload labels for a cleared row.
        this.cinema = cinema;
        if (cinema == null) {
            this.setVisibility(View.GONE);
            return;
        }

        ViewUtils.setTextOrGone(nameView, cinema.name);
        ViewUtils.setTextOrGone(addressView, cinema.addr);
        ViewUtils.setTextOrGone(distanceView, cinema.getDistance());
        ViewUtils.setImageResOrGone(markIcon, cinema.getShowIconFlag());
        ViewUtils.bindData(priceBlock, cinema);

        // Labels are bound before the subclass's bindExtra, and visibility is set only at the end
        // so the row appears fully bound.
        bindLabels(cinema);

        bindExtra(cinema);

        // Example: mark 1 paints the distance in the highlight color, while mark 0 or below
        // restores the layout color; without this, a recycled row would keep the previous cinema's
        // color.
        if (distanceView != null) {
            if (cinema.mark > 0) {
                distanceView.setTextColor(highlightColor);
            } else {
                distanceView.setTextColor(defaultColor);
            }
        }

        setVisibility(View.VISIBLE);
    }

    public abstract void bindExtra(MovieCinema cinema);

    public void bindLabels(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, quickRedirect, false, "82586a7c8aa9800e70a209dc959655a0", 4611686018427387904L, new Class[]{MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, quickRedirect, false, "82586a7c8aa9800e70a209dc959655a0", new Class[]{MovieCinema.class}, void.class);
            return;
        }
        // The tag holds the key of the labels already shown, so they are not rebuilt
        String key = cinema.cinemaId + "_" + cinema.getLabels().size();
        // Example: binding cinema 42 with 3 labels twice builds "42_3" both times, so the second
        // call returns here and keeps the current views and any pending load. A change of id or
        // label count rebuilds.
        if (labelsLayout.getTag() != null && TextUtils.equals(labelsLayout.getTag().toString(), key)) {
            return;
        }
        // The tag is set before the no-labels return, so a cinema without labels is recorded too
        // and is not rebuilt on the next bind.
        labelsLayout.setTag(key);
        labelsLayout.removeAllViews();
        // The previous load is cancelled before the row takes the new id, so a late map for the
        // old cinema cannot add views to this row.
        cancelLabels(this.cinemaId);
        this.cinemaId = cinema.cinemaId;
        ViewUtils.setVisible(this.labelsLayout, cinema.hasLabels());
        if (!cinema.hasLabels()) {
            return;
        }
        // ReplaySubject buffers every label pushed into it, so each one reaches the take/toMap
        // chain below.
        rx.subjects.ReplaySubject<CinemaLabel> labelSubject = rx.subjects.ReplaySubject.create();
        // take completes after exactly as many labels as the cinema lists, and only then does
        // toMap emit a single map keyed by labelKey. If fewer arrive, no map is emitted and no
        // label views are added. Errors go to an empty action and are dropped.
        this.labelsSubscription = labelSubject
                .take(cinema.getLabels().size())
                .toMap(LabelKeyFunc.getInstance())
                .compose(RxSchedulers.observableTransformer())
                .subscribe(LabelsLoadedAction.create(this, cinema), rx.functions.Actions.empty());
        // The image manager pushes loaded CinemaLabel objects into the subject; it receives the
        // cinema stored by setData.
        imageManager.loadImages(this.cinema, labelSubject);
    }

    public static String labelKey(CinemaLabel label) {
        // The key is the url followed by the name, e.g. url "u" and name "IMAX" give "uIMAX".
        // addLabelViews builds its lookup key the same way, so the two must stay in step.
        return PatchProxy.isSupport(new Object[]{label}, null, quickRedirect, true, "b9efc2ba49539a51314cfb67471f2a52", 4611686018427387904L, new Class[]{CinemaLabel.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{label}, null, quickRedirect, true, "b9efc2ba49539a51314cfb67471f2a52", new Class[]{CinemaLabel.class}, String.class) : label.getUrl() + label.getName();
    }

    /**
     * Static so LabelsLoadedAction can call it with the row and cinema it captured. Views are
     * added in the cinema's label order; the map is only used for lookup.
     */
    public static void addLabelViews(BaseCinemaItemView view, MovieCinema cinema, Map labelMap) {
        if (PatchProxy.isSupport(new Object[]{view, cinema, labelMap}, null, quickRedirect, true, "d8648bd3bc126b4ea4c79e2e85180456", 4611686018427387904L, new Class[]{BaseCinemaItemView.class, MovieCinema.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, cinema, labelMap}, null, quickRedirect, true, "d8648bd3bc126b4ea4c79e2e85180456", new Class[]{BaseCinemaItemView.class, MovieCinema.class, Map.class}, void.class);
            return;
        }
        for (MovieCinema.MovieLabel mlabel : cinema.getLabels()) {
            // Same url-plus-name key that labelKey produced when the map was built.
            CinemaLabel lab = (CinemaLabel) labelMap.get(mlabel.url + mlabel.name);
            // A label with a bitmap is shown as an image; one without is shown as styled text.
            if (lab.getBitmap() != null) {
                ImageView iv = (ImageView) inflate(view.getContext(), R.layout.movie_cinema_list_item_hall_imageview, null);
                iv.setImageBitmap(lab.getBitmap());
                int originw = lab.getBitmap().getWidth();
                int originh = lab.getBitmap().getHeight();
                // The image is scaled to 15dp tall while keeping its aspect ratio. Example: a
                // 60x20 bitmap at density 3 gives h = 45px and width 60 * 45 / 20 = 135px.
                float h = ViewUtils.dpToPx(view.getContext(), 15.0F);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (originw * h / originh), (int) h);
                iv.setLayoutParams(params);
                // Each label is wrapped in its own LinearLayout before it goes into the flexbox.
                LinearLayout ping = new LinearLayout(view.getContext());
                ping.addView(iv);
                view.labelsLayout.addView(ping);
            } else {
                TextView tv = (TextView) inflate(view.getContext(), R.layout.movie_cinema_list_item_hall_textview, null);
                tv.setText(lab.getName());
                tv.setTextColor(view.parseColor(lab.getColor()));
                // setBackground only exists from API 16, so older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.setBackground(lab.getDrawable());
                } else {
                    tv.setBackgroundDrawable(lab.getDrawable());
                }
                LinearLayout ping = new LinearLayout(view.getContext());
                ping.addView(tv);
                view.labelsLayout.addView(ping);
            }
        }
    }

    private int parseColor(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, quickRedirect, false, "dc13e510dbceae965eb68cc6cd7dff8e", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{color}, this, quickRedirect, false, "dc13e510dbceae965eb68cc6cd7dff8e", new Class[]{String.class}, Integer.TYPE);
        }
        // Black stays the result when parsing throws.
        int result = Color.BLACK;
        try {
            result = Color.parseColor(color);
        } catch (Exception e) {
            // malformed color: fall back to black
        }
        return result;
    }

    /**
     * Unsubscribing stops the pending map from reaching LabelsLoadedAction; with no load started,
     * this does nothing.
     */
    public void cancelLabels(long next) {
        if (PatchProxy.isSupport(new Object[]{new Long(next)}, this, quickRedirect, false, "b8c574906700d569402ea9dee834c61b", 4611686018427387904L, new Class[]{Long.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(next)}, this, quickRedirect, false, "b8c574906700d569402ea9dee834c61b", new Class[]{Long.TYPE}, void.class);
            return;
        }
        if (labelsSubscription != null) {
            labelsSubscription.unsubscribe();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7baebcae125213863c7c73f92aaff1e4", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7baebcae125213863c7c73f92aaff1e4", new Class[0], void.class);
            return;
        }
        // Stops a pending label load so it cannot touch the row after it leaves the window; the
        // tag is cleared so the labels are loaded again on the next bind or attach.
        if (labelsSubscription != null && !labelsSubscription.isUnsubscribed()) {
            // A load that had already finished keeps its tag, so the labels already laid out stay
            // and are not reloaded on reattach.
            labelsLayout.setTag(null);
        }
        // Cancelling runs whether or not the load had finished, before the superclass detaches.
        this.cancelLabels(this.cinema != null ? this.cinema.cinemaId : this.cinemaId);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a label load that was stopped when the row left the window.
        if (this.cinema != null && labelsLayout.getTag() == null) {
            bindLabels(this.cinema);
        }
    }
}
