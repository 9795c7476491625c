/*
 * Static argument helpers: requireNonNull throws NullPointerException with the given message, and
 * isEmpty treats null and size zero alike.
 */
package com.drarevel.android.domain.base;

import java.util.Collection;

/**
 * 一些常用的check方法
 */
public class Checks {

    public static void requireNonNull(Object object, String message){
        if (object == null)
            throw new NullPointerException(message);
    }

    public static boolean isEmpty(Collection collection){
        return collection==null || collection.size()==0;
    }
}
