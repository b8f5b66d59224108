package com.torbedor.iReader.Plug;

public final class R {
    private R() {}

    public static final class attr {
        public static final int fontProviderAuthority = 0x7f0400d8;
        public static final int fontProviderCerts = 0x7f0400d9;
        public static final int fontProviderFetchStrategy = 0x7f0400da;
        public static final int fontProviderFetchTimeout = 0x7f0400db;
        public static final int fontProviderPackage = 0x7f0400dc;
        public static final int fontProviderQuery = 0x7f0400dd;
        public static final int fontStyle = 0x7f0400de;
        public static final int fontWeight = 0x7f0400df;
        /**
         * The reference to the font file to be used. This should be a file in res/font folder
         * and should point to a ttf/otf file. If this is used, then do not use the other
         * attributes, which are used for the equivalent fonts from the provider.
         * <p>
         * <p>Must be a reference to another resource, in the form "<code>@[package:]type:name</code>" or a
         * literal value, such as "<code>"sans-serif-light"</code>".
         */
        public static final int font = 0x7f0400d6;

        private attr() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f080537;

        public static final int notification_bg = 0x7f080538;

        public static final int notification_bg_low = 0x7f080539;

        public static final int notification_bg_low_normal = 0x7f08053a;

        public static final int notification_bg_low_pressed = 0x7f08053b;

        public static final int notification_bg_normal = 0x7f08053c;

        public static final int notification_bg_normal_pressed = 0x7f08053d;

        public static final int ic_launcher = 0x7f08036c;

        public static final int notification_icon_background = 0x7f08053f;

        public static final int notification_template_icon_bg = 0x7f080540;

        public static final int notification_template_icon_low_bg = 0x7f080541;

        public static final int notification_tile_bg = 0x7f080542;

        public static final int notify_panel_notification_icon_bg = 0x7f080543;

        private drawable() {}
    }

    public static final class id {
        public static final int action0 = 0x7f090050;
        public static final int action_container = 0x7f090058;
        public static final int action_divider = 0x7f09005a;
        public static final int action_image = 0x7f09005b;
        public static final int action_text = 0x7f090061;
        public static final int actions = 0x7f090062;
        public static final int async = 0x7f0900a2;
        public static final int blocking = 0x7f0900c2;
        public static final int cancel_action = 0x7f0901ed;
        public static final int chronometer = 0x7f090259;
        public static final int end_padder = 0x7f09034d;
        public static final int forever = 0x7f0903a7;
        public static final int icon = 0x7f090422;
        public static final int icon_group = 0x7f090425;
        public static final int info = 0x7f090439;
        public static final int italic = 0x7f090440;
        public static final int line1 = 0x7f0904a7;
        public static final int line3 = 0x7f0904a8;
        public static final int media_actions = 0x7f090528;
        public static final int normal = 0x7f090584;
        public static final int notification_background = 0x7f090587;
        public static final int notification_main_column = 0x7f09058a;
        public static final int notification_main_column_container = 0x7f09058b;
        public static final int right_icon = 0x7f09065e;
        public static final int right_side = 0x7f090660;
        public static final int status_bar_latest_event_content = 0x7f090760;
        public static final int tag_transition_group = 0x7f090795;
        public static final int text = 0x7f0907ab;
        public static final int text2 = 0x7f0907ac;
        public static final int time = 0x7f0907ba;
        public static final int title = 0x7f0907bd;

        private id() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0f0124;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0125;

        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f0126;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0127;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f0128;

        public static final int TextAppearance_Compat_Notification_Media = 0x7f0f0129;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f012a;

        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f012b;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f012c;

        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f012d;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f01af;

        public static final int Widget_Compat_NotificationActionText = 0x7f0f01b0;

        public static final int AppBaseTheme = 0x7f0f0008;

        public static final int AppTheme = 0x7f0f0009;

        private style() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0e0092;

        public static final int status_bar_notification_info_overflow = 0x7f0e07a4;

        private string() {}
    }

    public static final class styleable {
        public static final int[] FontFamily = {
                0x7f0400d8, 0x7f0400d9, 0x7f0400da, 0x7f0400db, 0x7f0400dc, 0x7f0400dd};

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {
                android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
                0x7f0400d6, 0x7f0400de, 0x7f0400df};

        public static final int FontFamilyFont_android_font = 0;
        /**
         * The attribute for the weight to be specified on a font inside a font-family.
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * The attribute for the style to be specified on a font inside a font-family.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_font = 3;

        public static final int FontFamilyFont_fontStyle = 4;

        public static final int FontFamilyFont_fontWeight = 5;

        private styleable() {}
    }

    public static final class layout {
        public static final int notification_action = 0x7f0b0197;

        public static final int notification_action_tombstone = 0x7f0b0198;

        private layout() {}

        public static final int notification_media_action = 0x7f0b0199;

        public static final int notification_media_cancel_action = 0x7f0b019a;

        public static final int notification_template_big_media = 0x7f0b019b;

        public static final int notification_template_big_media_custom = 0x7f0b019c;

        public static final int notification_template_big_media_narrow = 0x7f0b019d;

        public static final int notification_template_big_media_narrow_custom = 0x7f0b019e;

        public static final int notification_template_custom_big = 0x7f0b019f;

        public static final int notification_template_icon_group = 0x7f0b01a0;

        public static final int notification_template_lines_media = 0x7f0b01a1;

        public static final int notification_template_media = 0x7f0b01a2;

        public static final int notification_template_media_custom = 0x7f0b01a3;

        public static final int notification_template_part_chronometer = 0x7f0b01a4;

        public static final int notification_template_part_time = 0x7f0b01a5;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0a0007;

        public static final int status_bar_notification_info_maxnum = 0x7f0a0010;

        private integer() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f0700c0;

        public static final int compat_button_inset_vertical_material = 0x7f0700c1;

        public static final int compat_button_padding_horizontal_material = 0x7f0700c2;

        public static final int compat_button_padding_vertical_material = 0x7f0700c3;

        public static final int compat_control_corner_material = 0x7f0700c4;

        public static final int notification_action_icon_size = 0x7f070193;

        public static final int notification_action_text_size = 0x7f070194;

        public static final int notification_big_circle_margin = 0x7f070195;

        public static final int notification_content_margin_start = 0x7f070196;

        public static final int notification_large_icon_height = 0x7f070197;

        public static final int notification_large_icon_width = 0x7f070198;

        public static final int notification_main_column_padding_top = 0x7f070199;

        public static final int notification_media_narrow_margin = 0x7f07019a;

        public static final int notification_right_icon_size = 0x7f07019b;

        public static final int notification_right_side_padding_top = 0x7f07019c;

        public static final int notification_small_icon_background_padding = 0x7f07019d;

        public static final int notification_small_icon_size_as_large = 0x7f07019e;

        public static final int notification_subtext_size = 0x7f07019f;

        public static final int notification_top_pad = 0x7f0701a0;

        public static final int notification_top_pad_large_text = 0x7f0701a1;

        private dimen() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f06016c;

        public static final int notification_icon_bg_color = 0x7f06016d;

        public static final int notification_material_background_media_default_color = 0x7f06016e;

        public static final int primary_text_default_material_dark = 0x7f06017e;

        public static final int ripple_material_light = 0x7f060195;

        public static final int secondary_text_default_material_dark = 0x7f060197;

        public static final int secondary_text_default_material_light = 0x7f060198;

        private color() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {}
    }

}
