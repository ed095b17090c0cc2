/*
 * Applies group-detail screen updates posted as message codes: member list, member count, friend
 * picker, submit, and closing the menu hint. Each code is tested in its own if, so a message
 * triggers only the branch that matches its what.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.List;

/** 
 * 
 * @ClassName CicleDetailHandler 
 */
final class CicleDetailHandler extends Handler{
	
	final CicleDetailActivity activity;
	
	CicleDetailHandler(CicleDetailActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            List list = (List) msg.obj;
            activity.memberAdapter.updateItems(list);
            // Two entries of the list are not counted as members: 12 items show a count of 10.
            activity.infoView.setText("("+"人数"+(list.size() - 2)+"人)");
        }
        if (msg.what == 2) {
            // obj must be a non-null Integer, because unboxing null throws.
            int count = (Integer) msg.obj;
            activity.infoView.setText("("+"人数"+count+"人)");
        }

        if (msg.what == 17) {
            Intent intent = new Intent(activity, SelectFriendActivity.class);
            intent.putExtra("dataType", 0);
            // The current ids are passed so the picker knows the existing members; the result
            // comes back under request code 33.
            intent.putStringArrayListExtra("list", activity.weiXiaoIds);
            activity.startActivityForResult(intent, 33);
        }
        if (msg.what == 66) {
            activity.submitCommit();
        }
        if (msg.what == 99) {
            // The hint dialog is closed only when menuDialog exists.
            if (activity.menuDialog != null)
                activity.menuDialog.hintDialog.dismiss();
        }

    }
	
};
