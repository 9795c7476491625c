package com.drarevel.android.imageloader.glide;

public final class R {
    public static final class styleable {
        /**
         * Attributes of the image loader placeholder.
         *
         * @see #drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_error
         * @see #drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_loading
         */
        public static final int[] drarevel_glide_image_loader_placeholder = {
                0x7f010394, 0x7f010395
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#drarevel_glide_image_loader_placeholder_error}
         * attribute's value can be found in the {@link #drarevel_glide_image_loader_placeholder} array.
         */
        public static final int drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_error = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#drarevel_glide_image_loader_placeholder_loading}
         * attribute's value can be found in the {@link #drarevel_glide_image_loader_placeholder} array.
         */
        public static final int drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_loading = 0;
    }

    public static final class style {
        /**
         * default placeholder style
         */
        public static final int drarevel_glide_image_loader_defualt_placeholder = 0x7f0b01fc;
    }

    public static final class drawable {
        public static final int ic_imageloader_default_load_fail = 0x7f020179;
        public static final int ic_imageloader_default_loading = 0x7f02017a;
    }

    public static final class attr {
        /**
         * style of the placeholder
         */
        public static final int drarevel_glide_iamge_loader_placeholder_style = 0x7f01005c;
        /**
         * source id of placeholder when image is loading failed
         */
        public static final int drarevel_glide_image_loader_placeholder_error = 0x7f010395;
        /**
         * source id of placeholder when image is loading.
         */
        public static final int drarevel_glide_image_loader_placeholder_loading = 0x7f010394;
    }
}
