package com.dorsanix.app;

public final class R {
    private R() {}

    public static final class color {
        public static int brand_emerald = 0x7f020002;
        public static int brand_obsidian = 0x7f020003;
        public static int brand_surface = 0x7f020004;
        public static int white = 0x7f02000b;

        private color() {}
    }

    public static final class drawable {
        public static int app_logo = 0x7f040001;
        public static int ic_launcher_background = 0x7f040008;
        public static int ic_launcher_foreground = 0x7f040009;
        public static int onboarding_hero = 0x7f040017;

        private drawable() {}
    }

    public static final class font {
        public static int plus_jakarta_sans_bold = 0x7f050000;
        public static int plus_jakarta_sans_extrabold = 0x7f050001;
        public static int plus_jakarta_sans_medium = 0x7f050002;
        public static int plus_jakarta_sans_regular = 0x7f050003;
        public static int plus_jakarta_sans_semibold = 0x7f050004;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f090000;
        public static int ic_launcher_round = 0x7f090001;

        private mipmap() {}
    }

    public static final class style {
        public static int Theme_DorsaNix = 0x7f0b0008;

        private style() {}
    }

    public static final class string {
        public static int app_name = 0x7f0a0001;
        public static int tagline = 0x7f0a0052;

        private string() {}
    }
}
