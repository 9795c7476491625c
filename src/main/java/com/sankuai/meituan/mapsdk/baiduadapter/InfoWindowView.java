/*
 * Default info window content: a FrameLayout that inflates default_info_window_view into itself
 * and keeps the title and snippet TextViews from that layout. setTitle and setSnippet fill those
 * views.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InfoWindowView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public fields, set only in the constructor.
     */
    public TextView titleView;
    public TextView snippetView;

    public InfoWindowView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ec6ddb70a41b289a8ee58d99b938d6f3", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ec6ddb70a41b289a8ee58d99b938d6f3", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Inflating with this view as the root attaches the layout's views as children, which
            // is why findViewById on this view finds them immediately afterwards.
            LayoutInflater.from(context).inflate(R.layout.default_info_window_view, this);

            titleView = (TextView) findViewById(R.id.title);

            snippetView = (TextView) findViewById(R.id.snippet);
        }
    }

    public void setTitle(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "5330e91c251186799b27716136119684", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "5330e91c251186799b27716136119684", new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        // Needs the constructor body to have run; if a PatchProxy redirect skipped it, titleView
        // is null.
        titleView.setText(charSequence);
    }

    public void setSnippet(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "edcc29e9383f99c51806a8b0ae345e3b", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "edcc29e9383f99c51806a8b0ae345e3b", new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        snippetView.setText(charSequence);
    }
}
