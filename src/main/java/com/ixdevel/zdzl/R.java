package com.ixdevel.zdzl;

public final class R {
    private R() {}

    public static final class anim {
        public static final int ch_mw_anim_rotate_cycle = 0x7f010000;
        private anim() {}
    }

    public static final class drawable {
        public static final int ch_mw_load = 0x7f020000;
        private drawable() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f040000;
        private string() {}
    }

    public static final class style {
        public static final int ch_mw_no_bg_style = 0x7f050000;
        private style() {}
    }

    public static final class xml {
        public static final int chmw_fileprovider_paths = 0x7f060000;
        public static final int network_security_config = 0x7f060001;
        private xml() {}
    }
}
