/*
 * A full-screen detail container built on DetailBaseHeadedViewPager. It sizes its pager to the
 * screen minus the status bar, switches tabs through mainViewPager, and slides the header in or
 * out as the content scroller reports showing or hiding. The isAniming flag is shared between
 * onScrollerShow and its animation listeners: it is set when a slide starts and cleared in
 * onAnimationEnd, so requests that arrive mid-slide leave the header alone but are still forwarded
 * to scrollerListener. Both scrollTop variants run the parent scroll and then force the header
 * back into view. List calls are delegated to walaListView, and most methods first ask Robust's
 * PatchProxy whether a patched body should run instead.
 */
package com.calbefen.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calbefen.base.SimpleAnimationListener;
import com.calbefen.util.ScreenUtil;
import com.calbefen.view.autoloadview.WalaRecycleViewControl;
import com.calbefen.view.preview.BigImagePreview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailBaseRootView extends DetailBaseHeadedViewPager {
    /**
     * Robust hot-patch hook shared by all instances; while no patch installs a redirect here,
     * PatchProxy.isSupport returns false and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This class never assigns this field, so it must be set before updateBindState or setBigImg
     * run, or those calls dereference null.
     */
    protected WalaRecycleViewControl walaListView;
    /**
     * True while a header slide is running; onScrollerShow ignores show and hide requests until
     * the animation's end callback clears it.
     */
    private boolean isAniming;

    public DetailBaseRootView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        // When a patch handles the constructor it returns early, so neither isAniming nor mContext
        // is set here and both are left to the patch.
        if (PatchProxy.isSupport(new Object[]{mContext, attrs}, this, changeQuickRedirect, false, "c27fe853e1b72564b3e11a79751af13f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mContext, attrs}, this, changeQuickRedirect, false, "c27fe853e1b72564b3e11a79751af13f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        isAniming = false;
        this.mContext = mContext;
    }

    @Override
    public int getViewPagerHeight() {
        // Example: a 1920 px screen with a 72 px status bar gives a pager height of 1848 px.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93a4577b549fef3690118043d5ba294a", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93a4577b549fef3690118043d5ba294a", new Class[0], Integer.TYPE)).intValue() : ScreenUtil.getScreenHeight(getContext()) - ScreenUtil.getStatusBarResHeight(mContext);
    }

    /**
     * Left empty, so this view builds no header here.
     */
    @Override
    public void getHeadView() {

    }

    public void selectTab(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, "5e7c2af344fe1ac7903faeb195fd0b18", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, "5e7c2af344fe1ac7903faeb195fd0b18", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (mainViewPager != null) {
            mainViewPager.setCurrentItem(pos);
        }
    }

    /**
     * These return null, null and an empty string as defaults for subclasses to override.
     */
    public String getRelatedTag() {
        return null;
    }

    public String getRelatedId() {
        return null;
    }

    public String getRelatedTitle() {
        return "";
    }

    public void onScrollerShow(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "91a63c926e6637ec47b8f81fbfa86329", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "91a63c926e6637ec47b8f81fbfa86329", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Show only when no slide is running and the header is not already visible, so repeated
        // show calls do nothing.
        if (!isAniming && isShow) {
            if (headView.getVisibility() != VISIBLE) {
                // Slides from one header height above to its resting place; with a 120 px header
                // it moves from y = -120 to 0 over 200 ms.
                Animation a = new TranslateAnimation(0, 0, -getHeadHeight(), 0);
                a.setDuration(200);
                a.setAnimationListener(new SimpleAnimationListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "e65f00262782d86cd9b092ca1244ed71", 4611686018427387904L, new Class[]{Animation.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "e65f00262782d86cd9b092ca1244ed71", new Class[]{Animation.class}, Void.TYPE);
                        } else {
                            isAniming = false;
                        }
                    }
                });
                // The flag is raised before the animation starts so that a second call during the
                // slide is rejected.
                isAniming = true;
                // The header is made visible before the slide starts so the entering movement is
                // drawn.
                headView.setVisibility(VISIBLE);
                headView.startAnimation(a);
            }
        } else if (!isAniming && !isShow) {
            if (headView.getVisibility() == VISIBLE) {
                // The reverse slide moves the header from 0 up to minus its height, for example 0
                // to -120 px.
                Animation a = new TranslateAnimation(0, 0, 0, -getHeadHeight());
                a.setDuration(200);
                a.setAnimationListener(new SimpleAnimationListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "0b8a90f2f6ff5c9e98f910a462366412", 4611686018427387904L, new Class[]{Animation.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "0b8a90f2f6ff5c9e98f910a462366412", new Class[]{Animation.class}, Void.TYPE);
                        } else {
                            isAniming = false;
                        }
                    }
                });
                isAniming = true;
                headView.startAnimation(a);
                headView.setVisibility(GONE);
            }
        }

        // The listener is told about every request, including ones skipped because a slide was
        // running or the header was already in the wanted state.
        if (scrollerListener != null) {
            scrollerListener.onScrollerShow(isShow);
        }
    }

    @Override
    public void scrollTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6735b6a06568ee9330539a3bb2f8bd0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6735b6a06568ee9330539a3bb2f8bd0", new Class[0], Void.TYPE);
        } else {
            super.scrollTop();
            // After jumping to the top the header is always brought back, matching the position
            // where it normally shows.
            onScrollerShow(true);
        }
    }

    @Override
    public void scrollTop(boolean need2FastScroll) {
        if (PatchProxy.isSupport(new Object[]{new Byte(need2FastScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e93c1f203ea08a29ff293040845c708f", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(need2FastScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e93c1f203ea08a29ff293040845c708f", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            super.scrollTop(need2FastScroll);
            // Same as the no-argument variant; need2FastScroll is only passed through to the
            // parent.
            onScrollerShow(true);
        }
    }

    public void updateBindState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "909441af4266693481c6849dc4f70723", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "909441af4266693481c6849dc4f70723", new Class[0], Void.TYPE);
        } else {
            // Delegates to the list control; requires walaListView to be set.
            walaListView.updateBindState();
        }
    }

    public void setBigImg(BigImagePreview bigImg) {
        if (PatchProxy.isSupport(new Object[]{bigImg}, this, changeQuickRedirect, false, "848a09ccde42720dccffe376e203a07a", 4611686018427387904L, new Class[]{BigImagePreview.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bigImg}, this, changeQuickRedirect, false, "848a09ccde42720dccffe376e203a07a", new Class[]{BigImagePreview.class}, Void.TYPE);
        } else {
            // Hands the preview to the list control; requires walaListView to be set.
            walaListView.setBigImg(bigImg);
        }
    }
}
