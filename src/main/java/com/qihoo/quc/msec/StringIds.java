/*
 * Declares one named int constant per line and nothing else: no methods, no instance fields, no
 * behaviour. Every value has the same upper half, 0x7f06, and a low half from 0x0000 to 0x0163,
 * and no two constants share a value. Other code reads these directly, as in StringIds.app_name.
 * Because each field is a static final int with a literal initializer, the Java compiler copies
 * the number into every class that uses it, so editing a value here has no effect on
 * already-compiled callers until they are rebuilt. Declarations are sorted by name, not by value.
 */
package com.qihoo.quc.msec;

/**
 * Marked final so it cannot be subclassed. All members are static, so callers never need an
 * instance. Keeping every value distinct also lets callers use these constants as switch case
 * labels, where two equal values would be a compile error.
 */
public final class StringIds {
    /**
     * Lowest value in the class, low half 0x0000. The abc_ names and the qihoo_account(s)_ names
     * fill the low block 0x0000 to 0x007f between them, with one exception,
     * qihoo_accounts_webview_findpwd_skin at 0x00ff. Every other name sits at 0x0080 or above.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    /**
     * Breaks the value order. 0x7f06007c sits between 0x7f060000 and 0x7f060001 in line order. The
     * names abc_action_bar_home_subtitle_description_format, abc_search_hint and
     * abc_toolbar_collapse_description likewise take 0x007d, 0x007e and 0x007f. These four follow
     * qihoo_accounts_register_top_title at 0x007b, the top of the qihoo block.
     */
    public static final int abc_action_bar_home_description_format = 0x7f06007c;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f06007d;
    /**
     * The other abc_ names count up by one in name order, 0x0001 through 0x000c, stepping around
     * the four placed at 0x007c to 0x007f. Sorting is by character code, so
     * abc_activity_chooser_view_see_all comes before abc_activitychooserview_choose_application,
     * because '_' is 0x5f and 'c' is 0x63.
     */
    public static final int abc_action_bar_up_description = 0x7f060001;
    public static final int abc_action_menu_overflow_description = 0x7f060002;
    public static final int abc_action_mode_done = 0x7f060003;
    public static final int abc_activity_chooser_view_see_all = 0x7f060004;
    public static final int abc_activitychooserview_choose_application = 0x7f060005;
    public static final int abc_search_hint = 0x7f06007e;
    public static final int abc_searchview_description_clear = 0x7f060006;
    public static final int abc_searchview_description_query = 0x7f060007;
    public static final int abc_searchview_description_search = 0x7f060008;
    public static final int abc_searchview_description_submit = 0x7f060009;
    public static final int abc_searchview_description_voice = 0x7f06000a;
    public static final int abc_shareactionprovider_share_with = 0x7f06000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f06000c;
    public static final int abc_toolbar_collapse_description = 0x7f06007f;
    /**
     * Starts the general run at 0x0080, one past the top of the abc_ block. From here each line is
     * one higher than the one before, up to pwd_unlock_success at 0x00fe. For example,
     * main_page_tips is 108 lines later, and 0x80 + 108 = 0x80 + 0x6c = 0xec, which matches its
     * value 0x7f0600ec.
     */
    public static final int about = 0x7f060080;
    public static final int about_app_version = 0x7f060081;
    /**
     * The account_ names take a contiguous stretch, 0x0082 through 0x0094. This holds only because
     * they sort together; nothing here reserves a range per prefix, so adding an account_ name
     * would shift the values of every later name in the run.
     */
    public static final int account_bind_benefit_tips = 0x7f060082;
    public static final int account_bind_change = 0x7f060083;
    public static final int account_bind_remind_tips = 0x7f060084;
    public static final int account_bind_usename = 0x7f060085;
    public static final int account_lock = 0x7f060086;
    public static final int account_lock_login = 0x7f060087;
    public static final int account_lock_success = 0x7f060088;
    public static final int account_lock_tip = 0x7f060089;
    public static final int account_locked_remind = 0x7f06008a;
    public static final int account_manage = 0x7f06008b;
    public static final int account_serial_number = 0x7f06008c;
    public static final int account_set_front_title = 0x7f06008d;
    public static final int account_title = 0x7f06008e;
    public static final int account_unbind = 0x7f06008f;
    public static final int account_unbind_message = 0x7f060090;
    public static final int account_unbind_success = 0x7f060091;
    public static final int account_unbind_tips = 0x7f060092;
    public static final int account_unbind_title = 0x7f060093;
    public static final int account_unlock_success = 0x7f060094;
    public static final int akey_change_pwd = 0x7f060095;
    public static final int app_authority = 0x7f060096;
    public static final int app_exit = 0x7f060097;
    /**
     * Example of the general run's arithmetic: app_name is 24 lines after about, so its low half
     * is 0x80 + 0x18 = 0x98. In decimal, 0x7f060000 is 2131099648, so app_name equals 2131099800.
     * Subtracting 2131099648 from a printed decimal value gives the low half, here 152 = 0x98.
     */
    public static final int app_name = 0x7f060098;
    public static final int app_protocal = 0x7f060099;
    public static final int app_protocal_title = 0x7f06009a;
    public static final int bind_account_empty = 0x7f06009b;
    public static final int bind_account_exist = 0x7f06009c;
    public static final int bind_account_invaild = 0x7f06009d;
    public static final int bind_account_limit = 0x7f06009e;
    /**
     * The bind_ names run 0x009b to 0x00b7, which is 29 consecutive values for 29 lines. Each
     * entry is separate: bind_captcha_hint (0x00aa) and
     * qihoo_accounts_register_down_sms_captcha_hint (0x0052) have different values, so comparing
     * an id against one never matches the other.
     */
    public static final int bind_add_title = 0x7f06009f;
    public static final int bind_app_success = 0x7f0600a0;
    public static final int bind_app_task = 0x7f0600a1;
    public static final int bind_back_to_mobile = 0x7f0600a2;
    public static final int bind_bind_mobile_tips = 0x7f0600a3;
    public static final int bind_by_email = 0x7f0600a4;
    public static final int bind_by_login_email = 0x7f0600a5;
    public static final int bind_by_mobile = 0x7f0600a6;
    public static final int bind_by_sec_email = 0x7f0600a7;
    public static final int bind_captcha = 0x7f0600a8;
    public static final int bind_captcha_email_send_already = 0x7f0600a9;
    public static final int bind_captcha_hint = 0x7f0600aa;
    public static final int bind_captcha_mobile_send_already = 0x7f0600ab;
    public static final int bind_captcha_send_click = 0x7f0600ac;
    /**
     * This _first name and the _last name after it hold neighbouring values, 0x00ad and 0x00ae,
     * only because their names sort next to each other. Nothing in the class links the two.
     * Reaching one by adding 1 to the other would give a different constant if any name were ever
     * sorted in between.
     */
    public static final int bind_captcha_send_time_first = 0x7f0600ad;
    public static final int bind_captcha_send_time_last = 0x7f0600ae;
    public static final int bind_captcha_send_to_mobile = 0x7f0600af;
    public static final int bind_captcha_sending = 0x7f0600b0;
    public static final int bind_input_mobile = 0x7f0600b1;
    public static final int bind_login_email = 0x7f0600b2;
    public static final int bind_mobile = 0x7f0600b3;
    public static final int bind_next = 0x7f0600b4;
    public static final int bind_sec_email = 0x7f0600b5;
    public static final int bind_select_email = 0x7f0600b6;
    public static final int bind_submit = 0x7f0600b7;
    public static final int btn_feedback = 0x7f0600b8;
    public static final int btn_update_time = 0x7f0600b9;
    public static final int btn_update_timedesc = 0x7f0600ba;
    public static final int calibration = 0x7f0600bb;
    /**
     * cancel (0x00bc) is a separate value from qucmsec_dialog_btn_cancel (0x0117) and
     * qihoo_accounts_dialog_error_btn_cancel (0x001b). A check against one of these ids does not
     * match the others, even where the names look alike.
     */
    public static final int cancel = 0x7f0600bc;
    public static final int cancel_gestrue_pwd = 0x7f0600bd;
    public static final int change_pwd_success = 0x7f0600be;
    public static final int change_secmobile_hit = 0x7f0600bf;
    public static final int checkpassword = 0x7f0600c0;
    public static final int common_download = 0x7f0600c1;
    public static final int common_install = 0x7f0600c2;
    public static final int complete = 0x7f0600c3;
    public static final int copy = 0x7f0600c4;
    public static final int debug_log_file_close = 0x7f0600c5;
    public static final int debug_log_file_open = 0x7f0600c6;
    public static final int debug_msg = 0x7f0600c7;
    /**
     * done is 0x00c8, while abc_action_mode_done is 0x0003. They sit in different blocks because
     * the abc_ block is numbered separately from the general run.
     */
    public static final int done = 0x7f0600c8;
    public static final int dy_pwd_err_remind = 0x7f0600c9;
    public static final int dy_pwd_fix_success = 0x7f0600ca;
    public static final int dy_pwd_shake_phone = 0x7f0600cb;
    public static final int dy_pwd_used_remind = 0x7f0600cc;
    public static final int err_checkupdate = 0x7f0600cd;
    public static final int feedback_addr_hint = 0x7f0600ce;
    public static final int feedback_mobile = 0x7f0600cf;
    public static final int feedback_msg = 0x7f0600d0;
    public static final int feedback_msg_success = 0x7f0600d1;
    public static final int feedback_tip = 0x7f0600d2;
    /**
     * Sorting is strictly by characters, so the gestrue_ names (0x00d3 to 0x00d6) come before the
     * gesture_ names (0x00d7 to 0x00dc), because 'r' sorts before 'u'. forget_gestrue_pwd at
     * 0x00d3 lands in the same stretch only because it begins with "f".
     */
    public static final int forget_gestrue_pwd = 0x7f0600d3;
    public static final int gestrue_login_err = 0x7f0600d4;
    public static final int gestrue_login_suc = 0x7f0600d5;
    public static final int gestrue_pwd = 0x7f0600d6;
    public static final int gesture_account_forget_password = 0x7f0600d7;
    public static final int gesture_account_pwd = 0x7f0600d8;
    public static final int gesture_account_show = 0x7f0600d9;
    public static final int gesture_pwd_confirm = 0x7f0600da;
    public static final int gesture_pwd_has_start = 0x7f0600db;
    public static final int gesture_pwd_toast = 0x7f0600dc;
    public static final int gesture_pwd_wrong_tips_first = 0x7f0600dd;
    public static final int gesture_pwd_wrong_tips_last = 0x7f0600de;
    public static final int guide = 0x7f0600df;
    public static final int have_capatch_number = 0x7f0600e0;
    /**
     * ip (0x00e1) sorts before ip_site (0x00e2) because a name that is a prefix of another comes
     * first. The same rule puts pwd_lock before pwd_lock_success and pwd_lock_tip.
     */
    public static final int ip = 0x7f0600e1;
    public static final int ip_site = 0x7f0600e2;
    public static final int label_back = 0x7f0600e3;
    public static final int lately_location = 0x7f0600e4;
    public static final int login_gestrue_pwd = 0x7f0600e5;
    public static final int login_record_detail_title = 0x7f0600e6;
    public static final int login_record_last_addr = 0x7f0600e7;
    public static final int login_record_location_null = 0x7f0600e8;
    public static final int login_record_title = 0x7f0600e9;
    public static final int login_record_today = 0x7f0600ea;
    public static final int login_record_yestday = 0x7f0600eb;
    public static final int main_page_tips = 0x7f0600ec;
    public static final int main_page_tips_more = 0x7f0600ed;
    public static final int main_settings_check_for_update = 0x7f0600ee;
    public static final int network_err = 0x7f0600ef;
    public static final int not_support_other_platform = 0x7f0600f0;
    public static final int not_updated_yet = 0x7f0600f1;
    /**
     * protection_closed and protection_opend take adjacent values, 0x00f2 and 0x00f3, from name
     * order alone, as do pull_to_refresh and pwd_already_set that follow.
     */
    public static final int protection_closed = 0x7f0600f2;
    public static final int protection_opend = 0x7f0600f3;
    public static final int pull_to_refresh = 0x7f0600f4;
    public static final int pwd_already_set = 0x7f0600f5;
    public static final int pwd_del = 0x7f0600f6;
    public static final int pwd_del_suc = 0x7f0600f7;
    public static final int pwd_lock = 0x7f0600f8;
    public static final int pwd_lock_success = 0x7f0600f9;
    public static final int pwd_lock_tip = 0x7f0600fa;
    public static final int pwd_modify = 0x7f0600fb;
    public static final int pwd_prefix = 0x7f0600fc;
    public static final int pwd_show = 0x7f0600fd;
    /**
     * pwd_unlock_success is 0x00fe. The next value in the general run, 0x00ff, is not on the
     * following line but on qihoo_accounts_webview_findpwd_skin further down. The run then
     * continues at qrcode_account_locked_first with 0x0100.
     */
    public static final int pwd_unlock_success = 0x7f0600fe;
    /**
     * The qihoo block drops back to 0x000d, right after the last regular abc_ value 0x000c.
     * qihoo_account_select_* sorts before qihoo_accounts_* because '_' (0x5f) is below 's' (0x73).
     * The block climbs one per line to qihoo_accounts_webview_lisence at 0x007a, with two entries
     * out of that order.
     */
    public static final int qihoo_account_select_account_loginother = 0x7f06000d;
    public static final int qihoo_account_select_account_no_account_note = 0x7f06000e;
    public static final int qihoo_account_select_account_register = 0x7f06000f;
    public static final int qihoo_account_select_account_title = 0x7f060010;
    public static final int qihoo_accounts_active_email = 0x7f060011;
    public static final int qihoo_accounts_auto_read_license = 0x7f060012;
    public static final int qihoo_accounts_dialog_doing_commit = 0x7f060013;
    public static final int qihoo_accounts_dialog_doing_loading = 0x7f060014;
    public static final int qihoo_accounts_dialog_doing_login = 0x7f060015;
    public static final int qihoo_accounts_dialog_doing_register = 0x7f060016;
    public static final int qihoo_accounts_dialog_doing_send = 0x7f060017;
    public static final int qihoo_accounts_dialog_doing_send_again = 0x7f060018;
    public static final int qihoo_accounts_dialog_error_active_title = 0x7f060019;
    public static final int qihoo_accounts_dialog_error_bad_data = 0x7f06001a;
    public static final int qihoo_accounts_dialog_error_btn_cancel = 0x7f06001b;
    public static final int qihoo_accounts_dialog_error_btn_cancel_active = 0x7f06001c;
    public static final int qihoo_accounts_dialog_error_btn_cancel_login_active = 0x7f06001d;
    public static final int qihoo_accounts_dialog_error_btn_cancel_reg = 0x7f06001e;
    public static final int qihoo_accounts_dialog_error_btn_confirm = 0x7f06001f;
    public static final int qihoo_accounts_dialog_error_btn_confirm_active = 0x7f060020;
    public static final int qihoo_accounts_dialog_error_btn_confirm_login_active = 0x7f060021;
    public static final int qihoo_accounts_dialog_error_btn_confirm_reg = 0x7f060022;
    public static final int qihoo_accounts_dialog_error_commit_captcha_message_default = 0x7f060023;
    public static final int qihoo_accounts_dialog_error_connect_timeout = 0x7f060024;
    public static final int qihoo_accounts_dialog_error_empty_captcha = 0x7f060025;
    public static final int qihoo_accounts_dialog_error_http_error = 0x7f060026;
    public static final int qihoo_accounts_dialog_error_login_message_default = 0x7f060027;
    public static final int qihoo_accounts_dialog_error_login_title = 0x7f060028;
    public static final int qihoo_accounts_dialog_error_message_active = 0x7f060029;
    public static final int qihoo_accounts_dialog_error_message_default = 0x7f06002a;
    public static final int qihoo_accounts_dialog_error_no_captcha = 0x7f06002b;
    public static final int qihoo_accounts_dialog_error_no_network = 0x7f06002c;
    public static final int qihoo_accounts_dialog_error_out_of_valid_time = 0x7f06002d;
    public static final int qihoo_accounts_dialog_error_reg_email_message_default_first = 0x7f06002e;
    public static final int qihoo_accounts_dialog_error_reg_message_default_last = 0x7f06002f;
    public static final int qihoo_accounts_dialog_error_reg_mobile_message_default_first = 0x7f060030;
    public static final int qihoo_accounts_dialog_error_reg_title = 0x7f060031;
    public static final int qihoo_accounts_dialog_error_send_again_message_default = 0x7f060032;
    public static final int qihoo_accounts_dialog_error_ssl_exception = 0x7f060033;
    public static final int qihoo_accounts_dialog_error_trans_data = 0x7f060034;
    public static final int qihoo_accounts_dialog_error_trans_timeout = 0x7f060035;
    public static final int qihoo_accounts_dialog_error_up_reg_cannot_send = 0x7f060036;
    public static final int qihoo_accounts_dialog_opt_succ = 0x7f060037;
    public static final int qihoo_accounts_findpwd_by_mobile_hint = 0x7f060038;
    public static final int qihoo_accounts_findpwd_by_mobile_inputphone_hint = 0x7f060039;
    public static final int qihoo_accounts_findpwd_by_mobile_next = 0x7f06003a;
    public static final int qihoo_accounts_findpwd_by_mobile_save = 0x7f06003b;
    public static final int qihoo_accounts_findpwd_by_mobile_title = 0x7f06003c;
    public static final int qihoo_accounts_findpwd_by_other = 0x7f06003d;
    public static final int qihoo_accounts_findpwd_sms_tips = 0x7f06003e;
    public static final int qihoo_accounts_findpwd_valid_phone = 0x7f06003f;
    public static final int qihoo_accounts_hide_password = 0x7f060040;
    public static final int qihoo_accounts_image_captcha_error = 0x7f060041;
    public static final int qihoo_accounts_image_captcha_hint = 0x7f060042;
    public static final int qihoo_accounts_image_captcha_null = 0x7f060043;
    public static final int qihoo_accounts_login_account_hint = 0x7f060044;
    public static final int qihoo_accounts_login_btn_text = 0x7f060045;
    public static final int qihoo_accounts_login_error_active_email = 0x7f060046;
    public static final int qihoo_accounts_login_error_captcha = 0x7f060047;
    public static final int qihoo_accounts_login_forget_password = 0x7f060048;
    public static final int qihoo_accounts_login_password_hint = 0x7f060049;
    public static final int qihoo_accounts_login_pwd_error_first = 0x7f06004a;
    public static final int qihoo_accounts_login_pwd_error_last = 0x7f06004b;
    public static final int qihoo_accounts_login_quick_register = 0x7f06004c;
    public static final int qihoo_accounts_login_top_title = 0x7f06004d;
    public static final int qihoo_accounts_not_recive_verify_code = 0x7f06004e;
    public static final int qihoo_accounts_phone_number_has_registed = 0x7f06004f;
    public static final int qihoo_accounts_register_btn_text = 0x7f060050;
    public static final int qihoo_accounts_register_down_sms_account_hint = 0x7f060051;
    public static final int qihoo_accounts_register_down_sms_captcha_hint = 0x7f060052;
    public static final int qihoo_accounts_register_down_sms_captcha_send_click = 0x7f060053;
    public static final int qihoo_accounts_register_down_sms_captcha_send_time_first = 0x7f060054;
    public static final int qihoo_accounts_register_down_sms_captcha_send_time_last = 0x7f060055;
    public static final int qihoo_accounts_register_down_sms_captcha_your_phone = 0x7f060056;
    public static final int qihoo_accounts_register_email = 0x7f060057;
    public static final int qihoo_accounts_register_email_account_hint = 0x7f060058;
    public static final int qihoo_accounts_register_email_active_tips = 0x7f060059;
    public static final int qihoo_accounts_register_email_commit = 0x7f06005a;
    public static final int qihoo_accounts_register_email_tips = 0x7f06005b;
    public static final int qihoo_accounts_register_error_license = 0x7f06005c;
    public static final int qihoo_accounts_register_license = 0x7f06005d;
    public static final int qihoo_accounts_register_other = 0x7f06005e;
    public static final int qihoo_accounts_register_password_hint = 0x7f06005f;
    public static final int qihoo_accounts_register_phone = 0x7f060060;
    /**
     * Out of order within the qihoo block: 0x007b sits between 0x0060 on the line above and 0x0061
     * on the line below. It is the value directly after the block's highest in-order entry,
     * 0x007a.
     */
    public static final int qihoo_accounts_register_top_title = 0x7f06007b;
    public static final int qihoo_accounts_register_up_sms_tips = 0x7f060061;
    public static final int qihoo_accounts_register_up_sms_tips_first = 0x7f060062;
    public static final int qihoo_accounts_register_up_sms_tips_last = 0x7f060063;
    public static final int qihoo_accounts_show_password = 0x7f060064;
    public static final int qihoo_accounts_sms_cdoe_null = 0x7f060065;
    public static final int qihoo_accounts_valid_email_error_blankspace = 0x7f060066;
    public static final int qihoo_accounts_valid_email_error_no_browser = 0x7f060067;
    public static final int qihoo_accounts_valid_email_error_no_email = 0x7f060068;
    public static final int qihoo_accounts_valid_email_error_null = 0x7f060069;
    public static final int qihoo_accounts_valid_login_error_empty_username = 0x7f06006a;
    public static final int qihoo_accounts_valid_password_error_blankspace = 0x7f06006b;
    public static final int qihoo_accounts_valid_password_error_chinese = 0x7f06006c;
    public static final int qihoo_accounts_valid_password_error_continuous = 0x7f06006d;
    public static final int qihoo_accounts_valid_password_error_length_long = 0x7f06006e;
    public static final int qihoo_accounts_valid_password_error_length_short = 0x7f06006f;
    public static final int qihoo_accounts_valid_password_error_null = 0x7f060070;
    public static final int qihoo_accounts_valid_password_error_samechars = 0x7f060071;
    public static final int qihoo_accounts_valid_password_error_weak = 0x7f060072;
    public static final int qihoo_accounts_valid_phone_error_blankspace = 0x7f060073;
    public static final int qihoo_accounts_valid_phone_error_no_number = 0x7f060074;
    public static final int qihoo_accounts_valid_phone_error_null = 0x7f060075;
    public static final int qihoo_accounts_webview_bindmobile = 0x7f060076;
    public static final int qihoo_accounts_webview_chpwd = 0x7f060077;
    public static final int qihoo_accounts_webview_close = 0x7f060078;
    public static final int qihoo_accounts_webview_findpwd = 0x7f060079;
    /**
     * 0x00ff closes the gap between pwd_unlock_success (0x00fe) and qrcode_account_locked_first
     * (0x0100), so the general run stays unbroken even though this line sits among the low qihoo
     * values.
     */
    public static final int qihoo_accounts_webview_findpwd_skin = 0x7f0600ff;
    public static final int qihoo_accounts_webview_lisence = 0x7f06007a;
    /**
     * The general run resumes at 0x0100 and again climbs one per line to whether_forceupdate at
     * 0x0163. That is 100 lines, and 0x100 + 99 = 0x163.
     */
    public static final int qrcode_account_locked_first = 0x7f060100;
    public static final int qrcode_account_locked_last = 0x7f060101;
    public static final int qrcode_camera_unuse = 0x7f060102;
    public static final int qrcode_fail = 0x7f060103;
    public static final int qrcode_login_cancel = 0x7f060104;
    /**
     * The numbered suffixes _1 and _2 get consecutive values, 0x0105 and 0x0106, and qrcode_ok_1
     * and qrcode_ok_2 likewise get 0x010a and 0x010b. These are plain name-order neighbours like
     * every other pair.
     */
    public static final int qrcode_login_confirm_1 = 0x7f060105;
    public static final int qrcode_login_confirm_2 = 0x7f060106;
    public static final int qrcode_login_success = 0x7f060107;
    public static final int qrcode_logining = 0x7f060108;
    public static final int qrcode_network_error = 0x7f060109;
    public static final int qrcode_ok_1 = 0x7f06010a;
    public static final int qrcode_ok_2 = 0x7f06010b;
    public static final int qrcode_rescan = 0x7f06010c;
    public static final int qrcode_scan = 0x7f06010d;
    public static final int qrcode_scan_error = 0x7f06010e;
    public static final int qrcode_scan_redirect = 0x7f06010f;
    /**
     * The qucmsec_ names fill 0x0110 through 0x0126, 23 values for 23 lines.
     * qucmsec_dialog_btn_unbind_cancel and qucmsec_dialog_btn_unbind_confirm (0x0119, 0x011a)
     * follow qucmsec_dialog_btn_cancel and qucmsec_dialog_btn_confirm (0x0117, 0x0118) because "c"
     * sorts before "u".
     */
    public static final int qucmsec_accounts_verify = 0x7f060110;
    public static final int qucmsec_bind_email_hit = 0x7f060111;
    public static final int qucmsec_bind_mobile = 0x7f060112;
    public static final int qucmsec_bind_mobile_hit = 0x7f060113;
    public static final int qucmsec_change_mobile = 0x7f060114;
    public static final int qucmsec_close_dialog_msg = 0x7f060115;
    public static final int qucmsec_close_sec_pwd = 0x7f060116;
    public static final int qucmsec_dialog_btn_cancel = 0x7f060117;
    public static final int qucmsec_dialog_btn_confirm = 0x7f060118;
    public static final int qucmsec_dialog_btn_unbind_cancel = 0x7f060119;
    public static final int qucmsec_dialog_btn_unbind_confirm = 0x7f06011a;
    public static final int qucmsec_login_email = 0x7f06011b;
    public static final int qucmsec_open_dialog_msg = 0x7f06011c;
    public static final int qucmsec_open_sec_pwd = 0x7f06011d;
    public static final int qucmsec_sec_email = 0x7f06011e;
    public static final int qucmsec_secmobile = 0x7f06011f;
    public static final int qucmsec_secmobile_hit = 0x7f060120;
    public static final int qucmsec_select_verify_method = 0x7f060121;
    public static final int qucmsec_verify_hit = 0x7f060122;
    public static final int qucmsec_verify_mobile = 0x7f060123;
    public static final int qucmsec_verify_send_code_to_login_email = 0x7f060124;
    public static final int qucmsec_verify_send_code_to_mobile = 0x7f060125;
    public static final int qucmsec_verify_send_code_to_sec_email = 0x7f060126;
    /**
     * Checks the general-run arithmetic again: refreshing is 39 lines after
     * qrcode_account_locked_first, so 0x100 + 39 = 0x100 + 0x27 = 0x127, which matches 0x7f060127.
     */
    public static final int refreshing = 0x7f060127;
    public static final int release_to_refresh = 0x7f060128;
    public static final int reminder = 0x7f060129;
    public static final int scan_faild = 0x7f06012a;
    public static final int scan_text = 0x7f06012b;
    public static final int secmobile = 0x7f06012c;
    public static final int set_pwd_first = 0x7f06012d;
    public static final int set_pwd_last = 0x7f06012e;
    public static final int set_pwd_null = 0x7f06012f;
    public static final int set_pwd_second = 0x7f060130;
    public static final int set_pwd_tips = 0x7f060131;
    public static final int set_pwd_title = 0x7f060132;
    public static final int set_pwd_wrong = 0x7f060133;
    public static final int settings_checkup_msg = 0x7f060134;
    public static final int settings_checkup_version = 0x7f060135;
    public static final int shake = 0x7f060136;
    public static final int show_intall_enable_note = 0x7f060137;
    /**
     * Like every field here, this is a compile-time constant. A caller that stored or compared
     * this id keeps the number 0x7f060138 in its own compiled code, not a reference to this field.
     */
    public static final int status_bar_notification_info_overflow = 0x7f060138;
    public static final int submit = 0x7f060139;
    public static final int taste = 0x7f06013a;
    public static final int time_error = 0x7f06013b;
    public static final int time_upadte = 0x7f06013c;
    public static final int time_update_attention = 0x7f06013d;
    public static final int time_update_success = 0x7f06013e;
    public static final int tips = 0x7f06013f;
    /**
     * The title_ names form one stretch, 0x0140 to 0x014c. title_about_app comes before the
     * title_activity_ names, and title_feedback and title_help come after them, all purely by
     * character order.
     */
    public static final int title_about_app = 0x7f060140;
    public static final int title_activity_acount_bind = 0x7f060141;
    public static final int title_activity_acount_manage = 0x7f060142;
    public static final int title_activity_changepwd = 0x7f060143;
    public static final int title_activity_dynamic_pwd = 0x7f060144;
    public static final int title_activity_main = 0x7f060145;
    public static final int title_activity_more = 0x7f060146;
    public static final int title_activity_qrcode = 0x7f060147;
    public static final int title_activity_sec_lock = 0x7f060148;
    public static final int title_activity_settings = 0x7f060149;
    public static final int title_activity_update_time = 0x7f06014a;
    public static final int title_feedback = 0x7f06014b;
    public static final int title_help = 0x7f06014c;
    public static final int unbind = 0x7f06014d;
    /**
     * The update_ names take 0x014e through 0x0158. update_title, the last of them, sorts after
     * update_storage_fail because 't' follows 's', and updated_at (0x0159) comes next because
     * "update_" with '_' (0x5f) sorts before "updated" with 'd' (0x64).
     */
    public static final int update_download_fail = 0x7f06014e;
    public static final int update_download_packagename_wrong = 0x7f06014f;
    public static final int update_download_progress = 0x7f060150;
    public static final int update_download_signature_wrong = 0x7f060151;
    public static final int update_download_success = 0x7f060152;
    public static final int update_has_new_cancel = 0x7f060153;
    public static final int update_hide_window = 0x7f060154;
    public static final int update_insufficient_space = 0x7f060155;
    public static final int update_sdcard_unavailable = 0x7f060156;
    public static final int update_storage_fail = 0x7f060157;
    public static final int update_title = 0x7f060158;
    public static final int updated_at = 0x7f060159;
    public static final int updated_just_now = 0x7f06015a;
    /**
     * The validate_ names run 0x015b to 0x015f. validate_input_account_pwd and
     * validate_input_account_pwd_cn are neighbours (0x015b, 0x015c) because one name is a prefix
     * of the other.
     */
    public static final int validate_input_account_pwd = 0x7f06015b;
    public static final int validate_input_account_pwd_cn = 0x7f06015c;
    public static final int validate_input_phone_number = 0x7f06015d;
    public static final int validate_not_null = 0x7f06015e;
    public static final int validate_token_prefix = 0x7f06015f;
    public static final int verify_account = 0x7f060160;
    public static final int wait_please = 0x7f060161;
    public static final int welcome = 0x7f060162;
    /**
     * Highest value in the class, low half 0x0163. Together with the blocks above, every low half
     * from 0x0000 to 0x0163 appears exactly once across the 356 constants, since 0x164 is 356.
     */
    public static final int whether_forceupdate = 0x7f060163;
}
