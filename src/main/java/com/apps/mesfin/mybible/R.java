package com.apps.mesfin.mybible;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}
        public static int my_transition = 0x7f01002c;
        public static int rtol = 0x7f01002d;
    }
    public static final class color {
        private color() {}
        public static int black = 0x7f050021;
        public static int blue = 0x7f050022;
        public static int colorAccent = 0x7f050035;
        public static int colorPrimary = 0x7f050036;
        public static int colorPrimaryDark = 0x7f050037;
        public static int full_yellow = 0x7f050071;
        public static int gray = 0x7f050072;
        public static int gray_1 = 0x7f050073;
        public static int gray_tt = 0x7f050074;
        public static int green_t = 0x7f050075;
        public static int ic_launcher_background = 0x7f050078;
        public static int ic_launcher_foreground = 0x7f050079;
        public static int light_red = 0x7f05007a;
        public static int purple_200 = 0x7f050313;
        public static int purple_500 = 0x7f050314;
        public static int purple_700 = 0x7f050315;
        public static int red = 0x7f050316;
        public static int red_light = 0x7f050317;
        public static int red_t = 0x7f050318;
        public static int teal_200 = 0x7f050325;
        public static int teal_700 = 0x7f050326;
        public static int very_light_red = 0x7f050329;
        public static int white = 0x7f05032a;
        public static int yellow = 0x7f05032b;
        public static int yellow_light = 0x7f05032c;
        public static int yellow_t = 0x7f05032d;
    }
    public static final class drawable {
        private drawable() {}
        public static int addis_kidan = 0x7f070078;
        public static int addis_kidan_e = 0x7f070079;
        public static int baseline_language = 0x7f07007f;
        public static int bg = 0x7f070080;
        public static int bluye_kidan = 0x7f070081;
        public static int bluye_kidan_e = 0x7f070082;
        public static int book_2 = 0x7f070083;
        public static int brana_1 = 0x7f070084;
        public static int brana_2 = 0x7f070085;
        public static int brana_3 = 0x7f070086;
        public static int brana_5 = 0x7f070087;
        public static int brana_6 = 0x7f070088;
        public static int holly_book = 0x7f0700ab;
        public static int ic_back = 0x7f0700ad;
        public static int ic_backspace = 0x7f0700ae;
        public static int ic_book = 0x7f0700af;
        public static int ic_close = 0x7f0700b8;
        public static int ic_dashboard = 0x7f0700b9;
        public static int ic_dashboard_gray = 0x7f0700ba;
        public static int ic_download_online = 0x7f0700bb;
        public static int ic_download_online_gray = 0x7f0700bc;
        public static int ic_exit = 0x7f0700bd;
        public static int ic_home = 0x7f0700be;
        public static int ic_home_gray = 0x7f0700bf;
        public static int ic_launcher_foreground = 0x7f0700c1;
        public static int ic_next = 0x7f0700c9;
        public static int ic_pause_gray = 0x7f0700ca;
        public static int ic_pause_green = 0x7f0700cb;
        public static int ic_play_gray = 0x7f0700cc;
        public static int ic_play_green = 0x7f0700cd;
        public static int ic_search = 0x7f0700ce;
        public static int ic_search_gray = 0x7f0700d0;
        public static int ic_stop_gray = 0x7f0700d1;
        public static int ic_stop_online = 0x7f0700d2;
        public static int ic_stop_online_gray = 0x7f0700d3;
        public static int ic_stop_red = 0x7f0700d4;
        public static int ic_wifi = 0x7f0700d5;
        public static int round_corner = 0x7f070121;
        public static int round_corner_1 = 0x7f070122;
        public static int test_bkg = 0x7f070123;
    }
    public static final class id {
        private id() {}
        public static int about_bible = 0x7f08000e;
        public static int about_sys = 0x7f08000f;
        public static int adView = 0x7f080048;
        public static int allButtons = 0x7f08004f;
        public static int backButton = 0x7f08005d;
        public static int backSpace = 0x7f08005e;
        public static int backSpaceToBooks = 0x7f08005f;
        public static int backToBooks = 0x7f080060;
        public static int body_intro = 0x7f080067;
        public static int booksDisplayLayout = 0x7f080068;
        public static int both_testament = 0x7f080069;
        public static int chapterDisplayLayout = 0x7f080081;
        public static int chapterGridView = 0x7f080082;
        public static int chapterSpinner = 0x7f080083;
        public static int chapterTableLayout = 0x7f080084;
        public static int chapter_home = 0x7f080085;
        public static int closeButton = 0x7f08008e;
        public static int connectButton = 0x7f080093;
        public static int dashboardForOneBookLayout = 0x7f0800a3;
        public static int dashboardLayout = 0x7f0800a4;
        public static int dilag_content = 0x7f0800b2;
        public static int downloadFromOnline = 0x7f0800ba;
        public static int exit_sys = 0x7f0800d3;
        public static int go_home = 0x7f0800e9;
        public static int grid_image = 0x7f0800ed;
        public static int grid_text = 0x7f0800ee;
        public static int groupButtonConnect = 0x7f0800ef;
        public static int groupButtonDownload = 0x7f0800f0;
        public static int groupButtonLocal = 0x7f0800f1;
        public static int groupButtonPlayAfterDownload = 0x7f0800f2;
        public static int homeLayout = 0x7f0800fb;
        public static int image_intro = 0x7f080105;
        public static int language_amh = 0x7f080111;
        public static int language_eng = 0x7f080112;
        public static int language_select = 0x7f080113;
        public static int mainTableLayout = 0x7f08011f;
        public static int my_toolbar = 0x7f08015b;
        public static int navigation_dashboard = 0x7f080162;
        public static int navigation_search = 0x7f080164;
        public static int newTestamentBtn = 0x7f080168;
        public static int nextButton = 0x7f080169;
        public static int oldTestamentBtn = 0x7f080176;
        public static int playOffButton = 0x7f080196;
        public static int playOffButtonAfterDownload = 0x7f080197;
        public static int playOnButton = 0x7f080198;
        public static int playOnButtonAfterDownload = 0x7f080199;
        public static int playPauseButton = 0x7f08019a;
        public static int playPauseButtonAfterDownload = 0x7f08019b;
        public static int searchInputLayout = 0x7f0801b6;
        public static int search_input = 0x7f0801bd;
        public static int seekBarDownloadPlay = 0x7f0801c2;
        public static int seekBarLocalPlay = 0x7f0801c3;
        public static int selectorLayout = 0x7f0801c7;
        public static int serach_btns = 0x7f0801c8;
        public static int space = 0x7f0801d8;
        public static int space3 = 0x7f0801d9;
        public static int space4 = 0x7f0801da;
        public static int space5 = 0x7f0801db;
        public static int space6 = 0x7f0801dc;
        public static int spacer = 0x7f0801dd;
        public static int splitH1 = 0x7f0801e0;
        public static int splitV1 = 0x7f0801e1;
        public static int splitV2 = 0x7f0801e2;
        public static int stat_detail_1 = 0x7f0801f0;
        public static int stat_detail_2 = 0x7f0801f1;
        public static int tabLayout = 0x7f0801f9;
        public static int testamentTitl = 0x7f080208;
        public static int text_count_down = 0x7f080210;
        public static int text_home = 0x7f080211;
        public static int titleOfWholeBook = 0x7f08021e;
        public static int titleOfWholeChapter = 0x7f08021f;
        public static int title_intro = 0x7f080220;
        public static int topBackLayout = 0x7f080224;
        public static int topOfChapters = 0x7f080225;
    }
    public static final class layout {
        private layout() {}
        public static int activity_intro_screen = 0x7f0b001c;
        public static int activity_main = 0x7f0b001d;
        public static int alert_dialog_custom = 0x7f0b001f;
        public static int grid_single = 0x7f0b0032;
    }
    public static final class menu {
        private menu() {}
        public static int top_right_menu = 0x7f0d0000;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
    }
    public static final class raw {
        private raw() {}
        public static int c1_1_1 = 0x7f100000;
        public static int c2_1_1 = 0x7f100001;
    }
    public static final class string {
        private string() {}
        public static int appID = 0x7f11001c;
        public static int appID_2 = 0x7f11001d;
        public static int app_name = 0x7f11001e;
        public static int hello = 0x7f11004c;
    }
    public static final class style {
        private style() {}
        public static int AppTheme = 0x7f12000b;
        public static int AppTheme_AppBarOverlay = 0x7f12000c;
        public static int AppTheme_PopupOverlay = 0x7f12000d;
        public static int CustomTabText = 0x7f120125;
        public static int Theme_MyBible = 0x7f120279;
    }
}
