package com.rennonix.sortlistview;

/**
 * 字母索引栏的触摸回调：手指移到哪个字母就回调哪个字母
 */
public interface OnTouchingLetterChangedListener {

	void onTouchingLetterChanged(String letter);
}
