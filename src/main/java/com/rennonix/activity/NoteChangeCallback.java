/*
 * Handles the server reply to changing a friend's note. On res "0" it saves the note locally and
 * shows it in the name views; otherwise it shows the server message. The loading dialog is closed
 * either way.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

/** 
 * @ClassName NoteChangeCallback 
 */
final class NoteChangeCallback implements ResultCallback{

	final ChatDetileActivity activity;
	private final String note;
	
	NoteChangeCallback(ChatDetileActivity activity,String note)
	{
		this.activity = activity;
		this.note = note;
	}
	
	@Override
	public void onResult(Result result) {
		String res = result.getRes();
		if (res.equals("0")) {
			activity.dbManager.changeNote(activity.chatId, note);
			// Teachers are shown with their subject name before the note.
			if (activity.friend.getTeacherORstudent() == CicleFriendBean.TYPE_IS_TEACHER)
			{
				activity.nameView.setText(SocialJsonParser.getSubjectName(activity.friend
						.getSubject())
						+ " " + note);
			}
			// Students are shown with the note alone; for any other type, nameView keeps its text.
			if (activity.friend.getTeacherORstudent() == CicleFriendBean.TYPE_IS_STUDENT) {
				activity.nameView.setText(note);
			}
			activity.loadingDialog.dismiss();
			// nickNameView gets the note on every success, whatever the friend's type.
			activity.nickNameView.setText(note);
		} else {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
					.show();
		}
	}
	
}
