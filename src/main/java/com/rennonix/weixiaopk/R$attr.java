/*
 * Thirteen constant int ids whose values step by one from 0x7f010000 to 0x7f01000c, so each name
 * maps to a distinct value.
 */
package com.rennonix.weixiaopk;

public final class R$attr {
        public static final int adapterViewBackground = 0x7f010000;
        public static final int headerBackground = 0x7f010001;
        public static final int headerTextColor = 0x7f010002;
        public static final int mode = 0x7f010003;
        public static final int direction = 0x7f010004;
        public static final int handle = 0x7f010005;
        public static final int content = 0x7f010006;
        public static final int bottomOffset = 0x7f010007;
        public static final int topOffset = 0x7f010008;
        public static final int allowSingleTap = 0x7f010009;
        public static final int animateOnClick = 0x7f01000a;
        public static final int borderRadius = 0x7f01000b;
        /**
         * type takes 0x7f01000c, twelve steps past adapterViewBackground at 0x7f010000.
         */
        public static final int type = 0x7f01000c;
	}
