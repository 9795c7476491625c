package com.meituan.android.common.utils;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int commonutil_data_loading = 2131361911;
        public static final int commonutil_complete = 2131361910;

        public string() {
        }
    }

    public static final class style {
        public static final int commonutil_text_black = 2131427820;
        public static final int commonutil_giftcardDialog = 2131427818;
        public static final int commonutil_text_black_large = 2131427821;
        public static final int commonutil_progress_bar_style_small = 2131427819;

        public style() {
        }
    }

    public static final class layout {
        public static final int commonutil_progress_custome = 2130968689;

        public layout() {
        }
    }

    public static final class id {
        public static final int bar = 2131755616;
        public static final int content = 2131755607;

        public id() {
        }
    }

    public static final class drawable {
        public static final int commonutil_ic_unknown_image = 2130837803;
        public static final int commonutil_default_text_color = 2130837800;
        public static final int commonutil_dialog_body = 2130837801;
        public static final int commonutil_ic_progress = 2130837802;
        public static final int commonutil_progress_bar = 2130837804;

        public drawable() {
        }
    }
}
