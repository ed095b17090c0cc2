/*
 * Fills three ChatActivity labels from the first row of an asynchronous stats query: teacher
 * contacts, average reward and parent contacts. An empty cursor leaves the labels unchanged, and
 * the cursor is closed either way.
 */
package com.rennonix.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

/** 
 * @ClassName TeacherStatsQueryHandler 
 */
final class TeacherStatsQueryHandler extends AsyncQueryHandler{

	final ChatActivity activity;
	
	TeacherStatsQueryHandler(ChatActivity activity,ContentResolver cr)
	{
		super(cr);
		this.activity = activity;
	}
    @Override
    protected void onQueryComplete(int token, Object baseCookie, Cursor cursor) {
        // Only the first row is read; any further rows are ignored.
        if(cursor.moveToNext()){
            activity.nameView.setText("教师人脉 " + cursor.getInt(cursor.getColumnIndex("teacher_contacts")) + "人");
            activity.timeView.setText("平均课酬 " + cursor.getString(cursor.getColumnIndex("average_reward")) + "元");
            activity.statusView.setText("学生人脉 " + cursor.getInt(cursor.getColumnIndex("parents_contacts")) + "人");
        }
        cursor.close();
    }
}
