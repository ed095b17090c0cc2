/*
 * Dispatches clicks on the profile edit screen. It opens cameraHelper for the photo fields, shows
 * agePicker, expPicker, cityPicker or provincePicker, and opens MebasicTextEdit for the free-text
 * fields. It also toggles the response-time option, which is the only branch that sends a request
 * from here; that reply goes to MebasicEditRespTimeCallback.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.db.CityDao;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.City;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.List;

final class MebasicEditClickListener extends ClickHandler {

	final MebasicEditActivity activity;

	MebasicEditClickListener(MebasicEditActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// 返回
		case R.id.title_left_button:
		// The back button and the save button share this case, so both just finish the activity.
		case R.id.send_message_button:	// 保存
			activity.finish();
			break;

		// 头像
		case R.id.edit_avatar_layout:
			// Each photo button passes a different code to cameraHelper.show.
			activity.cameraHelper.show(121);
			break;
		case R.id.mebasic_edit_idcard_image:	// 上传身份证照片
			activity.cameraHelper.show(129);
			break;
		case R.id.mebasic_edit_teacher_idcard_image:	// 上传教师资格证照片
			activity.cameraHelper.show(126);
			break;

		// 年龄下拉框
		case R.id.edit_age_text:
			activity.agePicker.show();
			break;

		// 教龄下拉框
		case R.id.edit_exp_text:
			activity.expPicker.show();
			break;

		case R.id.edit_specialty_text:
			activity.cityPicker.show();
			break;

		case R.id.edit_location_text:
			// When provinceId is 0 no province is chosen, and the picker opens at its first
			// entries.
			if (activity.provinceId != 0) {
				// 找到当前城市在该省城市列表中的位置
				List<City> cities = CityDao.queryCitiesByProvince(activity, activity.provinceId);
				int position = 0;
				// Looks for the current city name in this province's list; if it is not found,
				// position stays 0. For example, provinceId 3 with the city at index 2 gives
				// showAt(2, 2), because the province index is provinceId minus 1.
				for (int index = 0; index < cities.size(); index++) {
					if (activity.city.equals(cities.get(index).getName())) {
						position = index;
						break;
					}
				}
				activity.provincePicker.showAt(activity.provinceId - 1, position);
				// This break ends the case early, so the fallback showAt(0, 0) below is skipped.
				break;
			}
			activity.provincePicker.showAt(0, 0);
			break;

		// 编辑教学范围
		case R.id.edit_scope_text:
			Intent intent1 = new Intent(activity, MebasicTextEdit.class);
			// fieldid selects the field in MebasicTextEdit: 6 here (scope), 7 for the response time, 8 for wechat.
			intent1.putExtra("fieldid", 6);
			activity.startActivity(intent1);
			break;

		// 编辑自我介绍
		case R.id.mebasic_edit_intro:
			Intent intent2 = new Intent(activity, MebasicTextEdit.class);
			intent2.putExtra("fieldid", 7);
			activity.startActivity(intent2);
			break;
			
			case R.id.edit_resptime_arrow_image: // 立即响应点击
			case R.id.edit_resptime_text : // 立即响应点击
				// dirty flips on every click. Only the click that turns it from false to true
				// sends a request, with fieldid 7 and empty data, and both paths set the same
				// arrow image.
				if (activity.dirty) {
					activity.dirty=false;
					activity.resptimeArrow.setImageResource(R.drawable.more_faaaaq_arrow);
				} else {
					activity.dirty=true;
					activity.resptimeArrow.setImageResource(R.drawable.more_faaaaq_arrow);
					HashMap<String, String> parames = new HashMap<String, String>();
					parames.put("userid", activity.user.getUserid());
					parames.put("uuid", activity.user.getUuid());
					parames.put("fieldid", "7");
					parames.put("data","");
					// The reply is handled by MebasicEditRespTimeCallback, which reaches the
					// activity through this listener.
					VolleyRequests.sendRequest(activity, "https://h5.example/index.php/App/RequestInterface/send/taskid/TN002",
							parames, new MebasicEditRespTimeCallback(this));
				}
			break;
			
		// 编辑微信号码
		case R.id.edit_wechat_text:
			Intent intent3 = new Intent(activity, MebasicTextEdit.class);
			intent3.putExtra("fieldid", 8);
			activity.startActivity(intent3);
			break;

		default:
			break;
		}
	}

}
