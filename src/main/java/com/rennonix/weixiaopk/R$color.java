/*
 * Fifty constant int ids share the prefix 0x7f07, and their low bytes cover every value from 0x00
 * to 0x31 exactly once. Partway down, the declaration order stops matching the numeric order.
 * These are compile-time constants, so Java copies them into any class that reads them, and a
 * changed value only takes effect there after that class is recompiled.
 */
package com.rennonix.weixiaopk;

public final class R$color {
    	/**
    	 * From here down to delect_for_list_item the values rise by one per line, 0x00 through
    	 * 0x22.
    	 */
    	public static final int common_top_bar_blue=0x7f070000;
    	public static final int btn_login_normal=0x7f070001;
    	public static final int btn_login_pressed=0x7f070002;
    	public static final int btn_logout_normal=0x7f070003;
    	public static final int btn_logout_pressed=0x7f070004;
    	public static final int btn_register_normal=0x7f070005;
    	public static final int btn_register_pressed=0x7f070006;
    	public static final int common_bottom_bar_normal_bg=0x7f070007;
    	public static final int common_bottom_bar_selected_bg=0x7f070008;
    	public static final int common_botton_bar_blue=0x7f070009;
    	public static final int common_bg=0x7f07000a;
    	public static final int btn_pressed_green_solid=0x7f07000b;
    	public static final int divider_list=0x7f07000c;
    	public static final int error_item_color=0x7f07000d;
    	public static final int bottom_bar_normal_bg=0x7f07000e;
    	public static final int bottom_text_color_normal=0x7f07000f;
    	public static final int btn_white_normal=0x7f070010;
    	public static final int btn_white_pressed=0x7f070011;
    	public static final int btn_green_noraml=0x7f070012;
    	public static final int btn_green_pressed=0x7f070013;
    	public static final int btn_gray_normal=0x7f070014;
    	public static final int btn_gray_pressed_status=0x7f070015;
    	public static final int btn_gray_pressed=0x7f070016;
    	public static final int btn_blue_normal=0x7f070017;
    	public static final int btn_blue_pressed=0x7f070018;
    	public static final int orange=0x7f070019;
    	public static final int gray_pressed=0x7f07001a;
    	public static final int grid_state_pressed=0x7f07001b;
    	public static final int grid_state_focused=0x7f07001c;
    	public static final int voip_interface_text_color=0x7f07001d;
    	public static final int black_deep=0x7f07001e;
    	public static final int main_back=0x7f07001f;
    	public static final int line_color=0x7f070020;
    	public static final int wait_he_send_my_wx=0x7f070021;
    	public static final int delect_for_list_item=0x7f070022;
    	/**
    	 * null_yiban takes 0x31, the largest value in the class, even though it is declared right
    	 * after 0x22; from this line on, the lines no longer follow numeric order.
    	 */
    	public static final int null_yiban=0x7f070031;
    	public static final int cicle_backgroup=0x7f070025;
    	public static final int web_view_back=0x7f070026;
    	public static final int list_item_selector=0x7f070027;
    	public static final int text_color=0x7f07002f;
    	public static final int null_color=0x7f070030;
    	/**
    	 * background (0x2e) sits above gray_normal (0x2b), so finding a free or clashing value
    	 * means checking every line, not just the last one.
    	 */
    	public static final int background=0x7f07002e;
    	public static final int gray_normal=0x7f07002b;
    	public static final int greend=0x7f07002c;
    	public static final int white=0x7f07002d;
    	public static final int order_select=0x7f070028;
    	public static final int order_tv=0x7f070029;
    	public static final int top_bar_normal_bg=0x7f07002a;
    	public static final int green=0x7f070024;
		/**
		 * gray at 0x23 fills the slot after 0x22, completing the run 0x00 to 0x31 with no value
		 * reused.
		 */
		public static final int gray=0x7f070023;
    }
