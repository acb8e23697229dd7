package com.zaldara.photoselector2;

public final class R {
    public static final class string {
        public static final int app_name = 2131165185;
        public static final int viewpager_indicator = 2131165385;
    }

    public static final class layout {
        public static final int gridview_item = 2130903089;
        public static final int image_detail_fragment = 2130903094;
        public static final int image_detail_pager = 2130903095;
    }

    public static final class id {
        public static final int image = 2131427484;
        public static final int album_image = 2131427529;
        public static final int indicator = 2131427537;
        public static final int loading = 2131427535;
        public static final int pager = 2131427536;
    }

    public static final class drawable {
        public static final int empty_photo = 2130837645;
    }
}
