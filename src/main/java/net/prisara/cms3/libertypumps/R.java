package net.prisara.cms3.libertypumps;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int lplogo=0x7f020002;
        public static final int notification=0x7f020003;
        public static final int preferences=0x7f020004;
        public static final int scrollbar_vertical_thumb=0x7f020005;
        public static final int scrollbar_vertical_track=0x7f020006;
        public static final int splash=0x7f020007;
        public static final int stat_sys_download=0x7f020008;
        public static final int stat_sys_download_anim0=0x7f020009;
        public static final int stat_sys_download_anim1=0x7f02000a;
        public static final int stat_sys_download_anim10=0x7f02000b;
        public static final int stat_sys_download_anim11=0x7f02000c;
        public static final int stat_sys_download_anim12=0x7f02000d;
        public static final int stat_sys_download_anim13=0x7f02000e;
        public static final int stat_sys_download_anim14=0x7f02000f;
        public static final int stat_sys_download_anim15=0x7f020010;
        public static final int stat_sys_download_anim16=0x7f020011;
        public static final int stat_sys_download_anim17=0x7f020012;
        public static final int stat_sys_download_anim18=0x7f020013;
        public static final int stat_sys_download_anim19=0x7f020014;
        public static final int stat_sys_download_anim2=0x7f020015;
        public static final int stat_sys_download_anim20=0x7f020016;
        public static final int stat_sys_download_anim21=0x7f020017;
        public static final int stat_sys_download_anim22=0x7f020018;
        public static final int stat_sys_download_anim23=0x7f020019;
        public static final int stat_sys_download_anim24=0x7f02001a;
        public static final int stat_sys_download_anim25=0x7f02001b;
        public static final int stat_sys_download_anim3=0x7f02001c;
        public static final int stat_sys_download_anim4=0x7f02001d;
        public static final int stat_sys_download_anim5=0x7f02001e;
        public static final int stat_sys_download_anim6=0x7f02001f;
        public static final int stat_sys_download_anim7=0x7f020020;
        public static final int stat_sys_download_anim8=0x7f020021;
        public static final int stat_sys_download_anim9=0x7f020022;
        public static final int status_bar=0x7f020023;
    }
    public static final class id {
        public static final int cordovaView=0x7f070001;
        public static final int imageView1=0x7f070003;
        public static final int lp_home=0x7f070005;
        public static final int lp_manuals=0x7f070008;
        public static final int lp_more=0x7f070009;
        public static final int lp_products=0x7f070006;
        public static final int lp_sizing=0x7f070007;
        public static final int progressBar1=0x7f070004;
        public static final int splashScreen=0x7f070002;
        public static final int webView=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int titleMenu_home=0x7f050001;
        public static final int titleMenu_manuals=0x7f050004;
        public static final int titleMenu_more=0x7f050005;
        public static final int titleMenu_products=0x7f050002;
        public static final int titleMenu_sizing=0x7f050003;
    }
    public static final class xml {
        public static final int config=0x7f040000;
        public static final int config_old=0x7f040001;
        public static final int phonegap=0x7f040002;
        public static final int plugins=0x7f040003;
    }
}
