/*
 * Holds the settings for one advanced image load as public final fields, so a built instance
 * cannot change after build. Instances come only from LoadOptions.Builder, because the constructor
 * is private. The Builder starts from defaults, each chained setter changes one field and returns
 * the same Builder, and build copies the current state into a new LoadOptions. The Builder can
 * still be changed after build without affecting instances already built.
 */
package com.drarevel.android.image.service.builder;

import com.drarevel.android.image.service.ImageLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadOptions {
    public final SizedTransformation transformation;
    public final Range range;
    public final ImageLoadCallback callback;
    public final boolean memoryCacheEnabled;
    public final boolean diskCacheEnabled;
    public final RequestListener listener;
    /**
     * Load priority; the Builder default is -1.
     */
    public final int priority;
    public final boolean crop;
    public final Placeholder placeholder;
    public final boolean transitionDisabled;
    public final boolean circleCrop;
    public final Size size;
    /**
     * Drawable resource shown when the load fails; 0, the Java default for an unset int, means
     * none.
     */
    public final int errorHolder;

    private LoadOptions(SizedTransformation transformation, Range range, ImageLoadCallback callback,
                        boolean memoryCacheEnabled, boolean diskCacheEnabled, RequestListener listener,
                        int priority, boolean crop, Placeholder placeholder,
                        boolean transitionDisabled, boolean circleCrop, Size size, int errorHolder) {
        this.transformation = transformation;
        this.range = range;
        this.callback = callback;
        this.memoryCacheEnabled = memoryCacheEnabled;
        this.diskCacheEnabled = diskCacheEnabled;
        this.listener = listener;
        this.priority = priority;
        this.crop = crop;
        this.placeholder = placeholder;
        this.transitionDisabled = transitionDisabled;
        this.circleCrop = circleCrop;
        this.size = size;
        this.errorHolder = errorHolder;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SizedTransformation transformation;
        private Range range;
        private ImageLoadCallback callback;
        private boolean memoryCacheEnabled;
        private boolean diskCacheEnabled;
        private RequestListener listener;
        private int priority;
        private boolean crop;
        private Placeholder placeholder;
        private boolean transitionDisabled;
        private boolean circleCrop;
        private Size size;
        private int errorHolder;

        public Builder() {
            // When PatchProxy.isSupport accepts the call, accessDispatch handles it, and the
            // constructor returns before the defaults below are assigned.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e0e8ca38c472f1c1778879425463636", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e0e8ca38c472f1c1778879425463636", new Class[0], Void.TYPE);
                return;
            }
            // Defaults: both caches on and priority -1; no transformation, range, callback,
            // listener, placeholder or size; crop, circle crop and transition disabling off;
            // errorHolder stays 0.
            transformation = null;
            range = null;
            callback = null;
            memoryCacheEnabled = true;
            diskCacheEnabled = true;
            listener = null;
            priority = -1;
            crop = false;
            placeholder = null;
            transitionDisabled = false;
            circleCrop = false;
            size = null;
        }

        public Builder setTransformation(SizedTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder setRange(Range range) {
            this.range = range;
            return this;
        }

        /**
         * Memory caching is the only cache that a Builder method can turn off, and no Builder
         * method turns it back on.
         */
        public Builder disableMemoryCache() {
            this.memoryCacheEnabled = false;
            return this;
        }

        public Builder enableDiskCache() {
            this.diskCacheEnabled = true;
            return this;
        }

        public Builder setListener(RequestListener requestListener) {
            this.listener = requestListener;
            return this;
        }

        /**
         * 设置优先级
         *
         * @param priority 默认为-1
         * @return LoadOptions Builder
         */
        public Builder setPriority(int priority) {
            // Stored as given with no range check, so any int, including the -1 default, reaches
            // the LoadOptions.
            this.priority = priority;
            return this;
        }

        /**
         * The drawable shown when the load fails (0: none).
         */
        public Builder errorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder disableTransition() {
            this.transitionDisabled = true;
            return this;
        }

        public LoadOptions build() {
            // Same PatchProxy guard as the constructor; a redirected call returns whatever
            // LoadOptions accessDispatch yields.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66e851b314499e838002824bed53a3e3", 4611686018427387904L, new Class[0], LoadOptions.class)) {
                return (LoadOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "66e851b314499e838002824bed53a3e3", new Class[0], LoadOptions.class);
            }
            // Arguments follow the constructor's parameter order. Reordering either side would
            // swap same-typed values, such as the five booleans, without a compile error.
            return new LoadOptions(transformation, range, callback, memoryCacheEnabled, diskCacheEnabled, listener,
                    priority, crop, placeholder, transitionDisabled, circleCrop, size, errorHolder);
        }
    }


}
