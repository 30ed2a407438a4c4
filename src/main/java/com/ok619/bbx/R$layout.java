package com.ok619.bbx;

/**
 * Layout ids, type byte 0x03, running with no gaps from 0x00 to 0x22 in name order, 35 layouts. An
 * id passed to setContentView or an inflater selects the layout at that index. A wrong value
 * inflates a different layout or fails with Resources.NotFoundException.
 */
public final class R$layout {
    public static final int activity_baidumap=0x7f030000;
    public static final int activity_baidumap_pop=0x7f030001;
    public static final int activity_dc_submit=0x7f030002;
    public static final int activity_list=0x7f030003;
    public static final int activity_list_item_info=0x7f030004;
    public static final int activity_list_jyz_item=0x7f030005;
    public static final int activity_list_jyz_item_info=0x7f030006;
    public static final int activity_list_jyz_pl_item=0x7f030007;
    public static final int activity_list_pl_item=0x7f030008;
    public static final int activity_list_tcc_item=0x7f030009;
    public static final int activity_loading=0x7f03000a;
    public static final int activity_main_query=0x7f03000b;
    public static final int activity_main_submit=0x7f03000c;
    public static final int activity_map_bottom=0x7f03000d;
    public static final int activity_tcc_submit=0x7f03000e;
    public static final int baidumap_route_pop=0x7f03000f;
    public static final int dialog_about=0x7f030010;
    public static final int dialog_jyjc_submit=0x7f030011;
    public static final int dialog_login_submit=0x7f030012;
    public static final int dialog_myok619=0x7f030013;
    public static final int dialog_person=0x7f030014;
    public static final int dialog_pl_submit=0x7f030015;
    public static final int dialog_set=0x7f030016;
    public static final int grid_item=0x7f030017;
    /**
     * head is also a view id in R$id. The two are distinct: 0x7f030018 here versus 0x7f0a0000
     * there.
     */
    public static final int head=0x7f030018;
    public static final int jyz_item2=0x7f030019;
    public static final int list_load_data_wait=0x7f03001a;
    public static final int ranking_list_item=0x7f03001b;
    public static final int ranking_viewpager01=0x7f03001c;
    public static final int ranking_viewpager02=0x7f03001d;
    public static final int ranking_viewpagers=0x7f03001e;
    public static final int viewpager01=0x7f03001f;
    public static final int viewpager02=0x7f030020;
    public static final int viewpager03=0x7f030021;
    public static final int viewpagers=0x7f030022;
}
