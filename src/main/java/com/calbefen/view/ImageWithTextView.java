/*
 * A compound widget that stacks an image and a text label in a vertical, centered LinearLayout.
 * The constructor inflates the child layout into this view, caches the ImageView and TextView, and
 * applies the optional image, minTextWidth and text XML attributes. The public setters act only on
 * those two cached children or on this layout's gravity, so they rely on the constructor having
 * run its full body. setTextWithInt formats a number, while setText(int) treats its argument as a
 * string resource id.
 */
package com.calbefen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageWithTextView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the constructor from the inflated layout. If PatchProxy takes the constructor,
     * the early return skips inflation and both fields stay null.
     */
    private ImageView img;
    private TextView txt;

    public ImageWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8a4bb2d852db832bd9a6d76a0d9a18ce", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8a4bb2d852db832bd9a6d76a0d9a18ce", new Class[]{Context.class, AttributeSet.class}, void.class);
            return;
        }

        // Defaults applied before inflation; setLayoutGravity can replace the gravity later.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Passing this as root attaches the inflated children directly, so the ids below resolve
        // and the image receives layout params from this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_imagewithtext, this);

        img = (ImageView) findViewById(R.id.image_text_image);
        txt = (TextView) findViewById(R.id.image_text_text);

        // The hasValue checks skip attributes absent from XML, so the inflated layout's own values
        // remain for them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageWithTextView);
        if (typedArray.hasValue(R.styleable.ImageWithTextView_image)) {
            Drawable drawable = typedArray.getDrawable(R.styleable.ImageWithTextView_image);
            // A reference that resolves to no drawable leaves the layout's image in place instead
            // of clearing it.
            if (drawable != null) {
                img.setImageDrawable(drawable);
            }
        }

        if (typedArray.hasValue(R.styleable.ImageWithTextView_minTextWidth)) {
            // Converted to whole pixels; for example, 40dp on a screen with density 2.0 gives 80.
            int minTextWidth = typedArray.getDimensionPixelOffset(R.styleable.ImageWithTextView_minTextWidth, 0);
            txt.setMinWidth(minTextWidth);
        }

        if (typedArray.hasValue(R.styleable.ImageWithTextView_text)) {
            String text = typedArray.getString(R.styleable.ImageWithTextView_text);
            txt.setText(text);
        }

        // Returns the TypedArray to the pool; it must not be read after this.
        typedArray.recycle();
    }

    public void setImgResource(int res) {
        if (PatchProxy.isSupport(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, "58d41ccc135759e915baa8c79b5f159c", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, "58d41ccc135759e915baa8c79b5f159c", new Class[]{int.class}, void.class);
        } else {
            img.setImageResource(res);
        }
    }

    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "a094995ca8d3b1a53684e105c64974f1", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "a094995ca8d3b1a53684e105c64974f1", new Class[]{String.class}, void.class);
        } else {
            txt.setText(text);
        }
    }

    /**
     * Zero and negative counts clear the label instead of showing a number, so 0 or -3 give an
     * empty label. Positive values are passed through StringUtils.formatCount.
     */
    public void setTextWithInt(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "f5a05f285bc231880717d7c89001337f", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "f5a05f285bc231880717d7c89001337f", new Class[]{int.class}, void.class);
            return;
        }
        if (count <= 0) {
            txt.setText("");
            return;
        }
        txt.setText(StringUtils.formatCount(count));
    }

    /**
     * The int goes to TextView.setText(int), so it must be a string resource id. To show a plain
     * number, use setTextWithInt instead.
     */
    public void setText(int text) {
        if (PatchProxy.isSupport(new Object[]{new Integer(text)}, this, changeQuickRedirect, false, "8ee56c7fbab5ce182bc4e1b6c55e5c16", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(text)}, this, changeQuickRedirect, false, "8ee56c7fbab5ce182bc4e1b6c55e5c16", new Class[]{int.class}, void.class);
        } else {
            txt.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "69ba901b2a1e3846179c4179c4a8e112", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "69ba901b2a1e3846179c4179c4a8e112", new Class[]{int.class}, void.class);
        } else {
            txt.setTextColor(color);
        }
    }

    /**
     * Replaces the centered gravity set in the constructor, and changes how the image and text are
     * placed inside this layout.
     */
    public void setLayoutGravity(int gravity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, "de945036f0f13d9a28e0f6d970e50a11", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, "de945036f0f13d9a28e0f6d970e50a11", new Class[]{int.class}, void.class);
        } else {
            setGravity(gravity);
        }
    }

    /**
     * The size is in scaled pixels, the unit that TextView.setTextSize(float) uses.
     */
    public void setTextSize(float size) {
        if (PatchProxy.isSupport(new Object[]{new Float(size)}, this, changeQuickRedirect, false, "6d869bf445a8b866011c8b48e11c5f5d", 4611686018427387904L, new Class[]{float.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Float(size)}, this, changeQuickRedirect, false, "6d869bf445a8b866011c8b48e11c5f5d", new Class[]{float.class}, void.class);
        } else {
            txt.setTextSize(size);
        }
    }

    /**
     * Width and height are pixels or ViewGroup.LayoutParams constants such as WRAP_CONTENT. The
     * existing params are non-null because the image was inflated into this layout.
     */
    public void setImageParams(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "af358f477679866a12636934b45d03ed", 4611686018427387904L, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "af358f477679866a12636934b45d03ed", new Class[]{int.class, int.class}, void.class);
        } else {
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = width;
            params.height = height;
            // Reassigning the params makes the ImageView request a new layout; editing width and
            // height alone would not.
            img.setLayoutParams(params);
        }
    }

}
