/*
 * Completes a member removal once the server answers "0". It deletes the member from the circle in
 * the local database and, if that reports a change, drops the cell and sends message 2 with the
 * remaining member count to the handler.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.util.Log;

import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class DeleteCallback implements ResultCallback{


	final CircleDetailGridAdapter adapter;
	private final int position;
	private final Object item;
	
	DeleteCallback(CircleDetailGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		// Saving the item lets onResult find it again if items shifted while the request was
		// pending.
		this.item = adapter.items.get(position);
	}
	
	@Override
	public final void onResult(Result result) {

		Log.i("sucess", result.toString());

		if (result.getRes().equals("0")) {

			int index = adapter.items.indexOf(item);
			if (index < 0) {
				return;
			}

			adapter.imdb = IMDBMannger.getInstance(adapter.context, adapter.userId);

			boolean isUpdate = adapter.imdb.deleteOneFriendFromCicle(adapter.groupId,
					adapter.items.get(index).getWeiXiaoId());
			if (isUpdate) {
				adapter.items.remove(index);
				adapter.notifyDataSetChanged();

				Message message1 = Message.obtain();
				message1.what = 2;
				// The count excludes the two trailing cells: five items before removal leave four,
				// so obj is 2.
				message1.obj = adapter.items.size() - 2;
				adapter.handler.sendMessage(message1);
			}

		}

	}

}
