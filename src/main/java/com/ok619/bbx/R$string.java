package com.ok619.bbx;

/**
 * String ids, type byte 0x06. Entry indices do not follow name order: app_name is entry 0 while
 * about_head_center is 0x1a. Indices 0x00 to 0x4a are all used, 75 strings in all.
 */
public final class R$string {
    public static final int about_head_center=0x7f06001a;
    public static final int app_name=0x7f060000;
    /**
     * baidu_api_key is only the id of a string resource; the key text is not stored in this class.
     */
    public static final int baidu_api_key=0x7f060001;
    public static final int baidumap_head_center=0x7f060014;
    public static final int btn_cancel=0x7f060007;
    public static final int btn_login=0x7f060009;
    /**
     * btn_null names a string here and a drawable in R$drawable at 0x7f02000c; the two ids are
     * unrelated.
     */
    public static final int btn_null=0x7f060005;
    public static final int btn_ok=0x7f060006;
    public static final int btn_submit=0x7f060008;
    public static final int btn_unlogin=0x7f06000a;
    public static final int common_msg_nosdcard=0x7f060030;
    public static final int dc_submit_head_center=0x7f06000e;
    public static final int dc_submit_reason_text=0x7f06001d;
    public static final int dc_submit_reason_title=0x7f06001e;
    public static final int dc_submit_select_2_text=0x7f06001f;
    public static final int dc_submit_select_2_title=0x7f060020;
    public static final int dc_submit_select_3_text=0x7f060021;
    public static final int dc_submit_select_3_title=0x7f060022;
    public static final int dc_submit_select_4_text=0x7f060023;
    public static final int dc_submit_select_4_title=0x7f060024;
    public static final int dialog_alert_title=0x7f060046;
    public static final int dialog_downfailed_btndown=0x7f060047;
    public static final int dialog_downfailed_btnnext=0x7f060048;
    public static final int dialog_downfailed_msg=0x7f06004a;
    public static final int dialog_downloading_msg=0x7f060045;
    public static final int dialog_edittext_mm=0x7f06003f;
    public static final int dialog_edittext_yhm=0x7f06003e;
    public static final int dialog_error_title=0x7f060049;
    public static final int dialog_title_select_1=0x7f060025;
    public static final int dialog_title_select_2=0x7f060026;
    public static final int dialog_title_select_3=0x7f060027;
    public static final int dialog_title_select_4=0x7f060028;
    public static final int dialog_update_btnnext=0x7f060044;
    public static final int dialog_update_btnupdate=0x7f060043;
    public static final int dialog_update_msg=0x7f060041;
    public static final int dialog_update_msg2=0x7f060042;
    public static final int dialog_update_title=0x7f060040;
    public static final int edittext_default=0x7f06002d;
    public static final int gc_submit_head_center=0x7f060013;
    public static final int hello_world=0x7f060002;
    public static final int img_up1=0x7f06002e;
    public static final int img_up2=0x7f06002f;
    public static final int jyjc_submit_head_center=0x7f060017;
    public static final int jyz_submit_head_center=0x7f060010;
    /**
     * list_head_1_1 (0x37) comes after list_head_jyz (0x36), and dialog_downfailed_msg (0x4a)
     * after dialog_error_title (0x49). Neighbouring names are not neighbouring indices, so no id
     * can be found by adding 1 to another.
     */
    public static final int list_head_1=0x7f060035;
    public static final int list_head_1_1=0x7f060037;
    public static final int list_head_2=0x7f060038;
    public static final int list_head_3=0x7f060039;
    public static final int list_head_4=0x7f06003a;
    public static final int list_head_5=0x7f06003b;
    public static final int list_head_6=0x7f06003c;
    public static final int list_head_jyz=0x7f060036;
    public static final int list_item_head=0x7f06003d;
    public static final int list_load_data_string=0x7f060034;
    public static final int login_submit_head_center=0x7f060018;
    public static final int lssg_submit_head_center=0x7f060012;
    public static final int menu_settings=0x7f060003;
    public static final int message_baidumap_bottom_textview=0x7f06000d;
    public static final int message_system_exit=0x7f06000c;
    public static final int myok619_head_center=0x7f060019;
    public static final int person_head_center=0x7f06001c;
    public static final int pl_submit_head_center=0x7f060016;
    public static final int progressdialog_title_dcsubmit=0x7f060029;
    public static final int progressdialog_title_jyjcsubmit=0x7f06002b;
    public static final int progressdialog_title_loginsubmit=0x7f06002c;
    public static final int progressdialog_title_plsubmit=0x7f06002a;
    public static final int rank_head_center=0x7f060015;
    public static final int set_head_center=0x7f06001b;
    public static final int submit_btn_1_string=0x7f060031;
    public static final int submit_btn_2_string=0x7f060032;
    public static final int submit_btn_3_string=0x7f060033;
    public static final int tcc_submit_head_center=0x7f06000f;
    public static final int title_activity_main=0x7f060004;
    public static final int title_confirm=0x7f06000b;
    public static final int tl_submit_head_center=0x7f060011;
}
