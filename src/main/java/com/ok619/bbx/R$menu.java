package com.ok619.bbx;

/**
 * One menu id, type byte 0x09, entry 0.
 */
public final class R$menu {
    public static final int activity_main=0x7f090000;
}
