package com.drarevel.utils;

import com.drarevel.android.presentation.mediumstudio.utils.CommentUtils;

/**
 * Display names: a name that holds a phone number is shown masked (138****5678), as the comment
 * rows show it.
 */
public class StringUtils {

    public static boolean needsFormat(String name) {
        return name != null && !name.equals(CommentUtils.maskPhoneNumber(name));
    }

    public static String format(String name) {
        return CommentUtils.maskPhoneNumber(name);
    }
}
