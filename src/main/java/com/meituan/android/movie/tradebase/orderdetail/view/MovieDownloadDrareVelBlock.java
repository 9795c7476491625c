/*
 * A hidden-by-default row that shows the seat order user's guide-download text and turns clicks
 * into the guide-download link. Every method first asks PatchProxy whether a replacement is
 * registered in patchRedirect; if one is, the call is dispatched there and the method's own body
 * is skipped. Construction inflates the layout and hides the row. bindSeatOrder stores the order
 * and shows or hides the row. observeClicks throttles clicks and maps each one through
 * getDownloadLink. That method reads the order stored at click time, so bindSeatOrder must run
 * first or clicks yield an empty string.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieDownloadDrareVelBlock extends LinearLayout {
    /**
     * Shared by all instances and checked at the top of every method; while it holds no matching
     * patch, the normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView descTextView;

    /**
     * Last order that had a non-null user, kept even when the row is hidden; read on each click by
     * getDownloadLink.
     */
    private MovieSeatOrder seatOrder;

    public MovieDownloadDrareVelBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1dd6bd3b7012352e13d88722bb5b6d88", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1dd6bd3b7012352e13d88722bb5b6d88", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The view is only set up on the unpatched path; a patched constructor must do its own
            // setup.
            initView();
        }
    }

    public MovieDownloadDrareVelBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "b2a1526816e65d00b70c3d74bbcf8739", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "b2a1526816e65d00b70c3d74bbcf8739", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public MovieDownloadDrareVelBlock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "2cc66046f1aedbb9a4e101b743eceaaf", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "2cc66046f1aedbb9a4e101b743eceaaf", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initView();
        }
    }

    public MovieDownloadDrareVelBlock(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, patchRedirect, false, "0857e96061d7d0580aca21dee5afe595", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, patchRedirect, false, "0857e96061d7d0580aca21dee5afe595", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2c5739a8989dce4e26bd1b16760298de", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2c5739a8989dce4e26bd1b16760298de", new Class[0], Void.TYPE);
            return;
        }
        // Inflates into this view itself, so the text view can be looked up on this block right
        // after.
        inflate(getContext(), R.layout.movie_download_drarevel_block, this);
        this.descTextView = (TextView) super.findViewById(R.id.movie_logo_desc_tv);
        // 8 is GONE: the row stays hidden until bindSeatOrder finds guide data.
        setVisibility(8);
    }

    /**
     * A null order, or an order with a null user, is ignored entirely: neither the stored order
     * nor the visibility changes, so a row shown earlier stays shown.
     */
    public void bindSeatOrder(MovieSeatOrder movieSeatOrder, boolean hide) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, new Byte(hide ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3882c08779d5225e15d178e06638f5b5", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, new Byte(hide ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3882c08779d5225e15d178e06638f5b5", new Class[]{MovieSeatOrder.class, Boolean.TYPE}, Void.TYPE);
        } else if (movieSeatOrder != null && movieSeatOrder.getUser() != null) {
            this.seatOrder = movieSeatOrder;
            NodeUser user = movieSeatOrder.getUser();
            // The hide flag wins over present data; a missing group transform also hides the row,
            // but the order is still stored.
            if (hide || user == null || user.getGroupTransform() == null) {
                setVisibility(8);
                return;
            }
            this.descTextView.setText(user.getGroupTransform().getGuideDownloadText());
            // 0 is VISIBLE.
            setVisibility(0);
        }
    }

    public rx.Observable<String> observeClicks() {
        // throttleFirst passes the first click and drops the rest for 400 ms, e.g. taps at 0, 150
        // and 450 ms emit at 0 and 450 only.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "87a465ae118cb8cfa1e65a00ee653401", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "87a465ae118cb8cfa1e65a00ee653401", new Class[0], rx.Observable.class) : RxView.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).map(event -> getDownloadLink(this, event));
    }

    // Maps a click to the guide download link, or an empty string when there is none.
    public static String getDownloadLink(MovieDownloadDrareVelBlock block, Void event) {
        if (PatchProxy.isSupport(new Object[]{block, event}, null, patchRedirect, true, "fb8dfa2b5d9e975dd881e9cc2720f791", 4611686018427387904L, new Class[]{MovieDownloadDrareVelBlock.class, Void.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{block, event}, null, patchRedirect, true, "fb8dfa2b5d9e975dd881e9cc2720f791", new Class[]{MovieDownloadDrareVelBlock.class, Void.class}, String.class);
        }
        // Each link in the user → group transform chain is null-checked, and an empty link also
        // falls through, so subscribers never receive null.
        return block.seatOrder != null && block.seatOrder.getUser() != null && block.seatOrder.getUser().getGroupTransform() != null && !TextUtils.isEmpty(block.seatOrder.getUser().getGroupTransform().getGuideDownloadLink()) ? block.seatOrder.getUser().getGroupTransform().getGuideDownloadLink() : "";
    }
}
