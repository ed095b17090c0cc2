/*
 * Maps each entry on the personal homepage to the screen it opens, each through
 * HomepageActivity.openActivity with a target class. The targets are SettingsActivity,
 * ClassTableActivity, OrderActivity, MyWeiXiaoActivity, MyMoneyActivity, AffirmAowActivity and
 * ConcernListActivity. A click on any id not listed does nothing.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class HomepageClickListener extends ClickHandler {

	final HomepageActivity activity;

	HomepageClickListener(HomepageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.mypage_btn_edit:	// 设置
			HomepageActivity.openActivity(activity, SettingsActivity.class);
			break;
			
		case R.id.my_class_table_layout:	// 我的课程表
			HomepageActivity.openActivity(activity, ClassTableActivity.class);
			break;
			
		case R.id.mypage_btn_order:
			HomepageActivity.openActivity(activity, OrderActivity.class);
			break;
			
		case R.id.mypage_btn_wevideo:	// 我的微课
			HomepageActivity.openActivity(activity, MyWeiXiaoActivity.class);
			break;
			
		case R.id.mypage_btn_money:	// 我的钱包
			HomepageActivity.openActivity(activity, MyMoneyActivity.class);
			break;
			
		case R.id.mypage_btn_affirmAow:
			HomepageActivity.openActivity(activity, AffirmAowActivity.class);
			break;
			
		case R.id.persona_concern_layout:	// 关注
			HomepageActivity.openActivity(activity, ConcernListActivity.class);
			break;
			
		default:
			break;
		}
	}
}
