/*
 * Dispatches clicks on the followed-teachers screen and its share popup. The header buttons open
 * the popup or close the screen, and most popup buttons dismiss the popup around their action.
 * Other buttons start the contacts list or the add-follow screen, or call the activity's share
 * request.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class ConcernClickListener extends ClickHandler{
	
	final ConcernListActivity activity;
	
	ConcernClickListener(final ConcernListActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rightButton:
			activity.sharePopup.showAt(v);
			break;
		case R.id.rightText:
			activity.finish();
			break;
		case R.id.collect_share_pop_select_all:
			// Popup buttons pass a platform code to shareToPlatform, here 4 and 3 below, and then
			// dismiss the popup.
			activity.shareHelper.shareToPlatform(4);
			activity.sharePopup.popupWindow.dismiss();
			break;
		case R.id.collect_share_pop_send:
			activity.shareHelper.shareToPlatform(3);
			activity.sharePopup.popupWindow.dismiss();
			break;
		case R.id.collect_share_pop_selected_count:
			activity.sharePopup.popupWindow.dismiss();
			break;
		case R.id.collect_share_pop_select_all_text:
			activity.sharePopup.popupWindow.dismiss();
			intent = new Intent(activity,ContactsListActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.collect_share_send:
			// 编辑邮件
			activity.sharePopup.popupWindow.dismiss();
			// If at least one followed entry exists, row 0 is checked and then all choices are
			// cleared, and the selected map is emptied to match. An empty list shows a dialog
			// asking to add friends instead.
			if (activity.collects.size() > 0) {
				activity.listView.setItemChecked(0, true);
				activity.listView.clearChoices();
				activity.selectedCollects.clear();
			} else {
				activity.showMessageDialog("没有好友，需要添加好友");
			}
			break;
		case R.id.concerndelete_cancel:
			intent = new Intent(activity, AddConcernActivityForWANG.class);
			intent.putExtra("type", 1);
			// type 1 goes to the add screen, and its reply comes back under request code 2.
			activity.startActivityForResult(intent, 2);
			break;
		case R.id.collect_share:
			intent = new Intent(activity, ContactsListActivity.class);
			intent.putExtra("type", 1);
			// The contacts list gets type 1 and is_from_main true.
			intent.putExtra("is_from_main", true);
			activity.startActivity(intent);
			break;
		case R.id.concernedit_cancel:
			activity.sendShareRequest();
			break;
		case R.id.collect_share_pop_cancel:
			activity.sharePopup.popupWindow.dismiss();
			break;
		default:
			break;
		}
	}
	
}
