package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int alpha = 2130903079;
        public static int font = 2130903162;
        public static int fontProviderAuthority = 2130903164;
        public static int fontProviderCerts = 2130903165;
        public static int fontProviderFetchStrategy = 2130903166;
        public static int fontProviderFetchTimeout = 2130903167;
        public static int fontProviderPackage = 2130903168;
        public static int fontProviderQuery = 2130903169;
        public static int fontStyle = 2130903170;
        public static int fontVariationSettings = 2130903171;
        public static int fontWeight = 2130903172;
        public static int ttcIndex = 2130903356;
    }

    public static final class color {
        private color() {
        }

        public static int notification_action_color_filter = 2131034175;
        public static int notification_icon_bg_color = 2131034176;
        public static int ripple_material_light = 2131034186;
        public static int secondary_text_default_material_light = 2131034188;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int compat_button_inset_horizontal_material = 2131099725;
        public static int compat_button_inset_vertical_material = 2131099726;
        public static int compat_button_padding_horizontal_material = 2131099727;
        public static int compat_button_padding_vertical_material = 2131099728;
        public static int compat_control_corner_material = 2131099729;
        public static int compat_notification_large_icon_max_height = 2131099730;
        public static int compat_notification_large_icon_max_width = 2131099731;
        public static int notification_action_icon_size = 2131099741;
        public static int notification_action_text_size = 2131099742;
        public static int notification_big_circle_margin = 2131099743;
        public static int notification_content_margin_start = 2131099744;
        public static int notification_large_icon_height = 2131099745;
        public static int notification_large_icon_width = 2131099746;
        public static int notification_main_column_padding_top = 2131099747;
        public static int notification_media_narrow_margin = 2131099748;
        public static int notification_right_icon_size = 2131099749;
        public static int notification_right_side_padding_top = 2131099750;
        public static int notification_small_icon_background_padding = 2131099751;
        public static int notification_small_icon_size_as_large = 2131099752;
        public static int notification_subtext_size = 2131099753;
        public static int notification_top_pad = 2131099754;
        public static int notification_top_pad_large_text = 2131099755;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int notification_action_background = 2131165271;
        public static int notification_bg = 2131165272;
        public static int notification_bg_low = 2131165273;
        public static int notification_bg_low_normal = 2131165274;
        public static int notification_bg_low_pressed = 2131165275;
        public static int notification_bg_normal = 2131165276;
        public static int notification_bg_normal_pressed = 2131165277;
        public static int notification_icon_background = 2131165278;
        public static int notification_template_icon_bg = 2131165279;
        public static int notification_template_icon_low_bg = 2131165280;
        public static int notification_tile_bg = 2131165281;
        public static int notify_panel_notification_icon_bg = 2131165282;
    }

    public static final class id {
        private id() {
        }

        public static int action_container = 2131230735;
        public static int action_divider = 2131230737;
        public static int action_image = 2131230738;
        public static int action_text = 2131230744;
        public static int actions = 2131230745;
        public static int async = 2131230751;
        public static int blocking = 2131230754;
        public static int chronometer = 2131230765;
        public static int forever = 2131230787;
        public static int icon = 2131230793;
        public static int icon_group = 2131230794;
        public static int info = 2131230797;
        public static int italic = 2131230799;
        public static int line1 = 2131230801;
        public static int line3 = 2131230802;
        public static int normal = 2131230812;
        public static int notification_background = 2131230813;
        public static int notification_main_column = 2131230814;
        public static int notification_main_column_container = 2131230815;
        public static int right_icon = 2131230825;
        public static int right_side = 2131230826;
        public static int tag_transition_group = 2131230859;
        public static int tag_unhandled_key_event_manager = 2131230860;
        public static int tag_unhandled_key_listeners = 2131230861;
        public static int text = 2131230862;
        public static int text2 = 2131230863;
        public static int time = 2131230871;
        public static int title = 2131230872;
    }

    public static final class integer {
        private integer() {
        }

        public static int status_bar_notification_info_maxnum = 2131296260;
    }

    public static final class layout {
        private layout() {
        }

        public static int notification_action = 2131361821;
        public static int notification_action_tombstone = 2131361822;
        public static int notification_template_custom_big = 2131361823;
        public static int notification_template_icon_group = 2131361824;
        public static int notification_template_part_chronometer = 2131361825;
        public static int notification_template_part_time = 2131361826;
    }

    public static final class string {
        private string() {
        }

        public static int status_bar_notification_info_overflow = 2131492911;
    }

    public static final class style {
        private style() {
        }

        public static int TextAppearance_Compat_Notification = 2131558637;
        public static int TextAppearance_Compat_Notification_Info = 2131558638;
        public static int TextAppearance_Compat_Notification_Line2 = 2131558639;
        public static int TextAppearance_Compat_Notification_Time = 2131558640;
        public static int TextAppearance_Compat_Notification_Title = 2131558641;
        public static int Widget_Compat_NotificationActionContainer = 2131558745;
        public static int Widget_Compat_NotificationActionText = 2131558746;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 2130903079};
        public static int[] FontFamily = {2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169};
        public static int[] FontFamilyFont = new int[0];
        public static int[] GradientColor = new int[0];
        public static int[] GradientColorItem = {16843173, 16844052};
    }
}
