package com.rennonix.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母（大写），读音由 pinyin4j 给出；
 * 英文字母转成大写，其他字符原样保留。
 */
public final class PinyinInitials {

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
		// 多音字取第一个读音；不是汉字时为 null
		String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
		if (pinyins == null || pinyins.length == 0) {
			return 0;
		}
		return Character.toUpperCase(pinyins[0].charAt(0));
	}
}
