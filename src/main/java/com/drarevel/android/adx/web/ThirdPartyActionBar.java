/*
 * Custom action bar view that inflates its layout into itself, shows a title and routes taps on
 * its home, close and action buttons to one ActionBarListener. The owner sets the listener and
 * title and toggles button visibility; taps are dropped until a listener is set. Most methods
 * first let PatchProxy run a replacement supplied through changeQuickRedirect instead of their own
 * body.
 */
package com.drarevel.android.adx.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.adx.R;
import com.drarevel.android.common.utils.dimen.DimenConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThirdPartyActionBar extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView closeButton;
    /**
     * Converter used for the bar's height.
     */
    public DimenConverter dimen;
    private ImageView homeButton;
    private TextView titleView;
    private ImageView actionButton;
    /**
     * Receives button taps; null until setCustomActionBarEvent is called.
     */
    private ActionBarListener listener;

    public ThirdPartyActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super must run first, so when a replacement runs instead, the bar exists but nothing is
        // inflated and the child view fields stay null.
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dimen = DimenConverter.getInstance(context);
        // attachToRoot true adds the inflated children straight to this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.movie_third_party_web_actionbar_customview, ThirdPartyActionBar.this, true);

        // 首页标识按钮
        homeButton = (ImageView) findViewById(R.id.third_party_web_homebutton);

        // 关闭按钮
        closeButton = (TextView) findViewById(R.id.third_party_web_closebotton);

        // 功能按钮
        actionButton = (ImageView) findViewById(R.id.third_party_web_actionbutton);

        // 标题
        titleView = (TextView) findViewById(R.id.third_party_web_title);

        // This view handles all three buttons in onClick and tells them apart by ID.
        homeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Full width, with height from dimen.dpToPx(50.0F); a parent may replace these params when
        // the bar is added.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen.dpToPx(50.0F));
        ThirdPartyActionBar.this.setLayoutParams(new ViewGroup.LayoutParams(params));
    }

    public ThirdPartyActionBar setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{CharSequence.class}, ThirdPartyActionBar.class)) {
            return (ThirdPartyActionBar) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "", new Class[]{CharSequence.class}, ThirdPartyActionBar.class);
        }
        titleView.setText(title);
        // Returns this so calls can be chained.
        return this;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else if (listener != null) {
            // Only the three registered buttons reach here, so a tap on any other view does
            // nothing.
            if (view.getId() == R.id.third_party_web_homebutton) {
                listener.onHomeClick();
            } else if (view.getId() == R.id.third_party_web_actionbutton) {
                listener.onActionClick();
            } else if (view.getId() == R.id.third_party_web_closebotton) {
                listener.onCloseClick();
            }
        }
    }

    public void setCustomActionBarEvent(ActionBarListener listener) {
        // Replaces any earlier listener; passing null stops tap routing.
        this.listener = listener;
    }

    /**
     * visibility takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setActionButtonVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            actionButton.setVisibility(visibility);
        }
    }

    public void setCloseBottonVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
    }
}
