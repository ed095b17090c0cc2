/*
 * Two hundred forty constant int ids for layouts, all sharing the prefix 0x7f03. The names are
 * declared in ascending character order, and each value is one more than the line before, from
 * 0x7f030000 to 0x7f0300ef. As a result, a name's zero-based position in the list equals its low
 * byte. Every value fits in the low byte, so none carries into the 0x7f03 prefix. As compile-time
 * constants they are inlined into any class that reads them and can serve as switch case labels;
 * two equal values in one switch would not compile, so values must stay unique.
 */
package com.rennonix.weixiaopk;

public final class R$layout {
    	/**
    	 * The first four names share the account_detail_ prefix and take 0x00 to 0x03; activity
    	 * sorts before addbutton because c comes before d.
    	 */
    	public static final int account_detail_activity=0x7f030000;
    	public static final int account_detail_addbutton=0x7f030001;
    	public static final int account_detail_child=0x7f030002;
    	public static final int account_detail_group=0x7f030003;
    	/**
    	 * activity_qr_scan at 0x04 follows the account_detail_ group because "acti" sorts after
    	 * "acco".
    	 */
    	public static final int activity_qr_scan=0x7f030004;
    	public static final int addirmaow_list_itemview=0x7f030005;
    	/**
    	 * advertisement_fragment_layout and advertisement_fragment_popupwindow take 0x06 and 0x07.
    	 * The affirmaow_ names follow at 0x08 and 0x09 because d sorts before f.
    	 */
    	public static final int advertisement_fragment_layout=0x7f030006;
    	public static final int advertisement_fragment_popupwindow=0x7f030007;
    	public static final int affirmaow_list_activity=0x7f030008;
    	public static final int affirmaow_stu_activity=0x7f030009;
    	public static final int allgency_name_itemview=0x7f03000a;
    	public static final int aowlist_fragmet=0x7f03000b;
    	/**
    	 * app_download_notification at 0x0c follows aowlist_fragmet because o sorts before p.
    	 */
    	public static final int app_download_notification=0x7f03000c;
    	public static final int bankcard_captvha_activity=0x7f03000d;
    	public static final int campus_itemview=0x7f03000e;
    	/**
    	 * The chat_ names run from 0x0f to 0x14, and child follows at 0x15 because "chat" sorts
    	 * before "chil".
    	 */
    	public static final int chat_addgroup_itemview=0x7f03000f;
    	public static final int chat_alert_dialog=0x7f030010;
    	public static final int chat_detail_activity=0x7f030011;
    	public static final int chat_list_activity=0x7f030012;
    	public static final int chat_me_message_view=0x7f030013;
    	public static final int chat_other_message_view=0x7f030014;
    	public static final int child=0x7f030015;
    	/**
    	 * The cicle_ names fill 0x16 to 0x1f. The numbered cicle_img_cion_ entries are ordered as
    	 * text, not by magnitude.
    	 */
    	public static final int cicle_discover_child_friend_item=0x7f030016;
    	public static final int cicle_dynamic_can_friend_see_activity=0x7f030017;
    	public static final int cicle_img_cion_0=0x7f030018;
    	public static final int cicle_img_cion_1=0x7f030019;
    	public static final int cicle_img_cion_3=0x7f03001a;
    	public static final int cicle_img_cion_4=0x7f03001b;
    	/**
    	 * cicle_img_cion_987652 takes 0x1c, directly after cicle_img_cion_4 at 0x1b, because the
    	 * names are compared character by character.
    	 */
    	public static final int cicle_img_cion_987652=0x7f03001c;
    	public static final int cicle_messages_fragment=0x7f03001d;
    	public static final int cicle_new_discover_wx_friends_avtivity=0x7f03001e;
    	public static final int cicle_new_discover_wx_friends_list_item=0x7f03001f;
    	/**
    	 * The class_ names span 0x20 to 0x2e, from class_detail at 0x20 to
    	 * class_table_popupwindows at 0x2e.
    	 */
    	public static final int class_detail=0x7f030020;
    	public static final int class_edit_input_info=0x7f030021;
    	public static final int class_edit_input_info_num=0x7f030022;
    	public static final int class_edit_input_info_text=0x7f030023;
    	public static final int class_one_key_create_table=0x7f030024;
    	public static final int class_table_activity=0x7f030025;
    	public static final int class_table_add_photo_gridview_item=0x7f030026;
    	public static final int class_table_confirmation_activity=0x7f030027;
    	public static final int class_table_confirmation_succes_activity=0x7f030028;
    	public static final int class_table_detail_edit=0x7f030029;
    	public static final int class_table_fragment=0x7f03002a;
    	public static final int class_table_gridview_item=0x7f03002b;
    	public static final int class_table_has_none_class_fragment=0x7f03002c;
    	public static final int class_table_main_activity=0x7f03002d;
    	public static final int class_table_popupwindows=0x7f03002e;
    	/**
    	 * collectionmoney_fragment at 0x2f precedes collectmoneysendurl_activity at 0x30 because,
    	 * after the shared "collect", i sorts before m.
    	 */
    	public static final int collectionmoney_fragment=0x7f03002f;
    	public static final int collectmoneysendurl_activity=0x7f030030;
    	public static final int collecttuition_activity=0x7f030031;
    	/**
    	 * concer_addcollect_activity at 0x32 comes before every concern_ name because the
    	 * underscore (0x5f) sorts below the letter n (0x6e).
    	 */
    	public static final int concer_addcollect_activity=0x7f030032;
    	public static final int concern_itemt_view=0x7f030033;
    	public static final int concern_listview_activity=0x7f030034;
    	public static final int concern_no_user_goto_invitation=0x7f030035;
    	public static final int concern_share_popupwindow=0x7f030036;
    	public static final int concern_share_popupwindow_has_msg=0x7f030037;
    	public static final int concern_share_popupwindow_has_weixiao=0x7f030038;
    	/**
    	 * concernlist_select_popupwindow at 0x39 follows the concern_ names, since after "concern"
    	 * the underscore sorts before l.
    	 */
    	public static final int concernlist_select_popupwindow=0x7f030039;
    	public static final int contacts_itemview=0x7f03003a;
    	public static final int contacts_listactivity=0x7f03003b;
    	public static final int context_menu_for_text=0x7f03003c;
    	/**
    	 * The course_ names take 0x3d to 0x44. coursemore_ and courseone_ follow at 0x45 and 0x46
    	 * because the underscore sorts before m and o.
    	 */
    	public static final int course_activity=0x7f03003d;
    	public static final int course_editplans_view=0x7f03003e;
    	public static final int course_plans_text_itemview=0x7f03003f;
    	public static final int course_price_activity=0x7f030040;
    	public static final int course_share_chat_itemview=0x7f030041;
    	public static final int course_time_activity=0x7f030042;
    	public static final int course_time_itemview=0x7f030043;
    	public static final int course_title_activity=0x7f030044;
    	public static final int coursemore_detail_activity=0x7f030045;
    	public static final int courseone_detail_activity=0x7f030046;
    	/**
    	 * customprogressdialog, at 0x47, is the last name starting with c.
    	 */
    	public static final int customprogressdialog=0x7f030047;
    	public static final int delete_cicle_dialog_view=0x7f030048;
    	/**
    	 * dialog_activity at 0x49 comes before diglog_jiaoxuequan_view at 0x4a, since a sorts
    	 * before g at the third character.
    	 */
    	public static final int dialog_activity=0x7f030049;
    	public static final int diglog_jiaoxuequan_view=0x7f03004a;
    	public static final int exit_dialog_view=0x7f03004b;
    	public static final int expression_gridview=0x7f03004c;
    	public static final int friend_list_hand_view=0x7f03004d;
    	public static final int friendlist_fragment=0x7f03004e;
    	/**
    	 * group is 0x4f. group1 at 0x50 comes before group_autowithdraw at 0x51 because the digit
    	 * 1 (0x31) sorts below the underscore (0x5f).
    	 */
    	public static final int group=0x7f03004f;
    	public static final int group1=0x7f030050;
    	public static final int group_autowithdraw=0x7f030051;
    	public static final int group_autowithdraw_last=0x7f030052;
    	public static final int group_autowithdraw_one=0x7f030053;
    	public static final int group_top=0x7f030054;
    	/**
    	 * The eight guidance_ names occupy 0x55 to 0x5c in one unbroken block.
    	 */
    	public static final int guidance_addcourse_activity=0x7f030055;
    	public static final int guidance_classtable_activity=0x7f030056;
    	public static final int guidance_colloct_activity=0x7f030057;
    	public static final int guidance_course_activity=0x7f030058;
    	public static final int guidance_courselist_add_activity=0x7f030059;
    	public static final int guidance_courselist_tocollect_activity=0x7f03005a;
    	public static final int guidance_user_activity=0x7f03005b;
    	public static final int guidance_weixiao_activity=0x7f03005c;
    	public static final int handline_view=0x7f03005d;
    	/**
    	 * homepage2_activity at 0x5e precedes homepage_student_dialog_view at 0x5f, for the same
    	 * digit-before-underscore reason as group1.
    	 */
    	public static final int homepage2_activity=0x7f03005e;
    	public static final int homepage_student_dialog_view=0x7f03005f;
    	public static final int imageview_activity=0x7f030060;
    	public static final int increment_popup_dialog=0x7f030061;
    	public static final int land_activity=0x7f030062;
    	public static final int list_multi_select_actionbar=0x7f030063;
    	/**
    	 * load_more at 0x64 precedes loading_dialog_activity at 0x65, since the underscore sorts
    	 * before i.
    	 */
    	public static final int load_more=0x7f030064;
    	public static final int loading_dialog_activity=0x7f030065;
    	/**
    	 * The money_ names take 0x66 to 0x69, then mymoney_activity takes 0x6a and the myweixiao_
    	 * block runs from 0x6b to 0x7a.
    	 */
    	public static final int money_activity=0x7f030066;
    	public static final int money_autowithdraw_activity=0x7f030067;
    	public static final int money_bankcard_activity=0x7f030068;
    	public static final int money_updatabankcard_activity=0x7f030069;
    	public static final int mymoney_activity=0x7f03006a;
    	public static final int myweixiao_aboutme_fragment=0x7f03006b;
    	public static final int myweixiao_aboutmeedit_activity=0x7f03006c;
    	public static final int myweixiao_aboutmeedit_ivfragement=0x7f03006d;
    	/**
    	 * myweixiao_activity at 0x6e sorts after the three aboutme names because b comes before c
    	 * in "ab" versus "ac".
    	 */
    	public static final int myweixiao_activity=0x7f03006e;
    	public static final int myweixiao_coursemore_view=0x7f03006f;
    	public static final int myweixiao_courseone_view=0x7f030070;
    	public static final int myweixiao_editagency_activity=0x7f030071;
    	public static final int myweixiao_edituser_activty=0x7f030072;
    	public static final int myweixiao_friendlylink_view=0x7f030073;
    	public static final int myweixiao_mebasic_fragment=0x7f030074;
    	/**
    	 * myweixiao_mebasic_textedit_activity at 0x75 precedes myweixiao_mebasicedit_activity at
    	 * 0x76, again because the underscore sorts below e.
    	 */
    	public static final int myweixiao_mebasic_textedit_activity=0x7f030075;
    	public static final int myweixiao_mebasicedit_activity=0x7f030076;
    	public static final int myweixiao_share_popupwindow=0x7f030077;
    	public static final int myweixiao_thecampus_view=0x7f030078;
    	public static final int myweixiao_wheel_one_popuwindow=0x7f030079;
    	public static final int myweixiao_wheel_popuwindow=0x7f03007a;
    	public static final int new_class_table_edit=0x7f03007b;
    	public static final int new_class_table_edit_item=0x7f03007c;
    	/**
    	 * notification at 0x7d equals 125, its zero-based position in this list; the same check
    	 * holds for every line here.
    	 */
    	public static final int notification=0x7f03007d;
    	public static final int notification_inc=0x7f03007e;
    	public static final int one_image_view=0x7f03007f;
    	public static final int one_image_view_small=0x7f030080;
    	public static final int open_activity=0x7f030081;
    	/**
    	 * The order_ names fill 0x82 to 0x8c, and order_one_view at 0x8a comes before
    	 * order_onedetail_activity at 0x8b.
    	 */
    	public static final int order_actvity=0x7f030082;
    	public static final int order_child_itemview=0x7f030083;
    	public static final int order_edit_popupwidow=0x7f030084;
    	public static final int order_group_itemview=0x7f030085;
    	public static final int order_group_stu_itemview=0x7f030086;
    	public static final int order_list_fragment=0x7f030087;
    	public static final int order_more_view=0x7f030088;
    	public static final int order_mouchdetail_activity=0x7f030089;
    	public static final int order_one_view=0x7f03008a;
    	public static final int order_onedetail_activity=0x7f03008b;
    	public static final int order_updataprice_activity=0x7f03008c;
    	/**
    	 * privatelisting_delete_merge at 0x8d and pull_to_refresh_header at 0x8e sit between the
    	 * order_ names and the r names.
    	 */
    	public static final int privatelisting_delete_merge=0x7f03008d;
    	public static final int pull_to_refresh_header=0x7f03008e;
    	public static final int refresh_head=0x7f03008f;
    	/**
    	 * The register_ names take 0x90 to 0x95, followed by relevance_aow_activity at 0x96
    	 * because g sorts before l.
    	 */
    	public static final int register_activity=0x7f030090;
    	public static final int register_authcode_activity=0x7f030091;
    	public static final int register_name_activity=0x7f030092;
    	public static final int register_password_activity=0x7f030093;
    	public static final int register_password_view=0x7f030094;
    	public static final int register_photo_activity=0x7f030095;
    	public static final int relevance_aow_activity=0x7f030096;
    	/**
    	 * retrieve_password_fragment and retrieve_photo_fragment, at 0x97 and 0x98, first differ
    	 * at "pa" versus "ph".
    	 */
    	public static final int retrieve_password_fragment=0x7f030097;
    	public static final int retrieve_photo_fragment=0x7f030098;
    	/**
    	 * The row_ names take 0x99 to 0x9c in one unbroken run.
    	 */
    	public static final int row_chat_history=0x7f030099;
    	public static final int row_expression=0x7f03009a;
    	public static final int row_received_message=0x7f03009b;
    	public static final int row_sent_message=0x7f03009c;
    	public static final int search_list_itemview=0x7f03009d;
    	/**
    	 * select_retrieval_groundview at 0x9e precedes selectcircle_itemview at 0x9f because the
    	 * underscore sorts below c.
    	 */
    	public static final int select_retrieval_groundview=0x7f03009e;
    	public static final int selectcircle_itemview=0x7f03009f;
    	public static final int selectfriend_activity=0x7f0300a0;
    	public static final int selectfriend_itemview=0x7f0300a1;
    	public static final int selectphoto_popupwindow=0x7f0300a2;
    	/**
    	 * setting_about_activity precedes setting_activity, at 0xa3 and 0xa4, because b sorts
    	 * before c.
    	 */
    	public static final int setting_about_activity=0x7f0300a3;
    	public static final int setting_activity=0x7f0300a4;
    	public static final int sharearticle_activity=0x7f0300a5;
    	/**
    	 * The tea_and_stu_ block is the largest run, forty-six names from 0xa6 to 0xd3. All of
    	 * them sort before the teacher_and_student_ names because the underscore after "tea" sorts
    	 * below c.
    	 */
    	public static final int tea_and_stu_add_friend_activity=0x7f0300a6;
    	public static final int tea_and_stu_add_friend_for_phonenum_list_item=0x7f0300a7;
    	public static final int tea_and_stu_add_friend_for_phonenumsortlist_activity=0x7f0300a8;
    	public static final int tea_and_stu_add_friend_main_fragment=0x7f0300a9;
    	public static final int tea_and_stu_add_friend_search_fragment=0x7f0300aa;
    	public static final int tea_and_stu_attation_cicle_qr=0x7f0300ab;
    	public static final int tea_and_stu_cicle_detail=0x7f0300ac;
    	public static final int tea_and_stu_cicle_detail_icon_gradview_item=0x7f0300ad;
    	public static final int tea_and_stu_cicle_detail_popwd=0x7f0300ae;
    	public static final int tea_and_stu_cicle_dynamic_can_see_friend_item=0x7f0300af;
    	public static final int tea_and_stu_cicle_dynamic_collect_dynamic_activity=0x7f0300b0;
    	/**
    	 * Among the cicle_dynamic_ names, image_more_grid and image_one (0xb1, 0xb2) precede
    	 * img_grid_item (0xb3), since a sorts before g.
    	 */
    	public static final int tea_and_stu_cicle_dynamic_image_more_grid=0x7f0300b1;
    	public static final int tea_and_stu_cicle_dynamic_image_one=0x7f0300b2;
    	public static final int tea_and_stu_cicle_dynamic_img_grid_item=0x7f0300b3;
    	public static final int tea_and_stu_cicle_dynamic_item_hand_view=0x7f0300b4;
    	public static final int tea_and_stu_cicle_dynamic_item_has_h5=0x7f0300b5;
    	public static final int tea_and_stu_cicle_dynamic_item_none_h5=0x7f0300b6;
    	public static final int tea_and_stu_cicle_dynamic_my_dynamic_activity=0x7f0300b7;
    	public static final int tea_and_stu_cicle_xiaoyouquan_framment=0x7f0300b8;
    	public static final int tea_and_stu_dong_tai_list_item=0x7f0300b9;
    	public static final int tea_and_stu_exit_cicle_name_activity=0x7f0300ba;
    	/**
    	 * tea_and_stu_fast_attation_me_frist and _secound, at 0xbb and 0xbc, precede
    	 * fast_attention_to_me_activity at 0xbd, as "attat" sorts before "atten".
    	 */
    	public static final int tea_and_stu_fast_attation_me_frist=0x7f0300bb;
    	public static final int tea_and_stu_fast_attation_me_secound=0x7f0300bc;
    	public static final int tea_and_stu_fast_attention_to_me_activity=0x7f0300bd;
    	public static final int tea_and_stu_hand_layout_for_add_friend=0x7f0300be;
    	public static final int tea_and_stu_hand_layout_for_cicle_list=0x7f0300bf;
    	/**
    	 * hand_layout_for_fri_det at 0xc0 precedes hand_layout_for_friend_list at 0xc1 because the
    	 * underscore sorts below e.
    	 */
    	public static final int tea_and_stu_hand_layout_for_fri_det=0x7f0300c0;
    	public static final int tea_and_stu_hand_layout_for_friend_list=0x7f0300c1;
    	public static final int tea_and_stu_hand_layout_for_friend_phonenum_list=0x7f0300c2;
    	public static final int tea_and_stu_hand_layout_for_msg_list=0x7f0300c3;
    	public static final int tea_and_stu_hand_layout_for_new_fri_list=0x7f0300c4;
    	public static final int tea_and_stu_hand_layout_for_send_article=0x7f0300c5;
    	public static final int tea_and_stu_message_list_activity=0x7f0300c6;
    	public static final int tea_and_stu_message_list_item=0x7f0300c7;
    	public static final int tea_and_stu_my_cicle_activity=0x7f0300c8;
    	public static final int tea_and_stu_my_cicle_list_item=0x7f0300c9;
    	public static final int tea_and_stu_new_cicle_commit_activity=0x7f0300ca;
    	public static final int tea_and_stu_new_cicle_commit_list_item=0x7f0300cb;
    	public static final int tea_and_stu_new_school_friend_fragment=0x7f0300cc;
    	public static final int tea_and_stu_null_hand_view=0x7f0300cd;
    	public static final int tea_and_stu_share_articel_activity=0x7f0300ce;
    	public static final int tea_and_stu_share_class_activity=0x7f0300cf;
    	public static final int tea_and_stu_share_class_list_activity=0x7f0300d0;
    	public static final int tea_and_stu_share_class_list_item=0x7f0300d1;
    	public static final int tea_and_stu_to_more_popup_three=0x7f0300d2;
    	public static final int tea_and_stu_to_more_popup_two=0x7f0300d3;
    	/**
    	 * Six teacher_and_student_ names run from 0xd4 to 0xd9.
    	 */
    	public static final int teacher_and_student_cicle_activity=0x7f0300d4;
    	public static final int teacher_and_student_friend_list_item=0x7f0300d5;
    	public static final int teacher_and_student_friends_list_activity=0x7f0300d6;
    	public static final int teacher_and_student_pupopwindow=0x7f0300d7;
    	public static final int teacher_and_student_pupopwindow_for_chat_detail=0x7f0300d8;
    	public static final int teacher_and_student_search_friend_list_item=0x7f0300d9;
    	/**
    	 * The the- names fill 0xda to 0xdd, and thing_activity follows at 0xde since "the" sorts
    	 * before "thi".
    	 */
    	public static final int theagency_itemview=0x7f0300da;
    	public static final int thechat_activity=0x7f0300db;
    	public static final int thehomepage_activity=0x7f0300dc;
    	public static final int theselect_itemview=0x7f0300dd;
    	public static final int thing_activity=0x7f0300de;
    	public static final int updata_dialog_view=0x7f0300df;
    	/**
    	 * The user_ names occupy 0xe0 to 0xe9. user_editscope_activity and
    	 * user_editscope_selectedt_itemview come before user_editscopetime because the underscore
    	 * sorts below t.
    	 */
    	public static final int user_editaboutme_activity=0x7f0300e0;
    	public static final int user_editgrade_activity=0x7f0300e1;
    	public static final int user_editicon_gvitem=0x7f0300e2;
    	public static final int user_editscope_activity=0x7f0300e3;
    	public static final int user_editscope_selectedt_itemview=0x7f0300e4;
    	public static final int user_editscopetime=0x7f0300e5;
    	public static final int user_editsex_activity=0x7f0300e6;
    	public static final int user_select_item=0x7f0300e7;
    	public static final int user_select_mainactivity_item=0x7f0300e8;
    	public static final int user_selectedgarde_item=0x7f0300e9;
    	/**
    	 * wantmoney_fragment at 0xea precedes wantmonty_listviewheader at 0xeb because e sorts
    	 * before t.
    	 */
    	public static final int wantmoney_fragment=0x7f0300ea;
    	public static final int wantmonty_listviewheader=0x7f0300eb;
    	public static final int web_view_activity=0x7f0300ec;
    	public static final int welcome_activity=0x7f0300ed;
    	public static final int welcome_fragment=0x7f0300ee;
    	/**
    	 * wheel_popuwindow_three closes the list at 0x7f0300ef, value 239, so the list holds 240
    	 * entries counting from 0.
    	 */
    	public static final int wheel_popuwindow_three=0x7f0300ef;
	}
