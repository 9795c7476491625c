/*
 * Builds a horizontal row for one bank promotion: the bank logo is loaded into an icon, and the
 * promotion name is shown with its tag inline. The tag is a separately inflated TextView that is
 * drawn into a bitmap and placed into the text through ScaledImageSpan. The constructor inflates
 * the layout and passes the model to setData, and buildActivityText supplies the string whose
 * first dot marks where the image starts. ScaledImageSpan reserves a density-scaled gap before the
 * image, both when measuring and when drawing, and centres the image on the line. Every method
 * first asks PatchProxy about patchRedirect; when a redirect is reported, the call is dispatched
 * there and its own body is skipped.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.drarevel.android.pay.cashier.model.BankActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankActivityView extends LinearLayout {
    /**
     * Static, so one redirect holder serves every instance; each method of this class passes it to
     * PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * An ImageSpan that shows a bitmap, with a gap of iconWidth pixels reserved in front of it,
     * and that reshapes the line's font metrics around the image.
     */
    public static class ScaledImageSpan extends ImageSpan {
        public static ChangeQuickRedirect patchRedirect;
        public Context context;
        /**
         * Gap in pixels, not dp, already scaled by screen density in the constructor.
         */
        public int iconWidth;

        public ScaledImageSpan(Context context2, Bitmap b, float w) {
            super(context2, b, 0);
            if (PatchProxy.isSupport(new Object[]{context2, b, new Float(w)}, this, patchRedirect, false, "5ba182097846e56800e3cdb48d447d5f", 6917529027641081856L, new Class[]{Context.class, Bitmap.class, Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context2, b, new Float(w)}, this, patchRedirect, false, "5ba182097846e56800e3cdb48d447d5f", new Class[]{Context.class, Bitmap.class, Float.TYPE}, Void.TYPE);
                return;
            }
            this.context = context2;
            // Converts the dp value to pixels and truncates it: with density 2.0 and w 10.5 the
            // gap is 21 px, and with density 1.5 it is 15 px (15.75 truncated).
            this.iconWidth = (int) (this.context.getResources().getDisplayMetrics().density * w);
        }

        @Override // android.text.style.ReplacementSpan
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (PatchProxy.isSupport(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, patchRedirect, false, "8cdc92b704231d54fa4d7ef4263a38e8", 4611686018427387904L, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, patchRedirect, false, "8cdc92b704231d54fa4d7ef4263a38e8", new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE)).intValue();
            }
            Drawable drawable = getDrawable();
            // For a span built from a bitmap, these bounds start at 0,0 and span the bitmap's
            // size, so rect.right is the image width.
            Rect rect = drawable.getBounds();
            // fm is null when the caller only needs the width, so the metrics are rewritten only
            // when the line height is being computed.
            if (fm != null) {
                // Centre the image vertically around the text line.
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
                int top = (rect.bottom - rect.top) / 2;
                int fontHeight2 = fontHeight / 4;
                // Worked example: an image 40 px high with font top -30 and bottom 10 gives
                // fontHeight 40, half image 20 and a quarter font 10. So re = 10 and de = 30, and
                // the line becomes ascent -30, descent 10: the image's 40 px, shifted up by a
                // quarter of the font height.
                int re = top - fontHeight2;
                int de = ((rect.bottom - rect.top) / 2) + fontHeight2;
                fm.ascent = -de;
                fm.top = -de;
                fm.bottom = re;
                fm.descent = re;
            }
            // Reported width is the image width plus the leading gap, matching the offset applied
            // in draw.
            return rect.right + this.iconWidth;
        }

        @Override // android.text.style.ReplacementSpan
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            if (PatchProxy.isSupport(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, patchRedirect, false, "bf1fc6834f4488bd811991f7e513a23c", 4611686018427387904L, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, patchRedirect, false, "bf1fc6834f4488bd811991f7e513a23c", new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE);
                return;
            }
            Drawable drawable = getDrawable();
            canvas.save();
            // The gap is added only when x > 0, so a span that starts a line sits flush left.
            // Vertically the image is centred between top and bottom: a line from 0 to 40 with a
            // 30 px image is drawn at y = 5.
            canvas.translate(x > 0.0f ? x + ((float) this.iconWidth) : x, (float) (top + (((bottom - top) - drawable.getBounds().bottom) / 2)));
            drawable.draw(canvas);
            // Restoring undoes the translate, so text drawn after the span is not shifted.
            canvas.restore();
        }
    }

    public BankActivityView(Context context, BankActivity bankActivity) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, bankActivity}, this, patchRedirect, false, "cd8a3aefeba27d32e7c127103bee1775", 6917529027641081856L, new Class[]{Context.class, BankActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bankActivity}, this, patchRedirect, false, "cd8a3aefeba27d32e7c127103bee1775", new Class[]{Context.class, BankActivity.class}, Void.TYPE);
            return;
        }
        // Inflates the item layout and attaches its children to this view, so the findViewById
        // calls in setData resolve against it.
        inflate(context, R.layout.cashier_item_bank_activity, this);
        // 0 is horizontal orientation.
        setOrientation(0);
        setData(bankActivity);
    }

    private void setData(BankActivity bankActivity) {
        if (PatchProxy.isSupport(new Object[]{bankActivity}, this, patchRedirect, false, "e9edb37f37132674e3139fb812844152", 4611686018427387904L, new Class[]{BankActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bankActivity}, this, patchRedirect, false, "e9edb37f37132674e3139fb812844152", new Class[]{BankActivity.class}, Void.TYPE);
        } else if (bankActivity == null) {
            // With no model the whole row is removed from layout instead of showing empty fields.
            setVisibility(View.GONE);
        } else {
            ImageView bankIcon = (ImageView) findViewById(R.id.bank_icon);
            // Image loading goes through the PayManager bridge, which fills bank_icon.
            PayManager.getBridge().loadImage(bankActivity.logo, bankIcon);
            // Inflated with no parent, so the tag view is never attached to the screen; it exists
            // only to be drawn into a bitmap.
            TextView tagDescription = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.cashier_activity_tag, null);
            TextView activity = (TextView) findViewById(R.id.activity);
            activity.setText(bankActivity.name);
            tagDescription.setText(bankActivity.tag);
            // Render the tag view into a bitmap so it can be shown as an inline image.
            tagDescription.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            Bitmap bitmap = Bitmap.createBitmap(tagDescription.getMeasuredWidth(), tagDescription.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            // Layout must run before draw; without it the view has no size and draws nothing into
            // the bitmap.
            tagDescription.layout(0, 0, tagDescription.getMeasuredWidth(), tagDescription.getMeasuredHeight());
            tagDescription.draw(c);
            // Produces e.g. "Discount.NEW": the dot is a placeholder that separates the name from
            // the characters the image will cover.
            String text = buildActivityText(bankActivity);
            SpannableString ss = new SpannableString(text);
            // The span covers from the first dot to the end, so ".NEW" is replaced by the tag
            // image and only the name stays as text. If the name itself contains a dot, the image
            // starts at that dot. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            ss.setSpan(new ScaledImageSpan(getContext(), bitmap, 10.5f), text.indexOf('.'), ss.length(), 17);
            activity.setText(ss);
        }
    }

    public String buildActivityText(BankActivity bankActivity) {
        // Joins name and tag with a single dot; setData relies on that dot to place the image
        // span.
        return PatchProxy.isSupport(new Object[]{bankActivity}, this, patchRedirect, false, "8a74248914c0e3d40bce9ca9e56eed35", 4611686018427387904L, new Class[]{BankActivity.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{bankActivity}, this, patchRedirect, false, "8a74248914c0e3d40bce9ca9e56eed35", new Class[]{BankActivity.class}, String.class) : bankActivity.name + "." + bankActivity.tag;
    }
}
