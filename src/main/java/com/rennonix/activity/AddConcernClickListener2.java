package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.RegexConstants;
import com.rennonix.listener.ClickHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listener for {@link AddConcernActivityForWANG}
 * 
 */
final class AddConcernClickListener2 extends ClickHandler {

	final AddConcernActivityForWANG activity;

	AddConcernClickListener2(final AddConcernActivityForWANG activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(final View source) {
		super.onClick(source);
		
		Pattern p;
		Intent intent;
		String str;
		Matcher m;
		switch (source.getId()) {
		case R.id.titlebar_left_text:
			// remove this activity from the stack
			activity.finish();
			break;
			
		case R.id.detele_button: // 提交
			str = activity.phoneInput.getText().toString().trim();
			// The whole trimmed input must match the RegexConstants.PHONE pattern, because
			// matches() is used rather than find().
			p = Pattern.compile(RegexConstants.PHONE);
			m = p.matcher(str);
			if (m.matches()) {
				activity.submitRecommend(activity);
			} else {
				activity.showMessageDialog("请输入正确的手机号！");
			}
			break;
			
		case R.id.add_button: // 从通讯录选择
			// Opens the contact list with "type" 1 and request code 0. The picked contact comes
			// back under the "Constacts" extra.
			intent = new Intent(activity, ContactsListActivity.class);
			intent.putExtra("type", 1);
			activity.startActivityForResult(
					intent, 0);
			
			break;

		default:
			break;

		}
	}
}
