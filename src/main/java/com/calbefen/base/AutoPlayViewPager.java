/*
 * Turns a ViewPager into a carousel that can advance itself one page at a time on a timer and can
 * show a multi-page adapter as an endless strip. The caller's adapter is wrapped in
 * WrapperPagerAdapter, which reports Integer.MAX_VALUE pages in infinite mode and folds positions
 * back with a modulo before delegating. A Handler message with what 0 drives auto-play: loop()
 * cancels any pending message and reposts it after mDelay, and handleMessage moves to the next
 * page and calls loop() again, so only one chain runs at a time. Adapter changes, attaching and
 * the setters all call loop() to restart the timer, and detaching cancels it. Every method first
 * asks PatchProxy.isSupport and, when that returns true, hands the call to
 * PatchProxy.accessDispatch and skips its own body.
 */
package com.calbefen.base;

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

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoPlayViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay in seconds; multiplied by 1000 to give the 5000 ms default that the one-argument
     * constructor uses.
     */
    private static final int DEFAULT_DELAY = 5;
    /**
     * Set once in the static block to the class's simple name and used as the log tag for
     * swallowed touch exceptions.
     */
    private static String TAG;
    /**
     * When false, loop() only cancels and never posts a new advance.
     */
    private boolean mAutoPlay;
    /**
     * Wrapper around the caller's adapter; null until setAdapter receives a non-null adapter, and
     * both loop() and getAdapter() treat null as having no adapter.
     */
    private WrapperPagerAdapter mWrapperAdapter;
    /**
     * Milliseconds between automatic advances, passed straight to sendEmptyMessageDelayed.
     */
    private long mDelay;
    /**
     * Read by WrapperPagerAdapter.getCount and adjustPosition on every call, so a change takes
     * effect once the wrapper notifies its observers.
     */
    private boolean mInfinitely;
    /**
     * Last value passed to requestDisallowInterceptTouchEvent; dispatchTouchEvent uses it to tell
     * whether a child is blocking interception.
     */
    private boolean mIsDisallowIntercept;
    /**
     * Only ever carries message what 0; created in the constructor, so it is bound to the looper
     * of the thread that builds the view.
     */
    private Handler mHandler;
    /**
     * Registered on each new wrapper in setAdapter so any data change restarts the auto-play
     * countdown.
     */
    private DataSetObserver mStartLoopObserver;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4916498e90aac35976a5bd270cfcc09a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4916498e90aac35976a5bd270cfcc09a", new Class[0], Void.TYPE);
        } else {
            TAG = AutoPlayViewPager.class.getSimpleName();
        }
    }

    public AutoPlayViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e649ef804afafbbd7bc3034a4401fe95", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e649ef804afafbbd7bc3034a4401fe95", new Class[]{Context.class}, Void.TYPE);
            // When the dispatch path is taken the constructor returns before mHandler and
            // mStartLoopObserver are created.
            return;
        }
        this.mIsDisallowIntercept = false;
        // 5 * 1000 = 5000 ms; mAutoPlay and mInfinitely keep their default false, so a pager built
        // this way does not auto-play until setAutoPlay(true).
        this.mDelay = DEFAULT_DELAY * 1000;
        this.mHandler = new Handler() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "3b07c584c158391ca56b03ed72d6e602", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "3b07c584c158391ca56b03ed72d6e602", new Class[]{Message.class}, Void.TYPE);
                    return;
                }
                // Advances exactly one index; in infinite mode the inflated count lets this index
                // keep growing, and adjustPosition maps it back to a real page.
                AutoPlayViewPager.this.setCurrentItem(AutoPlayViewPager.this.getCurrentItem() + 1);
                // Re-arming here turns the single delayed message into a repeating timer, and
                // loop() ends the chain if auto-play was switched off or the adapter dropped to
                // one page.
                AutoPlayViewPager.this.loop();
            }
        };
        // Fires when the wrapper calls notifyDataSetChanged, for example after setInfinitely or a
        // change in the caller's adapter, restarting the countdown from a full mDelay.
        this.mStartLoopObserver = new DataSetObserver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a241ead3eae403c0489d8f525715991", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a241ead3eae403c0489d8f525715991", new Class[0], Void.TYPE);
                } else {
                    AutoPlayViewPager.this.loop();
                }
            }
        };
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "96d37f0582b9bc2cd471e1a895d04c6c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "96d37f0582b9bc2cd471e1a895d04c6c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.mIsDisallowIntercept = false;
        // Same handler and observer as the one-argument constructor; the only difference is the
        // XML attributes read afterwards.
        this.mHandler = new Handler() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "3b07c584c158391ca56b03ed72d6e602", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "3b07c584c158391ca56b03ed72d6e602", new Class[]{Message.class}, Void.TYPE);
                    return;
                }
                AutoPlayViewPager.this.setCurrentItem(AutoPlayViewPager.this.getCurrentItem() + 1);
                AutoPlayViewPager.this.loop();
            }
        };
        this.mStartLoopObserver = new DataSetObserver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a241ead3eae403c0489d8f525715991", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a241ead3eae403c0489d8f525715991", new Class[0], Void.TYPE);
                } else {
                    AutoPlayViewPager.this.loop();
                }
            }
        };
        // infinite and auto_play default to false and delay defaults to 5 seconds; for example
        // delay="3" gives 3 * 1000 = 3000 ms. The TypedArray is recycled once the three values are
        // read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoPlayViewPager);
        this.mInfinitely = ta.getBoolean(R.styleable.AutoPlayViewPager_infinite, false);
        this.mAutoPlay = ta.getBoolean(R.styleable.AutoPlayViewPager_auto_play, false);
        this.mDelay = ta.getInt(R.styleable.AutoPlayViewPager_delay, 5) * 1000;
        ta.recycle();
    }

    public void setAutoPlay(boolean autoPlay) {
        if (PatchProxy.isSupport(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a72408821c5e21193fa71627391c94be", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a72408821c5e21193fa71627391c94be", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.mAutoPlay = autoPlay;
        // Applies the new flag at once: true starts a fresh countdown when the adapter has more
        // than one page, false cancels any pending advance.
        loop();
    }

    public void setInfinitely(boolean mInfinitely) {
        if (PatchProxy.isSupport(new Object[]{new Byte(mInfinitely ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8585cc3d7648ca13aabc9bd3dd294ed3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mInfinitely ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8585cc3d7648ca13aabc9bd3dd294ed3", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The parameter shadows the field, so the this. prefix is needed here.
        this.mInfinitely = mInfinitely;
        if (this.mWrapperAdapter != null) {
            // Notifying makes ViewPager re-query getCount, switching between the real count and
            // Integer.MAX_VALUE, and also fires mStartLoopObserver, which restarts the timer.
            this.mWrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "c72d9400b3446c53b998ff7afab0b346", 4611686018427387904L, new Class[]{PagerAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "c72d9400b3446c53b998ff7afab0b346", new Class[]{PagerAdapter.class}, Void.TYPE);
            return;
        }
        // The old wrapper is unhooked from mStartLoopObserver first so its later notifications can
        // no longer restart this pager's timer.
        if (this.mWrapperAdapter != null) {
            this.mWrapperAdapter.unregisterDataSetObserver(this.mStartLoopObserver);
            this.mWrapperAdapter = null;
        }
        if (adapter == null) {
            super.setAdapter(null);
            // mWrapperAdapter is null at this point, so loop() only cancels a pending advance.
            loop();
            return;
        }
        this.mWrapperAdapter = new WrapperPagerAdapter(adapter);
        // The observer is registered before super.setAdapter so notifications during or after
        // installation restart the timer.
        this.mWrapperAdapter.registerDataSetObserver(this.mStartLoopObserver);
        super.setAdapter(this.mWrapperAdapter);
        loop();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (PatchProxy.isSupport(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "195b2a6eb8b4f82bfb6813c25eab959f", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "195b2a6eb8b4f82bfb6813c25eab959f", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Recorded before forwarding so dispatchTouchEvent can see whether a child currently
        // blocks interception.
        this.mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "342fd2d75ac152e964ab335941dde955", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "342fd2d75ac152e964ab335941dde955", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Single-pointer events, and any event while interception is allowed, pass through
        // unchanged.
        if (ev.getPointerCount() <= 1 || !this.mIsDisallowIntercept) {
            return super.dispatchTouchEvent(ev);
        }
        // Let multi-touch gestures reach the pager even while a child blocks interception
        requestDisallowInterceptTouchEvent(false);
        boolean handled = super.dispatchTouchEvent(ev);
        // Goes through the override above, so mIsDisallowIntercept ends true again and the child's
        // request still holds for later events.
        requestDisallowInterceptTouchEvent(true);
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "6faf187af5e42eda0deeacf25aafb8a4", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "6faf187af5e42eda0deeacf25aafb8a4", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Any exception from ViewPager's touch handling is logged at info level and reported as
        // not consumed instead of propagating.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "317eb68eeb9c69d9e7813663df8f34e3", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "317eb68eeb9c69d9e7813663df8f34e3", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Same guard as onTouchEvent; a failure counts as not intercepting, so the event continues
        // to the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            return false;
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c514cb152b5b31ba24dea41ebef5876", 4611686018427387904L, new Class[0], PagerAdapter.class)) {
            return (PagerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c514cb152b5b31ba24dea41ebef5876", new Class[0], PagerAdapter.class);
        }
        // Returns the caller's own adapter rather than the wrapper, so whoever set an adapter gets
        // the same object back; null when none is set.
        return this.mWrapperAdapter != null ? this.mWrapperAdapter.getWrapper() : null;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd5c39dbfbec1485df183971091429ab", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd5c39dbfbec1485df183971091429ab", new Class[0], Void.TYPE);
            return;
        }
        // Cancelling before super keeps a queued advance from firing on a view that is no longer
        // in a window.
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d217d4af490645b5fc05b0e5f33caf7c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d217d4af490645b5fc05b0e5f33caf7c", new Class[0], Void.TYPE);
            return;
        }
        // Restarts the countdown when the view returns to a window, since detaching removed the
        // pending message.
        loop();
        super.onAttachedToWindow();
    }

    public void loop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a4a013e7981965b940a0c34fe30eb17", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a4a013e7981965b940a0c34fe30eb17", new Class[0], Void.TYPE);
            return;
        }
        // Removing first keeps at most one message with what 0 pending however often loop() is
        // called, and makes each call reset the countdown to a full mDelay.
        this.mHandler.removeMessages(0);
        if (this.mAutoPlay && this.mWrapperAdapter != null) {
            PagerAdapter adapter = this.mWrapperAdapter.getWrapper();
            // Checks the inner adapter's real count, not the wrapper's Integer.MAX_VALUE; with one
            // page nothing is posted, so a single-page pager never tries to advance.
            if (adapter != null && adapter.getCount() > 1) {
                this.mHandler.sendEmptyMessageDelayed(0, this.mDelay);
            }
        }
    }

    public void stopLoop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77187786c259dbb54cc1dafa75d14f18", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77187786c259dbb54cc1dafa75d14f18", new Class[0], Void.TYPE);
        } else {
            // Unlike loop() this does not touch mAutoPlay, so a later setAdapter, attach or data
            // change can start the timer again.
            this.mHandler.removeMessages(0);
        }
    }

    /**
     * Delegates all item work to mWrapper and changes only the page count and the positions, and
     * those only while mInfinitely is on and mWrapper has more than one page.
     */
    public class WrapperPagerAdapter extends PagerAdapter {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the caller's adapter, which getWrapper returns.
         */
        public PagerAdapter mWrapper;

        public WrapperPagerAdapter(PagerAdapter wrapper) {
            if (PatchProxy.isSupport(new Object[]{AutoPlayViewPager.this, wrapper}, this, changeQuickRedirect, false, "ab24b9d6538e104d3ed744100eb3d455", 6917529027641081856L, new Class[]{AutoPlayViewPager.class, PagerAdapter.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AutoPlayViewPager.this, wrapper}, this, changeQuickRedirect, false, "ab24b9d6538e104d3ed744100eb3d455", new Class[]{AutoPlayViewPager.class, PagerAdapter.class}, Void.TYPE);
                return;
            }
            this.mWrapper = wrapper;
            // Forwarding onChanged to this wrapper's notifyDataSetChanged lets ViewPager and
            // mStartLoopObserver learn of changes made to the caller's adapter; onInvalidated is
            // not forwarded.
            this.mWrapper.registerDataSetObserver(new DataSetObserver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b297046cb59b8f3605195b5dceffef61", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b297046cb59b8f3605195b5dceffef61", new Class[0], Void.TYPE);
                    } else {
                        WrapperPagerAdapter.this.notifyDataSetChanged();
                    }
                }

                @Override
                public void onInvalidated() {
                }
            });
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, "8ce5d7e5ee5c8f385eabca2e64a2b179", 4611686018427387904L, new Class[]{DataSetObserver.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, "8ce5d7e5ee5c8f385eabca2e64a2b179", new Class[]{DataSetObserver.class}, Void.TYPE);
            } else {
                super.registerDataSetObserver(observer);
            }
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a47037938fe8c3679dc1d2842d0848d", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a47037938fe8c3679dc1d2842d0848d", new Class[0], Integer.TYPE)).intValue();
            }
            // An effectively endless count lets the pager keep scrolling forward
            if (AutoPlayViewPager.this.mInfinitely && this.mWrapper.getCount() > 1) {
                return Integer.MAX_VALUE;
            }
            return this.mWrapper.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, false, "7353c4f71a9b672c559b8e8eebd2506b", 4611686018427387904L, new Class[]{View.class, Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, false, "7353c4f71a9b672c559b8e8eebd2506b", new Class[]{View.class, Object.class}, Boolean.TYPE)).booleanValue();
            }
            return this.mWrapper.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "57d37583ac2d73a2ae92903229778b36", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "57d37583ac2d73a2ae92903229778b36", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }
            // Maps the pager's virtual position to a real index before creating the page; with 3
            // pages, position 7 becomes 7 % 3 = 1.
            return this.mWrapper.instantiateItem(container, adjustPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "3144c2575e7751e27c7571945ffa448e", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "3144c2575e7751e27c7571945ffa448e", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            } else {
                // Uses the same mapping as instantiateItem, so each page is destroyed under the
                // same real index it was created with.
                this.mWrapper.destroyItem(container, adjustPosition(position), object);
            }
        }

        @Override
        public void startUpdate(ViewGroup container) {
            this.mWrapper.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Mapped as well, so the wrapped adapter sees the real index of the page now on
            // screen.
            this.mWrapper.setPrimaryItem(container, adjustPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            this.mWrapper.finishUpdate(container);
        }

        public PagerAdapter getWrapper() {
            return this.mWrapper;
        }

        /**
         * Below the real count, or when not in infinite mode, the position passes through
         * unchanged; otherwise the remainder is used. With 4 pages, 0 to 3 stay as they are, 4
         * becomes 0 and 9 becomes 1, so advancing off the last real page lands on the first.
         */
        public int adjustPosition(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "f5b005e63eae0709f2169684be8b8932", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "f5b005e63eae0709f2169684be8b8932", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
            }
            if (AutoPlayViewPager.this.mInfinitely && this.mWrapper.getCount() > 1 && position >= this.mWrapper.getCount()) {
                return position % this.mWrapper.getCount();
            }
            return position;
        }
    }
}
