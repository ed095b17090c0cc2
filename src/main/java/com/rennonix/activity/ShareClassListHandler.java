/*
 * Drives the share class list screen. Code 1 refreshes the list and closes the loading dialog, and
 * code 3 acts on the selected bean according to the activity's flag.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennonix.model.ShareClassBean;

 final class ShareClassListHandler extends Handler{
       final CicleShareClassListActivity activity;

        ShareClassListHandler(CicleShareClassListActivity cicleshareclasslistactivity) {
            super();
            activity = cicleshareclasslistactivity;
        }

        @Override
        public final void handleMessage(Message message) {
            if(message.what == 1) 
            {
                activity.adapter.notifyDataSetChanged();
                activity.loadingDialog.dismiss();
            }
            if(message.what == 3)
            {
                ShareClassBean bean = (ShareClassBean)message.obj;
                Intent intent;
                // Flag 1 returns the bean to the calling activity under "data" with RESULT_OK.
                // Flag 2 opens CicleShareClassActivity with the bean under "bean". Both finish
                // this screen, and any other flag does nothing.
                if(activity.flag == 1)
                {
                    intent = new Intent();
                    intent.putExtra("data", bean);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                if(activity.flag == 2)
                {
                    intent = new Intent(activity, CicleShareClassActivity.class);
                    intent.putExtra("bean", bean);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }
    }
