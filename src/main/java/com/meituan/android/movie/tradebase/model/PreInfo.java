/*
 * Describes one promotion entry for a showing: tag, title, rule, image, link and an integer type
 * code, plus public button and landing-page fields. The type code drives both the drawable chosen
 * by getTypeIconResId and the one-character label chosen by getTypeText, the latter through the
 * hasType checks. Getters and setters are plain field access, except that setId and getTypeText
 * defer to a PatchProxy patch when one is registered.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class PreInfo implements Serializable {

    /**
     * These are the type codes held in typeIcon; the hasType methods compare against the same
     * literals 1, 2 and 3.
     */
    private static final int TYPE_HUI = 1;
    private static final int TYPE_CU = 2;
    private static final int TYPE_QUAN = 3;
    /**
     * These are the one-character labels getTypeText returns for the matching type code.
     */
    private static final String TYPE_TEXT_HUI = "惠";
    private static final String TYPE_TEXT_CU = "促";
    private static final String TYPE_TEXT_QUAN = "券";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String tag;
    /**
     * Holds a type code; values outside 1 to 3 are accepted and handled by the fallbacks in
     * getTypeIconResId and getTypeText.
     */
    private int typeIcon;
    private String title;
    private String rule;
    private long id;
    private String image;
    private String preInfoUrl;
    public int landingPageType;
    public String btnUrl;
    public String btnName;
    public boolean hasBtn;

    public PreInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17825e46027f162e0645e89732a80501", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17825e46027f162e0645e89732a80501", new Class[0], void.class);
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "69a09b5369a4716f718578995767ff6c", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "69a09b5369a4716f718578995767ff6c", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.id = id;
        }
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public int getTypeIconResId() {
        // Maps each type code to its drawable. Any unknown code, including the default 0, falls
        // through to the same icon as TYPE_HUI.
        switch (typeIcon) {
            case TYPE_HUI:
                return R.drawable.movie_preferential_icon_favour;
            case TYPE_CU:
                return R.drawable.movie_preferential_icon_sales;
            case TYPE_QUAN:
                return R.drawable.movie_preferential_icon_coupon;
        }
        return R.drawable.movie_preferential_icon_favour;
    }

    public String getTypeText() {
        // Tests cu, then hui, then quan; since typeIcon holds a single value, at most one test
        // matches. An unknown code gives an empty string, unlike getTypeIconResId, which falls
        // back to the hui icon.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41f9da2d3e2f98d2250f016000936520", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41f9da2d3e2f98d2250f016000936520", new Class[0], String.class) : hasTypeCu() ? TYPE_TEXT_CU : hasTypeHui() ? TYPE_TEXT_HUI : hasTypeQuan() ? TYPE_TEXT_QUAN : "";
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPreInfoUrl() {
        return preInfoUrl;
    }

    public void setPreInfoUrl(String preInfoUrl) {
        this.preInfoUrl = preInfoUrl;
    }

    public boolean hasTypeHui() {
        return this.typeIcon == 1;
    }

    public boolean hasTypeCu() {
        return this.typeIcon == 2;
    }

    public boolean hasTypeQuan() {
        return this.typeIcon == 3;
    }
}
