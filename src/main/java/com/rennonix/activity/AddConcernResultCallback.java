/*
 * Handles the server reply to a follow request started from AddConcernActivityForWANG, and closes
 * its progress dialog on every res code shown. Res 0 returns the followed Collect to the caller
 * and finishes. Res 5 shows the server message and the favorite dialog, and may then save the
 * contact in the local favorites table. Any other code only shows the message.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rennonix.data.UserSession;
import com.rennonix.model.Collect;
import com.rennonix.model.Result;
import com.rennonix.util.ContactsHelper;
import com.rennonix.util.ResultCallback;

final class AddConcernResultCallback implements ResultCallback {

	final AddConcernActivityForWANG activity;

	private final Context context;
	/**
	 * The phone is used both for the duplicate check in favoriteDao and for the contact lookup.
	 */
	private final String phone;

	AddConcernResultCallback(AddConcernActivityForWANG activity, String phone, Context baseContext) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.context = baseContext;
	}

	@Override
	public void onResult(Result result) {
		// res arrives as a string, so a non-numeric value makes parseInt throw before any dialog
		// is dismissed.
		int res = Integer.parseInt(result.getRes());
		switch (res) {
		case 0:		// 发起关注成功。
			activity.progressDialog.dismiss();
			Intent i = new Intent();
			Collect collect = JSON.parseObject(result.getInfo(), Collect.class);
			// The parsed Collect goes back under the "collect" key; setResult comes before finish
			// so the caller receives it.
			i.putExtra("collect", collect);
			activity.setResult(Activity.RESULT_OK, i);
			activity.showMessageDialog("您已成功关注好友" + collect.getName());
			activity.finish();
			break;

			case 5:// 发起关注失败；存入本地表
				activity.progressDialog.dismiss();
				activity.showMessageDialog(result.getMsg());
//			关注失败后本地数据库的操作				
				activity.showFavoriteDialog();
				//存入到本地表
				if(activity.favoriteDao == null || activity.favoriteDao.hasFavorite(phone)){
					
				}else{	
					Collect userInfos = ContactsHelper.findContactByPhone(phone, context);	
					UserSession spDenglu = UserSession.loadSession(activity);
					String denglu = spDenglu.user.getUserid();
				// A row is inserted only for a non-empty user id, and it holds userid, contact
				// name, photo id as text and phone number, in that order.
				if (!"".equals(denglu)) {
						
						final Object[] params = new Object[4];
						params[0] = denglu;
						params[1] = userInfos.getPhoneName();
						params[2] = userInfos.getPhotoId() + "";
						params[3] = userInfos.getPhoneNum();
					
						activity.favoriteDao.insertFavorite(params);
					}
				}break;
			
		default:	// 请求成功，但关注失败。
			activity.progressDialog.dismiss();
			activity.showMessageDialog(result.getMsg());
		}
	}
}
