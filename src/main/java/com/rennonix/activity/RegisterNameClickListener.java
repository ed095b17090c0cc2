package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class RegisterNameClickListener extends ClickHandler {
	final RegisterNameActivity activity;

	RegisterNameClickListener(RegisterNameActivity activity, Context ct) {
		super(ct);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.backButton:
			activity.finish();
			break;
		case R.id.nextButton:
			activity.savedGivenName = activity.givenNameEdit.getText().toString().trim();
			activity.savedSurname = activity.surnameEdit.getText().toString().trim();
			// Both names must be non-empty after trimming; for example "  " trims to "" and shows
			// the toast instead.
			if (!activity.savedGivenName.equals("") && !activity.savedSurname.equals("") ) {
				Intent intent = new Intent(activity,
						RegisterPasswordActivity.class);
				intent.putExtra("xing", activity.savedSurname);
				intent.putExtra("ming", activity.savedGivenName);
				intent.putExtra("mobile", activity.mobile);
				intent.putExtra("authcode", activity.authCode);
				activity.startActivity(intent);
			} else {
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(activity, "姓名不能为空", 0).show();
			}
		}
	}
}
