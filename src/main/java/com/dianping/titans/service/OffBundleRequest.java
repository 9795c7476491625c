/*
 * Identifies one offline bundle request by scope and group, and carries its options and completion
 * listener. Instances come only from Builder. Equality and hashing look at scope and group alone,
 * so requests for the same bundle collide in sets and maps whatever their listener or flags.
 */
package com.dianping.titans.service;

import android.text.TextUtils;

public final class OffBundleRequest {
    boolean autoRegister;
    String scope;
    String group;

    boolean isDiffUpdate;

    long downloadSize;

    IRequestListener listener;

    private OffBundleRequest() {
    }

    public String getScope() {
        return scope;
    }

    public String getGroup() {
        return group;
    }

    public interface IRequestListener {
        /**
         * 资源请求完成回调
         * @param result 请求
         * @param error 请求失败原因
         */
        void onFinished(OffBundleRequest result, Throwable error);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OffBundleRequest) {
            OffBundleRequest req = (OffBundleRequest) obj;
            // Null-safe comparison: two null scopes are equal, but a null scope and an empty one
            // are not.
            return TextUtils.equals(scope, req.scope) && TextUtils.equals(group, req.group);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // A null or empty part contributes 0, which still keeps hashes consistent with equals. For
        // example, scope "a" with a null group hashes as "a".hashCode().
        if (!TextUtils.isEmpty(scope)) {
            result += scope.hashCode();
        }
        if (!TextUtils.isEmpty(group)) {
            result = 31 * result + group.hashCode();
        }
        return result;
    }

    public static class Builder {
        private OffBundleRequest obr;

        public Builder() {
            obr = new OffBundleRequest();
        }

        public Builder scope(String scope) {
            obr.scope = scope;
            return this;
        }

        public Builder group(String group) {
            obr.group = group;
            return this;
        }

        public Builder listener(IRequestListener listener) {
            obr.listener = listener;
            return this;
        }

        public Builder autoRegister(boolean autoRegister) {
            obr.autoRegister = autoRegister;
            return this;
        }

        public OffBundleRequest build() {
            // Returns the same instance every time, so setters called after build still change the
            // built request.
            return obr;
        }
    }
}
