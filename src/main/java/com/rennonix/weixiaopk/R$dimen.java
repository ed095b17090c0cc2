/*
 * Seventeen constant int ids share the prefix 0x7f08, and each low byte from 0x00 to 0x10 is used
 * once.
 */
package com.rennonix.weixiaopk;

public final class R$dimen {
    	/**
    	 * magtop is declared first yet holds 0x10, the highest value; the lines after it restart
    	 * at 0x00 and rise by one.
    	 */
    	public static final int magtop=0x7f080010;
        public static final int height_top_bar=0x7f080000;
    	public static final int padding_search_bar=0x7f080001;
    	public static final int height_row_weixin=0x7f080002;
    	public static final int size_avatar=0x7f080003;
    	public static final int margin_chat_activity=0x7f080004;
    	public static final int field_textsize=0x7f080005;
    	public static final int field_margin_right=0x7f080006;
    	public static final int call_button_padding_vertical=0x7f080007;
    	public static final int call_button_padding_left=0x7f080008;
    	public static final int call_button_padding_right=0x7f080009;
    	public static final int sidebar_text_size=0x7f08000a;
    	public static final int activity_horizontal_margin=0x7f08000b;
    	public static final int activity_vertical_margin=0x7f08000c;
    	public static final int image_thumbnail_size=0x7f08000d;
    	public static final int image_thumbnail_spacing=0x7f08000e;
    	/**
    	 * chat_text_size ends the sequential run at 0x0f, one below magtop.
    	 */
    	public static final int chat_text_size=0x7f08000f;
    }
