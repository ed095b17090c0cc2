/*
 * Handles the server reply to adding a phone contact: it always toasts the server message, and a
 * result code of 5 opens a ShareDialog and, if the number is not already a local favorite, stores
 * the contact in FavoriteDao with the session user's id.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.rennonix.data.UserSession;
import com.rennonix.model.Collect;
import com.rennonix.model.Result;
import com.rennonix.model.User;
import com.rennonix.util.ContactsHelper;
import com.rennonix.util.ResultCallback;
import com.rennonix.view.ShareDialog;

final class CollectAddCallback implements ResultCallback {
	final CollectAdapter adapter;
	
	private final Context context;
	private final String recommend;

	CollectAddCallback(CollectAdapter adapter, Context context,String recommend) {
		this.adapter = adapter;
		this.context = context;
		this.recommend = recommend;
	}

	@Override
	public void onResult(Result result) {
		// res must be a numeric string, or parseInt throws before the toast is shown.
		int res=Integer.parseInt(result.getRes());
		Toast.makeText(context, result.getMsg(), 0).show();
		if (res == 5) {
			adapter.loadingDialog = new ShareDialog(context);
			if (adapter.loadingDialog != null) {
				new CollectEmptyCallback(adapter);
				adapter.loadingDialog.bindListeners();
				adapter.loadingDialog.show();
			}
		}
		if (res == 5) {
			// adapter.dao must already be set; CollectPhoneClickListener fills it before sending
			// the request that leads here.
			if (adapter.dao.hasFavorite(recommend)) {
				return;
			} else {

				Collect collect=ContactsHelper.findContactByPhone(recommend,context);
				
				
				User user=UserSession.loadSession(context).user;
				
				String userId=user.getUserid();
				if (userId != null && !userId.isEmpty()) {
					// Row layout for insertFavorite: user id, contact name, photo id as text,
					// phone number. The contact lookup by phone must find a match, since its
					// fields are read without a null check.
					Object[] objectArr = new Object[4];
					objectArr[0] = userId;
					objectArr[1] = collect.getPhoneName();
					objectArr[2] = collect.getPhotoId() + "";
					objectArr[3] = collect.getPhoneNum();
					Log.i(">>>>>>>>>>>>>>>", "adp>>>>>>>>>>>>>>>>>>"+collect.getPhoneName());

					adapter.dao.insertFavorite(objectArr);
				}
			}
		} 
	}

}
