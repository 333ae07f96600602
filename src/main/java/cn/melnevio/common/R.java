package cn.melnevio.common;

public final class R {

    /**
     * Each ID packs three fields: top byte 0x7f is the app package, next byte 0x0c is this type, low
     * 16 bits are the entry. So 0x7f0c0004 is entry 4. Values must match the packaged resource table.
     */
    public static final class mipmap {
        public static final int gif_rest_book = 0x7f0c0000;
        public static final int ic_add_file = 0x7f0c0001;
        public static final int ic_back = 0x7f0c0002;
        public static final int ic_close = 0x7f0c0003;
        public static final int ic_coin = 0x7f0c0004;
        public static final int ic_coin_dialog = 0x7f0c0005;
        public static final int ic_coin_list = 0x7f0c0006;
        public static final int ic_delete = 0x7f0c0007;
        public static final int ic_gantan = 0x7f0c0008;
        public static final int ic_like = 0x7f0c000a;
        public static final int ic_menu = 0x7f0c000b;
        public static final int ic_micro_phone = 0x7f0c000c;
        public static final int ic_num_one = 0x7f0c000d;
        public static final int ic_page_in = 0x7f0c000e;
        public static final int ic_pause = 0x7f0c000f;
        public static final int ic_play = 0x7f0c0010;
        public static final int ic_question = 0x7f0c0011;
        public static final int ic_tab_coin = 0x7f0c0012;
        public static final int ic_tab_game = 0x7f0c0013;
        public static final int ic_tab_game_micro = 0x7f0c0014;
        public static final int ic_tab_game_micro_result = 0x7f0c0015;
    }

    /**
     * These are integer handles for string resources, not text. Pass them to a resource lookup such as
     * Context.getString to get the text. The fields are static final int constants, so Java inlines
     * each value into every class that reads it. Code compiled against an older value keeps the old
     * number until it is rebuilt. A number here must agree with the packaged resource table. Otherwise
     * a lookup returns another entry's text or throws Resources.NotFoundException.
     */
    public static final class string {

        /**
         * Every ID in this class shares type byte 0x0e. Only the low 16 bits tell the entries apart,
         * and they rise as the names rise alphabetically.
         */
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
        public static final int activity_main_navigation_coin = 0x7f0e001d;
        public static final int activity_main_navigation_game = 0x7f0e001e;
        public static final int activity_main_voice_reverse = 0x7f0e001f;
        public static final int activity_main_voice_reverse_us = 0x7f0e0020;
        public static final int activity_voice_create_file = 0x7f0e0021;
        public static final int activity_voice_navigation_challenge = 0x7f0e0022;
        public static final int activity_voice_navigation_record = 0x7f0e0023;
        public static final int activity_voice_tittle_challenge = 0x7f0e0024;
        public static final int activity_voice_tittle_record = 0x7f0e0025;
        /**
         * Worked split: 0x7f0e0026 is package 0x7f, type 0x0e and entry 0x26, which is 38.
         */
        public static final int app_name = 0x7f0e0026;
        public static final int app_right = 0x7f0e0027;
        public static final int app_version = 0x7f0e0028;
        /**
         * Entry numbers need not be consecutive. This one is 0x31, which is 49, while the previous
         * field holds 0x28, which is 40. Code must not step from one ID to the next by adding 1.
         */
        public static final int com_facebook_device_auth_instructions = 0x7f0e0031;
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
        public static final int com_facebook_smart_device_instructions = 0x7f0e0043;
        public static final int com_facebook_smart_device_instructions_or = 0x7f0e0044;
        public static final int com_facebook_smart_login_confirmation_cancel = 0x7f0e0045;
        public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f0e0046;
        public static final int com_facebook_smart_login_confirmation_title = 0x7f0e0047;
        public static final int com_facebook_tooltip_default = 0x7f0e0048;
        public static final int credit_delete_record_success = 0x7f0e0049;
        public static final int credit_get = 0x7f0e004a;
        public static final int credit_limit = 0x7f0e004b;
        public static final int dialog_create_time = 0x7f0e004c;
        public static final int dialog_negative_btn = 0x7f0e004d;
        public static final int dialog_positive_btn = 0x7f0e004e;
        public static final int dialog_voice_user_guide_message = 0x7f0e004f;
        public static final int dialog_voice_user_guide_tittle = 0x7f0e0050;
        public static final int fragment_drawer_five_star = 0x7f0e0055;
        public static final int fragment_play_default_time = 0x7f0e0056;
        public static final int fragment_voice_author = 0x7f0e0057;
        public static final int fragment_voice_author_finish = 0x7f0e0058;
        public static final int fragment_voice_author_play = 0x7f0e0059;
        public static final int fragment_voice_author_prepare = 0x7f0e005a;
        public static final int fragment_voice_author_record_play = 0x7f0e005b;
        public static final int fragment_voice_author_reverse = 0x7f0e005c;
        public static final int fragment_voice_author_stop = 0x7f0e005d;
        public static final int fragment_voice_challenge_answer = 0x7f0e005e;
        public static final int fragment_voice_challenge_save = 0x7f0e005f;
        public static final int fragment_voice_challenger = 0x7f0e0060;
        public static final int fragment_voice_challenger_question = 0x7f0e0061;
        public static final int messenger_send_button_text = 0x7f0e0071;
        public static final int search_menu_title = 0x7f0e009f;
        public static final int status_bar_notification_info_overflow = 0x7f0e00a0;
        /**
         * The low 16 bits here are 0xbd, which is 189. Any entry in this type must fit in those 16
         * bits, at most 0xffff.
         */
        public static final int toast_please_stop_play = 0x7f0e00bd;
        public static final int toast_please_stop_recording = 0x7f0e00be;
        public static final int voice_file_create_input_name = 0x7f0e00bf;
        public static final int voice_file_create_tittle = 0x7f0e00c0;
        public static final int voice_file_error_file_create_fail = 0x7f0e00c1;
        public static final int voice_file_error_file_exit = 0x7f0e00c2;
        public static final int voice_file_error_file_name_null = 0x7f0e00c3;
        public static final int voice_file_error_sdcard_null = 0x7f0e00c4;
        public static final int voice_list_add_file = 0x7f0e00c5;
        public static final int voice_list_add_file_tittle = 0x7f0e00c6;
        public static final int voice_list_file_list = 0x7f0e00c7;
    }

    /**
     * Type byte 0x11, entry 0x0a; it resolves against packaged XML resources.
     */
    public static final class xml {
        public static final int util_code_provider_paths = 0x7f11000a;
    }
}
