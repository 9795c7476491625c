/*
 * Carries a function name and argument array to LuaEngine; instances come only from Builder, whose
 * build step replaces nulls so both fields are non-null afterwards.
 */
package com.meituan.android.common.moon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LuaCall {
    /**
     * LuaFunction name
     */
    public String name;
    /**
     * LuaFunction arguments
     */
    public Object[] args;

    private LuaCall() {
    }

    /**
     * Copies the builder's fields by reference through its static getters; the args array is
     * shared with the builder, not copied.
     */
    private LuaCall(Builder builder) {
        this.name = Builder.getName(builder);
        this.args = Builder.getArgs(builder);
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private Object[] args;

        public Builder() {
            // Only the PatchProxy hook runs here; both fields start null.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d58fedbbb1b48306000beee876a5286", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d58fedbbb1b48306000beee876a5286", new Class[0], Void.TYPE);
            }
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static Object[] getArgs(Builder builder) {
            return builder.args;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Stores the caller's array as given, so later changes to that array show through in the
         * built call.
         */
        public Builder setArgs(Object[] args) {
            this.args = args;
            return this;
        }

        /**
         * Defaults are written into the builder itself, so a later build on the same builder sees
         * them too. Example: setName(null).setArgs(null).build() yields an empty name and args of
         * length 0.
         */
        public LuaCall build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb825b6113008275dc3cec5c04b9784c", 4611686018427387904L, new Class[0], LuaCall.class)) {
                return (LuaCall) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb825b6113008275dc3cec5c04b9784c", new Class[0], LuaCall.class);
            } else {
                if (this.args == null) {
                    this.args = new Object[0];
                }
                if (this.name == null) {
                    this.name = "";
                }
                return new LuaCall(this);
            }
        }
    }
}
