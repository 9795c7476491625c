/*
 * String helpers for pinyin initials of non-ASCII characters, JSON array parsing, blank and empty
 * checks, space removal, regex highlighting and concatenation. toPinyinInitials sends each
 * non-ASCII char to charToInitial, which encodes it to bytes and hands them to gbkBytesToInitial
 * for a range lookup in codeBoundaries and initials. The blank checks all rest on isBlank. Every
 * method except isEmpty and isNotEmpty first offers its call to a PatchProxy replacement held in
 * patchRedirect and returns that result if one is taken.
 */
package com.calrevex.base.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 字符串处理类
 * 
 */
public class StringUtils {
    /**
     * Log tag for every failure logged in this class; it is the simple class name.
     */
    private static final String tag = StringUtils.class.getSimpleName();

    /**
     * Convert a title string to a string containing only pinyin initials
     * 
     * Only the non-ascii chars are converted to pinyin initials, ascii chars are skipped
     *
     */
    public static String toPinyinInitials(String titleStr) {
        if (PatchProxy.isSupport(new Object[]{ titleStr }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, String.class)) {
            return ((String) PatchProxy.accessDispatch(new Object[]{ titleStr }, null, patchRedirect, true, "", new Class[]{ String.class }, String.class));
        }
        if (titleStr == null) {
            return "";
        }
        StringBuffer pinyinInitial = new StringBuffer();
        for (int i = 0; i < titleStr.length(); i++) {
            char charAt = titleStr.charAt(i);
            // A char shifted right by 7 is nonzero only at U+0080 and above, so ASCII characters
            // are skipped; charToInitial runs twice for each kept character, once to test for null
            // and once to read the letter.
            if ((charAt >> 7) != 0 && charToInitial(charAt) != null) {
                pinyinInitial.append(String.valueOf(charToInitial(charAt).charValue()));
            }
        }
        // Null input gives an empty string, and characters without an initial add nothing, so the
        // result can be shorter than the input.
        return pinyinInitial.toString();
    }

    /**
     * Ascending range bounds: range i runs from codeBoundaries[i] inclusive to codeBoundaries[i +
     * 1] exclusive, and gbkBytesToInitial reads indices 0 to 23.
     */
    private static final int[] codeBoundaries = {  };

    /**
     * initials[i] is the letter returned for range i, so it pairs index by index with
     * codeBoundaries.
     */
    private static final char[] initials = {  };
    public static ChangeQuickRedirect patchRedirect;

    private static Character charToInitial(char ch) {
        if (PatchProxy.isSupport(new Object[]{ new Character(ch) }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ char.class }, Character.class)) {
            return ((Character) PatchProxy.accessDispatch(new Object[]{ new Character(ch) }, null, patchRedirect, true, "", new Class[]{ char.class }, Character.class));
        }
        byte[] bytes;
        try {
            // An unsupported encoding name returns null at once; any other exception leaves bytes
            // null and falls through.
            bytes = String.valueOf(ch).getBytes("");
        } catch (UnsupportedEncodingException e) {
            Log.i(tag, e.toString(), e);
            return null;
        } catch (Exception e) {
            Log.i(tag, e.toString(), e);
            bytes = null;
        }
        // A positive first byte marks a single-byte character with no initial, so null is
        // returned; a negative or zero first byte goes on to the lookup.
        if (bytes != null && (bytes[0] < 128 && bytes[0] > 0)) {
            return null;
        }
        // The char result is boxed to Character on return.
        return gbkBytesToInitial(bytes);
    }

    private static char gbkBytesToInitial(byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{ bytes }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ byte[].class }, char.class)) {
            return ((Character) PatchProxy.accessDispatch(new Object[]{ bytes }, null, patchRedirect, true, "", new Class[]{ byte[].class }, char.class));
        }
        int i;
        for (i = 0; i < bytes.length; i++) {
            // Subtracting 160 wraps within byte range, so 0xB0 (signed -80) becomes 16 and 0xA1
            // (signed -95) becomes 1; the caller's array is changed in place.
            bytes[i] -= 160;
        }
        // The first two bytes form a row and column code, so the example gives 16 * 100 + 1 =
        // 1601; at least two bytes must be present.
        int hashCode = bytes[0] * 100 + bytes[1];
        // The first range that holds the code wins; when none does, '-' is returned.
        for (i = 0; i < 23; i++) {
            if (hashCode >= codeBoundaries[i] && hashCode < codeBoundaries[i + 1]) {
                return initials[i];
            }
        }
        return '-';
    }

    /**
     * 将json数组字符串转换成 String数组
     */
    public static String[] parseStringArray(String jsonStr) {
        if (PatchProxy.isSupport(new Object[]{ jsonStr }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, String[].class)) {
            return ((String[]) PatchProxy.accessDispatch(new Object[]{ jsonStr }, null, patchRedirect, true, "", new Class[]{ String.class }, String[].class));
        }
        // A failure before allocation returns null; a failure inside the loop returns the
        // allocated array with its remaining slots null.
        String[] result = null;
        try {
            // Malformed input throws here and is logged by the catch below.
            JSONArray jsonArray = new JSONArray(jsonStr);
            result = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                result[i] = jsonArray.getString(i);
            }

        } catch (Exception e) {
            Log.i(tag, e.toString(), e);
        }

        return result;
    }

    /**
     * 检查字符串是否为空
     */
    public static boolean isEmptyString(String str) {
        if (PatchProxy.isSupport(new Object[]{ str }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ str }, null, patchRedirect, true, "", new Class[]{ String.class }, boolean.class));
        }
        // matches() needs the whole string to fit the pattern, not just a prefix; a new Pattern is
        // compiled on every call.
        return Pattern.compile("").matcher(str).matches() ? true : false;
    }

    /**
     *trim后检查是否为空
     */
    public static boolean isEmptyTrimmed(String content) {
        if (PatchProxy.isSupport(new Object[]{ content }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ content }, null, patchRedirect, true, "", new Class[]{ String.class }, boolean.class));
        }
        // trim() first drops leading and trailing chars up to U+0020, so the pattern sees only the
        // inner text.
        return (Pattern.compile("").matcher(content.trim()).matches()) ? true : false;
    }

    public static boolean isBlank(String str) {
        if (PatchProxy.isSupport(new Object[]{ str }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ str }, null, patchRedirect, true, "", new Class[]{ String.class }, boolean.class));
        }
        int strLen;
        // Null and empty both count as blank; strLen is assigned only when str is not null.
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            // Any non-whitespace char ends the scan early, so a string of spaces and tabs is blank
            // while one holding a letter is not.
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        if (PatchProxy.isSupport(new Object[]{ str }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ str }, null, patchRedirect, true, "", new Class[]{ String.class }, boolean.class));
        }
        // True for any string with at least one non-whitespace char.
        return (!isBlank(str));
    }

    public static boolean isBlankText(String str) {
        if (PatchProxy.isSupport(new Object[]{ str }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ str }, null, patchRedirect, true, "", new Class[]{ String.class }, boolean.class));
        }
        // Same result as isBlank, with null also counted as blank.
        return isBlank(str);
    }

    /**
     * TextUtils.isEmpty("null") = false   TextUtils.isEmpty("") = true
     */
    public static boolean hasContent(String str) {
        if (PatchProxy.isSupport(new Object[]{ str }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ str }, null, patchRedirect, true, "", new Class[]{ String.class }, boolean.class));
        }
        // Equivalent to isNotBlank, so the text null counts as content.
        return (!isBlank(str));
    }

    public static String removeSpaces(String str) {
        if (PatchProxy.isSupport(new Object[]{ str }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, String.class)) {
            return ((String) PatchProxy.accessDispatch(new Object[]{ str }, null, patchRedirect, true, "", new Class[]{ String.class }, String.class));
        }
        // Blank input, null included, is returned as it was; otherwise every U+0020 is removed and
        // trim() strips other edge characters, so " a b\t" becomes "ab".
        return hasContent(str) ? (null != str ? str.replace(" ", "").trim() : "") : str;
    }

    // 对匹配关键字的文字设置前景色
    public static SpannableString highlightMatches(String overview, String keyword) {
        if (PatchProxy.isSupport(new Object[]{ overview, keyword }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class, String.class }, SpannableString.class)) {
            return ((SpannableString) PatchProxy.accessDispatch(new Object[]{ overview, keyword }, null, patchRedirect, true, "", new Class[]{ String.class, String.class }, SpannableString.class));
        }
        SpannableString spannable = null;
        try {
            // A null overview throws here and yields null, like every failure in this block.
            spannable = new SpannableString(overview);
            // keyword is compiled as a regular expression, so characters such as . or * act as
            // patterns rather than literals; an invalid keyword makes the result null.
            Pattern searchPattern = Pattern.compile(keyword);
            Matcher matcher = searchPattern.matcher(spannable);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Each match gets its own span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a
                // match's edges uncolored, and a failing color parse makes the whole result null.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            Log.i(tag, e.toString(), e);
            spannable = null;
        }
        return spannable;
    }

    /**
     * 连接字符串
     */
    public static String concat(Object... strings) {
        if (PatchProxy.isSupport(new Object[]{ strings }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ Object[].class }, String.class)) {
            return ((String) PatchProxy.accessDispatch(new Object[]{ strings }, null, patchRedirect, true, "", new Class[]{ Object[].class }, String.class));
        }
        StringBuilder builder = new StringBuilder();
        // Each element is appended through String.valueOf, so a null element becomes the text
        // null: concat("a", 1, null) gives a1null.
        for (Object s : strings) {
            try {
                builder.append(s);
            } catch (Exception e) {
                Log.i(tag, e.toString(), e);
            }
        }
        return builder.toString();
    }

    public static String removeWhitespace(String str) {
        if (PatchProxy.isSupport(new Object[]{ str }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ String.class }, String.class)) {
            return ((String) PatchProxy.accessDispatch(new Object[]{ str }, null, patchRedirect, true, "", new Class[]{ String.class }, String.class));
        }
        // Every match of the pattern is replaced with nothing, and the edges are then trimmed.
        String result = Pattern.compile("").matcher(str).replaceAll("").trim();
        return result;
    }

    public StringUtils() {
        // The constructor offers itself to a patch replacement too, passing this instead of null
        // as the target.
        if (PatchProxy.isSupport(new Object[]{  }, this, patchRedirect, false, "", 6917529027641081856L, new Class[]{  }, void.class)) {
            PatchProxy.accessDispatch(new Object[]{  }, this, patchRedirect, false, "", new Class[]{  }, void.class);
        }
    }

    /**
     * Unlike the methods above, isEmpty and isNotEmpty skip PatchProxy, so a patch cannot replace
     * them; whitespace-only strings do not count as empty here.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        // True for any non-null string with length one or more, spaces included.
        return !isEmpty(str);
    }
}
