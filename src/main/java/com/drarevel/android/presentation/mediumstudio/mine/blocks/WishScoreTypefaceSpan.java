/*
 * Applies a typeface loaded from the Wish_Score.TTF asset to a span of text, both when the text is
 * measured and when it is drawn, so the measured width matches what is painted. getInstance
 * returns one instance shared across the app, created lazily under double-checked locking on a
 * volatile field. applyTypeface keeps the bold or italic style the paint already had by faking
 * whichever of them the asset typeface lacks.
 */
package com.drarevel.android.presentation.mediumstudio.mine.blocks;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WishScoreTypefaceSpan extends TypefaceSpan {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile so that a thread seeing a non-null instance also sees the typeface field set by its
     * constructor.
     */
    private static volatile WishScoreTypefaceSpan instance;
    private Typeface typeface;

    /**
     * Only the first successful call's context is used to read the asset; later calls return the
     * same span whatever context they pass.
     */
    public static WishScoreTypefaceSpan getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "238f2544252a81702ffca4296ae32208", 4611686018427387904L, new Class[]{Context.class}, WishScoreTypefaceSpan.class)) {
            return (WishScoreTypefaceSpan) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "238f2544252a81702ffca4296ae32208", new Class[]{Context.class}, WishScoreTypefaceSpan.class);
        } else if (instance == null) {
            synchronized (WishScoreTypefaceSpan.class) {
                if (instance == null) {
                    Typeface fromAsset = Typeface.createFromAsset(context.getAssets(), "Wish_Score.TTF");
                    // The family name passed to TypefaceSpan is empty because both update methods
                    // apply the stored typeface instead of the family.
                    instance = new WishScoreTypefaceSpan("", fromAsset);
                }
            }
        }
        return instance;
    }

    public WishScoreTypefaceSpan(String family, Typeface type) {
        super(family);
        if (!PatchProxy.isSupport(new Object[]{family, type}, this, patchRedirect, false, "5839ecda98662886aca9eb4f51b79d1c", 6917529027641081856L, new Class[]{String.class, Typeface.class}, Void.TYPE)) {
            this.typeface = type;
        } else {
            PatchProxy.accessDispatch(new Object[]{family, type}, this, patchRedirect, false, "5839ecda98662886aca9eb4f51b79d1c", new Class[]{String.class, Typeface.class}, Void.TYPE);
        }
    }

    public void updateDrawState(TextPaint paint) {
        if (!PatchProxy.isSupport(new Object[]{paint}, this, patchRedirect, false, "a63f8525a44e753bf87d09a7fcddc7f0", 4611686018427387904L, new Class[]{TextPaint.class}, Void.TYPE)) {
            applyTypeface(paint, this.typeface);
        } else {
            PatchProxy.accessDispatch(new Object[]{paint}, this, patchRedirect, false, "a63f8525a44e753bf87d09a7fcddc7f0", new Class[]{TextPaint.class}, Void.TYPE);
        }
    }

    public void updateMeasureState(TextPaint paint) {
        if (!PatchProxy.isSupport(new Object[]{paint}, this, patchRedirect, false, "0e35ebcccec9ca2bfc8d11ffdb128cb5", 4611686018427387904L, new Class[]{TextPaint.class}, Void.TYPE)) {
            applyTypeface(paint, this.typeface);
        } else {
            PatchProxy.accessDispatch(new Object[]{paint}, this, patchRedirect, false, "0e35ebcccec9ca2bfc8d11ffdb128cb5", new Class[]{TextPaint.class}, Void.TYPE);
        }
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        if (!PatchProxy.isSupport(new Object[]{paint, tf}, null, patchRedirect, true, "f6af550611b4885e48ef46480d8fd3d3", 4611686018427387904L, new Class[]{Paint.class, Typeface.class}, Void.TYPE)) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            // A paint with no typeface counts as style 0, so nothing is faked.
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }
            // These are the style bits the old paint had but the new typeface lacks, with BOLD as
            // 1 and ITALIC as 2. For example, an old BOLD_ITALIC (3) with a BOLD typeface (1)
            // gives 3 & ~1 = 2, so only italic is faked.
            int fake = oldStyle & (~tf.getStyle());
            if ((fake & 1) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & 2) != 0) {
                // A skew of -0.25 slants the glyphs to imitate italic when the typeface has no
                // italic style.
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{paint, tf}, null, patchRedirect, true, "f6af550611b4885e48ef46480d8fd3d3", new Class[]{Paint.class, Typeface.class}, Void.TYPE);
    }
}
