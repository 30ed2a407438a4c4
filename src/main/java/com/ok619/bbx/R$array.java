package com.ok619.bbx;

public final class R$array {
    /**
     * grade is entry 0 of type byte 0x07 in package 0x7f.
     */
    public static final int grade=0x7f070000;
}
