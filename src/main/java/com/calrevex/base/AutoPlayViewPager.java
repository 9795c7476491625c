/*
 * A ViewPager that can advance itself on a timer and can show its pages as an endlessly repeating
 * strip. setAdapter wraps the caller's adapter in InfinitePagerAdapter. In infinite mode that
 * wrapper reports Integer.MAX_VALUE pages and folds each pager position back into the inner
 * adapter's range with a modulo. Auto play is a chain of Handler messages: scheduleAutoPlay clears
 * any pending tick and posts one after delayMillis, and each tick moves one page forward and
 * schedules the next. setAutoPlay, setAdapter, data changes and attaching reschedule the chain,
 * while detaching cancels it. Touch handling re-allows interception for multi-pointer events and
 * catches exceptions thrown by the base pager.
 */
package com.calrevex.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoPlayViewPager extends ViewPager {
    /**
     * Used by this class's own PatchProxy checks: when PatchProxy.isSupport is true, the call goes
     * to PatchProxy.accessDispatch instead and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = AutoPlayViewPager.class.getSimpleName();

    /**
     * Wrapper around the adapter given to setAdapter, null until one is set or after
     * setAdapter(null); auto play counts pages from its inner adapter.
     */
    private InfinitePagerAdapter wrappedAdapter;
    /**
     * When true and the inner adapter has more than one page, the wrapper reports
     * Integer.MAX_VALUE pages and positions wrap around.
     */
    private boolean infinite;
    private boolean autoPlay;
    /**
     * Auto play interval in milliseconds; both constructors give 5000 unless the delay attribute,
     * which is in seconds, sets another value.
     */
    private long delayMillis;
    /**
     * Last value passed to requestDisallowInterceptTouchEvent, read by dispatchTouchEvent.
     */
    private boolean interceptDisallowed = false;

    public static boolean isInfinite(AutoPlayViewPager autoPlayViewPager) {
        return autoPlayViewPager.infinite;
    }

    /**
     * Construction from code leaves infinite and autoPlay false and the delay at 5000 ms.
     */
    public AutoPlayViewPager(Context context) {
        super(context);
        delayMillis = 5 * 1000;
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoPlayViewPager);
        infinite = ta.getBoolean(R.styleable.AutoPlayViewPager_infinite, false);
        autoPlay = ta.getBoolean(R.styleable.AutoPlayViewPager_auto_play, false);
        // The attribute is in seconds: delay 3 gives 3000 ms, and a missing attribute gives 5 *
        // 1000 = 5000.
        delayMillis = (ta.getInt(R.styleable.AutoPlayViewPager_delay, 5)) * 1000;

        // Every value is read before recycling, because the TypedArray must not be used after
        // recycle.
        ta.recycle();
    }


    public void setAutoPlay(boolean play) {
        if (PatchProxy.isSupport(new Object[]{new Byte(play ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a542719a7e1585b6425cb776a8d793c8", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(play ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a542719a7e1585b6425cb776a8d793c8", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        autoPlay = play;
        // Takes effect at once: scheduleAutoPlay removes the pending tick first and posts a new
        // one only when autoPlay is true, so turning play off cancels it and turning play on
        // starts it if there are at least two pages.
        scheduleAutoPlay();
    }

    public void setInfinitely(boolean infinitely) {
        if (PatchProxy.isSupport(new Object[]{new Byte(infinitely ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "fc29f92adf16905a30a28104e51eeac3", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(infinitely ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "fc29f92adf16905a30a28104e51eeac3", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        infinite = infinitely;
        if (null != wrappedAdapter) {
            // Notifying the wrapper makes the pager re-read getCount, which switches between
            // Integer.MAX_VALUE and the real count, and fires dataSetObserver, which reschedules
            // auto play; without an adapter only the flag changes.
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "2df15059d206fe323bfc66d82001e5fd", 4611686018427387904L, new Class[]{PagerAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "2df15059d206fe323bfc66d82001e5fd", new Class[]{PagerAdapter.class}, Void.TYPE);
            return;
        }
        if (null != wrappedAdapter) {
            // The old wrapper must stop reporting to dataSetObserver, or its later changes would
            // still reschedule this pager's auto play.
            wrappedAdapter.unregisterDataSetObserver(dataSetObserver);
            wrappedAdapter = null;
        }

        // Every non-null adapter handed in is wrapped; getAdapter returns the inner adapter, not the
        // wrapper.
        wrappedAdapter = null != adapter ? new InfinitePagerAdapter(adapter) : null;
        if (null != wrappedAdapter) {
            wrappedAdapter.registerDataSetObserver(dataSetObserver);
        }
        // The base pager sees only the wrapper, so its page count and positions are the wrapped
        // ones.
        super.setAdapter(wrappedAdapter);
        // Restarts the timer for the new adapter, or leaves it off when the adapter is null or has
        // fewer than two pages.
        scheduleAutoPlay();
    }


    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (PatchProxy.isSupport(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4090e7e4bfba9f9bf44c789407a39e84", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4090e7e4bfba9f9bf44c789407a39e84", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Recorded before forwarding so that dispatchTouchEvent knows whether a child has blocked
        // interception.
        interceptDisallowed = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "e6ef16ffbfdea65e669df52a2e669aaa", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "e6ef16ffbfdea65e669df52a2e669aaa", new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        boolean dispatch;
        // With two or more pointers down and interception blocked, interception is allowed again
        // for this one dispatch so the pager's onInterceptTouchEvent runs, and the block is then
        // restored; both calls go through this class's override, so interceptDisallowed ends as
        // true and the request also reaches the parents.
        if (ev.getPointerCount() > 1 && interceptDisallowed) {
            requestDisallowInterceptTouchEvent(false);
            dispatch = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        } else {
            dispatch = super.dispatchTouchEvent(ev);
        }

        return dispatch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "0c41ae375db8cf5f3957801062f05acc", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "0c41ae375db8cf5f3957801062f05acc", new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // An exception from the base pager's touch handling is logged at info level and the event
        // is reported as not consumed, so the exception does not propagate.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ex) {
            Log.i(logTag, ex.toString(), ex);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "376c1b17824892b7a43f1ee592b63421", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "376c1b17824892b7a43f1ee592b63421", new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // Same guard as onTouchEvent: an exception is logged and the event is not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            Log.i(logTag, ex.toString(), ex);
        }

        return false;
    }

    @Override
    public PagerAdapter getAdapter() {
        // Callers get their own adapter, so they see its real page count rather than
        // Integer.MAX_VALUE; the result is null when no adapter is set.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3364d7d0ad08509d13df680dfcd91194", 4611686018427387904L, new Class[0], PagerAdapter.class) ? (PagerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3364d7d0ad08509d13df680dfcd91194", new Class[0], PagerAdapter.class) : null != wrappedAdapter ? wrappedAdapter.getInnerAdapter() : null;
    }

    /**
     * Registered on the current wrapper, so any change to it, including changes forwarded from the
     * inner adapter, restarts the auto play timer with the new page count.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03946840eba935a1aa99bef32493da46", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03946840eba935a1aa99bef32493da46", new Class[0], Void.TYPE);
                return;
            }
            scheduleAutoPlay();
        }
    };


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view; each tick moves one page ahead and queues the next, and the chain lasts until
     * scheduleAutoPlay or stopAutoPlay removes message 0.
     */
    private Handler autoPlayHandler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "3516818fe4c62ffb4e2786045f2ea7e4", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "3516818fe4c62ffb4e2786045f2ea7e4", new Class[]{Message.class}, Void.TYPE);
                return;
            }
            // In infinite mode the count is Integer.MAX_VALUE, so the index keeps growing and
            // toRealPosition folds it back; otherwise ViewPager clamps an index past the last
            // page, so the pager stays on the last page while ticks continue.
            setCurrentItem(getCurrentItem() + 1);
            scheduleAutoPlay();
        }
    };


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62e1ed83bbc9fcacdc5ff7bae6fbc41a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62e1ed83bbc9fcacdc5ff7bae6fbc41a", new Class[0], Void.TYPE);
            return;
        }
        // Cancels the pending tick so a detached pager is not advanced; onAttachedToWindow
        // restarts it if auto play is still on.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bef3e264590ef085428faee541fad22b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bef3e264590ef085428faee541fad22b", new Class[0], Void.TYPE);
            return;
        }
        scheduleAutoPlay();
        super.onAttachedToWindow();
    }

    public void scheduleAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa35407696adbec0863f0db6a0d6dae5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa35407696adbec0863f0db6a0d6dae5", new Class[0], Void.TYPE);
            return;
        }
        // Removing first keeps at most one tick queued, so repeated calls reset the countdown and
        // ticks never stack up.
        autoPlayHandler.removeMessages(0);
        if (autoPlay && null != wrappedAdapter) {
            PagerAdapter adapter = wrappedAdapter.getInnerAdapter();
            // A single page has nothing to advance to: with an inner count of 0 or 1 nothing is
            // posted, and the timer stays off until a later call finds more pages.
            if (null != adapter && adapter.getCount() > 1) {
                autoPlayHandler.sendEmptyMessageDelayed(0, delayMillis);
            }
        }
    }

    public void stopAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c016e1f85cd5dbc41d0c0076d08ae318", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c016e1f85cd5dbc41d0c0076d08ae318", new Class[0], Void.TYPE);
            return;
        }
        autoPlayHandler.removeMessages(0);
    }

    /**
     * Wraps the caller's adapter and translates each position the pager passes in before
     * delegating; calls that take only a container or an object are passed through unchanged.
     */
    public class InfinitePagerAdapter extends PagerAdapter {
        public ChangeQuickRedirect changeQuickRedirect;
        public PagerAdapter adapter;

        public InfinitePagerAdapter(PagerAdapter adapter) {
            if (PatchProxy.isSupport(new Object[]{AutoPlayViewPager.this, adapter}, this, changeQuickRedirect, false, "804560372a5de975b45127822930070e", 6917529027641081856L, new Class[]{AutoPlayViewPager.class, PagerAdapter.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AutoPlayViewPager.this, adapter}, this, changeQuickRedirect, false, "804560372a5de975b45127822930070e", new Class[]{AutoPlayViewPager.class, PagerAdapter.class}, Void.TYPE);
                return;
            }
            this.adapter = adapter;
            // Forwards inner data changes to the wrapper's own observers, which include the pager
            // and dataSetObserver, so editing the caller's adapter updates both the pager and auto
            // play; invalidation is ignored.
            this.adapter.registerDataSetObserver(new DataSetObserver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d45ab810c0496f491bcde42722f2e94", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d45ab810c0496f491bcde42722f2e94", new Class[0], Void.TYPE);
                        return;
                    }
                    InfinitePagerAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                }
            });
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, "950169ad091f0698aa453dc6bdee8115", 4611686018427387904L, new Class[]{DataSetObserver.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, "950169ad091f0698aa453dc6bdee8115", new Class[]{DataSetObserver.class}, Void.TYPE);
                return;
            }
            super.registerDataSetObserver(observer);
        }

        // In infinite mode a huge count lets the pager keep scrolling forward
        @Override
        public int getCount() {
            // Example: with infinite on and 4 inner pages the result is Integer.MAX_VALUE, while
            // with 1 page, or with infinite off, the inner count is returned.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1479f7d7fbd695db534dceef959dfb01", 4611686018427387904L, new Class[0], Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1479f7d7fbd695db534dceef959dfb01", new Class[0], Integer.TYPE) : (infinite && adapter.getCount() > 1) ? Integer.MAX_VALUE : adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, false, "401b98bf4dfd81c7530a8547b36370c9", 4611686018427387904L, new Class[]{View.class, Object.class}, Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, false, "401b98bf4dfd81c7530a8547b36370c9", new Class[]{View.class, Object.class}, Boolean.TYPE) : adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position is translated before the inner adapter builds the page: with 3 inner
            // pages and infinite on, position 4 builds inner page 1.
            return PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "6e24e40f467fc822603c22dd1091c25b", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "6e24e40f467fc822603c22dd1091c25b", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class) : adapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "a13a7ca9e77bfaec8648c4b2b378f943", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "a13a7ca9e77bfaec8648c4b2b378f943", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            // Destruction uses the same translation as instantiateItem, so both calls refer to the
            // same inner page.
            adapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Passed straight through, so any index returned here is in the inner adapter's range
            // and not the pager's.
            return adapter.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(toRealPosition(position));
        }


        public PagerAdapter getInnerAdapter() {
            return adapter;
        }

        // Maps a pager position onto the wrapped adapter's range
        public int toRealPosition(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "56d69bf379d243dc7eea1e0b33cf9fd2", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "56d69bf379d243dc7eea1e0b33cf9fd2", new Class[]{Integer.TYPE}, Integer.TYPE);
            }
            // Only positions at or beyond the inner count are folded: with 3 pages, 7 % 3 = 1
            // while 2 stays 2. With infinite off or a single page the position is returned
            // unchanged, because getCount then never exceeds the inner count.
            if (infinite && adapter.getCount() > 1 && position >= adapter.getCount()) {
                position = position % adapter.getCount();
            }
            return position;
        }
    }
}
