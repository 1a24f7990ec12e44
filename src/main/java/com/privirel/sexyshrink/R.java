package com.privirel.sexyshrink;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int AdLayout=0x7f060002;
        public static final int BannerLayout=0x7f060004;
        public static final int GameRenderSurfaceView=0x7f060001;
        public static final int MainLayout=0x7f060000;
        public static final int btnSend=0x7f060006;
        public static final int btnSpeak=0x7f060005;
        public static final int txtText=0x7f060003;
    }
    public static final class layout {
        public static final int game=0x7f030000;
    }
    public static final class string {
        public static final int apologize_lang=0x7f040033;
        public static final int app_name=0x7f040000;
        public static final int back=0x7f040015;
        public static final int bikini1=0x7f040034;
        public static final int bikini2=0x7f040035;
        public static final int call_police=0x7f040025;
        public static final int checkApp1=0x7f04001a;
        public static final int checkApp2=0x7f04001b;
        public static final int checkApp3=0x7f04001c;
        public static final int checkApp4=0x7f04001d;
        public static final int dont_touch1=0x7f040027;
        public static final int dont_touch2=0x7f040028;
        public static final int drink=0x7f040017;
        public static final int end_session=0x7f040026;
        public static final int enough=0x7f040029;
        public static final int first_rate=0x7f040007;
        public static final int good_age=0x7f04002d;
        public static final int howold=0x7f04001e;
        public static final int later=0x7f040005;
        public static final int likeGame=0x7f040014;
        public static final int mature_age=0x7f04002e;
        public static final int no=0x7f040004;
        public static final int old_age=0x7f04002f;
        public static final int piss=0x7f040016;
        public static final int play=0x7f040006;
        public static final int refuse_age=0x7f040031;
        public static final int removeads_thankyou=0x7f040036;
        public static final int retention1=0x7f04000a;
        public static final int retention2=0x7f04000b;
        public static final int second_rate=0x7f040009;
        public static final int second_title=0x7f040008;
        public static final int send=0x7f04000d;
        public static final int share=0x7f040001;
        public static final int share_friends=0x7f040032;
        public static final int share_menu=0x7f040002;
        public static final int speak=0x7f04000c;
        public static final int speakup1=0x7f040018;
        public static final int speakup2=0x7f040019;
        public static final int too_young=0x7f04002b;
        public static final int touching_later=0x7f04002a;
        public static final int unknown_input1=0x7f04001f;
        public static final int unknown_input2=0x7f040020;
        public static final int unknown_input3=0x7f040021;
        public static final int unknown_input4=0x7f040022;
        public static final int unknown_input5=0x7f040023;
        public static final int unknown_input6=0x7f040024;
        public static final int valid_numbers=0x7f040030;
        public static final int very_young=0x7f04002c;
        public static final int welcome1=0x7f04000e;
        public static final int welcome2=0x7f04000f;
        public static final int welcome3=0x7f040010;
        public static final int welcome4=0x7f040011;
        public static final int welcome5=0x7f040012;
        public static final int welcome6=0x7f040013;
        public static final int yes=0x7f040003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
