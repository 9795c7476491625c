/*
 * Connects a click on the date tab strip to the choose-seat activity. The factory wraps one
 * activity in a new listener. onClick hands that activity to the static onDateTabClick handler
 * unless a patch claims the click. onClick takes no arguments, so the handler is told only which
 * activity was clicked on, not which tab.
 */
package com.calbefen.chooseseat;

import com.calbefen.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Tab strip click listener bound to one activity; each click goes to the activity's
 * setCalendarData handler.
 */
public final class DateTabClickListener implements PagerSlidingTabStrip.IOnClickListener {
    /**
     * Static redirect read by the factory and by onClick. While it is null, both take their
     * original paths.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and assigned only in the constructor, so the listener always targets the activity it
     * was built for.
     */
    private final YPShowChooseSeatActivity activity;

    public DateTabClickListener(YPShowChooseSeatActivity activity) {
        this.activity = activity;
    }

    public static PagerSlidingTabStrip.IOnClickListener lambdaFactory$(YPShowChooseSeatActivity activity) {
        // A non-null Robust redirect that claims this factory supplies the listener instead of the
        // constructor below.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "987b4cb2169567f7b1444f45e25ad2c0", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, PagerSlidingTabStrip.IOnClickListener.class)) {
            return (PagerSlidingTabStrip.IOnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "987b4cb2169567f7b1444f45e25ad2c0", new Class[]{YPShowChooseSeatActivity.class}, PagerSlidingTabStrip.IOnClickListener.class);
        }
        // Without a patch, a fresh listener is returned on each call. Listeners built for the same
        // activity all forward to the same handler.
        return new DateTabClickListener(activity);
    }

    @Override // com.calbefen.view.PagerSlidingTabStrip.IOnClickListener
    public void onClick() {
        // The else branch means the activity handler runs only when no patch claims this click.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ca03c33f55f8e758b0106ad49ff1396", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ca03c33f55f8e758b0106ad49ff1396", new Class[0], Void.TYPE);
        } else {
            // The static helper receives the activity explicitly because this listener holds it as
            // a field, not as an enclosing instance.
            YPShowChooseSeatActivity.onDateTabClick(this.activity);
        }
    }
}
