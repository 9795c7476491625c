/*
 * Builds a poster card from a CoverData value: a column of tag images, an optional top-right icon,
 * an optional bottom caption and the poster loaded through the ImageLoader service. The
 * constructor inflates the layout and caches the child views and a 3dp tag spacing. bind then
 * rebuilds every part from the data on each call and hides any part the data leaves empty.
 * CoverData is a fluent holder whose setters return itself, so a caller can chain them before
 * passing it to bind. It can also be passed to call, which lets the view serve as an Rx Action1.
 */
package com.drarevel.android.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.builder.LoadOptions;
import com.drarevel.android.image.service.builder.SizedTransformation;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;

import java.util.List;

import rx.functions.Action1;

public class MovieCoverView extends FrameLayout implements Action1 {

    private ImageView poster;
    private ImageView rightTopImage;
    private LinearLayout tagContainer;
    private TextView bottomText;
    private ImageLoader imageLoader;
    private SizedTransformation imageBuilder;
    private int tagSpacing;

    protected MovieCoverView() {
        super(null);
    }

    public MovieCoverView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the cover: the poster, the tag column on its left, an icon at its top right and a
     * line of text along its bottom.
     */
    public MovieCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.movie_cover_view, this);
        poster = (ImageView) findViewById(R.id.movie_cover_poster);
        rightTopImage = (ImageView) findViewById(R.id.movie_cover_icon);
        tagContainer = (LinearLayout) findViewById(R.id.movie_cover_tags);
        bottomText = (TextView) findViewById(R.id.movie_cover_text);
        imageLoader = ServiceProviderLoader.getProvider(context, ImageLoader.class);
        // 3dp converted to pixels for the display density; for example, a density of 2.0 gives 6
        // px. It is used as the bottom margin under each tag.
        tagSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    @Override
    public void call(Object coverData) {
        // The argument is cast unchecked, so only CoverData values are accepted.
        bind((CoverData) coverData);
    }

    /**
     * Tags are rebuilt first. The icon and caption are then shown or hidden according to whether
     * the data holds them, and the poster load is issued last.
     */
    public void bind(CoverData data) {
        bindTags(data);
        // A null icon only hides the view, so an earlier drawable stays set but unseen.
        if (data.icon == null) {
            rightTopImage.setVisibility(GONE);
        } else {
            rightTopImage.setVisibility(VISIBLE);
            rightTopImage.setImageDrawable(data.icon);
            rightTopImage.setSelected(data.selected);
        }
        // TextUtils.isEmpty treats both a null and an empty caption as absent.
        if (TextUtils.isEmpty(data.text)) {
            bottomText.setVisibility(GONE);
        } else {
            bottomText.setVisibility(VISIBLE);
            bottomText.setText(data.text);
        }
        // The memory cache is disabled for these loads, so each bind asks the loader again instead
        // of reusing an in-memory bitmap.
        LoadOptions options = new LoadOptions.Builder()
                .setPriority(data.placeholder)
                .errorHolder(data.errorHolder)
                .disableMemoryCache()
                .setTransformation(imageBuilder)
                .build();
        //显示预览图
        imageLoader.advanceLoad(poster,data.imageUrl, options);
    }

    private void bindTags(CoverData data) {
        // Earlier tag views are removed first, so a reused cover never piles up tags from a
        // previous bind. Each bind creates a fresh ImageView for every tag.
        tagContainer.removeAllViews();
        // A null list and an empty list both hide the container.
        if (CollectionUtils.isEmpty(data.tags)) {
            tagContainer.setVisibility(GONE);
        } else {
            tagContainer.setVisibility(VISIBLE);
            for (Drawable tagDrawable : data.tags) {
                ImageView tagImage = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Every tag, including the last, gets tagSpacing as its bottom margin.
                layoutParams.setMargins(0, 0, 0, tagSpacing);
                tagImage.setImageDrawable(tagDrawable);
                tagImage.setLayoutParams(layoutParams);
                tagContainer.addView(tagImage);
            }
        }
    }

    /**
     * These getters expose child views so callers can change them beyond what CoverData sets.
     */
    public ImageView getRightTopImageView() {
        return rightTopImage;
    }

    public TextView getButtom() {
        return bottomText;
    }

    /**
     * placeholder and errorHolder have no setters here, so they stay 0 unless set from the same
     * package or a subclass.
     */
    public static class CoverData {
        protected List<Drawable> tags;
        protected int placeholder;
        protected int errorHolder;
        protected String imageUrl;
        protected Drawable icon;
        protected boolean selected;
        protected CharSequence text;

        public CoverData() {
        }

        public CoverData setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public CoverData setTags(List<Drawable> tags) {
            this.tags = tags;
            return this;
        }

        public CoverData setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public CoverData setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public CoverData setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }
    }
}
