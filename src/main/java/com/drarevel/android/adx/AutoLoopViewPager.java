/*
 * Extends ViewPager so a banner can scroll endlessly and advance itself on a timer. setAdapter
 * wraps the caller's adapter in a LoopPagerAdapter. In infinite mode that wrapper reports a huge
 * page count and folds each position back into the real range with a modulo. A weakly held
 * AutoPlayHandler receives a delayed message, moves to the next page (or calls the loop listener
 * when there is only one page), and asks restartAutoPlay to queue the next tick. restartAutoPlay
 * is the single place that schedules ticks and refreshes the cached item count; it runs after
 * adapter changes, setting changes and window attach, while detach cancels the pending tick. Each
 * method defers to PatchProxy.accessDispatch when a patch redirect is active.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class AutoLoopViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Controls whether restartAutoPlay queues ticks; initDefaults sets it to true.
     */
    private boolean autoPlay;
    /**
     * Delay in milliseconds between ticks, passed to sendEmptyMessageDelayed. It is 3000 by
     * default and no shown setter changes it.
     */
    private long autoPlayInterval;
    /**
     * Turns on the huge page count and the position modulo in LoopPagerAdapter. It only takes
     * effect when the source adapter has more than one page.
     */
    private boolean infinite;
    private LoopListener loopListener;
    private LoopPagerAdapter loopAdapter;
    /**
     * Copy of the source adapter's count, taken in restartAutoPlay. The handler decides between
     * advancing and calling onLoop from this cached value, not from a live count.
     */
    private int itemCount;
    /**
     * The adapter captured by the last restartAutoPlay that found a wrapper. The handler requires
     * it to be non-null before calling onLoop.
     */
    private PagerAdapter sourceAdapter;
    private AutoPlayHandler autoPlayHandler;
    /**
     * Restarts auto-play whenever the wrapper announces a data change, so itemCount is refreshed
     * and the timer starts over.
     */
    private DataSetObserver adapterObserver;

    public interface LoopListener {
        void onLoop(int position);
    }

    /**
     * Delegates every page operation to the wrapped adapter after mapping positions through
     * getRealPosition. It must be built with a non-null adapter, because its methods dereference
     * wrappedAdapter without a check.
     */
    public class LoopPagerAdapter extends PagerAdapter {
        public ChangeQuickRedirect changeQuickRedirect;
        public PagerAdapter wrappedAdapter;

        public LoopPagerAdapter(PagerAdapter adapter) {
            if (PatchProxy.isSupport(new Object[]{AutoLoopViewPager.this, adapter}, this, changeQuickRedirect, false, "0b71886045d32be76c460277383c80c0", 6917529027641081856L, new Class[]{AutoLoopViewPager.class, PagerAdapter.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AutoLoopViewPager.this, adapter}, this, changeQuickRedirect, false, "0b71886045d32be76c460277383c80c0", new Class[]{AutoLoopViewPager.class, PagerAdapter.class}, Void.TYPE);
            } else if (adapter != null) {
                this.wrappedAdapter = adapter;
                // Forwards source changes to this wrapper's own observers, so the ViewPager and
                // the outer adapterObserver hear about them; invalidation is ignored.
                this.wrappedAdapter.registerDataSetObserver(new DataSetObserver() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onChanged() {
                        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50bd80efceb7d60e0f385af06abf83f9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            LoopPagerAdapter.this.notifyDataSetChanged();
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50bd80efceb7d60e0f385af06abf83f9", new Class[0], Void.TYPE);
                    }

                    public void onInvalidated() {
                    }
                });
            }
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            if (!PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, "ad9a356b356f376023e59fd1ec555736", 4611686018427387904L, new Class[]{DataSetObserver.class}, Void.TYPE)) {
                super.registerDataSetObserver(observer);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, "ad9a356b356f376023e59fd1ec555736", new Class[]{DataSetObserver.class}, Void.TYPE);
        }

        public int getCount() {
            // With three real pages in infinite mode the pager sees Integer.MAX_VALUE pages. With
            // one page, or with infinite off, it sees the real count, so a single page never
            // scrolls.
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cda5cfc30cfa99a33848f14c89557939", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                // In infinite mode with more than one page, report a practically unbounded page count
                return AutoLoopViewPager.this.infinite && this.wrappedAdapter.getCount() > 1 ? Integer.MAX_VALUE : this.wrappedAdapter.getCount();
            }
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cda5cfc30cfa99a33848f14c89557939", new Class[0], Integer.TYPE)).intValue();
        }

        public boolean isViewFromObject(View view, Object object) {
            if (!PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, false, "44814cc9fefef37100f5c00e7efd2cca", 4611686018427387904L, new Class[]{View.class, Object.class}, Boolean.TYPE)) {
                return this.wrappedAdapter.isViewFromObject(view, object);
            }
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, false, "44814cc9fefef37100f5c00e7efd2cca", new Class[]{View.class, Object.class}, Boolean.TYPE)).booleanValue();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            if (!PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "ed0d69333957773f192bf83c241d6ec4", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                // The source adapter only ever sees real positions, for example 0 to 2 for three
                // pages, even when the pager is far into the huge range.
                return this.wrappedAdapter.instantiateItem(container, getRealPosition(position));
            }
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "ed0d69333957773f192bf83c241d6ec4", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            if (!PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "9dbd1fab8747190ce343a2e907048a04", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                // Destruction uses the same mapping as instantiation, so the source adapter is
                // asked to remove a page at the same index it created it at.
                this.wrappedAdapter.destroyItem(container, getRealPosition(position), object);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "9dbd1fab8747190ce343a2e907048a04", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        }

        public PagerAdapter getWrappedAdapter() {
            return this.wrappedAdapter;
        }

        // Maps a looping position back onto the wrapped adapter's range
        public int getRealPosition(int position) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "656f809d0aa2643e69b85533811d3ba2", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
                // Positions below the real count pass through unchanged, as do all positions when
                // looping is off or there is only one page. Otherwise the modulo wraps them: with
                // 3 pages, position 7 becomes 7 % 3 = 1.
                return (!AutoLoopViewPager.this.infinite || this.wrappedAdapter.getCount() <= 1 || position < this.wrappedAdapter.getCount()) ? position : position % this.wrappedAdapter.getCount();
            }
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "656f809d0aa2643e69b85533811d3ba2", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
    }

    /**
     * Static and holding only a weak reference, so a queued delayed message does not keep a
     * detached pager alive. Once the pager is collected, the tick does nothing and no further tick
     * is queued.
     */
    public static class AutoPlayHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<AutoLoopViewPager> ownerRef;

        public AutoPlayHandler(AutoLoopViewPager owner) {
            if (!PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, "66e5aed615632654bc987b29bd9532e9", 6917529027641081856L, new Class[]{AutoLoopViewPager.class}, Void.TYPE)) {
                this.ownerRef = new WeakReference<>(owner);
            } else {
                PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, "66e5aed615632654bc987b29bd9532e9", new Class[]{AutoLoopViewPager.class}, Void.TYPE);
            }
        }

        public void handleMessage(Message msg) {
            if (!PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "87edf2f409097b155db2665683d637f8", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                AutoLoopViewPager owner = this.ownerRef.get();
                if (owner != null) {
                    if (AutoLoopViewPager.getItemCount(owner) > 1) {
                        // Moves one page forward; in infinite mode the wrapper handles the
                        // wrap-around. For example, with 3 pages, going from item 5 to item 6
                        // shows real page 6 % 3 = 0.
                        owner.setCurrentItem(owner.getCurrentItem() + 1);
                    } else if (AutoLoopViewPager.getLoopListener(owner) != null && AutoLoopViewPager.getSourceAdapter(owner) != null) {
                        AutoLoopViewPager.getLoopListener(owner).onLoop(0);
                    }
                    // Queues the next tick, so the handler keeps itself going while the pager
                    // exists and auto-play stays on.
                    owner.restartAutoPlay();
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "87edf2f409097b155db2665683d637f8", new Class[]{Message.class}, Void.TYPE);
        }
    }

    /**
     * These static readers give the static handler class access to the pager's private fields.
     */
    public static int getItemCount(AutoLoopViewPager viewPager) {
        return viewPager.itemCount;
    }

    public static LoopListener getLoopListener(AutoLoopViewPager viewPager) {
        return viewPager.loopListener;
    }

    public static PagerAdapter getSourceAdapter(AutoLoopViewPager viewPager) {
        return viewPager.sourceAdapter;
    }

    public static boolean isInfinite(AutoLoopViewPager viewPager) {
        return viewPager.infinite;
    }

    public AutoLoopViewPager(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2d176ac50cd2a120176ff6329d776d58", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            // Stays at zero until restartAutoPlay reads a real count.
            this.itemCount = 0;
            this.autoPlayHandler = new AutoPlayHandler(this);
            this.adapterObserver = new DataSetObserver() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onChanged() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "619c83d514357daf4586d6e5b152f23a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        AutoLoopViewPager.this.restartAutoPlay();
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "619c83d514357daf4586d6e5b152f23a", new Class[0], Void.TYPE);
                }
            };
            initDefaults();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2d176ac50cd2a120176ff6329d776d58", new Class[]{Context.class}, Void.TYPE);
    }

    private void initDefaults() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abd4fccd57c0899ad704c23b17397721", 4611686018427387904L, new Class[0], Void.TYPE)) {
            this.infinite = true;
            this.autoPlay = true;
            this.autoPlayInterval = 3000;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abd4fccd57c0899ad704c23b17397721", new Class[0], Void.TYPE);
    }

    public void setAutoPlay(boolean isAuto) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(isAuto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "569b07b64a02d2f719c68e44f1bc58a1", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // Restarting right away applies the change. True queues a tick when an adapter with
            // pages is present; false only clears the pending one.
            this.autoPlay = isAuto;
            restartAutoPlay();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(isAuto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "569b07b64a02d2f719c68e44f1bc58a1", new Class[]{Boolean.TYPE}, Void.TYPE);
    }

    public void setLoopListener(LoopListener l) {
        this.loopListener = l;
    }

    public void setInfinitely(boolean isInfinite) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(isInfinite ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6d209dee96d9319d31ec992962d3d7a2", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // Notifying the wrapper makes the pager call getCount again, which switches between
            // Integer.MAX_VALUE and the real count.
            this.infinite = isInfinite;
            if (this.loopAdapter != null) {
                this.loopAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(isInfinite ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6d209dee96d9319d31ec992962d3d7a2", new Class[]{Boolean.TYPE}, Void.TYPE);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (!PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "b48ececeaff7fc1fb5b21c4d52c89ef0", 4611686018427387904L, new Class[]{PagerAdapter.class}, Void.TYPE)) {
            // The old wrapper is detached from adapterObserver before being dropped, so its later
            // changes stop restarting auto-play on this pager.
            if (this.loopAdapter != null) {
                this.loopAdapter.unregisterDataSetObserver(this.adapterObserver);
                this.loopAdapter = null;
            }
            // A null adapter clears the pager without a wrapper, since getCount and the other
            // delegating calls would fail on a null wrapped adapter.
            if (adapter == null) {
                super.setAdapter(null);
                restartAutoPlay();
                return;
            }
            // Each new adapter gets a fresh wrapper. adapterObserver is registered before the
            // wrapper is handed to the pager, so later data changes restart the timer.
            this.loopAdapter = new LoopPagerAdapter(adapter);
            this.loopAdapter.registerDataSetObserver(this.adapterObserver);
            super.setAdapter(this.loopAdapter);
            // Schedules the first tick for the new content and refreshes itemCount and
            // sourceAdapter.
            restartAutoPlay();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "b48ececeaff7fc1fb5b21c4d52c89ef0", new Class[]{PagerAdapter.class}, Void.TYPE);
    }

    public PagerAdapter getAdapter() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9c80f3d35c4fcdea9eeb71ebda109a1", 4611686018427387904L, new Class[0], PagerAdapter.class)) {
            // Returns the caller's source adapter, not the wrapper, so callers see the real page
            // count; returns null when no adapter is set.
            return this.loopAdapter != null ? this.loopAdapter.getWrappedAdapter() : null;
        } else {
            return (PagerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9c80f3d35c4fcdea9eeb71ebda109a1", new Class[0], PagerAdapter.class);
        }
    }

    public void onDetachedFromWindow() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5256fa3c1eff6059da8d3551e6bdb28a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Cancels the pending tick before the view leaves the window. autoPlay itself is
            // untouched, so reattaching resumes ticking.
            stopAutoPlay();
            super.onDetachedFromWindow();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5256fa3c1eff6059da8d3551e6bdb28a", new Class[0], Void.TYPE);
    }

    public void onAttachedToWindow() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77f7f99ad8cec0c345c6c3de4df81097", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Resumes ticking whenever the view returns to a window, provided auto-play is on and
            // an adapter is still set.
            restartAutoPlay();
            super.onAttachedToWindow();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77f7f99ad8cec0c345c6c3de4df81097", new Class[0], Void.TYPE);
    }

    public void restartAutoPlay() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4eafe272deb2fa63a0ac06859bd0f97", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Always clears the pending tick first, so at most one message 0 is queued no matter
            // how often this runs.
            this.autoPlayHandler.removeMessages(0);
            if (this.autoPlay && this.loopAdapter != null && this.loopAdapter.getWrappedAdapter() != null) {
                // Caches the source adapter and its count for the handler. For example, a count of
                // 1 leads to onLoop calls, and a count of 0 queues nothing.
                this.sourceAdapter = this.loopAdapter.getWrappedAdapter();
                this.itemCount = this.sourceAdapter.getCount();
                if (this.itemCount > 0) {
                    this.autoPlayHandler.sendEmptyMessageDelayed(0, this.autoPlayInterval);
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4eafe272deb2fa63a0ac06859bd0f97", new Class[0], Void.TYPE);
    }

    public void stopAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6bd1ee1cd3a726d8d9c10dc5bf7b9ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6bd1ee1cd3a726d8d9c10dc5bf7b9ae", new Class[0], Void.TYPE);
        } else {
            // Only removes the queued tick. The next restartAutoPlay call, whether from a setter,
            // a data change or an attach, schedules again.
            this.autoPlayHandler.removeMessages(0);
        }
    }
}
