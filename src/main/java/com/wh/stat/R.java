package com.wh.stat;

public final class R {

    public static final class Ids {

        public static final int android_touch_listener = 2131361997;
        public static final int cancel = 2131362412;
        public static final int content = 2131362664;
        public static final int content2 = 2131362665;
        public static final int desc = 2131362733;
        public static final int enter = 2131362844;
        public static final int icon_url = 2131363095;
        public static final int img_url = 2131363121;
        public static final int mark = 2131363512;
        public static final int name = 2131363800;
        public static final int next = 2131363844;
        public static final int num = 2131363862;
        public static final int price = 2131363938;
        public static final int previous = 2131363937;
        public static final int tab = 2131364505;
        public static final int time = 2131364607;
        public static final int time_end = 2131364608;
        public static final int time_start = 2131364609;
        public static final int title = 2131364620;
        public static final int title2 = 2131364621;
        public static final int unmark = 2131365101;
        public static final int url = 2131365117;
        public static final int value = 2131365177;
        public static final int video_url = 2131365179;
    }

    public static final class string {

        public static final int app_name = 2131820746;
    }
}
