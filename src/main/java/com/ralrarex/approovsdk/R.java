package com.ralrarex.approovsdk;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 2130968645;

    public static int buttonSize = 2130968793;

    public static int circleCrop = 2130968856;

    public static int colorScheme = 2130968945;

    public static int font = 2130969261;

    public static int fontProviderAuthority = 2130969263;

    public static int fontProviderCerts = 2130969264;

    public static int fontProviderFetchStrategy = 2130969266;

    public static int fontProviderFetchTimeout = 2130969267;

    public static int fontProviderPackage = 2130969268;

    public static int fontProviderQuery = 2130969269;

    public static int fontStyle = 2130969272;

    public static int fontVariationSettings = 2130969273;

    public static int fontWeight = 2130969274;

    public static int imageAspectRatio = 2130969350;

    public static int imageAspectRatioAdjust = 2130969351;

    public static int scopeUris = 2130969872;

    public static int ttcIndex = 2130970269;

    private attr() {}
  }

  public static final class color {
    public static int common_google_signin_btn_text_dark = 2131099814;

    public static int common_google_signin_btn_text_dark_default = 2131099815;

    public static int common_google_signin_btn_text_dark_disabled = 2131099816;

    public static int common_google_signin_btn_text_dark_focused = 2131099817;

    public static int common_google_signin_btn_text_dark_pressed = 2131099818;

    public static int common_google_signin_btn_text_light = 2131099819;

    public static int common_google_signin_btn_text_light_default = 2131099820;

    public static int common_google_signin_btn_text_light_disabled = 2131099821;

    public static int common_google_signin_btn_text_light_focused = 2131099822;

    public static int common_google_signin_btn_text_light_pressed = 2131099823;

    public static int common_google_signin_btn_tint = 2131099824;

    public static int notification_action_color_filter = 2131100623;

    public static int notification_icon_bg_color = 2131100624;

    public static int ripple_material_light = 2131100692;

    public static int secondary_text_default_material_light = 2131100700;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165309;

    public static int compat_button_inset_vertical_material = 2131165310;

    public static int compat_button_padding_horizontal_material = 2131165311;

    public static int compat_button_padding_vertical_material = 2131165312;

    public static int compat_control_corner_material = 2131165313;

    public static int compat_notification_large_icon_max_height = 2131165314;

    public static int compat_notification_large_icon_max_width = 2131165315;

    public static int notification_action_icon_size = 2131166080;

    public static int notification_action_text_size = 2131166081;

    public static int notification_big_circle_margin = 2131166082;

    public static int notification_content_margin_start = 2131166083;

    public static int notification_large_icon_height = 2131166084;

    public static int notification_large_icon_width = 2131166085;

    public static int notification_main_column_padding_top = 2131166086;

    public static int notification_media_narrow_margin = 2131166087;

    public static int notification_right_icon_size = 2131166088;

    public static int notification_right_side_padding_top = 2131166089;

    public static int notification_small_icon_background_padding = 2131166090;

    public static int notification_small_icon_size_as_large = 2131166091;

    public static int notification_subtext_size = 2131166092;

    public static int notification_top_pad = 2131166093;

    public static int notification_top_pad_large_text = 2131166094;

    private dimen() {}
  }

  public static final class drawable {
    public static int common_full_open_on_phone = 2131231059;

    public static int common_google_signin_btn_icon_dark = 2131231060;

    public static int common_google_signin_btn_icon_dark_focused = 2131231061;

    public static int common_google_signin_btn_icon_dark_normal = 2131231062;

    public static int common_google_signin_btn_icon_dark_normal_background = 2131231063;

    public static int common_google_signin_btn_icon_disabled = 2131231064;

    public static int common_google_signin_btn_icon_light = 2131231065;

    public static int common_google_signin_btn_icon_light_focused = 2131231066;

    public static int common_google_signin_btn_icon_light_normal = 2131231067;

    public static int common_google_signin_btn_icon_light_normal_background = 2131231068;

    public static int common_google_signin_btn_text_dark = 2131231069;

    public static int common_google_signin_btn_text_dark_focused = 2131231070;

    public static int common_google_signin_btn_text_dark_normal = 2131231071;

    public static int common_google_signin_btn_text_dark_normal_background = 2131231072;

    public static int common_google_signin_btn_text_disabled = 2131231073;

    public static int common_google_signin_btn_text_light = 2131231074;

    public static int common_google_signin_btn_text_light_focused = 2131231075;

    public static int common_google_signin_btn_text_light_normal = 2131231076;

    public static int common_google_signin_btn_text_light_normal_background = 2131231077;

    public static int googleg_disabled_color_18 = 2131231216;

    public static int googleg_standard_color_18 = 2131231217;

    public static int notification_action_background = 2131231866;

    public static int notification_bg = 2131231867;

    public static int notification_bg_low = 2131231868;

    public static int notification_bg_low_normal = 2131231869;

    public static int notification_bg_low_pressed = 2131231870;

    public static int notification_bg_normal = 2131231871;

    public static int notification_bg_normal_pressed = 2131231872;

    public static int notification_icon_background = 2131231873;

    public static int notification_template_icon_bg = 2131231876;

    public static int notification_template_icon_low_bg = 2131231877;

    public static int notification_tile_bg = 2131231878;

    public static int notify_panel_notification_icon_bg = 2131231880;

    private drawable() {}
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 2131361810;

    public static int accessibility_custom_action_0 = 2131361811;

    public static int accessibility_custom_action_1 = 2131361812;

    public static int accessibility_custom_action_10 = 2131361813;

    public static int accessibility_custom_action_11 = 2131361814;

    public static int accessibility_custom_action_12 = 2131361815;

    public static int accessibility_custom_action_13 = 2131361816;

    public static int accessibility_custom_action_14 = 2131361817;

    public static int accessibility_custom_action_15 = 2131361818;

    public static int accessibility_custom_action_16 = 2131361819;

    public static int accessibility_custom_action_17 = 2131361820;

    public static int accessibility_custom_action_18 = 2131361821;

    public static int accessibility_custom_action_19 = 2131361822;

    public static int accessibility_custom_action_2 = 2131361823;

    public static int accessibility_custom_action_20 = 2131361824;

    public static int accessibility_custom_action_21 = 2131361825;

    public static int accessibility_custom_action_22 = 2131361826;

    public static int accessibility_custom_action_23 = 2131361827;

    public static int accessibility_custom_action_24 = 2131361828;

    public static int accessibility_custom_action_25 = 2131361829;

    public static int accessibility_custom_action_26 = 2131361830;

    public static int accessibility_custom_action_27 = 2131361831;

    public static int accessibility_custom_action_28 = 2131361832;

    public static int accessibility_custom_action_29 = 2131361833;

    public static int accessibility_custom_action_3 = 2131361834;

    public static int accessibility_custom_action_30 = 2131361835;

    public static int accessibility_custom_action_31 = 2131361836;

    public static int accessibility_custom_action_4 = 2131361837;

    public static int accessibility_custom_action_5 = 2131361838;

    public static int accessibility_custom_action_6 = 2131361839;

    public static int accessibility_custom_action_7 = 2131361840;

    public static int accessibility_custom_action_8 = 2131361841;

    public static int accessibility_custom_action_9 = 2131361842;

    public static int action_container = 2131361883;

    public static int action_divider = 2131361892;

    public static int action_image = 2131361910;

    public static int action_text = 2131361950;

    public static int actions = 2131361953;

    public static int adjust_height = 2131361984;

    public static int adjust_width = 2131361985;

    public static int async = 2131362055;

    public static int auto = 2131362078;

    public static int blocking = 2131362143;

    public static int chronometer = 2131362291;

    public static int dark = 2131362501;

    public static int dialog_button = 2131362561;

    public static int forever = 2131362964;

    public static int icon = 2131363130;

    public static int icon_group = 2131363143;

    public static int icon_only = 2131363144;

    public static int info = 2131363202;

    public static int italic = 2131363230;

    public static int light = 2131363308;

    public static int line1 = 2131363320;

    public static int line3 = 2131363321;

    public static int none = 2131363581;

    public static int normal = 2131363582;

    public static int notification_background = 2131363591;

    public static int notification_main_column = 2131363592;

    public static int notification_main_column_container = 2131363593;

    public static int right_icon = 2131364060;

    public static int right_side = 2131364061;

    public static int standard = 2131364348;

    public static int tag_accessibility_actions = 2131364471;

    public static int tag_accessibility_clickable_spans = 2131364472;

    public static int tag_accessibility_heading = 2131364473;

    public static int tag_accessibility_pane_title = 2131364474;

    public static int tag_screen_reader_focusable = 2131364478;

    public static int tag_transition_group = 2131364480;

    public static int tag_unhandled_key_event_manager = 2131364481;

    public static int tag_unhandled_key_listeners = 2131364482;

    public static int text = 2131364492;

    public static int text2 = 2131364494;

    public static int time = 2131364540;

    public static int title = 2131364546;

    public static int wide = 2131364957;

    private id() {}
  }

  public static final class integer {
    public static int google_play_services_version = 2131427346;

    public static int status_bar_notification_info_maxnum = 2131427409;

    private integer() {}
  }

  public static final class layout {
    public static int custom_dialog = 2131558613;

    public static int notification_action = 2131559500;

    public static int notification_action_tombstone = 2131559501;

    public static int notification_template_custom_big = 2131559508;

    public static int notification_template_icon_group = 2131559509;

    public static int notification_template_part_chronometer = 2131559513;

    public static int notification_template_part_time = 2131559514;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 2132017314;

    public static int common_google_play_services_enable_button = 2132017713;

    public static int common_google_play_services_enable_text = 2132017714;

    public static int common_google_play_services_enable_title = 2132017715;

    public static int common_google_play_services_install_button = 2132017716;

    public static int common_google_play_services_install_text = 2132017717;

    public static int common_google_play_services_install_title = 2132017718;

    public static int common_google_play_services_notification_channel_name = 2132017719;

    public static int common_google_play_services_notification_ticker = 2132017720;

    public static int common_google_play_services_unknown_issue = 2132017721;

    public static int common_google_play_services_unsupported_text = 2132017722;

    public static int common_google_play_services_update_button = 2132017723;

    public static int common_google_play_services_update_text = 2132017724;

    public static int common_google_play_services_update_title = 2132017725;

    public static int common_google_play_services_updating_text = 2132017726;

    public static int common_google_play_services_wear_update_text = 2132017727;

    public static int common_open_on_phone = 2132017728;

    public static int common_signin_button_text = 2132017729;

    public static int common_signin_button_text_long = 2132017730;

    public static int library_id = 2132019028;

    public static int sdk_version = 2132021014;

    public static int status_bar_notification_info_overflow = 2132021362;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132083268;

    public static int TextAppearance_Compat_Notification_Info = 2132083269;

    public static int TextAppearance_Compat_Notification_Line2 = 2132083271;

    public static int TextAppearance_Compat_Notification_Time = 2132083274;

    public static int TextAppearance_Compat_Notification_Title = 2132083276;

    public static int Widget_Compat_NotificationActionContainer = 2132083724;

    public static int Widget_Compat_NotificationActionText = 2132083725;

    private style() {}
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int GradientColorItem_android_color;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int LoadingImageView_circleCrop;

    public static int LoadingImageView_imageAspectRatio = 1;

    public static int LoadingImageView_imageAspectRatioAdjust = 2;

    public static int SignInButton_buttonSize;

    public static int SignInButton_colorScheme = 1;

    public static int SignInButton_scopeUris = 2;

    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968645, 2130969421};

    public static int[] FontFamily = {2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
        2130969269, 2130969270};

    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969261, 2130969272,
        2130969273, 2130969274, 2130970269};

    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
        16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] GradientColorItem = {16843173, 16844052};

    public static int[] LoadingImageView = {2130968856, 2130969350, 2130969351};

    public static int[] SignInButton = {2130968793, 2130968945, 2130969872};

    private styleable() {}
  }
}
