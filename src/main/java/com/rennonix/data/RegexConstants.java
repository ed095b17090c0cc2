package com.rennonix.data;

/** 输入校验用的正则。 */
public final class RegexConstants {

	/** 11位手机号。 */
	public static final String PHONE = "1[3-9][0-9]{9}";

	/** 姓名：汉字或字母。 */
	public static final String NAME = "[\\u4e00-\\u9fa5a-zA-Z]+";
}
