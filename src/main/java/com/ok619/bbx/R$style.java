package com.ok619.bbx;

/**
 * Style ids, type byte 0x08; AppTheme is entry 0.
 */
public final class R$style {
    public static final int AnimationActivity=0x7f080005;
    public static final int AppTheme=0x7f080000;
    public static final int baseEditText=0x7f080001;
    public static final int dialog_style=0x7f080002;
    public static final int Dialog_Fullscreen=0x7f080003;
    public static final int ThemeActivity=0x7f080004;
}
