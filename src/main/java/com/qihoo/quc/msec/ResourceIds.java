/*
 * Holds a flat table of named int constants with no methods and no state beyond these fixed
 * values. Every field is public, static and final with a literal initializer, so callers read them
 * straight from the class without an instance. Java copies such constant values into each class
 * that reads them when that class is built, so a changed value reaches a reader only after the
 * reader is rebuilt too. Fields are ordered by name in character-code order, with capitals before
 * underscores and underscores before lowercase letters, not by value, so numerically adjacent
 * values can sit far apart in the list.
 */
package com.qihoo.quc.msec;

/**
 * Declared final and holding only static constants, so there is nothing to extend or to set up
 * before use. Any lookup is by field name at build time, not through a table walked at run time.
 */
public final class ResourceIds {
  /**
   * A new field should go where its name sorts, to keep the by-name layout. Renaming a field
   * breaks every reader at build time, while changing a value breaks nothing visibly, and readers
   * built earlier keep the old number until they are rebuilt.
   */
  public static final int action0=2131493117;
  public static final int action_bar=2131492944;
  public static final int action_bar_activity_content=2131492864;
  public static final int action_bar_container=2131492943;
  public static final int action_bar_root=2131492939;
  public static final int action_bar_spinner=2131492865;
  public static final int action_bar_subtitle=2131492916;
  public static final int action_bar_title=2131492915;
  public static final int action_context_bar=2131492945;
  public static final int action_divider=2131493121;
  public static final int action_menu_divider=2131492866;
  public static final int action_menu_presenter=2131492867;
  public static final int action_mode_bar=2131492941;
  public static final int action_mode_bar_stub=2131492940;
  public static final int action_mode_close_button=2131492917;
  public static final int activity_chooser_view_content=2131492918;
  /**
   * With dialog_split_line, these nine fields cover every value from 2131493138 to 2131493147:
   * title 2131493138, title_text 2131493139, title_icon 2131493140, dialog_split_line 2131493141,
   * message_text 2131493142, and the rest up to ok_btn 2131493147.
   */
  public static final int add_accounts_dialog_error_cancel_btn=2131493145;
  public static final int add_accounts_dialog_error_layout=2131493144;
  public static final int add_accounts_dialog_error_message_text=2131493142;
  public static final int add_accounts_dialog_error_ok_btn=2131493147;
  public static final int add_accounts_dialog_error_sepview=2131493143;
  public static final int add_accounts_dialog_error_title=2131493138;
  public static final int add_accounts_dialog_error_title_icon=2131493140;
  public static final int add_accounts_dialog_error_title_text=2131493139;
  public static final int add_accounts_dialog_split_line=2131493146;
  public static final int add_icon=2131493073;
  public static final int alertTitle=2131492928;
  public static final int always=2131492902;
  public static final int arrow=2131493131;
  public static final int auto_focus=2131492868;
  public static final int beginning=2131492899;
  public static final int bind_account_list=2131492964;
  public static final int bind_phonenumber_registed=2131492969;
  /**
   * The four direction names bottomToTop, leftToRight, rightToLeft and topToBottom take the
   * consecutive values 2131492883 to 2131492886 in that same name order, though they are spread
   * across this list.
   */
  public static final int bottomToTop=2131492883;
  public static final int bottom_btn=2131493289;
  public static final int bt_feedback_click=2131493012;
  public static final int bt_mobile_delete=2131492967;
  public static final int bt_next_sendcode=2131492970;
  public static final int bt_pwd_del=2131493034;
  public static final int bt_pwd_modify=2131493033;
  public static final int bt_qrcode_loginCancel=2131493050;
  public static final int bt_qrcode_loginConfirm=2131493049;
  public static final int bt_qrcode_scan_click=2131493044;
  public static final int bt_scan_qrcode=2131493040;
  public static final int bt_submit=2131492977;
  public static final int bt_uptime_auto=2131493066;
  public static final int buttonPanel=2131492934;
  public static final int cancel_action=2131493118;
  public static final int captcha_delete=2131492974;
  public static final int captcha_send_click=2131492976;
  public static final int captcha_text=2131492975;
  public static final int checkbox=2131492936;
  public static final int child_line1=2131493109;
  public static final int child_line2=2131493111;
  public static final int chronometer=2131493124;
  public static final int circle=2131492887;
  public static final int collapseActionView=2131492903;
  public static final int commit_btn=2131493106;
  public static final int content=2131493029;
  public static final int contentPanel=2131492929;
  public static final int content_frame=2131493052;
  public static final int copy_dyn_pwd=2131493093;
  public static final int custom=2131492933;
  public static final int customPanel=2131492932;
  /**
   * decode, decode_failed, decode_succeeded, encode_failed and encode_succeeded hold the
   * consecutive values 2131492869 to 2131492873, so the encode pair continues the run begun here.
   */
  public static final int decode=2131492869;
  public static final int decode_failed=2131492870;
  public static final int decode_succeeded=2131492871;
  public static final int decor_content_parent=2131492942;
  public static final int default_activity_button=2131492921;
  public static final int description=2131493133;
  public static final int detail_ip_site=2131493019;
  public static final int detail_name=2131493018;
  public static final int detail_site=2131493020;
  public static final int detail_time=2131493017;
  public static final int dialog=2131492907;
  public static final int dialog_root=2131493283;
  public static final int dialog_rotate_image=2131493149;
  public static final int dialog_rotate_layout=2131493148;
  public static final int dialog_rotate_text=2131493150;
  public static final int dialog_split_line=2131493141;
  public static final int disableHome=2131492892;
  public static final int drawer=2131493027;
  public static final int dropdown=2131492908;
  /**
   * The six numbered items rise with their suffix, from dynamic_item_1 at 2131493086 to
   * dynamic_item_6 at 2131493091, one apart each.
   */
  public static final int dynamic_item_1=2131493086;
  public static final int dynamic_item_2=2131493087;
  public static final int dynamic_item_3=2131493088;
  public static final int dynamic_item_4=2131493089;
  public static final int dynamic_item_5=2131493090;
  public static final int dynamic_item_6=2131493091;
  public static final int edit_query=2131492946;
  public static final int encode_failed=2131492872;
  public static final int encode_succeeded=2131492873;
  public static final int end=2131492900;
  public static final int end_padder=2131493129;
  public static final int et_mobileno=2131492968;
  public static final int exit=2131493022;
  public static final int expand_activities_button=2131492919;
  public static final int expanded_menu=2131492935;
  public static final int expandlist=2131493025;
  /**
   * Values for this findpwd_by_mobile group lie between 2131493151 and 2131493172 but are not all
   * consecutive: qihoo_accounts_reg_down_sms_captcha_layout at 2131493154 and
   * qihoo_accounts_findpwd_by_mobile_layout at 2131493160 fall inside that range.
   */
  public static final int findpwd_by_mobile_captcha_commit=2131493158;
  public static final int findpwd_by_mobile_captcha_delete=2131493155;
  public static final int findpwd_by_mobile_captcha_phone=2131493153;
  public static final int findpwd_by_mobile_captcha_phone_tip=2131493152;
  public static final int findpwd_by_mobile_captcha_send_click=2131493157;
  public static final int findpwd_by_mobile_captcha_text=2131493156;
  public static final int findpwd_by_mobile_captcha_view=2131493151;
  public static final int findpwd_by_mobile_delete_tel=2131493161;
  public static final int findpwd_by_mobile_next=2131493163;
  public static final int findpwd_by_mobile_savePwd=2131493166;
  public static final int findpwd_by_mobile_savePwd_click=2131493172;
  public static final int findpwd_by_mobile_savePwd_delete_password=2131493169;
  public static final int findpwd_by_mobile_savePwd_passwd_input=2131493170;
  public static final int findpwd_by_mobile_savePwd_psw_layout=2131493168;
  public static final int findpwd_by_mobile_savePwd_pwd=2131493167;
  public static final int findpwd_by_mobile_savePwd_show_password=2131493171;
  public static final int findpwd_by_mobile_text=2131493162;
  public static final int findpwd_by_mobile_view=2131493159;
  public static final int findpwd_by_other_button=2131493165;
  public static final int findpwd_sms_tips=2131493164;
  public static final int fl_bindmobile_views=2131492994;
  public static final int forget_pwd=2131493015;
  public static final int fragment_content=2131493072;
  public static final int gesture_forget_password=2131493275;
  public static final int gesture_pwd_go=2131493059;
  public static final int gesture_pwd_has_set=2131493060;
  public static final int goto_change_pwd=2131493021;
  public static final int guide_img=2131493009;
  public static final int guide_start=2131493107;
  public static final int guide_viewpager=2131493016;
  public static final int handle=2131493028;
  public static final int help_tips=2131493026;
  public static final int home=2131492874;
  public static final int homeAsUp=2131492893;
  public static final int ib_has_new=2131492987;
  public static final int icon=2131492923;
  public static final int ifRoom=2131492904;
  public static final int image=2131492920;
  public static final int img_anzi=2131493030;
  public static final int img_manage_question=2131492963;
  public static final int info=2131493128;
  public static final int item_01=2131493037;
  public static final int item_02=2131493038;
  public static final int item_03=2131493039;
  public static final int item_content=2131493297;
  public static final int item_title=2131493036;
  public static final int iv_pwd_icon=2131493031;
  public static final int iv_qrcode_avatar=2131493046;
  public static final int iv_qrcode_pic=2131492978;
  public static final int iv_tabview_icon=2131493280;
  public static final int launch_product_query=2131492875;
  public static final int le_captcha_delete=2131493000;
  public static final int le_captcha_input=2131492999;
  public static final int le_captcha_send_click=2131493002;
  public static final int le_captcha_text=2131493001;
  public static final int leftToRight=2131492884;
  public static final int left_drawer=2131493053;
  public static final int line1=2131493122;
  public static final int line3=2131493126;
  public static final int listMode=2131492889;
  public static final int list_bkg=2131493286;
  public static final int list_item=2131492922;
  public static final int ll_bind=2131492995;
  public static final int ll_step1=2131492965;
  public static final int ll_step2=2131492971;
  public static final int ll_topbar=2131493282;
  public static final int loading_animation=2131493298;
  public static final int login_captcha_imageView=2131493190;
  public static final int login_captcha_layout=2131493187;
  public static final int login_captcha_text=2131493188;
  public static final int login_click=2131493191;
  public static final int login_delete_captcha_btn=2131493189;
  public static final int login_delete_password=2131493184;
  public static final int login_forget_password=2131493193;
  public static final int login_other_bt=2131493259;
  public static final int login_password=2131493185;
  public static final int login_qaet_account=2131493181;
  public static final int login_quick_register=2131493192;
  public static final int login_show_password=2131493186;
  public static final int login_toast=2131493014;
  public static final int login_view=2131493176;
  public static final int mLocusPassWordView=2131493013;
  public static final int main_page_head_icon=2131493079;
  public static final int main_page_last_login=2131493081;
  public static final int main_page_login_protection_btn=2131493076;
  public static final int main_page_login_record_btn=2131493075;
  public static final int main_page_login_scanning_btn=2131493077;
  public static final int main_page_modify_pwd_btn=2131493078;
  public static final int main_page_opt=2131493074;
  public static final int main_page_tips=2131493083;
  public static final int main_page_tips_more=2131493084;
  public static final int main_page_user_name=2131493080;
  public static final int manage_topbar=2131492962;
  public static final int media_actions=2131493120;
  public static final int menu_fragment=2131493054;
  public static final int menu_list_about=2131493102;
  public static final int menu_list_account_manager=2131493098;
  public static final int menu_list_head_icon=2131493096;
  public static final int menu_list_mobile_number=2131493100;
  public static final int menu_list_name=2131493097;
  public static final int menu_list_sec_mobile=2131493099;
  public static final int menu_list_setting=2131493101;
  public static final int middle=2131492901;
  public static final int multiply=2131492910;
  public static final int never=2131492905;
  public static final int none=2131492894;
  public static final int normal=2131492890;
  public static final int not_remind=2131493041;
  public static final int one_status_name=2131493108;
  public static final int parentPanel=2131492925;
  public static final int preview_view=2131493007;
  public static final int progressBar1=2131493092;
  public static final int progress_bar=2131493132;
  public static final int progress_circular=2131492876;
  public static final int progress_horizontal=2131492877;
  public static final int protection_btn=2131493095;
  public static final int pull_to_refresh_head=2131493130;
  public static final int qaet_autoComplete=2131493194;
  public static final int qaet_delete=2131493195;
  public static final int qihoo_accounts_email_lisence_layout=2131493236;
  public static final int qihoo_accounts_findpwd_by_mobile_layout=2131493160;
  public static final int qihoo_accounts_findpwd_step1_layout=2131493173;
  public static final int qihoo_accounts_findpwd_step2_layout=2131493174;
  public static final int qihoo_accounts_findpwd_step3_layout=2131493175;
  public static final int qihoo_accounts_findpwd_view=2131493137;
  public static final int qihoo_accounts_lisence_layout=2131493215;
  public static final int qihoo_accounts_login=2131493136;
  public static final int qihoo_accounts_login_account_layout=2131493179;
  public static final int qihoo_accounts_login_psw=2131493182;
  public static final int qihoo_accounts_login_psw_layout=2131493183;
  public static final int qihoo_accounts_login_top_title=2131493256;
  public static final int qihoo_accounts_login_top_title_layout=2131493177;
  public static final int qihoo_accounts_next=2131493056;
  public static final int qihoo_accounts_reg_down_sms_captcha_layout=2131493154;
  public static final int qihoo_accounts_reg_down_sms_phone_layout=2131493204;
  public static final int qihoo_accounts_reg_down_sms_psw_layout=2131493207;
  public static final int qihoo_accounts_reg_email_account_layout=2131493225;
  public static final int qihoo_accounts_reg_email_psw_layout=2131493227;
  public static final int qihoo_accounts_reg_up_sms_psw_layout=2131493242;
  public static final int qihoo_accounts_register=2131493135;
  public static final int qihoo_accounts_register_down_sms_captcha_layout=2131493251;
  public static final int qihoo_accounts_register_down_sms_layout=2131493252;
  public static final int qihoo_accounts_register_email_active_layout=2131493255;
  public static final int qihoo_accounts_register_email_layout=2131493254;
  public static final int qihoo_accounts_register_up_sms_layout=2131493253;
  public static final int qihoo_accounts_top_back=2131493045;
  public static final int qihoo_accounts_top_title=2131493055;
  public static final int qihoo_accounts_up_sms_lisence_layout=2131493247;
  public static final int qihoo_accounts_webview_top_title=2131493263;
  public static final int qihoo_accounts_webview_view=2131493261;
  /**
   * The qucmsec_dialog fields mirror the add_accounts_dialog_error fields by name, and the eight
   * of them run from title 2131493267 to cancel_btn 2131493274 with no gap.
   */
  public static final int qucmsec_bind_email_hit=2131492998;
  public static final int qucmsec_change_pwd_layout=2131493006;
  public static final int qucmsec_change_pwd_view=2131493004;
  public static final int qucmsec_copyright=2131492989;
  public static final int qucmsec_dialog_cancel_btn=2131493274;
  public static final int qucmsec_dialog_layout=2131493272;
  public static final int qucmsec_dialog_message_text=2131493270;
  public static final int qucmsec_dialog_ok_btn=2131493273;
  public static final int qucmsec_dialog_sepview=2131493271;
  public static final int qucmsec_dialog_title=2131493267;
  public static final int qucmsec_dialog_title_icon=2131493269;
  public static final int qucmsec_dialog_title_text=2131493268;
  public static final int qucmsec_icon_account=2131493180;
  public static final int qucmsec_logo=2131493178;
  public static final int qucmsec_protection_tips=2131493103;
  public static final int qucmsec_protection_tips_img=2131493104;
  public static final int qucmsec_verify_hint=2131492993;
  public static final int qucmsec_verify_list=2131492992;
  public static final int quit=2131492878;
  public static final int radio=2131492938;
  public static final int recode_item=2131493112;
  public static final int refreshable_view=2131493024;
  public static final int register_bt=2131493260;
  public static final int register_captcha_down_sms_imageView=2131493213;
  public static final int register_captcha_down_sms_text=2131493211;
  public static final int register_dowm_delete_captcha_btn=2131493212;
  public static final int register_down_sms_auto_read_lisence=2131493216;
  public static final int register_down_sms_captcha_commit=2131493202;
  public static final int register_down_sms_captcha_delete=2131493199;
  public static final int register_down_sms_captcha_phone=2131493198;
  public static final int register_down_sms_captcha_phone_tip=2131493197;
  public static final int register_down_sms_captcha_send_click=2131493201;
  public static final int register_down_sms_captcha_text=2131493200;
  public static final int register_down_sms_captcha_view=2131493196;
  public static final int register_down_sms_delete_password=2131493208;
  public static final int register_down_sms_delete_tel=2131493205;
  public static final int register_down_sms_license=2131493217;
  public static final int register_down_sms_password_text=2131493209;
  public static final int register_down_sms_reg=2131493214;
  public static final int register_down_sms_show_password=2131493210;
  public static final int register_down_sms_tel_text=2131493206;
  public static final int register_down_sms_view=2131493203;
  public static final int register_email=2131493224;
  public static final int register_email_active_view=2131493219;
  public static final int register_email_addr=2131493221;
  public static final int register_email_auto_read_lisence=2131493237;
  public static final int register_email_button=2131493218;
  public static final int register_email_captcha_imageView=2131493234;
  public static final int register_email_captcha_layout=2131493231;
  public static final int register_email_captcha_text=2131493232;
  public static final int register_email_click=2131493235;
  public static final int register_email_delete_captcha_btn=2131493233;
  public static final int register_email_delete_password=2131493228;
  public static final int register_email_license=2131493238;
  public static final int register_email_password=2131493229;
  public static final int register_email_show_password=2131493230;
  public static final int register_email_submit=2131493223;
  public static final int register_email_tip=2131493220;
  public static final int register_password_tip=2131493241;
  public static final int register_phone_button=2131493239;
  public static final int register_qaet_account=2131493226;
  public static final int register_up_sms_auto_read_lisence=2131493248;
  public static final int register_up_sms_click=2131493246;
  public static final int register_up_sms_delete_password=2131493243;
  public static final int register_up_sms_free_register=2131493250;
  public static final int register_up_sms_license=2131493249;
  public static final int register_up_sms_password_text=2131493244;
  public static final int register_up_sms_show_password=2131493245;
  public static final int register_up_sms_view=2131493240;
  public static final int restart_preview=2131492879;
  public static final int return_scan_result=2131492880;
  public static final int rightToLeft=2131492885;
  public static final int rigster_email_active_tip=2131493222;
  public static final int rl_login_refresh=2131493023;
  public static final int rl_num_container=2131493085;
  public static final int rl_settings_abbout_qucmsec=2131492988;
  public static final int rl_settings_feedback=2131492982;
  public static final int rl_settings_gestruePwd=2131493058;
  public static final int rl_settings_help=2131492981;
  public static final int rl_settings_serial_num=2131492983;
  public static final int rl_settings_time=2131493061;
  public static final int rl_settings_update=2131492985;
  public static final int rl_tabview=2131493279;
  public static final int round=2131492888;
  public static final int screen=2131492911;
  public static final int scrollView=2131492930;
  public static final int search_badge=2131492948;
  public static final int search_bar=2131492947;
  public static final int search_button=2131492949;
  public static final int search_close_btn=2131492954;
  public static final int search_edit_frame=2131492950;
  public static final int search_go_btn=2131492956;
  public static final int search_mag_icon=2131492951;
  public static final int search_plate=2131492952;
  public static final int search_src_text=2131492953;
  public static final int search_voice_btn=2131492957;
  public static final int select_account_list=2131493258;
  public static final int select_account_note=2131493257;
  public static final int select_dialog_listview=2131492958;
  public static final int select_item_bt=2131492959;
  public static final int select_item_username_textview=2131492960;
  public static final int serial_number=2131493296;
  public static final int shortcut=2131492937;
  public static final int showCustom=2131492895;
  public static final int showHome=2131492896;
  public static final int showTitle=2131492897;
  public static final int slidingpanellayout=2131493051;
  public static final int split_action_bar=2131492881;
  public static final int src_atop=2131492912;
  public static final int src_in=2131492913;
  public static final int src_over=2131492914;
  public static final int status_bar_latest_event_content=2131493119;
  /**
   * step_view 2131493067 is followed by step1_item_num 2131493068, step1_item_name 2131493069,
   * step2_item_num 2131493070 and step2_item_name 2131493071, so the numbers run num before name
   * although the names sort name before num.
   */
  public static final int step1_item_name=2131493069;
  public static final int step1_item_num=2131493068;
  public static final int step2_item_name=2131493071;
  public static final int step2_item_num=2131493070;
  public static final int step_view=2131493067;
  public static final int submit_area=2131492955;
  public static final int tabMode=2131492891;
  public static final int text=2131493127;
  public static final int text2=2131493125;
  public static final int textSpacerNoButtons=2131492931;
  public static final int time=2131493123;
  public static final int tips_container=2131493082;
  public static final int title=2131492924;
  public static final int title_bar=2131493284;
  public static final int title_template=2131492927;
  public static final int titlebar=2131492991;
  public static final int topPanel=2131492926;
  public static final int topToBottom=2131492886;
  public static final int tv_account=2131493035;
  public static final int tv_account_name=2131493005;
  public static final int tv_app_name=2131492979;
  public static final int tv_app_protocal=2131492990;
  public static final int tv_app_version=2131492980;
  public static final int tv_code_label=2131492972;
  public static final int tv_email=2131492997;
  public static final int tv_feedback_addr=2131493011;
  public static final int tv_feedback_msg=2131493010;
  public static final int tv_first=2131493032;
  public static final int tv_inputtel_label=2131492966;
  public static final int tv_mobileno=2131493003;
  public static final int tv_note=2131492996;
  public static final int tv_qrcode_name=2131493047;
  public static final int tv_qrcode_url=2131493042;
  public static final int tv_qrcode_warn=2131493043;
  public static final int tv_settings_serial_num=2131492984;
  public static final int tv_settings_update=2131492986;
  public static final int tv_tabview_name=2131493281;
  public static final int tv_tips=2131493057;
  public static final int tv_tips_first=2131493048;
  public static final int tv_to_mobileno=2131492973;
  public static final int tv_uptime_date=2131493065;
  public static final int tv_uptime_desc=2131493062;
  public static final int tv_uptime_time=2131493064;
  public static final int tv_uptime_timedesc=2131493063;
  public static final int two_status_dot=2131493110;
  public static final int two_status_login_site=2131493116;
  public static final int two_status_login_site_ip=2131493115;
  public static final int two_status_login_time=2131493114;
  public static final int two_status_name=2131493113;
  /**
   * The ud fields take 2131493285, 2131493287, 2131493288, 2131493290 and 2131493291, and list_bkg
   * at 2131493286 and bottom_btn at 2131493289 fill the two gaps.
   */
  public static final int ud_btn_cancel=2131493291;
  public static final int ud_btn_ok=2131493290;
  public static final int ud_progressbar=2131493288;
  public static final int ud_tv_dialog_msg=2131493287;
  public static final int ud_tv_dialog_title=2131493285;
  public static final int up=2131492882;
  public static final int update_dyn_pwd=2131493094;
  public static final int update_notify_logo=2131493292;
  public static final int update_notify_progress=2131493294;
  public static final int update_notify_text=2131493293;
  public static final int updated_at=2131493134;
  public static final int useLogo=2131492898;
  public static final int user_avatar=2131492961;
  public static final int verify_first_page_content=2131493105;
  public static final int verify_item=2131493295;
  public static final int verify_top_back=2131493277;
  public static final int verify_top_next=2131493278;
  public static final int verify_top_title=2131493276;
  public static final int viewfinder_view=2131493008;
  public static final int web_view=2131493262;
  public static final int webview_rotate_image=2131493266;
  public static final int webview_top_back=2131493264;
  public static final int webview_top_close=2131493265;
  public static final int withText=2131492906;
  public static final int wrap_content=2131492909;
}
