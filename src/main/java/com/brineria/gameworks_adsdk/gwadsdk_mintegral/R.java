package com.brineria.gameworks_adsdk.gwadsdk_mintegral;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int mintegral_reward_activity_open = 0x7f01000d;
        public static final int mintegral_reward_activity_stay = 0x7f01000e;
    }

    public static final class color {
        private color() {}

        public static final int gw_mat_black = 0x7f04003f;
        public static final int gw_mat_btn_Teal300 = 0x7f040040;
        public static final int gw_mat_btn_Teal400 = 0x7f040041;
        public static final int gw_mat_btn_Teal500 = 0x7f040042;
        public static final int gw_mat_btn_Teal600 = 0x7f040043;
        public static final int gw_mat_btn_Teal700 = 0x7f040044;
        public static final int gw_mat_btn_Teal800 = 0x7f040045;
        public static final int gw_mat_btn_Teal900 = 0x7f040046;
        public static final int gw_mat_btn_White = 0x7f040047;
        public static final int gw_mat_btn_indigo100 = 0x7f040048;
        public static final int gw_mat_btn_indigo200 = 0x7f040049;
        public static final int gw_mat_btn_indigo400 = 0x7f04004a;
        public static final int gw_mat_btn_indigo500 = 0x7f04004b;
        public static final int gw_mat_btn_indigo600 = 0x7f04004c;
        public static final int gw_mat_btn_indigo700 = 0x7f04004d;
        public static final int gw_mat_btn_indigo800 = 0x7f04004e;
        public static final int gw_mat_btn_indigo900 = 0x7f04004f;
        public static final int gw_mat_card_background = 0x7f040050;
        public static final int gw_mat_card_shadow = 0x7f040051;
        public static final int gw_mat_lite_blue = 0x7f040052;
        public static final int gw_mat_window_background = 0x7f040053;
        public static final int mintegral_reward_black = 0x7f040062;
        public static final int mintegral_reward_cta_bg = 0x7f040063;
        public static final int mintegral_reward_desc_textcolor = 0x7f040064;
        public static final int mintegral_reward_endcard_hor_bg = 0x7f040065;
        public static final int mintegral_reward_endcard_land_bg = 0x7f040066;
        public static final int mintegral_reward_endcard_line_bg = 0x7f040067;
        public static final int mintegral_reward_endcard_vast_bg = 0x7f040068;
        public static final int mintegral_reward_kiloo_background = 0x7f040069;
        public static final int mintegral_reward_minicard_bg = 0x7f04006a;
        public static final int mintegral_reward_six_black_transparent = 0x7f04006b;
        public static final int mintegral_reward_title_textcolor = 0x7f04006c;
        public static final int mintegral_reward_white = 0x7f04006d;
        public static final int mintegral_video_common_alertview_bg = 0x7f04006e;
        public static final int mintegral_video_common_alertview_cancel_button_bg_default = 0x7f04006f;
        public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = 0x7f040070;
        public static final int mintegral_video_common_alertview_cancel_button_textcolor = 0x7f040071;
        public static final int mintegral_video_common_alertview_confirm_button_bg_default = 0x7f040072;
        public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = 0x7f040073;
        public static final int mintegral_video_common_alertview_confirm_button_textcolor = 0x7f040074;
        public static final int mintegral_video_common_alertview_content_textcolor = 0x7f040075;
        public static final int mintegral_video_common_alertview_title_textcolor = 0x7f040076;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f05004b;
        public static final int activity_vertical_margin = 0x7f05004c;
        public static final int gw_mat_action_button_height = 0x7f05005b;
        public static final int gw_mat_action_button_min_width = 0x7f05005c;
        public static final int gw_mat_action_button_padding_horizontal = 0x7f05005d;
        public static final int gw_mat_action_button_text_size = 0x7f05005e;
        public static final int mintegral_video_common_alertview_bg_padding = 0x7f050069;
        public static final int mintegral_video_common_alertview_button_height = 0x7f05006a;
        public static final int mintegral_video_common_alertview_button_margintop = 0x7f05006b;
        public static final int mintegral_video_common_alertview_button_radius = 0x7f05006c;
        public static final int mintegral_video_common_alertview_button_textsize = 0x7f05006d;
        public static final int mintegral_video_common_alertview_button_width = 0x7f05006e;
        public static final int mintegral_video_common_alertview_content_margintop = 0x7f05006f;
        public static final int mintegral_video_common_alertview_content_size = 0x7f050070;
        public static final int mintegral_video_common_alertview_contentview_maxwidth = 0x7f050071;
        public static final int mintegral_video_common_alertview_contentview_minwidth = 0x7f050072;
        public static final int mintegral_video_common_alertview_title_size = 0x7f050073;
    }

    public static final class drawable {
        private drawable() {}

        public static final int gw_mat_button = 0x7f06005a;
        public static final int gw_mat_material_card = 0x7f06005b;
        public static final int gw_mat_material_card_nos = 0x7f06005c;
        public static final int gw_mat_material_card_nos_pressed = 0x7f06005d;
        public static final int gw_mat_material_dialog_window = 0x7f06005e;
        public static final int gw_mat_material_titlebg = 0x7f06005f;
        public static final int gw_progress_shape = 0x7f060060;
        public static final int gw_title_bgtint_alpha = 0x7f060061;
        public static final int mintegral_cm_backward = 0x7f060064;
        public static final int mintegral_cm_backward_disabled = 0x7f060065;
        public static final int mintegral_cm_backward_nor = 0x7f060066;
        public static final int mintegral_cm_backward_selected = 0x7f060067;
        public static final int mintegral_cm_end_animation = 0x7f060068;
        public static final int mintegral_cm_exits = 0x7f060069;
        public static final int mintegral_cm_exits_nor = 0x7f06006a;
        public static final int mintegral_cm_exits_selected = 0x7f06006b;
        public static final int mintegral_cm_forward = 0x7f06006c;
        public static final int mintegral_cm_forward_disabled = 0x7f06006d;
        public static final int mintegral_cm_forward_nor = 0x7f06006e;
        public static final int mintegral_cm_forward_selected = 0x7f06006f;
        public static final int mintegral_cm_head = 0x7f060070;
        public static final int mintegral_cm_highlight = 0x7f060071;
        public static final int mintegral_cm_progress = 0x7f060072;
        public static final int mintegral_cm_refresh = 0x7f060073;
        public static final int mintegral_cm_refresh_nor = 0x7f060074;
        public static final int mintegral_cm_refresh_selected = 0x7f060075;
        public static final int mintegral_cm_tail = 0x7f060076;
        public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f060078;
        public static final int mintegral_reward_close = 0x7f060079;
        public static final int mintegral_reward_end_close_shape_oval = 0x7f06007a;
        public static final int mintegral_reward_end_land_shape = 0x7f06007b;
        public static final int mintegral_reward_end_pager_logo = 0x7f06007c;
        public static final int mintegral_reward_end_shape_oval = 0x7f06007d;
        public static final int mintegral_reward_shape_end_pager = 0x7f06007e;
        public static final int mintegral_reward_shape_progress = 0x7f06007f;
        public static final int mintegral_reward_sound_close = 0x7f060080;
        public static final int mintegral_reward_sound_open = 0x7f060081;
        public static final int mintegral_reward_vast_end_close = 0x7f060082;
        public static final int mintegral_reward_vast_end_ok = 0x7f060083;
        public static final int mintegral_video_common_alertview_bg = 0x7f060084;
        public static final int mintegral_video_common_alertview_cancel_bg = 0x7f060085;
        public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f060086;
        public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f060087;
        public static final int mintegral_video_common_alertview_confirm_bg = 0x7f060088;
        public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f060089;
        public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f06008a;
        public static final int mintegral_video_common_full_star = 0x7f06008b;
        public static final int mintegral_video_common_full_while_star = 0x7f06008c;
        public static final int mintegral_video_common_half_star = 0x7f06008d;
    }

    public static final class id {
        private id() {}

        public static final int linescroll = 0x7f070059;
        public static final int material_dialog_background = 0x7f07005c;
        public static final int material_dialog_btn_n = 0x7f07005d;
        public static final int material_dialog_btn_p = 0x7f07005e;
        public static final int material_dialog_buttonLayout = 0x7f07005f;
        public static final int material_dialog_content_root = 0x7f070060;
        public static final int material_dialog_content_view = 0x7f070061;
        public static final int material_dialog_imageView = 0x7f070062;
        public static final int material_dialog_message = 0x7f070063;
        public static final int material_dialog_title = 0x7f070064;
        public static final int material_dialog_view = 0x7f070065;
        public static final int mintegral_iv_adbanner = 0x7f07006b;
        public static final int mintegral_iv_appicon = 0x7f07006c;
        public static final int mintegral_iv_close = 0x7f07006d;
        public static final int mintegral_iv_hottag = 0x7f07006e;
        public static final int mintegral_iv_icon = 0x7f07006f;
        public static final int mintegral_iv_iconbg = 0x7f070070;
        public static final int mintegral_iv_vastclose = 0x7f070071;
        public static final int mintegral_iv_vastok = 0x7f070072;
        public static final int mintegral_jscommon_checkBox = 0x7f070073;
        public static final int mintegral_jscommon_okbutton = 0x7f070074;
        public static final int mintegral_jscommon_webcontent = 0x7f070075;
        public static final int mintegral_ll_bottomlayout = 0x7f070077;
        public static final int mintegral_playercommon_ll_loading = 0x7f070079;
        public static final int mintegral_playercommon_ll_sur_container = 0x7f07007a;
        public static final int mintegral_playercommon_rl_root = 0x7f07007b;
        public static final int mintegral_rl_bodycontainer = 0x7f07007d;
        public static final int mintegral_rl_bottomcontainer = 0x7f07007e;
        public static final int mintegral_rl_content = 0x7f07007f;
        public static final int mintegral_rl_playing_close = 0x7f070080;
        public static final int mintegral_rl_topcontainer = 0x7f070081;
        public static final int mintegral_sound_switch = 0x7f070082;
        public static final int mintegral_sv_starlevel = 0x7f070083;
        public static final int mintegral_tv_adtag = 0x7f070084;
        public static final int mintegral_tv_appdesc = 0x7f070085;
        public static final int mintegral_tv_apptitle = 0x7f070086;
        public static final int mintegral_tv_cta = 0x7f070087;
        public static final int mintegral_tv_desc = 0x7f070088;
        public static final int mintegral_tv_install = 0x7f070089;
        public static final int mintegral_tv_sound = 0x7f07008a;
        public static final int mintegral_tv_vasttag = 0x7f07008b;
        public static final int mintegral_tv_vasttitle = 0x7f07008c;
        public static final int mintegral_vfpv = 0x7f07008d;
        public static final int mintegral_video_common_alertview_cancel_button = 0x7f07008e;
        public static final int mintegral_video_common_alertview_confirm_button = 0x7f07008f;
        public static final int mintegral_video_common_alertview_contentview = 0x7f070090;
        public static final int mintegral_video_common_alertview_titleview = 0x7f070091;
        public static final int mintegral_video_templete_container = 0x7f070092;
        public static final int mintegral_video_templete_progressbar = 0x7f070093;
        public static final int mintegral_video_templete_videoview = 0x7f070094;
        public static final int mintegral_video_templete_webview_parent = 0x7f070095;
        public static final int mintegral_view_bottomline = 0x7f070096;
        public static final int mintegral_view_shadow = 0x7f070097;
        public static final int mintegral_viewgroup_ctaroot = 0x7f070098;
        public static final int mintegral_windwv_close = 0x7f070099;
        public static final int mintegral_windwv_content_rl = 0x7f07009a;
        public static final int progressBar = 0x7f0700a3;
        public static final int progressBar1 = 0x7f0700a4;
        public static final int progress_content_root = 0x7f0700a6;
        public static final int progress_content_view = 0x7f0700a7;
        public static final int progress_imageView = 0x7f0700a9;
        public static final int progress_material_background = 0x7f0700aa;
        public static final int progress_messageView = 0x7f0700ab;
        public static final int progress_progressBar = 0x7f0700ac;
        public static final int progress_title = 0x7f0700ad;
        public static final int progress_view = 0x7f0700ae;
        public static final int textView = 0x7f0700d8;
    }

    public static final class layout {
        private layout() {}

        public static final int gw_mat_layout_materialdialog = 0x7f090022;
        public static final int gw_mat_layout_progressdialog = 0x7f090023;
        public static final int loading_alert = 0x7f090024;
        public static final int mintegral_jscommon_authoritylayout = 0x7f090026;
        public static final int mintegral_playercommon_player_view = 0x7f090029;
        public static final int mintegral_reward_activity_video_templete = 0x7f09002a;
        public static final int mintegral_reward_activity_video_templete_transparent = 0x7f09002b;
        public static final int mintegral_reward_clickable_cta = 0x7f09002c;
        public static final int mintegral_reward_endcard_h5 = 0x7f09002d;
        public static final int mintegral_reward_endcard_native_hor = 0x7f09002e;
        public static final int mintegral_reward_endcard_native_land = 0x7f09002f;
        public static final int mintegral_reward_endcard_vast = 0x7f090030;
        public static final int mintegral_reward_videoview_item = 0x7f090031;
        public static final int mintegral_video_common_alertview = 0x7f090032;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0b0028;
        public static final int mintegral_reward_appdesc = 0x7f0b0054;
        public static final int mintegral_reward_apptitle = 0x7f0b0055;
        public static final int mintegral_reward_clickable_cta_btntext = 0x7f0b0056;
        public static final int mintegral_reward_endcard_ad = 0x7f0b0057;
        public static final int mintegral_reward_endcard_vast_notice = 0x7f0b0058;
        public static final int mintegral_reward_install = 0x7f0b0059;
        public static final int permission_btn_cancel = 0x7f0b005a;
        public static final int permission_btn_ok = 0x7f0b005b;
        public static final int permission_msg = 0x7f0b005f;
        public static final int permission_name_accounts = 0x7f0b0060;
        public static final int permission_name_calendar = 0x7f0b0061;
        public static final int permission_name_camera = 0x7f0b0062;
        public static final int permission_name_contacts = 0x7f0b0063;
        public static final int permission_name_location = 0x7f0b0064;
        public static final int permission_name_microphone = 0x7f0b0065;
        public static final int permission_name_phone = 0x7f0b0066;
        public static final int permission_name_sensors = 0x7f0b0067;
        public static final int permission_name_sms = 0x7f0b0068;
        public static final int permission_name_storage = 0x7f0b0069;
        public static final int permission_title_req = 0x7f0b006e;
    }

    public static final class style {
        private style() {}

        public static final int GWMATActionButton = 0x7f0c00a0;
        public static final int Permission = 0x7f0c00a1;
        public static final int Permission_Theme = 0x7f0c00a2;
        public static final int Permission_Theme_Activity = 0x7f0c00a3;
        public static final int Permission_Theme_Dialog = 0x7f0c00a4;
        public static final int mintegral_reward_theme = 0x7f0c016c;
        public static final int mintegral_transparent_theme = 0x7f0c016d;
    }

    public static final class xml {
        private xml() {}

        public static final int gwadsdk_paths = 0x7f0e0001;
        public static final int mtg_provider_paths = 0x7f0e0003;
        public static final int permission_file_paths = 0x7f0e0004;
    }
}
