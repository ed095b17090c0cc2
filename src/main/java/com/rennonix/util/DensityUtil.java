package com.rennonix.util;

import android.content.Context;
import android.widget.TextView;

/** 尺寸换算与文本赋值的小工具。 */
public final class DensityUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/** 文本非空时才写入控件，返回是否写入。 */
	public static boolean setText(String text, TextView view) {
		if (text != null && !"".equals(text) && !"null".equals(text)) {
			view.setText(text);
			return true;
		}
		return false;
	}

	public static boolean setTextIfNotEmpty(String text, TextView view) {
		return setText(text, view);
	}

	public static boolean setTextValue(String text, TextView view) {
		return setText(text, view);
	}

	public static boolean showText(String text, TextView view) {
		return setText(text, view);
	}
}
