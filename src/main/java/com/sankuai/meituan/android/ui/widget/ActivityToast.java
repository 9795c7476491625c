/*
 * Builds a toast-like box when show is called and adds it to a parent chosen at construction: the
 * activity's content view, or, for a view, the content view of the activity found by unwrapping
 * its context, else the view's root. The icon, gravity and offset setters only store values and
 * return this, so they must be called before show. Each show builds a new box, replaces toastView
 * and posts its own removal on the main looper after the duration. Nothing removes it earlier, and
 * repeated shows overlap.
 */
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A toast drawn inside an activity's own window: a rounded dark box with the text and an
 * optional icon on one side, laid over the content view and taken away after its duration.
 * A duration of -1 (or any other value below 1) is the short default.
 */
public class ActivityToast {
    /**
     * Milliseconds, passed to postDelayed as the time the box stays.
     */
    public static final int LENGTH_SHORT = 2000;
    public static final int LENGTH_LONG = 3500;

    /**
     * Null when there is no activity, no view or no usable root; show then does nothing.
     */
    private final ViewGroup parent;
    private final Context context;
    private final CharSequence text;
    private final int duration;
    /**
     * Setting a top or bottom icon switches the box to vertical, and left and right icons are then
     * not used.
     */
    private ImageView leftIcon, rightIcon, topIcon, bottomIcon;
    private int gravity = Gravity.CENTER;
    /**
     * Applied as the top margin of the box inside the parent.
     */
    private int yOffset;
    /**
     * The most recently shown box; null until show runs.
     */
    private View toastView;

    public ActivityToast(Activity activity, CharSequence text, int duration) {
        // A null activity gives a null parent and context, so show does nothing.
        this(activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content),
                activity, text, duration);
    }

    public ActivityToast(View view, CharSequence text, int duration) {
        this(findParent(view), view == null ? null : view.getContext(), text, duration);
    }

    private ActivityToast(ViewGroup parent, Context context, CharSequence text, int duration) {
        this.parent = parent;
        this.context = context;
        this.text = text;
        // Any duration below 1 becomes LENGTH_SHORT: 0 or -1 gives 2000 ms, while 5000 stays 5000.
        this.duration = duration < 1 ? LENGTH_SHORT : duration;
    }

    public static ActivityToast make(View view, CharSequence text, int duration) {
        return new ActivityToast(view, text, duration);
    }

    private static ViewGroup findParent(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // Walks down through wrapper contexts, such as a theme wrapper, until it reaches an
        // Activity or runs out of wrappers.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                return content;
            }
        }
        // Without an activity or content view, the box goes on the top view of the view's own
        // hierarchy.
        View root = view.getRootView();
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }

    public ActivityToast setLeftIcon(ImageView icon) {
        this.leftIcon = icon;
        return this;
    }

    public ActivityToast setRightIcon(ImageView icon) {
        this.rightIcon = icon;
        return this;
    }

    public ActivityToast setTopIcon(ImageView icon) {
        this.topIcon = icon;
        return this;
    }

    public ActivityToast setBottomIcon(ImageView icon) {
        this.bottomIcon = icon;
        return this;
    }

    public ActivityToast setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ActivityToast setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public CharSequence getText() {
        return text;
    }

    public View getView() {
        return toastView;
    }

    public boolean isShowing() {
        // True from show until the posted removal runs, unless the box was taken off its parent
        // earlier.
        return toastView != null && toastView.getParent() != null;
    }

    public void show() {
        if (parent == null || context == null) {
            return;
        }
        boolean vertical = topIcon != null || bottomIcon != null;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER);
        // Padding of 12 dp across and 6 dp down: at density 2 that is 24 px and 12 px, with a 12
        // px corner radius.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        addIcon(box, vertical ? topIcon : leftIcon);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        box.addView(textView);
        addIcon(box, vertical ? bottomIcon : rightIcon);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.topMargin = yOffset;
        toastView = box;
        parent.addView(box, lp);
        final View shown = box;
        // The removal checks the parent again, so a box already taken off elsewhere is skipped.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shown.getParent() instanceof ViewGroup) {
                    ((ViewGroup) shown.getParent()).removeView(shown);
                }
            }
        }, duration);
    }

    private static void addIcon(LinearLayout box, ImageView icon) {
        if (icon != null) {
            // A view can have only one parent, so an icon reused across shows is moved from the
            // earlier box into this one.
            if (icon.getParent() instanceof ViewGroup) {
                ((ViewGroup) icon.getParent()).removeView(icon);
            }
            box.addView(icon);
        }
    }
}
