package com.ok619.bbx;

public final class R {
}
