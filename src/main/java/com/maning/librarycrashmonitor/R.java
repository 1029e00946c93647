package com.maning.librarycrashmonitor;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int crash_background_color=0x7f06003c;
        public static final int crash_black_text_color_01=0x7f06003d;
        public static final int crash_black_text_color_02=0x7f06003e;
        public static final int crash_line_color=0x7f06003f;
        public static final int crash_tool_bar_color=0x7f060040;
        public static final int crash_white=0x7f060041;
        private color() {
        }

    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f07004e;
        public static final int activity_vertical_margin=0x7f07004f;
        private dimen() {
        }

    }

    public static final class drawable {
        public static final int crash_btn=0x7f0800ca;
        public static final int crash_card_bg=0x7f0800cb;
        public static final int crash_ic_android_24dp=0x7f0800cc;
        public static final int crash_ic_back_arrow_white_24dp=0x7f0800cd;
        public static final int crash_ic_notify=0x7f0800ce;
        public static final int crash_ic_show_error=0x7f0800cf;
        private drawable() {
        }

    }

    public static final class id {
        public static final int activity_crash_list=0x7f0a004b;
        public static final int btn_back=0x7f0a008a;
        public static final int btn_copy=0x7f0a008b;
        public static final int btn_crash_list=0x7f0a008c;
        public static final int btn_delete=0x7f0a008d;
        public static final int btn_restart_app=0x7f0a008e;
        public static final int btn_screenshot=0x7f0a008f;
        public static final int btn_share=0x7f0a0090;
        public static final int iv_screen_shot=0x7f0a01af;
        public static final int progress_view=0x7f0a02c3;
        public static final int recycleView=0x7f0a02eb;
        public static final int scrollViewCrashDetails=0x7f0a0361;
        public static final int swipeRefreshLayout=0x7f0a03b7;
        public static final int textView=0x7f0a03ce;
        public static final int tv_path=0x7f0a04c6;
        public static final int tv_progressbar_msg=0x7f0a04dc;
        public static final int tv_title=0x7f0a050f;
        private id() {
        }

    }

    public static final class layout {
        public static final int activity_mncrash_details=0x7f0d0047;
        public static final int activity_mncrash_list=0x7f0d0048;
        public static final int activity_mncrash_show=0x7f0d0049;
        public static final int item_mncrash=0x7f0d0102;
        public static final int layout_mnprogress_loading=0x7f0d011c;
        private layout() {
        }

    }

    public static final class string {
        public static final int app_name=0x7f0f001c;
        private string() {
        }

    }

    public static final class style {
        public static final int MCrashAppTheme=0x7f1000d7;
        private style() {
        }

    }

    public static final class xml {
        public static final int m_crash_file_provider=0x7f120004;
        private xml() {
        }

    }

}
