/*
 * Routes clicks on UserEditActivity's profile rows to the matching editor: photo picker modes,
 * number pickers, a city picker, or sub-activities started for a result. Each row's current value
 * is read from activity.user to position a picker or seed an intent extra before it opens.
 * Sub-activities use distinct request codes (0, 1, 2, 3, 7, 8), and the grade, scope and subject
 * codes 0, 1 and 8 equal the flags UserEditLabelHandler posts for those fields.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.db.CityDao;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.City;

import java.util.List;

final class UserEditClickListener extends ClickHandler {
    final UserEditActivity activity;

    UserEditClickListener(UserEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                this.activity.finish();
                return;
            case R.id.avatar:
                this.activity.photoPicker.show(127);
                return;
            case R.id.background:
                intent = new Intent(this.activity.activity, UserEditIntroduceActivity.class);
                // The introduction editor opens only when aboutMe has loaded; otherwise the click
                // does nothing.
                if (this.activity.aboutMe != null) {
                    intent.putExtra("introduce", new StringBuilder(String.valueOf(this.activity.aboutMe.getDesc())).toString());
                    this.activity.startActivityForResult(intent, 2);
                    return;
                }
                return;
            case R.id.sex:
                intent = new Intent(this.activity.activity, UserEditSexActivity.class);
                intent.putExtra("sex", this.activity.user.getSex());
                this.activity.startActivityForResult(intent, 3);
                return;
            case R.id.age:
                int age = this.activity.user.getAge();
                // The age picker's first slot is the tens digit offset by 2 and the second the
                // units digit: age 27 opens at (0, 7), age 34 at (1, 4).
                this.activity.agePicker.showAt((age / 10) - 2, age % 10);
                return;
            case R.id.exp_value:
                int exp_value = this.activity.user.getExpvalue();
                // Experience opens unshifted: 15 opens at (1, 5) and 7 at (0, 7).
                this.activity.expPicker.showAt(exp_value / 10, exp_value % 10);
                return;
            case R.id.city:
                int provid = this.activity.user.getProvid();
                String city_name = this.activity.user.getCity();
                if (provid != 0) {
                    // For a set province, the picker opens on that province (provid - 1, so
                    // province 1 is row 0) and on the position of the user's city name in
                    // CityDao's list for it.
                    List<City> cityList = CityDao.queryCitiesByProvince(this.activity, provid);
                    // index of the user's city in the province list, 0 if not found
                    int city_id = 0;
                    int i = 0;
                    while (i < cityList.size()) {
                        if (city_name.equals(cityList.get(i).getName())) {
                            city_id = i;
                            // Pushing i past the end stops the scan, so the first city with a
                            // matching name wins.
                            i = cityList.size() + 1;
                        }
                        i++;
                    }
                    this.activity.cityPicker.showAt(provid - 1, city_id);
                    return;
                }
                // A provid of 0 opens the picker on the first province and city.
                this.activity.cityPicker.showAt(0, 0);
                return;
            case R.id.grade:
                intent = new Intent(this.activity.activity, UserEditGradeActivity.class);
                this.activity.startActivityForResult(intent, 0);
                return;
            case R.id.subject:
                intent = new Intent(this.activity.activity, UserEditSubjectActivity.class);
                this.activity.startActivityForResult(intent, 8);
                return;
            case R.id.scope:
                intent = new Intent(this.activity.activity, UserEditScopeActivity.class);
                this.activity.startActivityForResult(intent, 1);
                return;
            case R.id.school:
                this.activity.startActivity(new Intent(this.activity.activity, SelectAgencyActivity.class));
                return;
            case R.id.scope_time:
                intent = new Intent(this.activity.activity, UserEditScopeTimeActivity.class);
                intent.putExtra("scopetime", this.activity.user.getResptime());
                this.activity.startActivityForResult(intent, 7);
                return;
            case R.id.front_photo_upload_text:
                this.activity.photoPicker.show(129);
                return;
            case R.id.reject_text:
                // The reject rows show the stored rejection reason and set imageState to the same
                // photo mode as their upload row, so UserEditDialogListener can reopen the picker
                // in that mode when the user retries.
                this.activity.uploadHelper.setMessage(new StringBuilder("审核失败\n原因:").append(this.activity.userDataManager.idCardRejectReason).append("\n是否重新上传证件").toString());
                this.activity.imageState = 129;
                this.activity.uploadHelper.show();
                return;
            case R.id.back_photo_upload_text:
                this.activity.photoPicker.show(126);
                return;
            case R.id.reject_teacher_text:
                this.activity.uploadHelper.setMessage(new StringBuilder("审核失败\n原因:").append(this.activity.userDataManager.teacherCardRejectReason).toString());
                this.activity.imageState = 126;
                this.activity.uploadHelper.show();
                return;
            default:
                return;
        }
    }
}
