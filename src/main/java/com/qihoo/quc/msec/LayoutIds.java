/*
 * Defines a fixed table of named int identifiers for layouts, held as public static final fields
 * of one class with no methods and no state to set up. Every value is a compile-time constant, so
 * code that reads a field gets the number copied into its own bytecode. An edited value here
 * reaches such callers only after they are recompiled as well.
 */
package com.qihoo.quc.msec;

/**
 * Declared final, so it cannot be subclassed. It holds nothing but the static constants, so an
 * instance would carry no state, and the fields are read through the class name.
 */
public final class LayoutIds {
	/**
	 * This is the base of the sequence. The fields are listed in character-code order of their
	 * names, and each value is exactly one more than the field above it. So the field at position
	 * k from here, counting from zero, holds 2130903040 plus k, and no two fields share a value.
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_material = 2130903049;
	public static final int abc_dialog_title_material = 2130903050;
	public static final int abc_expanded_menu_layout = 2130903051;
	public static final int abc_list_menu_item_checkbox = 2130903052;
	public static final int abc_list_menu_item_icon = 2130903053;
	public static final int abc_list_menu_item_layout = 2130903054;
	public static final int abc_list_menu_item_radio = 2130903055;
	public static final int abc_popup_menu_item_layout = 2130903056;
	public static final int abc_screen_content_include = 2130903057;
	public static final int abc_screen_simple = 2130903058;
	public static final int abc_screen_simple_overlay_action_mode = 2130903059;
	public static final int abc_screen_toolbar = 2130903060;
	public static final int abc_search_dropdown_item_icons_2line = 2130903061;
	public static final int abc_search_view = 2130903062;
	public static final int abc_select_dialog_material = 2130903063;
	public static final int abc_simple_dropdown_hint = 2130903064;
	/**
	 * Worked example of the sequence: this field is at position 25, so 2130903040 + 25 =
	 * 2130903065.
	 */
	public static final int account_list_item_layout = 2130903065;
	public static final int account_manager = 2130903066;
	public static final int acount_bind_bindmobile_step1 = 2130903067;
	public static final int acount_bind_bindmobile_step2 = 2130903068;
	/**
	 * The activity_ group continues the same count without a gap: activity_about_app sits at
	 * position 29 and holds 2130903069.
	 */
	public static final int activity_about_app = 2130903069;
	public static final int activity_account_bind_verify = 2130903070;
	public static final int activity_acount_bind_bindmobile = 2130903071;
	public static final int activity_acount_bind_by_email = 2130903072;
	public static final int activity_acount_bind_bymobile = 2130903073;
	public static final int activity_acount_change_pwd = 2130903074;
	public static final int activity_capture = 2130903075;
	public static final int activity_entry = 2130903076;
	public static final int activity_feedback = 2130903077;
	public static final int activity_gesture_pwd = 2130903078;
	public static final int activity_guide_layout = 2130903079;
	public static final int activity_login_record_detail = 2130903080;
	public static final int activity_login_record_timeline = 2130903081;
	public static final int activity_modify_password = 2130903082;
	public static final int activity_not_credible_verify = 2130903083;
	public static final int activity_pwd_confirm = 2130903084;
	public static final int activity_qrcode = 2130903085;
	public static final int activity_qrcode_fail = 2130903086;
	public static final int activity_qrcode_ok = 2130903087;
	public static final int activity_qucmsec_main = 2130903088;
	public static final int activity_qucmsec_safe_lock = 2130903089;
	public static final int activity_sec_mobile = 2130903090;
	public static final int activity_setpassword = 2130903091;
	public static final int activity_settings = 2130903092;
	public static final int activity_update_time = 2130903093;
	public static final int activity_verify_user_info = 2130903094;
	public static final int add_account_layout = 2130903095;
	public static final int add_account_top_title = 2130903096;
	public static final int fragment_main_page = 2130903097;
	public static final int fragment_menu_list = 2130903098;
	public static final int fragment_safe_lock = 2130903099;
	public static final int fragment_verify_email = 2130903100;
	public static final int fragment_verify_first_page = 2130903101;
	public static final int fragment_verify_mobile = 2130903102;
	/**
	 * guide_last_layout comes before guide_layout because 's' sorts below 'y' at the first
	 * character where they differ. Its value, 2130903103, is still exactly one below the next.
	 */
	public static final int guide_last_layout = 2130903103;
	public static final int guide_layout = 2130903104;
	public static final int login_record_one_status_item = 2130903105;
	public static final int login_record_two_status_item = 2130903106;
	/**
	 * The eight notification_ constants, 2130903107 to 2130903114, are ordinary members of the
	 * same sequence and have no separate numbering.
	 */
	public static final int notification_media_action = 2130903107;
	public static final int notification_media_cancel_action = 2130903108;
	public static final int notification_template_big_media = 2130903109;
	public static final int notification_template_big_media_narrow = 2130903110;
	public static final int notification_template_lines = 2130903111;
	public static final int notification_template_media = 2130903112;
	public static final int notification_template_part_chronometer = 2130903113;
	public static final int notification_template_part_time = 2130903114;
	public static final int pull_to_refresh = 2130903115;
	/**
	 * The qihoo_accounts_ entries, 21 of them from 2130903116 to 2130903136, keep the same step of
	 * one. Where names differ only after a shared stem, such as dialog_do_error and dialog_doing,
	 * the underscore (code 95) sorts before 'i' (code 105), which fixes their order.
	 */
	public static final int qihoo_accounts_add_account_activity = 2130903116;
	public static final int qihoo_accounts_dialog_do_error = 2130903117;
	public static final int qihoo_accounts_dialog_doing = 2130903118;
	public static final int qihoo_accounts_findpwd_mobile_captcha_view = 2130903119;
	public static final int qihoo_accounts_findpwd_mobile_view = 2130903120;
	public static final int qihoo_accounts_findpwd_save_pwd_view = 2130903121;
	public static final int qihoo_accounts_findpwd_view = 2130903122;
	public static final int qihoo_accounts_login_view = 2130903123;
	public static final int qihoo_accounts_qaet_item = 2130903124;
	public static final int qihoo_accounts_qaet_view = 2130903125;
	public static final int qihoo_accounts_register_down_sms_captcha_view = 2130903126;
	public static final int qihoo_accounts_register_down_sms_view = 2130903127;
	public static final int qihoo_accounts_register_email_active_view = 2130903128;
	public static final int qihoo_accounts_register_email_view = 2130903129;
	public static final int qihoo_accounts_register_up_sms_view = 2130903130;
	public static final int qihoo_accounts_register_view = 2130903131;
	public static final int qihoo_accounts_select_account_activity = 2130903132;
	public static final int qihoo_accounts_select_account_item = 2130903133;
	public static final int qihoo_accounts_top_title = 2130903134;
	public static final int qihoo_accounts_webview_activity = 2130903135;
	public static final int qihoo_accounts_webview_top_title = 2130903136;
	/**
	 * The four qucmsec_ constants run from 2130903137 to 2130903140, directly after the last
	 * qihoo_accounts_ value.
	 */
	public static final int qucmsec_dialog = 2130903137;
	public static final int qucmsec_pwd = 2130903138;
	public static final int qucmsec_verify_top_title = 2130903139;
	public static final int qucmsec_webview_activity = 2130903140;
	public static final int select_dialog_item_material = 2130903141;
	public static final int select_dialog_multichoice_material = 2130903142;
	public static final int select_dialog_singlechoice_material = 2130903143;
	public static final int support_simple_spinner_dropdown_item = 2130903144;
	/**
	 * tabview and topbar, 2130903145 and 2130903146, share no prefix with their neighbours but
	 * still follow name order and the step of one.
	 */
	public static final int tabview = 2130903145;
	public static final int topbar = 2130903146;
	public static final int update_dialog = 2130903147;
	public static final int update_progress_notify = 2130903148;
	public static final int verify_first_page_item = 2130903149;
	/**
	 * This is the last and highest value, 2130903040 + 110, giving 111 constants in all. It stays
	 * below Integer.MAX_VALUE (2147483647) by 16580497, so every value in the range is a positive
	 * int with no overflow.
	 */
	public static final int verify_method_item = 2130903150;
}
