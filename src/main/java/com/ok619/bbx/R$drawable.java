package com.ok619.bbx;

/**
 * Each constant is a resource id of the form 0xPPTTEEEE: package 0x7f, type byte 0x02 for
 * drawables, then a 16-bit entry index. The values must match the packaged resource table. A
 * changed value makes drawable lookups fail or return a different image. These are static final
 * ints, so they are compile-time constants copied into every class that uses them. A change here
 * does not reach classes built against the old value.
 */
public final class R$drawable {
    /**
     * Entries run with no gaps from 0x00 here to 0xaa at yzpp_zsy_min, 171 drawables in all, in
     * the string order of their names.
     */
    public static final int activity_back=0x7f020000;
    public static final int activity_back_normal=0x7f020001;
    public static final int activity_back_pressed=0x7f020002;
    public static final int baidumap_bottom_left=0x7f020003;
    public static final int baidumap_head_left=0x7f020004;
    public static final int baidumap_head_right=0x7f020005;
    public static final int baidumap_head_right_normal=0x7f020006;
    public static final int baidumap_head_right_pressed=0x7f020007;
    public static final int bbx_loading=0x7f020008;
    public static final int btn_next_node_disabled=0x7f020009;
    public static final int btn_next_node_normal=0x7f02000a;
    public static final int btn_next_node_pressed=0x7f02000b;
    public static final int btn_null=0x7f02000c;
    public static final int btn_prev_node_disabled=0x7f02000d;
    public static final int btn_prev_node_normal=0x7f02000e;
    public static final int btn_prev_node_pressed=0x7f02000f;
    public static final int btn_zoom_down_disabled=0x7f020010;
    public static final int btn_zoom_down_normal=0x7f020011;
    public static final int btn_zoom_down_pressed=0x7f020012;
    public static final int btn_zoom_up_disabled=0x7f020013;
    public static final int btn_zoom_up_normal=0x7f020014;
    public static final int btn_zoom_up_pressed=0x7f020015;
    public static final int copyright=0x7f020016;
    public static final int dc_baidu_map=0x7f020017;
    public static final int dc_submit_pop=0x7f020018;
    public static final int divider=0x7f020019;
    public static final int divider2=0x7f02001a;
    public static final int divider3=0x7f02001b;
    public static final int down=0x7f02001c;
    public static final int down_normal=0x7f02001d;
    public static final int down_pressed=0x7f02001e;
    /**
     * Indices follow the string order of the names, so grade_10, grade_11 and grade_12 sit between
     * grade_1 and grade_2. Adding a grade number to grade_0 is wrong past 1. For example, grade_0
     * + 2 gives 0x7f020021, which is grade_10, not grade_2 at 0x7f020024. Any number-to-id mapping
     * has to list these constants one by one.
     */
    public static final int grade_0=0x7f02001f;
    public static final int grade_1=0x7f020020;
    public static final int grade_10=0x7f020021;
    public static final int grade_11=0x7f020022;
    public static final int grade_12=0x7f020023;
    public static final int grade_2=0x7f020024;
    public static final int grade_3=0x7f020025;
    public static final int grade_4=0x7f020026;
    public static final int grade_5=0x7f020027;
    public static final int grade_6=0x7f020028;
    public static final int grade_7=0x7f020029;
    public static final int grade_8=0x7f02002a;
    public static final int grade_9=0x7f02002b;
    public static final int head2=0x7f02002c;
    public static final int head3=0x7f02002d;
    /**
     * Names ending in _normal, _pressed or _disabled each have their own entry index, separate
     * from the id of the bare name.
     */
    public static final int head_btn=0x7f02002e;
    public static final int head_btn_normal=0x7f02002f;
    public static final int head_btn_pressed=0x7f020030;
    public static final int ic_action_search=0x7f020031;
    public static final int ico=0x7f020032;
    public static final int info_item_pl_bg=0x7f020033;
    public static final int info_item_pl_bg_normal=0x7f020034;
    public static final int info_item_pl_bg_pressed=0x7f020035;
    public static final int jyz_item_div=0x7f020036;
    public static final int jyz_jg_end1=0x7f020037;
    public static final int jyz_jg_end2=0x7f020038;
    public static final int jyz_jg_end3=0x7f020039;
    public static final int jyz_jg_end4=0x7f02003a;
    public static final int jyz_jg_start1=0x7f02003b;
    public static final int jyz_jg_start2=0x7f02003c;
    public static final int jyz_jg_start3=0x7f02003d;
    public static final int jyz_jg_start4=0x7f02003e;
    public static final int jyz_type_1=0x7f02003f;
    public static final int jyz_type_2=0x7f020040;
    public static final int jyzzt_type_1=0x7f020041;
    public static final int jyzzt_type_2=0x7f020042;
    public static final int jyzzt_type_3=0x7f020043;
    public static final int list_item_btn=0x7f020044;
    public static final int list_item_btn_normal=0x7f020045;
    public static final int list_item_btn_pressed=0x7f020046;
    public static final int list_item_btn_right=0x7f020047;
    public static final int list_item_jyz_pl_bg=0x7f020048;
    public static final int list_jyz_distance=0x7f020049;
    public static final int login_bg=0x7f02004a;
    public static final int loginhover=0x7f02004b;
    public static final int logo=0x7f02004c;
    public static final int main_bg=0x7f02004d;
    public static final int main_bg2=0x7f02004e;
    public static final int main_btn01=0x7f02004f;
    public static final int main_btn02=0x7f020050;
    public static final int main_btn03=0x7f020051;
    public static final int main_btn04=0x7f020052;
    public static final int main_btn05=0x7f020053;
    public static final int main_btn06=0x7f020054;
    public static final int main_btn1=0x7f020055;
    public static final int main_btn2=0x7f020056;
    public static final int main_btn3=0x7f020057;
    public static final int main_btn4=0x7f020058;
    public static final int main_btn5=0x7f020059;
    public static final int main_btn6=0x7f02005a;
    public static final int map_its_close=0x7f02005b;
    public static final int map_its_open=0x7f02005c;
    public static final int map_mylocation=0x7f02005d;
    public static final int map_node_next_selector=0x7f02005e;
    public static final int map_node_prev_selector=0x7f02005f;
    public static final int map_route_btn=0x7f020060;
    public static final int map_route_close=0x7f020061;
    public static final int map_route_normal=0x7f020062;
    public static final int map_route_open=0x7f020063;
    public static final int map_route_pressed=0x7f020064;
    public static final int map_zoom_down_selector=0x7f020065;
    public static final int map_zoom_up_selector=0x7f020066;
    public static final int myok619_img_bg=0x7f020067;
    /**
     * none is an ordinary entry at index 0x68, a real id and not a zero or null marker.
     */
    public static final int none=0x7f020068;
    public static final int nv_hotel_input_bg_1=0x7f020069;
    /**
     * person_1 to person_6 here are drawable ids. R$id has members with the same names but
     * different values, such as 0x7f0a005c for person_1, so the two sets are never
     * interchangeable.
     */
    public static final int person_1=0x7f02006a;
    public static final int person_2=0x7f02006b;
    public static final int person_3=0x7f02006c;
    public static final int person_4=0x7f02006d;
    public static final int person_5=0x7f02006e;
    public static final int person_6=0x7f02006f;
    public static final int person_img_bg=0x7f020070;
    public static final int query=0x7f020071;
    public static final int radiobutton_check_green=0x7f020072;
    public static final int radiobutton_uncheck=0x7f020073;
    public static final int rank=0x7f020074;
    public static final int rank_normal=0x7f020075;
    public static final int rank_pressed=0x7f020076;
    public static final int ranking_bg1=0x7f020077;
    public static final int ranking_bg2=0x7f020078;
    public static final int ranking_btn1_normal=0x7f020079;
    public static final int ranking_btn1_pressed=0x7f02007a;
    public static final int ranking_btn2_normal=0x7f02007b;
    public static final int ranking_btn2_pressed=0x7f02007c;
    public static final int set=0x7f02007d;
    public static final int set_normal=0x7f02007e;
    public static final int set_pressed=0x7f02007f;
    public static final int submit=0x7f020080;
    public static final int tcc_submit_btn1=0x7f020081;
    public static final int tcc_submit_btn1_normal=0x7f020082;
    public static final int tcc_submit_btn1_pressed=0x7f020083;
    public static final int tcc_submit_btn2=0x7f020084;
    public static final int tcc_submit_btn2_normal=0x7f020085;
    public static final int tcc_submit_btn2_pressed=0x7f020086;
    public static final int tcc_submit_btn3=0x7f020087;
    public static final int tcc_submit_btn3_normal=0x7f020088;
    public static final int tcc_submit_btn3_pressed=0x7f020089;
    public static final int tcc_submit_type_bg=0x7f02008a;
    public static final int tcc_submit_type_selector_green=0x7f02008b;
    public static final int tip_pointer_button=0x7f02008c;
    public static final int tip_pointer_button_normal=0x7f02008d;
    public static final int tip_pointer_button_selected=0x7f02008e;
    public static final int toggle_button_selector=0x7f02008f;
    public static final int toggle_me_off=0x7f020090;
    public static final int toggle_me_on=0x7f020091;
    public static final int unlogin=0x7f020092;
    public static final int unlogin_normal=0x7f020093;
    public static final int unlogin_pressed=0x7f020094;
    public static final int up=0x7f020095;
    public static final int up_normal=0x7f020096;
    public static final int up_pressed=0x7f020097;
    public static final int viewpager01_bg=0x7f020098;
    public static final int viewpager02_bg=0x7f020099;
    public static final int viewpager03_bg=0x7f02009a;
    public static final int wdtx=0x7f02009b;
    /**
     * The yzpp_*_min entries are the last 15, 0x9c through 0xaa.
     */
    public static final int yzpp_aisuo_min=0x7f02009c;
    public static final int yzpp_buxiang_min=0x7f02009d;
    public static final int yzpp_daodaer_min=0x7f02009e;
    public static final int yzpp_guoqi_min=0x7f02009f;
    public static final int yzpp_jiadeshi_min=0x7f0200a0;
    public static final int yzpp_kangfeishiyou_min=0x7f0200a1;
    public static final int yzpp_minying_min=0x7f0200a2;
    public static final int yzpp_qiaopai_min=0x7f0200a3;
    public static final int yzpp_taiyangshiyou_min=0x7f0200a4;
    public static final int yzpp_zghy_min=0x7f0200a5;
    public static final int yzpp_zhonghua_min=0x7f0200a6;
    public static final int yzpp_zhongyoubp_min=0x7f0200a7;
    public static final int yzpp_zhy_min=0x7f0200a8;
    public static final int yzpp_zsh_min=0x7f0200a9;
    public static final int yzpp_zsy_min=0x7f0200aa;
}
