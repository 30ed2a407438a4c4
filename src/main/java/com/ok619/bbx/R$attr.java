package com.ok619.bbx;

/**
 * No attribute ids are declared, so this class holds no constants.
 */
public final class R$attr {
}
