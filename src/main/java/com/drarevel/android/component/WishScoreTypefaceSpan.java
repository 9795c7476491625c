/*
 * Gives spanned text the typeface loaded from the asset Wish_Score.TTF, through one shared, lazily
 * created instance. getInstance uses double-checked locking on a volatile field, so the font file
 * is read at most once. The first caller's context supplies the assets. Both draw and measure
 * states go through applyTypeface, so layout and drawing use the same font.
 */
package com.drarevel.android.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class WishScoreTypefaceSpan extends TypefaceSpan {
    private static volatile WishScoreTypefaceSpan instance;

    public static WishScoreTypefaceSpan getInstance(Context context) {
        if(instance==null){
            synchronized (WishScoreTypefaceSpan.class){
                if(instance==null){
                    Typeface newType=Typeface.createFromAsset(context.getAssets(),"Wish_Score.TTF");
                    // An empty family name is passed to the TypefaceSpan constructor; the font
                    // comes from the typeface field instead.
                    instance=new WishScoreTypefaceSpan("",newType);
                }
            }
        }
        return instance;
    }

    private Typeface typeface;

    public WishScoreTypefaceSpan(String family, Typeface type) {
        super(family);
        this.typeface = type;
    }

    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
    }

    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }

    /**
     * Style bits the old typeface had but the new one lacks are faked on the paint: bold with fake
     * bold and italic with a -0.25 skew. For example, if the old typeface is BOLD_ITALIC and the
     * new one is NORMAL, fake is BOLD_ITALIC, so both effects are applied. A paint with no
     * typeface counts as style 0, so nothing is faked.
     */
    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(tf);
    }
}
