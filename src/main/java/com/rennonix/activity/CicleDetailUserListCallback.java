/*
 * Reads a circle's members from the reply info, picks out the owner, stores the members and their
 * count locally, then has the activity redraw its member list. The block needs at least one parsed
 * member; a failed result shows the server message.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

import java.util.List;

final class CicleDetailUserListCallback implements ResultCallback {
	private final String cicleId;
	final CicleDetailActivity activity;
	CicleDetailUserListCallback(CicleDetailActivity cicleDetailActivity, String cicleId) {
		this.activity = cicleDetailActivity;
		this.cicleId = cicleId;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			List<CicleFriendBean> list = SocialJsonParser.parseGroupMembers(result.getInfo());
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					// The owner is matched by WeiXiao id against the circle's owner id; the loop
					// does not stop, so if several members match, the last one is kept.
					if (list.get(i).getWeiXiaoId().equals(activity.cicle.getGroupOwnerWeiXiaoId())) {
						activity.owner = list.get(i);
						if (!activity.fromCommit)
							activity.ownerView.setText(activity.owner.getNickName());
					}
				}
				activity.dbManager.insertCicleUser(cicleId, list);
				// The stored count is the parsed list size, so 12 members gives 12.
				activity.dbManager.updateCicleNums(cicleId, list.size());
				activity.loadMembers();
				activity.loadingDialog.dismiss();
			}
		} else {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, result.getMsg(), 0).show();
		}
	}
}
