/*
 * Builds SpannableStrings that color parts of a text with one resource color. highlightMatches
 * finds the keyword's characters in order, allows punctuation and whitespace between them, and
 * colors only the characters themselves. highlightFormatted formats a string resource and colors
 * everything from a given offset to its end.
 */
package com.drarevel.android.presentation.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.drarevel.android.presentation.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null keyword returns the text uncolored. Each regex group holds one keyword character, so
     * each group's match becomes one colored range.
     */
    public static SpannableString highlightMatches(Context context, String text, String keyword) {
        if (PatchProxy.isSupport(new Object[]{context, text, keyword}, null, changeQuickRedirect, true, "3a7db34d69b69619335d2a2079209178", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, SpannableString.class)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{context, text, keyword}, null, changeQuickRedirect, true, "3a7db34d69b69619335d2a2079209178", new Class[]{Context.class, String.class, String.class}, SpannableString.class);
        }
        if (keyword == null) {
            return new SpannableString(text);
        }
        SpannableString spannableString = new SpannableString(text);
        StringBuilder sb = new StringBuilder();
        // each keyword character is a group; punctuation and spaces may sit between them
        for (int i = 0; i < keyword.length(); i++) {
            // Pattern.quote makes each character literal, so characters such as '.' or '(' match
            // themselves. Inside the brackets '*' is literal, so an asterisk also counts as a
            // separator. Example: keyword ab against text A-b puts group 1 at offset 0 and group 2
            // at offset 2, so A and b are colored and the hyphen is not.
            sb.append('(').append(Pattern.quote(String.valueOf(keyword.charAt(i)))).append(')').append("[\\p{Punct}*\\p{Space}*]*");
        }
        Pattern pattern;
        try {
            // Flag 2 is Pattern.CASE_INSENSITIVE; if compilation throws, the uncolored text is
            // returned.
            pattern = Pattern.compile(sb.toString(), 2);
        } catch (Exception e) {
            return spannableString;
        }
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            for (int i2 = 1; i2 <= matcher.groupCount(); i2++) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.movie_color_ef4238)), matcher.start(i2), matcher.end(i2), 33);
            }
        }
        return spannableString;
    }

    public static SpannableString highlightFormatted(Context context, int resId, String arg, int start) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resId), arg, new Integer(start)}, null, changeQuickRedirect, true, "999fb352a90a729aa17f86a009d57754", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE}, SpannableString.class)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{context, new Integer(resId), arg, new Integer(start)}, null, changeQuickRedirect, true, "999fb352a90a729aa17f86a009d57754", new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE}, SpannableString.class);
        }
        // Colors from start to the end of the formatted text, so start must fall between 0 and
        // that length.
        String string = context.getString(resId, new Object[]{arg});
        SpannableString valueOf = SpannableString.valueOf(string);
        valueOf.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.movie_color_ef4238)), start, valueOf.length(), 33);
        return valueOf;
    }
}
