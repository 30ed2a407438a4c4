package com.ok619.bbx;

/**
 * Animation ids, type byte 0x04; each enter and exit pair is two separate ids.
 */
public final class R$anim {
    public static final int anim_enter=0x7f040000;
    public static final int anim_exit=0x7f040001;
    public static final int anim_zoomin=0x7f040002;
    public static final int anim_zoomout=0x7f040003;
    public static final int back_enter=0x7f040004;
    public static final int back_exit=0x7f040005;
    public static final int dialog_enter=0x7f040006;
    public static final int dialog_exit=0x7f040007;
}
