package com.rennonix.activity;

import com.rennonix.data.StringIntCallback;
import com.rennonix.model.Campus;

import java.util.List;

final class SelectAgencyItemListener implements StringIntCallback {
	final SelectAgencyActivity activity;

	SelectAgencyItemListener(SelectAgencyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String groupName, int position) {
		Campus campus = (Campus) ((List) activity.campusMap.get(groupName)).get(position);
		if (campus.getSelect() == 0) {
			// New selections go to the front of the selected list.
			activity.campuses.add(0, campus); // 表示新加进来的校区
			campus.setSelect(1);
		} else { // 删除
			// Walks backward so that removing index i does not shift entries not yet visited.
			// Every entry with the same school zone id is removed.
			for (int i = activity.campuses.size() - 1; i >= 0; i--) {
				if (campus.getSchoolZoneId().equals(
						activity.campuses.get(i).getSchoolZoneId())) {
					activity.campuses.remove(i);
				}
			}
			campus.setSelect(0);
		}
		// Both adapters refresh, since both lists show the change.
		activity.campusAdapter.notifyDataSetChanged();
		activity.agencyAdapter.notifyDataSetChanged();
	}
}
