/*
 * Argument checks used by the cache builder. checkNotNull returns its argument or throws
 * NullPointerException. checkArgument throws IllegalArgumentException with a message built by
 * format.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Preconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returning the reference lets callers check and assign in a single expression.
     */
    public static <T> T checkNotNull(T reference) {
        if (PatchProxy.isSupport(new Object[]{reference}, null, changeQuickRedirect, true, "ddfe476c99eb12c386513c566c2413d5", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{reference}, null, changeQuickRedirect, true, "ddfe476c99eb12c386513c566c2413d5", new Class[]{Object.class}, Object.class);
        }
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException();
    }

    public static void checkArgument(boolean expression, String template, Object... args) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expression ? (byte) 1 : (byte) 0), template, args}, null, changeQuickRedirect, true, "570aab3f04e320bcd2df2e1769f88902", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expression ? (byte) 1 : (byte) 0), template, args}, null, changeQuickRedirect, true, "570aab3f04e320bcd2df2e1769f88902", new Class[]{Boolean.TYPE, String.class, Object[].class}, Void.TYPE);
        } else if (!expression) {
            // The message is built only when the check fails.
            throw new IllegalArgumentException(format(template, args));
        }
    }

    // Replaces each "%s" with the next argument; leftover arguments are appended in brackets.
    public static String format(String template, Object... args) {
        if (PatchProxy.isSupport(new Object[]{template, args}, null, changeQuickRedirect, true, "7aa311ec6e23b894c80f7927ac4603ee", 4611686018427387904L, new Class[]{String.class, Object[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{template, args}, null, changeQuickRedirect, true, "7aa311ec6e23b894c80f7927ac4603ee", new Class[]{String.class, Object[].class}, String.class);
        }
        // A null template becomes the text "null" instead of throwing; a null args array does
        // throw, at args.length.
        String text = String.valueOf(template);
        // Capacity guesses 16 characters per argument, and the builder grows if that is too short.
        StringBuilder sb = new StringBuilder(args.length * 16 + text.length());
        int i = 0;
        int start = 0;
        // Stops at whichever runs out first, arguments or placeholders: format("%s-%s", "a") gives
        // "a-%s", leaving the second placeholder as it is.
        while (true) {
            if (i >= args.length) {
                break;
            }
            int indexOf = text.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            sb.append(text.substring(start, indexOf));
            sb.append(args[i]);
            // Skips the two characters of "%s" so the next search starts after it.
            start = indexOf + 2;
            i++;
        }
        sb.append(text.substring(start));
        // Example: format("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i]);
            for (int j = i + 1; j < args.length; j++) {
                sb.append(", ");
                sb.append(args[j]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
