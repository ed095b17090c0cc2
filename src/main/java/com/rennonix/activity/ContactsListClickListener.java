/*
 * Handles the confirm and back buttons of ContactsListActivity. Confirm gathers the phone number
 * of every position in idToName. If there is at least one, it opens the SMS composer addressed to
 * all of them with a prefilled body. It finishes the activity either way.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Constacts;
import com.rennonix.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener for buttons in {@link ContactsListActivity}.
 * 
 */
final class ContactsListClickListener extends ClickHandler {

	final ContactsListActivity activity;

	ContactsListClickListener(final ContactsListActivity activity,
				final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		super.onClick(v);
		switch (v.getId()) {
   
		case R.id.comfirm:
			List<String> list = new ArrayList<String>();
		    StringBuilder sb = new StringBuilder();
			// Recipients follow the key set's iteration order, not the order of the list on
			// screen.
			for (Integer i: activity.idToName.keySet()) {
				list.add(activity.contacts.get(i).getPhoneNum());
			}
			if(list.size()>0){
				// Joins the numbers with commas and no trailing comma, so numbers a and b give the
				// URI smsto:a,b.
				for(int j=0;j<list.size();j++){
					sb.append(list.get(j));
					if((j+1)<list.size()){
						sb.append(",");
					}
				}
				Uri uri = Uri.parse("smsto:"+sb.toString());     
				Intent intent=new Intent();
				intent.setAction("android.intent.action.SENDTO");
				intent.setData(uri);
				User user=UserSession.loadSession(activity).user;
				StringBuilder _sb=new StringBuilder();
				// A non-empty searchText becomes the message body as is. Otherwise the body is
				// built from the session user: the part of specality after its first slash plus a
				// slash ("x/Math" gives "Math/"), then the surname from getXing, the fixed request
				// text and the link from getTurl.
				if(activity.searchText!=null&&activity.searchText.length()!=0){
					_sb.append(activity.searchText);
				}else{
					_sb.append("您的好友{");
					String specality=user.getSpecality();
					if(specality!=null&&specality.length()>0){
						int index=specality.indexOf("/");
						if(index!=-1){
							_sb.append(specality.substring(index+1,specality.length()));
							_sb.append("/");
						}
					}
					_sb.append(user.getXing());
					_sb.append("老师}请求您帮忙转发TA的微校！点击查看");
					_sb.append(user.getTurl());
				}
				intent.putExtra("sms_body", _sb.toString());   
				activity.startActivity(intent);
			}
			activity.finish();
			break;
		case R.id.backTextView:
			// remove this activity from the stack
			activity.finish();
			break;
		default:
			break;
		}
	}

}
