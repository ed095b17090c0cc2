/*
 * Lets the user pick male or female, starting from the value in the "sex" intent extra. Two flags
 * record the choice and two check images show it. The click listener shared by the back title, the
 * confirm button and both option rows is built when the activity object is constructed and is
 * given this activity.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

public class UserEditSexActivity extends BaseActivity {
	
	private TextView titleView;
	private TextView labelView;
	private Button confirmButton;
	private RelativeLayout maleLayout;
	private RelativeLayout femaleLayout;
	/**
	 * Package-private so other classes in this package can update the check images and flags;
	 * initData sets at most one flag to true.
	 */
	ImageView maleCheck;
	ImageView femaleCheck;
	boolean isMale = false;
	boolean isFemale = false;
	
	private ClickHandler clickListener = new UserEditSexClickListener(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.user_edit_sex);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		titleView = (TextView) findViewById(R.id.back);
		labelView = (TextView) findViewById(R.id.userEditLabel);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		maleLayout = (RelativeLayout) findViewById(R.id.userInfoSexOption1);
		femaleLayout = (RelativeLayout) findViewById(R.id.userInfoSexOption2);
		maleCheck = (ImageView) findViewById(R.id.userInfoSexOption1Check);
		femaleCheck = (ImageView) findViewById(R.id.userInfoSexOption2Check);
	}

	@Override
	public final void initData() {
		titleView.setText("个人信息");
		labelView.setText("性别");
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));

		titleView.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		maleLayout.setOnClickListener(clickListener);
		femaleLayout.setOnClickListener(clickListener);
		
		Intent intent = getIntent();
		// Gives -1 when the extra is absent. 1 selects male and 2 selects female; any other value
		// leaves both flags false and both check images as the layout defines them.
		int intSex = intent.getIntExtra("sex", -1);
		if (intSex == 1) {
			isMale = true;
			isFemale = false;
			// Clearing the other image with a null bitmap leaves only one check mark visible.
			femaleCheck.setImageBitmap(null);
			maleCheck.setImageResource(R.drawable.user_sex_check);
		} else if (intSex == 2) {
			isFemale = true;
			isMale = false;
			maleCheck.setImageBitmap(null);
			femaleCheck.setImageResource(R.drawable.user_sex_check);
		}
	}
}
