package com.drarevel.utils;

public class CheckUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }
}
