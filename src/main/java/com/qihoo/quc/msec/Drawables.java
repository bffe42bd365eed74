/*
 * Holds integer identifiers for Android drawable resources, one named constant per image or
 * drawable, so other code can refer to an image by a field name rather than a raw number. Every
 * member is a public static final int set from a literal, so the values are compile-time constants
 * that javac copies into each class that reads them, and they can serve as switch case labels. The
 * values run by one per field in listed order, starting at 2130837504, with one field placed
 * outside that run. All 264 values are distinct, so any value maps back to exactly one name.
 */
package com.qihoo.quc.msec;

/**
 * Only static constants live here, with no methods or state, so reading a field has no side
 * effects and needs no setup or call order. Because the fields are compile-time constants,
 * changing a value here does not reach classes already compiled against the old one until they are
 * recompiled too. The values must match the IDs the resource system assigned to the drawables, or
 * a lookup gets the wrong image or finds none.
 */
public final class Drawables {
    
    /**
     * The abc_ run holds 59 constants, from 2130837504 up to 2130837562, one per field. Entries
     * such as the pairs ending _000 and _015 sit next to each other with adjacent values:
     * abc_btn_check_to_on_mtrl_000 is 2130837507 and the _015 entry is 2130837508.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public final static int abc_btn_borderless_material = 2130837505;
    public final static int abc_btn_check_material = 2130837506;
    public final static int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public final static int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public final static int abc_btn_default_mtrl_shape = 2130837509;
    public final static int abc_btn_radio_material = 2130837510;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public final static int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public final static int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public final static int abc_cab_background_internal_bg = 2130837517;
    public final static int abc_cab_background_top_material = 2130837518;
    public final static int abc_cab_background_top_mtrl_alpha = 2130837519;
    public final static int abc_dialog_material_background_dark = 2130837520;
    public final static int abc_dialog_material_background_light = 2130837521;
    public final static int abc_edit_text_material = 2130837522;
    public final static int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public final static int abc_ic_clear_mtrl_alpha = 2130837524;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public final static int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public final static int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public final static int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public final static int abc_ic_search_api_mtrl_alpha = 2130837533;
    public final static int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public final static int abc_item_background_holo_dark = 2130837535;
    public final static int abc_item_background_holo_light = 2130837536;
    public final static int abc_list_divider_mtrl_alpha = 2130837537;
    public final static int abc_list_focused_holo = 2130837538;
    public final static int abc_list_longpressed_holo = 2130837539;
    public final static int abc_list_pressed_holo_dark = 2130837540;
    public final static int abc_list_pressed_holo_light = 2130837541;
    public final static int abc_list_selector_background_transition_holo_dark = 2130837542;
    public final static int abc_list_selector_background_transition_holo_light = 2130837543;
    public final static int abc_list_selector_disabled_holo_dark = 2130837544;
    public final static int abc_list_selector_disabled_holo_light = 2130837545;
    public final static int abc_list_selector_holo_dark = 2130837546;
    public final static int abc_list_selector_holo_light = 2130837547;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public final static int abc_popup_background_mtrl_mult = 2130837549;
    public final static int abc_ratingbar_full_material = 2130837550;
    public final static int abc_spinner_mtrl_am_alpha = 2130837551;
    public final static int abc_spinner_textfield_background_material = 2130837552;
    public final static int abc_switch_thumb_material = 2130837553;
    public final static int abc_switch_track_mtrl_alpha = 2130837554;
    public final static int abc_tab_indicator_material = 2130837555;
    public final static int abc_tab_indicator_mtrl_alpha = 2130837556;
    public final static int abc_text_cursor_mtrl_alpha = 2130837557;
    public final static int abc_textfield_activated_mtrl_alpha = 2130837558;
    public final static int abc_textfield_default_mtrl_alpha = 2130837559;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public final static int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public final static int abc_textfield_search_material = 2130837562;
    /**
     * From here the names leave the abc_ prefix, but the values carry on the same run: the last
     * abc_ entry ends at 2130837562, and account_del takes 2130837563.
     */
    public final static int account_del = 2130837563;
    public final static int account_front = 2130837564;
    public final static int account_is_front = 2130837565;
    public final static int account_rimind_item_bg = 2130837566;
    public final static int add_account = 2130837567;
    public final static int add_account_default_avator = 2130837568;
    public final static int app_notify_icon_update = 2130837569;
    public final static int arrow_right = 2130837570;
    /**
     * avatar_default and the later default_head and default_head_small are separate constants with
     * different values, so code that compares a drawable ID against one of them will not match the
     * others.
     */
    public final static int avatar_default = 2130837571;
    public final static int back_down_arrow = 2130837572;
    public final static int bt_settings_allow = 2130837573;
    public final static int button_background = 2130837574;
    public final static int button_background_line = 2130837575;
    public final static int button_pull = 2130837576;
    public final static int button_push = 2130837577;
    public final static int capatch_text = 2130837578;
    public final static int change_account = 2130837579;
    public final static int countdown_background = 2130837580;
    public final static int default_head = 2130837581;
    public final static int default_head_small = 2130837582;
    public final static int del_pwd_bg = 2130837583;
    public final static int drawer_shadow = 2130837584;
    public final static int dy_pwd_bg = 2130837585;
    public final static int dynamic_pwd_split = 2130837586;
    public final static int entry_bg = 2130837587;
    public final static int entry_img1 = 2130837588;
    public final static int entry_text = 2130837589;
    public final static int expandable_list_line = 2130837590;
    public final static int force_update_attention = 2130837591;
    public final static int gesture_pwd_done = 2130837592;
    /**
     * The three guide_0N entries are consecutive, so each equals 2130837592 plus its digit:
     * guide_03 is 2130837592 + 3 = 2130837595. That sum holds only while the three stay adjacent
     * and in this order.
     */
    public final static int guide_01 = 2130837593;
    public final static int guide_02 = 2130837594;
    public final static int guide_03 = 2130837595;
    public final static int guide_btn = 2130837596;
    public final static int guide_dot_select = 2130837597;
    /**
     * ic_launcher, ico_add_uin and the icon_ entries are distinct constants despite similar
     * prefixes; ic_launcher is 2130837598 and ico_add_uin is 2130837599.
     */
    public final static int ic_launcher = 2130837598;
    public final static int ico_add_uin = 2130837599;
    public final static int icon_account = 2130837600;
    public final static int icon_login_record = 2130837601;
    public final static int icon_modify = 2130837602;
    public final static int icon_password = 2130837603;
    public final static int icon_phone = 2130837604;
    public final static int icon_protection = 2130837605;
    public final static int icon_record = 2130837606;
    public final static int icon_scanning = 2130837607;
    public final static int icon_selected = 2130837608;
    public final static int icon_unselected = 2130837609;
    public final static int icon_verification = 2130837610;
    public final static int icon_warning = 2130837611;
    /**
     * loading stands alone at 2130837612, and loading_01 through loading_13 follow in a row. So
     * loading_NN equals 2130837612 plus NN: loading_05 gives 2130837612 + 5 = 2130837617, and
     * loading_13 gives 2130837625, the last of the series.
     */
    public final static int loading = 2130837612;
    public final static int loading_01 = 2130837613;
    public final static int loading_02 = 2130837614;
    public final static int loading_03 = 2130837615;
    public final static int loading_04 = 2130837616;
    public final static int loading_05 = 2130837617;
    public final static int loading_06 = 2130837618;
    public final static int loading_07 = 2130837619;
    public final static int loading_08 = 2130837620;
    public final static int loading_09 = 2130837621;
    public final static int loading_10 = 2130837622;
    public final static int loading_11 = 2130837623;
    public final static int loading_12 = 2130837624;
    public final static int loading_13 = 2130837625;
    /**
     * The protection pairs and the locus_ entries come as adjacent closed/opened, normal/error and
     * click/original variants. Each variant has its own value, so a choice between states has to
     * pick a different constant, not adjust one.
     */
    public final static int lock_protection_closed = 2130837626;
    public final static int lock_protection_opened = 2130837627;
    public final static int locus_bg = 2130837628;
    public final static int locus_line = 2130837629;
    public final static int locus_line_error = 2130837630;
    public final static int locus_round_click = 2130837631;
    public final static int locus_round_click_error = 2130837632;
    public final static int locus_round_original = 2130837633;
    public final static int login_arror_flag = 2130837634;
    public final static int login_flag = 2130837635;
    public final static int login_record_time_line = 2130837636;
    public final static int login_records = 2130837637;
    public final static int login_records_bt = 2130837638;
    public final static int login_records_help_tips = 2130837639;
    public final static int logo_msec = 2130837640;
    public final static int main_page_opt_split = 2130837641;
    public final static int menu_avator = 2130837642;
    /**
     * net_notify_bg is 2130837643, and the run goes on with null_bg_drawable at 2130837644. The
     * next field sits outside that order.
     */
    public final static int net_notify_bg = 2130837643;
    /**
     * This constant breaks the one-per-field run: it holds 2130837767, one above the highest other
     * value (update_new, 2130837766), not the 2130837644 its place in the list would give. Code
     * that assumes values rise in listed order, or that finds the largest ID from the last field,
     * will be off here.
     */
    public final static int notification_template_icon_bg = 2130837767;
    /**
     * The three null_ entries are separate constants with consecutive values, 2130837644 to
     * 2130837646.
     */
    public final static int null_bg_drawable = 2130837644;
    public final static int null_transparent_drawable = 2130837645;
    public final static int null_white_drawable = 2130837646;
    /**
     * The digit images number_0 to number_9 are consecutive from 2130837647, so number_d equals
     * 2130837647 + d for d from 0 to 9. For example, number_7 is 2130837647 + 7 = 2130837654, and
     * number_9 is 2130837656. Outside 0 to 9 the sum lands on other constants: 2130837647 + 10 is
     * off_button.
     */
    public final static int number_0 = 2130837647;
    public final static int number_1 = 2130837648;
    public final static int number_2 = 2130837649;
    public final static int number_3 = 2130837650;
    public final static int number_4 = 2130837651;
    public final static int number_5 = 2130837652;
    public final static int number_6 = 2130837653;
    public final static int number_7 = 2130837654;
    public final static int number_8 = 2130837655;
    public final static int number_9 = 2130837656;
    /**
     * off_button and on_button are adjacent but in off-then-on order, 2130837657 then 2130837658.
     */
    public final static int off_button = 2130837657;
    public final static int on_button = 2130837658;
    public final static int one_status_circle = 2130837659;
    public final static int password_hidden = 2130837660;
    public final static int password_shown = 2130837661;
    public final static int popup_buttombg = 2130837662;
    public final static int popup_middlebg = 2130837663;
    public final static int popup_rightbun = 2130837664;
    public final static int popup_rightbun_normal = 2130837665;
    public final static int popup_rightbun_pressed = 2130837666;
    public final static int popup_topbg = 2130837667;
    public final static int process_time_bar = 2130837668;
    public final static int process_time_bar_bg = 2130837669;
    public final static int progress_bar = 2130837670;
    public final static int protection_closed = 2130837671;
    public final static int protection_opened = 2130837672;
    public final static int pull_to_refresh_arrow = 2130837673;
    /**
     * The qihoo_accounts_ run covers 2130837674 to 2130837706. The button names come in normal,
     * pressed and selector forms, each with its own value, e.g. qihoo_accounts_btn_main_normal
     * 2130837675, _pressed 2130837676, _selector 2130837677.
     */
    public final static int qihoo_accounts_btn_delete = 2130837674;
    public final static int qihoo_accounts_btn_main_normal = 2130837675;
    public final static int qihoo_accounts_btn_main_pressed = 2130837676;
    public final static int qihoo_accounts_btn_main_selector = 2130837677;
    public final static int qihoo_accounts_btn_next_selector = 2130837678;
    public final static int qihoo_accounts_btn_second_normal = 2130837679;
    public final static int qihoo_accounts_btn_second_pressed = 2130837680;
    public final static int qihoo_accounts_btn_second_selector = 2130837681;
    public final static int qihoo_accounts_btn_top_action_selector = 2130837682;
    public final static int qihoo_accounts_btn_top_back_normal = 2130837683;
    public final static int qihoo_accounts_btn_top_back_pressed = 2130837684;
    public final static int qihoo_accounts_btn_top_back_selector = 2130837685;
    public final static int qihoo_accounts_btn_top_down_back_selector = 2130837686;
    public final static int qihoo_accounts_checkbox_checked = 2130837687;
    public final static int qihoo_accounts_checkbox_selector = 2130837688;
    public final static int qihoo_accounts_checkbox_unchecked = 2130837689;
    public final static int qihoo_accounts_dialog_background = 2130837690;
    public final static int qihoo_accounts_dialog_exit = 2130837691;
    public final static int qihoo_accounts_dialog_exit_normal = 2130837692;
    public final static int qihoo_accounts_dialog_exit_pressed = 2130837693;
    public final static int qihoo_accounts_dialog_logining = 2130837694;
    public final static int qihoo_accounts_dialog_sep_horizontal = 2130837695;
    public final static int qihoo_accounts_dialog_sep_vertical = 2130837696;
    public final static int qihoo_accounts_doing_dialog_background = 2130837697;
    public final static int qihoo_accounts_input_border = 2130837698;
    public final static int qihoo_accounts_qaet_item_bg = 2130837699;
    public final static int qihoo_accounts_qaet_piece = 2130837700;
    public final static int qihoo_accounts_select_item_allow = 2130837701;
    public final static int qihoo_accounts_select_item_normal = 2130837702;
    public final static int qihoo_accounts_select_item_pressed = 2130837703;
    public final static int qihoo_accounts_select_item_selector = 2130837704;
    public final static int qihoo_accounts_top_background = 2130837705;
    public final static int qihoo_accounts_webview_loading = 2130837706;
    /**
     * The two qrcode_ entries sit between the qihoo_accounts_ run and the qucmsec_ run, at
     * 2130837707 and 2130837708.
     */
    public final static int qrcode_scan_line = 2130837707;
    public final static int qrcode_url_border = 2130837708;
    /**
     * The qucmsec_ run covers 2130837709 to 2130837747. Its button groups follow the same normal,
     * pressed, selector order as the qihoo_accounts_ ones: qucmsec_btn_main_normal is 2130837712
     * and qucmsec_btn_main_selector is 2130837714.
     */
    public final static int qucmsec_btn_delete = 2130837709;
    public final static int qucmsec_btn_fold = 2130837710;
    public final static int qucmsec_btn_fold_selector = 2130837711;
    public final static int qucmsec_btn_main_normal = 2130837712;
    public final static int qucmsec_btn_main_pressed = 2130837713;
    public final static int qucmsec_btn_main_selector = 2130837714;
    public final static int qucmsec_btn_second_normal = 2130837715;
    public final static int qucmsec_btn_second_pressed = 2130837716;
    public final static int qucmsec_btn_second_selector = 2130837717;
    public final static int qucmsec_btn_unfold = 2130837718;
    public final static int qucmsec_dialog_sep_horizontal = 2130837719;
    public final static int qucmsec_dividers = 2130837720;
    public final static int qucmsec_doing_rotate = 2130837721;
    public final static int qucmsec_doing_rotate_pic = 2130837722;
    public final static int qucmsec_gesture_bg = 2130837723;
    public final static int qucmsec_gradient_bg = 2130837724;
    public final static int qucmsec_input_bg = 2130837725;
    public final static int qucmsec_input_border = 2130837726;
    public final static int qucmsec_logo_small = 2130837727;
    public final static int qucmsec_nav_bg_normal = 2130837728;
    public final static int qucmsec_nav_bg_selected = 2130837729;
    public final static int qucmsec_password_switch_bg = 2130837730;
    public final static int qucmsec_qrcode_icon = 2130837731;
    /**
     * Each of the four tab icons has a normal, selected and selector constant in that order,
     * taking three adjacent values: account 2130837732 to 2130837734, lock 2130837735 to
     * 2130837737, others 2130837738 to 2130837740, qrcode 2130837741 to 2130837743. The offset
     * from a group's normal value is 0, 1 or 2 for these three forms.
     */
    public final static int qucmsec_tabicon_account_normal = 2130837732;
    public final static int qucmsec_tabicon_account_selected = 2130837733;
    public final static int qucmsec_tabicon_account_selector = 2130837734;
    public final static int qucmsec_tabicon_lock_normal = 2130837735;
    public final static int qucmsec_tabicon_lock_selected = 2130837736;
    public final static int qucmsec_tabicon_lock_selector = 2130837737;
    public final static int qucmsec_tabicon_others_normal = 2130837738;
    public final static int qucmsec_tabicon_others_selected = 2130837739;
    public final static int qucmsec_tabicon_others_selector = 2130837740;
    public final static int qucmsec_tabicon_qrcode_normal = 2130837741;
    public final static int qucmsec_tabicon_qrcode_selected = 2130837742;
    public final static int qucmsec_tabicon_qrcode_selector = 2130837743;
    public final static int qucmsec_tabview_bg_selector = 2130837744;
    public final static int qucmsec_tabview_textcolor_selector = 2130837745;
    public final static int qucmsec_time_bg = 2130837746;
    public final static int qucmsec_verify_dividers = 2130837747;
    /**
     * After qucmsec_verify_dividers at 2130837747, the run goes on with the question_ entries at
     * 2130837748 to 2130837750.
     */
    public final static int question_big = 2130837748;
    public final static int question_small = 2130837749;
    public final static int question_topbar = 2130837750;
    public final static int recode_one_bg = 2130837751;
    public final static int remind_check_box = 2130837752;
    public final static int serial_background = 2130837753;
    public final static int shake = 2130837754;
    /**
     * sketch_closed, sketch_opened and sketch_qrcode are three separate constants at 2130837755 to
     * 2130837757.
     */
    public final static int sketch_closed = 2130837755;
    public final static int sketch_opened = 2130837756;
    public final static int sketch_qrcode = 2130837757;
    public final static int slipper_btn = 2130837758;
    public final static int step_item_circle = 2130837759;
    public final static int step_item_text = 2130837760;
    public final static int steps_indicator = 2130837761;
    public final static int tips_background = 2130837762;
    public final static int tips_horn = 2130837763;
    public final static int two_status_circle = 2130837764;
    public final static int unbind_page_bg = 2130837765;
    /**
     * update_new closes the listed run at 2130837766. The largest value in the class is still
     * notification_template_icon_bg, at 2130837767.
     */
    public final static int update_new = 2130837766;
}
