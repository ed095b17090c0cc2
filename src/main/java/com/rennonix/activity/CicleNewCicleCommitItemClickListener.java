/*
 * Opens CicleDetailActivity for the tapped recommended group and waits for a result under request
 * code 51. The group id is sent both as group_id and as commit_id, with from_commit set to 1 and
 * the group's apply state as is_apply.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.RecommendCicleBean;

final class CicleNewCicleCommitItemClickListener implements
		AdapterView.OnItemClickListener {
	final CicleNewCicleCommitActivity activity;

	CicleNewCicleCommitItemClickListener(
			CicleNewCicleCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Intent intent = new Intent(this.activity, CicleDetailActivity.class);
		intent.putExtra("group_id", this.activity.recommendCicles.get(position).getGroupId());
		intent.putExtra("from_commit", 1);
		intent.putExtra("is_apply", this.activity.recommendCicles.get(position).getIsApply());
		intent.putExtra("commit_id", this.activity.recommendCicles.get(position).getGroupId());
		this.activity.startActivityForResult(intent, 51);
	}
}
