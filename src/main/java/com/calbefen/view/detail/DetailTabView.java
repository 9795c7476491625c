/*
 * A single tab cell that inflates a layout holding a name label, a sub label and a news badge, and
 * recolors both labels between a selected color and a normal color. setColor only stores new
 * colors, which show up the next time setTabSelected runs, so a caller that changes colors should
 * reapply the selection afterwards. The index and badge flag are plain state kept for callers to
 * read back. Each setter that touches a child view first defers to a Robust patch when one is
 * installed.
 */
package com.calbefen.view.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class  DetailTabView extends RelativeLayout {

    /**
     * Robust hot-patch hook; while it is unset every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nameTV;
    private TextView subTV;
    private ImageView newsImg;
    /**
     * The tab's position as set by the caller; this class only stores it and returns it.
     */
    private int mIndex;
    /**
     * Color applied to both labels when selected; it starts as the theme color and can be replaced
     * by setColor.
     */
    private int selColor;
    private int normalColor;
    private int mMaxTabWidth;

    /**
     * Mirrors the badge visibility so callers can query it without inspecting the view.
     */
    private boolean bNewVisiable = false;


    public DetailTabView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fac24fae5675c6a7fdc9f59894621c97", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fac24fae5675c6a7fdc9f59894621c97", new Class[]{Context.class}, Void.TYPE);
            // A patched constructor returns before inflation, leaving the child views and colors
            // to the patch.
            return;
        }
        // Inflating with this view as root attaches the layout's children directly, which is why
        // the following findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.detail_tab_layout, this);
        nameTV = (TextView) findViewById(R.id.name);
        subTV = (TextView) findViewById(R.id.sub);
        newsImg = (ImageView) findViewById(R.id.news);
        selColor = getResources().getColor(R.color.theme);
        // Fixed gray used for unselected labels until setColor replaces it.
        normalColor = Color.rgb(95, 95, 95);
    }

    public void setName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "98bd18d910daebd51409f41735157c0b", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "98bd18d910daebd51409f41735157c0b", new Class[]{String.class}, Void.TYPE);
        } else {
            nameTV.setText(name);
        }
    }

    public void setSub(String sub) {
        if (PatchProxy.isSupport(new Object[]{sub}, this, changeQuickRedirect, false, "95b8b3d4424bdf67c83b2b7813131458", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sub}, this, changeQuickRedirect, false, "95b8b3d4424bdf67c83b2b7813131458", new Class[]{String.class}, Void.TYPE);
        } else {
            subTV.setText(sub);
        }
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setNewsVisiable(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b1be43444029ec4595bc68e6da276889", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b1be43444029ec4595bc68e6da276889", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        bNewVisiable = visible;
        // Hiding uses GONE rather than INVISIBLE, so the badge also gives up its layout space.
        if (visible) {
            newsImg.setVisibility(VISIBLE);
        } else {
            newsImg.setVisibility(GONE);
        }
    }

    public boolean isNewsVisiable() {
        return bNewVisiable;
    }

    public void setTabSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ccccaf6b806d8310dfd30d1c17985e82", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ccccaf6b806d8310dfd30d1c17985e82", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (selected) {
            nameTV.setTextColor(selColor);
            subTV.setTextColor(selColor);
        } else {
            nameTV.setTextColor(normalColor);
            subTV.setTextColor(normalColor);
        }
    }

    /**
     * Only the fields change here; labels already drawn keep their old color until setTabSelected
     * is called again.
     */
    public void setColor(int selColor, int normalColor) {
        this.selColor = selColor;
        this.normalColor = normalColor;
    }
}
