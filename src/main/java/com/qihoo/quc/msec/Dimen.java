/*
 * Holds a flat table of named int constants, with no methods, no instance state and nothing
 * computed at run time. Each value is an identifier, not a measurement: dp1 holds 2131165300 and
 * qucmsec_dimen_100px holds 2131165325, so a figure inside a name says nothing about the value
 * stored. Every field is a static final int set from a literal, which makes it a compile-time
 * constant. The compiler copies such values into each class that reads them, so that code must be
 * recompiled after any value here changes. As constant expressions the fields can also serve as
 * switch case labels.
 */
package com.qihoo.quc.msec;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java still supplies a
 * public no-argument one, but an instance carries no state because every member is static.
 */
public final class Dimen {
	/**
	 * Fields are sorted by name, not by value: this one is 2131165201 and the next is 2131165185.
	 * A field's position therefore gives no hint of its value, and a new entry's value cannot be
	 * inferred from where it is inserted.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165201;
	public static final int abc_action_bar_default_height_material = 2131165185;
	public static final int abc_action_bar_default_padding_material = 2131165186;
	/**
	 * The value jumps here to 2131165244, while the run from 2131165184 to 2131165203 is scattered
	 * across names as far apart as abc_alert_dialog_button_bar_height (2131165184) and
	 * qucmsec_save_lock_margin_top (2131165200).
	 */
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165244;
	public static final int abc_action_bar_navigation_padding_start_material = 2131165202;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165203;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165245;
	public static final int abc_action_bar_progress_bar_size = 2131165187;
	public static final int abc_action_bar_stacked_max_height = 2131165246;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165247;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165248;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165249;
	public static final int abc_action_button_min_height_material = 2131165250;
	public static final int abc_action_button_min_width_material = 2131165251;
	public static final int abc_action_button_min_width_overflow_material = 2131165252;
	/**
	 * Holds the smallest value in the class, 2131165184.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131165184;
	public static final int abc_button_inset_horizontal_material = 2131165253;
	public static final int abc_button_inset_vertical_material = 2131165254;
	public static final int abc_button_padding_horizontal_material = 2131165255;
	public static final int abc_button_padding_vertical_material = 2131165256;
	/**
	 * Takes 2131165190 from the low run, between neighbours at 2131165256 and 2131165257.
	 */
	public static final int abc_config_prefDialogWidth = 2131165190;
	public static final int abc_control_corner_material = 2131165257;
	public static final int abc_control_inset_material = 2131165258;
	public static final int abc_control_padding_material = 2131165259;
	public static final int abc_dialog_list_padding_vertical_material = 2131165260;
	public static final int abc_dialog_min_width_major = 2131165261;
	public static final int abc_dialog_min_width_minor = 2131165262;
	public static final int abc_dialog_padding_material = 2131165263;
	public static final int abc_dialog_padding_top_material = 2131165264;
	public static final int abc_disabled_alpha_material_dark = 2131165265;
	public static final int abc_disabled_alpha_material_light = 2131165266;
	public static final int abc_dropdownitem_icon_width = 2131165267;
	public static final int abc_dropdownitem_text_padding_left = 2131165268;
	public static final int abc_dropdownitem_text_padding_right = 2131165269;
	public static final int abc_edit_text_inset_bottom_material = 2131165270;
	public static final int abc_edit_text_inset_horizontal_material = 2131165271;
	public static final int abc_edit_text_inset_top_material = 2131165272;
	public static final int abc_floating_window_z = 2131165273;
	public static final int abc_list_item_padding_horizontal_material = 2131165274;
	public static final int abc_panel_menu_list_width = 2131165275;
	public static final int abc_search_view_preferred_width = 2131165276;
	/**
	 * Another low-run value, 2131165191, sitting between neighbours of 2131165276 and 2131165241.
	 */
	public static final int abc_search_view_text_min_width = 2131165191;
	/**
	 * Starts a run of three adjacent values spread across the alphabet: login_view_margin_top
	 * takes 2131165242 and status_bar_height takes 2131165243.
	 */
	public static final int abc_switch_padding = 2131165241;
	/**
	 * From here through abc_text_size_subhead_material the values count up by one, 2131165277 to
	 * 2131165290, and the title entry continues at 2131165291. The two toolbar entries are the
	 * exception, taking the low values 2131165188 and 2131165189.
	 */
	public static final int abc_text_size_body_1_material = 2131165277;
	public static final int abc_text_size_body_2_material = 2131165278;
	public static final int abc_text_size_button_material = 2131165279;
	public static final int abc_text_size_caption_material = 2131165280;
	public static final int abc_text_size_display_1_material = 2131165281;
	public static final int abc_text_size_display_2_material = 2131165282;
	public static final int abc_text_size_display_3_material = 2131165283;
	public static final int abc_text_size_display_4_material = 2131165284;
	public static final int abc_text_size_headline_material = 2131165285;
	public static final int abc_text_size_large_material = 2131165286;
	public static final int abc_text_size_medium_material = 2131165287;
	public static final int abc_text_size_menu_material = 2131165288;
	public static final int abc_text_size_small_material = 2131165289;
	public static final int abc_text_size_subhead_material = 2131165290;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165188;
	public static final int abc_text_size_title_material = 2131165291;
	public static final int abc_text_size_title_material_toolbar = 2131165189;
	/**
	 * The guide and activity margin entries continue the main sequence at 2131165292 through
	 * 2131165297.
	 */
	public static final int activity_guide_dot_padding = 2131165292;
	public static final int activity_guide_margin_bottom = 2131165293;
	public static final int activity_guide_tips_margin_bottom = 2131165294;
	public static final int activity_guide_tips_textsize = 2131165295;
	public static final int activity_horizontal_margin = 2131165296;
	public static final int activity_vertical_margin = 2131165297;
	/**
	 * The four fixed dialog sizes take consecutive low values, 2131165192 to 2131165195, instead
	 * of continuing from 2131165297.
	 */
	public static final int dialog_fixed_height_major = 2131165192;
	public static final int dialog_fixed_height_minor = 2131165193;
	public static final int dialog_fixed_width_major = 2131165194;
	public static final int dialog_fixed_width_minor = 2131165195;
	/**
	 * This is a separate constant from abc_disabled_alpha_material_dark. The two hold 2131165298
	 * and 2131165265, so swapping one name for the other yields a different identifier.
	 */
	public static final int disabled_alpha_material_dark = 2131165298;
	public static final int disabled_alpha_material_light = 2131165299;
	public static final int dp1 = 2131165300;
	public static final int login_record_item_margin_left = 2131165301;
	public static final int login_record_item_two_status_dot_padding = 2131165302;
	public static final int login_record_title = 2131165303;
	public static final int login_record_two_status_margin = 2131165304;
	public static final int login_record_two_status_padding_left = 2131165305;
	public static final int login_view_margin_top = 2131165242;
	/**
	 * main_hit_text_size takes 2131165196 from the low run, between neighbours at 2131165242 and
	 * 2131165306.
	 */
	public static final int main_hit_text_size = 2131165196;
	public static final int notification_large_icon_height = 2131165306;
	public static final int notification_large_icon_width = 2131165307;
	public static final int notification_subtext_size = 2131165308;
	public static final int pull_to_refresh_content_width = 2131165309;
	public static final int pull_to_refresh_height = 2131165310;
	public static final int pull_to_refresh_progress_bar_height = 2131165311;
	public static final int pull_to_refresh_progress_bar_width = 2131165312;
	/**
	 * The qihoo_accounts entries form one unbroken block of 37 constants. Each is exactly one more
	 * than the line before, from 2131165204 here to 2131165240 at qihoo_accounts_title_height.
	 */
	public static final int qihoo_accounts_autocomplete_delete_right = 2131165204;
	public static final int qihoo_accounts_autocomplete_dropdownheight = 2131165205;
	public static final int qihoo_accounts_autocomplete_item_top = 2131165206;
	public static final int qihoo_accounts_autocomplete_right = 2131165207;
	public static final int qihoo_accounts_autocompletetext_dropdown_height = 2131165208;
	public static final int qihoo_accounts_btns_height = 2131165209;
	public static final int qihoo_accounts_btns_size = 2131165210;
	public static final int qihoo_accounts_dialog_doing_icon_height = 2131165211;
	public static final int qihoo_accounts_dialog_doing_icon_right = 2131165212;
	public static final int qihoo_accounts_dialog_doing_icon_witdh = 2131165213;
	public static final int qihoo_accounts_dialog_doing_padding = 2131165214;
	public static final int qihoo_accounts_dialog_error_btns_margin = 2131165215;
	public static final int qihoo_accounts_dialog_error_icon_height = 2131165216;
	public static final int qihoo_accounts_dialog_error_icon_width = 2131165217;
	public static final int qihoo_accounts_dialog_error_msg_margin_top = 2131165218;
	public static final int qihoo_accounts_dialog_error_padding_bottom = 2131165219;
	public static final int qihoo_accounts_dialog_error_padding_left = 2131165220;
	public static final int qihoo_accounts_dialog_error_padding_top = 2131165221;
	/**
	 * These entries share suffixes with the qucmsec_input_box entries below but not their values.
	 * For example, qihoo_accounts_input_box_height is 2131165224 and qucmsec_input_box_height is
	 * 2131165352, so the prefix must match the intended entry.
	 */
	public static final int qihoo_accounts_input_box_delete_left = 2131165222;
	public static final int qihoo_accounts_input_box_delete_width = 2131165223;
	public static final int qihoo_accounts_input_box_height = 2131165224;
	public static final int qihoo_accounts_input_box_show_width = 2131165225;
	public static final int qihoo_accounts_input_boxs_margin = 2131165226;
	public static final int qihoo_accounts_input_type_style_padding_left = 2131165227;
	public static final int qihoo_accounts_input_type_style_padding_right = 2131165228;
	public static final int qihoo_accounts_padding = 2131165229;
	public static final int qihoo_accounts_select_divider_height = 2131165230;
	public static final int qihoo_accounts_select_item_height = 2131165231;
	public static final int qihoo_accounts_select_item_padding = 2131165232;
	public static final int qihoo_accounts_select_list_height = 2131165233;
	public static final int qihoo_accounts_show_pwd_margin_left = 2131165234;
	public static final int qihoo_accounts_textsize_normal = 2131165235;
	public static final int qihoo_accounts_textsize_tiny = 2131165236;
	public static final int qihoo_accounts_textsize_title = 2131165237;
	public static final int qihoo_accounts_title_back_width = 2131165238;
	public static final int qihoo_accounts_title_close_width = 2131165239;
	public static final int qihoo_accounts_title_height = 2131165240;
	/**
	 * The qucmsec entries resume the main run at 2131165313, one more than
	 * pull_to_refresh_progress_bar_width. They count up by one per line except where a low-run
	 * value is interleaved.
	 */
	public static final int qucmsec_account_list_height = 2131165313;
	public static final int qucmsec_accounts_padding = 2131165314;
	public static final int qucmsec_add_account_padding_right = 2131165315;
	public static final int qucmsec_btns_height = 2131165316;
	public static final int qucmsec_change_account_padding_right = 2131165317;
	public static final int qucmsec_dialog_btns_margin = 2131165318;
	public static final int qucmsec_dialog_icon_height = 2131165319;
	public static final int qucmsec_dialog_icon_width = 2131165320;
	public static final int qucmsec_dialog_msg_margin_top = 2131165321;
	public static final int qucmsec_dialog_padding_bottom = 2131165322;
	public static final int qucmsec_dialog_padding_left = 2131165323;
	public static final int qucmsec_dialog_padding_top = 2131165324;
	/**
	 * Entries are ordered by the text of the name, so qucmsec_dimen_100px comes before
	 * qucmsec_dimen_10px and qucmsec_dimen_4px lands after qucmsec_dimen_40px. The pixel figure in
	 * each name is unrelated to the value it holds.
	 */
	public static final int qucmsec_dimen_100px = 2131165325;
	public static final int qucmsec_dimen_10px = 2131165326;
	public static final int qucmsec_dimen_110px = 2131165327;
	public static final int qucmsec_dimen_120px = 2131165328;
	public static final int qucmsec_dimen_140px = 2131165329;
	public static final int qucmsec_dimen_15px = 2131165330;
	public static final int qucmsec_dimen_20px = 2131165331;
	public static final int qucmsec_dimen_30px = 2131165332;
	public static final int qucmsec_dimen_34px = 2131165333;
	public static final int qucmsec_dimen_39px = 2131165334;
	/**
	 * Breaks the run with the low value 2131165197. Its neighbours qucmsec_dimen_39px and
	 * qucmsec_dimen_4px are therefore consecutive, at 2131165334 and 2131165335.
	 */
	public static final int qucmsec_dimen_40px = 2131165197;
	public static final int qucmsec_dimen_4px = 2131165335;
	public static final int qucmsec_dimen_50px = 2131165336;
	public static final int qucmsec_dimen_60px = 2131165337;
	public static final int qucmsec_dimen_80px = 2131165338;
	public static final int qucmsec_dimen_86px = 2131165339;
	/**
	 * These share suffixes with the qihoo_accounts_dialog_doing entries but not values:
	 * qucmsec_doing_icon_height is 2131165340 while qihoo_accounts_dialog_doing_icon_height is
	 * 2131165211.
	 */
	public static final int qucmsec_doing_icon_height = 2131165340;
	public static final int qucmsec_doing_icon_witdh = 2131165341;
	public static final int qucmsec_doing_padding = 2131165342;
	public static final int qucmsec_dy_pwd_margin_token = 2131165343;
	public static final int qucmsec_dy_pwd_margin_top = 2131165344;
	public static final int qucmsec_dy_pwd_num_height = 2131165345;
	public static final int qucmsec_dy_pwd_num_margin = 2131165346;
	/**
	 * The only dy_pwd entry outside the run, holding 2131165198. The four before it run from
	 * 2131165343 to 2131165346.
	 */
	public static final int qucmsec_dy_pwd_padding = 2131165198;
	public static final int qucmsec_head_title_height = 2131165347;
	public static final int qucmsec_help_btn_margin_left = 2131165348;
	public static final int qucmsec_help_btn_margin_right = 2131165349;
	public static final int qucmsec_input_box_delete_left = 2131165350;
	public static final int qucmsec_input_box_delete_width = 2131165351;
	public static final int qucmsec_input_box_height = 2131165352;
	public static final int qucmsec_input_box_show_width = 2131165353;
	public static final int qucmsec_input_boxs_margin = 2131165354;
	public static final int qucmsec_input_type_style_padding_left = 2131165355;
	public static final int qucmsec_input_type_style_padding_right = 2131165356;
	public static final int qucmsec_item_padding = 2131165357;
	public static final int qucmsec_line_division = 2131165358;
	public static final int qucmsec_list_view_item_height = 2131165359;
	public static final int qucmsec_max_line_division = 2131165360;
	public static final int qucmsec_more_margin_right = 2131165361;
	public static final int qucmsec_padding = 2131165362;
	/**
	 * The qrcode and save_lock margins take the adjacent low values 2131165199 and 2131165200. As
	 * a result, qucmsec_setting_account_height continues from 2131165362 with 2131165363.
	 */
	public static final int qucmsec_qrcode_margin_top = 2131165199;
	public static final int qucmsec_save_lock_margin_top = 2131165200;
	public static final int qucmsec_setting_account_height = 2131165363;
	public static final int qucmsec_setting_height = 2131165364;
	public static final int qucmsec_show_pwd_margin_left = 2131165365;
	public static final int qucmsec_split_line = 2131165366;
	public static final int qucmsec_tabnav_height = 2131165367;
	public static final int qucmsec_tabnav_tab_pading = 2131165368;
	/**
	 * The names here mix pixel figures and letter scales, but the values simply count up from
	 * 2131165369 through 2131165379 across both the text_size and textsize groups.
	 */
	public static final int qucmsec_text_size_48px = 2131165369;
	public static final int qucmsec_text_size_60px = 2131165370;
	public static final int qucmsec_text_size_l = 2131165371;
	public static final int qucmsec_text_size_m = 2131165372;
	public static final int qucmsec_text_size_s = 2131165373;
	public static final int qucmsec_text_size_xl = 2131165374;
	public static final int qucmsec_text_size_xs = 2131165375;
	public static final int qucmsec_text_size_xxl = 2131165376;
	public static final int qucmsec_textsize_large = 2131165377;
	public static final int qucmsec_textsize_normal = 2131165378;
	public static final int qucmsec_textsize_small = 2131165379;
	public static final int qucmsec_title_height = 2131165380;
	public static final int qucmsec_top_large_margin = 2131165381;
	public static final int qucmsec_top_margin = 2131165382;
	/**
	 * The update layout entries run from 2131165383 to 2131165392 without a break.
	 */
	public static final int qucmsec_update_button_height = 2131165383;
	public static final int qucmsec_update_layout_pading_left = 2131165384;
	public static final int qucmsec_update_layout_pading_right = 2131165385;
	public static final int qucmsec_update_text_title_margin_left = 2131165386;
	public static final int qucmsec_update_text_title_margin_right = 2131165387;
	public static final int qucmsec_update_tips_margin_bottom = 2131165388;
	public static final int qucmsec_update_tips_margin_left = 2131165389;
	public static final int qucmsec_update_tips_margin_right = 2131165390;
	public static final int qucmsec_update_tips_margin_top = 2131165391;
	public static final int qucmsec_update_title_height = 2131165392;
	/**
	 * Takes 2131165243, next in value to abc_switch_padding and login_view_margin_top rather than
	 * to the fields around it here.
	 */
	public static final int status_bar_height = 2131165243;
	/**
	 * The last field holds the largest value, 2131165393. The 210 fields cover each number from
	 * 2131165184 to 2131165393 exactly once, so any new constant given a value inside that span
	 * would duplicate an existing one.
	 */
	public static final int step_number_size = 2131165393;
}
