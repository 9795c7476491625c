/*
 * Wraps an Android Toast that shows text in a custom layout instead of the default toast view. The
 * constructor, or create, builds and configures the Toast. show and setGravity then act on it, and
 * both do nothing while the toast field is null.
 */
package com.drarevel.account.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.account.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieToast {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only at the end of the unpatched constructor. It stays null when the patched path
     * returns first, which is the case the null checks below cover.
     */
    private Toast toast;

    public MovieToast(Context context, CharSequence text, int duration) {
        if (PatchProxy.isSupport(new Object[]{context, text, new Integer(duration)}, this, patchRedirect, false, "c353cb0aee24ab2351410d1f55d6d7fc", 6917529027641081856L, new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, text, new Integer(duration)}, this, patchRedirect, false, "c353cb0aee24ab2351410d1f55d6d7fc", new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Inflated with a null root because the Toast, not a parent view, hosts it. As a result,
        // the layout parameters declared on the layout's root are not applied.
        View self = LayoutInflater.from(context).inflate(R.layout.movie_toast_layout, null);
        // textView1 in movie_toast_layout holds the message. The text is set before the view is
        // handed to the Toast.
        TextView contentView = (TextView) self.findViewById(R.id.textView1);
        contentView.setText(text);

        toast = new Toast(context);
        // duration goes straight to Toast.setDuration, which takes Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.setView(self);
    }

    public static MovieToast create(Context context, CharSequence text, int duration) {
        // Static factory with the same arguments. Unless patchRedirect supplies a replacement, it
        // just calls the constructor.
        return PatchProxy.isSupport(new Object[]{context, text, new Integer(duration)}, null, patchRedirect, true, "81a395f559b2fe6f978f2209877f7ffa", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE}, MovieToast.class) ? (MovieToast) PatchProxy.accessDispatch(new Object[]{context, text, new Integer(duration)}, null, patchRedirect, true, "81a395f559b2fe6f978f2209877f7ffa", new Class[]{Context.class, CharSequence.class, Integer.TYPE}, MovieToast.class) : new MovieToast(context, text, duration);
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "00c5c81647feec940f054fa1ca5e2ebd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "00c5c81647feec940f054fa1ca5e2ebd", new Class[0], Void.TYPE);
        } else if (toast != null) {
            toast.show();
        }
    }

    /**
     * Forwards gravity and the x and y offsets unchanged to Toast.setGravity. For example,
     * Gravity.CENTER with 0, 0 centers the toast.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gravity), new Integer(xOffset), new Integer(yOffset)}, this, patchRedirect, false, "e2dadfce32a3bf440952be70ef4eca47", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(gravity), new Integer(xOffset), new Integer(yOffset)}, this, patchRedirect, false, "e2dadfce32a3bf440952be70ef4eca47", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (toast != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
    }
}
