/*
 * Opens the shared role popup next to a teacher-role row. It ticks the friend's current role in
 * green and the other in grey, and points the popup's teacher and student options at the setter
 * listeners for this row's position. Nothing happens while the popup is already showing.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.CicleFriendBean;

final class TeacherRoleMenuClickListener implements View.OnClickListener {
	CircleFriendAdapter owner;

	/**
	 * Supplies teacherButton as the anchor view for the popup.
	 */
	private final CircleFriendViewHolder holder;
	private final int position;
	private final CicleFriendBean bean;

   TeacherRoleMenuClickListener(CircleFriendAdapter owner, CircleFriendViewHolder holder, int position,
			CicleFriendBean bean) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		int location[]=new int[2];
		// location[1] is the button's screen y, which the popup's y is based on.
		v.getLocationOnScreen(location);
		WindowManager wm=(WindowManager)owner.context.getSystemService(Context.WINDOW_SERVICE);
		// xPos is half the display width; the popup goes at x = xPos/3 and xPos/4 above the
		// button, so 1080 wide with y 900 gives x 180 and y 765.
		int xPos = wm.getDefaultDisplay().getWidth()/2;
		
		if(!owner.popupWindow.isShowing())
		{
			LinearLayout teacherLayout=(LinearLayout)owner.popupView.findViewById(R.id.popup_layout_teacher_role);
			LinearLayout studentLayout=(LinearLayout)owner.popupView.findViewById(R.id.popup_layout_student_role);
			TextView teacherText = (TextView)teacherLayout.findViewById(R.id.popup_text_teacher_role);
			ImageView teacherIcon = (ImageView) teacherLayout.findViewById(R.id.popup_icon_teacher_role);
			TextView studentText = (TextView)studentLayout.findViewById(R.id.popup_text_student_role);
			ImageView studentIcon = (ImageView) studentLayout.findViewById(R.id.popup_icon_student_role);
			
			int greenColor = Color.rgb(15, 186, 141);
			int greyColor = Color.rgb(191, 191, 191);
			
			// A role matching neither branch keeps the colors and ticks from the previous showing.
			if(bean.getTeacherORstudent()==CicleFriendBean.TYPE_IS_TEACHER)
			{
				teacherText.setTextColor(greenColor);
				teacherIcon.setImageResource(R.drawable.icon_green_tick);
				studentText.setTextColor(greyColor);
				studentIcon.setImageResource(R.drawable.icon_grey_tick);
			}
			
			if(bean.getTeacherORstudent()==CicleFriendBean.TYPE_IS_STUDENT)
			{
				studentText.setTextColor(greenColor);
				studentIcon.setImageResource(R.drawable.icon_green_tick);
				teacherText.setTextColor(greyColor);
				teacherIcon.setImageResource(R.drawable.icon_grey_tick);
			}
			
			// Rebinding on every show makes the options act on this row, since all rows share the
			// popup view.
			teacherLayout.setOnClickListener(new SetTeacherRoleClickListener(owner,
					position, owner.popupWindow));
			studentLayout.setOnClickListener(new SetStudentRoleClickListener(owner,
					position, owner.popupWindow));
			// Giving the popup a background and making it focusable and outside-touchable lets a
			// touch outside dismiss it.
			owner.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			owner.popupWindow.setFocusable(true);
			owner.popupWindow.setOutsideTouchable(true);
			owner.popupWindow.showAtLocation(holder.teacherButton, Gravity.NO_GRAVITY, xPos/3, location[1]-xPos/4);
			
			// Clears this button's listener after showing, so later clicks do nothing until
			// getView binds a new one.
			v.setOnClickListener(null);
		}
	}

}
