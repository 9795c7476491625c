/*
 * A Factory looks at a service method's declared return type and returns an adapter, or null. The
 * adapter's responseType tells which type the body converter must produce, and adapt wraps the
 * Call in the declared type.
 */
package com.sankuai.meituan.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the Call of a service method into the type that the method declares (the Call itself,
 * an Observable, ...).
 */
public interface CallAdapter<T> {
    /** The type that the response body is converted into, e.g. User for Observable&lt;User&gt;. */
    Type responseType();

    <R> T adapt(Call<R> call);

    /** Makes adapters for the return types it knows and answers null for the others. */
    abstract class Factory {
        public abstract CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

        /**
         * These helpers delegate to Utils, so factories outside the package can take generic
         * return types apart.
         */
        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Utils.getParameterUpperBound(index, type);
        }

        protected static Class<?> getRawType(Type type) {
            return Utils.getRawType(type);
        }
    }
}
