/*
 * Builds the web container's title bar as one frame that overlays three children: a left row
 * holding LL and LR, a right row holding RL and RR, and a centred content made by the overridable
 * createTitleContentView. The ITitleBar button setters pass straight to the matching
 * TitleBarButton. The title calls go to the content, which the inner TitleTextContent shows as one
 * line of HTML text or as an image. Taps on that title reach the page through the single
 * OnTitleBarEventListener as {"status":"action"}.
 */
package com.dianping.titans.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.ui.ITitleBar;
import com.dianping.titans.ui.ITitleContentV2;

import org.json.JSONObject;

/**
 * The web container's title bar: LL and LR on the left, RL and RR on the right, and the title
 * content in the middle. LL starts as a back button; the others start hidden.
 */
public class BaseTitleBar extends FrameLayout implements ITitleBar {

    /**
     * The middle of the bar.
     */
    public interface ITitleContent {
        void setTitleText(String text);

        String getTitleText();

        int getCalculatedWidth();

        void setTitleContentParams(JSONObject params);
    }

    /**
     * Gets the bar's events for the page (a tap on the title, a tab change...).
     */
    public interface OnTitleBarEventListener {
        void onEvent(JSONObject event);
    }

    /**
     * Created in initViews; each pair of setters below only forwards to one of these four.
     */
    public TitleBarButton mButtonLL;
    public TitleBarButton mButtonLR;
    public TitleBarButton mButtonRL;
    public TitleBarButton mButtonRR;
    /**
     * Made once in initViews by createTitleContentView; it is null only if an override returns
     * null, which the title methods below allow for.
     */
    protected ITitleContent mTitleContent;
    /**
     * One listener shared with the inner content classes, which read it when the user taps the
     * title or searches; while it is null those events are dropped.
     */
    protected OnTitleBarEventListener onTitleBarEventListener;

    public BaseTitleBar(Context context) {
        super(context);
        initViews();
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        Context context = getContext();
        // 48dp in pixels, e.g. 144 at density 3.0; used both as the bar's minimum height and as
        // the height of the two button rows.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        // fallbackUi on this button later restores exactly this icon, the visible state and the
        // back action.
        mButtonLL = new TitleBarButton(context, android.R.drawable.ic_menu_revert, VISIBLE, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext may be a wrapper around the Activity, so findActivity unwraps it; if
                // no Activity is found, the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        // With icon 0, fallbackUi leaves these three with no image as well as hidden.
        mButtonLR = new TitleBarButton(context, 0, GONE, null);
        mButtonRL = new TitleBarButton(context, 0, GONE, null);
        mButtonRR = new TitleBarButton(context, 0, GONE, null);
        LinearLayout left = new LinearLayout(context);
        left.addView(mButtonLL, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        left.addView(mButtonLR, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout right = new LinearLayout(context);
        right.addView(mButtonRL, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        right.addView(mButtonRR, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The rows are pinned to the frame's left and right edges, and the content is centred over
        // the whole frame rather than between the rows.
        addView(left, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        addView(right, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        // Runs during BaseTitleBar's constructor, so an override runs before a subclass's own
        // field initialisers have set anything.
        mTitleContent = createTitleContentView();
        // Content that is not a View still receives the title calls but is never added to the
        // layout.
        if (mTitleContent instanceof View) {
            addView((View) mTitleContent, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Walks the chain of base contexts until an Activity turns up; returns null once it reaches a
     * context that is not a ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The middle of the bar; a single line of title text unless a subclass has another.
     */
    public ITitleContent createTitleContentView() {
        return new TitleTextContent(getContext());
    }

    public ITitleContent getTitleContent() {
        return mTitleContent;
    }

    public void setOnTitleBarEventListener(OnTitleBarEventListener listener) {
        this.onTitleBarEventListener = listener;
    }

    @Override
    public void setLLButton(Bitmap bitmap, OnClickListener listener) {
        mButtonLL.setBitmap(bitmap, listener);
    }

    @Override
    public void setLLButton(String text, String icon, boolean disable, OnClickListener listener) {
        mButtonLL.setIconText(text, icon, disable, listener);
    }

    @Override
    public void setLRButton(Bitmap bitmap, OnClickListener listener) {
        mButtonLR.setBitmap(bitmap, listener);
    }

    @Override
    public void setLRButton(String text, String icon, boolean disable, OnClickListener listener) {
        mButtonLR.setIconText(text, icon, disable, listener);
    }

    @Override
    public void setRLButton(Bitmap bitmap, OnClickListener listener) {
        mButtonRL.setBitmap(bitmap, listener);
    }

    @Override
    public void setRLButton(String text, String icon, boolean disable, OnClickListener listener) {
        mButtonRL.setIconText(text, icon, disable, listener);
    }

    @Override
    public void setRRButton(Bitmap bitmap, OnClickListener listener) {
        mButtonRR.setBitmap(bitmap, listener);
    }

    @Override
    public void setRRButton(String text, String icon, boolean disable, OnClickListener listener) {
        mButtonRR.setIconText(text, icon, disable, listener);
    }

    /**
     * The RR button with an icon of the app's own resources.
     */
    public void setRRButton(String text, int iconRes, boolean disable, OnClickListener listener) {
        mButtonRR.setIconText(text, iconRes == 0 ? null
                : "android.resource://" + getContext().getPackageName() + "/" + iconRes, disable, listener);
    }

    @Override
    public void setWebTitle(String title) {
        // With no content, the title calls do nothing and getWebTitle returns null.
        if (mTitleContent != null) {
            mTitleContent.setTitleText(title);
        }
    }

    @Override
    public String getWebTitle() {
        return mTitleContent == null ? null : mTitleContent.getTitleText();
    }

    @Override
    public void setTitleContentParams(JSONObject params) {
        // A null params is filtered out here, so content implementations read params without
        // checking it.
        if (mTitleContent != null && params != null) {
            mTitleContent.setTitleContentParams(params);
        }
    }

    @Override
    public ITitleContentV2 getTitleContentV2() {
        // Only content that also implements ITitleContentV2 gets the image and detach calls; for
        // any other content, callers get null.
        return mTitleContent instanceof ITitleContentV2 ? (ITitleContentV2) mTitleContent : null;
    }

    /**
     * The plain middle: the title (HTML allowed) in one line, or an image in its place.
     */
    public class TitleTextContent extends TextView implements ITitleContent, ITitleContentV2, OnClickListener {
        public TitleTextContent(Context context) {
            super(context);
            // Keeps the title to one line, cut with an ellipsis at its end when it is too wide.
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.END);
            setGravity(Gravity.CENTER);
            // 17 scaled pixels, the unit the one-argument setTextSize uses.
            setTextSize(17);
            setOnClickListener(this);
        }

        @Override
        public void setTitleText(String text) {
            // A null or empty title keeps the current text or image. A non-empty title first
            // clears any image set by setTitleImage, then shows the text parsed as HTML.
            if (!TextUtils.isEmpty(text)) {
                setCompoundDrawables(null, null, null, null);
                setText(Html.fromHtml(text));
            }
        }

        @Override
        public String getTitleText() {
            // Returns the text as shown, so tags given to setTitleText come back stripped:
            // "<b>Hi</b>" returns "Hi".
            return getText().toString();
        }

        @Override
        public int getCalculatedWidth() {
            // The width the current text would need in one line with this view's paint, regardless
            // of ellipsizing or the view's own bounds.
            return (int) Layout.getDesiredWidth(getTitleText(), getPaint());
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            // Only the "title" key is read. A missing key leaves the current text, and an empty
            // value is ignored by setTitleText as well.
            String title = params.optString("title", null);
            if (title != null) {
                setTitleText(title);
            }
        }

        @Override
        public boolean isDetachedFromWindow() {
            // Having no parent counts as detached; attachment to a window is not checked.
            return getParent() == null;
        }

        @Override
        public void setTitleImage(Bitmap bitmap) {
            // Clears the text so that only the image shows, as the left compound drawable at the
            // bitmap's own pixel size.
            setText(null);
            android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
            d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            setCompoundDrawables(d, null, null, null);
        }

        @Override
        public void onClick(View v) {
            // Every tap sends the same event; with no listener set, the tap is dropped.
            if (onTitleBarEventListener != null) {
                JSONObject json = new JSONObject();
                // The catch is there because JSONObject.put declares JSONException; a literal key
                // with a string value gives it nothing to fail on.
                try {
                    json.put("status", "action");
                } catch (Exception ignored) {
                }
                onTitleBarEventListener.onEvent(json);
            }
        }
    }
}
