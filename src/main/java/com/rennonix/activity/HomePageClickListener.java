package com.rennonix.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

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
            case 2131100793:
                intent = new Intent(activity, MyWeiXiaoActivity.class);
                activity.startActivityForResult(intent, 51);
                break;
            case 2131100797:
                activity.openServiceFeature();
                break;
            case 2131100806:
                if (TheHomePageActivity.hasBankCard(UserSession.loadSession(activity).user.getIsBindBankCard())) {
                    activity.openPage(AccountDetailActivity.class);
                } else {
                    activity.openPage(MyMoneyActivity.class);
                }
                break;
            case 2131100805:
                if (activity.courseTable == null) {
                    intent = new Intent(activity, ClassTableActivity.class);
                    activity.startActivityForResult(intent, 101);
                } else {
                    intent = new Intent(activity, ClassTableDetailActivity.class);
                    intent.putExtra("classtable", AppUtils.toClassTable(activity.courseTable));
                    activity.startActivityForResult(intent, 101);
                }
                break;
            case 2131100792:
                activity.openPage(SettingsActivity.class);
                break;
            case 2131100811:
                activity.openCourseSelect();
                break;
            case 2131100803:
                intent = new Intent(activity, CicleMainActivity.class);
                intent.putExtra("from_home_page", 1);
                activity.startActivity(intent);
                break;
            case 2131100809:
                Log.i("TheHomePageActivity-->监听", "新增好友");
                values = new ContentValues();
                values.put("is_read", 0);
                activity.contentResolver.update(RosterProviderPk.MSG_URI, values,
                        "is_read = '1' and chat_type = '52'", null);
                activity.openPage(CicleMyFriendActivity.class);
                break;
            case 2131100807:
                Log.i("TheHomePageActivity-->监听", "推荐圈子");
                values = new ContentValues();
                values.put("is_read", 0);
                activity.contentResolver.update(RosterProviderPk.RECOMMEND_CICLE_URI, values, null, null);
                activity.openPage(CicleNewCicleCommitActivity.class);
                break;
            case 2131100799:
                activity.openPage(CicleMyFriendActivity.class);
                break;
            case 2131100812:
                intent = new Intent(activity, CicleMainActivity.class);
                intent.putExtra("from_home_page", 2);
                activity.startActivity(intent);
                break;
            case 2131100801:
                activity.openPage(CicleMyCicleActivity.class);
                break;
            case 2131100813:
                activity.openPage(ThingActivity.class);
                break;
            case 2131100814:
                activity.openPage(MoneyActivity.class);
                break;
        }
    }
}
