/*
 * Extends ViewPager with an optional endless page range and timed auto-advance. setAdapter wraps
 * the caller's adapter in a LoopPagerAdapter, which in infinite mode reports Integer.MAX_VALUE
 * pages and folds each virtual position back onto a real one before delegating. A LoopHandler
 * message, armed by scheduleNext after intervalMillis, moves the pager one page forward and
 * re-arms itself, reading the realCount and wrappedAdapter that scheduleNext caches. Adapter
 * changes, setAutoPlay and window attach all go through scheduleNext, while detach and stopLoop
 * cancel the pending tick.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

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

public class LoopViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wrapper currently installed in the pager, or null when no adapter is set; getAdapter and
     * scheduleNext reach the caller's adapter through it.
     */
    private LoopPagerAdapter loopAdapter;

    public interface LoopListener {
        /**
         * Called with 0 from a tick when the cached page count is not above one, in place of
         * moving the pager.
         */
        void onLoop(int i);
    }

    /**
     * Drives the auto-advance; it is static and holds only a weak reference to the pager, so a
     * queued delayed message does not keep a detached pager reachable.
     */
    public static class LoopHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<LoopViewPager> ownerRef;

        public LoopHandler(LoopViewPager owner) {
            if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, "11f4248626af97cf0e8602ec7735fcde", 6917529027641081856L, new Class[]{LoopViewPager.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, "11f4248626af97cf0e8602ec7735fcde", new Class[]{LoopViewPager.class}, Void.TYPE);
                return;
            }
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "ea8dbe78989a362ee1d8bf216506e947", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "ea8dbe78989a362ee1d8bf216506e947", new Class[]{Message.class}, Void.TYPE);
                return;
            }
            // The pager may have been collected; then the message is dropped and no further tick
            // is scheduled.
            LoopViewPager ownerPager = this.ownerRef.get();
            if (ownerPager != null) {
                // realCount is the value cached by the last scheduleNext, not a fresh read of the
                // adapter. With more than one page the pager advances by one; for example, with
                // three pages in infinite mode, virtual item 7 goes to 8, which shows real page 8
                // % 3 = 2.
                if (ownerPager.realCount > 1) {
                    ownerPager.setCurrentItem(ownerPager.getCurrentItem() + 1);
                } else if (ownerPager.loopListener != null && ownerPager.wrappedAdapter != null) {
                    ownerPager.loopListener.onLoop(0);
                }
                // Re-arming after every tick keeps the loop running; scheduleNext also rereads the
                // page count, so a tick that finds the adapter emptied schedules nothing further.
                ownerPager.scheduleNext();
            }
        }
    }

    /**
     * Inner rather than static because getCount and toRealPosition read the enclosing pager's
     * infinite flag.
     */
    public class LoopPagerAdapter extends PagerAdapter {
        public ChangeQuickRedirect changeQuickRedirect;
        public PagerAdapter wrapped;

        public LoopPagerAdapter(PagerAdapter wrapped) {
            if (PatchProxy.isSupport(new Object[]{LoopViewPager.this, wrapped}, this, changeQuickRedirect, false, "3ed86c56c7b4ff18e6d1ada706b10e4a", 6917529027641081856L, new Class[]{LoopViewPager.class, PagerAdapter.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{LoopViewPager.this, wrapped}, this, changeQuickRedirect, false, "3ed86c56c7b4ff18e6d1ada706b10e4a", new Class[]{LoopViewPager.class, PagerAdapter.class}, Void.TYPE);
            } else if (wrapped != null) {
                this.wrapped = wrapped;
                // Forwarding the wrapped adapter's change signal to this wrapper's
                // notifyDataSetChanged lets the pager and the pager's dataObserver, both
                // registered on the wrapper, react to changes the caller makes on its own adapter.
                this.wrapped.registerDataSetObserver(new DataSetObserver() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.database.DataSetObserver
                    public void onChanged() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e1ac36c6a143e706c8aaa0b71ca6427", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e1ac36c6a143e706c8aaa0b71ca6427", new Class[0], Void.TYPE);
                        } else {
                            LoopPagerAdapter.this.notifyDataSetChanged();
                        }
                    }

                    @Override // android.database.DataSetObserver
                    public void onInvalidated() {
                    }
                });
            }
        }

        @Override // android.support.v4.view.PagerAdapter
        public void registerDataSetObserver(DataSetObserver observer) {
            if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, "02ea7aef08d1365a746190eac1401f7f", 4611686018427387904L, new Class[]{DataSetObserver.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, "02ea7aef08d1365a746190eac1401f7f", new Class[]{DataSetObserver.class}, Void.TYPE);
            } else {
                super.registerDataSetObserver(observer);
            }
        }

        @Override // android.support.v4.view.PagerAdapter
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a1436a705ed5b05a5500c398df1d60e", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a1436a705ed5b05a5500c398df1d60e", new Class[0], Integer.TYPE)).intValue();
            }
            // Finite mode, or one page or none, exposes the real count unchanged, so a single page
            // is not repeated across a virtual range.
            if (!LoopViewPager.this.infinite || this.wrapped.getCount() <= 1) {
                return this.wrapped.getCount();
            }
            // In infinite mode the pager sees an endless page range that is mapped back onto the real pages.
            return Integer.MAX_VALUE;
        }

        /**
         * Maps a pager position to the wrapped adapter's position. Positions below the real count
         * pass through and larger ones wrap by modulo: with four real pages, position 9 becomes 9
         * % 4 = 1, while position 3 stays 3. Outside infinite mode, or with at most one page,
         * positions are returned unchanged.
         */
        public int toRealPosition(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "38b5552657a4e93577a71566c54378dd", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "38b5552657a4e93577a71566c54378dd", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
            } else if (!LoopViewPager.this.infinite || this.wrapped.getCount() <= 1 || position < this.wrapped.getCount()) {
                return position;
            } else {
                return position % this.wrapped.getCount();
            }
        }

        @Override // android.support.v4.view.PagerAdapter
        public boolean isViewFromObject(View view, Object object) {
            if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, false, "30c4e65166920c6869a51622b4e77cce", 4611686018427387904L, new Class[]{View.class, Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, false, "30c4e65166920c6869a51622b4e77cce", new Class[]{View.class, Object.class}, Boolean.TYPE)).booleanValue();
            }
            // The identity check needs no position mapping, so it goes straight to the wrapped
            // adapter.
            return this.wrapped.isViewFromObject(view, object);
        }

        @Override // android.support.v4.view.PagerAdapter
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "f882716afc50ee2a111b211d5ff61293", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "f882716afc50ee2a111b211d5ff61293", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }
            // Many virtual positions share one real page, so the wrapped adapter is asked for a
            // real position in the range 0 to count - 1.
            return this.wrapped.instantiateItem(container, toRealPosition(position));
        }

        @Override // android.support.v4.view.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "d7003b959ae2b16e21fb13957913a89a", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "d7003b959ae2b16e21fb13957913a89a", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            // Destroy uses the same mapping as instantiateItem so the wrapped adapter sees
            // matching positions.
            this.wrapped.destroyItem(container, toRealPosition(position), object);
        }

        public PagerAdapter getWrappedAdapter() {
            return this.wrapped;
        }
    }

    /**
     * Delay in milliseconds between auto-advance ticks; set to 3000 by initDefaults and not
     * changed elsewhere in this class.
     */
    private long intervalMillis;
    private boolean infinite;
    private boolean autoPlay;
    private LoopListener loopListener;
    /**
     * wrappedAdapter and realCount are snapshots taken by scheduleNext and read by LoopHandler on
     * each tick; they are not updated when the adapter changes until scheduleNext runs again,
     * which dataObserver triggers.
     */
    private PagerAdapter wrappedAdapter;
    private int realCount;
    private LoopHandler handler;
    /**
     * Registered on the current wrapper so any data change reschedules the tick with a fresh page
     * count.
     */
    private DataSetObserver dataObserver;

    public LoopViewPager(Context context) {
        super(context);
        // When PatchProxy dispatches the constructor, the field setup below is skipped, leaving
        // handler unset; the same guard-and-return pattern fronts each method in this class.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a306f453755e2290c4d8bbf734b77e84", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a306f453755e2290c4d8bbf734b77e84", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.realCount = 0;
        // The Handler is created without a Looper argument, so it binds to the Looper of the
        // thread that constructs the pager.
        this.handler = new LoopHandler(this);
        this.dataObserver = new DataSetObserver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.database.DataSetObserver
            public void onChanged() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "768e75dcf816af20b689d4c59b8493e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "768e75dcf816af20b689d4c59b8493e3", new Class[0], Void.TYPE);
                } else {
                    LoopViewPager.this.scheduleNext();
                }
            }
        };
        initDefaults();
    }

    private void initDefaults() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9144e008a1b4894ec8c730093b869d47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9144e008a1b4894ec8c730093b869d47", new Class[0], Void.TYPE);
            return;
        }
        this.infinite = true;
        this.autoPlay = true;
        this.intervalMillis = 3000;
    }

    public void setAutoPlay(boolean autoPlay) {
        if (PatchProxy.isSupport(new Object[]{new Byte(autoPlay ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "63e213967e4bb4e129154b4373c5cd20", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(autoPlay ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "63e213967e4bb4e129154b4373c5cd20", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.autoPlay = autoPlay;
        // Rescheduling applies the new flag at once: false cancels the pending tick, and true
        // restarts the delay from now.
        scheduleNext();
    }

    public void setLoopListener(LoopListener l) {
        this.loopListener = l;
    }

    public void setInfinitely(boolean infinite) {
        if (PatchProxy.isSupport(new Object[]{new Byte(infinite ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "7bbd12793c49db967d6221eb6dc9c602", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(infinite ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "7bbd12793c49db967d6221eb6dc9c602", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.infinite = infinite;
        if (this.loopAdapter != null) {
            // Notifying the wrapper makes the pager reread getCount, which switches between the
            // real count and Integer.MAX_VALUE.
            this.loopAdapter.notifyDataSetChanged();
        }
    }

    @Override // android.support.v4.view.ViewPager
    public void setAdapter(PagerAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "fad568126603c63d18902db364093b38", 4611686018427387904L, new Class[]{PagerAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "fad568126603c63d18902db364093b38", new Class[]{PagerAdapter.class}, Void.TYPE);
            return;
        }
        // The observer is removed from the old wrapper so changes to a replaced adapter no longer
        // reschedule this pager.
        if (this.loopAdapter != null) {
            this.loopAdapter.unregisterDataSetObserver(this.dataObserver);
            this.loopAdapter = null;
        }
        // A null adapter clears the pager without a wrapper, since getCount would fail on a null
        // wrapped adapter.
        if (adapter == null) {
            super.setAdapter(null);
            // With no wrapper, scheduleNext only cancels any pending tick.
            scheduleNext();
            return;
        }
        this.loopAdapter = new LoopPagerAdapter(adapter);
        // The observer is registered before the wrapper is installed, and scheduleNext then caches
        // the new page count and starts the timer.
        this.loopAdapter.registerDataSetObserver(this.dataObserver);
        super.setAdapter(this.loopAdapter);
        scheduleNext();
    }

    @Override // android.support.v4.view.ViewPager
    public PagerAdapter getAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6eb90a09006d6290c29ad052d8f5feb1", 4611686018427387904L, new Class[0], PagerAdapter.class)) {
            return (PagerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6eb90a09006d6290c29ad052d8f5feb1", new Class[0], PagerAdapter.class);
        } else if (this.loopAdapter != null) {
            // Callers get back the adapter they passed in, not the wrapper, so they do not see the
            // virtual page count.
            return this.loopAdapter.getWrappedAdapter();
        } else {
            return null;
        }
    }

    @Override // android.support.v4.view.ViewPager, android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84a657a0cf3b25a548ff2639bbd2007c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84a657a0cf3b25a548ff2639bbd2007c", new Class[0], Void.TYPE);
            return;
        }
        // Cancelling on detach stops ticks from moving a pager that is off screen;
        // onAttachedToWindow re-arms it.
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override // android.support.v4.view.ViewPager, android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b31d55327d6b7130d7f876ae30a87ab1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b31d55327d6b7130d7f876ae30a87ab1", new Class[0], Void.TYPE);
            return;
        }
        scheduleNext();
        super.onAttachedToWindow();
    }

    public void scheduleNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d21113b8ab91da3a0880b31ce8148ad", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d21113b8ab91da3a0880b31ce8148ad", new Class[0], Void.TYPE);
            return;
        }
        // Message what 0 is the only tick id; removing it first keeps at most one tick pending
        // however often scheduleNext is called.
        this.handler.removeMessages(0);
        if (this.autoPlay && this.loopAdapter != null && this.loopAdapter.getWrappedAdapter() != null) {
            this.wrappedAdapter = this.loopAdapter.getWrappedAdapter();
            this.realCount = this.wrappedAdapter.getCount();
            // An empty adapter schedules nothing, so the loop stays idle until a data change or
            // another call reschedules it.
            if (this.realCount > 0) {
                this.handler.sendEmptyMessageDelayed(0, this.intervalMillis);
            }
        }
    }

    public void stopLoop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe29a9c5eddb8fc635ef3920766cc289", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe29a9c5eddb8fc635ef3920766cc289", new Class[0], Void.TYPE);
        } else {
            // Only the pending tick is cancelled; autoPlay stays set, so the next scheduleNext
            // call restarts the loop.
            this.handler.removeMessages(0);
        }
    }
}
