/*
 * Shows one title bar button as a frame holding an ImageView and a TextView, with at most one of
 * them visible. Each of fallbackUi, setBitmap and setIconText resets the click listener and
 * visibility and increments a load counter. A web icon is fetched on a new thread and applied on
 * the main thread only if no later call has incremented the counter in the meantime.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * One button of the title bar: an icon, or a text when there is no icon.
 */
public class TitleBarButton extends FrameLayout {
    private final ImageView mImageView;
    private final TextView mTextView;
    private final int defaultVisibility;
    private final int defaultIcon;
    private final OnClickListener defaultListener;
    /**
     * Counts UI changes. A background icon load remembers the value at its start and is discarded
     * if the counter has moved: the load starts at 4, setBitmap then makes it 5, so the fetched
     * image is dropped.
     */
    private int mIconLoad;

    public TitleBarButton(Context context, int defaultIcon, int defaultVisibility, OnClickListener defaultListener) {
        super(context);
        this.defaultIcon = defaultIcon;
        this.defaultVisibility = defaultVisibility;
        this.defaultListener = defaultListener;
        // 8dp of horizontal padding on each side, e.g. 24 pixels at density 3.0.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        mImageView = new ImageView(context);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the default look that the title bar passed in.
        fallbackUi();
    }

    public TextView getTextView() {
        return mTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * Back to how the bar first showed the button.
     */
    public void fallbackUi() {
        // Incremented first, so an icon still loading from an earlier setIconText can't overwrite
        // the default.
        mIconLoad++;
        mTextView.setText(null);
        mTextView.setVisibility(GONE);
        if (defaultIcon != 0) {
            mImageView.setImageResource(defaultIcon);
            mImageView.setVisibility(VISIBLE);
        } else {
            mImageView.setImageDrawable(null);
            mImageView.setVisibility(GONE);
        }
        // Undoes any disabled state left by setIconText.
        setEnabled(true);
        setOnClickListener(defaultListener);
        setVisibility(defaultVisibility);
    }

    public void setBitmap(Bitmap bitmap, OnClickListener listener) {
        mIconLoad++;
        mTextView.setVisibility(GONE);
        mImageView.setImageBitmap(bitmap);
        mImageView.setVisibility(VISIBLE);
        setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    /**
     * Shows the icon (a resource or file uri, or a web address loaded in the background) or,
     * with none, the text; an empty text and icon hide the button.
     */
    public void setIconText(String text, String icon, boolean disable, OnClickListener listener) {
        // The enabled state and the listener are applied even when the button ends up hidden.
        mIconLoad++;
        setEnabled(!disable);
        setOnClickListener(listener);
        // When both are given, the icon wins and the text serves only as its content description.
        if (TextUtils.isEmpty(icon) && TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(icon)) {
            mTextView.setVisibility(GONE);
            mImageView.setVisibility(VISIBLE);
            mImageView.setContentDescription(text);
            // A web icon leaves the previous image showing until its download arrives.
            if (icon.startsWith("http://") || icon.startsWith("https://")) {
                loadIcon(icon);
            } else {
                mImageView.setImageURI(Uri.parse(icon));
            }
        } else {
            mImageView.setVisibility(GONE);
            mTextView.setVisibility(VISIBLE);
            mTextView.setText(text);
        }
    }

    private void loadIcon(final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Captured on the calling thread, just after setIconText incremented the counter.
        final int load = mIconLoad;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    // decodeStream gives null for data that is not an image; the null check below
                    // then leaves the button unchanged.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread, so the comparison sees the latest UI change
                            // made there.
                            if (bitmap != null && load == mIconLoad) {
                                mImageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        }, "titlebar-icon").start();
    }
}
