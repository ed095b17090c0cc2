/*
 * On a delete reply with res 0, finishes the CourseMoreActivity reached through the listener
 * chain. Otherwise it shows the server message and leaves the editor open.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class DeleteCourseResultCallback implements ResultCallback { 
	final DeleteCourseConfirmListener listener;
	
	DeleteCourseResultCallback(final DeleteCourseConfirmListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onResult(final Result result) {
		int res = Integer.parseInt(result.getRes());
		if(res == 0){
			listener.listener.activity.finish();
		}else{
			listener.listener.activity.showMessageDialog(result.getMsg());
		}
	}

}
