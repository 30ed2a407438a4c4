package com.ok619.bbx;

/**
 * View ids, type byte 0x0a. Unlike drawables and layouts, entry indices here do not follow name
 * order: head is entry 0 and bmapView is entry 1. findViewById needs the value that matches the
 * inflated layout, so these values cannot be renumbered independently. As compile-time constants
 * they can serve as switch case labels.
 */
public final class R$id {
    /**
     * LinearLayout01 (0x70) and linearLayout01 (0x7f) differ only in letter case and are two
     * distinct ids. Folding case would merge them.
     */
    public static final int LinearLayout01=0x7f0a0070;
    public static final int LinearLayoutPoi=0x7f0a000b;
    public static final int LinearLayoutPopup=0x7f0a000a;
    public static final int PoiAddress=0x7f0a000d;
    public static final int PoiName=0x7f0a000c;
    public static final int baidumap_bottom_left=0x7f0a004e;
    public static final int bmapView=0x7f0a0001;
    public static final int checkbbx=0x7f0a0053;
    public static final int com_count=0x7f0a0077;
    public static final int container=0x7f0a0045;
    public static final int dc_submit_div1=0x7f0a0012;
    public static final int dc_submit_div1_pop=0x7f0a0013;
    public static final int dc_submit_div2=0x7f0a0017;
    public static final int dc_submit_div2_pop=0x7f0a0018;
    public static final int dc_submit_div3=0x7f0a001c;
    public static final int dc_submit_div3_pop=0x7f0a001d;
    /**
     * dc_submit_select1 to 3 sit 5 apart (0x11, 0x16, 0x1b). Each group holds tv, tv value,
     * select, div and div pop entries in that index order.
     */
    public static final int dc_submit_select1=0x7f0a0011;
    public static final int dc_submit_select2=0x7f0a0016;
    public static final int dc_submit_select3=0x7f0a001b;
    public static final int dc_submit_text=0x7f0a001e;
    public static final int dc_submit_text_rel=0x7f0a000e;
    public static final int dc_submit_tv_1=0x7f0a000f;
    public static final int dc_submit_tv_1_value=0x7f0a0010;
    public static final int dc_submit_tv_2=0x7f0a0014;
    public static final int dc_submit_tv_2_value=0x7f0a0015;
    public static final int dc_submit_tv_3=0x7f0a0019;
    public static final int dc_submit_tv_3_value=0x7f0a001a;
    public static final int dc_uid_bz=0x7f0a0039;
    public static final int dc_uid_comment=0x7f0a002a;
    public static final int dc_uid_distance=0x7f0a0029;
    public static final int dc_uid_div=0x7f0a0038;
    public static final int dc_uid_div2=0x7f0a0041;
    public static final int dc_uid_down=0x7f0a003f;
    public static final int dc_uid_dz=0x7f0a002e;
    public static final int dc_uid_goto_baidumap=0x7f0a0040;
    public static final int dc_uid_img=0x7f0a0027;
    public static final int dc_uid_map=0x7f0a0044;
    public static final int dc_uid_name=0x7f0a002c;
    public static final int dc_uid_other=0x7f0a007d;
    public static final int dc_uid_photo=0x7f0a003c;
    public static final int dc_uid_rank_img=0x7f0a007c;
    public static final int dc_uid_time=0x7f0a003a;
    public static final int dc_uid_type=0x7f0a0028;
    public static final int dc_uid_type2=0x7f0a003d;
    public static final int dc_uid_up=0x7f0a003e;
    public static final int dc_uid_wdjf=0x7f0a0059;
    public static final int dc_uid_xb=0x7f0a0052;
    public static final int dc_uid_xb2=0x7f0a0054;
    /**
     * Only yj1 has a bare dc_uid_yj id; yj2 to yj4 have just _yqzl and _value entries. For each n,
     * _yqzl is one below _value, e.g. yj2 at 0x32 and 0x33.
     */
    public static final int dc_uid_yj1=0x7f0a002f;
    public static final int dc_uid_yj1_value=0x7f0a0031;
    public static final int dc_uid_yj1_yqzl=0x7f0a0030;
    public static final int dc_uid_yj2_value=0x7f0a0033;
    public static final int dc_uid_yj2_yqzl=0x7f0a0032;
    public static final int dc_uid_yj3_value=0x7f0a0035;
    public static final int dc_uid_yj3_yqzl=0x7f0a0034;
    public static final int dc_uid_yj4_value=0x7f0a0037;
    public static final int dc_uid_yj4_yqzl=0x7f0a0036;
    public static final int dc_uid_ymb=0x7f0a005a;
    public static final int g_one=0x7f0a006a;
    public static final int gridview=0x7f0a0049;
    public static final int guidePages=0x7f0a0082;
    public static final int head=0x7f0a0000;
    public static final int head2=0x7f0a007e;
    public static final int head3=0x7f0a006c;
    public static final int headtext=0x7f0a006e;
    public static final int ibtnNodeNext=0x7f0a0006;
    public static final int ibtnNodePrev=0x7f0a0005;
    public static final int ibtnTraffic=0x7f0a0002;
    public static final int ibtnZoomDown=0x7f0a0007;
    public static final int ibtnZoomUp=0x7f0a0008;
    public static final int ibtngoto=0x7f0a0003;
    public static final int ibtnmyloc=0x7f0a0004;
    public static final int imageView_ItemImage=0x7f0a006b;
    public static final int info=0x7f0a0026;
    public static final int iv_img=0x7f0a0083;
    public static final int jyz_info=0x7f0a0025;
    public static final int jyzlist_addr=0x7f0a0078;
    public static final int jyzlist_discount=0x7f0a0073;
    public static final int jyzlist_jyk=0x7f0a0072;
    public static final int jyzlist_jyzpl=0x7f0a0076;
    public static final int jyzlist_name=0x7f0a0071;
    public static final int jyzlist_price=0x7f0a0075;
    public static final int jyzlist_yhhd=0x7f0a0074;
    public static final int leftbtn=0x7f0a006d;
    public static final int linearLayout01=0x7f0a007f;
    public static final int listView_list=0x7f0a0023;
    public static final int listemptyText=0x7f0a0024;
    public static final int load_data_wait_layout=0x7f0a0079;
    public static final int localinfotext=0x7f0a004f;
    public static final int location=0x7f0a0009;
    public static final int login=0x7f0a004b;
    public static final int login_mm=0x7f0a0057;
    public static final int login_yhm=0x7f0a0056;
    public static final int logo=0x7f0a0047;
    public static final int logo2=0x7f0a004c;
    /**
     * person_1 to person_6 step by 2, from 0x5c to 0x66, because rbtn1 to rbtn6 take the odd slots
     * between them. rbtn7 then jumps to 0x68, past tbtn1 at 0x67. Neither run can be walked by
     * adding a fixed step to its first member.
     */
    public static final int person_1=0x7f0a005c;
    public static final int person_2=0x7f0a005e;
    public static final int person_3=0x7f0a0060;
    public static final int person_4=0x7f0a0062;
    public static final int person_5=0x7f0a0064;
    public static final int person_6=0x7f0a0066;
    public static final int person_img_bg=0x7f0a0058;
    public static final int pl_submit_text=0x7f0a0055;
    public static final int progressBar1=0x7f0a007a;
    public static final int query=0x7f0a004d;
    public static final int rank=0x7f0a0046;
    public static final int ranking_btn1=0x7f0a0080;
    public static final int ranking_btn2=0x7f0a0081;
    public static final int rbtn1=0x7f0a005b;
    public static final int rbtn2=0x7f0a005d;
    public static final int rbtn3=0x7f0a005f;
    public static final int rbtn4=0x7f0a0061;
    public static final int rbtn5=0x7f0a0063;
    public static final int rbtn6=0x7f0a0065;
    public static final int rbtn7=0x7f0a0068;
    public static final int rightbtn=0x7f0a006f;
    public static final int set=0x7f0a0048;
    public static final int submit=0x7f0a004a;
    public static final int tbtn1=0x7f0a0067;
    public static final int tbtn2=0x7f0a0069;
    public static final int tcc_submit_btn1=0x7f0a001f;
    public static final int tcc_submit_btn2=0x7f0a0020;
    public static final int tcc_submit_btn3=0x7f0a0050;
    public static final int tcc_submit_type=0x7f0a0022;
    public static final int tcc_type_select=0x7f0a0021;
    public static final int text=0x7f0a0051;
    public static final int textView1=0x7f0a007b;
    public static final int tv01=0x7f0a0084;
    public static final int uid_comment=0x7f0a002b;
    public static final int uid_name=0x7f0a002d;
    public static final int uid_time=0x7f0a003b;
    public static final int uid_type=0x7f0a0042;
    public static final int viewPoints=0x7f0a0085;
    public static final int wypl=0x7f0a0043;
}
