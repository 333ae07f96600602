package cn.melnevio.base;

public final class R {

    public static final class xml {
        public static final int util_code_provider_paths = 0x7f11000a;
    }

    public static final class string {
        public static final int app_name = 0x7f0e0026;
        public static final int com_facebook_image_download_unknown_error = 0x7f0e0032;
        public static final int com_facebook_internet_permission_error_message = 0x7f0e0033;
        public static final int com_facebook_internet_permission_error_title = 0x7f0e0034;
        public static final int com_facebook_like_button_liked = 0x7f0e0035;
        public static final int com_facebook_like_button_not_liked = 0x7f0e0036;
        public static final int com_facebook_loading = 0x7f0e0037;
        public static final int com_facebook_loginview_cancel_action = 0x7f0e0038;
        public static final int com_facebook_loginview_log_in_button = 0x7f0e0039;
        public static final int com_facebook_loginview_log_in_button_continue = 0x7f0e003a;
        public static final int com_facebook_loginview_log_in_button_long = 0x7f0e003b;
        public static final int com_facebook_loginview_log_out_action = 0x7f0e003c;
        public static final int com_facebook_loginview_log_out_button = 0x7f0e003d;
        public static final int com_facebook_loginview_logged_in_as = 0x7f0e003e;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0e003f;
        public static final int com_facebook_send_button_text = 0x7f0e0041;
        public static final int com_facebook_share_button_text = 0x7f0e0042;
        public static final int com_facebook_tooltip_default = 0x7f0e0048;

        public static final int messenger_send_button_text = 0x7f0e0071;

        public static final int abc_action_bar_home_description = 0x7f0e0000;
        public static final int abc_action_bar_up_description = 0x7f0e0001;
        public static final int abc_action_menu_overflow_description = 0x7f0e0002;
        public static final int abc_action_mode_done = 0x7f0e0003;
        public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
        public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
        public static final int abc_capital_off = 0x7f0e0006;
        public static final int abc_capital_on = 0x7f0e0007;
        public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
        public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
        public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
        public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
        public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
        public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
        public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
        public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
        public static final int abc_prepend_shortcut_label = 0x7f0e0011;
        public static final int abc_search_hint = 0x7f0e0012;
        public static final int abc_searchview_description_clear = 0x7f0e0013;
        public static final int abc_searchview_description_query = 0x7f0e0014;
        public static final int abc_searchview_description_search = 0x7f0e0015;
        public static final int abc_searchview_description_submit = 0x7f0e0016;
        public static final int abc_searchview_description_voice = 0x7f0e0017;
        public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
        public static final int abc_toolbar_collapse_description = 0x7f0e001a;
        public static final int search_menu_title = 0x7f0e009f;
        public static final int status_bar_notification_info_overflow = 0x7f0e00a0;

        public static final int com_facebook_device_auth_instructions = 0x7f0e0031;

        public static final int com_facebook_smart_device_instructions = 0x7f0e0043;

        public static final int com_facebook_smart_device_instructions_or = 0x7f0e0044;

        public static final int com_facebook_smart_login_confirmation_cancel = 0x7f0e0045;

        public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f0e0046;

        public static final int com_facebook_smart_login_confirmation_title = 0x7f0e0047;
    }
}
