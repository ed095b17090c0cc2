/*
 * Passes the group's recommend flag to CicleDetailActivity.updateRecommend when the switch flips:
 * checked sends 0 and unchecked sends 1, the inverse of the box state.
 */
package com.rennonix.activity;

import android.widget.CompoundButton;

/**
 * 切换群消息状态
 * 
 */
final class CicleDetailCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CicleDetailActivity activity;

	CicleDetailCheckListener(CicleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            activity.updateRecommend(activity.groupId, 0);
        } else {
            activity.updateRecommend(activity.groupId, 1);
        }
    }
}
