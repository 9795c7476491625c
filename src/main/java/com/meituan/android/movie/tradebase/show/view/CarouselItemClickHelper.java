/*
 * Routes taps on a RecyclerView's children to one of two abstract callbacks, chosen by whether the
 * tapped child sits at the carousel's center position. The constructor builds one shared click
 * listener. It then registers an attach-state listener that gives that click listener to each
 * child as it attaches and clears it on detach. Subclasses only implement the two callbacks.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CarouselItemClickHelper {
    public static ChangeQuickRedirect patchRedirect;
    private CarouselLayoutManager layoutManager;
    private View.OnClickListener clickListener;
    private RecyclerView recyclerView;

    public abstract void onSideItemClick(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View view);

    public abstract void onCenterItemClick(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View view);

    /**
     * When PatchProxy.isSupport reports a replacement for this constructor, the call goes to
     * accessDispatch and returns before any field is set or any listener is registered.
     */
    public CarouselItemClickHelper(RecyclerView recyclerView2, CarouselLayoutManager carouselLayoutManager) {
        if (PatchProxy.isSupport(new Object[]{recyclerView2, carouselLayoutManager}, this, patchRedirect, false, "bd97ac3a3cbd806afbbbcc8fbcf2fc81", 6917529027641081856L, new Class[]{RecyclerView.class, CarouselLayoutManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView2, carouselLayoutManager}, this, patchRedirect, false, "bd97ac3a3cbd806afbbbcc8fbcf2fc81", new Class[]{RecyclerView.class, CarouselLayoutManager.class}, Void.TYPE);
            return;
        }
        // Built before recyclerView and layoutManager are assigned below; this works because
        // onClick reads those fields only when a tap actually happens.
        this.clickListener = new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "6758f9e1e20b33049e6b1205757ffd78", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "6758f9e1e20b33049e6b1205757ffd78", new Class[]{View.class}, Void.TYPE);
                } else if (recyclerView.getChildViewHolder(view).getAdapterPosition() == layoutManager.getCenterItemPosition()) {
                    onCenterItemClick(recyclerView, layoutManager, view);
                } else {
                    onSideItemClick(recyclerView, layoutManager, view);
                }
            }
        };
        this.recyclerView = recyclerView2;
        this.layoutManager = carouselLayoutManager;
        // Registered once per helper and not removed here, so it keeps wiring children for as long
        // as the RecyclerView holds it.
        this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "ae82e0b55739ce5bf769440f6915624c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "ae82e0b55739ce5bf769440f6915624c", new Class[]{View.class}, Void.TYPE);
                } else {
                    // Children attach again and again as they scroll in and are recycled; setting
                    // the listener on every attach covers reused views too.
                    view.setOnClickListener(clickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "ee7d652664a91ffb0f7a62038cc1d24a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "ee7d652664a91ffb0f7a62038cc1d24a", new Class[]{View.class}, Void.TYPE);
                } else {
                    // Clearing on detach keeps an off-screen or recycled view from calling back
                    // into this helper.
                    view.setOnClickListener((View.OnClickListener) null);
                }
            }
        });
    }
}
