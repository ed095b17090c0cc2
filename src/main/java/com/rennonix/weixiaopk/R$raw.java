/*
 * Four constant int ids whose values run by one from 0x7f050000 to 0x7f050003.
 */
package com.rennonix.weixiaopk;

public final class R$raw {
        public static final int beep = 0x7f050000;
        public static final int data = 0x7f050001;
        public static final int nine_rect = 0x7f050002;
        public static final int resources = 0x7f050003;
	}
