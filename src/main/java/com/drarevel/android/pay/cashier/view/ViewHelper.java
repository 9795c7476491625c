/*
 * Two static view utilities: nextId hands out ids from a shared lock-free counter, and bindImage
 * either shows an ImageView and loads a URL into it, or hides the view when there is no URL.
 */
package com.drarevel.android.pay.cashier.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The next id to hand out. It starts at 1 and stays within 1..16777215.
     */
    private static AtomicInteger idCounter;

    public ViewHelper() {

    }


    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "05de95afd037d976757f694fc23b71f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "05de95afd037d976757f694fc23b71f3", new Class[0], Void.TYPE);
        } else {
            idCounter = new AtomicInteger(1);
        }
    }

    /**
     * Returns the counter's current value and advances it with compare-and-set, retrying if
     * another thread changed it in between. Until the counter wraps, concurrent callers get
     * distinct ids. Example: at 16777215 the next value, 16777216, is out of range, so the counter
     * resets to 1 and 16777215 is returned.
     */
    public static int nextId() {
        int current;
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "03d305da2571785ed200c6c2deadbf28", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "03d305da2571785ed200c6c2deadbf28", new Class[0], Integer.TYPE)).intValue();
        }
        int newId;
        do {
            current = idCounter.get();
            newId = current + 1;
            // wrap around before exceeding the 24-bit id range
            if (newId > 16777215) {
                newId = 1;
            }
        } while (!idCounter.compareAndSet(current, newId));
        return current;
    }

    public static boolean bindImage(ImageView imageView, String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{imageView, imageUrl}, null, quickRedirect, true, "028226bcebcedb53b6d8df45123e269a", 4611686018427387904L, new Class[]{ImageView.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{imageView, imageUrl}, null, quickRedirect, true, "028226bcebcedb53b6d8df45123e269a", new Class[]{ImageView.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // For a null or empty URL, hides the view and returns false, so the caller knows nothing
        // was loaded.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            return false;
        }
        // Made visible before loading, so a view hidden by an earlier empty URL reappears when
        // reused.
        imageView.setVisibility(View.VISIBLE);

        PayManager.getBridge().loadImage(imageUrl, imageView);

        return true;
    }
}
