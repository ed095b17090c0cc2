package com.rennonix.sortlistview;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母（大写）。GB2312 一级汉字按拼音排序，按区位码所在区间得到首字母；
 * 英文字母转成大写，其他字符原样保留。
 */
public final class PinyinInitials {

	/** 各首字母在 GB2312 一级汉字中的起始区位码，最后一项为一级汉字的结束位置 */
	private static final int[] SECTION_STARTS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
			3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };

	/** 与上表区间一一对应的首字母（没有 I、U、V 开头的拼音） */
	private static final char[] SECTION_LETTERS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };

	private PinyinInitials() {
	}

	/**
	 * 返回每个字的首字母，例如"张三"返回"ZS"；查不到首字母的字符原样保留
	 */
	public static String convertToInitials(String text) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			char initial = initialOf(c);
			builder.append(initial != 0 ? initial : c);
		}
		return builder.toString();
	}

	/**
	 * 同 convertToInitials，但为空时返回空串，查不到首字母的字符用"#"代替
	 */
	public static String convertToInitialsSafe(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char initial = initialOf(text.charAt(i));
			builder.append(initial != 0 ? initial : '#');
		}
		return builder.toString();
	}

	/** 单个字符的首字母，查不到时返回 0 */
	private static char initialOf(char c) {
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
			return Character.toUpperCase(c);
		}
		if (c < 128) {
			return 0;
		}
		byte[] bytes;
		try {
			bytes = String.valueOf(c).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return 0;
		}
		if (bytes.length != 2) {
			return 0;
		}
		// 区位码 = 区号 * 100 + 位号
		int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
		for (int i = 0; i < SECTION_LETTERS.length; i++) {
			if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
				return SECTION_LETTERS[i];
			}
		}
		return 0;
	}
}
