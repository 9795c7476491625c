/*
 * Reacts to taps on a carousel made of a RecyclerView and a CarouselLayoutManager by overriding
 * the two click callbacks of CarouselItemClickHelper. A tap on the centre item is handed to an
 * OnCarouselItemListener, while a tap on a side item scrolls the list toward that item instead.
 * Every method first asks PatchProxy whether a replacement is registered under patchRedirect66; if
 * so, the call goes through accessDispatch and the local body is skipped.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CarouselItemHandler extends CarouselItemClickHelper {
    public static ChangeQuickRedirect patchRedirect66;
    /**
     * Receiver for centre-item taps; it must not be null, because onCenterItemClick calls it
     * without a check.
     */
    private OnCarouselItemListener listener;

    /**
     * Callback for a tap on the centred item; it receives the same RecyclerView, layout manager
     * and tapped view that the click helper reported.
     */
    public interface OnCarouselItemListener {
        void onItemSelected(RecyclerView recyclerView, CarouselLayoutManager layoutManager, View item);

    }

    /**
     * The superclass constructor runs first with the RecyclerView and layout manager; only the
     * listener is kept here.
     */
    public CarouselItemHandler(OnCarouselItemListener listener, RecyclerView recyclerView, CarouselLayoutManager layoutManager) {
        super(recyclerView, layoutManager);
        if (PatchProxy.isSupport(new Object[]{listener, recyclerView, layoutManager}, this, patchRedirect66, false, "3de4666440945d853380a7ddcd881617", 6917529027641081856L, new Class[]{OnCarouselItemListener.class, RecyclerView.class, CarouselLayoutManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, recyclerView, layoutManager}, this, patchRedirect66, false, "3de4666440945d853380a7ddcd881617", new Class[]{OnCarouselItemListener.class, RecyclerView.class, CarouselLayoutManager.class}, Void.TYPE);
        } else {
            this.listener = listener;
        }
    }

    @Override
    public void onCenterItemClick(RecyclerView recyclerView, CarouselLayoutManager layoutManager, View view) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, layoutManager, view}, this, patchRedirect66, false, "23537dee756b13302f1970651f479ec6", 4611686018427387904L, new Class[]{RecyclerView.class, CarouselLayoutManager.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, layoutManager, view}, this, patchRedirect66, false, "23537dee756b13302f1970651f479ec6", new Class[]{RecyclerView.class, CarouselLayoutManager.class, View.class}, Void.TYPE);
        } else {
            listener.onItemSelected(recyclerView, layoutManager, view);
        }
    }

    @Override
    public void onSideItemClick(RecyclerView recyclerView, CarouselLayoutManager layoutManager, View view) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, layoutManager, view}, this, patchRedirect66, false, "a912dc7c12e0c4a98d1581f922e1a4b3", 4611686018427387904L, new Class[]{RecyclerView.class, CarouselLayoutManager.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, layoutManager, view}, this, patchRedirect66, false, "a912dc7c12e0c4a98d1581f922e1a4b3", new Class[]{RecyclerView.class, CarouselLayoutManager.class, View.class}, Void.TYPE);
        } else {
            // getPosition gives the tapped view's adapter position, and smoothScrollToPosition
            // animates the list toward it; where the item finally rests is up to the layout
            // manager, and nothing is reported to the listener for a side tap.
            recyclerView.smoothScrollToPosition(layoutManager.getPosition(view));
        }
    }

    /**
     * Plain factory: each call builds a new handler from the same three arguments, and nothing is
     * cached.
     */
    public static CarouselItemHandler create(OnCarouselItemListener listener, RecyclerView recyclerView, CarouselLayoutManager layoutManager) {
        if (PatchProxy.isSupport(new Object[]{listener, recyclerView, layoutManager}, null, patchRedirect66, true, "c4198fd6c76a3b89d8a4f05ecb2d573f", 4611686018427387904L, new Class[]{OnCarouselItemListener.class, RecyclerView.class, CarouselLayoutManager.class}, CarouselItemHandler.class)) {
            return (CarouselItemHandler) PatchProxy.accessDispatch(new Object[]{listener, recyclerView, layoutManager}, null, patchRedirect66, true, "c4198fd6c76a3b89d8a4f05ecb2d573f", new Class[]{OnCarouselItemListener.class, RecyclerView.class, CarouselLayoutManager.class}, CarouselItemHandler.class);
        } else {
            return new CarouselItemHandler(listener, recyclerView, layoutManager);
        }
    }

}
