package sdk.ggs.basse;

public final class R {
   private R() {}

   public static final class string {
      public static final int action_settings = 2131558429;
      public static final int app_name = 2131558434;
      public static final int hello_world = 2131558493;
      public static final int status_bar_notification_info_overflow = 2131559342;

      private string() {}
   }
   public static final class style {
      public static final int AppTheme = 2131623942;
      public static final int Widget_Compat_NotificationActionContainer = 2131624288;
      public static final int Widget_Compat_NotificationActionText = 2131624289;
      public static final int Widget_Support_CoordinatorLayout = 2131624290;
      public static final int sg_and_loading_dialog = 2131624376;
      public static final int AppBaseTheme = 2131623941;
      public static final int TextAppearance_Compat_Notification = 2131624172;
      public static final int TextAppearance_Compat_Notification_Title = 2131624180;
      public static final int TextAppearance_Compat_Notification_Time_Media = 2131624179;
      public static final int TextAppearance_Compat_Notification_Media = 2131624177;
      public static final int TextAppearance_Compat_Notification_Info_Media = 2131624174;
      public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624176;
      public static final int TextAppearance_Compat_Notification_Line2 = 2131624175;
      public static final int TextAppearance_Compat_Notification_Time = 2131624178;
      public static final int TextAppearance_Compat_Notification_Info = 2131624173;
      public static final int TextAppearance_Compat_Notification_Title_Media = 2131624181;

      private style() {}
   }
   public static final class layout {
      public static final int notification_template_icon_group = 2131362035;
      public static final int notification_template_part_chronometer = 2131362039;
      public static final int notification_template_big_media_narrow = 2131362032;
      public static final int sg_splash = 2131362045;
      public static final int notification_template_lines_media = 2131362036;
      public static final int notification_template_big_media = 2131362030;
      public static final int notification_template_part_time = 2131362040;
      public static final int notification_action_tombstone = 2131362027;
      public static final int notification_action = 2131362026;
      public static final int notification_template_big_media_custom = 2131362031;
      public static final int sg_loading_dialog = 2131362044;
      public static final int notification_media_cancel_action = 2131362029;
      public static final int notification_template_big_media_narrow_custom = 2131362033;
      public static final int notification_template_media_custom = 2131362038;
      public static final int notification_template_custom_big = 2131362034;
      public static final int notification_template_media = 2131362037;
      public static final int notification_media_action = 2131362028;

      private layout() {}
   }
   public static final class drawable {
      public static final int sg_loading_dialog_img = 2131165774;
      public static final int notification_template_icon_low_bg = 2131165769;
      public static final int ic_launcher = 2131165320;
      public static final int notification_icon_background = 2131165767;
      public static final int notification_tile_bg = 2131165770;
      public static final int notification_action_background = 2131165760;
      public static final int notification_bg_normal_pressed = 2131165766;
      public static final int notify_panel_notification_icon_bg = 2131165771;
      public static final int notification_bg_low_normal = 2131165763;
      public static final int notification_template_icon_bg = 2131165768;
      public static final int notification_bg_low_pressed = 2131165764;
      public static final int notification_bg_low = 2131165762;
      public static final int notification_bg = 2131165761;
      public static final int splash_img = 2131165776;
      public static final int notification_bg_normal = 2131165765;

      private drawable() {}
   }
   public static final class id {
      public static final int sg_loading_dialog_tipTextView = 2131231386;
      public static final int chronometer = 2131230821;
      public static final int notification_main_column_container = 2131231279;
      public static final int info = 2131231026;
      public static final int text = 2131231424;
      public static final int status_bar_latest_event_content = 2131231411;
      public static final int async = 2131230774;
      public static final int tag_transition_group = 2131231420;
      public static final int bottom = 2131230791;
      public static final int sg_loading_dialog_view = 2131231387;
      public static final int action_image = 2131230737;
      public static final int left = 2131231045;
      public static final int text2 = 2131231425;
      public static final int line3 = 2131231051;
      public static final int title = 2131231432;
      public static final int media_actions = 2131231202;
      public static final int action_text = 2131230743;
      public static final int notification_background = 2131231277;
      public static final int icon = 2131230970;
      public static final int normal = 2131231276;
      public static final int right = 2131231344;
      public static final int none = 2131231275;
      public static final int end = 2131230896;
      public static final int time = 2131231431;
      public static final int sg_loading_dialog_img = 2131231385;
      public static final int action_container = 2131230734;
      public static final int welcome = 2131231639;
      public static final int end_padder = 2131230897;
      public static final int action_divider = 2131230736;
      public static final int right_icon = 2131231345;
      public static final int icon_group = 2131230971;
      public static final int top = 2131231436;
      public static final int notification_main_column = 2131231278;
      public static final int italic = 2131231030;
      public static final int forever = 2131230906;
      public static final int cancel_action = 2131230805;
      public static final int blocking = 2131230790;
      public static final int right_side = 2131231346;
      public static final int action0 = 2131230726;
      public static final int start = 2131231410;
      public static final int line1 = 2131231049;
      public static final int actions = 2131230744;

      private id() {}
   }
   public static final class integer {
      public static final int status_bar_notification_info_maxnum = 2131296279;
      public static final int cancel_button_image_alpha = 2131296258;

      private integer() {}
   }
   public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 2131099725;
      public static final int notification_large_icon_width = 2131099948;
      public static final int compat_button_padding_vertical_material = 2131099728;
      public static final int notification_subtext_size = 2131099955;
      public static final int notification_media_narrow_margin = 2131099950;
      public static final int compat_button_padding_horizontal_material = 2131099727;
      public static final int notification_big_circle_margin = 2131099945;
      public static final int activity_vertical_margin = 2131099724;
      public static final int notification_large_icon_height = 2131099947;
      public static final int notification_right_icon_size = 2131099951;
      public static final int notification_action_icon_size = 2131099943;
      public static final int notification_small_icon_size_as_large = 2131099954;
      public static final int compat_button_inset_vertical_material = 2131099726;
      public static final int notification_action_text_size = 2131099944;
      public static final int notification_content_margin_start = 2131099946;
      public static final int notification_top_pad = 2131099956;
      public static final int activity_horizontal_margin = 2131099723;
      public static final int notification_main_column_padding_top = 2131099949;
      public static final int notification_small_icon_background_padding = 2131099953;
      public static final int notification_right_side_padding_top = 2131099952;
      public static final int notification_top_pad_large_text = 2131099957;
      public static final int compat_control_corner_material = 2131099729;

      private dimen() {}
   }
   public static final class color {
      public static final int notification_icon_bg_color = 2131034338;
      public static final int secondary_text_default_material_light = 2131034351;
      public static final int primary_text_default_material_dark = 2131034344;
      public static final int notification_material_background_media_default_color = 2131034339;
      public static final int ripple_material_light = 2131034349;
      public static final int secondary_text_default_material_dark = 2131034350;
      public static final int notification_action_color_filter = 2131034337;

      private color() {}
   }
   public static final class bool {
      public static final int abc_action_bar_embed_tabs = 2130968576;

      private bool() {}
   }
   public static final class attr {
      public static final int fontProviderAuthority = 2130903160;
      public static final int layout_dodgeInsetEdges = 2130903191;
      public static final int font = 2130903158;
      public static final int layout_insetEdge = 2130903192;
      public static final int layout_anchor = 2130903188;
      public static final int keylines = 2130903185;
      public static final int fontProviderPackage = 2130903164;
      public static final int layout_anchorGravity = 2130903189;
      public static final int statusBarBackground = 2130903275;
      public static final int fontProviderQuery = 2130903165;
      public static final int fontProviderCerts = 2130903161;
      public static final int fontProviderFetchTimeout = 2130903163;
      public static final int layout_behavior = 2130903190;
      public static final int fontStyle = 2130903166;
      public static final int fontProviderFetchStrategy = 2130903162;
      public static final int fontWeight = 2130903167;
      public static final int layout_keyline = 2130903193;
      public static final int coordinatorLayoutStyle = 2130903134;

      private attr() {}
   }
   public static final class styleable {
      public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
      public static final int FontFamilyFont_fontStyle = 0x00000004;
      public static final int CoordinatorLayout_keylines = 0x00000000;
      public static final int FontFamilyFont_android_font = 0x00000000;
      public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
      public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
      public static final int FontFamilyFont_font = 0x00000003;
      public static final int FontFamilyFont_android_fontWeight = 0x00000001;
      public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
      public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
      public static final int FontFamily_fontProviderQuery = 0x00000005;
      public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
      public static final int FontFamilyFont_android_fontStyle = 0x00000002;
      public static final int FontFamily_fontProviderCerts = 0x00000001;
      public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
      public static final int FontFamily_fontProviderAuthority = 0x00000000;
      public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
      public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
      public static final int FontFamily_fontProviderPackage = 0x00000004;
      public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
      public static final int FontFamilyFont_fontWeight = 0x00000005;
      public static final int[] CoordinatorLayout = { 2130903185, 2130903275 };
      public static final int[] FontFamily = { 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165 };
      public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130903158, 2130903166, 2130903167 };
      public static final int[] CoordinatorLayout_Layout = { 16842931, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193 };

      private styleable() {}
   }
   public static final class anim {
      public static final int sg_load_animation = 2130771997;

      private anim() {}
   }
}
