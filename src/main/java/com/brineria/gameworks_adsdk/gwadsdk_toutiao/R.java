package com.brineria.gameworks_adsdk.gwadsdk_toutiao;

/**
* 自动生成 请勿改动
*/
public final class R {
    private R() {}

    public static final class anim {
        public static final int tt_dislike_animation_dismiss=0x7f01000f;
        public static final int tt_dislike_animation_show=0x7f010010;

        private anim() {}
    }
    public static final class attr {
        public static final int freezesAnimation=0x7f020086;
        /** Gif source ID.
         */
        public static final int gifSource=0x7f020088;
        /** Boolean attribute defining if this View is opaque or not.
         */
        public static final int isOpaque=0x7f020096;
        /** The number of times the GIF will repeat.
         */
        public static final int loopCount=0x7f0200b0;

        private attr() {}
    }
    public static final class color {
        public static final int appdownloader_detail_download_blue=0x7f04001a;
        public static final int appdownloader_detail_download_blue_pressed=0x7f04001b;
        public static final int appdownloader_detail_download_divider=0x7f04001c;
        public static final int appdownloader_detail_download_gray=0x7f04001d;
        public static final int appdownloader_detail_download_white=0x7f04001e;
        public static final int appdownloader_detail_download_white_pressed=0x7f04001f;
        public static final int appdownloader_notification_material_background_color=0x7f040020;
        public static final int appdownloader_notification_title_color=0x7f040021;
        public static final int appdownloader_s1=0x7f040022;
        public static final int appdownloader_s13=0x7f040023;
        public static final int appdownloader_s18=0x7f040024;
        public static final int appdownloader_s4=0x7f040025;
        public static final int appdownloader_s8=0x7f040026;
        public static final int gw_mat_black=0x7f04003f;
        public static final int gw_mat_btn_Teal300=0x7f040040;
        public static final int gw_mat_btn_Teal400=0x7f040041;
        public static final int gw_mat_btn_Teal500=0x7f040042;
        public static final int gw_mat_btn_Teal600=0x7f040043;
        public static final int gw_mat_btn_Teal700=0x7f040044;
        public static final int gw_mat_btn_Teal800=0x7f040045;
        public static final int gw_mat_btn_Teal900=0x7f040046;
        public static final int gw_mat_btn_White=0x7f040047;
        public static final int gw_mat_btn_indigo100=0x7f040048;
        public static final int gw_mat_btn_indigo200=0x7f040049;
        public static final int gw_mat_btn_indigo400=0x7f04004a;
        public static final int gw_mat_btn_indigo500=0x7f04004b;
        public static final int gw_mat_btn_indigo600=0x7f04004c;
        public static final int gw_mat_btn_indigo700=0x7f04004d;
        public static final int gw_mat_btn_indigo800=0x7f04004e;
        public static final int gw_mat_btn_indigo900=0x7f04004f;
        public static final int gw_mat_card_background=0x7f040050;
        public static final int gw_mat_card_shadow=0x7f040051;
        public static final int gw_mat_lite_blue=0x7f040052;
        public static final int gw_mat_window_background=0x7f040053;
        public static final int tt_cancle_bg=0x7f040090;
        public static final int tt_divider=0x7f040091;
        public static final int tt_download_app_name=0x7f040092;
        public static final int tt_download_bar_background=0x7f040093;
        public static final int tt_download_bar_background_new=0x7f040094;
        public static final int tt_download_text_background=0x7f040095;
        public static final int tt_draw_btn_back=0x7f040096;
        public static final int tt_full_screen_skip_bg=0x7f040097;
        public static final int tt_header_font=0x7f040098;
        public static final int tt_heise3=0x7f040099;
        public static final int tt_listview=0x7f04009a;
        public static final int tt_listview_press=0x7f04009b;
        public static final int tt_rating_comment=0x7f04009c;
        public static final int tt_rating_comment_vertical=0x7f04009d;
        public static final int tt_rating_star=0x7f04009e;
        public static final int tt_skip_red=0x7f04009f;
        public static final int tt_ssxinbaise4=0x7f0400a0;
        public static final int tt_ssxinbaise4_press=0x7f0400a1;
        public static final int tt_ssxinheihui3=0x7f0400a2;
        public static final int tt_ssxinhongse1=0x7f0400a3;
        public static final int tt_ssxinmian1=0x7f0400a4;
        public static final int tt_ssxinmian11=0x7f0400a5;
        public static final int tt_ssxinmian15=0x7f0400a6;
        public static final int tt_ssxinmian6=0x7f0400a7;
        public static final int tt_ssxinmian7=0x7f0400a8;
        public static final int tt_ssxinmian8=0x7f0400a9;
        public static final int tt_ssxinxian11=0x7f0400aa;
        public static final int tt_ssxinxian11_selected=0x7f0400ab;
        public static final int tt_ssxinxian3=0x7f0400ac;
        public static final int tt_ssxinxian3_press=0x7f0400ad;
        public static final int tt_ssxinzi12=0x7f0400ae;
        public static final int tt_ssxinzi15=0x7f0400af;
        public static final int tt_ssxinzi4=0x7f0400b0;
        public static final int tt_ssxinzi9=0x7f0400b1;
        public static final int tt_text_font=0x7f0400b2;
        public static final int tt_titlebar_background_dark=0x7f0400b3;
        public static final int tt_titlebar_background_ffffff=0x7f0400b4;
        public static final int tt_titlebar_background_light=0x7f0400b5;
        public static final int tt_trans_black=0x7f0400b6;
        public static final int tt_trans_half_black=0x7f0400b7;
        public static final int tt_transparent=0x7f0400b8;
        public static final int tt_video_player_text=0x7f0400b9;
        public static final int tt_video_player_text_withoutnight=0x7f0400ba;
        public static final int tt_video_playerbg_color=0x7f0400bb;
        public static final int tt_video_shadow_color=0x7f0400bc;
        public static final int tt_video_shaoow_color_fullscreen=0x7f0400bd;
        public static final int tt_video_time_color=0x7f0400be;
        public static final int tt_video_traffic_tip_background_color=0x7f0400bf;
        public static final int tt_video_transparent=0x7f0400c0;
        public static final int tt_white=0x7f0400c1;

        private color() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f05004b;
        public static final int activity_vertical_margin=0x7f05004c;
        public static final int gw_mat_action_button_height=0x7f05005b;
        /** 按钮最小宽度  */
        public static final int gw_mat_action_button_min_width=0x7f05005c;
        public static final int gw_mat_action_button_padding_horizontal=0x7f05005d;
        public static final int gw_mat_action_button_text_size=0x7f05005e;
        public static final int tt_video_container_maxheight=0x7f05008f;
        public static final int tt_video_container_minheight=0x7f050090;
        public static final int tt_video_cover_padding_horizon=0x7f050091;
        public static final int tt_video_cover_padding_vertical=0x7f050092;

        private dimen() {}
    }
    public static final class drawable {
        public static final int appdownloader_action_bg=0x7f060054;
        public static final int appdownloader_ad_detail_download_progress=0x7f060055;
        public static final int appdownloader_detail_download_progress_bar_horizontal=0x7f060056;
        public static final int appdownloader_detail_download_success_bg=0x7f060057;
        public static final int appdownloader_download_progress_bar_horizontal=0x7f060058;
        public static final int appdownloader_download_progress_bar_horizontal_night=0x7f060059;
        public static final int gw_mat_button=0x7f06005a;
        public static final int gw_mat_material_card=0x7f06005b;
        public static final int gw_mat_material_card_nos=0x7f06005c;
        public static final int gw_mat_material_card_nos_pressed=0x7f06005d;
        public static final int gw_mat_material_dialog_window=0x7f06005e;
        public static final int gw_mat_material_titlebg=0x7f06005f;
        public static final int gw_progress_shape=0x7f060060;
        /** 背景   */
        public static final int gw_title_bgtint_alpha=0x7f060061;
        public static final int tt_ad_cover_btn_begin_bg=0x7f06009f;
        public static final int tt_ad_cover_btn_draw_begin_bg=0x7f0600a0;
        public static final int tt_ad_download_progress_bar_horizontal=0x7f0600a1;
        public static final int tt_ad_logo_small=0x7f0600a5;
        public static final int tt_ad_skip_btn_bg=0x7f0600a6;
        public static final int tt_back_video=0x7f0600a7;
        public static final int tt_browser_download_selector=0x7f0600a8;
        public static final int tt_browser_progress_style=0x7f0600a9;
        public static final int tt_circle_solid_mian=0x7f0600aa;
        public static final int tt_close_move_detail=0x7f0600ab;
        public static final int tt_close_move_details_normal=0x7f0600ac;
        public static final int tt_close_move_details_pressed=0x7f0600ad;
        public static final int tt_custom_dialog_bg=0x7f0600ae;
        public static final int tt_detail_video_btn_bg=0x7f0600af;
        public static final int tt_dislike_bottom_seletor=0x7f0600b0;
        public static final int tt_dislike_cancle_bg_selector=0x7f0600b1;
        public static final int tt_dislike_icon=0x7f0600b2;
        public static final int tt_dislike_middle_seletor=0x7f0600b3;
        public static final int tt_dislike_top_bg=0x7f0600b4;
        public static final int tt_dislike_top_seletor=0x7f0600b5;
        public static final int tt_download_corner_bg=0x7f0600b6;
        public static final int tt_enlarge_video=0x7f0600b7;
        public static final int tt_forward_video=0x7f0600b8;
        public static final int tt_leftbackbutton_titlebar_photo_preview=0x7f0600bb;
        public static final int tt_leftbackicon_selector=0x7f0600bc;
        public static final int tt_leftbackicon_selector_for_dark=0x7f0600bd;
        public static final int tt_lefterbackicon_titlebar=0x7f0600be;
        public static final int tt_lefterbackicon_titlebar_for_dark=0x7f0600bf;
        public static final int tt_lefterbackicon_titlebar_press=0x7f0600c0;
        public static final int tt_lefterbackicon_titlebar_press_for_dark=0x7f0600c1;
        public static final int tt_mute=0x7f0600c2;
        public static final int tt_new_pause_video=0x7f0600c4;
        public static final int tt_new_pause_video_press=0x7f0600c5;
        public static final int tt_new_play_video=0x7f0600c6;
        public static final int tt_normalscreen_loading=0x7f0600c7;
        public static final int tt_play_movebar_textpage=0x7f0600c8;
        public static final int tt_refreshing_video_textpage=0x7f0600c9;
        public static final int tt_refreshing_video_textpage_normal=0x7f0600ca;
        public static final int tt_refreshing_video_textpage_pressed=0x7f0600cb;
        public static final int tt_reward_countdown_bg=0x7f0600cc;
        public static final int tt_seek_progress=0x7f0600d1;
        public static final int tt_seek_thumb=0x7f0600d2;
        public static final int tt_seek_thumb_fullscreen=0x7f0600d3;
        public static final int tt_seek_thumb_fullscreen_press=0x7f0600d4;
        public static final int tt_seek_thumb_fullscreen_selector=0x7f0600d5;
        public static final int tt_seek_thumb_normal=0x7f0600d6;
        public static final int tt_seek_thumb_press=0x7f0600d7;
        public static final int tt_shadow_btn_back=0x7f0600d8;
        public static final int tt_shadow_btn_back_withoutnight=0x7f0600d9;
        public static final int tt_shadow_fullscreen_top=0x7f0600da;
        public static final int tt_shadow_lefterback_titlebar=0x7f0600db;
        public static final int tt_shadow_lefterback_titlebar_press=0x7f0600dc;
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight=0x7f0600dd;
        public static final int tt_shadow_lefterback_titlebar_withoutnight=0x7f0600de;
        public static final int tt_shrink_fullscreen=0x7f0600df;
        public static final int tt_shrink_video=0x7f0600e0;
        public static final int tt_skip_text_bg=0x7f0600e1;
        public static final int tt_stop_movebar_textpage=0x7f0600e6;
        public static final int tt_titlebar_close_drawable=0x7f0600e7;
        public static final int tt_titlebar_close_for_dark=0x7f0600e8;
        public static final int tt_titlebar_close_press=0x7f0600e9;
        public static final int tt_titlebar_close_press_for_dark=0x7f0600ea;
        public static final int tt_titlebar_close_seletor=0x7f0600eb;
        public static final int tt_titlebar_close_seletor_for_dark=0x7f0600ec;
        public static final int tt_unmute=0x7f0600ed;
        public static final int tt_video_black_desc_gradient=0x7f0600ee;
        public static final int tt_video_close_drawable=0x7f0600ef;
        public static final int tt_video_loading_progress_bar=0x7f0600f0;
        public static final int tt_video_progress_drawable=0x7f0600f1;
        public static final int tt_video_traffic_continue_play_bg=0x7f0600f2;
        public static final int tt_white_lefterbackicon_titlebar=0x7f0600f3;
        public static final int tt_white_lefterbackicon_titlebar_press=0x7f0600f4;

        private drawable() {}
    }
    public static final class id {
        public static final int appdownloader_action=0x7f07001e;
        public static final int appdownloader_desc=0x7f07001f;
        public static final int appdownloader_download_progress=0x7f070020;
        public static final int appdownloader_download_size=0x7f070021;
        public static final int appdownloader_download_status=0x7f070022;
        public static final int appdownloader_download_success=0x7f070023;
        public static final int appdownloader_download_success_size=0x7f070024;
        public static final int appdownloader_download_success_status=0x7f070025;
        public static final int appdownloader_download_text=0x7f070026;
        public static final int appdownloader_icon=0x7f070027;
        public static final int appdownloader_root=0x7f070028;
        public static final int material_dialog_background=0x7f07005c;
        public static final int material_dialog_btn_n=0x7f07005d;
        public static final int material_dialog_btn_p=0x7f07005e;
        public static final int material_dialog_buttonLayout=0x7f07005f;
        public static final int material_dialog_content_root=0x7f070060;
        public static final int material_dialog_content_view=0x7f070061;
        public static final int material_dialog_imageView=0x7f070062;
        public static final int material_dialog_message=0x7f070063;
        public static final int material_dialog_title=0x7f070064;
        public static final int material_dialog_view=0x7f070065;
        public static final int progress_content_root=0x7f0700a6;
        public static final int progress_content_view=0x7f0700a7;
        public static final int progress_imageView=0x7f0700a9;
        public static final int progress_material_background=0x7f0700aa;
        public static final int progress_messageView=0x7f0700ab;
        public static final int progress_progressBar=0x7f0700ac;
        public static final int progress_title=0x7f0700ad;
        public static final int progress_view=0x7f0700ae;
        public static final int tt_battery_time_layout=0x7f0700e1;
        public static final int tt_browser_download_btn=0x7f0700e2;
        public static final int tt_browser_download_btn_stub=0x7f0700e3;
        public static final int tt_browser_progress=0x7f0700e4;
        public static final int tt_browser_titlebar_dark_view_stub=0x7f0700e5;
        public static final int tt_browser_titlebar_view_stub=0x7f0700e6;
        public static final int tt_browser_webview=0x7f0700e7;
        public static final int tt_column_line=0x7f0700eb;
        public static final int tt_comment_vertical=0x7f0700ed;
        public static final int tt_dislike_header_back=0x7f0700ee;
        public static final int tt_dislike_header_tv=0x7f0700ef;
        public static final int tt_dislike_title_content=0x7f0700f0;
        public static final int tt_filer_words_lv=0x7f0700f1;
        public static final int tt_filer_words_lv_second=0x7f0700f2;
        public static final int tt_image=0x7f0700f3;
        public static final int tt_insert_ad_img=0x7f0700f4;
        public static final int tt_insert_ad_logo=0x7f0700f5;
        public static final int tt_insert_ad_text=0x7f0700f6;
        public static final int tt_insert_dislike_icon_img=0x7f0700f7;
        public static final int tt_insert_express_ad_fl=0x7f0700f8;
        public static final int tt_insert_express_dislike_icon_img=0x7f0700f9;
        public static final int tt_item_arrow=0x7f0700fe;
        public static final int tt_item_tv=0x7f0700ff;
        public static final int tt_message=0x7f070100;
        public static final int tt_native_video_container=0x7f070101;
        public static final int tt_native_video_frame=0x7f070102;
        public static final int tt_native_video_img_cover=0x7f070103;
        public static final int tt_native_video_img_cover_viewStub=0x7f070104;
        public static final int tt_native_video_img_id=0x7f070105;
        public static final int tt_native_video_layout=0x7f070106;
        public static final int tt_native_video_play=0x7f070107;
        public static final int tt_native_video_titlebar=0x7f070108;
        public static final int tt_negtive=0x7f070109;
        public static final int tt_positive=0x7f07010c;
        public static final int tt_rb_score=0x7f07010d;
        public static final int tt_reward_ad_appname=0x7f07010f;
        public static final int tt_reward_ad_countdown=0x7f070111;
        public static final int tt_reward_ad_download=0x7f070112;
        public static final int tt_reward_ad_icon=0x7f070115;
        public static final int tt_reward_browser_webview=0x7f070117;
        public static final int tt_reward_root=0x7f070119;
        public static final int tt_rl_download=0x7f07011a;
        public static final int tt_root_view=0x7f07011b;
        public static final int tt_splash_ad_gif=0x7f07011c;
        public static final int tt_title=0x7f070120;
        public static final int tt_titlebar_back=0x7f070121;
        public static final int tt_titlebar_close=0x7f070122;
        public static final int tt_titlebar_title=0x7f070123;
        public static final int tt_video_ad_bottom_layout=0x7f070124;
        public static final int tt_video_ad_button=0x7f070125;
        public static final int tt_video_ad_button_draw=0x7f070126;
        public static final int tt_video_ad_close=0x7f070127;
        public static final int tt_video_ad_cover=0x7f070129;
        public static final int tt_video_ad_cover_center_layout=0x7f07012a;
        public static final int tt_video_ad_cover_center_layout_draw=0x7f07012b;
        public static final int tt_video_ad_covers=0x7f07012c;
        public static final int tt_video_ad_finish_cover_image=0x7f07012d;
        public static final int tt_video_ad_full_screen=0x7f07012e;
        public static final int tt_video_ad_logo_image=0x7f07012f;
        public static final int tt_video_ad_mute=0x7f070130;
        public static final int tt_video_ad_name=0x7f070132;
        public static final int tt_video_ad_replay=0x7f070133;
        public static final int tt_video_back=0x7f070134;
        public static final int tt_video_btn_ad_image_tv=0x7f070135;
        public static final int tt_video_close=0x7f070136;
        public static final int tt_video_current_time=0x7f070137;
        public static final int tt_video_draw_layout_viewStub=0x7f070138;
        public static final int tt_video_fullscreen_back=0x7f070139;
        public static final int tt_video_loading_cover_image=0x7f07013a;
        public static final int tt_video_loading_progress=0x7f07013b;
        public static final int tt_video_loading_retry=0x7f07013c;
        public static final int tt_video_loading_retry_layout=0x7f07013d;
        public static final int tt_video_play=0x7f07013e;
        public static final int tt_video_progress=0x7f07013f;
        public static final int tt_video_retry=0x7f070140;
        public static final int tt_video_retry_des=0x7f070141;
        public static final int tt_video_reward_bar=0x7f070142;
        public static final int tt_video_reward_container=0x7f070143;
        public static final int tt_video_seekbar=0x7f070144;
        public static final int tt_video_skip_ad_btn=0x7f070145;
        public static final int tt_video_time_left_time=0x7f070146;
        public static final int tt_video_time_play=0x7f070147;
        public static final int tt_video_title=0x7f070148;
        public static final int tt_video_top_layout=0x7f070149;
        public static final int tt_video_top_title=0x7f07014a;
        public static final int tt_video_traffic_continue_play_btn=0x7f07014b;
        public static final int tt_video_traffic_continue_play_tv=0x7f07014c;
        public static final int tt_video_traffic_tip_layout=0x7f07014d;
        public static final int tt_video_traffic_tip_layout_viewStub=0x7f07014e;
        public static final int tt_video_traffic_tip_tv=0x7f07014f;

        private id() {}
    }
    public static final class integer {
        public static final int tt_video_progress_max=0x7f080006;

        private integer() {}
    }
    public static final class layout {
        public static final int appdownloader_notification_layout=0x7f09001f;
        public static final int gw_mat_layout_materialdialog=0x7f090022;
        public static final int gw_mat_layout_progressdialog=0x7f090023;
        public static final int tt_activity_rewardvideo=0x7f09004c;
        public static final int tt_activity_ttlandingpage=0x7f09004e;
        public static final int tt_activity_videolandingpage=0x7f090050;
        public static final int tt_browser_download_layout=0x7f090051;
        public static final int tt_browser_titlebar=0x7f090052;
        public static final int tt_browser_titlebar_for_dark=0x7f090053;
        public static final int tt_custom_dailog_layout=0x7f090054;
        public static final int tt_dialog_listview_item=0x7f090055;
        public static final int tt_dislike_dialog_layout=0x7f090056;
        public static final int tt_insert_ad_layout=0x7f090057;
        public static final int tt_insert_express_ad_layout=0x7f090058;
        public static final int tt_native_video_ad_view=0x7f09005a;
        public static final int tt_native_video_img_cover_layout=0x7f09005b;
        public static final int tt_splash_view=0x7f09005c;
        public static final int tt_video_ad_cover_layout=0x7f09005d;
        public static final int tt_video_detail_layout=0x7f09005e;
        public static final int tt_video_draw_btn_layout=0x7f09005f;
        public static final int tt_video_play_layout_for_live=0x7f090060;
        public static final int tt_video_traffic_tip=0x7f090061;
        public static final int tt_video_traffic_tips_layout=0x7f090062;

        private layout() {}
    }
    public static final class string {
        public static final int app_name=0x7f0b0028;
        public static final int appdownloader_button_cancel_download=0x7f0b0029;
        public static final int appdownloader_button_queue_for_wifi=0x7f0b002a;
        public static final int appdownloader_button_start_now=0x7f0b002b;
        public static final int appdownloader_download_percent=0x7f0b002c;
        public static final int appdownloader_download_remaining=0x7f0b002d;
        public static final int appdownloader_download_unknown_title=0x7f0b002e;
        public static final int appdownloader_duration_hours=0x7f0b002f;
        public static final int appdownloader_duration_minutes=0x7f0b0030;
        public static final int appdownloader_duration_seconds=0x7f0b0031;
        public static final int appdownloader_label_cancel=0x7f0b0032;
        public static final int appdownloader_label_ok=0x7f0b0033;
        public static final int appdownloader_notification_download=0x7f0b0034;
        public static final int appdownloader_notification_download_complete_open=0x7f0b0035;
        public static final int appdownloader_notification_download_complete_with_install=0x7f0b0036;
        public static final int appdownloader_notification_download_complete_without_install=0x7f0b0037;
        public static final int appdownloader_notification_download_delete=0x7f0b0038;
        public static final int appdownloader_notification_download_failed=0x7f0b0039;
        public static final int appdownloader_notification_download_install=0x7f0b003a;
        public static final int appdownloader_notification_download_open=0x7f0b003b;
        public static final int appdownloader_notification_download_pause=0x7f0b003c;
        public static final int appdownloader_notification_download_restart=0x7f0b003d;
        public static final int appdownloader_notification_download_resume=0x7f0b003e;
        public static final int appdownloader_notification_download_space_failed=0x7f0b003f;
        public static final int appdownloader_notification_downloading=0x7f0b0040;
        public static final int appdownloader_notification_need_wifi_for_size=0x7f0b0041;
        public static final int appdownloader_notification_paused_in_background=0x7f0b0042;
        public static final int appdownloader_notification_prepare=0x7f0b0043;
        public static final int appdownloader_tip=0x7f0b0048;
        public static final int appdownloader_wifi_recommended_body=0x7f0b0049;
        public static final int appdownloader_wifi_recommended_title=0x7f0b004a;
        public static final int appdownloader_wifi_required_body=0x7f0b004b;
        public static final int appdownloader_wifi_required_title=0x7f0b004c;
        public static final int permission_btn_cancel=0x7f0b005a;
        public static final int permission_btn_ok=0x7f0b005b;
        public static final int permission_msg=0x7f0b005f;
        public static final int permission_name_accounts=0x7f0b0060;
        public static final int permission_name_calendar=0x7f0b0061;
        public static final int permission_name_camera=0x7f0b0062;
        public static final int permission_name_contacts=0x7f0b0063;
        public static final int permission_name_location=0x7f0b0064;
        public static final int permission_name_microphone=0x7f0b0065;
        public static final int permission_name_phone=0x7f0b0066;
        public static final int permission_name_sensors=0x7f0b0067;
        public static final int permission_name_sms=0x7f0b0068;
        public static final int permission_name_storage=0x7f0b0069;
        public static final int permission_title_req=0x7f0b006e;
        public static final int tt_00_00=0x7f0b0079;
        public static final int tt_ad=0x7f0b007a;
        public static final int tt_app_name=0x7f0b007c;
        public static final int tt_auto_play_cancel_text=0x7f0b007d;
        public static final int tt_cancel=0x7f0b007e;
        /** rating bar adding   */
        public static final int tt_comment_num=0x7f0b007f;
        public static final int tt_comment_score=0x7f0b0081;
        public static final int tt_confirm_download=0x7f0b0082;
        public static final int tt_confirm_download_have_app_name=0x7f0b0083;
        public static final int tt_dislike_header_tv_back=0x7f0b0084;
        public static final int tt_dislike_header_tv_title=0x7f0b0085;
        public static final int tt_full_screen_skip_tx=0x7f0b0086;
        public static final int tt_label_cancel=0x7f0b0087;
        public static final int tt_label_ok=0x7f0b0088;
        public static final int tt_no_network=0x7f0b0089;
        public static final int tt_permission_denied=0x7f0b008a;
        public static final int tt_request_permission_descript_external_storage=0x7f0b008b;
        public static final int tt_request_permission_descript_location=0x7f0b008c;
        public static final int tt_request_permission_descript_read_phone_state=0x7f0b008d;
        public static final int tt_splash_skip_tv_text=0x7f0b008f;
        public static final int tt_tip=0x7f0b0090;
        public static final int tt_unlike=0x7f0b0091;
        public static final int tt_video_bytesize=0x7f0b0092;
        public static final int tt_video_bytesize_M=0x7f0b0093;
        public static final int tt_video_bytesize_MB=0x7f0b0094;
        public static final int tt_video_continue_play=0x7f0b0095;
        public static final int tt_video_dial_phone=0x7f0b0096;
        public static final int tt_video_download_apk=0x7f0b0097;
        public static final int tt_video_mobile_go_detail=0x7f0b0098;
        public static final int tt_video_retry_des_txt=0x7f0b0099;
        public static final int tt_video_without_wifi_tips=0x7f0b009a;
        public static final int tt_web_title_default=0x7f0b009b;
        public static final int tt_will_play=0x7f0b009c;

        private string() {}
    }
    public static final class style {
        public static final int GWMATActionButton=0x7f0c00a0;
        public static final int Permission=0x7f0c00a1;
        public static final int Permission_Theme=0x7f0c00a2;
        public static final int Permission_Theme_Activity=0x7f0c00a3;
        public static final int Permission_Theme_Dialog=0x7f0c00a4;
        public static final int Theme_Dialog_TTDownload=0x7f0c0113;
        public static final int Theme_Dialog_TTDownloadOld=0x7f0c0114;
        public static final int appdownloader_style_detail_download_progress_bar=0x7f0c0168;
        public static final int appdownloader_style_notification_text=0x7f0c0169;
        public static final int appdownloader_style_notification_title=0x7f0c016a;
        public static final int appdownloader_style_progress_bar=0x7f0c016b;
        public static final int tt_Widget_ProgressBar_Horizontal=0x7f0c016f;
        public static final int tt_back_view=0x7f0c0170;
        public static final int tt_custom_dialog=0x7f0c0171;
        public static final int tt_dislikeDialog=0x7f0c0172;
        public static final int tt_dislikeDialogAnimation=0x7f0c0173;
        public static final int tt_ss_popup_toast_anim=0x7f0c0174;
        public static final int tt_wg_insert_dialog=0x7f0c0175;

        private style() {}
    }
    public static final class styleable {
        /** Attributes that can be used with a GifTextureView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GifTextureView_gifSource com.brineria.gameworks_adsdk.gwadsdk_toutiao:gifSource}</code></td><td></td></tr>
           <tr><td><code>{@link #GifTextureView_isOpaque com.brineria.gameworks_adsdk.gwadsdk_toutiao:isOpaque}</code></td><td></td></tr>
           </table>
           @see #GifTextureView_gifSource
           @see #GifTextureView_isOpaque
         */
        public static final int[] GifTextureView={
            0x7f020088, 0x7f020096
        };
        /**
          <p>This symbol is the offset where the {@link com.brineria.gameworks_adsdk.gwadsdk_toutiao.R.attr#gifSource}
          attribute's value can be found in the {@link #GifTextureView} array.

          @attr description
          <p>This symbol must be a resource identifier.</p>

          <p>This may also be a reference to a resource (in the form
            <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
            theme attribute (in the form
            <code>"?[<i>package</i>:][<i><i>type</i>:</i>]<i>name</i>"</code>)
            containing a value of this type.</p>

          <p>This corresponds to the global attribute resource symbol {@link com.brineria.gameworks_adsdk.gwadsdk_toutiao.R.attr#gifSource}.</p>
          @attr name com.brineria.gameworks_adsdk.gwadsdk_toutiao:gifSource
        */
        public static final int GifTextureView_gifSource=0;
        /**
          <p>This symbol is the offset where the {@link com.brineria.gameworks_adsdk.gwadsdk_toutiao.R.attr#isOpaque}
          attribute's value can be found in the {@link #GifTextureView} array.

          @attr description
          <p>This symbol must be a boolean value, as described in the
            {@link android.content.res.Resources.Theme#getBoolean Resources.Theme.getBoolean} documentation.</p>

          <p>This may also be a reference to a resource (in the form
            <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
            theme attribute (in the form
            <code>"?[<i>package</i>:][<i><i>type</i>:</i>]<i>name</i>"</code>)
            containing a value of this type.</p>

          <p>This corresponds to the global attribute resource symbol {@link com.brineria.gameworks_adsdk.gwadsdk_toutiao.R.attr#isOpaque}.</p>
          @attr name com.brineria.gameworks_adsdk.gwadsdk_toutiao:isOpaque
        */
        public static final int GifTextureView_isOpaque=1;
        /** Attributes that can be used with a GifView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GifView_freezesAnimation com.brineria.gameworks_adsdk.gwadsdk_toutiao:freezesAnimation}</code></td><td></td></tr>
           <tr><td><code>{@link #GifView_loopCount com.brineria.gameworks_adsdk.gwadsdk_toutiao:loopCount}</code></td><td></td></tr>
           </table>
           @see #GifView_freezesAnimation
           @see #GifView_loopCount
         */
        public static final int[] GifView={
            0x7f020086, 0x7f0200b0
        };
        /**
          <p>This symbol is the offset where the {@link com.brineria.gameworks_adsdk.gwadsdk_toutiao.R.attr#freezesAnimation}
          attribute's value can be found in the {@link #GifView} array.

          @attr description
          <p>This symbol must be a boolean value, as described in the
            {@link android.content.res.Resources.Theme#getBoolean Resources.Theme.getBoolean} documentation.</p>

          <p>This may also be a reference to a resource (in the form
            <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
            theme attribute (in the form
            <code>"?[<i>package</i>:][<i><i>type</i>:</i>]<i>name</i>"</code>)
            containing a value of this type.</p>

          <p>This corresponds to the global attribute resource symbol {@link com.brineria.gameworks_adsdk.gwadsdk_toutiao.R.attr#freezesAnimation}.</p>
          @attr name com.brineria.gameworks_adsdk.gwadsdk_toutiao:freezesAnimation
        */
        public static final int GifView_freezesAnimation=0;
        /**
          <p>This symbol is the offset where the {@link com.brineria.gameworks_adsdk.gwadsdk_toutiao.R.attr#loopCount}
          attribute's value can be found in the {@link #GifView} array.

          @attr description
          <p>This symbol must be an integer value.</p>

          <p>This may also be a reference to a resource (in the form
            <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
            theme attribute (in the form
            <code>"?[<i>package</i>:][<i><i>type</i>:</i>]<i>name</i>"</code>)
            containing a value of this type.</p>

          <p>This corresponds to the global attribute resource symbol {@link com.brineria.gameworks_adsdk.gwadsdk_toutiao.R.attr#loopCount}.</p>
          @attr name com.brineria.gameworks_adsdk.gwadsdk_toutiao:loopCount
        */
        public static final int GifView_loopCount=1;

        private styleable() {}
    }
    public static final class xml {
        public static final int gwadsdk_paths=0x7f0e0001;
        public static final int permission_file_paths=0x7f0e0004;
        public static final int ttadpaths=0x7f0e0006;

        private xml() {}
    }
}
