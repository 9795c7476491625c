/*
 * Supplies a title bar for the web container that can show a native share button in the right slot
 * and shield it from the page. setShareIcon puts the share icon on the right button and raises
 * showNativeShare. While that flag is up, all three setRRButton overloads ignore their calls, so
 * the page cannot replace the icon until setShowNativeShare(false) lowers it. The title itself is
 * a TitleTextView, made in createTitleContentView, that renders HTML titles on one line and
 * reports clicks to the bar's listener as a JSON event.
 */
package com.calrevex.base.knb;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dianping.titans.widget.BaseTitleBar;
import com.calrevex.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeShareTitleBar extends BaseTitleBar {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Log tag for JSON errors in TitleTextView.onClick.
     */
    private static final String logTag = NativeShareTitleBar.class.getSimpleName();
    // While set, right-button requests from the web page are ignored so the native share icon stays.
    private boolean showNativeShare;
    public NativeShareTitleBar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "622c5aee549e63dcf3d0c282d5f8917c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "622c5aee549e63dcf3d0c282d5f8917c", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The flag starts false, so page requests for the right button pass through until
            // setShareIcon is called.
            this.showNativeShare = false;
        }
    }

    /**
     * GuideShareWebFragment calls this with false when no share data is available, which reopens
     * the right button to the page.
     */
    public void setShowNativeShare(boolean showNativeShare) {
        this.showNativeShare = showNativeShare;
    }

    @Override // com.dianping.titans.widget.BaseTitleBar
    public BaseTitleBar.ITitleContent createTitleContentView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "76cf9ca6ed50024c94c0c31bec18b6c9", 4611686018427387904L, new Class[0], BaseTitleBar.ITitleContent.class)) {
            return (BaseTitleBar.ITitleContent) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "76cf9ca6ed50024c94c0c31bec18b6c9", new Class[0], BaseTitleBar.ITitleContent.class);
        }
        // A fresh view is built on each call; it registers itself as its own click listener in its
        // constructor.
        TitleTextView titleTextView = new TitleTextView(getContext());
        titleTextView.setTextAppearance(getContext(), R.style.ActionBarTitleStyle);
        titleTextView.setSingleLine(true);
        // Because the view is single line, long titles are cut at the end with an ellipsis.
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // 17 is Gravity.CENTER, which centres the title both horizontally and vertically within
        // the view.
        titleTextView.setGravity(17);
        return titleTextView;
    }

    @Override // com.dianping.titans.widget.BaseTitleBar
    public void setRRButton(Bitmap bitmap, View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{bitmap, onClickListener}, this, patchRedirect, false, "968882cac95392e1b89a154aa2f3f981", 4611686018427387904L, new Class[]{Bitmap.class, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, onClickListener}, this, patchRedirect, false, "968882cac95392e1b89a154aa2f3f981", new Class[]{Bitmap.class, View.OnClickListener.class}, Void.TYPE);
        } else if (this.showNativeShare) {
        } else {
            // The call passes through only while no native share icon owns the button. Otherwise
            // the bitmap and listener are dropped, not queued.
            super.setRRButton(bitmap, onClickListener);
        }
    }

    @Override // com.dianping.titans.widget.BaseTitleBar
    public void setRRButton(String text, String icon, boolean disable, View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{text, icon, new Byte(disable ? (byte) 1 : (byte) 0), onClickListener}, this, patchRedirect, false, "a63c7c93e6758df0492e6fea5e1c7dce", 4611686018427387904L, new Class[]{String.class, String.class, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, icon, new Byte(disable ? (byte) 1 : (byte) 0), onClickListener}, this, patchRedirect, false, "a63c7c93e6758df0492e6fea5e1c7dce", new Class[]{String.class, String.class, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE);
        } else if (this.showNativeShare) {
        } else {
            // The same rule as the bitmap overload applies to text and icon-URL buttons.
            super.setRRButton(text, icon, disable, onClickListener);
        }
    }

    @Override // com.dianping.titans.widget.BaseTitleBar
    public void setRRButton(String text, int iconRes, boolean disable, View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{text, new Integer(iconRes), new Byte(disable ? (byte) 1 : (byte) 0), onClickListener}, this, patchRedirect, false, "853ce6e6fad11cfcbbbaffc03581a976", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, new Integer(iconRes), new Byte(disable ? (byte) 1 : (byte) 0), onClickListener}, this, patchRedirect, false, "853ce6e6fad11cfcbbbaffc03581a976", new Class[]{String.class, Integer.TYPE, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE);
        } else if (this.showNativeShare) {
        } else {
            // The same rule applies to a button with a resource-id icon.
            super.setRRButton(text, iconRes, disable, onClickListener);
        }
    }

    public void setShareIcon(int iconRes, boolean disable, View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(iconRes), new Byte(disable ? (byte) 1 : (byte) 0), onClickListener}, this, patchRedirect, false, "e7e632f7f9ffd466588a684bd7cc7d22", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(iconRes), new Byte(disable ? (byte) 1 : (byte) 0), onClickListener}, this, patchRedirect, false, "e7e632f7f9ffd466588a684bd7cc7d22", new Class[]{Integer.TYPE, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE);
        } else if (this.mButtonRR == null) {
        } else {
            // The flag is raised only when the right button exists. With no mButtonRR the call
            // does nothing, and page buttons still pass through.
            this.showNativeShare = true;
            this.mButtonRR.setIconText("分享", "android.resource://" + getContext().getApplicationContext().getPackageName() + "/" + iconRes, disable, onClickListener);
        }
    }

    /**
     * Title content view returned by createTitleContentView. As an inner class it reaches the
     * bar's onTitleBarEventListener to report clicks.
     */
    public class TitleTextView extends TextView implements View.OnClickListener, BaseTitleBar.ITitleContent {
        public ChangeQuickRedirect patchRedirect;

        public TitleTextView(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{NativeShareTitleBar.this, context}, this, patchRedirect, false, "4e6ea3e30b5d40e57c42864962db0cb5", 6917529027641081856L, new Class[]{NativeShareTitleBar.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{NativeShareTitleBar.this, context}, this, patchRedirect, false, "4e6ea3e30b5d40e57c42864962db0cb5", new Class[]{NativeShareTitleBar.class, Context.class}, Void.TYPE);
            } else {
                setOnClickListener(this);
            }
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.ITitleContent
        public void setTitleText(String title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, "c68eb2f9d4a78edbdd211d63d823ad82", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, "c68eb2f9d4a78edbdd211d63d823ad82", new Class[]{String.class}, Void.TYPE);
            } else if (TextUtils.isEmpty(title)) {
            } else {
                // Empty or null titles leave the current text unchanged. Other titles are parsed
                // as HTML, so markup becomes styled text and entities are decoded.
                setText(Html.fromHtml(title));
            }
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.ITitleContent
        public String getTitleText() {
            // Returns the displayed text as a plain string, so styling applied by setTitleText is
            // not included.
            return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "92b9a499f63980bdfcb26fd3bece2242", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "92b9a499f63980bdfcb26fd3bece2242", new Class[0], String.class) : getText().toString();
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.ITitleContent
        public int getCalculatedWidth() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8df5402812c444eeea2c3e68cd0e2e25", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8df5402812c444eeea2c3e68cd0e2e25", new Class[0], Integer.TYPE)).intValue();
            }
            // Measures the single-line width of the current text with this view's paint and
            // truncates the float to int; padding is not added.
            return (int) Layout.getDesiredWidth(getTitleText().toString(), getPaint());
        }

        /**
         * Parameters from the page are ignored, so the title keeps the style set in
         * createTitleContentView.
         */
        @Override // com.dianping.titans.widget.BaseTitleBar.ITitleContent
        public void setTitleContentParams(JSONObject jSONObject) {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d811b0174ee9ddfbe54489a5f9a6ad7e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d811b0174ee9ddfbe54489a5f9a6ad7e", new Class[]{View.class}, Void.TYPE);
            } else if (NativeShareTitleBar.this.onTitleBarEventListener == null) {
            } else {
                // The event payload is a JSON object with status set to action. The put cannot
                // fail here because the key is non-null and the value is a string, so the catch
                // only logs.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("status", "action");
                } catch (JSONException e) {
                    Log.i(NativeShareTitleBar.logTag, e.toString(), e);
                }
                NativeShareTitleBar.this.onTitleBarEventListener.onEvent(jSONObject);
            }
        }
    }
}
