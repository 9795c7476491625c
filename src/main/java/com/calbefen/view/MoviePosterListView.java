/*
 * A relative layout whose vertical scroll mirrors how far the page is pulled. scrollViewTo and
 * scrollViewBy set move and scroll to it, and computeScroll keeps move in step while the exposed
 * Scroller animates. Each added child gets a Picture entry at the same index, filled with a poster
 * address read from a sibling's tag. Each child also gets a click handler that reports its first
 * ImageView, the shared picture list and its index. onDestroy stops the animation and empties both
 * the children and the list.
 */
package com.calbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.calbefen.R;
import com.calbefen.model.movie.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster behind a detail page: it holds the poster views that the page adds and follows the
 * page's pull ({@link #scrollViewTo}, {@link #scrollViewBy}), so that its scroll tells how far the
 * page is pulled down ({@link #move}). A tap on one of its views goes to the item listener with
 * that view's place.
 */
public class MoviePosterListView extends RelativeLayout {
    /** Told of a tap on a poster view: the view, the pictures shown and its place. */
    public interface OnItemClickListener {
        void onItemClick(ImageView view, List<Picture> pictures, int position);
    }

    /** How far the poster has followed the page down. */
    public int move;
    private final Scroller mScroller;
    private final List<Picture> mPictures = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public MoviePosterListView(Context context) {
        this(context, null);
    }

    public MoviePosterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public Scroller getScroller() {
        return mScroller;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child, whatever its type, gets exactly one Picture, which keeps mPictures in step
        // index for index with the children.
        Picture picture = new Picture();
        // The address is looked up when the child is added. A child added before this layout has a
        // parent, or when no sibling carries the tag, gets a null address.
        picture.setPictureUrl(posterUrl());
        // indexOfChild gives the place where the child actually landed, so an index of -1 appends
        // the child and the Picture is inserted at that same position.
        mPictures.add(indexOfChild(child), picture);
        // The position is looked up when the tap happens rather than captured when the handler is
        // set.
        child.setOnClickListener(v -> {
            ImageView image = firstImage(v);
            if (mItemClickListener != null && image != null) {
                // The listener receives the live list rather than a copy, so any change it makes
                // shows up on later taps.
                mItemClickListener.onItemClick(image, mPictures, indexOfChild(v));
            }
        });
    }

    /** The address of the poster shown: the page keeps it on the poster frame beside this list. */
    private String posterUrl() {
        ViewGroup parent = (ViewGroup) getParent();
        // Sibling order decides: the first child of the parent that carries the posterview_img_url
        // tag supplies the address.
        if (parent == null) return null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            Object url = parent.getChildAt(i).getTag(R.id.posterview_img_url);
            // The tag is cast to String, so a tag of any other type throws ClassCastException.
            if (url != null) return (String) url;
        }
        return null;
    }

    /** The poster image of a tapped view: the view itself or its first image. */
    private static ImageView firstImage(View view) {
        // The search is depth-first in child order, so an image nested inside an earlier child is
        // found before a later direct image.
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView image = firstImage(group.getChildAt(i));
                if (image != null) return image;
            }
        }
        return null;
    }

    /** Follows the page to y below its rest. */
    public void scrollViewTo(int y) {
        move = y;
        // Sets x to 0 and, unlike scrollViewBy, ignores the previous value of move.
        scrollTo(0, y);
    }

    /** Follows the page by a step of dy. */
    public void scrollViewBy(int dy) {
        move += dy;
        // Adds to move rather than to the current scroll, so any scroll set elsewhere is
        // overwritten: with move at 40, a step of -10 scrolls to 30.
        scrollTo(0, move);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame copies its current y into move and scrolls there.
        // postInvalidate requests another frame, which calls computeScroll again until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            move = mScroller.getCurrY();
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    public void onDestroy() {
        // Stops any running animation where it stands, then clears the children and the pictures
        // together so the two stay aligned.
        mScroller.forceFinished(true);
        removeAllViews();
        mPictures.clear();
    }
}
