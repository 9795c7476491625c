/*
 * Identifies one call of a service method for caching: the RequestPolicy supplies the method and
 * the policy, and the arguments complete the key.
 */
package com.meituan.android.movie.cache;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * One call of a service method: the method and its arguments.
 */
public final class CacheKey {
    private final RequestPolicy policy;
    private final Object[] args;

    CacheKey(RequestPolicy policy, Object[] args) {
        this.policy = policy;
        // A null argument array becomes an empty one, so toString and key building need no null
        // check.
        this.args = args == null ? new Object[0] : args;
    }

    public Method getMethod() {
        return policy.getMethod();
    }

    public Object[] getArgs() {
        return args;
    }

    public CachePolicy getPolicy() {
        return policy.getPolicy();
    }

    /** The type of the items that the method's Observable gives: the type that is stored. */
    public Type getResultType() {
        Type type = getMethod().getGenericReturnType();
        if (type instanceof ParameterizedType) {
            // The first type argument of the generic return type, for example Movie; a raw return
            // type gives Object.
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    @Override
    public String toString() {
        Method method = getMethod();
        // Ends like "Api#list[1, [a, b]]"; deepToString prints nested arrays by content, so equal
        // arguments give equal keys.
        return method.getDeclaringClass().getName() + "#" + method.getName() + Arrays.deepToString(args);
    }
}
