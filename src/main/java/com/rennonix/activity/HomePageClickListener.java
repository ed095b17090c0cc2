/*
 * Routes clicks on the home page's tiles to the screens behind them, dispatching on the clicked
 * view's id. Most tiles open a page through the activity's openPage helper. A few start activities
 * for a result under request code 51 or 101, and two pass a from_home_page extra of 1 or 2 to the
 * same circle screen. The new-friend and recommend tiles update is_read in the roster provider
 * before opening their page. Ids not listed here do nothing.
 */
package com.rennonix.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.util.AppUtils;

final class HomePageClickListener extends ClickHandler {

    final TheHomePageActivity activity;

    HomePageClickListener(TheHomePageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        ContentValues values;
        switch (v.getId()) {
            case R.id.home_my_weixiao_layout:
                intent = new Intent(activity, MyWeiXiaoActivity.class);
                activity.startActivityForResult(intent, 51);
                break;
            case R.id.home_activitys_layout:
                activity.openServiceFeature();
                break;
            case R.id.home_income_layout:
                // hasBankCard judges the stored session's bank-card flag: true opens
                // AccountDetailActivity, false opens MyMoneyActivity.
                if (TheHomePageActivity.hasBankCard(UserSession.loadSession(activity).user.getIsBindBankCard())) {
                    activity.openPage(AccountDetailActivity.class);
                } else {
                    activity.openPage(MyMoneyActivity.class);
                }
                break;
            case R.id.home_class_table_layout:
                // With no course table loaded, the user goes to ClassTableActivity; otherwise the
                // table is converted and passed as the classtable extra to the detail screen. Both
                // use request code 101, so either screen's result arrives under the same code.
                if (activity.courseTable == null) {
                    intent = new Intent(activity, ClassTableActivity.class);
                    activity.startActivityForResult(intent, 101);
                } else {
                    intent = new Intent(activity, ClassTableDetailActivity.class);
                    intent.putExtra("classtable", AppUtils.toClassTable(activity.courseTable));
                    activity.startActivityForResult(intent, 101);
                }
                break;
            case R.id.home_settings_layout:
                activity.openPage(SettingsActivity.class);
                break;
            case R.id.home_teaching_cicle_layout:
                activity.openCourseSelect();
                break;
            case R.id.home_message_layout:
                intent = new Intent(activity, CicleMainActivity.class);
                // Value 1 here and 2 on the circle tile let the same screen tell the two entry
                // points apart.
                intent.putExtra("from_home_page", 1);
                activity.startActivity(intent);
                break;
            case R.id.home_new_friend_layout:
                Log.i("TheHomePageActivity-->监听", "新增好友");
                // Only rows whose is_read is '1' and chat_type is '52' are set to is_read 0, and
                // this runs before the friend list opens.
                values = new ContentValues();
                values.put("is_read", 0);
                activity.contentResolver.update(RosterProviderPk.MSG_URI, values,
                        "is_read = '1' and chat_type = '52'", null);
                activity.openPage(CicleMyFriendActivity.class);
                break;
            case R.id.home_recommend_layout:
                Log.i("TheHomePageActivity-->监听", "推荐圈子");
                values = new ContentValues();
                values.put("is_read", 0);
                // A null selection means every row at this URI gets is_read 0, unlike the filtered
                // update above.
                activity.contentResolver.update(RosterProviderPk.RECOMMEND_CICLE_URI, values, null, null);
                activity.openPage(CicleNewCicleCommitActivity.class);
                break;
            case R.id.home_friends_layout:
                activity.openPage(CicleMyFriendActivity.class);
                break;
            case R.id.home_cicle_layout:
                intent = new Intent(activity, CicleMainActivity.class);
                intent.putExtra("from_home_page", 2);
                activity.startActivity(intent);
                break;
            case R.id.home_groups_layout:
                activity.openPage(CicleMyCicleActivity.class);
                break;
            case R.id.home_thing_layout:
                activity.openPage(ThingActivity.class);
                break;
            case R.id.home_money_layout:
                activity.openPage(MoneyActivity.class);
                break;
        }
    }
}
