/*
 * Two constant int ids, 0x7f0b0000 and 0x7f0b0001, one per name.
 */
package com.rennonix.weixiaopk;

public final class R$menu {
        public static final int main = 0x7f0b0000;
        public static final int plans_main = 0x7f0b0001;
	}
