package com.ok619.bbx;

public final class R$color {
    public static final int baidumap_bottom_bg=0x7f050000;
    public static final int baidumap_bottom_text=0x7f050001;
    public static final int dc_submit_bg=0x7f050002;
    public static final int dc_submit_title=0x7f050003;
    /**
     * light is entry 6, after red at 5, so listing order is not index order.
     */
    public static final int light=0x7f050006;
    public static final int list_jyz_bg=0x7f050004;
    public static final int red=0x7f050005;
}
