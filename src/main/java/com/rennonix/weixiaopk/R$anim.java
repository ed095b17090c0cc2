/*
 * Four constant int ids whose values run consecutively from 0x7f040000 up to 0x7f040003.
 */
package com.rennonix.weixiaopk;

public final class R$anim {
    	//进度条
    	public static final int progress_round=0x7f040000;
    	public static final int reverse_anim=0x7f040001;
    	public static final int roatating_rotes_anim=0x7f040002;
    	public static final int rotating=0x7f040003;
	}
